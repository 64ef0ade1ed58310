package app.questions;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import app.questions.QuestionStatus;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

/**
 * One listener class serves several buttons. Action 0 toggles the drawer, 1 shares, 2 dislikes, 3
 * rewinds, and any other value likes.
 */
public final class QuestionsClickListener implements View.OnClickListener {
    public final int action;
    public final QuestionsActivity activity;

    public QuestionsClickListener(QuestionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Toggles the navigation drawer
                if (((DrawerLayout) activity.drawerLayout.getValue()).isDrawerOpen(GravityCompat.START)) {
                    ((DrawerLayout) activity.drawerLayout.getValue()).closeDrawers();
                    return;
                } else {
                    ((DrawerLayout) activity.drawerLayout.getValue()).openDrawer(GravityCompat.START);
                    return;
                }
            case 1:
                // Shares the text of the top question
                CardStackLayoutManager cardStackLayoutManager = activity.getCardStackLayoutManager();
                // The top position is used directly into questions. Once it reaches
                // questions.length there is no question left and the array read below would throw,
                // so the click is ignored.
                if (cardStackLayoutManager.getTopPosition() >= activity.questions.length) {
                    return;
                }
                String questionText = activity.questions[cardStackLayoutManager.getTopPosition()].text;
                // This is a plain-text send intent wrapped in a chooser, so the user picks the
                // target app on every share.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Love Questions");
                intent.putExtra("android.intent.extra.TEXT", questionText);
                activity.startActivity(Intent.createChooser(intent, "share via"));
                return;
            case 2:
                // Marks the top question as disliked and swipes it to the left
                if (activity.getCardStackLayoutManager().getTopPosition() < activity.questions.length) {
                    activity.updateQuestionStatus(activity.getCardStackLayoutManager().getTopPosition(), QuestionStatus.DISLIKED);
                    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                    // This swipes Left with an accelerating curve. The like case below differs
                    // only in direction and status.
                    SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting(Direction.Left, 500, accelerateInterpolator);
                    CardStackLayoutManager cardStackLayoutManager2 = activity.getCardStackLayoutManager();
                    // The swipe setting is set before swipe() is called. The like case sets it with
                    // a rightward setting, so each click overwrites the previous click's setting.
                    cardStackLayoutManager2.setSwipeAnimationSetting(swipeAnimationSetting);
                    activity.getCardStackView().swipe();
                    return;
                }
                return;
            case 3:
                // Resets the last swiped question to not seen and rewinds to it
                if (activity.getCardStackLayoutManager().getTopPosition() > 0) {
                    activity.updateQuestionStatus(activity.getCardStackLayoutManager().getTopPosition() - 1, QuestionStatus.NOT_SEEN);
                    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                    // The rewind setting uses Bottom with a decelerating curve and is stored as the
                    // rewind setting, so the swipe setting stays untouched.
                    RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting(Direction.Bottom, 500, decelerateInterpolator);
                    CardStackLayoutManager cardStackLayoutManager3 = activity.getCardStackLayoutManager();
                    cardStackLayoutManager3.setRewindAnimationSetting(rewindAnimationSetting);
                    RecyclerView cardStackView = activity.getCardStackView();
                    if (cardStackView.getLayoutManager() instanceof CardStackLayoutManager) {
                        // The target is one before the top position; for example, 4 gives 3.
                        int previousPosition = ((CardStackLayoutManager) cardStackView.getLayoutManager()).getTopPosition() - 1;
                        // While layout is suppressed nothing is scrolled, and the click has no effect beyond
                        // the status change above.
                        if (!cardStackView.isLayoutSuppressed()) {
                            RecyclerView.LayoutManager layoutManager = cardStackView.getLayoutManager();
                            // Without a layout manager the scroll cannot run, so the error is
                            // logged and the status change above is kept.
                            if (layoutManager == null) {
                                Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                                return;
                            } else {
                                layoutManager.smoothScrollToPosition(cardStackView, null, previousPosition);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Marks the top question as liked and swipes it to the right
                if (activity.getCardStackLayoutManager().getTopPosition() < activity.questions.length) {
                    activity.updateQuestionStatus(activity.getCardStackLayoutManager().getTopPosition(), QuestionStatus.LIKED);
                    AccelerateInterpolator accelerateInterpolator2 = new AccelerateInterpolator();
                    SwipeAnimationSetting swipeAnimationSetting3 = new SwipeAnimationSetting(Direction.Right, 500, accelerateInterpolator2);
                    CardStackLayoutManager cardStackLayoutManager4 = activity.getCardStackLayoutManager();
                    cardStackLayoutManager4.setSwipeAnimationSetting(swipeAnimationSetting3);
                    activity.getCardStackView().swipe();
                    return;
                }
                return;
        }
    }
}
