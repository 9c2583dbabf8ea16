/*
 * Shows a paged list of new-house search results for a keyword and a set of filter conditions,
 * with two quick-filter toggles, two drop-down pick lists (discount and house status), an ad
 * banner, pull-to-refresh and load-more. Callers fill the static conditionParams through start or
 * startWithTab before launch, and loadHouses merges that map with the condition view's transfer
 * values, the city, the keyword and the page into one request. Setup runs in a fixed order:
 * findViews, then bindListeners, then initConditionFromIntent, which creates the disposables
 * container before the first search, the pop-up and the ad call. Almost every filter change, from
 * any source, reloads page 1. Each response either replaces or appends adapter rows and records
 * the page that was loaded. The quick filters and pick lists read filterData, which arrives
 * through onBuildFilter.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AEBannerView;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.ralsanex.platform.home.adapter.AdBannerHolder;
import com.ralsanex.platform.searchhouse.adapter.ConditionPopAdapter;
import com.ralsanex.platform.searchhouse.adapter.HotTagAdapter;
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.MapFilterData;
import com.ralsanex.platform.searchhouse.bean.MapNewhouseInfoData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.SearchResultAdEntry;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.ConditionPopupWindow;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.ralsanex.platform.view.MyFullGridView;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.LogUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the header and filter bar and as the condition view's
 * FilterCallback, so onBuildFilter delivers the filter options that the quick filters and pick
 * lists depend on.
 */
public class SearchHouseResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HouseConditionView.FilterCallback {

    /**
     * Replaced by the "keyword" intent extra in findViews and then updated by the text watcher on
     * every edit. It goes into the request only when it is not empty.
     */
    private String keyword = "";
    private TextView cancelButton;
    private ImageView clearButton;
    private Button backButton;
    private LinearLayout discountLayout;
    private TextView discountText;
    private LinearLayout statusLayout;
    private TextView houseStatusText;
    private RefreshLayout refreshLayout;
    private EditText searchEditText;
    private HouseConditionView conditionView;
    private HotTagAdapter houseAdapter;
    private ListView listView;
    private LoadLayout loadLayout;
    /**
     * Holds the last page that loaded successfully. Load-more asks for pageIndex + 1, and the
     * field advances only in the success callback, so a failed load-more asks for the same page
     * next time.
     */
    private int pageIndex = 1;
    /**
     * Created in initConditionFromIntent before the first loadHouses or loadSearchAd call. Both
     * add their subscriptions here, and onDestroy disposes them all at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Holds the current search subscription. Removing it from a CompositeDisposable also disposes
     * it, so a slower earlier search can no longer write into the list after a new one starts.
     */
    private io.reactivex.disposables.Disposable searchDisposable;
    private boolean refreshing;
    /**
     * Set to true when a page comes back with fewer than 10 rows or when the guess-you-like
     * fallback is shown, and reset on pull-to-refresh.
     */
    private boolean noMoreData;
    private Context appContext;
    /**
     * Holds the row whose item action was tapped while the current user has no mobile number.
     */
    private NewHouseInfo pendingInfo;
    private AEBannerView adBanner;
    private ConstraintLayout adContainer;
    private View conditionBar;
    private TextView kftText;
    private TextView didiCarText;
    private ConditionPopupWindow popupWindow;
    private TextView popTitle;
    private ConditionPopAdapter popAdapter;
    private MyFullGridView popGrid;
    /**
     * The position highlighted in the discount pick list, or -1 for none. It is passed back into
     * showConditionPop so the highlight survives reopening.
     */
    private int discountSelected = -1;
    private int statusSelected = -1;
    /**
     * The id of the filter-bar tab whose pick list was opened last. A second tap on the same tab
     * closes the pop-up instead of reopening it.
     */
    private int popTabId;
    /**
     * Stays null until onBuildFilter runs. Until then the discount and status pick lists do not
     * open and the first quick filter does nothing.
     */
    private MapFilterData filterData;
    /**
     * Static, so the map is shared by every instance of the screen. start and startWithTab clear
     * and refill it, and onDestroy empties it. The screen adds the keys kft, didi_car,
     * coupon_activity and house_purchase on top of whatever keys the caller passed in.
     */
    private static Map<String, String> conditionParams = new HashMap<>();

    /**
     * Copies the caller's conditions into the static map before launching, so the new screen reads
     * them on its first load. FLAG_ACTIVITY_NEW_TASK is set unconditionally here.
     */
    public static void start(Context context, Map<String, String> conditionParams) {
        SearchHouseResultActivity.conditionParams.clear();
        SearchHouseResultActivity.conditionParams.putAll(conditionParams);
        Intent starter = new Intent(context, SearchHouseResultActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * @param tabId 0:选中第一个快捷筛选 1:选中第二个快捷筛选
     */
    public static void startWithTab(Context context, int tabId, Map<String, String> conditionParams) {
        // The previous conditions are dropped first, so nothing from an earlier launch leaks into
        // this one. findViews later reads tab_index to highlight a quick filter.
        SearchHouseResultActivity.conditionParams.clear();
        SearchHouseResultActivity.conditionParams.putAll(conditionParams);
        Intent starter = new Intent(context, SearchHouseResultActivity.class);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("tab_index", tabId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews looks views up through activity, so both fields are filled before
        // super.onCreate rather than after it.
        this.appContext = getApplicationContext();
        this.activity = this;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_search_house_result;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle currentState) {
        initAll();
    }

    /**
     * The order matters. findViews creates the views and the adapter that bindListeners wires up,
     * and initConditionFromIntent needs both before it starts the first search.
     */
    protected void initAll() {
        findViews();
        bindListeners();
        initConditionFromIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                // Hides the soft keyboard using the window token of the currently focused view
                // before closing.
                KeyboardUtil.hideSoftInput(appContext, getWindow().getCurrentFocus().getWindowToken());
                finish();
                break;
            case R.id.iv_delete:
                searchEditText.setText("");
                break;
            case R.id.tv_cancel:
                // Opens the map search screen and then closes this one.
                KeyboardUtil.hideSoftInput(appContext, getWindow().getCurrentFocus().getWindowToken());
                LookForHouseMapActivity.launch(this);
                finish();
                break;
            // Toggles the kft quick filter. The value sent is the key of the first kft option,
            // i.e. that option's getValue(). For example, if the first option has value "1", the
            // first tap puts kft=1 and the second tap removes it. Either way the list is cleared
            // and page 1 is reloaded.
            case R.id.tv_first: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (filterData != null) {
                    if (filterData.data.kft.size() > 0) {
                        kftValue = "";
                        Map.Entry<String, String> map = asMaps(filterData.data.kft).get(0).entrySet().iterator().next();
                        if (conditionParams.containsKey("kft")) {
                            conditionParams.remove("kft");
                            kftText.setSelected(false);
                        } else {
                            conditionParams.put("kft", map.getKey());
                            kftText.setSelected(true);
                        }
                    }
                    houseAdapter.clear();
                    loadHouses(false, 1, true);
                }
                break;
            }
            // Works the same way as the first quick filter, with the didi_car options. Here the
            // clear and reload of page 1 happen even when filterData is still null.
            case R.id.tv_second: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (filterData != null) {
                    if (filterData.data.didi_car.size() > 0) {
                        Map.Entry<String, String> map = asMaps(filterData.data.didi_car).get(0).entrySet().iterator().next();
                        if (conditionParams.containsKey("didi_car")) {
                            conditionParams.remove("didi_car");
                            didiCarText.setSelected(false);
                        } else {
                            conditionParams.put("didi_car", map.getKey());
                            didiCarText.setSelected(true);
                        }
                    }
                }
                houseAdapter.clear();
                loadHouses(false, 1, true);
                break;
            }
            // Opens the discount pick list. Tapping the row that is already highlighted clears the
            // choice and removes coupon_activity. Tapping any other row stores its key, so
            // choosing position 2 with key "k" sends coupon_activity=k. The "all" row resets the
            // label yet still sends its key "all".
            case R.id.ll_discount: {
                showConditionPop(filterData, v.getId(), discountSelected, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ConditionPopAdapter popAdapter = (ConditionPopAdapter) parent.getAdapter();
                        if (popAdapter.getSelectedPosition() == position) {
                            popAdapter.setSelectedPosition(-1);
                            SearchHouseResultActivity.this.discountSelected = -1;
                            discountText.setText(getResources().getString(R.string.search_condition_discount));
                            discountText.setSelected(false);
                            discountLayout.setSelected(false);
                            conditionParams.remove("coupon_activity");
                        } else {
                            popAdapter.setSelectedPosition(position);
                            SearchHouseResultActivity.this.discountSelected = position;
                            Map.Entry<String, String> entry = popAdapter.getData().get(position).entrySet().iterator().next();
                            String text = entry.getValue();
                            if ("all".equals(entry.getKey())) {
                                discountText.setText(getResources().getString(R.string.search_condition_discount));
                                discountText.setSelected(false);
                                discountLayout.setSelected(false);
                            } else {
                                discountText.setSelected(true);
                                discountLayout.setSelected(true);
                                discountText.setText(text);
                            }
                            conditionParams.put("coupon_activity", entry.getKey());
                        }
                        houseAdapter.clear();
                        loadHouses(false, 1, true);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });


                break;
            }
            // Same toggle rules as the discount list, applied to house_purchase and the
            // house-status label. Each pick clears the list, reloads page 1 and closes the pop-up.
            case R.id.ll_house_status: {
                showConditionPop(filterData, v.getId(), statusSelected, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ConditionPopAdapter popAdapter = (ConditionPopAdapter) parent.getAdapter();
                        if (popAdapter.getSelectedPosition() == position) {
                            SearchHouseResultActivity.this.statusSelected = -1;
                            popAdapter.setSelectedPosition(-1);
                            houseStatusText.setText(getResources().getString(R.string.search_condition_housestatus));
                            houseStatusText.setSelected(false);
                            statusLayout.setSelected(false);
                            conditionParams.remove("house_purchase");
                        } else {
                            popAdapter.setSelectedPosition(position);
                            SearchHouseResultActivity.this.statusSelected = position;
                            Map.Entry<String, String> entry = popAdapter.getData().get(position).entrySet().iterator().next();

                            if ("all".equals(entry.getKey())) {
                                houseStatusText.setSelected(false);
                                statusLayout.setSelected(false);
                                houseStatusText.setText(getResources().getString(R.string.search_condition_housestatus));
                            } else {
                                houseStatusText.setText(entry.getValue());
                                houseStatusText.setSelected(true);
                                statusLayout.setSelected(true);
                            }
                            conditionParams.put("house_purchase", entry.getKey());
                        }
                        houseAdapter.clear();
                        loadHouses(false, 1, true);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                break;
            }
            // Opens voice search in a separate screen.
            case R.id.iv_voice:
                startActivity(new Intent(activity, SpeechSearchActivity.class));
            default:
                break;
        }
    }

    /**
     * 从上一个界面传递过来的条件
     */
    private void initConditionFromIntent() {
        // A "condition_car" extra takes precedence over "condition_district". Whichever is used is
        // shown on its tab, marked checked, and registered in the transfer-values map under its
        // transfer key so loadHouses sends it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if (getIntent().getSerializableExtra("condition_car") != null) {
            ConditionData conditionData = (ConditionData) getIntent().getSerializableExtra("condition_car");
            conditionView.getCurMoreConditionDatas().add(conditionData);
            conditionView.getRbMore().setText(conditionData.getDisplayName());
            conditionView.getRbMore().setChecked(true);
            conditionView.getCommonTransferValuesMap().put(conditionData.getTransferKey(), conditionData);
        } else if (getIntent().getSerializableExtra("condition_district") != null) {
            conditionView.setCurDistrictData((ConditionData) getIntent().getSerializableExtra("condition_district"));
            conditionView.getRbDistrict().setText(conditionView.getCurDistrictConditionData().getDisplayName());
            conditionView.getRbDistrict().setChecked(true);
            conditionView.getCommonTransferValuesMap().put(conditionView.getCurDistrictConditionData().getTransferKey(), conditionView.getCurDistrictConditionData());
        }
        // This runs after bindListeners, and the setText in findViews happened before the text
        // watcher was added, so keywordChanged is still false for this first page-1 load.
        loadHouses(false, pageIndex, keywordChanged);
        initConditionPopup();
        loadSearchAd();
    }

    /**
     * Requests the search ad for the current city. A non-empty result shows the ad container,
     * fills the banner, and fires an impression request for each ad whose imp_url is not empty.
     * Errors are only logged, so the container keeps the visibility set by the layout.
     */
    private void loadSearchAd() {
        io.reactivex.disposables.Disposable subscribe = ApiClient.getInstance().create(MapApiRequest.class)
                .getSearchAd(AppConfig2.city, "", "6.0.1")
                .compose(ResponseTransformer.<SearchResultAdEntry>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((io.reactivex.functions.Consumer<SearchResultAdEntry>) entry -> {
                    if (entry != null) {
                        if (entry.data != null && entry.data.size() > 0) {
                            adContainer.setVisibility(View.VISIBLE);
                            adList = entry.data;
                            adBanner.setViewHolder(new AdBannerHolder());
                            adBanner.setData(adList);
                            int i = 0;
                            for (; i < adList.size(); i++) {
                                String imp = adList.get(i).imp_url;
                                if (StringUtils.isNotEmpty(imp)) {
                                    ADUtils.asyncRequestADImp(imp);
                                }
                            }
                        }
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                    LogUtils.log("....");
                });
        disposables.add(subscribe);
    }

    /**
     * Builds a single pop-up that both the discount and the house-status tabs reuse.
     * showConditionPop swaps the adapter's rows, title and click listener each time it opens.
     */
    private void initConditionPopup() {
        popupWindow = new ConditionPopupWindow();
        View contentView = getLayoutInflater().inflate(R.layout.activity_result_condtion_pop, null);
        popTitle = (TextView) ThreadUtil.findView(contentView, R.id.tv_pop_title);
        popGrid = (MyFullGridView) ThreadUtil.findView(contentView, R.id.pop_grid);

        List<Map<String, String>> data = new ArrayList<>();
        popAdapter = new ConditionPopAdapter(appContext, data);
        popGrid.setAdapter(popAdapter);
        popGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Spans the full screen width and drops down beneath conditionBar.
        popupWindow.setWidth(ThreadUtil.getScreenWidth(activity));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        // The cover view fills the area below the grid, so tapping it closes the pop-up.
        contentView.findViewById(R.id.cover_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Returns without showing anything when there is no filter data yet. The listener passed in
     * replaces the grid's previous one, so taps on the grid go to the tab that opened it.
     */
    private void showConditionPop(MapFilterData data, int resId, int selected, AdapterView.OnItemClickListener listener) {
        if (popupWindow == null || data == null) {
            return;
        }
        popGrid.setOnItemClickListener(listener);
        // Restores the stored highlight for the tab being opened; -1 clears any highlight.
        if (selected >= -1) {
            popAdapter.setSelectedPosition(selected);
        }
        Resources r = getResources();
        String title = "";
        List<Map<String, String>> mapList = new ArrayList<>();
        // Chooses the title and options by the id of the tab that was tapped. Any other id keeps
        // the empty list, and the isEmpty check below then returns without showing the pop-up.
        switch (resId) {
            case R.id.ll_discount:
                title = r.getString(R.string.pop_title_discount);
                mapList = asMaps(data.data.coupon_activity);
                break;
            case R.id.ll_house_status:
                title = r.getString(R.string.pop_title_house_status);
                mapList = asMaps(data.data.house_purchase);
                break;
            default:
                break;
        }
        popAdapter.clear();
        popAdapter.setList(mapList);
        popTitle.setText(title);
        if (popAdapter.isEmpty()) return;
        // Toggles the pop-up. A second tap on the same tab while it is open closes it; otherwise
        // it opens under the filter bar. For example, discount then discount closes it, while
        // discount then status shows the status options. popTabId is updated in both cases.
        if (popTabId == resId && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(conditionBar);
        }
        popTabId = resId;
    }

    /** the filter's options (value sent, label shown) as the maps the pop-up and quick filters read */
    private static List<Map<String, String>> asMaps(List<ConditionItemEntity> items) {
        // Builds one single-entry map per option, in the list's order. The map key is getValue(),
        // which is what gets sent, and the map value is getType(), which is what gets shown. An
        // empty input list gives an empty result.
        List<Map<String, String>> maps = new ArrayList<>();
        for (ConditionItemEntity item : items) {
            maps.add(java.util.Collections.singletonMap(item.getValue(), item.getType()));
        }
        return maps;
    }

    @Override
    protected void onDestroy() {
        // Disposes the search and ad subscriptions so their callbacks cannot touch views after
        // destroy, releases the condition view, and empties the static conditions so the next
        // launch starts clean.
        super.onDestroy();
        if (disposables != null) disposables.dispose();
        conditionView.release();
        if (!conditionParams.isEmpty()) {
            conditionParams.clear();
        }
    }

    private Activity activity;

    /**
     * Each condition-view change, whether house type, district, price or the "more" panel's
     * confirm, reset or change, reloads page 1 with the keyword flag set, so the list is rebuilt.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        conditionView.setOnHouseTypeChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                loadHouses(false, 1, true);
            }

        });
        conditionView.setOnDistrictChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                loadHouses(false, 1, true);
            }
        });
        conditionView.setOnPriceChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                loadHouses(false, 1, true);
            }
        });

        conditionView.setOnMoreConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHouses(false, 1, true);
            }
        });


        conditionView.setOnMoreResetChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHouses(false, 1, true);
            }
        });

        conditionView.setOnMoreChangeListener(new ConditionMoreView.ConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> result) {
                loadHouses(false, 1, true);
            }
        });
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on ACTION_UP, so one Enter press starts one search rather than one for the
            // key-down and another for the key-up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideSoftInput(activity, searchEditText);
                keywordChanged = true;
                pageIndex = 1;
                loadHouses(false, pageIndex, keywordChanged);
                return true;
            }
            return false;
        });
        // Text input with capitals and no suggestions.
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchEditText.addTextChangedListener(new TextWatcher() {

            // Remembers the last text seen, so repeated callbacks carrying the same text are
            // ignored.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(lastText)) return;
                lastText = s.toString();
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Typing only updates the keyword and flags the change; a new search starts when
                // Enter is pressed.
                keyword = lastText;
                keywordChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Retry requests pageIndex again, which is the last page that loaded successfully.
        loadLayout.setErrorClickListener(v -> {
            loadHouses(false, pageIndex, keywordChanged);
        });
        // Opens the house detail screen with the row's site and hid. Rows with is_top "1" log a
        // promotion event. Rows with a non-null tongji log a click event, using the row's city or
        // falling back to the app city, with the row position as a string.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            NewHouseInfo info = (NewHouseInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(activity, HouseDetailActivity.class);
            intent.putExtra("city", info.site);
            intent.putExtra("hid", info.hid);
            startActivity(intent);
            //推广楼盘 埋点
            if ("1".equals(info.is_top)) {
                EventTracker.trackEvent(appContext, info.name, "楼盘列表页推广", info.hid);
            }
            if (info.tongji != null) {
                String city = StringUtils.isNotEmpty(info.city) ? info.city : AppConfig2.city;
                EventTracker.trackHouseClick(appContext, city, "", "", info.hid, "楼盘列表页", String.valueOf(position));
            }
        });
        // Pull-to-refresh resets paging and the end-of-data flag, then reloads page 1 with the
        // keyword flag set.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            pageIndex = 1;
            noMoreData = false;
            refreshing = true;
            loadHouses(false, pageIndex, true);
        });
        // Load-more asks for the next page without the keyword flag, so the fallback branch keeps
        // the rows already shown.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> loadHouses(true, pageIndex + 1, false));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the condition view's menu, then the pick-list pop-up, and only leaves
        // the screen when neither is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (conditionView.isMenuOpen()) {
                conditionView.dismissPopup();
                return true;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Filled from the ad response and handed to the banner.
     */
    private List<AdBean.AeBean> adList = new ArrayList<>();

    protected void findViews() {
        conditionBar = ThreadUtil.findView(activity, R.id.ll_condtion);
        kftText = (TextView) ThreadUtil.findView(conditionBar, R.id.tv_first);
        kftText.setOnClickListener(this);
        didiCarText = (TextView) ThreadUtil.findView(conditionBar, R.id.tv_second);
        didiCarText.setOnClickListener(this);
        int index = -1;
        // A tab_index of 0 or 1, passed by startWithTab, only sets the selected state of the
        // matching quick filter; nothing is added to conditionParams here.
        if (getIntent().hasExtra("tab_index")) {
            index = getIntent().getIntExtra("tab_index", -1);
        }
        switch (index) {
            case 0:
                kftText.setSelected(true);
                break;
            case 1:
                didiCarText.setSelected(true);
                break;
        }
        // The keyword comes from the intent extra and is shown in the search box below.
        keyword = getIntent().getStringExtra("keyword");
        cancelButton = (TextView) ThreadUtil.findView(activity, R.id.tv_cancel);
        clearButton = (ImageView) ThreadUtil.findView(activity, R.id.iv_delete);
        adBanner = (AEBannerView) ThreadUtil.findView(activity, R.id.iv_ad);
        adContainer = (ConstraintLayout) ThreadUtil.findView(activity, R.id.ad_view);
        backButton = (Button) ThreadUtil.findView(activity, R.id.bt_back);
        discountLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_discount);
        discountLayout.setOnClickListener(this);
        discountText = (TextView) ThreadUtil.findView(activity, R.id.tv_discount_name);
        houseStatusText = (TextView) ThreadUtil.findView(activity, R.id.tv_housestatus_name);
        statusLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_house_status);
        statusLayout.setOnClickListener(this);
        refreshLayout = (RefreshLayout) ThreadUtil.findView(activity, R.id.refreshLayout);
        searchEditText = (EditText) ThreadUtil.findView(activity, R.id.et_search_house);
        searchEditText.setText(keyword);
        conditionView = (HouseConditionView) ThreadUtil.findView(activity, R.id.ll_house_condition_view);
        // Registering this activity as the callback is how onBuildFilter receives the filter
        // options.
        conditionView.setCallback(this);
        listView = (ListView) ThreadUtil.findView(activity, R.id.listview);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyImg(R.mipmap.search_empty_bg);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        loadLayout.setEmptyBtnText(getString(R.string.help_find));
        // The empty page's button opens the search filter screen.
        loadLayout.setEmptyClickListener(view -> {
            Intent intent = new Intent(appContext, SearchFilterActivity.class);
            startActivity(intent);
        });
        houseAdapter = new HotTagAdapter(this, null);
        listView.setAdapter(houseAdapter);
        // The call action works only when the row has a phone extension. It dials that extension
        // and logs a promotion event.
        houseAdapter.setCallListener(new HotTagAdapter.HouseItemListener() {
            @Override
            public void onAction(int position, NewHouseInfo newHouseInfo) {

                if (StringUtils.isNotEmpty(newHouseInfo.phone_extension)) {

                    PhoneDialog.callPhone(SearchHouseResultActivity.this.activity, newHouseInfo.phone_extension);
                    EventTracker.trackEvent(SearchHouseResultActivity.this.appContext, "楼盘列表页推广", newHouseInfo.phone_extension, newHouseInfo.name, newHouseInfo.hid);
                }
            }
        });
        // A user without a mobile number gets the row stored in pendingInfo; otherwise the row
        // goes to onLoginRequired.
        houseAdapter.setItemListener(new HotTagAdapter.HouseItemListener() {
            @Override
            public void onAction(int position, NewHouseInfo newHouseInfo) {
                if (StringUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
                    pendingInfo = newHouseInfo;
                } else {
                    onLoginRequired(newHouseInfo);
                }
            }
        });

        // Opens the look-house screen with the insert flag, the house name and the hid, each
        // passed as a string.
        houseAdapter.setLookListener(new HotTagAdapter.HouseItemListener() {
            @Override
            public void onAction(int position, NewHouseInfo newHouseInfo) {
                Intent intent = new Intent(activity, LookFindHouseActivity.class);
                intent.putExtra("insert_look_house", 1);
                intent.putExtra("houseName", "" + newHouseInfo.name);
                intent.putExtra("hid", "" + newHouseInfo.hid);
                startActivity(intent);
            }
        });

        houseAdapter.setTagListener(new HotTagAdapter.HouseTagListener() {
            @Override
            public void onTagSelected(HouseHotTagData houseHotTagData) {

            }
        });
    }

    private void onLoginRequired(NewHouseInfo newHouseInfo) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private String kftValue = "";

    @Override
    public void onBuildFilter(MapFilterData res) {
        this.filterData = res;
        if (res.data.kft.size() > 0) {
            Map.Entry<String, String> map = asMaps(res.data.kft).get(0).entrySet().iterator().next();
            kftText.setText(map.getValue());
        }
        if (res.data.didi_car.size() > 0) {
            Map.Entry<String, String> map = asMaps(res.data.didi_car).get(0).entrySet().iterator().next();
            didiCarText.setText(map.getValue());
        }
    }


    private String lastKeyword = "";
    /**
     * 是否关键词改变
     */
    private boolean keywordChanged;

    /**
     * 加载楼盘
     */
    private void loadHouses(final boolean isLoadMore, int pageIndex, final boolean isKeywordChany) {

        // Re-enabled on every call, because the fallback and recommendation paths below turn
        // load-more off.
        if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
        // The request carries the city, the keyword when it is not empty, the page number and a
        // page size of 10.
        Map<String, String> params = new HashMap<>();
        params.put("city", AppConfig2.city);
        if (StringUtils.isNotEmpty(keyword)) params.put("keyword", keyword);
        params.put("page", pageIndex + "");
        params.put("pcount", "10");
        LogUtils.log("page--" + pageIndex);
        // Each transfer value is sent under its own key. The display names are joined with "_" for
        // the tracking event: names A and B build "A_B_", and deleteCharAt removes the trailing
        // underscore. The map is not empty here, so the builder always has at least one character.
        if (StringUtils.isNotEmpty(conditionView.getCommonTransferValuesMap())) {
            StringBuilder eventLabel = new StringBuilder();
            for (Map.Entry<String, ConditionData> entry : conditionView.getCommonTransferValuesMap().entrySet()) {
                params.put(entry.getKey(), entry.getValue().getTransferValue());
                eventLabel.append(entry.getValue().getDisplayName());
                eventLabel.append("_");
            }
            eventLabel.deleteCharAt(eventLabel.length() - 1);
            EventTracker.trackEvent(appContext, "楼盘列表", eventLabel.toString());
        }
        // Added after the condition view's values, so a key present in both maps uses
        // conditionParams.
        if (conditionParams.size() > 0) {
            for (Map.Entry<String, String> entry : conditionParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // The loading page appears only while the list is empty, so rows stay visible during a
        // refresh or load-more.
        if (houseAdapter.isEmpty()) {
            loadLayout.showLoading();
        }
        // Disposes the previous search before starting this one.
        if (searchDisposable != null) disposables.remove(searchDisposable);
        searchDisposable = ApiClient.getInstance().create(MapApiRequest.class)
                .getAISearchHousesLists(params)
                .compose(ResponseTransformer.<MapNewhouseInfoData>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((io.reactivex.functions.Consumer<MapNewhouseInfoData>) data -> {

                    // Drops the response if the screen is already closing.
                    if (isFinishing()) return;
                    loadLayout.hideAll();
                    List<NewHouseInfo> list = new ArrayList<>();
                    // An empty or missing search list takes the fallback branch; if guess-you-like
                    // is empty too, a fresh load empties the list and shows the empty page, while
                    // a failed load-more keeps the current rows.
                    if (data.data.search_list == null || StringUtils.isEmpty(data.data.search_list)) {
                        NewHouseInfo info = new NewHouseInfo();
                        info.isSearchEmpty = true;
                        if (data.data.guess_like == null || data.data.guess_like.size() == 0) {
                            if (!isLoadMore) {
                                houseAdapter.setItems(null);
                            }
                            if (houseAdapter.isEmpty()) {
                                loadLayout.showEmpty();
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();

                            return;
                        }
                        // On a keyword-driven load, the old rows are cleared and a "search found
                        // nothing" marker row is placed first.
                        if (isKeywordChany && (data.data.search_list == null || data.data.search_list.size() == 0)) {
                            houseAdapter.clear();
                            list.add(info);
                        }
                        // A divider row labelled for guess-you-like comes before the guessed
                        // houses.
                        NewHouseInfo guessInfo = new NewHouseInfo();
                        guessInfo.isSearchDivide = true;
                        guessInfo.divide_tag_name = "猜您喜欢";
                        list.add(guessInfo);

                        list.addAll(data.data.guess_like);

                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                houseAdapter.addItems(list);
                            }
                        });

                        // The fallback result has no further pages, so load-more is turned off.
                        noMoreData = true;
                        refreshLayout.setEnableLoadMore(false);
                        if (!isLoadMore) {
                            houseAdapter.setItems(null);
                            refreshLayout.finishRefresh();

                        }
                        return;
                    }

                    // Load-more appends the new page. When a recommendation list is returned, a
                    // divider row and those recommendations follow it.
                    if (isLoadMore) {
                        houseAdapter.addItems(data.data.search_list);

                        if (!StringUtils.isEmpty(data.data.recommend_data)) {
                            NewHouseInfo newHouseInfo = new NewHouseInfo();
                            newHouseInfo.divide_tag_name = "相似楼盘推荐";
                            newHouseInfo.isSearchDivide = true;

                            houseAdapter.addItem(newHouseInfo);
                            houseAdapter.addItems(data.data.recommend_data);

                        }
                        refreshLayout.finishLoadMore();
                    } else {
                        // A fresh load replaces all rows. When recommendations are returned, they
                        // are appended after a divider and load-more is turned off.
                        houseAdapter.setItems(data.data.search_list);

                        if (!StringUtils.isEmpty(data.data.recommend_data)) {
                            NewHouseInfo newHouseInfo = new NewHouseInfo();
                            newHouseInfo.divide_tag_name = "相似楼盘推荐";
                            newHouseInfo.isSearchDivide = true;
                            houseAdapter.addItem(newHouseInfo);
                            houseAdapter.addItems(data.data.recommend_data);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        refreshLayout.finishRefresh();
                    }
                    // A page shorter than the page size of 10 marks the end of the data. For
                    // example, 7 rows sets noMoreData to true, while exactly 10 sets it to false.
                    if (data.data.search_list.size() < Integer.valueOf("10")
                            .intValue()) {
                        noMoreData = true;

                    } else {
                        noMoreData = false;
                    }
                    // The parameter shadows the field, so this stores the page that was just
                    // requested, and only after a successful response.
                    SearchHouseResultActivity.this.pageIndex = pageIndex;
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                    // On failure both refresh indicators stop. The error page appears only when no
                    // rows are shown, so a failed load-more keeps the current list.
                    if (isFinishing()) return;

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (houseAdapter.isEmpty()) {
                        loadLayout.showError();
                    }
                });
        disposables.add(searchDisposable);
    }

}
