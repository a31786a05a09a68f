/*
 * Binds each KingSeriesEntity into a king_item_series row, copying its title and series into two
 * text views. The adapter keeps no state of its own.
 */
package com.zm.sport_zy.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.module_king.R
import com.zm.sport_zy.bean.KingSeriesEntity

class KingSeriesAdapter:
    BaseQuickAdapter<KingSeriesEntity, BaseViewHolder>(R.layout.king_item_series){
    override fun convert(holder: BaseViewHolder, item: KingSeriesEntity) {
        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.title
        holder.getView<AppCompatTextView>(R.id.tv_series).text = item.series
    }
}
