// Stand-in for com.yuyakaido.android:card-stack-view (not served here): which side the cards
// behind the top one peek out from.
package com.yuyakaido.android.cardstackview;

/**
 * The library also has corner and side values, such as TopAndLeft and Right, which are missing
 * here.
 */
public enum StackFrom {
    None,
    Top,
    Bottom
}
