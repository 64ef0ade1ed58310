package app.options;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.options.OptionsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles row clicks. Kind 0 saves a checkbox option; any other kind opens a reset dialog.
 */
public final class OptionsItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final OptionsActivity activity;

    public OptionsItemClickListener(OptionsActivity optionsActivity, int kind) {
        this.kind = kind;
        this.activity = optionsActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // The clicked row must be a CheckedTextView; any other view type throws here.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                SharedPreferences.Editor e;
                // Position 0 saves BringMyQuestionsFirst and position 1 saves
                // DoNotBringMyDislikes. Other positions do nothing.
                if (i != 0) {
                    if (i != 1) {
                        return;
                    }
                    SharedPreferences sharedPreferences = this.activity.preferences;
                    SharedPreferences.Editor edit;
                    // With no preferences object nothing is written. The stored value is the row's
                    // checked state at click time.
                    if (sharedPreferences == null || (edit = sharedPreferences.edit()) == null || (e = edit.putBoolean("DoNotBringMyDislikes", checkedTextView.isChecked())) == null) {
                        return;
                    }
                } else {
                    SharedPreferences sharedPreferences2 = this.activity.preferences;
                    SharedPreferences.Editor edit2;
                    if (sharedPreferences2 == null || (edit2 = sharedPreferences2.edit()) == null || (e = edit2.putBoolean("BringMyQuestionsFirst", checkedTextView.isChecked())) == null) {
                        return;
                    }
                }
                // apply updates the in-memory values at once and writes to disk in the background.
                e.apply();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position becomes the reset option: 0 with the resetTotally message, 1 with
                // resetExceptMyQuestions.
                if (i == 0) {
                    String string = this.activity.getResources().getString(R.string.resetTotally);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    this.activity.showResetDialog(0, string);
                    return;
                } else if (i == 1) {
                    String string2 = this.activity.getResources().getString(R.string.resetExceptMyQuestions);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    this.activity.showResetDialog(1, string2);
                    return;
                } else {
                    return;
                }
        }
    }
}
