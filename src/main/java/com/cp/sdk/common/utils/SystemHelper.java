/*
 * Static helpers that read Android system state: the ActivityThread and Application by reflection,
 * system properties, screen and lock state, the top running task, and a command's output.
 * currentActivityThread must make its reflective call on the main thread, so from other threads it
 * posts a message to the main looper and blocks until the result is set; getContext builds on it.
 * Most helpers catch every Throwable and return null, "" or false, but getLockState and
 * isClsRunning let failures propagate.
 */
package com.cp.sdk.common.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ys.peaswalk.privacy.PrivacyProxyCall;

import app.util.AnalyticsTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class SystemHelper {
    /**
     * Returns the process's ActivityThread, or null when the reflective call fails.
     */
    public static Object currentActivityThread() {
        final ReflectionHelper.ReflectRunnable<Void, Object> mainThreadAction = new ReflectionHelper.ReflectRunnable<Void, Object>() {
            @Override
            public Object run(Void unused) {
                try {
                    return ReflectionHelper.invokeStaticMethod(ReflectionHelper.importClass("android.app.ActivityThread"), "currentActivityThread");
                } catch (Throwable th) {
                    return null;
                }
            }

        };

        // On the main thread the lookup runs directly; posting and waiting here would block
        // forever, since the message could only run after this call returns.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            return mainThreadAction.run(null);
        }
        // Off the main thread: run the lookup on the main looper and wait for its result
        final Object lock = new Object();
        final Object[] output = new Object[1];
        // The lock is taken before sending and the handler must take it too, so notify cannot fire
        // before wait begins; wait releases the lock so the handler can enter.
        synchronized (lock) {
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    synchronized (lock) {
                        try {
                            output[0] = mainThreadAction.run(null);
                        } catch (Throwable th) {
                        }
                        try {
                            lock.notify();
                            return false;
                        } catch (Throwable th2) {
                            return false;
                        }
                    }
                }
            }).sendEmptyMessage(0);
            try {
                // An interrupted wait ends early and output[0] may still be null.
                lock.wait();
            } catch (Throwable th) {
            }
        }
        return output[0];
    }

    /**
     * Runtime.exec splits the command on whitespace and runs it without a shell; standard output
     * is read in 4096-char chunks to end of stream, then the process is awaited. Any failure
     * returns null.
     */
    public static String exec(String command) {

        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            char[] chars = new char[4096];
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                int read = reader.read(chars);
                if (read > 0) {
                    stringBuffer.append(chars, 0, read);
                } else {
                    reader.close();
                    process.waitFor();
                    return stringBuffer.toString();
                }
            }
        } catch (Throwable th) {
            return null;

        }
    }

    public static Context getContext() {
        try {
            Object currentActivityThread = currentActivityThread();
            if (currentActivityThread != null) {
                // The ActivityThread's getApplication result is cast to Context; null is returned
                // if any step fails.
                return (Context) ReflectionHelper.invokeInstanceMethod(currentActivityThread, "getApplication");
            }
        } catch (Throwable th) {
        }
        return null;
    }

    // 0: screen off, 1: screen on and unlocked, 2: screen on and locked
    public static int getLockState(Context context) {
        if (!((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            return 0;
        }
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode() ? 2 : 1;
    }

    public static String getSystemProperties(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            declaredMethod.setAccessible(true);
            // String.valueOf turns a null result into the text "null"; failure of the reflective
            // call gives "".
            return String.valueOf(declaredMethod.invoke(null, key));
        } catch (Throwable th) {
            return "";
        }
    }

    public static Object getSystemServiceSafe(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * True only when the top activity of the most recent task has exactly this package and class
     * name; exceptions from the service calls are not caught here.
     */
    public static boolean isClsRunning(Context context, String packageName, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Asks for only the top task; an empty task list means the class is not running.
        List<ActivityManager.RunningTaskInfo> tasks = PrivacyProxyCall.Proxy.getRunningTasks(activityManager, 1);
        ActivityManager.RunningTaskInfo runningTaskInfo = tasks.isEmpty() ? null : tasks.get(0);
        if (runningTaskInfo == null) {
            return false;
        }
        return TextUtils.equals(runningTaskInfo.topActivity.getPackageName(), packageName) && TextUtils.equals(runningTaskInfo.topActivity.getClassName(), className);
    }

    /**
     * A null context or empty name returns false without querying tasks.
     */
    public static boolean isForeground(Context context, String name) {
        boolean found = false;
        String shortClassName;
        if (context != null && !TextUtils.isEmpty(name)) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : PrivacyProxyCall.Proxy.getRunningTasks((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE), 1)) {
                shortClassName = runningTaskInfo.topActivity.getShortClassName();
                // Matches by substring of the short class name, so a short name can match several
                // activities.
                if (shortClassName.contains(name)) {
                    found = true;
                    // Logs once, on the first match.
                    AnalyticsTracker.log("在前台");
                    break;
                }
            }
        }
        return found;
    }

    public static boolean isMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }
}
