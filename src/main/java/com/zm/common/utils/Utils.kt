/*
 * Reads facts about the running app: its version name and version code, looked up for its own
 * package name, and the name of the current process. The process name is found by matching this
 * pid against the running app processes.
 */
package com.zm.common.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.ys.peaswalk.privacy.PrivacyProxyCall

object Utils {

    //获取当前版本
    fun getAppVersion(context: Context):String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            // A missing package is caught and printed, which leaves packageInfo null, so the
            // result becomes an empty string.
            packageInfo = PrivacyProxyCall.Proxy.getPackageInfo(
                packageManager,
                context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo?.versionName ?: ""
    }

    fun getAppVersionCode(context: Context): Long {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = PrivacyProxyCall.Proxy.getPackageInfo(
                packageManager,
                context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // From API 28 (P) the long version code is read. Older releases widen the int versionCode
        // to Long. Either path yields 0 when the lookup failed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo?.longVersionCode ?: 0
        } else {
            packageInfo?.versionCode?.toLong() ?: 0
        }
    }

    fun getProcessName(application: Application): String {
        // 获取当前应用的pid
        val pid = android.os.Process.myPid()

        // 根据pid 获取ActivityManager中的正在运行的进程的集合 找到和本进程匹配的ProcessName
        var processName = ""
        val manager = application.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The loop does not break, so the last process with a matching pid wins. With no match the
        // name stays empty.
        for (process in PrivacyProxyCall.Proxy.getRunningAppProcesses(manager)) {
            // 根据进程pid 判和当前进程是否是一个进程
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        Log.d("", "application start,processName:$processName")
        return processName
    }
}
