/*
 * Checks whether realization123.txt exists in the directory StorageUtils gives for the context,
 * returning false if anything throws.
 */
package app.feature

import android.content.Context
import com.yl.lib.privacy_replace.PrivacyFile

fun realizationFileExists(context: Context): Boolean = try {
    PrivacyFile("${StorageUtils.instance.getDirPath(context)}/realization123.txt").exists()
} catch (throwable: Throwable) {
    false
}
