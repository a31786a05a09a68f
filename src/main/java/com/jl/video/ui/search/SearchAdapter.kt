/*
 * Binds DramaItem entries to one of two row layouts, chosen by the holder's view type. Type 0
 * shows a rounded cover and the title. Type 1 shows a cover clipped to 6dp corners, the title and
 * a rank badge for the first three positions. After the type-specific part, every row gets an
 * episode label from status and total, so both layouts must contain episodes_tv.
 */
package com.jl.video.ui.search

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.zm.common.extensions.load
import com.zm.common.extensions.loadRound
import com.zm.common.utils.LayoutUtils
import com.zm.common.utils.ScreenUtils

import app.data.model.DramaItem

class SearchAdapter :
    BaseMultiItemQuickAdapter<DramaItem,BaseViewHolder>(){

    init {
        addItemType(1, R.layout.item_rank_search)//搜索历史排行
        addItemType(0,R.layout.video_item_search)//最近搜索历史
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DramaItem) {
        when(holder.itemViewType){
            0->{
                val imageView = holder.getView<AppCompatImageView>(R.id.iv_item_search)
                imageView.loadRound(item.coverImage)
                val name = holder.getView<AppCompatTextView>(R.id.tv_name)
                name.text = item.title
            }
            1->{
                val name = holder.getView<AppCompatTextView>(R.id.tv_name)
                name.text = item.title
                val imageView = holder.getView<AppCompatImageView>(R.id.iv_item_record)
                imageView.load(item.coverImage)
                LayoutUtils.setClipViewCornerRadius(imageView,ScreenUtils.dpToPx(6f).toInt())
                val tvRank = holder.getView<AppCompatTextView>(R.id.tv_rank)
                // Rank follows layoutPosition, so rows 0 to 2 show badges numbered 1 to 3; for
                // example, position 1 shows "2" on svg_rank2.
                when (holder.layoutPosition) {
                    0 -> {
                        tvRank.visibility = View.VISIBLE
                        tvRank.text = (holder.layoutPosition + 1).toString()
                        tvRank.setBackgroundResource(R.drawable.svg_rank1)
                    }
                    1 -> {
                        tvRank.visibility = View.VISIBLE
                        tvRank.text = (holder.layoutPosition + 1).toString()
                        tvRank.setBackgroundResource(R.drawable.svg_rank2)
                    }
                    2 -> {
                        tvRank.visibility = View.VISIBLE
                        tvRank.text = (holder.layoutPosition + 1).toString()
                        tvRank.setBackgroundResource(R.drawable.svg_rank3)
                    }
                    else -> {
                        // Holders are recycled, so a holder that showed a badge at a top position
                        // must hide it when it is reused further down.
                        tvRank.visibility = View.GONE
                    }
                }
            }
        }

        // Any status other than 0 takes the else branch; for example, total 40 with status 1 gives
        // "更新至40集", and with status 0 gives "40集全".
        if (item.status == 0) { //0：完结 1：更新中
            val episodesTv = holder.getView<AppCompatTextView>(R.id.episodes_tv)
            episodesTv.text = "${item.total}集全"
        } else {
            val episodesTv = holder.getView<AppCompatTextView>(R.id.episodes_tv)
            episodesTv.text  = "更新至" + item.total + "集"
        }

    }
}
