/*
 * Handles taps in two lists of OptionsActivity, chosen by kind. Kind 0 stores the checked state of
 * the tapped CheckedTextView as a boolean preference, and any other kind opens the activity's
 * reset dialog with a message for the tapped row.
 */
package app.options;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.options.OptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final OptionsActivity activity;

    public OptionsItemClickListener(OptionsActivity optionsActivity, int kind) {
        this.kind = kind;
        this.activity = optionsActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // The Intrinsics checks throw if the activity or the tapped view is null.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // The cast needs every row of this list to be a CheckedTextView; isChecked is read
                // as the view holds it when onItemClick is called.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                SharedPreferences.Editor editor;
                // Row 0 writes BringMyQuestionsFirst and row 1 writes DoNotBringMyDislikes; any
                // other position returns without writing.
                if (position != 0) {
                    if (position != 1) {
                        return;
                    }
                    SharedPreferences sharedPreferences = this.activity.preferences;
                    SharedPreferences.Editor edit;
                    // If preferences is null the tap is ignored and nothing is saved; the other
                    // null tests only guard the editor chain.
                    if (sharedPreferences == null || (edit = sharedPreferences.edit()) == null || (editor = edit.putBoolean("DoNotBringMyDislikes", checkedTextView.isChecked())) == null) {
                        return;
                    }
                } else {
                    SharedPreferences sharedPreferences2 = this.activity.preferences;
                    SharedPreferences.Editor edit2;
                    if (sharedPreferences2 == null || (edit2 = sharedPreferences2.edit()) == null || (editor = edit2.putBoolean("BringMyQuestionsFirst", checkedTextView.isChecked())) == null) {
                        return;
                    }
                }
                // apply commits asynchronously, so the value may not be on disk yet when this
                // returns.
                editor.apply();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // Positions 0 and 1 pass the same number to showResetDialog as the reset option,
                // paired with its message; other positions do nothing.
                if (position == 0) {
                    String message = this.activity.getResources().getString(R.string.resetTotally);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    this.activity.showResetDialog(0, message);
                    return;
                } else if (position == 1) {
                    String message = this.activity.getResources().getString(R.string.resetExceptMyQuestions);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    this.activity.showResetDialog(1, message);
                    return;
                } else {
                    return;
                }
        }
    }
}
