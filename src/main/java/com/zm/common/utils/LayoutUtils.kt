/*
 * Rounds a view's corners by giving it an outline provider and clipping the view to that outline.
 */
package com.zm.common.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object LayoutUtils {
    /** Clips the view to a rounded rectangle of [radius] px. */
    fun setClipViewCornerRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read at each outline request, so the rectangle follows later
                // resizes.
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
