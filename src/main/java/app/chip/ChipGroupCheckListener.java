package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ChipGroup chipGroup = group;
        // Changes made while y is set are ignored.
        if (!chipGroup.y) {
            // If this change left nothing checked and u is set, the same button goes back to c
            // with true and stays recorded in x.
            if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.u) {
                chipGroup.c(compoundButton.getId(), true);
                chipGroup.x = compoundButton.getId();
                return;
            }
            int id = compoundButton.getId();
            if (z) {
                int i = chipGroup.x;
                // When t is set, the previously recorded chip goes to c with false before the new
                // id is recorded.
                if (i != -1 && i != id && chipGroup.t) {
                    chipGroup.c(i, false);
                }
                ChipGroup.a(chipGroup, id);
                return;
            }
            if (chipGroup.x == id) {
                ChipGroup.a(chipGroup, -1);
            }
        }
    }
}
