/*
 * Checks ReportSender against a fake Transport that records each event and answers its schedule
 * callback with whatever exception outcome holds, so a success and then a failure can be run in
 * turn.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportSenderTest {
    @Test
    public void reportIsSentUrgentlyAndItsOutcomeCompletesTheTask() {
        List<Event> sent = new ArrayList<>();
        Exception[] outcome = {null};
        Transport transport = (event, callback) -> {
            sent.add(event);
            callback.onSchedule(outcome[0]);
        };
        // The first Settings value becomes the queue capacity, here 10.
        ReportSender sender = new ReportSender(transport, new Settings(10, 1.2, 60), new OnDemandCounter());
        assertEquals(10, sender.queueCapacity);
        CrashlyticsReportWithSessionId report = new CrashlyticsReportWithSessionId(new CrashlyticsReport(), "s1");
        TaskCompletionSource done = new TaskCompletionSource();
        // The fake transport calls back inline, so the task is already complete when sendReport
        // returns.
        sender.sendReport(report, done);
        assertSame(report, done.getTask().getResult());
        // The event carries the report itself, not the wrapper holding the session id.
        assertSame(report.getReport(), sent.get(0).getPayload());
        assertEquals(Priority.HIGHEST, sent.get(0).getPriority());

        // A non-null exception from the transport fails the task with that same exception object.
        outcome[0] = new IOException("offline");
        TaskCompletionSource failed = new TaskCompletionSource();
        sender.sendReport(report, failed);
        assertSame(outcome[0], failed.getTask().getException());
        // Neither send, the failed one included, raises the current level above 0.
        assertEquals(0, sender.getCurrentLevel());
    }
}
