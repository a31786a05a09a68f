/*
 * ZipTextExtractor compares this four-byte signature with the start of its input to decide whether
 * to unzip it.
 */
package app.zip

object ZipSignature {
    val ZIP_HEADER: ByteArray = byteArrayOf(80, 75, 3, 4)
}
