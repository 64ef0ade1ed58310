package app.questions;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import functions.Provider;
import lambdas.Key;

/**
 * Action 0 finds the card stack view, 1 finds the drawer layout, and any other value builds a
 * layout manager.
 */
public final class CardStackFactory extends Key implements Provider {
    public final int action;
    public final QuestionsActivity activity;

    public CardStackFactory(QuestionsActivity questionsActivity, int action) {
        super(0);
        this.action = action;
        this.activity = questionsActivity;
    }

    @Override // functions.Provider
    public final Object get() {
        int i = this.action;
        QuestionsActivity questionsActivity = this.activity;
        switch (i) {
            case 0:
                return (CardStackView) questionsActivity.findViewById(R.id.card_stack_view);
            case 1:
                return (DrawerLayout) questionsActivity.findViewById(R.id.drawer_layout);
            default:
                // Each call builds a new manager, with the activity passed as both constructor
                // arguments.
                return new CardStackLayoutManager(questionsActivity, questionsActivity);
        }
    }
}
