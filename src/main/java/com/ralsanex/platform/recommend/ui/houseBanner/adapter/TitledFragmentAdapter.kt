/*
 * Serves a fixed set of fragments and titles to a ViewPager. Both lists are copied once in init.
 * Positions then index directly into those copies.
 */
package com.ralsanex.platform.recommend.ui.houseBanner.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TitledFragmentAdapter(
    fm: FragmentManager, titleList: List<String?>,
    fragmentList: ArrayList<Fragment>
) :
    FragmentPagerAdapter(fm) {
    private val titles = ArrayList<String?>()
    private val fragments = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles the base default is used; otherwise titles are read by the same position
        // as the fragments.
        return if (titles.isEmpty()) {
            super.getPageTitle(position)
        } else titles[position]
    }

    init {
        titles.addAll(titleList)
        fragments.addAll(fragmentList)
    }
}
