/*
 * Immutable entry carrying a cid, media and picture URLs, and a title.
 */
package com.zm.sport_zy.bean

data class CategoryItem(
    val cid: Int,
    val media_url: String,
    val pic_url: String,
    val title: String
)
