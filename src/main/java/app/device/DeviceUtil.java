/*
 * Read-only lookups of build values, the app's version name and its notification permission. Only
 * getVersionName depends on DeviceRepository's context, which must be set before it is called.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/** System facts that the device requests and headers send. */
public final class DeviceUtil {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Whether the user lets the app post notifications. */
    public static boolean getPerTongzhi(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getVersionName() {
        Context context = DeviceRepository.context;
        try {
            // Flag 0 asks for the package info with no extra parts. A missing package or a null
            // versionName gives "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
