/*
 * Runs the new-house search screen, which has a text search with live suggestions, a
 * recent-history list, hot houses and a filter panel. initData reads the intent extras and calls
 * initViews, which wires the views, loads up to ten history entries from a Realm file and requests
 * the city's filter definitions. When that request succeeds the data goes into mapSearchData, and
 * bindFilters fills the hot grid and the five filter grids. Filter taps write into searchParams,
 * which the complete button passes to the result screen. Taps on hot houses or suggestions save a
 * timestamped HotHouseBean so it shows in history, and onDestroy releases the Realm instance and
 * the subscriptions.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.ralsanex.platform.searchhouse.adapter.ConditionPopAdapter;
import com.ralsanex.platform.searchhouse.adapter.HotHouseAdapter;
import com.ralsanex.platform.searchhouse.bean.HotHouseBean;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.searchhouse.view.TagView;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.view.KeywordDialog;
import com.ralsanex.platform.widget.dialog.LoadingDialog;
import com.ralsanex.platform.view.MyFullGridView;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 熱門搜索Activity
 */
public class SearchFilterActivity extends BaseActivity implements View.OnClickListener, TagListView.OnTagClickListener, WordsListView.OnShowListener {

    /**
     * Holds the subscriptions made by loadSearchDef so onDestroy can dispose them together.
     * initData creates it before initViews triggers the first request, so it is never null when
     * add is called.
     */
    private CompositeDisposable compositeDisposable;
    private MyFullGridView priceGrid;
    private MyFullGridView conditionGrid;
    private MyFullGridView houseTypeGrid;
    private MyFullGridView homeTypeGrid;
    private MyFullGridView openTimeGrid;
    /**
     * Latest filter-definition request; it is also added to compositeDisposable, which is what
     * disposes it.
     */
    private Disposable searchDisposable;

    /**
     * Labels passed as the source argument of EventTracker.trackSearch; within this class only
     * HOT_SEARCH is referenced, by onTagClick.
     */
    public enum SearchSource {
        HOME_RECOMMEND("首页推荐"),
        MAP_FIND_HOUSE("地图找房"),
        HOT_SEARCH("热门搜索"),
        HOUSE_LIST("楼盘列表"),
        HOT_HOUSE_LIST("热盘列表");

        public String source;

        private SearchSource(String source) {
            this.source = source;
        }
    }

    /**
     * Opened lazily by loadHistory on the "searchHistory.realm" file and shared by every history
     * read, write and delete here; closed in onDestroy. initViews calls loadHistory before any
     * click handler can fire, so the handlers find it open.
     */
    private Realm realm;

    private LinearLayout priceContainer;
    private LinearLayout priceChoiceContainer;
    private LinearLayout houseTypeContainer;
    private LinearLayout homeTypeContainer;
    private LinearLayout openTimeContainer;
    private LinearLayout hotSearchLayout;
    /**
     * Most recent history entries, newest first, at most ten. Each TagBean id built in
     * refreshHistoryTags is an index into this list, which onTagClick relies on.
     */
    private List<HotHouseBean> hotHouses = new ArrayList<>();

    private TextView cancelView;
    private TextView orderByView;
    private EditText searchEdit;
    private ImageView deleteView;
    private ImageView clearView;
    private LinearLayout historyLayout, wordLayout;
    private RelativeLayout mainLayout;
    private LoadLayout loadLayout;
    private MyFullGridView hotGrid;
    private WordsListView wordsListView;
    private TagListView historyTagList;
    private HotHouseAdapter hotAdapter;
    /**
     * Stays null until loadSearchDef succeeds; bindFilters, isKeywordMatch and the text watcher
     * check it before use.
     */
    private MapSearchDefData.Entry mapSearchData;

    /**
     * Text passed in as the "speech_result" extra; bindFilters puts it into the search box once
     * filter data has arrived.
     */
    private String speechResult;
    /**
     * Caller-supplied search source from the "search_from" extra, forwarded to EventTracker on
     * keyword and suggestion searches.
     */
    private String searchFrom;
    /**
     * Advertised house name from the "ad_house" extra; it becomes the input hint, and Enter on an
     * empty box searches for it.
     */
    private String adHouse;
    private LinearLayout historyContainer;
    private LoadingDialog loadingDialog;
    private KeywordDialog keywordDialog;
    private Activity activity;
    /**
     * Tags shown in historyTagList. refreshHistoryTags rebuilds it from hotHouses, and
     * onTagLongClick shrinks it one entry at a time.
     */
    private final List<TagBean> tagBeans = new ArrayList<>();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_search_filter_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as an explicit activity reference for the dialogs, intents and toasts built inside
        // lambdas and anonymous classes.
        activity = SearchFilterActivity.this;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the activity does its own loading and binding.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (null != realm) {
            realm.close();
        }
    }

    /**
     * Initializes Realm, registers the named configuration as default and opens the instance only
     * once. It then reads every HotHouseBean sorted by timeStamp descending and copies the first
     * min(size, 10) into hotHouses. With 14 stored records the newest 10 are kept; with 3, all 3.
     * hotHouses is cleared only when at least one record is found.
     */
    private void loadHistory() {
        Realm.init(LejuApplication.getAppContext());
        RealmConfiguration configuration = new RealmConfiguration.Builder().name("searchHistory.realm").build();
        Realm.setDefaultConfiguration(configuration);
        if (null == realm) {
            realm = Realm.getInstance(configuration);
        }
        RealmResults<HotHouseBean> history = realm.where(HotHouseBean.class).sort("timeStamp", Sort.DESCENDING).findAll();
        int count = history.size() > 10 ? 10 : history.size();
        if (count > 0) {
            hotHouses.clear();
        }
        for (int i = 0; i < count; i++) {
            hotHouses.add(history.get(i));
        }
    }

    /**
     * hotAdapter must exist before initViews, because initViews attaches it to hotGrid.
     * updateHistoryVisibility runs last, because historyContainer is looked up and hotHouses is
     * loaded inside initViews.
     */
    protected void initData() {
        compositeDisposable = new CompositeDisposable();
        searchFrom = getIntent().getStringExtra("search_from");
        speechResult = getIntent().getStringExtra("speech_result");
        adHouse = getIntent().getStringExtra("ad_house");
        hotAdapter = new HotHouseAdapter(SearchFilterActivity.this, new ArrayList<HotHouseBean>());
        initViews();
        updateHistoryVisibility();
    }

    /**
     * Returns at once until filter data has been loaded. After that it fills the search box and
     * the hot grid, and gives each filter grid its adapter and a toggle-style click listener that
     * writes into searchParams.
     */
    private void bindFilters() {
        if (null == this.mapSearchData) {
            return;
        }

        if (null != searchEdit) {
            // setText fires textWatcher, so the speech text immediately drives suggestions, and
            // the cursor is moved to the end of it.
            if (!TextUtils.isEmpty(speechResult)) {
                searchEdit.setText(speechResult);
                searchEdit.setSelection(speechResult.length());
            }
        }
        //热门推荐
        hotAdapter.addAll(new ArrayList<HotHouseBean>());
        int numColumns = 2;
        if (null != mapSearchData.hot_house && mapSearchData.hot_house.size() > 0) {
            hotSearchLayout.setVisibility(View.VISIBLE);
            hotAdapter.addAll(mapSearchData.hot_house);
            // The hot grid has two columns, so an odd count gets a padding entry with only an
            // empty name. For example, 5 hot houses become 6 cells. The hot grid click handler
            // ignores entries whose hid is empty.
            if (mapSearchData.hot_house.size() % numColumns == 1) {
                HotHouseBean hotHouseBean = new HotHouseBean();
                hotHouseBean.setName("");
                hotAdapter.add(hotHouseBean);
            }
        } else {
            hotSearchLayout.setVisibility(View.GONE);
        }

        //----------------------设置筛选列表-----------------
        //设置价格单选、总选切换
        priceGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        ConditionPopAdapter priceAdapter;
        List<Map<String, String>> priceList = new ArrayList<>();
        boolean isTotalNoData = false;
        if (null == mapSearchData.totalrange || mapSearchData.totalrange.size() == 0) {
            isTotalNoData = true;
        } else {
            Map<String, String> ladder1 = new HashMap<>();
            ladder1.put("1", "总价");
            priceList.add(ladder1);
        }
        boolean isPriceNoData = false;
        if (null == mapSearchData.pricerange || mapSearchData.pricerange.size() == 0) {
            isPriceNoData = true;
        } else {
            Map<String, String> ladder2 = new HashMap<>();
            ladder2.put("0", "单价");
            priceList.add(ladder2);
        }
        //单价和总价都为空,不显示标题
        if (isPriceNoData && isTotalNoData) {
            priceContainer.setVisibility(View.GONE);
            priceChoiceContainer.setVisibility(View.GONE);
        }
        // The condition grid starts with the total-price ranges, matching selectedTab 0 and the
        // label set in initViews. If there are none it stays empty until a mode is tapped.
        this.conditionAdapter = new ConditionPopAdapter(SearchFilterActivity.this, new ArrayList<Map<String, String>>());
        if (null != mapSearchData.totalrange && mapSearchData.totalrange.size() > 0) {
            conditionAdapter.addAll(mapSearchData.totalrange);
        }
        priceAdapter = new ConditionPopAdapter(SearchFilterActivity.this, priceList);
        priceAdapter.setSelectedPosition(0);
        priceGrid.setAdapter(priceAdapter);
        //添加事件监听
        priceGrid.setOnItemClickListener((parent, view, position, id) -> {
            ConditionPopAdapter priceAdapter1 = (ConditionPopAdapter) parent.getAdapter();
            if (priceAdapter1.getSelectedPosition() == position) {
                priceAdapter1.setSelectedPosition(-1);
            } else {
                priceAdapter1.setSelectedPosition(position);
                // Without total-price ranges the only mode listed is unit price.
                int mode = (null == mapSearchData.totalrange || mapSearchData.totalrange.size() == 0) ? position + 1 : position;
                //同一时间(标签)点击状态必须为一个，先移除上一次的点击事件
                if (mode == 0) {
                    orderByView.setText(String.format(getResources().getString(R.string.search_order_by), "总"));
                    conditionAdapter.clear();
                    conditionAdapter.setSelectedPosition(-1);
                    conditionAdapter.addAll(mapSearchData.totalrange);
                    searchParams.remove("totalrange");
                    searchParams.remove("pricerange");
                } else if (mode == 1) {
                    orderByView.setText(String.format(getResources().getString(R.string.search_order_by), "单"));
                    conditionAdapter.clear();
                    conditionAdapter.setSelectedPosition(-1);
                    conditionAdapter.addAll(mapSearchData.pricerange);
                    searchParams.remove("pricerange");
                    searchParams.remove("totalrange");
                }
                // The condition grid listener reads this to choose between the "totalrange" and
                // "pricerange" keys.
                selectedTab = mode;
            }
        });

        //设置单选的价格条件
        conditionGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        conditionGrid.setAdapter(conditionAdapter);
        // Toggle behavior: tapping the selected range clears it and removes the current mode's
        // key. Otherwise the first key of the tapped item's map is stored under that key. Because
        // every mode switch removes both keys, searchParams holds at most one of totalrange and
        // pricerange.
        conditionGrid.setOnItemClickListener((parent, view, position, id) -> {
            ConditionPopAdapter adapter = (ConditionPopAdapter) parent.getAdapter();
            //当前选择项再进行点击,则清除选择
            if (adapter.getSelectedPosition() == position) {
                adapter.setSelectedPosition(-1);
                if (selectedTab == 0) {
                    searchParams.remove("totalrange");
                } else if (selectedTab == 1) {
                    searchParams.remove("pricerange");
                }
            } else {
                adapter.setSelectedPosition(position);
                // Each option is a map whose first key is the value sent to the server; the break
                // stops after that first entry.
                for (Map.Entry<String, String> entry : adapter.getData().get(position).entrySet()) {
                    String key = entry.getKey();
                    if (selectedTab == 0) {
                        searchParams.put("totalrange", key);
                    } else if (selectedTab == 1) {
                        searchParams.put("pricerange", key);
                    }

                    break;
                }
            }
        });

        //房屋类型
        if (null == mapSearchData.housetype || mapSearchData.housetype.size() == 0) {
            houseTypeContainer.setVisibility(View.GONE);
        }

        //设置房屋类型单选项
        houseTypeGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        if (null != mapSearchData.housetype && mapSearchData.housetype.size() > 0) {
            houseTypeGrid.setAdapter(new ConditionPopAdapter(SearchFilterActivity.this, mapSearchData.housetype));
        }
        // Same toggle pattern as the price conditions, writing the tapped option's first key under
        // "housetype" or removing it on a second tap.
        houseTypeGrid.setOnItemClickListener((parent, view, position, id) -> {
            ConditionPopAdapter adapter = (ConditionPopAdapter) parent.getAdapter();
            //当前选择项再进行点击,则清除选择
            if (adapter.getSelectedPosition() == position) {
                adapter.setSelectedPosition(-1);
                searchParams.remove("housetype");
            } else {
                adapter.setSelectedPosition(position);
                for (Map.Entry<String, String> entry : adapter.getData().get(position).entrySet()) {
                    String key = entry.getKey();
                    searchParams.put("housetype", key);
                    break;
                }
            }
        });

        //户型
        if (null == mapSearchData.hometype || mapSearchData.hometype.size() == 0) {
            homeTypeContainer.setVisibility(View.GONE);
        }

        //设置户型单选项
        homeTypeGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        if (null != mapSearchData.hometype && mapSearchData.hometype.size() > 0) {
            homeTypeGrid.setAdapter(new ConditionPopAdapter(SearchFilterActivity.this, mapSearchData.hometype));
        }
        // Same toggle pattern, keyed "hometype".
        homeTypeGrid.setOnItemClickListener((parent, view, position, id) -> {
            ConditionPopAdapter adapter = (ConditionPopAdapter) parent.getAdapter();
            //当前选择项再进行点击,则清除选择
            if (adapter.getSelectedPosition() == position) {
                adapter.setSelectedPosition(-1);
                searchParams.remove("hometype");
            } else {
                adapter.setSelectedPosition(position);
                for (Map.Entry<String, String> entry : adapter.getData().get(position).entrySet()) {
                    String key = entry.getKey();
                    searchParams.put("hometype", key);
                    break;
                }
            }
        });

        //开盘时间
        if (null == mapSearchData.tags_id || mapSearchData.tags_id.size() == 0) {
            openTimeContainer.setVisibility(View.GONE);
        }

        //设置开盘时间单选项
        openTimeGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Each tag becomes a one-entry map from value to type, so the tag's value is the key the
        // click handler below sends as "tags_id".
        List<Map<String, String>> tagsId = new ArrayList<>();
        for (int i = 0; null != mapSearchData.tags_id && i < mapSearchData.tags_id.size(); i++) {
            tagsId.add(Collections.singletonMap(mapSearchData.tags_id.get(i).value, mapSearchData.tags_id.get(i).type));
        }
        openTimeGrid.setAdapter(new ConditionPopAdapter(SearchFilterActivity.this, tagsId));
        // Same toggle pattern, keyed "tags_id".
        openTimeGrid.setOnItemClickListener((parent, view, position, id) -> {
            ConditionPopAdapter adapter = (ConditionPopAdapter) parent.getAdapter();
            //当前选择项再进行点击,则清除选择
            if (adapter.getSelectedPosition() == position) {
                adapter.setSelectedPosition(-1);
                searchParams.remove("tags_id");
            } else {
                adapter.setSelectedPosition(position);
                for (Map.Entry<String, String> entry : adapter.getData().get(position).entrySet()) {
                    String key = entry.getKey();
                    searchParams.put("tags_id", key);
                    break;
                }
            }
        });
    }

    /**
     * Shows the history container only when hotHouses has entries.
     */
    private void updateHistoryVisibility() {
        historyContainer.setVisibility(StringUtils.isEmpty(hotHouses) ? View.GONE : View.VISIBLE);
    }


    /**
     * Looks up and wires every view, loads history into the tag list, and starts the filter
     * request, or shows the error layout when offline. The filter grids are found here but are
     * bound later in bindFilters, once data arrives.
     */
    protected void initViews() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_container);
        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
        // keyboard open while scrolling. Above that level, scrolling past 100 px hides a visible
        // keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (isFinishing()) {
                    return;
                }
                if (scrollY > 100 && KeyboardUtil.isKeyboardShowing(this)) {
                    KeyboardUtil.hideSoftInput(SearchFilterActivity.this, getWindow().getCurrentFocus().getWindowToken());

                }
            });
        }

        deleteView = (ImageView) findViewById(R.id.iv_delete);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchEdit = (EditText) findViewById(R.id.et_search_house);
        if (StringUtils.isNotEmpty(adHouse)) {
            searchEdit.setHint(adHouse);
        }
        hotSearchLayout = (LinearLayout) findViewById(R.id.hot_search);
        priceContainer = (LinearLayout) findViewById(R.id.ll_price_container);
        priceChoiceContainer = (LinearLayout) findViewById(R.id.ll_price_choice_container);
        houseTypeContainer = (LinearLayout) findViewById(R.id.ll_house_type_container);
        homeTypeContainer = (LinearLayout) findViewById(R.id.ll_type_container);
        openTimeContainer = (LinearLayout) findViewById(R.id.ll_open_time);
        findViewById(R.id.mComplete_text).setOnClickListener(this::onClick);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_search_filter_ll_main);
        clearView = (ImageView) findViewById(R.id.activity_search_filter_ll_clear);
        historyLayout = (LinearLayout) findViewById(R.id.activity_search_filter_ll_history);
        wordLayout = (LinearLayout) findViewById(R.id.activity_search_filter_ll_word);
        hotGrid = (MyFullGridView) findViewById(R.id.gv_hot_list);
        historyContainer = (LinearLayout) ThreadUtil.findView(this, R.id.ll_search_history);
        historyTagList = (TagListView) findViewById(R.id.tl_history_list);
        // History tags start in normal mode rather than delete mode.
        historyTagList.setDeleteMode(false);
        wordsListView = (WordsListView) findViewById(R.id.activity_search_filter_wordslist);
        // Suggestion taps go to itemClickListener; show events come back through onCountChanged.
        wordsListView.setItemClickCallBack(itemClickListener);
        wordsListView.setOnShowListenner(this);

        //筛选列表
        priceGrid = (MyFullGridView) findViewById(R.id.gv_price_conditon);
        conditionGrid = (MyFullGridView) findViewById(R.id.gv_conditon);
        orderByView = (TextView) findViewById(R.id.tv_order_by);
        // Initial label for the total-price mode, matching the default selectedTab of 0.
        orderByView.setText(String.format(getResources().getString(R.string.search_order_by), "总"));
        houseTypeGrid = (MyFullGridView) findViewById(R.id.gv_house_type_conditon);
        homeTypeGrid = (MyFullGridView) findViewById(R.id.gv_type_conditon);
        openTimeGrid = (MyFullGridView) findViewById(R.id.gv_open_time_conditon);

        // The keyboard and focus are requested after a 300 ms delay, once the screen has been laid
        // out.
        ThreadUtil.postDelayed(() -> {
            KeyboardUtil.showKeyboard(SearchFilterActivity.this, searchEdit);
            searchEdit.requestFocus();
            searchEdit.requestFocusFromTouch();
        }, 300);

        hotGrid.setAdapter(hotAdapter);
        // Ignores padding cells, which have no hid. Otherwise it stamps the bean with the current
        // time and writes it with copyToRealmOrUpdate, replacing any stored object with the same
        // primary key, so the house becomes the newest history entry. It then opens the house
        // detail and rebuilds hotHouses and the tags.
        hotGrid.setOnItemClickListener((parent, view, position, id) -> {
            HotHouseAdapter hotAdapter = (HotHouseAdapter) parent.getAdapter();
            HotHouseBean hotHouseBean = hotAdapter.getData().get(position);
            if (TextUtils.isEmpty(hotHouseBean.getHid())) {
                return;
            }
            hotHouseBean.setTimeStamp(System.currentTimeMillis());
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(hotHouseBean);
            realm.commitTransaction();
            Intent intent = new Intent(activity, HouseDetailActivity.class);
            intent.putExtra("city", hotHouseBean.getCity());
            intent.putExtra("hid", hotHouseBean.getHid());
            startActivity(intent);
            loadHistory();
            refreshHistoryTags();
        });
        historyTagList.setTagViewTextColorRes(R.color.color_666666);
        historyTagList.setTagViewBackgroundRes(R.drawable.search_oval_bg);
        // loadHistory must run before refreshHistoryTags, because the tags are built from
        // hotHouses; it also opens realm for the click handlers.
        loadHistory();
        refreshHistoryTags();
        historyTagList.setOnTagClickListener(this);
        historyTagList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtil.getInstance().show(SearchFilterActivity.this, "------");
                return true;
            }
        });

        cancelView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        searchEdit.addTextChangedListener(textWatcher);
        // The text input turns off suggestions and capitalizes characters.
        searchEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
        // Tapping the error layout retries the request only when the network is available;
        // otherwise it shows a toast.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils2.ConnectivityChecker.isNetworkAvailable(SearchFilterActivity.this)) {
                    loadSearchDef();
                } else {
                    Toast.makeText(activity, "网络异常，请检查您的网络~", Toast.LENGTH_LONG).show();
                }
            }
        });

        if (NetworkUtils2.ConnectivityChecker.isNetworkAvailable(SearchFilterActivity.this)) {
            loadSearchDef();
        } else {
            loadLayout.showErrorAndHide(mainLayout);
        }
        // Reacting only to ACTION_UP of Enter fires the search once per press. An empty box with
        // an ad house searches for the ad house. The keyword goes to SearchHouseResultActivity,
        // and returning true consumes the key event.
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (StringUtils.isEmpty(searchEdit) && StringUtils.isNotEmpty(adHouse)) {
                    searchEdit.setText(adHouse);
                }
                KeyboardUtil.hideKeyboard(SearchFilterActivity.this, searchEdit);
                Intent intent = new Intent(SearchFilterActivity.this, SearchHouseResultActivity.class);
                intent.putExtra("keyword", StringUtils.getText(searchEdit));
                startActivity(intent);
                EventTracker.trackSearch(this, searchFrom, StringUtils.getText(searchEdit), "");
                return true;
            }
            return false;
        });
    }

    /**
     * Returns early on empty history, leaving any current tags in place. Otherwise it rebuilds
     * tagBeans with id set to each entry's index in hotHouses, shows the history container and the
     * clear button, and hands the tags to historyTagList.
     */
    private void refreshHistoryTags() {
        if (hotHouses == null || hotHouses.size() == 0) {
            return;
        }

        tagBeans.clear();
        for (int i = 0; i < hotHouses.size(); i++) {
            TagBean tb = new TagBean();
            tb.setId(i);
            tb.setChecked(true);
            tb.setHid(hotHouses.get(i).getHid());
            tb.setTitle(hotHouses.get(i).getName());
            tagBeans.add(tb);
        }
        if (tagBeans.size() == 0) {
            historyContainer.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
        }
        historyTagList.setTags(tagBeans);
    }

    @Override
    public void onClick(final View v) {
        // Back and cancel hide the keyboard first and finish 300 ms later.
        switch (v.getId()) {
            case R.id._back:
            case R.id.tv_cancel:
                KeyboardUtil.hideKeyboard(SearchFilterActivity.this, searchEdit);
                ThreadUtil.postDelayed(() -> finish(), 300);
                break;
            // After confirmation this deletes every HotHouseBean in one transaction and empties
            // tagBeans, hotHouses and the tag list. If nothing is stored, it only hides the
            // container.
            case R.id.activity_search_filter_ll_clear:
                new AlertDialogBuilder(activity)
                        .setMessageId(R.string.confirm_delete_all_history)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            final RealmResults<HotHouseBean> results = realm.where(HotHouseBean.class).sort("timeStamp", Sort.DESCENDING).findAll();
                            if (results == null || results.size() == 0) {
                                historyContainer.setVisibility(View.GONE);
                                dialog.dismiss();
                                return;
                            }
                            realm.executeTransaction(realm -> {
                                for (int i = 0; i < results.size(); i++) {
                                    results.deleteAllFromRealm();
                                }
                            });
                            tagBeans.clear();
                            hotHouses.clear();
                            historyTagList.setTags(tagBeans);
                            historyContainer.setVisibility(View.GONE);
                            dialog.dismiss();
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_delete:
                // Clearing the text fires textWatcher with an empty string, which switches back
                // from suggestions to history and hot houses.
                searchEdit.setText("");
                KeyboardUtil.hideKeyboard(SearchFilterActivity.this, searchEdit);
                break;
            case R.id.mComplete_text:
                //确定 将请求数据带请这一个界面
                SearchHouseResultActivity.start(activity, searchParams);
                break;
            default:
                break;
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void dismissKeywordDialog() {
        if (null != keywordDialog && keywordDialog.isShowing()) {
            keywordDialog.dismiss();
        }
    }

    /**
     * Reads mapSearchData.keyword.picture without null checks; its only caller, isKeywordMatch,
     * has already verified both. A picture tap dismisses the dialog when no user is logged in or
     * the user has no mobile number. The dialog appears after a 300 ms delay.
     */
    private void showKeywordDialog() {
        keywordDialog = new KeywordDialog(this);
        keywordDialog.setPicture(mapSearchData.keyword.picture);
        keywordDialog.setOnPictureClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                dismissKeywordDialog();
                return;
            }
            if (StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
                dismissKeywordDialog();
            }
        });
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                keywordDialog.show();
            }
        }, 300);
    }

    //输入内容与关键词标题一致时弹出关键词对话框
    public boolean isKeywordMatch(String keyword) {
        if (StringUtils.isEmpty(keyword) || null == mapSearchData) {
            return false;
        } else {
            if (null == mapSearchData.keyword || StringUtils.isEmpty(mapSearchData.keyword.title)) {
                return false;
            }
            if (keyword.equals(mapSearchData.keyword.title)) {
                KeyboardUtil.hideSoftInput(SearchFilterActivity.this);
                showKeywordDialog();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onTagLongClick(final TagView tag, final TagBean text) {
        ToastUtil.getInstance().show(activity, "--------");
        new AlertDialogBuilder(activity)
                .setMessageId(R.string.confirm_delete_history)
                .setPositiveButton(R.string.confirm,
                        (dialog, which) -> {
                            String hid = text.getHid();
                            HotHouseBean hhb = realm.where(HotHouseBean.class).equalTo("hid", hid).findFirst();
                            if (null != hhb) {
                                realm.executeTransaction(realm -> hhb.deleteFromRealm());
                            }
                            historyTagList.removeTag(text);
                            tagBeans.remove(text);
                            if (tagBeans.size() == 0) {
                                historyTagList.setDeleteMode(false);
                                historyTagList.setTags(tagBeans, false);
                                historyContainer.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
        return true;
    }

    @Override
    public void onTagClick(final TagView tag, final TagBean text) {
        Intent intent = new Intent(SearchFilterActivity.this, HouseDetailActivity.class);
        intent.putExtra("hid", hotHouses.get(text.getId()).getHid());
        intent.putExtra("city", hotHouses.get(text.getId()).getCity());
        startActivity(intent);
        EventTracker.trackSearch(this, SearchSource.HOT_SEARCH.source, "", hotHouses.get(text.getId()).getName());
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.HOME_SEARCHHOUSE.tagName;
    }

    /**
     * Maps filter names ("totalrange", "pricerange", "housetype", "hometype", "tags_id") to the
     * key of the chosen option. A key is absent when nothing is chosen for that filter.
     */
    private HashMap<String, String> searchParams = new HashMap<>();
    /**
     * 0 means total-price ranges and 1 means unit-price ranges; it starts at 0 to match the
     * initial label and condition list.
     */
    private int selectedTab = 0;
    /**
     * Shared between bindFilters and the mode listener, which refills it whenever the price mode
     * changes.
     */
    ConditionPopAdapter conditionAdapter;

    /**
     * 获取筛选数据
     */
    private void loadSearchDef() {
        loadLayout.showLoadingAndHide(mainLayout);
        this.searchDisposable = ApiClient.getInstance().createService(MapApiRequest.class).getSearchDefList(Collections.singletonMap("city", AppConfig2.cityCode))
                .compose(ResponseTransformer.<MapSearchDefData>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(searchDefData -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hideAllAndShow(mainLayout);
                    SearchFilterActivity.this.mapSearchData = searchDefData.data;
                    tagBeans.clear();
                    refreshHistoryTags();
                    bindFilters();

                }, throwable -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.showError();
                });
        compositeDisposable.add(searchDisposable);
    }

    /**
     * 保存点击的楼盘到搜索历史
     */
    private void saveHistory(KeyWordBean hotHouseBean) {
        RealmResults<HotHouseBean> results = realm.where(HotHouseBean.class).sort("timeStamp", Sort.DESCENDING).findAll();
        HotHouseBean bean = new HotHouseBean();
        bean.setTimeStamp(System.currentTimeMillis());
        bean.setCity(hotHouseBean.city);
        bean.setHid(hotHouseBean.hid);
        bean.setName(hotHouseBean.name);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(bean);
        realm.commitTransaction();
    }

    /**
     * A suggestion tap saves it to history before opening its detail screen. The search is then
     * tracked with the typed text and the chosen house name.
     */
    WordsListView.ItemClickCallback itemClickListener = new WordsListView.ItemClickCallback() {

        @Override
        public void onItemSelected(final KeyWordBean bean, final String isSearch) {
            saveHistory(bean);
            Intent intent = new Intent(SearchFilterActivity.this, HouseDetailActivity.class);
            intent.putExtra("city", bean.city);
            intent.putExtra("hid", bean.hid);
            startActivity(intent);
            EventTracker.trackSearch(SearchFilterActivity.this, searchFrom, StringUtils.getText(searchEdit), bean.name);
        }

        @Override
        public void onHistorySaved() {
        }
    };

    /**
     * Switches the lower area according to the text, unless isKeywordMatch has already handled it
     * by opening the keyword dialog.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isKeywordMatch(s.toString())) {
                return;
            }
            // Non-empty text requests "new_house" suggestions for it and shows the suggestion list
            // in place of the history section.
            if (StringUtils.isNotEmpty(s.toString())) {
                deleteView.setVisibility(View.VISIBLE);
                wordsListView.updateSearch(s.toString(), "new_house");
                wordLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.GONE);
                wordLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                // Empty text refills the hot grid from the loaded data, adding the same padding
                // cell for an odd count. The clear button is shown only when there is history.
                if (null != mapSearchData && null != mapSearchData.hot_house && mapSearchData.hot_house.size() > 0) {
                    hotAdapter.clear();
                    hotAdapter.addAll(mapSearchData.hot_house);
                    int numColumns = 2;
                    if (mapSearchData.hot_house.size() % numColumns == 1) {
                        HotHouseBean hotHouseBean = new HotHouseBean();
                        hotHouseBean.setName("");
                        hotAdapter.add(hotHouseBean);
                    }
                }
                if (hotHouses.size() == 0) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Callback from wordsListView; the count it reports is not used here.
     */
    @Override
    public void onCountChanged(final int size) {
    }
}
