package base.lib.common.stats

import android.util.Log

/**
 * The app's event logger: each reported event goes to the app's log under the tag EventLogger, as
 * "en/subEn [parameters]".
 */
object EventLogger {
    private const val TAG = "EventLogger"

    /**
     * params may hold nulls, which the list's text shows as "null".
     */
    fun onEvent(en: String, subEn: String, params: List<String?>) {
        Log.i(TAG, "$en/$subEn $params")
    }

    /** A state event (en "on"). */
    fun onStateEvent(subEn: String, params: List<String>) {
        Log.i(TAG, "on/$subEn $params")
    }

    /**
     * Logs in the same format as onEvent, but takes no null parameters.
     */
    fun onEventValues(en: String, subEn: String, params: List<String>) {
        Log.i(TAG, "$en/$subEn $params")
    }
}
