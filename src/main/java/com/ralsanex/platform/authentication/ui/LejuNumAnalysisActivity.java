/*
 * Shows an account index screen: a header with rank, score increase, assessment date and a
 * five-axis radar chart, above a paged list of per-work analysis rows. init reads the account
 * extra, builds the views, binds the date selector click, then refresh requests page 1. The HTTP
 * callback parses the response's entry object with Gson, fills the header, draws the chart through
 * showIndexChart, and replaces or appends list rows. The fields currentPage, loading and
 * noMoreData carry paging state between refresh, the callback and later requests, and onDestroy
 * cancels the stored call.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.Gson;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.adapter.WorksAnalysisAdapter;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.WorksAnalysisInfo;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpManager;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 账号指数页面
 */
public class LejuNumAnalysisActivity extends BaseActivity {

    /**
     * Application context, assigned in onCreate and used for inflation, the adapter and each
     * HttpRequest.
     */
    private Context appContext;
    /**
     * This activity, kept so ViewUtils.findView can look up views in initView.
     */
    private Activity activity;
    private ListView listView;
    private LoadLayout loadLayout;
    private WorksAnalysisAdapter analysisAdapter;
    private ListFooterHelper listHelper;
    /**
     * Last page that loaded with rows; updated only when a response brings a non-empty list.
     */
    private int currentPage;
    /**
     * Set true by refresh and cleared in onComplete once a response has been handled.
     */
    private boolean loading;
    /**
     * Set when a response brings no rows or fewer than the page size of 10.
     */
    private boolean noMoreData;
    /**
     * The most recent request, kept so onDestroy can cancel it.
     */
    private okhttp3.Call request;
    private View dateSelectLayout;
    private RadarChart radarChart;
    private TextView rankingNum;
    private TextView increaseNum;
    private TextView assessmentTime;
    private TextView dateSelectText;
    private TextView dateSelectTitleText;
    private TextView topTitleNumText;

    /**
     * Sent with every request as the day parameter; starts as "7".
     */
    public String day = "7";

    /**
     * Last parsed response, replaced on each successful request and left as is when parsing fails.
     */
    private WorksAnalysisInfo analysisInfo = null;
    /**
     * Account passed in through the account_info extra; its score is shown in the header title.
     */
    private PlatformAccountInfo accountInfo;
    protected Typeface labelTypeface;
    protected Typeface valueTypeface;

    /**
     * Resets paging to page 1 and clears noMoreData before asking again, so a refresh always
     * replaces the list instead of appending to it.
     */
    private void refresh() {
        loadLayout.showLoading();
        currentPage = 1;
        noMoreData = false;
        loading = true;
        requestAnalysis(false, currentPage);
    }

    /**
     * 加载账号统计数据
     *
     * @param pos 起始页号
     */
    private void requestAnalysis(final boolean isLoadMore, final int pos) {
        // Callback that holds success state between onSuccess or onFailure and onComplete, and
        // reads isLoadMore and pos from the enclosing call.
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {
                // Content is shown before the isFinishing check, so the loading view is dismissed
                // even when the screen is closing.
                loadLayout.showContent();
                if (isFinishing()) {
                    return;
                }
                if (succeeded) {
                    if (analysisAdapter.getCount() != 0 && noMoreData) {
                    }
                } else {
                    if (isLoadMore) {
                    }
                }
                // Cleared after either outcome.
                loading = false;
            }

            // Set by onSuccess or onFailure so onComplete can tell which one ran; false until one
            // of them runs.
            private boolean succeeded;

            @Override
            public boolean onFailure(String code, String msg) {
                if (isFinishing()) {
                    return true;
                }
                // Records failure; list data and paging fields stay as they were.
                succeeded = false;
                return true;
            }

            @Override
            public void onSuccess(JSONObject json) {
                loadLayout.showContent();
                if (isFinishing()) {
                    return;
                }
                succeeded = true;

                // Stays null if the entry key is missing or Gson cannot parse it, since both throw
                // into the catch below, and that null is then treated as an empty page.
                List<WorksAnalysisInfo.WorksAnalysisInfoListBean> datas = null;
                try {
                    analysisInfo =
                            new Gson().fromJson(json.getString("entry"), WorksAnalysisInfo.class);
                    if (analysisInfo != null) {
                        // Header fields are filled straight from the parsed response; an empty
                        // rank or score_up shows "0" instead of a blank.
                        assessmentTime.setText(analysisInfo.date);
                        WorksAnalysisInfo.WorksAnalysisInfoBean total_data = analysisInfo.total_data;
                        if (total_data != null) {
                            if (TextUtils.isEmpty(total_data.rank)) {
                                rankingNum.setText("0");
                            } else {
                                rankingNum.setText(total_data.rank);
                            }
                            if (TextUtils.isEmpty(total_data.score_up)) {
                                increaseNum.setText("0");
                            } else {
                                increaseNum.setText(total_data.score_up);
                            }
                        }
                        // The chart is redrawn only when the response includes index scores;
                        // otherwise the previous chart stays.
                        WorksAnalysisInfo.ZhiShuBean zhishu = analysisInfo.zhishu;
                        if (zhishu != null) {
                            showIndexChart(zhishu);
                        }
                        datas = analysisInfo.data;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty or missing list marks the end of paging; on a first-page load it also
                // clears rows left from an earlier load.
                if (StringUtils.isEmpty(datas)) {
                    noMoreData = true;
                    if (!isLoadMore) {
                        analysisAdapter.setData(null);
                    }
                } else {
                    if (isLoadMore) {
                        analysisAdapter.addData(datas);
                    } else {
                        analysisAdapter.setData(datas);
                        loadLayout.showContent();
                    }
                    // The threshold matches the pcount of 10: 7 rows mean the last page, while
                    // exactly 10 rows allow another request.
                    noMoreData = datas.size() < Integer.valueOf("10");
                    // currentPage advances only here, so a failed or empty load does not move it.
                    currentPage = pos;
                }
            }
        });

        // The user id comes from the shared UserBean; type is fixed at "3" and day comes from the
        // public field.
        httpRequest.addParam("uid", UserBean.getInstance().getUid());
        httpRequest.addParam("type", "3");
        httpRequest.addParam("day", day);

        // refresh passes page 1 and shows the loading view itself, so this branch runs only for
        // callers that pass 0.
        if (pos == 0) {
            loadLayout.showLoading();
        }

        httpRequest.addParam("page", pos);
        httpRequest.addParam("pcount", "10");
        // The returned call is stored in the request field, replacing any earlier one, so
        // onDestroy cancels only the latest.
        request = httpRequest.execute("lejuaccount/account_analysis.json");

    }

    private void loadData() {
        refresh();

    }

    private void bindListeners() {
        // Header date selector clicks go to onClick, which only handles the back button id.
        dateSelectLayout.setOnClickListener(this);
    }


    /**
     * Scales each of the five index scores to a percentage of max and plots them in the order the
     * axis labels list them.
     */
    public void showIndexChart(WorksAnalysisInfo.ZhiShuBean zhiShuBean) {

        float U, L1, F1, L2, D;
        // Divisor for every score; becomes 100 when max is empty or not an integer.
        int S = 0;
        float start;
        float start2;
        float start3;
        float start4;
        float start5;

        ArrayList<RadarEntry> yVals1 = new ArrayList<RadarEntry>();
        if (!TextUtils.isEmpty(zhiShuBean.max)) {
            try {
                S = Integer.valueOf(zhiShuBean.max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                S = 100;
            }
        } else {
            S = 100;
        }
        // Keeps the divisor positive: a max of "0" becomes 1, so a score of 0.5 plots as 50.
        if (S <= 0) {
            S = 1;
        }
        // Each score that is empty or not a number plots as 0 instead of failing the chart.
        if (!TextUtils.isEmpty(zhiShuBean.spread_score)) {
            try {
                U = Float.valueOf(zhiShuBean.spread_score);
            } catch (NumberFormatException e) {
                U = 0;
                e.printStackTrace();
            }
        } else {
            U = 0;
        }
        if (!TextUtils.isEmpty(zhiShuBean.active_score)) {
            try {
                L1 = Float.valueOf(zhiShuBean.active_score);
            } catch (NumberFormatException e) {
                L1 = 0;
                e.printStackTrace();
            }
        } else {
            L1 = 0;
        }
        if (!TextUtils.isEmpty(zhiShuBean.focus_score)) {
            try {
                F1 = Float.valueOf(zhiShuBean.focus_score);
            } catch (NumberFormatException e) {
                F1 = 0;
                e.printStackTrace();
            }
        } else {
            F1 = 0;
        }
        if (!TextUtils.isEmpty(zhiShuBean.health_score)) {
            try {
                L2 = Float.valueOf(zhiShuBean.health_score);
            } catch (NumberFormatException e) {
                L2 = 0;
                e.printStackTrace();
            }
        } else {
            L2 = 0;
        }
        if (!TextUtils.isEmpty(zhiShuBean.original_score)) {
            try {
                D = Float.valueOf(zhiShuBean.original_score);
            } catch (NumberFormatException e) {
                D = 0;
                e.printStackTrace();
            }
        } else {
            D = 0;
        }
        if (!TextUtils.isEmpty(zhiShuBean.spread_score)) {
            try {
                U = Float.valueOf(zhiShuBean.spread_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A score is a share of max times 100: with max "50" and spread_score "20", 20 / 50 * 100
        // = 40.
        start = U / (float) S * 100;
        yVals1.add(new RadarEntry(start));

        start2 = L1 / (float) S * 100;
        yVals1.add(new RadarEntry(start2));

        start3 = F1 / (float) S * 100;
        yVals1.add(new RadarEntry(start3));

        start4 = L2 / (float) S * 100;
        yVals1.add(new RadarEntry(start4));

        start5 = D / (float) S * 100;
        yVals1.add(new RadarEntry(start5));

        // One filled data set drawn in the radar background colour, with alpha 180 of 255 so the
        // web lines show through.
        RadarDataSet set1 = new RadarDataSet(yVals1, "");
        set1.setColor(getResources().getColor(R.color.sub_radar_bg_color));
        set1.setFillColor(getResources().getColor(R.color.sub_radar_bg_color));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(true);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        // Value labels are turned on here, but the loop below turns them off on every data set,
        // and that later setting wins.
        RadarData data = new RadarData(sets);
        data.setValueTypeface(valueTypeface);
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setValueTextColor(getResources().getColor(R.color.sub_radar_num_color));
        radarChart.setData(data);

        // Flips the highlight flag on the data just set, starting from whatever value the new
        // RadarData holds.
        if (radarChart.getData() != null) {

            radarChart.getData().setHighlightEnabled(!radarChart.getData().isHighlightEnabled());
        }

        for (com.github.mikephil.charting.interfaces.datasets.IDataSet set : ((RadarData) radarChart.getData())
                .getDataSets()) {

            set.setDrawValues(false);
        }
        // Redraws the chart with the new data.
        radarChart.invalidate();


    }

    @Override
    protected String getUMengTagName() {
        // Tag string this page supplies to the base class.
        return "乐居指数页";
    }

    @Override
    protected void init() {
        // Read before initView, which uses the account score in the header title.
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        initView();
        bindListeners();
        loadData();
    }

    @Override
    public void initView() {
        setTitleMsg("安家号指数");
        // Views in the activity layout are found through the activity; header views are found on
        // the inflated header.
        listView = (ListView) ViewUtils.findView(activity, R.id.nums_analysis_list);
        listHelper = new ListFooterHelper(listView);
        loadLayout = (LoadLayout) ViewUtils.findView(activity, R.id.load_layout);

        // The header and footer are inflated without a parent and become list header and footer
        // below, so they scroll with the rows.
        View headerView =
                LayoutInflater.from(appContext).inflate(R.layout.leju_num_analysis_header, null);
        View footerView =
                LayoutInflater.from(appContext).inflate(R.layout.leju_num_analysis_footer, null);
        dateSelectLayout = headerView.findViewById(R.id.date_select_layout);
        dateSelectTitleText = (TextView) headerView.findViewById(R.id.date_select_title_text);
        rankingNum = (TextView) headerView.findViewById(R.id.ranking_num);
        increaseNum = (TextView) headerView.findViewById(R.id.increase_num);
        assessmentTime = (TextView) headerView.findViewById(R.id.assessment_time);
        dateSelectText = (TextView) headerView.findViewById(R.id.date_select_text);
        topTitleNumText = (TextView) headerView.findViewById(R.id.top_title_num_text);
        if (accountInfo != null) {
            topTitleNumText.setText("安家号指数   " + accountInfo.score);
        }
        radarChart = (RadarChart) headerView.findViewById(R.id.chart1);
        radarChart.setNoDataText("暂无数据 !");
        radarChart.setNoDataTextColor(getResources().getColor(R.color.sub_radar_title_color));
        radarChart.setBackgroundColor(Color.WHITE);
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(getResources().getColor(R.color.sub_radar_round_color));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(getResources().getColor(R.color.sub_radar_round_color));
        radarChart.setRotationEnabled(false);
        com.github.mikephil.charting.components.XAxis xAxis = radarChart.getXAxis();
        xAxis.setTypeface(labelTypeface);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            // Same order as the entries in showIndexChart: spread, active, focus, health, then
            // original score.
            private String[] labels = new String[]{"传播度", "垂直度", "关注度", "健康度", "原创度"};

            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // The modulo keeps any index in range: a value of 6 gives 6 % 5 = 1, the second
                // label.
                return labels[(int) value % labels.length];
            }
        });

        xAxis.setTextColor(getResources().getColor(R.color.sub_radar_title_color));
        com.github.mikephil.charting.components.YAxis yAxis = radarChart.getYAxis();
        yAxis.setTypeface(valueTypeface);
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // Fixed axis range of 0 to 80 with labels hidden, so the web rings do not follow the data.
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        com.github.mikephil.charting.components.Legend l = radarChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(valueTypeface);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        // A form size and line width of 0 draw no legend markers; the data set label is also
        // empty.
        l.setFormSize(0f);
        l.setFormLineWidth(0f);
        l.setTextColor(getResources().getColor(R.color.sub_radar_title_color));

        // The header is added as not selectable, and header and footer are added before
        // setAdapter, which older Android versions require.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView);
        // Starts with no rows; requestAnalysis fills it through setData and addData.
        analysisAdapter = new WorksAnalysisAdapter(appContext, null);
        listView.setAdapter(analysisAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // appContext and activity are assigned before super.onCreate, so they are already set for
        // any code the base class runs from there.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        // Inflated with the application context and no parent; the base class receives this view
        // from onCreateView.
        return LayoutInflater.from(appContext).inflate(R.layout.activity_leju_num_analysis, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request started by requestAnalysis.
        HttpManager.cancel(request);
    }
}
