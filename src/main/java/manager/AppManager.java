package manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor (ScanView's drawing loop runs on it). Threads are daemons, so an
 * endless task never keeps the process alive.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-worker");
        t.setDaemon(true);
        return t;
    });

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
