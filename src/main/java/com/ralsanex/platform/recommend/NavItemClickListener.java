package com.ralsanex.platform.recommend;

import android.view.View;

import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendNav;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.FlexibleListLayout;

/**
 * A tap on an entry of the recommend page's nav grid or sticky nav list: opens the entry's link
 * in the app.
 */
class NavItemClickListener implements FlexibleListLayout.OnItemClickListener {

    private final RecommendFragment fragment;

    NavItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FlexibleListLayout parent, View view, int position) {
        if (fragment.recommendData == null || fragment.recommendData.nav == null
                || position >= fragment.recommendData.nav.size() || fragment.getActivity() == null) {
            return;
        }
        RecommendNav nav = fragment.recommendData.nav.get(position);
        EventTracker.onEvent(fragment.getActivity(), "index_entrance_click", nav.name);
        UrlOpenUtil.openUrl(fragment.getActivity(), nav.link, true);
    }
}
