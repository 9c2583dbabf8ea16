/*
 * Base for ViewPager adapters whose pages are Views, one per item in a list. A page object is the
 * View itself: it is matched by identity and removed from the container on destroy, so
 * instantiateItem must add and return that same View.
 */
package com.platform.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.platform.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {
    protected List<T> items;
    protected Context context;

    public ListPagerAdapter(Context context, List<T> items) {
        this.context = context;
        if (StringUtils2.isCollectionNotEmpty(items)) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
