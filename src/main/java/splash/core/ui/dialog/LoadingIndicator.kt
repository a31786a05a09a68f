/*
 * Shows a spinner after a delay. show() takes the current activity at call time and posts to the
 * main thread after delay. Unless that activity is finishing by then, it adds an indeterminate
 * ProgressBar, 48dp square and centred, to the activity's content view. setDelay must come before
 * show to take effect.
 */
package splash.core.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zm.common.BaseActivity

/**
 * The launch screen's loading indicator: a spinning progress drawable in the middle of the screen in
 * front, shown after the delay.
 */
object LoadingIndicator {
    class Config {
        @DrawableRes
        internal var drawable = 0

        fun setProgressDrawable(@DrawableRes drawable: Int) {
            this.drawable = drawable
        }
    }

    /**
     * Shared by every later show() call.
     */
    private var delay = 0L

    fun setDelay(delay: Long) {
        this.delay = delay
    }

    fun show(config: Config) {
        val activity = BaseActivity.activity
        Handler(Looper.getMainLooper()).postDelayed({
            // A finishing activity gets no spinner.
            if (activity.isFinishing) return@postDelayed
            val bar = ProgressBar(activity).apply {
                isIndeterminate = true
                // 0 keeps the platform's default spinner.
                if (config.drawable != 0) {
                    indeterminateDrawable = ContextCompat.getDrawable(activity, config.drawable)
                }
            }
            // 48dp in pixels: at density 2.0 this is 96.
            val size = (48 * activity.resources.displayMetrics.density).toInt()
            activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(bar, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }, delay)
    }
}
