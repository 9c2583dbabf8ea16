/*
 * On a tap, starts the three detail loads again: house info, the extra detail and interaction,
 * each with argument 0.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.view.View;

/** The detail tab's error view: loads the house again. */
class ReloadClickListener implements View.OnClickListener {

    private final NewHouseDetailFragment fragment;

    ReloadClickListener(NewHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadHouseInfo(0);
        fragment.loadHouseMore(0);
        fragment.loadInteraction(0);
    }
}
