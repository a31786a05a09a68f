/*
 * Shows one of two child pages in hw_main_pager and switches between them from the bottom radio
 * group. onViewCreated wires the group's listener and then shows the page for the button already
 * checked. showPage keeps both pages in the child fragment manager under the tags "page0" and
 * "page1". It hides the page that is not chosen, and adds the chosen page the first time or shows
 * it again later, so a page keeps its state across switches.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.KingMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import com.zm.module_king.R

/**
 * The review-mode main screen: the home page and the mine page in hw_main_pager, switched by the
 * bottom radio buttons.
 */
@Route(path = "/module_king/index")
class KingMainFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        KingMainBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = KingMainBinding.bind(view)
        // Any checked id other than rb_king_mine, including -1 for none, selects page 0.
        binding.rgBottom.setOnCheckedChangeListener { _, checkedId -> showPage(if (checkedId == R.id.rb_king_mine) 1 else 0) }
        // The listener fires only on a change, so the page for the current check is shown here.
        showPage(if (binding.rgBottom.checkedRadioButtonId == R.id.rb_king_mine) 1 else 0)
    }

    private fun showPage(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        for (i in 0..1) {
            val page: Fragment? = childFragmentManager.findFragmentByTag("page$i")
            when {
                i != index -> page?.let { transaction.hide(it) }
                // A page is created only when no fragment with its tag exists yet.
                page == null -> transaction.add(R.id.hw_main_pager, if (i == 0) KingHomeFragment() else KingMineFragment(), "page$i")
                else -> transaction.show(page)
            }
        }
        // Commits even after the state was saved, where commit() would throw.
        transaction.commitAllowingStateLoss()
    }
}
