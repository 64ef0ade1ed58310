/*
 * Robolectric tests of the chip helper classes against real Material components, built in a
 * Material light theme. Each test builds a Chip, ChipDrawable or ChipGroup directly and hands it
 * to one helper. It then checks the component's state: accessibility virtual views, text width,
 * checked state and ids.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.TextDrawableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipHelpersTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    @Test
    public void accessibilityHelperListsAndDescribesTheCloseIcon() {
        Chip chip = new Chip(context);
        chip.setText("Tag");
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        List<Integer> ids = new ArrayList<>();
        // Without a visible close icon, only the chip body, virtual view 0, is listed.
        helper.getVisibleVirtualViews(ids);
        assertEquals(Arrays.asList(0), ids);

        // The close icon becomes virtual view 1 once it is visible and has a click listener; it is
        // described as Remove plus the chip text.
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(v -> { });
        ids.clear();
        helper.getVisibleVirtualViews(ids);
        assertEquals(Arrays.asList(0, 1), ids);
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        helper.onPopulateNodeForVirtualView(1, node);
        assertEquals("Remove Tag", node.getContentDescription().toString());
        assertTrue(node.getActionList().contains(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK));
    }

    @Test
    public void fontReloadMarksTheTextWidthDirty() {
        ChipDrawable drawable = ChipDrawable.createFromAttributes(context, null, 0,
                com.google.android.material.R.style.Widget_MaterialComponents_Chip_Entry);
        TextDrawableHelper textHelper = new TextDrawableHelper(drawable);
        // Measuring caches the width, so it stays clean until the font changes.
        textHelper.getTextWidth("abc");
        assertFalse(textHelper.isTextWidthDirty());
        // A retrieved font changes glyph widths, so the cached width must be measured again.
        new ChipFontCallback(textHelper, 1).onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(textHelper.isTextWidthDirty());
    }

    @Test
    public void singleSelectionKeepsOneChipChecked() {
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        group.setSelectionRequired(true);
        ChipGroupCheckListener listener = new ChipGroupCheckListener(group);
        Chip a = new Chip(context);
        Chip b = new Chip(context);
        a.setCheckable(true);
        b.setCheckable(true);
        group.addView(a);
        group.addView(b);
        for (Chip chip : new Chip[] {a, b}) {
            // The listener is reached through Hidden.call by method name and parameter types,
            // rather than being called directly.
            Hidden.call(Chip.class, chip, "setOnCheckedChangeListenerInternal",
                    new Class<?>[] {CompoundButton.OnCheckedChangeListener.class}, listener);
        }
        a.setChecked(true);
        // Checking b under single selection unchecks a. Because selection is required, unchecking
        // the only checked chip is undone, so b stays checked.
        b.setChecked(true);
        assertFalse(a.isChecked());
        assertEquals(b.getId(), group.getCheckedChipId());
        b.setChecked(false);
        assertTrue(b.isChecked());
    }

    @Test
    public void addedChipGetsAnIdAndItsCheckedState() {
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        Chip chip = new Chip(context);
        chip.setCheckable(true);
        chip.setChecked(true);
        // Called as if the group had just added the chip. The chip needs an id, which is NO_ID
        // until then, and its checked state becomes the group's selection.
        new ChipGroupHierarchyListener(group).onChildViewAdded(group, chip);
        assertNotEquals(View.NO_ID, chip.getId());
        assertEquals(chip.getId(), group.getCheckedChipId());
    }
}
