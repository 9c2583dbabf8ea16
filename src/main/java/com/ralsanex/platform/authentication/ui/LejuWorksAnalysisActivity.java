/*
 * Shows a user's works statistics for a selectable period: totals in a list header, a two-line
 * chart of daily publish and read counts, and a paged list of rows below it. Loading starts in
 * init() through reloadFirstPage(), which requests page 1; later pages come from tryLoadNextPage()
 * when the list stops at the bottom or the footer retry is tapped. Each response is parsed into
 * worksInfo, which fills the header totals, sets dayKey from the first server period on the first
 * load, redraws the chart through renderChart() and fills or extends the adapter. The page,
 * noMoreData, loading and requestSeq fields are shared by these paths so that only the newest
 * request updates the screen and one page is not requested twice. Picking a period from the sheet
 * built by buildSheetData() cancels the pending request and reloads from page 1.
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
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.adapter.WorksAnalysisAdapter;
import com.ralsanex.platform.authentication.bean.WorksAnalysisInfo;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.AppUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.sheet.AlertSheetBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LejuWorksAnalysisActivity extends BaseActivity {
    private Activity activity;
    private Context context;

    private ListView listView;
    /**
     * Footer under the list that shows the load-more, load-failed and no-more-data states.
     */
    private ListFooterHelper loadMoreHelper;
    private WorksAnalysisAdapter adapter;
    /**
     * Call of the latest request, kept so that onDestroy and a period change can cancel it.
     */
    private okhttp3.Call request;

    /**
     * Last parsed response; buildSheetData reads its period list, so the period sheet stays empty
     * until a load has succeeded.
     */
    private WorksAnalysisInfo worksInfo = null;
    private LineChart chart;
    /**
     * Passed to the legend in setupChart(); nothing in this class assigns it.
     */
    protected Typeface legendTypeface;

    private View dateSelectLayout;
    private TextView dateSelectText;
    private TextView dateSelectTitleText;

    private TextView sendNumText;
    private TextView readNumText;

    /**
     * Last page that returned rows; tryLoadNextPage asks for page + 1, and onSuccess updates it
     * only when a response has rows.
     */
    private int page;
    /**
     * Set when a response has no rows or fewer than 10, which stops tryLoadNextPage from
     * requesting more.
     */
    private boolean noMoreData;
    /**
     * True while a request started by reloadFirstPage or tryLoadNextPage is in flight; onComplete
     * clears it only for the newest request.
     */
    private boolean loading;
    /**
     * Incremented for each request; each callback compares its captured number with this field and
     * ignores responses from superseded requests.
     */
    private int requestSeq;
    private LoadLayout loadLayout;

    /**
     * Period sent as the "day" parameter. "1" is the start value: while it still equals "1", a
     * successful response replaces it with the first server period's key and shows that period's
     * labels.
     */
    public String dayKey = "1";

    @Override
    protected String getUMengTagName() {
        return "作品分析页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that onCreateView and initView can use them if the
        // base class calls them from there.
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        // Inflated without a parent, so the root layout params in the XML are not applied by this
        // call.
        return LayoutInflater.from(context).inflate(R.layout.activity_leju_works_analysis, null);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
        startLoading();
    }

    @Override
    public void initView() {
        setTitleMsg("作品分析");
        listView = (ListView) ViewUtil.findView(activity, R.id.works_analysis_list);
        loadMoreHelper = new ListFooterHelper(listView);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));

        // The header holds the period selector, the two totals and the chart, and it scrolls with
        // the list.
        View header = LayoutInflater.from(context).inflate(R.layout.leju_works_analysis_header, null);

        dateSelectText = header.findViewById(R.id.date_select_text);
        dateSelectTitleText = header.findViewById(R.id.date_select_title_text);

        dateSelectLayout = header.findViewById(R.id.date_select_layout);

        sendNumText = header.findViewById(R.id.work_send_num);
        readNumText = header.findViewById(R.id.work_read_num);
        chart = header.findViewById(R.id.chart1);

        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(0x90ffffff);
        chart.setPinchZoom(false);

        // set an alternative background color
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBorders(false);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.parseColor("#f5f5f5"));

        chart.setNoDataText("暂无数据 !");
        chart.setNoDataTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        // The calls from here on repeat or override the earlier ones: touch, drag and scale end up
        // disabled, so the chart cannot be panned or zoomed.
        chart.setDrawGridBackground(false);


        // no description text
        chart.getDescription().setEnabled(false);

        // disable touch gestures
        chart.setTouchEnabled(false);

        // disable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        // Dashed horizontal grid lines: 15 px dash, 10 px gap, no phase offset.
        chart.getAxisLeft().enableGridDashedLine(15f, 10f, 0f);
        chart.getAxisLeft().setGridLineWidth(1f);
        chart.getAxisLeft().setGridColor(Color.parseColor("#f5f5f5"));

        // Sets the legend and the default axis ranges (left axis 0 to 50) before any data arrives;
        // renderChart applies its own axis settings again on each response.
        setupChart();

        // Added before setAdapter and with isSelectable false; the header counts in the item
        // totals that the scroll listener sees.
        listView.addHeaderView(header, null, false);
        adapter = new WorksAnalysisAdapter(context, null);

        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Back and the period selector both reach this handler; bindListeners registers this
        // activity on the selector.
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            case R.id.date_select_layout:
                showDateSheet();
                break;
        }

    }

    /**
     * Builds two series from worksInfo.quxian by position: x is the row index i, y is publish_num
     * for the first series and read_num for the second. An empty string plots 0, an unparsable
     * number leaves no point at that x, and a null row adds nothing. The left axis is reset to
     * 0–50 and then set to the total read count, e.g. article_read "230" gives a 0–230 axis with 4
     * evenly spaced labels. An existing pair of data sets gets new values in place; otherwise both
     * styled sets are created. A null or empty quxian leaves the chart as it was.
     */
    private void renderChart(WorksAnalysisInfo worksInfo) {
        List<WorksAnalysisInfo.QuXianBean> quXianBeanList = worksInfo.quxian;
        if (quXianBeanList != null && quXianBeanList.size() > 0) {
            try {
                ArrayList<Entry> success = new ArrayList<>();
                ArrayList<Entry> fail = new ArrayList<>();
                final ArrayList<String> dates = new ArrayList<>();

                for (int i = 0; i < quXianBeanList.size(); i++) {
                    WorksAnalysisInfo.QuXianBean bean = quXianBeanList.get(i);
                    if (bean != null) {
                        dates.add(bean.date);

                        if (!TextUtils.isEmpty(bean.publish_num)) {
                            try {
                                float success_data = Float.valueOf(bean.publish_num);
                                success.add(new Entry(i, success_data));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            success.add(new Entry(i, 0));
                        }

                        if (!TextUtils.isEmpty(bean.read_num)) {
                            try {
                                float success_data = Float.valueOf(bean.read_num);
                                fail.add(new Entry(i, success_data));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            fail.add(new Entry(i, 0));
                        }
                    }
                }

                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.setLabelCount(4, true);
                leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
                leftAxis.setAxisMaximum(50f);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setDrawGridLines(true);
                leftAxis.setGranularityEnabled(true);


                if (worksInfo.total_data != null && !TextUtils.isEmpty(worksInfo.total_data.article_read)) {
                    try {
                        float all = Float.valueOf(worksInfo.total_data.article_read);
                        leftAxis.setAxisMaximum(all);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

                XAxis xAxis = chart.getXAxis();
                xAxis.setTextSize(11f);
                xAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineColor(Color.parseColor("#f5f5f5"));
                xAxis.setAxisMinimum(0f);

                xAxis.setGranularityEnabled(true);
                xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Maps an x value back to its date label; the modulo wraps values past the
                        // end, e.g. value 7 with 7 dates gives index 0.
                        int index = ((int) value) % dates.size();
                        return dates.get(index);
                    }
                });
                xAxis.setDrawAxisLine(false);
                xAxis.setDrawLabels(true);
                // Forces one label per date so that every day on the x axis is named.
                xAxis.setLabelCount(dates.size(), true);

                // Reuse path: index 0 is the publish series and index 1 the read series, in the
                // order the else branch creates them.
                if (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0) {
                    LineDataSet mChat1LineSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
                    LineDataSet mChat2LineSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(1);

                    mChat1LineSet.setValues(success);
                    mChat2LineSet.setValues(fail);

                    ((LineData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                } else {
                    LineDataSet set1;

                    // First series, the publish count, drawn as a line with filled circles and no
                    // value labels.
                    set1 = new LineDataSet(success, "发文量");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
                    set1.setCircleColor(getResources().getColor(R.color.sub_line_circle_color));
                    set1.setLineWidth(3f);
                    set1.setCircleRadius(7f);
                    set1.setCircleHoleColor(getResources().getColor(R.color.sub_chat_line_first_color));
                    set1.setCircleHoleRadius(4f);
                    set1.setFillAlpha(65);
                    set1.setFillColor(getResources().getColor(R.color.sub_chat_line_first_color));
                    set1.setHighLightColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                    set1.setDrawCircles(true);
                    set1.setHighLightColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                    set1.setDrawValues(false);

            LineDataSet set2 = new LineDataSet(fail, "阅读量");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(getResources().getColor(R.color.sub_chat_line_seond_color));
            set2.setCircleColor(getResources().getColor(R.color.sub_line_circle_color));
            set2.setLineWidth(3f);
            set2.setCircleRadius(7f);
            set2.setCircleHoleColor(getResources().getColor(R.color.sub_chat_line_seond_color));
            set2.setCircleHoleRadius(4f);
            set2.setFillAlpha(65);
            set2.setFillColor(getResources().getColor(R.color.sub_chat_line_seond_color));
            set2.setDrawCircles(true);
            set2.setHighLightColor(getResources().getColor(R.color.sub_chat_line_seond_color));
            set2.setDrawValues(false);

            // Both sets depend on the left axis, so publish and read counts share one scale.
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // set data
            chart.setData(data);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }

            } catch (Exception e) {
                // Any failure while building the chart is only logged, and the chart keeps what it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    private void bindListeners() {

        dateSelectLayout.setOnClickListener(this);

        // Retry from the full-screen error view shows the loading view and reloads page 1 after
        // 300 ms.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 300);
            }
        });

        // The footer shows the load-more state only when tryLoadNextPage actually started a
        // request.
        loadMoreHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tryLoadNextPage()) {
                    loadMoreHelper.showLoadMore();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every scroll and read only when scrolling stops, so a next page is
            // requested once per stop at the bottom, not on every frame.
            private boolean atBottom;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && atBottom) {
                    if (tryLoadNextPage()) {
                        loadMoreHelper.showLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last or second-to-last item counts as the bottom, e.g. total 22, first 14,
                // visible 7 gives 21 >= 21, true.
                atBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));
            }
        });
    }

    /**
     * Sends one request for the given page with the current dayKey and 10 rows per page. The seq
     * captured here is checked in every callback, so once a newer call has run (seq 3 while
     * requestSeq is 4) the older response changes nothing, not even the loading flag.
     */
    private void loadData(final boolean isLoadMore, final int page) {
        final int seq = ++requestSeq;

        HttpRequest req = new HttpRequest(context, new HttpCallback() {
            private boolean succeeded;

            @Override
            public void onSuccess(JSONObject json) {
                if (seq != requestSeq) {
                    return;
                }
                // The content view is shown before the isFinishing check, so a response that
                // arrives while the activity is finishing still clears the loading view.
                loadLayout.showContent();

                if (isFinishing()) {
                    return;
                }

                succeeded = true;

                List<WorksAnalysisInfo.WorksAnalysisInfoListBean> houseList = null;

                try {
                    // A parse error is logged and leaves houseList null, which takes the no-rows
                    // branch below.
                    String result = getEntryStringFromResponse(json);
                    worksInfo = JsonUtil.parse(result, WorksAnalysisInfo.class);

                    if (worksInfo != null) {
                        WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksInfo.total_data;
                        if (total_data != null) {
                            if (TextUtils.isEmpty(total_data.article_count)) {
                                sendNumText.setText("0");
                            } else {
                                sendNumText.setText(total_data.article_count);
                            }
                            if (TextUtils.isEmpty(total_data.article_read)) {
                                readNumText.setText("0");
                            } else {
                                readNumText.setText(total_data.article_read);
                            }
                        }

                        List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = worksInfo.zhouqi;
                        if (zhouqi != null && zhouqi.size() > 0) {
                            // Runs only on the first successful load, while dayKey still holds its
                            // start value; later loads keep the period chosen from the sheet.
                            if ("1".equals(dayKey)) {
                                dayKey = zhouqi.get(0).key;
                                dateSelectText.setText(zhouqi.get(0).value);
                                dateSelectTitleText.setText(zhouqi.get(0).text);
                            }
                        }


                        houseList = worksInfo.data;

                        if (worksInfo != null) {
                            renderChart(worksInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // No rows ends paging; on a first-page load it also clears the list and resets the
                // footer, so rows from the previous period disappear.
                if (StringUtils.isEmpty(houseList)) {
                    noMoreData = true;
                    if (!isLoadMore) {
                        adapter.setData(null);
                        loadMoreHelper.reset();
                    }
                } else {
                    if (isLoadMore) {
                        adapter.addData(houseList);
                    } else {
                        adapter.setData(houseList);
                        loadLayout.showContent();
                    }
                    // A short page ends paging: 7 rows is less than 10 and sets noMoreData, while
                    // exactly 10 leaves it false and the next stop at the bottom asks again.
                    noMoreData = houseList.size() < Integer.valueOf("10").intValue();
                    loadMoreHelper.onLoadSucceeded();
                    // The page advances only on a response with rows, so an empty or failed page
                    // is asked for again with the same number.
                    LejuWorksAnalysisActivity.this.page = page;
                }
            }

            @Override
            public boolean onFailure(String errorMessage, String content) {

                if (seq != requestSeq || isFinishing()) {
                    return true;
                }

                succeeded = false;
                return true;
            }

            @Override
            public void onComplete() {
                if (seq != requestSeq) {
                    return;
                }
                loadLayout.showContent();

                if (isFinishing()) {
                    return;
                }

                // A failure during a load-more shows the footer failure state; otherwise it shows
                // the full-screen error view.
                if (succeeded) {
                    // With an empty list no footer state is shown at all.
                    if (adapter.getCount() != 0) {
                        if (noMoreData) {
                            loadMoreHelper.showNoMoreData();
                        } else {
                            loadMoreHelper.showLoadMore();
                        }
                    }
                } else {
                    if (isLoadMore) {
                        loadMoreHelper.showLoadFailed();
                    } else {
                        loadLayout.showError();
                    }
                }

                // Cleared only by the newest request, so a superseded request cannot free the flag
                // while a newer one is still in flight.
                loading = false;
            }
        });

        req.addParam("uid", UserBean.getInstance().getUid());
        req.addParam("type", "1");
        req.addParam("day", dayKey);
        req.addParam("page", page);
        // The page size of 10 matches the threshold that sets noMoreData in onSuccess.
        req.addParam("pcount", "10");

        // reloadFirstPage uses page 1, so it shows the loading view itself instead of relying on
        // this check.
        if (page == 0) {
            loadLayout.showLoading();
        }
        // The returned call is kept in request so that it can be cancelled.
        request = req.send("lejuaccount/account_analysis.json");
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        loadLayout.showLoading();

        // Paging restarts at 1. The period sheet reloads through this method as well.
        page = 1;
        noMoreData = false;
        // Set before the request so that tryLoadNextPage starts no next page until this first page
        // completes.
        loading = true;
        loadData(false, page);
    }

    private void startLoading() {
        reloadFirstPage();
    }

    /**
     * 尝试读取下一页，若无需读取或禁止读取下一页则返回false
     */
    private boolean tryLoadNextPage() {
        boolean result = false;
        // When offline, no request is made: the footer shows load-more, then the failed state
        // after 300 ms, and the method returns false.
        if (!AppUtil.NetworkUtil.isNetworkAvailable(context)) {
            loadMoreHelper.showLoadMore();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreHelper.showLoadFailed();
                }
            }, 300);
        } else if (!loading && !noMoreData) {
            // The flag is set before the call, so a second scroll stop during the request cannot
            // start a duplicate page.
            loading = true;
            result = true;
            loadData(true, page + 1);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request so that its callbacks do not run against a destroyed screen.
        RequestManager.cancel(request);
    }

    /**
     * Builds one sheet row per server period, labelled with its value. Picking a row stores the
     * key, updates the header labels and reloads the first page. Before any data has loaded, the list
     * is empty.
     */
    private List<AlertSheetData> buildSheetData() {
        List<AlertSheetData> result = new ArrayList<>();
        if (worksInfo != null) {

            WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksInfo.total_data;
            List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = worksInfo.zhouqi;
            if (zhouqi != null) {
                for (int i = 0; i < zhouqi.size(); i++) {
                    WorksAnalysisInfo.ZhouqiListBean chartListBean = zhouqi.get(i);

                    final String key = chartListBean.key;
                    final String value = chartListBean.value;
                    final String text = chartListBean.text;

                    AlertSheetData pre = new AlertSheetData(value, new IAlertSheetData.AlertAction() {
                        @Override
                        public void action() {
                            dayKey = key;
                            dateSelectText.setText(value);
                            dateSelectTitleText.setText(text);
                            // Cancelling and reloading also increments requestSeq, so any late
                            // response for the old period is ignored.
                            RequestManager.cancel(request);
                            reloadFirstPage();

                        }
                    });
                    result.add(pre);
                }
            }
        }
        return result;
    }

    /**
     * Places a horizontal, centred legend of line forms below the chart, outside the plot area,
     * and sets the axis defaults used before data arrives.
     */
    public void setupChart() {
        Legend l = chart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(legendTypeface);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        // modify the xAxis ...
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f5f5f5"));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        leftAxis.setAxisMaximum(50f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
    }

    /**
     * The sheet is rebuilt from the latest worksInfo on each call; the row actions live in
     * buildSheetData and cancelling does nothing.
     */
    public void showDateSheet() {
        List<AlertSheetData> sheetDatas = buildSheetData();
        AlertSheetBuilder builder = new AlertSheetBuilder(activity)
                .setAdapter(new AlertSheetAdapter(getApplicationContext(), sheetDatas)).setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        builder.build().show();
    }

}
