package com.zm.common

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.router.KueRouter
import com.zm.common.utils.ToastUtils
import kotlin.math.abs

/**
 * The app's pages: their route arguments are injected, and they learn when they become visible.
 */
open class BaseFragment : Fragment() {
    val router = KueRouter

    /** Set when a Back press was sent by the app itself; the page consumes it once. */
    var isPressBackFaked = false

    private var firstVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so the route arguments are in the fields before any view is
        // built.
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // A resumed page that is hidden behind another doesn't count as visible.
        if (!isHidden) visible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a resumed page counts as visible when unhidden. Otherwise it waits for onResume.
        if (!hidden && isResumed) visible()
    }

    private fun visible() {
        // onFragmentFirstVisible runs before onVisible, once per page instance.
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        onVisible()
    }

    open fun onFragmentFirstVisible() {}

    open fun onVisible() {}

    /** Returns true when the page handled Back itself. */
    open fun onBackPressed(): Boolean = false

    /** Called when the page stack changed and this page is in front; its visible child pages hear it too. */
    open fun onBackStackChanged() {
        childFragmentManager.fragments.forEach { if (it is BaseFragment && it.isVisible) it.onBackStackChanged() }
    }

    fun toast(msg: String, duration: Int = Toast.LENGTH_SHORT) = ToastUtils.toast(msg, duration)

    /** False for a second tap within a second of the last one. */
    fun canClick(): Boolean {
        val now = System.currentTimeMillis()
        // The last tap time is kept in KueRouter and shared by all pages, so a tap on one page can
        // block a tap on the next.
        if (abs(now - KueRouter.mLastClickTime) < 1000) return false
        KueRouter.mLastClickTime = now
        return true
    }

    fun closeSoftInput() {
        // With no focused view there is no keyboard to hide.
        val focus = activity?.currentFocus ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
