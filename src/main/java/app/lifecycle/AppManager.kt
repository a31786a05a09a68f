package app.lifecycle

import android.app.Activity
import android.app.Application
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jl.video.utils.ActivityStack
import com.zm.common.BaseActivity
import com.zm.common.BaseApplication
import com.zm.common.ImmersiveModeUtil

/**
 * The app's manager of its activities: a destroyed activity leaves the activity stack (ActivityStack).
 * It is also the app's audio player (one track at a time, over MediaPlayer) and, through [with], the
 * builder of the status bar mode.
 */
class AppManager private constructor() {
    /**
     * A single instance for the process.
     */
    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun with(app: Application) = Builder()
    }

    fun removeActivity(activity: Activity?) {
        // A null activity is ignored.
        activity?.let { ActivityStack.INSTANCE.removeActivity(it) }
    }

    /** Lets go of what is held for the destroyed activity; nothing is held for one yet. */
    fun releaseActivity(activity: Activity?) {
    }

    private var player: MediaPlayer? = null
    private var url: String? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks can cancel a pending start.
     */
    private val starter = Runnable { player?.start() }

    /** The track to play; another track lets go of the current one. */
    fun setUrl(url: String?) {
        // Only a different url, null included, releases the player. The same url keeps the player
        // and its position.
        if (url != this.url) release()
        this.url = url
    }

    /** Plays the track [delayMs] ms from now, over and over when [looping]. */
    fun play(delayMs: Int, looping: Boolean) {
        // Without a url nothing happens.
        val source = url ?: return
        // Made on first play after a release. prepare blocks the calling thread; if it or
        // setDataSource throws, player stays null and the exception reaches the caller.
        val mediaPlayer = player ?: MediaPlayer().also {
            it.setDataSource(BaseApplication.app, Uri.parse(source))
            it.prepare()
            player = it
        }
        mediaPlayer.isLooping = looping
        Log.d("AppManager", "play $source")
        // A pending start is replaced, so repeated calls start once, after the latest delay.
        handler.removeCallbacks(starter)
        handler.postDelayed(starter, delayMs.toLong())
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun pause() {
        handler.removeCallbacks(starter)
        // A pending start is cancelled even when nothing is playing.
        if (isPlaying()) {
            player?.pause()
            Log.d("AppManager", "pause $url")
        }
    }

    fun resume() {
        if (player != null && !isPlaying()) player?.start()
    }

    fun stop() {
        handler.removeCallbacks(starter)
        // Cancels a pending start and stops the track; the player is kept until release.
        player?.stop()
    }

    fun release() {
        handler.removeCallbacks(starter)
        player?.release()
        // Cleared so the next play makes a new player; url is kept.
        player = null
    }

    /** The status bar of the activity in front: content under a transparent bar when enabled, else below a plain bar. */
    class Builder {
        /**
         * Transparent until setEnabled(false).
         */
        private var enabled = true

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun commit() {
            if (enabled) ImmersiveModeUtil.setStatusBarTransparent(BaseActivity.activity)
            else ImmersiveModeUtil.setDefaultImmersiveMode(BaseActivity.activity)
        }
    }
}
