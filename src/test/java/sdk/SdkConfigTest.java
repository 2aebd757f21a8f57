/*
 * Checks how SdkConfig starts the ad module and its tracker. Options give the channel and the
 * debug flag, but DefaultTracker and TTAdSdk only get their config once privacy consent is given.
 * It also checks that the splash ad ends once however often it is asked for, and that
 * AdSdkManager's throttle refuses a request once fifty recent ones are recorded. The tests run
 * with a plain Application, and a @Before reset puts the static flags back to their cold values.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meldelor.admodule.AdSdkManager;
import com.meldelor.admodule.R;
import com.meldelor.admodule.bean.RequestAdEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.tracker.DefaultTracker;
import core.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkConfigTest {

    /** A consent earlier in this JVM (SplashActivityTest) started the ad module: back to a cold start. */
    @Before
    public void coldStart() throws Exception {
        // Sets the ad manager's flags to their cold values, with attribution still pending.
        AdSdkManager.attributionStarted = AdSdkManager.sdkStarted = AdSdkManager.initInProgress = false;
        AdSdkManager.attributionPending = true;
        DefaultTracker.initialized = false;
        ((u3.TrackerImpl) DefaultTracker.defaultTracker).config = null;
        // TTAdSdk's private static "ready" field is reset by reflection.
        java.lang.reflect.Field ready = TTAdSdk.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
    }

    /** What BaseApplication does at start-up, then the splash page's consent. */
    @Test
    public void consentStartsAdModuleWithGivenChannelAndIds() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> options = new HashMap<>();
        // The "vivo" channel reaches the tracker config and DeviceInfo.isVivoChannel below.
        options.put(SdkConfig.KEY_CHANNEL, "vivo");
        options.put(SdkConfig.KEY_DEBUG, false);
        SdkConfig.init(app, options);
        AdSdkInitializer.init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // isReady is already true before consent, while the tracker has no config and the SDK is
        // not ready.
        assertTrue(SdkConfig.isReady(page));
        assertNull(DefaultTracker.getConfig());
        assertFalse(AdSdkManager.isSdkReady());

        SdkConfig.onPrivacyAgreed();

        // The tracker's aid and the ad SDK's app id come from string resources, not from the
        // options map.
        assertEquals(app.getString(R.string.adspark_app_id), DefaultTracker.getConfig().getAid());
        assertEquals("vivo", DefaultTracker.getConfig().getChannel());
        assertEquals(app.getString(R.string.gremore_app_id), TTAdSdk.getConfig().getAppId());
        assertTrue(AdSdkManager.isSdkReady());
        assertTrue(device.DeviceInfo.isVivoChannel());
    }

    /** SplashActivity calls showSplashAd on every animation frame: the ad runs once per splash. */
    @Test
    public void splashAdActsOncePerSplash() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        int[] finished = {0};
        app.ad.SplashAdListener listener = new app.ad.SplashAdListener() {
            public void onAdFinished() { finished[0]++; }
            public void onAdPaused() { }
            public void onAdResumed() { }
        };
        // The second call must not finish the ad again, so onAdFinished is counted once.
        SdkConfig.showSplashAd(page, null, listener);
        SdkConfig.showSplashAd(page, null, listener);
        assertEquals(1, finished[0]);
    }

    /** recordRequest was empty, so the throttle could never refuse. */
    @Test
    public void throttleRefusesAfterFiftyRecentRequests() {
        // All 60 requests carry the current time, so all count as recent: calls 0 to 49 are
        // allowed and 50 to 59 are refused.
        for (int i = 0; i < 60; i++) {
            assertEquals(i < 50, AdSdkManager.canRequestAd());
            AdSdkManager.recordRequest(new RequestAdEntity(System.currentTimeMillis()));
        }
        // The ten later records still leave the history at fifty entries.
        assertEquals(50, AdSdkManager.requestHistory.size());
    }
}
