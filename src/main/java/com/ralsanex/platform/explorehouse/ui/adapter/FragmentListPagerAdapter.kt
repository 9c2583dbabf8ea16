/*
 * Serves ViewPager2 pages from a fixed list of fragments made in advance. The page count is the
 * list's size, and each position returns that same instance.
 */
package com.ralsanex.platform.explorehouse.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListPagerAdapter(
    private val fragments: List<Fragment>,
    frag: Fragment
) : FragmentStateAdapter(frag) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
