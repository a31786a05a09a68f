/*
 * Screen helpers: dp to pixels through an extension, and the display's width in pixels.
 */
package com.zm.common.utils

import app.util.dpToPx
import com.zm.common.BaseApplication

object ScreenUtils {
    fun dpToPx(dp: Float): Float = dp.dpToPx()

    fun getScreenWidth(): Int = BaseApplication.app.resources.displayMetrics.widthPixels
}
