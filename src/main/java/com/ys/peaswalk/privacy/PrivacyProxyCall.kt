/*
 * Puts the calls that read package, task, process and clipboard data in static functions; each one
 * passes its arguments to the platform manager, and the two list readers turn a null answer into
 * an empty list.
 */
package com.ys.peaswalk.privacy

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** The app's calls that read or write private data, in one place. */
class PrivacyProxyCall {
    object Proxy {
        @JvmStatic
        fun getPackageInfo(manager: PackageManager, packageName: String, flags: Int): PackageInfo =
            manager.getPackageInfo(packageName, flags)

        @JvmStatic
        fun getRunningTasks(manager: ActivityManager, maxNum: Int): List<ActivityManager.RunningTaskInfo> =
            manager.getRunningTasks(maxNum) ?: emptyList()

        @JvmStatic
        fun getRunningAppProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo> =
            manager.runningAppProcesses ?: emptyList()

        @JvmStatic
        fun setPrimaryClip(manager: ClipboardManager, clip: ClipData) {
            manager.setPrimaryClip(clip)
        }
    }
}
