package host

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The phone around the app under Robolectric: starts the launcher activity, starts the activities the app
 * starts and closes those it finishes, and does the user's steps on the window in front (dialogs included).
 */
class Phone {
    companion object {
        const val SET_WALLPAPER = "设置壁纸"
        /**
         * The app whose process setup already ran; a second Phone for the same app does not redo
         * it.
         */
        private var started: Application? = null
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var toasts = 0
    /** The phone's live wallpaper picker, when the app opened it over [activities]' front one. */
    private var picker: Intent? = null
    /** After Home, until the app is opened again. */
    private var inBackground = false

    val top: Activity get() = activities.last().get()

    init {
        // A new app is a new process: ARouter, the process lifecycle and the startup initializers begin again
        // with it (another test's app may have started them), and the phone creates the app's content providers
        // (Robolectric leaves them out).
        if (started !== app) {
            started = app
            val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
            // ARouter is set up again only when its context belongs to another app.
            if (ReflectionHelpers.getStaticField<Any?>(router, "mContext") !== app) {
                ReflectionHelpers.setStaticField(ARouter::class.java, "hasInit", false)
                ReflectionHelpers.setStaticField(router, "hasInit", false)
                ARouter.init(app)
            }
            // Clearing the singleton lets startup initializers run again for this app.
            ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
            val process = ProcessLifecycleOwner.get()
            (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
            mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
                .forEach { (field, value) -> ReflectionHelpers.setField(process, field, value) }
            // Only the providers declared in the package are created.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
        }
    }

    fun launch(): Phone {
        // The phone's media player plays every track it is given (a minute of sound each).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    /**
     * Runs one step: tap:TEXT_OR_ID, type:ID=TEXT, scroll:ID (swipes a list to its end), back, wait:SECONDS, home (the Home key: the app goes to the
     * background), open (the app's icon: the app comes back, or starts), start:CLASS (the system starts that
     * activity of the app), rotate (the phone turns: the activity in front is made again for the new orientation).
     */
    fun step(step: String): Phone {
        // limit = 2 keeps colons inside the argument: "wait:0.5" gives ("wait", "0.5"), and "back"
        // gives an empty argument.
        val (verb, arg) = step.split(":", limit = 2).let { it[0].trim() to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> if (picker != null && arg == SET_WALLPAPER) setWallpaper() else tap(arg)
            "type" -> arg.split("=", limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
            "back" -> if (picker != null) answerPicker(Activity.RESULT_CANCELED) else back()
            "scroll" -> scroll(arg)
            "wait" -> wait(arg.toDouble())
            "home" -> home()
            "open" -> open()
            "start" -> { start(Intent().setClassName(app, arg)); settle() }
            "rotate" -> rotate()
            else -> throw IllegalArgumentException("unknown step: $step")
        }
        return this
    }

    /**
     * Order: id name, exact text, clickable span text, content description, then text containing
     * the target. Windows come front first, so a dialog wins over the activity below.
     */
    fun tap(target: String): Phone {
        for (root in windows()) {
            val all = views(root).toList()
            all.firstOrNull { idName(it) == target }?.let { return click(it) }
            all.firstOrNull { it is TextView && it.text.toString().trim() == target }?.let { return click(it) }
            for (v in all.filterIsInstance<TextView>()) {
                val text = v.text as? Spanned ?: continue
                text.getSpans(0, text.length, ClickableSpan::class.java)
                    .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == target }
                    ?.let { it.onClick(v); return settle() }
            }
            all.firstOrNull { it.contentDescription?.toString() == target }?.let { return click(it) }
            all.firstOrNull { it is TextView && it.text.contains(target) }?.let { return click(it) }
        }
        throw AssertionError("nothing to tap: $target")
    }

    /** The shown view with the id name [id], in the windows in front. */
    fun find(id: String): View? = windows().flatMap { views(it) }.firstOrNull { idName(it) == id }

    fun type(id: String, text: String): Phone {
        val field = find(id) as? TextView ?: throw AssertionError("no field: $id")
        // Focus first, so focus listeners run as they would when a user types.
        field.requestFocus()
        field.text = text
        return settle()
    }

    /** Swipes up over the list with this id name (the one on screen) until its end shows, and once more. */
    fun scroll(id: String): Phone {
        // Only the list on screen counts, since hidden pager pages may use the same id.
        val list = windows().flatMap { views(it) }.firstOrNull { idName(it) == id && it.getGlobalVisibleRect(android.graphics.Rect()) }
            ?: throw AssertionError("no list: $id")
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val (from, to) = at[1] + list.height * 0.8f to at[1] + list.height * 0.2f
        repeat(30) {
            // The end is checked before the swipe, so one more swipe follows once the end shows.
            // This gives load-more its chance, with at most 30 swipes.
            val end = !list.canScrollVertically(1)
            val t = android.os.SystemClock.uptimeMillis()
            for (i in 0..11) {
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // y reaches `to` at i = 10 and holds there for the up event; events are 30 ms
                // apart, 330 ms in all.
                val y = from + (to - from) * minOf(i, 10) / 10
                // Dispatched from the root, so parent views can intercept as on a device.
                MotionEvent.obtain(t, t + i * 30L, action, x, y, 0).also { list.rootView.dispatchTouchEvent(it) }.recycle()
            }
            wait(0.5)
            if (end) return this
        }
        return this
    }

    /** Back goes to the window in front: a dialog, else the activity. */
    fun back(): Phone {
        val root = windows().first()
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        return settle()
    }

    /** Home: the system tells the app (ACTION_CLOSE_SYSTEM_DIALOGS, reason homekey) and stops what is in front. */
    fun home(): Phone {
        // With the picker open, the activity was already paused when it opened.
        if (picker == null) activities.lastOrNull()?.pause()
        picker = null
        activities.lastOrNull()?.stop()
        inBackground = true
        // Apps listen for this broadcast, with reason "homekey", to notice the Home key.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        return settle()
    }

    /** The app's icon: brings the app back to the front as it was left, or starts it when it has closed. */
    fun open(): Phone {
        val wasInBackground = inBackground
        inBackground = false
        if (activities.isEmpty()) return launch()
        // When the app was not in the background, open only settles.
        if (wasInBackground) activities.last().restart().resume()
        return settle()
    }

    /** The phone turns: as Android does, the activity in front is destroyed and made again from its saved state. */
    fun rotate(): Phone {
        val portrait = app.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        // "+land" and "+port" change only the orientation of the current qualifiers.
        RuntimeEnvironment.setQualifiers(if (portrait) "+land" else "+port")
        // Robolectric makes the new activity but leaves its window off the screen.
        activities.last().configurationChange().visible()
        return settle()
    }

    /** The picker sets the app's live wallpaper as the phone's and answers OK. */
    private fun setWallpaper() {
        val component = picker!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        // setWallpaperComponent needs this permission; it is called by reflection.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        ReflectionHelpers.callInstanceMethod<Boolean>(
            WallpaperManager.getInstance(app), "setWallpaperComponent", ReflectionHelpers.ClassParameter(ComponentName::class.java, component)
        )
        answerPicker(Activity.RESULT_OK)
    }

    private fun answerPicker(result: Int) {
        val request = picker!!
        // Cleared first, so steps and screen() no longer treat the picker as open.
        picker = null
        activities.last().resume()
        shadowOf(top).receiveResult(request, result, null)
        settle()
    }

    /** Lets the main looper and the background work run for [seconds] of real time. */
    fun wait(seconds: Double): Phone {
        // At least one round; 0.5 s gives 5 rounds. The sleep lets background threads run while
        // idleFor moves the looper clock 100 ms.
        repeat((seconds * 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settle()
        }
        return this
    }

    /** Lets the app run until [done] holds, for 10 s of real time at most. */
    fun until(done: () -> Boolean): Phone {
        repeat(100) { if (done()) return this; wait(0.1) }
        throw AssertionError("timed out")
    }

    /** Runs what is due on the main looper, then starts and closes activities as the app asked. */
    fun settle(): Phone {
        shadowOf(Looper.getMainLooper()).idle()
        // Starts every activity the app asked for, in order, until none is left.
        while (true) start(shadowOf(app).nextStartedActivity ?: break)
        // filter makes a copy, so removing from activities inside the loop is safe.
        for (c in activities.filter { it.get().isFinishing }) {
            val inFront = c === activities.last()
            // In the background the front activity is already stopped, so it is only destroyed.
            if (inFront && !inBackground) c.pause().stop()
            c.destroy()
            activities.remove(c)
            // The activity below comes to the front only when the app is in front.
            if (inFront && !inBackground && activities.isNotEmpty()) activities.last().restart().resume()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)
        if (info == null) {
            // The picker is not an activity of the app, so its intent is kept and the front
            // activity paused; other outside intents are dropped.
            if (intent.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER && activities.isNotEmpty()) {
                activities.last().pause()
                picker = intent
            } else println("(the app asked for an activity outside it: $intent)")
            return
        }
        val before = activities.lastOrNull()
        // Pauses the one in front, sets up the new one, then stops the old one, as Android orders
        // it.
        before?.pause()
        activities += Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity::class.java), intent).setup()
        before?.stop()
    }

    private fun click(view: View): Phone {
        var v = view
        // Walks up to the nearest clickable ancestor; if none is clickable, the view itself is
        // clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        (if (v.isClickable) v else view).performClick()
        return settle()
    }

    /** The windows of the activity in front, the one in front first. */
    fun windows(): List<View> {
        if (activities.isEmpty()) return emptyList()
        // The roots of all windows, oldest first; reversed() below puts the newest in front.
        val all: List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")
        val decor = top.window.decorView
        // The activity's own decor is always included; other windows only when their context
        // unwraps to this activity.
        return (listOf(decor) + all.filter { it !== decor && owner(it.context) === top })
            .filter { it.visibility == View.VISIBLE }.reversed()
    }

    /**
     * Dialog contexts wrap the activity, so ContextWrappers are unwrapped until an Activity is
     * found.
     */
    private fun owner(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { owner(it) }

    private fun views(root: View): Sequence<View> = sequence {
        // A hidden view hides its whole subtree.
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The app's id name of the view (the framework's own ids, such as android:id/content, are not the app's). */
    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 1) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** The visible texts of the windows in front, with their id names, and the toasts shown since last time. */
    fun screen(): List<String> {
        val lines = mutableListOf<String>()
        if (activities.isEmpty()) return listOf("(the app is closed)")
        // In the background nothing of the app is on screen.
        if (inBackground) return listOf("(the app is in the background)")
        picker?.let {
            val component = it.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
            lines += "# the phone's live wallpaper picker: ${component?.className}"
            lines += "  [-] $SET_WALLPAPER"
        }
        windows().forEach { root ->
            lines += if (root === top.window.decorView) "# ${top.javaClass.simpleName}" else "# window in front"
            // Views off the window (pages of a pager beside the shown one, rows below a list's end) are not seen.
            for (v in views(root).filter { it.getGlobalVisibleRect(android.graphics.Rect()) }) {
                val text = when (v) {
                    is WebView -> "web page ${v.url}"
                    is EditText -> v.text.toString().ifEmpty { "(hint) ${v.hint ?: ""}" }
                    is TextView -> v.text.toString() + if (v is CompoundButton && v.isChecked) " (checked)" else ""
                    else -> null
                }
                if (!text.isNullOrBlank()) lines += "  [${idName(v) ?: "-"}] $text"
            }
        }
        val shown = shadowOf(app).shownToasts
        // Only toasts shown since the last call; toasts counts those already reported.
        shown.drop(toasts).forEach { lines += "toast: " + ReflectionHelpers.getField<String>(shadowOf(it), "text") }
        toasts = shown.size
        return lines
    }

    /** Draws the windows in front, the activity first, into a PNG. */
    fun png(file: File) {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in windows().reversed()) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            // A dialog that dims what is behind it is drawn over a translucent black layer.
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            // Each window is centred, as dialogs smaller than the screen are.
            canvas.translate((bitmap.width - root.width) / 2f, (bitmap.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
