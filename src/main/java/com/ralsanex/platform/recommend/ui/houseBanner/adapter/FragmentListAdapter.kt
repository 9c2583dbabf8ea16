/*
 * Supplies a ViewPager with a list of fragments and, optionally, page titles. The two-argument
 * constructor stores the list as given. The three-argument constructor first removes each incoming
 * fragment from the manager, runs that removal at once, then stores the list and notifies
 * observers. Page lookups index straight into the stored lists, and the adapter never saves any
 * state.
 */
package com.ralsanex.platform.recommend.ui.houseBanner.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListAdapter : FragmentPagerAdapter {
    private var fragmentManager: FragmentManager? = null
    private lateinit var fragments: ArrayList<Fragment>
    private var titles: ArrayList<String>? = null

    constructor(fm: FragmentManager, fragmentList: ArrayList<Fragment>) : super(fm) {
        fragmentManager = fm
        fragments = fragmentList
    }

    constructor(fm: FragmentManager, fragmentList: ArrayList<Fragment>, titleList: ArrayList<String>) : super(fm) {
        fragmentManager = fm
        // Removal is flushed before the list is stored, so the pager adds these fragments to a
        // manager that no longer holds them.
        replaceFragments(fragmentList)
        titles = titleList
    }

    private fun replaceFragments(fragmentList: ArrayList<Fragment>) {
        val transaction = fragmentManager?.beginTransaction()
        for (fragment in fragmentList) {
            transaction?.remove(fragment)
        }
        // commitAllowingStateLoss lets this commit go through even after the host's state has been
        // saved.
        transaction?.commitAllowingStateLoss()
        fragmentManager!!.executePendingTransactions()
        fragments = fragmentList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // PagerAdapter's default title is null, so a missing or empty title list leaves every tab
        // untitled.
        return if (titles == null || titles!!.isEmpty()) {
            super.getPageTitle(position)
        } else titles!![position]
    }

    /**
     * Returning null means the pager restores no adapter state for these pages.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
