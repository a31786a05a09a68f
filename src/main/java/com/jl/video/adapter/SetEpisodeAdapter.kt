/*
 * Binds episode tiles that show each ItemVideoEntity's index. The tile whose index equals
 * selectedIndex is marked, and a lock icon appears for locked episodes when Constants.isVip is
 * false.
 */
package com.jl.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import configs.Constants
import app.data.model.ItemVideoEntity

class SetEpisodeAdapter() :
    BaseQuickAdapter<ItemVideoEntity, BaseViewHolder>(R.layout.video_play_item) {

    /**
     * This is matched against item.index, not the list position, so the default 1 selects the
     * entity whose index is 1.
     */
    private var selectedIndex =   1


    override fun convert(holder: BaseViewHolder, item: ItemVideoEntity) {

        val mainLayout = holder.getView<ConstraintLayout>(R.id.main_layout)
        mainLayout.isSelected = selectedIndex == item.index

        holder.getView<TextView>(R.id.js_tv).text = "${item.index}"

        val ivLock =holder.getView<ImageView>(R.id.js_lock)
        if (item.lock && !Constants.isVip) {
            ivLock.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the lock's space, so locked and unlocked tiles keep the same layout.
            ivLock.visibility = View.INVISIBLE
        }

    }

    fun  setSelectedIndex(index:Int) {
        selectedIndex= index
        notifyDataSetChanged()
    }

}
