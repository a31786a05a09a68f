/*
 * Records whether the app is in the foreground from lifecycle ON_START and ON_STOP events. The
 * flag lives in the companion object, so every instance shares and reports the same state.
 */
package com.android.sdk.bkhl.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AnalyticsTracker as Logger

class ForegroundLifecycle : LifecycleObserver {
    companion object {
        /**
         * Null until the first lifecycle event arrives.
         */
        private var foreground: Boolean? = null
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        foreground = false
        Logger.log("ForegroundLifecycle  onAppBackground  foreground:$foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        foreground = true
        Logger.log("ForegroundLifecycle  onAppForeground  foreground:$foreground")
    }

    fun isBackground(): Boolean {
        // Null counts as background, so this returns true until the first ON_START arrives.
        return foreground != true
    }
}
