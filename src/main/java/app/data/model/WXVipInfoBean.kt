/*
 * Holds a payment order response with prepay and signing fields. `package` needs backticks because
 * it is a Kotlin keyword. Only price and expiry get camelCase aliases.
 */
package app.data.model

data class WXVipInfoBean(
    val app_id: String,
    val status: Int,
    val msg: String,
    val partner_id: String,
    val prepay_id: String,
    val `package`: String,
    val timestamp: String,
    val sign: String,
    val order_no: String,
    val nonce_str: String,
    val real_price: String,
    val vip_expiration_time: String
) {
    val realPrice: String get() = real_price
    val vipExpirationTime: String get() = vip_expiration_time
}
