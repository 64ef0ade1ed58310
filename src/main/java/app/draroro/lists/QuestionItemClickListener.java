package app.draroro.lists;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.dislikedquestions.DislikedQuestionsActivity;
import com.torverex.lovelydays.draroro.likedquestions.LikedQuestionsActivity;

/**
 * A tap on a row of the liked (kind 1) or disliked (kind 0) questions asks whether to show the
 * question again; OK hands the row to QuestionResetListener.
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
        QuestionResetListener resetListener = kind == 1
                ? new QuestionResetListener(adapter, position, listView, (LikedQuestionsActivity) activity, noDataView, titleView)
                : new QuestionResetListener(adapter, position, (DislikedQuestionsActivity) activity, listView, noDataView, titleView);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.DialogHeader);
        builder.setMessage(R.string.DialogContentLoveQuestion);
        builder.setPositiveButton(android.R.string.ok, resetListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
