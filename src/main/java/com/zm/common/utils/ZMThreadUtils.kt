package com.zm.common.utils

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ZMThreadUtils {
    /**
     * One thread, so scheduled blocks run one at a time, in the order they fall due.
     */
    private val worker = Executors.newSingleThreadScheduledExecutor()

    /** Runs [block] on a background thread after [delayMs]. */
    fun runDelayInSubThread(delayMs: Long, block: () -> Unit) {
        worker.schedule(block, delayMs, TimeUnit.MILLISECONDS)
    }
}
