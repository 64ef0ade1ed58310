package app.questions;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o0_2;

import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import questiondata.QuestionStatus;
import cardswipe.SwipeDirection;
import cardswipe.SwipeAnimationSetting;

/**
 * One listener class serves several buttons. Action 0 toggles the drawer, 1 shares, 2 dislikes, 3
 * rewinds, and any other value likes.
 */
public final class QuestionsClickListener implements View.OnClickListener {
    public final int action;
    public final QuestionsActivity activity;

    public QuestionsClickListener(QuestionsActivity questionsActivity, int action) {
        this.action = action;
        this.activity = questionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final QuestionsActivity questionsActivity = this.activity;
        switch (i) {
            case 0:
                // Toggles the navigation drawer
                if (((DrawerLayout) questionsActivity.drawerLayout$delegate.getValue()).n()) {
                    ((DrawerLayout) questionsActivity.drawerLayout$delegate.getValue()).e(false);
                    return;
                } else {
                    ((DrawerLayout) questionsActivity.drawerLayout$delegate.getValue()).s();
                    return;
                }
            case 1:
                // Shares the text of the top question
                CardStackLayoutManager cardStackLayoutManager = questionsActivity.getCardStackLayoutManager();
                // The index from s.f is used directly into questions. Once it reaches
                // questions.length there is no question left and the array read below would throw,
                // so the click is ignored.
                if (cardStackLayoutManager.s.f >= questionsActivity.questions.length) {
                    return;
                }
                String str = questionsActivity.questions[cardStackLayoutManager.s.f].text;
                // This is a plain-text send intent wrapped in a chooser, so the user picks the
                // target app on every share.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Love Questions");
                intent.putExtra("android.intent.extra.TEXT", str);
                questionsActivity.startActivity(Intent.createChooser(intent, "share via"));
                return;
            case 2:
                // Marks the top question as disliked and swipes it to the left
                if (questionsActivity.getCardStackLayoutManager().s.f < questionsActivity.questions.length) {
                    questionsActivity.updateQuestionStatus(questionsActivity.getCardStackLayoutManager().s.f, QuestionStatus.DISLIKED);
                    SwipeDirection defaultDirection = SwipeDirection.Left;
                    new AccelerateInterpolator();
                    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                    // This swipes Left with an accelerating curve. The like case below differs
                    // only in direction and status.
                    SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting(SwipeDirection.Left, 500, accelerateInterpolator, null);
                    CardStackLayoutManager cardStackLayoutManager2 = questionsActivity.getCardStackLayoutManager();
                    // k is assigned before Z() is called. The like case writes the same field with
                    // a rightward setting, so each click overwrites the previous click's setting.
                    cardStackLayoutManager2.r.k = swipeAnimationSetting;
                    questionsActivity.getCardStackView().Z();
                    return;
                }
                return;
            case 3:
                // Resets the top question to not seen and rewinds to the previous card
                if (questionsActivity.getCardStackLayoutManager().s.f < questionsActivity.questions.length) {
                    questionsActivity.updateQuestionStatus(questionsActivity.getCardStackLayoutManager().s.f, QuestionStatus.NOT_SEEN);
                    SwipeDirection defaultDirection2 = SwipeDirection.Left;
                    new DecelerateInterpolator();
                    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                    // The rewind setting uses Bottom with a decelerating curve and is stored in l,
                    // not k, so the swipe setting stays untouched.
                    SwipeAnimationSetting swipeAnimationSetting2 = new SwipeAnimationSetting(SwipeDirection.Bottom, 500, decelerateInterpolator);
                    CardStackLayoutManager cardStackLayoutManager3 = questionsActivity.getCardStackLayoutManager();
                    cardStackLayoutManager3.r.l = swipeAnimationSetting2;
                    RecyclerView cardStackView = questionsActivity.getCardStackView();
                    if (cardStackView.getLayoutManager() instanceof CardStackLayoutManager) {
                        // The target is one before the index from s.f; for example, 4 gives 3.
                        int previousPosition = ((CardStackLayoutManager) cardStackView.getLayoutManager()).s.f - 1;
                        // While H is set nothing is scrolled, and the click has no effect beyond
                        // the status change above.
                        if (!cardStackView.H) {
                            o0_2 layoutManager = cardStackView.y;
                            // Without a layout manager in y the scroll cannot run, so the error is
                            // logged and the status change above is kept.
                            if (layoutManager == null) {
                                Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                                return;
                            } else {
                                layoutManager.u0(cardStackView, previousPosition);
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
                if (questionsActivity.getCardStackLayoutManager().s.f < questionsActivity.questions.length) {
                    questionsActivity.updateQuestionStatus(questionsActivity.getCardStackLayoutManager().s.f, QuestionStatus.LIKED);
                    SwipeDirection defaultDirection3 = SwipeDirection.Left;
                    new AccelerateInterpolator();
                    AccelerateInterpolator accelerateInterpolator2 = new AccelerateInterpolator();
                    SwipeAnimationSetting swipeAnimationSetting3 = new SwipeAnimationSetting(SwipeDirection.Right, 500, accelerateInterpolator2, null);
                    CardStackLayoutManager cardStackLayoutManager4 = questionsActivity.getCardStackLayoutManager();
                    cardStackLayoutManager4.r.k = swipeAnimationSetting3;
                    questionsActivity.getCardStackView().Z();
                    return;
                }
                return;
        }
    }
}
