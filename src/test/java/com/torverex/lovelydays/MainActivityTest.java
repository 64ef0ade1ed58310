/*
 * Starts the main screen with values the settings screens would have written, and checks the
 * launch count, the names, the relation text, the toolbar and navigation bar colours, and the
 * layout chosen by the design type. Every test marks onboarding as seen so MainActivity builds its
 * own content.
 */
package com.torverex.lovelydays;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Test
    public void startCountsLaunchesAndShowsWhatTheSettingsSaved() {
        Calendar start = Calendar.getInstance();
        // Two years and three days back, so the relation text must read 2 Years and then 3 Days.
        start.add(Calendar.YEAR, -2);
        start.add(Calendar.DAY_OF_MONTH, -3);
        prefs.edit().putBoolean("SeenOnBoardingScreen", true)
                .putString("Person1Name", "Ada").putString("Person2Name", "Alan")
                .putString("StartDate", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(start.getTime()))
                .putInt("ActionBarColor", Color.BLUE).putInt("NavigationBarColor", Color.GREEN)
                .commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second launch; each start adds one to AppCount, so the count reaches 2.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(2, prefs.getInt("AppCount", 0));
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.person1Name)).getText().toString());
        assertEquals("Alan", ((TextView) activity.findViewById(R.id.person2Name)).getText().toString());
        String relation = ((TextView) activity.findViewById(R.id.relationText)).getText().toString();
        // Only the start of the text is checked, so anything shown after the day count does not
        // matter.
        assertTrue(relation, relation.startsWith("In love for\n2 Years\n3 Days"));
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(Color.GREEN, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void theSecondDesignSetsTheNamesSideBySide() {
        // Design type 1 is expected to place the two names side by side in a horizontal row.
        prefs.edit().putBoolean("SeenOnBoardingScreen", true).putInt("ThemeDesignType", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) activity.findViewById(R.id.names)).getOrientation());
    }

    @Test
    public void withoutAStartDateTheMainScreenShowsNoRelationText() {
        prefs.edit().putBoolean("SeenOnBoardingScreen", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no StartDate key at all, the relation text stays empty rather than counting from
        // some default date.
        assertEquals("", ((TextView) activity.findViewById(R.id.relationText)).getText().toString());
    }
}
