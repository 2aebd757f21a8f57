// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package u3;

public interface EventProcessor {
}
