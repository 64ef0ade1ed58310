/*
 * Keeps a widget as a View, along with a dirty flag and a counter that both start cleared.
 */
package text;

import android.view.View;

public final class ViewTracker {
    public Object view;
    public boolean dirty = false;
    public int count = 0;

    public ViewTracker(com.google.android.material.expandable.ExpandableWidget widget) {
        this.view = (View) widget;
    }
}
