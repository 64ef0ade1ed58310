/*
 * Exercises the question screens under Robolectric against an AppDatabase built on the test
 * application. The helpers read rows back by exact text, or force a status by writing its ordinal
 * straight into the "questions" table. Each test builds one activity, taps buttons or list rows,
 * and confirms dialogs through ScreenSteps. It then checks stored statuses and sources, list
 * counts, view visibility and the intents started. The tests that submit a question start
 * BackendStandIn, poll it for the upload and stop it in a finally block.
 */
package com.torverex.lovelydays.draroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torverex.lovelydays.ScreenSteps.confirmLatestDialog;
import static com.torverex.lovelydays.ScreenSteps.idle;
import static com.torverex.lovelydays.ScreenSteps.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.data.AppDatabase;
import app.questions.QuestionSource;
import app.questions.QuestionStatus;
import backend.BackendStandIn;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.dislikedquestions.DislikedQuestionsActivity;
import com.torverex.lovelydays.draroro.likedquestions.LikedQuestionsActivity;
import com.torverex.lovelydays.draroro.myquestions.MyQuestionsActivity;
import com.torverex.lovelydays.draroro.newquestion.NewQuestionActivity;
import com.torverex.lovelydays.draroro.options.OptionsActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import question.Question;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The question screens' jobs. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The screens are expected to use this same preferences file, so tests can seed "language" and
     * "userId" here and read the option ticks back.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    private final AppDatabase db = new AppDatabase(app, 0);

    /**
     * Scans every stored question for an exact text match and returns null when none matches,
     * which the tests use to prove a row was deleted.
     */
    private Question row(String text) {
        for (Question q : (ArrayList<Question>) db.getQuestions()) {
            if (q.questionText.equals(text)) return q;
        }
        return null;
    }

    /**
     * Bypasses the screens and writes status.ordinal() into questionStatus on every row with
     * exactly this text. It therefore relies on the database storing statuses by enum order.
     */
    private void setStatus(String text, QuestionStatus status) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("questionStatus", status.ordinal());
        db.getWritableDatabase().update("questions", values, "questionText = ?", new String[]{text});
    }

    @Test
    public void deckPutsOwnQuestionsFirstAndLeavesDislikesOut() {
        // Every bundled question goes in as INTERNAL and one own question as EXTERNAL, so the deck
        // has both sources to order.
        for (String text : app.getResources().getStringArray(R.array.DraroRo)) {
            db.insertQuestion(text, QuestionSource.INTERNAL);
        }
        db.insertQuestion("Mine?", QuestionSource.EXTERNAL);
        // The bundled question at index 2 is marked disliked so the test can check that it never
        // reaches the deck.
        String disliked = app.getResources().getStringArray(R.array.DraroRo)[2];
        setStatus(disliked, QuestionStatus.DISLIKED);

        QuestionsActivity deck = Robolectric.buildActivity(QuestionsActivity.class).setup().get();

        // Five cards must remain once the disliked question is left out, with "Mine?" first
        // because own questions lead. The adapter must hold the same count as the array.
        assertEquals(5, deck.questions.length);
        assertEquals("Mine?", deck.questions[0].text);
        for (items.QuestionItem item : deck.questions) {
            assertFalse(item.text.equals(disliked));
        }
        assertEquals(5, deck.cardAdapter.getItemCount());
    }

    @Test
    public void likeSkipRewindAndShareActOnTheTopCard() {
        // Nothing is seeded here, so this test relies on the activity filling an empty database
        // before the deck is read.
        QuestionsActivity deck = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        String first = deck.questions[0].text;
        String second = deck.questions[1].text;

        deck.findViewById(R.id.like_button).performClick();
        // Idling after each click lets the swipe and its callback finish before the next action.
        idle();
        deck.findViewById(R.id.skip_button).performClick();
        idle();
        assertEquals(QuestionStatus.LIKED, row(first).status);
        assertEquals(QuestionStatus.DISLIKED, row(second).status);
        // A like and a skip each advance the top card, so the top position goes from 0 to 2.
        assertEquals(2, deck.getCardStackLayoutManager().getTopPosition());

        deck.findViewById(R.id.rewind_button).performClick();
        idle();
        // Rewind undoes only the last swipe: the skipped second question returns to NOT_SEEN and
        // the top position drops back to 1.
        assertEquals(QuestionStatus.NOT_SEEN, row(second).status);
        assertEquals(1, deck.getCardStackLayoutManager().getTopPosition());

        deck.findViewById(R.id.shareButton).performClick();
        // Share starts a chooser, and the real send intent rides inside it as EXTRA_INTENT. Its
        // text must be the card now on top, the rewound second question.
        Intent chooser = shadowOf(deck).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(second, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void afterTheLastCardADialogOffersToStartAgain() {
        QuestionsActivity deck = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        // Buttons like every card but the last, whose index this is.
        int last = deck.questions.length - 1;
        for (int i = 0; i < last; i++) {
            deck.findViewById(R.id.like_button).performClick();
            idle();
        }
        // The last card is swiped by hand (rightward, as the like button left it), so only
        // onCardSwiped can store its status.
        deck.getCardStackView().swipe();
        idle();
        assertEquals(QuestionStatus.LIKED, row(deck.questions[last].text).status);
        // Finishing the deck must show a dialog; confirming it is expected to start
        // QuestionsActivity again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmLatestDialog();
        assertEquals(QuestionsActivity.class.getName(),
                shadowOf(deck).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "tr")
    public void aChangedLanguageRefillsTheDeckFromTheBundledQuestions() {
        // The stored "en" differs from the "tr" qualifier the test runs under, so the activity
        // sees a changed language.
        prefs.edit().putString("language", "en").commit();
        db.insertQuestion("Mine?", QuestionSource.EXTERNAL);

        QuestionsActivity deck = Robolectric.buildActivity(QuestionsActivity.class).setup().get();

        // The changed language must be saved, every row replaced by the bundled set (the own
        // "Mine?" included), and the deck built from all of them.
        assertEquals("tr", prefs.getString("language", ""));
        List<Question> rows = db.getQuestions();
        assertEquals(app.getResources().getStringArray(R.array.DraroRo).length, rows.size());
        assertEquals(null, row("Mine?"));
        assertEquals(rows.size(), deck.questions.length);
    }

    @Test
    public void likedListSetsATappedQuestionBackToNotSeen() {
        db.insertQuestion("Liked?", QuestionSource.INTERNAL);
        // The single row is marked LIKED so the liked list shows exactly one entry.
        setStatus("Liked?", QuestionStatus.LIKED);
        LikedQuestionsActivity liked = Robolectric.buildActivity(LikedQuestionsActivity.class).setup().get();
        ListView list = liked.findViewById(R.id.liked_questions_listview);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the only row and confirming sets it to NOT_SEEN. That empties the list, so the
        // no-data label shows and the list hides.
        tapRow(list, 0);
        confirmLatestDialog();

        assertEquals(QuestionStatus.NOT_SEEN, row("Liked?").status);
        assertEquals(View.VISIBLE, liked.findViewById(R.id.likedNoData).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void dislikedListSetsATappedQuestionBackToNotSeen() {
        db.insertQuestion("Disliked?", QuestionSource.INTERNAL);
        // Two disliked rows are stored so one remains after the tap, keeping the no-data label
        // hidden.
        db.insertQuestion("Also disliked?", QuestionSource.INTERNAL);
        setStatus("Disliked?", QuestionStatus.DISLIKED);
        setStatus("Also disliked?", QuestionStatus.DISLIKED);
        DislikedQuestionsActivity disliked = Robolectric.buildActivity(DislikedQuestionsActivity.class).setup().get();
        ListView list = disliked.findViewById(R.id.disliked_questions_listview);

        tapRow(list, 0);
        confirmLatestDialog();

        assertEquals(QuestionStatus.NOT_SEEN, row("Disliked?").status);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, disliked.findViewById(R.id.dislikedNoData).getVisibility());
    }

    @Test
    public void aNewQuestionIsSavedAsOwnSentAndListedUnderMyQuestions() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            // The backend knows user "u1" and the preferences hold the same id, so the submitting
            // screen has a known user to send under.
            backend.users.put("u1", new org.json.JSONObject().put("userId", "u1"));
            prefs.edit().putString("userId", "u1").commit();
            NewQuestionActivity screen = Robolectric.buildActivity(NewQuestionActivity.class).setup().get();
            TextView text = screen.findViewById(R.id.new_question_text);
            text.setText("Will you dance?");
            screen.findViewById(R.id.submit_button).performClick();
            // Once confirmed, the question must be stored locally as EXTERNAL, the field cleared
            // and My Questions opened.
            confirmLatestDialog();

            assertEquals(QuestionSource.EXTERNAL, row("Will you dance?").source);
            assertEquals("", text.getText().toString());
            assertEquals(MyQuestionsActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // The upload arrives off the test thread. The loop waits at most 500 rounds of 10 ms
            // (about 5 seconds), idling the main looper each round, and stops as soon as the
            // backend holds a question.
            for (int i = 0; i < 500 && backend.questions.isEmpty(); i++) {
                Thread.sleep(10);
                idle();
            }
            assertEquals("Will you dance?", backend.questions.get(0).getString("text"));
        } finally {
            // The backend is stopped even when an assertion fails, so the next test can start its
            // own.
            backend.stop();
        }
    }

    @Test
    public void myQuestionsDeletesATappedQuestion() {
        db.insertQuestion("Mine?", QuestionSource.EXTERNAL);
        MyQuestionsActivity mine = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.my_questions_listview);

        // Tapping the only own question and confirming deletes the row and leaves the list adapter
        // empty.
        tapRow(list, 0);
        confirmLatestDialog();

        assertEquals(null, row("Mine?"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void optionsSaveTheTicksAndResetKeepsOwnQuestions() {
        db.insertQuestion("Mine?", QuestionSource.EXTERNAL);
        db.insertQuestion("Old bundled?", QuestionSource.INTERNAL);
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        ListView ticks = options.findViewById(R.id.optionsListView1);
        tapRow(ticks, 0);
        // The first tick row defaults to on, so reading with a default of true shows the tap
        // stored false.
        assertFalse(prefs.getBoolean("BringMyQuestionsFirst", true));

        // The second reset row, once confirmed, must keep own questions and drop old bundled ones.
        // It refills the bundled set, giving 1 + bundled rows, and removes the saved tick.
        tapRow(options.findViewById(R.id.optionsListView2), 1);
        confirmLatestDialog();

        assertTrue(row("Mine?") != null);
        assertEquals(null, row("Old bundled?"));
        assertEquals(1 + app.getResources().getStringArray(R.array.DraroRo).length, db.getQuestions().size());
        assertFalse(prefs.contains("BringMyQuestionsFirst"));
    }
}
