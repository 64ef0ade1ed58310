/*
 * Backs a ListView that shows either questions or quotes, with the row layout, item type and
 * view-type scheme chosen by the kind fixed at construction. A caller must fill the list with
 * setQuestions or setQuotes before the ListView reads it, because every read goes through items
 * with a non-null assertion. The removal methods replace items with a filtered list and return it,
 * so the caller can test whether anything is left. For the liked and disliked kinds each position
 * is its own view type, which lets getView bind text only when a row is first inflated. The user's
 * own questions and quotes share one type and rebind text on every call.
 */
package app.draroro.lists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torverex.lovelydays.R
import question.Question
import quote.Quote

/**
 * kind drives every when below; any value outside the five constants falls to the else branches.
 */
class QuestionListAdapter(context: Context?, val kind: Int) : BaseAdapter() {
    /**
     * Resolved once at construction; a null context yields null, which the cast to the non-null
     * LayoutInflater type rejects with an exception, so a context is required.
     */
    val inflater: LayoutInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds the caller's list itself until a removal replaces it with a new filtered list; it
     * stays null until a setter runs.
     */
    var items: List<Any>? = null

    // Any other kind shows the user's own quotes.
    companion object {
        const val DISLIKED_QUESTIONS_ADAPTER = 0
        const val LIKED_QUESTIONS_ADAPTER = 1
        const val MY_QUESTIONS_ADAPTER = 2
        const val DISLIKED_QUOTES_ADAPTER = 3
        const val LIKED_QUOTES_ADAPTER = 4
    }

    /**
     * Keeps every item whose questionId differs from id and returns the new list, or null if no
     * list was set. Items are cast to Question whatever the kind, and id is narrowed with toInt,
     * so only its low 32 bits are compared. For example, id 7 drops every item with questionId 7,
     * duplicates included, and leaves the rest in their order.
     */
    fun removeById(id: Long): List<Any>? {
        when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                items =
                        items?.filter {
                            (it as Question).questionId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }

            LIKED_QUESTIONS_ADAPTER -> {
                items =
                        items?.filter {
                            (it as Question).questionId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }

            else -> {
                items =
                        items?.filter {
                            (it as Question).questionId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }
        }
    }

    /**
     * Same filtering as removeById, keyed on quoteId, with every item cast to Quote.
     */
    fun removeQuoteById(id: Long): List<Any>? {
        when (kind) {
            DISLIKED_QUOTES_ADAPTER -> {
                items =
                        items?.filter {
                            (it as Quote).quoteId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }

            LIKED_QUOTES_ADAPTER -> {
                items =
                        items?.filter {
                            (it as Quote).quoteId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }

            else -> {
                items =
                        items?.filter {
                            (it as Quote).quoteId != id.toInt()
                        }

                notifyDataSetChanged()
                return items
            }
        }
    }

    /**
     * Stores the given list as items. Element types are erased, so the cast checks only that the
     * list is an ArrayList or null; an item of another class fails later, at the Question casts in
     * getView or removeById. Passing null makes the next getCount throw.
     */
    @Suppress("unchecked_cast")
    fun setQuestions(questions: List<*>?) {
        when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                (questions as ArrayList<Question>?).also { items = it }
            }
            LIKED_QUESTIONS_ADAPTER -> {
                (questions as ArrayList<Question>?).also { items = it }
            }
            else -> {
                (questions as ArrayList<Question>?).also { items = it }
            }
        }
    }

    /**
     * Quote counterpart of setQuestions, with the same cast rules.
     */
    @Suppress("unchecked_cast")
    fun setQuotes(quotes: List<*>?) {
        when (kind) {
            DISLIKED_QUOTES_ADAPTER -> {
                (quotes as ArrayList<Quote>?).also { items = it }
            }
            LIKED_QUOTES_ADAPTER -> {
                (quotes as ArrayList<Quote>?).also { items = it }
            }
            else -> {
                (quotes as ArrayList<Quote>?).also { items = it }
            }
        }
    }

    /**
     * Every kind returns the size of items; items!! throws if no setter has run.
     */
    override fun getCount(): Int {
        return when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                items!!.size
            }

            LIKED_QUESTIONS_ADAPTER -> {
                items!!.size
            }

            DISLIKED_QUOTES_ADAPTER -> {
                items!!.size
            }

            LIKED_QUOTES_ADAPTER -> {
                items!!.size
            }

            MY_QUESTIONS_ADAPTER -> {
                items!!.size
            }
            else -> {
                items!!.size
            }
        }
    }

    /**
     * Positions outside 0 until count throw from the list access.
     */
    override fun getItem(position: Int): Any {
        return when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                items!![position]
            }

            LIKED_QUESTIONS_ADAPTER -> {
                items!![position]
            }

            DISLIKED_QUOTES_ADAPTER -> {
                items!![position]
            }

            LIKED_QUOTES_ADAPTER -> {
                items!![position]
            }

            MY_QUESTIONS_ADAPTER -> {
                items!![position]
            }
            else -> items!![position]
        }
    }

    /**
     * The id is the row position, not the question or quote id, so a caller that needs the stored
     * id reads it from getItem, as QuestionResetListener does.
     */
    override fun getItemId(position: Int): Long {
        return when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                position.toLong()
            }

            LIKED_QUESTIONS_ADAPTER -> {
                position.toLong()
            }

            DISLIKED_QUOTES_ADAPTER -> {
                position.toLong()
            }

            LIKED_QUOTES_ADAPTER -> {
                position.toLong()
            }

            MY_QUESTIONS_ADAPTER -> {
                position.toLong()
            }
            else -> position.toLong()
        }
    }

    /**
     * For the liked and disliked kinds each row's type equals its position, so three rows get
     * types 0, 1 and 2. The user's own lists fall back to the base type, one type shared by all
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                position
            }

            LIKED_QUESTIONS_ADAPTER -> {
                position
            }

            DISLIKED_QUOTES_ADAPTER -> {
                position
            }

            LIKED_QUOTES_ADAPTER -> {
                position
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Must cover the type range above, which is positions 0 until count. The ListView reads this
     * when the adapter is set, so the adapter is set again after each removal. It is at least 1,
     * because a ListView refuses an adapter with no view type once the last row is removed.
     */
    override fun getViewTypeCount(): Int {
        return when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                maxOf(count, 1)
            }

            LIKED_QUESTIONS_ADAPTER -> {
                maxOf(count, 1)
            }

            DISLIKED_QUOTES_ADAPTER -> {
                maxOf(count, 1)
            }

            LIKED_QUOTES_ADAPTER -> {
                maxOf(count, 1)
            }
            else -> {
                super.getViewTypeCount()
            }
        }
    }

    /**
     * Each kind inflates its own layout when no convertView is given. For the liked and disliked
     * kinds text is bound only right after inflation, because a recycled view comes back only for
     * its own view type, which equals the position it was built for.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View? {
        when (kind) {
            DISLIKED_QUESTIONS_ADAPTER -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.liked_questions_list_item, viewGroup, false)

                    val listItemText = view.findViewById<TextView>(R.id.liked_questions_list_item_textview)!!
                    // position indexes items directly, so for this kind items must hold Question
                    // objects or the cast throws.
                    listItemText.text = (items!![position] as Question).questionText
                }
                return view
            }

            LIKED_QUESTIONS_ADAPTER -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.liked_questions_list_item, viewGroup, false)

                    val listItemText = view.findViewById<TextView>(R.id.liked_questions_list_item_textview)!!
                    listItemText.text = (items!![position] as Question).questionText
                }
                return view
            }

            MY_QUESTIONS_ADAPTER -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.my_questions_list_item, viewGroup, false)
                }
                // Set on every call: these rows share one view type, so a recycled row shows
                // another item until its text is replaced.
                val listItemText = view.findViewById<TextView>(R.id.my_questions_list_item_textview)!!
                listItemText.text = (items!![position] as Question).questionText
                return view
            }

            DISLIKED_QUOTES_ADAPTER -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.liked_quotes_list_item, viewGroup, false)

                    val listItemText = view.findViewById<TextView>(R.id.liked_quote_list_item_textview)!!
                    listItemText.text = (items!![position] as Quote).quoteText
                }
                return view
            }

            LIKED_QUOTES_ADAPTER -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.liked_quotes_list_item, viewGroup, false)

                    val listItemText = view.findViewById<TextView>(R.id.liked_quote_list_item_textview)!!
                    listItemText.text = (items!![position] as Quote).quoteText
                }
                return view
            }

            else -> {
                var view = convertView
                if (view == null) {
                    view = inflater.inflate(R.layout.my_quotes_list_item, viewGroup, false)
                }
                // Set on every call: these rows share one view type, so a recycled row shows
                // another item until its text is replaced.
                val listItemText = view.findViewById<TextView>(R.id.my_quotes_list_item_textview)!!
                listItemText.text = (items!![position] as Quote).quoteText
                return view
            }
        }
    }
}
