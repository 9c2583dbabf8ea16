/*
 * Screen that only inflates activity_wish_coupons through the base activity; it has no presenter
 * and an empty init, so it shows whatever the layout holds.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class WishCouponsActivity extends BaseActivity {


    private Context appContext;
    private Activity activity;


    /**
     * The context fields are set before super.onCreate, so they already hold values if the base
     * class calls back into this activity from its own onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wish_coupons;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
