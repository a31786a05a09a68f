/*
 * Receives WeChat callbacks: handleIntent, on create or on a new intent, calls onResp, which hands
 * a pay result to PayManager and then closes the activity.
 */
package com.ys.peaswalk.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.pay.PayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import utils.WxPayHelper

/** WeChat starts this activity with the pay result; it hands the result to PayManager and closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent isn't a WeChat callback, onResp will never run, so the activity closes
        // at once.
        if (!WxPayHelper.getWxApi().handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent)
        WxPayHelper.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayManager.notifyWxResult(resp.errCode, resp.errCode.toString(), resp.errStr ?: "")
        }
        finish()
    }
}
