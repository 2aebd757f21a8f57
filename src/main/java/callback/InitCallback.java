/*
 * Declares one callback that reports two readiness flags once the SDK start attempt ends.
 */
package callback;

/** Result of starting the ad SDK. */
public interface InitCallback {
    void onInitFinished(boolean alreadyReady, boolean sdkReady);
}
