/*
 * Binds each banner page by loading the cover image of the entity's drama into the page's image
 * view; when the model or its drama is null, load receives null.
 */
package com.jl.video.ui.home

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bytedance.sdk.djx.model.DJXDrama
import com.zm.common.extensions.load

import app.data.model.BannerEntity

object CoverImageLoader: BGABanner.Adapter<ImageView, BannerEntity> {
    override fun fillBannerItem(banner: BGABanner?, imageView: ImageView?, model: BannerEntity?, position: Int) {
        val drama: DJXDrama? = model?.dpDrama
        val videoCover = drama?.coverImage
        imageView?.load(videoCover)
    }
}
