/*
 * Opens one confirm dialog per tapped row. From kind, it picks both the dialog's message and the
 * reset listener that OK runs. Each branch casts activity to the liked or disliked screen it
 * serves, so a pairing that does not match kind fails with ClassCastException at tap time. The
 * reset listener gets the tapped position, the adapter, the list and the empty-state and title
 * views, so it can remove the row and switch the screen to its empty state itself.
 */
package app.draroro.lists;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.quotes.ui.DislikedQuoteResetListener;
import app.quotes.ui.QuoteDialogClickListener;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.dislikedquestions.DislikedQuestionsActivity;
import com.torverex.lovelydays.draroro.likedquestions.LikedQuestionsActivity;
import com.torverex.lovelydays.lovequotes.dislikedquotes.DislikedQuotesActivity;
import com.torverex.lovelydays.lovequotes.likedquotes.LikedQuotesActivity;

/**
 * A tap on a row of the liked (kind 1) or disliked (kind 0) questions, or of the liked (kind 3) or
 * disliked (kind 2) quotes, asks whether to show it again; OK hands the row to its reset listener.
 */
public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final QuestionListAdapter adapter;
    public final ListView listView;
    public final TextView noDataView;
    public final TextView titleView;
    public final int kind;

    public QuestionItemClickListener(Activity activity, QuestionListAdapter adapter, ListView listView,
                                     TextView noDataView, TextView titleView, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.noDataView = noDataView;
        this.titleView = titleView;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kinds 1 and 0 share QuestionResetListener, and the argument order, listView or activity
        // first, selects the liked or disliked overload. Every kind other than 0, 1 and 3 falls to
        // the disliked-quotes branch.
        DialogInterface.OnClickListener resetListener = kind == 1
                ? new QuestionResetListener(adapter, position, listView, (LikedQuestionsActivity) activity, noDataView, titleView)
                : kind == 0 ? new QuestionResetListener(adapter, position, (DislikedQuestionsActivity) activity, listView, noDataView, titleView)
                : kind == 3 ? new QuoteDialogClickListener(adapter, position, listView, (LikedQuotesActivity) activity, noDataView, titleView)
                : new DislikedQuoteResetListener((DislikedQuotesActivity) activity, adapter, position, listView, noDataView, titleView);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.DialogHeader);
        // Kinds 0 and 1 are questions and kinds 2 and 3 are quotes, so kind < 2 picks the question
        // text.
        builder.setMessage(kind < 2 ? R.string.DialogContentLoveQuestion : R.string.DialogContentLoveQuote);
        builder.setPositiveButton(android.R.string.ok, resetListener);
        // Cancel has no listener, so it only dismisses the dialog and nothing changes.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
