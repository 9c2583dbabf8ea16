package com.ralsanex.platform.recommend;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The recommend list's last row in sight loads the next news page.
 */
class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    private final RecommendFragment fragment;

    LastItemListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.getActivity() != null && fragment.homeAdapter.getCount() > 0) {
            fragment.loadNewsPage(fragment.getActivity(), fragment.currentPage + 1);
        }
    }
}
