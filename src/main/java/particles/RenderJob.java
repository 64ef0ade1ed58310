package particles;

/**
 * Added as a listener on a sprite's floating animation, pairing renderer and sprite.
 */
public final class RenderJob {
    public final HeartsRenderer renderer;
    public final x9.a_2 sprite;

    public RenderJob(HeartsRenderer heartsRenderer, x9.a_2 sprite) {
        this.renderer = heartsRenderer;
        this.sprite = sprite;
    }
}
