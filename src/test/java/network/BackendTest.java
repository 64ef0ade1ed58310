/*
 * Runs the app's backend calls under Robolectric against a BackendStandIn server, which records
 * each request in calls and keeps the users, questions and quotes it has changed. Each test starts
 * a fresh server and stops it at the end, and seeds a known user through knownUser when it needs
 * one. It then triggers one app component and waits in awaitCalls for the requests and their
 * replies. Finally it checks the recorded requests together with the state left on the server and
 * in preferences.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.db.NotificationScheduler;
import app.ui.ResponseCallback;

import backend.BackendStandIn;

import common.UserDataHelper;

import java.util.concurrent.atomic.AtomicInteger;

import model.SpecialDayItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tasks.ApiRequestTask;

/** The app's backend calls, made against the stand-in backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Started anew in setUp and stopped in tearDown, so recorded calls and stored data never carry
     * over between tests.
     */
    private BackendStandIn standIn;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        standIn = BackendStandIn.start();
        context = RuntimeEnvironment.getApplication();
        // The preferences the tests read userId and the sent flag from after the code under test
        // has run.
        prefs = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Runs the main looper (where Volley delivers) until the stand-in has answered n calls. */
    private void awaitCalls(int n) throws InterruptedException {
        // Polls in 10 ms steps for at most 500 rounds, about five seconds, idling the main looper
        // each round so that queued callbacks run. The assertion then fails if fewer or more calls
        // arrived.
        for (int i = 0; i < 500 && standIn.calls.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, standIn.calls.size());
        // A request is recorded before its reply is handled, so about 200 ms more of idling lets
        // the reply callback run before the caller checks preferences or status.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Registers u1 on the server and saves it as the local user id, so no user is created first
     * and the tests that use it expect one call fewer.
     */
    private String knownUser() throws Exception {
        standIn.users.put("u1", new JSONObject().put("userId", "u1"));
        prefs.edit().putString("userId", "u1").apply();
        return "u1";
    }

    @Test
    public void newQuestionOfNewUserGetsAnIdThenReachesTheBackend() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AtomicInteger status = new AtomicInteger();
        // With an empty user id two calls are expected, the first creating the user and the second
        // posting the question. The task runs on its own thread so that this thread stays free to
        // idle the main looper.
        Thread task = new Thread(new ApiRequestTask(activity, status, "", "Where did we meet?", 3));
        task.start();
        awaitCalls(2);
        // Joining before status is read ensures the task has finished writing it. The test expects
        // 1 after a successful post.
        task.join();

        String userId = prefs.getString("userId", "");
        assertTrue(standIn.users.containsKey(userId));
        assertEquals("/questions/", standIn.calls.get(1).path);
        JSONObject body = new JSONObject(standIn.calls.get(1).body);
        assertEquals(userId, body.getString("userId"));
        assertEquals("Where did we meet?", body.getString("text"));
        assertEquals(1, standIn.questions.size());
        assertEquals(1, status.get());
    }

    @Test
    public void newQuoteReachesTheBackendOverMobileData() throws Exception {
        String userId = knownUser();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network cellular transport only, so the quote must still be sent
        // without Wi-Fi.
        android.net.NetworkCapabilities cellular = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), cellular);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Runs directly on the test thread, and one call is enough because u1 is already known.
        new ApiRequestTask(activity, new AtomicInteger(), userId, "Love is patient.", 4).run();
        awaitCalls(1);

        assertEquals("/quotes/", standIn.calls.get(0).path);
        assertEquals(1, standIn.quotes.size());
    }

    @Test
    public void changedStartDateIsPutForTheUser() throws Exception {
        knownUser();
        // Given the date, the client sends a PUT whose path carries the user and the date, and the
        // server stores the date as startDate.
        new NetworkClient(context, 2).fetchUserResource(prefs, "14-02-2020");
        awaitCalls(1);

        assertEquals("PUT", standIn.calls.get(0).method);
        assertEquals("/users/u1/14-02-2020", standIn.calls.get(0).path);
        assertEquals("14-02-2020", standIn.users.get("u1").getString("startDate"));
    }

    @Test
    public void timeZoneAndCountryAreSentOnceAnswered() throws Exception {
        String userId = knownUser();
        new UserDataHelper(prefs, context).sendTimeZoneCountryCode(userId);
        awaitCalls(1);

        assertTrue(standIn.users.get("u1").has("timeZone"));
        assertTrue(prefs.getBoolean("timeZoneCountryCodeSent", false));
    }

    @Test
    public void savedSpecialDayOfNewUserGetsAnIdThenIsPosted() throws Exception {
        // No user id is saved here, so the user is created first and the special day is then
        // posted under the new id, with the item's id ending the path.
        new NotificationScheduler(prefs, context, 1, 0)
                .schedule(new SpecialDayItem("day-1", "First kiss", "01-03-2021", 0, 2, 1, false));
        awaitCalls(2);

        String userId = prefs.getString("userId", "");
        assertEquals("POST", standIn.calls.get(1).method);
        assertEquals("/users/" + userId + "/specialDays/day-1", standIn.calls.get(1).path);
        JSONObject stored = standIn.users.get(userId).getJSONObject("specialDays").getJSONObject("day-1");
        assertEquals("First kiss", stored.getString("title"));
        assertEquals("01-03-2021", stored.getString("date"));
    }

    @Test
    public void deletedTimelineEntryIsRemovedFromTheBackend() throws Exception {
        String userId = knownUser();
        // Seeds a timeline entry on the server so that the delete has something to remove, leaving
        // timeLines empty afterwards.
        standIn.users.get(userId).put("timeLines", new JSONObject().put("t-1", new JSONObject().put("title", "Trip")));
        new NotificationScheduler(prefs, context, 3, 1).deleteEntry("t-1", userId);
        awaitCalls(1);

        assertEquals("DELETE", standIn.calls.get(0).method);
        assertEquals("/users/u1/timeLines/t-1", standIn.calls.get(0).path);
        assertEquals(0, standIn.users.get(userId).getJSONObject("timeLines").length());
    }

    @Test
    public void withoutNetworkPostJsonReportsTheErrorAndSendsNothing() throws Exception {
        knownUser();
        // A null active network info makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A one-element array lets the anonymous callback set the flag while the variable stays
        // effectively final.
        boolean[] failed = new boolean[1];
        new NetworkClient(context, 2).postJson("https://api.appvendor.example/userMessages/", 1, new JSONObject(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject result) {
                    }

                    @Override
                    public void onError() {
                        failed[0] = true;
                    }
                });
        // There is no call to wait for, so a fixed pause and one looper pass give the error
        // callback time to run.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed[0]);
        assertTrue(standIn.calls.isEmpty());
    }
}
