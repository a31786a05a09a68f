/*
 * Covers the main screen and its home, 追剧 and 我的 tabs; the 精选 page with its banner, ranking and a
 * grid that mixes dramas with ad rows; the category tabs; search; and opening a drama from the
 * rank or the banner. Each test starts from VideoApp.home after fresh has reset the stores. Lists
 * are read through items and texts, which only take views on screen, and titles keeps the
 * DramaItem rows and drops the ads.
 */
package com.jl.video.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.model.DramaItem
import app.data.model.SeriesEntity
import app.data.model.VideoAdEntity
import app.history.HistoryStore
import app.util.VipGate
import com.jl.module_video.R
import com.jl.video.VideoApp
import com.jl.video.VideoApp.items
import com.jl.video.VideoApp.texts
import com.jl.video.ui.home.CategoryListFragment
import com.jl.video.ui.home.SelectedFragment
import com.zm.common.router.KueRouter
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Issue 5: the main screen, home, 精选, categories, search, and opening a drama. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DramasTest : WithBackend() {
    @Before fun fresh() = VideoApp.fresh()
    @After fun reset() = VideoApp.reset()

    private fun titles(list: List<Any?>) = list.filterIsInstance<DramaItem>().map { it.title }

    @Test
    fun theThreeTabsSwitchPagesAndBackAsksBeforeLeaving() {
        // Back on home only toasts the exit prompt. The visible child fragments of the main
        // fragment, found by its route tag, show which tab is up.
        val phone = VideoApp.home().back()
        assertEquals("再按一次退出程序", VideoApp.toast())
        val main = (phone.top as FragmentActivity).supportFragmentManager.findFragmentByTag("/module_video/index")!!
        fun shown() = main.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        phone.tap("追剧")
        assertEquals(listOf("HistoryFragment"), shown())
        phone.tap("我的")
        assertEquals(listOf("MineFragment"), shown())
        phone.tap("首页")
        assertEquals(listOf("HomeFragment"), shown())
    }

    @Test
    fun homeHasTheSdkCategoriesAfterFeaturedTheSeriesCountsAndARecommendation() {
        // Series counts of 8 and 3 reach VipGate's lock state. The tabs are 精选 followed by the
        // SDK's categories, and with no history the continue bar is hidden while the
        // recommendation dialog shows.
        backend.setSeriesConfig(8, 3)
        val phone = VideoApp.home()
        assertEquals(listOf("精选", "都市", "古装", "甜宠", "逆袭"), VideoApp.tabs(phone))
        assertEquals(SeriesEntity(8, 3), VipGate.lockState)
        assertFalse(VideoApp.view(phone, "notifity_bottom").isShown)
        assertTrue(VideoApp.view(phone, "notifity_dialog").isShown)
        phone.tap("dislog_close_img")
        assertFalse(VideoApp.view(phone, "notifity_dialog").isShown)
    }

    @Test
    fun featuredShowsTheBannerTheRankAndAGridWithAdRowsThatLoadsMore() {
        val phone = VideoApp.home().tap("dislog_close_img")
        assertEquals(5, ((phone.find("banner_home") as View as android.view.ViewGroup).getChildAt(0) as ViewPager).adapter!!.count)
        assertEquals(12, items(phone, "ranking").size)
        val grid = items(phone, "rv_home")
        assertEquals(10, titles(grid).size)
        // One ad row follows every five dramas, so ten dramas surround ads at indices 5 and 11.
        assertEquals(listOf(5, 11), grid.indices.filter { grid[it] is VideoAdEntity })
        // Adapter position 6 holds the ad at index 5, one past it like the drama cells.
        val adRow = (phone.find("rv_home") as RecyclerView).findViewHolderForAdapterPosition(6)!!.itemView
        assertTrue(adRow.findViewById<android.widget.FrameLayout>(R.id.frame_ad).run { isShown && childCount == 1 })
        phone.scroll("rv_home")
        val more = items(phone, "rv_home")
        // The next page adds four dramas and no ad, so the ads stay at 5 and 11.
        assertEquals(14, titles(more).size)
        assertEquals(listOf(5, 11), more.indices.filter { more[it] is VideoAdEntity })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun closingTheAdsOfBothPagesFirstToLastRemovesOnlyTheAdRows() {
        // On a shorter screen, each ad is closed through its own 关闭 view, and afterwards all 14
        // rows are dramas.
        val phone = VideoApp.home().tap("dislog_close_img").scroll("rv_home")
        for (ad in items(phone, "rv_home").filterIsInstance<VideoAdEntity>()) {
            val close = ArrayList<View>().also { ad.adView!!.findViewsWithText(it, "关闭", View.FIND_VIEWS_WITH_TEXT) }
            close.single().performClick()
            phone.settle()
        }
        val rows = items(phone, "rv_home")
        assertEquals(14 to 14, titles(rows).size to rows.size)
    }

    @Test
    fun aTurnedPhoneKeepsTheCategoryPagesUnderHomeAndTheCategoryStillLists() {
        val phone = VideoApp.tab(VideoApp.home().tap("dislog_close_img"), "古装").rotate()
        // The main screen opens the VIP page again for a non-VIP; the user closes it.
        while (KueRouter.currentLocation == "/qmdr_mine/vip") phone.back()
        // After the phone is turned, the category fragments are not held by the activity's
        // manager, and the 古装 tab still lists its four dramas.
        assertTrue((phone.top as FragmentActivity).supportFragmentManager.fragments.none { it is SelectedFragment || it is CategoryListFragment })
        assertEquals(listOf("精选", "都市", "古装", "甜宠", "逆袭"), VideoApp.tabs(phone.wait(0.5)))
        assertEquals(listOf("锦绣医妃", "长安月下", "深宫谋", "江湖夜雨"), titles(items(VideoApp.tab(phone, "古装"), "rv_home")))
    }

    @Test
    fun aCategoryTabListsItsDramasAndAPagePastTheLastAddsNothing() {
        val phone = VideoApp.tab(VideoApp.home().tap("dislog_close_img"), "古装")
        val dramas = listOf("锦绣医妃", "长安月下", "深宫谋", "江湖夜雨")
        assertEquals(dramas, titles(items(phone, "rv_home")))
        // The category has only these four dramas, so loading past them adds none.
        phone.scroll("rv_home")
        assertEquals(dramas, titles(items(phone, "rv_home")))
    }

    @Test
    fun searchListsTheMatchesKeepsTheKeywordsAndFindsNothingForNoMatch() {
        val phone = VideoApp.home().tap("搜索短剧").type("et_search", "医").tap("搜索")
        // Searching 医 matches two titles, and a keyword with no match gives an empty list.
        // Keywords are kept newest first and can be tapped to search again.
        assertEquals(listOf("锦绣医妃", "都市神医"), titles(items(phone, "rv_result")))
        phone.type("et_search", "无此剧").tap("搜索")
        assertEquals(emptyList<Any>(), items(phone, "rv_result"))
        assertEquals(listOf("无此剧", "医"), texts(phone, "tv_record"))
        phone.tap("医")
        assertEquals(listOf("锦绣医妃", "都市神医"), titles(items(phone, "rv_result")))
        phone.tap("锦绣医妃")
        assertEquals(listOf("《锦绣医妃》第1集"), texts(phone, "tv_bottom_title"))
    }

    @Test
    fun aRankedOrBannerDramaOpensInThePlayer() {
        // Both the ranked entry and the banner's first page open the player at episode 1.
        val phone = VideoApp.home().tap("dislog_close_img").tap("tv_rank")
        assertEquals(listOf("《替嫁新娘》第1集"), texts(phone, "tv_bottom_title"))
        phone.back()
        ((phone.find("banner_home") as android.view.ViewGroup).getChildAt(0) as ViewPager).getChildAt(0).performClick()
        phone.settle()
        assertEquals(listOf("《摆摊逆袭记》第1集"), texts(phone, "tv_bottom_title"))
    }

    @Test
    fun searchRecordsKeepTheTenNewestFirstAcrossARestart() {
        val app = RuntimeEnvironment.getApplication()
        (1..12).forEach { HistoryStore.getInstance(app).recordSearch("k$it") }
        // Twelve searches go past the limit of ten, and searching k5 again moves it to the front.
        // After a restart the list is k5, then k12 down to k6, then k4 and k3, with k1 and k2
        // dropped.
        HistoryStore.getInstance(app).recordSearch("k5")
        ReflectionHelpers.setStaticField(HistoryStore::class.java, "instance", null)
        assertEquals(listOf(5, 12, 11, 10, 9, 8, 7, 6, 4, 3).map { "k$it" }, HistoryStore.getInstance(app).searchRecords)
    }
}
