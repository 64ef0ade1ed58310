package animation;

import org.rajawali3d.ATransformable3D;

/**
 * A special kind of animation that is applied to a {@link ATransformable3D} object.
 */
public abstract class TargetAnimation extends Animation {


    /**
     * Must be set before begin(), and subclasses write the animated values into it.
     */
    public ATransformable3D transformable;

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
