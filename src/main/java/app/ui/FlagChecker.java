package app.ui;

import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import flags.FlagCheck;

/**
 * kind selects which static ad flag is read: 0 HomeActivity, 1 QuestionsActivity, any other value
 * QuotesActivity. Nothing is written or returned.
 */
public final class FlagChecker implements FlagCheck {
    public final int kind;

    public FlagChecker(int kind) {
        this.kind = kind;
    }

    public final void checkFlag() {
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
