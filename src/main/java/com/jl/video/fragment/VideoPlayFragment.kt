/*
 * Plays a drama series episode by episode inside an SDK widget, with a bottom sheet that pages
 * through an episode grid and a button that toggles the drama in the follow history. initData
 * calls refreshDrama, which builds the episode list and page labels from the view model, selects
 * the page holding lastIndex and calls playEpisode. playEpisode destroys and recreates the widget
 * and swaps its fragment into fragment_container. Player callbacks go through PlayControlCallback:
 * a page change becomes seekTo, which saves progress and rebuilds the lists without replaying,
 * while a finished unlock ends in pause, which widens freeSet and replays. All of these mutate
 * currentDrama in place, and HistoryEvents is posted after each history write.
 */
package com.jl.video.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zm.common.BaseActivity
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jl.module_video.R
import com.jl.video.adapter.ItemSetListAdapter
import com.jl.video.adapter.SetEpisodeAdapter
import com.jl.video.base.BaseVmVbFragment
import com.jl.video.events.HistoryEvents
import com.jl.video.events.PayEvents
import configs.Constants
import com.gyf.immersionbar.ImmersionBar
import video.binding.VideoActivityPlayBinding
import app.data.model.DramaItem
import app.data.model.ItemVideoEntity
import app.util.AnalyticsTracker
import app.util.VipGate
import reader.paging.PageSplitter
import app.report.EventReporter
import app.history.HistoryStore
import app.sdk.DramaDetailFactory
import app.nav.DramaNavigator
import app.ads.loader.NetworkUtil
import app.player.PlayerControls

class VideoPlayFragment :
    BaseVmVbFragment<PageSplitter, VideoActivityPlayBinding>() {

    /**
     * The SDK widget for the episode now playing; it is replaced on each playEpisode and destroyed
     * in onDestroyView.
     */
    private var playerWidget: IDJXWidget? = null

    /** 当前页面是否暂停 */
    private var paused: Boolean = false

    /** 是否需要刷新页面 */
    private var needsRefresh: Boolean = false

    /** 是否已添加到追剧记录 */
    private var addedToHistory: Boolean = false

    /**
     * Created on first use from the shared BaseActivity context; reads and writes both follow
     * history and playback progress.
     */
    private val videoCache: HistoryStore by lazy {
        HistoryStore.getInstance(BaseActivity.context)
    }

    /**
     * Read once when the fragment is constructed; lastIndex and freeSet are then changed directly
     * on this object, so the change is seen by anything else holding the same reference.
     */
    private var currentDrama: DramaItem? = PageSplitter.drama


    /** 当前剧集的所有集（含未解锁） */
    private var episodes: MutableList<ItemVideoEntity> = mutableListOf()

    /**
     * Player and unlock callbacks drive the bottom bar and replay through this single instance.
     */
    private var playControlCallback: PlayControlCallback =
        PlayControlCallback()

    /**
     * Maps SDK player events to the bottom bar: pausing hides it through start(), playing or
     * continuing shows it through stop().
     */
    private val dramaListener: IDJXDramaListener = object : IDJXDramaListener {
        // Holds the latest length reported by onDurationChange.
        private var duration: Long = 0

        override fun onDJXClose() {
            AnalyticsTracker.log("播放页面关闭")
        }

        // The SDK passes the new episode number under the "index" key; seekTo then records it as
        // lastIndex without recreating the widget.
        override fun onDJXPageChange(position: Int, map: Map<String, Any?>?) {
            AnalyticsTracker.log("视频切换")
            val index = map?.get("index") as Int
            playControlCallback.stop()
            playControlCallback.seekTo(index)
        }

        override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any?>?) {
            EventReporter.logRaw("jx", "pl_f", code.toString(), msg ?: "")
        }

        override fun onDJXVideoCompletion(map: Map<String, Any?>?) {
            AnalyticsTracker.log("onDPVideoCompletion")
        }

        override fun onDJXVideoContinue(map: Map<String, Any?>?) {
            playControlCallback.stop()
            AnalyticsTracker.log("视频继续播放")
            map.logVideoInfo()
        }

        // start() hides the bottom bar while the video is paused.
        override fun onDJXVideoPause(map: Map<String, Any?>?) {
            playControlCallback.start()
            AnalyticsTracker.log("视频暂停")
            map.logVideoInfo()
        }

        override fun onDJXVideoPlay(map: Map<String, Any?>?) {
            playControlCallback.stop()
        }

        override fun onDurationChange(newDuration: Long) {
            duration = newDuration
        }

        // Logs only when the map is present and has entries, so empty callbacks add no log line.
        private fun Map<String, Any?>?.logVideoInfo() {
            if (this != null && this.isNotEmpty()) {
                val titleObj: Any? = this["title"]
                val indexObj: Any? = this["index"]
                AnalyticsTracker.log("视频回调信息：title$titleObj index:$indexObj")
            }
        }
    }

    private val itemSetListAdapter: ItemSetListAdapter by lazy { ItemSetListAdapter() }
    private val setEpisodeAdapter: SetEpisodeAdapter by lazy { SetEpisodeAdapter() }

    /**
     * Lazy because the binding exists only after the view is created; touching this earlier would
     * fail.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(viewBinding.llBottom)
    }

    /**
     * Supplies the unlock flow the SDK asks for when playback reaches a locked episode.
     */
    private val unlockListener: IDJXDramaUnlockListener = object : IDJXDramaUnlockListener {

        // VIP users skip the real ad and get an immediate reward; others see an ad, and the reward
        // is reported only when it closes.
        override fun showCustomAd(
            dpDrama: DJXDrama,
            customAdCallback: IDJXDramaUnlockListener.CustomAdCallback
        ) {
            super.showCustomAd(dpDrama, customAdCallback)
            AnalyticsTracker.log("阻塞后弹出 showCustomAd")
            if (Constants.isVip) {
                showRewardAdForVip(customAdCallback)
            } else {
                NetworkUtil.showAd(
                    this@VideoPlayFragment,
                    "in_all_video",
                    viewBinding.fragmentContainer,
                    object : NetworkUtil.AdListener() {
                        // Reporting the reward and then calling pause() widens freeSet by lockSet
                        // and rebuilds the player, so the newly unlocked episodes become playable.
                        override fun onAdClose() {
                            super.onAdClose()
                            customAdCallback.onRewardVerify(
                                DJXRewardAdResult(true)
                            )
                            playControlCallback.pause()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            customAdCallback.onShow("")
                        }
                    }
                )
            }
        }

        override fun unlockFlowEnd(
            dpDrama: DJXDrama,
            unlockErrorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
            map: Map<String, Any?>?
        ) {
            AnalyticsTracker.log("阻塞后弹出 unlockFlowEnd")
        }

        // VIP users confirm at once with an ad unlock of VipGate.lockState.unlockOnAd episodes;
        // others get the unlock dialog, which confirms only if they choose to watch an ad.
        override fun unlockFlowStart(
            dpDrama: DJXDrama,
            unlockCallback: IDJXDramaUnlockListener.UnlockCallback,
            map: Map<String, Any?>?
        ) {
            AnalyticsTracker.log("阻塞后弹出vip showAdIfNeeded")
            if (Constants.isVip) {
                unlockCallback.onConfirm(
                    DJXDramaUnlockInfo(
                        currentDrama!!.id,
                        VipGate.lockState.unlockOnAd,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false
                    )
                )
            } else {
                showUnlockDialog(unlockCallback)
            }
        }
    }

    /**
     * Only an expanded sheet is collapsed, so calls made while it is already collapsed or moving
     * leave it alone.
     */
    private fun collapseBottomSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Reports the ad as shown and rewarded without showing one, then widens the free range through
     * pause().
     */
    private fun showRewardAdForVip(customAdCallback: IDJXDramaUnlockListener.CustomAdCallback) {
        customAdCallback.onShow("")
        customAdCallback.onRewardVerify(DJXRewardAdResult(true))
        playControlCallback.pause()
    }

    /**
     * With isUnLock true the lists and follow icon are rebuilt but playback is not restarted;
     * seekTo uses this because the widget has already moved to the new episode.
     */
    private fun refreshDrama(isUnLock: Boolean = false) {
        val dpDrama = currentDrama ?: return
        addedToHistory = videoCache.containsHistory(currentDrama?.id ?: 0)
        AnalyticsTracker.log(" isAddHistory:${addedToHistory} dpDrama:$currentDrama isAddHistory:${addedToHistory}")
        if (addedToHistory) {
            viewBinding.zjIcon.setImageResource(R.drawable.svg_videorecord_title)
        } else {
            viewBinding.zjIcon.setImageResource(R.drawable.video_mine_icon_white)
        }
        // The view model turns id, title, total and freeSet into one entry per episode; if the
        // view model is null, the previous list stays.
        viewModel?.createPages(
            dpDrama.id,
            dpDrama.title,
            dpDrama.total,
            dpDrama.freeSet
        )?.let {
            episodes = it.toMutableList()
        }

        itemSetListAdapter.setList(
            viewModel?.buildChapterLabels(currentDrama?.total ?: 0)
        )

        // Picks the page of the episode grid that holds lastIndex. With a page size of 30, episodes
        // 1-30 give page 0 and episodes 31-60 page 1.
        selectSet(((currentDrama?.lastIndex ?: 1) - 1) / PageSplitter.pageSize)
        // Starts from the saved episode, or from episode 1 when lastIndex is null.
        if (!isUnLock) {
            playEpisode(currentDrama?.lastIndex ?: 1)
        }
    }

    /**
     * Five-column grid of the episodes on the selected page.
     */
    private fun setupEpisodeGrid() {
        with(viewBinding.rvSetEpisode) {
            setHasFixedSize(true)
            setLayoutManager(GridLayoutManager(context, 5))
            setNestedScrollingEnabled(false)
            setAdapter(setEpisodeAdapter)
            setEpisodeAdapter.setOnItemClickListener { _, _, position ->
                currentEpisode = setEpisodeAdapter.data[position].index
                // Taps beyond the free range are pulled back to the first locked episode. With
                // freeSet 10, tapping episode 15 plays episode 11, where the SDK starts the unlock
                // flow.
                if (currentEpisode > currentDrama!!.freeSet) {
                    currentEpisode = currentDrama!!.freeSet + 1
                }
                setEpisodeAdapter.setSelectedIndex(currentEpisode)
                playEpisode(currentEpisode)
            }
        }
    }

    /**
     * Horizontal strip of page labels; tapping one swaps the grid to that page without changing
     * playback.
     */
    private fun setupSetList() {
        with(viewBinding.rvSetList) {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            setNestedScrollingEnabled(false)
            setAdapter(itemSetListAdapter)
            itemSetListAdapter.setOnItemClickListener { _, _, position ->
                selectSet(position)
            }
        }
    }

    /**
     * Episode last chosen in the grid, after the free range limit is applied.
     */
    private var currentEpisode = 1

    /**
     * Records index as lastIndex, logs the start, saves progress and recreates the player at that
     * episode.
     */
    private fun playEpisode(index: Int) {
        // 更新历史记录
        if (currentDrama?.lastIndex != index) {
            currentDrama?.let {
                it.lastIndex = index
            }
            // The history entry is rewritten only for dramas already followed, so watching alone
            // never adds a drama to the list.
            if (videoCache.containsHistory(currentDrama?.id ?: 0)) {
                videoCache.addHistory(currentDrama)
                HistoryEvents.postValue(true)
            }
        }

        currentDrama?.run {
            // The flag sent with the event says whether VipGate treats this episode as needing
            // VIP.
            val isUnlock = VipGate.needsVip(lastIndex)
            EventReporter.logRaw(
                "jx",
                "jj_s",
                id.toString(),
                lastIndex.toString(),
                if (isUnlock) "1" else "0"
            )
            videoCache.putVideoJs(id, currentDrama)

            // 重建播放器
            playerWidget?.destroy()
            // The previous widget is destroyed first so that two players never stay alive; the new
            // one starts at index and unlocks freely up to freeSet.
            playerWidget = DramaDetailFactory
                .createDramaDetailWidget(
                    id,
                    index,
                    freeSet,
                    dramaListener,
                    unlockListener
                )

            // The fragment swap runs only while the fragment is attached to an activity.
            if (playerWidget != null) {
                activity?.let { DramaNavigator.replaceFragment(R.id.fragment_container, it, playerWidget!!.fragment) }
            }
            viewBinding.tvBottomTitle.text =
                "《${title}》第${lastIndex}集"
        }
        // Closes the episode sheet after each choice so the player is visible.
        collapseBottomSheet()
    }

    /**
     * After a pause the widget is refreshed before its fragment resumes; otherwise the fragment is
     * only resumed.
     */
    private fun resumePlayback() {
        AnalyticsTracker.log("resumeVideo")
        if (needsRefresh) {
            needsRefresh = false
            playerWidget?.refresh()
            playerWidget?.fragment?.onResume()
        } else {
            playerWidget!!.fragment.onResume()
        }
        addedToHistory = videoCache.containsHistory(currentDrama?.id ?: 0)
        if (addedToHistory) {
            viewBinding.zjIcon.setImageResource(R.drawable.svg_videorecord_title)
        } else {
            viewBinding.zjIcon.setImageResource((R.drawable.video_mine_icon_white))
        }
    }

    /**
     * Marks page position in the label strip, shows that page's slice of episodes, and highlights
     * the episode being played.
     */
    private fun selectSet(position: Int) {
        itemSetListAdapter.setSelectedPosition(position)
        setEpisodeAdapter.setList(
            viewModel?.sliceForPage(episodes, position)
        )
        setEpisodeAdapter.setSelectedIndex(currentDrama?.lastIndex ?: 1)
    }

    /**
     * Offers the locked range to the user. With freeSet 10 and lockSet 5, the dialog covers
     * episodes 11 to 15.
     */
    private fun showUnlockDialog(unlockCallback: IDJXDramaUnlockListener.UnlockCallback?) {
        val start = currentDrama!!.freeSet + 1
        val end = currentDrama!!.freeSet + currentDrama!!.lockSet
        var dialog =
            fragmentManager?.let {
                UnLockDialogFragment(
                    currentDrama!!, start, end
                )
            }

        // Watching an ad confirms an ad unlock of VipGate.lockState.unlockOnAd episodes to the
        // SDK.
        dialog?.watchAdCallback = {
            EventReporter.logEvent("zj", "sk_gg", currentDrama?.id.toString(), currentDrama?.index.toString())
            val unlockInfo = DJXDramaUnlockInfo(
                currentDrama!!.id,
                VipGate.lockState.unlockOnAd,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
            unlockCallback?.onConfirm(unlockInfo)
        }
        // Opens the VIP page at the first locked episode and, once payment reports true, widens
        // the free range and replays through pause(); the observer lives with the dialog's view.
        dialog?.cancelCallback = {
            VipGate.openVipPage(1, currentDrama?.id.toString(), start)
            PayEvents.observe(dialog!!.viewLifecycleOwner, Observer {
                if (it) playControlCallback.pause()
            })
        }
        dialog?.show(
            fragmentManager!!,
            "UnLockDialogFragment"
        )
    }

    /**
     * Lets other classes read or set the paused flag that onResume uses to decide whether to
     * resume playback.
     */
    fun isPaused(): Boolean {
        return paused
    }

    /**
     * The binding is inflated without the container, so it is not attached to a parent here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VideoActivityPlayBinding {
        return VideoActivityPlayBinding.inflate(inflater)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * Starts the first load and playback once the views are ready.
     */
    override fun initData() {
        refreshDrama()
    }

    override fun initListeners() {
        // The arrow toggles the sheet; an event is logged only when a tap collapses it.
        viewBinding.ivExpand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    EventReporter.logEvent("zj", "jj_ml")
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // 添加BottomSheetCallback监听状态变化
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Keeps the arrow icon in step with the sheet state, whether the change came from a
            // tap or a drag.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        EventReporter.logEvent("zj", "jj_ml")
                        viewBinding.ivExpand.setImageResource(R.drawable.svg_menu_down)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewBinding.ivExpand.setImageResource(R.drawable.svg_menu_up)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // 收藏
        viewBinding.zjIcon.setOnClickListener { view ->
            addedToHistory = !addedToHistory
            // 添加到追剧记录
            if (addedToHistory) {
                // Adding saves the drama with its current lastIndex and confirms with a toast;
                // removing deletes the entry by id.
                viewBinding.zjIcon.setImageResource(R.drawable.svg_videorecord_title)
                videoCache.addHistory(currentDrama)
                EventReporter.logRaw("jx", "zj_c", currentDrama?.id.toString(), currentDrama?.lastIndex.toString())
                // 显示提示
                Toast.makeText(context, "添加追剧成功~", Toast.LENGTH_SHORT).show()
            } else {
                // 常态白心
                viewBinding.zjIcon.setImageResource(R.drawable.video_mine_icon_white)
                videoCache.removeHistory(
                    listOf(currentDrama?.id)
                )
            }
            // Posted in both branches so listeners reload the history list.
            HistoryEvents.postValue(true)
        }
    }

    /**
     * Draws the content under a transparent status bar with dark icons and a black navigation bar.
     */
    override fun initStatusBar() {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.black)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(false).init()
    }

    /**
     * Fixes freeSet before the lists are built: VIP users get every episode, others get the free
     * count stored for this drama.
     */
    override fun initView() {
        if (Constants.isVip) {
            currentDrama?.run { freeSet = currentDrama!!.total }
        } else {
            currentDrama?.run {
                freeSet = HistoryStore.getInstance(activity).getDramaFreeSet(id)
            }
        }
        setupSetList()
        setupEpisodeGrid()
    }

    /**
     * Marks the page so that the next onResume refreshes the widget before resuming it.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.log("onPause")
        paused = true
        needsRefresh = true
    }

    /**
     * resumePlayback runs only after a real pause; the follow icon is reread every time, as
     * another screen may have changed the history.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.log("onResume")
        if (paused) {
            paused = false
            resumePlayback()
        }
        addedToHistory = videoCache.containsHistory(currentDrama?.id ?: 0)
        if (addedToHistory) {
            viewBinding.zjIcon.setImageResource(R.drawable.svg_videorecord_title)
        } else {
            viewBinding.zjIcon.setImageResource(R.drawable.video_mine_icon_white)
        }
    }

    /**
     * Translates player and unlock events into fragment updates: bottom bar visibility, progress
     * saving and replay after an unlock.
     */
    inner class PlayControlCallback : PlayerControls {
        /**
         * Hides the bottom bar; called when the video pauses.
         */
        override fun start() {
           viewBinding.llBottom.visibility = View.GONE
        }

        /**
         * Saves index as the current episode. If the drama is not yet followed and index is past
         * the free range, it is added at once: with freeSet 10, moving to episode 11 adds it.
         */
        override fun seekTo(index: Int) {
            currentDrama?.run {
                lastIndex = index
            }
            videoCache.putVideoJs(
                currentDrama?.id ?: 0,
                currentDrama
            )
            val hasAddHistory = videoCache.containsHistory(currentDrama?.id ?: 0)
            // A drama that is already followed only has its stored progress updated.
            if (hasAddHistory) {
                videoCache.addHistory(currentDrama)
                HistoryEvents.postValue(true)
            } else if (index > currentDrama!!.freeSet) {
                videoCache.addHistory(currentDrama)
                viewBinding.zjIcon.setImageResource(R.drawable.svg_videorecord_title)
                Toast.makeText(context, "已添加至追剧中~", Toast.LENGTH_SHORT).show()
                HistoryEvents.postValue(true)
            }
            // Rebuilds the lists and highlight for the new episode without recreating the player.
            refreshDrama(true)
            viewBinding.tvBottomTitle.text =
                "《${currentDrama?.title}》第${currentDrama?.lastIndex}集"
        }

        /**
         * Adds the locked range to the free range (freeSet 10 plus lockSet 5 gives 15), then
         * rebuilds the lists and recreates the player at lastIndex.
         */
        override fun pause() {
            currentDrama?.let {
                it.freeSet = it.freeSet + it.lockSet
            }
            refreshDrama()
        }

        /**
         * Shows the bottom bar again when the video plays or changes page.
         */
        override fun stop() {
            viewBinding.llBottom.visibility = View.VISIBLE
        }

        override fun setPlayDuration(currentDuration: Long) {
        }
    }

    /**
     * Releases the SDK player together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerWidget?.destroy()
    }
}
