/*
 * Holds helpers tied to one user and device. createUserId makes a blocking request for a new id
 * and stores it. sendTimeZoneCountryCode then reports the device's zone and country under that id.
 * setNotificationState posts or removes one ongoing notification whose text comes from
 * AnniversaryAppWidget.elapsedText. saveImage writes a bitmap to private storage under folderName
 * and fileName, which the caller must set first. saveBitmapToFile writes to the shared Pictures
 * folder instead.
 */
package common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.db.JsonBodyRequest;
import app.state.AppStateHolder;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.torverex.lovelydays.AnniversaryAppWidget;
import com.torverex.lovelydays.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import network.NetworkClient;

import org.json.JSONObject;

/**
 * The user's data: the backend user id, the persistent day-counter notification and saved images.
 */
public final class UserDataHelper {
    /**
     * One fixed id, so each notify replaces the shown notification and cancel removes it.
     */
    static final int NOTIFICATION_ID = 1;
    /**
     * The channel the notification is posted to on Android O and later.
     */
    static final String CHANNEL_ID = "LoveDaysNotification";

    /**
     * Null when the helper is built through the Context-only constructor. createUserId,
     * sendTimeZoneCountryCode and setNotificationState read or pass it; saveImage and
     * saveBitmapToFile do not.
     */
    public final SharedPreferences preferences;
    public final Context context;
    /**
     * fileName and folderName have no defaults and must both be set before saveImage.
     */
    public String fileName;
    public String folderName;

    public UserDataHelper(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    public UserDataHelper(Context context) {
        this(null, context);
    }

    /**
     * A new user: asks the backend for a user id and stores it as "userId". It blocks, so it runs
     * off the main thread; "" when there is no network or no answer.
     */
    public final String createUserId() {
        NetworkClient client = new NetworkClient(context, 2);
        String userId = "";
        if (client.isNetworkAvailable() && client.isInternetReachable()) {
            // The future serves as both the success and the error listener, so get either returns
            // the response body or throws.
            RequestFuture<String> future = RequestFuture.newFuture();
            Volley.newRequestQueue(context).add(new JsonBodyRequest(Request.Method.POST,
                    NetworkClient.backendUrl("https://api.app.example/users/"), future, future, "{}"));
            try {
                // Waits at most ten seconds. A timeout, an interruption, a request error or a body
                // that is not JSON all land in the catch and leave the id empty. optString gives
                // an empty string when the key is missing.
                userId = new JSONObject(future.get(10, TimeUnit.SECONDS)).optString("userId");
            } catch (Exception e) {
                Log.e("VOLLEY", e.toString());
            }
        }
        // Only a non-empty id is stored, so a failed attempt never overwrites an earlier value.
        if (!userId.isEmpty()) {
            preferences.edit().putString("userId", userId).apply();
        }
        return userId;
    }

    /**
     * Sends the device's time zone and country code; timeZoneCountryCodeSent is set once the
     * backend has answered.
     */
    public final void sendTimeZoneCountryCode(String userId) {
        JSONObject body = new JSONObject();
        try {
            // Uses the default zone and locale at call time. A failed put is only printed, and the
            // body is sent with whatever was added.
            body.put("timeZone", TimeZone.getDefault().getID());
            body.put("countryCode", Locale.getDefault().getCountry());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id is appended to the path and the body is sent as a PUT. AppStateHolder with code
        // 26 receives the result.
        new NetworkClient(context, 2).postJson("https://api.app.example/users/" + userId, Request.Method.PUT, body,
                new AppStateHolder(preferences, 26));
    }

    /**
     * Shows the day counter as an ongoing notification with the given views, or removes it.
     */
    public final void setNotificationState(RemoteViews contentView, boolean show) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Hiding only cancels the notification; contentView is not touched and may be null in that
        // case.
        if (!show) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // The text is set on the views before the notification is posted, so each call shows the
        // current count.
        contentView.setTextViewText(R.id.notificationText, AnniversaryAppWidget.elapsedText(preferences, context));
        // Channels exist only from Android O on. Creating a channel again with an existing id does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping the notification away. The app's own icon serves as
        // the small icon.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setCustomContentView(contentView)
                .setOngoing(true)
                .build());
    }

    /**
     * Saves the bitmap as PNG to folderName/fileName in the app's private storage.
     */
    public final void saveImage(Bitmap bitmap) {
        // getDir creates the folder if needed. An existing file with the same name is overwritten.
        File file = new File(context.getDir(folderName, Context.MODE_PRIVATE), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap as a PNG picture to share; null when it cannot be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // Makes sure the Pictures folder exists before the stream is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening or writing ends here, so callers must handle null.
            return null;
        }
    }
}
