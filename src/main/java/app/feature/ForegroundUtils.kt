/*
 * Reports whether the app is in the foreground by querying ActivityManager through
 * PrivacyProxyCall.Proxy. On API 20 and below it compares the top task's package; on later
 * versions it checks the importance of the app's own process.
 */
package app.feature

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.ys.peaswalk.privacy.PrivacyProxyCall

object ForegroundUtils {
    fun isAppInForeground(context: Context): Boolean {
        try {
            // On API 20 and below, reads one running task and compares its top activity's package
            // with this app's; an empty task list throws and falls through to the final true.
            if (Build.VERSION.SDK_INT <= 20) {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val taskInfo: List<ActivityManager.RunningTaskInfo> =
                    PrivacyProxyCall.Proxy.getRunningTasks(activityManager, 1)
                val componentInfo: ComponentName = taskInfo.get(0).topActivity
                val packageName = componentInfo.packageName
                return !TextUtils.isEmpty(packageName) && packageName == context.packageName
            }

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list returns false, unlike the exception path.
            val processInfos = PrivacyProxyCall.Proxy.getRunningAppProcesses(activityManager) ?: return false
            // The app's own process decides, wherever it is listed.
            for (info in processInfos) {
                if (info.processName == context.packageName) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        // Reached on exceptions or a process list without the app's process, both treated as
        // being in the foreground.
        return true
    }
}
