/*
 * Drives the app's first start through Phone and checks the agreement dialog, agree and disagree,
 * the links, the HTTP helper's error values, KueRouter navigation and the user database migration.
 * The companion's route supplies test pages for paths the app lacks. freshDatabase and resetApp
 * are shared with other test classes, which call them on a throwaway instance. freshDatabase must
 * run before the app opens the user database. resetApp clears ARouter's init flags and closes the
 * database, so the next test's app starts over.
 */
package com.ys.peaswalk

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.jl.video.repository.UserDatabaseHelper
import com.zm.common.BaseActivity
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import configs.H5
import configs.HttpResponse
import configs.TokenHelper
import configs.getErrorCode
import configs.getErrorMessage
import configs.getSp
import configs.http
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class StartTest : WithBackend() {
    companion object {
        /** Test pages under these routes, where the app has none. */
        fun route(vararg paths: String) = paths.filter {
            // A path counts as missing when LogisticsCenter.completion throws for it. Paths that
            // already resolve are left as they are.
            runCatching { LogisticsCenter.completion(ARouter.getInstance().build(it)) }.isFailure
        }.forEach { path ->
            ARouter.getInstance().addRouteGroup(IRouteGroup {
                // Each missing path gets its own group, named by its first segment: "/t/left"
                // splits into "", "t" and "left", so the group is t. The destination is a bare
                // BaseFragment.
                it[path] = RouteMeta.build(RouteType.FRAGMENT, BaseFragment::class.java, path, path.split("/")[1], null, -1, 0)
            })
        }
    }

    /** This app's user database: a device report or the user repository of an earlier app may hold that app's. */
    @Before
    fun freshDatabase() {
        // Clearing the singleton makes the next getInstance build a new helper.
        ReflectionHelpers.setStaticField(UserDatabaseHelper::class.java, "INSTANCE", null)
        // Replaces the repository's by-lazy backing field with a new lazy, so the repository opens
        // the database through the new helper on first use instead of keeping the earlier one.
        ReflectionHelpers.setField(UserInfoViewModel.getRepository(), "database\$delegate", lazy { UserDatabaseHelper.getInstance().userDatabase })
    }

    /** Each test starts a new app: ARouter and the user database start again with it. */
    @After
    fun resetApp() {
        // The ARouter facade and its internal _ARouter each keep a hasInit flag, and clearing both
        // lets the next app's init run again.
        ReflectionHelpers.setStaticField(ARouter::class.java, "hasInit", false)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
        // Closes the open database, if a helper exists, before dropping the helper, so the next
        // test opens the file anew.
        ReflectionHelpers.getStaticField<UserDatabaseHelper?>(UserDatabaseHelper::class.java, "INSTANCE")?.userDatabase?.close()
        ReflectionHelpers.setStaticField(UserDatabaseHelper::class.java, "INSTANCE", null)
    }

    @Test
    fun launchShowsTheAgreementOverTheLoadingIndicator() {
        val phone = Phone().launch().wait(0.6)
        val content = phone.find("tv_private_content") as TextView
        assertTrue(content.text.startsWith("欢迎来到豆豆短剧！我们"))
        val text = content.text as Spanned
        val titles = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            // Each span's text comes from its start and end positions, and its colour from the
            // TextPaint that updateDrawState fills.
            text.substring(text.getSpanStart(it), text.getSpanEnd(it)) to TextPaint().apply { it.updateDrawState(this) }.color
        }
        assertEquals(listOf("《用户协议》" to 0xFF666666.toInt(), "《隐私政策》" to 0xFF666666.toInt()), titles)
        // The second of the phone's windows must be the top activity's own decor view, with a
        // ProgressBar as the first child of its content.
        assertTrue(phone.windows()[1] === phone.top.window.decorView)
        assertTrue(phone.top.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is ProgressBar)
    }

    @Test
    fun agreeSignsInATouristAndGoesToTheMainPage() {
        val phone = Phone().launch().tap("同意").wait(1.0)
        // The preference defaults to true, so reading false means the agreement was stored.
        assertFalse(getSp(Kue.kue).getBoolean("sp_user_disagree", true))
        assertTrue(phone.top is MainActivity)
        // The backend saw a tourist sign-in, and the token it returned is stored.
        assertTrue(backend.log().any { it.startsWith("tourist user") })
        assertTrue(TokenHelper.getToken(BaseApplication.app).isNotEmpty())
        // The main page's fragment is tagged with its route.
        assertNotNull((phone.top as MainActivity).supportFragmentManager.findFragmentByTag("/module_video/index"))
    }

    @Test
    fun disagreeClosesTheApp() {
        val phone = Phone().launch().tap("不同意")
        // Here the default is false, so reading true means the refusal was stored.
        assertTrue(getSp(Kue.kue).getBoolean("sp_user_disagree", false))
        assertEquals(listOf("(the app is closed)"), phone.screen())
    }

    @Test
    fun anAgreementGivenAtAnEarlierStartIsNotAskedForAgain() {
        // commit writes synchronously, so the value is stored before the launch reads it.
        getSp(Kue.kue).edit().putBoolean("sp_user_disagree", false).commit()
        assertTrue(Phone().launch().wait(1.0).top is MainActivity)
    }

    @Test
    fun eachLinkOpensItsPageAndReportsTheDeviceOnItsFirstClick() {
        val phone = Phone().launch().tap("《用户协议》")
        assertEquals("用户协议", (phone.find("name_toolbar") as TextView).text)
        assertEquals(H5.USER_AGREEMENT, (phone.find("contentView") as WebView).url)
        phone.back().tap("《用户协议》").back().tap("《隐私政策》").wait(1.0)
        assertEquals("隐私政策", (phone.find("name_toolbar") as TextView).text)
        assertEquals(H5.PRIVACE_POLICY, (phone.find("contentView") as WebView).url)
        // Three link taps give only two device reports: one per link, on its first click, while
        // the second tap on the user agreement sends none.
        assertEquals(2, backend.log().count { it.startsWith("device report") })
    }

    @Test
    fun httpHelperGivesTheErrorCodeAndMessageOfAFailedCall() {
        // A path the app itself never calls, answered with error code 7.
        backend.handle("test/refused") { mapOf("errorCode" to 7, "errorMessage" to "已拒绝") }
        // With synch = true, post returns the response directly.
        val refused = Kue.kue.http.post { url = "test/refused"; synch = true }!!
        assertEquals(7 to "已拒绝", getErrorCode(refused) to getErrorMessage(refused))
        // Points the app at loopback port 1, where the test expects every call to fail. The
        // finally block restores the backend's address.
        System.setProperty("server.url", "http://127.0.0.1:1/")
        try {
            var failed: HttpResponse? = null
            var error: Throwable? = null
            // The asynchronous call hands its response to then; the synchronous one returns null
            // and passes the Throwable to catch.
            Kue.kue.http.post { url = "common/user"; then { failed = it } }
            assertNull(Kue.kue.http.post { url = "common/user"; synch = true; `catch` { error = it } })
            // Advances the main looper 50 ms at a time until the then callback has run.
            while (failed == null) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // A failed call yields code -1 and the network-error message.
            assertEquals(-1 to "网络错误", getErrorCode(failed!!) to getErrorMessage(failed!!))
            assertNotNull(error)
        } finally {
            System.setProperty("server.url", backend.url())
        }
    }

    @Test
    fun routerPushesPagesWithArgumentsAndGoesBackReplacesAndForwards() {
        route("/t/a", "/t/b", "/t/c")
        // A bare BaseActivity gives KueRouter a fragment manager to work on.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Router changes are posted to the main looper, so each check idles it first.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        KueRouter.replace("/t/a")
        KueRouter.push("/t/b", mapOf("k" to 1))
        KueRouter.push("/t/c")
        idle()
        assertEquals("/t/c", KueRouter.currentLocation)
        // Arguments given to push arrive in the fragment's bundle under the same key.
        assertEquals(1, activity.supportFragmentManager.findFragmentByTag("/t/b")!!.requireArguments().getInt("k"))
        KueRouter.back()
        idle()
        assertEquals("/t/b", KueRouter.currentLocation)
        // replace puts c where b was on top, leaving a and c with one back-stack entry.
        KueRouter.replace("/t/c")
        idle()
        assertEquals("/t/c" to 1, KueRouter.currentLocation to activity.supportFragmentManager.backStackEntryCount)
        // forward leaves /t/a as the only page, with no back-stack entries.
        KueRouter.forward("/t/a")
        idle()
        assertEquals("/t/a" to 0, KueRouter.currentLocation to activity.supportFragmentManager.backStackEntryCount)
        // back with nothing left behind finishes the activity, which is checked without idling.
        KueRouter.back()
        assertTrue(activity.isFinishing)
    }

    /** The old database is on the phone before the app starts (the app's first requests open the database). */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun aVersion1UserDatabaseMigratesToTheUserEntity() {
        // The database file goes into the app's data directory before the application exists,
        // which LazyApplication allows.
        val file = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ys.peaswalk-dataDir")
            .resolve("databases/user").toFile().apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL(
                "CREATE TABLE user_info(token TEXT NOT NULL, user_name TEXT NOT NULL, head_img TEXT NOT NULL, id INTEGER NOT NULL," +
                    " need_bind_phone INTEGER NOT NULL, member INTEGER NOT NULL, online INTEGER NOT NULL, errorCode INTEGER, errorMessage TEXT)"
            )
            // One version-1 row: token t1, id 5 and member 0.
            it.execSQL("INSERT INTO user_info VALUES('t1', 'u', '', 5, 0, 0, 0, 0, '')")
            it.version = 1
        }
        // The application is created only now, with the version-1 file already in place.
        RuntimeEnvironment.getApplication()
        // A new helper opens the file, which runs the migration from version 1.
        freshDatabase()
        val user = UserDatabaseHelper.getInstance().userDatabase.userInfoDao().getOnlineUser()!!
        // After migration, id 5 stays, member reads 1 although the old row held 0, and deleted is
        // 0.
        assertEquals(listOf(5, 1, 0), listOf(user.id, user.member, user.deleted))
        assertEquals("t1", TokenHelper.getToken(BaseApplication.app))
    }
}
