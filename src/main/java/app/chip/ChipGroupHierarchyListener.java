/*
 * Hooks chips into a ChipGroup's checked-state tracking as they are added and unhooks them as they
 * are removed, then forwards each event to an optional delegate listener. Only direct Chip
 * children of this group are touched; other views and other parents pass straight to the delegate.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.core.view.ViewCompat;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Listener set from outside; while it is null, events end here.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;
    public final ChipGroup group;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = group;
        if (parent == chipGroup && (child instanceof Chip)) {
            // The group tracks chips by id, so a chip without one gets a generated id first.
            if (child.getId() == View.NO_ID) {
                child.setId(ViewCompat.generateViewId());
            }
            Chip chip = (Chip) child;
            // A chip that is already checked when added is passed to check by its id.
            if (chip.isChecked()) {
                chipGroup.check(chip.getId());
            }
            // The group's checkedStateTracker is installed through
            // setOnCheckedChangeListenerInternal only after the id and check steps above have run.
            Hidden.call(Chip.class, chip, "setOnCheckedChangeListenerInternal", new Class<?>[] {CompoundButton.OnCheckedChangeListener.class}, Hidden.get(ChipGroup.class, chipGroup, "checkedStateTracker"));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == group && (child instanceof Chip)) {
            // Passing null removes the internal listener, so a detached chip no longer reports
            // check changes to the group.
            Hidden.call(Chip.class, child, "setOnCheckedChangeListenerInternal", new Class<?>[] {CompoundButton.OnCheckedChangeListener.class}, (Object) null);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
