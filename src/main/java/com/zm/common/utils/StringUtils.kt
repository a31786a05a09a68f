package com.zm.common.utils

import android.text.TextUtils

object StringUtils {
    /**
     * True for null and for a zero-length text; a text of blanks counts as not empty.
     */
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    fun isMobile(text: String): Boolean = Regex("1[3-9]\\d{9}").matches(text)
}
