/*
 * A full-screen, transparent activity. On creation it opens the system live-wallpaper picker with
 * CustomWallPaperService preselected. Through WallpaperCoverManager it reports a start event and
 * then success or failure, each tagged with the "type" extra. It finishes when the picker returns,
 * when the picker cannot be started, or when a close-system-dialogs broadcast gives a home reason.
 * WallpaperCoverManager.isCoverShowing is true from onCreate until onDestroy.
 */
package com.android.sdk.bkhl

import android.app.Activity
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import app.util.AnalyticsTracker as Logger
import com.android.sdk.bkhl.services.CustomWallPaperService
import app.stats2.Analytics
import app.stats2.WallpaperCoverManager
import wallpaper.cover.callback.HomeKeyListener

/**
 * home界面 仅壁纸全屏显示
 */
class WallPaperCoverActivity : Activity(), HomeKeyListener {
    /**
     * There is one receiver per activity. It is registered in onCreate and unregistered in
     * onDestroy, and its listener is this activity until destruction.
     */
    val receiver = InnerReceiver()

    var closeDialogFilter: IntentFilter? = null
    /**
     * Read from the "type" extra, defaulting to 0, and sent as a string with every report.
     */
    var wallpaperType = 0

    fun openLiveWallpaperPicker() {
        Analytics.recordEvent("wallpaper_app_pop_show")
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        val componentName = ComponentName(
            this,
            CustomWallPaperService::class.java
        )
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
        try {
            // Request code 1 is matched in onActivityResult. If no picker can be started, the
            // failure is reported and the activity closes.
            startActivityForResult(intent, 1)
        } catch (e: Throwable) {
            e.printStackTrace()
            // A picker that fails to launch is reported with the same "s_fai" result as a picker
            // that returns without setting the wallpaper.
            WallpaperCoverManager.instance.reportEvent("dtbz", "s_fai", wallpaperType.toString())
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // Success is decided by Analytics.isWallpaperSet, not by resultCode. Backing out of
            // the picker counts as success if that check still passes.
            val status = Analytics.isWallpaperSet(this)
            Logger.log("WallPaperActivity  onActivityResult:  $this     $status")
            val result = if (status) "s_suc" else "s_fai"
            WallpaperCoverManager.instance.reportEvent(
                "dtbz",
                result,
                wallpaperType.toString()
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperCoverManager.isCoverShowing = true
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WallpaperCoverManager.lastShownTime = System.currentTimeMillis()

        // This must run before openLiveWallpaperPicker, because the failure path inside that call
        // reports wallpaperType.
        wallpaperType = intent.getIntExtra("type", 0)
        // The "s" start event is sent after this call. If the launch fails, "s_fai" is therefore
        // recorded before "s".
        openLiveWallpaperPicker()
        Logger.log("WallPaperActivity   onCreate:  $this    $wallpaperType")

        //上报启动事件
        WallpaperCoverManager.instance.reportEvent("dtbz", "s", wallpaperType.toString())


        //注册home按钮点击监听
        receiver.setListener(this)
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeDialogFilter = filter
        // Registration still happens after a failed launch has called finish(), so onDestroy
        // always has a receiver to unregister.
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        WallpaperCoverManager.isCoverShowing = false
        receiver.setListener(null)
        Logger.log("WallPaperActivity  onDestroy:  $this     ")
    }

    override fun onHomePressed() {
        finish()
    }

    override fun onHomeLongPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        Logger.log("WallPaperActivity  onPause:  $this     ")
    }

    override fun onResume() {
        super.onResume()
        Logger.log("WallPaperActivity  onResume:  $this     ")
    }


    /**
     * Acts only on close-system-dialogs broadcasts. A reason of "homekey" maps to onHomePressed
     * and "recentapps" maps to onHomeLongPressed. A missing reason, any other reason, or a null
     * listener does nothing.
     */
    class InnerReceiver : BroadcastReceiver() {
        val SYSTEM_REASON = "reason"
        val SYSTEM_HOME_KEY_LONG = "recentapps"
        val SYSTEM_HOME_KEY = "homekey"
        @JvmField
        var listener: HomeKeyListener? = null

        fun setListener(listener: HomeKeyListener?) {
            this.listener = listener
        }

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(SYSTEM_REASON)
                if (reason != null) {
                    Logger.log("WallPaperActivity    action:" + action + ",reason:" + reason)
                    listener?.let {
                        if (reason == SYSTEM_HOME_KEY) {
                            it.onHomePressed()
                        } else if (reason == SYSTEM_HOME_KEY_LONG) {
                            it.onHomeLongPressed()
                        }
                    }
                }
            }
        }
    }

}
