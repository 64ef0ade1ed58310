/*
 * Immutable bundle of the three references a hearts drawing loop uses, each set once in the
 * constructor.
 */
package holder;

import android.app.Activity;
import android.view.View;

/**
 * What the hearts loop works with: the screen it runs for, the context it reads the effects with,
 * and the hearts surface it hands each picture to.
 */
public final class HeartsLoopHolder {
    public final Activity activity;
    /**
     * Held as a plain Object; nothing here fixes its type.
     */
    public final Object context;
    public final View surfaceView;

    public HeartsLoopHolder(Activity activity, Object context, View surfaceView) {
        this.activity = activity;
        this.context = context;
        this.surfaceView = surfaceView;
    }
}
