package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Stand-in for card-stack-view's listener: a card was swiped away, a card came on top. */
public interface CardStackListener {
    void onCardSwiped(Direction direction);

    void onCardAppeared(View view, int position);
}
