/*
 * Runs a pulse on a view: a one-off growth from 90% to full size, then an endless shrink-and-grow
 * loop, both scaled around the view's center.
 */
package app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimationUtil {

    /**
     * 控制View放大缩小动画
     * @param view 控制的view
     * @param duration 动画时间
     */
    fun startPulse(view: View?, duration: Long = 300L) {
        // A null view is silently ignored, so callers may pass a view that is not there.
        if (view == null) return
        val scaleAnimation = ScaleAnimation(
            0.9f, 1.0f,
            0.9f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // The first growth always lasts 1000 ms. The duration argument sets only each half of
            // the later loop, so 300 ms gives a 600 ms shrink-and-grow cycle.
            this.duration = 1000
            setAnimationListener(PulseListener(duration, view))
        }
        view.startAnimation(scaleAnimation)
    }

    private class PulseListener(
        private val duration: Long,
        private val view: View
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}

        /**
         * With REVERSE and INFINITE, the loop alternates between 1.0→0.9 and 0.9→1.0 until the
         * view's animation is cleared or replaced.
         */
        override fun onAnimationEnd(animation: Animation) {
            val scaleAnimation = ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                this.duration = duration
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            view.animation = scaleAnimation
            view.startAnimation(view.animation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
