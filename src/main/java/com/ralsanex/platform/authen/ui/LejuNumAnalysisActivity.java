/*
 * Shows one platform account's index analysis: a header with rank, score increase, evaluation date
 * and a five-axis radar chart, above a paged list of per-item analysis rows. init builds the
 * views, then refresh requests page 1 for the currently selected period. The success callback
 * fills the header and chart and replaces or appends list rows. The last response is kept in
 * worksAnalysisInfo so the period picker can offer the periods it returned. Choosing a period
 * stores its key in selectedDay and starts a fresh refresh.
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

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.adapter.AnalysisAdapter;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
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

public class LejuNumAnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context, used for the inflater and the list adapter.
     */
    private Context appContext;
    /**
     * Reference to this activity, passed to view lookups and to the action-sheet builder.
     */
    private Activity activity;
    private ListView numsListView;
    private LoadLayout loadLayout;
    private TextView rankingNum, increaseNum, assessmentTime, dateSelectText;
    private TextView topTitleNumText, dateSelectTitleText;
    private AnalysisAdapter analysisAdapter;
    /**
     * Period key sent as the "day" request parameter. It starts as "7" and is replaced by the key
     * of whichever period the user picks.
     */
    public String selectedDay = "7";
    /**
     * Holds every request subscription so that onDestroy can cancel them all together.
     */
    private CompositeDisposable disposables;
    private View dateSelectLayout;
    private RadarChart radarChart;
    protected Typeface typeface, boldTypeface;
    private PlatformAccountInfo accountInfo;

    /**
     * Most recent response entry, or null until a request succeeds. buildDateOptions reads its
     * period list from here.
     */
    private WorksAnalysisInfo worksAnalysisInfo = null;
    /**
     * Page of the last successful load. It is reset to 1 by refresh and updated only inside the
     * success callback.
     */
    private int currentPage;
    /**
     * Whether the server has no further rows: set when a page comes back empty or with fewer than
     * 10 items.
     */
    private boolean isLastPage;
    private boolean loading;
    private Disposable requestDisposable;
    private boolean requestSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set if the base
        // class calls back into this activity from its own onCreate.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The container must exist before loadInitial, because fetchPage adds its subscription to
        // it. accountInfo is read before initViews because the header title shows its score.
        disposables = new CompositeDisposable();
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        initViews();
        // Listeners are bound after initViews, which is where dateSelectLayout is assigned.
        bindListeners();
        //初始化数据
        loadInitial();
    }


    /**
     * Resets paging to page 1, shows the loading state and requests a non-append load, so the
     * adapter's rows are replaced rather than extended.
     */
    private void refresh() {
        loadLayout.showLoading();
        currentPage = 1;
        isLastPage = false;
        loading = true;
        fetchPage(false, currentPage);
    }

    private void loadInitial() {
        refresh();
    }

    private void bindListeners() {

        dateSelectLayout.setOnClickListener(this);
    }

    /**
     * Requests one page of 10 rows for the current user and selectedDay. The result passes through
     * the project's response and scheduler transformers before reaching the two callbacks. Both
     * callbacks return early if the activity is finishing, so views are not touched after it
     * closes.
     */
    private void fetchPage(final boolean isLoadMore, final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("type", "3");
        params.put("day", selectedDay);
        params.put("page", "" + page);
        // The page size 10 here matches the threshold used below to decide whether more pages
        // exist.
        params.put("pcount", "" + 10);
        requestDisposable = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuFranceDataAnalysis(params)
                .compose(ResponseTransformer.<WorksAnalysisEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<WorksAnalysisEntry>applySchedulers())
                .subscribe(new Consumer<WorksAnalysisEntry>() {
                    @Override
                    public void accept(WorksAnalysisEntry result) throws Exception {
                        // Header fields fall back to "0" when the server sends an empty string. If
                        // entry is null, contentList stays null and the response is handled like
                        // an empty page.
                        if (isFinishing()) return;
                        requestSucceeded = true;

                        worksAnalysisInfo = result.entry;
                        List<WorksAnalysisInfo.WorksAnalysisInfoListBean> contentList = null;
                        if (worksAnalysisInfo != null) {
                            assessmentTime.setText(worksAnalysisInfo.date);
                            if (worksAnalysisInfo.total_data != null) {
                                if (TextUtils.isEmpty(worksAnalysisInfo.total_data.score_up)) {
                                    increaseNum.setText("0");
                                } else {
                                    increaseNum.setText(worksAnalysisInfo.total_data.score_up);
                                }
                                if (TextUtils.isEmpty(worksAnalysisInfo.total_data.rank)) {
                                    rankingNum.setText("0");
                                } else {
                                    rankingNum.setText(worksAnalysisInfo.total_data.rank);
                                }
                            }
                            if (worksAnalysisInfo.zhishu != null) {
                                bindRadarChart(worksAnalysisInfo.zhishu);
                            }
                            contentList = worksAnalysisInfo.data;
                        }
                        // An empty first page clears the list and shows the content view. An empty
                        // load-more page leaves the existing rows untouched and only marks the
                        // end.
                        if (StringUtils.isEmpty(contentList)) {
                            isLastPage = true;
                            if (!isLoadMore) {
                                analysisAdapter.setData(null);
                                loadLayout.showContent();
                            }
                            return;
                        }
                        if (isLoadMore) {
                            analysisAdapter.addData(contentList);
                        } else {
                            analysisAdapter.setData(contentList);
                            loadLayout.showContent();
                        }
                        // A full page of 10 or more rows means another page may exist. For
                        // example, 10 rows keeps isLastPage false, while 7 rows sets it to true.
                        isLastPage = contentList.size() >= Integer.valueOf("10") ? false : true;
                        LejuNumAnalysisActivity.this.currentPage = page;

                    }
                }, new Consumer<Throwable>() {
                    // On failure the load layout switches to its error state and the loading flag
                    // is cleared.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isFinishing()) return;
                        requestSucceeded = false;
                        loadLayout.showContent();
                        if (isFinishing()) return;
                        if (requestSucceeded) {

                            if (analysisAdapter.getCount() == 0) {
                            } else if (isLastPage) {
                            }
                        } else {
                            loadLayout.showError();
                        }

                        loading = false;
                    }
                });
        disposables.add(requestDisposable);
    }

    /**
     * Looks up the list and load layout, then inflates the header and footer and wires up the
     * header's text views and radar chart. Finally it attaches the adapter, which starts with no
     * data.
     */
    public void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("示例号指数");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        /**
         * 获取listview
         */
        numsListView = (ListView) ThreadUtil.findView(activity, R.id.nums_analysis_list);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);

        /**
         * 添加header和footer
         */
        View header = LayoutInflater.from(appContext).inflate(R.layout.leju_num_analysis_header, null);
        View footer = LayoutInflater.from(appContext).inflate(R.layout.leju_num_analysis_footer, null);
        /**
         *初始化头布局逻辑
         */
        dateSelectLayout = header.findViewById(R.id.date_select_layout);
        dateSelectTitleText = (TextView) header.findViewById(R.id.date_select_title_text);
        rankingNum = (TextView) header.findViewById(R.id.ranking_num);
        increaseNum = (TextView) header.findViewById(R.id.increase_num);
        assessmentTime = (TextView) header.findViewById(R.id.assessment_time);
        dateSelectText = (TextView) header.findViewById(R.id.date_select_text);
        topTitleNumText = (TextView) header.findViewById(R.id.top_title_num_text);
        if (accountInfo != null)
            topTitleNumText.setText("示例号指数   " + accountInfo.score);
        radarChart = (RadarChart) header.findViewById(R.id.chart1);
        radarChart.setNoDataText("暂无数据 !");
        radarChart.setNoDataTextColor(getResources().getColor(R.color.sub_radar_title_color));
        radarChart.setBackgroundColor(Color.WHITE);

        radarChart.getDescription().setEnabled(false);

        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(getResources().getColor(R.color.sub_radar_round_color));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(getResources().getColor(R.color.sub_radar_round_color));
        // The chart is fixed in place: rotation is off and there is no description text.
        radarChart.setRotationEnabled(false);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(9f);

        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        // Maps an x index to one of five labels, in the same order bindRadarChart adds its entries
        // (spread, active, focus, health, original). The modulo keeps any index within the array.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private String[] axisLabels = {"传播度", "垂直度", "关注度", "健康度", "原创度"};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return axisLabels[(int) value % axisLabels.length];
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.sub_radar_title_color));

        // The radial axis runs from 0 to 80 with its labels hidden, so only the web rings show
        // scale.
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setTypeface(boldTypeface);
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(boldTypeface);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        // A form size and line width of 0 hide the legend's colour marker. The single data set is
        // created with an empty label.
        l.setFormSize(0f);
        l.setFormLineWidth(0f);
        l.setTextColor(getResources().getColor(R.color.sub_radar_title_color));


        //listview设置头尾布局
        numsListView.addHeaderView(header, null, false);
        numsListView.addFooterView(footer);

        //listview设置适配器
        analysisAdapter = new AnalysisAdapter(appContext, null);
        numsListView.setAdapter(analysisAdapter);
    }

    /**
     * Converts the five score strings into percentages of zhiShuBean.max and shows them as one
     * filled data set. A field that is empty or fails to parse stays at 0. A max that is missing
     * or unparsable stays at 100.
     */
    public void bindRadarChart(WorksAnalysisInfo.ZhiShuBean zhiShuBean) {
        ArrayList<RadarEntry> radarEntries = new ArrayList<RadarEntry>();
        float spreadScore = 0f;
        float activeScore = 0f;
        float focusScore = 0f;
        float healthScore = 0f;
        float originalScore = 0f;
        int max = 100;
        if (!TextUtils.isEmpty(zhiShuBean.max))
            try {
                max = Integer.valueOf(zhiShuBean.max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        // Clamping max to at least 1 prevents division by zero. For example, with max "50" and
        // spread_score "40" the entry is 40 / 50 × 100 = 80. With max "0" the raw score itself is
        // multiplied by 100.
        if (max <= 0) max = 1;
        if (!TextUtils.isEmpty(zhiShuBean.spread_score))
            try {
                spreadScore = Float.valueOf(zhiShuBean.spread_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        if (!TextUtils.isEmpty(zhiShuBean.active_score))
            try {
                activeScore = Float.valueOf(zhiShuBean.active_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        if (!TextUtils.isEmpty(zhiShuBean.focus_score))
            try {
                focusScore = Float.valueOf(zhiShuBean.focus_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        if (!TextUtils.isEmpty(zhiShuBean.health_score))
            try {
                healthScore = Float.valueOf(zhiShuBean.health_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        if (!TextUtils.isEmpty(zhiShuBean.original_score))
            try {
                originalScore = Float.valueOf(zhiShuBean.original_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        if (!TextUtils.isEmpty(zhiShuBean.spread_score))
            try {
                spreadScore = Float.valueOf(zhiShuBean.spread_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        // Entry order fixes which axis label each value gets through the x-axis formatter.
        radarEntries.add(new RadarEntry((spreadScore / max) * 100));
        radarEntries.add(new RadarEntry((activeScore / max) * 100));
        radarEntries.add(new RadarEntry((focusScore / max) * 100));
        radarEntries.add(new RadarEntry((healthScore / max) * 100));
        radarEntries.add(new RadarEntry((originalScore / max) * 100));

        RadarDataSet set1 = new RadarDataSet(radarEntries, "");
        set1.setColor(getResources().getColor(R.color.sub_radar_bg_color));
        set1.setFillColor(getResources().getColor(R.color.sub_radar_bg_color));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(true);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTypeface(boldTypeface);
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setValueTextColor(getResources().getColor(R.color.sub_radar_num_color));
        radarChart.setData(data);

        // Inverts the highlight setting of the data just assigned. Value text is then turned off
        // on every data set, even though the RadarData was configured to draw values.
        if (radarChart.getData() != null) {
            radarChart.getData().setHighlightEnabled(!radarChart.getData().isHighlightEnabled());
        }
        for (com.github.mikephil.charting.interfaces.datasets.IDataSet mIDataSet : radarChart.getData().getDataSets()) {

            mIDataSet.setDrawValues(false);
        }
        // Redraws the chart so the new data appears.
        radarChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending page requests when the screen is destroyed.
        if (disposables != null) disposables.dispose();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_leju_num_analysis;
    }

    @Override
    protected String getUMengTagName() {
        return "乐居指数页";
    }

    /**
     * No presenter is used; the activity makes its requests directly through ApiClient.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id._back:
                finish();
                break;
            // Only the period selector is registered with this listener in init.
            case R.id.date_select_layout:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Shows an action sheet of the periods from the last response. Before any successful load the
     * list is empty. Cancelling does nothing.
     */
    public void showDatePicker() {
        List<ActionSheetItem> actionItems = buildDateOptions();

        new ActionSheetBuilder.Builder(activity)
                .setAdapter(new ActionSheetAdapter<>(getApplicationContext(), actionItems))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create().show();


    }

    /**
     * Builds one sheet item per period entry. The item is labelled with the entry's value, while
     * its key and text are captured in final locals for the callback.
     */
    private List<ActionSheetItem> buildDateOptions() {
        List<ActionSheetItem> actionItems = new ArrayList<>();
        // Returns an empty list when there is no response or it carries no period list.
        if (worksAnalysisInfo == null) return actionItems;
        WorksAnalysisInfo.WorksAnalysisInfoBean infoBean = worksAnalysisInfo.total_data;
        List<WorksAnalysisInfo.ZhouqiListBean> zhouqiList = worksAnalysisInfo.zhouqi;
        if (zhouqiList == null) return actionItems;
        for (int i = 0; i < zhouqiList.size(); i++) {
            WorksAnalysisInfo.ZhouqiListBean listBean = zhouqiList.get(i);
            final String key = listBean.key;
            final String value = listBean.value;
            final String text = listBean.text;
            actionItems.add(new ActionSheetItem(value, new ActionSheetActions.ActionCallback() {
                @Override
                public void action() {
                    // Choosing a period stores its key, updates the two labels and reloads the
                    // data for that period from page 1.
                    selectedDay = key;
                    dateSelectText.setText(value);
                    dateSelectTitleText.setText(text);
                    refresh();
                }
            }));
        }
        return actionItems;
    }

}
