package e1;

/** Element type of app.queue.QueueHandler's queues; implementations define what an item carries. */
public interface QueueItem {
}
