/*
 * Responds to a dialog click by resetting one question shown in a liked or disliked list. The
 * constructor that runs fixes mode, and onClick casts the activity back to that same type, so a
 * listener built for one screen serves only that screen. On click it reads the question at the
 * stored position and removes it through the adapter. It then writes a NOT_SEEN status for that
 * question's id to the questions table and refreshes the list. When no items remain, the empty
 * view replaces the list, footer and title.
 */
package app.draroro.lists

import android.content.ContentValues
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.torverex.lovelydays.R
import com.torverex.lovelydays.draroro.BaseActivity
import com.torverex.lovelydays.draroro.dislikedquestions.DislikedQuestionsActivity
import com.torverex.lovelydays.draroro.likedquestions.LikedQuestionsActivity
import app.questions.QuestionStatus
import question.Question

class QuestionResetListener : DialogInterface.OnClickListener {
    val adapter: QuestionListAdapter
    /**
     * Row index captured when the listener is built; onClick reads the item there, so the list
     * must not change between building and clicking.
     */
    val position: Int
    val activity: BaseActivity
    val listView: ListView
    /**
     * Set only by the constructors, to MODE_FOR_LIKED or MODE_FOR_DISLIKED; it picks the branch in
     * onClick.
     */
    val mode: Int
    val emptyView: TextView
    val footerView: TextView

    companion object {
        private const val MODE_FOR_DISLIKED = 0
        private const val MODE_FOR_LIKED = 1
    }

    constructor(adapter: QuestionListAdapter,
                position: Int,
                listView: ListView,
                activity: LikedQuestionsActivity,
                emptyView: TextView,
                footerView: TextView) {
        mode = MODE_FOR_LIKED

        this.adapter = adapter
        this.position = position
        this.listView = listView
        this.activity = activity
        this.emptyView = emptyView
        this.footerView = footerView
    }

    constructor(adapter: QuestionListAdapter,
                position: Int,
                activity: DislikedQuestionsActivity,
                listView: ListView,
                emptyView: TextView,
                footerView: TextView) {
        this.adapter = adapter
        this.position = position
        this.activity = activity
        this.listView = listView
        mode = MODE_FOR_DISLIKED
        this.emptyView = emptyView
        this.footerView = footerView
    }

    // Marks the question as not seen again, drops it from the list and shows the empty view once nothing is left.
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when(mode) {
            MODE_FOR_LIKED -> {
                val likedQuestionsActivity = (activity as LikedQuestionsActivity)

                // Read before removal, since removal shifts later rows up and position would then
                // point at the next item.
                val question = adapter.getItem(position) as Question
                val items = adapter.removeById(question.questionId.toLong())
                listView.adapter = adapter

                // The column stores the enum ordinal, so its numbers depend on the declaration
                // order of QuestionStatus.
                val newStatus = QuestionStatus.NOT_SEEN
                val questionText = question.questionText

                val writableDatabase = likedQuestionsActivity.database.writableDatabase
                val contentValues = ContentValues()

                contentValues.put("questionText", questionText)
                contentValues.put("questionStatus", newStatus.ordinal)

                // The id is bound as a selection argument. Every row whose id matches is updated,
                // and if no row matches, nothing changes and no error is raised.
                writableDatabase.update(
                    "questions",
                    contentValues,
                    "id = ?", arrayOf(question.questionId.toString()))

                adapter.notifyDataSetChanged()

                // items is the list returned by removeById, so a null result counts as empty too.
                if (items.isNullOrEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    listView.visibility = View.INVISIBLE
                    footerView.visibility = View.INVISIBLE
                    // The title view is looked up in the activity's layout and asserted non-null,
                    // so that layout must contain title_horizontal_view.
                    likedQuestionsActivity.findViewById<View>(R.id.title_horizontal_view)!!.visibility =
                        View.INVISIBLE
                }
            }

            // Same steps as the liked branch, except that the adapter is reattached after the
            // database write rather than straight after removal.
            MODE_FOR_DISLIKED -> {
                val dislikedQuestionsActivity = (activity as DislikedQuestionsActivity)

                val question = adapter.getItem(position) as Question
                val items = adapter.removeById(question.questionId.toLong())

                val newStatus = QuestionStatus.NOT_SEEN
                val questionText = question.questionText

                val writableDatabase = dislikedQuestionsActivity.database.writableDatabase
                val contentValues = ContentValues()

                contentValues.put("questionText", questionText)
                contentValues.put("questionStatus", newStatus.ordinal)

                writableDatabase.update(
                    "questions",
                    contentValues,
                    "id = ?", arrayOf(question.questionId.toString()))

                adapter.notifyDataSetChanged()
                listView.adapter = adapter

                if (items.isNullOrEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    listView.visibility = View.INVISIBLE
                    footerView.visibility = View.INVISIBLE
                    dislikedQuestionsActivity.findViewById<View>(R.id.title_horizontal_view)!!.visibility =
                            View.INVISIBLE
                }
            }
        }
    }
}
