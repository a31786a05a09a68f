/*
 * Each method writes one line at info level under a single tag, so device events can be filtered
 * together. None of them sends anything over the network.
 */
package app.device.report;

import android.util.Log;

import java.util.List;

/** Writes the device part's events (UDI, device info, app state, anchor, qid changes) to the log. */
public final class ReportLogger {

    private static final String TAG = "ReportLogger";

    public static void event(String en, String sub, List<String> params) {
        // A null list prints as "[]", the same as an empty list, so the two cannot be told apart
        // in the log.
        Log.i(TAG, en + "/" + sub + " " + (params == null ? "[]" : params));
    }

    public static void reportAnchor(int pullType, int anchor, int type, boolean isChange) {
        Log.i(TAG, "anchor pull=" + pullType + " anchor=" + anchor + " type=" + type + " change=" + isChange);
    }

    public static void reportResult(int code, String msg) {
        Log.i(TAG, "anchor result " + code + " " + msg);
    }

    public static void reportChange(String oldQid, String newQid, int type) {
        Log.i(TAG, "qid " + oldQid + " -> " + newQid + " type=" + type);
    }
}
