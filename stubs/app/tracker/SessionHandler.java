// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package app.tracker;

public interface SessionHandler {
}
