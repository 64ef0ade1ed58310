package app.options;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.ActivityHolder;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.options.OptionsActivity;

import app.data.AppDatabase;

import app.questions.QuestionSource;

import question.Question;

import app.quotes.QuoteSource;

import quote.Quote;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Runs the chosen reset. Kind 0 works on the questions table of the dating-questions options
 * screen; any other kind works on the quotes table.
 */
public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final int option;
    public final ActivityHolder activityHolder;

    public ResetDialogClickListener(int option, ActivityHolder activityHolder, int kind) {
        this.kind = kind;
        this.option = option;
        this.activityHolder = activityHolder;
    }

    // Option 0 removes every entry, option 1 only the built-in ones; then the built-in entries are restored.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = 0;

        switch (this.kind) {
            case 0:
                // activityHolder must be the OptionsActivity that matches the kind, or this cast
                // throws.
                OptionsActivity activity2 = (OptionsActivity) this.activityHolder;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                AppDatabase appDatabase2 = activity2.databaseHelper;
                if (this.option == 0) {
                    for (Question question : (ArrayList<Question>) appDatabase2.getQuestions()) {
                        appDatabase2.deleteQuestion(question);
                    }
                } else {
                    // An option other than 0 or 1 returns before anything is deleted or any
                    // preference is cleared.
                    if (this.option != 1) {
                        return;
                    }
                    SQLiteDatabase writableDatabase2 = appDatabase2.getWritableDatabase();
                    Intrinsics.checkNotNullExpressionValue(writableDatabase2, "getWritableDatabase(...)");
                    // Deletes only rows whose questionSource column equals "0"; all other rows are
                    // kept.
                    writableDatabase2.delete("questions", "questionSource = ?",
                            new String[]{String.valueOf(defaultValue)});
                }
                SharedPreferences sharedPreferences = activity2.preferences;
                Intrinsics.checkNotNull(sharedPreferences);
                // Every stored preference is cleared, not only those the reset concerns.
                sharedPreferences.edit().clear().apply();
                Resources resources2 = activity2.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                String[] stringArray2 = resources2.getStringArray(R.array.DraroRo);
                Intrinsics.checkNotNullExpressionValue(stringArray2, "getStringArray(...)");
                SQLiteDatabase readableDatabase2 = appDatabase2.getReadableDatabase();
                Intrinsics.checkNotNullExpressionValue(readableDatabase2, "getReadableDatabase(...)");
                Cursor rawQuery2 = readableDatabase2.rawQuery("SELECT  * FROM questions WHERE questionSource = ?", new String[]{String.valueOf(defaultValue)});
                Intrinsics.checkNotNullExpressionValue(rawQuery2, "rawQuery(...)");
                // Only the row count is needed, so the cursor is closed right away.
                int count2 = rawQuery2.getCount();
                rawQuery2.close();
                // The restore is all or nothing. With 50 array entries and no built-in rows left,
                // all 50 are inserted again; own rows do not count.
                if (count2 < stringArray2.length) {
                    for (String str2 : stringArray2) {
                        // Each array entry is inserted with source INTERNAL.
                        appDatabase2.insertQuestion(str2, QuestionSource.INTERNAL);
                    }
                    return;
                }
                return;
            default:
                com.torverex.lovelydays.lovequotes.options.OptionsActivity activity =
                        (com.torverex.lovelydays.lovequotes.options.OptionsActivity) this.activityHolder;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppDatabase appDatabase = activity.database;
                if (this.option == 0) {
                    for (Quote quote : (ArrayList<Quote>) appDatabase.getQuotes()) {
                        appDatabase.deleteQuote(quote);
                    }
                } else {
                    if (this.option != 1) {
                        return;
                    }
                    SQLiteDatabase writableDatabase = appDatabase.getWritableDatabase();
                    Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
                    // Same steps as the question branch, but on the quotes table, its quoteSource
                    // column and the LoveQuotes array.
                    writableDatabase.delete("quotes", "quoteSource = ?",
                            new String[]{String.valueOf(defaultValue)});
                }
                SharedPreferences preferences = activity.preferences;
                Intrinsics.checkNotNull(preferences);
                preferences.edit().clear().apply();
                Resources resources = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                String[] stringArray = resources.getStringArray(R.array.LoveQuotes);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                SQLiteDatabase readableDatabase = appDatabase.getReadableDatabase();
                Intrinsics.checkNotNullExpressionValue(readableDatabase, "getReadableDatabase(...)");
                Cursor rawQuery = readableDatabase.rawQuery("SELECT  * FROM quotes WHERE quoteSource = ?", new String[]{String.valueOf(defaultValue)});
                Intrinsics.checkNotNullExpressionValue(rawQuery, "rawQuery(...)");
                int count = rawQuery.getCount();
                rawQuery.close();
                // As above, the LoveQuotes entries are inserted only when the table holds fewer
                // built-in rows than the array has entries.
                if (count < stringArray.length) {
                    for (String str : stringArray) {
                        appDatabase.insertQuote(str, QuoteSource.INTERNAL);
                    }
                    return;
                }
                return;
        }
    }
}
