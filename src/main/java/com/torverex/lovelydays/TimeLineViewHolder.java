/*
 * Sets up one timeline row: ButterKnife first fills the row's view fields from the row view, then
 * the row's TimelineView gets its start and end lines chosen from the view type, and a click
 * listener is attached to the whole row. Binding must come first, because mTimelineView stays null
 * until it runs.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.ui.MultiActionClickListener;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * These fields are package-private so that the binding class in this package can assign them.
     */
    TextView mDate;
    TextView mMessage;
    ImageView mIcon;
    TimelineView mTimelineView;

    public TimeLineViewHolder(View itemView, int viewType, Context context, SharedPreferences preferences) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        //.< Sets timeline hearts >.//
        TimelineView timeline = mTimelineView; //the timeline object

        // 2 keeps only the start line, 1 only the end line, 3 neither, and any other type,
        // DEFAULT_VIEW_TYPE included, both.
        switch (viewType) { //sets hearts lines according to the order the item
            case 2:
                timeline.hasStartLine = true;
                timeline.hasEndLine = false;
                break;
            case 1:
                timeline.hasStartLine = false;
                timeline.hasEndLine = true;
                break;
            case 3:
                timeline.hasStartLine = false;
                timeline.hasEndLine = false;
                break;
            default:
                timeline.hasStartLine = true;
                timeline.hasEndLine = true;
                break;
        }

        // Runs once both flags are set for the case.
        timeline.initLine();
        //.< /Sets timeline hearts >.//
        itemView.setOnClickListener(new MultiActionClickListener(this, preferences, context, 0));
    }
}
