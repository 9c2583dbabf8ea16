/*
 * Shows a two-page city picker, a domestic list and an overseas list in a pager, with a strip of
 * titles above it. init loads the titles from a string array, builds the indicator, then fills the
 * pager. The indicator and pager are bound together so page changes move the underline and title
 * taps change the page. Titles and pages are matched only by index, so the array order has to
 * follow the fragment order.
 */
package com.ralsanex.platform.citychoose.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.citychoose.adapter.CityPagerAdapter;
import com.ralsanex.platform.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CityChooseActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Title strings from R.array.city_choose_tip; their count sets how many titles the indicator
     * draws.
     */
    private List<String> tips;
    /**
     * Pages in display order: domestic at index 0, overseas at index 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private DomesticCityFragment domesticCityFragment;
    private OverseasCitiesFragment cityListFragment;
    CityPagerAdapter pagerAdapter;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Loaded before the indicator is built because the adapter's getCount and getTitleView
        // read tips.
        tips = Arrays.asList(getResources().getStringArray(R.array.city_choose_tip));

        initIndicator();
        initViewPager();


    }

    private void initIndicator() {
        // Alpha 00, so the strip's background is fully transparent.
        mMagicIndicator.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tips.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tips.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#7A8FAC"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title moves the pager to the page with the same index.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Offsets the line by 5dp, converted to pixels for this screen's density.
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setColors(Color.parseColor("#40c4ff"));//画笔颜色,设置图标颜色
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        //viewpager和switch联动起来
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * 用于初始化viewpager
     */
    public void initViewPager() {
        // Called once from init; each call would add two more fragments to the shared list.
        domesticCityFragment = new DomesticCityFragment();
        cityListFragment = new OverseasCitiesFragment();

        fragments.add(domesticCityFragment);
        fragments.add(cityListFragment);
        // The adapter receives the page list in the order it was filled, with the activity's
        // support fragment manager.
        pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen runs with no presenter attached.
        return null;
    }
}
