package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * 常用 dp/px/sp 转换扩展函数
 */

fun Float.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Rounds half up, so 1 dp at density 2.625 is 2.625 + 0.5, giving 3 px.
 */
fun Int.dpToPx(): Int =
    this.toFloat().dpToPxRounded()

fun Int.dpToPxFloat(): Float =
    this.toFloat().dpToPx()

fun Float.dpToPxRounded(): Int =
    (this.dpToPx() + 0.5f).toInt()

/**
 * Treats the receiver as sp and returns pixels. It uses system metrics, so
 * app-level font scaling is ignored.
 */
fun Int.spToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
