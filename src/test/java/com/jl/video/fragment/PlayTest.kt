/*
 * Opens dramas from the home grid's 精选 cells with the episode panel expanded. It checks titles,
 * episode pages, lock icons, the ad and VIP offers, following, and the 追剧 history. Before each
 * test, VideoApp.fresh resets the user database, the HistoryStore instance, the drama page counter
 * and the VIP flag; afterwards, reset restores the series counts of 5 free episodes and 2 per ad.
 * With those counts, episodes 6 to 30 of the first page are locked, and one ad unlocks 6 and 7.
 */
package com.jl.video.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DramaItem
import app.history.HistoryStore
import app.util.DramaConverter
import com.jl.module_video.R
import com.jl.video.VideoApp
import com.jl.video.VideoApp.items
import com.jl.video.VideoApp.texts
import com.zm.common.router.KueRouter
import configs.Constants
import host.Phone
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

/** Issue 6: the player, its episodes, unlocking, following, the 追剧 tab and the continue bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PlayTest : WithBackend() {
    @Before fun fresh() = VideoApp.fresh()
    @After fun reset() = VideoApp.reset()

    /**
     * Fetched anew on each use, so once the instance field is cleared, the next read builds a
     * store from what was saved.
     */
    private val store get() = HistoryStore.getInstance(RuntimeEnvironment.getApplication())

    /** Opens the drama with this title from the 精选 grid, and shows its episodes. */
    private fun open(title: String): Phone {
        val phone = VideoApp.home()
        if (VideoApp.view(phone, "notifity_dialog").isShown) phone.tap("dislog_close_img")
        val grid = phone.find("rv_home") as RecyclerView
        val row = items(phone, "rv_home").indexOfFirst { (it as? DramaItem)?.title == title }
        // The grid's adapter position is one past the item index, so row + 1 is the drama's cell.
        grid.findViewHolderForAdapterPosition(row + 1)!!.itemView.performClick()
        return phone.settle().tap("iv_expand").wait(0.5)
    }

    private fun drama(json: String) = DramaConverter.parseDrama(json)!!

    private fun title(phone: Phone) = texts(phone, "tv_bottom_title").single()


    /**
     * Only laid-out children count, so this reads the lock icons of the episode page that is on
     * screen.
     */
    private fun locked(phone: Phone) = (phone.find("rv_set_episode") as RecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.js_lock).visibility == View.VISIBLE }
            .map { it.findViewById<android.widget.TextView>(R.id.js_tv).text.toString().toInt() }
    }

    @Test
    fun aDramaOpensAtItsLastEpisodeWithItsPagesAndPlaysTheTappedEpisodeUpToTheLast() {
        // Sixty free episodes let episode 60 play without an unlock, and 80 episodes split into
        // pages of 30.
        backend.setSeriesConfig(60, 2)
        var phone = open("替嫁新娘")
        assertEquals("《替嫁新娘》第1集", title(phone))
        assertEquals(listOf("1-30", "31-60", "61-80"), texts(phone, "tv_set_list"))
        assertEquals((1..30).map { "$it" }, texts(phone, "js_tv"))
        phone.tap("30")
        assertTrue(phone.screen().contains("  [-] 第30集 播放中"))
        phone.back()
        // Reopening a drama starts at the episode last played and shows the page that holds it.
        phone = open("替嫁新娘")
        assertEquals("《替嫁新娘》第30集", title(phone))
        assertEquals("1", texts(phone, "js_tv").first())
        phone.back()
        phone = open("锦绣医妃").tap("31-60").tap("60")
        assertEquals("《锦绣医妃》第60集", title(phone))
        phone.back()
        phone = open("锦绣医妃")
        assertEquals("《锦绣医妃》第60集", title(phone))
        assertEquals((31..60).map { "$it" }, texts(phone, "js_tv"))
    }

    @Test
    fun aLockedEpisodeOffersAnAdOrVipAndTheAdUnlocksItsRange() {
        val phone = open("锦绣医妃")
        assertEquals((6..30).toList(), locked(phone))
        phone.tap("9")
        // Tapping 9 offers the first locked range, 6 to 7, rather than the tapped episode; closing
        // the offer leaves 6 selected but still locked.
        assertEquals(listOf("看广告解锁第6集-第7集"), texts(phone, "tv_seead"))
        phone.tap("iv_close")
        assertTrue(texts(phone, "tv_seead").isEmpty())
        assertTrue(phone.screen().contains("  [-] 第6集 未解锁"))
        phone.tap("6").tap("开通VIP 全集免费看")
        // The VIP offer only routes to the VIP page and grants nothing.
        assertEquals("/qmdr_mine/vip", KueRouter.currentLocation)
        assertFalse(Constants.isVip)
        phone.back().tap("6").tap("tv_seead").tap("关闭")
        assertTrue(phone.screen().contains("  [-] 第6集 播放中"))
        // Watching the ad unlocks 6 and 7, and the unlock is kept when the drama is opened again.
        assertEquals((8..30).toList(), locked(phone))
        phone.back()
        assertEquals((8..30).toList(), locked(open("锦绣医妃")))
    }

    @Test
    fun aTurnedPhoneKeepsTheDramaAndAsksForTheUnlockOnce() {
        // After the phone is turned, the same episode stays and the ad offer appears exactly once.
        val phone = open("锦绣医妃").tap("9").rotate().wait(0.5)
        assertEquals("《锦绣医妃》第6集", title(phone))
        assertEquals(listOf("看广告解锁第6集-第7集"), texts(phone, "tv_seead"))
    }

    @Test
    fun theFollowIconAddsAndRemovesAndPlayingPastTheFreeCountAdds() {
        val phone = open("锦绣医妃").tap("zj_icon")
        assertEquals("添加追剧成功~", VideoApp.toast())
        assertTrue(store.containsHistory(621))
        phone.tap("zj_icon")
        assertFalse(store.containsHistory(621))
        // Playing on from episode 5, past the free count, follows the drama without the icon being
        // tapped.
        phone.tap("5").tap("下一集")
        assertEquals("已添加至追剧中~", VideoApp.toast())
        assertTrue(store.containsHistory(621))
    }

    @Test
    fun theHistoryTabListsFollowedDramasDeletesChosenOnesAndItsEmptyStateGoesHome() {
        // Seeds three followed dramas watched to episodes 2, 3 and 4, plus the played record that
        // reopens 620 at episode 3.
        listOf(626 to "契约恋人", 620 to "替嫁新娘", 632 to "江湖夜雨").forEachIndexed { i, (id, name) ->
            store.addHistory(drama("""{"id":$id,"title":"$name","total":30,"lastIndex":${i + 2}}"""))
        }
        store.putVideoJs(620, drama("""{"id":620,"title":"替嫁新娘","total":80,"lastIndex":3}"""))
        val phone = VideoApp.home().tap("追剧")
        assertEquals(listOf("观看至第2集", "观看至第3集", "观看至第4集"), texts(phone, "episodes_tv"))
        phone.tap("替嫁新娘")
        assertEquals("《替嫁新娘》第3集", title(phone))
        phone.back().tap("编辑").tap("江湖夜雨").tap("删除").tap("确定")
        assertEquals(listOf("契约恋人", "替嫁新娘"), texts(phone, "tv_name"))
        phone.tap("编辑").tap("tv_all_selected").tap("删除").tap("确定")
        assertTrue(texts(phone, "tv_name").isEmpty())
        phone.tap("goto_zj")
        assertTrue(VideoApp.view(phone, "tab_layout").isShown)
    }

    @Test
    fun afterPlayingTheContinueBarOffersTheDramaAndResumesIt() {
        open("锦绣医妃").tap("下一集").back()
        val phone = VideoApp.home()
        // Playing episode 2 and going back makes the continue bar offer that drama, and the
        // recommendation dialog stays hidden.
        assertEquals(listOf("锦绣医妃", "上一次观看到 第2集"), texts(phone, "title") + texts(phone, "last_js"))
        assertFalse(VideoApp.view(phone, "notifity_dialog").isShown)
        phone.tap("继续观看")
        assertEquals("《锦绣医妃》第2集", title(phone))
    }

    @Test
    fun aVipPlaysEveryEpisodeAndAnExpiredVipFallsBackToTheFreeCount() {
        VideoApp.home()
        VideoApp.payVip()
        val phone = open("锦绣医妃")
        assertTrue(Constants.isVip)
        assertEquals(emptyList<Int>(), locked(phone))
        phone.tap("31-60").tap("40")
        assertEquals(listOf("《锦绣医妃》第40集"), texts(phone, "tv_bottom_title"))
        assertTrue(texts(phone, "tv_seead").isEmpty())
        // For a VIP, the free count read from the store is 60; once VIP is cleared and saved, it
        // falls back to the default of 5.
        assertEquals(60, store.getDramaFreeSet(621))
        Constants.isVip = false
        store.saveVideoJs()
        assertEquals(5, store.getDramaFreeSet(621))
    }

    @Test
    fun historyKeepsTheOrderFollowedWhileTheLastPlayedMovesLastAcrossARestart() {
        val a = drama("""{"id":1,"title":"A"}""")
        val b = drama("""{"id":2,"title":"B"}""")
        store.addHistory(a); store.addHistory(b)
        a.lastIndex = 9
        // Adding A again with a new index keeps its place ahead of B, while the played order 1, 2,
        // 1 makes A the last played.
        store.addHistory(a)
        store.putVideoJs(1, a); store.putVideoJs(2, b); store.putVideoJs(1, a)
        // Clearing the instance stands for a restart, so the checks that follow read what was
        // persisted.
        ReflectionHelpers.setStaticField(HistoryStore::class.java, "instance", null)
        assertEquals(listOf("A" to 9, "B" to 1), store.historyList.map { it.title to it.lastIndex })
        assertEquals("A", store.lastJsHistory.title)
    }
}
