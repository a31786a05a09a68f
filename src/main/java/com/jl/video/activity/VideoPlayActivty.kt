/*
 * Hosts a single VideoPlayFragment in the main_layout container of the binding layout, using
 * BaseVbActivity's startup sequence, which calls initStatusbar and then initView during onCreate.
 */
package com.jl.video.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.jl.module_video.R
import com.jl.video.base.BaseVbActivity
import com.jl.video.fragment.VideoPlayFragment
import app.util.AnalyticsTracker
import video.binding.VideoEmptyActivityBinding
import com.gyf.immersionbar.ImmersionBar

class VideoPlayActivty() : BaseVbActivity<VideoEmptyActivityBinding>() {

    /**
     * Replaces the base status bar setup, so this screen never uses a headToolbar color.
     */
    override fun initStatusbar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.black)
            .navigationBarDarkIcon(true)
            .keyboardEnable(false).init()
    }

    override fun getViewBinding(): VideoEmptyActivityBinding {
        return VideoEmptyActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ARouter.getInstance().inject(this) //注入参数和服务
        AnalyticsTracker.track("普通跳转")
        // Replace removes any fragment already in main_layout before adding a new
        // VideoPlayFragment.
        supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_layout, VideoPlayFragment())?.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
