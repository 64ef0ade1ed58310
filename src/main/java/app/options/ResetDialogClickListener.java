/*
 * Runs a confirmed reset for either the question or the quote options screen, chosen by kind,
 * using the option picked for the dialog. Both branches follow the same order: delete rows, clear
 * all of the activity's preferences, count the remaining rows with source 0, and reinsert the
 * bundled string array if that count is short. Kind 0 casts the holder to the question
 * OptionsActivity and any other kind to the quote one, so kind must match the holder passed in.
 * The dialog's which argument is not consulted.
 */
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

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Any value other than 0 or 1 makes onClick return before deleting, clearing or restoring
     * anything.
     */
    public final int option;
    public final ActivityHolder activityHolder;

    public ResetDialogClickListener(int option, ActivityHolder activityHolder, int kind) {
        this.kind = kind;
        this.option = option;
        this.activityHolder = activityHolder;
    }

    // Option 0 removes every entry, option 1 only the built-in ones; then the built-in entries are restored.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Source value used in every delete and count filter below, passed to SQL as the string
        // "0".
        int internalSource = 0;

        switch (this.kind) {
            case 0:
                OptionsActivity questionOptions = (OptionsActivity) this.activityHolder;
                Intrinsics.checkNotNullParameter(questionOptions, "this$0");
                AppDatabase questionDatabase = questionOptions.databaseHelper;
                if (this.option == 0) {
                    // Each question is deleted through its own deleteQuestion call rather than one
                    // table-wide delete.
                    for (Question question : (ArrayList<Question>) questionDatabase.getQuestions()) {
                        questionDatabase.deleteQuestion(question);
                    }
                } else {
                    if (this.option != 1) {
                        return;
                    }
                    SQLiteDatabase writableDatabase2 = questionDatabase.getWritableDatabase();
                    Intrinsics.checkNotNullExpressionValue(writableDatabase2, "getWritableDatabase(...)");
                    // A single SQL delete removes rows whose questionSource is 0, leaving rows
                    // with any other source.
                    writableDatabase2.delete("questions", "questionSource = ?",
                            new String[]{String.valueOf(internalSource)});
                }
                SharedPreferences sharedPreferences = questionOptions.preferences;
                Intrinsics.checkNotNull(sharedPreferences);
                // Every preference of the activity is cleared; checkNotNull throws if preferences
                // is null, but only after the rows above were already deleted.
                sharedPreferences.edit().clear().apply();
                Resources resources2 = questionOptions.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                String[] questionTexts = resources2.getStringArray(R.array.DraroRo);
                Intrinsics.checkNotNullExpressionValue(questionTexts, "getStringArray(...)");
                SQLiteDatabase readableDatabase2 = questionDatabase.getReadableDatabase();
                Intrinsics.checkNotNullExpressionValue(readableDatabase2, "getReadableDatabase(...)");
                Cursor questionCursor = readableDatabase2.rawQuery("SELECT  * FROM questions WHERE questionSource = ?", new String[]{String.valueOf(internalSource)});
                Intrinsics.checkNotNullExpressionValue(questionCursor, "rawQuery(...)");
                // The count is taken before close, since a closed cursor can no longer be read.
                int questionCount = questionCursor.getCount();
                questionCursor.close();
                // The restore is all or nothing. With 50 array entries and no built-in rows left,
                // all 50 are inserted again; own rows do not count.
                if (questionCount < questionTexts.length) {
                    for (String questionText : questionTexts) {
                        questionDatabase.insertQuestion(questionText, QuestionSource.INTERNAL);
                    }
                    return;
                }
                return;
            default:
                // The quote branch repeats the question steps with the quotes table, the
                // quoteSource column, the LoveQuotes array and QuoteSource.INTERNAL.
                com.torverex.lovelydays.lovequotes.options.OptionsActivity quoteOptions =
                        (com.torverex.lovelydays.lovequotes.options.OptionsActivity) this.activityHolder;
                Intrinsics.checkNotNullParameter(quoteOptions, "this$0");
                AppDatabase quoteDatabase = quoteOptions.database;
                if (this.option == 0) {
                    for (Quote quote : (ArrayList<Quote>) quoteDatabase.getQuotes()) {
                        quoteDatabase.deleteQuote(quote);
                    }
                } else {
                    if (this.option != 1) {
                        return;
                    }
                    SQLiteDatabase writableDatabase = quoteDatabase.getWritableDatabase();
                    Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
                    writableDatabase.delete("quotes", "quoteSource = ?",
                            new String[]{String.valueOf(internalSource)});
                }
                SharedPreferences preferences = quoteOptions.preferences;
                Intrinsics.checkNotNull(preferences);
                // As in the question branch, a null preferences throws here after the quote rows
                // are already gone.
                preferences.edit().clear().apply();
                Resources resources = quoteOptions.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                String[] quoteTexts = resources.getStringArray(R.array.LoveQuotes);
                Intrinsics.checkNotNullExpressionValue(quoteTexts, "getStringArray(...)");
                SQLiteDatabase readableDatabase = quoteDatabase.getReadableDatabase();
                Intrinsics.checkNotNullExpressionValue(readableDatabase, "getReadableDatabase(...)");
                Cursor quoteCursor = readableDatabase.rawQuery("SELECT  * FROM quotes WHERE quoteSource = ?", new String[]{String.valueOf(internalSource)});
                Intrinsics.checkNotNullExpressionValue(quoteCursor, "rawQuery(...)");
                int quoteCount = quoteCursor.getCount();
                quoteCursor.close();
                // As above, the LoveQuotes entries are inserted only when the table holds fewer
                // built-in rows than the array has entries.
                if (quoteCount < quoteTexts.length) {
                    for (String quoteText : quoteTexts) {
                        quoteDatabase.insertQuote(quoteText, QuoteSource.INTERNAL);
                    }
                    return;
                }
                return;
        }
    }
}
