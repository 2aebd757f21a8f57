// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package s3;

public interface SendCallback {
}
