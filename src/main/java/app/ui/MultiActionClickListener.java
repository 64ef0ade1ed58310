/*
 * Handles clicks in which the action code decides how the three untyped constructor values are
 * cast and used. Action 0 stores a timeline row's adapter position and opens TimeLineShowActivity.
 * Action 1 sends feedback from a FeedbackDialog as JSON when a user id is stored. Any other action
 * saves a font choice from a spinner for a FontPickerDialog. Callers must pass the objects in the
 * order each branch casts them, or onClick throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.torverex.lovelydays.TimeLineShowActivity;
import com.torverex.lovelydays.TimeLineViewHolder;

import network.NetworkClient;
import enums.RepeatMode;
import strings.StringChecks;
import app.state.AppStateHolder;
import dialogs.FeedbackDialog;
import dialogs.FontPickerDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action 0 expects (TimeLineViewHolder, SharedPreferences, Context), and action 1 expects
 * (FeedbackDialog, email EditText, message EditText). Anything else expects (FontPickerDialog,
 * Spinner, HashMap from spinner label to font tag).
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public MultiActionClickListener(Object primary, Object secondary, Object tertiary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View v) {
        final int mode;

        switch (action) {
            case 0:
                final TimeLineViewHolder viewHolder = (TimeLineViewHolder) primary;
                final SharedPreferences preferences = (SharedPreferences) secondary;
                final Context context = (Context) tertiary;
                // Position of the holder in its RecyclerView, -1 when detached
                preferences.edit().putInt("SelectedLoveTimeLine", viewHolder.getAdapterPosition()).apply();
                // No extras are attached; the chosen row reaches the next screen only through the
                // preference written above.
                Intent intent = new Intent(context, TimeLineShowActivity.class);
                context.startActivity(intent);
                break;

            case 1:
                final FeedbackDialog dialog = (FeedbackDialog) primary;
                final EditText emailText = (EditText) secondary;
                final EditText userMessageText = (EditText) tertiary;

                String email = "";
                // Missing text leaves "" rather than null, so message and email are always strings
                // in the body.
                if (emailText.getText() != null) {
                    email = emailText.getText().toString();
                }

                String userMessage = "";
                if (userMessageText.getText() != null) {
                    userMessage = userMessageText.getText().toString();
                }

                int genderId = dialog.gender;
                String userId = dialog.preferences.getString("userId", "");

                // With a blank userId nothing is posted and the user is told the message was not
                // sent; otherwise the response tells whether it was.
                if (!StringChecks.isBlank(userId)) {
                    JSONObject bodyJson = new JSONObject();

                    // A JSONException is only logged, and the body is still posted with whatever
                    // keys were added before it.
                    try {
                        bodyJson.put("userId",  userId);
                        bodyJson.put("message", userMessage);
                        // Gender 0 puts null, and Android's JSONObject drops the key for a null
                        // value. Any other gender goes through RepeatMode.ordinal.
                        bodyJson.put("gender", genderId != 0 ? Integer.valueOf(RepeatMode.ordinal(genderId)) : null);
                        bodyJson.put("email", email);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Request code 1 is used, and the outcome is reported through an
                    // AppStateHolder built with code 25.
                    new NetworkClient(dialog.context, 2)
                            .postJson("https://api.appvendor.example/userMessages/",
                                    1,
                                    bodyJson,
                                    new AppStateHolder(dialog, 25));
                } else {
                    // The same notice as a failed request.
                    new AppStateHolder(dialog, 25).onError();
                }

                // Runs whether or not a request was made, without waiting for a response.
                dialog.dismiss();
                break;

            default:
                FontPickerDialog fontPickerDialog = (FontPickerDialog) primary;
                Spinner spinner = (Spinner) secondary;
                HashMap<String, String> map = (HashMap<String, String>) tertiary;
                // mode is read once from the dialog. Any value other than 3 or 4 saves nothing,
                // but the dialog is still dismissed.
                mode = fontPickerDialog.mode;

                try {
                    // With an empty spinner, getSelectedItem returns null. The resulting
                    // NullPointerException is caught and logged, so the dialog still closes.
                    final String fontName = spinner.getSelectedItem().toString();
                    // A label missing from the map gives a null tag, and putString with null
                    // removes the NameFont or DateFont key.
                    final String tag = map.get(fontName);
                    SharedPreferences preferences1;

                    // Mode 3 sets the name font, mode 4 the date font
                    if (3 == mode) {
                        preferences1 = fontPickerDialog.preferences;
                        preferences1.edit().putString("NameFontKey", fontName).apply();
                        preferences1.edit().putString("NameFont", tag).apply();
                    } else if (4 == mode) {
                        preferences1 = fontPickerDialog.preferences;
                        preferences1.edit().putString("DateFontKey", fontName).apply();
                        preferences1.edit().putString("DateFont", tag).apply();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                fontPickerDialog.dismiss();
                break;
        }
    }
}
