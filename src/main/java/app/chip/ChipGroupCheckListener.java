package app.chip;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChipGroup chipGroup = group;
        // Changes made while protectFromCheckedChange is set are ignored.
        if (!(Boolean) Hidden.get(ChipGroup.class, chipGroup, "protectFromCheckedChange")) {
            // If this change left nothing checked and a selection is required, the same button is
            // checked again and stays recorded as checkedId.
            if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.isSelectionRequired()) {
                Hidden.call(ChipGroup.class, chipGroup, "setCheckedStateForView", new Class<?>[] {int.class, boolean.class}, compoundButton.getId(), true);
                Hidden.set(ChipGroup.class, chipGroup, "checkedId", compoundButton.getId());
                return;
            }
            int id = compoundButton.getId();
            if (isChecked) {
                int checkedId = (Integer) Hidden.get(ChipGroup.class, chipGroup, "checkedId");
                // In single selection, the previously recorded chip is unchecked before the new
                // id is recorded.
                if (checkedId != View.NO_ID && checkedId != id && chipGroup.isSingleSelection()) {
                    Hidden.call(ChipGroup.class, chipGroup, "setCheckedStateForView", new Class<?>[] {int.class, boolean.class}, checkedId, false);
                }
                Hidden.call(ChipGroup.class, chipGroup, "setCheckedId", new Class<?>[] {int.class}, id);
                return;
            }
            if ((Integer) Hidden.get(ChipGroup.class, chipGroup, "checkedId") == id) {
                Hidden.call(ChipGroup.class, chipGroup, "setCheckedId", new Class<?>[] {int.class}, View.NO_ID);
            }
        }
    }
}
