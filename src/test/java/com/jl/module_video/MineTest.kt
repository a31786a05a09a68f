/*
 * Drives the Mine tab and account screens through a Robolectric Phone, using helpers inherited
 * from MineHost such as start, signIn, open, paidOrder, toast, clip and the shared backend. Each
 * test taps labels or view ids and waits for the asynchronous calls. It then asserts on view
 * texts, the router's location, the latest toast, the clipboard and the backend's log. Lists are
 * filled beforehand through paidOrder, VideoApp.payVip or synchronous posts.
 */
package com.jl.module_video

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.jl.module_video.mine.ContactDialog
import com.jl.video.VideoApp
import com.jl.video.repository.UserDatabaseHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import configs.Constants
import configs.H5
import configs.http
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7: the Mine tab and the account. */
@RunWith(RobolectricTestRunner::class)
class MineTest : MineHost() {

    @Test
    fun mineTabShowsTheUserAndOpensEachPage() {
        // A non-VIP user's Mine tab asks once for the renewal signs, and says "当前没有订阅" once.
        val phone = start().tap("我的").wait(1.0).tap("我知道了").wait(1.0)
        // The renewal dialog is gone once dismissed, and the loop below checks that it does not
        // come back after leaving each page.
        assertNull(phone.find("btn_i_know"))
        assertEquals("登录/注册" to "低价开通", phone.text("tv_username") to phone.text("content"))
        for ((button, page) in listOf("消息" to "message", "设置" to "setting", "低价开通" to "vip", "申请退款" to "order_manager")) {
            phone.tap(button).wait(0.3)
            assertEquals("/qmdr_mine/$page", KueRouter.currentLocation)
            assertNull(phone.back().wait(1.0).find("btn_i_know"))
        }
        phone.tap("联系客服").tap("复制号码")
        assertEquals("复制成功" to "021-55550100", toast() to clip())
        // Signing in from the Mine tab replaces the sign-in prompt with the masked number, which
        // keeps the first three and last four digits, so 13800000001 becomes 138****0001.
        phone.back().tap("登录/注册").signIn("13800000001")
        assertEquals("138****0001", phone.text("tv_username"))
    }

    @Test
    fun phoneLoginChecksTheFormCountsDownAndSignsIn() {
        // The form is checked in a fixed order: first the agreement box, even with a valid number,
        // then the number's length, and only then the code.
        val phone = start("/qmdr_mine/phonelogin").type("et_input_phone", "13800000002").tap("button_login")
        assertEquals("请阅读并同意协议", toast())
        phone.tap("checkbox").type("et_input_phone", "1380000").tap("button_login")
        assertEquals("请输入正确的手机号", toast())
        phone.type("et_input_phone", "13800000002").tap("button_login")
        assertEquals("请输入正确的验证码", toast())
        // until polls until the backend has issued a code for this number; by then the button
        // shows its countdown and no longer takes taps.
        phone.tap("button_send_code").until { codes("13800000002").isNotEmpty() }
        assertTrue(phone.text("button_send_code").startsWith("重发("))
        assertFalse(phone.find("button_send_code")!!.isClickable)
        // A made-up six-digit code passes the form check, but the login fails and shows the
        // code-error toast.
        phone.type("et_input_safe", "000000").tap("button_login").wait(1.0)
        assertEquals("登录失败，验证码错误或已失效", toast())
        phone.logIn(codes("13800000002").last())
        assertEquals("登录成功", toast())
        val user = UserDatabaseHelper.getInstance().userDatabase.userInfoDao().getOnlineUser()!!
        assertEquals(1 to "13800000002", user.member to user.bingPhone)
    }

    @Test
    fun settingsShowTheAccountLinksAndVersionAndLogOut() {
        val phone = start().signIn("13800000003")
        open(phone, "/qmdr_mine/setting")
        assertEquals("138****0003" to Constants.VERSION, phone.text("account") to phone.text("tv_app_version"))
        for ((link, url) in listOf("用户协议" to H5.USER_AGREEMENT, "隐私政策" to H5.PRIVACE_POLICY)) {
            phone.tap(link)
            assertEquals(link to url, phone.text("name_toolbar") to (phone.find("contentView") as WebView).url)
            phone.back()
        }
        // Twenty taps on the version show nothing; the twenty-first copies the qid, udi and uid
        // lines to the clipboard.
        repeat(20) { phone.tap("tv_app_version") }
        assertFalse(toast().orEmpty().startsWith("qid:"))
        phone.tap("tv_app_version")
        assertTrue(clip().startsWith("qid:${Constants.QID}\nudi:${Constants.UDI}\nuid:${Constants.UID}\n"))
        phone.tap("退出登录").wait(1.0)
        assertEquals("退出成功" to "请登录", toast() to phone.text("account"))
        assertEquals(View.GONE, phone.top.findViewById<View>(R.id.btn_logout).visibility)
    }

    @Test
    fun logOffDeletesTheAccountSoItsPhoneIsRefused() {
        val phone = start().signIn("13800000004")
        open(phone, "/qmdr_mine/setting").tap("注销账号")
        assertEquals("/qmdr_mine/logoff", KueRouter.currentLocation)
        phone.tap("返回").tap("注销账号").tap("确认注销").wait(0.5)
        assertTrue(backend.log().any { it.matches(Regex("user \\d+ deleted")) })
        assertEquals("请登录", phone.text("account"))
        // The deleted account's number can no longer sign in, and the tips line says the account
        // was cancelled.
        phone.signIn("13800000004")
        assertTrue(phone.text("tv_tips").startsWith("该账号已注销"))
    }

    @Test
    fun messagesListThePagesWithTheirEmptyStateAndOpenTheirLinks() {
        val phone = start().signIn("13800000006")
        open(phone, "/qmdr_mine/message")
        assertEquals("暂无消息", phone.text("tv_empty_record"))
        phone.back()
        paidOrder()
        // A paid renewal order gives a message that links the auto-renewal agreement, while a
        // season bought through payVip links the member service agreement instead.
        open(phone, "/qmdr_mine/message").tap("《自动续费协议》")
        assertEquals(H5.AUTO_RENEWAL, (phone.find("contentView") as WebView).url)
        // Each link opens its own page.
        phone.back().back()
        VideoApp.payVip()
        open(phone, "/qmdr_mine/message").tap("《会员服务协议》")
        assertEquals(H5.VALUE_ADDED, (phone.find("contentView") as WebView).url)
    }

    @Test
    fun loadMoreAsksForTheNextPageOnlyAfterAFullPageAndAnEmptyOneKeepsTheList() {
        val phone = start().signIn("13800000007")
        // Posts n feedback entries synchronously, so each one is stored before the list is opened;
        // each entry's content is its index.
        val feedback = { n: Int -> repeat(n) { i -> Kue.kue.http.post { url = "video/feedback/add"; synch = true; data = mapOf("category" to "其他", "content" to "$i", "mobile" to "") } } }
        feedback(100)
        open(phone, "/qmdr_mine/message")
        val list = phone.find("rv_open_record") as RecyclerView
        val refresh = phone.find("refresh_view") as SmartRefreshLayout
        assertEquals(100, list.adapter!!.itemCount)
        // 100 rows make a full page, so a load starts. The next page is empty, so the list keeps
        // its 100 rows and stays shown, and a second autoLoadMore is refused.
        assertTrue(refresh.autoLoadMore())
        phone.wait(1.0)
        assertEquals(100 to View.VISIBLE, list.adapter!!.itemCount to refresh.visibility)
        assertFalse(refresh.autoLoadMore())
        feedback(1)
        // A refresh clears that state, so the next load appends the 101st row; a later refresh
        // shows only the first page of 100 again.
        assertTrue(refresh.autoRefresh())
        phone.wait(1.0)
        assertTrue(refresh.autoLoadMore())
        phone.wait(1.0)
        assertEquals(101, list.adapter!!.itemCount)
        assertFalse(refresh.autoLoadMore())
        assertTrue(refresh.autoRefresh())
        phone.wait(1.0)
        assertEquals(100, list.adapter!!.itemCount)
    }

    @Test
    fun feedbackChecksTheFormPostsAndThanksAndTheDialogsCopy() {
        val phone = start("/qmdr_mine/setting").tap("联系我们").tap("复制")
        assertEquals("复制QQ号成功" to "10000000@qq.example", toast() to clip())
        phone.tap("submit")
        assertEquals("内容不能为空", toast())
        // The feedback form checks for non-empty content first and then for a valid phone number;
        // five digits are refused.
        phone.type("content", "剧集加载慢").type("phone", "12345").tap("submit")
        assertEquals("请检查您的手机号是否填写正确", toast())
        phone.type("phone", "13800000005").tap("submit").wait(0.5)
        // With no category chosen, the post goes out under 功能建议, and after the thanks the app is
        // back on settings.
        assertTrue("feedback [功能建议] from 13800000005: 剧集加载慢" in backend.log())
        assertTrue(toast()!!.startsWith("感谢您的反馈"))
        assertEquals("/qmdr_mine/setting", KueRouter.currentLocation)
        // A ContactDialog shown directly on the top activity copies a different number from the
        // one copied on the Mine tab.
        ContactDialog(phone.top).show()
        phone.tap("复制号码")
        assertEquals("复制成功" to "000-00000000", toast() to clip())
    }
}
