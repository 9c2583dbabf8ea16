/*
 * Serves a fixed list of already created FeedSelectedFragment instances to a ViewPager2 by
 * position, so the page count is always the list size.
 */
package com.ralsanex.platform.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralsanex.platform.ui.home.fragment.FeedSelectedFragment

class FeedSelectedFragmentAdapter(private val fragments: List<FeedSelectedFragment>,
                                  context: Fragment
) : FragmentStateAdapter(context) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
