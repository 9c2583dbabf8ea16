/*
 * Shows the detail page for one property, identified by the city and house id passed in the
 * Intent. Content is fetched in three stages: top, then middle, then bottom. Each presenter
 * callback fills its sections and only then asks for the next stage. The banner is built last,
 * from the media list held over from the top stage, and the load layout switches to content only
 * when the bottom stage arrives. Ids gathered along the way (the first seller's group id, the
 * bottom bar's IM id) are read by a report that runs 30 seconds after start. Independently, the
 * share button and the price-notify dialog start their own presenter and dialog flows.
 */
package com.ralsanex.platform.recommend.ui.house_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import android.os.Looper;
import com.ralratra.chat.utils.EIMSPData;
import common.util.os.handler.UiHandler;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.ad.AEBannerView;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.DetailFootBean;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.bean.UserDynamicBean;
import com.ralsanex.platform.recommend.ui.house_banner_new.ImageScanActivity;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view.ActivityView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.ask_view.HouseAskView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view.HouseCommentView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view.HouseDynamicView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view.HousePictureView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view.OtherHouseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.ETicketView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.GroupView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.WishTicketView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view.PurchaseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view.SellerView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line.TimeLineView;
import com.ralsanex.platform.recommend.ui.house_info.HouseInfoActivity;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.widget.WechatQQGroupView;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.platform.lib.util.StatusBarHelper;
import com.ralsanex.platform.lib.util.StringUtils;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of HouseDetailContract. The presenter calls back into onTopLoaded,
 * onMiddleLoaded, onBottomLoaded and onShareLoaded, and each of those either renders data or moves
 * the load layout to its empty state.
 */
public class HouseDetailActivity extends BaseActivity implements HouseDetailContract.View {

    @BindView(R.id.backButton)
    ImageView infoBack;
    @BindView(R.id.infoTitle)
    TextView infoTitle;
    @BindView(R.id.divider)
    View infoDivider;
    @BindView(R.id.rightBtn)
    TextView infoRightBtn;
    @BindView(R.id.rightIv)
    ImageView infoRightIv;
    @BindView(R.id.rightRl)
    View infoRightRl;
    @BindView(R.id.titleContentCl)
    View titleContentCl;
    @BindView(R.id.detail_appBar_layout)
    AppBarLayout detailAppBarLayout;
    @BindView(R.id.detail_collapsing_toolbar_layout)
    CollapsingToolbarLayout detailToolBarLayout;
    /**
     * The banner pages are the flattened media items in bannerItems, so a page position is also an
     * index into that list.
     */
    @BindView(R.id.detail_banner_view)
    MZBannerView<DetailTopBean.EntryBean.MediaBean.ListBean> detailBannerView;
    @BindView(R.id.detail_toolbar)
    Toolbar detailToolbar;
    @BindView(R.id.include_house_info_type)
    TextView includeHouseInfoType;
    @BindView(R.id.include_house_info_status)
    TextView includeHouseInfoStatus;
    @BindView(R.id.include_house_info_title)
    TextView includeHouseInfoTitle;
    @BindView(R.id.include_house_info_other_title)
    TextView includeHouseInfoOtherTitle;
    @BindView(R.id.include_house_info_other_title_text)
    TextView includeHouseInfoOtherTitleText;
    @BindView(R.id.include_house_info_address)
    TextView includeHouseInfoAddress;
    @BindView(R.id.include_house_info_address_text)
    TextView includeHouseInfoAddressText;
    @BindView(R.id.include_house_info_more)
    TextView includeHouseInfoMore;
    @BindView(R.id.include_house_info_price)
    TextView includeHouseInfoPrice;
    @BindView(R.id.include_house_info_price_date)
    TextView includeHouseInfoPriceDate;
    @BindView(R.id.include_house_info_price_text)
    TextView includeHouseInfoPriceText;
    /**
     * Besides its own display, the bottom bar reports its loaded foot data through a callback set
     * in loadData. That data feeds footBean and imId.
     */
    @BindView(R.id.house_detail_bottom_bar)
    HouseRequireView houseDetailBottomBar;
    @BindView(R.id.detail_load_view)
    LoadLayout detailLoadView;
    /**
     * This view and the next two coupon views share one slot: setPreferentialInfo gives the bean
     * to at most one of them and passes null to the others.
     */
    @BindView(R.id.house_detail_preferential_view1)
    GroupView preferentialView;
    @BindView(R.id.house_detail_activity_info)
    ActivityView detailActivityInfo;
    @BindView(R.id.house_detail_include_purchase_info)
    PurchaseView detailIncludePurchaseInfo;
    @BindView(R.id.house_detail_preferential_view2)
    ETicketView preferentialView2;
    @BindView(R.id.house_detail_preferential_view3)
    WishTicketView preferentialView3;
    @BindView(R.id.house_detail_seller_info)
    SellerView detailSellerInfo;
    @BindView(R.id.house_detail_house_picture_info)
    HousePictureView detailHousePictureInfo;
    @BindView(R.id.house_detail_house_dynamic_info)
    HouseDynamicView detailHouseDynamicInfo;
    @BindView(R.id.house_detail_house_comment_info)
    HouseCommentView detailHouseCommentInfo;
    @BindView(R.id.house_detail_other_house_info)
    OtherHouseView detailOtherHouseInfo;
    @BindView(R.id.house_detail_house_ask_info)
    HouseAskView detailHouseAskInfo;
    @BindView(R.id.house_detail_aeContainer)
    View detailAEContainer;
    @BindView(R.id.detail_bottom_AEView)
    AEBannerView detailBottomAEView;
    @BindView(R.id.house_detail_qq_wechat_info)
    WechatQQGroupView detailQQWechatInfo;
    @BindView(R.id.include_sale_house_num)
    TextView includeSaleHouseNum;
    @BindView(R.id.include_sale_house_num_text)
    TextView includeSaleInfoHouseNumText;
    @BindView(R.id.include_sale_house_type)
    TextView includeSaleHouseType;
    @BindView(R.id.include_sale_house_type_text)
    TextView includeSaleInfoHouseTypeText;
    @BindView(R.id.include_sale_pre_sale)
    TextView includeSalePreSale;
    @BindView(R.id.include_sale_pre_sale_text)
    TextView includeSaleInfoPreSaleText;
    @BindView(R.id.include_sale_open)
    TextView includeSaleInfoOpen;
    @BindView(R.id.include_sale_open_text)
    TextView includeSaleInfoOpenText;
    @BindView(R.id.include_sale_open_icon)
    TextView includeSaleInfoOpenIcon;
    @BindView(R.id.include_sale_house_from)
    TextView includeSaleHouseFrom;
    @BindView(R.id.include_sale_house_from_text)
    TextView includeSaleInfoHouseFromText;
    @BindView(R.id.include_sale_record)
    TextView includeSaleRecord;
    @BindView(R.id.include_sale_record_text)
    TextView includeSaleInfoRecordText;
    @BindView(R.id.include_sale_time_line_view)
    TimeLineView includeSaleInfoTimeLineView;
    @BindView(R.id.include_sale_status_group)
    Group includeSaleStatusGroup;
    @BindView(R.id.include_sale_title_group)
    Group includeSaleTitleGroup;
    @BindView(R.id.include_sale_item_group)
    Group includeSaleItemGroup;
    @BindView(R.id.include_sale_status_title)
    TextView includeSaleStatusTitle;
    @BindView(R.id.include_sale_status_icon)
    ImageView includeSaleStatusIcon;
    @BindView(R.id.include_sale_status_time)
    TextView includeSaleStatusTime;
    @BindView(R.id.include_sale_status_time_text)
    TextView includeSaleStatusTimeText;
    @BindView(R.id.include_sale_status_btn)
    TextView includeSaleStatusBtn;
    @BindView(R.id.include_sale_status_num)
    TextView includeSaleStatusNum;
    @BindView(R.id.include_sale_status_num_text)
    TextView includeSaleStatusNumText;
    @BindView(R.id.include_sale_cl)
    ConstraintLayout includeSaleCl;
    @BindView(R.id.include_house_info_price_notify)
    TextView includeHouseInfoPriceNotify;


    public static final Integer[] bannerDefaultIcons = {
            R.mipmap.detail_top_default,
            R.mipmap.activity_default,
            R.mipmap.detail_top_default,
            R.mipmap.detail_top_default};

    /**
     * Static and shared by every instance of this activity. It is cleared at each load and
     * refilled by bindMediaBanner with only the media groups that have items, in banner order, so
     * each item's outPostion is an index into this list.
     */
    public static final List<DetailTopBean.EntryBean.MediaBean> mediaList = new ArrayList<>();
    private String city = "";
    /**
     * Both city and houseId come from the Intent extras and go into every presenter request and
     * section view. If an extra is absent they can become null, which the isEmpty checks in
     * loadData also catch.
     */
    private String houseId = "";
    /**
     * The server-side id from the top data's house object. Unlike houseId it comes from the
     * response, and it is what the comment section receives.
     */
    private String detailHouseId = "";
    /**
     * Flat list of every media item across all groups, in group order and then item order. It is
     * created in parseIntent before the Intent check, so it is non-null from then on.
     */
    private List<DetailTopBean.EntryBean.MediaBean.ListBean> bannerItems;

    /**
     * Held from onTopLoaded until onBottomLoaded, when it is finally turned into banner pages.
     */
    private List<DetailTopBean.EntryBean.MediaBean> media;
    private String houseName;
    /**
     * Group and item index of the banner page currently selected. Both start at 0, so tapping
     * before any page change opens the first item of the first group.
     */
    private int outerIndex = 0;
    private int innerIndex = 0;
    /**
     * Runs on the main looper, so the delayed report executes on the UI thread. onDestroy clears
     * every pending callback on it.
     */
    private UiHandler delayedRunner = new UiHandler(Looper.getMainLooper());
    /**
     * Set whenever the bottom bar reports its data. The seller callback reads it later, and it may
     * still be null if the bottom bar has not reported yet.
     */
    private DetailFootBean footBean;
    /**
     * groupId is the first seller's IM group id from the middle data; imId comes from the bottom
     * bar. The delayed report prefers the former.
     */
    private String groupId = "";
    private String imId = "";
    private ConsultingDialog priceNotifyDialog;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, whose narrower return type lets a subclass override it and
        // still supply a HouseDetailPresenter.
        return createPresenter();
    }

    protected HouseDetailPresenter createPresenter() {
        return new HouseDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setDarkMode(this, true);
        // The Intent must be parsed before loadData, which needs city and houseId. parseIntent
        // also allocates bannerItems, which the page listener reads.
        parseIntent();
        setupViews();
        loadData();
        setupListeners();
        // Scheduled last. The 30-second delay gives the middle stage and the bottom bar time to
        // supply the ids it reads.
        reportLead();
    }

    // 延迟30秒上报潜客行为，优先使用置业顾问的groupId，其次使用imID
    private void reportLead() {
        delayedRunner.postDelayed(() -> {
            // The ids are read when the runnable fires, not when it is posted, so values set by
            // later callbacks are seen.
            String targetId = "";
            if (!TextUtils.isEmpty(groupId)) {
                targetId = groupId;
            } else if (!TextUtils.isEmpty(imId)) {
                targetId = imId;
            } else {
                Log.d("HouseDetailActivity", "未获取到楼盘groupId/imID，取消潜客上报行为");
                return;
            }
            ((HouseDetailContract.Presenter) getPresenter()).reportLead(EIMSPData.getUid(), UserManager.getInstance().getUid(), targetId, StringUtils.randomString(6) + System.currentTimeMillis(), city, houseId);
        }, 30000);
    }

    private void parseIntent() {
        bannerItems = new ArrayList<>();
        // With no Intent, city and houseId stay empty strings and loadData stops at its
        // missing-parameter check.
        if (getIntent() == null) return;
        city = getIntent().getStringExtra("city");
        houseId = getIntent().getStringExtra("hid");
    }

    private void setupViews() {
        infoTitle.setText("");
        infoDivider.setVisibility(View.GONE);
        // The title bar starts transparent over the banner. The offset listener only changes its
        // text and icon, not this background.
        titleContentCl.setBackgroundColor(getResources().getColor(R.color.transparent));
        infoRightRl.setVisibility(View.VISIBLE);
        infoRightIv.setImageResource(R.drawable.share_black);
        detailBannerView.setIndicatorVisible(false);
        // Looping and the indicator are turned off, and the page listener below keeps the tapped
        // item's indices in step with the page.
        detailBannerView.setCanLoop(false);
    }

    private void setupListeners() {
        detailAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Collapsed means the scroll offset has reached the full range. For example, with a
            // range of 600 an offset of -600 shows the title and the white share icon, while -300
            // clears the title and uses the black icon.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                infoTitle.setText("楼盘详情");
                infoRightIv.setImageResource(R.drawable.share_white);
            } else {
                infoTitle.setText("");
                infoRightIv.setImageResource(R.drawable.share_black);
            }
        });
        detailBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selection matters here; scroll callbacks are left empty.
                updateBannerPosition(position);
            }
        });
        // A tap opens the full-screen viewer at the indices last stored by updateBannerPosition.
        detailBannerView.setBannerPageClickListener((view, i) -> openImageScan());
        // The error state set by hideLoading shows this retry, which reruns the whole staged load.
        detailLoadView.setErrorClickListener(v -> loadData());
    }

    private void updateBannerPosition(int position) {
        // Ignores selections that arrive before bindMediaBanner has filled the list.
        if (bannerItems == null || bannerItems.size() == 0) return;
        // Reads the indices bindMediaBanner stamped on the item. For example, page 2 of items [A0,
        // A1, C0] yields outerIndex 1 and innerIndex 0.
        DetailTopBean.EntryBean.MediaBean.ListBean listBean = bannerItems.get(position);
        if (listBean == null) return;
        outerIndex = listBean.outPostion;
        innerIndex = listBean.innerPostion;
    }

    private void loadData() {
        // The loading state stays up through the top and middle stages and is replaced only in
        // onBottomLoaded, showEmpty or hideLoading.
        detailLoadView.showLoading();
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
            Toast.makeText(mContext, "获取详情参数缺失", Toast.LENGTH_SHORT).show();
            // Moves the layout to its error state, so the user sees the retry instead of an
            // endless spinner.
            hideLoading();
            return;
        }
        // Drops media groups left in the static list by an earlier load or instance before new
        // data arrives.
        clearMediaList();
        ((HouseDetailContract.Presenter) getPresenter()).loadTopData(city, houseId);
        // The bottom bar loads its own data independently of the three presenter stages, so its
        // callback can arrive before or after them.
        houseDetailBottomBar.setHouseInfo(city, houseId);
        houseDetailBottomBar.setCallback(footInfo -> {
            footBean = footInfo;
            // imId is only overwritten when IM info is present, so an earlier value survives a
            // response without it.
            if (footInfo.entry.im != null) {
                imId = footInfo.entry.im.le_im_id;
            }
        });
    }

    private void clearMediaList() {
        if (mediaList != null) {
            // Only the static group list is cleared here; bannerItems is reset inside
            // bindMediaBanner.
            mediaList.clear();
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner while the page is not visible.
        detailBannerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String errMsg) {
        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One ButterKnife handler covers the four header and info buttons, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.backButton, R.id.rightRl, R.id.include_house_info_more, R.id.include_house_info_price_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.rightRl:
                HouseDetailContract.Presenter presenter = (HouseDetailContract.Presenter) getPresenter();
                // Sharing needs fresh data, so the click only starts a request; the actual share
                // happens in onShareLoaded.
                presenter.loadShareData(city, houseId);
                break;
            case R.id.include_house_info_more:
                openHouseInfo();
                break;
            case R.id.include_house_info_price_notify:
                showPriceNotifyDialog();
                break;
        }
    }

    @Override
    public void onShareLoaded(DetailShareBean shareBean) {
        // Stops with a toast unless the share payload and both ids exist, because the mini-program
        // path below embeds houseId and city.
        if (shareBean == null || shareBean.data == null || TextUtils.isEmpty(houseId) || TextUtils.isEmpty(city)) {
            Toast.makeText(mContext, "分享信息不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareHelper shareHelper = new ShareHelper(this);

        // The QQ image list always holds the share picture, even when it is empty and the default
        // bitmap is used below.
        final ArrayList<String> paths = new ArrayList<>();
        paths.add(shareBean.data.pic);

        // Both branches build the same Share and differ only in the bitmap. The default uses a
        // bundled drawable synchronously; otherwise Glide downloads the picture and the share
        // starts from onResourceReady, only once the download succeeds.
        if (TextUtils.isEmpty(shareBean.data.pic)) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_default_icon);
            // The path opens the mini-program detail page. For hid 123 and city bj it is
            // /pages/detail/detail?hid=123&city_en=bj&isapp=true.
            Share share = new Share.Builder()
                    .setTitle(shareBean.data.title)
                    .setBitmap(bitmap)
                    .setWType(Share.WXType.MINI)
                    .setQQShareImages(paths)
                    .setUrl(shareBean.data.url)
                    .setWebpageUrl(shareBean.data.url)
                    .setPath("/pages/detail/detail?hid=" + houseId + "&city_en=" + city + "&isapp=true")
                    .setUserName("YOUR_MINI_PROGRAM_ID")
                    .build();
            shareHelper.share(share);
        } else {
            Glide.with(mContext).asBitmap().load(shareBean.data.pic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                    Share share = new Share.Builder()
                            .setTitle(shareBean.data.title)
                            .setBitmap(bitmap)
                            .setWType(Share.WXType.MINI)
                            .setQQShareImages(paths)
                            .setUrl(shareBean.data.url)
                            .setWebpageUrl(shareBean.data.url)
                            .setPath("/pages/detail/detail?hid=" + houseId + "&city_en=" + city + "&isapp=true")
                            .setUserName("YOUR_MINI_PROGRAM_ID")
                            .build();
                    shareHelper.share(share);
                }
            });
        }
    }

    private void showPriceNotifyDialog() {
        // Signed-out users are sent to log in and the dialog is not shown; they must tap again
        // after logging in.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // These are the dialog's fixed submit fields: the property, the current user's uid, and
        // type "1".
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("hid", houseId);
        params.put("type", "1");
        params.put("uid", UserManager.getInstance().getUid());
        ConsultingDialog dialog = new ConsultingDialog.Builder(mContext)
                .setTitle("变价通知")
                .setSubtitle("请您填写信息，如有价格变化及时通知您")
                .setSubmitText("提交信息")
                .setNormalParams(params)
                .setmCommitApiListener(new ConsultingDialog.CommitApiListener() {
                    @Override
                    public void onSuccess(RegistInfoBean result) {
                        // On success the returned follow status is pushed to AttentionManager, but
                        // only when every level of the result is non-null.
                        if (result != null && result.getData() != null && result.getData().getGuanzhu_status() != null) {
                            AttentionManager.getInstance().update("关注楼盘", result.getData().getGuanzhu_status());
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // On failure the returned text, if not empty, is passed on as the follow
                        // status.
                        if (StringUtils.isNotEmpty(result)) {
                            AttentionManager.getInstance().update("关注楼盘", result);
                        }
                    }
                })
                .create();
        dialog.show();
        // The reference is kept on the activity after the dialog is shown.
        priceNotifyDialog = dialog;
    }

    /**
     * Opens the full property info screen with the same city and hid extras this activity
     * received.
     */
    private void openHouseInfo() {
        Intent intent = new Intent(this, HouseInfoActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        startActivity(intent);
    }

    private void openImageScan() {
        Intent intent = new Intent(this, ImageScanActivity.class);
        // The viewer receives only the group and item indices, which match positions in the static
        // mediaList.
        intent.putExtra("out_key", outerIndex);
        intent.putExtra("inner_key", innerIndex);
        startActivity(intent);
    }

    @Override
    public void onTopLoaded(DetailTopBean topBean) {
        // An empty top response ends the chain: the middle and bottom stages are never requested.
        if (topBean == null || topBean.entry == null) {
            Log.e("HouseDetailActivity", "获取到的top数据为空");
            showEmpty();
            return;
        }
        // Media is only stored here; the banner is built from it in onBottomLoaded.
        media = topBean.entry.media;
        setPreferentialInfo(topBean.entry.coupon_tuijian);
        // setHouseInfo must run before setActivityInfo, because it sets the houseName passed to
        // the activity section.
        setHouseInfo(topBean.entry.house);
        // The opening time and licence come from the house object, which may be null, while the
        // sale block uses the purchase data.
        setSaleInfo(topBean.entry.house_purchase, topBean.entry.house != null ? topBean.entry.house.opentime : null, topBean.entry.house);
        setPurchaseCoupons(topBean.entry.coupon_youhui);
        setActivityInfo(topBean.entry.coupon_huodong, topBean.entry.coupon_huodong_wish, topBean.entry.coupon_huodong.more_url, houseName);
        setCircleInfo(topBean.entry.circle);
        HouseDetailContract.Presenter presenter = (HouseDetailContract.Presenter) getPresenter();
        // Requests the next stage only after every top section has been bound.
        presenter.loadMiddleData(city, houseId);
    }

    private void setCircleInfo(DetailTopBean.EntryBean.CircleBean circle) {
        if (circle != null) {
            // The community entry gets the circle account. Without a circle, the entry is left as
            // it is and only a debug line is logged.
            detailQQWechatInfo.setGroupID(circle.account);
        } else {
            Log.d("HouseDetailActivity", "社群入口内容缺失~");
        }
    }

    private void bindMediaBanner(List<DetailTopBean.EntryBean.MediaBean> mediaBeans) {
        // Empty or null media leaves both lists and the banner pages unchanged.
        if (mediaBeans == null || mediaBeans.size() == 0) return;
        mediaList.clear();
        bannerItems.clear();
        // 过滤list为空的媒体数据
        Iterator<DetailTopBean.EntryBean.MediaBean> metaIt = mediaBeans.iterator();
        while (metaIt.hasNext()) {
            DetailTopBean.EntryBean.MediaBean metaBean = metaIt.next();
            if (metaBean == null || metaBean.list == null || metaBean.list.size() == 0)
                metaIt.remove();
        }
        // 第一重循环：外坐标
        for (int i = 0; i < mediaBeans.size(); i++) {
            DetailTopBean.EntryBean.MediaBean mediaBean = mediaBeans.get(i);
            if (mediaBean == null || mediaBean.list == null || mediaBean.list.size() == 0)
                continue;
            // 第二重循环：内坐标
            for (int j = 0; j < mediaBean.list.size(); j++) {
                DetailTopBean.EntryBean.MediaBean.ListBean listBean = mediaBean.list.get(j);
                // A null item is skipped, but j still advances, so innerPostion stays the item's
                // real index in its group's list.
                if (listBean == null) continue;
                listBean.outPostion = i;
                listBean.innerPostion = j;
                // The group's type code is copied onto each item because BannerHolder sees only
                // items and picks the VR, live or video badge from it.
                listBean.typeName = mediaBean.type_en;
                bannerItems.add(listBean);
            }
            // Groups are added in the same order and with the same skips as their index i, so
            // mediaList.get(outPostion) is always the item's group.
            mediaList.add(mediaBean);
        }
        detailBannerView.setPages(bannerItems, BannerHolder::new);
    }

    private void setActivityInfo(DetailTopBean.EntryBean.CouponHuodongBean activities, DetailTopBean.EntryBean.CouponHuodongWishBean wishInfo, String wishMoreUrl, String houseName) {
        // Data is bound before the ids are set on the activity view.
        detailActivityInfo.bindData(activities, wishInfo, wishMoreUrl, houseName);
        detailActivityInfo.setCityAndHouseId(city, houseId);
    }

    public void setPurchaseCoupons(List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons) {
        detailIncludePurchaseInfo.setCityAndHid(city, houseId);
        // The view receives the coupons even when the list is null or empty, so it decides its own
        // empty display.
        detailIncludePurchaseInfo.showCoupons(coupons);
        if (coupons == null || coupons.size() == 0) {
            return;
        }
    }

    private void setPreferentialInfo(DetailTopBean.EntryBean.CouponTuijianBean couponTuijianBean) {
        // A null or empty system type becomes "", which falls into the default branch and clears
        // all three coupon views.
        String systemType = TextUtils.isEmpty(couponTuijianBean.system_type) ? "" : couponTuijianBean.system_type;
        switch (systemType) {
            case "coupon_scare_buying":
                // Exactly one view gets the bean for each known type; the other two get null.
                preferentialView.setData(couponTuijianBean);
                preferentialView2.setData(null);
                preferentialView3.setData(null);
                break;
            case "coupon_e":
                preferentialView.setData(null);
                preferentialView2.setData(couponTuijianBean);
                preferentialView3.setData(null);
                break;
            case "coupon_common_wish":
                preferentialView.setData(null);
                preferentialView2.setData(null);
                preferentialView3.setData(couponTuijianBean);
                break;
            default:
                preferentialView.setData(null);
                preferentialView2.setData(null);
                preferentialView3.setData(null);
                break;
        }
    }

    private void setSaleInfo(DetailTopBean.EntryBean.HousePurchaseBean housePurchase, String opentime, DetailTopBean.EntryBean.HouseBean house) {
        // Without purchase data the sale block keeps whatever state the layout gives it, and even
        // the licence and opening fields stay unset.
        if (housePurchase == null) return;
        // Missing values show the pending placeholder from formatOrPending, including the licence
        // when there is no house object.
        String licence = house != null ? formatOrPending(house.licence) : "待定";
        includeSalePreSale.setText(licence); // 预售证
        includeSaleInfoOpen.setText(formatOrPending(opentime)); // 开盘时间
        includeSaleHouseFrom.setText(formatOrPending(housePurchase.house_count)); // 房源套数

        // Style 1 shows the status title and a timeline of stages; the status group, button and
        // count stay hidden.
        if (housePurchase.style == 1) {
            includeSaleCl.setVisibility(View.VISIBLE);
            includeSaleTitleGroup.setVisibility(View.VISIBLE);
            includeSaleStatusGroup.setVisibility(View.GONE);
            includeSaleInfoTimeLineView.setVisibility(View.VISIBLE);
            includeSaleStatusBtn.setVisibility(View.GONE);
            includeSaleStatusNumText.setVisibility(View.GONE);
            includeSaleStatusNum.setVisibility(View.GONE);
            includeSaleStatusTitle.setText(housePurchase.project_status);
            includeSaleInfoTimeLineView.setStatusList(housePurchase.status_list);
        } else if (housePurchase.style == 2) {
            includeSaleCl.setVisibility(View.VISIBLE);
            includeSaleTitleGroup.setVisibility(View.VISIBLE);
            includeSaleStatusGroup.setVisibility(View.VISIBLE);
            includeSaleInfoTimeLineView.setVisibility(View.GONE);
            includeSaleStatusTimeText.setText(housePurchase.status_name);
            // The dash appears only when an end date exists. A start S and end E give "S-E"; a
            // start S with an empty end gives "S".
            String time = String.format("%s%s%s", housePurchase.project_status_start_date, TextUtils.isEmpty(housePurchase.project_status_end_date) ? "" : "-", housePurchase.project_status_end_date);
            includeSaleStatusTime.setText(time);

            // Button and count are hidden first, then shown again below only when a consult link
            // exists.
            includeSaleStatusBtn.setVisibility(View.GONE);
            includeSaleStatusNumText.setVisibility(View.GONE);
            includeSaleStatusNum.setVisibility(View.GONE);

            includeSaleStatusTitle.setText(housePurchase.project_status);

            if (!TextUtils.isEmpty(housePurchase.url)) {
                includeSaleStatusBtn.setVisibility(View.VISIBLE);
                includeSaleStatusNumText.setVisibility(View.VISIBLE);
                includeSaleStatusNum.setVisibility(View.VISIBLE);
                // An empty count shows the "统计中" text instead of a number.
                if (TextUtils.isEmpty(housePurchase.house_count)) {
                    includeSaleStatusNum.setText("统计中");
                } else {
                    includeSaleStatusNum.setText(housePurchase.house_count);
                }
                // The click captures this purchase object's link, so it opens the URL from the
                // data last bound.
                includeSaleStatusBtn.setOnClickListener(v -> openH5Consult(housePurchase.url));
            }
        } else {
            // Any style other than 1 or 2 hides the whole sale block.
            includeSaleCl.setVisibility(View.GONE);
        }
    }

    private void openH5Consult(String url) {
        // An empty link shows a toast instead of opening an empty WebView.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "立即咨询H5链接为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
    }

    private String formatOrPending(String text) {
        // Null and "" both become "待定", so the sale fields never show blank.
        return TextUtils.isEmpty(text) ? "待定" : text;
    }

    private void setHouseInfo(DetailTopBean.EntryBean.HouseBean house) {
        if (house == null) return;
        // detailHouseId and houseName are kept for later sections: the comment view and the
        // activity view.
        detailHouseId = house.id;
        houseName = house.name;
        includeHouseInfoTitle.setText(house.name);
        includeHouseInfoType.setText(house.main_housetype);
        includeHouseInfoStatus.setText(house.saletext);
        includeHouseInfoOtherTitle.setText(house.oldname);
        if (house.price_display != null) {
            includeHouseInfoPrice.setText(house.price_display.price_display);
            // The expiry line is shown only for a positive price_time. Otherwise its visibility is
            // left as set in the layout.
            if (house.price_display.price_time > 0) {
                includeHouseInfoPriceDate.setText(String.format(mContext.getString(R.string.coupon_valid_period), house.price_display.price_expire_date_desc));
                includeHouseInfoPriceDate.setVisibility(View.VISIBLE);
            }
        } else {
            // Without price data the expiry line is hidden, but the price text is left unchanged.
            includeHouseInfoPriceDate.setVisibility(View.GONE);
        }
        includeHouseInfoAddress.setText(house.address);
    }

    @Override
    public void onMiddleLoaded(DetailMiddleBean midBean) {
        // An empty middle response stops the chain before the bottom stage and shows the empty
        // state.
        if (midBean == null || midBean.entry == null) {
            Log.e("HouseDetailActivity", "获取到的middle数据为空");
            showEmpty();
            return;
        }
        // The sellers are bound first; setSellerInfo also sets the groupId preferred by the
        // delayed report.
        setSellerInfo(midBean.entry.zhiye);
        setHousePictures(midBean.entry.housetype);
        setDynamicInfo(midBean.entry.dongtai, midBean.entry.user_dynamic);
        ((HouseDetailContract.Presenter) getPresenter()).loadBottomData(city, houseId);
    }

    private void setDynamicInfo(List<DetailMiddleBean.EntryBean.DongtaiBean> dongtai, UserDynamicBean userDynamicBean) {
        // A user dynamic with text is appended to the end of the server's list, wrapped in a
        // DongtaiBean whose dynamicBean field carries it.
        if (userDynamicBean != null && !TextUtils.isEmpty(userDynamicBean.content)) {
            DetailMiddleBean.EntryBean.DongtaiBean dynamic = new DetailMiddleBean.EntryBean.DongtaiBean();
            dynamic.dynamicBean = userDynamicBean;
            // The caller's list is changed in place before it is handed to the view.
            dongtai.add(dynamic);
        }
        detailHouseDynamicInfo.setHouseInfo(city, houseId);
        detailHouseDynamicInfo.showDynamics(dongtai);
    }

    private void setHousePictures(List<DetailMiddleBean.EntryBean.HousetypeBean> housetype) {
        detailHousePictureInfo.setCityAndHid(city, houseId);
        // The picture view gets the ids before the house types, so they are set when it renders.
        detailHousePictureInfo.setHouseTypes(housetype);
    }

    private void setSellerInfo(List<DetailMiddleBean.EntryBean.ZhiyeBean> zhiye) {
        detailSellerInfo.setSellers(zhiye);
        detailSellerInfo.setCityInfo(city, houseId);
        // Extras are added to the Intent the seller view hands over, based on the bottom bar's
        // foot data. Without foot data the Intent goes out unchanged.
        detailSellerInfo.setCallback(intent -> {
            if (intent == null) return;
            // 包车模板
            if (footBean != null && footBean.entry != null && footBean.entry.special_car != null) {
                // ext_taxi is true only when the special car status is exactly "1"; ext_link
                // carries its URL either way.
                intent.putExtra("ext_taxi", "1".equals(footBean.entry.special_car.status));
                intent.putExtra("ext_link", footBean.entry.special_car.url);
            }
            // 活动模板
            if (footBean != null && footBean.entry != null && footBean.entry.huodong != null) {
                // ext_activity follows the same rule for the activity status "1".
                intent.putExtra("ext_activity", "1".equals(footBean.entry.huodong.status));
            }
        });
        // Only the first seller's group id is kept, and only when that entry exists.
        if (zhiye != null && zhiye.size() > 0 && zhiye.get(0) != null) {
            groupId = zhiye.get(0).imgroupid;
        }
    }

    @Override
    public void onBottomLoaded(DetailBottomBean botBean) {
        if (botBean == null || botBean.entry == null) {
            Log.e("HouseDetailActivity", "获取到的bottom数据为空");
            showEmpty();
            return;
        }
        // Content is shown only once all three stages have succeeded; until then the loading state
        // remains.
        showContent();
        setCommentInfo(botBean.entry.comments);
        setAskInfo(botBean.entry.que);
        setOtherHouses(botBean.entry.around);
        setAdInfo(botBean.entry.ad);
        // The banner is built last, from the media saved in onTopLoaded.
        bindMediaBanner(media);
    }

    private void setAdInfo(List<AdBean.AeBean> aeList) {
        // The ad container is hidden when there are no ads rather than showing an empty banner.
        if (aeList == null || aeList.size() == 0) {
            detailAEContainer.setVisibility(View.GONE);
        } else {
            detailAEContainer.setVisibility(View.VISIBLE);
            detailBottomAEView.setData(aeList);
        }
    }

    private void setOtherHouses(List<DetailBottomBean.EntryBean.AroundBean> around) {
        // The surrounding properties are passed as received, including null.
        detailOtherHouseInfo.setData(around);
    }

    private void setAskInfo(DetailBottomBean.EntryBean.QueBean que) {
        // The ids are set before the ask data so the view has them when it binds.
        detailHouseAskInfo.setCityAndHouseId(city, houseId);
        detailHouseAskInfo.setAskData(que);
    }

    private void setCommentInfo(DetailBottomBean.EntryBean.CommentsBean comments) {
        List<DetailBottomBean.EntryBean.CommentsBean> data = new ArrayList<>();
        // At most one comment is shown, and only when it has a review id; otherwise the view gets
        // an empty list.
        if (comments != null && !TextUtils.isEmpty(comments.review_id)) {
            data.add(comments);
        }
        detailHouseCommentInfo.setCommentTitle("楼盘点评");
        // This uses the house id from the top response, not the one from the Intent.
        detailHouseCommentInfo.setCityAndHouseId(city, detailHouseId);
        detailHouseCommentInfo.updateComments(data, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending report so it does not run after the activity is gone.
        delayedRunner.removeCallbacksAndMessages(null);

    }

    @Override
    public void showEmpty() {
        // The null check covers calls that arrive after the views are unbound.
        if (detailLoadView != null) {
            detailLoadView.setEmptyText("楼盘详情为空~");
            detailLoadView.showEmpty();
        }
    }

    @Override
    public void hideLoading() {
        if (detailLoadView != null) {
            // Switches to the error state; its click listener, set in setupListeners, reruns
            // loadData.
            detailLoadView.showError();
        }
    }

    private void showContent() {
        // Called only from onBottomLoaded, after every stage has returned data.
        detailLoadView.showContent();
    }

    @Override
    public void onRegistInfo(RegistInfoBean result) {
    }

    @Override
    public void onStringResult(String result) {
    }

    /**
     * Static, so it holds no reference to the activity. The banner library creates it through
     * BannerHolder::new and then calls createView and onBind.
     */
    public static class BannerHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<DetailTopBean.EntryBean.MediaBean.ListBean> {
        private ImageView bannerImage;
        private ImageView typeIcon;

        @Override
        public View createView(Context context) {
            // The item layout is inflated without a parent, so the banner library attaches the
            // view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.detail_banner_item, null);
            bannerImage = view.findViewById(R.id.detail_banner_image);
            typeIcon = view.findViewById(R.id.detail_banner_type_icon);
            return view;
        }

        @Override
        public void onBind(Context context, int position, DetailTopBean.EntryBean.MediaBean.ListBean listBean) {
            if (listBean == null) return;
            // The image comes from each item's medium-size picture field.
            ImageLoader.getInstance().loadImageMaybeSuffix(context, bannerImage, listBean.pic_middle, false);
            String typeName = listBean.typeName;
            // With no type code the method returns early and leaves the badge as it was.
            if (TextUtils.isEmpty(typeName)) return;
            // Codes vr, zhibo and shipin get their own badge; any other code hides it.
            switch (typeName) {
                case "vr":
                    showTypeIcon(R.mipmap.scan_vr);
                    break;
                case "zhibo":
                    showTypeIcon(R.mipmap.scan_live);
                    break;
                case "shipin":
                    showTypeIcon(R.mipmap.scan_video);
                    break;
                default:
                    typeIcon.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Sets the badge image and makes it visible in one step.
         */
        private void showTypeIcon(int resId) {
            typeIcon.setImageResource(resId);
            typeIcon.setVisibility(View.VISIBLE);
        }
    }
}
