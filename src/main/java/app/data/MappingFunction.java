package app.data;

import static y6.d_2.i;

import app.function.FunctionWrapper;

import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import java.util.function.Function;

import s8.l_2;

/**
 * Adapts an l_2 to java.util.function.Function. Every mode returns function.i(obj). Modes 0 to 4
 * have their own cases, and any other value falls to default.
 */
public final class MappingFunction implements Function {
    public final l_2 function;

    public final int mode;

    public MappingFunction(int typeFlag, FunctionWrapper function) {
        this.mode = typeFlag;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                i(function, "$tmp0");
                return function.i(obj);

            case 1:
                i(function, "$tmp0");
                return function.i(obj);

            case 2:
                boolean shownFlag = QuestionsActivity.interstitialShown;
                i(function, "$tmp0");
                return function.i(obj);

            case 3:
                i(function, "$tmp0");
                return function.i(obj);

            case 4:
                i(function, "$tmp0");
                return function.i(obj);

            default:
                boolean isShown = QuotesActivity.adShown;
                i(function, "$tmp0");
                return function.i(obj);
        }
    }
}
