package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.view.View;

import com.ralsanex.platform.recommend.ui.SwitchCityActivity;

/** The switch-city dialog's yes: the dialog closes and the city switch screen (the recommend page's) opens. */
class SwitchCityConfirmListener implements View.OnClickListener {

    private final SearchHouseFragment fragment;

    SwitchCityConfirmListener(SearchHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cityDialog != null) {
            fragment.cityDialog.dismiss();
        }
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), SwitchCityActivity.class));
        }
    }
}
