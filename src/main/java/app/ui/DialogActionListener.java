/*
 * Runs the confirm action of a dialog, chosen by actionId, on the activity behind it. Some actions
 * delete a special day or timeline entry from SQLite, remove its scheduled entry, and return to
 * the list screen. Others show a rewarded ad or apply a wallpaper, or restart the questions or
 * quotes screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.db.DatabaseHelper;
import app.db.NotificationScheduler;

import app.base.ActivityHolder;

import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.SpecialDayShowActivity;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.TimeLineShowActivity;
import com.torverex.lovelydays.WallpaperActivity;
import com.torverex.lovelydays.draroro.questions.activity.QuestionsActivity;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import common.SyncRunnable;

import ads.AdCallback;

import model.WallpaperItem;

import strings.StringChecks;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * actionId selects the branch and the host class that the branch casts to. A mismatch throws
     * ClassCastException.
     */
    public final int actionId;
    public final ActivityHolder host;

    public DialogActionListener(ActivityHolder host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0:
                MainActivity _main = (MainActivity) host;
                _main.setControlsVisible(0, true);
                break;
            case 1:
                SpecialDayShowActivity _specialDay = (SpecialDayShowActivity) host;
                DatabaseHelper db = DatabaseHelper.getInstance(_specialDay.getApplicationContext());
                String uuid = _specialDay.specialDay.notificationId;
                // The database must be opened before db.second is used as the SQLiteDatabase for
                // the delete.
                db.openDatabase();
                ((SQLiteDatabase) db.second).delete("specialDay", "notificationId= ?", new String[]{String.valueOf(uuid)});
                SharedPreferences prefs = _specialDay.prefs;
                NotificationScheduler scheduler = new NotificationScheduler(prefs, _specialDay.getApplicationContext(), 3, 0);
                String userId = prefs.getString("userId", "");
                // With an empty or null userId, removal runs on a new thread through SyncRunnable.
                // Otherwise deleteEntry runs directly on the calling thread.
                if (StringChecks.isNullOrEmpty(userId)) {
                    new Thread(new SyncRunnable(scheduler, uuid, userId, 2)).start();
                } else {
                    scheduler.deleteEntry(uuid, userId);
                }
                // After the delete, the user is sent back to the special-day list.
                _specialDay.startActivity(new Intent(_specialDay.getApplicationContext(), SpecialDayActivity.class));
                break;
            case 2:
                TimeLineShowActivity _timeline = (TimeLineShowActivity) host;
                DatabaseHelper db2 = DatabaseHelper.getInstance(_timeline.getApplicationContext());
                int id = _timeline.selectedTimeLine.id;
                db2.openDatabase();
                ((SQLiteDatabase) db2.second).delete("loveTimeline", "id= '" + id + "'", null);
                SharedPreferences preferences = _timeline.preferences;
                NotificationScheduler scheduler2 = new NotificationScheduler(preferences, _timeline.getApplicationContext(), 3, 1);
                // Removal is keyed by the timeline's notificationId, not by the row id used for
                // the delete above.
                String key = _timeline.selectedTimeLine.notificationId;
                String userId2 = preferences.getString("userId", "");
                if (StringChecks.isNullOrEmpty(userId2)) {
                    new Thread(new SyncRunnable(scheduler2, key, userId2, 3)).start();
                } else {
                    scheduler2.deleteEntry(key, userId2);
                }
                _timeline.startActivity(new Intent(_timeline.getApplicationContext(), TimeLineActivity.class));
                break;
            case 3:
                WallpaperActivity _wallpapers = (WallpaperActivity) host;
                final WallpaperItem _wallpaper = _wallpapers.wallpapers.get(_wallpapers.index);
                // For a locked wallpaper with a loaded rewarded ad, the ad is shown and the branch
                // ends without applying. With no ad loaded, it logs and falls through to apply the
                // wallpaper anyway. Unlocked wallpapers are applied at once.
                if (_wallpaper.isLocked) {
                    final RewardedAd rewardedAd = _wallpapers.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.show(_wallpapers, new AdCallback(_wallpapers, 16));
                        break;
                    }
                    Log.d("WallpaperActivity", "The rewarded ad wasn't ready yet.");
                }
                _wallpapers.applyWallpaper();
                break;
            case 4:
                QuestionsActivity _QnA = (QuestionsActivity) host;
                // Starts a fresh instance of the same QuestionsActivity class, using the activity
                // itself as context.
                _QnA.startActivity(new Intent(_QnA, QuestionsActivity.class));
                break;
            default:
                // Any actionId of 5 or more, or below 0, ends up here and expects a QuotesActivity
                // host.
                QuotesActivity _quotesActivity = (QuotesActivity) host;
                _quotesActivity.startActivity(new Intent(_quotesActivity, QuotesActivity.class));
        }
    }
}
