/*
 * Feeds a fixed list of list fragments to a ViewPager, one page per fragment, each page titled by
 * its fragment's getSectionTitle.
 */
package com.ralsanex.platform.authen.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralsanex.platform.mine.ui.AbstractListFragment;
import com.platform.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class WorkListPagerAdapter extends FragmentPagerAdapter {

    protected Context context;
    /**
     * Keeps the caller's list itself, without copying it; the count and pages follow that list.
     */
    private List<? extends AbstractListFragment> fragments;

    public WorkListPagerAdapter(Context context, List<? extends AbstractListFragment> fragments, FragmentManager fm) {
        super(fm);
        this.context = context;
        // A null or empty list is replaced by an empty one, so getCount returns 0 and nothing is
        // indexed.
        if (StringUtils2.isCollectionNotEmpty(fragments)) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance already in the list; FragmentPagerAdapter asks for it only when it
        // has no fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getSectionTitle();
    }

}
