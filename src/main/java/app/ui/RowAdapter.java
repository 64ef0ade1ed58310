/*
 * Builds list rows for three screens, with mode fixing both the host activity type and the row
 * content. Mode 0 shows SpecialDayItem rows with an icon, a title, the stored date and a countdown
 * to the next yearly occurrence of that date's day and month. Mode 1 and every other mode show
 * plain text items in show_row with a copy icon. host must be the activity that matches mode,
 * because each branch casts it. Each call inflates a new view rather than reusing convertView.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DateTextFormatter;
import app.base.ActivityHolder;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.SpecialDayShowActivity;
import com.torverex.lovelydays.TimeLineShowActivity;
import app.date.DateDifference;
import model.SpecialDayItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RowAdapter extends ArrayAdapter {
    public final int mode;
    public final ActivityHolder host;
    public final List items;

    public RowAdapter(ActivityHolder host, Context context, List items, int mode) {
        super(context, R.layout.row, R.id.textViewTitle, items);
        this.mode = mode;
        this.host = host;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (mode) {
            case 0: {
                SpecialDayActivity ctx = (SpecialDayActivity) host;
                LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This bare View is kept only when no inflater service exists.
                View v = new View(ctx.getApplicationContext());

                if (inflater != null) {
                    v = inflater.inflate(R.layout.row, parent, false);
                }

                final ImageView imageView = v.findViewById(R.id.image);
                final TextView textTitle = v.findViewById(R.id.textViewTitle);
                final TextView textTime = v.findViewById(R.id.textViewLeftTime);
                final TextView textDate = v.findViewById(R.id.textViewDate);

                imageView.setImageResource(((SpecialDayItem) items.get(position)).icon);
                textTitle.setText(((SpecialDayItem) items.get(position)).dayTitle);

                Resources res = ctx.getResources();

                String language = Locale.getDefault().getLanguage();
                String leftText;

                String selectedDate = ((SpecialDayItem) items.get(position)).startDate;
                Date toDay = new Date();

                Calendar calendar = Calendar.getInstance();

                int year = Calendar.getInstance().get(Calendar.YEAR);

                // startDate is read as day-month-...: for "05-03-2020" the day is 5 and the month
                // is 3.
                String monthDay[] = selectedDate.split("-");
                try {
                    // normalize leading zeros before parsing
                    String monthStr = monthDay[1].startsWith("0") ? monthDay[1].substring(1) : monthDay[1];
                    String dayStr = monthDay[0].startsWith("0") ? monthDay[0].substring(1) : monthDay[0];
                    int month = Integer.valueOf(monthStr);
                    int day = Integer.valueOf(dayStr);
                    // Calendar months are zero based, hence month - 1; the time is set to midnight
                    // of that day in the current year.
                    calendar.set(year, month - 1, day, 0, 0,0);
                    // If date is already passed this year, calculate days until next year
                    if (calendar.getTime().before(new Date())) {
                        // Seconds stay 0 from the earlier set. Because midnight today has already
                        // passed, a date falling today rolls over to next year.
                        calendar.set(year + 1, month - 1, day, 0, 0);
                    }
                }catch (Exception e){
                    // If parsing fails before set is reached, calendar keeps the current time read
                    // at getInstance, so the countdown is measured against now.
                    e.printStackTrace();
                }

                // The countdown runs from the moment toDay was taken to the calendar target, and
                // DateTextFormatter splits it into years, months and days.
                DateDifference dateDiff = DateTextFormatter.dateDifference(toDay, calendar.getTime());

                int yearsLeft = dateDiff.years;
                int monthsLeft = dateDiff.months;
                int daysLeft = dateDiff.days;

                // Each nonzero unit is appended in year, month, day order. A comma follows when a
                // later unit is nonzero; otherwise the Left string ends the text. Example: 1 year,
                // 0 months and 3 days gives "1 Year, 3 Days Left". If all three are zero, the text
                // stays empty.
                leftText = "";

                if (yearsLeft > 0) {
                    // Turkish always uses the singular resource; other languages use it only for a
                    // count of 1.
                    if (language.equalsIgnoreCase("tr") || yearsLeft == 1) {
                        leftText = leftText + yearsLeft + " " + res.getString(R.string.Year);
                    } else {
                        leftText = leftText + yearsLeft + " " + res.getString(R.string.Years);
                    }
                    if (monthsLeft > 0 || daysLeft > 0) {
                        leftText += ", ";
                    } else {
                        leftText += " " + res.getString(R.string.Left);
                    }
                }

                if (monthsLeft > 0) {
                    if (language.equalsIgnoreCase("tr") || monthsLeft == 1) {
                        leftText = leftText.concat(monthsLeft + " " + res.getString(R.string.Month));
                    } else {
                        leftText = leftText.concat(monthsLeft + " " + res.getString(R.string.Months));
                    }
                    if (daysLeft > 0) {
                        leftText += ", ";
                    } else {
                        leftText += " " + res.getString(R.string.Left);
                    }
                }

                if (daysLeft > 0) {
                    if (language.equalsIgnoreCase("tr") || daysLeft == 1) {
                        leftText = leftText.concat(daysLeft + " " + res.getString(R.string.Day));
                    } else {
                        leftText = leftText.concat(daysLeft + " " + res.getString(R.string.Days));
                    }
                    leftText =
                            leftText + " " + res.getString(R.string.Left);
                }

                textTime.setText(leftText);
                // The raw startDate string is shown unchanged.
                textDate.setText(((SpecialDayItem) items.get(position)).startDate);

                ImageView next = v.findViewById(R.id.imagenext);
                next.setImageResource(R.drawable.next);

                return v;
            }
            case 1: {
                SpecialDayShowActivity ctx = (SpecialDayShowActivity) host;
                LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = new View(ctx.getApplicationContext());

                if (inflater != null) {
                    v = inflater.inflate(R.layout.show_row, parent, false);
                }

                TextView textViewNotes = v.findViewById(R.id.showTextViewTitle);
                // Items in this mode are cast to CharSequence, so the list must hold text, not
                // SpecialDayItem objects.
                textViewNotes.setText((CharSequence) items.get(position));

                ImageView copy = v.findViewById(R.id.copycontent);
                copy.setImageResource(R.drawable.copycontent);

                return v;
            }
            default: {
                TimeLineShowActivity ctx = (TimeLineShowActivity) host;

                LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = new View(ctx.getApplicationContext());

                if (inflater != null)
                    v = inflater.inflate(R.layout.show_row, parent, false);

                TextView timeLineNote = v.findViewById(R.id.showTextViewTitle);

                // try setting text
                timeLineNote.setText((CharSequence) items.get(position));

                ImageView copy = v.findViewById(R.id.copycontent);
                // try setting image resource
                try {
                    // If setting the copy drawable throws, the copy icon is hidden instead of
                    // failing the row; mode 1 has no such guard.
                    copy.setImageResource(R.drawable.copycontent);
                }
                // if it fails, hide the copy icon
                catch (Exception e){
                    copy.setVisibility(View.GONE);
                }
                return v;
            }
        }
    }
}
