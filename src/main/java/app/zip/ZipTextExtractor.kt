/*
 * Turns a byte array into text lines. Input longer than four bytes that starts with
 * ZipSignature.ZIP_HEADER is treated as a zip archive. It is replaced by the bytes of an entry
 * named entryName before being split into lines. Any other input is split directly. Errors are
 * swallowed, so the result may be empty.
 */
package app.zip

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream

object ZipTextExtractor {
    fun readZipLines(rawBytes: ByteArray, entryName: String): List<String> {
        val lines = mutableListOf<String>()
        var target = rawBytes
        // The check is strictly greater than four, so input of exactly four bytes is read as plain
        // text even when it matches the signature.
        if (target.size > 4 && target[0] == ZipSignature.ZIP_HEADER[0] && target[1] == ZipSignature.ZIP_HEADER[1]
            && target[2] == ZipSignature.ZIP_HEADER[2] && target[3] == ZipSignature.ZIP_HEADER[3]
        ) {
            val extracted = mutableListOf<Byte>()
            try {
                ZipInputStream(ByteArrayInputStream(target)).use { zin ->
                    while (true) {
                        val entry = zin.nextEntry ?: break
                        if (entry.name == entryName) {
                            ByteArrayOutputStream().use { out ->
                                val buf = ByteArray(4096)
                                while (true) {
                                    val n = zin.read(buf)
                                    if (n == -1) break
                                    out.write(buf, 0, n)
                                }
                                extracted.addAll(out.toByteArray().toList())
                            }
                        }
                        zin.closeEntry()
                        // The scan stops at the first matching entry that has content. A matching
                        // entry that is empty does not stop it, so later entries with the same
                        // name are still checked.
                        if (extracted.isNotEmpty()) break
                    }
                }
            } catch (e: Throwable) {
                // Ignore malformed zip payloads.
            }
            // A zip with no matching entry, or one that fails before an entry is fully read,
            // leaves extracted empty. The result is then an empty list, not the raw bytes.
            target = extracted.toByteArray()
        }
        try {
            // InputStreamReader is given no charset, so the bytes are decoded with the platform
            // default, and readLines drops the line terminators.
            ByteArrayInputStream(target).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    lines.addAll(reader.readLines())
                }
            }
        } catch (e: Throwable) {
            // Ignore unreadable payloads.
        }
        return lines
    }
}
