// Stand-in for com.yuyakaido.android:card-stack-view (not served here): how cards may be swiped.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None
}
