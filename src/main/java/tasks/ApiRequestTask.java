/*
 * Runs once to send the user's text to the backend. It settles on a user id, builds a JSON body
 * with that id and the text, and posts it through NetworkClient with a StringCallback. The shared
 * AtomicInteger lets the starting thread see that the post was handed off.
 */
package tasks;

import android.app.Activity;
import android.content.Context;

import app.callback.StringCallback;

import common.UserDataHelper;

import java.util.concurrent.atomic.AtomicInteger;

import network.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a new question (kind 3) or quote (kind 4) for a user without an id yet: it first gets an
 * id from the backend, then posts as NewQuestionActivity.postQuestion and NewQuoteActivity.postQuote
 * do. status ends at 1 once the text is handed to the network client.
 */
public final class ApiRequestTask implements Runnable {
    public final Activity activity;
    public final AtomicInteger status;
    public final String userId;
    public final String text;
    public final int kind;

    public ApiRequestTask(Activity activity, AtomicInteger status, String userId, String text, int kind) {
        this.activity = activity;
        this.status = status;
        this.userId = userId;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String id = userId;
        // A null, empty or whitespace-only id means there is no id yet, so one is created from the
        // app's preferences.
        if (id == null || id.trim().isEmpty()) {
            id = new UserDataHelper(activity.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE),
                    activity.getApplicationContext()).createUserId();
        }
        // If no id could be created, nothing is sent and status keeps its old value.
        if (id.isEmpty()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", id);
            jsonObject.put("text", text);
        } catch (JSONException e) {
            // A failed put is only logged; the post still goes out with whatever fields were set.
            e.printStackTrace();
        }
        if (kind == 3) {
            new NetworkClient(activity, 2).postJsonWithCallback("https://api.datingapp.example/questions/", jsonObject, new StringCallback(0));
        } else {
            new NetworkClient(activity).postJsonWithCallback("https://api.backend.example/quotes/", jsonObject, new StringCallback(0));
        }
        status.set(1);
    }
}
