/*
 * Shows a works-analysis screen: a list whose header holds summary counts, a period selector and a
 * two-line chart of publish and read counts. init builds the views, wires listeners and then calls
 * refresh, which loads page 1. loadPage sends uid, type, day, page and pcount, and on success
 * fills the header counts, adopts the first returned period while day is still "1", redraws the
 * chart through updateChart, and replaces or appends list rows. The period picker is built from
 * the zhouqi list of the last response; choosing an entry sets day and reloads. Every request is
 * added to compositeDisposable, which onDestroy disposes.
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
import com.ralsanex.platform.authen.adapter.WorksAnalysisAdapter;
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

public class LejuWorksAnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context, used to inflate the list header and to build the adapter.
     */
    private Context appContext;
    private Activity activity;
    private ListView listView;
    /**
     * Period key sent as the "day" parameter; while it still equals "1", loadPage swaps in the key
     * of the first zhouqi item from the response, and the picker overwrites it on selection.
     */
    public String day = "1";
    private WorksAnalysisAdapter adapter;
    private LoadLayout loadLayout;
    private TextView sendNumText, readNumText;
    private View dateSelectLayout;
    /**
     * Entry from the last successful response; buildDateOptions reads its zhouqi list, so the
     * picker offers no options until a load has succeeded.
     */
    private WorksAnalysisInfo info = null;
    private LineChart chart;
    private TextView dateSelectText;
    private TextView dateSelectTitleText;
    protected Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already non-null if the base class calls
        // an overridden method such as init from there.
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Must exist before loadFirstPage, because loadPage adds each request to it and a null
        // container would throw.
        compositeDisposable = new CompositeDisposable();
        // Order matters: bindListeners and refresh use dateSelectLayout, loadLayout and adapter,
        // which initViews creates.
        initViews();
        bindListeners();
        loadFirstPage();
    }

    private void bindListeners() {
        dateSelectLayout.setOnClickListener(this);
        // Retry from the error view shows the loading state at once, then refreshes after 300 ms;
        // refresh shows loading again and restarts from page 1.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 300L);
            }
        });
    }

    /**
     * Resets the paging flags and requests page 1 in replace mode, so the adapter data is swapped
     * rather than appended.
     */
    private void refresh() {
        loadLayout.showLoading();
        currentPage = 1;
        isEnd = false;
        isLoading = true;
        loadPage(false, currentPage);
    }

    private void loadFirstPage() {
        refresh();
    }

    /**
     * currentPage only changes after a non-empty page arrives; isEnd becomes true when a page is
     * empty or shorter than pcount.
     */
    private int currentPage;
    private boolean isLoading;
    private boolean isEnd;

    /**
     * Latest subscription; it is also placed in compositeDisposable so that onDestroy cancels
     * every request still in flight.
     */
    private Disposable requestDisposable;
    private CompositeDisposable compositeDisposable;

    /**
     * Requests one page of ten items for the current day range. When isLoadMore is false the
     * adapter data is replaced rather than appended. A failed request shows the error view, whose
     * click retries from page 1.
     */
    private void loadPage(boolean isLoadMore, final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("type", "1");
        params.put("day", day);
        params.put("page", page + "");
        // Page size 10; the isEnd check below compares the returned row count with this same
        // value.
        params.put("pcount", "10");
        // Success and error each get their own consumer; both return early once the activity is
        // finishing, so no view is touched after finish.
        requestDisposable = ApiClient.getInstance()
                .create(LJAutherRequest.class)
                .lejuFranceDataAnalysis(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<WorksAnalysisEntry>() {
                    @Override
                    public void accept(WorksAnalysisEntry infoEntry) throws Exception {
                        if (isFinishing()) return;
                        loadLayout.showContent();
                        // Overwritten on every success, even with null, in which case
                        // buildDateOptions then yields no options.
                        info = infoEntry.entry;
                        List<WorksAnalysisInfo.WorksAnalysisInfoListBean> all = null;
                        // Any exception while filling the header or the chart is printed and
                        // swallowed; the list update below still runs with whatever all was set to
                        // before the throw.
                        try {
                            if (info != null) {
                                WorksAnalysisInfo.WorksAnalysisInfoBean tongji = info.total_data;
                                if (tongji != null) {
                                    // An empty or missing count shows as "0" instead of a blank
                                    // label.
                                    if (TextUtils.isEmpty(tongji.article_count)) {
                                        sendNumText.setText("0");
                                    } else {
                                        sendNumText.setText(tongji.article_count);
                                    }
                                    if (TextUtils.isEmpty(tongji.article_read)) {
                                        readNumText.setText("0");
                                    } else {
                                        readNumText.setText(tongji.article_read);
                                    }
                                }
                                List<WorksAnalysisInfo.ZhouqiListBean> dates = info.zhouqi;
                                // Only on the first load while day is "1": the first period
                                // becomes current, its key goes into day and its value and text
                                // into the header; the rows just shown still came from the request
                                // that sent "1", and no second request is made here.
                                if (dates != null && dates.size() > 0 && "1".equals(day)) {
                                    day = dates.get(0).key;
                                    dateSelectText.setText(dates.get(0).value);
                                    dateSelectTitleText.setText(dates.get(0).text);
                                }
                                // Rows for the list; they stay null when info is null, which the
                                // empty check below treats as no data.
                                all = info.data;
                                if (info != null) {
                                    updateChart(info);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For an empty result the paging ends, a replace-mode load clears the
                        // list, and the early return leaves currentPage at its previous value.
                        if (StringUtils.isEmpty(all)) {
                            isEnd = true;
                            if (!isLoadMore) {
                                adapter.setData(null);
                            }
                            return;
                        }
                        if (isLoadMore) {
                            adapter.addData(all);
                            loadLayout.showContent();
                        } else {
                            adapter.setData(all);
                            loadLayout.showContent();
                        }
                        // Example: 10 rows gives isEnd false, so another page may follow; 7 rows
                        // gives true.
                        isEnd = all.size() < Integer.valueOf("10") ? true : false;
                        currentPage = page;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error view's click listener, set in bindListeners, retries through
                        // refresh.
                        if (isFinishing()) return;
                        loadLayout.showError();
                    }
                });

        compositeDisposable.add(requestDisposable);
    }

    /**
     * Builds the title bar, list, load layout and the inflated header with its chart, then
     * attaches an adapter that starts with no data.
     */
    public void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("作品分析");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) ThreadUtil.findView(activity, R.id.works_analysis_list);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        // Inflated with no parent and added below as a non-selectable header, so the counts,
        // selector and chart scroll with the rows.
        View headView = LayoutInflater.from(appContext).inflate(R.layout.leju_works_analysis_header, null);
        dateSelectText = (TextView) headView.findViewById(R.id.date_select_text);
        dateSelectTitleText = (TextView) headView.findViewById(R.id.date_select_title_text);

        dateSelectLayout = headView.findViewById(R.id.date_select_layout);
        sendNumText = (TextView) headView.findViewById(R.id.work_send_num);
        readNumText = (TextView) headView.findViewById(R.id.work_read_num);
        chart = (LineChart) headView.findViewById(R.id.chart1);
        // Later calls win: touch, drag and scale are enabled here but disabled further down, so
        // the finished chart ignores touch.
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(0x90FFFFFF);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);

        // set an alternative background color
        chart.setBackgroundColor(0xFFFFFFFF);
        chart.setDrawBorders(false);
        // Only the left axis is shown; the local named rightAxis holds getAxisLeft, so hiding its
        // axis line affects that visible left axis.
        chart.getAxisRight().setEnabled(false);
        YAxis rightAxis = chart.getAxisLeft();
        rightAxis.setDrawAxisLine(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.parseColor("#f5f5f5"));
        chart.setNoDataText("暂无数据 !");
        chart.setNoDataTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.getAxisLeft().enableGridDashedLine(15f, 10f, 0f);
        chart.getAxisLeft().setGridLineWidth(1f);
        chart.getAxisLeft().setGridColor(Color.parseColor("#f5f5f5"));
        // Sets the legend and default axis ranges (left axis 0 to 50, four labels) before any data
        // arrives.
        setupChartAxes();
        // Added before setAdapter, since on older platform versions a ListView rejects header
        // views added after its adapter is set.
        listView.addHeaderView(headView, null, false);
        adapter = new WorksAnalysisAdapter(appContext, null);
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing when quxian is null or empty; otherwise it builds one publish series and one
     * read series, both indexed by list position, with the dates as x labels.
     */
    private void updateChart(WorksAnalysisInfo info) {
        List<WorksAnalysisInfo.QuXianBean> publishList = info.quxian;
        if (publishList != null && publishList.size() > 0) {
            try {

                ArrayList<Entry> values1 = new ArrayList<Entry>();
                ArrayList<Entry> values2 = new ArrayList<Entry>();
                final ArrayList<String> xVals = new ArrayList<String>();
                for (int i = 0; i < publishList.size(); i++) {
                    WorksAnalysisInfo.QuXianBean bean = publishList.get(i);
                    if (bean != null) {
                        xVals.add(bean.date);
                        // Example: "12" gives Entry(i, 12f), an empty string gives Entry(i, 0),
                        // and an unparseable string adds no point for that index.
                        if (!TextUtils.isEmpty(bean.publish_num)) {
                            try {
                                float val = Float.valueOf(bean.publish_num);
                                values1.add(new Entry(i, val));
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            values1.add(new Entry(i, 0));
                        }

                        if (!TextUtils.isEmpty(bean.read_num)) {
                            try {
                                float val = Float.valueOf(bean.read_num);
                                values2.add(new Entry(i, val));
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            values2.add(new Entry(i, 0));
                        }
                    }
                }
                YAxis leftAxis = chart.getAxisLeft();
                // The left axis is reset to 0..50 on every update, then its maximum becomes
                // total_data.article_read when that parses; with "320" and four forced labels the
                // axis reads 0, 106.7, 213.3 and 320.
                leftAxis.setLabelCount(4, true);
                leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));// 字体颜色
                leftAxis.setAxisMaximum(50f);// 最大值
                leftAxis.setAxisMinimum(0f);//最小值
                leftAxis.setDrawGridLines(true);
                leftAxis.setGranularityEnabled(true);
                if (info.total_data != null && !TextUtils.isEmpty(info.total_data.article_read)) {
                    try {
                        float maxNum = Float.valueOf(info.total_data.article_read);
                        leftAxis.setAxisMaximum(maxNum);
                    } catch (NumberFormatException exception) {
                        exception.printStackTrace();
                    }
                }
                XAxis xAxis = chart.getXAxis();
                xAxis.setTextSize(11f);
                xAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineColor(Color.parseColor("#f5f5f5"));
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularityEnabled(true);
                // Maps an x value to its date label, truncated by the cast; the modulo wraps
                // indices past the end, so with 3 labels x = 4 shows label 1.
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, AxisBase axis) {
                        return xVals.get((int) v % xVals.size());
                    }
                });

                xAxis.setDrawAxisLine(false);
                xAxis.setDrawLabels(true);
                // Forces one label per date so that each point gets its own date.
                xAxis.setLabelCount(xVals.size(), true);

                // Once data exists, both data sets are reused and only their values replaced; the
                // else branch always creates the two sets together, so indices 0 and 1 are both
                // present.
                if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                    LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                    LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                    set1.setValues(values1);
                    set2.setValues(values2);
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                } else {
                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values1, "发文量");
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

                    LineDataSet set2 = new LineDataSet(values2, "阅读量");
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

                    LineData data = new LineData(set1, set2);
                    data.setValueTextColor(Color.WHITE);
                    data.setValueTextSize(9f);

                    // set data
                    chart.setData(data);
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Places the legend horizontally, centered below the chart and outside it; the x-axis line it
     * turns on is turned off again by updateChart once data arrives.
     */
    public void setupChartAxes() {
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTypeface(typeface);
        legend.setTextSize(11f);
        legend.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f5f5f5"));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(getResources().getColor(R.color.sub_line_gride_title_color));// 字体颜色
        leftAxis.setAxisMaximum(50f);// 最大值
        leftAxis.setAxisMinimum(0f);//最小值
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
    }

    /**
     * Only dateSelectLayout is registered with this listener in this class; the title bar's back
     * button has its own listener that finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            case R.id.date_select_layout:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出时间选择框
     */
    public void showDatePicker() {
        // Options come from the last loaded response, so before the first success the sheet has no
        // entries; the cancel listener has an empty body.
        final List<ActionSheetItem> options = buildDateOptions();
        new ActionSheetBuilder.Builder(activity)
                .setAdapter(new ActionSheetAdapter<>(getApplicationContext(), options))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .create()
                .show();

    }

    /**
     * 时间选项
     */
    private List<ActionSheetItem> buildDateOptions() {
        // Each zhouqi item becomes one option labelled with its value; choosing it sets day and
        // the header labels, then requests page 0 in replace mode directly, without refresh's
        // loading view or flag resets.
        List<ActionSheetItem> options = new ArrayList<>();
        if (info != null) {
            WorksAnalysisInfo.WorksAnalysisInfoBean tongji = info.total_data;
            List<WorksAnalysisInfo.ZhouqiListBean> listBeen = info.zhouqi;
            if (listBeen != null) {
                for (int i = 0; i < listBeen.size(); i++) {
                    // Copies are captured by each callback, so every option keeps its own key,
                    // value and text.
                    final WorksAnalysisInfo.ZhouqiListBean bean = listBeen.get(i);
                    final String key = bean.key;
                    final String value = bean.value;
                    final String text = bean.text;
                    ActionSheetItem option = new ActionSheetItem(value,
                            new ActionSheetActions.ActionCallback() {
                                @Override
                                public void action() {
                                    day = key;
                                    dateSelectText.setText(value);
                                    dateSelectTitleText.setText(text);
                                    loadPage(false, 0);
                                }
                            });
                    options.add(option);
                }
            }
        }
        return options;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_leju_works_analysis;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending requests, so their consumers no longer run after destroy.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
