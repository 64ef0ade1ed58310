/*
 * Handles the home screen's click targets, with one listener per target told apart by kind. Kinds
 * 0 to 3 start MainActivity, QuotesActivity, QuestionsActivity and TimeLineActivity in that order.
 * Kind 4 and any other value open the activity's date picker instead of navigating. Each listener
 * keeps the HomeActivity it acts on.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

public final class HomeNavigationListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // getClass() has no effect on the result; it only throws NullPointerException when
                // activity is null, before startActivity is reached.
                activity.getClass();
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                return;
            }
            case 1: {
                activity.getClass();
                // This intent uses the activity itself as context, while the other three use the
                // application context; each resolves its target by class.
                activity.startActivity(new Intent(activity, QuotesActivity.class));
                return;
            }
            case 2: {
                activity.getClass();
                activity.startActivity(new Intent(activity.getApplicationContext(), QuestionsActivity.class));
                return;
            }
            case 3: {
                activity.getClass();
                activity.startActivity(new Intent(activity.getApplicationContext(), TimeLineActivity.class));
                return;
            }
            case 4: {
                activity.showDatePicker();
                return;
            }
            default: {
                activity.showDatePicker();
            }
        }
    }
}
