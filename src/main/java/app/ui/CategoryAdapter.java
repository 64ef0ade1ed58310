/*
 * Turns two parallel lists into category rows: the title at a position goes to the text view, and
 * the Integer at the same position in icons is used as the image resource. Each getView call
 * inflates a fresh categoryrow view, and returns an empty View when no inflater service is
 * available.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SpecialDayCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends ArrayAdapter {
    public final SpecialDayCategoryActivity activity;
    public final List titles;
    public final List icons;

    public CategoryAdapter(SpecialDayCategoryActivity activity, Context context, ArrayList titles, ArrayList icons) {
        // The superclass holds titles, so the row count follows titles, and icons needs at least
        // as many entries.
        super(context, R.layout.categoryrow, R.id.textViewCategory, titles);
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View v = inflater.inflate(R.layout.categoryrow, parent, false);
            ImageView iconView = v.findViewById(R.id.categoryimage);
            TextView titleView = v.findViewById(R.id.textViewCategory);
            iconView.setImageResource(((Integer) icons.get(position)));
            titleView.setText((CharSequence) titles.get(position));
            return v;
        }
        return new View(activity);
    }
}
