/*
 * Confirms and performs deletion of a tapped row. The click only builds and shows a dialog. The
 * delete runs in the OK callback, which opens an AppDatabase for the kind, deletes the row and
 * then removes it from the adapter by id. Cancel changes nothing.
 */
package myquestionlist;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.data.AppDatabase;
import app.draroro.lists.QuestionListAdapter;
import com.torverex.lovelydays.R;
import question.Question;
import quote.Quote;

/**
 * A tap on one of the user's own questions (kind 0) or quotes (kind 1) asks whether to delete it;
 * OK deletes the row and takes it off the list.
 */
public final class MyQuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final QuestionListAdapter adapter;
    public final ListView listView;
    public final int kind;

    public MyQuestionItemClickListener(Activity activity, QuestionListAdapter adapter, ListView listView, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.DialogHeader);
        builder.setMessage(R.string.AreYouSure);
        // The lambda captures the tapped position, but the row is looked up only when OK is
        // pressed, so the adapter's order must not change while the dialog is open.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Variant 0 is the questions database and 1 the quotes one, as the kinds here.
            AppDatabase database = new AppDatabase(activity, kind);
            if (kind == 0) {
                // Kind 0 casts the adapter's items to Question, so the cast fails if the list
                // holds quotes.
                Question question = (Question) adapter.getItem(position);
                database.deleteQuestion(question);
                // The row is deleted from storage before it leaves the list, so if the delete
                // throws, the list still shows it.
                adapter.removeById(question.questionId);
            } else {
                Quote quote = (Quote) adapter.getItem(position);
                database.deleteQuote(quote);
                adapter.removeQuoteById(quote.quoteId);
            }
        });
        // A null listener on Cancel just dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
