/*
 * Shows a house's floor-plan pictures as swipeable category tabs. init reads city and hid from the
 * launching intent and sets the title. It then asks the presenter to load the category list, with
 * the load view showing progress. When the presenter calls showList with categories, createTabs
 * builds one PictureListFragment per category, puts an extra "all" tab first and attaches the
 * pager to the sliding tab layout. An empty or missing result shows the empty state instead, and
 * tapping the load view's error state repeats the request.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.bean.HousePictureListBean;
import com.ralsanex.platform.recommend.ui.adapter.TabPagerAdapter;
import com.ralsanex.platform.recommend.ui.house_picture.fragment.PictureListFragment;
import com.ralsanex.platform.recommend.ui.house_picture.model.PictureListParams;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.List;

public class HousePictureListActivity extends BaseActivity implements PictureListContract.HousePictureDetailView {
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_title_rl)
    RelativeLayout commonTitleRl;
    @BindView(R.id.house_picture_tabLayout)
    SlidingTabLayout housePictureTabLayout;
    @BindView(R.id.house_picture_viewPager)
    ViewPager housePictureViewPager;
    @BindView(R.id.hosue_picture_list_load_view)
    LoadLayout housePictureLoadView;
    @BindView(R.id.rightButton)
    TextView rightButton;

    /**
     * Start empty, but become null if the intent lacks the extra, because getStringExtra returns
     * null for a missing key.
     */
    private String city = "";
    private String hid = "";
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, so a subclass can override createPresenter to supply a
        // different PictureListContract presenter.
        return createPresenter();
    }

    protected PictureListContract.HousePictureDetailPresenter createPresenter() {
        return new PictureListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extras are read before loadData so the request uses them. The lists are created
        // before loadData so they already exist if showList is called back before init returns.
        readIntentExtras();
        initTitleBar();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        loadData();

        initListeners();
    }

    private void initListeners() {
        housePictureLoadView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through loadData, which switches back to the loading state before
                // requesting again.
                loadData();
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        city = intent.getStringExtra("city");
        hid = intent.getStringExtra("hid");
    }

    private void initTitleBar() {
        tvTitle.setText("户型列表");
    }

    private void loadData() {
        housePictureLoadView.showLoading();
        ((PictureListContract.HousePictureDetailPresenter) getPresenter()).loadPictureList(city, hid);
    }

    @Override
    public void showDetail(HousePictureDetailBean bean) {

    }

    @Override
    public void showList(HousePictureListBean bean) {
        // Any null link in bean.entry.filter, or an empty filter list, is treated as no data.
        if (bean == null || bean.entry == null || bean.entry.filter == null || bean.entry.filter.size() == 0) {
            Log.e("HousePictureListActivit", "获取户型图分类异常");
            showEmpty();
            return;
        }
        housePictureLoadView.showContent();
        createTabs(bean.entry.filter);
    }

    /**
     * Lists are cleared first so a repeated load replaces the tabs instead of appending to them.
     * Null entries are skipped and add nothing to the total. For example, filters with counts 3
     * and 5 give the titles name(3) and name(5), then 全部(8) is inserted at index 0, so tab 0 has
     * the sum.
     */
    private void createTabs(List<HousePictureListBean.EntryBean.FilterBean> data) {

        fragments.clear();
        tabTitles.clear();
        int total = 0;
        for (int i = 0; i < data.size(); i++) {
            HousePictureListBean.EntryBean.FilterBean bean = data.get(i);
            if (bean == null) {
                continue;
            }
            total += bean.count;
            tabTitles.add(bean.name + "(" + bean.count + ")");
            fragments.add(PictureListFragment.newInstance(new PictureListParams(city, hid, bean.key, "")));
        }
        // the "all" tab goes first and shows the summed count
        String str = "全部(" + total + ")";
        tabTitles.add(0, str);
        fragments.add(0, PictureListFragment.newInstance(new PictureListParams(city, hid, str, "")));

        // A new adapter is built on every call over the same list instances, and the tab layout is
        // reattached to the pager so its titles follow the new adapter.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        housePictureViewPager.setAdapter(pagerAdapter);
        housePictureTabLayout.setViewPager(housePictureViewPager);

    }

    @Override
    public void showLoading() {
        housePictureLoadView.showError();
    }

    @Override
    public void showEmpty() {
        housePictureLoadView.setEmptyText("户型图列表为空~");
        housePictureLoadView.showEmpty();
    }

    @OnClick({R.id.backButton, R.id.rightButton, R.id.tv_title})
    public void onViewClicked(View view) {
       // Only backButton has a case here; clicks on rightButton and tv_title reach this method but
       // match no case, so nothing happens.
       switch (view.getId()) {
           case R.id.backButton:
               finish();
               break;
       }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_picture_list;
    }
}
