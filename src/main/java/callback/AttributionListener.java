/*
 * Declares one callback that reports the channel and whether attribution succeeded.
 */
package callback;

/** Final attribution outcome. */
public interface AttributionListener {
    void onResult(String channel, boolean succeeded);
}
