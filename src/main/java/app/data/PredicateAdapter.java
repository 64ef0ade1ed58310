package app.data;

import static y6.d_2.i;

import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import java.util.function.Predicate;

import s8.l_2;

/**
 * Adapts an l_2 to java.util.function.Predicate. Every mode returns the delegate's result.
 */
public final class PredicateAdapter implements Predicate {
    public final l_2 predicate;

    public final int mode;

    public PredicateAdapter(int adType, l_2 predicate) {
        this.mode = adType;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                i(predicate, "$tmp0");
                // The cast unboxes, so a null result throws NullPointerException and a non-Boolean
                // throws ClassCastException. Neither counts as false.
                return (Boolean) predicate.i(obj);

            case 1:
                i(predicate, "$tmp0");
                return (Boolean) predicate.i(obj);

            case 2:
                boolean loadingState = QuestionsActivity.interstitialShown;
                i(predicate, "$tmp0");
                return (Boolean) predicate.i(obj);

            case 3:
                i(predicate, "$tmp0");
                return (Boolean) predicate.i(obj);

            case 4:
                i(predicate, "$tmp0");
                return (Boolean) predicate.i(obj);

            default:
                boolean shown = QuotesActivity.adShown;
                i(predicate, "$tmp0");
                return (Boolean) predicate.i(obj);
        }
    }
}
