package app.device.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

/** What the device server said of this device (code, detect), its create time and user agents. */
public final class DeviceModel {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public static void saveCode(Context context, String code) {
        sp(context).edit().putString("code", code).apply();
    }

    public static void saveDetect(Context context, String detect) {
        sp(context).edit().putString("detect", detect).apply();
    }

    public static String getDetect(Context context) {
        // Reads the text "-1.0" until a detect value is saved.
        return sp(context).getString("detect", "-1.0");
    }

    /** The time this install got its first UDI, empty before. */
    public static String getCreateTime(Context context) {
        return sp(context).getString("create_time", "");
    }

    public static String getWebUa(Context context) {
        try {
            // getDefaultUserAgent can fail, e.g. when no WebView is installed; any failure gives
            // "".
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getHttpUa() {
        // http.agent is the system property holding the platform's default HTTP user agent.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
