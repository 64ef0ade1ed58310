// Stand-in for com.yuyakaido.android:card-stack-view (not served here): what the deck reports.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view);

    void onCardDisappeared(View view);
}
