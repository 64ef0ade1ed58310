// Stand-in for com.yuyakaido.android:card-stack-view (not served here): a RecyclerView showing
// its adapter's items as a deck through a CardStackLayoutManager.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Swipes the top card away with the manager's swipe setting. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopPosition() + 1);
        }
    }

    /** Brings the last swiped card back on top. */
    public void rewind() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopPosition() - 1);
        }
    }
}
