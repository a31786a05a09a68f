/*
 * Binds OrderRenewItem rows into item_renew_order, showing the name, a payment-method label,
 * createdAt as the pay time and singleAmount as the amount. The email row is visible only when
 * isEnd is true.
 */
package com.jl.module_video.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.data.model.OrderRenewItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R

class RenewOrderListAdapter :
    BaseQuickAdapter<OrderRenewItem, BaseViewHolder>(R.layout.item_renew_order) {
    override fun convert(holder: BaseViewHolder, item: OrderRenewItem) {
        holder.getView<TextView>(R.id.name).text = item.name
        holder.getView<TextView>(R.id.pay_method).text = getPayWayName(item.payWay)
        holder.getView<TextView>(R.id.pay_time).text = item.createdAt
        holder.getView<TextView>(R.id.pay_money).text = item.singleAmount
        // Both branches are needed because a recycled row keeps the previous item's visibility.
        if (item.isEnd) {
            holder.getView<LinearLayout>(R.id.email_layout).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.email_layout).visibility = View.GONE
        }
    }

    /**
     * Uses the same mapping as OpenOrderListAdapter: for example 3 gives the third label, and an
     * unknown code such as 7 falls through to "google play".
     */
    fun getPayWayName(way: Int): String {
        var name = "微信"
        if (way == 1) {
            name = "微信"
        } else if (way == 2) {
            name = "ios"
        } else if (way == 3) {
            name = "支付宝"
        } else {
            name = "google play"
        }
        return name
    }
}
