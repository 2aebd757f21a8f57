// Stand-in for the analytics/attribution SDK's tracker (Bytedance AppLog's AppLogInstance):
// nothing goes on the network. It keeps in memory the config, listeners and custom values set on
// it and answers from them; initialisation reports its device id; other calls do nothing.
package u3;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.tracker.*;

/**
 * Only the config, the two listeners, the custom values and a device id are kept, in memory,
 * unlike AppLog, which records and uploads events; every getter for anything else gives null,
 * false or 0.
 */
public class TrackerImpl implements Tracker {
    /**
     * A random UUID made when the instance is built, so each new instance and each launch report a
     * different device id, unlike AppLog, whose device id comes from its device registration and
     * is kept across launches.
     */
    public final String did = UUID.randomUUID().toString();
    public k3.AnalyticsListener analyticsListener;
    public ResultCallback eventListener;
    public InitConfig config;
    public final Map<String, Object> custom = new HashMap<>();

    @Override public void addCallbacks(EventCallback eventCallback, SessionCallback sessionCallback) { }
    @Override public void addEventCallback(EventCallback eventCallback) { }
    @Override public void addEventProcessor(EventProcessor eventProcessor) { }
    @Override public void addEventSink(EventSink eventSink) { }
    @Override public void addResultListener(MessageListener messageListener) { }
    @Override public void bindIdentity(Map<String, String> identities, IDBindCallback callback) { }
    @Override public void clearSession() { }
    @Override public void enableTracking(Context context) { }
    @Override public void endSession() { }
    @Override public void flush() { }
    @Override public Map<String, String> getCustomParams() { return null; }
    @Override public EventProcessor getEventProcessor() { return null; }
    @Override public ParamsProvider getHeaderProvider() { return null; }
    @Override public SessionHandler getSessionHandler() { return null; }
    @Override public SessionInfo getSessionInfo() { return null; }
    @Override public String getSessionKey() { return null; }
    @Override public k3.AnalyticsListener getAnalyticsListener() { return analyticsListener; }
    @Override public InitConfig getConfig() { return config; }
    @Override public void handleDeepLink(Uri uri) { }
    @Override public void disableAutoPageV3(Class<?>... activities) { }
    @Override public void enableAutoPageV3(Class<?>... activities) { }
    @Override public void initContext(Context context) { }
    @Override public void initWithActivity(Context context, InitConfig config, Activity activity) { initWithConfig(context, config); }
    @Override public void initWithConfig(Context context, InitConfig config) { this.config = config;
        // the offline service answers at once with this device's id
        if (eventListener != null) eventListener.onIdLoaded(did, "did", did); }
    @Override public boolean isActivityIgnored(Class<?> activityClass) { return false; }
    @Override public boolean isTrackerReady() { return config != null; }
    @Override public boolean isViewExposed(View view) { return false; }
    @Override public void removeCallbacks(EventCallback eventCallback, SessionCallback sessionCallback) { }
    @Override public void removeCustomKey(String key) { custom.remove(key); }
    @Override public void removeEventCallback(EventCallback eventCallback) { }
    @Override public void removeEventListener(ResultCallback resultCallback) { if (eventListener == resultCallback) eventListener = null; }
    @Override public void resetSession() { }
    @Override public void sendPendingEvents() { }
    @Override public void sendWithCallback(JSONObject data, s3.SendCallback callback) { }
    @Override public void sendWithCallbackAsync(JSONObject data, s3.SendCallback callback) { }
    @Override public void setAbTestParams(JSONObject params) { }
    @Override public void setAbTestKey(String key) { }
    @Override public void setAccount(Account account) { }
    @Override public void setAnalyticsListener(k3.AnalyticsListener listener) { analyticsListener = listener; }
    @Override public void setChannel(String channel) { }
    @Override public void setConfigProvider(l3.ConfigProvider configProvider) { }
    @Override public void setContext(Context context) { }
    @Override public void setCustomHeaders(Map<String, String> headers) { }
    @Override public void setDebugMode(boolean enabled) { }
    @Override public void setDeviceName(String name) { }
    @Override public void requestPermission(Activity activity, int requestCode) { }
    @Override public void setEventListener(ResultCallback resultCallback) { eventListener = resultCallback; }
    @Override public void setEventParams(String key, JSONObject params) { }
    @Override public void setHeaderMap(HashMap<String, Object> headers) { }
    @Override public void setHeaderOverrides(JSONObject headers) { }
    @Override public void setHeaderProvider(ParamsProvider paramsProvider) { }
    @Override public void setIgnoreSession(boolean ignore, String name) { }
    @Override public void setIgnoredKeys(String[] keys) { }
    @Override public void setLevelParamsProvider(LevelParamsProvider levelParamsProvider) { }
    @Override public void setLocalInfo(JSONObject info) { }
    @Override public void setLocale(String locale) { }
    @Override public void setLogLevel(int level) { }
    @Override public void setObjectTag(Object target, String tag) { }
    @Override public void setOaid(String oaid) { }
    @Override public void setRegion(String region) { }
    @Override public void setResultListener(MessageListener messageListener) { }
    @Override public void setSendAllowed(boolean allowed) { }
    @Override public void setSensitiveKeys(List<String> keys, boolean enabled) { }
    @Override public void setUriScheme(String scheme) { }
    @Override public void setUserProfile(JSONObject profile) { }
    @Override public void start() { }
    @Override public void stopWork() { }
    @Override public void trackActivityStart(Activity activity) { }
    @Override public void trackActivityWithData(Activity activity, JSONObject data) { }
    @Override public void trackCustomEvent(String event, JSONObject params) { }
    @Override public void trackDialog(Dialog dialog, String name) { }
    @Override public void trackObjectEvent(Object target, JSONObject data) { }
    @Override public void trackPageObject(Object page) { }
    @Override public void trackViewClick(View view) { }
    @Override public void trackViewExposure(View view) { }
    @Override public void trackViewWithData(View view, JSONObject data) { }
    @Override public void trackViewEvent(View view, JSONObject data) { }
    @Override public boolean isAutoTrackEnabled() { return false; }
    @Override public Storage getStorage() { return null; }
    @Override public void setSessionTimeout(long timeout) { }
    @Override public void setProcessName(String processName) { }
    @Override public String getAbTestVersion() { return null; }
    @Override public String getAppId() { return getAid(); }
    @Override public void setAppId(String appId) { }
    @Override public String getAppKey() { return null; }
    @Override public String getChannel() { return config == null ? null : config.getChannel(); }
    @Override public String getCustomUserId() { return null; }
    @Override public JSONObject getDeviceInfo() { return null; }
    @Override public String getDeviceModel() { return null; }
    @Override public JSONObject getHeader() { return null; }
    @Override public String getOsVersion() { return null; }
    @Override public String getSessionId() { return null; }
    @Override public String getUserKey() { return null; }
    @Override public void onEventV3(String event, JSONObject params) { }
    @Override public void putCustomValue(String key, Object value) { custom.put(key, value); }
    @SuppressWarnings("unchecked") @Override public <T> T getCustomValue(String key, T defaultValue) { return custom.containsKey(key) ? (T) custom.get(key) : defaultValue; }
    @Override public <T> T getCustomValueTyped(String key, T defaultValue, Class<T> type) { Object v = custom.get(key); return type.isInstance(v) ? type.cast(v) : defaultValue; }
    @Override public l3.ConfigBuilder getConfigBuilder(String eventName) { return null; }
    @Override public boolean isEnabled() { return false; }
    @Override public JsonConsumer getJsonConsumer() { return null; }
    @Override public void trackEventDelayed(String eventName, JSONObject params, int delayMillis) { }
    @Override public void trackBundleEvent(String eventName, Bundle params) { }
    @Override public void trackBundleEventWithPriority(String eventName, Bundle params, int priority) { }
    @Override public boolean isFirstLaunch() { return false; }
    @Override public void setUserId(Long userId) { }
    @Override public boolean isSdkEnabled() { return false; }
    @Override public r3.NetClient getNetClient() { return null; }
    @Override public String getDid() { return did; }
    @Override public Context getContext() { return null; }
    @Override public String getSdkVersion() { return null; }
    @Override public void registerEventSink(EventSink eventSink) { }
    @Override public void setGeoLocation(float latitude, float longitude, String geoSymbol) { }
    @Override public void setSecretKey(String secretKey) { }
    @Override public void setAppInfo(JSONObject appInfo) { }
    @Override public void setDebugLogging(boolean enabled) { }
    @Override public boolean isCrashReportEnabled() { return false; }
    @Override public void setEncryptEnabled(boolean enabled) { }
    @Override public void initWithParams(Context context, Map<String, String> params, boolean enableDebug, Level level) { }
    @Override public String getCacheValue(Context context, String key, boolean decrypt, Level level) { return null; }
    @Override public void setUserPayload(JSONObject payload) { }
    @Override public void setProgressCallback(int id, ProgressCallback progressCallback) { }
    @Override public boolean isForeground() { return false; }
    @Override public boolean isAppInForeground() { return false; }
    @Override public String getSdkToken() { return null; }
    @Override public int getRetryCount() { return 0; }
    @Override public void setLibraryConfig(LibraryConfig libraryConfig) { }
    @Override public JSONObject getViewProperties(View view) { return null; }
    @Override public ViewExposureManager getExposureManager() { return null; }
    @Override public void setSessionHandler(SessionHandler sessionHandler) { }
    @Override public boolean isRunning() { return false; }
    @Override public String getAid() { return config == null ? null : config.getAid(); }
    @Override public String getUserAgent() { return null; }
    @Override public void setDeviceParams(String key, String value) { }
    @Override public void setReportUrl(String url) { }
    @Override public void putExtraParam(String key, String value) { }
    @Override public void setJsonConsumer(JsonConsumer jsonConsumer) { }
    @Override public void setViewKey(View view, String key) { }
    @Override public void setViewLabel(View view, String label) { }
    @Override public void setViewName(View view, String name) { }
    @Override public l3.ConfigProvider getConfigProvider() { return null; }
}
