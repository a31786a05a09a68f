package com.geek.detection

import app.device.store.DeviceModel
import com.zm.common.BaseApplication

/**
 * The device's risk detection: the score the device server answered with the app state ("detect",
 * "-1.0" while it gave none). Detection is on once the server gave a score.
 */
class DetectionEntry {
    companion object {
        val instance = DetectionEntry()
    }

    /**
     * A missing or non-numeric value reads as -1, so detection counts as off.
     */
    fun score(): Float = DeviceModel.getDetect(BaseApplication.app).toFloatOrNull() ?: -1f

    /**
     * A score of exactly 0 already counts as enabled.
     */
    fun isEnabled(): Boolean = score() >= 0
}
