package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import g0.l0_2;
import g0.x_2;

import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public ViewGroup.OnHierarchyChangeListener delegate;
    public final ChipGroup group;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.group = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup = group;
        // Only Chips added directly to this group are wired up. The delegate still sees every
        // child.
        if (view == chipGroup && (view2 instanceof Chip)) {
            // -1 is View.NO_ID. The group tracks chips by id, so a chip without one gets a
            // generated id first.
            if (view2.getId() == -1) {
                WeakHashMap viewMap = l0_2.a;
                view2.setId(x_2.a());
            }
            Chip chip = (Chip) view2;
            // A chip that is already checked when added is passed to b by its id.
            if (chip.isChecked()) {
                chipGroup.b(chip.getId());
            }
            chip.setOnCheckedChangeListenerInternal(chipGroup.v);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
        // A removed chip loses the group's check listener, so it no longer affects the group.
        if (view == group && (view2 instanceof Chip)) {
            ((Chip) view2).setOnCheckedChangeListenerInternal(null);
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
