/*
 * Checks the check-box list of OtherSettingsActivity. The second row stores ShowHoursMinutes and
 * the third stores ShowNotification. The notifications held by the NotificationManager shadow must
 * follow the third row's state.
 */
package com.torverex.lovelydays;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Test
    public void theCheckBoxesSaveTheirChoiceAndTheNotificationFollows() {
        OtherSettingsActivity activity = Robolectric.buildActivity(OtherSettingsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.otherSettingsListView);
        // Runs queued main-looper work so the list has built its rows and checked states before
        // they are read; getChildAt below needs those rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(1));

        // Row 1 starts unchecked, so one click turns ShowHoursMinutes on.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // One click on row 2 turns ShowNotification off, and no notification is posted.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(prefs.getBoolean("ShowHoursMinutes", false));
        assertFalse(prefs.getBoolean("ShowNotification", true));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        // A second click on row 2 turns ShowNotification back on, and exactly one notification is
        // then posted, with the launcher icon as its small icon.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(prefs.getBoolean("ShowNotification", false));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(R.drawable.ic_launcher, shadowOf(notifications).getAllNotifications().get(0).getSmallIcon().getResId());
    }
}
