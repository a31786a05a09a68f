/*
 * Builds a comma-separated list of "label/packageName" entries for installed apps that lack the
 * system flag, such as "Notes/com.example.notes,Maps/com.example.maps". It returns an empty string
 * when no app qualifies.
 */
package app.install

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.utils.AppInstallHelper

object InstalledApps {
    @SuppressLint("QueryPermissionsNeeded")
    fun getUserAppNames(context: Context): String {
        val pm = context.packageManager
        val sb = StringBuilder()
        AppInstallHelper.getInstallAppList(context).forEach {
            val applicationInfo = PrivacyProxyCall.Proxy.getPackageInfo(pm, it, 0).applicationInfo
            // Kotlin's infix and binds tighter than <=, so this keeps only apps whose masked
            // system bit is zero.
            if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) {
                val label = pm.getApplicationLabel(applicationInfo)
                sb.append("$label/${applicationInfo.packageName},")
            }
        }
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }
}
