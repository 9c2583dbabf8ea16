/*
 * Shows the detail page for one residential community and ties its sections to a tab bar that
 * follows the scroll position. The page is filled from a CommunityBean passed in the intent, or
 * only from the "sina_id" extra; getDetail then reloads the bean and calls initData again with
 * refresh set, which is when the counters, map, bottom agent bar and house lists are filled. Each
 * section that has data registers a tab through addTab, ordered by a numeric index; a
 * layout-change listener turns each tab's anchor view into a scroll range. onScroll and
 * onTabSelected then keep the selected tab and the scroll position in step, using the scrolling
 * flag to avoid a feedback loop. Clicks drive following, sharing, IM chats, phone calls and
 * navigation to related screens, and most of them log analytics events.
 */
package cn.com.dradafen.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.bean.DealRecordBean;
import cn.com.dradafen.community.adapter.CommunityAgentAdapter;
import cn.com.dradafen.community.adapter.CommunityDealAdapter;
import cn.com.dradafen.community.adapter.CommunityDescAdapter;
import cn.com.dradafen.community.adapter.CommunityHxAdapter;
import cn.com.dradafen.community.adapter.CommunityPicAdapter;
import cn.com.dradafen.community.adapter.NearbyCommunityAdapter;
import cn.com.dradafen.community.bean.CommunityDescBean;
import cn.com.dradafen.home.bean.CommonBean;
import cn.com.dradafen.house.activity.PhotoShowActivity;
import cn.com.dradafen.house.adapter.HouseListAdapter;
import cn.com.dradafen.house.bean.AgentCommonHeaderBean;
import cn.com.dradafen.house.bean.HouseListBean;
import cn.com.dradafen.lejuIm.activitys.RobotConversationActivity;
import cn.com.dradafen.lejuIm.message.CommunityCardMessage;
import cn.com.dradafen.map.activity.CommunityInfoMapActivity;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.MapPoiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.utils.share.SHARE_MEDIA;
import cn.com.dradafen.utils.share.ShareDialog;
import cn.com.dradafen.utils.share.ShareUtils;
import cn.com.dradafen.views.ChartView;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;
import cn.com.dradafen.views.MagicProgressBar;
import cn.com.dradafen.views.NotifyingScrollView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imlib.IMClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityDetailActivity extends TitleActivity implements NotifyingScrollView.OnScrollListener, NotifyingScrollView.ISmartScrollChangedListener, TabLayout.OnTabSelectedListener, EsfImHelper.IUnReadMessageObserver {

    @BindView(R.id.scrollView)
    NotifyingScrollView scrollView;
    @BindView(R.id.statusbar)
    View statusbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_follow)
    CheckBox cbFollow;
    @BindView(R.id.iv_message_unread)
    ImageView ivMessageUnread;
    @BindView(R.id.iv_community_robot)
    ImageView ivImRobot;

    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price_month)
    TextView tvPriceMonth;
    @BindView(R.id.tv_price_change)
    TextView tvPriceChange;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_sale_count_unit)
    TextView tvSaleCountUnit;
    @BindView(R.id.tv_rent_count)
    TextView tvRentCount;
    @BindView(R.id.tv_rent_count_unit)
    TextView tvRentCountUnit;
    @BindView(R.id.tv_deal_count)
    TextView tvDealCount;
    @BindView(R.id.tv_deal_count_unit)
    TextView tvDealCountUnit;
    @BindView(R.id.tv_sale_tips)
    TextView tvSaleTips;
    @BindView(R.id.tv_rent_tips)
    TextView tvRentTips;
    @BindView(R.id.tv_deal_tips)
    TextView tvDealTips;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_map)
    ImageView ivMap;

    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.chart_view)
    ChartView chartView;
    @BindView(R.id.community_chart_lay)
    View chartLay;
    @BindView(R.id.tv_chart_tips)
    TextView tvChartTips;
    @BindView(R.id.web_view)
    WebView webview;

    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;
    @BindView(R.id.tv_more_agent)
    TextView tvMoreAgent;
    @BindView(R.id.et_question)
    EditText etQuestion;

    @BindView(R.id.indicator_rent)
    View indicatorRent;
    @BindView(R.id.indicator_sale)
    View indicatorSale;

    @BindView(R.id.rv_house)
    RecyclerView rvHouse;
    @BindView(R.id.tv_sale_house)
    TextView tvSaleHouse;
    @BindView(R.id.tv_rent_house)
    TextView tvRentHouse;
    @BindView(R.id.tv_more_house)
    TextView tvMoreHouse;

    @BindView(R.id.rv_deal)
    RecyclerView rvDeal;
    @BindView(R.id.tv_deal_title)
    TextView tvDealTitle;
    @BindView(R.id.tv_more_deal)
    TextView tvMoreDeal;

    @BindView(R.id.iv_map_point)
    ImageView ivMapPoint;
    @BindView(R.id.layout_map_pop)
    View layoutMapPop;
    @BindView(R.id.tv_map_title)
    TextView tvMapTitle;
    @BindView(R.id.tv_map_community)
    TextView tvMapCommunity;
    @BindView(R.id.tv_map_subway)
    TextView tvMapSubway;
    @BindView(R.id.linear_map_tags)
    LinearLayout linearMapTags;
    @BindView(R.id.community_near_lay)
    View nearLay;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.iv_bottom_agent_head)
    RoundedImageView ivBottomAgentHead;
    @BindView(R.id.tv_bottom_agent_name)
    TextView tvBottomAgentName;
    @BindView(R.id.iv_bottom_agent_rz)
    ImageView ivBottomAgentRz;
    @BindView(R.id.tv_bottom_agent_company)
    TextView tvBottomAgentCompany;
    @BindView(R.id.tv_bottom_message)
    TextView tvBottomMessage;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;

    @BindView(R.id.layout_tab)
    View layoutTab;
    @BindView(R.id.layout_community_title)
    View layoutCommunityTitle;
    @BindView(R.id.layout_house_list_title)
    View layoutHouseListTitle;
    @BindView(R.id.layout_agent_list_title)
    View layoutAgentListTitle;
    @BindView(R.id.layout_community_hx_title)
    View layoutCommunityHxTitle;
    @BindView(R.id.layout_community_evaluation)
    View layoutCommunityEvaluation;
    @BindView(R.id.rv_community_hx)
    RecyclerView rvCommunityHx;
    @BindView(R.id.tv_community_hx_count)
    TextView tvCommunityHxCount;
    @BindView(R.id.tv_more_community_hx)
    TextView tvMoreCommunityHx;

    @BindView(R.id.layout_sale_house)
    View layoutSaleHouse;
    @BindView(R.id.layout_rent_house)
    View layoutRentHouse;
    @BindView(R.id.layout_real_deal)
    View layoutRealDeal;
    @BindView(R.id.tv_more_community)
    TextView tvMoreCommunity;
    @BindView(R.id.layout_map)
    View layoutMap;
    @BindView(R.id.layout_agent_ask)
    View layoutAgentAsk;
    @BindView(R.id.rv_community_desc)
    RecyclerView rvCommunityDesc;
    @BindView(R.id.tv_more_desc)
    TextView tvMoreDesc;
    @BindView(R.id.viewPager)
    LoopViewPager viewPager;

    @BindView(R.id.tv_community_info_title)
    TextView tvCommunityInfoTitle;
    @BindView(R.id.tv_price_score)
    TextView tvPriceScore;
    @BindView(R.id.pb_price)
    MagicProgressBar pbPrice;
    @BindView(R.id.iv_mobility_score)
    ImageView ivMobilityScore;
    @BindView(R.id.tv_living_score)
    TextView tvLivingScore;
    @BindView(R.id.pb_living)
    MagicProgressBar pbLiving;
    @BindView(R.id.tv_convenient_score)
    TextView tvConvenientScore;
    @BindView(R.id.pb_convenient)
    MagicProgressBar pbConvenient;
    @BindView(R.id.tv_evaluation_title)
    TextView tvEvaluationTitle;
    @BindView(R.id.tv_evaluation_text)
    TextView tvEvaluationText;

    @BindView(R.id.community_agent_name_tv)
    TextView agentNameTv;
    @BindView(R.id.community_agent_company_tv)
    TextView agentCompanyTv;
    @BindView(R.id.community_agent_message_iv)
    ImageView agentMessageIv;
    @BindView(R.id.community_agent_phone_iv)
    ImageView agentPhoneIv;
    @BindView(R.id.community_agent_iv)
    ImageView agentHeaderIv;
    @BindView(R.id.community_agent_lay)
    RelativeLayout agentLay;

    /**
     * Set from the last confirmed collection call: true only when that call was a "delete". When
     * it is true, the back button and back press return RESULT_OK so the caller can react to the
     * removal.
     */
    private boolean collectionChange = false;
    /**
     * Community id sent with every request and analytics payload, taken from the intent bean if
     * present, otherwise from the "sina_id" extra.
     */
    private String sina_id;
    private Context context;
    /**
     * Null until the intent supplies a bean; getDetail replaces it with the server's copy.
     */
    private CommunityBean community;
    /**
     * First agent of the community's agent list; used by the bottom bar, by the phone and IM
     * buttons, and as the agentid filter in getHouseList.
     */
    private AgentCommonHeaderBean.AgentinfoList agentInfo;

    /**
     * Created on the first initData pass that runs; later passes only swap its data, so its click
     * listener is attached once.
     */
    private CommunityDescAdapter descAdapter;
    /**
     * Sale (type 1) and rent (type 2) listings, built by getHouseList; only the one whose
     * indicator is visible is attached to rvHouse, and the other waits for the switch in
     * onViewClicked.
     */
    private HouseListAdapter saleAdapter;
    private HouseListAdapter rentAdapter;

    /**
     * Tab title mapped to the scroll offset where that section starts; filled in setListener.
     */
    private final Map<String, Integer> locationStartMap = new HashMap<>();
    /**
     * Tab title mapped to the scroll offset where the next tab's section starts; the last tab maps
     * to Integer.MAX_VALUE.
     */
    private final Map<String, Integer> locationEndMap = new HashMap<>();
    /**
     * Tab title mapped to the view whose window position marks the section start; the first tab
     * maps to null and is never looked up.
     */
    private final Map<String, View> locationViewMap = new HashMap<>();
    /**
     * At most the first three agents; the question box sends to each of them.
     */
    private List<AgentCommonHeaderBean.AgentinfoList> showAgentList;
    /**
     * 115dp, subtracted from a view's window y so a section's start is measured from below the
     * title and tab bars.
     */
    private int topHeight;
    /**
     * Position of the selected tab, stepped one at a time by onScroll and reset by onTabSelected.
     */
    private int tabIndex;
    private int lastScrollY;
    /**
     * True while a tab is being selected because of scrolling, so onTabSelected does not scroll
     * the page back to that tab's start.
     */
    private boolean scrolling;
    /**
     * Scroll range [locationStart, locationEnd) of the selected tab, compared against scrollY in
     * onScroll.
     */
    private int locationStart;
    private int locationEnd;
    /**
     * Analytics payload holding sinaid; the same instance is handed to adapters and ApiUtils
     * calls, so the key added in onCreate after initView is visible to them.
     */
    private final JSONObject jsonObject = new JSONObject();

    /**
     * Adds a tab once per title and keeps tabs ordered by their index tag, so sections loaded in
     * any order still appear in page order. The loop finds the first tab whose tag is larger and
     * inserts before it. Example: tags 0,1,7 plus a new 3 gives position 2, so the result is
     * 0,1,3,7; with no larger tag the tab is appended. A repeated title returns at once, which is
     * what lets initData run twice without duplicating tabs.
     */
    private void addTab(String title, int tabIndex, View tabView) {
        if (locationViewMap.containsKey(title))
            return;
        locationViewMap.put(title, tabView);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(tabIndex);
        tab.setText(title);

        int position = -1;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabIndex < (int) tabLayout.getTabAt(i).getTag()) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            tabLayout.addTab(tab, position);
        } else
            tabLayout.addTab(tab);
    }

    /**
     * Loads the first page of deal records. The section and the tab with index 8 appear only when
     * the list is non-empty; a failed request changes nothing.
     */
    private void getDealList() {
        RequestParams params = new RequestParams();
        params.put("sinaid", sina_id);
        params.put("currpage", "1");
        params.put("wxshow", "1");
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_house/trade"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String resultJson) {
                DealRecordBean bean = JSON.parseObject(resultJson, DealRecordBean.class);
                if (bean.getList().size() > 0) {
                    layoutRealDeal.setVisibility(View.VISIBLE);
                    rvDeal.setAdapter(new CommunityDealAdapter(bean.getList()));

                    addTab("成交房源", 8, tvDealTitle);
                }
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Fetches the full community bean, then runs initData(true). Property types 4 and 5 skip the
     * deal-record request. Any exception while parsing or binding is reported with a toast instead
     * of ending the screen.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.put("sinaid", sina_id);
        params.put("ctoken", EsfHelper.getToken());
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.COMMUNITY_DETAIL), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String resultJson) {
                try {
                    community = JSON.parseObject(resultJson, CommunityBean.class);

                    if (community.getPropertype() != 4 && community.getPropertype() != 5)
                        getDealList();
                    initData(true);
                } catch (Exception e) {
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {
                showToast(strMsg);
            }

            @Override
            public void requestStart() {
                // The loading dialog is shown only when no intent bean is on screen yet, so a page
                // already filled from the intent is not covered.
                if (community == null)
                    showLoadDialog();
            }

            @Override
            public void requestEnd() {
                closeLoadDialog();
            }
        });
    }

    /**
     * Turns a score string into a progress fraction: the "分" suffix is removed, the number is
     * parsed and divided by 10, so "7分" becomes 0.7. Empty text or the "暂无" placeholder gives 0.
     */
    private float getPercentFloat(String content) {
        return TextUtils.isEmpty(content) || "暂无".equals(content) ? 0 : Float.parseFloat(content.replace("分", "")) / 10f;
    }

    /**
     * Loads the first page of listings, type 1 for sale or 2 for rent, for this community. For a
     * rent request the q parameter becomes "i2-n1-m4-mi" followed by sina_id. initData sets
     * agentInfo before it calls this, so the first agent's uid is sent when the community has
     * agents.
     */
    private void getHouseList(final int houseType) {
        RequestParams params = new RequestParams();
        params.put("q", "i" + houseType + "-n1-m4-mi" + sina_id);
        params.put("currpage", "1");
        params.put("is_bieshu", "0");
        params.put("eq_id", "");
        params.put("wxshow", "1");
        if (agentInfo != null) {
            params.put("agentid", agentInfo.getUid());
        }
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSELIST), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String resultJson) {
                HouseListBean bean = JSON.parseObject(resultJson, HouseListBean.class);
                // The adapter is always kept, but it is attached only if its indicator is visible,
                // so a response that arrives late does not replace the list the user switched to.
                if (houseType == 2) {
                    rentAdapter = new HouseListAdapter(CommunityDetailActivity.this, bean.getList(), "Xqdetail", jsonObject, sina_id);
                    rentAdapter.setEnableTopType(false);
                    if (indicatorRent.getVisibility() == View.VISIBLE)
                        rvHouse.setAdapter(rentAdapter);
                } else {
                    saleAdapter = new HouseListAdapter(CommunityDetailActivity.this, bean.getList(), "Xqdetail", jsonObject, sina_id);
                    saleAdapter.setEnableTopType(false);
                    if (indicatorSale.getVisibility() == View.VISIBLE)
                        rvHouse.setAdapter(saleAdapter);
                }
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Binds the bean to every section. It runs with refresh false from initView, using the intent
     * bean (nothing happens if there is none), and with refresh true after getDetail. Blocks
     * guarded by refresh (counters, map, chart hiding, bottom agent bar, listing requests) run
     * only on server data. The other blocks run on both passes and can repeat safely because
     * addTab ignores duplicates and adapters are replaced.
     */
    private void initData(boolean refresh) {
        if (community == null)
            return;
        // The first tab has no anchor view; setListener fixes its start at 0.
        addTab("小区详情", 0, null);
        addTab("小区概况", 1, tvCommunityInfoTitle);
        tvTitle.setText(community.getCommunityname());
        cbFollow.setChecked("1".equals(community.getIscollection()));
        tvCommunityName.setText(community.getCommunityname());
        // The separator " | " is added only when district and block are both non-empty; otherwise
        // the two values are joined with nothing between them.
        tvDistrict.setText(community.getDistrict() + (TextUtils.isEmpty(community.getDistrict()) || TextUtils.isEmpty(community.getBlock()) ? "" : " | ") + community.getBlock());
        // A missing price or "0" shows a placeholder and hides the unit label.
        if (TextUtils.isEmpty(community.getAvgprice()) || "0".equals(community.getAvgprice())) {
            tvPrice.setText("暂无均价");
            tvPriceUnit.setVisibility(View.GONE);
        } else {
            tvPrice.setText(community.getAvgprice());
            tvPriceUnit.setVisibility(View.VISIBLE);
        }

        tvPriceMonth.setText(community.getMonth() + "月参考均价");
        // The arrow follows the sign of ratesign: below zero shows a down arrow in green, anything
        // else an up arrow in red. A missing rate shows "--", and the colour is still chosen from
        // ratesign.
        String priceChange = TextUtils.isEmpty(community.getGouprate()) ? "--" : (community.getRatesign() < 0 ? "↓" : "↑") + community.getGouprate() + "%";
        tvPriceChange.setText(priceChange);
        tvPriceChange.setTextColor(Color.parseColor(community.getRatesign() < 0 ? "#3BC48B" : "#f95250"));
        if (refresh) {
            // A count equal to the string "0" replaces the number with placeholder text in 18dp
            // with a 5dp bottom pad, and drops the tip drawable and the unit. Any other value is
            // shown as given. The same pattern repeats for rent and deal counts.
            if ("0".equals(community.getSalecount())) {
                tvSaleTips.setCompoundDrawables(null, null, null, null);
                tvSaleCountUnit.setVisibility(View.GONE);
                tvSaleCount.setText("暂无房源");
                tvSaleCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvSaleCount.setPadding(0, 0, 0, Utils.dp2px(this, 5));
            } else
                tvSaleCount.setText(community.getSalecount());
            if ("0".equals(community.getRentcount())) {
                tvRentTips.setCompoundDrawables(null, null, null, null);
                tvRentCountUnit.setVisibility(View.GONE);
                tvRentCount.setText("暂无房源");
                tvRentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvRentCount.setPadding(0, 0, 0, Utils.dp2px(this, 5));
            } else
                tvRentCount.setText(community.getRentcount());
            if ("0".equals(community.getDealnum())) {
                tvDealTips.setCompoundDrawables(null, null, null, null);
                tvDealCountUnit.setVisibility(View.GONE);
                tvDealCount.setText("暂无成交");
                tvDealCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvDealCount.setPadding(0, 0, 0, Utils.dp2px(this, 5));
            } else
                tvDealCount.setText(community.getDealnum());
        }
        // With both coordinates positive the address is drawn in blue, matching the click on
        // tv_address that opens the map. Otherwise, on refresh only, it is grey and its drawables
        // are removed.
        if (community.getBaidu_y() > 0 && community.getBaidu_x() > 0) {
            setHtmlText(tvAddress, "地址: ", community.getCommunityaddress(), "#3E8AFD");
        } else if (refresh) {
            setHtmlText(tvAddress, "地址: ", community.getCommunityaddress(), "#333333");
            tvAddress.setCompoundDrawables(null, null, null, null);
        }

        // The rows are rebuilt on every call. The licence row is added only when a licence exists;
        // it is coloured blue when zjimgs has images, which the row click opens.
        List<CommunityDescBean> list = new ArrayList<>();
        list.add(new CommunityDescBean("建造年代:", community.getDeliverdate()));
        list.add(new CommunityDescBean("小区类型:", community.getBuildingtype()));
        list.add(new CommunityDescBean("产权年限:", community.getPropertyduration()));
        list.add(new CommunityDescBean("建筑类型:", community.getPropertytype()));
        list.add(new CommunityDescBean("绿化率:    ", TextUtils.isEmpty(community.getGreeningrate()) ? "" : community.getGreeningrate() + "%"));
        list.add(new CommunityDescBean("容积率:    ", community.getPlotratio()));
        list.add(new CommunityDescBean("物业费用:", !TextUtils.isEmpty(community.getPropertymanagementfee()) ? community.getPropertymanagementfee() + "元/平·月" : ""));
        list.add(new CommunityDescBean("停车位数:", community.getParkingamount()));
        list.add(new CommunityDescBean("物业公司:", community.getPropertymanagement()));
        list.add(new CommunityDescBean("开发企业:", community.getDevelopername()));
        if (!TextUtils.isEmpty(community.getLicence()))
            list.add(new CommunityDescBean("预售证:    ", community.getLicence(), community.getZjimgs() == null || community.getZjimgs().size() == 0 ? R.color.text_333 : R.color.blue_text));

        if (descAdapter == null) {
            descAdapter = new CommunityDescAdapter(list);
            rvCommunityDesc.setAdapter(descAdapter);
            descAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows are matched by their label text; clicks on other rows do nothing, and
                    // skip2PhotoShow ignores a null or empty list.
                    if (descAdapter.getItem(position).getName().contains("预售证"))
                        skip2PhotoShow(community.getZjimgs());
                }
            });
        } else {
            descAdapter.setDataList(list);
            descAdapter.showData(false);
        }

        // The counter starts at "1/N". The first gallery image is copied into picurl, which the
        // community card message later sends.
        if (community.getPicxqlist() != null && community.getPicxqlist().size() > 0) {
            tvPicCount.setText("1/" + community.getPicxqlist().size());
            community.setPicurl(community.getPicxqlist().get(0));
            CommunityPicAdapter picAdapter = new CommunityPicAdapter(this, community.getPicxqlist());
            viewPager.setAdapter(picAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page position is 0-based, so the third page shows "3/N".
                    tvPicCount.setText(position + 1 + "/" + community.getPicxqlist().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The evaluation section needs an evaluation with a non-empty URL; without one it is
        // hidden on both passes.
        if (community.getCommunity_evaluation() != null && !TextUtils.isEmpty(community.getCommunity_evaluation().getUrl())) {
            CommunityBean.Evaluation evaluation = community.getCommunity_evaluation();
            layoutCommunityEvaluation.setVisibility(View.VISIBLE);
            addTab("小区测评", 2, tvEvaluationTitle);
            setMobilityScore(evaluation.getMobility_score());
            tvLivingScore.setText(evaluation.getLiving_score());
            tvConvenientScore.setText(evaluation.getConvenient_score());
            tvPriceScore.setText(evaluation.getPrice_score());
            // The wording differs depending on whether a deal-count rank is present, and the rank
            // is inserted into the text.
            if (!TextUtils.isEmpty(evaluation.getDeal_cnt_rank()))
                tvEvaluationText.setText("本小区近一年内成交量在该市排名" + evaluation.getDeal_cnt_rank() + "位，想了解更多热度排名、是否宜居、是否所值？请戳完整测评报告。");
            else
                tvEvaluationText.setText("对小区不了解？购房犹豫不决？小区评测报告，多维度深入分析小区价值，为您提供专业决策指南。");

            pbLiving.setPercent(getPercentFloat(evaluation.getLiving_score()));
            pbConvenient.setPercent(getPercentFloat(evaluation.getConvenient_score()));
            pbPrice.setPercent(getPercentFloat(evaluation.getPrice_score()));
        } else
            layoutCommunityEvaluation.setVisibility(View.GONE);

        // The count label always shows the full number of floor plans. With more than five, only
        // the first five go into a new list and the "more" link appears; 8 plans show "(8)" with 5
        // cards.
        if (community.getPicfxlist() != null && community.getPicfxlist().size() > 0) {
            tvCommunityHxCount.setText("小区户型 (" + community.getPicfxlist().size() + ")");
            if (community.getPicfxlist().size() > 5) {
                rvCommunityHx.setAdapter(new CommunityHxAdapter(new ArrayList<>(community.getPicfxlist().subList(0, 5))));
                tvMoreCommunityHx.setVisibility(View.VISIBLE);
            } else {
                rvCommunityHx.setAdapter(new CommunityHxAdapter(community.getPicfxlist()));
                tvMoreCommunityHx.setVisibility(View.GONE);
            }
            addTab("小区户型", 3, layoutCommunityHxTitle);
        } else if (refresh) {
            rvCommunityHx.setVisibility(View.GONE);
            layoutCommunityHxTitle.setVisibility(View.GONE);
        }

        // The map area runs only on server data. A fence picture takes priority, otherwise a
        // static map is used when both coordinates are positive, otherwise the map is hidden. Both
        // cases add a tab with index 4 under different titles.
        if (refresh) {
            if (!TextUtils.isEmpty(community.getFencepic())) {
                tvMapTitle.setText("楼栋分布");
                addTab("楼栋分布", 4, tvMapTitle);
                AsyncImageLoader.getInstance(this).displayImage(community.getFencepic(), ivMap);
                ivMapPoint.setVisibility(View.GONE);
                layoutMapPop.setVisibility(View.GONE);
            } else if (community.getBaidu_y() > 0 && community.getBaidu_x() > 0) {
                addTab("小区周边", 4, tvMapTitle);
                String centerLoc = community.getBaidu_x() + "," + community.getBaidu_y();
                int width = getResources().getDisplayMetrics().widthPixels;//可供显示的宽度，像素单位
                // The static map image is requested 720 px wide, and its height scales the 256dp
                // view height by 720 divided by the screen width. Example: on a 1080-px screen
                // where 256dp is 768 px, the factor is 0.667 and the height is 512.
                int rawWidth = 720;
                double factor = rawWidth / (double) width;//计算缩放因子
                int rawHeight = (int) (Utils.dp2px(this, 256) * factor);
                String url = "http://api.map.baidu.com/staticimage?center=" + centerLoc + "&width=" + rawWidth + "&height=" + rawHeight + "&zoom=18";
                AsyncImageLoader.getInstance(this).displayImage(url, ivMap);

                tvMapCommunity.setText(community.getCommunityname());
                LatLng latLng = new LatLng(community.getBaidu_y(), community.getBaidu_x());
                MapPoiUtils.setSubwayDistance(tvMapSubway, latLng);
            } else {
                tvMapTitle.setVisibility(View.GONE);
                layoutMap.setVisibility(View.GONE);
                nearLay.setVisibility(View.GONE);
            }
            // POI tags are added whenever coordinates exist, even when the fence picture replaced
            // the map.
            if (community.getBaidu_y() > 0 && community.getBaidu_x() > 0) {
                LatLng latLng = new LatLng(community.getBaidu_y(), community.getBaidu_x());
                linearMapTags.setVisibility(View.VISIBLE);
                MapPoiUtils.addMapTags(this, latLng, linearMapTags);
            }
        }
        // The chart is drawn whenever a price list exists; its views are hidden only on the
        // refresh pass.
        if (community.getAvgpricelist() != null && community.getAvgpricelist().size() > 0) {
            chartView.setChartData(community.getChartmonth(), community.getAvgpricelist());
        } else if (refresh) {
            tvChartTitle.setVisibility(View.GONE);
            tvChartTips.setVisibility(View.GONE);
            chartView.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
            chartLay.setVisibility(View.GONE);
        }

        // The first agent becomes agentInfo, up to three agents are listed, and "more" appears
        // above three. With 5 agents, 3 are shown and the link is visible. The three come from
        // subList, a view of the bean's list.
        if (community.getAgentlist() != null && community.getAgentlist().getList() != null && community.getAgentlist().getList().size() > 0) {
            layoutAgentListTitle.setVisibility(View.VISIBLE);
            etQuestion.setHint(community.getAgentlist().getQuestion());
            List<AgentCommonHeaderBean.AgentinfoList> agentList = community.getAgentlist().getList();
            agentInfo = agentList.get(0);
            tvMoreAgent.setVisibility(agentList.size() > 3 ? View.VISIBLE : View.GONE);
            showAgentList = agentList.size() > 3 ? agentList.subList(0, 3) : agentList;
            rvAgent.setAdapter(new CommunityAgentAdapter(showAgentList, sina_id, jsonObject));
            addTab("小区专家", 7, layoutAgentListTitle);
        } else
            layoutAgentListTitle.setVisibility(View.GONE);
        // The bottom agent bar is filled on the refresh pass only, from the first agent.
        if (refresh && agentInfo != null) {
            layoutBottom.setVisibility(View.VISIBLE);
            Glide.with(this).load(agentInfo.getPicurl()).into(ivBottomAgentHead);
            tvBottomAgentName.setText(agentInfo.getUsername());
            tvBottomAgentCompany.setText(agentInfo.getCompanyshort());
            EsfImHelper.setImViewVisible(tvBottomMessage, agentInfo.getImid());
        }

        // The listing section appears when either count is not "0". The rent tab is marked active
        // here only when the sale count is "0", and "more" is shown above four listings. On
        // refresh, each type is requested once if its adapter is still missing, even when that
        // type's count is "0".
        if (!"0".equals(community.getSalecount()) || !"0".equals(community.getRentcount())) {
            layoutHouseListTitle.setVisibility(View.VISIBLE);
            addTab("小区房源", 6, layoutHouseListTitle);
            if (!"0".equals(community.getRentcount())) {
                layoutRentHouse.setVisibility(View.VISIBLE);
                tvRentHouse.setText("出租房源(" + community.getRentcount() + ")");
            }
            if (!"0".equals(community.getSalecount())) {
                layoutSaleHouse.setVisibility(View.VISIBLE);
                tvSaleHouse.setText("在售房源(" + community.getSalecount() + ")");
                if ((Integer.parseInt(community.getSalecount())) > 4) {
                    tvMoreHouse.setVisibility(View.VISIBLE);
                    tvMoreHouse.setText("全部" + community.getSalecount() + "套在售房源");
                }
            } else {
                tvRentHouse.setTextColor(ContextCompat.getColor(this, R.color.text_333));
                indicatorRent.setVisibility(View.VISIBLE);
                if ((Integer.parseInt(community.getRentcount())) > 4) {
                    tvMoreHouse.setVisibility(View.VISIBLE);
                    tvMoreHouse.setText("全部" + community.getRentcount() + "套出租房源");
                }
            }
            if (refresh && saleAdapter == null)
                getHouseList(1);
            if (refresh && rentAdapter == null)
                getHouseList(2);
        }

        // At most five nearby communities are shown. A click opens a new instance of this activity
        // with the bean at the same position in the full list, and the position matches because
        // the shown items are the list's first five. The analytics event number is 1-based.
        if (community.getNearbycommunity() != null && community.getNearbycommunity().size() > 0) {
            layoutCommunityTitle.setVisibility(View.VISIBLE);
            rvCommunity.setVisibility(View.VISIBLE);
            BaseQuickAdapter communityAdapter;
            if (community.getNearbycommunity().size() > 5)
                communityAdapter = new NearbyCommunityAdapter(community.getNearbycommunity().subList(0, 5), R.layout.esf_item_nearby_community);
            else
                communityAdapter = new NearbyCommunityAdapter(community.getNearbycommunity(), R.layout.esf_item_nearby_community);
            rvCommunity.setAdapter(communityAdapter);

            addTab("相关引荐", 9, layoutCommunityTitle);

            communityAdapter.setOnItemClickListener((adapter, view, position) -> {
                MobclickAgent.onEvent(context, "Xqdetail_nearby" + (position + 1) + "_tap");
                Intent intent = new Intent(CommunityDetailActivity.this, CommunityDetailActivity.class);
                intent.putExtra("communityBean", (Serializable) community.getNearbycommunity().get(position));
                startActivity(intent);
            });
        } else {
            layoutCommunityTitle.setVisibility(View.GONE);
            rvCommunity.setVisibility(View.GONE);
        }

        // When a robot user exists, its card replaces the robot icon. The phone button calls with
        // source "119"; the message button opens the chat and then notifies the server through
        // requestCommunityReport.
        if (community == null || community.getRobotUser() == null) return;
        agentLay.setVisibility(View.VISIBLE);
        ivImRobot.setVisibility(View.GONE);
        final CommunityBean.RobotUser robotUser = community.getRobotUser();
        AsyncImageLoader.getInstance(this).displayImage(robotUser.getPicurl(), agentHeaderIv);
        agentNameTv.setText(robotUser.getName());
        if (robotUser.getCompany_info() != null) {
            agentCompanyTv.setText(robotUser.getCompany_info().getDisplayName());
        }
        agentPhoneIv.setOnClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            ApiUtils.callPhone(context, jsonObject, robotUser.getUid(), "", sina_id, "119");
        });
        agentMessageIv.setOnClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            EsfImHelper.openChatPage(context, robotUser.getLeju_imid_b(), robotUser.getName(), robotUser.getPicurl());
            requestCommunityReport();
        });
    }

    /**
     * Prepares the bars and list managers, then calls initData(false) before getDetail so intent
     * data shows at once while the full bean loads. setRobot then decides whether the robot icon
     * stays.
     */
    private void initView() {
        ViewUtils.setStatusBarHeight(this, statusbar);
        topHeight = Utils.dp2px(this, 115);
        // The title and tab bars are handed to the scroll view together with a 105dp offset.
        scrollView.setCustomView(layoutTitle, layoutTab, Utils.dp2px(context, 105));
        ivMessageUnread.setVisibility(EsfImHelper.unreadCount > 0 ? View.VISIBLE : View.GONE);

        rvCommunityDesc.setLayoutManager(new LinearLayoutManager(context));
        rvCommunityDesc.setHasFixedSize(true);
        // Nested scrolling is off so the description list moves with the outer scroll view.
        rvCommunityDesc.setNestedScrollingEnabled(false);

        rvHouse.setLayoutManager(new LinearLayoutManager(context));
        rvHouse.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL).setMargin(Utils.dp2px(context, 20)));

        rvAgent.setLayoutManager(new LinearLayoutManager(context));
        rvAgent.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL).setMargin(Utils.dp2px(context, 20)));

        rvDeal.setLayoutManager(new LinearLayoutManager(context));

        rvCommunityHx.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        rvCommunity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        initData(false);

        getDetail();

        setRobot();
    }

    /**
     * Maps a mobility score of "1" to "10" to the matching image; any other string falls to the
     * zero-score image.
     */
    private void setMobilityScore(String content) {
        switch (content) {
            case "1":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_1);
                break;
            case "2":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_2);
                break;
            case "3":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_3);
                break;
            case "4":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_4);
                break;
            case "5":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_5);
                break;
            case "6":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_6);
                break;
            case "7":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_7);
                break;
            case "8":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_8);
                break;
            case "9":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_9);
                break;
            case "10":
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_10);
                break;
            default:
                ivMobilityScore.setImageResource(R.mipmap.esf_pinfen_0);
        }
    }

    /**
     * Unread-count observer, registered in setListener and removed in onDestroy.
     */
    @Override
    public void onCountChanged(int count) {
        ivMessageUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The click has already toggled the checkbox, so the code flips it back and flips it again
     * only when the server confirms. Example: unchecked, tap, now checked, act "add", reverted to
     * unchecked, success, checked. On failure the box stays reverted and a toast shows the
     * message. The request is wrapped in checkLogin.
     */
    private void postCollection(String act) {
        cbFollow.setChecked(!cbFollow.isChecked());
        checkLogin(() -> ApiUtils.collect(context, sina_id, "base", "home", act, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String resultJson) {
                collectionChange = "delete".equals(act);
                cbFollow.setChecked(!cbFollow.isChecked());
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {
                showToast(strMsg);
            }
        }));
    }

    /**
     * Tells the server the user started a robot chat for this community, passing the community id
     * and the user's IM id; both outcomes are ignored.
     */
    private void requestCommunityReport() {
        RequestParams params = new RequestParams();
        params.put("sina_id", sina_id);
        params.put("imid", EsfHelper.getImId());
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("im/robotstart"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String resultJson) {
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {
            }
        });
    }

    /**
     * Builds "label<Font color=...>value</Font>" and renders it as HTML; an empty value is
     * replaced by "暂无".
     */
    private void setHtmlText(TextView tv, String from, String to, String color) {
        tv.setText(Html.fromHtml(from + "<Font color=" + color + ">" + (TextUtils.isEmpty(to) ? "暂无" : to) + "</Font>"));
    }

    /**
     * Recomputes every tab's scroll range whenever the content's bottom moves, for example after
     * sections appear or images load. A section start is its anchor's window y, minus topHeight,
     * plus the current scrollY, which turns a window position into a scroll offset: y 900,
     * topHeight 345 and scrollY 200 give 755. Each start also becomes the end of the previous tab.
     */
    private void setListener() {
        findViewById(R.id.linear_all).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom != oldBottom) {
                int[] location = new int[2];
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    String tabTitle = tabLayout.getTabAt(i).getText().toString();
                    // The first tab always starts at the top of the page and has no anchor view.
                    if (i == 0) {
                        locationStartMap.put(tabTitle, 0);
                    } else {
                        View tabView = locationViewMap.get(tabTitle);
                        tabView.getLocationInWindow(location);
                        int startLocation = location[1] - topHeight + scrollView.getScrollY();
                        locationStartMap.put(tabTitle, startLocation);
                        TabLayout.Tab tab = tabLayout.getTabAt(i - 1);
                        locationEndMap.put(tab.getText().toString(), startLocation);

                        // The last tab has no following section, so its range never ends and
                        // onScroll cannot advance past it.
                        if (i == tabLayout.getTabCount() - 1) {
                            locationEndMap.put(tabTitle, Integer.MAX_VALUE);
                        }
                    }
                }
                // The selected tab's range is refreshed too; otherwise onScroll would compare
                // against offsets measured before the layout changed.
                if (tabLayout.getSelectedTabPosition() >= 0) {
                    String selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                    locationStart = locationStartMap.get(selectedTab);
                    if (locationEndMap.containsKey(selectedTab)) {
                        locationEnd = locationEndMap.get(selectedTab);
                    }
                }
            }
        });
        // The scroll view and tab listeners are attached after initView, so the tabs that initData
        // added synchronously do not trigger onTabSelected scrolling.
        scrollView.setOnScrollListener(this);
        scrollView.setScanScrollChangedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        EsfImHelper.addUnReadMessageCountChangedObserver(this);
    }

    /**
     * Opens the share dialog, using the first community image or an empty string as the picture.
     * Each platform gets a different text built from price, unit, district and block: the name is
     * prepended for QZONE and WEIXIN_CIRCLE, the address is appended for QQ and WEIXIN, and SINA
     * gets both plus a trailing label. Any other platform gets the base text.
     */
    private void setShareContent(final CommunityBean bean) {
        String shareUrl = bean.getTouchurl();
        String imgUrl = bean.getCommunityimg() != null && bean.getCommunityimg().size() > 0 ? bean.getCommunityimg().get(0) : "";
        ShareDialog dialog = new ShareDialog(this, imgUrl, shareUrl, new ShareUtils.OnGetShareContentListener() {
            @Override
            public String onGetShareTitle(SHARE_MEDIA share_media) {
                return bean.getCommunityname() + " " + bean.getAvgprice() + bean.getPriceunit();
            }

            @Override
            public String onGetShareContent(SHARE_MEDIA share_media) {
                String content = bean.getAvgprice() + bean.getPriceunit() + " " + bean.getDistrict() + "-" + bean.getBlock();
                switch (share_media) {
                    case QZONE:
                    case WEIXIN_CIRCLE:
                        content = bean.getCommunityname() + " " + content;
                        break;
                    case QQ:
                    case WEIXIN:
                        content += " " + bean.getCommunityaddress();
                        break;
                    case SINA:
                        content = bean.getCommunityname() + " " + content + " " + bean.getCommunityaddress() + " 详情: ";
                        break;
                }
                return content;
            }
        });
        dialog.show();
    }

    /**
     * Uses the common app data to decide whether to show the robot. When isRobot is "1", a tap
     * opens the robot conversation only while IM is connected, and the click event is logged
     * either way; otherwise the icon is hidden.
     */
    private void setRobot() {
        AppDataManager.getCommonData(this, new AppDataManager.OnGetDataListener<CommonBean>() {
            @Override
            public void onGetData(CommonBean bean) {
                if ("1".equals(bean.getIsRobot())) {
                    ivImRobot.setOnClickListener(v -> {
                        AnalyticsAgent.trackViewClick(v);
                        if (IMClient.isConnected()) {
                            Intent intent = new Intent(CommunityDetailActivity.this, RobotConversationActivity.class);
                            intent.putExtra("conversation_id", bean.getRobotImid());
                            intent.putExtra("sina_id", sina_id);
                            intent.putExtra("sina_name", community.getCommunityname());
                            startActivity(intent);
                        }
                        RequestParams params = new RequestParams();
                        params.put("ps.sinaid", sina_id);
                        params.put("ps.community_name", community.getCommunityname());
                        ApiUtils.collectEventData(context, "bot_ck", jsonObject, params);
                    });
                } else
                    ivImRobot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the listing screen with request code 111; onActivityResult reads the follow state back
     * from it.
     */
    private void skip2CommunityHouseList(int house_type) {
        Intent intent = new Intent(this, CommunityHouseListActivity.class);
        intent.putExtra("from", "community_detail");
        intent.putExtra("house_type", house_type);
        intent.putExtra("detailBean", community);
        intent.putExtra("follow", cbFollow.isChecked() ? "1" : "0");
        intent.putExtra("q", "o" + community.getCommunityname());
        startActivityForResult(intent, 111);
    }

    /**
     * Opens the photo viewer with the URL list; a null or empty list does nothing.
     */
    private void skip2PhotoShow(List<String> showUrlList) {
        if (showUrlList == null || showUrlList.size() <= 0)
            return;
        Intent intent = new Intent(this, PhotoShowActivity.class);
        intent.putExtra("showUrlList", (Serializable) showUrlList);
        intent.putExtra("isUrlList", true);
        this.startActivity(intent);
    }

    /**
     * Only the follow flag returned from the listing screen is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 111 && data != null) {
            cbFollow.setChecked("1".equals(data.getStringExtra("follow")));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes directly instead of calling super, returning RESULT_OK when a removal was
     * confirmed.
     */
    @Override
    public void onBackPressed() {
        if (collectionChange)
            setResult(RESULT_OK);
        finish();
    }

    /**
     * ButterKnife must bind before initView uses the views, and sina_id must be set first because
     * initView's requests read it. collectPageData is called with true here and on restart, and
     * with false on pause.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.esf_activity_community_detail);
        ButterKnife.bind(this);

        community = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        sina_id = community == null ? getIntent().getStringExtra("sina_id") : community.getSinaid();
        initView();
        setListener();

        try {
            jsonObject.put("sinaid", sina_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EsfImHelper.removeUnReadMessageCountChangedObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApiUtils.collectPageData(this, false, pageStayTime, jsonObject);
        // Records this page and its payload as the last page visited.
        AppDataManager.lastPageClassName = getLocalClassName();
        AppDataManager.lastPageParams = jsonObject;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ApiUtils.collectPageData(this, true, pageStayTime, jsonObject);
    }

    /**
     * Direction comes from comparing with the previous scrollY. Scrolling down past the current
     * end advances one tab, and scrolling up above the current start goes back one. Example: the
     * current tab spans 755 to 1400, so scrollY 1410 while moving down selects the next tab. Only
     * one step is taken per event, and onTabSelected loads the new range, so a fast fling catches
     * up over the following events. Setting scrolling keeps onTabSelected from scrolling the page.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY > lastScrollY) {
            if (scrollY >= locationEnd && tabIndex < tabLayout.getTabCount() - 1) {
                scrolling = true;
                tabLayout.getTabAt(++tabIndex).select();
            }
        } else if (scrollY < lastScrollY) {
            if (scrollY < locationStart && tabIndex > 0) {
                scrolling = true;
                tabLayout.getTabAt(--tabIndex).select();
            }
        }
        lastScrollY = scrollY;
    }

    @Override
    public void onScrolledToTop() {

    }

    /**
     * The last section's start may never reach the top threshold, so reaching the bottom selects
     * the last tab directly.
     */
    @Override
    public void onScrolledToBottom() {
        TabLayout.Tab lastTab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
        if (!lastTab.isSelected()) {
            scrolling = true;
            lastTab.select();
        }
    }

    /**
     * Stores the new position and range. Only a tap, when scrolling is false, scrolls the page to
     * the section start; the flag is then cleared for the next selection.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AnalyticsAgent.trackTabSelected(this, tab);
        tabIndex = tab.getPosition();
        String title = tab.getText().toString();
        if (locationStartMap.containsKey(title))
            locationStart = locationStartMap.get(title);
        if (locationEndMap.containsKey(title))
            locationEnd = locationEndMap.get(title);
        if (!scrolling)
            scrollView.smoothScrollTo(0, locationStart);
        scrolling = false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the already selected tab scrolls back to its section start.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        String title = tab.getText().toString();
        if (locationStartMap.containsKey(title)) {
            int start = locationStartMap.get(title);
            scrollView.smoothScrollTo(0, start);
        }
    }

    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (collectionChange)
                    setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_title:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.cb_follow:
                MobclickAgent.onEvent(context, "Xqdetail_collection_tap");
                // The checkbox has already toggled when this runs, so checked means the user asked
                // to add.
                postCollection(cbFollow.isChecked() ? "add" : "delete");
                break;
            case R.id.layout_message:
                MobclickAgent.onEvent(context, "Xqdetail_message_tap");
                EsfImHelper.openChatListPage(context);
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(context, "Xqdetail_share_tap");
                if (community != null)
                    setShareContent(community);
                break;
            case R.id.tv_address:
            case R.id.iv_map:
                MobclickAgent.onEvent(context, v.getId() == R.id.tv_address ? "Xqdetail_add_tap" : "Xqdetail_map_tap");
                // The map screen opens only when both coordinates are positive, matching the
                // address colour.
                if (community != null && community.getBaidu_y() > 0 && community.getBaidu_x() > 0) {
                    Intent intent = new Intent(CommunityDetailActivity.this, CommunityInfoMapActivity.class);
                    intent.putExtra("community", community);
                    startActivity(intent);
                }
                break;
            case R.id.layout_sale_count:
                MobclickAgent.onEvent(context, "Xqdetail_esf1_tap");
                // A count of "0" makes the counter inert; the same rule applies to deals and
                // rentals below.
                if (community != null && !"0".equals(community.getSalecount()))
                    skip2CommunityHouseList(1);
                break;
            case R.id.layout_deal_count:
                MobclickAgent.onEvent(context, "Xqdetail_deal_tap");
                if (community != null && !"0".equals(community.getDealnum())) {
                    Intent intent = new Intent(CommunityDetailActivity.this, DealHouseActivity.class);
                    intent.putExtra("sinaid", community.getSinaid());
                    startActivity(intent);
                }
                break;
            case R.id.layout_rent_count:
                MobclickAgent.onEvent(context, "Xqdetail_zf1_tap");
                if (community != null && !"0".equals(community.getRentcount()))
                    skip2CommunityHouseList(2);
                break;
            case R.id.tv_more_desc:
                if (descAdapter != null) {
                    // Expands the description list and hides the expand link.
                    descAdapter.showData(true);
                    tvMoreDesc.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_evaluation_button:
                if (community == null || community.getCommunity_evaluation() == null)
                    break;
                ApiUtils.collectEventData(this, "home_report", jsonObject, null);
                String url = community.getCommunity_evaluation().getUrl();
                Intent intent = new Intent(CommunityDetailActivity.this, WebViewActivity.class);
                intent.putExtra("houseurl", url);
                startActivity(intent);
                break;
            case R.id.tv_more_community_hx:
                MobclickAgent.onEvent(context, "Xqdetail_housetype1_tap");
                Intent intent2;
                // Apartment type "1" opens a screen that loads floor plans by id; any other type
                // passes the full list already loaded.
                if (community.getApartmenttype().equals("1")) {
                    intent2 = new Intent(this, NewCommunityAllHxActivity.class);
                    intent2.putExtra("sinaid", community.getSinaid());
                } else {
                    intent2 = new Intent(this, CommunityAllHxActivity.class);
                    intent2.putExtra("list", (Serializable) community.getPicfxlist());
                }
                startActivity(intent2);
                break;
            case R.id.layout_sale_house:
                MobclickAgent.onEvent(context, "Xqdetail_esf_tap");
                // The switch happens only when the rent tab is active. The "more" link follows the
                // sale count (above four), and the adapter is attached only if loaded; otherwise
                // getHouseList attaches it on arrival because the indicator is now visible.
                if (indicatorRent.getVisibility() == View.VISIBLE) {
                    tvRentHouse.setTextColor(ContextCompat.getColor(this, R.color.text_999));
                    indicatorRent.setVisibility(View.INVISIBLE);
                    tvSaleHouse.setTextColor(ContextCompat.getColor(this, R.color.text_333));
                    indicatorSale.setVisibility(View.VISIBLE);

                    tvMoreHouse.setVisibility(Integer.parseInt(community.getSalecount()) > 4 ? View.VISIBLE : View.GONE);
                    tvMoreHouse.setText("全部" + community.getSalecount() + "套在售房源");
                    if (saleAdapter != null)
                        rvHouse.setAdapter(saleAdapter);
                }
                break;
            case R.id.layout_rent_house:
                MobclickAgent.onEvent(context, "Xqdetail_zf_tap");
                // Mirror of the sale switch for the rent listings.
                if (indicatorSale.getVisibility() == View.VISIBLE) {
                    tvSaleHouse.setTextColor(ContextCompat.getColor(this, R.color.text_999));
                    indicatorSale.setVisibility(View.INVISIBLE);
                    tvRentHouse.setTextColor(ContextCompat.getColor(this, R.color.text_333));
                    indicatorRent.setVisibility(View.VISIBLE);

                    tvMoreHouse.setVisibility(Integer.parseInt(community.getRentcount()) > 4 ? View.VISIBLE : View.GONE);
                    tvMoreHouse.setText("全部" + community.getRentcount() + "套出租房源");
                    if (rentAdapter != null)
                        rvHouse.setAdapter(rentAdapter);
                }
                break;
            case R.id.tv_more_house:
                // The visible rent indicator decides the listing type, so the link opens whichever
                // list is showing.
                int houseType = indicatorRent.getVisibility() == View.VISIBLE ? 2 : 1;
                MobclickAgent.onEvent(context, houseType == 1 ? "Xqdetail_esfmore_tap" : "Xqdetail_zfmore_tap");
                skip2CommunityHouseList(houseType);
                break;
            case R.id.tv_more_agent:
                Intent intent1 = new Intent(this, CommunityAgentActivity.class);
                intent1.putExtra("sina_id", community.getSinaid());
                startActivity(intent1);
                break;
            case R.id.et_question:
                MobclickAgent.onEvent(context, "Xqdetail_entry_tap");
                break;
            case R.id.tv_ask:
                MobclickAgent.onEvent(context, "Xqdetail_send_tap");
                if (showAgentList == null)
                    break;
                // An empty question falls back to the hint set from the agent list. The message
                // goes to each shown agent, and a toast appears once for every send that reports
                // success.
                String question = etQuestion.getText().toString();
                if (TextUtils.isEmpty(question))
                    question = etQuestion.getHint().toString();
                for (AgentCommonHeaderBean.AgentinfoList bean : showAgentList) {
                    if (EsfImHelper.sendChatMessage(this, bean.getImid(), question))
                        showToast("您的提问已发送给本小区置业专家，请静等回复");
                }
                break;
            case R.id.tv_more_deal:
                MobclickAgent.onEvent(context, "Xqdetail_deal1_tap");
                Intent intent3 = new Intent(this, DealHouseActivity.class);
                intent3.putExtra("sinaid", community.getSinaid());
                startActivity(intent3);
                break;
            case R.id.tv_more_community:
                MobclickAgent.onEvent(context, "Xqdetail_more_tap");
                if (community != null) {
                    Intent nearbyIntent = new Intent(this, CommunityListActivity.class);
                    nearbyIntent.putExtra("house_type", 3);
                    nearbyIntent.putExtra("q", community.getJumpparam());
                    startActivity(nearbyIntent);
                }
                break;
            case R.id.layout_bottom_agent:
                MobclickAgent.onEvent(context, "Xqdetail_agent2_tap");
                if (agentInfo != null)
                    Utils.gotoShop(this, agentInfo.getUid(), agentInfo.getTpl(), agentInfo.getRole());
                break;
            case R.id.tv_bottom_phone:
                MobclickAgent.onEvent(context, "Xqdetail_phone2_tap");
                // The phone call uses source "104" and clue type "3"; the IM button below uses
                // clue type "4".
                if (agentInfo != null) {
                    ApiUtils.callPhone(context, jsonObject, agentInfo.getUid(), "", sina_id, "104");
                    ApiUtils.clueCollect(context, "3", agentInfo.getUid(), "");
                }
                break;
            case R.id.tv_bottom_message:
                MobclickAgent.onEvent(context, "Xqdetail_im2_tap");
                if (agentInfo != null) {
                    if (community != null) {
                        // The card carries the community summary, including picurl taken from the
                        // first gallery image in initData. It is posted 500 ms later, so it is
                        // sent after the conversation page is opened below.
                        final CommunityCardMessage message = new CommunityCardMessage();
                        message.setCommunityName(community.getCommunityname());
                        message.setCommunityId(sina_id);
                        message.setAvgPrice(community.getAvgprice());
                        message.setBlock(community.getBlock());
                        message.setDeliverDate(community.getDeliverdate());
                        message.setDistrict(community.getDistrict());
                        message.setPicUrl(community.getPicurl());
                        message.setRentCount(community.getRentcount());
                        message.setSaleCount(community.getSalecount());
                        message.setTouchUrl(community.getTouchurl());
                        message.setPcUrl(community.getPcurl());
                        message.setCityCode(EsfHelper.getCityCode());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EsfImHelper.sendChatCardMessage(context, agentInfo.getImid(), message, EsfImHelper.EsfMessageType.COMMUNITY_CARD);
                            }
                        }, 500);
                    }
                    EsfImHelper.openAgentConversation(this, agentInfo.getImid(), agentInfo.getUsername(), agentInfo.getPicurl());
                    Utils.imEvent(this, jsonObject, agentInfo.getUid(), agentInfo.getPuid(), "");
                    ApiUtils.clueCollect(context, "4", agentInfo.getUid(), "");
                }
                break;
        }
    }
}
