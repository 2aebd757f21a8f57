/*
 * Keeps static SDK state for the whole app: channel and debug flag from init, the last Activity
 * seen, and a splashShown flag. The splash flow is startSplash, which resets the flag and starts
 * attribution, then showSplashAd on each frame, which shows the ad only while the flag is clear;
 * prepareRetry and onLeaveSplash clear it again. Once attribution yields an id, the ad SDK is
 * initialised. setBackground forwards foreground changes to UsageTracker.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.meldelor.admodule.AdSdkManager;

import ad.SplashAdHelper;
import app.ad.SplashAdListener;
import callback.IdCallback;
import common.UsageTracker;

/**
 * The app's one SDK configuration: channel and debug flag given at start-up, foreground time,
 * the splash-ad flow and the start of the ad module once privacy consent is given.
 */
public class SdkConfig {
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_DEBUG = "debug";

    /**
     * Starts as "" and init never sets null, so getChannel never returns null.
     */
    private static String channel = "";
    private static boolean debug;
    private static boolean initialized;
    /**
     * Set by the first showSplashAd and cleared by startSplash, prepareRetry and onLeaveSplash.
     */
    private static boolean splashShown;
    /**
     * A weak reference, so holding the last page never keeps a finished Activity in memory.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void init(Context context, Map<String, Object> options) {
        Object c = options.get(KEY_CHANNEL);
        Object d = options.get(KEY_DEBUG);
        // Any non-null channel value is turned into text with toString.
        channel = c == null ? "" : c.toString();
        // Only a Boolean TRUE enables debug; the string "true" does not.
        debug = Boolean.TRUE.equals(d);
        initialized = true;
    }

    /** Never null. */
    public static String getChannel() {
        return channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** A page coming back from the background opens the splash ad again once the ad SDK runs. */
    public static boolean isSplashEnabled() {
        return AdSdkManager.isSdkReady();
    }

    public static void setBackground(boolean inBackground) {
        if (inBackground) {
            UsageTracker.onBackground();
        } else {
            UsageTracker.onForeground();
        }
    }

    /** Called on every page resume; the ad stand-in shows nothing on pages. */
    public static void showPage(Activity activity) {
        // Only records the page, which onPrivacyAgreed later uses.
        currentActivity = new WeakReference<>(activity);
    }

    /** True once init has run: the pre-consent progress can end. */
    public static boolean isReady(Context context) {
        if (context instanceof Activity) {
            // Also records the page when it is an Activity, for onPrivacyAgreed.
            currentActivity = new WeakReference<>((Activity) context);
        }
        return initialized;
    }

    /** Consent is given (first time or stored): start the ad module for this page. */
    public static void startSplash(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        // Clears the flag so that the next showSplashAd call shows the ad again.
        splashShown = false;
        startAdModule(activity);
    }

    /** Called on every animation frame; shows the splash ad once per splash. */
    public static void showSplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        // Every later frame returns here until the flag is cleared.
        if (splashShown) {
            return;
        }
        splashShown = true;
        SplashAdHelper.show(activity, container, listener);
    }

    public static boolean canLeave() {
        return true;
    }

    public static void prepareRetry() {
        splashShown = false;
    }

    public static void onLeaveSplash(Activity activity) {
        splashShown = false;
    }

    public static void onPrivacyAgreed() {
        // If the recorded page has been collected, get() returns null and null is passed on.
        startAdModule(currentActivity.get());
    }

    /** Attribution (app log) with this channel; once it answers with an id, the ad SDK starts. */
    private static void startAdModule(Activity activity) {
        AdSdkManager.startAttribution(activity, channel, new IdCallback() {
            @Override
            public void onIdLoaded(String id) {
                // Clears the pending attribution flag before initialising the SDK.
                AdSdkManager.setAttributionPending(false);
                AdSdkManager.initSdkIfNeeded(null);
            }

            @Override
            public void onMessageValue(String value) {
            }
        });
    }
}
