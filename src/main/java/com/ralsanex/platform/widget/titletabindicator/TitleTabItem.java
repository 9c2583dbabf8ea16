package com.ralsanex.platform.widget.titletabindicator;

import androidx.fragment.app.Fragment;

/**
 * One tab of a TitleTabPagerAdapter: its title and the page fragment.
 */
public class TitleTabItem {

    public final String title;
    public final Fragment fragment;

    public TitleTabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
