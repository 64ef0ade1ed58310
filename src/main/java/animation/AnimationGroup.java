/*
 * Runs a set of child animations in lockstep. Each advance call passes the same time step to every
 * child, and the group counts as ended once no child reports RUNNING. When it ends, the group's
 * repeatMode, read through RepeatMode.ordinal, decides what happens next: detach the listeners, or
 * reset every child and begin again, sometimes flipping every reverse flag first. The group drives
 * its children only through begin, reset, advance and reverse, and never reads its own delay,
 * duration or progress.
 */
package animation;


import java.util.ArrayList;

import enums.RepeatMode;

/**
 * A collection of simultaneous animations - an animation of animations, if you will.
 */
public final class AnimationGroup extends Animation {

    public final ArrayList children = new ArrayList();

    @Override
    public final void begin() {
        state = STATE_RUNNING;
        for (int i = 0, n = children.size(); i < n; ++i) {
            Animation animation = (Animation) children.get(i);
            animation.begin();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        for (int i = 0, n = children.size(); i < n; ++i) {
            Animation animation = (Animation) children.get(i);
            animation.reset();
            // Zeroes each child's own counter, so after any group reset, children whose mode
            // checks repeatCount stop repeating on their own.
            animation.repeatCount = 0;
        }
    }

    /**
     * Advances the animation for a given delta.
     *
     * @param dt the amount of time in seconds
     */
    @Override
    public final void advance(double dt) {

        // Only a RUNNING group moves, so reset alone leaves it idle until begin is called.
        if (state != STATE_RUNNING) return;

        boolean running = false;
        for (int i = 0, n = children.size(); i < n; ++i) {
            Animation animation = (Animation) children.get(i);
            animation.advance(dt);
            if (!running && animation.state == STATE_RUNNING)
                running = true;
        }

        if (!running)
            state = STATE_ENDED;

        if (state == STATE_ENDED) {

            switch (RepeatMode.ordinal(repeatMode)) {

                case 2:
                    // Example: repeatCount -2 restarts twice (-2 to -1, then -1 to 0), and the
                    // third end finds 0 and detaches the listeners.
                    if (repeatCount < 0) {
                        repeatCount++;
                        reset();
                        begin();
                        dispatchEvents();
                    } else detachListeners();
                    break;

                case 3:
                    if (repeatCount < 0) {
                        toggleReverse();
                        repeatCount++;
                        reset();
                        begin();
                        dispatchEvents();
                    } else detachListeners();
                    break;

                case 1:
                    reset();
                    begin();
                    dispatchEvents();
                    break;

                case 4:
                    toggleReverse();
                    reset();
                    begin();
                    dispatchEvents();
                    break;

                case 0:
                    // State is already ENDED here, which matters because detachListeners throws
                    // while RUNNING.
                    state = STATE_ENDED;
                    detachListeners();
                    break;

                default:
                    throw new UnsupportedOperationException(String.valueOf(repeatMode));

            }

        }

    }

    public final void toggleReverse() {
        reverse = !reverse;
        for (int i = 0, n = children.size(); i < n; ++i) {
            Animation animation = (Animation) children.get(i);
            animation.reverse = !animation.reverse;
        }
    }

    @Override
    public final void applyProgress() {
        throw new UnsupportedOperationException();
    }

}
