package configs

import app.device.DeviceInfo
import com.ys.peaswalk.R
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.utils.Utils

/**
 * The app's process-wide state: the device, the signed-in user, the VIP state and the review mode.
 */
class Constants {
    /**
     * These initialisers run on the first use of Constants, so DYNC_REVIEW_STATE reads its setting
     * then and never again.
     */
    companion object {
        /** Review ("king") mode: the setting review.state (system property), else res bool review_state. */
        var DYNC_REVIEW_STATE: Boolean =
            System.getProperty("review.state")?.toBoolean() ?: BaseApplication.app.resources.getBoolean(R.bool.review_state)

        /** The VIP flag that payment and sign-in write and every screen reads. */
        var isVip = false
        var vipTime: String? = null

        /** The device's UDI and channel, as the device server gave them (DeviceInfo keeps them). */
        val UDI: String
            get() = DeviceInfo.getUdi()
        /**
         * Read from DeviceInfo on each access; nothing is cached here.
         */
        val QID: String
            get() = DeviceInfo.getQid()

        /** Set once the device info was reported: once per install. */
        var isReport: Boolean
            get() = getSp(Kue.kue).getBoolean("is_report", false)
            set(value) = getSp(Kue.kue).edit().putBoolean("is_report", value).apply()

        /**
         * The user fields start as 0 and empty, as a tourist, until sign-in sets them.
         */
        var UID = 0
        var USER_NAME = ""
        var COVER_URL = ""
        var BIND_PHONE = ""
        var BIND_WX = ""
        var IS_TOURIST = true

        val VERSION: String
            get() = Utils.getAppVersion(BaseApplication.app)
        val PACKAGE_NAME: String
            get() = BaseApplication.app.packageName

        /** The VIP page's background: a video (.mp4) or a picture. */
        var videoName = ""
        var videoUrl = ""
    }
}
