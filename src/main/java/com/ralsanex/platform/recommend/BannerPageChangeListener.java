package com.ralsanex.platform.recommend;

import androidx.viewpager.widget.ViewPager;

/**
 * The recommend page's banner pager: the dot of the banner shown is checked.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final RecommendFragment fragment;

    BannerPageChangeListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        int count = fragment.bannerIndicator.getChildCount();
        if (count > 0) {
            fragment.bannerIndicator.check(position % count);
        }
    }
}
