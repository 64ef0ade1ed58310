// Stand-in for com.yuyakaido.android:card-stack-view (not served here): how the next rewind()
// brings the last card back.
package com.yuyakaido.android.cardstackview;

import android.view.animation.Interpolator;

public class RewindAnimationSetting extends SwipeAnimationSetting {
    public RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        super(direction, duration, interpolator);
    }
}
