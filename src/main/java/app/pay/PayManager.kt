/*
 * Starts Alipay and WeChat payments and reports their outcome through PayCallback. An Alipay order
 * runs on a new thread that blocks in the SDK, and the callback is called from that thread. A
 * WeChat order is parsed from JSON into a PayReq and sent. Its result arrives later through
 * notifyWxResult, which forwards it to the callback saved by the latest payByWeChat call.
 */
package app.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.pay.callback.PayCallback
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.common.BaseApplication
import org.json.JSONObject
import utils.WxPayHelper

object PayManager {
    /** Callers reach the object as PayManager.instance. */
    val instance: PayManager get() = this

    private class AlipayTask(
        private val activity: FragmentActivity,
        private val orderInfo: String,
        private val callback: PayCallback
    ) : Runnable {
        /**
         * Status "9000" maps to code 0. Any other status maps to code 1 with the SDK's result and
         * memo, each blank when absent. A null result maps to code 1 with an empty status.
         */
        override fun run() {
            val result = PayTask(activity).payV2(orderInfo, true)
            result?.let {
                Log.e("------------>", "---------->result=$it")
                val resultStatus = it["resultStatus"]!!
                if (TextUtils.equals(resultStatus, "9000")) {
                    callback.onResult(0, resultStatus)
                } else {
                    callback.onResult(
                        1,
                        resultStatus,
                        it["result"] ?: "",
                        it["memo"] ?: ""
                    )
                }
            } ?: let {
                callback.onResult(1, "")
            }
        }
    }

    /**
     * 判断支付宝是否安装
     */
    fun isAlipayInstalled(context: Context) = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("alipays://platformapi/startApp")
    ).resolveActivity(context.packageManager) != null

    /**
     * 判断微信是否安装
     */
    fun isWxInstalled(): Boolean {
        // An empty app id is passed here, and only the installed check is read from this instance.
        val iwxapi = WXAPIFactory.createWXAPI(BaseApplication.app, "", false)
        return iwxapi.isWXAppInstalled
    }

    /**
     * 支付宝支付
     * @param orderInfo 调起支付的参数
     */
    fun payByAlipay(orderInfo: String, activity: FragmentActivity, callback: PayCallback) {
        val payRunnable = AlipayTask(activity, orderInfo, callback)
        // 在子线程中调起支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Holds one callback at a time, so a second WeChat payment replaces the first one's callback.
     * Calling notifyWxResult before any payByWeChat call throws, because this field is still
     * uninitialized.
     */
    lateinit var wxCallback: PayCallback

    /**
     * 微信支付
     * @param data orderInfo
     */
    fun payByWeChat(data: String, callback: PayCallback) {
        wxCallback = callback
        // If a key is missing, getString throws before sendReq runs, and by then the callback has
        // already been replaced.
        JSONObject(data).apply {
            PayReq().apply {
                appId = getString("app_id")
                partnerId = getString("partner_id")
                prepayId = getString("prepay_id")
                nonceStr = getString("nonce_str")
                timeStamp = getString("timestamp")
                sign = getString("sign")
                packageValue = getString("package")
                extData = "qiha"
                WxPayHelper.getWxApi().sendReq(this)
            }
        }
    }

    /**
     * 微信回调通知
     */
    fun notifyWxResult(errCode: Int, code: String, message: String) =
        wxCallback.onResult(errCode, code, message)
}
