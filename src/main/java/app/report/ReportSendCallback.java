package app.report;

import a6.c0_2;

import app.dispatch.j_2;

import g2.f_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Completion handler for one report send. An error goes straight to the listener; success is
 * reported only after the optional wait.
 */
public final class ReportSendCallback implements f_2 {
    public final a6.a_2 report;
    public final boolean waitForDelivery;
    public final ReportSender sender;
    public final j_2 callback;

    public ReportSendCallback(ReportSender reportSender, j_2 dispatchListener, boolean waitForDelivery, a6.a_2 crashReport) {
        this.sender = reportSender;
        this.callback = dispatchListener;
        this.waitForDelivery = waitForDelivery;
        this.report = crashReport;
    }

    @Override
    public final void b(Exception exc) {
        ReportSender reportSender = this.sender;
        j_2 dispatchListener = this.callback;
        if (exc != null) {
            dispatchListener.b(exc);
        } else {
            if (this.waitForDelivery) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // Only the started task receives the latch, so the wait ends early only if that
                // task counts it down. Otherwise it ends after two seconds.
                new Thread(new x.j_2(reportSender, 7, countDownLatch)).start();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ExecutorService executorService = c0_2.a;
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
                            // Remaining time is recomputed from the fixed deadline. Once it drops
                            // to zero or below, await returns at once.
                            nanos = nanoTime - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Reached on success whether the wait completed or timed out.
            dispatchListener.c(this.report);
        }
    }
}
