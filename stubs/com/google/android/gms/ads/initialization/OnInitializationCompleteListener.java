// Stand-in (stubs/): Google Mobile Ads public API: told when SDK start-up is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
