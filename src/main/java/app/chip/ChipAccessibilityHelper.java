package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.torverex.lovelydays.R;

import h0.g_2;

import k0.b_2;

import app.chip.e_2;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends b_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, virtual view 1 its close icon.
    @Override
    public final void l(ArrayList list) {
        boolean z = false;
        list.add(0);
        Rect rect = Chip.D;
        Chip chip = this.chip;
        // The close icon is listed only when d() holds, the drawable exists with X set, and q is
        // non-null.
        if (chip.d()) {
            e_2 chipDrawable = chip.n;
            if (chipDrawable != null && chipDrawable.X) {
                z = true;
            }
            if (z && chip.q != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final void o(int i, g_2 nodeInfoCompat) {
        Object obj = "";
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.a;
        // Any id other than 1 gets an empty description and the bounds Chip.D.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.D);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int i3 = R.string.mtrl_chip_close_icon_content_description;
            // With empty chip text the format argument is an empty string, and trim drops
            // surrounding whitespace from the result.
            if (!TextUtils.isEmpty(text)) {
                obj = text;
            }
            accessibilityNodeInfo.setContentDescription(context.getString(i3, obj).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.b(chip));
        nodeInfoCompat.b(h0.e_2.g);
        // The enabled state mirrors the chip, so a disabled chip's close icon is reported as
        // disabled.
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
