/*
 * Hosts a MyViewPager whose page is picked by two tab buttons, plus a back button that closes the
 * screen. The activity is its own click listener and routes each tap by view ID.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.view.MyViewPager;

import java.util.ArrayList;

public class LookFindHouseActivity extends BaseActivity implements  View.OnClickListener {
    /**
     * Public, starting at 1.
     */
    public int currentTab=1;
    private MyViewPager tabPager;

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_look_find_house;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Button IDs map to pager pages 0 and 1; the back ID finishes the activity, and any other
        // ID is ignored.
        switch (v.getId()) {
            case R.id.look_house_bus_btn:
                tabPager.setCurrentItem(0);
                break;
            case R.id.look_car_btn:
                tabPager.setCurrentItem(1);
                break;
            case R.id._back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
