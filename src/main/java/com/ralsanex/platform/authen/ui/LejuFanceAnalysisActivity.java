/*
 * Shows fan statistics for the current user: a header with three counters, a period selector and a
 * line chart of new fans, placed above a list filled by FanceAdapter. init builds the views, then
 * resetAndLoad shows the loading state and calls loadFanceList for page 1 with the period held in
 * day. A successful reply updates the counters, adopts the first offered period while day is still
 * "1", redraws the chart, and replaces or appends list rows. The last reply is kept in worksInfo
 * and supplies the period choices; picking one sets day and reloads from page 1.
 */
package com.ralsanex.platform.authen.ui;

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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.adapter.FanceAdapter;
import com.ralsanex.platform.authen.bean.WorksAnalysisEntry;
import com.ralsanex.platform.authen.bean.WorksAnalysisInfo;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝分析
 */
public class LejuFanceAnalysisActivity extends BaseActivity {

    /**
     * Application context, used to inflate the list header and to build the adapter.
     */
    private Context context;
    private Activity activity;
    /**
     * 加载进度
     */
    private LoadLayout loadLayout;

    private ListView listView;
    /**
     * Created with no data in initViews; loadFanceList replaces or appends its rows.
     */
    private FanceAdapter adapter;

    /**
     * 是否在加载中
     */
    private boolean loading;
    /**
     * 当前页
     */
    private int page;

    /**
     * True only when the last page came back full, meaning 10 or more rows.
     */
    private boolean hasMore;

    private LineChart chart;


    private TextView fanceAddedText, fanceCancelText, fanceTotalText;

    private View dateSelectLayout;
    private TextView dateSelectText, dateSelectTitleText;

    /**
     * Period sent as the "day" parameter. While it equals "1", each reply overwrites it with the
     * key of the first period in zhouqi and shows that period's labels.
     */
    public String day = "1";
    protected Typeface typeface;

    /**
     * Last successful reply; while it is null the period selector offers no choices.
     */
    private WorksAnalysisInfo worksInfo = null;

    private CompositeDisposable disposables;

    /**
     * Only the most recent request; every request is also held in disposables, which onDestroy
     * clears.
     */
    private Disposable disposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_leju_fance_analysis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, ahead of any base-class setup it
        // performs.
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must exist before loadInitial, since loadFanceList adds its subscription to it.
        disposables = new CompositeDisposable();
        initViews();
        loadInitial();
    }

    /**
     * Starts a fresh load: page 1, no further pages known, loading flag set, and isRefresh false
     * so the adapter's rows are replaced rather than appended.
     */
    private void resetAndLoad() {
        loadLayout.showLoading();
        page = 1;
        hasMore = false;
        loading = true;
        loadFanceList(false, page);
    }

    private void loadInitial() {
        resetAndLoad();
    }

    private void loadFanceList(final boolean isRefresh, final int pageNum) {
        // Raw map of string parameters; a pcount of 10 is the page size that the hasMore test
        // below compares against.
        Map map = new HashMap();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("type", "2");
        map.put("day", day);
        map.put("page", pageNum + "");
        map.put("pcount", "10");
        disposable = ApiClient.getInstance()
                .create(LJAutherRequest.class)
                .lejuFranceDataAnalysis(map)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WorksAnalysisEntry>) entry -> {
                    if (isFinishing())
                        return;
                    // Content is shown before parsing, so the loading view goes away even if the
                    // reply carries no data.
                    loadLayout.showContent();
                    List<WorksAnalysisInfo.WorksAnalysisInfoListBean> data = null;
                    worksInfo = entry.entry;
                    if (worksInfo != null) {
                        WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksInfo.total_data;
                        if (total_data != null) {

                            if (TextUtils.isEmpty(total_data.new_fensi)) {
                                fanceAddedText.setText("0");
                            } else {
                                fanceAddedText.setText(total_data.new_fensi);
                            }

                            if (TextUtils.isEmpty(total_data.quxiao_guanzhu)) {
                                fanceCancelText.setText("0");
                            } else {
                                fanceCancelText.setText(total_data.quxiao_guanzhu);
                            }


                            if (TextUtils.isEmpty(total_data.current_fensi)) {
                                fanceTotalText.setText("0");
                            } else {
                                fanceTotalText.setText(total_data.current_fensi);
                            }
                        }


                        List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = worksInfo.zhouqi;
                        // Once the first reply for the default period switches day to the server's
                        // first key, later replies leave the chosen key alone.
                        if (zhouqi != null && zhouqi.size() > 0 && "1".equals(day)) {
                            day = zhouqi.get(0).key;
                            dateSelectText.setText(zhouqi.get(0).value);
                            dateSelectTitleText.setText(zhouqi.get(0).text);
                        }

                        // Rows stay null when worksInfo is null, and the empty check below treats
                        // that as no data.
                        data = worksInfo.data;

                        if (worksInfo != null) {
                            // The chart is redrawn on every successful reply, not only for page 1.
                            drawChart(worksInfo);
                        }


                    }


                    // With no rows, a fresh load clears the list while an append keeps the
                    // existing rows; either way hasMore becomes false and the method returns
                    // before page or loading are updated.
                    if (StringUtils.isEmpty(data)) {
                        hasMore = false;
                        if (!isRefresh)
                            adapter.setData(null);
                        return;
                    }

                    // isRefresh true appends to the current rows; false replaces them, as
                    // resetAndLoad requests.
                    if (isRefresh)
                        adapter.addData(data);
                    else {
                        adapter.setData(data);
                        loadLayout.showContent();
                    }
                    // Example: 10 rows returned gives hasMore true, 7 rows gives false.
                    hasMore = data.size() >= Integer.valueOf("10") ? true : false;
                    // Recorded only once rows arrive for that page.
                    page = pageNum;

                    loadLayout.showContent();
                    if (isFinishing())
                        return;
                    loading = false;
                }, (Consumer<Throwable>) throwable -> {
                    if (isFinishing())
                        return;
                    loadLayout.showContent();
                    if (isFinishing())
                        return;
                    loading = false;
                });
        disposables.add(disposable);
    }

    public void initViews() {

        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("粉丝分析");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) ThreadUtil.findView(activity, R.id.fance_analysis_list);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        // Text the load layout displays when it is in its empty state.
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        // The header holds the counters, the period selector and the chart; it is inflated without
        // a parent and attached to the list further down.
        View headerView = LayoutInflater.from(context).inflate(R.layout.leju_fance_analysis_header, null);

        dateSelectText = (TextView) headerView.findViewById(R.id.date_select_text);
        dateSelectTitleText = (TextView) headerView.findViewById(R.id.date_select_title_text);
        fanceAddedText = (TextView) headerView.findViewById(R.id.fance_added_num);
        fanceCancelText = (TextView) headerView.findViewById(R.id.fance_cancel_attention_num);
        fanceTotalText = (TextView) headerView.findViewById(R.id.fance_total_num);
        dateSelectLayout = headerView.findViewById(R.id.date_select_layout);
        // Sends header taps to this class's onClick, which opens the period selector.
        dateSelectLayout.setOnClickListener(this::onClick);

        chart = (LineChart) headerView.findViewById(R.id.chart1);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(0x90ffffff);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBorders(false);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setGridColor(Color.parseColor("#f5f5f5"));
        chart.setNoDataText("暂无数据 !");
        chart.setNoDataTextColor(getResources().getColor(R.color.sub_line_gride_title_color));

        chart.setDrawGridBackground(false);
// no description text
        chart.getDescription().setEnabled(false);
        // These later settings override the earlier true values, so the chart ends up not
        // responding to touch, drag or scale.
        chart.setTouchEnabled(false);

        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        // Left-axis grid lines are dashed, with segments of 15 and gaps of 10 and no phase offset.
        chart.getAxisLeft().enableGridDashedLine(15f, 10f, 0f);
        chart.getAxisLeft().setGridLineWidth(1f);
        chart.getAxisLeft().setGridColor(Color.parseColor("#f5f5f5"));
        // Sets placeholder axis ranges that hold until the first reply draws data.
        initChart();
        // The header is added before setAdapter, which older Android releases require; the false
        // flag makes it non-selectable.
        listView.addHeaderView(headerView, null, false);
        adapter = new FanceAdapter(context, null);
        listView.setAdapter(adapter);
    }

    /**
     * Fixes the x axis to 0–5 and the y axis to 0–50 with exactly four evenly spaced left labels;
     * drawChart later replaces this layout.
     */
    public void initChart() {
        Legend l = chart.getLegend();

        // modify the legend ...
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
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        leftAxis.setAxisMaximum(50f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
    }


    /**
     * Turns each non-null quxian entry into a point at its list index, with publish_num as the
     * height. An empty value plots 0; an unparsable one is left out, but its date label is kept.
     * For example, counts "4", "" and "x" give points (0,4) and (1,0) and labels for all three.
     * The y axis tops out at article_read when that parses, otherwise at 50. Nothing is drawn when
     * quxian is null or empty.
     */
    private void drawChart(WorksAnalysisInfo data) {
        List<WorksAnalysisInfo.QuXianBean> quxian = data.quxian;
        if (quxian != null && quxian.size() > 0) {

            try {
                ArrayList<Entry> values1 = new ArrayList<Entry>();
                final ArrayList<String> labels = new ArrayList<String>();
                for (int i = 0; i < quxian.size(); i++) {
                    WorksAnalysisInfo.QuXianBean bean = quxian.get(i);
                    if (bean != null) {
                        labels.add(bean.date);
                        if (!TextUtils.isEmpty(bean.publish_num)) {
                            try {
                                float num = Float.valueOf(bean.publish_num);
                                values1.add(new Entry(i, num));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            values1.add(new Entry(i, 0));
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
                // A parsable article_read replaces the 50 ceiling; for example, "120" makes the
                // axis run from 0 to 120.
                if (data.total_data != null && !TextUtils.isEmpty(data.total_data.article_read)) {
                    try {
                        leftAxis.setAxisMaximum(Float.valueOf(data.total_data.article_read));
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
                // One x unit per label: seven labels give an axis from 0 to 6.
                xAxis.setAxisMaximum(labels.size() - 1);
                xAxis.setGranularityEnabled(true);

                xAxis.setValueFormatter(new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Truncates the axis value and wraps it by the label count, so with seven
                        // labels a value of 3.6 shows label 3 and a value of 8 shows label 1.
                        return labels.get(((int) value) % labels.size());
                    }
                });
                xAxis.setDrawAxisLine(false);
                xAxis.setDrawLabels(true);
                // Forces one label per date, spaced evenly across the axis.
                xAxis.setLabelCount(labels.size(), true);


                // When a dataset already exists its points are swapped in place, keeping the
                // styling set on the first draw; otherwise a styled dataset is created once.
                if (chart.getData() != null &&
                        ((LineData) chart.getData()).getDataSetCount() > 0) {
                    ((LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0)).setValues(values1);
                    ((LineData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                } else {
                    // The name given on the next line is the legend text for this line.
                    LineDataSet set1;

                    // create a dataset and give it a type
                    set1 = new LineDataSet(values1, "新增粉丝");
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
                    // create a data object with the datasets
                    LineData data1 = new LineData(set1);
                    data1.setValueTextColor(Color.WHITE);
                    data1.setValueTextSize(9f);

                    // set data
                    chart.setData(data1);
                    data1.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            } catch (Exception e) {
                // Any failure while building the chart is printed and not rethrown, so a bad reply
                // cannot break out of the subscriber's callback.
                e.printStackTrace();
            }

        }

    }

    /**
     * The period selector is bound to this handler in initViews.
     */
    public void onClick(View view) {
        // Dispatches by view id; the period selector opens the action sheet.
        int id = view.getId();
        switch (id) {
            case R.id._back:
                finish();
                break;
            case R.id.date_select_layout:
                showDateSelector();
                break;
        }
    }


    /**
     * Choices come from the last reply, so before one arrives the sheet opens empty; cancelling
     * does nothing.
     */
    public void showDateSelector() {
        List<ActionSheetItem> dateItems = buildDateItems();
        new ActionSheetBuilder.Builder(activity).setAdapter(new ActionSheetAdapter<>(getApplicationContext(), dateItems))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).create().show();
    }

    /**
     * Builds one item per period in the last reply's zhouqi, labelled with its value; the list is
     * empty when there is no reply or no zhouqi.
     */
    private List<ActionSheetItem> buildDateItems() {
        List<ActionSheetItem> actionItems = new ArrayList<>();
        if (worksInfo != null) {
            WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksInfo.total_data;
            List<WorksAnalysisInfo.ZhouqiListBean> zhouqi = worksInfo.zhouqi;
            if (zhouqi != null) {
                for (int i = 0; i < zhouqi.size(); i++) {
                    WorksAnalysisInfo.ZhouqiListBean bean = zhouqi.get(i);
                    // Held in locals so each item's callback keeps its own period.
                    String key = bean.key;
                    String value = bean.value;
                    String text = bean.text;
                    ActionSheetItem actionItem = new ActionSheetItem(value, new ActionSheetActions.ActionCallback() {

                        @Override
                        public void action() {
                            // Picking a period updates the field and labels, then reloads the
                            // list and chart from page 1.
                            day = key;
                            dateSelectText.setText(value);
                            dateSelectTitleText.setText(text);
                            resetAndLoad();
                        }
                    });
                    actionItems.add(actionItem);
                }
            }
        }
        return actionItems;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every request still in flight, so no callback touches the views after
        // destruction.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected String getUMengTagName() {
        // Page name this screen returns to the base class for tagging.
        return "粉丝分析页";
    }
}
