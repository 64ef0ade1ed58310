/*
 * Fills each view field of a TimeLineViewHolder by finding its id in the row view and casting it
 * to that field's widget type.
 */
package com.torverex.lovelydays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        // A required lookup throws if the id is missing or has the wrong type; the quoted field
        // name goes into that error message.
        target.mDate = (TextView) Utils.findRequiredViewAsType(source, R.id.text_timeline_date, "field 'mDate'", TextView.class);
        target.mMessage = (TextView) Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'mMessage'", TextView.class);
        target.mIcon = (ImageView) Utils.findRequiredViewAsType(source, R.id.text_timeline_image, "field 'mIcon'", ImageView.class);
        target.mTimelineView = (TimelineView) Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
