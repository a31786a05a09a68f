package com.jl.module_video

import android.content.ClipboardManager
import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import com.jl.video.repository.UserDatabaseHelper
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import configs.Constants
import configs.TokenHelper
import configs.http
import host.Phone
import host.WithBackend
import com.ys.peaswalk.StartTest
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The Mine tests' phone: the backend replacement for the class, a new app for each test, sign-in and paid orders. */
abstract class MineHost : WithBackend() {
    /**
     * Kept so resetApp can reach the activities this test started; null when a test never calls
     * start.
     */
    private var phone: Phone? = null

    /**
     * Runs after each test, before the next test builds a new app in the same process.
     */
    @After
    fun resetApp() {
        // The test's activities end with it, so their pages no longer hear the app's shared signals.
        phone?.let { ReflectionHelpers.getField<List<ActivityController<*>>>(it, "activities") }?.asReversed()
            ?.forEachIndexed { i, activity -> if (i == 0) activity.pause().stop(); activity.destroy() }
        // INSTANCE is null when nothing opened the database; closing it lets the next test's
        // freshDatabase open its own.
        ReflectionHelpers.getStaticField<UserDatabaseHelper?>(UserDatabaseHelper::class.java, "INSTANCE")?.userDatabase?.close()
        // isVip is a static flag that outlives the app, so a paid order in one test would
        // otherwise make the next test's user VIP.
        Constants.isVip = false
    }

    /** This app's user database: a late task of an earlier app may have opened that app's. */
    @Before
    fun freshDatabase() = StartTest().freshDatabase()

    /** Starts the app as a tourist on the main screen; with [path], opens that page as the Mine tab does. */
    fun start(path: String? = null): Phone {
        // Stored in the field so resetApp can end this phone's activities.
        val phone = Phone().launch().tap("同意").wait(1.0).also { phone = it }
        // The main screen opens the VIP page for a non-VIP; the user closes it.
        phone.until { TokenHelper.getToken(BaseApplication.app).isNotEmpty() && KueRouter.currentLocation == "/qmdr_mine/vip" }.back()
        return if (path == null) phone else open(phone, path)
    }

    fun open(phone: Phone, path: String): Phone {
        KueRouter.push(path)
        // The half-second wait lets the pushed page attach its views before the caller looks for
        // them.
        return phone.wait(0.5)
    }

    /** Signs in on the phone-login page with the code the backend sent. */
    fun Phone.signIn(number: String): Phone {
        // Opens the page only when needed, so a login page already on screen keeps what was typed
        // into it.
        if (KueRouter.currentLocation != "/qmdr_mine/phonelogin") open(this, "/qmdr_mine/phonelogin")
        // Counts the codes already sent to this number, so a code from an earlier sign-in is not
        // taken as the new one.
        val before = codes(number).size
        type("et_input_phone", number).tap("button_send_code").until { codes(number).size > before }
        // Ticks the agreement only when it is unticked, because a tap on a ticked box clears it.
        if (!(find("checkbox") as CheckBox).isChecked) tap("checkbox")
        return logIn(codes(number).last())
    }

    /**
     * The wait ends either when the page is left or when tv_tips appears, so a refused sign-in
     * also returns.
     */
    fun Phone.logIn(code: String) = type("et_input_safe", code).tap("button_login")
        .until { KueRouter.currentLocation != "/qmdr_mine/phonelogin" || find("tv_tips") != null }

    /**
     * The code is the second space-separated word of each matching log line; a line "code 123456
     * sent to 13800000001" gives "123456".
     */
    fun codes(number: String) = backend.log().filter { it.endsWith("sent to $number") }.map { it.split(" ")[1] }

    /** The signed-in user buys package 1 (with its renewal sign) and a test marks the order paid. */
    fun paidOrder(): String {
        // synch makes the post finish before lastOrderNo is read, so the number belongs to this
        // order.
        Kue.kue.http.post { url = "common/order/pay"; synch = true; data = mapOf("pay_way" to 3, "goods_id" to 1, "sign_goods_id" to 101) }
        return backend.lastOrderNo().also { backend.markPaid(it) }
    }

    /**
     * Waits until the view exists, so a page that is still loading does not fail the cast on null.
     */
    fun Phone.text(id: String) = (until { find(id) != null }.find(id) as TextView).text.toString()

    /**
     * Null when no toast has been shown yet.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Throws when nothing has been copied, because primaryClip is asserted non-null.
     */
    fun clip() = (BaseApplication.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
}
