package app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one background executor (daemon threads, one per concurrent task).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private ExecutorService executor;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "app-bg");
                t.setDaemon(true);
                return t;
            });
        }
        executor.execute(task);
    }

    /** Lets the running tasks finish and ends the threads; a later execute starts a fresh executor. */
    public synchronized void closeAll() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
