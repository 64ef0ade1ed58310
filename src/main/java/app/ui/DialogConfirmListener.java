/*
 * Handles the positive button of confirmation dialogs, with the action code chosen at construction
 * deciding how target and host are cast and what happens. Action 0 renders the host window's decor
 * view into a bitmap, sets it as the system wallpaper and then shows the MainActivity controls
 * again. Action 1 stores the TextView's text as a question, and any other action stores it as a
 * quote. Both then send the text through a background ApiRequestTask or the activity's own post
 * method, clear the field and open the matching list screen.
 */
package app.ui;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.draroro.myquestions.MyQuestionsActivity;
import com.torverex.lovelydays.draroro.newquestion.NewQuestionActivity;
import com.torverex.lovelydays.lovequotes.myquotes.MyQuotesActivity;
import com.torverex.lovelydays.lovequotes.newquote.NewQuoteActivity;

import app.base.ActivityHolder;
import app.questions.QuestionSource;
import tasks.ApiRequestTask;
import strings.StringChecks;
import app.quotes.QuoteSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Action 0 expects a MainActivity target. Action 1 expects a TextView target with a
 * NewQuestionActivity host, and any other action expects a TextView target with a NewQuoteActivity
 * host. A mismatch throws ClassCastException in onClick.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final KeyEvent.Callback target;
    public final Activity host;

    public DialogConfirmListener(KeyEvent.Callback target, ActivityHolder host, int action) {
        this.action = action;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                final MainActivity activity = (MainActivity) target;
                // Capture the current screen and set it as the wallpaper
                final View view = host.getWindow().getDecorView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();

                // The bitmap takes the decor view's current width and height, so the view must
                // already be laid out; a zero size makes createBitmap throw.
                final Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

                view.draw(new Canvas(screenshot));

                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(host);
                try {
                    // A failed write is only logged. The finally block still calls
                    // setControlsVisible(0, true), which undoes the setControlsVisible(4, false)
                    // that MainNavigationListener calls before opening this dialog.
                    myWallpaperManager.setBitmap(screenshot);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    activity.setControlsVisible(0, true);
                }
                break;

            case 1:
                NewQuestionActivity newQuestionActivity = (NewQuestionActivity) host;
                final String messageText = ((TextView) target).getText().toString();
                // The local insert, tagged EXTERNAL, runs before either send path, whichever of
                // them is taken.
                newQuestionActivity.databaseHelper.insertQuestion(messageText, QuestionSource.EXTERNAL);
                String userId = newQuestionActivity.preferences.getString("userId", "");

                // A blank userId, which includes the "" default when none is stored, goes to an
                // ApiRequestTask on a new thread with request code 3. A non-blank one goes to
                // postQuestion.
                if (StringChecks.isBlank(userId)) {
                    AtomicInteger status = new AtomicInteger();
                    Runnable task = new ApiRequestTask(newQuestionActivity, status, userId, messageText, 3);
                    Thread taskThread = new Thread(task);
                    taskThread.start();
                } else if (userId != null) {
                    newQuestionActivity.postQuestion(messageText, userId);
                }

                ((TextView) target).setText("");
                Intent intent = new Intent(newQuestionActivity, MyQuestionsActivity.class);
                newQuestionActivity.startActivity(intent);
                break;

            default:
                NewQuoteActivity newQuoteActivity = (NewQuoteActivity) host;
                final String quoteText = ((TextView) target).getText().toString();
                newQuoteActivity.database.insertQuote(quoteText, QuoteSource.EXTERNAL);
                String userIdNew = newQuoteActivity.preferences.getString("userId", "");

                if (StringChecks.isBlank(userIdNew)) {
                    AtomicInteger status = new AtomicInteger();
                    // Same flow as action 1, with request code 4 and postQuote.
                    Runnable task = new ApiRequestTask(newQuoteActivity, status, userIdNew, quoteText, 4);
                    Thread taskThread = new Thread(task);
                    taskThread.start();
                } else if (userIdNew != null) {
                    newQuoteActivity.postQuote(quoteText, userIdNew);
                }

                ((TextView) target).setText("");
                Intent intent1 = new Intent(newQuoteActivity, MyQuotesActivity.class);
                newQuoteActivity.startActivity(intent1);
                break;
        }
    }
}
