/*
 * Video list item whose lock flag is mutable, unlike its other fields.
 */
package app.data.model

data class ItemVideoEntity(
        val id: Long,
        val index: Int,
        val title: String,
        var lock: Boolean
)
