package app.lifecycle

import android.app.Activity
import com.jl.video.utils.ActivityStack

/**
 * The app's manager of its activities: a destroyed activity leaves the activity stack (ActivityStack).
 */
class AppManager private constructor() {
    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }

    fun removeActivity(activity: Activity?) {
        activity?.let { ActivityStack.INSTANCE.removeActivity(it) }
    }

    /** Lets go of what is held for the destroyed activity; nothing is held for one yet. */
    fun releaseActivity(activity: Activity?) {
    }
}
