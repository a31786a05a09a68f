package app.device.util;

/** Runs a task on a new background thread. */
public final class ThreadRunner {

    public static void run(Runnable task) {
        // A new thread on every call, with no pooling. It is a daemon, so it does not keep the
        // process alive.
        Thread t = new Thread(task, "device-sync");
        t.setDaemon(true);
        t.start();
    }
}
