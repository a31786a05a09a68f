/*
 * Builds a report about the host app and device, including whether each permission the app
 * requests is granted. getInstance lazily creates one instance, which stores the application
 * context and the package info (with requestedPermissions) read once in the constructor.
 * checkAllpermission adds package, version and build fields to that report, then
 * getPermissionCount and getPermissionsResult, both of which read the stored package info. The
 * static checkPermission tests one permission and is called once per requested permission. The
 * instance is never replaced, so contexts passed to getInstance after the first are not used by
 * the constructor.
 */
package com.cp.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ys.peaswalk.privacy.PrivacyProxyCall;

import java.util.HashMap;

public class PermissionHelper {
    /**
     * Created by the first getInstance call and kept afterwards, so its context and package info
     * come from that first call.
     */
    private static PermissionHelper instance;
    private Context context;
    /**
     * Null when the constructor received a null context or the package lookup threw.
     */
    private PackageInfo pi;
    private PackageManager pm;

    /**
     * With a null context, context, pm and pi all stay null and getPermissionsResult returns an
     * empty map.
     */
    private PermissionHelper(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            try {
                this.pm = this.context.getPackageManager();
                // GET_PERMISSIONS fills requestedPermissions.
                // If this lookup throws, pi stays null and the permission count and result stay
                // empty.
                this.pi = PrivacyProxyCall.Proxy.getPackageInfo(this.pm, this.context.getPackageName(), PackageManager.GET_PERMISSIONS);
            } catch (Throwable th) {
            }
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        boolean granted = false;
        try {
            int result = PackageManager.PERMISSION_DENIED;
            // Below API 23 (M) the check goes through the package manager; from M on,
            // checkSelfPermission reads the current runtime grant.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                result = context.getPackageManager().checkPermission(permission, context.getPackageName());
            } else {
                try {
                    result = context.checkSelfPermission(permission);
                } catch (Throwable th) {
                }
            }
            // A lookup that throws leaves result at PERMISSION_DENIED, so the permission
            // reads as not granted.
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            return granted;
        } catch (Throwable th2) {
            return false;
        }
    }

    /**
     * The class is locked both by the synchronized modifier and by the inner block, so two threads
     * cannot create two instances.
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
     * The context argument supplies the package and app-info fields; the permission count and
     * results come from state cached by the instance.
     */
    public HashMap<String, Object> checkAllpermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays -1 in "appver" when the package lookup throws.
        int versionCode = -1;
        try {
            versionCode = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, context.getPackageName(), 0).versionCode;
        } catch (Throwable th) {
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apppkg", context.getPackageName());
        hashMap.put("appver", versionCode);
        hashMap.put("sysver", Build.VERSION.RELEASE);
        int sdkInt = Build.VERSION.SDK_INT;
        hashMap.put("sysverint", sdkInt);
        hashMap.put("uiver", DeviceInfoHelper.getMIUIVersion());
        hashMap.put("model", Build.MODEL);
        hashMap.put("factory", Build.MANUFACTURER);
        hashMap.put("brand", Build.BRAND);
        hashMap.put("targetSdkVersion", context.getApplicationInfo().targetSdkVersion);
        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older systems get no
        // "minSdkVersion" key.
        if (sdkInt >= Build.VERSION_CODES.N) {
            hashMap.put("minSdkVersion", context.getApplicationInfo().minSdkVersion);
        }
        hashMap.put("processName", context.getApplicationInfo().processName);
        hashMap.put("permissionSize", getPermissionCount());
        hashMap.put("result", getPermissionsResult());
        return hashMap;
    }

    /**
     * Returns 0 when package info is missing or nothing is requested; three requested permissions
     * give 3.
     */
    public int getPermissionCount() {
        PackageInfo packageInfo = this.pi;
        if (packageInfo != null) {
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length > 0) {
                return permissions.length;
            }
        }
        return 0;
    }

    /**
     * Maps each permission name to its current grant state; repeated names collapse into one key,
     * and a failure part way leaves the entries already added.
     */
    public HashMap<String, Boolean> getPermissionsResult() {
        HashMap<String, Boolean> hashMap = new HashMap<>();
        try {
            PackageInfo packageInfo = this.pi;
            if (packageInfo != null) {
                String[] permissions = packageInfo.requestedPermissions;
                if (permissions != null && permissions.length > 0) {
                    for (String permission : permissions) {
                        hashMap.put(permission, checkPermission(this.context, permission));
                    }
                }
            }
        } catch (Throwable th) {
        }
        return hashMap;
    }
}
