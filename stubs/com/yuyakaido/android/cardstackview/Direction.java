package com.yuyakaido.android.cardstackview;

/** Stand-in for card-stack-view's swipe direction (the library is not served here). */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
