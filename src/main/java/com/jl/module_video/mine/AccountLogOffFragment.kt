/*
 * Shows the account log-off screen. Its listeners are bound in onFragmentFirstVisible on the view
 * that onCreateView inflates. The toolbar's back arrow pops the router. The log-off button asks
 * UserInfoViewModel to delete the user and then pops back.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment

@Route(path = "/qmdr_mine/logoff")
class AccountLogOffFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_logoff, container, false)
    }
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            router.back()
        }
        requireView().findViewById<TextView>(R.id.btn_logoff).setOnClickListener {
            // The view model comes from a provider on BaseActivity.activity, so it is the
            // activity-scoped instance rather than one owned by this fragment. router.back runs as
            // soon as deleteUser returns.
            ViewModelProvider(BaseActivity.activity).get(UserInfoViewModel::class.java).deleteUser()
            router.back()
        }
    }
}
