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
    private val context: LikedQuotesActivity,
    private val questionAdapter: QuestionListAdapter,
    private val expandedQuestion: Int,
    private val questionView: ListView,
    private val textViewQuestionList: TextView,
    private val textViewDescriptionList: TextView
) : DialogInterface.OnClickListener {

    constructor(
        context: LikedQuotesActivity,
        questionAdapter: QuestionListAdapter,
        expandedQuestion: Int,
        questionView: ListView,
        textViewQuestionList: TextView,
        textViewDescriptionList: TextView
    ) : this(0, context, questionAdapter, expandedQuestion, questionView, textViewQuestionList, textViewDescriptionList)

    /**
     * Same parameter types as above in another order; this order selects mode 1, removal.
     */
    constructor(
        questionAdapter: QuestionListAdapter,
        expandedQuestion: Int,
        questionView: ListView,
        context: LikedQuotesActivity,
        textViewQuestionList: TextView,
        textViewDescriptionList: TextView
    ) : this(1, context, questionAdapter, expandedQuestion, questionView, textViewQuestionList, textViewDescriptionList)

    override fun onClick(dialog: DialogInterface, which: Int): Unit = run {
        if (mode != 0) {
            val quoteId = arrayOfNulls<String>(1)
            // expandedQuestion must still index an item here; the cast throws if that item is not
            // a Quote.
            val q = questionAdapter.getItem(this.expandedQuestion) as Quote

            val questions = questionAdapter.removeQuoteById(q.quoteId.toLong())
            questionView.setAdapter(questionAdapter)

            val newQuestionText = q.quoteText

            val quoteStatus = QuoteStatus.NOT_SEEN

            val database = context.database.writableDatabase


            val cv = ContentValues()
            cv.put("quoteText", newQuestionText)
            // The ordinal is stored, so reordering QuoteStatus constants changes what saved rows
            // mean.
            cv.put("quoteStatus", quoteStatus.ordinal)

            // update expects text arguments, so the id is converted for the single ? placeholder.
            quoteId[0] = q.quoteId.toString()
            database.update("quotes", cv, "id = ?", quoteId)

            questionAdapter.notifyDataSetChanged()

            // A null or empty result means no liked quotes remain: show the empty-list text and
            // hide the list, description and title.
            if (questions == null || questions.isEmpty()) {
                textViewQuestionList.visibility = View.VISIBLE
                questionView.visibility = View.INVISIBLE
                textViewDescriptionList.visibility = View.INVISIBLE
                context.findViewById<View>(R.id.title_horizontal_view)!!.visibility = View.INVISIBLE
            }
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.DialogHeader)
            builder.setMessage(R.string.DialogContentLoveQuote)
            // OK builds a mode-1 listener over the same views, so confirming performs the removal.
            builder.setPositiveButton(
                android.R.string.ok,
                QuoteDialogClickListener(
                    questionAdapter,
                    this.expandedQuestion,
                    questionView,
                    context,
                    textViewQuestionList,
                    textViewDescriptionList
                )
            )
            builder.setNegativeButton(android.R.string.cancel, NoOpDialogListener(7))
            builder.show()
        }
    }
}
