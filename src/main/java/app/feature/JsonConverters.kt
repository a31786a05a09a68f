/*
 * Recursively turns org.json trees into Kotlin collections, with toList and toMap calling each
 * other for nested arrays and objects.
 */
package app.feature

import org.json.JSONArray
import org.json.JSONObject

/**
 * 将[JSONArray]转为kotlin的[List]
 * 内部元素如果为[JSONArray]或[JSONObject]会自动转换成[List]或[Map]
 */
fun toList(json: JSONArray): List<Any> {
    val result = ArrayList<Any>()

    for(item in json.asSequence()) {
        result.add(when(item) {
            is JSONArray -> toList(item)
            is JSONObject -> toMap(item)
            else -> item
        })
    }

    return result
}

/**
 * 将[JSONObject]转为kotlin的[Map]
 * 内部元素如果为[JSONArray]或[JSONObject]会自动转换成[List]或[Map]
 */
fun toMap(json: JSONObject): Map<String, Any> {
    val result = linkedMapOf<String, Any>()

    for((k,v) in json.asSequence()) {
        // JSONObject.NULL and other leaf values are stored unchanged; the LinkedHashMap keeps keys
        // in the order the object's iterator yields them.
        result[k] = when(v) {
            is JSONObject -> toMap(v)
            is JSONArray -> toList(v)
            else -> v
        }
    }

    return result
}
