/*
 * Runs a callback once a minute and again when a countdown ends, always building the
 * CountDownTimer on the main looper. restart() begins the full countdown again, and cancel() stops
 * it.
 */
package app.delay

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.util.AnalyticsTracker as Logger

//倒计时监听器，每次计时及结束时都回调
class DelayTimeWatcher(watchTime: Long, callBack: Runnable) {
    private var callback: Runnable?

    private var timer: CountDownTimer? = null
    /**
     * Written by cancel() on any thread and read by the runnable posted to the main thread.
     */
    @Volatile
    private var cancelled = false
    private var deadline: Long
    private val tickInterval: Long = 60 * 1000

    init {
        // One tick is added to the given time, so a watchTime of 120000 gives a 180000 ms
        // countdown.
        deadline = watchTime + tickInterval
        callback = callBack
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A cancel() before this runs keeps the timer from starting.
            Handler(Looper.getMainLooper()).post { if (!cancelled) createTimer() }
        } else {
            createTimer()
        }
    }

    private fun createTimer() {
        timer = object : CountDownTimer(deadline, tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
                Logger.log("DelayTimeWatcher onTick $millisUntilFinished")
                callback?.run()
            }

            override fun onFinish() {
                Logger.log("DelayTimeWatcher onFinish")
                callback?.run()
            }
        }
        restart()
    }

    fun cancel() {
        cancelled = true
        // Before createTimer has set the timer, this only sets the flag.
        timer?.cancel()
    }

    fun restart() {
        cancel()
        cancelled = false
        timer?.start()
    }
}
