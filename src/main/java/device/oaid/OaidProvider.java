package device.oaid;

import android.content.Context;

/**
 * The OAID, the advertising id that a phone maker's identifier service hands out. This host has no
 * such service, so there is none: empty, as on a phone without it.
 */
public final class OaidProvider {

    public static String getOaid(Context context) {
        return "";
    }

    /** A usable OAID is non-empty and not all zeros (a limited-tracking placeholder). */
    public static boolean isValidOaid(String oaid) {
        // Zeros and dashes are stripped first: "0000-0000" is invalid, "00a0" is valid, and null
        // is invalid.
        return oaid != null && !oaid.replace("0", "").replace("-", "").isEmpty();
    }
}
