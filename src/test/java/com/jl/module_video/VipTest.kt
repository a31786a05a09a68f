/*
 * Exercises the VIP page, paying, the order and renewal lists, cancelling a renewal and asking for
 * a refund, using MineHost's start, signIn, open, paidOrder and shared backend. The page's
 * internal choice is read through the vip extension, which returns the VipFragment that the top
 * activity holds under its route tag. Some tests change the backend's behaviour, either by
 * swapping the order/pay handler and PayTask's answer or by starting a separate Backend and
 * pointing the server.url property at it. They undo the change in a finally block, so later tests
 * see the shared backend again.
 */
package com.jl.module_video

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jl.video.VideoApp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alipay.sdk.app.PayTask
import com.zm.common.router.KueRouter
import configs.Constants
import configs.H5
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend

/** Issue 8: the VIP page, payment, orders, cancelling a subscription and refunds. */
@RunWith(RobolectricTestRunner::class)
class VipTest : MineHost() {

    /**
     * Throws when no fragment has the VIP route's tag, so it is only called while the VIP page is
     * open.
     */
    private fun Phone.vip() = (top as FragmentActivity).supportFragmentManager.findFragmentByTag("/qmdr_mine/vip") as VipFragment

    @Test
    fun vipPageShowsThePackagesSelectsOneAndAsksForTheAgreement() {
        val phone = start("/qmdr_mine/vip").wait(0.5)
        // With the shared backend's packages, the first slot shows a monthly price with its unit,
        // and the other two show a price plus a struck-through list price.
        assertEquals(listOf("连续包月", "19.90", "元/月", "季度会员", "49", "¥99", "年度会员", "128", "¥299"),
            listOf("name1", "money1", "unit1", "name2", "money2", "price2", "name3", "money3", "price3").map { phone.text(it) })
        assertTrue((phone.find("price2") as TextView).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("首月特惠" to "同意协议并开通连续包月", phone.text("label") to phone.text("btn_pay_vip"))
        // A fresh page starts on pay type 0 and the first package; choosing the third slot moves
        // the index to 2 and changes the button text.
        assertEquals(0 to 0, phone.vip().payType to phone.vip().selectedIndex)
        phone.tap("type3")
        assertEquals(2 to "立即开通", phone.vip().selectedIndex to phone.text("btn_pay_vip"))
        phone.tap("《会员协议》")
        assertEquals(H5.VALUE_ADDED, (phone.find("contentView") as WebView).url)
        // Paying is refused until the agreement box is ticked; a user who has ticked it but is
        // signed out is sent to phone login.
        phone.back().tap("btn_pay_vip")
        assertEquals("请阅读并勾选同意此协议", toast())
        phone.tap("checkbox").tap("btn_pay_vip")
        assertEquals("/qmdr_mine/phonelogin", KueRouter.currentLocation)
    }

    @Test
    fun anUnpaidAlipayOrderFailsAndWechatNeedsTheApp() {
        val phone = start().signIn("13900000001")
        // Without a paid answer from PayTask, the backend keeps the order unpaid and logs the pay
        // result 4000, and the app shows a failure toast.
        open(phone, "/qmdr_mine/vip").tap("checkbox").tap("btn_pay_vip").wait(1.0)
        assertEquals("支付失败", toast())
        assertTrue(backend.log().any { it.startsWith("order ") && it.endsWith("unpaid") })
        assertTrue(backend.log().any { it.startsWith("pay result for order") && "4000" in it })
        // With WeChat chosen and no WeChat app installed, paying stops at a toast.
        phone.tap("微信支付").tap("btn_pay_vip")
        assertEquals("未安装微信~", toast())
    }

    @Test
    fun aPaidOrderShowsTheSuccessDialogAndMineSeesVip() {
        val phone = start().tap("我的").wait(0.5).tap("登录/注册").signIn("13900000002").tap("低价开通").wait(0.5)
        // The order is paid at the backend before the app hears Alipay's answer, so the app's VIP check after it sees VIP.
        val pay = backend.handler("common/order/pay")
        // Wraps the original handler so the order is marked paid as soon as the pay request has
        // been answered.
        backend.handle("common/order/pay") { q -> pay.handle(q).also { backend.markPaid(backend.lastOrderNo()) } }
        // PayTask reports success only for this payment; the finally block turns this off and
        // restores the handler even if the taps fail.
        PayTask.answerPaidForTests(true)
        try {
            phone.tap("checkbox").tap("btn_pay_vip").wait(1.0)
        } finally {
            PayTask.answerPaidForTests(false)
            backend.handle("common/order/pay", pay)
        }
        // The success dialog shows the amount and an expiry date. Leaving it through 去看剧 lands on
        // the Mine tab, which now shows the VIP state, the repurchase text and the order button.
        assertEquals("19.90", phone.text("money_txt"))
        assertTrue(phone.text("tv_validate_desc").startsWith("VIP会员有效期至："))
        phone.tap("去看剧")
        assertTrue(Constants.isVip)
        assertEquals("继续购买" to View.VISIBLE, phone.text("content") to phone.find("btn_order_manage")!!.visibility)
        assertEquals("有效期至 ${Constants.vipTime}", phone.text("tv_validate_desc"))
    }

    @Test
    fun ordersListPaidOrdersAndSignsWithTheirEmptyStateAndCopyTheEmail() {
        val phone = start().signIn("13900000004")
        open(phone, "/qmdr_mine/order_manager")
        assertEquals("暂无订单记录", phone.text("tv_empty_record"))
        phone.back()
        val order = paidOrder()
        open(phone, "/qmdr_mine/order_manager").wait(0.5)
        // One paid order gives one row holding the package name, the pay method and the order
        // number that paidOrder returned.
        assertEquals(listOf("连续包月", "支付宝", order), listOf("name", "pay_method", "pay_order").map { phone.text(it) })
        phone.tap("复制邮箱")
        assertEquals("复制邮箱成功" to "support@mail.example", toast() to clip())
        phone.tap("续费管理").wait(0.5)
        assertEquals("19.90", phone.text("pay_money"))
    }

    @Test
    fun orderListsKeepTheirRowsOnAnEmptyNextPageAndClosingTheCancelDialogShowsTheFirstPageAgain() {
        val phone = start().signIn("13900000007")
        repeat(100) { paidOrder() }
        open(phone, "/qmdr_mine/order_manager").wait(0.5)
        // Both tabs hold views with the same ids, so only the one that is shown and actually
        // visible is taken.
        fun onScreen(id: Int) = VideoApp.views(phone).first { it.id == id && it.isShown && it.getGlobalVisibleRect(Rect()) }
        fun rows() = ((onScreen(R.id.rv_open_record) as RecyclerView).adapter as BaseQuickAdapter<*, *>).data
        // In each tab, 100 rows fill the first page, and loading the next, empty page keeps those
        // rows.
        for (tab in listOf("开通管理", "续费管理")) {
            VideoApp.tab(phone, tab)
            assertEquals(100, rows().size)
            assertTrue((onScreen(R.id.refresh_view) as SmartRefreshLayout).autoLoadMore())
            phone.wait(1.0)
            assertEquals(100, rows().size)
        }
        paidOrder()
        val refresh = onScreen(R.id.refresh_view) as SmartRefreshLayout
        // One more order, followed by a refresh and a load, brings the renewal tab to 101 rows.
        assertTrue(refresh.autoRefresh())
        phone.wait(1.0)
        assertTrue(refresh.autoLoadMore())
        phone.wait(1.0)
        assertEquals(101, rows().size)
        // Closing the cancel dialog without confirming reloads the first page, so 100 rows remain
        // and none is repeated.
        phone.tap("取消订阅").tap("btn_close").wait(1.0)
        assertEquals(100, rows().distinct().size)
    }

    @Test
    fun cancellingASubscriptionPostsAndReloadsTheList() {
        val phone = start().signIn("13900000005")
        paidOrder()
        // Confirming the cancel posts it, the backend marks the payment sign cancelled, and the
        // reloaded renewal list is empty.
        open(phone, "/qmdr_mine/order_manager").tap("续费管理").wait(0.5).tap("取消订阅").tap("确认取消").wait(1.0)
        assertEquals("取消订阅成功", toast())
        assertTrue(backend.log().any { it.startsWith("payment sign") && it.contains("cancelled") })
        assertEquals("暂无续费记录", phone.text("tv_empty_record"))
    }

    @Test
    fun aRefundChecksTheFormPostsAndGoesBack() {
        val phone = start().signIn("13900000006")
        val order = paidOrder()
        open(phone, "/qmdr_mine/order_manager").wait(0.5).tap("申请退款")
        assertEquals(order to "19.90", phone.text("order_txt") to phone.text("money_txt"))
        // The refund form checks for a name and then for a valid phone number; rd2 picks the
        // reason that the backend log line ends with.
        phone.tap("submit")
        assertEquals("请输入您的称呼", toast())
        phone.type("name", "张三").type("phone", "1380000").tap("submit")
        assertEquals("请检查您的手机号是否填写正确", toast())
        phone.type("phone", "13900000003").tap("rd2").tap("submit").wait(0.5).tap("我知道了")
        assertTrue(backend.log().any { it.startsWith("refund asked for order $order") && it.endsWith("剧集内容不满意") })
        assertEquals("/qmdr_mine/order_manager", KueRouter.currentLocation)
        // After the refund is submitted and acknowledged, a second tap on 申请退款 leaves the router
        // on the order list.
        phone.wait(0.5).tap("申请退款")
        assertEquals("/qmdr_mine/order_manager", KueRouter.currentLocation)
    }

    @Test
    fun pricesDropOnlyZeroCents() {
        val vip = VipFragment()
        // formatPrice drops only a trailing .00: 49.00 becomes 49, while 19.90 and 0.5 come back
        // unchanged.
        assertEquals(listOf("49", "19.90", "0.5"), listOf("49.00", "19.90", "0.5").map { vip.formatPrice(it) })
    }

    @Test
    fun noPackagesAnEmptyListOrOneRenewalPackagePaidByWechatLeaveThePageWorking() {
        val own = Backend.start()
        var combos: List<Map<String, Any>>? = null
        // While combos is null, this handler answers with error code 1 and no packages. Once
        // combos is set, it answers success with that list, so each reopened page sees the current
        // value.
        own.handle("common/order/vip_packages") {
            mapOf("errorCode" to if (combos == null) 1 else 0, "errorMessage" to if (combos == null) "暂无套餐" else "",
                "data" to mapOf("combos" to (combos ?: emptyList())))
        }
        System.setProperty("server.url", own.url())
        try {
            val phone = start("/qmdr_mine/vip").wait(0.5)
            // Even with no packages, paying first asks for the agreement.
            phone.tap("btn_pay_vip")
            assertEquals("请阅读并勾选同意此协议", toast())
            combos = emptyList()
            open(phone.back(), "/qmdr_mine/vip").wait(0.5)
            // An empty list leaves the first package slot absent.
            assertEquals(null, phone.find("type1"))
            combos = listOf(mapOf("id" to 1, "name" to "连续包月", "price" to "¥30", "unit" to "元/月", "real_price" to "19.90",
                "label1" to "首月特惠", "label2" to "开通", "label3" to "", "sign_goods_id" to 101, "default_pay_way" to 1, "is_related_install" to 0))
            open(phone.back(), "/qmdr_mine/vip").wait(0.5)
            // A single package whose default_pay_way is 1 starts on pay type 1, and tapping the
            // two pay backgrounds, WeChat last, leaves it there.
            assertEquals(1 to 0, phone.vip().payType to phone.vip().selectedIndex)
            phone.tap("alipay_bg").tap("wechat_bg")
            assertEquals(1 to 0, phone.vip().payType to phone.vip().selectedIndex)
        } finally {
            System.setProperty("server.url", backend.url())
            own.stop()
        }
    }

    @Test
    fun twoPackagesFillTwoSlotsAndThePayMethodFollowsTheirDefault() {
        val own = Backend.start()
        own.handle("common/order/vip_packages") {
            val combos = listOf("首月特惠", "").mapIndexed { i, label1 ->
                mapOf("id" to i + 1, "name" to "套餐$i", "price" to "¥9", "unit" to "元", "real_price" to "1.00", "label1" to label1,
                    "label2" to "开通", "label3" to "", "sign_goods_id" to 0, "default_pay_way" to 1, "is_related_install" to 0)
            }
            mapOf("errorCode" to 0, "errorMessage" to "", "data" to mapOf("combos" to combos))
        }
        System.setProperty("server.url", own.url())
        try {
            val phone = start("/qmdr_mine/vip").wait(0.5)
            // Two packages fill name1 and name2; with default_pay_way 1 the WeChat button is
            // checked, and the selected index is expected to be 1.
            assertEquals(1 to 1, phone.vip().payType to phone.vip().selectedIndex)
            assertTrue((phone.find("wechat") as CompoundButton).isChecked)
            assertEquals(listOf("套餐0", "套餐1"), listOf("name1", "name2").map { phone.text(it) })
        } finally {
            System.setProperty("server.url", backend.url())
            own.stop()
        }
    }
}
