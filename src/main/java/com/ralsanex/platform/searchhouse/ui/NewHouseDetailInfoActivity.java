/*
 * Shows the detail screen for one new-house listing: a four-page pager (details, house types,
 * introduction, comments) under a title bar that fades in as the details page scrolls, above a
 * bottom bar for subscribe, call, ask and look-house actions. onCreate reads the city and house id
 * from a deep-link URI or intent extras, builds the views and fragments, then routes every click
 * to onClick. The details fragment reports back through the callbacks, which fill houseDetail,
 * houseInfo, moreDetail and interactionDetail. The bottom-bar actions read those fields and do
 * nothing until the matching data has arrived.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.ui.ChatBoxActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.citychoose.adapter.CityPagerAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean;
import com.ralsanex.platform.widget.NoScrollViewPager;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.view.dialog.CallDialog;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.wxapi.WeiboShareActivity;
import com.ralsanex.socket.bean.CareBean;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.input.TextMessageInputObserve;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.UriBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHouseDetailInfoActivity extends WeiboShareActivity implements InfoCallback, ScrollOffsetListener, InteractionListener, MoreDetailListener {

    /**
     * Scroll distance in pixels over which the title bar goes from fully transparent to opaque; it
     * is also the furthest that scrollOffset can go below zero.
     */
    private int scrollRange = 350;
    public String cityCode = null;
    public String cityName = null;
    public String hid;

    Context appContext = null;
    public NewHouseInfoDetailBean houseDetail = null;
    public NewHouseMoreDetailInfoBean moreDetail = null;
    public NewHouseInteractionDetailInfoBean interactionDetail = null;
    /**
     * The same object as houseDetail.info once house info has loaded; isSubscribed, sharing and
     * the ask action read it.
     */
    NewHouseInfoDetailBean.NewHouseInfoEntity houseInfo = null;

    public TextView titleText;
    public TextView subscribeButton;
    public LinearLayout callLayout;
    public TextView askButton;
    public LinearLayout lookHouseLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView shareButtonAlt;

    private View bottomBar;
    public NoScrollViewPager viewPager;

    private List<ViewGroup> tabs;
    private ViewGroup tabDetail;
    private ViewGroup tabHouseType;
    private ViewGroup tabIntroduction;
    private ViewGroup tabComment;

    private List<Fragment> fragments = null;
    NewHouseDetailFragment detailFragment = null;
    NewHouseHouseTypeFragment houseTypeFragment = null;
    NewHouseIntroductionFragment introductionFragment = null;
    NewHouseCommentFragment commentFragment = null;
    private CityPagerAdapter pagerAdapter;

    private View titleBar;
    /**
     * Starts true, so the bottom bar is hidden on the first scroll callback; applyNoScroll also
     * passes this value to the pager.
     */
    public boolean noScroll = true;

    /**
     * The offset applied on the previous applyScroll call, kept so an unchanged offset can skip
     * the title update.
     */
    private int lastScrollOffset;
    private int scrollOffset = 0;
    /**
     * Rebuilt on each look-house click: each lookhouse service adds 2 and each zhuanche service
     * adds 1.
     */
    private int lookHouseCount = 0;

    public String jumpSource;
    private String lookHouseTitle;
    private String lookHouseId;

    /**
     * One listener instance is shared by showShare and setupShare.
     */
    WeiboShareActivity.onShareTypeSelecedtListener shareListener = new ShareTypeListenerImpl(this);

    private void applyScroll(int delta, boolean animate) {
        // The offset is clamped to [-scrollRange, 0]. For example, -500 becomes -350 and a
        // positive 20 becomes 0.
        scrollOffset = Math.min(Math.max(delta, -scrollRange), 0);
        // The non-short-circuit & makes sure lastScrollOffset is always updated, even when animate
        // is true. The result is true only when animate is false and the clamped offset equals the
        // previous one.
        boolean needsRefresh = !animate & lastScrollOffset == (lastScrollOffset = scrollOffset);
        if (!needsRefresh) {
            // Passes the positive distance (-scrollOffset) as the raw offset, so an offset of -175
            // gives a ratio of 175/350 = 0.5.
            updateTitleAlpha(scrollOffset, scrollRange, -scrollOffset);
        }

    }

    private void subscribe(SubscriptionType type) {
        // The button is disabled before the request so that repeated taps cannot send a second
        // subscribe request.
        subscribeButton.setEnabled(false);
        CareBean careBean = new CareBean();
        // The subscription key is hid followed by cityCode; cancelSubscribe sends the same key
        // when deleting.
        careBean.sn = houseDetail.info.hid + cityCode;
        careBean.groupName = houseDetail.info.name + "";
        careBean.logo = houseDetail.info.pic;
        // "1" is sent only for subscriptions made from the ask entry; direct subscriptions send
        // "0".
        careBean.isChat = SubscriptionType.ASK_SUBSCRIPTION.equals(type) ? "1" : "0";
        careBean.uid = houseDetail.info.leid;
        // This group id is the same one isSubscribed looks up when leid is set.
        careBean.clientId = houseDetail.info.leid + "@group/newhouse";

        CareBean.ExtEntity ext = new CareBean.ExtEntity();
        ext.city = cityCode;
        ext.hid = houseDetail.info.hid + "";
        ext.phone = houseDetail.info.tel400 + "";
        ext.housetype = "newhouse";
        careBean.ext = ext;

        SubscribeCallback subscribeCallback = new SubscribeCallback(this, type);
        IMMessageModel.subscribeHouse(getApplicationContext(), careBean, subscribeCallback);
    }

    private void scrollBy(int delta) {
        applyScroll(delta, false);
    }

    /**
     * 取消收藏
     */
    final void cancelSubscribe() {
        // Unlike isSubscribed, this always looks the conversation up by hid. If none is found,
        // nothing is sent and no event is recorded.
        IMConversationBean conversationBean = IMConversation.getConversationByHid(houseDetail.info.hid);
        if (conversationBean != null) {
            subscribeButton.setEnabled(false);
            // The conversation's from_id goes both to the delete request and to the callback.
            String from_id = conversationBean.getFrom_id();
            String sn = houseDetail.info.hid + cityCode;
            DeleteSubscribeCallback deleteSubscribeCallback = new DeleteSubscribeCallback(
                    NewHouseDetailInfoActivity.this, from_id);
            IMMessageModel.deleteSubscribe(appContext, sn, from_id, deleteSubscribeCallback);
            StatisticsUtil.onSubscribeEvent(NewHouseDetailInfoActivity.this,
                    getString(R.string.newhouse_event_36),
                    houseDetail.info.name, getString(R.string.newhouse_event_label_23),
                    CollectSubscribeSource.CANCEL_SUBSCRIBE.getValue());

        }
    }

    private void setupData() {

    }

    /**
     * 分享
     */
    private void showShare() {
        if (houseInfo == null) {
            return;
        }
        showShareList(shareListener);
    }

    final String getShareUrl() {
        // A fixed fallback URL is returned when house info, its hid or the city code is missing.
        if (houseInfo == null || TextUtils.isEmpty(houseInfo.hid) || TextUtils.isEmpty(cityCode)) {
            return "http://m.house.example";
        }
        // The resource string is formatted with cityCode first and hid second.
        return getString(R.string.share_page_url, cityCode, houseInfo.hid);
    }

    /**
     * 判断是否订阅过这个楼盘
     */

    private boolean isSubscribed() {
        // Treated as not subscribed until house info has loaded.
        if (houseInfo == null) {
            return false;
        }

        IMConversationBean conversationByHouse = null;
        // A leid of "0" counts the same as an empty one, so the lookup falls back to hid.
        if (StringUtils.isNotEmpty(houseInfo.leid) && !"0".equals(houseInfo.leid)) {
            conversationByHouse = IMConversation.getConversationById(houseInfo.leid + "@group/newhouse");
        } else {
            conversationByHouse = IMConversation.getConversationByHid(houseInfo.hid);
        }
        return conversationByHouse != null ? true : false;
    }


    protected void readIntentParams() {
        appContext = NewHouseDetailInfoActivity.this.getApplicationContext();
        Uri uri = getIntent().getData();
        // A deep link only supplies city and id, so cityName and jumpSource always fall back to
        // their defaults below. In that case cityName becomes LocationConfig.cityName and
        // jumpSource becomes the OTHER label.
        if (uri != null) {
            cityCode = uri.getQueryParameter("city");
            hid = uri.getQueryParameter("id");
        } else {
            cityCode = getIntent().getStringExtra("city");
            hid = getIntent().getStringExtra("hid");
            cityName = getIntent().getStringExtra("cityCN");
            jumpSource = getIntent().getStringExtra("jump_source");
        }
        // An empty or missing city from either source falls back to the current location's city.
        if (StringUtils.isEmpty(cityCode)) {
            cityCode = LocationConfig.currentCityCode;
        }
        if (StringUtils.isEmpty(cityName)) {
            cityName = LocationConfig.cityName;
        }

        // jumpSource ends up non-empty, so the HOME_HOUSE comparisons in onClick never see null.
        if (StringUtils.isEmpty(jumpSource)) {
            jumpSource = HouseSource.OTHER.label;
        }
    }


    @Override
    protected void init() {
    }

    public void updateTitleAlpha(float scrollY, int minHeight, int scrollYRawOffset) {
        // The ratio is capped at 1, so alpha runs from 0 to 255. A raw offset of 145 gives
        // (int)(145/350*255) = 105, the point where setTitleAlpha switches icons; 144 gives 104.
        float ratio = ((float) scrollYRawOffset) / (minHeight);
        if (ratio > 1.0f) {
            ratio = 1f;
        }
        int alpha = (int) (ratio * 255f);
        setTitleAlpha(alpha);
    }

    @Override
    public void onScrollChanged(int delta) {
        // The scroll value is negated and applied as the whole offset, not added to the previous
        // one. A reported 200 gives an offset of -200 and an alpha of 145.
        scrollBy(-delta);

        // Runs on every scroll callback, so a change to noScroll only shows once the next scroll
        // arrives.
        if (noScroll) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHouseInfoLoaded(NewHouseInfoDetailBean info) {
        this.houseDetail = info;
        if (info != null) {
            houseInfo = info.info;

            // Must run after houseInfo is assigned, because isSubscribed reads houseInfo.
            boolean isSubscribed = isSubscribed();
            subscribeButton.setText(isSubscribed ? R.string.pop_window_subscribe_button_color : R.string.detail_info_bottom_subscribe);


            if (houseInfo != null) {
                titleText.setText(houseInfo.name);
            }
        }
    }

    @Override
    public void onInteractionLoaded(NewHouseInteractionDetailInfoBean interaction) {
        this.interactionDetail = interaction;
    }

    @Override
    public void onMoreDetailLoaded(NewHouseMoreDetailInfoBean moreDetail) {


        this.moreDetail = moreDetail;

        if (this.moreDetail != null) {

            // Any zhuanche or lookhouse entry shows the look-house button. The button is hidden
            // only when the array is null or empty; an array holding only other types leaves its
            // visibility as it was.
            NewHouseMoreDetailInfoBean.ServiceTypeEntity[] services = moreDetail.service;
            if (services != null && services.length > 0) {
                for (int i = 0; i < services.length; i++) {
                    if (services[i] == null) {
                        continue;
                    }
                    if ("zhuanche".equals(services[i].type)) {
                        lookHouseLayout.setVisibility(View.VISIBLE);
                    } else if ("lookhouse".equals(services[i].type)) {
                        lookHouseLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                lookHouseLayout.setVisibility(View.GONE);
            }

        }
    }

    public void showHouseType(String room) {
        // Pager index 1 is the house-type fragment, matching the tag given to tabHouseType in
        // initView.
        houseTypeFragment.setSelectedType(room);
        viewPager.setCurrentItem(1);
    }

    final void selectTab(int index) {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                ViewGroup v = tabs.get(i);
                // Each tab is expected to hold its label TextView at child 0 and its underline
                // view at child 1.
                TextView textView = (TextView) v.getChildAt(0);

                View lineView = v.getChildAt(1);

                boolean isSelected = i == index;
                if (isSelected) {
                    // The selected tab gets the highlight color on both its underline and its
                    // label; all other tabs get neutral colors.
                    lineView.setBackgroundColor(0xFFFF4301);
                    textView.setTextColor(0xFFFF4301);

                } else {
                    lineView.setBackgroundColor(0xFFE6E6E6);
                    textView.setTextColor(0xFF666666);
                }
            }
        }
    }

    protected void bindClickListeners() {
        // Every view here routes to onClick; tabs are told apart there by the Integer tags set in
        // initView, so this must run after initView.
        subscribeButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        askButton.setOnClickListener(this);
        lookHouseLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareButtonAlt.setOnClickListener(this);

        for (ViewGroup tab : tabs) {
            tab.setOnClickListener(this);
        }

        viewPager.setOnPageChangeListener(new PageChangeListener2(this));
    }


    public void setTitleAlpha(int a) {
        View view = titleBar;
        if (view != null) {
            // At alpha 105 or more, the dark back icon, the second share icon and the title are
            // shown in place of the icons used over the image header.
            if (a >= 105) {
                ((ImageView) view.findViewById(R.id.title_back)).setImageResource(R.drawable.back_alt);
                view.findViewById(R.id.title_share).setVisibility(View.GONE);
                view.findViewById(R.id.share_alt).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) view.findViewById(R.id.title_back)).setImageResource(R.drawable.icon_back);
                view.findViewById(R.id.title_share).setVisibility(View.VISIBLE);
                view.findViewById(R.id.share_alt).setVisibility(View.GONE);
                view.findViewById(R.id.tv_title).setVisibility(View.GONE);
            }
            // Values above 255 are pinned to 255.
            if (view.getBackground() != null && a <= 255) {
                view.getBackground().setAlpha(a);
            } else {
                view.getBackground().setAlpha(255);
            }
        }
    }

    public void setupShare() {
        if (houseInfo != null) {
            setShareTypeSelectedListener(shareListener);
        }
    }

    public void applyNoScroll() {
        viewPager.setNoScroll(noScroll);
    }

    @Override
    protected void initView() {
        subscribeButton = (TextView) findViewById(R.id.bottom_collect);
        callLayout = (LinearLayout) findViewById(R.id.bottom_call_layout);
        askButton = (TextView) findViewById(R.id.bottom_ask);
        lookHouseLayout = (LinearLayout) findViewById(R.id.bottom_look_house_layout);
        backButton = (ImageView) findViewById(R.id.title_back);
        shareButton = (ImageView) findViewById(R.id.title_share);
        shareButtonAlt = (ImageView) findViewById(R.id.share_alt);
        titleText = (TextView) findViewById(R.id.tv_title);

        tabs = new ArrayList<ViewGroup>();

        titleBar = findViewById(R.id.title_layout);
        Drawable mDrawable = titleBar.getBackground();
        // mutate() gives this view its own drawable state, so setting alpha to 0 here does not
        // change other views that use the same background resource.
        mDrawable.mutate().setAlpha(0);

        bottomBar = findViewById(R.id.bottom_bar);

        tabDetail = (ViewGroup) findViewById(R.id.detail_tab);
        tabHouseType = (ViewGroup) findViewById(R.id.house_type_tab);
        tabIntroduction = (ViewGroup) findViewById(R.id.introduction_tab);
        tabComment = (ViewGroup) findViewById(R.id.comment_tab);

        // Tags 0 to 3 match the order of the fragments in the pager, so onClick can use a tab's
        // tag directly as the page index.
        tabDetail.setTag(0);
        tabHouseType.setTag(1);
        tabIntroduction.setTag(2);
        tabComment.setTag(3);

        tabs.add(tabDetail);
        tabs.add(tabHouseType);
        tabs.add(tabIntroduction);
        tabs.add(tabComment);

        fragments = new ArrayList<Fragment>();

        detailFragment = new NewHouseDetailFragment();
        // Only the details fragment is wired back to this activity; its callbacks drive the title
        // fade and load the house, interaction and more-detail data.
        detailFragment.setScrollCallback(this);
        detailFragment.setInfoCallback(this);
        detailFragment.setShareCallback(this);
        detailFragment.setPriceCallback(this);

        fragments.add(detailFragment);

        houseTypeFragment = new NewHouseHouseTypeFragment();
        introductionFragment = new NewHouseIntroductionFragment();
        commentFragment = new NewHouseCommentFragment();

        fragments.add(houseTypeFragment);
        fragments.add(introductionFragment);
        fragments.add(commentFragment);

        pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager = (NoScrollViewPager) findViewById(R.id.detail_info_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Highlights the first tab to match the page the pager starts on.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Object tag = v.getTag();
        // Only tabs carry Integer tags here, so this switches both the highlighted tab and the
        // page before the id switch below.
        if (tag instanceof Integer) {
            selectTab((Integer) tag);
            viewPager.setCurrentItem((Integer) tag);
        }

        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                if (houseInfo != null) {
                    showShare();
                }
                break;
            case R.id.share_alt:
                if (houseInfo != null) {
                    showShare();
                }
                break;
            case R.id.bottom_collect:
                if (houseDetail == null || houseDetail.info == null) {
                    return;
                }

                // An existing subscription is not removed directly: the user confirms in a dialog
                // first, and the listeners handle the result.
                if (isSubscribed()) {
                    // 使用对话框再次确认
                    new AlertDialogBuilder(NewHouseDetailInfoActivity.this).setTitle(R.string.pop_note_title).setPositiveButton(2131230799, new ConfirmClickListener(this))
                            .setNegativeButton(R.string.cancel, new CancelClickListener(this)).create().show();

                } else {
                    subscribe(SubscriptionType.DIRECT_SUBSCRIPTION);

                    StatisticsUtil.onSubscribeEvent(NewHouseDetailInfoActivity.this,
                            getString(R.string.newhouse_event_36),
                            houseDetail.info.name, getString(R.string.newhouse_event_label_23),
                            CollectSubscribeSource.CLICK_SUBSCRIBE.getValue());
                }
                break;
            case R.id.bottom_call_layout:
                if (houseDetail == null) {
                    return;
                }
                final NewHouseInfoDetailBean.NewHouseInfoEntity info = houseDetail.info;
                // A fixed hotline number is used when the house has no tel400. The call event is
                // only recorded when info exists.
                String tel = info != null && !TextUtils.isEmpty(info.tel400) ? info.tel400 : "4000000000";
                CallDialog callDialog = new CallDialog(NewHouseDetailInfoActivity.this, tel);
                callDialog.initViews();
                callDialog.initListeners();
                callDialog.show();

                // Calls from the home hot-listing entry are reported under a different page name
                // than other entry sources.
                String source = HouseSource.HOME_HOUSE.label.equals(jumpSource) ? "热盘详情页" : "楼盘详情页";
                if (info != null) {
                    StatisticsUtil.onCallEvent(NewHouseDetailInfoActivity.this, source, tel, info.name, info.hid);
                }
                break;
            case R.id.bottom_ask://底栏 问他
                if (houseDetail == null || houseInfo == null) {
                    return;
                }
                String welcome = getString(R.string.im_sent_message_welcome_label, houseInfo.name);

                // A welcome message is broadcast to the IM message service with what=24. It is
                // addressed from the house group id to the current IM user and marked read, so it
                // appears in the conversation before the chat opens.
                Intent messageIntent = new Intent("com.ralsanex.imlibrary.messageservice.RECEIVER");
                messageIntent.putExtra("what", 24);
                IMMessageBaseBean messageData = new IMMessageBaseBean();
                messageData.setType("text");

                String userId = IMSharedPrefUtil.getImUserId();
                messageData.setMsg_id(IMConversation.getMsgId(userId));
                messageData.setDirect_type(101);
                messageData.setIsRead("1");
                messageData.setDb_user_id(userId);
                messageData.setUser_id(houseInfo.leid + "@group/newhouse");
                messageData.setContent(welcome);
                messageData.setTime(System.currentTimeMillis());
                messageData.setFrom_id(houseInfo.leid + "@group/newhouse");
                messageData.setTo_id(userId);
                messageIntent.putExtra("data", messageData);
                NewHouseDetailInfoActivity.this.sendBroadcast(messageIntent);


                // Asking about a house that has no subscription subscribes to it automatically,
                // using the ask type so isChat is "1".
                if (!isSubscribed()) {
                    // 未收藏时从问TA入口收藏
                    subscribe(SubscriptionType.ASK_SUBSCRIPTION);

                    StatisticsUtil.onSubscribeEvent(NewHouseDetailInfoActivity.this,
                            getString(R.string.newhouse_event_36),
                            houseInfo.name, "", CollectSubscribeSource.AUTO_SUBCSRIBE.getValue());
                }
                 /*
                Community leid, online status, user icon
                 */
                Map<String, String> param = new HashMap<String, String>();
                param.put("from_icon", "");
                param.put("target_is_chat", "target_support");
                param.put("to_icon", UserBean.getInstance().getIcon());
                param.put("chat_query_parameter_from_uid", houseInfo.leid + "@group/newhouse");
                param.put("shield_state", "arg_unshield");
                param.put("target_phone", houseInfo.tel400 + "");
                param.put("target_hid", houseInfo.hid + "");
                param.put("taget_robot_msg", "您好,正在为您转接好房线上专业顾问,请您耐心等待,或留下您的联系方式,我们会尽快回复您。或可拨打4000000000进行电话咨询");
                // The chat screen receives its target group id, phone, hid and icons through this
                // URI's query parameters.
                Uri uri = UriBuilder.build(NewHouseDetailInfoActivity.this, new UriBuilder.Scheme("leju"), "ChatBox/tag/#CUSTOME", param);
                IMContext.getInstance().setMasterInputObserver(new TextMessageInputObserve(IMContext.getInstance()));

                Intent intent = new Intent(NewHouseDetailInfoActivity.this, ChatBoxActivity.class);
                intent.setAction("android.intent.action.ChatBox");
                // The second setAction replaces the first, so the intent carries ACTION_VIEW along
                // with the chat URI.
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("title_name", houseInfo.name + "");
                intent.setData(uri);
                startActivity(intent);

                String houseSource = HouseSource.HOME_HOUSE.label.equals(jumpSource) ? "热盘详情页" : "楼盘详情页";
                StatisticsUtil.onAskEvent(appContext, houseSource, houseInfo.name, houseInfo.hid);
                break;
            case R.id.bottom_look_house_layout:
                // The count is reset on each click so totals from earlier clicks are not carried
                // over.
                lookHouseCount = 0;
                if (houseDetail != null) {

                    // This reads moreDetail without a null check and skips null entries.
                    NewHouseMoreDetailInfoBean.ServiceTypeEntity[] services = moreDetail.service;

                    if (services != null && services.length > 0) {
                        for (NewHouseMoreDetailInfoBean.ServiceTypeEntity entity : services) {
                            if (entity == null) {
                                continue;
                            }
                            if ("lookhouse".equals(entity.type)) {
                                // With one entry of each type the total is 0 for none, 1 for
                                // zhuanche only, 2 for lookhouse only and 3 for both. If more than
                                // one lookhouse entry exists, the title and id of the last one are
                                // kept.
                                lookHouseCount += 2;
                                lookHouseTitle = entity.title;
                                lookHouseId = entity.lid;
                            } else if ("zhuanche".equals(entity.type)) {
                                lookHouseCount++;
                            }
                        }
                    }
                    if (houseDetail.info != null) {

                        Intent intent1 = new Intent(NewHouseDetailInfoActivity.this, LookHouseActivity.class);
                        intent1.putExtra("insert_look_house", lookHouseCount);
                        //  单独显示看房之旅
                        intent1.putExtra("show_look_house", 0);
                        intent1.putExtra("houseName", houseDetail.info.name + "");
                        intent1.putExtra("hid", houseDetail.info.hid + "");


                        // The tour title and id are sent only when exactly one lookhouse service
                        // was counted, with or without one zhuanche. A total of 1 sends neither.
                        if (lookHouseCount == 2 || lookHouseCount == 3) {
                            intent1.putExtra("kftName", lookHouseTitle + "");
                            intent1.putExtra("aid", lookHouseId + "");
                        }

                        startActivity(intent1);
                    }
                }

                break;


            default:
                break;
        }
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO.tagName;
    }


    /**
     *
     * Life cycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntentParams sets cityCode and hid, initView creates the views
        // that bindClickListeners then attaches to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newhouse_detail);
        readIntentParams();
        initView();
        bindClickListeners();
        setupData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the layout and drops references to the loaded beans, fragments and pager, so
        // the finished activity holds on to less.
        setContentView(R.layout.activity_newhouse_test);

        houseDetail = null;
        moreDetail = null;
        interactionDetail = null;
        houseInfo = null;

        titleBar = null;

        fragments = null;
        detailFragment = null;
        houseTypeFragment = null;
        introductionFragment = null;
        commentFragment = null;
        pagerAdapter = null;
        viewPager = null;
        System.gc();

    }

    /**
     * Chooses the isChat flag in subscribe: ASK_SUBSCRIPTION sends "1" and DIRECT_SUBSCRIPTION
     * sends "0".
     */
    public enum SubscriptionType {
        DIRECT_SUBSCRIPTION,//直接收藏(订阅）
        ASK_SUBSCRIPTION,//从问TA入口收藏
    }

    /**
     * Each value's string is passed to StatisticsUtil.onSubscribeEvent to record how a
     * subscription was added or removed.
     */
    public enum CollectSubscribeSource {

        CLICK_SUBSCRIBE("1"),// 点击收藏
        CANCEL_SUBSCRIBE("0"),// 取消收藏
        DIALOG_CANCEL_SUBSCRIBE("2"),// 对话框取消收藏
        SWITCH_CITY_CANCEL_SUBSCRIBE("3"),// 切换城市再取消收藏
        AUTO_SUBCSRIBE("4");// 跟他咨询收藏

        private CollectSubscribeSource(String Value) {
            this.Value = Value;
        }

        private String Value;

        public String getValue() {
            return Value;
        }

    }

    /**
     * Labels are compared with the jump_source extra. Only HOME_HOUSE changes behaviour here, by
     * switching the page name in call and ask events; OTHER is the default when no source is
     * given.
     */
    public enum HouseSource {
        NEWS_DETAIL_RECOMMEND("新闻详情热门推荐"),
        HOUSE_LIST("楼盘列表"),
        HOME_HOUSE("首页热盘"),
        MAP("地图页"),
        HOT_SEARCH("热门搜索"),
        HISTORY_SEARCH("历史搜索"),
        AROUND_HOUSE("周边楼盘"),
        SAME_PRICE_HOUSE("同价位楼盘"),
        OTHER("其他");
        private HouseSource(String s) {
            label = s;
        }
        public String label;
    }
}
