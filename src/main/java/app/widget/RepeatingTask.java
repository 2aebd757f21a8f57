/*
 * Runs a callback after a delay on a Handler, and can reschedule itself after each run; schedule
 * starts it and cancel stops later runs.
 */
package app.widget;

import android.os.Handler;

import app.task.TaskCallback;

public class RepeatingTask implements Runnable {
    public Handler handler;
    public TaskCallback callback;
    public int interval;
    public boolean repeating;
    public boolean cancelled = false;

    public RepeatingTask(Handler handler, TaskCallback callback, int interval, boolean repeating) {
        this.callback = callback;
        this.interval = interval;
        this.repeating = repeating;

        // A missing handler is replaced by one tied to the calling thread's Looper, so that thread
        // must have one.
        if (handler != null)
            this.handler = handler;
        else
            this.handler = new Handler();
    }

    public void schedule() {
        if (handler != null) {
            handler.postDelayed(this, interval);
        }
    }

    @Override
    public void run() {
        // cancel only sets this flag, so a run already posted still arrives but does nothing and
        // is not rescheduled.
        if (!cancelled) {
            if (callback != null) {
                callback.execute();
            }
            // Each repeat is posted interval milliseconds after the callback returns.
            if (repeating) {
                schedule();
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
