/*
 * Handles items of a named queue from a deque, under a caller-given limit, and returns an int
 * result.
 */
package app.queue;

import e1.QueueItem;

import java.util.Deque;

public interface QueueHandler {

    int handle(String queue, int limit, Deque<QueueItem> data);
}
