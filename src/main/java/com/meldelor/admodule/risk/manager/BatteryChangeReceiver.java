/*
 * Caches the charging status and percent from battery-change broadcasts, so the three queries
 * answer without reading the battery again. Until the first broadcast, the status is unknown and
 * the percent is -1, so all three queries answer false.
 */
package com.meldelor.admodule.risk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Keeps the last ACTION_BATTERY_CHANGED state. */
public class BatteryChangeReceiver extends BroadcastReceiver {
    private int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    private int percent = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored and leave the last state unchanged.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer math scales the level to 0..100, so level 37 of scale 50 gives 74. A missing
        // level or a non-positive scale gives -1.
        percent = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public boolean isCharging() {
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean isFull() {
        return status == BatteryManager.BATTERY_STATUS_FULL || percent == 100;
    }

    /** 15 % or less, the level Android itself calls low. */
    public boolean isLow() {
        return percent >= 0 && percent <= 15;
    }
}
