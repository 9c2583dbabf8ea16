/*
 * Serves a fixed list of fragments and optional tab titles to a pager. The constructor copies both
 * lists, so later changes to the caller's lists do not reach the adapter.
 */
package com.ralsanex.platform.recommend.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = new ArrayList<>();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        // Titles stay null when none are given, and getPageTitle then returns null for every
        // position.
        if (titles != null) {
            this.titles = new ArrayList<>();
            this.titles.addAll(titles);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of throwing.
        return (this.fragments == null || position >= this.fragments.size()) ? null : this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (titles == null || position >= titles.size()) ? null : titles.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
