// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package l3;

public interface ConfigProvider {
}
