/*
 * Binds a mixed list of drama cards and ad slots for a category grid. Each item is cast by its
 * view type, so an item reporting type 0 must be a DramaItem and one reporting type 2 a
 * VideoAdEntity. Ad rows show a view that is loaded elsewhere and stored on the entity; until it
 * arrives the slot collapses.
 */
package com.jl.video.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.data.model.DramaItem
import app.data.model.VideoAdEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jl.module_video.R
import com.zm.common.extensions.load
import com.zm.common.utils.LayoutUtils
import com.zm.common.utils.ScreenUtils

class CategoryListAdAdapter(private val fragment: Fragment) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        // The view type ids chosen here are the ones convert switches on; any other type gets no
        // binding.
        addItemType(0, R.layout.video_item_home)
        addItemType(2, R.layout.video_item_ad)
    }


    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val drama = item as DramaItem
                holder.getView<AppCompatTextView>(R.id.tv_name).text = drama.title
                // The label is the total episode count with a fixed suffix.
                holder.getView<AppCompatTextView>(R.id.episodes_tv).text = "${drama.total}集全"
                val imageView = holder.getView<AppCompatImageView>(R.id.iv_item_record)
                imageView.load(drama.coverImage)
                // The 6dp corner radius is converted to pixels so the clip matches across screen
                // densities.
                LayoutUtils.setClipViewCornerRadius(imageView, ScreenUtils.dpToPx(6F).toInt())
            }

            2 -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.frame_ad)
                val adEntity = item as VideoAdEntity

                val adView = adEntity.adView
                if (adView != null) {
                    frameLayout.visibility = View.VISIBLE
                    frameLayout.removeAllViews()
                    // A view can have only one parent, and addView throws if it already has one,
                    // so the container the ad view last sat in, such as another recycled holder's
                    // frame, is emptied first.
                    if (adView.parent is ViewGroup) {
                        (adView.parent as ViewGroup).removeAllViews()
                    }
                    frameLayout.addView(adView)
                } else {
                    // GONE makes a slot whose ad has not arrived take no space in the grid.
                    frameLayout.visibility = View.GONE
                }
            }
        }
    }

}
