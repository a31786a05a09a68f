/*
 * Glide helpers for ImageView: a picture loads from a URL or a drawable resource, plain or with
 * 6dp corners converted to pixels through ScreenUtils.
 */
package com.zm.common.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zm.common.utils.ScreenUtils

fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Loads the picture with rounded corners (6dp). */
fun ImageView.loadRound(url: String?) {
    Glide.with(this).load(url).transform(RoundedCorners(ScreenUtils.dpToPx(6f).toInt())).into(this)
}

/**
 * Uses the same corners as the URL loader, for a drawable resource.
 */
fun ImageView.loadRound(@DrawableRes res: Int) {
    Glide.with(this).load(res).transform(RoundedCorners(ScreenUtils.dpToPx(6f).toInt())).into(this)
}
