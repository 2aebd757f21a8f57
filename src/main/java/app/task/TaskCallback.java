/*
 * A single method with no arguments and no result, which the caller invokes on every tick.
 */
package app.task;

/**
 * What a RepeatingTask runs on each tick.
 */
public interface TaskCallback {
    void execute();
}
