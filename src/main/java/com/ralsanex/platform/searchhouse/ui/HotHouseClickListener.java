/*
 * Opens NewHouseDetailInfoActivity for the house that the tapped row's holder holds, passing that
 * house's hid and city.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/** A nearby (0) or same-price (1) house row: that house's detail screen. */
class HotHouseClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;
    private final HotHouseHolder holder;
    private final int resId;

    HotHouseClickListener(NewHouseDetailFragment fragment, HotHouseHolder holder, int resId) {
        this.fragment = fragment;
        this.holder = holder;
        this.resId = resId;
    }

    @Override
    public void onClick(View v) {
        // The holder's house is read at click time, so the row opens whichever house it was last
        // bound to; with no house or no activity, nothing opens.
        if (holder.info == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), NewHouseDetailInfoActivity.class);
        // A house without its own city falls back to the fragment's city name.
        intent.putExtra("city", TextUtils.isEmpty(holder.info.city) ? fragment.cityName : holder.info.city);
        intent.putExtra("hid", holder.info.hid);
        fragment.getActivity().startActivity(intent);
    }
}
