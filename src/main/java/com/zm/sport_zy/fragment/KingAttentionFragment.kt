/*
 * Runs a countdown of up to 60 minutes entered by the user, shows the remaining seconds as mm:ss,
 * and keeps playback of a shared audio item in step with it through AppManager. The audio item
 * lives in the companion object, so every instance shares it. It is cleared when the fragment
 * first becomes visible, then read on back-stack changes, on play-button presses and in lifecycle
 * callbacks. The play button toggles the playing flag, pausing or continuing both timer and audio,
 * while onPause, onResume and onDestroyView pause, resume or cancel them to match.
 */
package com.zm.sport_zy.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import com.zm.common.extensions.load
import com.zm.module_king.R
import com.zm.sport_zy.bean.CategoryItem
import app.lifecycle.AppManager
import king.countdown.CountdownController
import king.countdown.CountdownTimer
import kotlin.jvm.JvmField

@Route(path = "/module_king/happy")
class KingAttentionFragment : BaseFragment() {

    /**
     * Filled by the ARouter syringe from the "type" argument; 0, 1 and 2 pick the title texts, and
     * other values leave the layout's own text.
     */
    @Autowired
    @JvmField
    var type: Int = 0

    private var timeInput: AppCompatEditText? = null
    private var timeShow: AppCompatTextView? = null
    private var playButton: AppCompatImageView? = null
    private var countdown: CountdownController? = null
    /**
     * Minutes for the current run; 0 means none has been set, so the next valid press builds a new
     * countdown.
     */
    private var minutes: Int = 0
    /**
     * True while the user wants timer and audio running; both the button handler and onResume
     * branch on it.
     */
    private var playing: Boolean = false
    /**
     * Set when a countdown ends, so the next press reads the input again and builds a new timer
     * instead of resuming the finished one.
     */
    private var timerDone: Boolean = false

    private fun startCountdown() {
        // The timer counts seconds: 5 minutes gives 300.
        val timer = object : CountdownTimer(minutes * 60) {
            override fun onTick(time: Int) {
                timeShow?.text = time.toLong().formatSeconds()
            }

            override fun onFinish() {
                // Ending the run stops the audio and resets the button and flags, so a later press
                // goes through the new-timer branch and then the play branch.
                if(AppManager.getInstance().isPlaying()) AppManager.getInstance().pause()
                timeShow?.text = "00:00"
                playButton?.setImageResource(R.drawable.king_svg_paly_play)
                playing = false
                timerDone = true
            }
        }
        countdown = timer
        timer.start()
    }


    /**
     * Pads minutes and seconds to two digits: 125 gives minute 2 and seconds 5, printed as
     * "02:05".
     */
    private fun Long.formatSeconds(): String {
        // Input is capped at 60 minutes, so the largest value, 3600, prints "60:00".
        var minute = (this / 60).toString()
        var seconds = (this % 60).toString()
        minute = if (minute.toLong() >= 10) minute else "0$minute"
        seconds = if (seconds.toLong() >= 10) seconds else "0$seconds"
        return "$minute:$seconds"
    }

    private fun hideKeyboard(view: View) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard from the window that owns the given view, here the time input
        // once a run starts.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        Log.d("XlybTag","onBackStackChanged")
        // With an item set, shows its picture and starts its media; with none, audio is paused.
        val curItem = getCurrent()
        if (curItem != null) {
            val iv= view?.findViewById<AppCompatImageView>(R.id.iv_play_bg)
            iv?.load(curItem.pic_url)
            AppManager.getInstance().setUrl(curItem.media_url)
            AppManager.getInstance().play(200,true)
        } else {
            AppManager.getInstance().pause()
        }
    }
    override fun onCreateView(inflater: LayoutInflater,
                                            container: ViewGroup?,
                                            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.king_fragment_attention,container,false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops ticks from writing to views being destroyed; the player is stopped and
        // released only when an item is set.
        countdown?.cancel()
        if (getCurrent() != null) {
            AppManager.getInstance().stop()
            AppManager.getInstance().release()
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The item is companion state that outlives any one fragment, so it is cleared here to
        // keep an earlier selection from playing.
        setCurrent(null)
        view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener{
            router.back()
        }
        timeInput = view?.findViewById<AppCompatEditText>(R.id.et_play)
        timeShow = view?.findViewById<AppCompatTextView>(R.id.tv_time_show)
        playButton = view?.findViewById<AppCompatImageView>(R.id.iv_play)

        when (type) {
            0->{
                view?.findViewById<AppCompatTextView>(R.id.tv_title)?.text="专注"
                view?.findViewById<AppCompatTextView>(R.id.tv_sub_title)?.text="我要专注"
                view?.findViewById<AppCompatTextView>(R.id.tv_begin_show)?.text="开始专注"
            }
            1->{
                view?.findViewById<AppCompatTextView>(R.id.tv_title)?.text="养神"
                view?.findViewById<AppCompatTextView>(R.id.tv_sub_title)?.text="我要养神"
                view?.findViewById<AppCompatTextView>(R.id.tv_begin_show)?.text="开始养神"
            }
            2->{
                view?.findViewById<AppCompatTextView>(R.id.tv_title)?.text="呼吸"
                view?.findViewById<AppCompatTextView>(R.id.tv_sub_title)?.text="我要呼吸"
                view?.findViewById<AppCompatTextView>(R.id.tv_begin_show)?.text="开始呼吸"
            }
        }
        view?.findViewById<AppCompatTextView>(R.id.tv_set_music)?.setOnClickListener{
            router.push("/module_king/xlyb_music_sel")
        }

        playButton?.setOnClickListener {
            // Empty or negative input falls to the else toast; values above 60 are rejected before
            // any state changes.
            if(timeInput?.text.toString().isNotEmpty() && timeInput?.text.toString().toInt() >=0 ) {
                if (timeInput?.text.toString().toInt() > 60) {
                    toast("最多只能设置60分钟")
                    return@setOnClickListener
                }
                // The first run, a run after a finished timer, or an input of 0 (which leaves
                // minutes at 0) builds a new timer; otherwise the press only toggles.
                if (minutes == 0 || timerDone) {
                    timerDone = false
                    minutes = timeInput?.text.toString().toInt()
                    timeShow?.text = minutes.toString()
                    timeInput?.visibility = View.INVISIBLE
                    view?.findViewById<AppCompatTextView>(R.id.tv_min)?.visibility = View.INVISIBLE
                    timeShow?.visibility = View.VISIBLE
                    timeInput?.let { hideKeyboard(it) }
                    startCountdown()
                }
                // After a first press with "5", playing becomes true and audio starts; a second
                // press pauses both the 300-second timer and the audio.
                if (playing) {
                    playing = false
                    playButton?.setImageResource(R.drawable.king_svg_paly_play)
                    if (getCurrent() != null) AppManager.getInstance().pause()
                    countdown?.pause()
                } else {
                    playing = true
                    playButton?.setImageResource(R.drawable.king_svg_paly_pause)
                    val curItem = getCurrent()
                    if (curItem != null) {
                        AppManager.getInstance().setUrl(curItem.media_url)
                        AppManager.getInstance().play(200,true)
                    }
                    // reset() continues a paused countdown.
                    countdown?.reset()
                }
            } else  {
                toast("请设置时间")
            }
        }
    }
    companion object CurrentItemHolder{
        private var currentItem: CategoryItem? = null

        fun getCurrent(): CategoryItem? {
            return currentItem
        }

        fun setCurrent(item: CategoryItem?) {
            currentItem = item
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("XlybTag","pause")
        // The timer is paused whenever the fragment pauses, but audio only when an item is set.
        countdown?.pause()
        if (getCurrent() != null) {
            AppManager.getInstance().pause()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("XlybTag","pause")
        // Only what the user left playing goes on; a countdown they paused stays paused.
        if (playing) {
            countdown?.reset()
            if (getCurrent() != null) {
                AppManager.getInstance().resume()
            }
        }
    }
}
