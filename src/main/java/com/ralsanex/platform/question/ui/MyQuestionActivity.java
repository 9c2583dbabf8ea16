/*
 * A "my questions" screen with two tabs: a MagicIndicator title strip above a ViewPager. init sets
 * the title bar text, builds the indicator, makes the back button finish the activity and installs
 * the pager adapter. It then forwards every pager callback to the indicator so the strip follows
 * swipes. Tapping a tab title moves the pager, which then updates the indicator through those same
 * callbacks. The tabTitles array supplies the number of titles, the title text and the number of
 * pages.
 */
package com.ralsanex.platform.question.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.view.TitleLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的问答页
 */

public class MyQuestionActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through MyQuestionActivity_ViewBinding, as is queVp.
     */
    @BindView(R.id.que_indicator)
    MagicIndicator queIndicator;
    @BindView(R.id.que_vp)
    ViewPager queVp;

    /**
     * Positions in this array match QuestionPagerAdapter.getItem: index 0 is QueListFragment and
     * index 1 is CommentFragment.
     */
    private String[] tabTitles = {"提问", "评论"};

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setSubtitle("我的问答");
        initIndicator();
        // The left button of the title bar records the click and then closes this screen.
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        queVp.setAdapter(pagerAdapter);
        // The pager and the indicator are not linked by a library call here, so each of the three
        // callbacks passes its arguments on unchanged.
        queVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                queIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                queIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                queIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private TitleLayout titleLayout;

    /**
     * Returns null, so the activity creates no presenter of its own.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_que_list;
    }

    /**
     * Builds the tab strip. The navigator's adapter creates one title view per entry in tabTitles
     * plus a single line indicator, and the finished navigator is attached to queIndicator.
     */
    private void initIndicator() {
        queIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navi = new CommonNavigator(this);
        navi.setEnablePivotScroll(true);
        navi.setRightPadding(50);
        navi.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array would give a strip with zero tabs.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator
                        = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#FF5151"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView
                        = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                // Unselected titles are gray and the selected one takes colorRedLight.
                // ColorTransitionPagerTitleView blends between the two while the pager scrolls.
                titleView.setSelectedColor(getResources().getColor(R.color.colorRedLight));
                titleView.setText(tabTitles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        queVp.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        queIndicator.setNavigator(navi);
    }

    /**
     * Supplies the pages from a FragmentManager. FragmentPagerAdapter calls getItem only when no
     * fragment exists yet for a position.
     */
    private class QuestionPagerAdapter extends FragmentPagerAdapter {


        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount limits positions to 0 and 1, so the null fallback after the switch is not
            // reached with two titles.
            switch (position) {
                case 0:
                    return new QueListFragment();
                case 1:
                    return new CommentFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the same array as the indicator, so the page titles and the tab titles agree.
            return tabTitles[position];
        }
    }

    private QuestionPagerAdapter pagerAdapter;
}
