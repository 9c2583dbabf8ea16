/*
 * Shows one property listing. The listing comes from the launching intent, either as a serialized
 * house or as a bare id. It is rendered at once and rendered again when the detail request
 * returns, building the media pager, info rows, description, agents, community block,
 * recommendations and nearby communities. Each section that has data registers a tab through
 * addTab in a fixed slot order; a layout listener then measures the section offsets, so tapping a
 * tab scrolls to its section and scrolling selects the matching tab. Click handlers open chat,
 * calls, maps, the loan calculator and other screens, logging analytics events. Lifecycle
 * callbacks pair page-stay logging, close the video player, and undo the receiver and observer
 * registrations made in setListener.
 */
package cn.com.dradafen.house.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.HousePicBean;
import cn.com.dradafen.bean.ImAgentBean;
import cn.com.dradafen.calculator.activity.LoancalculatoActivity;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.community.activity.CommunityListActivity;
import cn.com.dradafen.community.adapter.NearbyCommunityAdapter;
import cn.com.dradafen.home.activity.PicPreviewActivity;
import cn.com.dradafen.home.adapter.HomeHouseRecommendListAdapter;
import cn.com.dradafen.house.adapter.HouseAgentAdapter;
import cn.com.dradafen.house.adapter.HouseCheckCodeAdapter;
import cn.com.dradafen.house.adapter.HouseConfigAdapter;
import cn.com.dradafen.house.adapter.HousePicAdapter;
import cn.com.dradafen.house.bean.HouseAgentBean;
import cn.com.dradafen.map.activity.CommunityInfoMapActivity;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.MapPoiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.TextViewLinesUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.VideoShowUtils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.utils.listener.OnVideoStartListener;
import cn.com.dradafen.utils.share.SHARE_MEDIA;
import cn.com.dradafen.utils.share.ShareDialog;
import cn.com.dradafen.utils.share.ShareUtils;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;
import cn.com.dradafen.views.NotifyingScrollView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源详情页
 */

public class HouseDetailActivity extends TitleActivity implements OnVideoStartListener, NotifyingScrollView.OnScrollListener
        , TabLayout.OnTabSelectedListener, EsfImHelper.IUnReadMessageObserver, NotifyingScrollView.ISmartScrollChangedListener {
    /**
     * Static, so it is shared by every instance. It is set just before opening a follow-up screen
     * (another house, a community or an agent shop), and that intent is started only when
     * isVerifyCity returns true.
     */
    public static Intent lastIntent;
    @BindView(R.id.scrollView)
    NotifyingScrollView scrollView;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    //基本信息
    @BindView(R.id.viewPager)
    LoopViewPager viewPager;
    @BindView(R.id.rg_pic_type)
    RadioGroup rgPicType;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.detailPlayer)
    ListGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.iv_rec)
    ImageView ivRec;
    @BindView(R.id.iv_jingxuan)
    ImageView ivJingxuan;
    @BindView(R.id.linear_tags)
    LinearLayout linearTags;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_text)
    TextView tvAreaText;
    @BindView(R.id.tv_model_room)
    TextView tvModelRoom;
    @BindView(R.id.tv_model_room_text)
    TextView tvModelRoomText;
    @BindView(R.id.tv_model_hall)
    TextView tvModelHall;
    @BindView(R.id.tv_model_hall_text)
    TextView tvModelHallText;
    @BindView(R.id.layout_unit_price)
    View layoutUnitPrice;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.layout_floor)
    View layoutFloor;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.layout_text_1)
    View layoutText1;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.tv_text_3)
    TextView tvText3;
    @BindView(R.id.tv_text_4)
    TextView tvText4;
    @BindView(R.id.tv_text_5)
    TextView tvText5;
    @BindView(R.id.tv_first_pay)
    TextView tvFirstPay;
    @BindView(R.id.tv_text_6)
    TextView tvText6;
    @BindView(R.id.tv_text_7)
    TextView tvText7;
    @BindView(R.id.tv_text_8)
    TextView tvText8;
    @BindView(R.id.tv_text_9)
    TextView tvText9;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.layout_contract)
    View layoutContract;
    @BindView(R.id.tv_report_phone)
    TextView tvReportPhone;
    @BindView(R.id.et_reservation_mobile)
    EditText etReservationMobile;
    //配套设施
    @BindView(R.id.rv_config)
    RecyclerView rvConfig;
    @BindView(R.id.layout_config)
    View layoutConfig;
    //房源描述
    @BindView(R.id.tv_more_desc)
    TextView tvMoreDesc;
    @BindView(R.id.layout_desc)
    View layoutDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_ask)
    TextView tvDescAsk;
    @BindView(R.id.layout_house_agent)
    View layoutHouseAgent;
    /**
     * The view's tag holds the index of the next pair of house agents to show. A null tag means
     * the first swap starts at index 2, because the first two agents are already on screen.
     */
    @BindView(R.id.tv_change_house_agent)
    View tvChangeHouseAgent;
    @BindView(R.id.rv_house_agent)
    RecyclerView rvHouseAgent;
    @BindView(R.id.layout_community_list)
    View layoutCommunityList;
    @BindView(R.id.tv_more_community)
    TextView tvMoreCommunity;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.layout_map)
    View layoutMap;
    @BindView(R.id.layout_house_list)
    View layoutHouseList;
    @BindView(R.id.tv_more_house)
    TextView tvMoreHouse;
    @BindView(R.id.rv_house_list)
    RecyclerView rvHouseList;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_sale_rent_count)
    TextView tvSaleRentCount;
    @BindView(R.id.tv_agent_company)
    TextView tvAgentCompany;
    @BindView(R.id.tv_consult_price)
    TextView tvConsultPrice;
    @BindView(R.id.tv_consult_floor)
    TextView tvConsultFloor;
    @BindView(R.id.tv_consult_more_house)
    TextView tvConsultMoreHouse;
    //小区信息
    @BindView(R.id.layout_community_info)
    View layoutCommunityInfo;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_price)
    TextView tvCommunityPrice;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_map_point)
    ImageView ivMapPoint;
    @BindView(R.id.layout_map_pop)
    View layoutMapPop;
    @BindView(R.id.tv_map_community)
    TextView tvMapCommunity;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    @BindView(R.id.linear_map_tags)
    LinearLayout linearMapTags;
    @BindView(R.id.iv_rate_sign)
    ImageView ivRateSign;
    @BindView(R.id.tv_change_rate)
    TextView tvChangeRate;
    @BindView(R.id.tv_community_address)
    TextView tvCommunityAddress;
    @BindView(R.id.tv_community_house_count)
    TextView tvCommunityHouseCount;

    /**
     * These buttons are built at runtime by getPicTypeRadio inside initData and reset to null on
     * every rebuild. A button stays null when its media kind is absent, and both the radio
     * listener and the page listener test for null before comparing ids or positions.
     */
    private RadioButton vrRb, house3dRb, videoRb, snPicRb, fxPicRb;
    //底部聊天
    @BindView(R.id.layout_bottom_message)
    View layoutBottomMessage;
    @BindView(R.id.iv_message_unread)
    ImageView ivMessageUnread;
    //底部经纪人
    @BindView(R.id.layout_bottom_agent)
    View layoutBottomAgent;
    @BindView(R.id.tv_bottom_agent_name)
    TextView tvBottomAgentName;
    @BindView(R.id.tv_bottom_agent_company)
    TextView tvBottomAgentCompany;
    @BindView(R.id.iv_bottom_agent_head)
    RoundedImageView ivBottomAgentHead;
    @BindView(R.id.iv_bottom_agent_rz)
    ImageView ivBottomAgentRz;
    @BindView(R.id.cb_follow)
    CheckBox cbFollow;
    @BindView(R.id.layout_tab)
    View layoutTab;
    @BindView(R.id.layout_community_info_new)
    View layoutAgent;
    @BindView(R.id.iv_agent_head)
    RoundedImageView ivAgentHead;
    @BindView(R.id.iv_agent_rz)
    ImageView ivAgentRz;
    @BindView(R.id.iv_agent_dfy)
    View ivAgentDfy;
    @BindView(R.id.tv_rz_person)
    TextView tvRzPerson;
    @BindView(R.id.tv_rz_company)
    TextView tvRzCompany;
    @BindView(R.id.tv_beian)
    TextView tvBeian;
    @BindView(R.id.layout_recomm_agent)
    View layoutRecommAgent;
    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;
    @BindView(R.id.layout_bottom_phone)
    View layoutBottomPhone;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.cl_check_code)
    View layCheckCode;
    @BindView(R.id.rv_check_code)
    RecyclerView rvCheckCode;
    @BindView(R.id.tv_check_code_all)
    TextView tvCheckCodeAll;
    @BindView(R.id.statusbar)
    View statusbar;

    /**
     * Holds 115dp in pixels. It is subtracted from a section's window Y when turning that Y into a
     * scroll target, so the section stops this far below the window top instead of under the
     * header.
     */
    private int topHeight;
    private OrientationUtils orientationUtils;
    private CommunityBean communityInfo;
    private ImAgentBean agentInfo;
    private HouseBean house;
    private HouseAgentAdapter agentAdapter;
    /**
     * ulive_id records the live id of the video last started from the pager, and closeVideo
     * reports it in onPause and onDestroy.
     */
    private String houseid, citycode, cityname, ulive_id;
    private int tradetype;
    /**
     * loadComplete turns true only after the detail request succeeds, and the chat buttons do
     * nothing before that. collectionChange is true after a successful favourite delete, which
     * makes back navigation return RESULT_OK. isPlay and isPause are handed to the player on
     * configuration changes.
     */
    private boolean loadComplete = false, collectionChange = false, isPlay, isPause;
    private List<HousePicBean> housePicList;
    /**
     * Holds every house agent. When there are more than two and the count is odd, the first agent
     * is appended again, so that each swap can always take exactly two entries.
     */
    private List<HouseAgentBean> houseAgentList;
    /**
     * Set when playback actually starts. It is passed to closeVideo so the player helper can
     * report how long the video ran.
     */
    private long startVideoTime = 0L;
    /**
     * tabIndex mirrors the selected tab position, and lastScrollY is the previous scroll Y, used
     * by onScroll to tell downward scrolling from upward scrolling.
     */
    private int tabIndex, lastScrollY;
    /**
     * Set to true just before a tab is selected because of scrolling, so that onTabSelected skips
     * its smooth scroll and does not fight the user's own scroll. onTabSelected clears it again.
     */
    private boolean scrolling;
    /**
     * These three maps are keyed by tab title. They hold each section's scroll start, its scroll
     * end (the next section's start), and the view measured to find the start.
     */
    private final Map<String, Integer> locationStartMap = new HashMap<>();
    private final Map<String, Integer> locationEndMap = new HashMap<>();
    private final Map<String, View> locationViewMap = new HashMap<>();
    /**
     * The scroll range of the currently selected tab. onScroll compares the scroll position
     * against these two values to decide when to move to the neighbouring tab.
     */
    private int locationStart, locationEnd;
    /**
     * These are positions in housePicList where each media group begins. The video, sn and fx
     * indices are reset to -1 on each rebuild, meaning the group is absent.
     */
    private int videoIndex, snPicIndex, fxPicIndex, house3dIndex;
    private Context context;
    /**
     * Shared analytics payload that holds the house id. It is attached to page-stay, appointment,
     * call and IM events, and it is stored as the last page's parameters in onPause.
     */
    private final JSONObject jsonObject = new JSONObject();
    /**
     * Drives the house-agent list. It is separate from agentAdapter, which drives the
     * recommended-agent list loaded by getAgentList.
     */
    private HouseAgentAdapter houseAgentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.esf_activity_house_detail);
        ButterKnife.bind(this);
        // The serialized house is optional. When it is absent, only the id extra is known, and the
        // page stays empty until getDetail returns.
        house = (HouseBean) getIntent().getSerializableExtra("houseBean");
        houseid = house == null ? getIntent().getStringExtra("houseid") : house.getId();
        citycode = getIntent().getStringExtra("citycode");
        // A missing or empty city code falls back to the one stored by AppDataManager. The city
        // code is then sent with the detail request and the favourite request.
        if (TextUtils.isEmpty(citycode)) {
            citycode = AppDataManager.getCityCode(this);
        } else {
            citycode.equals(AppDataManager.getCityCode(this));
        }
        // initView both renders any house from the intent and starts the detail request.
        // setListener runs after it and registers the receiver and observers.
        initView();
        setListener();
            /*二手房出租房详情埋点参数*/
        try {
            // Puts the house id into the shared analytics payload before the first page-stay event
            // is sent below.
            jsonObject.put("houseid", houseid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Marks the page-stay start (true). onPause sends the matching stop (false), and onRestart
        // sends a new start.
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject);
    }

    private void postCollection(final String strType) {
        // The checkbox has already toggled itself on click, so it is flipped back here. It then
        // shows the new state only after the server confirms the change.
        cbFollow.setChecked(!cbFollow.isChecked());
        // Without a loaded house there is nothing to favourite, and the checkbox stays reverted.
        if (house == null)
            return;
        // The request is wrapped in checkLogin, which receives the action as a callback.
        checkLogin(() -> {
            // Trade type 1 is sent as the sale-house kind and any other value as the rent-house
            // kind.
            String si = house.getTradetype() == 1 ? "salehouse" : "renthouse";
            ApiUtils.collect(context, citycode, houseid, "base", si, strType, new HttpRequestUtil.RequestCallBack() {
                @Override
                public void requestFailure(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void requestSuccess(String response) {
                    // Set only when the confirmed action was a delete. A later successful add sets
                    // it back to false.
                    collectionChange = "delete".equals(strType);
                    // Re-applies the toggle that was undone before the request, so the checkbox
                    // now matches the server.
                    cbFollow.setChecked(!cbFollow.isChecked());
                }
            });
        });
    }

    /**
     * 初始化数据
     */
    private void initView() {
        ViewUtils.setStatusBarHeight(this,statusbar);
        // 115dp converted to pixels becomes the header offset used by every section-offset
        // calculation.
        topHeight = Utils.dp2px(this, 115);
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Automatic orientation following is turned off for the player. Full screen is driven
        // through VideoShowUtils instead.
        orientationUtils.setEnable(false);
        // Hands the title bar, the tab bar and a 155dp value to the scroll view's custom handling.
        scrollView.setCustomView(layoutTitle, layoutTab, Utils.dp2px(context, 155));
        // Shows the unread dot from the current global count. onCountChanged keeps it updated
        // afterwards.
        ivMessageUnread.setVisibility(EsfImHelper.unreadCount > 0 ? View.VISIBLE : View.GONE);
        // Facility icons are laid out five per row.
        rvConfig.setLayoutManager(new GridLayoutManager(this, 5));
        rvAgent.setLayoutManager(new LinearLayoutManager(this));
        rvAgent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        rvHouseAgent.setLayoutManager(new LinearLayoutManager(this));
        rvHouseAgent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        rvHouseList.setLayoutManager(new LinearLayoutManager(this));
        // Nearby communities are laid out two per row, matching the 2 or 4 items that
        // initCommunityList shows.
        rvCommunity.setLayoutManager(new GridLayoutManager(this, 2));
        // Renders the house from the intent straight away. initData returns immediately when there
        // is none, and getDetail later calls it again with full data.
        initData();
        getDetail();
    }

    private void setListener() {
        // Maps a tapped media-type button to its first pager page. Each branch moves the pager
        // only when the current page is outside that group, so tapping a group's button while
        // already inside it does not jump back.
        rgPicType.setOnCheckedChangeListener((group, checkedId) -> {
            AnalyticsAgent.trackCheckedChanged(group, checkedId);
            if (vrRb != null && checkedId == vrRb.getId()) {
                if (viewPager.getCurrentItem() != 0)
                    viewPager.setCurrentItem(0, false);
            } else if (house3dRb != null && checkedId == house3dRb.getId()) {
                if (viewPager.getCurrentItem() != house3dIndex)
                    viewPager.setCurrentItem(house3dIndex, false);
            } else if (videoRb != null && checkedId == videoRb.getId()) {
                if (viewPager.getCurrentItem() != videoIndex)
                    viewPager.setCurrentItem(videoIndex, false);
            } else if (snPicRb != null && checkedId == snPicRb.getId()) {
                // A page counts as inside the sn range when it is at least snPicIndex and below
                // fxPicIndex. Pages outside that range jump to the first sn page.
                if (viewPager.getCurrentItem() < snPicIndex || viewPager.getCurrentItem() >= fxPicIndex)
                    viewPager.setCurrentItem(snPicIndex, false);
            } else if (fxPicRb != null && checkedId == fxPicRb.getId()) {
                if (viewPager.getCurrentItem() < fxPicIndex)
                    viewPager.setCurrentItem(fxPicIndex, false);
            }
        });
        // Section offsets can only be measured after layout. A change in the content's bottom
        // means sections were added or resized, so every tab's range is recomputed.
        findViewById(R.id.linear_all).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            //高度改变代表页面显示完成，只有页面显示完成才能获取到各View的位置
            if (bottom != oldBottom) {
                int[] location = new int[2];
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    String key = tabLayout.getTabAt(i).getText().toString();
                    // The first tab is the basic-info tab, which has no view and always starts at
                    // scroll 0.
                    if (i == 0) {
                        locationStartMap.put(key, 0);
                    } else {
                        // The offset is the view's window Y minus the header height plus the
                        // current scroll. For example, a window Y of 900, topHeight of 345 and
                        // scrollY of 200 give a start of 755.
                        View lView = locationViewMap.get(key);
                        lView.getLocationInWindow(location);
                        int targetY = location[1] - topHeight + scrollView.getScrollY();
                        locationStartMap.put(key, targetY);
                        TabLayout.Tab preTab = tabLayout.getTabAt(i - 1);
                        // Each section ends where the next one starts, so the previous tab's end
                        // is set to this start.
                        locationEndMap.put(preTab.getText().toString(), targetY);
                        // The last tab never ends, so scrolling down can never move past it.
                        if (i == tabLayout.getTabCount() - 1)
                            locationEndMap.put(key, Integer.MAX_VALUE);
                    }
                }
                // Refreshes the active range for the selected tab, because its old numbers may no
                // longer match the new layout.
                if (tabLayout.getSelectedTabPosition() >= 0) {
                    String selectKey = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                    locationStart = locationStartMap.get(selectKey);
                    if (locationEndMap.containsKey(selectKey))
                        locationEnd = locationEndMap.get(selectKey);
                }
            }
        });
        // Scroll callbacks feed onScroll and onScrolledToBottom, tab callbacks feed onTabSelected,
        // and the IM observer feeds onCountChanged.
        scrollView.setOnScrollListener(this);
        scrollView.setScanScrollChangedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        EsfImHelper.addUnReadMessageCountChangedObserver(this);
        // The receiver is registered here and unregistered in onDestroy.
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkConnectChangedReceiver, intentFilter);
    }

    private HouseDetailActivity.NetworkConnectChangedReceiver networkConnectChangedReceiver;

    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity changes. It exits if the connectivity service or an
            // active network is missing.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) return;
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    // When the active network is mobile, a new VideoShowUtils for the current
                    // player is asked to run isWiFiConnect.
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        new VideoShowUtils(HouseDetailActivity.this, orientationUtils, detailPlayer).isWiFiConnect();
                    }
                }
            }
        }
    }

    /**
     * 获取经纪人列表
     */
    private void getAgentList() {
        // Recommended agents are looked up by the listing agent's company, so the request is
        // skipped without an agent or a company id.
        if (agentInfo == null || TextUtils.isEmpty(agentInfo.getCompanyid()))
            return;
        RequestParams params = new RequestParams();
        params.put("companyid", agentInfo.getCompanyid());
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.RECOMM_AGENT), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void requestSuccess(String response) {
                // The response is parsed as a JSON array. A null or empty result leaves the
                // current list and tabs unchanged.
                List<HouseAgentBean> agentList = JSON.parseArray(response, HouseAgentBean.class);
                if (agentList != null && agentList.size() > 0) {
                    // On the first load the section is shown, an adapter is created and the tab is
                    // added in slot 5. Later loads from the change button only swap the data.
                    if (agentAdapter == null) {
                        layoutRecommAgent.setVisibility(View.VISIBLE);
                        agentAdapter = new HouseAgentAdapter(context, agentList, false, house, jsonObject);
                        rvAgent.setAdapter(agentAdapter);
                        addTab("主推经纪人", 5, layoutRecommAgent);
                    } else {
                        agentAdapter.setNewData(agentList);
                    }
                }
            }
        });
    }

    /**
     * 获取房源详情
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        // The request carries the house id, the optional city code, the user token and a device
        // id.
        params.put("houseid", houseid);
        if (!TextUtils.isEmpty(citycode))
            params.put("citycode", citycode);
        params.put("ctoken", EsfHelper.getToken());
        params.put("eq_id", Utils.getDeviceId(this));
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSE_DETAIL), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String response) {
                try {
                    // Replaces the intent's house with the server copy, which then drives every
                    // later render and click.
                    house = JSON.parseObject(response, HouseBean.class);
                    // Any status other than "2" is treated as delisted or deleted: the user gets a
                    // toast and the page closes before anything is rendered.
                    if (house != null && !"2".equals(house.getStatus())) {
                        showToast("该房源已下架或删除");
                        finish();
                        return;
                    }
                    // Opens the chat actions, which check this flag.
                    loadComplete = true;
                    // initData runs before the two list builders, which read the recommendation
                    // and nearby-community data from the refreshed house.
                    initData();
                    initRecommendList();
                    initCommunityList();
                } catch (Exception e) {
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void requestStart() {
                // The loading dialog is shown only when nothing from the intent is already on
                // screen.
                if (house == null)
                    showLoadDialog();
            }

            @Override
            public void requestEnd() {
                closeLoadDialog();
            }

            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
                // Closes the page only for this exact server message. Other failures just show the
                // toast and keep the page open.
                if ("很抱歉！房源信息不存在，您还不能访问。".equals(msg)) {
                    finish();
                }
            }
        });
    }

    /**
     * Builds one label for a horizontal row. Width 0 with weight 1 makes several labels share the
     * row evenly, with the text centred and set at 11dp in grey.
     */
    private View getMapTagText(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    private void initData() {
        // Runs twice: once for the intent's house and once for the detail response. Every step
        // below must therefore tolerate repeating; addTab ignores titles it has already added.
        if (house == null)
            return;
        // The basic-info tab always sits in slot 0 and has no view, because the layout listener
        // gives index 0 a fixed start of 0.
        addTab("基本信息", 0, null);
        agentInfo = house.getAgentinfo();
        communityInfo = house.getCommunityinfo();
        tradetype = house.getTradetype();
        cbFollow.setChecked(house.getIscollection() == 1);
        //基础数据
        tvHouseName.setText(house.getHousetitle());
        // The recommended badge is hidden whenever the featured badge shows, so at most one of the
        // two appears.
        ivRec.setVisibility(house.getIs_rec() == 1 && !house.isJx() ? View.VISIBLE : View.GONE);
        ivJingxuan.setVisibility(house.isJx() ? View.VISIBLE : View.GONE);
        ViewUtils.addTags(this, house.getTagnames(), linearTags, R.drawable.esf_shape_tag_gray_bg, 18, 5, R.color.text_666, 10, 6);
        linearTags.setVisibility(house.getTagnames() != null && house.getTagnames().size() > 0 ? View.VISIBLE : View.GONE);
        tvPrice.setText(house.getPrice());
        tvPriceUnit.setText(house.getPriceunit());
        tvArea.setText(house.getBuildingarea() + "m²");
        // This is the default row layout. The trade-type and property-type branches below
        // overwrite some of these rows in place, so the order of these calls decides what each row
        // finally shows.
        setHtmlText(tvText2, "类型: ", TextUtils.isEmpty(house.getHptype()) ? "暂无" : house.getHptype(), "#333333");
        setHtmlText(tvText3, "楼层: ", house.getFloor() + "/" + house.getTotal_floor() + "层", "#333333");
        setHtmlText(tvText4, "朝向: ", TextUtils.isEmpty(house.getDirection()) ? "暂无" : house.getDirection(), "#333333");
        setHtmlText(tvText5, "装修: ", house.getFitment(), "#333333");
        final String loc = house.getDistrictAndBlock();
        // The separator appears only when both the community name and the location are present.
        // For example, "A" and "D-B" give "A | D-B", while an empty location gives "A ".
        setHtmlText(tvCommunity, "小区: ", house.getCommunityname() + (TextUtils.isEmpty(house.getCommunityname()) || TextUtils.isEmpty(loc) ? " " : " | ") + loc, "#333333");
        tvCommunity.setVisibility(TextUtils.isEmpty(house.getCommunityname()) ? View.GONE : View.VISIBLE);
        // The contract section is shown only when the city code is "bj" and the trade type is 2.
        layoutContract.setVisibility("bj".equals(citycode) && tradetype == 2 ? View.VISIBLE : View.GONE);
        tvReportPhone.setVisibility(!TextUtils.isEmpty(house.getContactmobile()) ? View.VISIBLE : View.GONE);
        setHtmlText(tvReportPhone, "中介公司投诉电话：", house.getContactmobile(), "#3e8afd");
        // A logged-in user's mobile number pre-fills the viewing-appointment field.
        if (EsfHelper.isLogin()) {
            etReservationMobile.setText(EsfHelper.getLoginInfo().getMobile());
        }
        // Sale listings, trade type 1.
        if (tradetype == 1) {
            // Property type 1 uses its dedicated unit-price and floor rows. This shifts direction,
            // fitment and type up into rows 3 to 5 and hides row 1.
            if (house.getPropertype() == 1) {
                layoutUnitPrice.setVisibility(View.VISIBLE);
                layoutFloor.setVisibility(View.VISIBLE);
                layoutText1.setVisibility(View.GONE);
                setHtmlText(tvUnitPrice, "单价: ", house.getUnitprice() + "元/平", "#333333");
                setHtmlText(tvFloor, "楼层: ", house.getFloor()+"/"+house.getTotal_floor() + "层", "#333333");
                setHtmlText(tvText3, "朝向: ", TextUtils.isEmpty(house.getDirection()) ? "暂无" : house.getDirection(), "#333333");
                setHtmlText(tvText4, "装修: ", house.getFitment(), "#333333");
                setHtmlText(tvText5, "类型: ", TextUtils.isEmpty(house.getHptype()) ? "暂无" : house.getHptype(), "#333333");
            }
            // Row 1 always gets the unit price on sales, but it is hidden when the property type
            // is 1.
            setHtmlText(tvText1, "单价: ", house.getUnitprice() + "元/平", "#333333");
            setHtmlText(tvText7, "年代: ", TextUtils.isEmpty(house.getComplete()) ? "暂无" : house.getComplete(), "#333333");
            // The down-payment line is hidden if either the first payment or the monthly payment
            // equals "0".
            tvFirstPay.setVisibility(!"0".equals(house.getFirstpay()) && !"0".equals(house.getMonthpay()) ? View.VISIBLE : View.GONE);
            setHtmlText(tvFirstPay, "首付: ", "首付约" + house.getFirstpay() + "万，月供" + house.getMonthpay() + "元，查看详情", "#4B6C9C");
        } else {
            setHtmlText(tvText7, "付款方式: ", house.getPaytype(), "#333333");
            // Property types 4 and 5 move type and direction into rows 1 and 2. Type 4 then shows
            // the build year in row 4, while type 5 shows fitment and a room-rate percentage.
            if (house.getPropertype() == 4 || house.getPropertype() == 5) {
                setHtmlText(tvText1, "类型: ", house.getHptype(), "#333333");
                setHtmlText(tvText2, "朝向: ", TextUtils.isEmpty(house.getDirection()) ? "暂无" : house.getDirection(), "#333333");
                setHtmlText(tvText7, "付款方式: ", house.getPaytype(), "#333333");
                if (house.getPropertype() == 4) {
                    setHtmlText(tvText4, "年代: ", house.getComplete(), "#333333");
                } else {
                    setHtmlText(tvText4, "装修: ", house.getFitment(), "#333333");
                    setHtmlText(tvText5, "得房率: ", TextUtils.isEmpty(house.getRoomrate()) ? "暂无" : house.getRoomrate() + "%", "#333333");
                }
            }
            // For type 5, row 8 holds the property fee and row 9 shows the commission only when
            // one is present. Other types put the commission in row 8.
            if (house.getPropertype() == 5) {
                setHtmlText(tvText8, "物业费: ", TextUtils.isEmpty(house.getHouse_fee()) ? "暂无" : house.getHouse_fee(), "#333333");
                if (!TextUtils.isEmpty(house.getBrokerage())) {
                    tvText9.setVisibility(View.VISIBLE);
                    setHtmlText(tvText9, "佣金: ", house.getBrokerage(), "#333333");
                }
            } else if (!TextUtils.isEmpty(house.getBrokerage())) {
                setHtmlText(tvText8, "佣金: ", house.getBrokerage(), "#333333");
            }
        }

        // Property type 4 (commercial) replaces the room/hall header with a shop label and puts
        // the property fee in row 6.
        if (house.getPropertype() == 4) {
            //商业地产
            tvModelRoomText.setText("商铺");
            tvRoomType.setText("类型");
            setHtmlText(tvText6, "物业费: ", TextUtils.isEmpty(house.getHouse_fee()) ? "暂无" : house.getHouse_fee(), "#333333");
        } else if (house.getPropertype() == 5) {
            tvModelRoomText.setText(TextUtils.isEmpty(house.getOfficelevel()) ? "暂无" : house.getOfficelevel());
            tvRoomType.setText("写字楼等级");
            //写字楼
            if (tradetype == 1) {
                setHtmlText(tvText6, "物业费: ", TextUtils.isEmpty(house.getHouse_fee()) ? "暂无" : house.getHouse_fee(), "#333333");
            } else {
                setHtmlText(tvText6, "年代: ", house.getComplete(), "#333333");
            }
        } else {
            // Property type 2 shows only the total floor count in row 3, without the unit's own
            // floor.
            if (house.getPropertype() == 2) {
                setHtmlText(tvText3, "楼层: ", house.getTotal_floor() + "层", "#333333");
            }
            tvModelRoom.setText(house.getModel_room());
            tvModelHall.setText(house.getModel_hall());
            tvModelRoomText.setText("室");
            tvModelHallText.setText("厅");
            if (tradetype == 1) {
                setHtmlText(tvText6, "产权: ", house.getProperty_rights(), "#333333");
            } else {
                // Rentals reuse the large area slot for the rent type in 20dp text, and the area
                // moves into row 1.
                tvArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                tvArea.setText(house.getRenttype());
                tvAreaText.setText("出租类型");
                setHtmlText(tvText1, "面积: ", house.getBuildingarea() + "平", "#333333");
                setHtmlText(tvText6, "年代: ", house.getComplete(), "#333333");
            }
        }
        //图片数据
        housePicList = new ArrayList<>();
        rgPicType.removeAllViews();
        vrRb = house3dRb = videoRb = snPicRb = fxPicRb = null;
        videoIndex = snPicIndex = fxPicIndex = -1;
        HouseBean.MfData mf = house.getMf();
        // Pager order is VR, then 3D, then a video taken from the media data, then the rolling
        // pictures. When present, VR is therefore always page 0, which the listeners assume.
        if (mf != null && !TextUtils.isEmpty(mf.getHouse_vr_url())) {
            HousePicBean vrInfo = new HousePicBean();
            vrInfo.type = "vr";
            vrInfo.tourl = mf.getHouse_vr_url();
            vrInfo.midd_url = mf.getHouse_vr_pic_url();
            housePicList.add(vrInfo);
            rgPicType.addView(vrRb = getPicTypeRadio("VR"));
        }
        if (mf != null && !TextUtils.isEmpty(mf.getHouse_3d_url())) {
            HousePicBean detail3dInfo = new HousePicBean();
            detail3dInfo.type = "3d";
            detail3dInfo.tourl = mf.getHouse_3d_url();
            detail3dInfo.midd_url = mf.getHouse_3d_pic_url();
            housePicList.add(detail3dInfo);
            rgPicType.addView(house3dRb = getPicTypeRadio("3D"));
            house3dIndex = housePicList.size() - 1;
        }
        if (mf != null && !TextUtils.isEmpty(mf.getHouse_video_url())) {
            HousePicBean videoInfo = new HousePicBean();
            videoInfo.type = "live";
            videoInfo.utype = "1";
            videoInfo.tourl = mf.getHouse_video_url();
            videoInfo.midd_url = mf.getHouse_video_pic_url();
            housePicList.add(videoInfo);
            rgPicType.addView(videoRb = getPicTypeRadio("视频"));
            videoIndex = housePicList.size() - 1;
        }
        // A rolling list may start with a live video item.
        if (house.getRollpic() != null && house.getRollpic().size() > 0) {
            if ("live".equals(house.getRollpic().get(0).type)) {
                if (videoIndex == -1) {
                    //视频排在已添加的vr、house3d之后
                    videoIndex = housePicList.size();
                    videoIndex = Math.max(videoIndex, 0);
                    rgPicType.addView(videoRb = getPicTypeRadio("视频"));
                } else {
                    //有实时视频数据，前端只能添加一个“视频”tab,此处删除rollpic中的实时视频数据
                    house.getRollpic().remove(0);
                }
            }
            housePicList.addAll(house.getRollpic());
        }
        if (housePicList.size() > 0) {
            // Records the first index of each picture kind and adds its button. Because buttons
            // are added in list order, a group that appears earlier in the list also gets the
            // earlier button. The loop stops once both kinds are found.
            for (int i = 0; i < housePicList.size(); i++) {
                if (snPicIndex == -1 && "sn".equals(housePicList.get(i).type)) {
                    snPicIndex = i;
                    rgPicType.addView(snPicRb = getPicTypeRadio("图片"));
                }
                if (fxPicIndex == -1 && "fx".equals(housePicList.get(i).type)) {
                    fxPicIndex = i;
                    rgPicType.addView(fxPicRb = getPicTypeRadio("户型"));
                }
                if (fxPicIndex != -1 && snPicIndex != -1) {
                    break;
                }
            }
            ((RadioButton) rgPicType.getChildAt(0)).setChecked(true);
            // The counter starts at "1/size" and is refreshed on every page change.
            tvPicCount.setText("1/" + housePicList.size());
            HousePicAdapter picAdapter = new HousePicAdapter(this, house, housePicList);
            // The adapter receives the sn and fx start indices.
            picAdapter.setPicIndex(snPicIndex, fxPicIndex);
            viewPager.setAdapter(picAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the page back to its button. Every fx page from fxPicIndex onward
                    // selects the fx button, and any page not matched earlier falls back to the sn
                    // button.
                    tvPicCount.setText((position + 1) + "/" + housePicList.size());
                    if (vrRb != null && position == 0) {
                        vrRb.setChecked(true);
                    } else if (house3dRb != null && position == house3dIndex) {
                        house3dRb.setChecked(true);
                    } else if (videoRb != null && position == videoIndex) {
                        videoRb.setChecked(true);
                    } else if (fxPicRb != null && position >= fxPicIndex) {
                        fxPicRb.setChecked(true);
                    } else if (snPicRb != null) {
                        snPicRb.setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Video pages call back into videoStartListener with their pager position.
            picAdapter.setOnVideoStartListener(this);
        }
        //配套
        if (house.getConfigureimg() != null && house.getConfigureimg().size() > 0) {
            layoutConfig.setVisibility(View.VISIBLE);
            rvConfig.setVisibility(View.VISIBLE);
            rvConfig.setAdapter(new HouseConfigAdapter(house.getConfigureimg()));
            addTab("配套设施", 1, layoutConfig);
        }
        //房源描述
        if (!TextUtils.isEmpty(house.getHouse_desc())) {
            layoutDesc.setVisibility(View.VISIBLE);
            // Normalises the description HTML: paragraphs become line breaks, CRLF and tabs are
            // dropped, doubled breaks are collapsed, and any remaining CR or LF becomes a break.
            // For example, "<p>A</p><p>B</p>" becomes "<br>A<br>B".
            String strDesc = house.getHouse_desc().replace("<p>", "<br>").replace("</p>", "")
                    .replace("\r\n", "").replace("\t", "")
                    .replace("<br><br>", "<br>").replace("<br>&nbsp;<br>", "<br>&nbsp;")
                    .replace("\r", "<br>").replace("\n", "<br>");
            // A leading break from the first paragraph is removed, so "<br>A<br>B" is shown as
            // "A<br>B".
            if (strDesc.startsWith("<br>")) {
                strDesc = strDesc.replaceFirst("<br>", "");
            }
            tvDesc.setText(Html.fromHtml(strDesc));
            addTab("房源描述", 2, layoutDesc);
            // The line count is measured at full display width. Descriptions longer than 8 lines
            // are clamped to 8 with a "more" control, and the ask button waits until the text is
            // expanded.
            if (TextViewLinesUtil.getTextViewLines(tvDesc, Utils.getDisplayWidth(this)) > 8) {
                tvDesc.setMaxLines(8);
                tvMoreDesc.setVisibility(View.VISIBLE);
                setDescAskVisibility(View.GONE);
            } else {
                tvMoreDesc.setVisibility(View.GONE);
                setDescAskVisibility(View.VISIBLE);
            }
        } else {
            layoutDesc.setVisibility(View.GONE);
        }
        //房源经纪人
        if (house.getPhouseUser() != null && house.getPhouseUser().size() > 0) {
            layoutHouseAgent.setVisibility(View.VISIBLE);
            // Two agents are shown at a time, so the swap control appears only when there are more
            // than two.
            tvChangeHouseAgent.setVisibility(house.getPhouseUser().size() > 2 ? View.VISIBLE : View.GONE);
            houseAgentList = new ArrayList<>();
            houseAgentList.addAll(house.getPhouseUser());
            List<HouseAgentBean> list = new ArrayList<>();
            // The first page of the list is agents 0 and 1, and the first swap continues from
            // index 2.
            list.add(house.getPhouseUser().get(0));
            if (house.getPhouseUser().size() > 1) {
                list.add(house.getPhouseUser().get(1));
            }
            houseAgentAdapter = new HouseAgentAdapter(context, list, true, house, jsonObject);
            rvHouseAgent.setAdapter(houseAgentAdapter);
            addTab("房源经纪人", 3, layoutHouseAgent);
            // Pads odd counts so that swaps always find a pair. With 5 agents the list becomes
            // a0..a4,a0 and the swaps show a2,a3 then a4,a0, then wrap back to a0,a1.
            if (house.getPhouseUser().size() > 2 && house.getPhouseUser().size() % 2 != 0) {
                houseAgentList.add(house.getPhouseUser().get(0));
            }
        }
        //经纪人信息
        if (agentInfo != null) {
            // When isshow is "1", each certification link appears only if its image exists.
            // Otherwise all of them are hidden.
            if ("1".equals(agentInfo.getIsshow())) {
                tvRzPerson.setVisibility(TextUtils.isEmpty(agentInfo.getEmployphoto()) ? View.GONE : View.VISIBLE);
                tvRzCompany.setVisibility(TextUtils.isEmpty(agentInfo.getYingye()) ? View.GONE : View.VISIBLE);
                tvBeian.setVisibility(TextUtils.isEmpty(agentInfo.getQualification()) ? View.GONE : View.VISIBLE);
                // The dfy view shows only when the employee-photo link is hidden and the agent is
                // marked as volunteer "1".
                if (tvRzPerson.getVisibility() == View.GONE && "1".equals(agentInfo.getIs_volunteer())) {
                    ivAgentDfy.setVisibility(View.VISIBLE);
                } else {
                    ivAgentDfy.setVisibility(View.GONE);
                }
            } else {
                ivAgentDfy.setVisibility(View.GONE);
                tvRzPerson.setVisibility(View.GONE);
                tvRzCompany.setVisibility(View.GONE);
                tvBeian.setVisibility(View.GONE);
            }
            ivAgentRz.setVisibility("1".equals(agentInfo.getIs_reliable()) ? View.VISIBLE : View.GONE);
            Glide.with(this).load(agentInfo.getPicurl()).into(ivAgentHead);
            tvAgentName.setText(agentInfo.getUsername());
            // Zero counts are left out. For example, 3 for sale and 0 for rent give "出售3 ", while
            // 0 for sale and 2 for rent give "租赁2".
            String salecount = agentInfo.getAgentsalecount() > 0 ? "出售" + agentInfo.getAgentsalecount() + " " : "";
            String rentcount = agentInfo.getAgentrentcount() > 0 ? "租赁" + agentInfo.getAgentrentcount() : "";
            tvSaleRentCount.setText(salecount + rentcount);
            tvAgentCompany.setText(agentInfo.getTotalname());
            //底部经纪人信息
            ivBottomAgentRz.setVisibility("1".equals(agentInfo.getIs_reliable()) ? View.VISIBLE : View.GONE);
            Glide.with(this).load(agentInfo.getPicurl()).into(ivBottomAgentHead);
            tvBottomAgentName.setText(agentInfo.getUsername());
            tvBottomAgentCompany.setText(agentInfo.getCompanyname());
            //经纪人im信息
            EsfImHelper.setImViewVisible(layoutBottomMessage, agentInfo.getIm_id());
            EsfImHelper.setImViewVisible(tvAsk, agentInfo.getIm_id());
            EsfImHelper.setImViewVisible(tvConsultPrice, agentInfo.getIm_id());
            EsfImHelper.setImViewVisible(tvConsultFloor, agentInfo.getIm_id());
            EsfImHelper.setImViewVisible(tvConsultMoreHouse, agentInfo.getIm_id());
        }
        // The server's suggested question becomes the hint, which the ask button sends when the
        // user types nothing.
        etQuestion.setHint(house.getQuestion());
        //小区信息
        if (communityInfo != null) {
            addTab("小区信息", 4, layoutCommunityInfo);
            layoutCommunityInfo.setVisibility(View.VISIBLE);
            tvCommunityName.setText(communityInfo.getCommunityname());
            // An empty or "0" average price is shown as the no-price text instead of a price.
            tvCommunityPrice.setText(TextUtils.isEmpty(communityInfo.getAvgprice()) || "0".equals(communityInfo.getAvgprice()) ? "暂无均价" : communityInfo.getAvgprice() + "元/平");
            ivRateSign.setVisibility(TextUtils.isEmpty(communityInfo.getGouprate()) ? View.GONE : View.VISIBLE);
            // A negative rate sign shows the green icon and green text, while zero or positive
            // shows red.
            ivRateSign.setImageResource(communityInfo.getRatesign() < 0 ? R.mipmap.esf_icon_ratesign_green : R.mipmap.esf_icon_ratesign_red);
            tvChangeRate.setTextColor(Color.parseColor(communityInfo.getRatesign() < 0 ? "#3BC48B" : "#f95250"));
            tvChangeRate.setText(TextUtils.isEmpty(communityInfo.getGouprate()) ? "" : communityInfo.getGouprate() + "%");
            // The build date is appended only when it is present and not the placeholder. For
            // example, "2005" gives "District-Block | 2005建造".
            String strDeliverDate = TextUtils.isEmpty(communityInfo.getDeliverdate()) || "暂无".equals(communityInfo.getDeliverdate()) ? "" : " | " + communityInfo.getDeliverdate() + "建造";
            tvCommunityAddress.setText(communityInfo.getDistrict() + "-" + communityInfo.getBlock() + strDeliverDate);
            // Zero counts are dropped, and the separator appears only between two non-empty parts.
            // For example, sale "12" and rent "0" give "在售12套".
            String saleCount = "0".equals(communityInfo.getSalecount()) ? "" : "在售" + communityInfo.getSalecount() + "套";
            String rentCount = "0".equals(communityInfo.getRentcount()) ? "" : "出租" + communityInfo.getRentcount() + "套";
            String split = TextUtils.isEmpty(saleCount) || TextUtils.isEmpty(rentCount) ? "" : " | ";
            tvCommunityHouseCount.setText(saleCount + split + rentCount);
            // A fence picture is preferred and hides the point marker and the popup. Without one,
            // a static map is built from coordinates. Without coordinates, the map is hidden.
            if (!TextUtils.isEmpty(communityInfo.getFencepic())) {
                layoutMap.setVisibility(View.VISIBLE);
                AsyncImageLoader.getInstance(HouseDetailActivity.this).displayImage(communityInfo.getFencepic(), ivMap);
                ivMapPoint.setVisibility(View.GONE);
                layoutMapPop.setVisibility(View.GONE);
            } else if (communityInfo.getBaidu_y() > 0 && communityInfo.getBaidu_x() > 0) {
                layoutMap.setVisibility(View.VISIBLE);
                String baidu_xy = communityInfo.getBaidu_x() + "," + communityInfo.getBaidu_y();
                // The static image is fixed at width 720, and its height is scaled by the same
                // ratio. On a 1080px-wide screen where 256dp is 768px, the rate is 0.667 and the
                // height is 512.
                double rate = 720.0 / getResources().getDisplayMetrics().widthPixels;
                int height = (int) (Utils.dp2px(this, 256) * rate);
                String url = "http://api.map.baidu.com/staticimage?center=" + baidu_xy + "&width=720&height=" + height + "&zoom=18";
                AsyncImageLoader.getInstance(HouseDetailActivity.this).displayImage(url, ivMap);
                tvMapCommunity.setText(communityInfo.getCommunityname());
                // baidu_y is passed as latitude and baidu_x as longitude.
                LatLng center = new LatLng(communityInfo.getBaidu_y(), communityInfo.getBaidu_x());
                MapPoiUtils.setSubwayDistance(tvMapAddress, center);
            } else {
                layoutMap.setVisibility(View.GONE);
            }
            // Map tags depend only on positive coordinates, so they can appear even when the fence
            // picture is used.
            if (communityInfo.getBaidu_y() > 0 && communityInfo.getBaidu_x() > 0) {
                LatLng center = new LatLng(communityInfo.getBaidu_y(), communityInfo.getBaidu_x());
                linearMapTags.setVisibility(View.VISIBLE);
                MapPoiUtils.addMapTags(this, center, linearMapTags);
            }
        } else {
            layoutCommunityInfo.setVisibility(View.GONE);
        }
        if (house.getCheckCodeArr() == null || house.getCheckCodeArr().isEmpty()) {
            layCheckCode.setVisibility(View.GONE);
        } else {
            layCheckCode.setVisibility(View.VISIBLE);
            rvCheckCode.setLayoutManager(new LinearLayoutManager(context));
            // Only the first check code is listed at first. The adapter's list is a prefix of the
            // house's list, so a clicked position indexes both lists alike.
            List<HouseBean.CheckCodeItem> codeList = new ArrayList<>();
            codeList.add(house.getCheckCodeArr().get(0));
            HouseCheckCodeAdapter codeAdapter = new HouseCheckCodeAdapter(codeList);
            rvCheckCode.setAdapter(codeAdapter);
            // Items without a QR image ignore clicks. Otherwise the QR image opens alone in the
            // picture preview at index 0.
            codeAdapter.setOnItemClickListener(((adapter, view, position) -> {
                if (TextUtils.isEmpty(house.getCheckCodeArr().get(position).getCheck_code_qr())) {
                    return;
                }
                ArrayList<String> itemList = new ArrayList<>();
                itemList.add(house.getCheckCodeArr().get(position).getCheck_code_qr());
                if (!itemList.isEmpty()) {
                    Intent intent = new Intent(context, PicPreviewActivity.class);
                    intent.putStringArrayListExtra("imgList", itemList);
                    intent.putExtra("startIndex", 0);
                    startActivity(intent);
                }
            }));
            // The show-all control appears only when there is more than one code.
            tvCheckCodeAll.setVisibility(house.getCheckCodeArr().size() <= 1 ? View.GONE : View.VISIBLE);
            // Refills the same list the adapter holds with every code, then notifies the adapter.
            tvCheckCodeAll.setOnClickListener(v -> {
                AnalyticsAgent.trackViewClick(v);
                codeList.clear();
                codeList.addAll(house.getCheckCodeArr());
                codeAdapter.notifyDataSetChanged();
            });
        }
    }

    private void initRecommendList() {
        // Without recommendations, both the section and its list are hidden.
        if (house != null && house.getRecomedata() != null && house.getRecomedata().size() > 0) {
            BaseQuickAdapter adapter;
            // At most 4 recommendations are shown, and the "more" link appears only when some are
            // cut off.
            if (house.getRecomedata().size() > 4) {
                List<HouseBean> tempList = house.getRecomedata().subList(0, 4);
                adapter = new HomeHouseRecommendListAdapter(tempList, house.getTradetype());
                tvMoreHouse.setVisibility(View.VISIBLE);
            } else {
                adapter = new HomeHouseRecommendListAdapter(house.getRecomedata(), house.getTradetype());
                tvMoreHouse.setVisibility(View.GONE);
            }
            rvHouseList.setAdapter(adapter);
            addTab("相似好房", 6, layoutHouseList);
            // The click position indexes the full recommendation list, which works because the
            // shown list is its first 4 items.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                onEvent("house" + (position + 1));//联动up相似好房埋点
                HouseBean bean = house.getRecomedata().get(position);
                // Routing: 3D or VR items whose show type is not 4 open in the web view. Show
                // types 0, 1 and 4 open this screen again through lastIntent. Everything else
                // opens the web view.
                if ((bean.is3d() || bean.isVr()) && bean.getShowtype() != 4) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("housetitle", bean.getHousetitle());
                    intent.putExtra("houseurl", bean.getHouseurl());
                    startActivity(intent);
                } else if (bean.getShowtype() == 0 || bean.getShowtype() == 1 || bean.getShowtype() == 4) {
                    lastIntent = new Intent(context, HouseDetailActivity.class);
                    lastIntent.putExtra("houseBean", bean);
                    if (isVerifyCity(-1))
                        startActivity(lastIntent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("housetitle", bean.getHousetitle());
                    intent.putExtra("houseurl", bean.getHouseurl());
                    startActivity(intent);
                }
            });
        } else {
            layoutHouseList.setVisibility(View.GONE);
            rvHouseList.setVisibility(View.GONE);
        }
    }

    private void initCommunityList() {
        // Needs at least two neighbours. Four or more show the first 4, while two or three show
        // the first 2 to fill the two-column grid, so 3 neighbours show 2.
        if (house != null && house.getNearcommunity() != null && house.getNearcommunity().size() > 1) {
            BaseQuickAdapter adapter;
            if (house.getNearcommunity().size() > 3) {
                List<CommunityBean> tempList = house.getNearcommunity().subList(0, 4);
                adapter = new NearbyCommunityAdapter(tempList, R.layout.esf_item_nearby_community_new);
            } else {
                List<CommunityBean> tempList = house.getNearcommunity().subList(0, 2);
                adapter = new NearbyCommunityAdapter(tempList, R.layout.esf_item_nearby_community_new);
            }
            rvCommunity.setAdapter(adapter);
            addTab("周边小区", 7, layoutCommunityList);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // The position indexes the full neighbour list, which works because the shown list
                // is its prefix.
                onEvent("similar" + (position + 1));//联动up周边小区详情埋点
                lastIntent = new Intent(context, CommunityDetailActivity.class);
                lastIntent.putExtra("communityBean", house.getNearcommunity().get(position));
                if (isVerifyCity(-1))
                    startActivity(lastIntent);
            });
        } else {
            layoutCommunityList.setVisibility(View.GONE);
            rvCommunity.setVisibility(View.GONE);
        }
    }

    private void onEvent(String event) {
        if (house == null)
            return;
        // The event id is the prefix plus the event plus "_tap". For example, a sale of property
        // type 1 tapping share logs "Esfdetail_share_tap". Types 4 and 5 share one prefix, and
        // type 2 has its own.
        if (house.getPropertype() != 4 && house.getPropertype() != 5) {
            if (house.getPropertype() == 2) {
                MobclickAgent.onEvent(context, "Bsdetail_" + event + "_tap");
            } else {
                MobclickAgent.onEvent(context, (house.getTradetype() == 1 ? "Esfdetail_" : "Zfdetail_") + event + "_tap");
            }
        } else {
            MobclickAgent.onEvent(context, "Sydcdetail_" + event + "_tap");
        }
    }

    private void setHtmlText(TextView textView, String title, String content, String color) {
        // The title stays plain and the content is wrapped in a Font tag. For example, ("楼层: ",
        // "5/20层", "#333333") shows "5/20层" in dark grey after the label.
        textView.setText(Html.fromHtml(title + "<Font color=" + color + ">" + content + "</Font>"));
    }

    private void setShareContent(final HouseBean house, final String unit) {
        String touchurl = house.getTouchurl();
        // The share image is the first rolling picture, or an empty string when there are none.
        String imgUrl = house.getRollpic() != null && house.getRollpic().size() > 0 ? house.getRollpic().get(0).midd_url : "";
        new ShareDialog(this, imgUrl, touchurl, new ShareUtils.OnGetShareContentListener() {
            @Override
            public String onGetShareContent(SHARE_MEDIA media) {
                String content = house.getCommunityname() + " " + house.getRoomtypemiddle() + " " + house.getBuildingarea()
                        + "平 " + house.getPrice() + unit + " " + house.getDirection() + " " + house.getFitment();
                // QQ and WeChat replace the community with district and block. Sina adds a details
                // suffix. WeChat Moments drops direction and fitment. Other channels keep the base
                // text.
                switch (media) {
                    case QQ:
                    case WEIXIN:
                        content = house.getDistrictAndBlock() + " " + house.getRoomtypemiddle() + " " + house.getBuildingarea()
                                + "平 " + house.getPrice() + unit + " " + house.getDirection() + " " + house.getFitment();
                        break;
                    case SINA:
                        content = content + " 详情: ";
                        break;
                    case WEIXIN_CIRCLE:
                        content = house.getCommunityname() + " " + house.getRoomtypemiddle() + " " + house.getBuildingarea()
                                + "平 " + house.getPrice() + unit;
                        break;
                    default:
                        break;
                }
                // Placeholder texts for missing values are removed, so empty fields do not appear
                // in the shared text.
                return content.replace("暂无", "").replace("0室0厅", "");
            }

            @Override
            public String onGetShareTitle(SHARE_MEDIA media) {
                String title = house.getCommunityname() + " " + house.getRoomtypemiddle();
                // When the room type is empty or all zeros, the title uses the area instead. For
                // example, the community plus "89平".
                if (TextUtils.isEmpty(house.getRoomtypemiddle()) || "0室0厅".equals(house.getRoomtypemiddle())) {
                    title = house.getCommunityname() + " " + house.getBuildingarea() + "平";
                }
                return title.replace("暂无", "");
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // Request 102 is the report screen. A successful report sets isreport to "0",
                    // so the report button then answers "already reported" without reopening the
                    // screen.
                    house.setIsreport("0");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_share, R.id.tv_change_house_agent, R.id.layout_tab, R.id.layout_community_info, R.id.tv_consult_price, R.id.tv_consult_floor, R.id.tv_consult_more_house,
            R.id.tv_seek_house, R.id.tv_first_pay, R.id.tv_community, R.id.layout_bottom_phone, R.id.tv_report_phone, R.id.tv_change_agent, R.id.tv_more_community,
            R.id.cb_follow, R.id.layout_message, R.id.layout_bottom_message, R.id.tv_more_house, R.id.layout_agent, R.id.tv_rz_person, R.id.tv_rz_company, R.id.tv_beian, R.id.tv_reservation,
            R.id.iv_map, R.id.et_question, R.id.tv_ask, R.id.tv_desc_ask, R.id.tv_more_desc, R.id.layout_bottom_agent, R.id.tv_report_house, R.id.tv_contract_1, R.id.tv_contract_2, R.id.tv_contract_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back reports RESULT_OK when a favourite was removed.
            case R.id.iv_back:
                if (collectionChange)
                    setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_title:
                // Tapping the title scrolls back to the top.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.cb_follow:
                onEvent("collection");
                // By the time this runs the checkbox has already toggled, so checked means the
                // user wants to add.
                postCollection(cbFollow.isChecked() ? "add" : "delete");
                break;
            case R.id.layout_message:
                onEvent("message");
                EsfImHelper.openChatListPage(context);
                break;
            case R.id.iv_share:
                onEvent("share");
                if (house != null) {
                    setShareContent(house, house.getTradetype() != 1 ? "元/月" : "万");
                }
                break;
            case R.id.tv_desc_ask:
                onEvent("describe_send");
                // The ask-from-description action needs the loaded detail and an agent.
                if (!loadComplete || agentInfo == null) {
                    break;
                }
                EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, "");
                ApiUtils.clueCollect(context, "4", agentInfo.getAgentid(), houseid);
                break;
            case R.id.tv_more_desc:
                onEvent("describe");
                // Expands the description fully and hides the "more" control. The ask button may
                // appear now, subject to the agent having an IM id.
                tvDesc.setMaxLines(Integer.MAX_VALUE);
                tvMoreDesc.setVisibility(View.GONE);
                setDescAskVisibility(View.VISIBLE);
                break;
            case R.id.tv_consult_price:
                if (loadComplete && agentInfo != null) {
                    EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, "");
                }
                break;
            case R.id.tv_consult_floor:
                if (loadComplete && agentInfo != null) {
                    EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, "");
                }
                break;
            case R.id.tv_consult_more_house:
                if (loadComplete && agentInfo != null) {
                    EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl());
                }
                break;
            case R.id.tv_change_house_agent:
                // The tag holds the next start index, defaulting to 2. When fewer than two agents
                // remain, it wraps to 0. The tag then advances by 2 for the next tap.
                int houseAgentIndex = tvChangeHouseAgent.getTag() == null ? 2 : (int) tvChangeHouseAgent.getTag();
                int houseAgentsize = houseAgentIndex + 2 <= houseAgentList.size() ? houseAgentIndex : 0;
                List<HouseAgentBean> list = new ArrayList<>();
                list.add(houseAgentList.get(houseAgentsize));
                list.add(houseAgentList.get(houseAgentsize + 1));
                houseAgentAdapter.setNewData(list);
                tvChangeHouseAgent.setTag(houseAgentsize + 2);
                break;
            case R.id.tv_more_house:
                onEvent("more");
                if (house != null) {
                    if (!TextUtils.isEmpty(house.getSimparam())) {
                        Utils.runWithImark(HouseDetailActivity.this, house.getSimparam(), "");
                    } else {
                        startActivity(new Intent(HouseDetailActivity.this, HouseListActivity.class));
                    }
                }
                break;
            case R.id.tv_reservation:
                onEvent("send");
                // The number is checked in two steps, for empty and for the mobile-number format.
                // Both failures return before the request and the event.
                String strMobile = etReservationMobile.getText().toString();
                if (TextUtils.isEmpty(strMobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobile(strMobile)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The appointment request runs asynchronously. The "appoint_ck" event below is
                // logged at once, whatever the request's result.
                clueCollect(strMobile);
                RequestParams params = new RequestParams();
                if (agentInfo != null)
                    params.put("ps.agent_id", agentInfo.getAgentid());
                params.put("ps.house_id", houseid);
                ApiUtils.collectEventData(context, "appoint_ck", jsonObject, params);
                break;
            case R.id.tv_more_community:
                onEvent("similar");
                if (house != null) {
                    Intent intent = new Intent(this, CommunityListActivity.class);
                    // Opens the community list with house type 3 and the server-provided jump
                    // parameter.
                    intent.putExtra("house_type", 3);
                    intent.putExtra("q", house.getJumpparam());
                    startActivity(intent);
                }
                break;
            case R.id.tv_change_agent:
                onEvent("change");
                getAgentList();
                break;
            case R.id.tv_first_pay:
                onEvent("calculator");
                Intent intent = new Intent(this, LoancalculatoActivity.class);
                // The calculator receives the listing price as the total price.
                intent.putExtra("totalPrice", house.getPrice());
                startActivity(intent);
                break;
            case R.id.tv_community:
                onEvent("xqdetail1");//小区详情埋点
                // Scrolls to the community section with the same offset formula the tab mapping
                // uses, and only when that section is shown.
                if (layoutCommunityInfo.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    layoutCommunityInfo.getLocationInWindow(location);
                    scrollView.smoothScrollTo(0, location[1] - topHeight + scrollView.getScrollY());
                }
                break;
            case R.id.tv_rz_person:
                if (agentInfo != null) {
                    skip2PhotoShow(agentInfo.getEmployphoto());
                }
                break;
            case R.id.tv_rz_company:
                if (agentInfo != null) {
                    skip2PhotoShow(agentInfo.getYingye());
                }
                break;
            case R.id.tv_beian:
                if (agentInfo != null) {
                    skip2PhotoShow(agentInfo.getQualification());
                }
                break;
            case R.id.tv_seek_house:
                // The logged-in mobile is appended to a URL stored in preferences. A null mobile
                // appends nothing.
                String integration = EsfHelper.getLoginInfo().getMobile();
                String url = SharedPreferenceUtil.getString(context, "bangwozhaofang_url");
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("houseurl", url + (integration == null ? "" : integration));
                startActivity(intent);
                break;
            case R.id.iv_map:
                onEvent("map");
                intent = new Intent(this, CommunityInfoMapActivity.class);
                intent.putExtra("community", communityInfo);
                startActivity(intent);
                break;
            case R.id.tv_report_phone:
                Utils.callPhone(this, house.getContactmobile());
                break;
            case R.id.et_question:
                onEvent("entry");
                break;
            case R.id.tv_ask:
                onEvent("send1");
                if (!loadComplete || agentInfo == null)
                    break;
                String strQuestion = etQuestion.getText().toString();
                if (TextUtils.isEmpty(strQuestion)) {
                    // Falls back to the suggested question held in the hint.
                    strQuestion = etQuestion.getHint().toString();
                }
                EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, strQuestion);
                ApiUtils.clueCollect(context, "4", agentInfo.getAgentid(), houseid);
                break;
            case R.id.tv_contract_1:
                // The three contract buttons offer different sample contract documents through the
                // same download-or-preview dialog.
                showContractDialog("北京市住房租赁合同示范文本", "http://www.beijing.gov.cn/zhengce/zhengcefagui/201907/W020190708570071678956.doc");
                break;
            case R.id.tv_contract_2:
                showContractDialog("北京市房屋出租经纪服务合同示范文本", "http://www.beijing.gov.cn/zhengce/zhengcefagui/201907/W020190708570071814600.docx");
                break;
            case R.id.tv_contract_3:
                showContractDialog("北京市房屋承租经纪服务合同示范文本", "http://www.beijing.gov.cn/zhengce/zhengcefagui/201907/W020190708570071904838.docx");
                break;
            case R.id.layout_bottom_message:
                onEvent("im");
                if (loadComplete && agentInfo != null) {
                    // Pre-fills the chat with community, layout and price. The price unit is 万 for
                    // sales and 元/月 otherwise.
                    String imContent = "和经纪人聊聊“" + house.getCommunityname() + " "
                            + cn.com.dradafen.utils.StringUtils.buildHouseContent(house.getModel_room(), house.getModel_hall(), house.getModel_toilet(), house.getBuildingarea()) + " "
                            + (house.getTradetype() == 1 ? house.getPrice() + "万" : house.getPrice() + "元/月") + "”这套房源吧";
                    EsfImHelper.openAgentConversation(this, agentInfo.getIm_id(), agentInfo.getUsername(), agentInfo.getPicurl(), house, imContent);
                    //im埋点
                    Utils.imEvent(this, jsonObject, agentInfo.getAgentid(), agentInfo.getPuid(), houseid);
                    ApiUtils.clueCollect(context, "4", agentInfo.getAgentid(), houseid);
                }
                break;
            case R.id.layout_bottom_phone:
                onEvent("phone");
                if (agentInfo != null) {
                    // The community's sina id is passed when there is community data, or an empty
                    // string otherwise, together with the source code "101".
                    ApiUtils.callPhone(context, jsonObject, agentInfo.getAgentid(), houseid,
                            communityInfo != null ? communityInfo.getSinaid() : "", "101");
                    ApiUtils.clueCollect(context, "3", agentInfo.getAgentid(), houseid);
                }
                break;
            case R.id.tv_report_house:
                HouseBean finalHouse = house;
                if (finalHouse == null)
                    break;
                // Reporting is allowed only while isreport is "1". Any other value shows the
                // already-reported toast.
                if (!"1".equals(finalHouse.getIsreport())) {
                    showToast("该房源已被举报");
                    return;
                }
                checkLogin(() -> {
                    Intent intent1 = new Intent(this, HouseReportActivity.class);
                    intent1.putExtra("houseId", house.getId());
                    startActivityForResult(intent1, 102);
                });
                break;
            case R.id.layout_agent:
            case R.id.layout_bottom_agent:
                // Both agent areas open the agent shop and log different events. The shop is
                // started for result with request code 111.
                onEvent(view.getId() == R.id.layout_agent ? "agent1" : "agent");
                if (agentInfo == null)
                    return;
                lastIntent = new Intent(this, AgentShopActivity.class);
                lastIntent.putExtra("rid", agentInfo.getRid());
                lastIntent.putExtra("tpl", agentInfo.getTpl());
                lastIntent.putExtra("role", agentInfo.getRole());
                if (isVerifyCity(111)) {
                    startActivityForResult(lastIntent, 111);
                }
                break;
            case R.id.layout_community_info:
                onEvent("xqdetail");
                if (communityInfo != null) {
                    lastIntent = new Intent(this, CommunityDetailActivity.class);
                    lastIntent.putExtra("communityBean", communityInfo);
                    if (communityInfo != null) {
                        if (isVerifyCity(-1)) {
                            startActivity(lastIntent);
                        }
                    }
                }
                break;
        }
    }

    private void setDescAskVisibility(int visibility) {
        // The ask button can be shown only when the agent has an IM id that is not "0". Otherwise
        // it stays hidden, whatever visibility is asked for.
        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getIm_id()) && !"0".equals(agentInfo.getIm_id())) {
            tvDescAsk.setVisibility(visibility);
        } else {
            tvDescAsk.setVisibility(View.GONE);
        }
    }

    private RadioButton getPicTypeRadio(String text) {
        RadioButton button = new RadioButton(this);
        // A generated id makes each button distinct, which is needed because the checked-change
        // listener compares these ids.
        button.setId(View.generateViewId());
        button.setLayoutParams(new ViewGroup.LayoutParams(Utils.dp2px(this, 45), Utils.dp2px(this, 22)));
        button.setTextColor(getResources().getColorStateList(R.color.selector_text_black_white));
        button.setBackgroundResource(R.drawable.esf_selector_radio_pic_type);
        // Removing the default radio drawable leaves the selector background to show the checked
        // state.
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setText(text);
        return button;
    }

    private void addTab(String title, int startLocation, View view) {
        // Repeated calls, such as initData running twice, are ignored, because the title is the
        // key in every location map.
        if (locationViewMap.containsKey(title))//防止addTab重复调用
            return;
        locationViewMap.put(title, view);
        TabLayout.Tab tab = tabLayout.newTab();
        // The tag is the section's fixed slot number. The new tab goes before the first existing
        // tab with a larger slot, so tabs that arrive late still land in slot order. For example,
        // with slots 0, 2 and 4, slot 3 is inserted at index 2.
        tab.setTag(startLocation);
        tab.setText(title);
        int addIndex = -1;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (startLocation < (int) tabLayout.getTabAt(i).getTag()) {
                addIndex = i;
                break;
            }
        }
        if (addIndex > -1) {
            tabLayout.addTab(tab, addIndex);
        } else {
            tabLayout.addTab(tab);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AnalyticsAgent.trackTabSelected(this, tab);
        // Takes the tab's stored scroll range when it has been measured. Otherwise the previous
        // range stays.
        tabIndex = tab.getPosition();
        String key = tab.getText().toString();
        if (locationStartMap.containsKey(key)) {
            locationStart = locationStartMap.get(key);
        }
        if (locationEndMap.containsKey(key)) {
            locationEnd = locationEndMap.get(key);
        }
        // Scrolls only for user taps. Selections made by onScroll or onScrolledToBottom set
        // scrolling first, and the flag is cleared here either way.
        if (!scrolling)
            scrollView.smoothScrollTo(0, locationStart);
        scrolling = false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab again scrolls back to the start of its section.
        String key = tab.getText().toString();
        if (locationStartMap.containsKey(key)) {
            int startLocation = locationStartMap.get(key);
            scrollView.smoothScrollTo(0, startLocation);
        }
    }

    /**
     * 经纪人电话留资
     */
    private void clueCollect(String phone) {
        RequestParams params = new RequestParams();
        // Posts the appointment lead with the login username, the agent id (or an empty string),
        // the house id and the entered phone number.
        params.put("param[f]", "4");
        params.put("param[t]", "2");
        params.put("param[n]", EsfHelper.getLoginInfo().getUsername());
        params.put("param[uid]", agentInfo == null ? "" : agentInfo.getAgentid());
        params.put("param[hid]", houseid);
        params.put("param[m]", phone);
        new HttpRequestUtil(context).doAsyncRequestPost(HttpConstant.getUrl("appnew_other/cluecollect"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void requestSuccess(String response) {
                // Only a successful post logs "appoint_success", using the same agent and house
                // fields as the click event.
                showToast("预约成功，稍后会有专人与您联系");
                //预约看房成功埋点
                RequestParams params = new RequestParams();
                if (agentInfo != null)
                    params.put("ps.agent_id", agentInfo.getAgentid());
                params.put("ps.house_id", houseid);
                ApiUtils.collectEventData(context, "appoint_success", jsonObject, params);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer and the receiver registered in setListener, then closes the player
        // with the last live id and start time.
        EsfImHelper.removeUnReadMessageCountChangedObserver(this);
        this.unregisterReceiver(networkConnectChangedReceiver);
        new VideoShowUtils(this, orientationUtils, detailPlayer)
                .setUlive_id(ulive_id).setUlive_type("2").setStartVideoTime(startVideoTime).closeVideo();
    }

    @Override
    public void onCountChanged(int count) {
        // Called by EsfImHelper whenever the unread count changes.
        ivMessageUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示房源的合同文件
     */
    private void showContractDialog(String title, String url) {
        // The cancel button, labelled as online preview, opens the document through an online
        // viewer inside the web view. The ok button, labelled as download, hands the document
        // address to the system with ACTION_VIEW. If no activity can take it, a toast suggests
        // using the preview.
        alertUtils.buildCancelDialog("      是否下载合同文件?      ")
                .setCancelClickListener((dialogInterface, i) -> {
                    AnalyticsAgent.trackDialogClick(dialogInterface, i);
                    Intent intent = new Intent(HouseDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("needFinish", true);
                    intent.putExtra("housetitle", title);
                    intent.putExtra("houseurl", "https://view.officeapps.live.com/op/view.aspx?src=" + url);
                    startActivity(intent);
                })
                .setOkClickListener((dialogInterface, i) -> {
                    AnalyticsAgent.trackDialogClick(dialogInterface, i);
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showToast("下载失败,请使用在线预览");
                    }
                })
                .setCancelBtnText("在线预览").setOkBtnText("去下载").setTouchCancel(true).show();

    }

    /**
     * 图片展示页面跳转
     *
     * @param photoUrl 需要展示的图片地址
     */
    private void skip2PhotoShow(String photoUrl) {
        // Collects the agent's certificate images in a fixed order and starts the viewer at the
        // tapped one. For example, with only a business licence and a qualification, tapping the
        // qualification starts at index 1.
        List<String> showImgList = new ArrayList<>();
        if (!TextUtils.isEmpty(agentInfo.getEmployphoto())) {
            showImgList.add(agentInfo.getEmployphoto());
        }
        if (!TextUtils.isEmpty(agentInfo.getYingye())) {
            showImgList.add(agentInfo.getYingye());
        }
        if (!TextUtils.isEmpty(agentInfo.getQualification())) {
            showImgList.add(agentInfo.getQualification());
        }
        int startIndex = 0;
        for (int i = 0; i < showImgList.size(); i++) {
            if (photoUrl.equals(showImgList.get(i))) {
                startIndex = i;
                break;
            }
        }
        Intent intent = new Intent(this, PhotoShowActivity.class);
        intent.putExtra("showUrlList", (ArrayList<String>) showImgList);
        intent.putExtra("isUrlList", true);
        intent.putExtra("index", startIndex);
        startActivity(intent);
    }

    @Override
    public void videoStartListener(int position) {
        // Looks up the tapped item's live id and URL by pager position. The callback sets isPlay
        // and the start time that closeVideo later uses.
        ulive_id = TextUtils.isEmpty(housePicList.get(position).ulive_id) ? "" : housePicList.get(position).ulive_id;
        new VideoShowUtils(this, orientationUtils, detailPlayer)
                .setUlive_id(ulive_id).setUlive_type("2")
                .showVideo(housePicList.get(position).tourl, house.getCommunityname(), () -> {
                    isPlay = true;
                    startVideoTime = System.currentTimeMillis();
                });
    }

    @Override
    public void onScrolledToBottom() {
        // Reaching the bottom selects the last tab. scrolling is set first so that the selection
        // does not trigger a scroll back to the section start.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
        if (!tab.isSelected()) {
            scrolling = true;
            tab.select();
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScroll(int y) {
        // Moves at most one tab per callback. For example, with starts 0, 800 and 1500, scrolling
        // down to 820 from tab 0 selects tab 1, whose range then becomes 800 to 1500.
        if (y > lastScrollY) {//向下滚动
            if (y >= locationEnd && tabIndex < tabLayout.getTabCount() - 1) {
                scrolling = true;
                TabLayout.Tab tab = tabLayout.getTabAt(++tabIndex);
                tab.select();
            }
        } else if (y < lastScrollY) {//向上滚动
            // Scrolling up above the current section's start moves to the previous tab. scrolling
            // is set so the tab change does not scroll the page.
            if (y < locationStart && tabIndex > 0) {
                scrolling = true;
                TabLayout.Tab tab = tabLayout.getTabAt(--tabIndex);
                tab.select();
            }
        }
        // Saved so the next callback can tell the scroll direction.
        lastScrollY = y;
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Restores portrait first. If the player was in window full screen, back only leaves
            // full screen.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        if (collectionChange)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the page-stay stop and stores this page as the last page, with the analytics
        // payload. It then closes the video, since playback does not continue while paused.
        ApiUtils.collectPageData(this, false, pageStayTime, jsonObject);
        AppDataManager.lastPageClassName = getLocalClassName();
        AppDataManager.lastPageParams = jsonObject;
        isPause = true;
        new VideoShowUtils(this, orientationUtils, detailPlayer)
                .setUlive_id(ulive_id).setUlive_type("2").setStartVideoTime(startVideoTime).closeVideo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts a new page-stay period when the page comes back from the stopped state.
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the player adapt its full-screen state, using whether a video has started and
        // whether the page is paused.
        new VideoShowUtils(this, orientationUtils, detailPlayer)
                .onConfigChanged(newConfig, isPlay, isPause);
    }

    /**
     * Returns true for every request code, so each caller starts its pending lastIntent straight
     * away.
     */
    public boolean isVerifyCity(int requestCode) {
        return true;
    }
}
