/*
 * Stores and reads question or quote records, keeping each record's status and source enums as
 * their ordinals in INTEGER columns. Readers walk a cursor row by row, rebuild each record by
 * indexing the enum's values() with the stored ordinal, and close the cursor through closeFinally
 * on both the normal and the failing path. onCreate runs the createSql picked in the constructor,
 * and onUpgrade drops a table with IF EXISTS before calling onCreate again.
 */
package app.data;

import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;
import app.quotes.QuoteSource;
import app.quotes.QuoteStatus;
import kotlin.io.CloseableKt;
import question.Question;
import quote.Quote;

/**
 * SQLite helper at schema version 1. Variant 1 opens "loveQuotes" with table quotes, and any other
 * variant opens "draroRo" with table questions. Each method opens and closes its own
 * database handle.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Table DDL picked by variant; SQLiteOpenHelper runs it through onCreate only when the
     * database file does not exist yet.
     */
    public final String createSql;

    /**
     * Variant given to the constructor; onCreate and onUpgrade switch on it.
     */
    public final int type;

    public AppDatabase(Context context, int variant) {
        // The database name is fixed here from the variant, and version 1 is the number
        // SQLiteOpenHelper compares with the stored version to decide whether onUpgrade runs.
        super(
                context,
                variant == 1 ? "loveQuotes" : "draroRo",
                null,
                1
        );

        this.type = variant;

        checkNotNullParameter(context, "context");

        this.createSql = variant == 1
                ? "CREATE TABLE quotes(id INTEGER PRIMARY KEY AUTOINCREMENT,quoteText TEXT,quoteStatus INTEGER,quoteSource INTEGER)"
                : "CREATE TABLE questions(id INTEGER PRIMARY KEY AUTOINCREMENT,questionText TEXT,questionStatus INTEGER,questionSource INTEGER)";
    }

    /**
     * Removes the row whose id equals questionId; if no row matches, nothing is deleted and no
     * error is raised.
     */
    public final void deleteQuestion(Question question) {
        checkNotNullParameter(question, "question");
        SQLiteDatabase db = getWritableDatabase();


        // The id goes in as a bound selection argument string, not spliced into the where clause.
        db.delete("questions", "id = ?", new String[]{String.valueOf(question.questionId)});
        db.close();
    }

    public final void deleteQuote(Quote quote) {
        checkNotNullParameter(quote, "quote");
        SQLiteDatabase db = getWritableDatabase();
        checkNotNullExpressionValue(db, "getWritableDatabase(...)");
        db.delete("quotes", "id = ?", new String[]{String.valueOf(quote.quoteId)});
        db.close();
    }

    /**
     * Returns every questions row in cursor order, or an empty list when the table has no rows.
     */
    public final ArrayList getQuestions() {
        String query = "SELECT  * FROM questions";
        ArrayList data = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();


        Cursor cursor = db.rawQuery(query, null);
        checkNotNullExpressionValue(cursor, "rawQuery(...)");

        Throwable cause = null;
        try {
            // moveToFirst is false for an empty result, so the do-while body never runs and the
            // list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(
                            cursor.getColumnIndex("id")
                    );

                    String text = cursor.getString(
                            cursor.getColumnIndex("questionText")
                    );

                    checkNotNullExpressionValue(text, "getString(...)");

                    // The stored integer indexes values() directly: a stored 1 becomes the second
                    // declared constant, and a number outside the array throws
                    // ArrayIndexOutOfBoundsException, so stored values must be ordinals written by
                    // the insert methods.
                    QuestionStatus status = QuestionStatus.values()[cursor.getInt(
                            cursor.getColumnIndex("questionStatus")
                    )];

                    QuestionSource source = QuestionSource.values()[cursor.getInt(
                            cursor.getColumnIndex("questionSource")
                    )];

                    Question question = new Question(
                            id,
                            text,
                            status,
                            source
                    );

                    data.add(question);
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            // On any failure inside the loop, closeFinally closes the cursor with the throwable
            // attached and the same throwable is rethrown to the caller.
            cause = throwable;
            CloseableKt.closeFinally(cursor, cause);
            throw throwable;
        }

        // On the normal path cause is still null, so closeFinally just closes the cursor, and this
        // happens before the database handle is closed.
        CloseableKt.closeFinally(cursor, cause);
        db.close();
        return data;
    }

    /**
     * Same cursor walk as getQuestions over the quotes table, mapping quoteStatus and quoteSource
     * back through QuoteStatus.values() and QuoteSource.values().
     */
    public final ArrayList getQuotes() {
        String query = "SELECT  * FROM quotes";
        ArrayList data = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        checkNotNullExpressionValue(db, "getWritableDatabase(...)");
        Cursor cursor = db.rawQuery(query, null);
        checkNotNullExpressionValue(cursor, "rawQuery(...)");

        Throwable cause = null;
        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(
                            cursor.getColumnIndex("id")
                    );

                    String text = cursor.getString(
                            cursor.getColumnIndex("quoteText")
                    );

                    checkNotNullExpressionValue(text, "getString(...)");

                    QuoteStatus status = QuoteStatus.values()[cursor.getInt(
                            cursor.getColumnIndex("quoteStatus")
                    )];

                    QuoteSource source = QuoteSource.values()[cursor.getInt(
                            cursor.getColumnIndex("quoteSource")
                    )];

                    Quote quote = new Quote(
                            id,
                            text,
                            status,
                            source
                    );

                    data.add(quote);
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            cause = throwable;
            CloseableKt.closeFinally(cursor, cause);
            throw throwable;
        }

        CloseableKt.closeFinally(cursor, cause);
        db.close();
        return data;
    }

    /**
     * New rows always start as NOT_SEEN and get their id from AUTOINCREMENT; because enums are
     * stored as ordinals, reordering QuestionStatus or QuestionSource constants would change what
     * existing rows read back as.
     */
    public final void insertQuestion(String text, QuestionSource source) {
        QuestionStatus status = QuestionStatus.NOT_SEEN;
        SQLiteDatabase db = getWritableDatabase();
        checkNotNullExpressionValue(db, "getWritableDatabase(...)");
        ContentValues values = new ContentValues();
        values.put("questionText", text);
        values.put("questionStatus", status.ordinal());
        values.put("questionSource", source.ordinal());
        db.insert("questions", null, values);
        db.close();
    }

    /**
     * Quote version of insertQuestion, with the same NOT_SEEN start and ordinal encoding, writing
     * into quotes.
     */
    public final void insertQuote(String text, QuoteSource source) {
        QuoteStatus status = QuoteStatus.NOT_SEEN;
        SQLiteDatabase db = getWritableDatabase();
        checkNotNullExpressionValue(db, "getWritableDatabase(...)");
        ContentValues values = new ContentValues();
        values.put("quoteText", text);
        values.put("quoteStatus", status.ordinal());
        values.put("quoteSource", source.ordinal());
        db.insert("quotes", null, values);
        db.close();
    }


    @Override
    public final void onCreate(SQLiteDatabase db) {

        // Both branches run the same createSql, so which table gets created depends only on the
        // variant given to the constructor.
        switch (type) {
            case 1:
                checkNotNullParameter(db, "db");
                db.execSQL(this.createSql);
                return;

            default:
                checkNotNullParameter(db, "db");
                db.execSQL(this.createSql);
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Type 0 drops questions and any other type drops quotes; onCreate then recreates the
        // table from createSql, so existing rows are discarded on upgrade.
        switch (type) {
            case 0:
                checkNotNullParameter(db, "db");
                db.execSQL("DROP TABLE IF EXISTS questions");
                onCreate(db);
                return;

            default:
                checkNotNullParameter(db, "db");
                // Drop quotes table here
                db.execSQL("DROP TABLE IF EXISTS quotes");
                onCreate(db);
        }

    }


}
