package app.data.model

/** The VIP packages answer (common/order/vip_packages): the payload's VipTypeBean under the name its callers use. */
typealias VipType = VipTypeBean
