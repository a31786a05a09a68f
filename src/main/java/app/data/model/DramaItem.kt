/*
 * Extends the SDK drama model so it can act as a typed row in a multi-item list adapter. It adds a
 * selection flag and a lastIndex value, and serializes its fields to a JSON string through a flat
 * hash map.
 */
package app.data.model

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cp.sdk.common.utils.SimpleJson

/**
 * itemType is fixed at construction: the default is TYPE_NORMAL (0), and passing TYPE_SECTION (1)
 * gives the other row type.
 */
class DramaItem(override val itemType: Int = TYPE_NORMAL) : DJXDrama(), MultiItemEntity {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SECTION = 1
    }

    var selected = false

    @JvmField
    var lastIndex: Int = 1

    /**
     * Each key matches its field name, so lastIndex is stored next to the inherited SDK fields in
     * one flat map.
     */
    private fun toMap(): HashMap<String, Any> {
        val body = HashMap<String, Any>()
        body["id"] = id
        body["title"] = title
        body["coverImage"] = coverImage
        body["status"] = status
        body["total"] = total
        body["index"] = index
        body["type"] = type
        body["desc"] = desc
        body["scriptName"] = scriptName
        body["scriptAuthor"] = scriptAuthor
        body["createTime"] = createTime
        body["actionTime"] = actionTime
        body["lastIndex"] = lastIndex
        body["freeSet"] = freeSet
        body["lockSet"] = lockSet
        return body
    }

    /**
     * The map is rebuilt on every call, so the JSON shows the current field values.
     */
    fun toJson(): String {
        return SimpleJson().fromHashMap(toMap())
    }
}
