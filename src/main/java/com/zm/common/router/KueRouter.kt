package com.zm.common.router

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.BaseActivity
import com.zm.common.utils.LogUtils

/**
 * The app's router over ARouter's route tables. A page (Fragment) route is pushed, with its arguments,
 * onto the page stack of the activity in front (its content view, one back-stack entry per page, Back
 * pops); an Activity route starts the activity; a service route gives the service.
 */
object KueRouter {
    /** The time of the last tap that counted (see BaseFragment.canClick). */
    var mLastClickTime = 0L

    private const val CONTAINER = android.R.id.content

    /**
     * Read at each call, so pages go into whichever activity BaseActivity.activity holds at that
     * moment.
     */
    private val manager: FragmentManager
        get() = BaseActivity.activity.supportFragmentManager

    /** The route of the page in front. */
    val currentLocation: String?
        get() = manager.findFragmentById(CONTAINER)?.tag

    /** Creates (once) and starts the service at [path]. */
    fun init(path: String) {
        service(path)
    }

    fun service(path: String): Any? = ARouter.getInstance().build(path).navigation()

    fun push(path: String, params: Map<String, Any?>? = null, anim: Boolean = true) {
        val postcard = postcard(path, params) ?: return
        // Activity and provider routes are navigated by ARouter, and no page is added.
        if (postcard.type != RouteType.FRAGMENT) {
            postcard.navigation(BaseActivity.activity)
            return
        }
        val page = page(postcard)
        // Committed allowing state loss: a push after the state was saved still runs, but may be
        // lost on restore.
        manager.beginTransaction().apply {
            if (anim) setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The old page is hidden, not removed, so Back shows it again with its state.
            manager.findFragmentById(CONTAINER)?.let { hide(it) }
            add(CONTAINER, page, path)
            // The entry is named by the path, which forward() matches.
            addToBackStack(path)
        }.commitAllowingStateLoss()
    }

    /** Closes the page in front, or the activity when it is the last page. */
    fun back() {
        // With no entries the root page is the last one, so the activity closes.
        if (manager.backStackEntryCount > 0) manager.popBackStack() else BaseActivity.activity.finish()
    }

    /** Puts [path] in place of the page in front. */
    fun replace(path: String) {
        if (manager.backStackEntryCount > 0) {
            // popBackStack is asynchronous, and the push is queued after it on the same manager.
            manager.popBackStack()
            push(path, anim = false)
            return
        }
        // With no back stack the root page is swapped without an entry, so Back then leaves the
        // activity.
        val page = page(postcard(path, null) ?: return)
        manager.beginTransaction().apply {
            manager.findFragmentById(CONTAINER)?.let { remove(it) }
            add(CONTAINER, page, path)
        }.commitAllowingStateLoss()
    }

    /** Goes back to [path] when it is on the stack, else makes it the only page. */
    fun forward(path: String) {
        // Flag 0 pops down to that entry and keeps it.
        if ((0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == path }) {
            manager.popBackStack(path, 0)
            return
        }
        // Pops every entry; the root is the page added outside the back stack.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val root = manager.fragments.firstOrNull { it.id == CONTAINER }
        // Already the root page, so nothing is added.
        if (root?.tag == path) return
        val page = page(postcard(path, null) ?: return)
        manager.beginTransaction().apply {
            root?.let { remove(it) }
            add(CONTAINER, page, path)
        }.commitAllowingStateLoss()
    }

    private fun postcard(path: String, params: Map<String, Any?>?): Postcard? {
        // The params become the extras bundle. bundleOf throws for value types a Bundle can't
        // hold.
        val postcard = ARouter.getInstance().build(path).with(bundleOf(*(params ?: emptyMap()).toList().toTypedArray()))
        return try {
            // completion fills in the type and destination from the route tables. An unknown path
            // is logged and gives null, so the caller does nothing.
            LogisticsCenter.completion(postcard)
            postcard
        } catch (e: NoRouteFoundException) {
            LogUtils.tag("KueRouter").e(e)
            null
        }
    }

    /**
     * The page needs a public no-argument constructor. Its arguments are set before it is added,
     * so injection in onCreate sees them.
     */
    private fun page(postcard: Postcard): Fragment =
        (postcard.destination.getConstructor().newInstance() as Fragment).apply { arguments = postcard.extras }
}
