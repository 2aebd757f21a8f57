// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: type only.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
