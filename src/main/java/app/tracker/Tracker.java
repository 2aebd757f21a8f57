/*
 * Declares what a tracker instance offers: initialization, event and view tracking, session and
 * callback registration, header and identity settings, and read-back of ids and config.
 * DefaultTracker holds one implementation and forwards most of its static calls to it, while
 * TrackerFactory looks up other instances by name. Some methods here, such as stopWork,
 * getStorage, setLogLevel and getUserAgent, have no static counterpart and are reached only
 * through an instance, for example the one from DefaultTracker.getInstance().
 */
package app.tracker;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import u3.EventProcessor;
import u3.LibraryConfig;
import u3.SessionInfo;
import u3.Storage;

public interface Tracker {
    /**
     * Registers both callbacks at once; removeCallbacks takes the same pair to undo it.
     */
    void addCallbacks(EventCallback eventCallback, SessionCallback sessionCallback);

    void addEventCallback(EventCallback eventCallback);

    /**
     * Paired with getEventProcessor, which may return null when none is available.
     */
    void addEventProcessor(@NonNull EventProcessor eventProcessor);

    void addEventSink(EventSink eventSink);

    @AnyThread
    void addResultListener(@Nullable MessageListener messageListener);

    /**
     * The outcome of binding the identity map is reported through the given IDBindCallback, not
     * returned.
     */
    void bindIdentity(Map<String, String> identities, IDBindCallback callback);

    void clearSession();

    void enableTracking(@NonNull Context context);

    void endSession();

    /**
     * Annotated for worker threads. DefaultTracker.flushNow reaches it and carries the same
     * annotation.
     */
    @WorkerThread
    void flush();

    Map<String, String> getCustomParams();

    @Nullable
    EventProcessor getEventProcessor();

    @Nullable
    ParamsProvider getHeaderProvider();

    @Nullable
    SessionHandler getSessionHandler();

    /**
     * Nullable session details, with no DefaultTracker counterpart; callers need an instance to
     * read them.
     */
    @Nullable
    SessionInfo getSessionInfo();

    String getSessionKey();

    k3.AnalyticsListener getAnalyticsListener();

    @Nullable
    InitConfig getConfig();

    /**
     * Declares reflection and JSON checked exceptions, so every caller, including
     * DefaultTracker.handleDeepLink, must propagate or handle all five.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void disableAutoPageV3(Class<?>... activities);

    void enableAutoPageV3(Class<?>... activities);

    void initContext(@NonNull Context context);

    /**
     * DefaultTracker calls this or initWithConfig at most once per process, after filling in an
     * empty database name.
     */
    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    /**
     * Reached from DefaultTracker only under its class lock and only on the first init call, with
     * a non-empty database name.
     */
    void initWithConfig(@NonNull Context context, @NonNull InitConfig config);

    boolean isActivityIgnored(Class<?> activityClass);

    boolean isTrackerReady();

    boolean isViewExposed(View view);

    void removeCallbacks(EventCallback eventCallback, SessionCallback sessionCallback);

    void removeCustomKey(String key);

    void removeEventCallback(EventCallback eventCallback);

    void removeEventListener(ResultCallback resultCallback);

    void resetSession();

    @WorkerThread
    void sendPendingEvents();

    void sendWithCallback(JSONObject data, s3.SendCallback callback);

    void sendWithCallbackAsync(JSONObject data, s3.SendCallback callback);

    void setAbTestParams(JSONObject params);

    void setAbTestKey(@Nullable String key);

    void setAccount(Account account);

    void setAnalyticsListener(k3.AnalyticsListener listener);

    void setChannel(String channel);

    void setConfigProvider(l3.ConfigProvider configProvider);

    /**
     * Separate from initContext; only initContext is exposed by DefaultTracker.
     */
    void setContext(@NonNull Context context);

    void setCustomHeaders(Map<String, String> headers);

    void setDebugMode(boolean enabled);

    void setDeviceName(@NonNull String name);

    void requestPermission(@NonNull Activity activity, int requestCode);

    void setEventListener(ResultCallback resultCallback);

    void setEventParams(String key, JSONObject params);

    void setHeaderMap(HashMap<String, Object> headers);

    void setHeaderOverrides(JSONObject headers);

    void setHeaderProvider(ParamsProvider paramsProvider);

    void setIgnoreSession(boolean ignore, String name);

    /**
     * Takes an array of keys; there is no static counterpart in DefaultTracker.
     */
    void setIgnoredKeys(String[] keys);

    void setLevelParamsProvider(LevelParamsProvider levelParamsProvider);

    void setLocalInfo(JSONObject info);

    void setLocale(String locale);

    /**
     * Log level given as a plain int. DefaultTracker's setLogEnabled does not route here but calls
     * p3.Logger instead.
     */
    void setLogLevel(int level);

    void setObjectTag(Object target, String tag);

    void setOaid(@NonNull String oaid);

    void setRegion(@NonNull String region);

    void setResultListener(@Nullable MessageListener messageListener);

    void setSendAllowed(boolean allowed);

    void setSensitiveKeys(List<String> keys, boolean enabled);

    void setUriScheme(String scheme);

    void setUserProfile(JSONObject profile);

    /**
     * DefaultTracker exposes this as startTracking; stopWork has no static counterpart.
     */
    void start();

    void stopWork();

    void trackActivityStart(Activity activity);

    void trackActivityWithData(Activity activity, JSONObject data);

    void trackCustomEvent(@NonNull String event, @Nullable JSONObject params);

    void trackDialog(Dialog dialog, String name);

    void trackObjectEvent(Object target, JSONObject data);

    void trackPageObject(Object page);

    void trackViewClick(View view);

    void trackViewExposure(View view);

    void trackViewWithData(View view, JSONObject data);

    void trackViewEvent(View view, JSONObject data);

    boolean isAutoTrackEnabled();

    /**
     * Returns the instance's Storage and is reached only through an instance.
     */
    Storage getStorage();

    void setSessionTimeout(long timeout);

    void setProcessName(@NonNull String processName);

    @NonNull
    String getAbTestVersion();

    @NonNull
    String getAppId();

    void setAppId(@NonNull String appId);

    @NonNull
    String getAppKey();

    @NonNull
    String getChannel();

    @Nullable
    String getCustomUserId();

    @NonNull
    JSONObject getDeviceInfo();

    @NonNull
    String getDeviceModel();

    @Nullable
    JSONObject getHeader();

    @NonNull
    String getOsVersion();

    @NonNull
    String getSessionId();

    @NonNull
    String getUserKey();

    /**
     * DefaultTracker.trackEvent calls this, while DefaultTracker.trackCustomEvent calls
     * trackCustomEvent, though both take the same arguments.
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void putCustomValue(String key, Object value);

    /**
     * The generic type is inferred from defaultValue; getCustomValueTyped also takes an explicit
     * Class<T>.
     */
    @Nullable
    <T> T getCustomValue(String key, T defaultValue);

    <T> T getCustomValueTyped(String key, T defaultValue, Class<T> type);

    l3.ConfigBuilder getConfigBuilder(@NonNull String eventName);

    boolean isEnabled();

    /**
     * Returns a JsonConsumer, a type marked deprecated.
     */
    JsonConsumer getJsonConsumer();

    void trackEventDelayed(@NonNull String eventName, @Nullable JSONObject params, int delayMillis);

    void trackBundleEvent(@NonNull String eventName, @Nullable Bundle params);

    void trackBundleEventWithPriority(@NonNull String eventName, @Nullable Bundle params, int priority);

    boolean isFirstLaunch();

    void setUserId(Long userId);

    boolean isSdkEnabled();

    @NonNull
    r3.NetClient getNetClient();

    @NonNull
    String getDid();

    Context getContext();

    @NonNull
    String getSdkVersion();

    void registerEventSink(EventSink eventSink);

    void setGeoLocation(float latitude, float longitude, String geoSymbol);

    void setSecretKey(@NonNull String secretKey);

    void setAppInfo(JSONObject appInfo);

    @Deprecated
    void setDebugLogging(boolean enabled);

    @Deprecated
    boolean isCrashReportEnabled();

    void setEncryptEnabled(boolean enabled);

    void initWithParams(Context context, Map<String, String> params, boolean enableDebug, Level level);

    String getCacheValue(Context context, String key, boolean decrypt, Level level);

    void setUserPayload(JSONObject payload);

    void setProgressCallback(int id, ProgressCallback progressCallback);

    /**
     * Declared alongside isAppInForeground, but only isAppInForeground is forwarded by
     * DefaultTracker.
     */
    boolean isForeground();

    boolean isAppInForeground();

    @NonNull
    String getSdkToken();

    /**
     * An int count read only through an instance; no static counterpart exists.
     */
    int getRetryCount();

    /**
     * Accepts a LibraryConfig and is reachable only through an instance.
     */
    void setLibraryConfig(LibraryConfig libraryConfig);

    JSONObject getViewProperties(View view);

    ViewExposureManager getExposureManager();

    void setSessionHandler(SessionHandler sessionHandler);

    boolean isRunning();

    @Deprecated
    String getAid();

    /**
     * Read only through an instance; DefaultTracker does not forward it.
     */
    String getUserAgent();

    void setDeviceParams(@Nullable String key, @Nullable String value);

    void setReportUrl(String url);

    void putExtraParam(@NonNull String key, @NonNull String value);

    void setJsonConsumer(JsonConsumer jsonConsumer);

    void setViewKey(@NonNull View view, @NonNull String key);

    void setViewLabel(View view, String label);

    void setViewName(@NonNull View view, @NonNull String name);

    /**
     * Counterpart of setConfigProvider, which DefaultTracker exposes. The getter itself is reached
     * only through an instance.
     */
    l3.ConfigProvider getConfigProvider();
}
