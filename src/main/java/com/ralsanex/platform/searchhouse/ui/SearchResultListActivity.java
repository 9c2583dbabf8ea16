/*
 * Hosts the new-house list fragment declared in its layout: onCreate looks the fragment up by id,
 * sets its jumpSource to the HOME_HOUSE label from NewHouseDetailInfoActivity, and reads the
 * "keyword" extra from the starting intent into a field.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Bundle;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;

public class SearchResultListActivity extends BaseActivity {

    private String keyword;

    NewHouseListFragment listFragment;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_list);
        listFragment = (NewHouseListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.house_list);
        listFragment.jumpSource = NewHouseDetailInfoActivity.HouseSource.HOME_HOUSE.label;
        keyword = getIntent().getStringExtra("keyword");
    }
}
