/*
 * Saves the checked state of a tapped row on OtherSettingsActivity's list under a preference key
 * chosen by row position. The notification row also pushes the new state to UserDataHelper
 * together with the notification layout.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.RemoteViews;

import common.UserDataHelper;

import com.torverex.lovelydays.OtherSettingsActivity;
import com.torverex.lovelydays.R;

public final class OtherSettingsItemListener implements AdapterView.OnItemClickListener {

    public final OtherSettingsActivity activity;
    public final Context context;

    public OtherSettingsItemListener(OtherSettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
        // The tapped row view must be a CheckedTextView. Its checked state is read at click time
        // and used as the saved value.
        CheckedTextView checkedTextView = (CheckedTextView) _view;
        // Only positions 0 to 2 do anything, because there is no default branch.
        switch (_position) {
            case 0:
                activity.preferences.edit().putBoolean("ShowYearMonthDays", checkedTextView.isChecked()).apply();
                break;
            case 1:
                activity.preferences.edit().putBoolean("ShowHoursMinutes", checkedTextView.isChecked()).apply();
                break;
            case 2:
                activity.preferences.edit().putBoolean("ShowNotification", checkedTextView.isChecked()).apply();
                // A RemoteViews for the custom_notification layout is built and passed with the
                // new state, so the notification can be updated to match the saved flag.
                final RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.custom_notification);
                final UserDataHelper userDataHelper = new UserDataHelper(activity.preferences, context);
                userDataHelper.setNotificationState(remoteViews, checkedTextView.isChecked());
        }
    }
}
