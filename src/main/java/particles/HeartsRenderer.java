package particles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import org.rajawali3d.animation.AnimationGroup;
import org.rajawali3d.animation.ScaleAnimation3D;
import org.rajawali3d.animation.SplineTranslateAnimation3D;
import org.rajawali3d.curves.CubicBezierCurve3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Plane;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.scene.Scene;
import org.rajawali3d.view.ISurface;

import android.view.MotionEvent;

public final class HeartsRenderer
        extends Renderer {
    /**
     * Defaults: xMax 5, floatingTimeCoeff 2, sizeCoeff 1.
     */
    public static final RendererConfig DEFAULT_CONFIG = new RendererConfig(5.0f, 2.0f, 1.0f);
    public RendererConfig config;
    public final Random random;
    public final SparseArray<Material> textureCache;

    public HeartsRenderer(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.config = DEFAULT_CONFIG;
        this.textureCache = new SparseArray<Material>();
        this.random = new Random();
        this.mContext = context;
        this.mFrameRate = 60.0;
        ExecutorService executorService = this.mTimer;
        boolean stopped = false;
        // Only when an executor is already set is it stopped and cleared, and only then does
        // startRendering() run.
        if (executorService != null) {
            executorService.shutdownNow();
            this.mTimer = null;
            stopped = true;
        }
        if (stopped) {
            this.startRendering();
        }
    }

    /**
     * Materials are cached per textureKey, so the bitmap is only read on the first call for a key;
     * later bitmaps for that key are ignored.
     */
    public final void spawnBurst(Bitmap bitmap, int aspect, int textureKey) {
        SparseArray<Material> cache = this.textureCache;
        Material material = cache.get(textureKey);
        if (material == null) {
            material = new Material();
            DiffuseMethod.Lambert lighting = new DiffuseMethod.Lambert();
            material.setDiffuseMethod(lighting);
            // Colour 0 gives 0.0 in all four channels.
            float red = (float) Color.red(0) / 255.0f;
            float[] color = new float[4];
            color[0] = red;
            color[1] = (float) Color.green(0) / 255.0f;
            color[2] = (float) Color.blue(0) / 255.0f;
            color[3] = (float) Color.alpha(0) / 255.0f;
            material.setColor(color);
            try {
                String name = "Earth" + textureKey;
                Bitmap copy = Bitmap.createBitmap(bitmap);
                material.addTexture(new Texture(name, copy));
            }
            catch (ATexture.TextureException exception) {
                Log.e("HEARTS_RENDERER", exception.toString());
            }
            cache.put(textureKey, material);
        }
        Random random = this.random;
        // factor is a random scale in [0.7, 1.0) that sets path span, size and timing together.
        float factor = random.nextFloat() * 0.3f + 0.7f;
        int direction = random.nextBoolean() ? 1 : -1;
        Vector3 start = new Vector3(0.0, -1.5, 0.0);
        float xMax = this.config.xMax;
        // With xMax 5, factor 1 and direction 1, span is -5 and the curve runs (0,-1.5) to (-0.83,0.5),
        // (1.67,1.0), ending at (-1.0,1.5); direction -1 mirrors x.
        double span = -direction * xMax * factor;
        Vector3 control1 = new Vector3(span / 6.0, 1.5f / 3.0 * factor, 0.0);
        double rise = 1.5f * factor;
        Vector3 control2 = new Vector3(direction * xMax * factor / 3.0, rise / 1.5, 0.0);
        Vector3 end = new Vector3(span / 5.0, rise / 1.0, 0.0);
        CubicBezierCurve3D path = new CubicBezierCurve3D(start, control1, control2, end);
        float width = factor * 0.3f * this.config.sizeCoeff;
        float height;
        // aspect is a percentage and the larger side keeps this size: with 0.3, aspect 50 gives (0.3,
        // 0.15) and aspect 200 gives (0.15, 0.3). Aspect 0 makes the second side 0.
        if (100 >= aspect) {
            height = (float) aspect / 100 * width;
        } else {
            height = width;
            width = (float) 100 / aspect * width;
        }
        Plane sprite = new Plane(width, height, 1, 1);
        Vector3 spriteScale = sprite.getScale();
        spriteScale.y = 1.0;
        spriteScale.z = 1.0;
        sprite.setTransparent(true);
        sprite.setMaterial(material);
        sprite.setBlendingEnabled(true);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        sprite.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        sprite.setDepthTestEnabled(false);
        Scene scene = getCurrentScene();
        scene.addChild(sprite);
        AnimationGroup group = new AnimationGroup();
        Vector3 fullScale = new Vector3(1.0, 1.0, 1.0);
        ScaleAnimation3D startAnimation = new ScaleAnimation3D(fullScale);
        // 600 scaled by factor, truncated to a whole number, then divided by 1000: factor 0.85 gives 0.51.
        startAnimation.setDurationDelta((long) (600.0f * factor) / 1000.0);
        startAnimation.setTransformable3D(sprite);
        group.addAnimation(startAnimation);
        SplineTranslateAnimation3D floatingAnimation = new SplineTranslateAnimation3D(path);
        float baseMillis = factor * 5000.0f;
        // With defaults and factor 1 this is 2 * 5000 = 10000.
        floatingAnimation.setDurationMilliseconds((long) (this.config.floatingTimeCoeff * baseMillis));
        floatingAnimation.setTransformable3D(sprite);
        floatingAnimation.setInterpolator(new DecelerateInterpolator());
        RenderJob job = new RenderJob(this, sprite);
        // Listeners may only change while the animation is not playing; the job is added once.
        floatingAnimation.registerListener(job);
        group.addAnimation(floatingAnimation);
        Vector3 zeroScale = new Vector3(0.0, 0.0, 0.0);
        ScaleAnimation3D endAnimation = new ScaleAnimation3D(zeroScale);
        // Starts 800 before the floating length ends: with defaults and factor 1, (10000 - 800) / 1000
        // = 9.2. It is negative if coeff * factor * 5000 is below 800.
        endAnimation.setDelayDelta((long) ((int) (baseMillis * this.config.floatingTimeCoeff) - 800) / 1000.0);
        endAnimation.setDurationDelta(300L / 1000.0);
        endAnimation.setTransformable3D(sprite);
        group.addAnimation(endAnimation);
        Scene animationScene = getCurrentScene();
        Objects.toString(group);
        animationScene.registerAnimation(group);
        group.play();
    }

    /** The scene starts empty: sprites are added by spawnBurst. */
    @Override
    protected void initScene() {
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    /** The surface this renderer draws on, which a render request goes to. */
    public ISurface getRenderSurface() {
        return mSurface;
    }
}
