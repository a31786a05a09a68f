/*
 * Base fragment that inflates its view binding through the createBinding hook in onCreateView. In
 * onViewCreated it styles the status and navigation bars, obtains a view model, then runs the
 * subclass hooks in a fixed order: initView, initData, initExtra, initListeners. The view model
 * class comes from ViewModelClassFinder. When that yields no class, viewModel stays null, so
 * subclasses must cope with a null view model.
 */
package com.jl.video.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.viewmodel.BaseViewModel
import app.util.ViewModelClassFinder
import com.jl.module_video.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    var viewModel: VM? = null

    /**
     * Assigned only in onCreateView; reading it, or viewBinding, before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB
    val viewBinding: VB get() = mViewBinding

    abstract fun initView()

    open fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.black)
            .navigationBarDarkIcon(true).keyboardEnable(false).init()
    }

    //创建view
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding = createBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
        // Created after the bars are styled but before initView, so every setup hook can already
        // read viewModel.
        viewModel = createViewModel()
        initView()
        initData()
        initExtra()
        initListeners()
    }

    open fun initData() {

    }

    open fun initExtra() {

    }

    open fun initListeners() {

    }

    private fun createViewModel(): VM? {
        val clazz = ViewModelClassFinder.findViewModelClass<VM>(this)
        if (clazz != null) {
            val provider = ViewModelProvider(this)
            // The provider is scoped to this fragment, so repeated requests for the same class
            // from this fragment's store return one shared instance; the cast is unchecked.
            return provider[clazz as Class<VM>]
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
