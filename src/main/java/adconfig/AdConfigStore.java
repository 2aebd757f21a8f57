/*
 * Keeps one ad config in a static field that the whole process shares; getAdConfig returns
 * whatever setAdConfig last stored.
 */
package adconfig;

import com.meldelor.admodule.bean.AdConfigInfo;

/** The ad config received for this run; null until one is set. */
public class AdConfigStore {
    private static AdConfigInfo adConfig;

    public static AdConfigInfo getAdConfig() {
        return adConfig;
    }

    public static void setAdConfig(AdConfigInfo config) {
        adConfig = config;
    }
}
