package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;
import java.util.TimeZone;

/** Network state for the device requests, and the country and time zone that custom mode sends. */
public final class NetworkUtil {

    /** Whether the last config-driven anchor report reached the device server. */
    public static volatile boolean synced;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static TimeZoneInfo getTimeZoneInfo(Context context) {
        TimeZoneInfo info = new TimeZoneInfo();
        // getLocales needs API 24. The first locale is the user's top choice, and its country may
        // be "".
        info.country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        // The offset at this moment, so it includes daylight saving.
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // Hours as a decimal: 330 minutes give "5.5", -300 give "-5.0".
        info.timeZoneOffset = String.valueOf(minutes / 60.0);
        // 330 minutes give "GMT+05:30", and -300 give "GMT-05:00".
        info.timeZoneOffsetGmt = String.format(Locale.US, "GMT%+03d:%02d", minutes / 60, Math.abs(minutes % 60));
        return info;
    }

    public static class TimeZoneInfo {
        public String country;
        public String timeZoneOffset;
        public String timeZoneOffsetGmt;
    }
}
