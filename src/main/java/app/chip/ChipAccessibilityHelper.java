/*
 * Exposes a Chip to accessibility services as two virtual views through ExploreByTouchHelper: id 0
 * for the chip body and id 1 for its close icon. getVisibleVirtualViews decides which ids exist,
 * and getVirtualViewAt maps a touch point to an id. onPopulateNodeForVirtualView fills each node's
 * description and bounds, and onPerformActionForVirtualView routes a click to performClick or
 * performCloseIconClick. Every callback reads the chip field, while the helper itself is attached
 * to the host passed to the constructor.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.torverex.lovelydays.R;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * The chip whose close icon, text and listeners every callback reads; it is set separately
     * from the host view given to super.
     */
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, virtual view 1 its close icon.
    @Override
    protected final void getVisibleVirtualViews(List virtualViewIds) {
        boolean closeIconVisible = false;
        virtualViewIds.add(0);
        Chip chip = this.chip;
        // The close icon is listed only when the chip has one, the drawable shows it, and a close
        // click listener is set.
        if (chip.getCloseIcon() != null) {
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            if (chipDrawable != null && chipDrawable.isCloseIconVisible()) {
                closeIconVisible = true;
            }
            // A visible icon without an onCloseIconClickListener is not listed, so
            // explore-by-touch never reaches id 1 for it.
            if (closeIconVisible && Hidden.get(Chip.class, chip, "onCloseIconClickListener") != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeInfoCompat) {
        Object chipText = "";
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.unwrap();
        // Any id other than 1 gets an empty description and the empty bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            // Node 0 gets the EMPTY_BOUNDS value read from Chip, so among the virtual nodes only
            // the close icon is given an area.
            accessibilityNodeInfo.setBoundsInParent((Rect) Hidden.get(Chip.class, null, "EMPTY_BOUNDS"));
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            // Without a custom description, the string resource is formatted with the chip text,
            // or with "" when the text is null or empty, and the result is trimmed of leading and
            // trailing whitespace.
            int descriptionId = R.string.mtrl_chip_close_icon_content_description;
            if (!TextUtils.isEmpty(text)) {
                chipText = text;
            }
            accessibilityNodeInfo.setContentDescription(context.getString(descriptionId, chipText).trim());
        }
        // Bounds come from Chip's getCloseIconTouchBoundsInt, while getVirtualViewAt tests
        // getCloseIconTouchBounds, so both read the chip's close icon touch area.
        accessibilityNodeInfo.setBoundsInParent((Rect) Hidden.call(Chip.class, chip, "getCloseIconTouchBoundsInt", new Class<?>[0]));
        // The node advertises a click, which onPerformActionForVirtualView turns into
        // performCloseIconClick, and is enabled only while the chip is.
        nodeInfoCompat.addAction(AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }

    @Override
    protected final int getVirtualViewAt(float x, float y) {
        android.graphics.RectF bounds = (android.graphics.RectF) Hidden.call(Chip.class, chip, "getCloseIconTouchBounds", new Class<?>[0]);
        // A point inside the touch bounds counts as id 1 only if the chip has a close icon; every
        // other point, including every point when the icon is absent, maps to id 0.
        return chip.getCloseIcon() != null && bounds.contains(x, y) ? 1 : 0;
    }

    @Override
    protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle bundle) {
        // Only ACTION_CLICK on id 0 or 1 is handled; any other action or id returns false,
        // reporting it unhandled.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            if (virtualViewId == 0) {
                return chip.performClick();
            }
            if (virtualViewId == 1) {
                return chip.performCloseIconClick();
            }
        }
        return false;
    }
}
