// Stand-in for com.yuyakaido.android:card-stack-view (not served here): how the next swipe()
// moves the top card.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    public final Direction direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * Only the direction has a getter here; the library's setting also offers getDuration and
     * getInterpolator.
     */
    public Direction getDirection() {
        return direction;
    }
}
