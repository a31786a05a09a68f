/*
 * Tracks activity lifecycle events. Created activities are kept in creation order until they are
 * destroyed, and the resumed activity is held as current. Destruction also passes the activity to
 * AppManager for removal and release.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity?=null
    var activities: MutableList<Activity> = ArrayList()
    var createdActivities: MutableList<Activity?> = ArrayList()


    /**
     * The most recently created activity that is still alive, or null when the list is empty.
     */
    val topActivity: Activity?
        get() = createdActivities.getOrNull(createdActivities.lastIndex)

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        createdActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        createdActivities.remove(activity)
        AppManager.getInstance().removeActivity(activity)
        AppManager.getInstance().releaseActivity(activity)
    }

    override fun onActivityPaused(activity: Activity?) {
        // Cleared on pause, so this is non-null only while an activity is resumed.
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity?) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) { } // 不需要实现

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

}
