// Stand-in (stubs/): the Rajawali 3D engine's GL surface (org.rajawali3d.view.SurfaceView), under
// the name the app holds it by. The real one binds its renderer to an EGL context, which this host
// lacks; this one is a plain surface view that keeps the same settings, hands itself to the
// renderer as its surface and tells it when the surface is created, but no GL thread draws frames
// on it.
package render;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.rajawali3d.renderer.ISurfaceRenderer;
import org.rajawali3d.view.ISurface;

public class HeartGLSurfaceView extends SurfaceView implements ISurface, SurfaceHolder.Callback {
    public ISurfaceRenderer renderer;
    public double frameRate = 60.0;
    public int renderMode = RENDERMODE_WHEN_DIRTY;
    public ANTI_ALIASING_CONFIG antiAliasingConfig = ANTI_ALIASING_CONFIG.NONE;
    public int sampleCount;
    public boolean transparent;
    /** Red, green, blue, alpha, depth and stencil bits asked of the GL configuration. */
    public int[] configBits;

    public HeartGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        // Only records the sizes, where Rajawali hands a config chooser to its GL thread.
        configBits = new int[]{red, green, blue, alpha, depth, stencil};
    }

    @Override
    public void setFrameRate(double rate) {
        frameRate = rate;
        if (renderer != null) {
            renderer.setFrameRate(rate);
        }
    }

    @Override
    public int getRenderMode() {
        return renderMode;
    }

    @Override
    public void setRenderMode(int mode) {
        // Only stored: with no GL thread, the mode changes nothing about when frames are drawn.
        renderMode = mode;
    }

    public void setTransparent(boolean isTransparent) {
        transparent = isTransparent;
        getHolder().setFormat(isTransparent ? PixelFormat.TRANSLUCENT : PixelFormat.RGBA_8888);
        setZOrderOnTop(isTransparent);
    }

    @Override
    public void setAntiAliasingMode(ANTI_ALIASING_CONFIG config) {
        antiAliasingConfig = config;
    }

    @Override
    public void setSampleCount(int count) {
        sampleCount = count;
    }

    @Override
    public void setSurfaceRenderer(ISurfaceRenderer surfaceRenderer) throws IllegalStateException {
        if (renderer != null) {
            throw new IllegalStateException("A renderer has already been set for this view.");
        }
        renderer = surfaceRenderer;
        surfaceRenderer.setFrameRate(frameRate);
        surfaceRenderer.setAntiAliasingMode(antiAliasingConfig);
        surfaceRenderer.setRenderSurface(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderer != null) {
            // The renderer gets null for both the EGLConfig and the GL10, where Rajawali passes
            // live ones from its GL thread; the -1 sizes match its call.
            renderer.onRenderSurfaceCreated(null, null, -1, -1);
        }
    }

    /** Sizes and frames are the GL thread's business, and there is none here. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Without a GL thread there is no frame to draw on request. */
    @Override
    public void requestRenderUpdate() {
    }
}
