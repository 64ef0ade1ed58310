/*
 * Exercises the home screen under Robolectric: the daily question and quote, the keying and upload
 * of timeline rows, the start-date picker, the tiles and the drawer, the back key and the feedback
 * dialog. Every test first drops the cached DatabaseHelper, so it reads the database of the
 * current test. Tests that talk to the backend start BackendStandIn, seed a user u1 and store that
 * id in preferences. They then poll the main looper until the expected call arrives, and stop the
 * server in a finally block so a failed assert does not leave it running.
 */
package com.torverex.lovelydays;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.db.DatabaseHelper;
import app.ui.HomeDateSetListener;

import backend.BackendStandIn;

import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import com.torverex.lovelydays.Helper.AlarmReceiver;

import dialogs.FeedbackDialog;

import model.SpecialDayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

    @Before
    public void freshDatabase() {
        // Without this, a helper built during an earlier test, with that test's context, would be
        // handed back here.
        DatabaseHelper.instance = null;
    }

    /**
     * Reads a view's current text; a ClassCastException follows if the id is not a TextView.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theDailyQuestionAndQuoteStayTheSameAllDay() {
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String question = text(first, R.id.loveQuestionsText);
        String quote = text(first, R.id.loveQuoteText);
        assertFalse(question.isEmpty());
        assertFalse(quote.isEmpty());

        // A second start on the same day must show the same pair, so the choice has to stay fixed
        // within a day rather than change per launch.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(question, text(again, R.id.loveQuestionsText));
        assertEquals(quote, text(again, R.id.loveQuoteText));
    }

    @Test
    public void timelineEntriesSavedBeforeTheKeyColumnGetAKeyOnceAndReachTheBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            backend.users.put("u1", new org.json.JSONObject().put("userId", "u1"));
            prefs.edit().putString("userId", "u1").commit();
            // Builds the LovelyDays database by hand before any activity opens it, with a
            // loveTimeline table of only id, title, startDate and icon, so the app must add and
            // fill the key itself.
            android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("LovelyDays", 0, null);
            db.execSQL("CREATE TABLE loveTimeline (id INTEGER PRIMARY KEY, title VARCHAR, startDate VARCHAR, icon INT)");
            db.execSQL("INSERT INTO loveTimeline (title, startDate, icon) VALUES ('First date', '01-02-2020', 0)");

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The single row must come back with a non-empty notificationId once the home screen
            // has opened the database.
            String key = DatabaseHelper.getInstance(home).queryTimelines().get(0).notificationId;
            assertFalse(key == null || key.isEmpty());
            // The upload completes asynchronously: up to 500 rounds of draining the main looper
            // and sleeping 10 ms, about five seconds at most, until a call to this key's path is
            // seen.
            for (int i = 0; i < 500 && backend.calls.stream().noneMatch(call -> call.path.endsWith("/timeLines/" + key)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(backend.calls.stream().anyMatch(call -> call.method.equals("POST") && call.path.equals("/users/u1/timeLines/" + key)));

            // A second start must not mint a new key; the stored key has to survive.
            Robolectric.buildActivity(HomeActivity.class).setup();
            assertEquals(key, DatabaseHelper.getInstance(home).queryTimelines().get(0).notificationId);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void pickingTheStartDateSavesItMovesTheAnniversaryAndShowsTheTime() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeRelationText2).getVisibility());
        // With no start date saved, the second relation text shows the invitation to add a date.
        assertEquals(home.getString(R.string.ClickToAddDate), text(home, R.id.homeRelationText2));

        home.findViewById(R.id.homeRelationText2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // The listener is called directly twice, and the later date must win; month 0 is January,
        // so 2021, 0, 9 becomes 09-01-2021.
        new HomeDateSetListener(home, home).onDateSet(null, 2020, 2, 5);
        new HomeDateSetListener(home, home).onDateSet(null, 2021, 0, 9);

        assertEquals("09-01-2021", prefs.getString("StartDate", ""));
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeRelationText).getVisibility());
        assertTrue(text(home, R.id.homeRelationText).contains("Days"));
        ArrayList<SpecialDayItem> days = DatabaseHelper.getInstance(home).querySpecialDays();
        // Two picks still leave exactly one special day, so the anniversary entry is moved to the
        // new date rather than added twice.
        assertEquals(1, days.size());
        assertEquals("09-01-2021", days.get(0).startDate);
    }

    @Test
    public void theTilesAndTheDrawerOpenTheirScreens() {
        // The controller is kept so the same activity can be paused and resumed at the end.
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.homeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.loveQuoteButton).performClick();
        assertEquals(QuotesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.loveQuestionsButton).performClick();
        assertEquals(QuestionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.loveTimelineButton).performClick();
        assertEquals(TimeLineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Runs the drawer's settings action as a tap would, with no flags.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Coming back from those screens keeps one time-tick receiver, not one more per return.
        java.util.function.LongSupplier tickReceivers = () -> shadowOf(RuntimeEnvironment.getApplication())
                .getRegisteredReceivers().stream().filter(r -> r.getBroadcastReceiver() instanceof AlarmReceiver).count();
        // Counts the AlarmReceiver registrations on the application before the pause and resume
        // cycles, which must not change the count.
        long registered = tickReceivers.getAsLong();
        screen.pause().resume().pause().resume();
        assertEquals(registered, tickReceivers.getAsLong());
    }

    @Test
    public void backClosesAnOpenDrawerAndOtherwiseEndsTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // System.exit is caught by a SecurityManager whose checkExit records the status and
        // throws, so the test JVM keeps running.
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so installing this manager blocks nothing but
            // the exit.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing stops the exit; the exception leaves onBackPressed and is caught below.
                throw new SecurityException("exit");
            }
        });
        try {
            drawerLayout.openDrawer(GravityCompat.START, false);
            home.onBackPressed();
            // With the drawer open, back only closes it, so no exit was attempted and the marker
            // is still -1.
            assertEquals(-1, exitStatus[0]);

            drawerLayout.closeDrawer(GravityCompat.START, false);
            home.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // Restores the earlier manager even on failure, so later tests run without the exit
            // trap.
            System.setSecurityManager(before);
        }
        // Status 0 shows that back with the drawer shut asked for a normal exit.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void pastTwoLaunchesTheFeedbackDialogAsksOnceAndSendsAMessage() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            backend.users.put("u1", new org.json.JSONObject().put("userId", "u1"));
            // AppCount 3 is past two launches, which is expected to make the feedback dialog
            // appear as the screen starts.
            prefs.edit().putInt("AppCount", 3).putString("userId", "u1").commit();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            ((EditText) dialog.findViewById(R.id.feedbackEmail)).setText("a@b.example");
            dialog.findViewById(R.id.feedbackFemale).performClick();
            ((EditText) dialog.findViewById(R.id.feedbackMessage)).setText("hello");
            dialog.findViewById(R.id.feedbackSend).performClick();
            // Send posts the message. Submit is expected to save email and gender and to send a
            // PUT whose path carries the user id, gender 0 and the email.
            dialog.findViewById(R.id.feedbackSubmit).performClick();

            assertEquals("a@b.example", prefs.getString("UserEmail", ""));
            assertEquals(0, prefs.getInt("UserGender", -1));
            assertTrue(prefs.getBoolean("ShowEmailPopup", false));
            // Waits, for about five seconds at most, until the message has arrived and at least
            // four calls in all have reached the backend.
            for (int i = 0; i < 500 && (backend.messages.isEmpty() || backend.calls.size() < 4); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("hello", backend.messages.get(0).getString("message"));
            // The success toast appears only after the reply comes back through the main looper,
            // so it is polled the same way.
            for (int i = 0; i < 500 && !ShadowToast.showedToast("Your message was sent"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(ShadowToast.showedToast("Your message was sent"));
            assertTrue(backend.calls.stream().anyMatch(call -> call.method.equals("PUT") && call.path.equals("/users/u1/0/a@b.example")));

            // Clearing recorded dialogs means the null check sees only what the next start shows;
            // with ShowEmailPopup set, no dialog is expected.
            ShadowDialog.reset();
            Robolectric.buildActivity(HomeActivity.class).setup();
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void feedbackWithoutAUserIdIsNotCalledSent() {
        // No userId is stored, so the send has no user to address and must report that it failed.
        prefs.edit().putInt("AppCount", 3).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedbackMessage)).setText("hello");
        dialog.findViewById(R.id.feedbackSend).performClick();

        assertEquals("Your message was not sent", ShadowToast.getTextOfLatestToast());
    }
}
