/*
 * Calls AlarmReceiver directly with a time-tick intent and checks the two things it refreshes: the
 * notification and the anniversary widgets. The widget check has two steps. It reads the update
 * broadcast the receiver sent, then runs the widget provider's onUpdate with the same ids, so the
 * shown text is tested without relying on broadcast delivery.
 */
package com.torverex.lovelydays.Helper;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.torverex.lovelydays.AnniversaryAppWidget;
import com.torverex.lovelydays.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aTimeTickRefreshesTheNotificationAndEveryWidget() {
        Calendar start = Calendar.getInstance();
        // The start date is set ten days back, so the widget text is expected to contain 10 Days.
        start.add(Calendar.DAY_OF_MONTH, -10);
        // Written as dd-MM-yyyy text, the form in which the start date is stored in preferences.
        prefs.edit().putString("StartDate", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(start.getTime())).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Two widget instances are placed, so the broadcast must carry every id and not just the
        // first.
        int[] ids = widgets.createWidgets(AnniversaryAppWidget.class, R.layout.anniversary_widget, 2);

        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The update is taken as the last broadcast sent, so it must be the receiver's final
        // broadcast.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertArrayEquals(ids, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

        new AnniversaryAppWidget().onUpdate(app, AppWidgetManager.getInstance(app), ids);
        String shown = ((TextView) widgets.getViewFor(ids[0]).findViewById(R.id.widgetText)).getText().toString();
        // The shown text is passed as the failure message, so a failure reports what the widget
        // actually displayed.
        assertTrue(shown, shown.contains("10 Days"));
    }

    @Test
    public void withTheNotificationTurnedOffATickRemovesIt() {
        // The first tick posts the notification under default settings; the second, after the flag
        // is turned off, must cancel it and leave none.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        prefs.edit().putBoolean("ShowNotification", false).commit();
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
