/*
 * Shows two tabs in a ViewPager with a linked title tab strip, and a share button that the page
 * listener shows only while the second page is selected. init registers for city changes, sets up
 * the status bar, creates the ShareHelper and builds the tabs, and onDestroy removes the city
 * listener again. A tap on the share button builds a Share whose link uses the city held in
 * AppConfig2 at tap time. sendShare then picks a bitmap, copies the fields into a second Share and
 * passes it to ShareHelper.
 */
package com.ralsanex.platform.discount.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.discount.presenter.DiscountPresenter;
import com.ralsanex.platform.discount.view.DiscountView;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;
import com.ralsanex.platform.widget.titletabindicator.TitleTabItem;
import com.ralsanex.platform.widget.titletabindicator.TitleTabPagerAdapter;
import com.ralsanex.platform.util.LogUtils;
import com.platform.lib.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment implements DiscountView, CityChangeNotifier.CityChangeListener {
    /**
     * Index of the page to show, 0 or 1 for the two tabs. It is read once in setupTabs and again
     * by setCurrentTab, so a value set before init decides the opening page.
     */
    public int currentTab = 1;
    @BindView(R.id.title_tab_layout)
    TitleTabIndicatorLayout title_tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.discount_relay)
    ImageView relayIv;
    TitleTabPagerAdapter tabAdapter;

    private ShareHelper shareUtil;
    private Share shareInfo;
    /**
     * Set by sendShare, either right away from a bundled drawable or later, when the Glide load
     * finishes.
     */
    Bitmap shareBitmap;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter();
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_discount_layout;
    }

    @Override
    protected void init() {
        CityChangeNotifier.getInstance().addListener(this);
        StatusBarHelper.setupStatusBar(mActivity, getContainerView());
        shareUtil = new ShareHelper(getContext());
        setupTabs();
    }



    @Override
    public void setCurrentTab(int tab) {
        this.currentTab = tab;
        // While the fragment is not visible, only the field changes and the pager stays on its
        // current page.
        if(isVisible()){
            view_pager.setCurrentItem(this.currentTab,false);
            tabAdapter.refresh();
        }
    }

    private void setupTabs() {
        List<TitleTabItem> list = new ArrayList<>();
        list.add(new TitleTabItem(getString(R.string.discount_house), DiscountHouseFragmentNew.newInstance()));
        list.add(new TitleTabItem(getString(R.string.discount_promotion), DiscountPromotionFragment.newInstance()));
        tabAdapter = new TitleTabPagerAdapter(mActivity,list, getChildFragmentManager());
        // A limit equal to the tab count (2) keeps both child fragments alive, so switching tabs
        // does not rebuild them.
        view_pager.setOffscreenPageLimit(list.size());
        view_pager.setAdapter(tabAdapter);
        tabAdapter.refresh();
        title_tab_layout.setupWithViewPager(view_pager);
        // The page listener is added only after this call, so this first selection does not run
        // onPageSelected, and the share button starts with the visibility set in the layout.
        view_pager.setCurrentItem(currentTab);
        relayIv.setOnClickListener(view -> {
            buildShare();
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 分享按钮只在第二个标签页显示
                if(position == 1) {
                    relayIv.setVisibility(View.VISIBLE);
                } else {
                    relayIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void buildShare() {
        // Built on each tap from AppConfig2.cityPinyin, so a city change shows up in the next
        // share with no work in cityChange.
        String url = "http://m.homeportal.example/huodong/"+ AppConfig2.cityPinyin+"/";
        // The same URL goes to both the webpage URL and the link URL. sendShare checks linkUrl, so
        // this URL is what lets the share go ahead.
        shareInfo = new Share.Builder()
                .setTitle("安家北京\u2f24量活动来袭")
                .setWType(Share.WXType.MINI)
                .setWebpageUrl(url)
                .setDescription(" ")
                .setPicUrl("")
                .setUrl(url)
                .setPath("pages/index/index")
                .setUserName("YOUR_MINI_PROGRAM_USERNAME")
                .build();
        sendShare();
    }

    /**
     * Returns without sharing when the link URL is empty. Otherwise it chooses a bitmap and hands
     * a rebuilt Share to shareUtil.
     */
    private void sendShare() {
        if (TextUtils.isEmpty(shareInfo.linkUrl))
            return;
        if (!TextUtils.isEmpty(shareInfo.picUrl)) {
            // Glide loads the image on its own schedule, and the callback stores the result in
            // shareBitmap when it arrives.
            Glide.with(mContext).asBitmap().load(shareInfo.picUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    shareBitmap = resource;
                    LogUtils.log("---bitmap-A--"+shareBitmap.getByteCount());
                }
            });
        } else {
            // Decoded at once from the app's resources on the calling thread.
            shareBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.share_default_icon);
            LogUtils.log("---bitmap-B--"+shareBitmap.getByteCount());
        }

        // The list holds exactly one entry, the picture URL, for the image-list field.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareInfo.picUrl);

        // Copies title, type, user name, path, webpage URL, description, summary and link from
        // shareInfo, and adds the bitmap and image list. shareInfo.linkUrl is passed to setUrl.
        Share shareObj = new Share.Builder()
                .setTitle(shareInfo.title)
                .setBitmap(shareBitmap)
                .setQQShareImages(imageList)
                .setWType(shareInfo.wType)
                .setUserName(shareInfo.userName)
                .setPath(shareInfo.path)
                .setWebpageUrl(shareInfo.webpageUrl)
                .setDescription(shareInfo.description)
                .setSummary(shareInfo.summary)
                .setUrl(shareInfo.linkUrl)
                .build();

        shareUtil.share(shareObj);
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in init, so the notifier stops calling this fragment once it is
        // destroyed.
        CityChangeNotifier.getInstance().removeListener(this);
    }

    @Override
    public void cityChange(CityBean.City city) {
        // Each tab reloads for the new city itself; the share link reads the city when built.
    }

}
