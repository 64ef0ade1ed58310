/*
 * One click listener whose kind picks among eight actions on the view and payload it was built
 * with. Kinds 0 to 3 pick an icon in an IconPickerAdapter: they reset every other tracked button
 * to the plain border, mark the clicked one and store its drawable id on the matching edit or form
 * activity. Kind 4 saves the EditText's text to a preference chosen by the FontPickerDialog's
 * mode. Kind 5 saves feedback preferences and posts the email and gender to a user endpoint, and
 * kinds 6 and above ask for confirmation before adding a question or quote. The payload must be
 * the type its kind expects, or the cast throws.
 */
package app.ui;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SpecialDayEditActivity;
import com.torverex.lovelydays.SpecialDayFormActivity;
import com.torverex.lovelydays.TimeLineEditActivity;
import com.torverex.lovelydays.TimeLineFormActivity;
import com.torverex.lovelydays.draroro.newquestion.NewQuestionActivity;
import com.torverex.lovelydays.lovequotes.newquote.NewQuoteActivity;

import dialogs.FeedbackDialog;
import dialogs.FontPickerDialog;
import enums.RepeatMode;
import network.NetworkClient;
import strings.StringChecks;
import app.state.AppStateHolder;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; kinds 0 to 3 are passed in by IconPickerAdapter.getView and
     * equal that adapter's own kind.
     */
    public final int kind;
    public final View view;
    /**
     * Untyped so one class can carry an adapter, a dialog or an activity; each branch casts it to
     * what it needs.
     */
    public final Object payload;

    public MultiClickListener(int kind, View source, Object handler) {
        this.kind = kind;
        payload = handler;
        view = source;
    }

    @Override
    public void onClick(View v) {
        View source = this.view;
        switch (kind) {
            case 0: {
                IconPickerAdapter adapter = (IconPickerAdapter) payload;
                ImageButton imageButton = (ImageButton) source;
                // buttons holds every button the adapter has handed out, so clearing all
                // but the clicked one leaves exactly one highlighted.
                for (ImageButton button : adapter.buttons) {
                    // Tags are compared by reference; each tag is an element of the adapter's
                    // icons array, so the clicked button's tag is always the same object as its
                    // own.
                    if (button.getTag() != imageButton.getTag()) {
                        button.setBackgroundResource(R.drawable.border_background);
                    }
                }
                imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                SpecialDayEditActivity editActivity = (SpecialDayEditActivity) adapter.host;
                // The tag is the drawable resource id set in IconPickerAdapter.getView, not a list
                // position, so selectedIcon stores an icon id.
                editActivity.selectedIcon = (Integer) imageButton.getTag();
                return;
            }
            case 1: {
                IconPickerAdapter adapter = (IconPickerAdapter) payload;
                ImageButton imageButton = (ImageButton) source;
                // Same steps as kind 0, but the id goes to SpecialDayFormActivity; kinds 2 and 3
                // repeat them for the two timeline screens.
                for (ImageButton button : adapter.buttons) {
                    if (button.getTag() != imageButton.getTag()) {
                        button.setBackgroundResource(R.drawable.border_background);
                    }
                }
                imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                SpecialDayFormActivity formActivity = (SpecialDayFormActivity) adapter.host;
                formActivity.selectedIcon = (Integer) imageButton.getTag();
                return;
            }
            case 2: {
                IconPickerAdapter adapter = (IconPickerAdapter) payload;
                ImageButton imageButton = (ImageButton) source;
                for (ImageButton button : adapter.buttons) {
                    if (button.getTag() != imageButton.getTag()) {
                        button.setBackgroundResource(R.drawable.border_background);
                    }
                }
                imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                TimeLineEditActivity act = (TimeLineEditActivity) adapter.host;
                act.selectedIcon = (Integer) imageButton.getTag();
                return;
            }
            case 3: {
                IconPickerAdapter adapter = (IconPickerAdapter) payload;
                ImageButton imageButton = (ImageButton) source;
                for (ImageButton button : adapter.buttons) {
                    if (button.getTag() != imageButton.getTag()) {
                        button.setBackgroundResource(R.drawable.border_background);
                    }
                }
                imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                TimeLineFormActivity activity = (TimeLineFormActivity) adapter.host;
                activity.selectedIcon = (Integer) imageButton.getTag();
                return;
            }
            case 4: {
                FontPickerDialog dialog = (FontPickerDialog) payload;
                EditText editText = (EditText) source;
                // The value returned by RepeatMode.ordinal picks the key: 0 stores Person1Name, 1
                // Person2Name and 4 RelationDateText; any other result saves nothing, but the
                // dialog is still dismissed.
                switch (RepeatMode.ordinal(dialog.mode)) {
                    case 0:
                        dialog.preferences.edit().putString("Person1Name", editText.getText().toString()).apply();
                        break;
                    case 1:
                        dialog.preferences.edit().putString("Person2Name", editText.getText().toString()).apply();
                        break;
                    case 4:
                        dialog.preferences.edit().putString("RelationDateText", editText.getText().toString()).apply();
                        break;
                }
                dialog.dismiss();
                return;
            }
            case 5: {
                FeedbackDialog dialog = (FeedbackDialog) payload;
                EditText editText = (EditText) source;
                // Starts empty, so a null Editable leads to no saved email instead of a crash; an
                // empty email is not stored, though the request below still runs.
                String email = "";
                if (editText.getText() != null) {
                    email = editText.getText().toString();
                }
                if (email != null && !email.isEmpty()) {
                    dialog.preferences.edit().putString("UserEmail", email).apply();
                }
                // The stored gender is 2 when nothing was chosen; otherwise it is 0 or 1,
                // depending on RepeatMode.compare.
                int gender = 2;
                if (dialog.gender != 0) {
                    if (RepeatMode.compare(dialog.gender, 1) == 0) {
                        gender = 0;
                    } else {
                        gender = 1;
                    }
                }
                // Each preference is written in its own edit, and ShowEmailPopup is set true on
                // every submit.
                dialog.preferences.edit().putInt("UserGender", gender).apply();
                dialog.preferences.edit().putBoolean("ShowEmailPopup", true).apply();
                // This client is only handed to AppStateHolder with 22; the request itself goes
                // through a second NetworkClient built on the application context.
                NetworkClient client = new NetworkClient(dialog.context, 2);
                // The URL uses the raw dialog gender, or 3 when it is 0, unlike the stored value
                // above; for example gender 0 sends RepeatMode.ordinal(3) in the path.
                int defaultGender = 3;
                if (dialog.gender != 0) {
                    defaultGender = dialog.gender;
                }
                // Without a non-blank userId nothing is sent, though the preferences above are
                // already saved.
                String uid = dialog.preferences.getString("userId", "");
                if (!StringChecks.isBlank(uid)) {
                    String url = "https://api.service.example/users/" + uid + "/" + RepeatMode.ordinal(defaultGender) + "/";
                    // Uri.encode leaves '@' literal and percent-encodes other reserved characters,
                    // so the email becomes the last path segment.
                    url += Uri.encode(email, "@");
                    new NetworkClient(dialog.context.getApplicationContext(), 2).
                            postJson(url, 2, new JSONObject(), new AppStateHolder(client, 22));
                }
                dialog.dismiss();
                return;
            }
            case 6: {
                NewQuestionActivity questionActivity = (NewQuestionActivity) payload;
                TextView textView = (TextView) source;
                // Throws if the activity is null, before any dialog is built.
                Intrinsics.checkNotNullParameter(questionActivity, "this$0");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(questionActivity);
                builder.setTitle(R.string.DialogHeader);
                builder.setMessage(R.string.add_question_dialog_content);
                // Only the OK button passes the text view on, to a DialogConfirmListener of kind
                // 1; the cancel button gets a NoOpDialogListener of kind 4.
                builder.setPositiveButton(android.R.string.ok, new DialogConfirmListener(textView, questionActivity, 1));
                builder.setNegativeButton(
                        android.R.string.cancel, new NoOpDialogListener(4));
                builder.show();
                return;
            }
            default: {
                // Every kind above 6 lands here and expects a NewQuoteActivity; it mirrors kind 6
                // with the quote message and listener kinds 2 and 9.
                NewQuoteActivity quoteActivity = (NewQuoteActivity) payload;
                TextView textView = (TextView) source;
                Intrinsics.checkNotNullParameter(quoteActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(quoteActivity);
                builder.setTitle(R.string.DialogHeader);
                builder.setMessage(R.string.add_quote_dialog_content);
                builder.setPositiveButton(android.R.string.ok, new DialogConfirmListener(textView, quoteActivity, 2));
                builder.setNegativeButton(
                        android.R.string.cancel, new NoOpDialogListener(9));
                builder.show();
            }
        }
    }
}
