/*
 * Shows an about screen reachable by its route path. The layout is inflated in onCreateView, and
 * the views are wired once, on first visibility. The toolbar's back button returns through the
 * router, two text links open the legal pages, and the version label shows a constant.
 */
package com.zm.sport_zy.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.module_king.R

import configs.Constants
import configs.H5

import kotlinx.android.synthetic.main.fragment_about_us.*

@Route(path = "/module_king/aboutus")
class AboutFragment : BaseFragment(){


    /**
     * 跳转应用市场
     */
    private fun openMarket() {
        val uri: Uri = Uri.parse("market://details?id=" + BaseApplication.app.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }


    private fun initView(){
        toolbar.setNavigationOnClickListener {
            router.back()
        }
        text_user_agreement.setOnClickListener {
            // Both legal links reuse one route and differ only in the url and title arguments.
            router.push("/module_mine/secrets", mapOf("url" to H5.USER_AGREEMENT, "title" to "用户协议"))
        }
        text_privacy_policy.setOnClickListener {
            router.push("/module_mine/secrets", mapOf("url" to H5.PRIVACE_POLICY, "title" to "隐私政策"))
        }

        tv_version.text = Constants.VERSION
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment machinery.
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Wiring runs here rather than in onCreateView because the synthetic view lookups need the
        // view that onCreateView has already returned.
        initView()
    }
}
