/*
 * Coordinates startup of the TTAdSdk ad SDK with an attribution flow run through DefaultTracker,
 * keeping all progress in public static flags that other code reads and writes. startAttribution
 * registers listeners and starts an AttributionRequest once per process, and the outcome is fed in
 * later through setAttributionPending and onAttributionResult, which isAttributed reads.
 * initSdkIfNeeded will not start the ad SDK while attributionPending is true unless the device is
 * whitelisted, so attribution has to settle first. startSdk then inits and starts TTAdSdk and
 * reports through the stored initCallback. canRequestAd and recordRequest share requestHistory to
 * throttle ad loads.
 */
package com.meldelor.admodule;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.meldelor.admodule.bean.AdConfigInfo;
import com.meldelor.admodule.bean.RequestAdEntity;
import com.meldelor.admodule.oututils.AppContext;

import tracker.AttributionRequest;
import app.tracker.DefaultTracker;
import app.tracker.MessageListener;
import app.tracker.ResultCallback;

import device.DeviceInfo;

import adconfig.AdConfigStore;

import logging.Logger;

import attribution.AttributionCallback;

import callback.AttributionListener;
import callback.IdCallback;
import callback.InitCallback;

import sdk.SdkConfig;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class AdSdkManager {
    /**
     * sdkStarted becomes true only when TTAdSdk.start reports success and is cleared on failure;
     * sdkCallbackDone becomes true once either start callback has run.
     */
    public static boolean sdkStarted = false, sdkCallbackDone;
    /**
     * attributionStarted makes startAttribution a one-shot; attributionSucceeded holds the last
     * result given to onAttributionResult, forced to true in debug builds.
     */
    public static boolean attributionStarted, attributionSucceeded;
    /**
     * Callback stored by the latest startSdk call that got past its early return; the start
     * callbacks read it through getInitCallback once TTAdSdk finishes.
     */
    public static InitCallback initCallback;
    public static AttributionListener attributionListener;

    public static final String attributionEventName = "grown_attribution_event_register";

    /**
     * 埋点事件上报
     */
    public static void reportEvent(String eventName) {
        // Null or empty event names are dropped before they reach the tracker.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        DefaultTracker.trackEvent(eventName, null);
    }

    /**
     * 广告SDK配置build
     */
    public static TTAdConfig buildAdConfig() {
        // The app id comes from getGroMoreId, so the remote config or the string resource must be
        // available when this is built; mediation is switched on and privacy answers come from
        // createCustomController.
        return new TTAdConfig.Builder()
                .appId(getGroMoreId())
                .useMediation(true)
                .customController(createCustomController())
                .build();
    }

    /**
     * 初始化sdk
     *
     * @param initCallback InitCallback
     */
    public static void initSdkIfNeeded(InitCallback initCallback) {
        //  如果没有归因请求完毕
        if (attributionPending && !DeviceInfo.isWhitelisted()) {
            // Until attribution settles, non-whitelisted devices get no SDK start and no callback,
            // so nothing happens until a later call finds attributionPending false.
            return;
        }
        if (isSdkReady()) {
            if (initCallback != null) {
                // Already ready: the callback fires at once with true as its first argument, while
                // the start callbacks pass false, so callers can tell the two paths apart.
                initCallback.onInitFinished(true, true);
            }
            return;
        }
        // A second call while a start is running returns without storing its callback, so only the
        // first caller's callback hears the result.
        if (initInProgress) {
            return;
        }
        // Only the fail callback clears this flag, so after a success later calls are answered by
        // the isSdkReady branch above.
        initInProgress = true;
        startSdk(AppContext.getApplication(), initCallback);
    }

    /**
     * 获取归因连接的id
     * @return adspark id
     */
    public static String getAdsparkId() {
        // A missing config or a blank id falls back to the bundled adspark_app_id resource; for
        // example "   " trims to empty and falls back, while " abc " is not blank and is returned
        // as " abc ", untrimmed.
        AdConfigInfo config = AdConfigStore.getAdConfig();
        if (config == null) {
            return AppContext.getApplication().getString(R.string.adspark_app_id);
        }
        if (TextUtils.isEmpty(config.adsparkId.trim())) {
            return AppContext.getApplication().getString(R.string.adspark_app_id);
        }
        return config.adsparkId;
    }

    /**
     * Same fallback as getAdsparkId, using groMoreId and the gremore_app_id resource.
     */
    public static String getGroMoreId() {
        AdConfigInfo config = AdConfigStore.getAdConfig();
        if (config == null) {
            return AppContext.getApplication().getString(R.string.gremore_app_id);
        }
        if (TextUtils.isEmpty(config.groMoreId.trim())) {
            return AppContext.getApplication().getString(R.string.gremore_app_id);
        }
        return config.groMoreId;
    }

    public static void startSdk(Application application, InitCallback initCallback) {
        // Skipping needs both the flag and the SDK's own readiness; if sdkStarted is true but the
        // SDK is not ready, init and start run again.
        if (sdkStarted && isSdkReady()) {
            if (initCallback != null) {
                initCallback.onInitFinished(true, true);
            }
            return;
        }
        // Stored statically because the anonymous callback reads it through getInitCallback, so a
        // later startSdk call replaces the callback that an earlier start reports to.
        AdSdkManager.initCallback = initCallback;
        // init has to run before start, with a config built at this moment, so an app id changed
        // later is not picked up until the next start.
        TTAdSdk.init(application, buildAdConfig());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                // A failure clears sdkStarted and initInProgress, so a later initSdkIfNeeded tries
                // again. Both outcomes set sdkCallbackDone, so a finished attempt can be told apart
                // from one still running.
                initInProgress = false;
                setSdkStarted(false);
                setSdkCallbackDone(true);
                if (getInitCallback() != null) {
                    // The second argument is the SDK's live readiness at callback time, not the
                    // success or failure of this attempt.
                    getInitCallback().onInitFinished(false, isSdkReady());
                }
            }

            @Override
            public void success() {
                setSdkStarted(true);
                setSdkCallbackDone(true);
                if (getInitCallback() != null) {
                    getInitCallback().onInitFinished(false, isSdkReady());
                }
            }
        });
    }

    /**
     * 调用归因
     */
    public static void startAttribution(Activity activity, String channel, IdCallback callback) {
        // Without an activity, attributionStarted stays false, so a later call can still start
        // attribution.
        if (activity == null) {
            return;
        }
        if (attributionStarted) {
            return;
        }
        AttributionRequest attributionRequest = new AttributionRequest(getAdsparkId(), channel);
        attributionRequest.setType(0);
        // Debug builds stop the tracker from sending and put the request into test mode; release
        // builds allow sending with test mode off. Each branch sets both values.
        if (SdkConfig.isDebug()) {
            DefaultTracker.setSendAllowed(false);
            attributionRequest.setTestMode(true);
        }else {
            DefaultTracker.setSendAllowed(true);
            attributionRequest.setTestMode(false);
        }
        // These attribution callbacks only log; the caller receives results through the event and
        // message listeners registered below.
        DefaultTracker.setAnalyticsListener(new AttributionCallback() {
            @Override
            public void onAttributionData(@Nullable Map<String, String> attrData, @Nullable Exception error) {
                Logger.log("SelfAdManager", "onAttributionData");
            }

            @Override
            public void onALinkData(@Nullable Map<String, String> customData, @Nullable Exception error) {
                Logger.log("SelfAdManager", "onALinkData");
            }
            @Override
            public void onAttributionFailed(Exception error) {
                Logger.log("SelfAdManager", "onAttributionFailedCallback");
            }
        });
        DefaultTracker.setEventListener(new ResultCallback() {
            @Override
            public void onGaidLoaded(String gaid, String timeSpan) {

            }

            @Override
            public void onRemoteIdGet(boolean isDataFromCache, String campaign, String remoteId, String adGroup, String keyword, String customId, String remoteSource) {
                DefaultTracker.getDid();

                Logger.log("SelfAdManager", "onRemoteIdGet = " + remoteId);
                // onRemoteIdGet and onIdLoaded both forward any non-empty id to the same
                // IdCallback.onIdLoaded, so the caller may get an id more than once.
                if (!TextUtils.isEmpty(remoteId)) {
                    if (callback != null) {
                        callback.onIdLoaded(remoteId);
                    }
                }
            }

            @Override
            public void onAbConfigReceived(boolean isDataFromCache, JSONObject remoteStrategy) {
                Logger.log("---测试---返回全部进组信息", remoteStrategy.toString());
            }

            @Override
            public void onEventDataReceived(boolean isDataFromCache, JSONObject eventData) {

            }

            @Override
            public void onIdLoaded(String idValue, String idType, String deviceId) {
                DefaultTracker.getDid();
                Logger.log("SelfAdManager", "onIdLoaded = " + idValue);
                if (!TextUtils.isEmpty(idValue)) {
                    if (callback != null) {
                        callback.onIdLoaded(idValue);
                    }
                }
            }
        });
        DefaultTracker.addResultListener(new MessageListener() {
            @Override
            public void onMessage(@NonNull Payload payload) {
                // Null payloads and empty values are not forwarded to the caller.
                if (payload == null || TextUtils.isEmpty(payload.value)) {
                    return;
                }
                if (callback != null) {
                    callback.onMessageValue(payload.value);
                }
            }
        });
        // Request options are set after every listener is registered; start runs on the request,
        // and initializeWithActivity then hands that request to the tracker.
        attributionRequest.setCacheEnabled(true);
        attributionRequest.setEncrypted(false);
        attributionRequest.start();
        DefaultTracker.initializeWithActivity(activity, attributionRequest, activity);
        DefaultTracker.putCustomValue("csj_attribution", 1);
        // Set only after the whole setup has run, so an exception partway through leaves it false
        // and a later call tries again.
        attributionStarted = true;
    }

    // 限制频率
    public static LinkedList<RequestAdEntity> requestHistory=new LinkedList<>();

    /**
     * 判断频率是否过高
     */
    public static boolean canRequestAd() {
        // 未达到50条记录，允许继续
        if (requestHistory.size()<50)return true;
        // 达到50条记录时，判断频率
        long nowTime=System.currentTimeMillis();
        // 获取最近一次记录
        RequestAdEntity last=requestHistory.peekLast();
        // Under 50 recorded requests this point is never reached and loading is always allowed; at
        // 50, a load is refused only when the newest record is under 10 000 ms old. For example, a
        // last record at 1 000 000 with now at 1 009 999 gives 9 999 and is refused, while now at
        // 1 010 000 gives 10 000 and is allowed.
        if (last!=null&&nowTime-last.requestLoadTime<10_000) {
            Logger.log("AdjustProcess","请求过于频繁，触发限制");
            return false;
        }
        return true;
    }

    public static void recordRequest(RequestAdEntity requestAdEntity) {
        // Appends the newest entry at the end and trims from the front, keeping at most 50, so
        // canRequestAd's size test and peekLast see a sliding window; the limit only applies if
        // callers record every request they make.
        requestHistory.addLast(requestAdEntity);
        while (requestHistory.size() > 50) {
            requestHistory.removeFirst();
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        // The same tracker device id that the attribution callbacks fetch.
        return DefaultTracker.getDid();
    }

    // 是否仍在等待归因结果
    public static boolean attributionPending=!SdkConfig.isDebug();

    public static void setAttributionPending(boolean attributionPending) {
        // Debug builds force it back to false whatever is passed, matching its initial value of
        // !isDebug(), so debug never waits for attribution.
        AdSdkManager.attributionPending = attributionPending;
        if (SdkConfig.isDebug()) {
            AdSdkManager.attributionPending = false;
        }
    }

    // 判断是否有归因
    public static boolean isAttributed() {
        // Whitelisted devices count as attributed whatever the state; otherwise nothing counts
        // while attribution is pending, and after that the stored result decides.
        if(DeviceInfo.isWhitelisted()){
            return true;
        }
        if (attributionPending) {
            return false;
        }
        return attributionSucceeded;
    }

    // 归因渠道
    public static String attributionChannel = "";

    /**
     * 获取归因渠道
     */
    public static String getAttributionChannel() {
        // Never returns null, because onAttributionResult stores whatever channel it is given,
        // null included.
        return attributionChannel == null ? "" : attributionChannel;
    }

    /**
     * 归因结果回调，终结等待
     */
    public static void onAttributionResult(boolean isSucceeded, String channel) {
        Logger.log("AdjustProcess", "最终归因结果：" + channel + ":" + isSucceeded);
        // In debug builds the stored result is forced to true, but the listener below still
        // receives the real isSucceeded; attributionPending is not touched here and is cleared
        // separately through setAttributionPending.
        attributionSucceeded = isSucceeded;
        if (SdkConfig.isDebug()) {
            attributionSucceeded = true;
        }
        attributionChannel = channel;
        if (attributionListener!=null) {
            attributionListener.onResult(channel,isSucceeded);
        }
    }

    public static boolean setSdkStarted(boolean sdkStarted) {
        AdSdkManager.sdkStarted = sdkStarted;
        return sdkStarted;
    }

    public static boolean setSdkCallbackDone(boolean sdkCallbackDone) {
        AdSdkManager.sdkCallbackDone = sdkCallbackDone;
        return sdkCallbackDone;
    }

    public static InitCallback getInitCallback() {
        return initCallback;
    }

    /**
     * 上报注册埋点
     */
    public static void reportRegisterEvent() {
        AdSdkManager.reportEvent(AdSdkManager.attributionEventName);
    }

    // 是否正在初始化SDK
    public static boolean initInProgress = false;

    /**
     * SDK隐私相关控制
     */
    public static TTCustomController createCustomController() {
        // Every override returns the TTCustomController default, so the SDK's own privacy defaults
        // apply; changing a return value here changes what the SDK is allowed to read.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Likewise returns the MediationPrivacyConfig defaults for personalised ads and
                // programmatic recommendation.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }
        };
    }

    public static boolean isSdkReady() {
        // Asks TTAdSdk directly, so the answer reflects the SDK's real state even when sdkStarted
        // disagrees.
        return TTAdSdk.isSdkReady();
    }

    /**
     * 设置归因结果监听
     */
    public static void setAttributionListener(AttributionListener attributionListener) {
        // Holds a single listener: a new one replaces the old, and only results delivered after
        // this call reach it.
        AdSdkManager.attributionListener = attributionListener;
    }
}
