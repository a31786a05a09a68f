package com.cp.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ys.peaswalk.privacy.PrivacyProxyCall;

import java.util.HashMap;

/**
 * Lazily created singleton that caches the app's package info with its requested permissions, read
 * once from the application context so later calls do not hold an activity.
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private Context context;
    private PackageInfo pi;
    private PackageManager pm;

    private PermissionHelper(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            try {
                this.pm = this.context.getPackageManager();
                // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions.
                // If this lookup throws, pi stays null and the permission count and result stay
                // empty.
                this.pi = PrivacyProxyCall.Proxy.getPackageInfo(this.pm, this.context.getPackageName(), 4096);
            } catch (Throwable th) {
            }
        }
    }

    public static boolean checkPermission(Context context, String str) {
        boolean granted = false;
        try {
            int result = -1;
            // Below API 23, permissions are granted at install, so the package manager is asked;
            // checkSelfPermission exists only from API 23.
            if (Build.VERSION.SDK_INT < 23) {
                result = context.getPackageManager().checkPermission(str, context.getPackageName());
            } else {
                try {
                    result = context.checkSelfPermission(str);
                } catch (Throwable th) {
                }
            }
            // 0 is PERMISSION_GRANTED. A lookup that throws leaves result at -1, so the permission
            // reads as not granted.
            if (result == 0) {
                granted = true;
            }
            return granted;
        } catch (Throwable th2) {
            return false;
        }
    }

    /**
     * The first caller's context decides the cached state. Later calls return the same instance
     * whatever context they pass, and a null first context leaves pi and context unset for good.
     */
    public static synchronized PermissionHelper getInstance(Context context) {
        PermissionHelper permissionHelper;
        synchronized (PermissionHelper.class) {
            if (instance == null) {
                instance = new PermissionHelper(context);
            }
            permissionHelper = instance;
        }
        return permissionHelper;
    }

    /**
     * Builds a flat report of app, OS and device facts plus per-permission results. appver stays
     * -1 if the version lookup fails.
     */
    public HashMap<String, Object> checkAllpermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int i = -1;
        try {
            i = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, context.getPackageName(), 0).versionCode;
        } catch (Throwable th) {
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apppkg", context.getPackageName());
        hashMap.put("appver", i);
        hashMap.put("sysver", Build.VERSION.RELEASE);
        int sdkInt = Build.VERSION.SDK_INT;
        hashMap.put("sysverint", sdkInt);
        hashMap.put("uiver", DeviceInfoHelper.getMIUIVersion());
        hashMap.put("model", Build.MODEL);
        hashMap.put("factory", Build.MANUFACTURER);
        hashMap.put("brand", Build.BRAND);
        hashMap.put("targetSdkVersion", context.getApplicationInfo().targetSdkVersion);
        // ApplicationInfo.minSdkVersion exists only from API 24, so the key is absent on older
        // systems.
        if (sdkInt >= 24) {
            hashMap.put("minSdkVersion", context.getApplicationInfo().minSdkVersion);
        }
        hashMap.put("processName", context.getApplicationInfo().processName);
        hashMap.put("permissionSize", getPermissionCount());
        hashMap.put("result", getPermissionsResult());
        return hashMap;
    }

    public int getPermissionCount() {
        PackageInfo packageInfo = this.pi;
        if (packageInfo != null) {
            String[] strArr = packageInfo.requestedPermissions;
            if (strArr != null && strArr.length > 0) {
                return strArr.length;
            }
        }
        return 0;
    }

    /**
     * Maps each requested permission to its grant state. Any failure returns whatever was gathered
     * so far, possibly an empty map.
     */
    public HashMap<String, Boolean> getPermissionsResult() {
        HashMap<String, Boolean> hashMap = new HashMap<>();
        try {
            PackageInfo packageInfo = this.pi;
            if (packageInfo != null) {
                String[] strArr = packageInfo.requestedPermissions;
                if (strArr != null && strArr.length > 0) {
                    for (String str : strArr) {
                        hashMap.put(str, checkPermission(this.context, str));
                    }
                }
            }
        } catch (Throwable th) {
        }
        return hashMap;
    }
}
