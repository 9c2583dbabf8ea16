/*
 * Sends a tap on a detail-tab comment to the house screen's comment tab by moving the screen's
 * pager to page 3.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;

/** A comment of the detail tab: the screen's comment tab. */
class CommentClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;
    private final NewHouseInteractionDetailInfoBean.CommentsInfoEntity comment;

    CommentClickListener(NewHouseDetailFragment fragment, NewHouseInteractionDetailInfoBean.CommentsInfoEntity comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // With no activity set there is no pager to move, so the tap does nothing instead of
        // failing on a null reference.
        if (fragment.activity != null) {
            fragment.activity.viewPager.setCurrentItem(3);
        }
    }
}
