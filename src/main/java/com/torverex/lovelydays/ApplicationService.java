/*
 * updateNotification builds a fresh custom_notification RemoteViews and lets UserDataHelper set
 * the notification state from it. ShowNotification defaults to true, so with no saved choice the
 * notification is treated as on.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import common.UserDataHelper;

/** Refreshes the ongoing day-counter notification from outside the screens (the alarm receiver). */
public class ApplicationService {

    public void updateNotification(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        new UserDataHelper(preferences, context).setNotificationState(contentView, preferences.getBoolean("ShowNotification", true));
    }
}
