package animation;

import transform.Transformable;

/**
 * A special kind of animation that is applied to a {@link Transformable} object.
 */
public abstract class TargetAnimation extends Animation {


    /**
     * Must be set before begin(), and subclasses write the animated values into it.
     */
    public Transformable transformable;

    /**
     * Fails fast when no target is set, and otherwise marks the animation running.
     */
    @Override
    public final void begin() {
        if (transformable == null)
            throw new RuntimeException("Transformable object never set, nothing to animate!");
        state = STATE_RUNNING;
    }

}
