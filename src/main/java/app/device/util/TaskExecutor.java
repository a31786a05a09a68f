/*
 * Tasks start on reused or new daemon threads, so a queued task never keeps the process alive.
 */
package app.device.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a task on a background thread at once. */
public final class TaskExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "device-task");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * A callback with no arguments that callers can pass to request a retry.
     */
    public interface Retry {
        void retry();
    }
}
