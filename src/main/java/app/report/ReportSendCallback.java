/*
 * Completes a report's TaskCompletionSource once the transport has tried to schedule the event. A
 * scheduling error fails the task, and otherwise the task resolves with the report. When
 * waitForDelivery is set, the callback thread first starts ReportSender.flush on a new thread and
 * waits on a latch that flush's queued task counts down, then resolves the task whether or not the
 * wait timed out. The try setters leave a task that is already complete unchanged.
 */
package app.report;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReportSendCallback implements TransportScheduleCallback {
    public final CrashlyticsReportWithSessionId report;
    public final boolean waitForDelivery;
    public final ReportSender sender;
    public final TaskCompletionSource callback;

    public ReportSendCallback(ReportSender reportSender, TaskCompletionSource dispatchListener, boolean waitForDelivery, CrashlyticsReportWithSessionId crashReport) {
        this.sender = reportSender;
        this.callback = dispatchListener;
        this.waitForDelivery = waitForDelivery;
        this.report = crashReport;
    }

    @Override
    public final void onSchedule(Exception exc) {
        ReportSender reportSender = this.sender;
        TaskCompletionSource dispatchListener = this.callback;
        if (exc != null) {
            dispatchListener.trySetException(exc);
        } else {
            if (this.waitForDelivery) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // flush queues the countdown on the sender's single worker, so the latch opens
                // only after the tasks queued before it have run.
                new Thread(() -> reportSender.flush(countDownLatch)).start();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                boolean interrupted = false;
                // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
                try {
                    long nanos = timeUnit.toNanos(2L);
                    long nanoTime = System.nanoTime() + nanos;
                    while (true) {
                        try {
                            countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException unused) {
                            interrupted = true;
                            // The remaining time is recomputed from the fixed deadline, so
                            // repeated interrupts do not stretch the wait past two seconds.
                            nanos = nanoTime - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // This is reached after a timeout too, so the task resolves even when the drain has
            // not finished.
            dispatchListener.trySetResult(this.report);
        }
    }
}
