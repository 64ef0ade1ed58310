// Stand-in (stubs/): Google Mobile Ads public API: the outcome of SDK start-up (no adapters here).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
