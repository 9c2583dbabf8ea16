/*
 * Pages over views built beforehand: instantiateItem adds the caller's view to the container and
 * destroyItem removes it, so the same view objects are shown again when a page returns.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the voice search screen: one view a page of suggested phrases.
 */
public class SpeechPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public SpeechPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can be added only while it has no parent, so destroyItem's removal is what lets a
        // page be added again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
