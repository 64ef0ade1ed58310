package app.ui;

import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * kind selects which static ad flag is read: 0 HomeActivity, 1 QuestionsActivity, any other value
 * QuotesActivity. Nothing is written or returned.
 */
public final class FlagChecker implements OnInitializationCompleteListener {
    public final int kind;

    public FlagChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        switch (kind) {
            case 0: {
                boolean shown = HomeActivity.interstitialShown;
                break;
            }
            case 1: {
                boolean shown = QuestionsActivity.interstitialShown;
                break;
            }
            default: {
                boolean shown = QuotesActivity.adShown;
                break;
            }
        }
    }
}
