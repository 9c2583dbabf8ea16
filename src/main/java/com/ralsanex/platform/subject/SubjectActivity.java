/*
 * Shows a list of houses for one tag, under a header that carries the tag's title, its description
 * and a background picked by show type. init wires the views, reads tag_id and show_type from the
 * intent and asks SubjectPresenter for the first page. The presenter then calls back into
 * showLoading, showHouses, appendHouses, showError and finishRefresh. New pages load only through
 * pull-up load-more, and scrolling the list fades in the title bar. Taps on a row's buttons come
 * back through SubjectItemAdapter's action listener and open either the consulting dialog or a
 * phone call.
 */
package com.ralsanex.platform.subject;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.home.adapter.HomeHouseDiscountsAdapter;
import com.ralsanex.platform.home.bean.HouseTagsHouseList;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.CallClickEvent;
import com.ralsanex.platform.util.event.click.InformClickEvent;
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.ralsanex.platform.lib.util.Logger;
import com.platform.lib.util.StatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends BaseActivity<SubjectActivity, SubjectPresenter> implements SubjectView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    @BindView(R.id.subject_title_layout)
    View subject_title_layout;

    @BindView(R.id.left_back_btn)
    ImageView left_back_btn;

    /**
     * Sent with every page request. init replaces it with the intent extra, which is null when the
     * extra is absent.
     */
    private String tagId = "";
    /**
     * Chooses the header background. When it is null or empty, the layout's default background
     * stays.
     */
    private String showType = "";
    SubjectItemAdapter adapter;
    ImageView headerBgView;
    TextView titleView;
    TextView descView;
    View headerView;
    /**
     * Running sum of the vertical scroll deltas from onScrolled. Nothing in this class resets it.
     */
    int scrollY = 0;
    /**
     * Scroll distance at which the title bar becomes fully opaque. Because it equals 255, the
     * computed ratio is about the scroll distance itself.
     */
    int maxScrollY = 255;
    private ConsultingDialog consultingDialog;


    /**
     * TextUtils.isEmpty covers both null and "". Show types other than 9 to 12 keep the default
     * background. The method must run after init has found headerBgView.
     */
    private void applyShowTypeBackground() {
        if (TextUtils.isEmpty(showType)) {
            return;
        }
        HomeHouseDiscountsAdapter.SubDiscountsType dt = HomeHouseDiscountsAdapter.SubDiscountsType.fromItemType(showType);
        switch (dt) {
            case SUBDISCOUNTS_TYPE9:
                headerBgView.setBackgroundResource(R.drawable.hot_house_header9);
                break;
            case SUBDISCOUNTS_TYPE10:
                headerBgView.setBackgroundResource(R.drawable.hot_house_header10);
                break;
            case SUBDISCOUNTS_TYPE11:
                headerBgView.setBackgroundResource(R.drawable.hot_house_header11);
                break;
            case SUBDISCOUNTS_TYPE12:
                headerBgView.setBackgroundResource(R.drawable.hot_house_header12);
                break;
        }
    }

    /**
     * Sets a vertical, non-reversed layout manager whose canScrollVertically is forced to return
     * true.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Maps a scroll value to the title bar's alpha. Values above 255 clamp to 255, values below 10
     * give 0, and anything else passes through: 5 gives 0, 120 gives 120 and 400 gives 255. Below
     * 50 the back icon switches to its white variant to suit the mostly transparent bar.
     */
    private void updateTitleAlpha(int y) {
        final int max = 255;

        int targetAlpha;
        if (y > max) {
            targetAlpha = max;
        } else if (y < 10) {
            targetAlpha = 0;
        } else {
            targetAlpha = y;
        }

        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other views that use the same background resource.
        subject_title_layout.getBackground().mutate().setAlpha(targetAlpha);
        if (y < 50) {
            left_back_btn.setImageResource(R.drawable.title_back_white);
        } else {
            left_back_btn.setImageResource(R.drawable.title_back);
        }
    }


    /**
     * Records a call event and then dials the advisor. dataBean.zhiye must be non-null, and the
     * adapter ensures this by wiring the phone icon only when zhiye has a username.
     */
    public void callConsultant(HouseTagsHouseList.EntryBean.DataBean dataBean) {

        EventTracker.INSTANCE.trackEvent(new ServiceEventWrapper("置业顾问", new CallClickEvent(mContext.getClass())));

        // Joins the two numbers with a comma, so "A" and "B" become "A,B". An empty subphone falls
        // back to mobile_tel alone.
        String phoneStr = dataBean.zhiye.mobile_tel + "," + dataBean.zhiye.subphone;

        if (TextUtils.isEmpty(dataBean.zhiye.subphone)) {
            phoneStr = dataBean.zhiye.mobile_tel;
        }

        PhoneDialog.callPhone(mContext, phoneStr);
    }

    @Override
    protected SubjectPresenter initPresenter() {
        return new SubjectPresenter();
    }

    /**
     * Ends the load-more animation. It is called from the presenter's complete callback and at the
     * end of appendHouses.
     */
    public void finishRefresh() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Adds the next page to the adapter's own list and redraws it. An empty or missing page
     * switches load-more off, so no further page is requested.
     */
    public void appendHouses(HouseTagsHouseList.EntryBean houses) {
        List<HouseTagsHouseList.EntryBean.DataBean> dataList = houses.data;
        if (dataList != null && dataList.size() > 0) {
            adapter.getData().addAll(houses.data);
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        finishRefresh();
    }

    /**
     * Replaces the list with the empty state and ignores the message. Tapping the empty view
     * retries the first page with the same tagId.
     */
    @Override
    public void showError(String message) {
        load_layout.showEmptyAndHide(refreshLayout);
        load_layout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                getPresenter().loadFirstPage(tagId);
            }
        });
    }

    public void showLoading() {
        load_layout.showLoadingAndHide(refreshLayout);
    }


    /**
     * Opens the lead form for one house with city, hid, a fixed type and the logged-in uid. A null
     * bean only logs and returns. Each call builds a new dialog and overwrites the field.
     */
    public void showConsultingDialog(HouseTagsHouseList.EntryBean.DataBean dataBean) {
        if (dataBean == null) {
            Log.e("SubjectActivity", "留资需要的数据缺失~");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("city", dataBean.city);
        params.put("hid", dataBean.hid);
        params.put("type", "4");
        params.put("uid", LoginManager.getInstance().getUid());


        consultingDialog = new ConsultingDialog.Builder(mContext)
                .setTitle("获取优惠")
                .setSubtitle(mContext.getString(R.string.consult_some_tip))
                .setSubmitText("立即获取")
                .setNormalParams(params)
                .create();

        consultingDialog.show();
    }

    /**
     * Shows the first page. The copy into a List<SubjectItem> matches the adapter's element type,
     * and setNewData replaces any existing rows. When data is null, the rows and header text stay
     * as they were.
     */
    public void showHouses(HouseTagsHouseList.EntryBean houses) {

        if (houses.data != null) {
            List<SubjectItem> dummyData = new ArrayList<>();
            dummyData.addAll(houses.data);

            adapter.setNewData(dummyData);

            if (houses.info != null) {
                titleView.setText(houses.info.name);
                descView.setText(houses.info.desc);
            } else {
                titleView.setText("");
                descView.setText("");
            }
        }

        // Runs in every case, so the loading or empty view is swapped back for the list even when
        // data is null.
        load_layout.hideAllAndShow(refreshLayout);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_subject;
    }

    /**
     * The order matters. The header views must exist before applyShowTypeBackground and
     * addHeaderView. The intent extras must be read before loadFirstPage. All listeners are in
     * place before the first request goes out.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarMode(this, true);

        headerView = LayoutInflater.from(mContext).inflate(R.layout.subject_header, null);
        headerBgView = (ImageView) ViewUtil.findView(headerView, R.id.top_bg_view);
        titleView = (TextView) ViewUtil.findView(headerView, R.id.title_view);
        descView = (TextView) ViewUtil.findView(headerView, R.id.content_view);
        StatusBarHelper.setPaddingForTitle(this, subject_title_layout);
        left_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                finish();
            }
        });

        // Pull-down refresh is off. Only load-more is active, and it requests currentPage + 1
        // using the tagId field as it stands at that moment.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                getPresenter().loadNextPage(tagId);
            }
        });
        // scrollY starts at 0, so the bar begins transparent with the white back icon.
        updateTitleAlpha(scrollY);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.debug("onScrolled, y = " + dy);

                // dy is signed, so scrolling back up lowers the sum. Scrolling down 300 and then
                // up 200 leaves 100, which gives an alpha of 100.
                scrollY += dy;
                final int ratio = (int) (scrollY * 1.0f / maxScrollY * 255);

                updateTitleAlpha(ratio);
            }
        });

        initRecyclerView();
        // The adapter starts with no rows. The header view comes first, ahead of the house rows.
        adapter = new SubjectItemAdapter(mContext, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only house beans open the building detail page, which is keyed by city and hid.
                Object item = adapter.getItem(position);
                if (item instanceof HouseTagsHouseList.EntryBean.DataBean) {
                    HouseTagsHouseList.EntryBean.DataBean data = (HouseTagsHouseList.EntryBean.DataBean) item;
                    UrlRouter.openBuildingDetail(mContext, data.city, data.hid);
                }
            }
        });
        adapter.setOnItemActionListener(new SubjectItemAdapter.OnItemActionListener() {
            @Override
            public void onSubscribeClick(HouseTagsHouseList.EntryBean.DataBean dataBean) {
                // A null bean is ignored. Otherwise the dialog opens and an inform-click event is
                // recorded.
                if (dataBean == null) {
                    return;
                }

                showConsultingDialog(dataBean);

                EventTracker.INSTANCE.trackEvent(new InformClickEvent(mContext.getClass()));
            }

            @Override
            public void onPhoneClick(HouseTagsHouseList.EntryBean.DataBean dataBean) {
                callConsultant(dataBean);
            }
        });

        tagId = getIntent().getStringExtra("tag_id");
        showType = getIntent().getStringExtra("show_type");
        applyShowTypeBackground();

        getPresenter().loadFirstPage(tagId);
    }
}
