/*
 * Removes one heart sprite from the renderer's current scene when the animation it listens to
 * ends. HeartsRenderer.spawnBurst makes one per sprite and registers it on that sprite's spline
 * floating animation. The start, repeat and update callbacks do nothing.
 */
package particles;

import org.rajawali3d.Object3D;
import org.rajawali3d.animation.Animation;
import org.rajawali3d.animation.IAnimationListener;

public final class RenderJob implements IAnimationListener {
    public final HeartsRenderer renderer;
    public final Object3D sprite;

    public RenderJob(HeartsRenderer heartsRenderer, Object3D sprite) {
        this.renderer = heartsRenderer;
        this.sprite = sprite;
    }

    /** A heart that has floated to its end leaves the scene. */
    @Override
    public void onAnimationEnd(Animation animation) {
        renderer.getCurrentScene().removeChild(sprite);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationUpdate(Animation animation, double interpolatedTime) {
    }
}
