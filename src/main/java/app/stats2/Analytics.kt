package app.stats2

import android.app.WallpaperManager
import android.content.Context
import base.lib.common.stats.EventLogger

/** The wallpaper prompt's analytics: named events go to the app's event log. */
object Analytics {
    fun recordEvent(name: String) {
        // Sends the name with an empty value and no parameters.
        EventLogger.onEventValues(name, "", emptyList())
    }

    /** Whether the live wallpaper in use is this app's. */
    fun isWallpaperSet(context: Context): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
}
