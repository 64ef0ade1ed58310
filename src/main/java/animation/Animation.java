package animation;

import particles.RenderJob;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import enums.RepeatMode;


/**
 * An animation that is applied to an object over time.
 * <p>
 * An animation is a property change for an object that takes place over a period of time, and which
 * interpolates between a begin and end state over specified intervals.
 */
public abstract class Animation {

    public int state = STATE_STOPPED;

    /**
     * An animation starts STOPPED and advance ignores it until begin() sets RUNNING. ENDED is only
     * passed through while completion is handled.
     */
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_ENDED = 3;

    // Public settings

    public int repeatCount; // the animation repeats while this is negative; incremented on each repeat
    public double duration; // specifies how long the animation takes from beginning to end, in seconds
    public double delay; // Optionally an amount of time to wait before running the animation. In seconds.
    public boolean reverse; // true will put this animator into reverse
    /**
     * Resolved through RepeatMode.ordinal: 0 once, 1 loop, 2 repeat while repeatCount is negative,
     * 3 ping-pong while negative, 4 endless ping-pong.
     */
    public int repeatMode = 1; // optional facility to repeat the animation, resolved through RepeatMode.ordinal
    public Interpolator interpolator = new LinearInterpolator();

    public double progress; // normalized between 0..1
    public double time; // in seconds
    public boolean started;
    public double delayElapsed;

    /**
     * True until the animation first starts, so that subclasses can capture their
     * start state only once.
     */
    public boolean snapshotPending = true;

    /**
     * Entries are cast to RenderJob, so any other type fails with ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();

    public Animation() {
        this.repeatMode = 1;
    }

    /**
     * Called when the animation actually starts, after any delay has passed.
     */
    public void onStart() {
        // The flag is cleared before listeners run, so subclasses must read it before calling
        // super.onStart().
        snapshotPending = false;
        for (int i = 0, n = listeners.size(); i < n; ++i) {
            RenderJob listener = (RenderJob) listeners.get(i);
            listener.getClass();
        }
    }

    /**
     * Has each listener's renderer take its sprite out of the scene, then removes that listener.
     * This throws if state is RUNNING, so advance sets ENDED first.
     */
    public final void detachListeners() {
        for (int i = 0, n = listeners.size(); i < n; ++i) {
            RenderJob listener = (RenderJob) listeners.get(i);
            listener.getClass();
            listener.renderer.getCurrentScene().removeChild(listener.sprite);
            if (state == STATE_RUNNING) throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
            listeners.remove(listener);
            // The list shrank, so the next listener is now at the same index.
            i--;
            n--;
        }
    }

    public final void dispatchEvents() {
        for (int i = 0, n = listeners.size(); i < n; ++i) {
            RenderJob listener = (RenderJob) listeners.get(i);
            listener.getClass();
        }
    }

    public abstract void begin();

    /**
     * Applies to the target object the desired amount of animation based on its current progress at the moment.
     * Inherited classes must override and fulfill this method.
     */
    public abstract void applyProgress();

    public void reset() {
        state = STATE_STOPPED;
        time = 0;
        started = false;
        delayElapsed = 0;
    }

    /**
     * Moves forward the animation forward by a current number of seconds (usually a fraction of a second for a frame.
     *
     * @param dt the amount of time in seconds
     */
    public void advance(double dt) {

        // After reset() the state is STOPPED, so begin() is needed before the animation moves
        // again.
        if (state == STATE_STOPPED) return;

        // Check if we are still in a delay
        if (delayElapsed < delay) {
            // A frame that finishes the delay is spent entirely on it. With delay 0.5 and dt 0.3,
            // the first two frames count as delay and the third frame starts the animation.
            delayElapsed += dt;
            return;
        }

        // Start the animation
        if (!started) {
            started = true;
            time = 0;
            onStart(); // Only when actually starting the animation (not on delay)
        }

        // The animation has actually begun here.
        time += dt;
        // Clamping keeps the progress from overshooting on the final frame.
        if (time > duration) time = duration;

        // Normalize the progress and apply an optional interpolator.
        double t = interpolator.getInterpolation((float) (time / duration));
        // Interpolators may return values outside 0..1, so the value is clamped.
        if (t > 1) t = 1;
        else if (t < 0) t = 0;
        progress = t;

        // In case the animation is in reverse, flip normalized value 't'
        if (reverse)
            progress = 1.0 - t;

        applyProgress();
        dispatchEvents();

        // Handle completion according to the repeat mode.
        if (time >= duration && state != STATE_ENDED) {
            // ENDED is set before the switch so that detachListeners does not throw.
            state = STATE_ENDED;
            switch (RepeatMode.ordinal(repeatMode)) {

                case 0:
                    detachListeners();
                    return;

                case 1:
                    // Time was clamped to duration, so this always restarts from 0, for example
                    // 2.0 - 2.0 = 0 with duration 2.
                    time -= duration;
                    break;

                case 2:
                    // A negative repeatCount counts the remaining runs: -2 gives two more runs,
                    // then the listeners are detached.
                    if (repeatCount >= 0) {
                        detachListeners();
                        return;
                    }
                    repeatCount++;
                    // reset() also zeroes delayElapsed, so the delay is waited again on each
                    // repeat, unlike modes 1 and 4.
                    reset();
                    break;

                case 3:
                    if (repeatCount >= 0) {
                        detachListeners();
                        return;
                    }
                    reverse = !reverse;
                    repeatCount++;
                    reset();
                    break;

                case 4:
                    reverse = !reverse;
                    time -= duration;
                    break;

                default:
                    throw new UnsupportedOperationException(String.valueOf(repeatMode));

            }
            // Returns the animation from ENDED to RUNNING for the next cycle.
            begin();
            dispatchEvents();
        }

    }

}
