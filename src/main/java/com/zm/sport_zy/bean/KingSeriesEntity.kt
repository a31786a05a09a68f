/*
 * Immutable pair of title and series strings, compared by both values.
 */
package com.zm.sport_zy.bean

data class KingSeriesEntity(val title:String,val series:String) {
}
