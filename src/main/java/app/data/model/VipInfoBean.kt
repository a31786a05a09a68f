/*
 * Holds a VIP response and adds camelCase read-only aliases over the snake_case constructor
 * fields.
 */
package app.data.model

data class VipInfoBean(
    val status: Int,
    val msg: String,
    val sign: String,
    val real_price: String,
    val vip_expiration_time: String
) {
    val statusCode: Int get() = status
    val realPrice: String get() = real_price
    val expireTime: String get() = vip_expiration_time
}
