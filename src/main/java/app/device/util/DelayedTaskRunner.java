package app.device.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs a task once after each of the given delays, on a background thread. */
public final class DelayedTaskRunner {

    /**
     * One daemon thread, so tasks run one at a time in due order and do not keep the process
     * alive.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device-delayed");
        t.setDaemon(true);
        return t;
    });

    public static void schedule(Runnable task, long... delaysMs) {
        // One run per delay: schedule(t, 0, 3000) runs t now and again 3 s later. No delays
        // schedules nothing.
        for (long delay : delaysMs) {
            scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
    }
}
