/*
 * Acts as a Kotlin Function0. Each invoke looks up R.id.drawer_layout in the activity's current
 * layout and returns null if the layout has none, so it must be called after setContentView.
 */
package views;

import android.app.Activity;

import com.torverex.lovelydays.R;

import kotlin.jvm.functions.Function0;

/** Finds a screen's drawer layout for its lazy field; kind names the screen (2 to 11). */
public final class ViewProvider implements Function0 {
    public final Activity activity;
    public final int kind;

    public ViewProvider(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return activity.findViewById(R.id.drawer_layout);
    }
}
