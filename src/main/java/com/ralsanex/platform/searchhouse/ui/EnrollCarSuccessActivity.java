/*
 * Activity that only captures the application context when created; it reports a layout id of 0,
 * does nothing in init and supplies no presenter, so it renders no content of its own.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.os.Bundle;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class EnrollCarSuccessActivity extends BaseActivity {


    private Context appContext;

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


}
