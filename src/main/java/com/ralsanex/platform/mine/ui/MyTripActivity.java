/*
 * Shows two trip lists in a ViewPager, with a two-button radio group kept in step with it.
 * Checking a button moves the pager, and selecting a page checks the matching button. The starting
 * page comes from the "currentItem" intent extra, which defaults to 0. Listeners are bound before
 * initPager sets the first page and checks the first button.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.TripPagerAdapter;
import com.platform.lib.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的看房
 *
 */
public class MyTripActivity extends BaseActivity  {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private int currentItem = 0;
    private Button backButton;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    protected void init(Bundle bundle) {
        backButton = (Button) findViewById(R.id.trip_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read before initPager, which uses it for both the page and the checked button.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager = (ViewPager) ThreadUtil.findView(this, R.id.trip_container);
        radioGroup = (RadioGroup) ThreadUtil.findView(this, R.id.rg);
        bindListeners();
        initPager();
    }


    /**
     * The adapter receives the two fragments in this order, so page 0 is the car list and page 1
     * is the group list.
     */
    public void initPager() {
        List fragmentList = new ArrayList<>();
        fragmentList.add(new LookHouseByCarFragment());
        fragmentList.add(new LookHouseWithGroupFragment());
        TripPagerAdapter tripPagerAdapter = new TripPagerAdapter(this, fragmentList,
                getSupportFragmentManager());
        viewPager.setAdapter(tripPagerAdapter);
        viewPager.setCurrentItem(currentItem, false);
        // Only 1 maps to the second button; any other value checks the first.
        if (currentItem == 1) {
            radioGroup.check(R.id.rb_condo_tour);
        } else {
            radioGroup.check(R.id.rb_car);
        }
    }

    private void bindListeners() {
        // This view and the trip_back button both close the screen.
        findViewById(R.id._back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The two handlers call each other. A page change checks a button, whose handler
                // asks for the page already shown, so nothing further is triggered.
                switch (i) {
                    case R.id.rb_car:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_condo_tour:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // Keeps the radio group in step when the user swipes rather than tapping a button.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    radioGroup.check(R.id.rb_condo_tour);
                } else {
                    radioGroup.check(R.id.rb_car);
                }
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
