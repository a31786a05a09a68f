/*
 * Shows two order fragments as tabs in a pager, with a toolbar that navigates back. Pager, tabs
 * and toolbar are wired on first visibility rather than in onCreateView. The shared fragments list
 * feeds both the adapter and the refresh in onHiddenChanged.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.zm.common.BaseFragment
import kotlinx.android.synthetic.main.fragment_order_manage.*
import app.report.EventReporter
import app.ui.tab.TabPagerAdapter

@Route(path = "/qmdr_mine/order_manager")
class OrderManageFragment : BaseFragment() {

    /**
     * List order sets tab order. Index 0 must stay OpenOrderFragment, because onHiddenChanged
     * casts the first element.
     */
    private val fragments = mutableListOf<Fragment>(OpenOrderFragment(), RenewOrderFragment())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_manage, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragments.clear()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        EventReporter.logDd(
            "dd_s"
        )
        // Titles pair with fragments by index, so both lists need the same length and order.
        vp_charge.adapter =
            TabPagerAdapter(childFragmentManager, fragments, listOf("开通管理", "续费管理"))

        // Passing false keeps the tab layout from refreshing its tabs when the adapter's data
        // changes.
        tl_charge.setupWithViewPager(vp_charge, false)

        tl_charge.getTabAt(0)?.select()

        toolbar.setNavigationOnClickListener {
            router.back()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reload the first tab each time this page becomes visible again
        if (!hidden) {
            (fragments.firstOrNull() as? OpenOrderFragment)?.requestPage()
        }
    }

}
