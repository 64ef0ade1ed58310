/*
 * Supplies a grid of six icon buttons for the special-day and timeline edit and form screens, with
 * kind 0 to 3 fixed by which host constructor is used. getView builds or reuses an ImageButton for
 * each position and tags it with the icon's drawable id. It gives the button matching the host's
 * current icon the selected border and writes that id into the host's selectedIcon. Each button
 * gets a MultiClickListener of the same kind, which re-borders the buttons collected in buttons on
 * click and updates selectedIcon. Observer registration is ignored, so the icon set is treated as
 * fixed.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.ArraySet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SpecialDayEditActivity;
import com.torverex.lovelydays.SpecialDayFormActivity;
import com.torverex.lovelydays.TimeLineEditActivity;
import com.torverex.lovelydays.TimeLineFormActivity;

import app.base.ActivityHolder;

import java.util.ArrayList;

public final class IconPickerAdapter implements ListAdapter {
    public final int kind;
    /**
     * Cast in getView to the activity class implied by kind; only the private constructor sets
     * both, and each public constructor passes the kind matching its host type.
     */
    public final ActivityHolder host;
    /**
     * Drawable resource ids in display order; a position indexes this array, and the id at that
     * position becomes the button's tag.
     */
    public final Integer[] icons;
    public final Context context;
    /**
     * Every button handed out by getView, kept so a click can reset the others; a reused
     * convertView is the same object, so the set does not grow from it.
     */
    public final ArraySet<ImageButton> buttons;

    public IconPickerAdapter(SpecialDayEditActivity host, Context context) {
        this(0, host, context);
    }

    public IconPickerAdapter(SpecialDayFormActivity host, Context context) {
        this(1, host, context);
    }

    public IconPickerAdapter(TimeLineEditActivity host, Context context) {
        this(2, host, context);
    }

    public IconPickerAdapter(TimeLineFormActivity host, Context context) {
        this(3, host, context);
    }

    private IconPickerAdapter(int kind, ActivityHolder host, Context context) {
        this.kind = kind;
        this.host = host;
        icons = new Integer[]{R.drawable.like, R.drawable.cake, R.drawable.engagementring, R.drawable.kiss, R.drawable.wedding, R.drawable.rings};
        this.context = context;
        buttons = new ArraySet<>();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {}

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {}

    @Override
    public final int getCount() {
        switch (kind) {
            case 0: return icons.length;
            case 1: return icons.length;
            case 2: return icons.length;
            default: return icons.length;
        }
    }

    /**
     * Copies buttons into a list and indexes it, so the result follows the set's iteration order
     * rather than the icon order, and i must be below the number of buttons created so far or get
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final Object getItem(int i) {
        switch (kind) {
            case 0: return new ArrayList<>(buttons).get(i);
            case 1: return new ArrayList<>(buttons).get(i);
            case 2: return new ArrayList<>(buttons).get(i);
            default: return new ArrayList<>(buttons).get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    /**
     * Each branch sets the tag before the selection check because the check reads the tag back
     * into the host's selectedIcon.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0: {
                ImageButton imageButton;
                if (convertView == null) {
                    imageButton = new ImageButton(context);
                } else {
                    imageButton = (ImageButton) convertView;
                }
                imageButton.setImageResource(icons[position]);
                imageButton.setTag(icons[position]);
                // Kind 0 highlights the icon already stored in SpecialDayEditActivity.icon.
                if (icons[position] == ((SpecialDayEditActivity) host).icon) {
                    imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                    ((SpecialDayEditActivity) host).selectedIcon = (Integer) imageButton.getTag();
                } else {
                    imageButton.setBackgroundResource(R.drawable.border_background);
                }
                imageButton.setTag(icons[position]);
                imageButton.setOnClickListener(new MultiClickListener(0, imageButton, this));
                buttons.add(imageButton);
                return imageButton;
            }
            case 1: {
                ImageButton imageButton;
                if (convertView == null) {
                    imageButton = new ImageButton(context);
                } else {
                    imageButton = (ImageButton) convertView;
                }
                imageButton.setImageResource(icons[position]);
                imageButton.setTag(icons[position]);
                // Kind 1 derives the default icon from the chosen category: 1 gives cake, 2
                // wedding, 3 kiss, and any other value like. For example, selectedCategory 2
                // highlights the wedding button, the fifth position.
                int selectedIcon = R.drawable.like;
                if (((SpecialDayFormActivity) host).selectedCategory == 1) {
                    selectedIcon = R.drawable.cake;
                } else if (((SpecialDayFormActivity) host).selectedCategory == 2) {
                    selectedIcon = R.drawable.wedding;
                } else if (((SpecialDayFormActivity) host).selectedCategory == 3) {
                    selectedIcon = R.drawable.kiss;
                }
                if (icons[position] == selectedIcon) {
                    imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                    ((SpecialDayFormActivity) host).selectedIcon = (Integer) imageButton.getTag();
                } else {
                    imageButton.setBackgroundResource(R.drawable.border_background);
                }
                imageButton.setTag(icons[position]);
                imageButton.setOnClickListener(new MultiClickListener(1, imageButton, this));
                buttons.add(imageButton);
                return imageButton;
            }
            case 2: {
                ImageButton imageButton;
                if (convertView == null) {
                    imageButton = new ImageButton(context);
                } else {
                    imageButton = (ImageButton) convertView;
                }
                imageButton.setImageResource(icons[position]);
                imageButton.setTag(icons[position]);
                // This plain border is replaced by the check below whenever the icon matches
                // TimeLineEditActivity.savedIcon.
                imageButton.setBackgroundResource(R.drawable.border_background);
                if (icons[position] == ((TimeLineEditActivity) host).savedIcon) {
                    imageButton.setBackgroundResource(R.drawable.selectedborder_background);
                    ((TimeLineEditActivity) host).selectedIcon = (Integer) imageButton.getTag();
                } else {
                    imageButton.setBackgroundResource(R.drawable.border_background);
                }
                imageButton.setTag(icons[position]);
                imageButton.setOnClickListener(new MultiClickListener(2, imageButton, this));
                buttons.add(imageButton);
                return imageButton;
            }
            default: {
                ImageButton imageButton;
                if (convertView == null) {
                    imageButton = new ImageButton(context);
                } else {
                    imageButton = (ImageButton) convertView;
                }
                imageButton.setImageResource(icons[position]);
                imageButton.setTag(icons[position]);
                // Kind 3 never preselects, so every button starts with the plain border and
                // selectedIcon keeps whatever the host holds until a click.
                imageButton.setBackgroundResource(R.drawable.border_background);
                imageButton.setTag(icons[position]);
                imageButton.setOnClickListener(new MultiClickListener(3, imageButton, this));
                buttons.add(imageButton);
                return imageButton;
            }
        }
    }

    /**
     * Alternates 0 and 1 by position parity, within the two types getViewTypeCount declares, so a
     * recycled view is only handed back to a position of the same parity.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            case 0: return position % 2;
            case 1: return position % 2;
            case 2: return position % 2;
            default: return position % 2;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Reports non-empty without checking, consistent with getCount, which returns the six icons
     * for every kind.
     */
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isEnabled(int i) {
        return true;
    }
}
