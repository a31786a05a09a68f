package app.feature

import android.content.Context

/** The app's own folder on the shared storage (its internal files folder when there is none). */
class StorageUtils {
    companion object {
        val instance = StorageUtils()
    }

    /**
     * getExternalFilesDir gives null when shared storage is unavailable, and then the internal
     * folder is used. Neither needs a storage permission.
     */
    fun getDirPath(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).path
}
