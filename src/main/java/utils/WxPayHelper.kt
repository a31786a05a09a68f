package utils

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.common.BaseApplication

/** The app's one WeChat API: PayManager sends pay requests through it, WXPayEntryActivity takes WeChat's answers. */
object WxPayHelper {
    /**
     * Created on first use, then the same instance is handed to every caller.
     */
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(BaseApplication.app, "", false) }

    @JvmStatic
    fun getWxApi(): IWXAPI = api
}
