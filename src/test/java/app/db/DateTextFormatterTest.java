/*
 * Checks the text DateTextFormatter builds for the span between two dates when the
 * hours-and-minutes preference is on, in English and, under the tr resource qualifier, in Turkish.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateTextFormatterTest {

    private static String singleLine(Date from, Date to) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        // commit writes synchronously, so the formatter built on the next line already sees
        // ShowHoursMinutes as true.
        prefs.edit().putBoolean("ShowHoursMinutes", true).commit();
        return new DateTextFormatter(prefs, app.getResources()).formatDetailed(from, to, true, false, false);
    }

    @Test
    public void hoursAreCountedOnTheTwentyFourHourClock() {
        // 08:00 to 21:00 on the same day is 13 hours on the 24-hour clock.
        String text = singleLine(new GregorianCalendar(2024, 0, 1, 8, 0).getTime(),
                new GregorianCalendar(2024, 0, 1, 21, 0).getTime());

        assertTrue(text, text.contains("13 Hours"));
    }

    @Test
    public void singleLineTextKeepsEveryPartOnOneLine() {
        // 1 January 08:00 to 4 January 21:05 is 3 days, 13 hours and 5 minutes, all joined on one
        // line after the prefix.
        assertEquals("In love for 3 Days 13 Hours 5 Minutes", singleLine(new GregorianCalendar(2024, 0, 1, 8, 0).getTime(),
                new GregorianCalendar(2024, 0, 4, 21, 5).getTime()));
    }

    @Test
    @Config(qualifiers = "tr")
    public void turkishSingleLineTextKeepsEveryPartOnOneLine() {
        String text = singleLine(new GregorianCalendar(2024, 0, 1, 8, 0).getTime(),
                new GregorianCalendar(2024, 0, 1, 21, 5).getTime());

        assertEquals(-1, text.indexOf('\n'));
        // With no whole day in the span, the text opens with a space before the hours.
        assertTrue(text, text.startsWith(" 13 Saat 5 Dakikadır "));
    }
}
