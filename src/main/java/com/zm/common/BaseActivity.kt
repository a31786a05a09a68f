package com.zm.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

/**
 * The app's activities; [activity] is the one in front, which the router pushes its pages into.
 */
open class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Reading this before any activity's onCreate throws.
         */
        lateinit var activity: FragmentActivity
        var context: Context? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        context = this
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume, so it follows whichever activity came to the front.
        activity = this
        context = this
    }

    override fun onDestroy() {
        // Cleared only when no other activity has taken it over since.
        if (context === this) context = null
        super.onDestroy()
    }

    /** The page in front handles Back first; else the page stack pops, or the activity closes. */
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment
        if (page?.onBackPressed() != true) super.onBackPressed()
    }
}
