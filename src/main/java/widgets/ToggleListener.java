/*
 * Adapts CompoundButton's listener: the default onCheckedChanged drops the button and passes only
 * the new state to onToggle.
 */
package widgets;

import android.widget.CompoundButton;

/**
 * Told when a check box is ticked or unticked; set it on the box as its change listener.
 */
public interface ToggleListener extends CompoundButton.OnCheckedChangeListener {
    void onToggle(boolean checked);

    @Override
    default void onCheckedChanged(CompoundButton button, boolean checked) {
        onToggle(checked);
    }
}
