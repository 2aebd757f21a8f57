/*
 * Three argument-free callbacks through which the splash ad reports its state changes.
 */
package app.ad;

/** What the splash ad reports to SplashActivity. */
public interface SplashAdListener {
    void onAdFinished();

    void onAdPaused();

    void onAdResumed();
}
