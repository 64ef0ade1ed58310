/*
 * Builds a JSON body from one item and sends it under the user's id and the item's notificationId.
 * Each instance is fixed to one HTTP method and one entity, so the verb and URL path come from
 * construction and not from the item. With an id on hand, request goes out at once through
 * NetworkClient, and an AppStateHolder of kind 27 receives the reply.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.state.AppStateHolder;

import common.SyncRunnable;

import model.SpecialDayItem;
import model.TimeLineEntry;

import network.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the backend's copy of the special days (entity 0) and timeline entries (entity 1), from
 * which it sends their reminders. method is Volley's code: 1 POST a new entry, 2 PUT a changed
 * one, 3 DELETE. A user without an id gets one first, on another thread (SyncRunnable).
 */
public final class NotificationScheduler {
    public final SharedPreferences preferences;
    public final Context context;
    public final int method;
    public final int entity;

    public NotificationScheduler(SharedPreferences preferences, Context context, int method, int entity) {
        this.preferences = preferences;
        this.context = context;
        this.method = method;
        this.entity = entity;
    }

    public final void schedule(SpecialDayItem item) {
        JSONObject body = new JSONObject();
        try {
            body.put("title", item.dayTitle);
            body.put("date", item.startDate);
            body.put("dayCategory", item.dayCategory);
            body.put("reminderFrequency", item.reminderFrequency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(item, item.notificationId, body);
    }

    public final void schedule(TimeLineEntry entry) {
        JSONObject body = new JSONObject();
        try {
            body.put("title", entry.title);
            body.put("date", entry.startDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(entry, entry.notificationId, body);
    }

    public final void deleteEntry(String key, String userId) {
        // Deletion sends an empty body and relies on the caller for the user id; no id lookup or
        // deferral happens here.
        request(userId, key, new JSONObject());
    }

    final void send(Object item, String key, JSONObject body) {
        // A missing stored id comes back as the default, which isEmpty treats the same as null.
        String userId = preferences.getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
            new Thread(new SyncRunnable(this, item, userId, entity)).start();
        } else {
            request(userId, key, body);
        }
    }

    final void request(String userId, String key, JSONObject body) {
        // For example, entity 1 with user u1 and key k gives a path ending in
        // users/u1/timeLines/k.
        String url = "https://api.app.example/users/" + userId + (entity == 0 ? "/specialDays/" : "/timeLines/") + key;
        new NetworkClient(context, 2).postJson(url, method, body, new AppStateHolder(this, 27));
    }
}
