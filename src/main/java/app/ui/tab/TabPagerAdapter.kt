/*
 * Serves pages from a fragment list and titles from a parallel string list.
 */
package app.ui.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page's fragment is resumed.
 */
class TabPagerAdapter(fm: FragmentManager, private val fragList: List<Fragment>, private val tabs: List<String>)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragList.size

    override fun getItem(position: Int) = fragList[position]

    /**
     * A position beyond tabs, e.g. 3 with three titles, yields an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence =
            if (tabs.isNotEmpty() && position < tabs.size) tabs[position] else ""
}
