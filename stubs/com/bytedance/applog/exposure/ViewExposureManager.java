// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
