/*
 * Renewal agreement record with camelCase getters over snake_case fields; isEnd is a mutable flag
 * defaulting to false.
 */
package app.data.model

class OrderRenewItem(val id: Int, val status: Int, val agreement_no: String,val name:String,
                    val created_at:String,val single_amount:String,
                    val pay_way:Int, var isEnd:Boolean = false) {
    val createdAt: String get() = created_at
    val singleAmount: String get() = single_amount
    val payWay: Int get() = pay_way
}
