/*
 * Logs a score and risk level, plus any extra strings, through EventLogger under the "nb" key, but
 * only while DetectionEntry reports itself enabled. Any failure while building or sending the
 * event is swallowed.
 */
package app.stats

import com.geek.detection.DetectionEntry
import base.lib.common.stats.EventLogger

object StatReporter {
    fun report(score: Float, eventText: String, riskLevel: Int, vararg extraItems: String) {
        val detection = DetectionEntry.instance
        if (!detection.isEnabled()) return
        try {
            // The item order is fixed: score, then risk level, then the extras in the order given.
            // For example, report(0.5f, "x", 2, "a") sends ["0.5", "2", "a"].
            val itemList = arrayListOf(score.toString(), riskLevel.toString())
            itemList.addAll(extraItems)
            if (detection.isEnabled()) {
                EventLogger.onEventValues("nb", eventText, itemList)
            }
        } catch (e: Throwable) {
            // Ignore logging failures.
        }
    }

    fun reportWithDefaults(eventText: String, riskLevel: Int, vararg extraItems: String) {
        val detection = DetectionEntry.instance
        if (!detection.isEnabled()) return
        // The score comes from the detection instance, and callers supply only the text, the risk
        // level and the extras.
        report(detection.score(), eventText, riskLevel, *extraItems)
    }
}
