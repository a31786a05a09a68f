/*
 * Order record whose snake_case constructor fields are mirrored by camelCase getters.
 */
package app.data.model

/**
 * isEnd and apply_refund_status are mutable, defaulting to false and 0; applyRefundStatus re-reads
 * the current value on each access.
 */
class OrderOpenItem(val id: Int, val status: Int, val order_no: String,val name:String,
                    val created_at:String,val pay_time:String,val order_money:String,
                    val pay_way:Int, var isEnd:Boolean = false,var apply_refund_status:Int = 0) {
    val orderNo: String get() = order_no
    val payTime: String get() = pay_time
    val orderMoney: String get() = order_money
    val payWay: Int get() = pay_way
    val applyRefundStatus: Int get() = apply_refund_status
}
