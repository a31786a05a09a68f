/*
 * Bundles two Category lists and a CategoryItem list into one immutable value.
 */
package com.zm.sport_zy.bean

data class XlybHomeEntity(
    val all_categories: List<Category>,
    val categories: List<Category>,
    val category_item: List<CategoryItem>
)
