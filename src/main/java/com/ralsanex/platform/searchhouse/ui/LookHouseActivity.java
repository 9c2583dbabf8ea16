/*
 * Hosts a ViewPager with a car page, a team page or both behind two header tabs, as chosen by the
 * "insert_look_house" and "show_look_house" Intent extras. init has to run before initView because
 * it reads both modes and creates the fragment list that setupPager fills. onCreate sets the
 * layout and calls initView, which looks up the views and calls setupPager to build the adapter
 * for the mode. Header clicks go to onClick, which moves the pager and restyles through selectTab
 * only when both tabs exist; page changes go to PageChangeListener.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity.PageTag;
import com.ralsanex.platform.citychoose.adapter.CityPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookHouseActivity extends BaseActivity {


    ViewPager viewPager;
    private CityPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private LinearLayout carTab;
    private LinearLayout teamTab;
    private ImageView backButton;
    private ImageView carIcon;
    private ImageView teamIcon;
    private TextView carText;
    private TextView teamText;
    /**
     * 1 shows only the car page, 2 only the team page, 3 both; any other value leaves the pager
     * without an adapter.
     */
    int insertMode;
    /**
     * Read only when insertMode is 3: 0 opens on the car page and 1 on the team page.
     */
    private int showMode;
    /**
     * Starts as the car tab, so selectTab(R.id.car_look_button) changes nothing until another tab
     * has been recorded here.
     */
    int selectedTabId = R.id.car_look_button;

    @Override
    protected String getUMengTagName() {
        return PageTag.NEWHOUSE_LOOKHOUSE.tagName;
    }

    @Override
    protected void init() {
        insertMode = getIntent().getIntExtra("insert_look_house", 0);
        showMode = getIntent().getIntExtra("show_look_house", 0);
        fragments = new ArrayList<Fragment>();
    }

    @Override
    protected void initView() {
        carTab = (LinearLayout) findViewById(R.id.car_look_button);
        teamTab = (LinearLayout) findViewById(R.id.team_look_button);
        backButton = (ImageView) findViewById(R.id.ui_base_back);

        carIcon = (ImageView) findViewById(R.id.car_look_button_iv);
        teamIcon = (ImageView) findViewById(R.id.team_look_button_iv);
        carText = (TextView) findViewById(R.id.car_look_button_tv);
        teamText = (TextView) findViewById(R.id.team_look_button_tv);

        backButton.setOnClickListener(this);
        carTab.setOnClickListener(this);
        teamTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.lookhouseViewpager);
        setupPager();
    }

    private void setupPager() {
        CarFragment carFragment = new CarFragment();
        LookHouseTeamFragment teamFragment = new LookHouseTeamFragment();
        if (insertMode == 1) {
            carTab.setVisibility(View.VISIBLE);
            teamTab.setVisibility(View.GONE);
            fragments.add(carFragment);

            pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(pageListener);
            // selectedTabId already equals the car tab, so the selectTab call that follows finds
            // no change and the layout's own styling stays.
            selectedTabId = R.id.car_look_button;
            selectTab(selectedTabId);
        } else if (insertMode == 2) {
            carTab.setVisibility(View.GONE);
            teamTab.setVisibility(View.VISIBLE);
            fragments.add(teamFragment);

            pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(pageListener);
            // selectTab runs before selectedTabId is updated, so the team styling is applied, and
            // because insertMode is below 3 it also moves the pager to page 0, its only page.
            selectTab(R.id.team_look_button);
            selectedTabId = R.id.team_look_button;
        } else if (insertMode == 3) {
            carTab.setVisibility(View.VISIBLE);
            teamTab.setVisibility(View.VISIBLE);
            fragments.add(carFragment);
            fragments.add(teamFragment);

            pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(pageListener);
            // showMode 0 keeps the car tab selected without restyling, and showMode 1 restyles to
            // team and opens page 1; any other value leaves the pager on its first page with no
            // restyle.
            if (showMode == 0) {
                selectTab(R.id.car_look_button);
                viewPager.setCurrentItem(0);
            } else if (showMode == 1) {
                selectTab(R.id.team_look_button);
                selectedTabId = R.id.team_look_button;
                viewPager.setCurrentItem(1);
            }
            if (showMode == 0) {
            } else if (showMode == 1) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ui_base_back:
            finish();
            break;
        case R.id.car_look_button:
            // With a single page (modes 1 and 2) the tab is only recorded and the pager moved;
            // restyling happens only when both tabs exist.
            if (insertMode == 3) {
                selectTab(v.getId());
            }
            selectedTabId = R.id.car_look_button;
            viewPager.setCurrentItem(0);
            break;

        case R.id.team_look_button:
            if (insertMode == 3) {
                selectTab(v.getId());
            }
            selectedTabId = R.id.team_look_button;
            viewPager.setCurrentItem(1);
            break;
        }
    }

    /**
     * Restyles both header tabs for buttonId when it differs from selectedTabId, but never updates
     * selectedTabId itself, so callers must record it. In modes 1 and 2 it also forces page 0.
     */
    final void selectTab(int buttonId) {
        if (selectedTabId != buttonId) {
            if (insertMode < 3) {
                viewPager.setCurrentItem(0);
            }
            if (buttonId == R.id.car_look_button) {
                carText.setTextColor(Color.parseColor("#FFFFFF"));
                carIcon.setImageResource(R.drawable.ic_kft_car);
                carTab.setBackgroundResource(R.drawable.bg_kft_title_left_ns);
                teamText.setTextColor(Color.parseColor("#9EB5FF"));
                teamIcon.setImageResource(R.drawable.ic_kft_team_ns);
                teamTab.setBackgroundResource(R.drawable.bg_kft_title_right);
            } else if (buttonId == R.id.team_look_button) {
                carText.setTextColor(Color.parseColor("#9EB5FF"));
                carIcon.setImageResource(R.drawable.ic_kft_car_ns);
                teamTab.setBackgroundResource(R.drawable.bg_kft_title_left_ns);
                teamText.setTextColor(Color.parseColor("#FFFFFF"));
                teamIcon.setImageResource(R.drawable.ic_kft_team);
                carTab.setBackgroundResource(R.drawable.bg_kft_title_right);
            }
        }
    }

    /**
     * Built during field initialisation with this activity, so it exists before setupPager
     * registers it on the pager.
     */
    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose view lookups all depend on it.
        setContentView(R.layout.activity_look_house);
        initView();
    }
}
