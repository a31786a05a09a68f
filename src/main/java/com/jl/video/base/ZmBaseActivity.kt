/*
 * Each ZmBaseActivity stores itself in the shared companion property activity, which is delegated
 * to a WeakRef, once the superclass onCreate has run.
 */
package com.jl.video.base

import android.os.Bundle
import com.android.sdk.lib.common.WeakRef
import com.zm.common.BaseActivity

open class ZmBaseActivity : BaseActivity() {


    companion object {
        private var activityRef = WeakRef<ZmBaseActivity>()

        var activity: ZmBaseActivity? by activityRef
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this
    }
}
