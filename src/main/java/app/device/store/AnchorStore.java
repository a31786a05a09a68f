package app.device.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The anchor (the highest reached and the current one) and the app state the device server
 * answered. Anchoring is on unless the server answered state 0.
 */
public final class AnchorStore {

    /**
     * This is the same "device" file that DeviceInfo, AppFlags and DeviceModel use, so keys must
     * not clash across them.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public static int getAnchor(Context context) {
        // Both anchors read 0 before anything has been stored.
        return sp(context).getInt("anchor", 0);
    }

    public static void setAnchor(Context context, int anchor) {
        sp(context).edit().putInt("anchor", anchor).apply();
    }

    public static int getCurrentAnchor(Context context) {
        return sp(context).getInt("current_anchor", 0);
    }

    public static void setCurrentAnchor(Context context, int anchor) {
        sp(context).edit().putInt("current_anchor", anchor).apply();
    }

    public static void setAppState(Context context, int state) {
        sp(context).edit().putInt("app_state", state).apply();
    }

    public static boolean isAnchorEnabled(Context context) {
        // A missing state counts as 1, so anchoring is on before any answer, and any value but 0
        // keeps it on.
        return sp(context).getInt("app_state", 1) != 0;
    }
}
