/*
 * Fills the mine page once, on its first visibility. It shows the user name and ID from Constants.
 * The About row pushes a route, and the clear-cache row deletes every entry under cacheDir. For
 * the contact row, a tap asks the view model to load, and the LiveData observer writes each answer
 * into qqText.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.KingMineBinding
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.zm.common.BaseFragment
import configs.Constants

/**
 * The review-mode mine page: the user, and rows that open About, clear the cache and show the
 * contact.
 */
class KingMineFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so it lives as long as the page.
     */
    private val userViewModel by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        KingMineBinding.inflate(inflater, container, false).root

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val binding = KingMineBinding.bind(requireView())
        binding.txtUsername.text = Constants.USER_NAME
        binding.invitationCode.text = "ID:${Constants.UID}"
        binding.hwMineAbout.setOnClickListener { router.push("/module_king/aboutus") }
        binding.hwMineClearCache.setOnClickListener {
            // cacheDir itself is kept, and a null listing deletes nothing.
            requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            toast("缓存已清除")
        }
        // Bound to the view's lifecycle, so answers stop once the view is gone.
        userViewModel.getContactQQ().observe(viewLifecycleOwner) { binding.qqText.text = it }
        binding.hwMineLineUs.setOnClickListener { userViewModel.loadContactQQ() }
    }
}
