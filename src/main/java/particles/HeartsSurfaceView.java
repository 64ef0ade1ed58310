package particles;

import android.content.Context;
import android.graphics.PixelFormat;

public final class HeartsSurfaceView extends render.HeartGLSurfaceView {
    public final HeartsRenderer renderer;

    public HeartsSurfaceView(Context context) {
        super(context, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        HeartsRenderer heartsRenderer = new HeartsRenderer(context);
        this.renderer = heartsRenderer;

        this.setFrameRate(60.0D);
        this.setZOrderOnTop(true);
        // 8 bits per RGBA channel, a 16-bit depth buffer and no stencil. Together with
        // PixelFormat.TRANSLUCENT and z-order on top, the hearts draw over what lies behind.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.setTransparent(true);
        this.setSurfaceRenderer(heartsRenderer);
    }

    public final RendererConfig getConfig() {
        return this.renderer.config;
    }
}
