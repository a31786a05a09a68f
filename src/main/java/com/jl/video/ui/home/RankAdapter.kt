/*
 * Binds ranked drama cards in a BaseQuickAdapter list: each row shows the title, a total-episodes
 * label and a cover clipped to rounded corners, and only the first three positions get a numbered
 * badge with its own background.
 */
package com.jl.video.ui.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.zm.common.extensions.load
import com.zm.common.utils.LayoutUtils
import com.zm.common.utils.ScreenUtils

class RankAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_home_rank) {

    override fun convert(holder: BaseViewHolder, item: DJXDrama) {
        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.title
        // For total 80 the label reads 80集全.
        holder.getView<AppCompatTextView>(R.id.episodes_tv).text = "${item.total}集全"
        val ivRecord = holder.getView<AppCompatImageView>(R.id.iv_item_record)
        ivRecord.load(item.coverImage)
        // dpToPx turns 6dp into pixels for the current screen, truncated to Int before it is used
        // as the clip radius.
        LayoutUtils.setClipViewCornerRadius(ivRecord, ScreenUtils.dpToPx(6f).toInt())
        val tvRank = holder.getView<AppCompatTextView>(R.id.tv_rank)
        // Rows are recycled, so every branch sets visibility: a holder that showed a badge at
        // position 0 and is reused at position 7 must hide it. layoutPosition 0, 1 and 2 show 1, 2
        // and 3.
        when (holder.layoutPosition) {
            0 -> {
                tvRank.visibility = View.VISIBLE
                tvRank.text = "${holder.layoutPosition + 1}"
                tvRank.setBackgroundResource(R.drawable.svg_rank1)
            }

            1 -> {
                tvRank.visibility = View.VISIBLE
                tvRank.text = "${holder.layoutPosition + 1}"
                tvRank.setBackgroundResource(R.drawable.svg_rank2)
            }

            2 -> {
                tvRank.visibility = View.VISIBLE
                tvRank.text = "${holder.layoutPosition + 1}"
                tvRank.setBackgroundResource(R.drawable.svg_rank3)
            }

            else -> tvRank.visibility = View.GONE
        }
    }
}
