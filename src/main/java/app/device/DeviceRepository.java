/*
 * Registers the device with backend services and keeps its udi and channel value (qid) in step
 * with the server, all through static state. init stores the context, config and two API services,
 * derives a udi locally if none is cached, and schedules repeated app-state reports. Later calls
 * to setConfig, updateAnchor, requestUdi and syncDeviceInfo post device data to those services.
 * Each response that carries a qid goes through handleQid, which stores a changed qid and notifies
 * the registered SyncListener, while uploadDeviceInfo also notifies the single pending listener.
 * init must run first, since the other methods read context, appConfig and the services it sets.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.network.NetworkApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.device.report.ReportLogger;
import app.device.store.AnchorStore;
import app.device.store.AppFlags;
import app.device.store.DeviceModel;
import app.device.util.DelayedTaskRunner;
import app.device.util.NetworkUtil;
import app.device.util.TaskExecutor;
import app.device.util.ThreadRunner;
import device.oaid.OaidProvider;
import lib.frame.base.net.callback.DefaultCallback;
import lib.frame.base.util.AppLogger;
import app.crypto.Md5Util;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class DeviceRepository {

    public static final String TAG = "DeviceRepository";
    /**
     * Captured when the class is first initialised, so the time windows in syncDevice(listener,
     * force) are measured from first use of this class, not from the init call.
     */
    public static final long startTimeMillis = SystemClock.elapsedRealtime();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both intervals are in seconds and are multiplied by 1000 before posting; they are public and
     * mutable, so callers can change the delays.
     */
    public static long shortIntervalSeconds = 10L;
    public static long longIntervalSeconds = 60L;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * Optional; when null, currentUdi, getTimeout and getPullType fall back to DeviceInfo's udi,
     * 5000 and 1.
     */
    private static Config config;
    private static SyncListener syncListener;
    private static ApiService apiService;
    private static ApiService secondaryApiService;
    public static TtIdProvider ttIdProvider;
    public static AppConfig appConfig;
    /**
     * Written by handleQid only for type 1 (the device-info upload) and reset by setUpdate(false)
     * just before that call, so it tells whether the last upload response changed the qid.
     */
    private static boolean isUpdate = false;
    /**
     * Only ever set to true in this class; once a qid change has been stored, every later
     * registerSyncListener replays the current qid to the new listener.
     */
    private static boolean qidChanged = false;
    /**
     * Single slot: each setSyncListener or addSyncListener call replaces the previous pending
     * listener, and only the latest one is notified when an upload succeeds.
     */
    private static SyncListener pendingSyncListener;
    /**
     * Null until the first successful device-info upload; afterwards it holds only "qid" and
     * "udi".
     */
    private static Map<String, String> params = null;
    /**
     * Holds the Retry made by the latest requestUdiWithRetry; its retry() reads this field again,
     * so each retry chains to whichever Retry is stored at that moment.
     */
    private static TaskExecutor.Retry retryCallback;

    /**
     * Prefers the udi supplied by the host Config; without a Config it uses DeviceInfo's cached
     * udi.
     */
    private static String currentUdi() {
        return config == null ? DeviceInfo.getUdi() : config.getUdi();
    }

    /**
     * Must run before any other public method, because they dereference context, appConfig and the
     * two services set here.
     */
    public static void init(Context ctx, AppConfig cfg, TtIdProvider provider) {
        context = ctx;
        appConfig = cfg;
        ttIdProvider = provider;
        ConfigInitializer.init(ctx, cfg.initUrl, cfg.salt);
        apiService = NetworkApi.INSTANCE.createService(ApiService.class, cfg.deviceBaseUrl);
        secondaryApiService = NetworkApi.INSTANCE.createService(ApiService.class, cfg.reportBaseUrl);
        AppFlags.init(ctx);

        // Without network here ensureUdi is skipped, so on a first run the udi stays empty and
        // requestSync, requestUdi and uploadDeviceInfo return early until a udi exists.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            ensureUdi();
            // Delays are in milliseconds and go to DelayedTaskRunner via scheduleRetries, which
            // drops them when the anchor flag is off or custom mode is on.
            scheduleRetries(0L, 5000L, 10000L, 30000L, 60000L);
        }
    }

    /**
     * Answers at once with the stored params only when the last upload changed the qid; otherwise
     * it parks the listener until the next successful response in uploadDeviceInfo.
     */
    private static void syncDevice(SyncListener listener) {
        AppLogger.Companion.info(TAG, "调用syncDevice方法，update=" + isUpdate + ",params=" + params);
        if (isUpdate && !params.isEmpty()) {
            listener.onSynced(isUpdate, params);
            return;
        }
        pendingSyncListener = listener;
    }

    /**
     * Example: called 150 s after startTimeMillis, duration exceeds 120000 ms, so delay is
     * longIntervalSeconds (60) and the post fires 60000 ms later; called at 700 s, past the 600000
     * ms limit, nothing is posted and the listener is never registered.
     */
    private static void syncDevice(SyncListener listener, boolean force) {
        // 启动两分钟后改用长间隔，十分钟后不再投递
        long duration = SystemClock.elapsedRealtime() - startTimeMillis;
        long delay = duration > 2 * 60 * 1000 ? longIntervalSeconds : shortIntervalSeconds;
        long hardStop = SystemClock.elapsedRealtime() - startTimeMillis;
        if (hardStop < 10 * 60 * 1000) {
            mainHandler.postDelayed(() -> registerSyncListener(listener, force), delay * 1000);
        }
    }

    /**
     * The response goes to a DefaultCallback and nothing here reads it; real identifiers are sent,
     * user agents are not.
     */
    public static void reportDeviceInfo() {
        JSONObject body = new JSONObject(buildParams(true, false));
        secondaryApiService.postDeviceReport(appConfig.reportPath, body)
                .enqueue(new DefaultCallback<>());
    }

    /**
     * Posts the full hardware and identifier profile; a successful response may replace the cached
     * udi, sets a new qid through handleQid with type 1, rebuilds params and notifies the pending
     * listener.
     */
    private static void uploadDeviceInfo() {
        // Skipped entirely while no udi exists, so ensureUdi or a UDI response must have stored
        // one first.
        if (DeviceInfo.getUdi().isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("udi", DeviceInfo.getUdi());
        map.put("model", DeviceUtil.getModel());
        map.put("android_version", DeviceUtil.getAndroidVersion());
        map.put("ratio", DeviceInfo.getScreenWidth() + "*" + DeviceInfo.getScreenHeight());
        map.put("imei", DeviceInfo.getImei());
        map.put("imei1", DeviceInfo.getImei(0));
        map.put("imei2", DeviceInfo.getImei(1));
        map.put("device_id", DeviceInfo.getDeviceId());
        map.put("ware_id", DeviceInfo.getWareId());
        map.put("wifi_essid", DeviceInfo.getWifiEssid());
        map.put("per_tongzhi", String.valueOf(DeviceUtil.getPerTongzhi(context)));
        map.put("brand", DeviceUtil.getBrand());
        map.put("is_root", String.valueOf(DeviceInfo.isRoot()));
        map.put("is_phone", String.valueOf(DeviceInfo.isPhone()));
        map.put("cpu", DeviceInfo.getCpu());
        map.put("cpu_cores", String.valueOf(DeviceInfo.getCpuCores()));
        map.put("psuedo_unique_id", DeviceInfo.getPseudoUniqueId());
        map.put("supported_abis", DeviceInfo.getSupportedAbis());
        map.put("sim_operator", DeviceInfo.getSimOperator());
        map.put("display_version", Build.DISPLAY);
        map.put("sdk_version_name", Build.VERSION.RELEASE);
        map.put("sdk_version_code", String.valueOf(Build.VERSION.SDK_INT));
        map.put("oaid", OaidProvider.getOaid(context));
        map.put("tt_id1", ttIdProvider.getTtId());

        // Logs the attempt as event "sa" with three empty entries plus the pid.
        ReportLogger.event("hxq", "sa", buildWithPid("", "", ""));

        retrofit2.Call<String> call;
        // Custom mode with a non-empty sync URL posts to that URL; otherwise the path is "common"
        // or "api" from getApiPath.
        if (appConfig.customMode && !TextUtils.isEmpty(appConfig.customUrls.syncUrl)) {
            call = apiService.postDeviceInfoByUrl(appConfig.customUrls.syncUrl, new JSONObject(map));
        } else {
            JSONObject body = new JSONObject(map);
            call = apiService.postDeviceInfo(getApiPath(), body);
        }
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onFailure(@NotNull retrofit2.Call<String> call, @NotNull Throwable t) {
                // A network failure is logged as code -1 with the message cut to 50 characters; no
                // retry is made.
                ReportLogger.event("hxq", "sf", logWithPid("-1", t.getMessage(), ""));
            }

            @Override
            public void onResponse(@NotNull retrofit2.Call<String> call, @NotNull retrofit2.Response<String> response) {
                try {
                    String body = response.body();
                    if (body != null) {
                        // In custom mode any non-null body marks the device synced, before the
                        // body is parsed or its error_code checked.
                        if (appConfig.customMode) {
                            NetworkUtil.synced = true;
                        }
                        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                        boolean hasData = true;
                        // A missing error_code yields -1 and the response is ignored; a JSON null
                        // value makes getAsInt throw, which lands in the catch and logs -2.
                        int errorCode = json.has("error_code") && json.get("error_code") != null ? json.get("error_code").getAsInt() : -1;
                        if (errorCode == 0 && json.has("data")) {
                            String qid;
                            JsonObject data = json.getAsJsonObject("data");
                            String respUdi = "";
                            if (data.has("udi") && !data.get("udi").isJsonNull()) {
                                respUdi = data.get("udi").getAsString();
                                // hasData is cleared whenever the response carries a non-null udi,
                                // and only then can the cached udi be replaced.
                                hasData = false;
                            }
                            // The cached udi is replaced only if the returned one is non-empty and
                            // differs, so an empty udi in the response keeps the local one.
                            if (!hasData && !respUdi.isEmpty() && !Objects.equals(DeviceInfo.getUdi(), respUdi)) {
                                DeviceInfo.setUdi(respUdi);
                                AppLogger.Companion.debug(TAG, "缓存更新udi，udi=" + respUdi);
                            }
                            if (data.has("qid") && !data.get("qid").isJsonNull()) {
                                qid = data.get("qid").getAsString();
                            } else {
                                qid = "";
                            }
                            ReportLogger.event("hxq", "ss", logWithPid(DeviceInfo.getQid(), qid, ""));
                            // Resetting first means isUpdate ends up equal to whether this
                            // response changed the qid, since handleQid with type 1 overwrites it.
                            setUpdate(false);
                            String requestQid = (data.has("request_qid") && !data.get("request_qid").isJsonNull()) ? data.get("request_qid").getAsString() : "";
                            // If requestQid matches the returned qid, handleQid records no change
                            // even when it differs from the stored one.
                            onQidUpdate(qid, requestQid, 1);
                            // params is rebuilt from scratch on every successful response,
                            // carrying the new qid (possibly empty) and the current udi.
                            setParams(new HashMap<>());
                            getParams().put("qid", qid);
                            getParams().put("udi", DeviceInfo.getUdi());
                            // The pending listener is not cleared, so it is notified again on
                            // every later successful upload.
                            if (getPendingSyncListener() != null) {
                                getPendingSyncListener().onSynced(isUpdate(), getParams());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ReportLogger.event("hxq", "sf", logWithPid("-2", e.getMessage(), ""));
                }
            }
        });
    }

    /**
     * Example: with stored anchor 5 and anchor 3 arriving, the stored maximum stays 5 while the
     * current anchor becomes 3; with anchor 7 both become 7. The value also reaches requestSync as
     * its type.
     */
    public static void updateAnchor(int anchor) {
        int current = AnchorStore.getAnchor(context);
        if (anchor > current) {
            AnchorStore.setAnchor(context, anchor);
        }
        AnchorStore.setCurrentAnchor(context, anchor);
        // Runs on the caller's thread as an anchor-only sync with force true.
        requestSync(true, true, anchor);
    }

    public static void setConfig(Config cfg) {
        setConfig(cfg, true);
    }

    /**
     * force only decides whether buildParams in requestSync fills the identifier fields or leaves
     * them empty.
     */
    @Deprecated
    public static void setConfig(Config cfg, boolean force) {
        config = cfg;
        // Runs the sync through ThreadRunner instead of on the caller's thread; setConfigNow is
        // the direct variant.
        ThreadRunner.run(() -> requestSync(force, false, 0));
    }

    /**
     * Returns true only when the anchor flag is off; every other path, including a sync that was
     * sent, returns false, and the callers here ignore the result.
     */
    private static boolean requestSync(boolean force, boolean anchorOnly, int type) {
        if (TextUtils.isEmpty(currentUdi())) {
            return false;
        }
        if (!AnchorStore.isAnchorEnabled(context)) {
            return true;
        }
        // An anchor-only call proceeds even without network; any other call needs network.
        if (anchorOnly || NetworkUtil.isNetworkAvailable(context)) {
            // Every full sync uploads, but an anchor-only call uploads only in custom mode with
            // network. Example: anchorOnly true and customMode false skip the upload and go
            // straight to the anchor report.
            if (!anchorOnly || appConfig.customMode && NetworkUtil.isNetworkAvailable(context)) {
                uploadDeviceInfo();
            }
            // Custom mode stops after the upload and never reports anchors.
            if (appConfig.customMode) {
                return false;
            }
            ReportLogger.reportAnchor(getPullType(), AnchorStore.getAnchor(context), type, !anchorOnly);
            // force picks real identifiers or empty strings for the id fields; user agents are
            // always included here.
            Map<String, String> body = buildParams(force, true);
            body.put("anchor", String.valueOf(AnchorStore.getAnchor(context)));
            body.put("current_anchor", String.valueOf(AnchorStore.getCurrentAnchor(context)));
            // "0" marks an anchor-only report and "1" a configuration-driven sync.
            body.put("is_change", anchorOnly ? "0" : "1");
            secondaryApiService.postAnchorChange(appConfig.reportPath, new JSONObject(body)).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    // A transport failure clears the synced flag and logs code -3.
                    NetworkUtil.synced = false;
                    t.printStackTrace();
                    ReportLogger.reportResult(-3, t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                    try {
                        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                        int code = json.has("code") ? json.get("code").getAsInt() : -1;
                        String msg = "";
                        if (json.has("msg") && !json.get("msg").isJsonNull()) {
                            msg = json.get("msg").getAsString();
                        }
                        // Only a full sync sets synced; an anchor-only response leaves the flag as
                        // it was.
                        if (!anchorOnly) {
                            NetworkUtil.synced = true;
                        }
                        // Any response that parses, whatever its code, reschedules app-state
                        // reports from 1 s up to 120 s.
                        scheduleRetries(new long[]{1000, 2000, 3000, 10000, 30000, 60000, 120000});
                        ReportLogger.reportResult(code, msg);
                    } catch (Exception e) {
                        // A null body or malformed JSON makes parsing throw; the flag is cleared
                        // and code -2 is logged.
                        NetworkUtil.synced = false;
                        e.printStackTrace();
                        ReportLogger.reportResult(-2, e.getMessage());
                    }
                }
            });
        }
        return false;
    }

    public static void setConfigNow(Config cfg) {
        setConfigNow(cfg, true);
    }

    /**
     * Same as setConfig(cfg, force) but runs requestSync on the calling thread instead of through
     * ThreadRunner.
     */
    @Deprecated
    public static void setConfigNow(Config cfg, boolean force) {
        config = cfg;
        requestSync(force, false, 0);
    }

    /**
     * Asks the device service for the app state; the reply sets the stored state and detect value
     * and, through handleQid with type 2, the qid from "channel".
     */
    private static void reportAppState() {
        if (TextUtils.isEmpty(currentUdi())) {
            return;
        }
        if (!AnchorStore.isAnchorEnabled(context) || appConfig.customMode) {
            return;
        }
        JSONObject body = new JSONObject();
        // Outside common mode the request body is an empty JSON object.
        if (appConfig.commonMode) {
            Map<String, String> homeParams = new HashMap<>();
            homeParams.put("udi", DeviceInfo.getUdi());
            homeParams.put("ware_id", DeviceInfo.getWareId());
            homeParams.put("imei", DeviceInfo.getImei());
            homeParams.put("oaid", OaidProvider.getOaid(context));
            homeParams.put("install_date", formatDate(readInstallTime()));
            body = new JSONObject(homeParams);
        }

        ReportLogger.event("binf", "a", null);

        apiService.postAppState(getApiPath(), body).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                ArrayList<String> logParams = new ArrayList<>();
                logParams.add("0");
                logParams.add(t.getMessage());
                ReportLogger.event("binf", "af", logParams);
            }

            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                try {
                    String responseStr = response.body();
                    if (responseStr != null) {
                        JsonObject json = JsonParser.parseString(responseStr).getAsJsonObject();
                        if (json.has("data")) {
                            JsonObject dataObj = json.getAsJsonObject("data");
                            // A missing state counts as 1, a missing channel as an empty qid
                            // (never a change), and a missing detect as "-1.0".
                            int state = dataObj.has("state") ? dataObj.get("state").getAsInt() : 1;
                            AppLogger.Companion.info(TAG, "调用startAppState返回值state---" + state);
                            AnchorStore.setAppState(context, state);
                            String qid = (dataObj.has("channel") && !dataObj.get("channel").isJsonNull()) ? dataObj.get("channel").getAsString() : "";
                            String requestQid = (dataObj.has("request_qid") && !dataObj.get("request_qid").isJsonNull()) ? dataObj.get("request_qid").getAsString() : "";
                            onQidUpdate(qid, requestQid, 2);
                            String detect = (dataObj.has("detect") && !dataObj.get("detect").isJsonNull()) ? dataObj.get("detect").getAsString() : "-1.0";
                            DeviceModel.saveDetect(context, detect);
                            ArrayList<String> successParams = new ArrayList<>();
                            successParams.add(qid);
                            successParams.add(String.valueOf(state));
                            successParams.add(detect);
                            ReportLogger.event("binf", "as", successParams);
                        } else {
                            ArrayList<String> failParams = new ArrayList<>();
                            failParams.add("0");
                            failParams.add("respone is null");
                            ReportLogger.event("binf", "af", failParams);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ArrayList<String> errorParams = new ArrayList<>();
                    errorParams.add("0");
                    errorParams.add(e.getMessage());
                    ReportLogger.event("binf", "af", errorParams);
                }
            }
        });
    }

    /**
     * All periodic reporting is suppressed while the anchor flag is off or in custom mode, so
     * callers need not check those themselves.
     */
    private static void scheduleRetries(long... delays) {
        if (!AnchorStore.isAnchorEnabled(context) || appConfig.customMode) {
            return;
        }
        DelayedTaskRunner.schedule(DeviceRepository::reportAppState, delays);
    }

    public static void syncDeviceInfo() {
        syncDeviceInfo(true);
    }

    /**
     * force only selects real identifiers or empty strings; no user agents are sent and the
     * response is not read.
     */
    @Deprecated
    public static void syncDeviceInfo(boolean force) {
        JSONObject body = new JSONObject(buildParams(force, false));
        secondaryApiService.postSyncData(appConfig.reportPath, body)
                .enqueue(new DefaultCallback<>());
    }

    /** A sign-in ties the device to an account, so the device data is synced again. */
    public static void onLoginSuccess() {
        syncDeviceInfo();
    }

    /**
     * Every variant of setSyncListener and addSyncListener ignores force and only fills the single
     * pending slot, so adding a second listener replaces the first.
     */
    public static void setSyncListener(SyncListener listener) {
        syncDevice(listener);
    }

    @Deprecated
    public static void setSyncListener(SyncListener listener, boolean force) {
        syncDevice(listener);
    }

    public static void addSyncListener(SyncListener listener) {
        syncDevice(listener);
    }

    @Deprecated
    public static void addSyncListener(SyncListener listener, boolean force) {
        syncDevice(listener);
    }

    /**
     * Uses the default locale and time zone; a timestamp of 0, returned when the install time
     * can't be read, formats as the epoch in local time.
     */
    private static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so add or remove on it throws.
     */
    public static List<String> toList(String... params) {
        return Arrays.asList(params);
    }

    @Deprecated
    public static void attachSyncListener(SyncListener listener) {
        registerSyncListener(listener, true);
    }

    /**
     * force is ignored. This listener is separate from the pending one: it is called on every
     * handleQid call, while the pending one is called only after uploads.
     */
    @Deprecated
    public static void registerSyncListener(SyncListener listener, boolean force) {
        syncListener = listener;
        // Replays with type 0 and the stored qid: the qid equals the stored one, so changed is
        // false, but type 0 still reports true to the listener.
        if (qidChanged) {
            handleQid(DeviceInfo.getQid(), null, 0);
        }
    }

    public static void onQidUpdate(String qid, String requestQid, int type) {
        handleQid(qid, requestQid, type);
    }

    /**
     * type is 0 for a replay, 1 for the device upload, 2 for app state and 3 for the UDI response.
     * Example: stored qid "a", qid "b", requestQid "a" gives changed true and "b" is stored; with
     * requestQid "b" it is false and nothing is stored.
     */
    private static void handleQid(String qid, String requestQid, int type) {
        boolean changed = !TextUtils.isEmpty(qid) && !Objects.equals(qid, requestQid)
                && !Objects.equals(DeviceInfo.getQid(), qid);
        // Only the upload drives isUpdate; other sources leave it untouched even when they change
        // the qid.
        if (type == 1) {
            isUpdate = changed;
        }
        if (changed) {
            ReportLogger.reportChange(DeviceInfo.getQid(), qid, type);
            DeviceInfo.setQid(qid);
            qidChanged = true;
        }
        // The listener is called on every invocation, changed or not, and receives the stored qid,
        // which is the new one when a change was just stored.
        if (syncListener != null) {
            Map<String, String> result = new HashMap<>();
            result.put("qid", DeviceInfo.getQid());
            result.put("udi", DeviceInfo.getUdi());
            AppLogger.Companion.info(TAG, "回调给上层更新各种配置---" + changed + " " + result);
            // type 0 always reports true, so a freshly registered listener treats the replayed qid
            // as new.
            syncListener.onSynced(type == 0 || changed, result);
        }
    }

    /**
     * Returns first, second cut to 50 characters (or "" when empty), third, then the pid, for
     * event logging.
     */
    public static List logWithPid(String first, String second, String third) {
        return buildWithPid(first, second, third);
    }

    public static boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Returns its argument so it can be used inline.
     */
    public static boolean setUpdate(boolean update) {
        isUpdate = update;
        return update;
    }

    /**
     * Raw Map: uploadDeviceInfo puts String entries into it directly; it is null before the first
     * successful upload.
     */
    public static Map getParams() {
        return params;
    }

    public static Map setParams(Map map) {
        params = map;
        return params;
    }

    public static SyncListener getPendingSyncListener() {
        return pendingSyncListener;
    }

    public static TaskExecutor.Retry getRetryCallback() {
        return retryCallback;
    }

    /**
     * Entry used by the retry chain to resend the same body object, so the time and sign inside
     * are not refreshed between attempts.
     */
    public static void sendUdiRequest(JSONObject body, DoneCallback callback, TaskExecutor.Retry retry) {
        sendUdi(body, callback, retry);
    }

    /**
     * qidChanged is true when the qid changed or when a stored change is replayed to a new
     * listener; params carries "qid" and "udi".
     */
    public interface SyncListener {
        @WorkerThread
        void onSynced(boolean qidChanged, Map<String, String> params);
    }

    public static long getInstallTime() {
        return readInstallTime();
    }

    /**
     * Returns first, second cut to 50 characters (or "" when empty), third and fourth, without the
     * pid.
     */
    public static List logWithExtra(String first, String second, String third, String fourth) {
        return buildLog(first, second, third, fourth);
    }

    /**
     * Supplied by the host; when none is set the defaults are the DeviceInfo udi, a timeout of
     * 5000 and pull type 1.
     */
    public interface Config {
        long getTimeout();

        String getUdi();

        int getPullType();
    }

    /**
     * Defaults to including device identifiers in the request body and its sign.
     */
    public static void requestUdi(DoneCallback callback) {
        requestUdi(callback, true);
    }

    /**
     * Returns without calling callback while no udi exists; the request needs a udi already
     * derived by ensureUdi or cached.
     */
    @Deprecated
    public static void requestUdi(DoneCallback callback, boolean includeIds) {
        if (TextUtils.isEmpty(DeviceInfo.getUdi())) {
            AppLogger.Companion.info(TAG, "创建UDI失败");
            return;
        }
        Map<String, String> body = new HashMap<>();
        String oaid = OaidProvider.getOaid(context);
        String wareId = "";
        String imei = "";
        if (includeIds) {
            wareId = DeviceInfo.getWareId();
            imei = DeviceInfo.getImei();
        }
        String time = String.valueOf(System.currentTimeMillis());
        // Example: with includeIds false the input is md5(oaid + "" + "" + time + udi + key),
        // where key is appConfig.signKey in common mode and the fixed literal otherwise. time is
        // the same string sent in the body, so the two must stay in step.
        String sign = Md5Util.md5(oaid + wareId + imei + time + DeviceInfo.getUdi()
                + (appConfig.commonMode ? appConfig.signKey : "YOUR_SIGN_KEY"));
        if (includeIds) {
            body.put("mac", DeviceInfo.getMac());
            body.put("ware_id", wareId);
            body.put("imei", imei);
            body.put("imei1", DeviceInfo.getImei(0));
            body.put("imei2", DeviceInfo.getImei(1));
            body.put("device_id", DeviceInfo.getDeviceId());
        }
        body.put("time", time);
        body.put("udi", DeviceInfo.getUdi());
        body.put("sign", sign);
        body.put("oaid", oaid);
        body.put("installDate", formatDate(readInstallTime()));
        body.put("type", AppFlags.getType(context));
        body.put("tt_id1", ttIdProvider.getTtId());
        body.put("android_version", DeviceUtil.getAndroidVersion());
        // Custom mode adds country and time-zone fields; a failure while reading them is swallowed
        // and the request goes out without the fields not yet added.
        if (appConfig.customMode) {
            try {
                NetworkUtil.TimeZoneInfo countryInfo = NetworkUtil.getTimeZoneInfo(context);
                body.put("ctry", countryInfo.country);
                body.put("tzo", countryInfo.timeZoneOffset);
                body.put("tzog", countryInfo.timeZoneOffsetGmt);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        JSONObject json = new JSONObject(body);
        requestUdiWithRetry(json, callback);
    }

    /**
     * Stores a Retry whose retry() resubmits the same body on TaskExecutor with the Retry then
     * held in retryCallback; a later requestUdi replaces the field, and any running chain picks up
     * the new one at its next retry.
     */
    private static void requestUdiWithRetry(JSONObject body, DoneCallback callback) {
        DeviceRepository.retryCallback = new TaskExecutor.Retry() {
            @Override
            public void retry() {
                TaskExecutor.execute(() -> sendUdiRequest(body, callback, getRetryCallback()));
            }
        };
        sendUdi(body, callback, DeviceRepository.retryCallback);
    }

    /**
     * The chain ends only when AppFlags.isDone reports true here; otherwise every response and
     * every failure calls retry again.
     */
    private static void sendUdi(JSONObject body, DoneCallback callback, TaskExecutor.Retry retry) {
        if (AppFlags.isDone(context)) {
            return;
        }
        AppLogger.Companion.info(TAG, "尝试请求UDI");
        retrofit2.Call<String> call;
        // Logs the attempt with the install time and the AppFlags state.
        ReportLogger.event("u", "a", buildLog("", "", "" + readInstallTime(), AppFlags.getState(context)));

        if (appConfig.customMode && !TextUtils.isEmpty(appConfig.customUrls.udiUrl)) {
            call = apiService.postUdiByUrl(appConfig.customUrls.udiUrl, body);
        } else {
            call = apiService.postUdi(getApiPath(), body);
        }
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                ReportLogger.event("u", "af", logWithExtra("-4", t.getMessage(), "" + getInstallTime(), AppFlags.getState(context)));
                retry.retry();
            }

            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                try {
                    String responseStr = response.body();
                    if (responseStr != null) {
                        JsonObject json = JsonParser.parseString(responseStr).getAsJsonObject();
                        // A response without error_code counts as -5 and is logged as a failure.
                        int errorCode = json.has("error_code") ? json.get("error_code").getAsInt() : -5;
                        String errorMsg = "";
                        if (json.has("error_message") && !json.get("error_message").isJsonNull()) {
                            errorMsg = json.get("error_message").getAsString();
                        }
                        if (errorCode == 0) {
                            String respUdi = "";
                            // Any error_code 0 marks the flags updated, even when data or udi is
                            // missing.
                            AppFlags.markUpdated(context);
                            if (json.has("data")) {
                                JsonObject data = json.getAsJsonObject("data");
                                if (data.has("udi") && !data.get("udi").isJsonNull()) {
                                    respUdi = data.get("udi").getAsString();
                                    // A returned udi also restarts the app-state schedule from 1 s
                                    // up to 120 s.
                                    scheduleRetries(new long[]{1000, 2000, 3000, 10000, 30000, 60000, 120000});
                                }
                                String qid = (data.has("channel") && !data.get("channel").isJsonNull()) ? data.get("channel").getAsString() : "";
                                String requestQid = (data.has("request_qid") && !data.get("request_qid").isJsonNull()) ? data.get("request_qid").getAsString() : "";
                                // The channel here is reported to handleQid as source type 3.
                                onQidUpdate(qid, requestQid, 3);
                                String code = "";
                                if (data.has("c") && !data.get("c").isJsonNull()) {
                                    code = data.get("c").getAsString();
                                }
                                // callback fires only for a non-empty returned udi, after it has
                                // been stored.
                                if (!TextUtils.isEmpty(respUdi)) {
                                    DeviceInfo.setUdi(respUdi);
                                    if (callback != null) {
                                        callback.onDone();
                                    }
                                }
                                // An empty "c" leaves any saved code untouched.
                                if (!TextUtils.isEmpty(code)) {
                                    DeviceModel.saveCode(context, code);
                                }
                                ReportLogger.event("u", "as", logWithExtra(errorCode + "", errorMsg, "" + getInstallTime(), AppFlags.getState(context)));
                            } else {
                                // Failure codes logged for this request: -1 no data, -2 null body,
                                // -3 parse exception, -4 network failure, -5 missing error_code.
                                ReportLogger.event("u", "af", logWithExtra("-1", "没有data", "" + getInstallTime(), AppFlags.getState(context)));
                            }
                        } else {
                            ReportLogger.event("u", "af", logWithExtra(errorCode + "", errorMsg, "" + getInstallTime(), AppFlags.getState(context)));
                        }
                    } else {
                        ReportLogger.event("u", "af", logWithExtra("-2", "body为空", "" + getInstallTime(), AppFlags.getState(context)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ReportLogger.event("u", "af", logWithExtra("-3", e.getMessage(), "" + getInstallTime(), AppFlags.getState(context)));
                }
                // Retries follow every response, success included, so after a success the next
                // attempt stops only if AppFlags.isDone now returns true.
                retry.retry();
            }
        });
    }

    /**
     * Derives a udi locally only when none is cached. Example: a non-empty oaid gives udi =
     * md5(oaid + salt) with type 1 if OaidProvider accepts it, else 2; an empty oaid is replaced
     * by a random UUID with type 2, so such a udi differs each time one is derived.
     */
    private static void ensureUdi() {
        if (!DeviceInfo.getUdi().isEmpty()) {
            return;
        }
        String oaid = OaidProvider.getOaid(context);
        int oaidType = OaidProvider.isValidOaid(oaid) ? 1 : 2;
        int type = 2;
        String base;
        if (TextUtils.isEmpty(oaid)) {
            base = UUID.randomUUID().toString();
        } else {
            base = oaid;
            type = oaidType;
        }
        String source = base + appConfig.salt;
        AppFlags.setType(context, type);
        DeviceInfo.setUdi(Md5Util.md5(source));
    }

    /**
     * includeIds false still sends every id key with an empty value, so the body always has the
     * same keys; idfa is always empty.
     */
    private static Map<String, String> buildParams(boolean includeIds, boolean includeUa) {
        Map<String, String> map = new HashMap<>();
        if (includeIds) {
            map.put("android_id", DeviceInfo.getWareId());
            map.put("imei", DeviceInfo.getImei());
            map.put("device_id", DeviceInfo.getDeviceId());
            map.put("imei1", DeviceInfo.getImei(0));
            map.put("imei2", DeviceInfo.getImei(1));
        } else {
            map.put("android_id", "");
            map.put("imei", "");
            map.put("device_id", "");
            map.put("imei1", "");
            map.put("imei2", "");
        }
        map.put("oaid", OaidProvider.getOaid(context));
        map.put("idfa", "");
        // Pull type comes from Config, or 1 without one.
        map.put("is_pull", getPullType() + "");
        if (includeUa) {
            map.put("web_ua", DeviceModel.getWebUa(context));
            map.put("http_ua", DeviceModel.getHttpUa());
        }
        return map;
    }

    /**
     * Returns 0 if the package lookup fails, which formatDate renders as the epoch.
     */
    private static long readInstallTime() {
        long time;
        try {
            time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            time = 0;
        }
        return time;
    }

    /**
     * Defaults to 5000 when no Config is set.
     */
    private static long getTimeout() {
        return config == null ? 5000L : config.getTimeout();
    }

    /**
     * Only the second entry is truncated, to 50 characters. Example: an 80-character error message
     * keeps its first 50 characters; an empty or null one becomes "".
     */
    private static List<String> buildWithPid(String first, String second, String third) {
        List<String> params = new ArrayList<>();
        params.add(first);
        if (!TextUtils.isEmpty(second)) {
            if (second.length() > 50) {
                params.add(second.substring(0, 50));
            } else {
                params.add(second);
            }
        } else {
            // 向日志列表添加空字符串
            params.add("");
        }
        params.add(third);
        params.add(getPid() + "");
        return params;
    }

    /**
     * Same truncation rule as buildWithPid, with a fourth entry in place of the pid.
     */
    private static List<String> buildLog(String first, String second, String third, String fourth) {
        List<String> params = new ArrayList<>();
        params.add(first);
        if (!TextUtils.isEmpty(second)) {
            if (second.length() > 50) {
                params.add(second.substring(0, 50));
            } else {
                params.add(second);
            }
        } else {
            // 向日志列表添加空字符串
            params.add("");
        }
        params.add(third);
        params.add(fourth);
        return params;
    }

    /**
     * Six-entry form of the same truncation rule.
     */
    private static List<String> buildLog(String first, String second, String third, String fourth, String fifth, String sixth) {
        List<String> params = new ArrayList<>();
        params.add(first);
        if (!TextUtils.isEmpty(second)) {
            if (second.length() > 50) {
                params.add(second.substring(0, 50));
            } else {
                params.add(second);
            }
        } else {
            // 向日志列表添加空字符串
            params.add("");
        }
        params.add(third);
        params.add(fourth);
        params.add(fifth);
        params.add(sixth);
        return params;
    }

    /**
     * Returns -1 instead of throwing if the pid can't be read.
     */
    public static int getPid() {
        try {
            return android.os.Process.myPid();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    /**
     * Selects the upload, UDI and app-state paths whenever no custom URL applies.
     */
    private static String getApiPath() {
        return appConfig.commonMode ? "common" : "api";
    }

    private static int getPullType() {
        return config == null ? 1 : config.getPullType();
    }

    /**
     * Called only after a UDI response with error_code 0 returned a non-empty udi and it was
     * stored.
     */
    public interface DoneCallback {
        @WorkerThread
        void onDone();
    }
}
