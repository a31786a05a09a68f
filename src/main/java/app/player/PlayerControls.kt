/*
 * Contract for driving a player: playback state, seeking by index and duration.
 */
package app.player

interface PlayerControls {
    fun start()
    fun stop()
    fun pause()
    fun seekTo(index: Int)
    fun setPlayDuration(duration: Long)
}
