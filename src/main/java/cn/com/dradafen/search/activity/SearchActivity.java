/*
 * Search screen where the user types a keyword under one of several category tabs, sees live
 * matches from the server, and is routed from a picked match, a history chip or a condition chip.
 * The route leads to a list page, a community detail page or back to the map. initData reads the
 * launch extras, fetches the tab titles and per-tab condition tags, and wires the news and result
 * lists. setUpListeners must run after initData because it attaches click listeners to the
 * adapters created there. Every text change goes through loadTabData, which either queries
 * getSearch and fills the result list or, for an empty box, shows news, condition chips and saved
 * history. currentTab is the shared state that picks the request's tab code, the tag list, the
 * chip header and the destination screen, and history is a serialized list under the preference
 * key "search_history_esf", written by saveSearchRecord and read back by getRecord.
 */
package cn.com.dradafen.search.activity;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.community.activity.CommunityListActivity;
import cn.com.dradafen.home.activity.BuyHouseNewsActivity;
import cn.com.dradafen.home.adapter.SearchTopNewsAdapter;
import cn.com.dradafen.home.bean.NewHomeInfoBean;
import cn.com.dradafen.house.activity.HouseListActivity;
import cn.com.dradafen.map.activity.AgentListActivity;
import cn.com.dradafen.question.activity.InterlocutionActivity;
import cn.com.dradafen.search.adapter.NewSearchResultAdapter;
import cn.com.dradafen.search.bean.SearchConditionBean;
import cn.com.dradafen.search.bean.SearchRecordBean;
import cn.com.dradafen.search.bean.SearchResultBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.Logger;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.views.ClearEditText;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 搜索界面 (新版)
 */
public class SearchActivity extends TitleActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Tab codes are sent to the server as String.valueOf(currentTab), stored as each record's type
     * and passed on as the "house_type" extra; 0 is not among them and means the caller gave no
     * tab.
     */
    public static final int TAB_TOUTIAO = 5;        //头条
    public static final int TAB_KNOW = 6;           //百问百知
    public static final int TAB_ESF = 1;            //二手房
    public static final int TAB_RENT = 2;           //租房
    public static final int TAB_REGION_PRICE = 3;   //区域均价
    public static final int TAB_ZHIYE = 4;          //置业专家

    @BindView(R.id.search_tablayout)
    TabLayout search_tablayout;
    @BindView(R.id.search_editText)
    ClearEditText search_editText;
    @BindView(R.id.search_back_iv)
    ImageView search_back_iv;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_record_ll)
    WrapLayout search_record_ll;
    @BindView(R.id.search_record_delete)
    TextView search_record_delete;
    @BindView(R.id.search_condition_ll)
    WrapLayout search_condition_ll;
    @BindView(R.id.search_result_listView)
    RecyclerView search_result_listView;
    @BindView(R.id.search_record)
    LinearLayout search_record;
    @BindView(R.id.search_condition)
    LinearLayout search_condition;
    @BindView(R.id.search_condition_tv)
    TextView search_condition_tv;
    @BindView(R.id.search_toutiao)
    LinearLayout search_toutiao;
    @BindView(R.id.search_sl)
    NestedScrollView search_sl;
    @BindView(R.id.search_toutiao_rv)
    RecyclerView search_toutiao_rv;
    private NewSearchResultAdapter newSearchResultAdapter;

    /**
     * Reloaded from preferences at the start of both saveSearchRecord and getRecord, so its value
     * between calls is never relied on.
     */
    private List<SearchRecordBean> esf_his_list;
    private SearchTopNewsAdapter searchTopNewsAdapter;
    /**
     * Starts empty so the adapter can be built before the news request answers; getTouTiaoData
     * replaces it with the response list.
     */
    private List<NewHomeInfoBean.NewsInfoBean.NewstopBean> newstop = new ArrayList<>();
    /**
     * Tab titles in server order; getSearchCondition adds tabs in this same order, so
     * onTabSelected can look up a tab's title by its position here.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * These five tag lists are replaced wholesale by tabtype in getSearchCondition; starting empty
     * makes fillConditionSearchTags hide the block until data arrives.
     */
    private List<SearchConditionBean.TagBean> search_know_condition = new ArrayList<>(); // 百问百知条件标签
    private List<SearchConditionBean.TagBean> search_esf_condition = new ArrayList<>(); // 二手房条件标签
    private List<SearchConditionBean.TagBean> search_rent_condition = new ArrayList<>(); // 租房条件标签
    private List<SearchConditionBean.TagBean> search_region_condition = new ArrayList<>(); // 区域均价条件标签
    private List<SearchConditionBean.TagBean> search_zhiye_condition = new ArrayList<>(); // 置业专家条件标签
    /**
     * Overwritten by the "is_bieshu" extra, which may be null; it is only ever tested with
     * "1".equals, so null simply counts as not "1".
     */
    private String isBieShu = "0"; // 是否别墅
    /**
     * "house_map" makes picks return a map result instead of opening pages; "house_list" makes
     * skip2ListPage return its intent as this screen's result.
     */
    private String from; // 上个界面
    /**
     * Holds whatever the last successful getSearch response returned; clickSearchEvent chooses its
     * route from its size.
     */
    private List<SearchResultBean> searchResultBeans = new ArrayList<>();

    /**
     * Stays 0 until set from the "house_type" extra, by getSearchCondition or by onTabSelected.
     */
    private int currentTab;  // 当前选择的tab
    /**
     * At most ten records shown as history chips, rebuilt on each getRecord call.
     */
    private final ArrayList<SearchRecordBean> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must precede initData, which touches the bound views; setUpListeners
        // comes last because it registers listeners on adapters that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_new_search);
        ButterKnife.bind(this);

        initData();
        setUpListeners();
    }

    private void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            isBieShu = intent.getStringExtra("is_bieshu"); // 是否别墅
            from = intent.getStringExtra("from"); // 上一个界面
            // Defaults to 0 when absent, which getSearchCondition treats as "build every tab and
            // select 二手房".
            currentTab = intent.getIntExtra("house_type", 0); // tab类型
            String key_word = intent.getStringExtra("keyword"); // 搜索关键词
            if (key_word != null && !key_word.equals("")) {
                // Set before setUpListeners registers the text watcher, so this prefill does not
                // trigger loadTabData here; the first load happens in getSearchCondition's
                // callback.
                search_editText.setText(key_word);
                search_editText.setSelection(key_word.length());
            }
        }


        /* 分类从服务器获取 */
        getSearchCondition();

        // Opens the soft keyboard together with the screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // 头条
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_toutiao_rv.setLayoutManager(linearLayoutManager);
        searchTopNewsAdapter = new SearchTopNewsAdapter(this, newstop);
        search_toutiao_rv.setAdapter(searchTopNewsAdapter);
        getTouTiaoData();

        // 搜索结果
        newSearchResultAdapter = new NewSearchResultAdapter(this, searchResultBeans);
        search_result_listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 1 is DividerItemDecoration.VERTICAL, drawing a line between rows.
        search_result_listView.addItemDecoration(new DividerItemDecoration(this,1));
        search_result_listView.setNestedScrollingEnabled(false);
        search_result_listView.setAdapter(newSearchResultAdapter);

        // 条件标签
        search_condition.setVisibility("house_map".equals(from) ? View.GONE : View.VISIBLE);
        // This if/else sets the final visibility: only the value "1" hides the condition block,
        // while null or any other value shows it.
        if ("1".equals(isBieShu)) {
            search_condition.setVisibility(View.GONE);
        } else {
            search_condition.setVisibility(View.VISIBLE);
        }

    }

    private void setUpListeners() {
        search_tablayout.addOnTabSelectedListener(this);
        search_back_iv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        search_record_delete.setOnClickListener(this);

        // Searches on the keyboard's search action or on the release of Enter; the key-down half
        // of Enter is ignored so one press searches once. Both paths return false, so the event is
        // not marked consumed.
        search_editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                clickSearchEvent();
                return false;
            }
            return false;
        });
        search_editText.setClearTextWatcher(new ClearEditText.ClearTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // loadTabData sets the panels first; the tag refill then shows or hides the
                // condition block by whether the current tab has tags. TAB_TOUTIAO has no case, so
                // its chips are left as they are.
                loadTabData();
                if ("house_map".equals(from)) {
                    search_condition.setVisibility(View.GONE);
                } else {
                    switch (currentTab) {
                        case TAB_KNOW: //百问百知
                            fillConditionSearchTags(search_know_condition);
                            break;
                        case TAB_ESF: //二手房
                            fillConditionSearchTags(search_esf_condition);
                            break;
                        case TAB_RENT: // 租房
                            fillConditionSearchTags(search_rent_condition);
                            break;
                        case TAB_REGION_PRICE: // 区域均价
                            fillConditionSearchTags(search_region_condition);
                            break;
                        case TAB_ZHIYE: // 置业专家
                            fillConditionSearchTags(search_zhiye_condition);
                            break;
                    }
                }
            }
        });
        newSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> onSearchListItemClick(position));
        searchTopNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped news item's url in WebViewActivity under a fixed title.
            NewHomeInfoBean.NewsInfoBean.NewstopBean item = searchTopNewsAdapter.getData().get(position);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("housetitle", "资讯详情");
            intent.putExtra("houseurl", item.getUrl());
            startActivity(intent);
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AnalyticsAgent.trackTabSelected(this, tab);
        // Clears the keyword so the new tab starts from its empty state. Tabs are matched by title
        // text, and a title not listed below leaves currentTab unchanged; note that "小区" maps to
        // TAB_REGION_PRICE.
        search_editText.setText("");
        if ("资讯".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_TOUTIAO;
            // 搜索结果列表
            loadTabData();

        } else if ("百问·知道".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_KNOW;
            // 搜索结果列表
            loadTabData();
            // 条件列表
            fillConditionSearchTags(search_know_condition);
        } else if ("二手房".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_ESF;
            // 搜索结果列表
            loadTabData();
            // 条件列表
            fillConditionSearchTags(search_esf_condition);
        } else if ("租房".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_RENT;
            // 搜索结果列表
            loadTabData();
            // 条件列表
            fillConditionSearchTags(search_rent_condition);
        } else if ("小区".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_REGION_PRICE;
            // 搜索结果列表
            loadTabData();
            // 条件列表
            fillConditionSearchTags(search_region_condition);
        } else if ("置业专家".equals(titles.get(tab.getPosition()))) {
            currentTab = TAB_ZHIYE;
            loadTabData();
            fillConditionSearchTags(search_zhiye_condition);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        int id = v.getId();
        if (id == R.id.search_back_iv) {
            // 返回
            finish();
        } else if (id == R.id.search_tv) {
            clickSearchEvent();
        } else if (id == R.id.search_record_delete) {
            // Drops the stored history and clears the chips; getRecord then finds no stored list
            // and hides the history block.
            SharedPreferenceUtil.removeString(this, "search_history_esf");
            search_record_ll.removeAllViews();
            getRecord();
        }
    }

    private void onSearchListItemClick(int position) {
        // Ignores a click that arrives when the adapter has no rows.
        if (newSearchResultAdapter == null || newSearchResultAdapter.getData().isEmpty()) return;
        SearchResultBean resultBean = newSearchResultAdapter.getData().get(position);
        // invalid is true when the box text exactly equals the result's community name, or its
        // block name when the community name is empty; fillHistorySearchTags uses this flag later.
        boolean isInvalid = isKeyWordsInvalid(TextUtils.isEmpty(resultBean.getCommunityname()) ? resultBean.getBlockname() : resultBean.getCommunityname());
        String name;
        // Record name is the community for a community result, otherwise the block, falling back
        // to the district. Example: community "", block "", district "D" gives "D".
        if (!isBlock(resultBean)) {
            name = resultBean.getCommunityname();
        } else {
            if (TextUtils.isEmpty(resultBean.getBlockname())) {
                name = resultBean.getDistrictname();
            } else {
                name = resultBean.getBlockname();
            }
        }
        // Saved before navigating, so the pick shows up in history whichever branch follows.
        saveSearchRecord(name, isBlock(resultBean), isInvalid, resultBean.getCode(), resultBean.getBlockname(), resultBean.getDistrictname(), resultBean.getBlockid(), resultBean.getSina_id(), resultBean.getBaidu_x(), resultBean.getBaidu_y());

        // In the 小区 tab, block or district results open the community list, and only a named
        // community opens its detail page by sina_id.
        if (currentTab == TAB_REGION_PRICE) {//小区
            if (isBlock(resultBean)) {//区域
                skip2ListPage(resultBean.getCode(), name, resultBean.getBaidu_x(), resultBean.getBaidu_y());
            } else if (resultBean.getType().equals("district")) {//城区
                skip2ListPage(resultBean.getCode(), name, resultBean.getBaidu_x(), resultBean.getBaidu_y());
            } else {//小区
                skip2DetailActivity(resultBean.getSina_id());
            }
        } else {//其他分类
            // Back on the map, the community name is the query when present, otherwise the block
            // name.
            if ("house_map".equals(from)) {
                if (!TextUtils.isEmpty(resultBean.getCommunityname()))
                    goMapSearch(resultBean.getCommunityname(), resultBean.getCode(), resultBean.getDistrictname(), resultBean.getBlockname(), resultBean.getSina_id(), resultBean.getBaidu_x(), resultBean.getBaidu_y());
                else goMapSearch(resultBean.getBlockname(), resultBean.getCode(), resultBean.getDistrictname(), resultBean.getBlockname(), resultBean.getSina_id(), resultBean.getBaidu_x(), resultBean.getBaidu_y());
            } else
                skip2ListPage(resultBean.getCode(), name, resultBean.getBaidu_x(), resultBean.getBaidu_y());
        }
    }


    // 点击搜索事件
    private void clickSearchEvent() {
        // requireNonNull throws if the EditText has no Editable.
        String keyWord = Objects.requireNonNull(search_editText.getText()).toString();
        if (keyWord.equals("")) {
            showToast("关键字不能为空");
        } else {
            // Reports the keyword and tab to getSearchState; the response is ignored.
            saveKeyWords(keyWord, String.valueOf(currentTab));
            if ("house_map".equals(from)) {
                // From the map, the keyword goes back only when the last search found something;
                // with no matches nothing happens and the screen stays open.
                if (searchResultBeans != null && searchResultBeans.size() > 0) {
                    goMapSearch(keyWord, null, null, null, null, null, null);
                }
            } else {
                //如果只有一个搜索结果 并且 正好是点击时间 对应的结果 可以直接跳转的小区页，否则都是跳转到列表页
                if (searchResultBeans != null && searchResultBeans.size() == 1) {
                    //正好是搜索时间对应的结果
                    if (keyWord.equals(searchResultBeans.get(0).getBlockname()) || keyWord.equals(searchResultBeans.get(0).getCommunityname())) {
                        onSearchListItemClick(0);
                    } else {//否则跳转到列表页
                        // skip2ListPage calls finish(), which does not stop this method, so the
                        // record below is still saved.
                        skip2ListPage("", keyWord, "", "");
                        //模拟点击事件 保存搜索记录到本地
                        saveSearchRecord(keyWord, false, false, "", "", "", "", "", "", "");
                    }
                }
                // Covers zero and many results; if the last response set the list to null, neither
                // branch runs.
                if (searchResultBeans != null && (searchResultBeans.size() == 0 || searchResultBeans.size() > 1)) {
                    skip2ListPage("", keyWord, "", "");
                    //模拟点击事件 保存搜索记录到本地
                    saveSearchRecord(keyWord, false, false, "", "", "", "", "", "", "");
                }
            }
        }
    }

    /**
     * Picks the target list screen from currentTab; any other value, including TAB_TOUTIAO and 0,
     * goes to BuyHouseNewsActivity.
     */
    protected void skip2ListPage(String code, String query, String baidu_x, String baidu_y) {
        Intent intent;
        if (currentTab == TAB_ESF || currentTab == TAB_RENT) {//二手房租房
            intent = new Intent(this, HouseListActivity.class);
        } else if (currentTab == TAB_REGION_PRICE) {//小区
            intent = new Intent(this, CommunityListActivity.class);
        } else if (currentTab == TAB_ZHIYE) {//置业专家
            intent = new Intent(this, AgentListActivity.class);
        } else if (currentTab == TAB_KNOW) {//百问百知
            intent = new Intent(this, InterlocutionActivity.class);
        } else {
            intent = new Intent(this, BuyHouseNewsActivity.class);
        }

        // The decision rests on the parsed code, not on the query; condition chips call this with
        // a tag value as code and an empty query.
        SearchParams searchParams = SearchParams.builder(code);
        //如果不为空说明本身应该有query_key 同时也有query 那么query值应该置空
        if (!searchParams.block.isEmpty() || !searchParams.district.isEmpty() || !searchParams.subway.isEmpty() || !searchParams.subwayStation.isEmpty()) query = "";

        intent.putExtra("house_type", currentTab);
        intent.putExtra("from", "search");
        intent.putExtra("q", code);
        intent.putExtra("keyword", query);
        intent.putExtra("baidu_x", baidu_x);
        intent.putExtra("baidu_y", baidu_y);
        // From the house list, the intent becomes this screen's result instead of starting a new
        // screen; either way this screen finishes.
        if ("house_list".equals(from)) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    /**
     * Result for the map: only non-empty values become extras, and SearchKeyWords is sent only
     * when district, block and sina_id are all empty, so a free keyword never travels with a
     * location.
     */
    protected void goMapSearch(String query, String code, String district, String block, String sina_id, String baidu_x, String baidu_y) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(code)) intent.putExtra("q", code);
        if (!TextUtils.isEmpty(district)) intent.putExtra("DistrictName", district); // 城区
        if (!TextUtils.isEmpty(block)) intent.putExtra("BlockName", block); // 区域板块
        if (!TextUtils.isEmpty(sina_id)) intent.putExtra("Sina_id", sina_id);
        if (TextUtils.isEmpty(district) && TextUtils.isEmpty(block) && TextUtils.isEmpty(sina_id)) {
            intent.putExtra("SearchKeyWords", query);
        }
        // Zoom follows the most specific area: block 16, else district 14, else 0. Example: block
        // "A" with district "B" sends "16", and a bare keyword from clickSearchEvent sends "0".
        int zoom = 0;
        if (!TextUtils.isEmpty(block)) {//区域板块
            zoom = 16;
        } else if (!TextUtils.isEmpty(district)) {//城区
            zoom = 14;
        }
        // Coordinates are put even when null or empty.
        intent.putExtra("baidu_x", baidu_x);
        intent.putExtra("baidu_y", baidu_y);
        intent.putExtra("baidu_zoom", String.valueOf(zoom));
        // Always returns RESULT_OK and closes the screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    //跳转小区详情界面
    private void skip2DetailActivity(String id) {
        // Unlike the list and map routes, this does not finish the screen, so back returns here.
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        intent.putExtra("sina_id", id);
        startActivity(intent);
    }

    /**
     * 获取搜索分类及条件标签
     */
    public void getSearchCondition() {
        // Tabs are hidden for the map entry; everything else waits for the callback.
        search_tablayout.setVisibility("house_map".equals(from) ? View.GONE : View.VISIBLE);
        AppDataManager.getSearchConditionInfo(this, data -> {
            // Null or empty data leaves titles, tabs and tag lists untouched and triggers no first
            // load.
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    titles.add(data.get(i).getTab());
                    // An unknown tabtype still adds its title, but no tag list is kept for it.
                    switch (data.get(i).getTabtype()) {
                        case "esf": // 二手房
                            search_esf_condition = data.get(i).getTag();
                            break;
                        case "rent": // 租房
                            search_rent_condition = data.get(i).getTag();
                            break;
                        case "xqfj": // 小区均价
                            search_region_condition = data.get(i).getTag();
                            break;
                        case "zyzj": // 置业专家
                            search_zhiye_condition = data.get(i).getTag();
                            break;
                        case "qa": // 百问百知
                            search_know_condition = data.get(i).getTag();
                            break;
                    }
                }

                // With no tab from the caller, every title becomes a tab, and the one titled "二手房"
                // is selected and sets TAB_ESF; if none has that title, currentTab stays 0 and the
                // switch below loads nothing. With a tab from the caller, the bar is hidden and
                // the screen stays on that tab.
                if (currentTab == 0) {
                    for (int i = 0; i < titles.size(); i++) {
                        TabLayout.Tab tab = search_tablayout.newTab();
                        tab.setText(titles.get(i));
                        if ("二手房".equals(titles.get(i))) {
                            search_tablayout.addTab(tab, true);
                            currentTab = TAB_ESF;
                        } else {
                            search_tablayout.addTab(tab, false);
                        }
                    }
                } else {
                    search_tablayout.setVisibility(View.GONE);
                }

                // First load for the chosen tab: results or empty state, then its tag chips.
                switch (currentTab) {
                    case TAB_TOUTIAO: // 头条
                        currentTab = TAB_TOUTIAO;
                        // 搜索结果列表
                        loadTabData();
                        break;
                    case TAB_KNOW: // 百问百知
                        currentTab = TAB_KNOW;
                        loadTabData();
                        fillConditionSearchTags(search_know_condition);
                        break;
                    case TAB_ESF: // 二手房
                        currentTab = TAB_ESF;
                        loadTabData();
                        fillConditionSearchTags(search_esf_condition);
                        break;
                    case TAB_RENT: // 租房
                        currentTab = TAB_RENT;
                        loadTabData();
                        fillConditionSearchTags(search_rent_condition);
                        break;
                    case TAB_REGION_PRICE: // 区域均价
                        currentTab = TAB_REGION_PRICE;
                        loadTabData();
                        fillConditionSearchTags(search_region_condition);
                        break;
                    case TAB_ZHIYE: // 置业专家
                        currentTab = TAB_ZHIYE;
                        loadTabData();
                        fillConditionSearchTags(search_zhiye_condition);
                        break;
                }
            }
        });
    }

    private void getTouTiaoData() {
        // Fetches the news rows shown in the empty state of the 资讯 tab.
        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).getNewsTopInfo(), new ApiRequest.RequestCallBack<NewHomeInfoBean.NewsInfoBean>() {
            @Override
            public void requestSuccess(NewHomeInfoBean.NewsInfoBean obj) {
                // The adapter gets the list only when it is non-empty; a null or empty response
                // keeps the rows already shown.
                newstop = obj.getNewstop();
                if (newstop != null && newstop.size() > 0) {
                    searchTopNewsAdapter.setNewData(newstop);
                }
            }

            @Override
            public void requestFailure(String code, String message) {
                // Only the error code is shown to the user.
                showToast(code);
            }
        });
    }

    /**
     * Builds a record tagged with currentTab, the current time and the city code, then merges it
     * into the stored history.
     */
    private void saveSearchRecord(String recordName, boolean isBlock, boolean invalid, String code, String blockName, String districtName, String block_id, String id, String baidu_x, String baidu_y) {
        SearchRecordBean recordBean = new SearchRecordBean();
        recordBean.setRecordType(currentTab);
        recordBean.setBlock(isBlock);
        recordBean.setRecordName(recordName);
        recordBean.setInvalid(invalid);
        recordBean.setCode(code);
        recordBean.setBlockName(blockName);
        recordBean.setDistrictName(districtName);
        recordBean.setSearchTime(System.currentTimeMillis());
        recordBean.setBlock_id(block_id);
        recordBean.setSina_id(id);
        recordBean.setCityCode(AppDataManager.getCityCode(this));
        recordBean.setBaidu_x(baidu_x);
        recordBean.setBaidu_y(baidu_y);
        //存储历史记录
        esf_his_list = (ArrayList<SearchRecordBean>) SharedPreferenceUtil.getSerializable(this, "search_history_esf");
        if (esf_his_list == null) esf_his_list = new ArrayList<>();
        // 先删除出现过的相同的项
        for (SearchRecordBean record : esf_his_list) {
            if (record.getRecordName().equals(recordName)) {
                esf_his_list.remove(record);
                break;
            }
        }
        // The new record goes to the end, so the stored list runs oldest first.
        esf_his_list.add(recordBean);
        int listSize = esf_his_list.size();
        // Trims from the front to keep ten. Example: ten stored plus one new name gives 11, and
        // remove(0) drops the oldest.
        if (esf_his_list.size() > 10) {
            for (int i = 0; i < listSize - 10; i++) {
                esf_his_list.remove(i);
            }
        }
        SharedPreferenceUtil.saveSerializable(this, "search_history_esf", (Serializable) esf_his_list);
    }

    /**
     * Appends one chip per record without clearing, so callers clear search_record_ll first, as
     * loadTabData and onClick do.
     */
    private void fillHistorySearchTags(final List<SearchRecordBean> mListData) {
        for (int i = 0; i < mListData.size(); i++) {
            View view = View.inflate(this, R.layout.esf_item_search_gv, null);
            TextView tab_tv = view.findViewById(R.id.tv_name);
            tab_tv.setText(mListData.get(i).getRecordName());
            search_record_ll.addView(view);
            int finalI = i;
            tab_tv.setOnClickListener(v -> {
                AnalyticsAgent.trackViewClick(v);
                SearchRecordBean bean = mListData.get(finalI);
                if ("house_map".equals(from)) {
                    goMapSearch(bean.getRecordName(), bean.getCode(), bean.getDistrictName(), bean.getBlockName(), bean.getSina_id(), bean.getBaidu_x(), bean.getBaidu_y());
                } else {
                    // Opens a community page directly only when currentTab is TAB_REGION_PRICE,
                    // the record is not a block and its invalid flag is set; otherwise it opens
                    // the list page with the saved code and name.
                    if (bean.isInvalid() && !bean.isBlock() && currentTab == TAB_REGION_PRICE) {//直接跳转小区详情界面
                        skip2DetailActivity(bean.getSina_id());
                    } else {
                        skip2ListPage(bean.getCode(), bean.getRecordName(), bean.getBaidu_x(), bean.getBaidu_y());
                    }
                }
            });
        }
    }

    /**
     * 条件筛选推荐
     *
     * @param conditionSearchTags
     */
    private void fillConditionSearchTags(final List<SearchConditionBean.TagBean> conditionSearchTags) {
        // An empty list hides the block and returns before the old chips are removed.
        if (conditionSearchTags.size() == 0) {
            search_condition.setVisibility(View.GONE);
            return;
        }
        search_condition.setVisibility(View.VISIBLE);
        // Header text per tab; TAB_TOUTIAO keeps whatever text was there before.
        if (currentTab == TAB_KNOW) { //百问百知
            search_condition_tv.setText("问题分类");
        } else if (currentTab == TAB_ESF || currentTab == TAB_RENT) { // 二手房、租房
            search_condition_tv.setText("按条件");
        } else if (currentTab == TAB_REGION_PRICE) { // 小区均价
            search_condition_tv.setText("小区均价");
        } else if (currentTab == TAB_ZHIYE) { // 置业专家
            search_condition_tv.setText("擅长");
        }

        search_condition_ll.removeAllViews();
        int tagLength = conditionSearchTags.size();
        // Names are copied up front, while each click reads its value from the list at click time.
        final String[] tabNames = new String[tagLength];
        for (int i = 0; i < conditionSearchTags.size(); i++) {
            tabNames[i] = conditionSearchTags.get(i).getName();
        }
        for (int i = 0; i < tagLength; i++) {
            View view = View.inflate(this, R.layout.esf_item_search_gv, null);
            TextView tab_tv = view.findViewById(R.id.tv_name);
            tab_tv.setText(tabNames[i]);
            search_condition_ll.addView(view);
            int finalI = i;
            tab_tv.setOnClickListener(v -> {
                AnalyticsAgent.trackViewClick(v);
                // The tag value goes in as code with an empty query, so the list filter comes from
                // the tag alone.
                skip2ListPage(conditionSearchTags.get(finalI).getValue(), "", "", "");
            });
        }
    }

    private void getRecord() {
        // Rebuilt from storage on every call.
        historyList.clear();
        esf_his_list = (ArrayList<SearchRecordBean>) SharedPreferenceUtil.getSerializable(this, "search_history_esf");
        // Null when nothing has been stored yet or after the delete button removed the key.
        if (esf_his_list == null) {
            search_record.setVisibility(View.GONE);
            return;
        }
        // Takes the first ten stored entries; saveSearchRecord keeps at most ten, so this is
        // normally all of them.
        if (esf_his_list.size() >= 10) {
            for (int i = 0; i < 10; i++) {
                historyList.add(esf_his_list.get(i));
            }
        } else {
            historyList.addAll(esf_his_list);
        }
        // Display order comes from SearchRecordBean's own compareTo.
        Collections.sort(historyList);
        // A stored but empty list also hides the history block.
        if (historyList.size() == 0) {
            search_record.setVisibility(View.GONE);
        } else {
            search_record.setVisibility(View.VISIBLE);
        }
        fillHistorySearchTags(historyList);
    }

    /**
     * Fire-and-forget: success and failure callbacks do nothing.
     */
    private void saveKeyWords(String keyword, String tab) {
        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).getSearchState(keyword, tab), new ApiRequest.RequestCallBack<List<SearchResultBean>>() {
            @Override
            public void requestSuccess(List<SearchResultBean> lists) {
            }

            @Override
            public void requestFailure(String code, String message) {
            }
        });
    }

    private void loadTabData() {
        // The emptiness check uses the raw text, so spaces-only input counts as non-empty and
        // searches with the trimmed, empty keyword.
        String keyWord = Objects.requireNonNull(search_editText.getText()).toString();
        if (!TextUtils.isEmpty(keyWord)) {
            search_result_listView.setVisibility(View.VISIBLE);
            search_sl.setVisibility(View.GONE);
            search_condition.setVisibility(View.GONE);
            search_record.setVisibility(View.GONE);
            searchByKeyWords(keyWord.trim(), String.valueOf(currentTab));
        } else {
            // Empty box: drop the results and show the empty-state panel; the news section shows
            // only for TAB_TOUTIAO, where condition chips are hidden.
            searchResultBeans.clear();
            search_result_listView.setVisibility(View.GONE);
            search_sl.setVisibility(View.VISIBLE);
            if (currentTab == TAB_TOUTIAO) {
                search_toutiao.setVisibility(View.VISIBLE);
                search_condition.setVisibility(View.GONE);
            } else {
                search_toutiao.setVisibility(View.GONE);
                search_condition.setVisibility(View.VISIBLE);
            }
            search_record.setVisibility(View.VISIBLE);
            // Chips are cleared first because getRecord appends through fillHistorySearchTags.
            search_record_ll.removeAllViews();
            getRecord();
        }
    }

    private void searchByKeyWords(final String keyword, String tab) {
        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).getSearch(keyword, tab), new ApiRequest.RequestCallBack<List<SearchResultBean>>() {
            @Override
            public void requestSuccess(List<SearchResultBean> obj) {
                // Replaces the list reference that clickSearchEvent later reads to route.
                searchResultBeans = obj;
                newSearchResultAdapter.setNewData(searchResultBeans);
            }

            @Override
            public void requestFailure(String code, String message) {
                Logger.e("根据关键字搜索失败=" + code);
                // A failure only logs and closes the loading dialog; the previous results stay on
                // screen.
                closeLoadDialog();
            }
        });
    }

    /**
     * 判断搜索框中的关键词是否有改变
     */
    private boolean isKeyWordsInvalid(String keyword) {
        // True exactly when the box text equals keyword; a null keyword gives false.
        return Objects.requireNonNull(search_editText.getText()).toString().equals(keyword);
    }

    private boolean isBlock(SearchResultBean resultBean) {
        // A result counts as a block when it has no community name but does have a block or
        // district name. Example: community "", block "", district "D" gives true; any non-empty
        // community name gives false.
        return TextUtils.isEmpty(resultBean.getCommunityname()) && (!TextUtils.isEmpty(resultBean.getBlockname()) || !TextUtils.isEmpty(resultBean.getDistrictname()));
    }
}
