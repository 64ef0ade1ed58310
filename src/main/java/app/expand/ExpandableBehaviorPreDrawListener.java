/*
 * Runs once, on the anchor view's first pre-draw pass. It unregisters itself and, only when the
 * behavior's currentState (read through Hidden) equals expandedState, calls the behavior's
 * onExpandedStateChange through Hidden with the child, the anchor, the child's expanded flag and
 * false.
 */
package app.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.chip.Hidden;
import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedState;
    public final ExpandableWidget child;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedState, ExpandableWidget child) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedState = expandedState;
        this.child = child;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this a one-shot callback; if it stayed registered, it would
        // run again before every frame.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if ((Integer) Hidden.get(ExpandableBehavior.class, behavior, "currentState") == expandedState) {
            // child must be a FloatingActionButton, because it is cast to one to read isExpanded.
            Hidden.call(ExpandableBehavior.class, behavior, "onExpandedStateChange", new Class<?>[] {View.class, View.class, boolean.class, boolean.class},
                    (View) child,
                    anchorView,
                    ((FloatingActionButton) child).isExpanded(),
                    false
            );
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
