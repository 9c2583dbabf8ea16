/*
 * Shows a community's deal records in a paged list, under a header with its picture, name, price
 * and district and a row of room-count filter buttons. initData reads the community from the
 * intent and builds the menu, which starts the first load. loadDealRecord fetches one page, and
 * parseJsonData either replaces the list (page 1) or appends to it. onScrollStateChanged asks for
 * the next page when scrolling stops on the last row. The isLoading flag, set in requestStart and
 * cleared in requestEnd, blocks new requests and filter changes while one is pending.
 */
package cn.com.dradafen.house.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.bean.DealRecordBean;
import cn.com.dradafen.house.adapter.DealRecordAdapter;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Logger;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.MyListViewFix;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.nineoldandroids.view.ViewHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

public class DealRecordActivity extends TitleActivity implements MyListViewFix.OnScrollListenerFix {
    CommunityBean communityBean;
    DealRecordBean mDealRecordBean;
    private MyListViewFix record_listView;
    private RadioGroup mRadioGroup;
    private View headerView;
    private DealRecordAdapter mAdapter;
    private ImageView communityImageIv;
    private TextView communityNameTv;
    private TextView communityPriceTv;
    private TextView communityAreaTv;
    private LinearLayout radioGroup_layout;
    /**
     * Scroll offset captured on each parsed response, so a page 1 reload can put the list back at
     * the same offset.
     */
    private int scrollY = 0;
    /**
     * Total row count from the last response, compared with countOfOnePage and the adapter size to
     * decide paging.
     */
    private int total;
    private boolean isLoading;
    private View loading;
    /**
     * Last visible list position, header rows included, refreshed on every scroll; it detects the
     * end of the list and restores position after an append.
     */
    private int lastVisiblePosition;
    /**
     * Page size from the last response; also the divisor when the next page number is computed.
     */
    private int countOfOnePage;
    private String model_room;
    /**
     * Id of the filter button whose data is shown, re-checked when a tap is rejected during
     * loading.
     */
    private int checkedMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(View.inflate(this, R.layout.esf_deal_record_layout, null));
        // initViews must run first because the other steps use the views it looks up. initData
        // ends in buildMenu, which starts the first request.
        initViews();
        initFix();
        initData();
        setListener();

    }

    private void initFix() {
        record_listView.addHeaderView(headerView, radioGroup_layout);
        final View fixViewBottom = headerView.findViewById(R.id.fixViewBottom);
        // The anchor's Y is only known after layout, so this waits for the first layout pass. It
        // then moves the filter row to that Y and removes itself, so the move happens once.
        fixViewBottom.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewHelper.setY(radioGroup_layout, ViewHelper.getY(fixViewBottom));
                        fixViewBottom.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                    }
                });
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        loading = findViewById(R.id.loading);
        record_listView = (MyListViewFix) findViewById(R.id.record_listView);
        headerView = mInflater.inflate(R.layout.esf_activity_house_list_header, null,
                false);
        communityImageIv = (ImageView) headerView.findViewById(R.id.img);
        communityNameTv = (TextView) headerView.findViewById(R.id.name);
        communityPriceTv = (TextView) headerView.findViewById(R.id.price);
        communityAreaTv = (TextView) headerView.findViewById(R.id.address);
        mRadioGroup = (RadioGroup) findViewById(R.id.record_radioGroup);
        radioGroup_layout = (LinearLayout) findViewById(R.id.record_radioGroup_layout);
        record_listView.setHeaderDividersEnabled(false);
    }

    private void initData() {
        communityBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        mAdapter = new DealRecordAdapter(this);
        record_listView.setAdapter(mAdapter);

        // Without a communityBean the title and header stay empty, and loadDealRecord loads
        // nothing.
        if (communityBean != null) {
            setTitle(communityBean.getCommunityname() + "-成交记录");
            setupInfoLayout();
            // Also shown by requestStart; calling it here covers the time before the request
            // starts.
            showLoadingPage();
        }
        buildMenu();
    }

    private void buildMenu() {
        // LinkedHashMap keeps insertion order, so buttons appear in this order; each key is the
        // model_room value sent with the request.
        final Map<String, String> map = new LinkedHashMap<>();
        map.put("-1", "全部");
        map.put("0", "一居");
        map.put("1", "二居");
        map.put("2", "三居");
        map.put("7", "三居以上");
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            RadioButton tv = (RadioButton) View.inflate(this,
                    R.layout.esf_radiobtn_record_menu, null);
            tv.setText(entry.getValue());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT, 1);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    // A tap during a request is undone by re-checking the previous button, so the
                    // checked button keeps matching the data on screen.
                    if (isLoading) {
                        mRadioGroup.check(checkedMenuId);
                        return;
                    }
                    checkedMenuId = v.getId();
                    // A filter change always asks for page 1, which replaces the list rather than
                    // appending.
                    loadDealRecord(communityBean, entry.getKey(), 1);
                }
            });

            // A divider goes before every button but the first. The count includes earlier
            // dividers: before buttons 2 to 5 it is 1, 3, 5 and 7, so the under-9 check never
            // blocks a divider for these five entries.
            if (mRadioGroup.getChildCount() != 0 && mRadioGroup.getChildCount() < 9) {
                LinearLayout.LayoutParams radioparam = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this, 1), DisplayUtils.dip2px(this, 20));
                View line = View.inflate(this, R.layout.esf_expand_tab_line, null);
                mRadioGroup.addView(line, radioparam);
            }

            mRadioGroup.addView(tv, params);
            // Only the first button added brings the count to 1, so that button starts checked and
            // recorded.
            if (mRadioGroup.getChildCount() == 1) {
                mRadioGroup.check(tv.getId());
                checkedMenuId = tv.getId();
            }
        }

        // Initial request for all room types at page 1; it returns at once when communityBean is
        // null.
        loadDealRecord(communityBean, "-1", 1);
    }

    /**
     * Records model_room before sending, so later pages fetched from onScrollStateChanged reuse
     * the same filter.
     */
    private void loadDealRecord(CommunityBean bean, final String model_room, final int currpage) {
        if (isLoading || bean == null)// 正在加载
            return;

        HttpRequestUtil mHttpUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        params.put("sinaid", bean.getSinaid());
        params.put("orderby", "0");
        params.put("direction", "0");
        params.put("currpage", String.valueOf(currpage));
        params.put("model_room", model_room);
        this.model_room = model_room;

        mHttpUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_house/trade"), params,
                new HttpRequestUtil.RequestCallBack() {

                    @Override
                    public void requestStart() {
                        // The busy flag is set here in the start callback rather than before the
                        // call, and requestEnd clears it.
                        showLoadingPage();
                        isLoading = true;
                    }

                    @Override
                    public void requestFailure(int errorNo, String strMsg) {
                        Logger.e("请求成交房源数据失败=" + strMsg);
                        // Hides the list on failure; requestSuccess makes it visible again.
                        record_listView.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(String content) {
                        record_listView.setVisibility(View.VISIBLE);
                        parseJsonData(content, currpage);
                    }

                    @Override
                    public void requestEnd() {
                        isLoading = false;
                        closeLoadingPage();
                    }
                });

    }

    private void parseJsonData(String content, final int currpage) {
        // A null parse result returns early, leaving the list, total and page size as they were.
        mDealRecordBean = JSON.parseObject(content, DealRecordBean.class);
        if (mDealRecordBean == null)
            return;
        total = mDealRecordBean.getTotal_rows();
        countOfOnePage = mDealRecordBean.getPagesize();
        // Taken before the adapter changes, so restoreListViewPosition can use the offset the user
        // was at.
        scrollY = record_listView.getMyScrollY();
        if (currpage == 1) {
            mAdapter.setData(mDealRecordBean.getList());
            restoreListViewPosition();
        } else {
            // Appends to the list the adapter returns, then re-selects the last visible row so the
            // view stays near where scrolling stopped.
            if (mDealRecordBean.getList() != null)
                mAdapter.getData().addAll(mDealRecordBean.getList());
            mAdapter.notifyDataSetChanged();
            record_listView.setSelection(lastVisiblePosition);
        }
        // Decided from this response's list alone; the no-data view is placed by showNoDataPage
        // after a delay.
        if (mDealRecordBean.getList() == null || mDealRecordBean.getList().size() == 0)
            showNoDataPage();
        else
            findViewById(R.id.no_data_layout).setVisibility(View.GONE);
    }

    @TargetApi(21)
    private void restoreListViewPosition() {
        // Row 0 is the header, so a negative top offset scrolls it up by that many pixels; in the
        // fixed state the fixed view's Y is used, e.g. a Y of 300 gives setSelectionFromTop(0,
        // -300).
        if (record_listView.isFix()) {
            record_listView.setSelectionFromTop(0, -record_listView.getFixViewY());
        } else {
            record_listView.setSelectionFromTop(0, -scrollY);
        }
    }

    private void setListener() {
        record_listView.setOnScrollListenerFix(this);
    }

    private void setupInfoLayout() {
        AsyncImageLoader.getInstance(this).displayImage(communityBean.getPicurl(),
                communityImageIv);
        communityNameTv.setText(communityBean.getCommunityname());
        communityPriceTv.setText(communityBean.getAvgprice() + " 元/平");
        communityAreaTv.setText(communityBean.getDistrict());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        lastVisiblePosition = record_listView.getLastVisiblePosition();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // last is the final data index. The list position of that row is last plus the header
        // count, so the check fires only when scrolling stops with the final row visible.
        int last = mAdapter.getCount() - 1;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisiblePosition == last + record_listView.getHeaderViewsCount()) {
            // Everything is loaded: with total 25, page size 10 and 25 rows held, last is 24 =
            // total - 1, so a toast is shown and no request is made.
            if (last == total - 1 && total >= countOfOnePage) {
                showToast("没有更多数据");
                return;
            }
            if (total > countOfOnePage) {
                // The next page comes from the rows held, e.g. 20 rows at 10 per page gives page
                // 3. When total does not exceed the page size, nothing is requested.
                int currpage = mAdapter.getCount() / countOfOnePage + 1;
                loadDealRecord(communityBean, model_room, currpage);
            }
        }
    }

    @Override
    public void showLoadingPage() {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) loading
                .getLayoutParams();
        // Places the spinner 51 dp below the filter row's current Y, so the header and filters
        // stay visible above it.
        mLayoutParams.topMargin = (int) (ViewHelper.getY(radioGroup_layout) + DisplayUtils
                .dip2px(this, 51));
        loading.setLayoutParams(mLayoutParams);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoadingPage() {
        loading.setVisibility(View.GONE);
    }

    private void showNoDataPage() {
        // The no-data view is shown 300 ms later through a Handler on the calling thread's looper,
        // so it is placed using the filter row's Y at that later moment.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                View mNoDataLayout = findViewById(R.id.no_data_layout);
                FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mNoDataLayout
                        .getLayoutParams();
                mLayoutParams.topMargin = (int) (ViewHelper.getY(radioGroup_layout) + DisplayUtils
                        .dip2px(DealRecordActivity.this, 51));
                mNoDataLayout.setLayoutParams(mLayoutParams);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }

        }.sendEmptyMessageDelayed(0, 300);
    }
}
