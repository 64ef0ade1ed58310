/*
 * Drives ExpandableBehaviorPreDrawListener directly with a test behavior that records every
 * expanded-state change it is told of. A listener built with state 0 reports the change when
 * onPreDraw runs, while one built with state 1 reports nothing, and both return false from
 * onPreDraw.
 */
package app.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreDrawListenerTest {
    @Test
    public void reportsTheStateOnlyWhileItIsUnchanged() {
        // FloatingActionButton needs a MaterialComponents theme on its context before it can be
        // built.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        List<Object> calls = new ArrayList<>();
        ExpandableBehavior behavior = new ExpandableBehavior() {
            @Override
            public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
                return true;
            }

            @Override
            protected boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
                calls.add(dependency);
                calls.add(child);
                calls.add(expanded);
                return true;
            }
        };
        FloatingActionButton fab = new FloatingActionButton(context);
        View anchor = new View(context);
        ExpandableBehaviorPreDrawListener same = new ExpandableBehaviorPreDrawListener(behavior, anchor, 0, fab);
        // The listener is registered on the anchor's tree observer, as it would be during layout.
        anchor.getViewTreeObserver().addOnPreDrawListener(same);
        // State 0 matches the behavior's current state, so the change is reported with the FAB as
        // dependency, the anchor as child and expanded false.
        assertFalse(same.onPreDraw());
        assertEquals(List.of(fab, anchor, false), calls);

        calls.clear();
        // State 1 differs from the behavior's current state, so the behavior is not called.
        assertFalse(new ExpandableBehaviorPreDrawListener(behavior, anchor, 1, fab).onPreDraw());
        assertEquals(0, calls.size());
    }
}
