/*
 * Tests the review-mode screens by starting the app with the review flag set and tapping through
 * the home calendar, watch lists, timers, music and about pages. start agrees if asked and waits
 * for the bottom bar, and the helpers read texts, advance the main looper and list the titles on
 * screen. resetApp clears the review flag and ARouter's init flags so that a later test starts a
 * new app.
 */
package com.zm.sport_zy

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.AppManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jl.module_video.SecretsActivity
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.sport_zy.adapter.KingCalendarAdapter
import configs.Constants
import configs.H5
import configs.getSp
import host.Phone
import host.WithBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The review-mode ("king") screens, started as a user starts the app in review state. Native graphics
 * draw the tracks' pictures, and give these tests their own sandbox: StartTest closes the user database
 * that the tourist sign-in keeps (UserInfoViewModel's repository).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KingTest : WithBackend() {
    /**
     * Set by start; every helper reads from the phone last started, so start must come first.
     */
    private lateinit var phone: Phone
    /**
     * Today as yyyy-MM-dd, the form the calendar's dates take and the key under which a day's list
     * is stored.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Before
    fun reviewState() {
        Constants.DYNC_REVIEW_STATE = true
    }

    @After
    fun resetApp() {
        Constants.DYNC_REVIEW_STATE = false
        ReflectionHelpers.setStaticField(ARouter::class.java, "hasInit", false)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
    }

    /** Starts the app, agrees and waits for the review-mode main screen. */
    private fun start(): Phone {
        phone = Phone().launch()
        // The agreement appears only while none is stored, so a second start skips it.
        if (phone.find("btn_agree") != null) phone.tap("同意")
        // Polls in 0.1 s steps, at most 50 times (5 s), and returns even if the bar never appears.
        repeat(50) { if (phone.find("rgBottom") == null) phone.wait(0.1) }
        return phone
    }

    private fun text(id: String) = (phone.find(id) as TextView).text.toString()

    /**
     * Advances the main looper's clock by n seconds, running every task due in that span.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    private fun addEntry(title: String, episodes: String) =
        phone.tap("iv_add").type("et_name", title).type("et_series", episodes).tap("确定")

    /**
     * Reads the tv_name of each row the list currently holds as a child, or gives an empty list
     * when there is no list on screen.
     */
    private fun shownEntries() = (phone.find("rv_series") as RecyclerView?)?.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(com.zm.module_king.R.id.tv_name)).text.toString() }
    } ?: emptyList()

    @Test
    fun bottomButtonsSwitchBetweenHomeAndMine() {
        start()
        assertEquals("/module_king/index", com.zm.common.router.KueRouter.currentLocation)
        phone.tap("我的")
        assertNotNull(phone.find("hw_mine_about"))
        assertNull(phone.find("rv_calendar"))
        phone.tap("首页")
        assertNotNull(phone.find("rv_calendar"))
        assertNull(phone.find("hw_mine_about"))
    }

    @Test
    fun todayIsSelectedAndItsWatchListIsAddedEditedAndKeptAcrossRestarts() {
        start()
        val calendar = phone.find("rv_calendar") as RecyclerView
        val days = (calendar.adapter as KingCalendarAdapter).data
        // Among the first seven day views, only the one with a background counts as selected, and
        // it must be today.
        assertEquals(listOf(today), (0 until 7).filter { calendar.getChildAt(it).background != null }.map { days[it].date })
        assertNotNull(phone.find("iv_empty"))
        // With only an episode count typed, confirming leaves the dialog open.
        phone.tap("iv_add").type("et_series", "12").tap("确定")
        assertNotNull("an empty title is refused", phone.find("et_name"))
        phone.type("et_name", "狂飙").tap("确定")
        // The day's list is stored as JSON in the app's preferences under today's date.
        assertEquals("""[{"title":"狂飙","series":"12"}]""", getSp(Kue.kue).getString(today, ""))
        // Editing an entry replaces its count instead of adding a second entry; the second start
        // then reads the stored list back.
        phone.tap("狂飙").type("et_series", "13").tap("确定")
        start()
        assertEquals(listOf("狂飙"), shownEntries())
        assertEquals("13", text("tv_series"))
        assertNull(phone.find("iv_empty"))
    }

    @Test
    fun eachHomeButtonOpensItsOwnTimer() {
        start()
        for ((button, titles) in listOf(
            "专注" to listOf("专注", "我要专注", "开始专注"),
            "养神" to listOf("养神", "我要养神", "开始养神"),
            "呼吸" to listOf("呼吸", "我要呼吸", "开始呼吸"),
        )) {
            phone.tap(button)
            // Each button opens a page with its own title, subtitle and start label.
            assertEquals(titles, listOf(text("tv_title"), text("tv_sub_title"), text("tv_begin_show")))
            phone.back()
        }
    }

    @Test
    fun timerCountsDownPausesResumesAndEndsAtZero() {
        // A 1-minute timer shows 01:00, and the input is hidden once the timer starts.
        start().tap("专注").type("et_play", "1").tap("iv_play")
        assertEquals("01:00", text("tv_time_show"))
        assertNull(phone.find("et_play"))
        seconds(1)
        assertEquals("00:59", text("tv_time_show"))
        // The same button pauses the timer, so three seconds later the time has not moved.
        phone.tap("iv_play")
        seconds(3)
        assertEquals("00:59", text("tv_time_show"))
        // Leaving the app and coming back keeps a paused timer paused.
        phone.home().open()
        seconds(3)
        assertEquals("00:59", text("tv_time_show"))
        phone.tap("iv_play")
        seconds(1)
        assertEquals("00:58", text("tv_time_show"))
        // Running 60 more seconds from 00:58 passes zero, and the display stops at 00:00.
        seconds(60)
        assertEquals("00:00", text("tv_time_show"))
    }

    @Test
    fun aChosenTrackPlaysWithItsPictureAndNoMusicPlaysNone() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records the shadow of every MediaPlayer created, so the test can require exactly one and
        // check its source.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players += shadow }
        start().tap("专注").tap("设置音乐")
        val list = phone.find("rv_detail") as RecyclerView
        // The first row is the no-music option.
        assertEquals("不使用音乐", list.getChildAt(0).findViewById<TextView>(com.zm.module_king.R.id.tv_unuse_music).text)
        phone.tap("海浪")
        seconds(1)
        assertTrue(AppManager.getInstance().isPlaying())
        val sea = Uri.parse("android.resource://com.ys.peaswalk/raw/king_sea")
        // The single player plays the app's raw resource king_sea.
        assertEquals(DataSource.toDataSource(BaseApplication.app, sea), players.single().dataSource)
        val picture = phone.find("iv_play_bg") as ImageView
        // The picture may arrive later, so the test polls for up to 5 s.
        repeat(50) { if (picture.drawable == null) phone.wait(0.1) }
        assertNotNull(picture.drawable)
        phone.tap("设置音乐").tap("不使用音乐")
        // Choosing no music stops playback.
        assertFalse(AppManager.getInstance().isPlaying())
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        start().tap("我的").tap("关于我们")
        assertEquals("1.0.0", text("tv_version"))
        // Each link is paired with the toolbar title and H5 address its page must show.
        for ((link, page) in listOf("《用户协议》" to ("用户协议" to H5.USER_AGREEMENT), "《隐私政策》" to ("隐私政策" to H5.PRIVACE_POLICY))) {
            phone.tap(link)
            assertTrue(phone.top is SecretsActivity)
            assertEquals(page, text("name_toolbar") to (phone.find("contentView") as WebView).url)
            // A volume key leaves the page open; back closes it.
            for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                // A full press of volume-up, down then up, goes to the top window, and the page
                // must still be on top once the phone settles.
                phone.top.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_VOLUME_UP))
            }
            assertTrue(phone.settle().top is SecretsActivity)
            phone.back()
        }
    }

    @Test
    fun weekRunsMondayToSundayAroundTodayInASundayFirstLocale() {
        val locale = Locale.getDefault()
        // In Locale.US the week starts on Sunday. The finally block restores the default for later
        // tests.
        Locale.setDefault(Locale.US)
        try {
            start()
            val days = ((phone.find("rv_calendar") as RecyclerView).adapter as KingCalendarAdapter).data
            assertEquals(listOf("一", "二", "三", "四", "五", "六", "日"), days.map { it.weekName })
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val monday = Calendar.getInstance().apply { time = format.parse(days[0].date)!! }
            assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK))
            // Seven consecutive dates from a Monday, built by stepping a Calendar one day at a
            // time and compared with the adapter's dates.
            assertEquals((0 until 7).map { format.format(monday.time).also { monday.add(Calendar.DATE, 1) } }, days.map { it.date })
            assertTrue(today in days.map { it.date })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun eachDayKeepsItsOwnWatchList() {
        start()
        addEntry("狂飙", "12")
        val days = ((phone.find("rv_calendar") as RecyclerView).adapter as KingCalendarAdapter).data
        // Any day of the week except today; tapping its day label switches the list shown.
        val otherDay = days.first { it.date != today }
        phone.tap(otherDay.day)
        assertEquals(emptyList<String>(), shownEntries())
        assertNotNull(phone.find("iv_empty"))
        addEntry("繁花", "30")
        phone.tap(days.first { it.date == today }.day)
        // Each day shows only its own entries when selected again.
        assertEquals(listOf("狂飙"), shownEntries())
        phone.tap(otherDay.day)
        assertEquals(listOf("繁花"), shownEntries())
    }

    @Test
    fun timerRefusesAnEmptyTimeAndMoreThanSixtyMinutesAndShowsSixtyAsMinutes() {
        // Starting without a time shows a toast instead of a timer.
        start().tap("呼吸").tap("iv_play")
        assertEquals("请设置时间", ShadowToast.getTextOfLatestToast())
        // 61 is refused with the 60-minute limit, and no timer appears.
        phone.type("et_play", "61").tap("iv_play")
        assertEquals("最多只能设置60分钟", ShadowToast.getTextOfLatestToast())
        assertNull(phone.find("tv_time_show"))
        phone.type("et_play", "60").tap("iv_play")
        // 60 is accepted and shown as 60:00 minutes rather than as hours.
        assertEquals("60:00", text("tv_time_show"))
        seconds(1)
        assertEquals("59:59", text("tv_time_show"))
    }
}
