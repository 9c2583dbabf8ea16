/*
 * Supplies the fragments for a news ViewPager, either built here from a list of subcolumns or
 * handed in ready-made by the caller. With the subcolumn constructor the first page is a
 * NewsTopFragment and every later page a NewsItemFragment, each given its subcolumn under the
 * "news_top_title_key" argument, and page titles come from each subcolumn's value. With the
 * fragment-list constructor listDate stays null, and getPageTitle uses that null to choose the
 * fragment-based title.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.fragment.AbstractListFragment;
import com.ralsanex.platform.news.fragment.NewsItemFragment;
import com.ralsanex.platform.news.fragment.NewsTopFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯ViewPager多Fragment适配器.
 *
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {
    private List<NewsEntry.NewsSubcolumn> listDate;
    private List<Fragment> listFragment;

    public NewsPagerAdapter(FragmentManager fm, List<NewsEntry.NewsSubcolumn> listDate) {
        super(fm);
        this.listDate = listDate;
        listFragment = new ArrayList<Fragment>();
        // One fragment is built per subcolumn in the same order, so page i's fragment and
        // getPageTitle(i) both come from listDate's i-th entry.
        for (int i = 0; i < listDate.size(); i++) {
            NewsEntry.NewsSubcolumn item = listDate.get(i);
            Fragment fragment = null;
            if (i == 0) {
                fragment = new NewsTopFragment();
            } else {
                fragment = new NewsItemFragment();
            }
            Bundle data = new Bundle();
            data.putString("news_top_title_key", item.subcolumn);
            fragment.setArguments(data);
            listFragment.add(fragment);
        }
    }

    /**
     * The news screen's form (NewsActivity): its pages are built by the caller, one a column, and
     * each is titled by its own initLoadingView() (the column's value).
     */
    public NewsPagerAdapter(Context context, List<AbstractListFragment> fragments, FragmentManager fm) {
        super(fm);
        // The caller's list is copied into a new ArrayList, so later changes to that list do not
        // change the pages.
        listFragment = new ArrayList<Fragment>(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo maps any position into the list, for example position 7 with 5 fragments
        // gives 2; with getCount equal to the list size, positions already stay in range.
        return listFragment.get(position % listFragment.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (listDate == null) {
            // The cast holds because this path is reached only through the constructor whose
            // parameter is a list of AbstractListFragment.
            return ((AbstractListFragment) listFragment.get(position % listFragment.size())).initLoadingView();
        }
        return listDate.get(position % listDate.size()).value;
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
