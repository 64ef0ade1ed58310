package com.torverex.lovelydays;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Android host under Robolectric (registered for every run in
 * robolectric.properties): Robolectric 4.18.1's own WallpaperManager shadow names a class that only
 * Android 16 has, so at sdk 35 WallpaperManager cannot load. This one keeps the picture set last.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        // Always 1, where Android returns the new wallpaper id; the crop hint, backup flag and
        // which are ignored.
        return 1;
    }
}
