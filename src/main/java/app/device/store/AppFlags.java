package app.device.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the UDI request: how the UDI was made (type 1 from a valid OAID, 2 otherwise) and
 * whether the device server has answered it, after which the request is not sent again.
 */
public final class AppFlags {

    /**
     * Set only by init; every other method throws NullPointerException before init. Their context
     * parameters are not read.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public static boolean isDone(Context context) {
        return sp.getBoolean("udi_done", false);
    }

    public static void markUpdated(Context context) {
        sp.edit().putBoolean("udi_done", true).apply();
    }

    /** "1" once the server has answered the UDI request, else "0". */
    public static String getState(Context context) {
        return isDone(context) ? "1" : "0";
    }

    public static String getType(Context context) {
        // Stored as an int and returned as its decimal string; "2" before setType.
        return String.valueOf(sp.getInt("udi_type", 2));
    }

    public static void setType(Context context, int type) {
        sp.edit().putInt("udi_type", type).apply();
    }
}
