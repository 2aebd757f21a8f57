// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: its attribution listener.
package k3;

import java.util.Map;

public interface AnalyticsListener {
    void onAttributionData(Map<String, String> attrData, Exception error);

    void onALinkData(Map<String, String> customData, Exception error);

    void onAttributionFailed(Exception error);
}
