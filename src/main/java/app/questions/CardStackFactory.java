/*
 * Supplies one of three objects from the activity on each call, chosen by the action code fixed at
 * construction: the card stack view, the drawer layout, or a card stack layout manager.
 */
package app.questions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torverex.lovelydays.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardStackFactory extends Lambda implements Function0 {
    /**
     * 0 finds the card stack view, 1 the drawer layout, and any other value builds a layout
     * manager.
     */
    public final int action;
    public final AppCompatActivity activity;

    public CardStackFactory(AppCompatActivity activity, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (action == 0) {
            // findViewById returns null if the id is absent, and the cast passes that null on.
            return (CardStackView) activity.findViewById(R.id.card_stack_view);
        } else if (action == 1) {
            return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        } else {
            // Each call builds a new manager, with the activity passed as both constructor
            // arguments; the activity is the deck's listener.
            return new CardStackLayoutManager(activity, (CardStackListener) activity);
        }
    }
}
