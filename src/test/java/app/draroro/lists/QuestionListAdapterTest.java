/*
 * Checks QuestionListAdapter in two modes picked by a constructor constant: the liked-questions
 * list after its only question is removed, and row recycling in the my-questions list.
 */
package app.draroro.lists;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;
import com.torverex.lovelydays.R;
import question.Question;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aListViewTakesTheLikedAdapterBackOnceItsLastRowIsRemoved() {
        QuestionListAdapter adapter = new QuestionListAdapter(context, QuestionListAdapter.LIKED_QUESTIONS_ADAPTER);
        // Question 7 is the only row, so removing it by id empties the adapter.
        adapter.setQuestions(new ArrayList<>(Arrays.asList(new Question(7, "Liked?", QuestionStatus.LIKED, QuestionSource.INTERNAL))));
        ListView list = new ListView(context);
        list.setAdapter(adapter);

        adapter.removeById(7);
        // The same adapter must be accepted again after it has become empty, and the list then
        // reports no rows.
        list.setAdapter(adapter);

        assertEquals(0, list.getCount());
    }

    @Test
    public void aRecycledRowOfMyQuestionsShowsItsOwnQuestion() {
        QuestionListAdapter adapter = new QuestionListAdapter(context, QuestionListAdapter.MY_QUESTIONS_ADAPTER);
        adapter.setQuestions(new ArrayList<>(Arrays.asList(new Question(1, "First?", QuestionStatus.NOT_SEEN, QuestionSource.EXTERNAL),
                new Question(2, "Second?", QuestionStatus.NOT_SEEN, QuestionSource.EXTERNAL))));
        FrameLayout parent = new FrameLayout(context);
        // Building row 0 first gives a view to pass back as the recycled view.
        View row = adapter.getView(0, null, parent);

        // Reusing row 0's view for position 1 must rebind its text, so Second? replaces First?.
        View recycled = adapter.getView(1, row, parent);

        assertEquals("Second?", ((TextView) recycled.findViewById(R.id.my_questions_list_item_textview)).getText().toString());
    }
}
