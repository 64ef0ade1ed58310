/*
 * Makes sure the user has an id before a scheduler call, fetching one when the given id is empty.
 * Kind 0 schedules a SpecialDayItem and kind 1 a TimeLineEntry. Any other kind passes the item as
 * a key string, together with the id, to deleteEntry.
 */
package common;

import android.text.TextUtils;

import app.db.NotificationScheduler;

import model.SpecialDayItem;
import model.TimeLineEntry;

/**
 * Runs a NotificationScheduler call off the main thread for a user without an id yet: it first
 * gets an id from the backend. kind 0/1 sends a special day / timeline entry, kind 2/3 deletes the
 * special day / timeline entry with the given key.
 */
public final class SyncRunnable implements Runnable {
    public final NotificationScheduler scheduler;
    public final Object item;
    public final String userId;
    public final int kind;

    public SyncRunnable(NotificationScheduler scheduler, Object item, String userId, int kind) {
        this.scheduler = scheduler;
        this.item = item;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String id = userId;
        if (TextUtils.isEmpty(id)) {
            id = new UserDataHelper(scheduler.preferences, scheduler.context).createUserId();
        }
        // createUserId returns an empty string on failure, so no scheduler call is made when no id
        // could be had.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (kind == 0) {
            scheduler.schedule((SpecialDayItem) item);
        } else if (kind == 1) {
            scheduler.schedule((TimeLineEntry) item);
        } else {
            scheduler.deleteEntry((String) item, id);
        }
    }
}
