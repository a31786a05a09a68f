/*
 * Shows string labels and highlights the row at selectedPosition by setting its TextView selected.
 * setSelectedPosition rebinds all rows so the old highlight clears.
 */
package com.jl.video.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R

class ItemSetListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.video_play_item_setlist) {


    private var selectedPosition = 0 // 默认选中第一个

    override fun convert(holder: BaseViewHolder, item: String) {

        val tvSetList: TextView = holder.getView<AppCompatTextView>(R.id.tv_set_list)
        tvSetList.text = item
        // This compares the holder position with the stored one, so row 0 stays highlighted until
        // something else is selected.
        tvSetList.isSelected = holder.position == selectedPosition
    }


    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
