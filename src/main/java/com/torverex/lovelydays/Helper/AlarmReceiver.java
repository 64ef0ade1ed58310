/*
 * Refreshes the app notification through a new ApplicationService when a broadcast arrives, then
 * asks the anniversary widgets to redraw by broadcasting a widget update that carries the ids of
 * all placed instances.
 */
package com.torverex.lovelydays.Helper;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torverex.lovelydays.AnniversaryAppWidget;
import com.torverex.lovelydays.ApplicationService;

/**
 * Calisacak olan alarm class'i
 */
public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        var appService = new ApplicationService();
        appService.updateNotification(context);

        // widget'lari guncellemek icin update broadcast'i gonderiyoruz
        // ilk once widget id'lerini aliyoruz
        Intent updateIntent = new Intent(context, AnniversaryAppWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Ids of every instance of this widget provider; the array may be empty when no widget is
        // placed.
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AnniversaryAppWidget.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // Notification refresh runs first, then this widget update.
        context.sendBroadcast(updateIntent);
    }
}
