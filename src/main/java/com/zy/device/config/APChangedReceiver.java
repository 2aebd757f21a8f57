/*
 * Listens for hotspot state broadcasts and turns them into two callbacks for subclasses:
 * onApEnabled on each enabled state, and onApDisabled when a disabled state follows a disabling
 * one. Other actions and states are ignored.
 */
package com.zy.device.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public abstract class APChangedReceiver extends BroadcastReceiver {

    public static final String wifiApStateAction = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    public static final String tag = APChangedReceiver.class.getSimpleName();

    /**
     * Set on a disabling state and cleared right after onApDisabled, so a disabled broadcast with
     * no disabling one before it does nothing.
     */
    public boolean pendingDisable = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(wifiApStateAction)) {
            return;
        }
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        // hotspot states (10..13) map onto the WIFI_STATE_* values
        state = state % 10;
        if (WifiManager.WIFI_STATE_ENABLED == state) {
            onApEnabled();
        } else if (WifiManager.WIFI_STATE_ENABLING == state) {
            // nothing to do while the hotspot is starting
        } else if (WifiManager.WIFI_STATE_DISABLED == state) {
            if (pendingDisable) {
                onApDisabled();
                pendingDisable = false;
            }
        } else if (WifiManager.WIFI_STATE_DISABLING == state) {
            pendingDisable = true;
        }
    }

    public abstract void onApEnabled();

    public abstract void onApDisabled();

}
