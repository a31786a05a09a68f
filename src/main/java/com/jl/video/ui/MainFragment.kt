/*
 * Hosts a bottom navigation bar that swaps three child fragments inside hw_main_pager, and changes
 * the screen to match the user's VIP status. A tapped menu item is turned into its index and
 * passed to switchFragment, which hides every other added child and adds or shows the target in
 * one transaction; every switch after the first also shows an interstitial. When first visible,
 * the fragment fetches VIP status and observes it to toggle ads and the contact button, then runs
 * startup reporting and status-bar setup. The companion's views are assigned in onActivityCreated,
 * so the companion functions must not be called before it has run.
 */
package com.jl.video.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.MyApplication

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jl.module_video.MineFragment
import com.jl.module_video.R
import com.jl.module_video.mine.ContactDialog
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.jl.video.fragment.HistoryFragment
import com.jl.video.ui.home.HomeFragment
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.ImmersiveModeUtil
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.common.utils.LogUtils
import com.zm.common.utils.ZMThreadUtils

import configs.Constants
import configs.getSp

import app.ads.loader.NetworkUtil
import app.history.HistoryStore
import app.report.EventReporter
import app.report.UiReporter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Calendar

// 主页
@Route(path = "/module_video/index")
class MainFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Created on first use in onFragmentFirstVisible and scoped to this fragment, so it survives
     * configuration changes with it.
     */
    private val _viewModel by lazy { ViewModelProvider(this@MainFragment)[PayViewModel::class.java] }

    companion object {
        /**
         * Kept in the companion, so the most recently created MainFragment's views win; reading
         * either before onActivityCreated throws UninitializedPropertyAccessException.
         */
        private lateinit var navigationView: BottomNavigationView
        private lateinit var contactLayout: RelativeLayout

        /**
         * Sets the checked state on the menu item rather than selectedItemId, so the listener is
         * not run and the shown fragment does not change.
         */
        fun checkFirstItem() {
            val firstItem = navigationView.menu.getItem(0)
            firstItem.isChecked = true
        }

        /** What a VIP result changes on the main screen: the ads and the contact button. */
        fun updateVipState(vip: Boolean) {
            NetworkUtil.setVip(vip)
            refreshContactLayout(vip)
        }

        fun refreshContactLayout(show: Boolean) {
            // Posts to the main thread so callers on any thread can change visibility; each call
            // makes a new scope that is not tied to this fragment's lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                if (show) {
                    contactLayout.visibility = View.VISIBLE
                } else {
                    contactLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 首页模块
     * 历史模块
     * 我的
     * */
    private val _fragmentList = listOf<Fragment>(
        HomeFragment(), HistoryFragment {
            // 回到底部导航的第一项
            requireView().findViewById<BottomNavigationView>(R.id.hw_bottom_navigation).selectedItemId =
                requireView().findViewById<BottomNavigationView>(R.id.hw_bottom_navigation).menu.getItem(0).itemId
            // Setting selectedItemId above already runs onNavigationItemSelected and
            // switchFragment(0), so this call returns early because currentIndex is already 0.
            switchFragment(0)
        }, MineFragment()
    )

    /**
     * -1 means nothing is shown yet: getOrNull(-1) gives null, so nothing is hidden, and the
     * interstitial is skipped on the first switch.
     */
    private var currentIndex = -1
    private fun switchFragment(position: Int) {
        try {
            // Selecting the tab that is already shown does nothing.
            if (currentIndex == position) return
            // 非首次切换时触发插屏
            if (currentIndex != -1) {
                NetworkUtil.showInterstitial(
                    this, "in_qie_chaping",
                    requireView().findViewById<FrameLayout>(R.id.hw_main_pager)!!
                )
            }

            val transaction = childFragmentManager.beginTransaction()
            // An out-of-range position throws here, before currentIndex changes, and the catch
            // below swallows it; e.g. position 3 with three fragments leaves the screen as it was.
            val fragment = _fragmentList[position]
            val currentFragment = _fragmentList.getOrNull(currentIndex)

            // 隐藏除目标外所有已添加的fragment (those the system restored after a rotation too)
            val hideList = childFragmentManager.fragments.filter { it != fragment }
                .filter { it.isAdded }
            hideList.forEach {
                transaction.hide(it)
            }
            currentIndex = position
            //当前显示中的
            currentFragment?.let { transaction.hide(it) }

            // 增加一个恢复机制：先移除，再添加
            if (!fragment.isAdded) {
                // This removal runs at once in its own transaction, ahead of `transaction`,
                // which adds the fragment to hw_main_pager.
                childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                transaction.add(R.id.hw_main_pager, fragment)
            }
            transaction.show(fragment)
            // Commits asynchronously and does not throw if the state was already saved.
            transaction.commitAllowingStateLoss()
        } catch (e: IndexOutOfBoundsException) {
            //忽略崩溃
        }
    }

    /**
     * Finds the tapped item's index by scanning the menu, e.g. the third item gives
     * switchFragment(2), which shows MineFragment; returning true lets the bar mark the item
     * selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val menu = requireView().findViewById<BottomNavigationView>(
            R.id.hw_bottom_navigation
        ).menu
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (menuItem.itemId == item.itemId) {
                switchFragment(i)
            }
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        navigationView = requireView().findViewById(R.id.hw_bottom_navigation)
        contactLayout = requireView().findViewById(R.id.contact_layout)
        val navigationView =
            requireView().findViewById<BottomNavigationView>(R.id.hw_bottom_navigation)
        // Registered before selectedItemId is set below, so that setting it goes through this
        // listener and shows the home fragment.
        navigationView.setOnNavigationItemSelectedListener(this)
        val navigation = requireView().findViewById<BottomNavigationView>(R.id.hw_bottom_navigation)
        // A null tint keeps the icons' own colours.
        navigation.itemIconTintList = null
        //默认选择首页，目的是为了选择首页fragment，这也会由选择调用
        requireView().findViewById<BottomNavigationView>(R.id.hw_bottom_navigation).selectedItemId =
            R.id.hw_navigation_1
    }

    /**
     * A set isPressBackFaked consumes one back press and is cleared. When canClick() is false, the
     * home screen is launched so the app goes to the background; otherwise a toast saying to press
     * again to exit is shown 300 px above the bottom. Always returns true.
     */
    override fun onBackPressed(): Boolean {
        if (isPressBackFaked) {
            isPressBackFaked = false
            return true
        }

        if (!canClick()) {
            super.onBackPressed()
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } else {
            val toast = Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_wonderful_man, container, false)
    }


    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        //刷新VIP
        _viewModel.fetchUserVip()
        // Registered once, because this method runs once; LiveData also delivers a value that
        // arrived before observe was called.
        _viewModel.userVip.observe(this) { userVip ->
            userVip?.let {
                Log.d("VipTag", "开启了vip刷新数据")
                // Only isVip == 1 counts as VIP; any other value, including 0, takes the else
                // branch.
                Constants.isVip = userVip.isVip == 1
                Constants.vipTime = userVip.vipExpirationTime
                if (Constants.isVip) {
                    NetworkUtil.setVip(true)
                    refreshContactLayout(true)
                    EventReporter.logPy(
                        "r", "1", "1"
                    )
                } else {
                    // Each non-VIP result opens the VIP page with source 1.
                    KueRouter.push(
                        "/qmdr_mine/vip", mapOf("source" to 1)
                    )
                    refreshContactLayout(false)
                    EventReporter.logPy(
                        "r", "1", "0"
                    )

                    // True when the user has a non-empty expiration time, so only users with an
                    // expiration time on record have saveVideoJs run.
                    val expirationTime =
                        if (userVip.vipExpirationTime.isNullOrEmpty()) false else true
                    if (expirationTime) {
                        HistoryStore.getInstance(context).saveVideoJs()
                    }
                }
            }
        }

        KueRouter.init("/mine/service")
        if (MyApplication.isMainProcess()) {
            // Runs only in the main process, 3000 ms later and off the main thread.
            ZMThreadUtils.runDelayInSubThread(3000) {
                LogUtils.tag("report online")
                    .d("MainFragment 冷启动 onLine 上报 ")
                Log.e(
                    "--------->", "-------->ColdStartState"
                )
                EventReporter.logState("o", listOf("", "", "", "", "", "1"))
                MyApplication.initLauncherSDK()
            }
        }

        // 设置是否第一次的标识
        val sp = getSp(Kue.kue)
        // The key carries the day of the year, e.g. day 45 gives "sh_first_day_45". It defaults to
        // true, so the first launch of a day reads true and then writes false.
        val isFirstDay = sp.getBoolean("sh_first_day_${Calendar.getInstance()[Calendar.DAY_OF_YEAR]}", true)

        if (isFirstDay) {
            val spEdit = getSp(Kue.kue).edit()
            val key = "sh_first_day_${Calendar.getInstance()[Calendar.DAY_OF_YEAR]}"
            spEdit.putBoolean(key, false).apply()
        }

        //设置沉浸式主页的布局
        if (activity != null) {
            // Uses BaseActivity.activity's window while the colour and status-bar calls use
            // requireActivity().
            val window = BaseActivity.activity.window
            window.decorView.background =
                ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.light_white))
            ImmersiveModeUtil.quitFullScreen(requireActivity())
            ImmersiveModeUtil.setStatusBarTransparent(requireActivity())
            ImmersiveModeUtil.setStatusBarDarkMode(requireActivity(), true) // 更新字体亮度
        }

        //设置联系按钮
        requireView().findViewById<RelativeLayout>(R.id.contact_layout).setOnClickListener {
            EventReporter.logMi("mi_kf", "3")
            ContactDialog(requireContext()).apply {
                // A dim amount of 0 leaves the screen behind the dialog undarkened.
                window?.setDimAmount(0f)
            }.show()
        }
    }

    override fun onVisible() {
        super.onVisible()

        // Reports each time the fragment becomes visible, not only the first time.
        UiReporter.reportInterchange(true)
    }

    /**
     * Only calls super; the companion still holds this fragment's old navigation and contact views
     * after this returns.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
