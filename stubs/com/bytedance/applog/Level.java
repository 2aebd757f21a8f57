// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: log level type.
package com.bytedance.applog;

public enum Level {
    L0, L1
}
