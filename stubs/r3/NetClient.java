// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package r3;

public interface NetClient {
}
