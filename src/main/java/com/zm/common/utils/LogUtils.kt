/*
 * Writes to logcat, either with a tag on each call or through a Logger that keeps one tag for its
 * i, d and e calls.
 */
package com.zm.common.utils

import android.util.Log

/** The app's log (android.util.Log). */
object LogUtils {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun tag(tag: String) = Logger(tag)

    class Logger(private val tag: String) {
        fun i(msg: String) {
            Log.i(tag, msg)
        }

        fun d(msg: String) {
            Log.d(tag, msg)
        }

        fun e(t: Throwable) {
            Log.e(tag, t.toString(), t)
        }
    }
}
