/*
 * Hands a click on a short-video user element to the static
 * ShortVideoActivity.PagerAdapter.handleUserClick. The constructor captures the adapter, a user,
 * an explore item, a ConstraintLayout, the activity and a Group. All references are final, so
 * every click reuses the same captured objects.
 */
package com.ralsanex.platform.ui.shortvideo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;

public final class ShortVideoUserClickListener implements View.OnClickListener {
    public final ShortVideoActivity.PagerAdapter handler;
    public final ExploreItemBean.User user;
    public final ExploreItemBean exploreItem;
    public final ConstraintLayout container;
    public final ShortVideoActivity activity;
    public final Group group;

    public ShortVideoUserClickListener(ShortVideoActivity.PagerAdapter handler, ExploreItemBean.User user,
                                       ExploreItemBean exploreItem, ConstraintLayout container,
                                       ShortVideoActivity activity, Group group) {
        this.handler = handler;
        this.user = user;
        this.exploreItem = exploreItem;
        this.container = container;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // Unlike ShortVideoClickListener, the adapter comes first here; the clicked view is still
        // passed last.
        ShortVideoActivity.PagerAdapter.handleUserClick(handler, user, exploreItem, container, activity, group, v);
    }
}
