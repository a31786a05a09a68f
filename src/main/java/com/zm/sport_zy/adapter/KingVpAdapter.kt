/*
 * Binds CategoryItem rows into detail cards with a rounded image and a title. When addItem is
 * true, the card at layout position 0 becomes a placeholder: title and play icon hidden, the
 * unused-music label shown and a default drawable loaded. Every other card shows its item's
 * picture and title.
 */
package com.zm.sport_zy.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.common.extensions.loadRound
import com.zm.module_king.R
import com.zm.sport_zy.bean.CategoryItem

/**
 * addItem is fixed at construction, and with the default false no placeholder card is drawn.
 */
class KingVpAdapter(val addItem: Boolean = false):
    BaseQuickAdapter<CategoryItem,BaseViewHolder>(R.layout.king_item_detail){
    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        // 首个item要加默认的数据
        if (addItem){
            // The placeholder takes the place of whatever item sits at index 0, and that item's
            // title and picture are not shown.
            if (holder.layoutPosition == 0){
                holder.getView<AppCompatTextView>(R.id.tv_title).visibility = View.INVISIBLE   // 影藏
                holder.getView<AppCompatImageView>(R.id.iv_play).visibility = View.INVISIBLE
                holder.getView<AppCompatTextView>(R.id.tv_unuse_music).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_detail).loadRound(R.drawable.xlyb_default_detail)
            }else{
                // Every visibility is set again here because views are recycled. A view that held
                // the placeholder must be restored when it is rebound at another position.
                holder.getView<AppCompatTextView>(R.id.tv_title).visibility = View.VISIBLE
                holder.getView<AppCompatImageView>(R.id.iv_play).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.tv_unuse_music).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.iv_detail).loadRound(item.pic_url) // 加载圆角图片
                holder.getView<AppCompatTextView>(R.id.tv_title).text = item.title
            }

        }else{
            holder.getView<AppCompatTextView>(R.id.tv_title).visibility = View.VISIBLE
            holder.getView<AppCompatImageView>(R.id.iv_play).visibility = View.VISIBLE
            holder.getView<AppCompatTextView>(R.id.tv_unuse_music).visibility = View.INVISIBLE
            holder.getView<ImageView>(R.id.iv_detail).loadRound(item.pic_url) // 加载圆角图片
            holder.getView<AppCompatTextView>(R.id.tv_title).text = item.title
        }
    }
}
