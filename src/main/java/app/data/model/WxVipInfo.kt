package app.data.model

/** The WeChat order answer (common/order/submit): WXVipInfoBean under the name its callers use. */
typealias WxVipInfo = WXVipInfoBean
