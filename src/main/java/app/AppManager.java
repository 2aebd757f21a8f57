/*
 * Process-wide singleton that runs background work on a lazily created cached thread pool. It also
 * holds the current TransferManager, so closeAll can cancel the transfer and retire the pool
 * together. Every instance method synchronizes on the singleton, so execute can never hand a task
 * to an executor that closeAll has just shut down.
 */
package app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import transfer.TransferManager;

/**
 * The app's one background executor (daemon threads, one per concurrent task), and the transfer
 * in use, which closeAll cancels.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private ExecutorService executor;
    private TransferManager transferManager;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        // The pool is built on first use, and again after closeAll nulls it. It reuses idle
        // threads and adds a new one whenever all are busy.
        if (executor == null) {
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "app-bg");
                // Daemon threads do not keep the JVM alive on their own.
                t.setDaemon(true);
                return t;
            });
        }
        executor.execute(task);
    }

    public synchronized void setTransferManager(TransferManager manager) {
        transferManager = manager;
    }

    /**
     * Cancels the held transfer and ends the threads once their tasks finish; a later execute
     * starts a fresh executor.
     */
    public synchronized void closeAll() {
        if (transferManager != null) {
            // The transfer is cancelled before the executor is shut down, and the reference is
            // dropped so it is never cancelled twice.
            transferManager.cancel();
            transferManager = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
