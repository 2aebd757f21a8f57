/*
 * Builds a hotspot SSID by joining a device name, hex-encoded when needed, and a numeric id with
 * an underscore.
 */
package app.widget;

/** Hotspot SSIDs made from a device name and id. */
public final class HotspotNames {
    private HotspotNames() {
    }

    /**
     * "name_id". A name that is not printable ASCII is written with FormatUtils.toHex ("T" plus hex
     * per char), so it stays a plain SSID and FormatUtils.fromHex reads it back.
     */
    public static String buildSsid(String hotspotName, int deviceId) {
        // A null name becomes empty, and an empty name passes the check, so the result is just "_"
        // plus the id, e.g. "_7".
        String name = hotspotName == null ? "" : hotspotName;
        if (!name.matches("[\\x20-\\x7e]*")) {
            name = FormatUtils.toHex(name);
        }
        return name + "_" + deviceId;
    }
}
