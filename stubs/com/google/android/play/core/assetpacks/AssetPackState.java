/*
 * Holds a pack's download state; fromBundle reads it under per-pack keys, sets progress to
 * downloaded over total (250 of 1000 gives 0.25, 0 when total is 0).
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import common.StateTranslator;
import keys.BundleKeys;
import oblanex.PackStateResolver;

/**
 * Stand-in for Play asset-delivery's AssetPackState (not served): a pack's name, status,
 * error code, bytes downloaded, total bytes, progress and availability.
 */
public final class AssetPackState {
    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytes;
    public final double progress;
    public final int availability;

    private AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytes, double progress, int availability) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
        this.progress = progress;
        this.availability = availability;
    }

    // The state of one pack read from a session-state bundle.
    public static AssetPackState fromBundle(Bundle bundle, String packName, PackStateResolver resolver, StateTranslator translator) {
        int status = translator.translate(bundle.getInt(BundleKeys.packKey("status", packName)), packName);
        long downloaded = bundle.getLong(BundleKeys.packKey("bytes_downloaded", packName));
        long total = bundle.getLong(BundleKeys.packKey("total_bytes_to_download", packName));
        return create(packName, status, bundle.getInt(BundleKeys.packKey("error_code", packName)), downloaded, total,
                total == 0 ? 0.0 : (double) downloaded / total, 1);
    }

    public static AssetPackState create(String packName, int status, int errorCode, long bytesDownloaded, long totalBytes,
            double progress, int availability) {
        return new AssetPackState(packName, status, errorCode, bytesDownloaded, totalBytes, progress, availability);
    }
}
