/*
 * Immutable value that pairs a numeric cid with a display name.
 */
package com.zm.sport_zy.bean

data class Category(
    val cid: Int,
    val name: String
)
