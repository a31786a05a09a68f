/*
 * VIP status record exposing snake_case fields through camelCase getters.
 */
package app.data.model

class VipInfo(val is_vip:Int,val vip_expiration_time:String) {
    val isVip: Int get() = is_vip
    val vipExpirationTime: String get() = vip_expiration_time
}
