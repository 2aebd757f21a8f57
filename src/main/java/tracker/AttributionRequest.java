/*
 * Passes the attribution app id and the channel straight to InitConfig.
 */
package tracker;

import app.tracker.InitConfig;

/** The ad module's name for the tracker's InitConfig: attribution app id (adspark id) and channel. */
public class AttributionRequest extends InitConfig {
    public AttributionRequest(String adsparkId, String channel) {
        // Both values go to InitConfig unchanged.
        super(adsparkId, channel);
    }
}
