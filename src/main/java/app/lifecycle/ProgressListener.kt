/*
 * Callback that reports a current position against a total duration.
 */
package app.lifecycle

interface ProgressListener {
    fun onProgress(currPos:Long,duration:Long)
}
