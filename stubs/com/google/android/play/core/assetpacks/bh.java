package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import common.StateTranslator;
import keys.BundleKeys;
import oblanex.PackStateResolver;

/**
 * Stand-in for Play asset-delivery's AssetPackState (not served): a pack's name a, status b,
 * error code, bytes downloaded, total bytes, progress and availability.
 */
public final class bh {
    public final String a;
    public final int b;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytes;
    public final double progress;
    public final int availability;

    private bh(String a, int b, int errorCode, long bytesDownloaded, long totalBytes, double progress, int availability) {
        this.a = a;
        this.b = b;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
        this.progress = progress;
        this.availability = availability;
    }

    // The state of one pack read from a session-state bundle.
    public static bh a(Bundle bundle, String packName, PackStateResolver resolver, StateTranslator translator) {
        int status = translator.translate(bundle.getInt(BundleKeys.packKey("status", packName)), packName);
        long downloaded = bundle.getLong(BundleKeys.packKey("bytes_downloaded", packName));
        long total = bundle.getLong(BundleKeys.packKey("total_bytes_to_download", packName));
        return b(packName, status, bundle.getInt(BundleKeys.packKey("error_code", packName)), downloaded, total,
                total == 0 ? 0.0 : (double) downloaded / total, 1);
    }

    public static bh b(String packName, int status, int errorCode, long bytesDownloaded, long totalBytes,
            double progress, int availability) {
        return new bh(packName, status, errorCode, bytesDownloaded, totalBytes, progress, availability);
    }
}
