/*
 * Hands a click on a short-video page to the static ShortVideoActivity.PagerAdapter.handleClick.
 * The constructor captures the activity, a radio button, two explore items and the adapter that
 * this call needs. The listener holds no click logic of its own.
 */
package com.ralsanex.platform.ui.shortvideo;

import android.view.View;
import android.widget.RadioButton;

import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final RadioButton radioButton;
    public final ExploreItemBean exploreItem;
    public final ExploreItemBean secondItem;
    public final ShortVideoActivity.PagerAdapter handler;

    public ShortVideoClickListener(ShortVideoActivity activity, RadioButton radioButton, ExploreItemBean exploreItem, ExploreItemBean secondItem, ShortVideoActivity.PagerAdapter handler) {
        this.activity = activity;
        this.radioButton = radioButton;
        this.exploreItem = exploreItem;
        this.secondItem = secondItem;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        // The captured values are passed in constructor order, with the clicked view appended
        // last.
        ShortVideoActivity.PagerAdapter.handleClick(activity, radioButton, exploreItem, secondItem, handler, v);
    }
}
