package app.feature

import org.json.JSONArray

/**
 * Converts a [JSONArray] into a sequence of [Any] elements.
 */
fun JSONArray.asSequence() : Sequence<Any> = JsonArraySequence(this)

/**
 * See [JSONArray.asSequence]
 */
private class JsonArraySequence(private val array: JSONArray) : Sequence<Any> {
    // Each call returns a fresh iterator over indices, so the sequence can be traversed more than
    // once.
    override fun iterator(): Iterator<Any> = JsonArrayIterator(array)

    /**
     * See [JSONArray.asSequence]
     */
    private class JsonArrayIterator(private val array: JSONArray) : Iterator<Any> {
        // The length is captured once; appending to the array during iteration is not seen.
        private val indexIterator = (0 until array.length()).iterator()
        override fun hasNext(): Boolean = indexIterator.hasNext()

        override fun next(): Any {
            val index = indexIterator.nextInt()
            // get returns the stored value, JSONObject.NULL included, and throws only for an
            // out-of-range index.
            return array.get(index)
        }
    }
}
