/*
 * Serves a fixed list of fragment pages to a ViewPager and saves no page state. The constructor
 * copies the given lists, so later edits by the caller do not change the page count.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public PoiPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                           List<String> titles) {
        super(fm);

        if (fragments != null) {
            this.fragments.addAll(fragments);
        }

        if(titles != null){
            this.titles = new ArrayList<>();
            this.titles.addAll(titles);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end yield null instead of an exception.
        return (fragments != null && position < fragments.size()) ? fragments.get(position) : null;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter keeps no saved page state across restores.
        return null;
    }

}
