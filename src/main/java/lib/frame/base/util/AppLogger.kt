/*
 * Static helpers that write info and debug messages to android.util.Log.
 */
package lib.frame.base.util

import android.util.Log

/** Writes to the log. */
class AppLogger {
    companion object {
        fun info(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
