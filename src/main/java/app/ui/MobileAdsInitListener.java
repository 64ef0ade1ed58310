/*
 * Is handed to the Mobile Ads start-up as its completion callback, and since no branch reads
 * status, the per-adapter results are dropped whatever kind is.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * kind tells which screen started the ads: 0 HomeActivity, 1 QuestionsActivity, any other value
 * QuotesActivity. Every kind does nothing when the start completes.
 */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final int kind;

    public MobileAdsInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
