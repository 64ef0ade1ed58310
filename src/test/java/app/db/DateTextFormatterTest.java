package app.db;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateTextFormatterTest {

    @Test
    public void hoursAreCountedOnTheTwentyFourHourClock() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("ShowHoursMinutes", true).commit();
        DateTextFormatter formatter = new DateTextFormatter(prefs, app.getResources());

        String text = formatter.formatDetailed(new GregorianCalendar(2024, 0, 1, 8, 0).getTime(),
                new GregorianCalendar(2024, 0, 1, 21, 0).getTime(), true, false, false);

        assertTrue(text, text.contains("13 Hours"));
    }
}
