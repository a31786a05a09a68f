/*
 * Feeds a ViewPager a fixed list of fragments with matching tab titles, and resumes only the
 * visible page.
 */
package app.drama.vm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DramaPagerAdapter(
    fm: FragmentManager,
    private val fragList: List<Fragment>,
    private val tabs: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragList.size

    override fun getItem(position: Int): Fragment = fragList[position]

    /**
     * tabs must have at least as many entries as fragList, or this lookup throws for the extra
     * pages.
     */
    override fun getPageTitle(position: Int): CharSequence = tabs[position]
}
