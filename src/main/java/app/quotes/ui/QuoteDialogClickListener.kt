/*
 * Removes a quote from the liked-quotes list, either directly or after a confirmation dialog. In
 * mode 0, onClick builds an AlertDialog whose OK button carries a new mode 1 listener for the same
 * adapter, position and views. In mode 1, onClick takes the quote at position from the adapter,
 * removes it by id and rebinds the list. It then writes the quote back to the quotes table as
 * NOT_SEEN and hides the list views once nothing remains.
 */
package app.quotes.ui

import android.content.ContentValues
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.draroro.lists.QuestionListAdapter
import app.ui.NoOpDialogListener
import app.quotes.QuoteStatus
import quote.Quote
import androidx.appcompat.app.AlertDialog
import com.torverex.lovelydays.R
import com.torverex.lovelydays.lovequotes.likedquotes.LikedQuotesActivity

// Mode 0 asks for confirmation; any other mode removes the quote from the liked list.
class QuoteDialogClickListener private constructor(
    private val mode: Int,
    private val activity: LikedQuotesActivity,
    private val adapter: QuestionListAdapter,
    private val position: Int,
    private val listView: ListView,
    private val noDataView: TextView,
    private val titleView: TextView
) : DialogInterface.OnClickListener {

    /**
     * Activity-first parameter order gives mode 0, the confirmation step.
     */
    constructor(
        activity: LikedQuotesActivity,
        adapter: QuestionListAdapter,
        position: Int,
        listView: ListView,
        noDataView: TextView,
        titleView: TextView
    ) : this(0, activity, adapter, position, listView, noDataView, titleView)

    /**
     * Adapter-first parameter order gives mode 1, the removal step; only the order of the
     * parameters tells the two constructors apart.
     */
    constructor(
        adapter: QuestionListAdapter,
        position: Int,
        listView: ListView,
        activity: LikedQuotesActivity,
        noDataView: TextView,
        titleView: TextView
    ) : this(1, activity, adapter, position, listView, noDataView, titleView)

    override fun onClick(dialog: DialogInterface, which: Int): Unit = run {
        if (mode != 0) {
            // A one-element array that serves as the selection argument for the "id = ?"
            // placeholder below.
            val quoteId = arrayOfNulls<String>(1)
            // position must still index an item here; the cast throws if that item is not
            // a Quote.
            val quote = adapter.getItem(this.position) as Quote

            val quotes = adapter.removeQuoteById(quote.quoteId.toLong())
            listView.setAdapter(adapter)

            val quoteText = quote.quoteText

            val quoteStatus = QuoteStatus.NOT_SEEN

            val database = activity.database.writableDatabase


            val values = ContentValues()
            values.put("quoteText", quoteText)
            // The status is stored as its enum ordinal, so reordering the constants of QuoteStatus
            // would change what existing rows mean.
            values.put("quoteStatus", quoteStatus.ordinal)

            quoteId[0] = quote.quoteId.toString()
            database.update("quotes", values, "id = ?", quoteId)

            adapter.notifyDataSetChanged()

            // A null or empty result means no liked quotes remain: show the empty-list text and
            // hide the list, the title and the title divider.
            if (quotes == null || quotes.isEmpty()) {
                noDataView.visibility = View.VISIBLE
                listView.visibility = View.INVISIBLE
                titleView.visibility = View.INVISIBLE
                // The !! throws if the activity's layout has no view with this id.
                activity.findViewById<View>(R.id.title_horizontal_view)!!.visibility = View.INVISIBLE
            }
        } else {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.DialogHeader)
            builder.setMessage(R.string.DialogContentLoveQuote)
            // OK hands off to a mode 1 listener for the same position, so the removal happens only
            // after the user confirms.
            builder.setPositiveButton(
                android.R.string.ok,
                QuoteDialogClickListener(
                    adapter,
                    this.position,
                    listView,
                    activity,
                    noDataView,
                    titleView
                )
            )
            builder.setNegativeButton(android.R.string.cancel, NoOpDialogListener(7))
            builder.show()
        }
    }
}
