package com.ys.peaswalk

import android.content.Intent
import android.os.Bundle
import app.HotStartBridge
import app.MyApplication
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter

/**
 * The main activity: it hosts the page stack, which begins with the launch page /app/splash.
 */
class MainActivity : BaseActivity(), HotStartBridge {
    private var intentTask: Intent? = null
    private var hotState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener {
            (supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment)?.onBackStackChanged()
        }
        // Only on a fresh start. After recreation the fragment manager restores the page stack
        // itself.
        if (savedInstanceState == null) KueRouter.replace("/app/splash")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Kept until consumeIntentTask takes it.
        intentTask = intent
    }

    override fun onStop() {
        super.onStop()
        // Any stop sets this, including a stop for another activity, so onRestart also checks that
        // the app is in the background.
        hotState = true
    }

    /** Back from the background (not from another page of the app): the hot start. */
    override fun onRestart() {
        super.onRestart()
        if (inHotState() && MyApplication.foreground.isBackground()) performHotStart()
    }

    /** True once the app went to the background, until the hot start ran. */
    override fun inHotState(): Boolean = hotState

    /** Shows the launch page again over the page the user left. */
    override fun performHotStart() {
        // Cleared first, so inHotState is false while the launch page shows.
        hotState = false
        KueRouter.push("/app/splash", mapOf("isHotstartBack" to true), anim = false)
    }

    /**
     * Gives the intent once; a second call gets null.
     */
    override fun consumeIntentTask(): Intent? = intentTask.also { intentTask = null }
}
