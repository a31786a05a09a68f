/*
 * Fixes BaseVmVbFragment's ViewModel type to BaseViewModel, so subclasses name only their
 * ViewBinding.
 */
package com.jl.video.base

import androidx.viewbinding.ViewBinding
import app.base.viewmodel.BaseViewModel

/**
 * 用于ViewBinding + 普通的ViewModel，
 * 在初始化ViewModel时 无需额外传入ViewModel的泛型
 */

abstract class BaseVbFragment<VB : ViewBinding> : BaseVmVbFragment<BaseViewModel, VB>() {

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
