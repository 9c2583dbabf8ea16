/*
 * Bare list screen that HelpSearchHouseActivity opens; it keeps two contexts and otherwise reports
 * layout id 0, no presenter and no click handling.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class HelpSearchHouseListActivity extends BaseActivity{

    private Context appContext;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they already hold values while it runs.
        appContext = getApplicationContext();
        activity = HelpSearchHouseListActivity.this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void onClick(View v) {
        // The switch has only a default case, so every click does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
