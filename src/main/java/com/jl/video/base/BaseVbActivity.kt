package com.jl.video.base

import androidx.viewbinding.ViewBinding
import app.base.viewmodel.DefaultViewModel

/**
 * 用于ViewBinding + 普通的ViewModel，
 * 在初始化ViewModel时 无需额外传入ViewModel的泛型
 */
abstract class BaseVbActivity<VB : ViewBinding> : BaseVmVbActivity<DefaultViewModel, VB>()
