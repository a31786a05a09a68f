/*
 * Reads the stored UDI, channel and create time from the private "device" preferences through
 * DeviceRepository's context. It also gathers hardware, telephony, network and build values afresh
 * on each call, with no caching. The stored-value readers return "" while that context is null,
 * but the writers and the system lookups use the context directly, so DeviceRepository must hold a
 * context before they run. The IMEI, device id, SSID and MAC lookups catch any Throwable, so a
 * refused permission or an absent API gives "".
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.crypto.Md5Util;

/**
 * The device's identity: the UDI and channel (qid) the device server gave it, kept across starts,
 * and the hardware and system ids that the device requests send. An id the system withholds is "".
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class DeviceInfo {

    // A null result here is what lets read() answer "" before DeviceRepository has a context.
    private static SharedPreferences prefs() {
        return DeviceRepository.context == null ? null
                : DeviceRepository.context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    private static String read(String key) {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString(key, "");
    }

    public static String getUdi() {
        return read("udi");
    }

    /** The first UDI of this install also records the device's create time. */
    public static void setUdi(String udi) {
        // The UDI and the create time go into one editor and one apply(). Because the create time
        // is written only while the stored value is empty, later calls keep the first time.
        SharedPreferences.Editor editor = prefs().edit().putString("udi", udi);
        if (read("create_time").isEmpty()) {
            // The time is formatted in the device's default time zone and locale, to the second.
            editor.putString("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        editor.apply();
    }

    public static String getQid() {
        return read("qid");
    }

    public static void setQid(String qid) {
        prefs().edit().putString("qid", qid).apply();
    }

    public static int getScreenWidth() {
        return DeviceRepository.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return DeviceRepository.context.getResources().getDisplayMetrics().heightPixels;
    }

    private static TelephonyManager phone() {
        return (TelephonyManager) DeviceRepository.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // A SecurityException without the phone permission, or a method absent on the running API
    // level, ends here as "".
    public static String getImei() {
        try {
            return orEmpty(phone().getImei());
        } catch (Throwable t) {
            return "";
        }
    }

    // The slot is the SIM slot index passed straight to the telephony service; an invalid slot or
    // a refused call gives "".
    public static String getImei(int slot) {
        try {
            return orEmpty(phone().getImei(slot));
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getDeviceId() {
        try {
            return orEmpty(phone().getDeviceId());
        } catch (Throwable t) {
            return "";
        }
    }

    /** The Android id. */
    public static String getWareId() {
        return orEmpty(Settings.Secure.getString(DeviceRepository.context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getWifiEssid() {
        try {
            WifiManager wifi = (WifiManager) DeviceRepository.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The system returns the SSID as it reports it, which may include surrounding quotes
            // or a placeholder when the name is hidden.
            return orEmpty(wifi.getConnectionInfo().getSSID());
        } catch (Throwable t) {
            return "";
        }
    }

    public static boolean isRoot() {
        // The device counts as rooted if a file named su exists in any of these four folders. The
        // first match returns true without checking the rest.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    // PHONE_TYPE_NONE is what the system reports for a device without a telephony radio, such as a
    // Wi-Fi-only tablet.
    public static boolean isPhone() {
        return phone().getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static String getCpu() {
        return Build.HARDWARE;
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** A hash of the build fields: the same for one model and build, without any permission. */
    public static String getPseudoUniqueId() {
        // The seven fields are joined with no separator before hashing. Two builds whose field
        // values join to the same text therefore get the same id.
        return Md5Util.md5(Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT);
    }

    public static String getSupportedAbis() {
        // The ABIs keep the system's preference order, joined by commas, e.g.
        // "arm64-v8a,armeabi-v7a".
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static String getSimOperator() {
        return orEmpty(phone().getSimOperator());
    }

    public static String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // A missing wlan0 interface, or one that hides its address, both end as "".
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // The separator is skipped only before the first byte. %02x prints a negative byte
                // unsigned, so the bytes 0x0a and -1 give "0a:ff".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAppId() {
        return DeviceRepository.context.getPackageName();
    }
}
