/*
 * Shows the paged house-circle feed with optional day-info and hot-recommendation headers, and
 * handles praise, follow, call and search actions from it. init wires up the first request, the
 * notifier listeners, the header views, the adapter and the refresh callbacks. The presenter
 * answers through showCircleList, showListErrorMessage, showError and onPraiseSuccess. pageIndex
 * is the shared paging state: refresh, error retry and city change reset it to 1, and
 * showCircleList increments it after each non-empty page, so load-more asks for the next page not
 * yet received. The city, attention and network listeners registered in init are removed again in
 * onDestroy.
 */
package com.ralsanex.platform.housecircle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.event.VisibilityListener;
import com.ralsanex.platform.housecircle.adapter.HouseCircleAdapter;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.housecircle.contract.HouseCircleContract;
import com.ralsanex.platform.housecircle.presenter.HouseCirclePresenter;
import com.ralsanex.platform.network.LJNetworkReceiver;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.RecommendIconUtil;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.CallClickEvent;
import com.ralsanex.platform.util.event.click.InformClickEvent;
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StatusBarHelper;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseCircleFragment extends BaseFragment<HouseCircleContract.View, HouseCircleContract.Presenter>
        implements HouseCircleContract.View, VisibilityListener, CityChangeNotifier.CityChangeListener, LJNetworkReceiver.NetworkStateListener {
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.loginedPublish)
    LinearLayout mLoginEdPublish;
    @BindView(R.id.pubLejuijia)
    TextView mPubLeju;
    @BindView(R.id.pubQuestion)
    TextView mPubQuestion;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    @BindView(R.id.search)
    ImageView search;
    private HouseCircleAdapter adapter;
    private View hotRecHeaderView;
    private View dayInfoHeaderView;
    /**
     * Sent with every list request; it is constant, so paging depends only on pageIndex.
     */
    public final int pageSize = 10;
    /**
     * Next page to request. It starts at 1 and advances only when a response contains entries. For
     * example, after two non-empty pages it is 3, and a load-more whose page comes back empty
     * leaves it unchanged, so the same page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Date of the current day-info header with its dots removed. fillDayInfo sets it, and
     * openDayInfo passes it to the intelligence screen.
     */
    public String dateKey;
    /**
     * These two hold the last non-empty write_some texts; a later response with an empty or
     * missing value does not overwrite them.
     */
    public String askAnswerText;
    public String articlePubText;
    ConsultingDialog consultingDialog;
    /**
     * Reacts to follow-state changes broadcast for a user id. An entry matches through its nested
     * info.uid, which updates is_attention, or else through its own uid, which updates is_watch.
     * Every matching entry is updated, and the adapter is redrawn once per match.
     */
    private ChangeNotifier.StringListener attentionListener = new ChangeNotifier.StringListener() {
        @Override
        public void onChanged(String zjid, String zixunState) {
            // The listener is registered in init before the adapter is assigned, so the null check
            // covers that window.
            if (adapter != null) {
                for (HouseCircleBean.CircleInfo circleInfo : adapter.getData()) {
                    if (circleInfo.info != null && !TextUtils.isEmpty(circleInfo.info.uid) && circleInfo.info.uid
                            .equals(zjid)) {
                        circleInfo.info.is_attention = zixunState;
                        adapter.notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(circleInfo.uid) && circleInfo.uid.equals(zjid)) {
                        circleInfo.is_watch = zixunState;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    protected HouseCirclePresenter initPresenter() {
        return new HouseCirclePresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_house_circle_new;
    }

    /**
     * The loading layout shown here stays until showCircleList, or a first-page
     * showListErrorMessage, replaces it. Both header views must be inflated before bindHeaderViews
     * runs, because it looks up their children.
     */
    @Override
    protected void init() {
        StatusBarHelper.fitStatusBar(mActivity, mTitle);
        // The first request uses the field's initial pageIndex of 1 and the current city code.
        getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
        CityChangeNotifier.getInstance().addListener(this);
        ChangeNotifier.getInstance().addListener(attentionListener);
        LJNetworkReceiver.addListener(this);
        // Each header is inflated once without a parent and reused; showCircleList re-adds it to
        // the adapter's header area on every first-page response.
        hotRecHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_house_circle_header_hot_rec, null);
        dayInfoHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_house_circle_header, null);
        bindHeaderViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data; entries arrive through setNewData or addData in
        // showCircleList.
        adapter = new HouseCircleAdapter(mActivity, null);
        mRecyclerView.setAdapter(adapter);
        load_layout.showLoading();
        adapter.setClickListener(new HouseCircleAdapter.OnCircleItemClickListener() {
            @Override
            public void onItemClick(HouseCircleBean.CircleInfo circleInfo) {
                // Praising needs a logged-in user; otherwise the login screen opens and no request
                // is sent. The entry's type string goes through Integer.parseInt, so a non-numeric
                // type throws NumberFormatException here.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    getMvpPresenter().praiseCircle(circleInfo.newsid, Integer.parseInt(circleInfo.type),
                            LocationConfig.currentCityCode);
                }
            }
        });
        adapter.setActionListener(new HouseCircleAdapter.OnCircleActionListener() {
            @Override
            public void callPhone(String phoneNumber, boolean hasTeam) {
                showMessageDialog(phoneNumber);
                if (hasTeam) {
                    EventTracker.instance
                            .trackEvent(new ServiceEventWrapper("置业顾问", new CallClickEvent(mActivity.getClass())));
                } else {
                    EventTracker.instance.trackEvent(new ServiceEventWrapper("无", new CallClickEvent(mActivity.getClass())));
                }
            }

            @Override
            public void onFollowClick(HouseCircleBean.CircleInfo circleBean) {
                // Opens the consulting dialog for the entry and records an inform click event
                // against the class of the hosting context.
                showConsultingDialog(circleBean);
                EventTracker.instance.trackEvent(new InformClickEvent(mContext.getClass()));
            }

        });
        // Pull-to-refresh and the error layout's retry both restart at page 1, while load-more
        // reuses the current pageIndex.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshData(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData(refreshLayout));
        load_layout.setErrorClickListener(v -> onErrorRetry(v));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//RecyclerView滑动监听器
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are paused while the list scrolls and resumed once it stops, so
                // thumbnails are not fetched for rows scrolled past. Nothing happens when the
                // context is not an Activity or the Activity is finishing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                    if (mContext instanceof Activity) {
                        if (((Activity) mContext).isFinishing()) {
                            return;
                        }
                        Glide.with(mContext).resumeRequests();//glide恢复加载任务
                    }
                } else {//滚动开始
                    if (mContext instanceof Activity) {
                        if (((Activity) mContext).isFinishing()) {
                            return;
                        }
                        Glide.with(mContext).pauseRequests();
                    }
                }
            }
        });
    }

    /**
     * Caches the day-info header's child views in fields so fillDayInfo can update them without
     * repeated lookups. It also makes the whole header open the intelligence screen when clicked.
     */
    private void bindHeaderViews() {
        dateText = (TextView) dayInfoHeaderView.findViewById(R.id.dateText);
        weekText = (TextView) dayInfoHeaderView.findViewById(R.id.weekText);
        firstTypeText = (TextView) dayInfoHeaderView.findViewById(R.id.firstTypeText);
        firstTitleText = (TextView) dayInfoHeaderView.findViewById(R.id.firstTitleText);
        firstContainer = (LinearLayout) dayInfoHeaderView.findViewById(R.id.firstContainer);
        secondTypeText = (TextView) dayInfoHeaderView.findViewById(R.id.secondTypeText);
        secondTitleText = (TextView) dayInfoHeaderView.findViewById(R.id.secondTitleText);
        secondContainer = (LinearLayout) dayInfoHeaderView.findViewById(R.id.secondContainer);
        thirdTypeText = (TextView) dayInfoHeaderView.findViewById(R.id.thirdTypeText);
        thirdTitleText = (TextView) dayInfoHeaderView.findViewById(R.id.thirdTitleText);
        thirdContainer = (LinearLayout) dayInfoHeaderView.findViewById(R.id.thirdContainer);
        headerTitleText = (TextView) dayInfoHeaderView.findViewById(R.id.headerTitleText);

        dayInfoHeaderView.setOnClickListener(view -> openDayInfo(view));
    }

    /**
     * These views live inside dayInfoHeaderView and are assigned in bindHeaderViews; they stay
     * null until init has run, so fillDayInfo depends on init having completed.
     */
    TextView dateText;
    TextView weekText;
    TextView firstTypeText;
    TextView firstTitleText;
    LinearLayout firstContainer;
    TextView secondTypeText;
    TextView secondTitleText;
    LinearLayout secondContainer;
    TextView thirdTypeText;
    TextView thirdTitleText;
    LinearLayout thirdContainer;
    TextView headerTitleText;

    private void onRefreshData(RefreshLayout refreshLayout) {
        // Resetting pageIndex makes showCircleList treat the answer as a first page, rebuilding
        // the headers and replacing the data.
        pageIndex = 1;
        getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
    }

    private void onLoadMoreData(RefreshLayout refreshLayout) {
        // There is no increment here: pageIndex already points at the next page, because
        // showCircleList advanced it after the last non-empty response.
        getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
    }

    private void onErrorRetry(View v) {
        AnalyticsAgent.trackViewClick(v);
        pageIndex = 1;
        getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
    }

    @OnClick(R.id.search)
    public void onClicked(View view) {
        if (view.getId() == R.id.search) {
            startActivity(new Intent(mActivity, SearchFilterActivityK.class));
        }
    }

    private void openDayInfo(View v) {
        AnalyticsAgent.trackViewClick(v);
        // The date extra is the dot-free key set by fillDayInfo; the header can only be clicked
        // while attached, and showCircleList attaches it in the same step that calls fillDayInfo.
        Intent intent = new Intent(mActivity, HouseIntelligenceActivity2.class);
        intent.putExtra("date", dateKey);
        startActivity(intent);
    }

    public void showConsultingDialog(HouseCircleBean.CircleInfo circleBean) {
        // Builds the two parameter maps the consulting dialog is created from. circleBean.house
        // and circleBean.info are dereferenced directly, so both must be non-null or this throws
        // NullPointerException.
        Map<String, String> commonParamMap = new HashMap<>();
        commonParamMap.put("city", circleBean.house.city);
        commonParamMap.put("hid", circleBean.house.hid);
        commonParamMap.put("type", "5");
        commonParamMap.put("uid", LoginManager.getInstance().getUid());

        Map<String, String> extraParamMap = new HashMap<>();
        extraParamMap.put("type", circleBean.sub_type);
        extraParamMap.put("coupon_id", circleBean.coupon_id);
        extraParamMap.put("id", circleBean.id);
        extraParamMap.put("dongtai_source", StringUtils2.mapChannelCode(circleBean.info.user_type));
        extraParamMap.put("b_id", circleBean.info.zid);

        consultingDialog = new ConsultingDialog.Builder(mContext)
                .setNormalParams(commonParamMap)
                .setExtraParams(extraParamMap)
                .create();
        consultingDialog.show();
    }


    /**
     * Rebuilds the hot-recommendation row from scratch. The existing children are removed first,
     * so calling it again for a new first page does not stack old items.
     */
    public void fillHotRec(List<HouseCircleBean.HotRec> hotRecs) {
        LinearLayout hotRecContainer = hotRecHeaderView.findViewById(R.id.hotRecContainer);
        hotRecContainer.removeAllViews();
        for (int i = 0; i < hotRecs.size(); i++) {
            View hotRecView = LayoutInflater.from(mContext).inflate(R.layout.item_house_circle_hot_rec, null);
            RelativeLayout layout_ = hotRecView.findViewById(R.id.layout_);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Every item except the last gets a 10dp right margin, and the last gets 15dp. With
            // three items the margins are 10, 10 and 15dp, each converted to pixels with the
            // current display density.
            if (i < hotRecs.size() - 1) {
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            } else {
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
            }
            hotRecView.setLayoutParams(layoutParams);
            // The background is chosen by 1-based position, so the first item asks for rank 1.
            layout_.setBackgroundResource(RecommendIconUtil.getRecommendIconRes(i + 1));
            TextView title = hotRecView.findViewById(R.id.title);
            title.setText(hotRecs.get(i).title);
            BezelImageView thumbnail = hotRecView.findViewById(R.id.thumbnail);
            Glide.with(mActivity).load(hotRecs.get(i).img).into(thumbnail);
            TextView type = hotRecView.findViewById(R.id.type);
            type.setBackgroundResource(R.drawable.bg_house_circle_hot_rec_type);
            type.setText(hotRecs.get(i).status_name);
            // The lambda needs a final copy of the index; openHotRecUrl reads the url from the
            // same list at click time.
            final int finalI = i;
            layout_.setOnClickListener(view -> openHotRecUrl(hotRecs, finalI, view));
            hotRecContainer.addView(hotRecView);
        }
    }

    private void openHotRecUrl(List<HouseCircleBean.HotRec> hotRecs, int finalI, View view) {
        AnalyticsAgent.trackViewClick(view);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", hotRecs.get(finalI).url);
        mContext.startActivity(intent);
    }


    public void fillDayInfo(HouseCircleBean.DayInfo dayInfo) {
        // The key is the displayed date with every dot stripped, so a value such as "x.y.z" gives
        // "xyz".
        dateKey = dayInfo.pub_riqi.replace(".", "");
        dateText.setText(dayInfo.pub_riqi);
        weekText.setText(dayInfo.pub_week);
        // Shows at most three entries; containers hidden for short lists are shown again when a
        // later longer list fills them.
        if (dayInfo.list.size() == 1) {
            firstTypeText.setText(dayInfo.list.get(0).type_name);
            firstTitleText.setText(dayInfo.list.get(0).title);
            secondContainer.setVisibility(View.GONE);
            thirdContainer.setVisibility(View.GONE);
        } else if (dayInfo.list.size() == 2) {
            secondContainer.setVisibility(View.VISIBLE);
            thirdContainer.setVisibility(View.GONE);
            firstTypeText.setText(dayInfo.list.get(0).type_name);
            firstTitleText.setText(dayInfo.list.get(0).title);
            secondTypeText.setText(dayInfo.list.get(1).type_name);
            secondTitleText.setText(dayInfo.list.get(1).title);
        } else {
            secondContainer.setVisibility(View.VISIBLE);
            thirdContainer.setVisibility(View.VISIBLE);
            firstTypeText.setText(dayInfo.list.get(0).type_name);
            firstTitleText.setText(dayInfo.list.get(0).title);
            secondTypeText.setText(dayInfo.list.get(1).type_name);
            secondTitleText.setText(dayInfo.list.get(1).title);
            thirdTypeText.setText(dayInfo.list.get(2).type_name);
            thirdTitleText.setText(dayInfo.list.get(2).title);
        }
    }


    @Override
    public void showError(String msg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            mActivity.runOnUiThread(() -> toastError(msg));
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(this);
        ChangeNotifier.getInstance().removeListener(attentionListener);
        LJNetworkReceiver.removeListener(this);
    }

    @Override
    public void onWifiConnected() {
        Logger2.log("---wifiConnected---" + pageIndex);
        // A reconnect reloads only while pageIndex is 1, meaning no non-empty page has arrived
        // since the last reset, so a filled list is not reset by a network change.
        if (pageIndex == 1) {
            getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
        }
    }

    @Override
    public void onMobileConnected() {
        Logger2.log("---mobileConnected---" + pageIndex);
        if (pageIndex == 1) {
            getMvpPresenter().loadCircleList(LocationConfig.currentCityCode, pageIndex, pageSize);
        }
    }

    @Override
    public void onDisconnected() {
        Logger2.log("---nothingConnected---" + pageIndex);
    }

    @Override
    public void showListErrorMessage(String msg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (pageIndex == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            load_layout.showError();
        }
        if (!TextUtils.isEmpty(msg)) {
            mActivity.runOnUiThread(() -> toastMessage(msg));
        }
    }

    @Override
    public void onPraiseSuccess(StringEntry stringEntry) {
        // The returned StringEntry is not used; a fixed confirmation toast is shown on the main
        // thread.
        mActivity.runOnUiThread(() -> toastPraiseSuccess());
    }

    private void toastMessage(String msg) {
        ToastUtils.getInstance().showText(mActivity, msg);
    }

    private void toastPraiseSuccess() {
        ToastUtils.getInstance().showText(mActivity, "点赞成功");
    }

    private void toastError(String msg) {
        ToastUtils.getInstance().showText(mActivity, msg);
    }

    @Override
    public void showCircleList(HouseCircleBean circleBean) {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        load_layout.hideAllAndShow(mRefreshLayout);
        if (pageIndex == 1) {
            // Clearing every header view and all data first keeps a refresh or city change from
            // showing entries of the previous list.
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.getHeaderLayout().removeAllViews();
                adapter.notifyDataSetChanged();
            }
            adapter.getData().clear();
            //================添加dayInfo到headerView====================
            if (circleBean.entry != null && circleBean.entry.day_info != null && circleBean.entry.day_info.list != null && circleBean.entry.day_info.list.size() > 0) {
                adapter.addHeaderView(dayInfoHeaderView);
                fillDayInfo(circleBean.entry.day_info);
            } else {
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.getHeaderLayout().removeView(dayInfoHeaderView);
                    if (adapter.getHeaderLayout().getChildCount() == 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            //================添加hotRec到headerView====================

            if ((circleBean.entry != null) && (circleBean.entry.hot_rec != null) && (circleBean.entry.hot_rec.size() > 0)) {
                adapter.addHeaderView(hotRecHeaderView);
                fillHotRec(circleBean.entry.hot_rec);
            } else {
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.getHeaderLayout().removeView(hotRecHeaderView);
                    if (adapter.getHeaderLayout().getChildCount() == 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Only a non-empty first page replaces the data and calls clearReportedAds. An empty
            // one leaves the list cleared, apart from any headers just added.
            if (circleBean.entry != null && (circleBean.entry != null && circleBean.entry.circle_info != null && circleBean.entry.circle_info.size() > 0)) {
                adapter.setNewData(circleBean.entry.circle_info);
                adapter.clearReportedAds();
            }
        } else {
            if (circleBean.entry != null && (circleBean.entry != null && circleBean.entry.circle_info != null && circleBean.entry.circle_info.size() > 0)) {
                adapter.addData(circleBean.entry.circle_info);
            }
        }
        if ((circleBean.entry != null && (circleBean.entry != null && circleBean.entry.circle_info != null && circleBean.entry.circle_info.size() > 0))) {
            pageIndex++;
        }
        if (circleBean.entry != null && circleBean.entry.write_some != null && !TextUtils.isEmpty(circleBean.entry.write_some.ask_answer)) {
            askAnswerText = circleBean.entry.write_some.ask_answer;
        }
        if (circleBean.entry != null && circleBean.entry.write_some != null && !TextUtils.isEmpty(circleBean.entry.write_some.article_pub)) {
            articlePubText = circleBean.entry.write_some.article_pub;
        }
    }

    @Override
    public void cityChange(CityBean.City city) {
        pageIndex = 1;
        getMvpPresenter().loadCircleList(city.city_en, pageIndex, pageSize);
    }

    public void showMessageDialog(String contactPhone) {
        PhoneDialog.callPhone(mActivity, contactPhone);
    }

}
