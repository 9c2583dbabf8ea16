/*
 * Shows the set-password layout and nothing more: init performs no setup and no presenter is
 * created.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class SetPassWordActivity extends BaseActivity{

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
