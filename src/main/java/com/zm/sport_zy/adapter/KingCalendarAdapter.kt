/*
 * Binds calendar day cells. Each cell shows its week name and day. The cell whose date equals
 * selectedDate gets a highlight background, and every other cell has its background cleared.
 */
package com.zm.sport_zy.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.module_king.R
import com.zm.sport_zy.bean.KingDateEntity

class KingCalendarAdapter:
    BaseQuickAdapter<KingDateEntity, BaseViewHolder>(R.layout.king_item_calendar){
    /**
     * Starts empty, so at first only an item whose date is an empty string would be highlighted.
     */
    private var selectedDate = ""
    override fun convert(holder: BaseViewHolder, item: KingDateEntity) {
        holder.getView<AppCompatTextView>(R.id.tv_weekinday).text = item.weekName
        holder.getView<AppCompatTextView>(R.id.tv_day).text = item.day
        if (item.date == selectedDate) {
            holder.getView<ConstraintLayout>(R.id.cl_calendar).setBackgroundResource(R.drawable.king_shape_selected_calendar_bg)
        } else {
            // Clearing is needed because a recycled view may still carry the highlight from an
            // earlier bind.
            holder.getView<ConstraintLayout>(R.id.cl_calendar).background = null
        }
    }

    // 创建内部方法刷新当前列表
    fun setSelectedDate(selectedDate: String) {
        this.selectedDate = selectedDate
        notifyDataSetChanged()  //直接刷新当前列表，不走增量刷新
    }
}
