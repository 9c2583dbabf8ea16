/*
 * Binds PoiView's tab layout and pager fields to the views with matching ids in the inflated
 * layout, and clears them on unbind. ButterKnife.bind in PoiView reaches this class by its name.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.google.android.material.tabs.TabLayout;

public class PoiView_ViewBinding implements Unbinder {
    private PoiView target;

    public PoiView_ViewBinding(PoiView target, View source) {
        this.target = target;

        target.poiTabLayout = Utils.findRequiredViewAsType(source, R.id.poiTabLayout, "field 'poiTabLayout'", TabLayout.class);
        target.poiViewPager = Utils.findRequiredViewAsType(source, R.id.poiViewPager, "field 'poiViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PoiView target = this.target;
        // A second unbind throws because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.poiTabLayout = null;
        target.poiViewPager = null;
    }
}
