/*
 * Sends crash reports through a DataTransport Transport at highest priority and keeps a back-off
 * level tied to a bounded, single-worker executor. sendReport wraps each report in an Event and
 * schedules it with a ReportSendCallback that completes the caller's task. Reports sent within two
 * seconds of construction also make that callback wait on flush. getCurrentLevel raises or lowers
 * the level depending on whether the executor's queue is full.
 */
package app.report;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.CountDownLatch;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
    /**
     * Wall-clock time of the last level change; 0 means the level has not been read yet.
     */
    public long lastTimestamp;
    /**
     * Elapsed-realtime ms at construction, used to spot reports sent right after startup.
     */
    public final long createdAt;
    public final double capacity;
    public final double decayRate;
    public final Transport transport;
    public final OnDemandCounter reportTransformer;
    public final long intervalMs;
    public final int queueCapacity;
    /**
     * Kept between 0 and 100 by getCurrentLevel.
     */
    public int currentLevel;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;

    /**
     * Settings' upload rate gives the queue size, truncated to int, and must be at least 1 or
     * ArrayBlockingQueue rejects it. The back-off step is in seconds and must be non-zero, because
     * getCurrentLevel divides by the interval.
     */
    public ReportSender(Transport transport, Settings reportSettings, OnDemandCounter reportTransformer) {
        double capacity = reportSettings.onDemandUploadRatePerMinute;
        // The step is converted from seconds to milliseconds.
        long intervalMs = reportSettings.onDemandBackoffStepDurationSeconds * 1000L;
        this.capacity = capacity;
        this.decayRate = reportSettings.onDemandBackoffBase;
        this.intervalMs = intervalMs;
        this.transport = transport;
        this.reportTransformer = reportTransformer;
        this.createdAt = SystemClock.elapsedRealtime();
        int queueSize = (int) capacity;
        this.queueCapacity = queueSize;
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(queueSize);
        this.queue = arrayBlockingQueue;
        // With one core thread and one maximum thread, queued tasks run one at a time in order.
        // When the worker is busy and the queue is full, execute throws RejectedExecutionException
        // under the default policy.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, arrayBlockingQueue);
        this.currentLevel = 0;
        this.lastTimestamp = 0L;
    }

    // Rises while the queue is full and falls otherwise, one step per elapsed interval, within 0..100.
    public final int getCurrentLevel() {
        // The first call only starts the clock, so it returns the stored level unchanged.
        if (this.lastTimestamp == 0) {
            this.lastTimestamp = System.currentTimeMillis();
        }
        // Whole intervals since the last change. For example, a 60,000 ms interval and 150,000 ms
        // elapsed give 2 steps, so level 5 becomes 7 if the queue is full and 3 otherwise.
        int time = (int) ((System.currentTimeMillis() - this.lastTimestamp) / this.intervalMs);
        if (this.queue.size() == this.queueCapacity) {
            time = Math.min(100, this.currentLevel + time);
        } else {
            time = Math.max(0, this.currentLevel - time);
        }
        // The timestamp moves only when the level changes. While the level stays at 0 or 100 the
        // elapsed count keeps growing, so after ten idle intervals at 0, the first call that finds
        // the queue full jumps to 10.
        if (this.currentLevel != time) {
            this.currentLevel = time;
            this.lastTimestamp = System.currentTimeMillis();
        }
        return time;
    }

    public final void sendReport(CrashlyticsReportWithSessionId crashReport, TaskCompletionSource dispatchListener) {
        StringBuilder stringBuilder = new StringBuilder("Sending report through Google DataTransport: ");
        stringBuilder.append(crashReport.getSessionId());
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", stringBuilder.toString(), null);
        }
        // This flag becomes the callback's waitForDelivery.
        boolean recentlyStarted = SystemClock.elapsedRealtime() - this.createdAt < 2000;
        Priority priority = Priority.HIGHEST;
        CrashlyticsReport reportEvent = crashReport.getReport();
        Event transportEvent = new Event(reportEvent, priority);
        ReportSendCallback reportSendCallback = new ReportSendCallback(this, dispatchListener, recentlyStarted, crashReport);
        // The task completes later in the callback's onSchedule, not when this method returns.
        this.transport.schedule(transportEvent, reportSendCallback);
    }

    /** Counts the latch down once the worker has run every task queued before this call. */
    public final void flush(CountDownLatch latch) {
        this.executor.execute(latch::countDown);
    }
}
