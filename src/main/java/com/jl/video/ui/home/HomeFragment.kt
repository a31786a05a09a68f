/*
 * Builds the home screen: a scrollable tab bar over a pager of category pages, a bottom banner to
 * resume the last watched drama, a one-time recommendation popup and a search entry. Tabs are
 * rebuilt from HomeViewModel's categoryLiveData, which is requested only after SDKInitEvents emits
 * true. initListeners fills the banner from videoCache and sets lastWatchedDrama, and the dramas
 * observer checks that field so the popup shows only when nothing is resumed.
 */
package com.jl.video.ui.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history.HistoryStore
import app.data.model.DramaItem
import app.nav.DramaNavigator
import app.drama.vm.DramaPagerAdapter
import app.drama.vm.RecommendViewModel
import app.util.AnalyticsTracker
import app.util.RandomUtil
import video.binding.VideoFragmentHomeBinding
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.android.material.tabs.TabLayout
import com.jl.video.base.BaseVmVbFragment
import com.jl.video.events.SDKInitEvents
import com.jl.video.ui.search.SearchActivity
import com.zm.common.BaseActivity
import com.zm.common.BaseApplication
import com.zm.common.extensions.loadRound
import app.report.EventReporter

class HomeFragment : BaseVmVbFragment<HomeViewModel, VideoFragmentHomeBinding>() {
    /**
     * Set once per fragment instance in init from HistoryStore.getInstance with the application
     * context; initListeners reads the last watched drama from it.
     */
    var videoCache: HistoryStore

    //保存最后观看的短剧
    private var lastWatchedDrama: DramaItem? = null

    //精选推荐短剧信息
    private var randomDrama: DramaItem? = null

    //是否已经显示推荐弹窗
    private var dialogShown = false

    /**
     * These two lists are parallel: index i of categoryTitles labels page i of fragments. Both are
     * cleared and refilled on each category emission.
     */
    private var categoryTitles = mutableListOf<String>()
    private var fragments = mutableListOf<Fragment>()
    /**
     * Built from the provider of BaseActivity.activity rather than this fragment, so the
     * RecommendViewModel is shared with anything else using that owner; its dramas list feeds the
     * popup.
     */
    private val homeActivityViewModel by lazy {
        ViewModelProvider(BaseActivity.activity).get(RecommendViewModel::class.java)
    }

    init {
        videoCache = HistoryStore.getInstance(BaseApplication.app)
    }

    private fun showRecommendDialog(drama: DramaItem) {
        // dialogShown limits this to once per fragment instance, so later drama emissions cannot
        // swap the picked drama or log the show event again.
        if (!dialogShown) {
            dialogShown = true

            EventReporter.logRaw("jx_n", "jx_ns")
            viewBinding.notifityDialog.visibility = View.VISIBLE
            // The listener does nothing, but setting it makes the overlay clickable, so taps on
            // its background stop there instead of reaching views beneath; notifityBottom works
            // the same way.
            viewBinding.notifityDialog.setOnClickListener(NotifityDialogClickListener)
            viewBinding.videoImg.loadRound(drama.coverImage)
            viewBinding.videoImg.setOnClickListener {
                EventReporter.logRaw(
                    "jx_n", "jx_nc", drama.id.toString(),
                    drama.lastIndex.toString()
                )
                viewBinding.notifityDialog.visibility = View.GONE
                DramaNavigator.openDrama(activity, drama)
            }

            viewBinding.dislogCloseImg.setOnClickListener {
                EventReporter.logRaw("jx_n", "jx_nca")
                viewBinding.notifityDialog.visibility = View.GONE
            }

        }
    }

    private object NotifityDialogClickListener : View.OnClickListener {
        override fun onClick(paramView: View?) {
        }
    }

    private object NotifityBottomClickListener : View.OnClickListener {
        override fun onClick(paramView: View?) {
        }
    }

    /**
     * 尝试显示推荐弹窗（只有在需要的情况下才显示）
     */
    private fun maybeShowRecommendDialog() {
        // 当有推荐剧且没有历史记录时才显示推荐弹窗
        if (randomDrama != null && lastWatchedDrama == null) {
            showRecommendDialog(randomDrama!!)
        }
    }

    override fun initData() {
        // Null or empty lists are ignored, so a failed load keeps the tabs already shown.
        viewModel?.categoryLiveData?.observe(viewLifecycleOwner) { titles ->
            if (titles.isNullOrEmpty()) return@observe
            categoryTitles.clear()
            fragments.clear()
            titles.forEach { title ->
                categoryTitles.add(title)
                // The title 精选 gets the featured page; every other title gets a list page built
                // for that category name.
                if (title == "精选")
                    fragments.add(SelectedFragment())
                else fragments.add(CategoryListFragment(title))
            }
            // The pages are this fragment's children, so they live and go with the home view.
            val adapter = DramaPagerAdapter(
                childFragmentManager, fragments, categoryTitles
            )
            // Keeps one page on each side of the current one alive, so swiping to a neighbouring
            // category does not rebuild it.
            viewBinding.viewPager.offscreenPageLimit = 1
            viewBinding.viewPager.adapter = adapter
            // A repeated emission replaces the listeners, so each tab event is sent once.
            viewBinding.tabLayout.clearOnTabSelectedListeners()
            // setupWithViewPager creates the tabs from the adapter's page titles, so
            // categoryTitles must be filled before this call.
            viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
            viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    AnalyticsTracker.log("onTabReselected 选择的tab：" + tab?.text)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    AnalyticsTracker.log("onTabSelected 选择的tab：" + tab?.text)
                    if (tab != null) {
                        EventReporter.logRaw("jx", "fl_c", tab.text.toString())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.setCustomView(null as View?)
                    AnalyticsTracker.log("onTabUnselected 选择的tab：" + tab?.text)
                }
            })
        }
        // A drama is picked only while lastWatchedDrama is null; if this emission arrives before
        // initListeners has read the history, the check still sees null and a pick is made.
        this.homeActivityViewModel.dramas.observe(viewLifecycleOwner, Observer<List<DJXDrama?>?> { dramas: List<DJXDrama?>? ->
            if (lastWatchedDrama == null && !dramas.isNullOrEmpty()) {
                // 使用伪随机
                randomDrama =
                    dramas[RandomUtil.randomInt(
                        0,
                        dramas.size - 1
                    )] as DramaItem
                if (randomDrama != null) {
                    maybeShowRecommendDialog()
                }
            }
        })
    }

    override fun initExtra() {
        // The series config request starts at once, while categories wait for SDKInitEvents to
        // emit true; a false emission only shows a toast asking for a restart.
        viewModel?.fetchSeriesConfig()
        SDKInitEvents.observe(viewLifecycleOwner) {
            if (it) {
                viewModel?.fetchCategories()
            } else {
                Toast.makeText(context, "视频信息加载失败，请重启app", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initListeners() {
        // Setting lastWatchedDrama here is what keeps the recommendation popup from showing when
        // history exists.
        val lastWatched = videoCache.lastJsHistory
        lastWatchedDrama = lastWatched

        if (lastWatched != null) {
            EventReporter.logRaw("ls_n", "ls_ns")
            viewBinding.notifityBottom.visibility = View.VISIBLE
            viewBinding.notifityBottom.setOnClickListener(NotifityBottomClickListener)
            viewBinding.videoBgImg.loadRound(lastWatched.coverImage)
            viewBinding.title.setText(lastWatched.title)
            // For example, lastIndex 5 shows 上一次观看到 第5集.
            viewBinding.lastJs.setText("上一次观看到 第" + lastWatched.lastIndex + "集")
            viewBinding.continueVideo.setOnClickListener {
                // Reads the field at click time rather than the captured local, and hides the
                // banner only after navigation starts.
                val lastWatch = lastWatchedDrama
                if (lastWatch != null) {
                    EventReporter.logRaw(
                        "ls_n", "ls_nc", lastWatch.id.toString(),
                        lastWatch.lastIndex.toString()
                    )
                    DramaNavigator.openDrama(activity, lastWatch)
                    viewBinding.notifityBottom.visibility = View.GONE
                }
            }
            viewBinding.closeImg.setOnClickListener {
                EventReporter.logRaw("ls_n", "ls_nca")
                viewBinding.notifityBottom.visibility = View.GONE
            }
        }

        viewBinding.llSearch.setOnClickListener {
            EventReporter.logRaw("jx", "sy_ss")

            startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun initView() {
        // Scrollable mode lets any number of category tabs fit by scrolling instead of shrinking
        // them.
        viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        EventReporter.logRaw("jx", "jx_s")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoFragmentHomeBinding {
        return VideoFragmentHomeBinding.inflate(inflater);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
