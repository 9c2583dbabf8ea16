/*
 * Receives loaded ads and shows the first one in the fragment's ad image, keeping that ad on the
 * fragment.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.ad.AdLoader;
import com.ralsanex.platform.lib.image.ImageLoader2;

import java.util.List;

/** Shows the detail tab's ad (the first of its place) once loaded; a tap opens it. */
class AdLoadListener implements AdLoader.AdListener {

    private final NewHouseDetailFragment fragment;

    AdLoadListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(int requestType, List<AdBean> responseObj) {
        // Does nothing before the fragment has its ad view or when no ad came back.
        if (responseObj == null || responseObj.isEmpty() || fragment.ivAd == null) {
            return;
        }
        AdBean bean = responseObj.get(0);
        if (bean == null || bean.data == null) {
            return;
        }
        // Stored before the image loads, so the fragment holds the ad being shown.
        fragment.adBean = bean;
        fragment.ivAd.setVisibility(View.VISIBLE);
        ImageLoader2.displayImage(fragment.ivAd, bean.data.pic, R.drawable.pic_loading_238);
    }
}
