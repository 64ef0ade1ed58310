package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.view.GravityCompat;

import app.db.DatabaseHelper;
import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.MainActivity;
import holder.HeartsLoopHolder;
import model.BackgroundEffect;
import particles.HeartsRenderer;
import particles.HeartsSurfaceView;

import org.rajawali3d.view.ISurface;

/**
 * Mode 0 and mode 2 take a HeartsLoopHolder. Mode 1 takes another HeartViewRunnable whose data is a
 * HeartsLoopHolder. The single-argument constructor gives mode 3, which requests a render.
 */
public final class HeartViewRunnable implements Runnable {
    public int mode;
    public final Object data;

    public HeartViewRunnable(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    public HeartViewRunnable(HeartsRenderer data) {
        this(data, 3);
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // A follow-up runnable is posted after 1000 ms only when context is non-null.
                if (((HeartsLoopHolder) data).context != null) {
                    ((BackgroundEffectActivity) ((HeartsLoopHolder) data).activity).handler.postDelayed(new HeartViewRunnable(this, 1), 1000);
                }
                break;
            }
            case 1: {
                // Reposts itself every 1000 ms in two cases: effects are on, the drawer is
                // closed, and the bitmap decoded; or the drawer is open. Otherwise the loop
                // stops.
                try {
                    // The saved SelectedBackgroundEffect must be a valid index into
                    // queryEffects().
                    if (((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).prefs.getBoolean("ShowBackgroundEffects", false)
                            && !((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).drawerLayout.isDrawerOpen(GravityCompat.START)
                    ) {
                        // Get selected background pattern index
                        int backgroundIndex = ((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).prefs.getInt("SelectedBackgroundEffect", 0);

                        // Get selected backgroung effect
                        BackgroundEffect effect = (BackgroundEffect) DatabaseHelper.
                                getInstance((Context) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).context).
                                queryEffects().get(backgroundIndex);

                        // Get pattern
                        Bitmap bitmap = BitmapFactory.decodeResource(((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).getResources(), effect.icon);

                        // check it
                        if (bitmap != null) {
                            // create a resized bitmap
                            synchronized (((HeartsSurfaceView) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).surfaceView)) {
                                // define a width
                                int width = 100;
                                // scale
                                float ratio = ((float) bitmap.getWidth() / width);
                                // define a height
                                int height = (int) (bitmap.getHeight() / ratio);
                                // Width is fixed at 100 and height keeps the aspect ratio.
                                // Example: 400x800 gives ratio 4 and a 100x200 result.
                                Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                                // set bitmap to renderer
                                ((HeartsSurfaceView) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).surfaceView).renderer.spawnBurst(resultBitmap, height, 0);
                            }
                            // check every second
                            ((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).handler.postDelayed(this, 1000);
                        }
                    }
                    // check if drawer layout is open or not
                    if (((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        // check every second
                        ((MainActivity) ((HeartsLoopHolder) ((HeartViewRunnable) data).data).activity).handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    // No repost happens after an exception, so any error ends the loop.
                    Log.e("HeartView", "Heart View Error "+ e.getMessage());
                }
                break;
            }
            // Mode 2 wraps itself in a mode 1 runnable, which reads its HeartsLoopHolder through this
            // runnable's data.
            case 2:
                // check every second
                ((MainActivity) ((HeartsLoopHolder) data).activity).handler.postDelayed(
                        new HeartViewRunnable(this, 1), 1000);
                break;
            default:
                ISurface surface = ((HeartsRenderer) data).getRenderSurface();
                // Rendering is requested only when a render surface is set.
                if (surface != null) {
                    surface.requestRenderUpdate();
                }
        }
    }
}
