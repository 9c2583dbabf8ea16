/*
 * Shows a map-based search for new houses, with a keyword panel and three filter tabs. onCreate
 * hands the map view its lifecycle, then initData settles the launch mode and builds the
 * filter-condition request, map helper, area popup and reusable search request. bindViews wires
 * the views and startFlow picks the first action: load district counts, or start locating after
 * checking the city. Keyword searches go through submitSearch, which stores new keywords in
 * ContentDB and reuses searchHttpRequest. Tab taps toggle the popup state kept in currentTab and
 * tabOpen.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity.PageTag;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.searchhouse.view.MapAreaPopup;
import com.ralsanex.platform.searchhouse.view.OnMapMarkerClickListener;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.LocationCallback;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.map.MapMarkerStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchHourseMapActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener,
        WordsListView.OnShowListener, LocationCallback {

    /**
     * Static, so these values are shared by every instance; initData overwrites searchDistance
     * from the "distance" extra, and that value then becomes the default for later launches that
     * pass no extra. pageCount is sent as the "count" parameter.
     */
    private static int pageCount = 20, searchDistance = 3;

    private MapView mapView;

    WordsListView wordsList = null;

    private List<KeyWordBean> keyWords;

    EditText et_keyWord;

    LinearLayout ll_search;

    private TextView tv_search, clearHisView, clearTextView;

    private TextView tv_loading;

    TextView tv_areaFound;

    private ImageView iv_back, areamap_bt_find;

    private ImageView iv_clean;

    private Button bt_retry;

    private RelativeLayout relationLayout1, relationLayout2, relationLayout3;

    private LinearLayout ll_results;

    private MapAreaPopup mapAreaPopup = null;

    /**
     * Condition keys for the three tabs; selectTab picks districtKey for index 0, homeTypeKey for
     * 1 and priceRangeKey for 2.
     */
    private String districtKey = "district";

    private String homeTypeKey = "hometype";

    private String priceRangeKey = "pricerange";

    /**
     * Index of the last tab passed to selectTab; together with tabOpen it decides whether a tap
     * opens, switches or closes the filter popup.
     */
    private int currentTab = 0;

    boolean tabOpen = false;

    HttpRequest searchHttpRequest = null;

    List<NewHouseInfo> houseList = new ArrayList<NewHouseInfo>();

    private SearchConditionBean district_condition = null;

    private SearchConditionBean hometype_condition = null;

    private SearchConditionBean pricerange_condition = null;

    HashMap<String, SearchConditionBean> conditionMap;

    TextView tabs[];

    View indexs[];

    /**
     * Created in initData, so it exists before startFlow; startLocating calls startLocation on it.
     */
    SearchMapHelper mapHelper;

    /**
     * 已按关键字搜索的标记
     */
    boolean keywordSearched = false;

    /**
     * 是否首次打开地图时定位
     */
    boolean first_time_open_flag = false;

    /**
     * 是否使用当前城市标记
     */
    boolean use_local_city_flag = false;

    /**
     * Each dialog is created on its first show and reused on later calls.
     */
    Dialog cityLackDialog, gpsWrongDialog;

    /**
     * 启动方式
     */
    private int into_from_flag;

    /**
     * Built in initData for the current city code; its results arrive later through
     * houseFilterListener.
     */
    private SearchConditionsHandler houseFilterTask;

    LatLng currentLatLng;

    List<MapAreaBean> mapAreas;

    /**
     * 地图参数筛选回调
     */
    private SearchConditionsHandler.SearchCallBack houseFilterListener = new MapHouseFilterListener(this);

    /**
     * 各标签地图浮层点击
     */
    OnMapMarkerClickListener popupCallback = new MapAreaPopupCallback(this);

    /**
     * showResultHint posts message 0 to this handler two seconds after showing the result count.
     */
    private Handler handler = new ResultHintHandler(this);

    TextWatcher textWatcher = new KeyWordTextWatcher(this);

    /**
     * 小区搜索列表选中后的处理事件
     */
    WordsListView.ItemClickCallback wordsItemCallback = new WordsItemClickCallback(this);

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    /**
     * 初始化传入参数
     */
    private void initData() {
        // A missing extra gives 2, which the block below turns into 0 or 1. Only 0 takes the
        // district-count path in startFlow; any other value starts locating.
        into_from_flag = getIntent().getIntExtra("intoFlag", 2);
        // 未指定启动方式时，按定位城市与应用城市是否一致来决定
        if (into_from_flag == 2) {
            // With no located city the mode is 1. Example: cityName "A" with locationCity "A"
            // gives 1, and locationCity "B" gives 0.
            if (TextUtils.isEmpty(LocationConfig.locationCity)) {
                into_from_flag = 1;
            } else {
                if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
                    into_from_flag = 1;
                } else {
                    into_from_flag = 0;
                }
            }
        }
        // The current static value is the fallback, so a missing extra keeps whatever an earlier
        // launch stored.
        searchDistance = getIntent().getIntExtra("distance", searchDistance);

        mapAreas = new ArrayList<MapAreaBean>();
        houseFilterTask = new SearchConditionsHandler(this,
                LocationConfig.cityCode, 0, houseFilterListener);
        houseFilterTask.requestConditions();

        Drawable drawable_pin = this.getResources().getDrawable(
                R.drawable.icon_map_pin);
        mapHelper = new SearchMapHelper(this,
                this,
                mapView, drawable_pin);
        // currentLatLng is set only when both stored coordinates are non-zero; otherwise it stays
        // null.
        if (LocationConfig.longitude != 0 && LocationConfig.latitude != 0) {
            currentLatLng = new LatLng(LocationConfig.latitude, LocationConfig.longitude);
        }
        mapHelper.setMarkerStyle(MapMarkerStyle.DEFAULT);
        mapHelper.moveToLocation(LocationConfig.latitude, LocationConfig.longitude);

        mapAreaPopup = new MapAreaPopup(
                this);
        mapAreaPopup.setOnMapMarkerClickListener(popupCallback);
        // One request object serves every house-list search. Parameters stay on it until
        // clearParams, which submitSearch calls before it adds the keyword.
        searchHttpRequest = new HttpRequest(
                this, new NewHouseSearchRequestCallback(this));

    }

    /**
     * Needs initData to have run, because both branches use state built there.
     */
    public void startFlow() {
        prepare();
        if (into_from_flag == 0) {
            loadDistrictCount();
            // In mode 0 the mismatch dialog still appears whenever the app city differs from the
            // located city.
            if (!LocationConfig.cityName.equals(LocationConfig.locationCity)) {
                showCityLackDialog();
            }
        } else {
            first_time_open_flag = true;
            startLocating();
        }
    }

    private void prepare() {
    }

    /**
     * 获取当前区域结果数量
     */
    final void loadDistrictCount() {
        // Each call builds a new request whose response goes to
        // LoadDistrictCountHttpRequestCallback. Coordinates become strings by concatenation, so a
        // longitude of 116.4 is sent as "116.4".
        HttpRequest httpRequest2 = new HttpRequest(this,
                new LoadDistrictCountHttpRequestCallback(this));

        httpRequest2.addParam("city", LocationConfig.cityCode);
        httpRequest2.addParam(
                "coordx", LocationConfig.longitude + "");

        httpRequest2.addParam(
                "coordy", LocationConfig.latitude + "");
        httpRequest2.addParam("type", "district_housecount");
        // The request is issued first and the loading dialog shown after it.
        httpRequest2.request(1,
                StringConstants.AREA_MAP_URL);
        showLoadDialog();
    }

    /**
     * 搜索楼盘列表
     */
    final void loadHouseList() {
        // Adds the location, paging and distance parameters next to any the caller has already put
        // on searchHttpRequest, such as the keyword from submitSearch.
        searchHttpRequest.addParam("city", LocationConfig.cityCode);
        searchHttpRequest.addParam("city_name", LocationConfig.cityName);
        searchHttpRequest.addParam("gather_x", LocationConfig.longitudeValue.equals(LocationConfig.longitudeString) ? "" : LocationConfig.longitudeString);
        searchHttpRequest.addParam("gather_y", LocationConfig.latitudeValue.equals(LocationConfig.latitudeString) ? "" : LocationConfig.latitudeString);
        searchHttpRequest
                .addParam("system", String.valueOf(Build.VERSION.RELEASE));
        searchHttpRequest.addParam("type", "district_houselist");
        searchHttpRequest.addParam("count", pageCount + "");
        searchHttpRequest.addParam("distance", searchDistance
                + "");
        searchHttpRequest.addParam("v", LejuApplication.appVersion);
        // Sent with the first argument 3; NewHouseSearchRequestCallback, given in initData,
        // receives the response. showLoading only makes tv_loading visible.
        searchHttpRequest.request(3,
                StringConstants.AREA_MAP_URL);
        showLoading();
    }

    /**
     * 加载附近小区
     */
    final void loadNearbyAreas(double lat, double lng) {
        // A new request each call, with the caller's coordinates;
        // LoadNearbyAreasHttpRequestCallback handles the response.
        HttpRequest request = new HttpRequest(this,
                new LoadNearbyAreasHttpRequestCallback(this));
        request.addParam("appkey", "YOUR_APP_KEY");
        request.addParam("lat", lat + "");
        request.addParam("lng", lng + "");
        request.addParam("is_all", "0");

        request.request(1,
                StringConstants.NEARBY_AREA_URL);
    }

    /**
     * Four outcomes: no app city locates at once; no located city shows the GPS dialog; equal
     * cities locate; different cities show the city-mismatch dialog. use_local_city_flag is set
     * before each startLocation call.
     */
    final void startLocating() {
        if (TextUtils.isEmpty(LocationConfig.cityName)) {
            use_local_city_flag = true;
            mapHelper.startLocation();
        } else {
            if (TextUtils.isEmpty(LocationConfig.locationCity)) {
                showGPSWrongDialog();
            } else {
                if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
                    use_local_city_flag = true;
                    mapHelper.startLocation();
                } else {
                    // 提示切换城市
                    showCityLackDialog();
                }
            }
        }
    }

    /**
     * A new view is inflated and given a CityLackConfirmClickListener on every call, but
     * setContentView runs only when the dialog is first created. The message includes
     * LocationConfig.locationCity.
     */
    final void showCityLackDialog() {
        View view = View.inflate(this, R.layout.dialog_common_notitle, null);
        TextView ok = (TextView) view.findViewById(R.id.btn_comfirm);
        TextView info = (TextView) view.findViewById(R.id.tv_info);

        ok.setOnClickListener(new CityLackConfirmClickListener(this));
        if (cityLackDialog == null) {
            cityLackDialog = new Dialog(this, R.style.communication_dialog);
            cityLackDialog.setCancelable(false);
            cityLackDialog.setContentView(view);
            info.setText("非常抱歉，检测到您的当前位置是“"
                    + LocationConfig.locationCity
                    + "”，与应用城市不统一，请返回首页切换城市。");
            cityLackDialog.setCanceledOnTouchOutside(true);
        } else {
            info.setText("非常抱歉，检测到您的当前位置是“"
                    + LocationConfig.locationCity
                    + "”，与应用城市不统一，请返回首页切换城市。");
        }

        cityLackDialog.show();
    }

    /**
     * The confirm button goes to GpsWrongConfirmClickListener; as with the mismatch dialog, the
     * inflated view becomes the content only on first creation.
     */
    private void showGPSWrongDialog() {
        View view = View.inflate(this, R.layout.dialog_common_notitle, null);
        TextView ok = (TextView) view.findViewById(R.id.btn_comfirm);
        ((TextView) view.findViewById(R.id.tv_info))
                .setText("定位失败，请再给一次机会");
        ok.setOnClickListener(new GpsWrongConfirmClickListener(this));
        if (gpsWrongDialog == null) {

            gpsWrongDialog = new Dialog(this, R.style.communication_dialog);
            gpsWrongDialog.setCancelable(false);
            gpsWrongDialog.setContentView(view);
            gpsWrongDialog.setCanceledOnTouchOutside(true);
        }

        gpsWrongDialog.show();

    }

    /**
     * 显示查询到的楼盘数量
     */
    final void showResultHint(int number) {
        // Zero gives the no-match message and any other number gives the count text, so 12 shows a
        // count of 12. The delayed message follows two seconds after the view is made visible.
        if(number == 0){
            tv_areaFound.setText("没有符合条件的楼盘\n你可以换个地方改变条件试试");
        }else{
            tv_areaFound.setText("共找到" + number + "个楼盘");
        }
        tv_areaFound.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    final void showLoading() {
        tv_loading.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        tv_loading.setVisibility(View.GONE);
    }

    /**
     * number > 0 shows both controls. clearHisView then depends only on the keyword text: blank
     * text shows it, even when number is 0, and non-blank text hides it.
     */
    @Override
    public void onCountChanged(int number) {
        if (number > 0) {
            clearHisView.setVisibility(View.VISIBLE);
            clearTextView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(et_keyWord.getText().toString().trim())) {
            clearHisView.setVisibility(View.GONE);
        } else {
            clearHisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TextUtils.isEmpty does not trim, so a keyword of spaces passes the check and is searched.
     * Each keyword is saved with hid "0" before the request is sent.
     */
    public void submitSearch() {
        String keywords = et_keyWord.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            showToast("关键字不能为空");
        } else {
            KeyWordBean keyWordBean = new KeyWordBean();
            keyWordBean.setName(keywords);
            keyWordBean.setHid("0");
            if (TextUtils.isEmpty(LocationConfig.cityCode)) {
                keyWordBean.setCity(LocationConfig.cityCode);
            } else {
                keyWordBean.setCity(LocationConfig.cityCode);
            }
            saveKeyWord(keyWordBean);
            // Clearing first drops the previous search's parameters; loadHouseList then adds the
            // shared ones again after the keyword.
            searchHttpRequest.clearParams();
            searchHttpRequest.addParam("keyword", keywords);
            loadHouseList();
            // Set only after a non-empty keyword has been saved and its request sent.
            keywordSearched = true;
        }
    }

    @Override
    public void onLocated(AMapLocation mapLocation) {
    }

    @Override
    public void onLocateFailed() {
    }

    /**
     * Reloads every stored keyword into keyWords, so the field also reflects the database after a
     * search. An entry counts as a duplicate when both name and hid match, and only keywords with
     * no match are saved.
     */
    private void saveKeyWord(KeyWordBean keyword) {
        keyWords = ContentDB.getInstance().findAll(
                KeyWordBean.class);
        boolean exist = false;
        for (KeyWordBean k : keyWords) {
            if (k.getName().equals(keyword.getName()) && k.getHid().equals(keyword.getHid())) {
                exist = true;
            }
        }
        if (!exist) {
            if (TextUtils.isEmpty(LocationConfig.cityCode)) {
                keyword.setCity(LocationConfig.cityCode);
            } else {
                keyword.setCity(LocationConfig.cityCode);
            }
            ContentDB.getInstance().save(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids with no case, such as areamap_bt_find, fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.to_left:
                finish();
                break;
            case R.id.iv_clean:// 清除输入的关键字
                et_keyWord.setText("");
                break;
            case R.id.tv_search:// 打开搜索

                ll_search.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInput(SearchHourseMapActivity.this,
                        et_keyWord);
                // History is read fresh from ContentDB each time the panel opens, and this list is
                // the one the clear-history case deletes from.
                keyWords = ContentDB.getInstance().findAll(
                        KeyWordBean.class);
                wordsList.setData(keyWords, "new_house");
                et_keyWord.requestFocusFromTouch();

                break;
            case R.id.clear_tv_his:// 清除搜索历史记录
                if (keyWords.size() == 0) {
                    showToast("请先添加搜索记录");
                    break;
                }
                // Each stored row is deleted by id, then the in-memory list and the list view are
                // emptied so both match the database.
                for (KeyWordBean k : keyWords) {
                    ContentDB.getInstance().deleteById(KeyWordBean.class,
                            k.getId());
                }

                Collections.reverse(keyWords);
                keyWords.clear();
                wordsList.clearData();
                break;

            case R.id.tv_cancel:// 隐藏列表
                // Closing the panel also empties the list and the text and hides the keyboard, so
                // the next open starts blank.
                ll_search.setVisibility(View.GONE);
                wordsList.clearData();
                et_keyWord.setText("");
                KeyboardUtil.hideSoftInput(SearchHourseMapActivity.this,
                        et_keyWord);
                break;
            case R.id.bt_retry:// 重试
                // Retry runs the same city checks as the first attempt.
                startLocating();
                break;
            // The clickable layouts map to tab indexes 0, 1 and 2, matching the order of tabs and
            // indexs built in bindViews.
            case R.id.baseTests:// 选中第1个tab
                selectTab(0);
                break;
            case R.id.pricerange_tv_tab:// 选中第2个tab
                selectTab(1);
                break;
            case R.id.area_tv_tab:// 选中第3个tab
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Resets every tab to the closed look, then highlights the chosen one and toggles tabOpen.
     * Trace: from tab 0 closed, tapping 0 highlights it and opens; tapping 0 again skips the
     * highlight and closes the popup; tapping 1 while 0 is open clears tabOpen in the loop,
     * highlights 1 and then opens it.
     */
    private void selectTab(int tabIndex) {

        for (int i = 0; i < tabs.length; i++) {
            // Fresh drawables are fetched each pass; setCompoundDrawables uses the drawable's
            // bounds, which is why they are set before use.
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.icon_jiantou);
            Drawable drawable_active = getResources().getDrawable(
                    R.mipmap.icon_jiantou_active);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()); // 设置边界
            drawable_active.setBounds(0, 0, drawable_active.getMinimumWidth(),
                    drawable_active.getMinimumHeight()); // 设置边界
            tabs[i].setTextColor(getResources().getColor(
                    R.color.areamap_tab_label));
            tabs[i].setCompoundDrawables(null, null, drawable, null);// 设置默认状态箭头向下
            indexs[i].setBackgroundResource(R.drawable.btn_edge_blue_n);// 设置默认状态下划线
            if (i == tabIndex) {
                if (tabIndex == currentTab) {
                    if (!tabOpen) {
                        // 如果当前筛选框关闭
                        tabs[i].setTextColor(getResources().getColor(
                                R.color.areamap_tab_label_open));
                        tabs[i].setCompoundDrawables(null, null,
                                drawable_active, null);// 设置箭头向上
                        indexs[i].setBackgroundResource(R.drawable.btn_edge_blue_h);// 设置下划线蓝色
                    }
                } else {
                    // 如果当前tab更换导致筛选框将会更换
                    tabOpen = false;
                    tabs[i].setTextColor(getResources().getColor(
                            R.color.areamap_tab_label_open));
                    tabs[i].setCompoundDrawables(null, null, drawable_active,
                            null);// 设置箭头向上
                    indexs[i].setBackgroundResource(R.drawable.btn_edge_blue_h);// 设置下划线蓝色
                }
            }
        }
        // Updated before the toggle, so the next call compares against this tab.
        currentTab = tabIndex;
        if (tabOpen) {
            // 如果tab已展开，则关闭
            tabOpen = false;
            mapAreaPopup.close();
        } else {
            // 展开
            tabOpen = true;
            currentTab = tabIndex;
            if (tabIndex == 0) {
                String key = districtKey;
            } else if (tabIndex == 1) {
                String key = homeTypeKey;
            } else if (tabIndex == 2) {
                String key = priceRangeKey;
            }

        }

    }

    @Override
    protected String getUMengTagName() {
        return PageTag.SEARCHHOUSE_MAP.tagName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewRes(R.layout.activity_search_hourse_map);
        ((View) _baseTitle.getParent()).setVisibility(View.GONE);
        mapView = (MapView) findViewById(R.id.ll_mapview);
        // MapView needs onCreate before initData passes it to SearchMapHelper. initData must also
        // run before startFlow, which uses mapHelper, and bindViews sets up the views and
        // listeners in between.
        mapView.onCreate(savedInstanceState);
        initData();
        bindViews();
        startFlow();
    }

    @TargetApi(16)
    protected void bindViews() {
        // tabs and indexs are parallel arrays; selectTab styles tabs[i] and indexs[i] as one tab.
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tv_tab1),
                (TextView) findViewById(R.id.tv_tab2),
                (TextView) findViewById(R.id.tv_tab3)
        };
        indexs = new View[]{
                findViewById(R.id.index1),
                findViewById(R.id.index2),
                findViewById(R.id.index3),
        };
        iv_back = (ImageView) findViewById(R.id.to_left);
        areamap_bt_find = (ImageView) findViewById(R.id.areamap_bt_find);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_areaFound = (TextView) findViewById(R.id.tv_areaFound);
        tv_search = (TextView) findViewById(R.id.tv_search);
        clearHisView = (TextView) findViewById(R.id.clear_tv_his);
        bt_retry = (Button) findViewById(R.id.bt_retry);
        relationLayout1 = (RelativeLayout) findViewById(R.id.baseTests);
        relationLayout2 = (RelativeLayout) findViewById(R.id.pricerange_tv_tab);
        relationLayout3 = (RelativeLayout) findViewById(R.id.area_tv_tab);
        ll_results = (LinearLayout) findViewById(R.id.ll_results);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);

        iv_clean = (ImageView) findViewById(R.id.iv_clean);
        clearTextView = (TextView) findViewById(R.id.tv_cancel);

        et_keyWord = (EditText) findViewById(R.id.et_search_text);

        wordsList = (WordsListView) findViewById(R.id.ll_new_search_view_key);
        et_keyWord.setOnKeyListener(this);
        et_keyWord.addTextChangedListener(textWatcher);
        wordsList.setItemClickCallBack(wordsItemCallback);
        wordsList.setOnShowListenner(this);

        bt_retry.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        areamap_bt_find.setOnClickListener(this);
        relationLayout1.setOnClickListener(this);
        relationLayout2.setOnClickListener(this);
        relationLayout3.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        clearHisView.setOnClickListener(this);
    }

    /**
     * The MapView is given the activity's pause, resume, destroy and save-state calls so it
     * follows the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void onRetry() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (v.getId() == R.id.et_search_text) {
                    result = true;
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        break;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软件盘
                    if (imm.isActive()) {
                        imm.toggleSoftInput(
                                InputMethodManager.SHOW_IMPLICIT,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ll_search.setVisibility(View.GONE);
                    submitSearch();
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also cancels the search request that initData created, along with destroying the map.
        searchHttpRequest.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
