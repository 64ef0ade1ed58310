package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.TimeLineEntry;

/**
 * Rows of the timeline list. The view type tells the row which lines its marker draws: 1 for the
 * first row, 2 for the last, 3 for a single row and 0 for any row in between.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    private final List<TimeLineEntry> timeLines;
    private final Context context;
    private final SharedPreferences preferences;
    private final boolean withLinePadding;

    public TimeLineAdapter(List<TimeLineEntry> timeLines, Context context, SharedPreferences preferences, boolean withLinePadding) {
        this.timeLines = timeLines;
        this.context = context;
        this.preferences = preferences;
        this.withLinePadding = withLinePadding;
    }

    @Override
    public int getItemViewType(int position) {
        if (timeLines.size() == 1) {
            return 3;
        }
        if (position == 0) {
            return 1;
        }
        return position == timeLines.size() - 1 ? 2 : 0;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false);
        TimeLineViewHolder holder = new TimeLineViewHolder(view, viewType, context, preferences);
        if (withLinePadding) {
            // Leaves a gap between the lines and the heart.
            int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
            holder.mTimelineView.setPadding(0, gap, 0, gap);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineEntry timeLine = timeLines.get(position);
        holder.mDate.setText(timeLine.startDate);
        holder.mMessage.setText(timeLine.title);
        holder.mIcon.setImageResource(timeLine.icon);
    }

    @Override
    public int getItemCount() {
        return timeLines.size();
    }
}
