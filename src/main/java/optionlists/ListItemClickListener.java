/*
 * Handles taps on the rows of the options lists, chosen by kind. Kind 0 writes the tapped check
 * box's current state to the activity's preferences, under the key chosen by row. Other kinds pass
 * the row's reset mode and its message text to the activity's reset confirmation.
 */
package optionlists;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.lovequotes.options.OptionsActivity;

/**
 * Rows of the quote options, the twin of OptionsItemClickListener: kind 0 saves a check box
 * (row 0 BringMyQuotesFirst, row 1 DoNotBringMyDislikes), any other kind asks for a reset
 * (row 0 everything, row 1 all but the user's own quotes).
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final OptionsActivity activity;
    public final int kind;

    public ListItemClickListener(OptionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            // Rows from 2 on have no preference, so tapping them does nothing.
            if (position < 2) {
                // The checked state is read from the row view after the tap, so each kind-0 row
                // must be a CheckedTextView. apply() saves the value asynchronously.
                activity.preferences.edit().putBoolean(position == 0 ? "BringMyQuotesFirst" : "DoNotBringMyDislikes",
                        ((CheckedTextView) view).isChecked()).apply();
            }
        } else if (position == 0) {
            // Any row after 1 is ignored.
            activity.showResetConfirmation(0, activity.getResources().getString(R.string.resetTotally));
        } else if (position == 1) {
            activity.showResetConfirmation(1, activity.getResources().getString(R.string.resetExceptMyQuotes));
        }
    }
}
