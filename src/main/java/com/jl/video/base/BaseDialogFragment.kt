/*
 * Base class for dialog fragments built through ViewBinding. onCreate applies the style from
 * getDialogTheme. onCreateView stores the binding from createBinding in mViewBinding and returns
 * its root, and onViewCreated then calls initViews, so subclasses can use the binding there. Each
 * lifecycle callback logs the class name under the ActivityLifecycleCall tag.
 */
package com.jl.video.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.jl.module_video.R
import com.zm.common.utils.LogUtils

/**
 * Dialog的封装
 *
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * This is assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    /**
     * It is read in onCreate, before any view exists, so an override must not depend on the
     * binding.
     */
    open fun getDialogTheme(): Int =R.style.DialogCommon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getDialogTheme())
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onCreateView")
        mViewBinding = createBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onResume")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onStop")
    }


    abstract fun initViews()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.tag("ActivityLifecycleCall").d("${this.javaClass.simpleName} onViewCreated")
        initViews()
    }

    /**
     * When the normal show throws IllegalStateException, for example after the host's state has
     * been saved, the dialog is added with commitAllowingStateLoss instead. That transaction may
     * be lost if the state is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag);
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }


}
