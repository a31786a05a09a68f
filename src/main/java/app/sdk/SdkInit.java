/*
 * Initializes the drama SDK, waits for a network and retries start failures, then reports the
 * result through SDKInitEvents on the main thread. While offline, initSdk polls every two seconds.
 * Once online it initializes with the settings file and calls startSdk, which retries until it
 * succeeds or startRetries runs out. The retry counters are static and are never restored, so
 * every call draws on the same remaining retries.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.jl.video.events.SDKInitEvents;

import app.util.AnalyticsTracker;
import app.device.util.NetworkUtil;

public class SdkInit {
    private static int retryCount = 10; //等待网络时重试次数
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean initialized = false;
    private static int startRetries = 3;//接口返回错误时重试次数

    public static int getStartRetries() {
        return startRetries;
    }

    public static boolean setInitialized(boolean initialized) {
        SdkInit.initialized = initialized;
        return initialized;
    }

    public static void initSdk(Context context) {
        Log.d("TTSDK", "initSDK");
        // The flag is set only after a successful start, so a call made while a start is still
        // pending goes ahead.
        if (initialized) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            initWithConfig(context);
        } else {
            // Once the ten network retries are used up, init stops and posts a failed result.
            if (retryCount > 0) {
                retryCount--;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initSdk(context);
                    }
                }, 2000);
            } else {
                postInitResult(false);
            }
        }
    }

    private static void initWithConfig(Context context) {
        DJXSdk.init(context, "SDK_Setting_5487915.json", new DJXSdkConfig.Builder()
                .debug(false) // 是否debug
                .newUser(true) // 是否是新用户
                .build());
        startSdk();
    }

    /**
     * Posts through the main looper, so SDKInitEvents receives the value on the main thread.
     */
    public static void postInitResult(boolean result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SDKInitEvents.postValue(result);
            }
        });
    }

    public static void startSdk() {
        // Decremented before each attempt: starting from 3, failures retry at 2 and 1, and the
        // failure that leaves 0 posts false, so there are three attempts in all.
        startRetries--;
        AnalyticsTracker.log("穿山甲尝试初始化");
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String msg) {
                // 初始化结果
                if (!success && SdkInit.getStartRetries() > 0) {
                    SdkInit.startSdk();
                    AnalyticsTracker.log("穿山甲初始化失败：" + msg);
                } else if (success) {
                    AnalyticsTracker.log("穿山甲初始化成功");
                    SdkInit.setInitialized(true);
                    SdkInit.postInitResult(true);
                } else {
                    SdkInit.postInitResult(false);
                }
            }
        });
    }
}
