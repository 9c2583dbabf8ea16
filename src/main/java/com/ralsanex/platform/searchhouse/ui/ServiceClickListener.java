/*
 * Opens a service's web page in WebViewActivity with its url and title as extras when the row is
 * tapped.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;

/** A service row of the detail tab (coupon, group, look-house trip ...): its page. */
class ServiceClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;
    private final NewHouseMoreDetailInfoBean.ServiceTypeEntity service;

    ServiceClickListener(NewHouseDetailFragment fragment, NewHouseMoreDetailInfoBean.ServiceTypeEntity service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // No service, an empty url or a fragment no longer attached makes the tap do nothing.
        if (service == null || TextUtils.isEmpty(service.url) || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", service.url);
        // The title may be null; only the url is checked.
        intent.putExtra("title", service.title);
        // Started from the fragment's activity, already checked non-null above.
        fragment.getActivity().startActivity(intent);
    }
}
