/*
 * Exposes a JSONObject as a lazy sequence of key-value pairs; each iterator() call builds a fresh
 * iterator over obj.keys(), so the sequence can be traversed more than once.
 */
package app.feature

import org.json.JSONObject

/**
 * Converts a [JSONObject] into a sequence of [Pair] elements.
 */
fun JSONObject.asSequence() : Sequence<Pair<String, Any>> = JsonObjectSequence(this)

/**
 * See [JSONObject.asSequence]
 */
private class JsonObjectSequence(private val obj: JSONObject) : Sequence<Pair<String, Any>> {
    override fun iterator(): Iterator<Pair<String, Any>> = JsonObjectIterator(obj)

    /**
     * See [JSONObject.asSequence]
     */
    private class JsonObjectIterator(private val obj: JSONObject) : Iterator<Pair<String, Any>> {
        private val keyIterator = obj.keys()

        override fun hasNext(): Boolean = keyIterator.hasNext()
        override fun next(): Pair<String, Any> {
            val key = keyIterator.next()
            // Values are fetched per key during iteration, so they reflect the object's contents
            // at that moment.
            return key to obj.get(key)
        }
    }
}
