package particles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import k3.l_2;

import s9.w_2;

import u9.f_2;

import y9.e_2;

public final class HeartsRenderer
        extends e_2 {
    /**
     * Defaults: xMax 5, floatingTimeCoeff 2, sizeCoeff 1.
     */
    public static final RendererConfig DEFAULT_CONFIG = new RendererConfig(5.0f, 2.0f, 1.0f);
    public RendererConfig config;
    public final Random random;
    public final SparseArray<p9.a_2> textureCache;

    public HeartsRenderer(Context context) {
        super(context);
        y6.d_2.j(context, "context");
        this.config = DEFAULT_CONFIG;
        this.textureCache = new SparseArray<p9.a_2>();
        this.random = new Random();
        this.a = context;
        this.l = 60.0;
        ExecutorService executorService = this.k;
        boolean stopped = false;
        // Only when an executor is already set is it stopped and cleared, and only then does d()
        // run.
        if (executorService != null) {
            executorService.shutdownNow();
            this.k = null;
            stopped = true;
        }
        if (stopped) {
            this.d();
        }
    }

    /**
     * Materials are cached per textureKey, so the bitmap is only read on the first call for a key;
     * later bitmaps for that key are ignored.
     */
    public final void spawnBurst(Bitmap bitmap, int aspect, int textureKey) {
        SparseArray<p9.a_2> sparseArray = this.textureCache;
        p9.a_2 material = sparseArray.get(textureKey);
        if (material == null) {
            material = new p9.a_2();
            l_2 lighting = new l_2();
            if (material.c != lighting) {
                material.c = lighting;
                material.d = true;
            }
            // Colour 0 gives 0.0 in all four channels.
            float red = (float) Color.red(0) / 255.0f;
            float[] color = material.h;
            color[0] = red;
            color[1] = (float) Color.green(0) / 255.0f;
            color[2] = (float) Color.blue(0) / 255.0f;
            color[3] = (float) Color.alpha(0) / 255.0f;
            w_2 shader = material.a;
            if (shader != null) {
                shader.w(color);
            }
            try {
                String name = "Earth" + textureKey;
                Bitmap copy = Bitmap.createBitmap(bitmap);
                material.a(new f_2(copy, name));
            }
            catch (u9.b_2 exception) {
                Log.e("HEARTS_RENDERER", exception.toString());
            }
            sparseArray.put(textureKey, material);
        }
        Random random = this.random;
        // f is a random scale in [0.7, 1.0) that sets path span, size and timing together.
        float f = random.nextFloat() * 0.3f + 0.7f;
        int direction = random.nextBoolean() ? 1 : -1;
        w9.a_2 start = new w9.a_2(0.0, -1.5, 0.0);
        float xMax = this.config.xMax;
        // With xMax 5, f 1 and direction 1, d is -5 and the curve runs (0,-1.5) to (-0.83,0.5),
        // (1.67,1.0), ending at (-1.0,1.5); direction -1 mirrors x.
        double d = -direction * xMax * f;
        w9.a_2 control1 = new w9.a_2(d / 6.0, 1.5f / 3.0 * f, 0.0);
        double d1 = 1.5f * f;
        w9.a_2 control2 = new w9.a_2(direction * xMax * f / 3.0, d1 / 1.5, 0.0);
        w9.a_2 end = new w9.a_2(d / 5.0, d1 / 1.0, 0.0);
        o9.a_2 path = new o9.a_2(start, control1, control2, end);
        float f1 = f * 0.3f * this.config.sizeCoeff;
        float f2;
        // aspect is a percentage and the larger side stays f1: with f1 0.3, aspect 50 gives (0.3,
        // 0.15) and aspect 200 gives (0.15, 0.3). Aspect 0 makes the second side 0.
        if (100 >= aspect) {
            f2 = (float) aspect / 100 * f1;
        } else {
            f2 = f1;
            f1 = (float) 100 / aspect * f1;
        }
        x9.a_2 sprite = new x9.a_2(f1, f2);
        w9.a_2 p = sprite.p;
        p.n = 1.0;
        p.o = 1.0;
        sprite.w = true;
        sprite.g(material);
        sprite.L = true;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        sprite.M = 770;
        sprite.N = 771;
        sprite.P = false;
        z9.c_2 queue = w;
        queue.c(new z9.a_2(queue, sprite, 1));
        l9.c_2 group = new l9.c_2();
        w9.a_2 fullScale = new w9.a_2(1.0, 1.0, 1.0);
        l9.d_2 startAnimation = new l9.d_2(fullScale);
        // 600 scaled by f, truncated to a whole number, then divided by 1000: f 0.85 gives 0.51.
        startAnimation.d = (long) (600.0f * f) / 1000.0;
        startAnimation.n = sprite;
        ArrayList children = group.n;
        children.add(startAnimation);
        l9.e_2 floatingAnimation = new l9.e_2(path);
        float f3 = f * 5000.0f;
        // With defaults and f 1 this is 2 * 5000 = 10000.
        floatingAnimation.h((long) (this.config.floatingTimeCoeff * f3));
        floatingAnimation.n = sprite;
        floatingAnimation.e = new DecelerateInterpolator();
        RenderJob job = new RenderJob(this, sprite);
        // Listeners may only change while the animation is not playing.
        if (floatingAnimation.a == 1) {
            throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
        }
        ArrayList listeners = floatingAnimation.b;
        // The contains check keeps the job from being added twice.
        if (!listeners.contains(job)) {
            listeners.add(job);
        }
        children.add(floatingAnimation);
        w9.a_2 zeroScale = new w9.a_2(0.0, 0.0, 0.0);
        l9.d_2 endAnimation = new l9.d_2(zeroScale);
        // Starts 800 before the floating length ends: with defaults and f 1, (10000 - 800) / 1000
        // = 9.2. It is negative if coeff * f * 5000 is below 800.
        endAnimation.c = (long) ((int) (f3 * this.config.floatingTimeCoeff) - 800) / 1000.0;
        endAnimation.d = 300L / 1000.0;
        endAnimation.n = sprite;
        children.add(endAnimation);
        z9.c_2 eventQueue = w;
        Objects.toString(group);
        eventQueue.c(new y9.d_2(eventQueue, 2, group));
        group.e();
    }
}
