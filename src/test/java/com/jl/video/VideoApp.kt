package com.jl.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryStore
import app.sdk.DramaRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zm.common.router.KueRouter
import com.ys.peaswalk.StartTest
import com.zm.common.Kue
import configs.Constants
import configs.http
import host.Phone
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import host.WithBackend.Companion.backend

/** The app as the video tests start it: the backend replacement, the home tab, and a clean process after each test. */
object VideoApp {
    /** Starts the app, agrees (the first time), and waits for the home tabs from the drama SDK; the VIP page a non-VIP gets first is closed. */
    fun home(): Phone {
        // Each call launches a new app; resetApp and fresh do not end the earlier one.
        val phone = Phone().launch()
        // A later start of the same test's app was agreed to already.
        if (phone.find("btn_agree") != null) phone.tap("同意")
        // Up to 150 polls 0.1 s apart, about 15 s of app time, before giving up.
        repeat(150) {
            // The VIP page can open at any poll, so it is closed on every round.
            if (KueRouter.currentLocation == "/qmdr_mine/vip") phone.back()
            // More than one tab means the SDK's tabs have arrived, and the grid must exist too.
            if (tabs(phone).size > 1 && phone.find("rv_home") != null) {
                phone.wait(0.5)
                // The VIP page can still open during the half-second settle.
                if (KueRouter.currentLocation == "/qmdr_mine/vip") phone.back()
                return phone
            }
            phone.wait(0.1)
        }
        throw AssertionError("no home tabs")
    }

    /** The signed-in user buys a season of VIP, as the VIP page would, and the order is paid. */
    fun payVip() {
        // Goods 2 with no sign id; synch makes sure lastOrderNo is this order.
        Kue.kue.http.post { url = "common/order/pay"; data = mapOf("pay_way" to 3, "goods_id" to 2); synch = true }
        backend.markPaid(backend.lastOrderNo())
    }

    /**
     * Empty when the tab layout is not shown.
     */
    fun tabs(phone: Phone) = (phone.find("tab_layout") as TabLayout?)?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } } ?: emptyList()

    fun views(phone: Phone): List<View> = phone.windows().flatMap { all(it) }

    /**
     * Depth-first, with each view before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Null for views without an id, or whose id has no resource name.
     */
    private fun name(v: View) = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** The first view with this id name, shown or not. */
    fun view(phone: Phone, id: String) = views(phone).first { name(it) == id }

    /** Taps the tab with this title and lets the pager's page slide in (Robolectric draws nothing by itself). */
    fun tab(phone: Phone, title: String): Phone {
        phone.tap(title).wait(0.5)
        // Drawing the decor view into a 1×1 bitmap runs a draw pass, which moves the pager.
        phone.top.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        return phone.settle()
    }

    /** The texts of the views with this id name that are on screen. */
    fun texts(phone: Phone, id: String) = views(phone).filter { name(it) == id && it.isShown && it.getGlobalVisibleRect(Rect()) }.map { (it as TextView).text.toString() }

    /** The items of the list with this id name that is on screen. */
    fun items(phone: Phone, id: String): List<Any?> =
        (views(phone).first { name(it) == id && it.isShown && it.getGlobalVisibleRect(Rect()) } as RecyclerView).let { (it.adapter as BaseQuickAdapter<*, *>).data }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Before a test: the process-wide stores start again on this test's app (a new user database and history). */
    fun fresh() {
        StartTest().freshDatabase()
        // With instance null, getInstance builds a new store on this test's app.
        ReflectionHelpers.setStaticField(HistoryStore::class.java, "instance", null)
        // Drama paging starts again at 1.
        ReflectionHelpers.setStaticField(DramaRepository::class.java, "pageCounter", 1)
        // isVip is static, so a VIP from an earlier test would otherwise carry over.
        Constants.isVip = false
    }

    /** After a test: the backend's series counts are the defaults again. */
    fun reset() = backend.setSeriesConfig(5, 2)
}
