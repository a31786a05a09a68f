/*
 * Binds watch-history DramaItem rows, showing the title, the last watched episode, the cover image
 * with 6dp rounded corners, and a check mark. The edit flag applies to the whole adapter, so
 * setEditMode redraws every row to show or hide the check marks. While editing, each item's
 * selected flag drives the check's selected state.
 */
package com.jl.video.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.zm.common.utils.LayoutUtils
import com.zm.common.utils.ScreenUtils
import app.data.model.DramaItem

class HistoryAdapter(layoutId: Int) :
    BaseQuickAdapter<DramaItem, BaseViewHolder>(layoutId) {

    private var editMode = false

    override fun convert(holder: BaseViewHolder, item: DramaItem) {

        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.title
        holder.getView<AppCompatTextView>(R.id.episodes_tv).text =
            "观看至第${item.lastIndex}集"

        val imgView = holder.getView<AppCompatImageView>(R.id.iv_item_record)
        Glide.with(context).load(item.coverImage).into(imgView)
        // The selected state is set only while editing. In normal mode the check is gone, so a
        // leftover state from a recycled view never shows.
        if (editMode) {
            holder.getView<AppCompatImageView>(R.id.iv_check).visibility = View.VISIBLE
            holder.getView<AppCompatImageView>(R.id.iv_check).isSelected = item.selected
        } else {
            holder.getView<AppCompatImageView>(R.id.iv_check).visibility = View.GONE
        }
        LayoutUtils.setClipViewCornerRadius(imgView, ScreenUtils.dpToPx(6f).toInt())

    }

    fun setEditMode(isedit: Boolean) {
        editMode = isedit
        // A full refresh is needed because every visible row changes its check visibility.
        notifyDataSetChanged()
    }

}
