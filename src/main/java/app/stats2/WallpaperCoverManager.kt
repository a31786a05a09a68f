package app.stats2

import app.report.EventReporter

/** The wallpaper prompt (WallPaperCoverActivity): whether it shows, when it last showed, and its events. */
class WallpaperCoverManager {
    companion object {
        val instance = WallpaperCoverManager()
        /**
         * Companion state, shared by the whole process and reset when it ends.
         */
        var isCoverShowing = false
        var lastShownTime = 0L
    }

    fun reportEvent(en: String, sub: String, value: String) {
        // Passes the three values through unchanged.
        EventReporter.logRaw(en, sub, value)
    }
}
