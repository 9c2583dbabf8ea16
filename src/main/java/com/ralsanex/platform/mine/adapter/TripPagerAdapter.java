package com.ralsanex.platform.mine.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsanex.platform.widget.titletabindicator.TitleTabItem;
import com.ralsanex.platform.widget.titletabindicator.TitleTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip screen's pages: one untitled page per fragment, in the given order, added to and
 * detached from the (support) ViewPager as TitleTabPagerAdapter does.
 */
public class TripPagerAdapter extends TitleTabPagerAdapter {

    public TripPagerAdapter(Context context, List<? extends Fragment> fragments, FragmentManager fragmentManager) {
        super(context, pages(fragments), fragmentManager);
    }

    private static List<TitleTabItem> pages(List<? extends Fragment> fragments) {
        List<TitleTabItem> pages = new ArrayList<>();
        for (Fragment fragment : fragments) {
            pages.add(new TitleTabItem(null, fragment));
        }
        return pages;
    }
}
