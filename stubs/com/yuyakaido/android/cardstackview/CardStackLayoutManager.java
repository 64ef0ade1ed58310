// Stand-in for com.yuyakaido.android:card-stack-view (not served here). Lays the cards from the
// top position on out as a deck (visibleCount cards, each one behind scaled by scaleInterval and
// moved by translationInterval towards stackFrom). A scroll to the next position swipes the top
// card, to the previous one rewinds it; the listener hears of it on the main thread. Swipes and
// rewinds happen at once, without animation; dragging a card by hand is not supported, so the
// drag settings (threshold, degree, directions, scroll flags, swipeable method, overlay) are kept
// without effect.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int topPosition;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting(Direction.Right, 200, null);
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting(Direction.Bottom, 200, null);
    private Interpolator overlayInterpolator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float density = context.getResources().getDisplayMetrics().density;
        int offset = stackFrom == StackFrom.Top ? -1 : stackFrom == StackFrom.Bottom ? 1 : 0;
        int end = Math.min(topPosition + visibleCount, state.getItemCount());
        // The card furthest behind is added first, so the top card is drawn over the others.
        for (int position = end - 1; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int level = position - topPosition;
            float scale = 1.0f - level * (1.0f - scaleInterval);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(offset * level * translationInterval * density);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Only the position just after or just before the top card is acted on, and any other
        // position is ignored here, whereas the library also scrolls to other positions. A swipe
        // is allowed from the last card: with 3 items and topPosition 2, topPosition becomes 3,
        // and onLayoutChildren then adds no card because it walks from position 2 upward while
        // position must be at least 3.
        if (position == topPosition + 1 && topPosition < getItemCount()) {
            topPosition++;
            requestLayout();
            // The app's DispatchRunnable kind 20 tells the listener of the swipe and the new top card.
            handler.post(new DispatchRunnable(this, 20, swipeAnimationSetting.getDirection()));
        } else if (position == topPosition - 1 && position >= 0) {
            topPosition--;
            requestLayout();
            handler.post(() -> {
                listener.onCardRewound();
                if (getTopView() != null) {
                    listener.onCardAppeared(getTopView());
                }
            });
        }
    }

    public int getTopPosition() {
        return topPosition;
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    /**
     * Any count is stored here, whereas the library throws IllegalArgumentException below 1. With
     * 0, end equals topPosition and no card is laid out.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /**
     * No range check is made here, whereas the library throws IllegalArgumentException for a
     * threshold outside 0 to 1.
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * No range check is made here, whereas the library throws IllegalArgumentException for a
     * degree outside -90 to 90.
     */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }
}
