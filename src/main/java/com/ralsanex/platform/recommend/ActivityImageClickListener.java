package com.ralsanex.platform.recommend;

import android.view.View;

import com.ralsanex.platform.util.UrlOpenUtil;

/**
 * A tap on the recommend page's activity picture opens the activity's link in the app.
 */
class ActivityImageClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;

    ActivityImageClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recommendData == null || fragment.recommendData.activity == null
                || fragment.getActivity() == null) {
            return;
        }
        UrlOpenUtil.openUrl(fragment.getActivity(), fragment.recommendData.activity.link, true);
    }
}
