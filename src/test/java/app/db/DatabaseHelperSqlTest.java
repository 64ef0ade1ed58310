/*
 * Checks DatabaseHelper's SQL layer against a real Robolectric SQLite database by writing and
 * reading back special days, love timeline entries, background effects and themes. The singleton
 * is cleared first so getInstance builds a fresh helper, whose second field is the open database.
 * The tables the helper writes to without creating are made here before any write.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.torverex.lovelydays.R;

import java.util.ArrayList;
import java.util.List;

import model.BackgroundEffect;
import model.SpecialDayItem;
import model.TimeLineEntry;
import model.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperSqlTest {

    @Test
    public void rowsWrittenComeBackInTableOrder() {
        // Clearing the static instance keeps a helper, and its database, from an earlier test from
        // being handed back.
        DatabaseHelper.instance = null;
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase sql = (SQLiteDatabase) db.second;
        // The tables as the app's screens create them; backgroundEffect and theme get the columns the helper writes.
        sql.execSQL("CREATE TABLE IF NOT EXISTS specialDay (id INTEGER PRIMARY KEY, notificationId VARCHAR, dayTitle VARCHAR, startDate VARCHAR , dayCategory INT, icon INT, reminderFrequency INT, isAutomaticallyGenerated INT)");
        sql.execSQL("CREATE TABLE IF NOT EXISTS backgroundEffect (id INTEGER PRIMARY KEY, effectName VARCHAR, imageColor INT, isLocked INT, isSelected INT, icon INT)");
        sql.execSQL("CREATE TABLE IF NOT EXISTS theme (id INTEGER PRIMARY KEY, isFromServer INT, isLocked INT, isSelected INT, name VARCHAR)");

        // The ordinary day goes in first as a raw row, so it reads back at index 0 and the
        // anniversary comes after it.
        sql.insert("specialDay", null, DatabaseHelper.specialDayToValues(new SpecialDayItem("u1", "Trip", "01-02-2020", 7, 0, 2, false)));
        // Upserting twice with different dates still leaves a single anniversary. The second call
        // updates the generated row instead of adding one, so the list holds two days and carries
        // the later date.
        db.upsertSpecialDay("14-02-2019", db.querySpecialDays());
        db.upsertSpecialDay("15-02-2019", db.querySpecialDays());
        List<SpecialDayItem> days = db.querySpecialDays();
        assertEquals(2, days.size());
        assertEquals("Trip", days.get(0).dayTitle);
        assertEquals(2, days.get(0).reminderFrequency);
        SpecialDayItem anniversary = days.get(1);
        assertEquals("15-02-2019", anniversary.startDate);
        assertEquals(R.drawable.like, anniversary.icon);
        assertEquals(1, anniversary.dayCategory);
        assertEquals(3, anniversary.reminderFrequency);
        assertTrue(anniversary.isAutomaticallyGenerated);

        db.queryTimelines();
        ((SQLiteDatabase) db.second).insert("loveTimeline", null, DatabaseHelper.timelineToValues(new TimeLineEntry(0, "Met", "01-01-2018", 5, "k1")));
        ((SQLiteDatabase) db.second).insert("loveTimeline", null, DatabaseHelper.timelineToValues(new TimeLineEntry(0, "Moved", "02-02-2019", 6, "k2")));
        // Rows come back in insert order, so index 0 is the entry titled Met.
        TimeLineEntry stored = (TimeLineEntry) db.queryTimelines().get(0);
        // The update is keyed on the stored id. Title, date and icon change, the notification id
        // k1 is kept, and the second entry is left alone.
        db.updateTimeline(new TimeLineEntry(stored.id, "First date", "03-01-2018", 8, stored.notificationId));
        ArrayList<TimeLineEntry> timelines = db.queryTimelines();
        assertEquals("First date", timelines.get(0).title);
        assertEquals("03-01-2018", timelines.get(0).startDate);
        assertEquals(8, timelines.get(0).icon);
        assertEquals("k1", timelines.get(0).notificationId);
        assertEquals("Moved", timelines.get(1).title);

        BackgroundEffect effect = new BackgroundEffect();
        effect.effectName = "Hearts";
        effect.imageColor = 0xff0000;
        effect.isLocked = true;
        effect.icon = 9;
        // isSelected is never set here, so it reads back false, and the booleans round-trip
        // through the INT columns made above.
        db.insertEffect(effect);
        BackgroundEffect read = (BackgroundEffect) db.queryEffects().get(0);
        assertEquals("Hearts", read.effectName);
        assertEquals(0xff0000, read.imageColor);
        assertTrue(read.isLocked);
        assertFalse(read.isSelected);
        assertEquals(9, read.icon);

        db.insertTheme(new WallpaperItem(null, true, false, true, "Rose"));
        db.insertTheme(new WallpaperItem(null, false, true, true, "Sky"));
        // resetThemes clears the selected flag on every theme while name, server and locked flags
        // stay as written, as the checks below show.
        db.resetThemes();
        ArrayList<WallpaperItem> themes = db.queryThemes();
        assertEquals("Rose", themes.get(0).name);
        assertTrue(themes.get(0).isFromServer);
        assertTrue(themes.get(1).isLocked);
        assertFalse(themes.get(0).isSelected || themes.get(1).isSelected);
    }
}
