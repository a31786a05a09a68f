package com.zm.common

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar modes of the app's screens. */
object ImmersiveModeUtil {
    fun quitFullScreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** The content reaches under a transparent status bar. */
    fun setStatusBarTransparent(activity: Activity) {
        val decor = activity.window.decorView
        activity.window.statusBarColor = Color.TRANSPARENT
        // Adds to the current flags rather than replacing them.
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons and text when [dark], for a light background. */
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar flag and keeps the others.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** A white status bar with dark icons above the content. */
    fun setDefaultImmersiveMode(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        // Dark icons keep the status bar readable on white.
        setStatusBarDarkMode(activity, true)
    }
}
