/*
 * Finds a tracker by instance name: returns null when CheckUtils.isEmpty flags the name, otherwise
 * whatever TrackerRegistry.find returns.
 */
package app.tracker;

import androidx.annotation.Nullable;

import u3.CheckUtils;
import u3.TrackerRegistry;

public final class TrackerFactory {

    @Nullable
    public static Tracker fromName(String instanceName) {
        return CheckUtils.isEmpty(instanceName) ? null : TrackerRegistry.find(instanceName);
    }
}
