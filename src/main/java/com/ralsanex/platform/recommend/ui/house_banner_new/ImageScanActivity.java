/*
 * Full-screen viewer for the image groups in HouseDetailActivity.mediaList: each group with images
 * becomes one tab and one ScanOuterFragment page, and the header shows the group type, the current
 * image's title and a current/total counter. Two indexes drive it: currentPosition for the page
 * and innerPosition for the image within that page's group. They start from the "out_key" and
 * "inner_key" extras, pages report image changes through onPositionChanged, and the pager listener
 * adjusts both when the user moves between groups. Stepping back one group opens it at its last
 * image, and a drag that ends on the last image of the last group wraps to the first image.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.adapter.TabPagerAdapter;
import com.ralsanex.platform.recommend.ui.house_banner_new.fragment.ScanOuterFragment;
import com.ralsanex.platform.recommend.ui.house_banner_new.model.MediaPageArgs;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.platform.lib.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageScanActivity extends BaseActivity implements ScanOuterFragment.OnPositionChangeListener{


    @BindView(R.id.backButton)
    ImageView infoBack;
    @BindView(R.id.tv_title)
    TextView infoTitle;
    @BindView(R.id.rightButton)
    TextView infoRightBtn;
    @BindView(R.id.info_divider)
    View infoDivider;

    @BindView(R.id.scan_fragment_content)
    TextView scanFragmentContent;
    @BindView(R.id.scan_fragment_current_text)
    TextView scanFragmentCurrentText;
    @BindView(R.id.scan_fragment_divider)
    TextView scanFragmentDivider;
    @BindView(R.id.scan_fragment_total_text)
    TextView scanFragmentTotalText;
    @BindView(R.id.scan_tableLayout)
    TabLayout scanTableLayout;
    @BindView(R.id.scan_viewPager)
    ViewPager scanViewPager;
    @BindView(R.id.titleContent_cl)
    View titleContentCl;


    /**
     * fragments, titles and pageMedia are filled together in setupPages, so index i in each of
     * them refers to the same group and the same pager page.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private TabPagerAdapter pagerAdapter;
    // Category shown on each page, in pager order.
    private List<DetailTopBean.EntryBean.MediaBean> pageMedia = new ArrayList<>();


    /**
     * Pager position, used as an index into pageMedia, which holds only the categories that
     * have images.
     */
    private int currentPosition = 0;//当前图片类的位置
    /**
     * Index into pageMedia.get(currentPosition).list; updatePageInfo resets it to 0 whenever it
     * falls outside that list.
     */
    private int innerPosition = 0;//当前图片在类中的位置

    private boolean firstLoad = true;

    private boolean isTabSelected = false;//是否tab标签被选择了

    /**
     * Set on SETTLING and cleared on DRAGGING, so the idle handler acts only when no settle has
     * happened since the last drag.
     */
    private boolean isSettling;//是否处于惯性滑动状态
    private boolean firstScroll = true;
    /**
     * Set by an idle stop on the last page; the next onPageSelected then opens the new page at
     * image 0 instead of treating the move as a step back, and clears the flag.
     */
    private boolean isAtEnd = false;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_image_scan;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.setLightStatusBar(this,false);

        // Extras are read before the pages are built, so createPageFragment and the first
        // setCurrentItem see the requested indexes.
        readIntentExtras();

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        setupToolbar();

        // The page listener is added after setupPages has already set the starting page, so that
        // first selection does not go through onPageSelected.
        setupViewPager();

    }

    private void setupViewPager() {

        scanViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A step back by exactly one page opens at the last image: from page 2 to page 1,
            // whose list has 4 images, innerPosition becomes 3. Any other move, or any move right
            // after isAtEnd was set, opens at image 0. With two groups, wrapping from page 1 to
            // page 0 also equals currentPosition - 1, which is why isAtEnd must be checked. The
            // new index is pushed to the page's fragment before the header is refreshed.
            @Override
            public void onPageSelected(int position) {

                //从后一类滑回前一类时定位到该类最后一张图片
                if (position != currentPosition - 1 || isAtEnd){
                    innerPosition = 0;
                }else{
                    // An out-of-range position returns before currentPosition is updated, so the
                    // previous page's state is kept.
                    if (position >= pageMedia.size() || position <0) return;
                    DetailTopBean.EntryBean.MediaBean mediaBean = pageMedia.get(position);
                    if (mediaBean != null && mediaBean.list.size() > 0){
                        innerPosition = mediaBean.list.size() - 1;
                    }
                }

                currentPosition = position;
                if (fragments.get(position) != null && fragments.get(position) instanceof ScanOuterFragment) {
                    ((ScanOuterFragment) fragments.get(position)).setInnerPosition(innerPosition);
                }
                updatePageInfo();
                isTabSelected = false;
                if (isAtEnd) isAtEnd = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // When this idle stop lands on the last page, the shown image is the group's
                    // last, and the last page is not page 0, the pager moves to page 0, and
                    // onPageSelected then sets innerPosition to 0 because isAtEnd is true. When
                    // the last page is page 0 itself, its fragment is told to show image 0
                    // instead.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //停在最后一类的最后一张图片时回到第一张
                        if (scanViewPager.getCurrentItem() == pagerAdapter.getCount() - 1 && isSettling == false) {
                            // Set even when the image is not the group's last, so the next page
                            // change also opens at image 0.
                            isAtEnd = true;
                            // This return leaves the whole method, not just the switch.
                            if (currentPosition >=pageMedia.size() || currentPosition < 0) return;
                            DetailTopBean.EntryBean.MediaBean mediaBean = pageMedia.get(currentPosition);
                            if (mediaBean != null && mediaBean.list.size() > 0){
                                int size = mediaBean.list.size();
                                if (innerPosition == size -1){
                                    if (currentPosition != 0){
                                        scanViewPager.setCurrentItem(0);
                                    }else{
                                        if (fragments.get(0) != null && fragments.get(0) instanceof ScanOuterFragment){
                                            ((ScanOuterFragment) fragments.get(0)).setInnerPosition(0);
                                        }
                                    }
                                    updatePageInfo();
                                }

                            }


                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isSettling = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isSettling = true;
                        break;
                }
            }
        });
    }

    private void readIntentExtras() {
        Intent starter = getIntent();
        // Missing extras default to 0, which means the first page and its first image.
        if (starter == null) return;
        currentPosition = starter.getIntExtra("out_key",0);
        innerPosition = starter.getIntExtra("inner_key",0);
    }

    private void setupToolbar() {

        // The layout's toolbar becomes the support action bar, and the header is switched to white
        // text on black with its divider hidden.
        setSupportActionBar((Toolbar) findViewById(R.id.scan_toolbar));
        infoDivider.setVisibility(View.GONE);
        titleContentCl.setBackgroundColor(getResources().getColor(R.color.black));
        infoRightBtn.setText("列表");
        infoTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        infoRightBtn.setTextColor(mContext.getResources().getColor(R.color.white));




        setupPages();


    }

    private void setupPages() {
        // With no data nothing is built: there are no pages and no adapter, and the header keeps
        // its layout defaults.
        if (HouseDetailActivity.mediaList == null||HouseDetailActivity.mediaList.size()==0){
            Log.e("ImageScanActivity", "当前banner列表为空");
            return;
        }
        for (int i = 0; i < HouseDetailActivity.mediaList.size(); i++) {
            DetailTopBean.EntryBean.MediaBean mediaBean = HouseDetailActivity.mediaList.get(i);
            // Null groups and groups without images get no page, so page indexes can be lower than
            // the matching indexes into mediaList.
            if (mediaBean != null && mediaBean.list != null && mediaBean.list.size() != 0){
                //每个图片类对应一个fragment和一个标签
                int size= mediaBean.list.size();
                // A group whose type is "A" and which has 5 images gets the tab text "A 5".
                titles.add(mediaBean.type + " " +size);
                ScanOuterFragment scanOuterFragment = createPageFragment(mediaBean);
                fragments.add(scanOuterFragment);
                pageMedia.add(mediaBean);
            }

        }


        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        scanViewPager.setAdapter(pagerAdapter);
        scanTableLayout.setupWithViewPager(scanViewPager);
        setupTabs();

        // currentPosition is used as a page index here; updatePageInfo resets it to 0 if it lies
        // outside pageMedia.
        scanViewPager.setCurrentItem(currentPosition);
        updatePageInfo();


    }

    /**
     * Gives each tab a custom view showing its title and marks the starting tab selected; the loop
     * stops at the first tab or custom view that is missing.
     */
    private void setupTabs() {
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            TabLayout.Tab tab = scanTableLayout.getTabAt(i);
            if (tab == null) return;
            tab.setCustomView(R.layout.tab_item_image_scan);
            if (tab.getCustomView() == null) return;
            TextView tabItemImageScantv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_image_scan_tv);
            tabItemImageScantv.setText(titles.get(i));

            if (currentPosition == i){
                tabItemImageScantv.setSelected(true);
            }
        }

        // The custom views' selected state follows the tab selection, and choosing a tab moves the
        // pager to that page, which then runs onPageSelected.
        scanTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isTabSelected = true;
                if (tab == null || tab.getCustomView() == null) return;
                TextView tabItemImageScantv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_image_scan_tv);
                tabItemImageScantv.setSelected(true);
                scanViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null) return;
                TextView tabItemImageScantv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_image_scan_tv);
                tabItemImageScantv.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Every page receives the innerPosition current at build time, which is the extra's value for
     * all of them; bind also gets this activity, which implements OnPositionChangeListener.
     */
    private ScanOuterFragment createPageFragment(DetailTopBean.EntryBean.MediaBean payload) {
        ScanOuterFragment fragment = ScanOuterFragment.newInstance(new MediaPageArgs(payload.list, payload.type_en),
                1);
        fragment.bind(this,innerPosition);
        return fragment;
    }

    /**
     * Back closes the viewer; the right-hand button, labelled in setupToolbar, opens the list of
     * all groups.
     */
    @OnClick({R.id.backButton, R.id.rightButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.rightButton:
                openBannerList();
                break;
        }

    }


    private void openBannerList() {
        Intent intent = new Intent(this,BannerListActivityNew.class);
        startActivity(intent);
    }


    //图片在类中的位置改变时更新显示
    @Override
    public void onPositionChanged(int position) {
        // currentPosition is not changed here, so the reported index is read against the current
        // page's group.
        innerPosition = position;
        updatePageInfo();

    }

    /**
     * Rebuilds the header from currentPosition and innerPosition, clamping each to 0 when out of
     * range. For example, innerPosition 2 in a group of 7 shows that image's title with 3 and 7. A
     * null group hides the title and caption, and an empty type leaves the previous title in
     * place.
     */
    private void updatePageInfo() {
        // pageMedia can be empty even when mediaList is not, for example when every group lacks
        // images, so both lists are checked.
        if (HouseDetailActivity.mediaList == null||HouseDetailActivity.mediaList.size()==0) return;
        if (pageMedia.isEmpty()) return;
        if (currentPosition >= pageMedia.size() || currentPosition < 0) currentPosition = 0;
        DetailTopBean.EntryBean.MediaBean mediaBean = pageMedia.get(currentPosition);
        if (mediaBean == null) {
            infoTitle.setVisibility(View.GONE);
            scanFragmentContent.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(mediaBean.type)){
            infoTitle.setVisibility(View.VISIBLE);
            infoTitle.setText(mediaBean.type);
        }
        if (mediaBean.list != null && mediaBean.list.size() > 0){
            scanFragmentContent.setVisibility(View.VISIBLE);
            if (innerPosition >= mediaBean.list.size() || innerPosition < 0) innerPosition = 0;
            DetailTopBean.EntryBean.MediaBean.ListBean listBean = mediaBean.list.get(innerPosition);
            scanFragmentContent.setText(listBean.title);
            scanFragmentCurrentText.setText(String.valueOf(innerPosition + 1));//位置从0开始，显示时+1
            scanFragmentTotalText.setText(String.valueOf(mediaBean.list.size()));
        }

    }
}
