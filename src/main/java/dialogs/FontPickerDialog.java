/*
 * Builds one of two dialog layouts, depending on the constructor. The text constructor fills an
 * edit field from the stored name or relation text and saves through MultiClickListener. The font
 * constructor lists FONTS in a spinner and preselects the stored font name. It then hands the
 * spinner and a name-to-file map to MultiActionClickListener.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import app.ui.MultiActionClickListener;
import app.ui.MultiClickListener;

import com.torverex.lovelydays.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The settings dialog for one text or one font. mode 1 and 2 edit the two names, 5 the relation
 * text (a text field, saved by MultiClickListener kind 4); 3 and 4 pick the name and the date font
 * (a list, saved by MultiActionClickListener).
 */
public final class FontPickerDialog extends Dialog {
    /** The fonts offered: shown name and font file in the app's assets. */
    public static final String[][] FONTS = {{"Default", null}, {"Light", "fonts/Light.ttf"},
            {"Serif", "fonts/Serif.ttf"}, {"Mono", "fonts/Mono.ttf"}};

    public final int mode;
    public final SharedPreferences preferences;

    public FontPickerDialog(Activity activity, SharedPreferences preferences, Resources resources, int mode) {
        super(activity);
        this.mode = mode;
        this.preferences = preferences;
        setContentView(R.layout.dialog_text_setting);
        // Modes 1 and 2 get their own title and key. Every other mode, such as 5, uses the
        // date-text title and the RelationDateText key.
        setTitle(resources.getString(mode == 1 ? R.string.Person1Select : mode == 2 ? R.string.Person2Select : R.string.ChangeDateText));
        EditText editText = findViewById(R.id.settingEditText);
        editText.setText(preferences.getString(mode == 1 ? "Person1Name" : mode == 2 ? "Person2Name" : "RelationDateText", ""));
        findViewById(R.id.settingSaveButton).setOnClickListener(new MultiClickListener(4, editText, this));
    }

    public FontPickerDialog(Activity activity, SharedPreferences preferences, int mode) {
        super(activity);
        this.mode = mode;
        this.preferences = preferences;
        setContentView(R.layout.dialog_font_setting);
        setTitle(activity.getResources().getString(mode == 3 ? R.string.NameTextFont : R.string.DateTextFont));
        // Name-to-file map for the save listener. Default maps to null, which HashMap accepts.
        HashMap<String, String> fonts = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (String[] font : FONTS) {
            fonts.put(font[0], font[1]);
            names.add(font[0]);
        }
        Spinner spinner = findViewById(R.id.fontSpinner);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        // The stored value is the shown font name. A missing or unknown name gives indexOf -1, so
        // Default, at position 0, is selected. Mode 3 reads NameFontKey and any other mode reads
        // DateFontKey.
        spinner.setSelection(Math.max(0, names.indexOf(preferences.getString(mode == 3 ? "NameFontKey" : "DateFontKey", ""))));
        findViewById(R.id.fontSaveButton).setOnClickListener(new MultiActionClickListener(this, spinner, fonts, 2));
    }
}
