/*
 * Works from the position captured when the row was tapped. The adapter drops the quote first and
 * is reattached to the list. Then the quotes row with that id gets status 0 (NOT_SEEN), its text
 * is written back, and the list redraws. When no quotes are left, the list, its title and the
 * title strip are hidden and the no-data view is shown.
 */
package app.quotes.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.draroro.lists.QuestionListAdapter;
import app.quotes.QuoteStatus;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.lovequotes.dislikedquotes.DislikedQuotesActivity;

import java.util.List;

import quote.Quote;

/**
 * OK of the disliked quotes' confirm dialog, the twin of QuoteDialogClickListener's removal: the
 * quote becomes not seen again and leaves the list; the empty state shows once none is left.
 */
public final class DislikedQuoteResetListener implements DialogInterface.OnClickListener {
    public final DislikedQuotesActivity activity;
    public final QuestionListAdapter adapter;
    public final int position;
    public final ListView listView;
    public final TextView noDataView;
    public final TextView titleView;

    public DislikedQuoteResetListener(DislikedQuotesActivity activity, QuestionListAdapter adapter, int position,
                                      ListView listView, TextView noDataView, TextView titleView) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
        this.noDataView = noDataView;
        this.titleView = titleView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The quote is read before removal, because afterwards position may point at a different
        // row.
        final Quote quote = (Quote) adapter.getItem(position);
        final List<Object> quotes = adapter.removeQuoteById(quote.quoteId);
        listView.setAdapter(adapter);
        final ContentValues values = new ContentValues();
        values.put("quoteText", quote.quoteText);
        values.put("quoteStatus", QuoteStatus.NOT_SEEN.ordinal());
        // The row is matched by quote id, not by text, so the update touches that row only.
        activity.database.getWritableDatabase().update("quotes", values, "id = ?", new String[]{String.valueOf(quote.quoteId)});
        adapter.notifyDataSetChanged();
        // A null result from removeQuoteById counts the same as an empty list.
        if (quotes == null || quotes.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.title_horizontal_view).setVisibility(View.INVISIBLE);
        }
    }
}
