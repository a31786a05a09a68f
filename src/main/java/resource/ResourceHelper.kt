package resource

import android.content.Context

/** Looks up the app's resources by name. */
object ResourceHelper {
    /**
     * Both return 0 when no resource of that name exists.
     */
    fun getLayoutId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "layout", context.packageName)

    fun getViewId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "id", context.packageName)
}
