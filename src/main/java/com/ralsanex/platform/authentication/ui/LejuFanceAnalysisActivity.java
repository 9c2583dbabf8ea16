/*
 * Shows a follower analysis screen: a header with three follower counts, a period selector and a
 * line chart, above a paged list loaded from the lejuaccount/account_analysis.json endpoint. init
 * builds the views, wires the listeners and calls reload, which resets paging and requests page 1
 * through requestPage. Each successful response fills the header counts, may adopt the first
 * period the server offers, redraws the chart via renderChart and sets or appends list rows. The
 * fields page, noMore and loading are shared by refresh, loadMore and the request callback so that
 * page requests do not overlap or run past the end. Choosing a period in the sheet from
 * showPeriodDialog restarts from page 1.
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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.adapter.FanceAnalysisAdapter;
import com.ralsanex.platform.authentication.bean.WorksAnalysisInfo;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.util.NetworkUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.dialog.AlertSheetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LejuFanceAnalysisActivity extends BaseActivity {
    private Context context;
    private Activity activity;

    private LoadLayout loadLayout;
    private ListView listView;
    private FanceAnalysisAdapter adapter;
    /**
     * Last page number that returned rows. loadMore asks for page + 1, and page only advances on a
     * successful non-empty response, so a failed load-more retries the same page.
     */
    private int page;
    private ListFooterHelper listHelper;
    /**
     * Set when a page comes back empty or shorter than 10 rows. It blocks further loadMore
     * requests until refresh clears it.
     */
    private boolean noMore;
    /**
     * True from when a request is issued until its onComplete runs. loadMore checks it so that
     * scrolling and footer taps cannot start a second page request at the same time.
     */
    private boolean loading;
    /**
     * Holds only the most recent request, because each requestPage call overwrites it. onDestroy
     * cancels it.
     */
    private Call call;

    private View dateSelectLayout;

    private LineChart chart;

    private TextView newFansText;
    private TextView cancelFansText;
    private TextView totalFansText;
    private TextView dateSelectText;
    private TextView dateSelectTitleText;

    /**
     * Sent as the day parameter. "1" is the starting value, and while it still equals "1" a
     * successful response replaces it with the first period key the server offers.
     */
    public String period = "1";
    /**
     * Last parsed response. buildPeriodItems reads its period list, so the period sheet is empty
     * until a response has parsed.
     */
    private WorksAnalysisInfo analysisInfo = null;

    protected Typeface typeface;

    @Override
    protected String getUMengTagName() {
        return "粉丝分析页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context and activity are assigned before super.onCreate because onCreateView and
        // initView read them, so they must be set before those hooks run.
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_leju_fance_analysis, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest outstanding request so that its callback does not update the views of
        // a finished screen.
        RequestManager.cancel(call);
    }

    @Override
    protected void init() {
        // Order matters: bindListeners attaches to views and helpers created in initView, and
        // reload needs loadLayout and listHelper to exist already.
        initView();
        bindListeners();
        reload();
    }

    @Override
    public void initView() {
        setTitleMsg("粉丝分析");
        listView = (ListView) ViewUtil.findView(activity, R.ViewIds.fance_analysis_list);
        listHelper = new ListFooterHelper(listView);

        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.ViewIds.load_layout);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));

        View headerView = LayoutInflater.from(context).inflate(R.layout.leju_fance_analysis_header, null);
        dateSelectText = (TextView) headerView.findViewById(R.ViewIds.date_select_text);
        dateSelectTitleText = (TextView) headerView.findViewById(R.ViewIds.date_select_title_text);

        newFansText = (TextView) headerView.findViewById(R.ViewIds.fance_added_num);
        cancelFansText = (TextView) headerView.findViewById(R.ViewIds.fance_cancel_attention_num);
        totalFansText = (TextView) headerView.findViewById(R.ViewIds.fance_total_num);
        dateSelectLayout = headerView.findViewById(R.ViewIds.date_select_layout);

        chart = (LineChart) headerView.findViewById(R.ViewIds.chart1);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        // Color.WHITE is 0xFFFFFFFF, so the mask yields 0x90FFFFFF: white with an alpha of 0x90
        // (144 of 255).
        chart.setGridBackgroundColor(Color.WHITE & 0x90FFFFFF);
        chart.setPinchZoom(false);

        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBorders(false);
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawAxisLine(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setGridColor(Color.parseColor("#f5f5f5"));

        chart.setNoDataText("暂无数据 !");
        chart.setNoDataTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        // These settings override the earlier ones in this method. After this block touch, drag
        // and scaling are all disabled, so the chart is display-only.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        YAxis leftYAxis2 = chart.getAxisLeft();
        leftYAxis2.enableGridDashedLine(15f, 10f, 0f);
        leftYAxis2.setGridLineWidth(1f);
        leftYAxis2.setGridColor(Color.parseColor("#f5f5f5"));
        // setupChart sets the legend and the default axis ranges (x from 0 to 5, y from 0 to 50),
        // which stay until renderChart receives curve data.
        setupChart();

        // The header is added as not selectable, and before setAdapter, which older ListView
        // versions require for header views.
        listView.addHeaderView(headerView, null, false);

        // Starts with no rows. requestPage fills it through setData or addData.
        adapter = new FanceAnalysisAdapter(context, null);
        listView.setAdapter(adapter);
    }

    /**
     * Draws the quxian curve: point i has x equal to its list index and y taken from publish_num.
     * It does nothing when the curve list is null or empty, which leaves the previous chart in
     * place. Any exception while building the chart is printed and swallowed.
     */
    private void renderChart(WorksAnalysisInfo worksAnalysisInfo) {
        List<WorksAnalysisInfo.QuXianBean> quxian = worksAnalysisInfo.quxian;
        if (quxian == null || quxian.size() <= 0) {
            return;
        }

        try {
            List<Entry> values = new ArrayList();
            final List<String> xVals = new ArrayList();
            WorksAnalysisInfo.QuXianBean quXianBean;

            for (int i = 0; i < quxian.size(); i++) {
                quXianBean = quxian.get(i);
                if (quXianBean != null) {
                    // A date label is added for every non-null bean, even when its number fails to
                    // parse below. In that case the point is missing but its date still labels the
                    // axis.
                    xVals.add(quXianBean.date);

                    if (!TextUtils.isEmpty(quXianBean.publish_num)) {
                        try {
                            float valueNum = Float.valueOf(quXianBean.publish_num);
                            values.add(new Entry(i, valueNum));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty publish_num is drawn as zero rather than skipped.
                        values.add(new Entry(i, 0));
                    }
                }
            }

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setLabelCount(4, true);
            leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
            // The Y range defaults to 0 to 50. The top is then replaced by total_data.article_read
            // when that parses as a number, so "120" gives a range of 0 to 120.
            leftAxis.setAxisMaximum(50f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);

            if (worksAnalysisInfo.total_data != null && !TextUtils.isEmpty(worksAnalysisInfo.total_data.article_read)) {
                try {
                    leftAxis.setAxisMaximum(Float.valueOf(worksAnalysisInfo.total_data.article_read));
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
            // Clears the fixed maximum of 5 set in setupChart so that the x range follows the
            // data.
            xAxis.resetAxisMaximum();

            // x labels are the dates, wrapped around the label count
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Wraps the axis value onto the label list: with 7 dates, a value of 8.0 maps
                    // to 8 % 7 = 1, the second date.
                    int i = (int) value % xVals.size();
                    return xVals.get(i);
                }
            });

            xAxis.setDrawAxisLine(false);
            xAxis.setDrawLabels(true);
            // Forces exactly one label per date.
            xAxis.setLabelCount(xVals.size(), true);

            // Reusing the existing data set keeps its styling and only swaps the points. The else
            // branch builds and styles the set on the first render.
            if (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0) {
                LineDataSet dataSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
                dataSet.setValues(values);
                ((LineData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            } else {
                // create a dataset
                LineDataSet set1 = new LineDataSet(values, "新增粉丝");

                set1.setColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                set1.setCircleColor(getResources().getColor(R.color.sub_line_circle_color));
                set1.setLineWidth(3f);
                set1.setCircleRadius(7f);

                set1.setCircleHoleColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                set1.setCircleHoleRadius(4f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.sub_chat_line_seond_color));

                set1.setHighLightColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                set1.setDrawCircles(true);
                set1.setHighLightColor(getResources().getColor(R.color.sub_chat_line_seond_color));
                set1.setDrawValues(false);

                LineData data = new LineData(set1);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);

                // set data
                chart.setData(data);
                ((LineData) chart.getData()).notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one page request. loadMore chooses between appending and replacing rows, and between a
     * footer error and a full-screen error on failure. requestPage is the page number sent, and it
     * is stored into page on success.
     */
    private void requestPage(final boolean loadMore, final int requestPage) {
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            // Starts false, so a completion that onSuccess did not precede is treated as a
            // failure.
            private boolean sOk;

            @Override
            public void onComplete() {
                loadLayout.showContent();
                if (isFinishing()) {
                    return;
                }
                if (sOk) {
                    // On success the footer reflects noMore only when rows exist, because with no
                    // rows onSuccess has already hidden it.
                    if (adapter.getCount() != 0) {
                        if (noMore) {
                            listHelper.showNoMore();
                        } else {
                            listHelper.showLoading();
                        }
                    }
                } else {
                    if (loadMore) {
                        listHelper.showError();
                    } else {
                        loadLayout.showError();
                    }
                }
                // Clearing loading here, after either outcome, re-enables loadMore. When the
                // activity is finishing, this line is not reached.
                loading = false;
            }

            @Override
            public boolean onFailure(String errorCode, String msg) {
                if (isFinishing()) {
                    return true;
                }
                sOk = false;
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                loadLayout.showContent();
                if (isFinishing()) {
                    return;
                }
                sOk = true;

                List<WorksAnalysisInfo.WorksAnalysisInfoListBean> list = null;
                try {
                    analysisInfo = JsonUtil.fromJson(getEntryStringFromResponse(response), WorksAnalysisInfo.class);
                    if (analysisInfo != null) {
                        WorksAnalysisInfo.WorksAnalysisInfoBean total = analysisInfo.total_data;
                        if (total != null) {
                            // Each count shows "0" when the server sends an empty value.
                            if (TextUtils.isEmpty(total.new_fensi)) {
                                newFansText.setText("0");
                            } else {
                                newFansText.setText(total.new_fensi);
                            }
                            if (TextUtils.isEmpty(total.quxiao_guanzhu)) {
                                cancelFansText.setText("0");
                            } else {
                                cancelFansText.setText(total.quxiao_guanzhu);
                            }
                            if (TextUtils.isEmpty(total.current_fensi)) {
                                totalFansText.setText("0");
                            } else {
                                totalFansText.setText(total.current_fensi);
                            }
                        }

                        List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = analysisInfo.zhouqi;
                        if (zhouqi != null && zhouqi.size() > 0) {
                            // Only a response that arrives while the starting period is still set
                            // adopts the server's first period key and labels. After that, a
                            // period chosen by the user is kept.
                            if ("1".equals(period)) {
                                period = zhouqi.get(0).key;
                                dateSelectText.setText(zhouqi.get(0).value);
                                dateSelectTitleText.setText(zhouqi.get(0).text);
                            }
                        }

                        list = analysisInfo.data;
                        if (analysisInfo != null) {
                            renderChart(analysisInfo);
                        }
                        list = analysisInfo.data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty page ends paging. For the first page it also clears the rows and hides
                // the footer.
                if (StringUtils.isEmpty(list)) {
                    noMore = true;
                    if (!loadMore) {
                        adapter.setData(null);
                        listHelper.hide();
                    }
                } else {
                    if (loadMore) {
                        adapter.addData(list);
                    } else {
                        adapter.setData(list);
                        loadLayout.showContent();
                    }
                    // The page size is 10, matching pcount. A page of 7 rows sets noMore, while a
                    // full page of 10 leaves it false so that another page may be requested.
                    noMore = list.size() < Integer.valueOf(10);
                    listHelper.reset();
                    // page advances only here, so a failed or empty load-more never skips a page.
                    page = requestPage;
                }
            }
        });

        request.addParam("uid", UserBean.getInstance().getUid());
        request.addParam("type", "2");
        request.addParam("day", period);
        // Page 0 shows the loading overlay here; refresh() starts at page 1 and shows it itself.
        if (requestPage == 0) {
            loadLayout.showLoading();
        }
        request.addParam("page", requestPage);
        request.addParam("pcount", "10");
        // The call is kept so that onDestroy can cancel it.
        call = request.send("lejuaccount/account_analysis.json");
    }

    /**
     * Restarts from page 1. It clears noMore, marks loading so that loadMore stays blocked until
     * this request completes, and replaces the rows.
     */
    private void refresh() {
        loadLayout.showLoading();
        page = 1;
        noMore = false;
        loading = true;
        requestPage(false, page);
    }

    private void reload() {
        refresh();
    }

    /**
     * Returns true only when it actually issued a request, so callers show the footer spinner only
     * then. When offline, it shows the spinner briefly and switches the footer to error after 300
     * ms without sending anything.
     */
    private boolean loadMore() {
        boolean requested = false;
        if (!NetworkUtil.isConnected(context)) {
            listHelper.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listHelper.showError();
                }
            }, 300);
        } else {
            if (!loading && !noMore) {
                loading = true;
                requestPage(true, page + 1);
                requested = true;
            }
        }
        return requested;
    }

    private void bindListeners() {
        // Clicks on the period row go to this activity's onClick.
        dateSelectLayout.setOnClickListener(this);
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen loading state shows at once, and the retry starts 300 ms later.
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 300);
            }
        });
        listHelper.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMore()) {
                    listHelper.showLoading();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only once scrolling stops near the bottom, not on every
                // scroll event.
                if (scrollState == SCROLL_STATE_IDLE && atBottom) {
                    if (loadMore()) {
                        listHelper.showLoading();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible position reaches the second-to-last item. For
                // example, with 12 items, first visible 5 and 6 visible: 5 + 6 = 11 >= 11.
                atBottom = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
    }

    /**
     * Builds one sheet entry per server period, labelled by its value. It returns an empty list
     * when no response has parsed yet or the response carried no periods.
     */
    private List<AlertSheetData> buildPeriodItems() {
        List<AlertSheetData> list = new ArrayList();
        if (analysisInfo != null) {
            WorksAnalysisInfo.WorksAnalysisInfoBean total = analysisInfo.total_data;
            List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = analysisInfo.zhouqi;
            if (zhouqi != null) {
                for (int i = 0; i < zhouqi.size(); i++) {
                    final WorksAnalysisInfo.ZhouqiListBean zhouqiListBean = zhouqi.get(i);
                    final String key = zhouqiListBean.key;
                    final String value = zhouqiListBean.value;
                    final String text = zhouqiListBean.text;
                    list.add(new AlertSheetData(value, new IAlertSheetData.AlertAction() {
                        @Override
                        public void action() {
                            // Choosing a period stores its key, updates both header labels and
                            // reloads the first page for that period through refresh().
                            LejuFanceAnalysisActivity.this.period = key;

                            dateSelectText.setText(value);
                            dateSelectTitleText.setText(text);
                            refresh();
                        }
                    }));
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control closes the screen.
            case R.ViewIds._back:
                finish();
                break;
            case R.ViewIds.date_select_layout:
                showPeriodDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the legend style and the initial axis ranges. renderChart later resets the x maximum
     * and may raise the y maximum once real data arrives.
     */
    public void setupChart() {
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(typeface);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f5f5f5"));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMaximum(5f);
        xAxis.setAxisMinimum(0f);

        YAxis yLeftAxis = chart.getAxisLeft();
        yLeftAxis.setLabelCount(4, true);
        yLeftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        yLeftAxis.setAxisMaximum(50f);
        yLeftAxis.setAxisMinimum(0f);
        yLeftAxis.setDrawGridLines(true);
        yLeftAxis.setGranularityEnabled(true);
    }

    /**
     * Builds the items from the latest response each time the sheet opens, so the choices follow
     * the last loaded period list.
     */
    public void showPeriodDialog() {
        List<AlertSheetData> list = buildPeriodItems();
        AlertSheetBuilder builder = new AlertSheetBuilder(activity)
                .setAdapter(new AlertSheetAdapter(getApplicationContext(), list)
                ).setCancelListener(new View.OnClickListener() {
                    // The cancel listener performs no action of its own.
                    @Override
                    public void onClick(View v) {
                    }
                });

        builder.build().show();
    }
}
