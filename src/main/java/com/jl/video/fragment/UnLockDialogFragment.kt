/*
 * Dialog that offers to unlock episodes by watching an ad. initViews reports an event through
 * EventReporter with the drama's id and index, builds the prompt from the episode range, wires the
 * buttons and loads an ad into amflAd. The host sets watchAdCallback and cancelCallback; all three
 * buttons dismiss the dialog.
 */
package com.jl.video.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.model.DramaItem
import app.report.EventReporter
import com.jl.video.base.BaseDialogFragment
import app.ads.loader.NetworkUtil
import video.binding.DialogUnlockBinding

/**
 * 广告解锁弹窗
 *
 * The defaults give the no-argument constructor the system uses when it recreates the dialog.
 */
class UnLockDialogFragment(
    private val videoDpDrama: DramaItem = DramaItem(),
    private val unlockstart: Int = 0,
    private val unlockend: Int = 0
) : BaseDialogFragment<DialogUnlockBinding>() {

    /**
     * Run by tvOpenvip before dismissal; it may stay null.
     */
    var cancelCallback: (() -> Unit)? = null

    /**
     * Must be set before the view is initialised, or initViews dismisses the dialog at once.
     */
    var watchAdCallback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): DialogUnlockBinding {
        return DialogUnlockBinding.inflate(inflater, viewGroup, false)
    }

    override fun initViews() {
        // A dialog the system recreated has lost its drama and callbacks; the player asks again.
        if (watchAdCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        // Neither back nor an outside touch closes it, so only the buttons can dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        EventReporter.logEvent("zj", "sk_js", videoDpDrama.id.toString(), videoDpDrama.index.toString())
        val sb = StringBuilder()
        sb.append("看广告解锁第")
        // Example: start 3 and end 5 give "看广告解锁第3集-第5集"; start 4 with end 4 or the default end 0
        // gives "看广告解锁第4集".
        if (unlockstart < unlockend) {
            sb.append(unlockstart)
            sb.append("集-第")
            sb.append(unlockend)
        } else {
            sb.append(unlockstart)
        }
        sb.append("集")
        mViewBinding.tvSeead.text = sb.toString()
        mViewBinding.tvSeead.setOnClickListener {
            //被点击
            watchAdCallback?.invoke()
            dismissAllowingStateLoss()

        }
        mViewBinding.tvOpenvip.setOnClickListener {
            //被点击
            cancelCallback?.invoke()
            dismissAllowingStateLoss()
        }
        mViewBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        //初始化广告
        NetworkUtil.showAd(this, "in_sk_dialog", mViewBinding.amflAd, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
