/*
 * Runs the app through Phone against WithBackend's backend and checks what it logs: a run's
 * event-log lines, the wallpaper prompt's events, and a return from the background (hot start).
 * Every test borrows StartTest's setup and teardown, so it starts on a fresh user database and
 * ends with ARouter and the database reset. Events are read from ShadowLog by tag and filtered by
 * prefix. Each assertion therefore sees only the events it names, in the order they were logged.
 */
package com.ys.peaswalk

import android.content.Intent
import app.stats2.WallpaperCoverManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.sdk.bkhl.WallPaperCoverActivity
import com.android.sdk.bkhl.services.CustomWallPaperService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zm.common.livedata.HotStartLiveData
import com.zm.common.router.KueRouter
import configs.Constants
import configs.H5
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class EventsWallpaperHotStartTest : WithBackend() {
    companion object {
        /**
         * The step that brings up the wallpaper prompt: "start:" joined to the cover activity's
         * class name.
         */
        private val PROMPT = "start:" + WallPaperCoverActivity::class.java.name
    }

    /**
     * StartTest's setup and teardown only reset static fields and the repository's field, so a
     * throwaway instance is enough.
     */
    @Before
    fun freshDatabase() = StartTest().freshDatabase()

    @After
    fun resetApp() = StartTest().resetApp()

    /**
     * Only the message of each line is kept, in logging order, without its level or tag.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun theEventsOfARunReachTheEventLogWithTheirParameters() {
        Phone().launch().tap("《隐私政策》").back().tap("同意")
        // Only lines starting with lcf or pb_cha are kept, so other events of the run don't change
        // the result; the brackets hold each event's parameters, which are empty for c_2.
        assertEquals(listOf("lcf/c_2 []", "pb_cha/interchange4 [1]", "pb_cha/interchange4 [1]"), logs("EventLogger").filter { it.startsWith("lcf") || it.startsWith("pb_cha") })
    }

    @Test
    fun theWallpaperPromptOpensThePickerForTheAppsWallpaperAndReportsThatItWasSet() {
        val phone = Phone().launch().step(PROMPT)
        // The first screen line names the picker and the wallpaper service that the prompt hands
        // to it.
        assertEquals("# the phone's live wallpaper picker: " + CustomWallPaperService::class.java.name, phone.screen().first())
        phone.step("tap:" + Phone.SET_WALLPAPER)
        // Setting the wallpaper logs dtbz/s and then dtbz/s_suc, each with parameter 0.
        assertEquals(listOf("dtbz/s [0]", "dtbz/s_suc [0]"), logs("EventLogger").filter { it.startsWith("dtbz") })
        assertFalse(phone.top is WallPaperCoverActivity)
    }

    @Test
    fun aCancelledPickerReportsAFailureAndHomeClosesThePrompt() {
        // Back from the picker closes the prompt. The second prompt is then left with home, and
        // the app is opened again.
        val phone = Phone().launch().step(PROMPT).step("back")
        assertFalse(phone.top is WallPaperCoverActivity)
        phone.step(PROMPT).step("home").step("open")
        assertFalse(phone.top is WallPaperCoverActivity || WallpaperCoverManager.isCoverShowing)
        // The cancelled first prompt gives dtbz/s and dtbz/s_fai. The second prompt, closed by
        // home without a result, adds only dtbz/s.
        assertEquals(listOf("dtbz/s [0]", "dtbz/s_fai [0]", "dtbz/s [0]"), logs("EventLogger").filter { it.startsWith("dtbz") })
    }

    @Test
    fun backFromTheBackgroundTheSplashRunsAgainAndThePageLeftReturns() {
        // The app has no page under /t/left, so route registers a plain BaseFragment there.
        StartTest.route("/t/left")
        // The main screen starts the drama SDK 3 s after it shows; its tabs come before the app leaves.
        val phone = Phone().launch().tap("同意").wait(4.0)
        KueRouter.push("/t/left")
        phone.settle().step("home").wait(1.0).step("open")
        // Exactly one HotStartTag line is expected after the return.
        assertEquals(listOf("isnot HW_STATE"), logs("HotStartTag"))
        // The page pushed before leaving is still current once the splash has run again.
        assertEquals("/t/left", KueRouter.currentLocation)
    }

    @Test
    fun inReviewModeTheHotStartHandsOnTheIntentThatCameMeanwhileAndAPageOfTheAppIsNoBackground() {
        // Review mode is a static flag. The finally block clears it so that later tests in the
        // same process run outside it.
        Constants.DYNC_REVIEW_STATE = true
        try {
            // Cleared first, so the final check shows the hot start set the value to true rather
            // than finding a leftover.
            HotStartLiveData.value = false
            val phone = Phone().launch().tap("同意").wait(1.0)
            // Going back from this ARouter page is expected to leave HotStartLiveData false.
            ARouter.getInstance().build("/module_mine/secrets").withString("url", H5.PRIVACE_POLICY).withString("title", "").navigation()
            phone.settle().wait(1.0).back()
            assertFalse(HotStartLiveData.value!!)
            var handed: Intent? = null
            // Captures any Intent posted on the PUSHGO channel; observeForever needs no lifecycle
            // owner.
            LiveEventBus.get<Intent>("PUSHGO").observeForever { handed = it }
            phone.step("home").wait(1.0)
            val pushed = Intent("push")
            // Delivers an intent to the top activity while the app is in the background, by
            // calling its onNewIntent through reflection.
            ReflectionHelpers.callInstanceMethod<Unit>(phone.top, "onNewIntent", ClassParameter(Intent::class.java, pushed))
            phone.step("open")
            // The same Intent object must be passed on, which is checked by identity, and review
            // mode then shows /module_king/index.
            assertTrue(HotStartLiveData.value!! && handed === pushed)
            assertEquals("/module_king/index", KueRouter.currentLocation)
        } finally {
            Constants.DYNC_REVIEW_STATE = false
        }
    }
}
