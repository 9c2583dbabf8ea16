/*
 * Adapts a TabNavData to a FragmentPagerAdapter, so the page count, the pages and the titles are
 * read from the same lists that the data object holds. setNavData swaps in new lists and calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then rebuilds
 * every page. Page ids come from fragment hash codes, so a different fragment at the same index
 * gets a new id.
 */
package com.ralsanex.platform.housecirclenew.view.slidingtablayout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ralsanex.platform.housecircle.bean.TabNavData

/**
 * @ClassName TabNavPagerAdapter
 * @Description tab  fragment pagerAdapter
 */
class TabNavPagerAdapter : FragmentPagerAdapter {

    private var fragments: ArrayList<Fragment> = ArrayList()
    private var titles: ArrayList<String> = ArrayList()
    private var navData: TabNavData = TabNavData(titles, fragments)
    private var fragmentManager: FragmentManager? = null

    constructor(fm: FragmentManager) : super(fm)

    /**
     * With a null tabNavData the adapter keeps its own empty lists, so getCount returns 0.
     */
    constructor(tabNavData: TabNavData?, fm: FragmentManager) : this(fm) {
        this.fragmentManager = fm
        tabNavData?.apply {
            this@TabNavPagerAdapter.navData = this@apply
            this@TabNavPagerAdapter.fragments = this@apply.fragment
            this@TabNavPagerAdapter.titles = this@apply.titles
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        val item = fragments[position]
        // Stores the page index in the fragment's arguments under "position", creating a Bundle
        // first when there is none.
        if (item.arguments == null) {
            item.arguments = Bundle()
        }
        item.arguments?.putInt("position", position)
        return item
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles shorter than the fragment list give an empty title; with 3 fragments and 2
        // titles, position 2 shows "".
        return if (position < titles.size) titles[position] else ""

    }

    /**
     * Null input leaves the current lists unchanged, but the pager is still told to refresh.
     */
    fun setNavData(tabNavData: TabNavData?) {
        tabNavData?.apply {
            navData = this@apply
            fragments = this@apply.fragment
            this@TabNavPagerAdapter.titles = this@apply.titles
        }
        this.notifyDataSetChanged()
    }

}
