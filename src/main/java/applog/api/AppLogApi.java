/*
 * Declares the public contract of an analytics client, covering identity and header setters, event
 * and page tracking, view tagging, listener registration, and lifecycle calls such as initialize,
 * start, stopTracking and flush. Callers get an instance from ClientFactory.create, which returns
 * this type. Callback types from this package go in through paired add/remove or set/get methods.
 * A caller that wants to stop receiving data should keep its own reference to pass to the matching
 * removal call. The interface holds no state of its own; anything shared between calls lives in
 * the implementation.
 */
package applog.api;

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

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import applog.sdk.impl.DataConfig;
import applog.sdk.impl.SessionManager;
import applog.sdk.impl.Logger;
import applog.sdk.impl.UserProfile;

import applog.sdk.api.crypto.Encryptor;
import applog.sdk.api.metrics.DataCallback;
import applog.sdk.api.metrics.MetricsConfig;
import applog.sdk.api.network.NetworkClient;
import applog.sdk.api.event.EventSink;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogApi {
    boolean isAutoTrackEnabled();

    Map<String, String> getCustomHeader();

    void setUserUniqueId(@NonNull String userId);

    void resumeSession();

    void setEncryptor(Encryptor encryptor);

    String getAppId();

    /**
     * Bundle variant of delayed tracking; trackWithDelay takes a JSONObject instead. The delay is
     * an int, so if it is in milliseconds the longest possible wait is 2,147,483,647 ms, about
     * 24.8 days.
     */
    void trackEventDelayed(@NonNull String eventName, @Nullable Bundle params, int delayMs);

    @Nullable
    UserProfile getUserProfile();

    void setProfileData(Object userInfo, JSONObject extraInfo);

    /**
     * Deprecated; the remaining logging controls here are configureLogger, setLogger and
     * setLogLevel.
     */
    @Deprecated
    void setEnableLog(boolean enable);

    void configureLogger(Context context, Map<String, String> config, boolean isDebug, Level logLevel);

    void setAbTestVersion(@NonNull String version);

    void setHeaderProvider(LevelParamsProvider provider);

    void requestPermission(@NonNull Activity activity, int requestCode);

    /**
     * One list serves both modes: the boolean decides whether the names are read as an allow list
     * or a deny list, so the method name alone does not settle which.
     */
    void setEventBlacklist(List<String> eventFilter, boolean isWhitelist);

    Encryptor getEncryptor();

    void setViewTag(@NonNull View view, @NonNull String tag);

    boolean isRunning();

    void sendProfileSet(JSONObject data, EventSink sink);

    void addJsonCallback(JsonCallback jsonCallback);

    @NonNull
    String getClientId();

    void addEventListeners(EventListener eventListener, EventCallbacks eventCallbacks);

    void enableAnalytics(@NonNull Context context);

    /**
     * Takes the same listener and callbacks pair as addEventListeners; addEventCallback and
     * removeEventCallback manage a lone EventListener separately.
     */
    void removeEventListeners(EventListener eventListener, EventCallbacks eventCallbacks);

    void sendPageEvent(JSONObject pageInfo, EventSink sink);

    @AnyThread
    void setOaidObserver(@Nullable IOaidObserver oaidObserver);

    @Nullable
    InitConfig getInitConfig();

    void setAccount(Account account);

    /**
     * Declares five checked exceptions, four tied to reflection plus JSONException, so every
     * caller must catch or rethrow each of them.
     */
    void handleDeepLink(Uri deepLinkUrl) throws
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException,
            JSONException;

    void setSendOnBackground(boolean sendOnBackground);

    void trackCustomEvent(@NonNull String eventName, @Nullable JSONObject props);

    void ignoreView(View view);

    void setVersionName(String appVersion);

    @NonNull
    String getVersionName();

    void setChannel(String channel);

    @NonNull
    JSONObject getHeader();

    JsonCallback getPageListener();

    void setDeviceParams(Map<String, String> deviceParams);

    @NonNull
    String getAppKey();

    @Nullable
    ParamsSource getParamsProvider();

    void setPersonalInfo(JSONObject info);

    void setUserIdentity(@Nullable String userIdType, @Nullable String identity);

    void endSession();

    @NonNull
    String getUserAgent();

    void setTagValue(Object tagObject, String tagValue);

    @NonNull
    String getRegion();

    void setPrivacyFields(String[] fields);

    ViewExposureManager getExposureManager();

    void trackEvent(@NonNull String eventName, @Nullable JSONObject properties);

    /**
     * Deprecated, like getSdkVersion and setEnableLog.
     */
    @Deprecated
    boolean isLegacyMode();

    @Nullable
    <T> T getValueOr(String key, T defaultValue);

    void setUserProfile(JSONObject profile);

    @NonNull
    String getDeviceId();

    boolean isIgnoredClass(Class<?> cls);

    JSONObject getViewProperties(View view);

    void setAppName(@NonNull String appName);

    @Nullable
    DataConfig getSessionInfo();

    void clearCache();

    int getLaunchCount();

    void setDataCallback(DataCallback callback);

    void setSessionTimeout(long timeout);

    void setLogger(Logger logger);

    @Nullable
    PageInfoProvider getPageInfo();

    void setCustomProperty(String key, Object value);

    void flush();

    /**
     * Varargs, so a call with zero classes is legal; unignoreClasses takes the same varargs shape.
     */
    void ignoreClasses(Class<?>... classes);

    void addDataObserver(IDataObserver observer);

    Context getContext();

    @NonNull
    String getDid();

    @NonNull
    NetworkClient getNetClient();

    @NonNull
    String getSessionId();

    /**
     * Takes an int duration and a DurationCallback, whose onStart, onDuration and onEnd hooks
     * report on the timer.
     */
    void setTimer(int durationSeconds, DurationCallback durationCallback);

    DataCallback getEventSender();

    boolean isFirstLaunch();

    SessionManager getSessionManager();

    void setPageInfo(JSONObject pageInfo);

    void setCustomUserInfo(@NonNull String key, @NonNull String value);

    <T> T getValue(String key, T defaultVal, Class<T> type);

    void setReferrer(@NonNull String referrer);

    boolean isTrackingEnabled();

    void setDeviceUuid(@NonNull String deviceUuid);

    boolean isDebug();

    void setUserAlias(@Nullable String alias);

    @Nullable
    JSONObject getLastEvent();

    @NonNull
    String getUserId();

    void setLocalOnly(boolean enable);

    @Deprecated
    String getSdkVersion();

    void setReportUrl(String reportUrl);

    void setViewId(@NonNull View view, @NonNull String id);

    void setDataProvider(@NonNull DataConfig dataProvider);

    boolean isInitialized();

    boolean isViewIgnored(View view);

    void setViewProperties(View view, JSONObject props);

    void trackPage(Activity activity, JSONObject pageProps);

    @NonNull
    String getChannelName();

    @NonNull
    String getOsName();

    void removeDataObserver(IDataObserver observer);

    void setConfigData(JSONObject config);

    void trackDialog(Dialog dialog, String eventName);

    void setUriScheme(String scheme);

    boolean isStarted();

    @NonNull
    String getSdkName();

    boolean isEnabled();

    void setProcessTag(String tag);

    void removeEventCallback(EventListener eventListener);

    void start();

    void stopTracking();

    void clearUserData();

    void trackObject(Object eventObj);

    void setSyncOnStart(boolean sendOnStart);

    void unignoreClasses(Class<?>... classes);

    void setAppChannel(@NonNull String channel);

    void initWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity activity);

    void trackBundle(@NonNull String eventName, @Nullable Bundle bundle);

    /**
     * Takes a boxed Long, so null is a legal argument at the type level.
     */
    void setStartTime(Long timestamp);

    /**
     * Takes a raw int level, while configureLogger takes the Level type.
     */
    void setLogLevel(int level);

    void setWebTrackEnabled(boolean enabled, String jsBridgeName);

    void sendCustomEvent(String eventName, JSONObject params);

    void setViewEventName(View view, String eventName);

    void setExtraHeader(JSONObject extraInfo);

    void trackWithDelay(@NonNull String eventName, @Nullable JSONObject properties, int delayMillis);

    void setParamsProvider(ParamsSource paramsProvider);

    void removeOaidObserver(@Nullable IOaidObserver oaidObserver);

    /**
     * Coordinates are floats with a 24-bit mantissa, so a longitude near 120 degrees is held in
     * steps of about 7.6e-6 degrees, under a meter on the ground.
     */
    void trackLocation(float latitude, float longitude, String providerName);

    void setPageInfoProvider(PageInfoProvider pageInfoProvider);

    void updateHeader(JSONObject headerInfo);

    MetricsConfig getMetricsConfig(@NonNull String eventName);

    void setCustomParams(HashMap<String, Object> params);

    void trackViewExposure(View view, JSONObject pageName);

    /**
     * Returns nothing; the outcome of binding arrives through IDBindCallback.
     */
    void bindOneId(Map<String, String> params, IDBindCallback callback);

    void onActivityResumed(Activity activity);

    void unbindView(View view);

    void initialize(@NonNull Context context, @NonNull InitConfig initConfig);

    void resumeTracking(@NonNull Context context);

    /**
     * Unlike the other setup calls this returns a String, and it takes the app id and a Level
     * directly rather than through InitConfig.
     */
    String fetchConfig(Context context, String appId, boolean needEventIndex, Level eventLevel);

    void startTracking(@NonNull Context context);

    /**
     * Registers a lone EventListener without EventCallbacks; removeEventCallback undoes it.
     */
    void addEventCallback(EventListener listener);

    void addTrackListener(TrackListener callback);

    /**
     * Counterpart of addTrackListener.
     */
    void removeTrackListener(TrackListener callback);
}
