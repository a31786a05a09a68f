package configs

import android.content.Context
import android.content.SharedPreferences
import com.ys.peaswalk.R
import com.zm.common.BaseApplication
import com.zm.common.Kue

/** The route of the first page that MainActivity shows after the splash. */
var APP_MAIN = "/module_video/index"

/** The app's preferences. */
fun getSp(kue: Kue): SharedPreferences = kue.context.getSharedPreferences("kue", Context.MODE_PRIVATE)

/** The backend's address: the system property server.url if set, else res string server_url (settings.xml). */
fun serverUrl(): String = System.getProperty("server.url") ?: BaseApplication.app.getString(R.string.server_url)
