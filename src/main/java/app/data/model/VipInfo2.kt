package app.data.model

/** The Alipay order answer (common/order/pay): VipInfoBean under the name its callers use. */
typealias VipInfo2 = VipInfoBean
