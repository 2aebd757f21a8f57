/*
 * Exposes one process-wide tracker through static methods. A TrackerImpl is created when the class
 * loads, and nearly every call is forwarded to it unchanged. The two init methods share a class
 * lock and a volatile flag, so only the first of them ever configures that instance, and it fills
 * in a database name when the config lacks one. The other methods never check the flag, so they
 * reach the instance whether or not init has run. getInstance hands out that same object, while
 * createTracker builds independent ones.
 */
package app.tracker;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import u3.CheckUtils;
import u3.EventProcessor;
import u3.TrackerImpl;

/**
 * Every public method except setLogEnabled and createTracker works on the single shared instance.
 * State set through one static call is therefore seen by all the others, and by any code holding
 * the object from getInstance.
 */
public final class DefaultTracker {

    /**
     * Assigned once during class initialization and final afterwards. getInstance returns this
     * same reference, so direct calls on it and calls through these static methods act on the same
     * tracker.
     */
    public static final Tracker defaultTracker;
    /**
     * Written only inside the class-locked blocks of the two init methods, and never set back to
     * false once either succeeds. Being volatile, a read from a thread that does not hold the lock
     * still sees the latest write.
     */
    public static volatile boolean initialized;

    static {
        // Runs during class initialization, so the instance exists before any init call. A method
        // such as trackEvent called before initWithConfig still reaches this object, just not yet
        // configured by it.
        defaultTracker = createTracker();
        // Starts unset; whichever init method takes the class lock first flips it.
        initialized = false;
    }

    /**
     * Only the first call across both init methods configures the tracker. For example, if
     * initWithConfig runs and then initializeWithActivity is called, the second call warns and
     * returns without touching config or tracker.
     */
    public static void initWithConfig(@NonNull Context context, @NonNull InitConfig config) {
        // Holding the class lock makes the check and the set of initialized one atomic step, so
        // two threads racing here cannot both pass the guard.
        synchronized (DefaultTracker.class) {
            // The current flag is passed as the condition, and the method returns when warnIf
            // yields true. The message points callers toward a separate instance instead of
            // re-initializing this one.
            if (CheckUtils.warnIf(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            // Set before delegating. If defaultTracker.initWithConfig throws, the flag stays true
            // and every later init call is still refused.
            initialized = true;

            // TextUtils.isEmpty is true for both null and "", so either case gets "applog_stats".
            // The caller's config object is changed in place, so the caller sees the filled-in
            // name after this returns.
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            // Delegating inside the lock makes a concurrent second init call wait until this
            // configuration finishes, then see the flag and return.
            defaultTracker.initWithConfig(context, config);
        }
    }

    /**
     * Shares the initialized flag and the lock with initWithConfig, so either method blocks the
     * other. It also passes the activity through to the tracker. Only the suggested constructor in
     * the warning text differs.
     */
    public static void initializeWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity) {
        synchronized (DefaultTracker.class) {
            if (CheckUtils.warnIf(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            // Same ordering as in initWithConfig: if the delegated call fails, the flag is already
            // set.
            initialized = true;
            // Empty or null database names get the same default as in initWithConfig, so both
            // entry points configure storage alike.
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            defaultTracker.initWithActivity(context, config, activity);
        }
    }

    public static void setEventListener(ResultCallback resultCallback) {
        defaultTracker.setEventListener(resultCallback);
    }

    @Nullable
    public static InitConfig getConfig() {
        return defaultTracker.getConfig();
    }

    @Nullable
    public static ParamsProvider getHeaderProvider() {
        return defaultTracker.getHeaderProvider();
    }

    public static void setHeaderProvider(ParamsProvider paramsProvider) {
        defaultTracker.setHeaderProvider(paramsProvider);
    }

    public static void setEventParams(String key, JSONObject params) {
        defaultTracker.setEventParams(key, params);
    }

    public static void setLocale(String locale) {
        defaultTracker.setLocale(locale);
    }

    public static void trackCustomEvent(@NonNull String event, @Nullable JSONObject params) {
        defaultTracker.trackCustomEvent(event, params);
    }

    public static void trackBundleEvent(@NonNull String eventName, @Nullable Bundle params) {
        defaultTracker.trackBundleEvent(eventName, params);
    }

    public static void disableAutoPageV3(Class<?>... activities) {
        defaultTracker.disableAutoPageV3(activities);
    }

    public static void setProcessName(@NonNull String name) {
        defaultTracker.setProcessName(name);
    }

    public static void setSensitiveKeys(List<String> keys, boolean enabled) {
        defaultTracker.setSensitiveKeys(keys, enabled);
    }

    public static void setAbTestParams(JSONObject params) {
        defaultTracker.setAbTestParams(params);
    }

    /**
     * All four arguments, including the decrypt flag and Level, pass through unchanged; the result
     * is whatever the tracker returns.
     */
    public static String getCacheValue(Context context, String key, boolean decrypt, Level level) {
        return defaultTracker.getCacheValue(context, key, decrypt, level);
    }

    public static void clearSession() {
        defaultTracker.clearSession();
    }

    public static void setAccount(Account account) {
        defaultTracker.setAccount(account);
    }

    public static void bindIdentity(Map<String, String> identities, IDBindCallback callback) {
        defaultTracker.bindIdentity(identities, callback);
    }

    public static void setLocalInfo(JSONObject info) {
        defaultTracker.setLocalInfo(info);
    }

    public static void setHeaderMap(HashMap<String, Object> headers) {
        defaultTracker.setHeaderMap(headers);
    }

    /**
     * Carries the WorkerThread annotation, matching the tracker method it calls, so callers should
     * invoke it off the main thread.
     */
    @WorkerThread
    public static void sendPendingEvents() {
        defaultTracker.sendPendingEvents();
    }

    public static void setResultListener(@Nullable MessageListener messageListener) {
        defaultTracker.setResultListener(messageListener);
    }

    public static void setGeoLocation(float latitude, float longitude, String geoSymbol) {
        defaultTracker.setGeoLocation(latitude, longitude, geoSymbol);
    }

    public static boolean isRunning() {
        return defaultTracker.isRunning();
    }

    public static void setHeaderOverrides(JSONObject headers) {
        defaultTracker.setHeaderOverrides(headers);
    }

    public static void setSendAllowed(boolean allowed) {
        defaultTracker.setSendAllowed(allowed);
    }

    /**
     * The public name differs from the target: this calls start() on the instance.
     */
    public static void startTracking() {
        defaultTracker.start();
    }

    public static JsonConsumer getJsonConsumer() {
        return defaultTracker.getJsonConsumer();
    }

    public static void trackViewClick(View view) {
        defaultTracker.trackViewClick(view);
    }

    /**
     * All five checked exceptions thrown by the tracker propagate unchanged, so callers must
     * handle the reflection failures and JSONException themselves.
     */
    public static void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        defaultTracker.handleDeepLink(uri);
    }

    public static boolean isEnabled() {
        return defaultTracker.isEnabled();
    }

    /**
     * Does not touch defaultTracker at all. It calls p3.Logger directly, so it does not depend on
     * the init methods having run.
     */
    public static void setLogEnabled(boolean enabled) {
        p3.Logger.setEnabled(enabled);
    }

    @NonNull
    public static r3.NetClient getNetClient() {
        return defaultTracker.getNetClient();
    }

    public static void setJsonConsumer(JsonConsumer jsonConsumer) {
        defaultTracker.setJsonConsumer(jsonConsumer);
    }

    public static void setLevelParamsProvider(LevelParamsProvider levelParamsProvider) {
        defaultTracker.setLevelParamsProvider(levelParamsProvider);
    }

    public static void sendWithCallbackAsync(JSONObject data, s3.SendCallback callback) {
        defaultTracker.sendWithCallbackAsync(data, callback);
    }

    /**
     * Maps to flush() on the instance and, like sendPendingEvents, is annotated for worker
     * threads.
     */
    @WorkerThread
    public static void flushNow() {
        defaultTracker.flush();
    }

    public static void addEventSink(EventSink eventSink) {
        defaultTracker.addEventSink(eventSink);
    }

    public static void removeEventListener(ResultCallback resultCallback) {
        defaultTracker.removeEventListener(resultCallback);
    }

    /**
     * Both callbacks are passed together. removeCallbacks takes the same pair, so callers undo a
     * registration with matching arguments.
     */
    public static void addCallbacks(EventCallback eventCallback, SessionCallback sessionCallback) {
        defaultTracker.addCallbacks(eventCallback, sessionCallback);
    }

    public static Map<String, String> getCustomParams() {
        return defaultTracker.getCustomParams();
    }

    public static void setUserId(Long userId) {
        defaultTracker.setUserId(userId);
    }

    /**
     * Returns the shared instance, not a copy. Compare createTracker, which builds a fresh one on
     * every call.
     */
    public static Tracker getInstance() {
        return defaultTracker;
    }

    public static void removeEventCallback(EventCallback eventCallback) {
        defaultTracker.removeEventCallback(eventCallback);
    }

    public static void setSessionTimeout(long timeout) {
        defaultTracker.setSessionTimeout(timeout);
    }

    public static void removeCallbacks(EventCallback eventCallback, SessionCallback sessionCallback) {
        defaultTracker.removeCallbacks(eventCallback, sessionCallback);
    }

    public static void setCustomHeaders(Map<String, String> headers) {
        defaultTracker.setCustomHeaders(headers);
    }

    public static void setIgnoreSession(boolean ignore, String name) {
        defaultTracker.setIgnoreSession(ignore, name);
    }

    @AnyThread
    public static void addResultListener(@Nullable MessageListener messageListener) {
        defaultTracker.addResultListener(messageListener);
    }

    /**
     * Builds a new TrackerImpl on each call. Only the static field's call is tied to the
     * initialized flag, so objects made here are separate and are not guarded by the init methods.
     */
    public static Tracker createTracker() {
        return new TrackerImpl();
    }

    public static void addEventCallback(EventCallback eventCallback) {
        defaultTracker.addEventCallback(eventCallback);
    }

    public static void registerEventSink(EventSink eventSink) {
        defaultTracker.registerEventSink(eventSink);
    }

    public static void removeCustomKey(String key) {
        defaultTracker.removeCustomKey(key);
    }

    public static boolean isActivityIgnored(Class<?> activityClass) {
        return defaultTracker.isActivityIgnored(activityClass);
    }

    @Nullable
    public static SessionHandler getSessionHandler() {
        return defaultTracker.getSessionHandler();
    }

    public static void enableTracking(@NonNull Context context) {
        defaultTracker.enableTracking(context);
    }

    public static void setSessionHandler(SessionHandler sessionHandler) {
        defaultTracker.setSessionHandler(sessionHandler);
    }

    public static void setRegion(@NonNull String region) {
        defaultTracker.setRegion(region);
    }

    public static void setUriScheme(String scheme) {
        defaultTracker.setUriScheme(scheme);
    }

    public static void setChannel(String channel) {
        defaultTracker.setChannel(channel);
    }

    public static void resetSession() {
        defaultTracker.resetSession();
    }

    public static void sendWithCallback(JSONObject data, s3.SendCallback callback) {
        defaultTracker.sendWithCallback(data, callback);
    }

    public static void setDebugMode(boolean enabled) {
        defaultTracker.setDebugMode(enabled);
    }

    public static void trackViewExposure(View view) {
        defaultTracker.trackViewExposure(view);
    }

    public static boolean isViewExposed(View view) {
        return defaultTracker.isViewExposed(view);
    }

    public static void setSecretKey(@NonNull String secretKey) {
        defaultTracker.setSecretKey(secretKey);
    }

    public static void setOaid(@NonNull String oaid) {
        defaultTracker.setOaid(oaid);
    }

    public static void putCustomValue(String key, Object value) {
        defaultTracker.putCustomValue(key, value);
    }

    /**
     * T is inferred from defaultValue with no class token. getCustomValueTyped passes a Class<T>
     * as well, for callers that need the target type given explicitly.
     */
    @Nullable
    public static <T> T getCustomValue(String key, T defaultValue) {
        return defaultTracker.getCustomValue(key, defaultValue);
    }

    public static boolean isFirstLaunch() {
        return defaultTracker.isFirstLaunch();
    }

    public static void putExtraParam(@NonNull String key, @NonNull String value) {
        defaultTracker.putExtraParam(key, value);
    }

    public static void setEncryptEnabled(boolean enabled) {
        defaultTracker.setEncryptEnabled(enabled);
    }

    /**
     * Forwards the explicit Class<T> with the key and default; the result's type comes from that
     * argument.
     */
    public static <T> T getCustomValueTyped(String key, T defaultValue, Class<T> type) {
        return defaultTracker.getCustomValueTyped(key, defaultValue, type);
    }

    public static void trackActivityWithData(Activity activity, JSONObject data) {
        defaultTracker.trackActivityWithData(activity, data);
    }

    public static boolean isAppInForeground() {
        return defaultTracker.isAppInForeground();
    }

    public static void setAnalyticsListener(k3.AnalyticsListener listener) {
        defaultTracker.setAnalyticsListener(listener);
    }

    public static void setViewName(@NonNull View view, @NonNull String name) {
        defaultTracker.setViewName(view, name);
    }

    public static void setDeviceParams(@Nullable String key, @Nullable String value) {
        defaultTracker.setDeviceParams(key, value);
    }

    public static JSONObject getViewProperties(View view) {
        return defaultTracker.getViewProperties(view);
    }

    /**
     * Unlike the two init methods, this neither checks nor sets initialized and does not default
     * the database name. It can therefore run before or after them.
     */
    public static void initWithParams(Context context, Map<String, String> params, boolean enableDebug, Level level) {
        defaultTracker.initWithParams(context, params, enableDebug, level);
    }

    /**
     * Deprecated, like the Tracker method it forwards to.
     */
    @Deprecated
    public static boolean isCrashReportEnabled() {
        return defaultTracker.isCrashReportEnabled();
    }

    public static void trackViewEvent(View view, JSONObject data) {
        defaultTracker.trackViewEvent(view, data);
    }

    @NonNull
    public static String getSessionId() {
        return defaultTracker.getSessionId();
    }

    /**
     * Also bypasses the initialized guard and forwards only the context.
     */
    public static void initContext(@NonNull Context context) {
        defaultTracker.initContext(context);
    }

    @Deprecated
    public static void setDebugLogging(boolean enabled) {
        defaultTracker.setDebugLogging(enabled);
    }

    public static boolean isAutoTrackEnabled() {
        return defaultTracker.isAutoTrackEnabled();
    }

    @NonNull
    public static JSONObject getDeviceInfo() {
        return defaultTracker.getDeviceInfo();
    }

    @Nullable
    public static EventProcessor getEventProcessor() {
        return defaultTracker.getEventProcessor();
    }

    /**
     * The public name differs from the target: events go to onEventV3 on the instance, not to
     * trackCustomEvent, which takes the same argument types.
     */
    public static void trackEvent(@NonNull String event, @Nullable JSONObject params) {
        defaultTracker.onEventV3(event, params);
    }

    public static void addEventProcessor(@NonNull EventProcessor eventProcessor) {
        defaultTracker.addEventProcessor(eventProcessor);
    }

    public static void setAppId(@NonNull String appId) {
        defaultTracker.setAppId(appId);
    }

    public static void setObjectTag(Object target, String tag) {
        defaultTracker.setObjectTag(target, tag);
    }

    public static boolean isTrackerReady() {
        return defaultTracker.isTrackerReady();
    }

    public static void setDeviceName(@NonNull String name) {
        defaultTracker.setDeviceName(name);
    }

    public static void setViewKey(@NonNull View view, @NonNull String key) {
        defaultTracker.setViewKey(view, key);
    }

    public static void trackDialog(Dialog dialog, String name) {
        defaultTracker.trackDialog(dialog, name);
    }

    public static void setViewLabel(View view, String label) {
        defaultTracker.setViewLabel(view, label);
    }

    public static void setConfigProvider(l3.ConfigProvider configProvider) {
        defaultTracker.setConfigProvider(configProvider);
    }

    public static void endSession() {
        defaultTracker.endSession();
    }

    @NonNull
    public static String getDid() {
        return defaultTracker.getDid();
    }

    @NonNull
    public static String getAbTestVersion() {
        return defaultTracker.getAbTestVersion();
    }

    @Nullable
    public static JSONObject getHeader() {
        return defaultTracker.getHeader();
    }

    @NonNull
    public static String getAppId() {
        return defaultTracker.getAppId();
    }

    public static void setUserProfile(JSONObject profile) {
        defaultTracker.setUserProfile(profile);
    }

    public static void trackViewWithData(View view, JSONObject data) {
        defaultTracker.trackViewWithData(view, data);
    }

    /**
     * Same as trackBundleEvent, plus an int priority forwarded untouched.
     */
    public static void trackBundleEventWithPriority(@NonNull String eventName, @Nullable Bundle params, int priority) {
        defaultTracker.trackBundleEventWithPriority(eventName, params, priority);
    }

    public static void trackObjectEvent(Object target, JSONObject data) {
        defaultTracker.trackObjectEvent(target, data);
    }

    @NonNull
    public static String getAppKey() {
        return defaultTracker.getAppKey();
    }

    @NonNull
    public static String getOsVersion() {
        return defaultTracker.getOsVersion();
    }

    public static ViewExposureManager getExposureManager() {
        return defaultTracker.getExposureManager();
    }

    public static void setReportUrl(String url) {
        defaultTracker.setReportUrl(url);
    }

    /**
     * The delay is an int in milliseconds, passed straight to the tracker.
     */
    public static void trackEventDelayed(@NonNull String eventName, @Nullable JSONObject params, int delayMillis) {
        defaultTracker.trackEventDelayed(eventName, params, delayMillis);
    }

    public static void setProgressCallback(int id, ProgressCallback progressCallback) {
        defaultTracker.setProgressCallback(id, progressCallback);
    }

    @NonNull
    public static String getSdkToken() {
        return defaultTracker.getSdkToken();
    }

    @NonNull
    public static String getSdkVersion() {
        return defaultTracker.getSdkVersion();
    }

    @Nullable
    public static String getCustomUserId() {
        return defaultTracker.getCustomUserId();
    }

    public static l3.ConfigBuilder getConfigBuilder(@NonNull String eventName) {
        return defaultTracker.getConfigBuilder(eventName);
    }

    @Nullable
    public static String getSessionKey() {
        return defaultTracker.getSessionKey();
    }

    @NonNull
    public static String getUserKey() {
        return defaultTracker.getUserKey();
    }

    @NonNull
    public static String getChannel() {
        return defaultTracker.getChannel();
    }

    public static boolean isSdkEnabled() {
        return defaultTracker.isSdkEnabled();
    }

    public static void setUserPayload(JSONObject payload) {
        defaultTracker.setUserPayload(payload);
    }

    public static void setAbTestKey(@Nullable String key) {
        defaultTracker.setAbTestKey(key);
    }

    public static void trackActivityStart(Activity activity) {
        defaultTracker.trackActivityStart(activity);
    }

    @NonNull
    public static String getDeviceModel() {
        return defaultTracker.getDeviceModel();
    }

    /**
     * Deprecated accessor, kept as a plain pass-through.
     */
    @Deprecated
    public static String getAid() {
        return defaultTracker.getAid();
    }

    public static Context getContext() {
        return defaultTracker.getContext();
    }

    public static void setAppInfo(JSONObject appInfo) {
        defaultTracker.setAppInfo(appInfo);
    }

    public static void enableAutoPageV3(Class<?>... activities) {
        defaultTracker.enableAutoPageV3(activities);
    }

    public static void requestPermission(@NonNull Activity activity, int requestCode) {
        defaultTracker.requestPermission(activity, requestCode);
    }

    public static void trackPageObject(Object page) {
        defaultTracker.trackPageObject(page);
    }
}
