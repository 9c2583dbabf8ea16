/*
 * Keeps the time the recommend list last started a refresh and writes it into the pull header's
 * last-updated label each time the pull reaches the pull-to-refresh state. The time is taken when
 * a refresh begins, so a pull shows the previous refresh, or the listener's creation if no refresh
 * has run yet.
 */
package com.ralsanex.platform.recommend;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralsanex.platform.R;

/**
 * While the recommend list is pulled, its header shows when it was last brought up to date.
 */
class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    private final RecommendFragment fragment;
    private long lastUpdated = System.currentTimeMillis();

    PullEventListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction) {
        // A detached fragment has no context to format the time or read strings, so the event is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            String time = DateUtils.formatDateTime(fragment.getActivity(), lastUpdated,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    fragment.getString(R.string.recommend_last_updated, time));
        } else if (state == PullToRefreshBase.State.REFRESHING) {
            lastUpdated = System.currentTimeMillis();
        }
    }
}
