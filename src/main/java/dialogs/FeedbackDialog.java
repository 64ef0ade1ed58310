/*
 * Dialog with e-mail and message fields and a gender choice. Its two buttons pass the fields and
 * this dialog to shared click listeners. Its fields are public, so a listener that holds the
 * dialog can read mode and gender.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.ui.MultiActionClickListener;
import app.ui.MultiClickListener;

import com.torverex.lovelydays.R;

/**
 * Asks the user once for an e-mail address and gender, and lets a message be sent to the app's
 * makers. gender is 0 until one is chosen, then 1 (female) or 2 (male).
 */
public class FeedbackDialog extends Dialog {
    public static int DEFAULT_FLAG = 0;

    public final Context context;
    public final SharedPreferences preferences;
    public final int mode;
    /**
     * Set by the radio group. The female button gives 1, any other checked button gives 2, and it
     * stays 0 while nothing is picked.
     */
    public int gender;

    public FeedbackDialog(Activity activity, SharedPreferences preferences, int mode) {
        super(activity);
        this.context = activity;
        this.preferences = preferences;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        EditText emailEdit = findViewById(R.id.feedbackEmail);
        EditText messageEdit = findViewById(R.id.feedbackMessage);
        ((RadioGroup) findViewById(R.id.feedbackGender)).setOnCheckedChangeListener((group, checkedId) ->
                gender = checkedId == R.id.feedbackFemale ? 1 : 2);
        // The submit button uses MultiClickListener with code 5 and only the e-mail field. The
        // send button gets both fields and code 1.
        findViewById(R.id.feedbackSubmit).setOnClickListener(new MultiClickListener(5, emailEdit, this));
        findViewById(R.id.feedbackSend).setOnClickListener(new MultiActionClickListener(this, emailEdit, messageEdit, 1));
    }
}
