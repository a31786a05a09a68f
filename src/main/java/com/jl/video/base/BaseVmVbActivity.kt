/*
 * Base activity that wires a lazily created ViewBinding and an optional ViewModel into a fixed
 * startup order. onCreate runs the onCreate() hook and closes a duplicate launcher instance. It
 * then injects ARouter parameters, sets the content view (optionally under a shared title bar from
 * headToolbar), and registers with ActivityStack. After that it calls initStatusbar, initView,
 * createObserver, getData and initClicks in that order. Touch dispatch hides the keyboard when a
 * press lands outside the focused EditText, and onDestroy removes the activity from ActivityStack.
 */
package com.jl.video.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.jl.module_video.R
import com.jl.video.head.HeadToolbar
import com.jl.video.utils.ActivityStack
import com.gyf.immersionbar.ImmersionBar
import app.base.viewmodel.BaseViewModel
import app.util.ViewModelClassFinder

/**
 * ViewModel 和 ViewBinding
 */

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : ZmBaseActivity() {
    /**
     * This is set only when headToolbar asks for the common title, and it stays uninitialized
     * otherwise.
     */
    private lateinit var contentLayout: LinearLayout

    /**
     * The binding is inflated on the first getMViewBinding call and reused afterwards, so
     * initContentView and subclasses share one instance.
     */
    private val viewBindingLazy: Lazy<VB> = lazy {
        getViewBinding()
    }

    private val viewModelLazy: Lazy<VM?> = lazy {
        createViewModel()
    }

    /**
     * Returns null when ViewModelClassFinder finds no class. Otherwise the ViewModel is scoped to
     * this activity and survives configuration changes.
     */
    private fun createViewModel(): VM? {
        val createViewModelClazz = ViewModelClassFinder.findViewModelClass<VM>(this) ?: return null
        return ViewModelProvider(this).get(createViewModelClazz as Class<VM>)
    }

    /**
     * Copies headToolbar settings onto the Toolbar in the inflated title layout. A value of -1 for
     * color, background or icon keeps the default. The title may be a String or a string resource
     * Int, and other types are ignored.
     */
    private fun initToolbar(titleView: View) {
        val tbTitle: Toolbar = titleView.findViewById(R.id.tbTitle)
        val headToolbar = headToolbar()
        if (headToolbar != null) {
            val title = headToolbar.toolbarTitle
            if (title is String) {
                tbTitle.title = headToolbar.toolbarTitle.toString()
            } else if (title is Int) {
                tbTitle.title = resources.getString(title)
            }
            val textColor = headToolbar.toolbarTitleColor
            if (textColor != -1) {
                tbTitle.setTitleTextColor(ContextCompat.getColor(this, textColor))
            }
            val toolbarBg = headToolbar.toolbarBgColor
            if (toolbarBg != -1) {
                tbTitle.setBackgroundResource(toolbarBg)
            }
            val toolbarIcon = headToolbar.backDrawable
            if (toolbarIcon != -1) {
                tbTitle.setNavigationIcon(toolbarIcon)
            }
            // Hiding the back icon also skips the click listener. Otherwise a navigation click
            // calls onBackPressed, which finishes the activity.
            if (headToolbar.isHideBack) {
                tbTitle.navigationIcon = null
            } else {
                tbTitle.setNavigationOnClickListener { v->
                    onBackPressed()
                }
            }
        }
    }

    abstract fun getViewBinding(): VB

    fun getMViewBinding(): VB {
        return viewBindingLazy.value
    }

    fun getMViewModel(): VM? {
        return viewModelLazy.value
    }

    /**
     * On ACTION_DOWN the keyboard check runs before normal dispatch. Other events go to the window
     * first and fall back to onTouchEvent when the window does not handle them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)

    }

    open fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns true only for an EditText touched strictly outside its window bounds. For example,
     * with left 100, top 200, width 300 and height 50, a touch at (50, 220) gives true. A touch
     * exactly on x 100 also counts as outside.
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onBackPressed() {
        finish()
    }

    open fun headToolbar(): HeadToolbar? {
        return null
    }

    open fun getData() {}

    /**
     * With isUseCommonTitle, the content frame is cleared and a white vertical LinearLayout is
     * added, holding the title layout above the binding root, which is stretched to match the
     * parent. In every other case the binding root becomes the content view directly.
     */
    open fun initContentView() {
        if (headToolbar() != null) {
            val headToolbar = headToolbar()
            if (headToolbar!=null && headToolbar.isUseCommonTitle) {
                val contentFrameLayout = findViewById<View>(android.R.id.content) as ViewGroup
                contentFrameLayout.removeAllViews()
                contentLayout = LinearLayout(this)
                contentLayout.orientation = LinearLayout.VERTICAL
                contentLayout.setBackgroundResource(android.R.color.white)
                contentFrameLayout.addView(contentLayout)
                val inflater = LayoutInflater.from(this)
                val v =inflater.inflate( R.layout.video_layout_title, contentLayout, true)
                getMViewBinding().root.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                contentLayout.addView(
                    getMViewBinding().root
                )
                initToolbar(v)
                return
            }
        }
        setContentView(getMViewBinding().root)
    }

    /**
     * Uses headToolbar's statusBarColor when a head toolbar exists, and R.color.statusbar
     * otherwise.
     */
    open fun initStatusbar() {
        val headToolbar = headToolbar()
        val statusColor = headToolbar?.statusBarColor ?: R.color.statusbar
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(statusColor)
            .navigationBarColor(R.color.black)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
        // 从桌面图标再次启动且任务已存在时，关闭这个多余的实例
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                // Returning here skips content setup, ActivityStack registration and every init
                // hook.
                finish()
                return
            }
        }
        // Injection comes before content setup and the hooks, so injected fields are ready when
        // they run.
        ARouter.getInstance().inject(this)
        initContentView()
        ActivityStack.INSTANCE.pushActivity(this)
        initStatusbar()
        initView()
        createObserver()
        getData()
        initClicks()
    }

    open fun initClicks() {}

    /**
     * 用于初始化ViewModel相关的观察者，多个时也可以写在一起
     */
    open fun createObserver() {

    }

    /**
     * This hook runs right after super.onCreate and before the duplicate-launch check, so it also
     * runs for an instance that is about to finish.
     */
    open fun onCreate() {

    }

    /**
     * 用于初始化view
     */
    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with pushActivity in onCreate.
        ActivityStack.INSTANCE.removeActivity(this)
    }

}
