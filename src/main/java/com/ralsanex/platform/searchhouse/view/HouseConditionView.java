/*
 * Builds the filter bar of a house search screen: four tabs (district, price, house type, more)
 * each open one panel of a shared popup, and the user's picks are kept both as per-tab
 * ConditionData fields and in commonTransferValuesMap, keyed by transfer key, for callers to read.
 * Condition lists come from a network request (new-house or second-hand, chosen by a layout
 * attribute), are turned into a JSONObject and parsed by ConditionBuilder. After each load, stored
 * picks are matched against the fresh lists and re-applied without notifying listeners. When
 * LocationConfig.province equals "1", the first three tabs are relabeled and each shows a shifted
 * list: price, then house type, then area. Outer code hooks in through click, change, scroll and
 * filter callbacks, and can seed picks with setCurrentSelectedData.
 */
package com.ralsanex.platform.searchhouse.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.com.dradafen.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.MapFilterData;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView.ConditionMoreChangedListener;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView.ConditionChangedListener;
import com.platform.lib.util.StatusBarHelper;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * desc : 找房的筛选栏
 */
public class HouseConditionView extends LinearLayout {

    /**
     * Filled by casting the constructor's context, so the view must be inflated with an Activity
     * context; used for isFinishing checks in load callbacks and for dimension lookups.
     */
    private Activity activity;
    private Context appContext;
    /**
     * Set in initAttrs from styleable index 1, where 0 or an absent attribute means new house; it
     * picks the request in loadConditions and which map keys are cleared before a pick is stored.
     */
    private boolean isNewHouse = true;//默认模式是新房
    /**
     * Set in initAttrs from styleable index 0; when true, initData starts a load for
     * LocationConfig.currentCityCode during construction.
     */
    private boolean loadOnInit = true;//默认自动加载
    /*区域，价格，户型，更多，等tab控件*/
    private TitleTabView rbDistrict;
    private TitleTabView rbPrice;
    private TitleTabView rbHouseType;
    private TitleTabView rbMore;
    private RadioGroup radioGroup;
    /*筛选菜单中区域，价格，户型，更多等列表项控件*/
    private ConditionNormalView districtView;
    private ConditionNormalView priceView;
    private ConditionNormalView houseTypeView;
    private ConditionMoreView moreView;

    /*筛选菜单内的列数据*/
    private List<ConditionData> priceList;
    private List<ConditionData> houseTypeList;
    /**
     * Filled only in the province "1" branch of the new-house callback, from
     * ConditionBuilder.getAreaConditions, and bound to the house-type tab in that mode.
     */
    private List<ConditionData> secondHandHouseTypeList;
    private List<ConditionData> moreList;
    private List<ConditionData> districtList;
    // 防止多次请求
    private boolean requesting = false;

    private Disposable newHouseRequest;
    private Disposable secondHandRequest;
    /**
     * Holds the live request subscriptions so release can drop them together.
     */
    private CompositeDisposable compositeDisposable;

    public interface ScrollCallback {
        void onScrollChanged(boolean goDown);
    }

    public interface ItemClickListener {
        void onItemClick(View view, String position);
    }

    /**
     * 区域，价格等item点击的监听
     */
    public ItemClickListener itemClickListener;

    public void setItemOnClickInterface(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 视图滚动回调
     */
    public ScrollCallback scrollCallback = new ScrollCallback() {
        @Override
        public void onScrollChanged(boolean goDown) {
            //do nothing
        }
    };

    public void setScrollInterface(ScrollCallback l) {
        this.scrollCallback = l;
    }

    // 筛选菜单弹窗
    private IndexPopupWindow filterPopup;
    /**
     * Current picks per tab, null meaning none; each is used as the preselected item when a panel
     * is bound and is matched again after every load.
     */
    private ConditionData curDistrictData;
    private ConditionData curHouseTypeData;
    private ConditionData curPriceData;
    private List<ConditionData> curMoreConditionDatas;
    /**
     * Tags passed with each bindConditions call so a panel knows which list it is showing; in
     * province "1" mode the district panel gets priceTag and the price panel houseTypeTag.
     */
    private String districtTag = "district_tag";
    private String priceTag = "price_tag";
    private String houseTypeTag = "housetype_tag";
    private String areaTag = "area_tag";
    /**
     * Maps each transfer key to the picked ConditionData; set*Condition methods write it, reset
     * methods remove keys, and setCurrentSelectedData and setmCommonTransferValuesMap replace the
     * whole map.
     */
    private Map<String, ConditionData> commonTransferValuesMap;

    /**
     * Default no-op; buildFilterJson hands it the raw response of each new-house load before that
     * response is turned into JSON.
     */
    private FilterCallback mCallback = new FilterCallback() {
        @Override
        public void onBuildFilter(MapFilterData filter) {
            // nothing.
        }
    };

    public interface FilterCallback {
        void onBuildFilter(MapFilterData filter);
    }

    /**
     * 设置条件信息接口
     *
     * @param callback
     */
    public void setCallback(FilterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 区域
     */
    private View.OnClickListener districtClickListener;
    /**
     * 价格
     */
    private View.OnClickListener priceClickListener;
    /**
     * 户型
     */
    private View.OnClickListener houseTypeClickListener;

    private View.OnClickListener moreClickListener;
    /**
     * 更多条件对应 确认回调
     */
    private View.OnClickListener moreConfirmListener;
    /**
     * 更多条件对应 重置回调
     */
    private View.OnClickListener moreResetListener;

    public void setOnDistrictClickListener(OnClickListener onDistrictClickListener) {
        this.districtClickListener = onDistrictClickListener;
    }

    public void setOnPriceClickListener(OnClickListener onPriceClickListener) {
        this.priceClickListener = onPriceClickListener;
    }

    public void setOnHouseTypeClickListener(OnClickListener onHouseTypeClickListener) {
        this.houseTypeClickListener = onHouseTypeClickListener;
    }

    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        this.moreClickListener = onMoreClickListener;
    }
    public void setOnMoreConfirmListener(OnClickListener onMoreConfirmClickListener) {
        this.moreConfirmListener = onMoreConfirmClickListener;
    }

    public void setOnMoreResetChangeListener(OnClickListener moreResetListener) {
        this.moreResetListener = moreResetListener;
    }
    /**
     * Change listeners fire only when a set*Condition call passes isNeedNotify, which the panel
     * pick handlers do and the restore paths after a load do not.
     */
    private ConditionChangedListener districtChangeListener;
    private ConditionChangedListener priceChangeListener;
    private ConditionChangedListener houseTypeChangeListener;
    private ConditionMoreChangedListener moreChangeListener;

    public void setOnDistrictChangeListener(ConditionChangedListener districtChangeListener) {
        this.districtChangeListener = districtChangeListener;
    }

    public void setOnPriceChangeListener(ConditionChangedListener priceChangeListener) {
        this.priceChangeListener = priceChangeListener;
    }

    public void setOnHouseTypeChangeListener(ConditionChangedListener houseTypeChangeListener) {
        this.houseTypeChangeListener = houseTypeChangeListener;
    }

    public void setOnMoreChangeListener(ConditionMoreChangedListener moreChangeListener) {
        this.moreChangeListener = moreChangeListener;
    }

    /**
     * Default labels by tab index; resets and "no limit" picks restore tabs 0 to 2 from here,
     * while the more tab reads R.string.filter_more.
     */
    private SparseArray<String> titles = new SparseArray<>(4);

    public HouseConditionView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public HouseConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public HouseConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Order matters: initViews creates the tabs and, through initPopup, the four panels that
     * initListeners attaches to, and initData runs last because it may start a load whose callback
     * touches the lists, panels and map.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        activity = (Activity) context;
        appContext = context.getApplicationContext();
        compositeDisposable = new CompositeDisposable();
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ralsanex.platform.R.styleable.HouseConditionView);
            // getInt(1, 0) returns 0 when the attribute is absent, so the default is new-house
            // mode.
            isNewHouse = typedArray.getInt(1, 0) == 0;
            loadOnInit = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        initViews();
        initListeners();
        initData();
    }

    /**
     * 初始化数据类
     */
    private void initData() {
        // Created after the listeners are attached; this works because those handlers only run on
        // later user input.
        commonTransferValuesMap = new HashMap<>();
        curMoreConditionDatas = new ArrayList<>();
        if (loadOnInit) {
            loadConditions(LocationConfig.currentCityCode);
        }
    }

    /**
     * The popup spans the screen width and wraps its height at first; on Android N and above
     * showPopup sets an explicit height each time it first shows. Being unfocusable, it leaves key
     * events such as back to the activity.
     */
    private void initPopup() {
        ViewGroup popupView = (ViewGroup) LayoutInflater.from(appContext).inflate(R.layout.popup_condition_view, null);
        districtView = popupView.findViewById(R.id.condition_district);
        priceView = popupView.findViewById(R.id.condition_price);
        houseTypeView = popupView.findViewById(R.id.condition_housetype);
        moreView = popupView.findViewById(R.id.condition_more);

        filterPopup = new IndexPopupWindow();
        filterPopup.setContentView(popupView);
        filterPopup.setWidth(ViewUtil.getScreenWidth(appContext));
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOnDismissListener(null);
        filterPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.filter_menu_background)));
        filterPopup.setFocusable(false);
        filterPopup.setTouchable(true);
    }

    private void initViews() {
        View tabView = LayoutInflater.from(appContext).inflate(R.layout.view_condition_tabs, null);
        // The tab strip is added at the title bar height, full width.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                appContext.getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        addView(tabView, params);

        radioGroup = (RadioGroup) ViewUtil.findView(this, R.id.radio_group);

        rbDistrict = (TitleTabView) ViewUtil.findView(this, R.id.rb_district);
        rbPrice = (TitleTabView) ViewUtil.findView(this, R.id.rb_price);
        rbHouseType = (TitleTabView) ViewUtil.findView(this, R.id.rb_housetype);
        rbMore = (TitleTabView) ViewUtil.findView(this, R.id.rb_more);
        titles.put(0, "区域");
        titles.put(1, "价格");
        titles.put(2, "户型");
        titles.put(3, "更多");
        // In province "1" mode the first three tabs are relabeled and the same labels are stored
        // in titles, so later resets restore the relabeled text rather than the defaults.
        if (TextUtils.equals("1", LocationConfig.province)) {
            rbDistrict.setText("售价");
            rbPrice.setText("户型");
            rbHouseType.setText("面积");
            titles.put(0, "售价");
            titles.put(1, "户型");
            titles.put(2, "面积");
        }

        initPopup();
    }

    private void initListeners() {
        // Tapping the dim area outside a panel closes the menu and resets the on-screen state of
        // the three normal panels, not the more panel; stored picks and the map are left
        // unchanged.
        View.OnClickListener coverClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                dismissPopup();
                conditionChanged = false;
                scrollCallback.onScrollChanged(true);
                districtView.reset();
                priceView.reset();
                houseTypeView.reset();
            }
        };
        districtView.setCoverViewClickListener(coverClickListener);
        priceView.setCoverViewClickListener(coverClickListener);
        houseTypeView.setCoverViewClickListener(coverClickListener);
        // Two sets of handlers: in province "1" mode the district tab binds priceList, the price
        // tab houseTypeList and the house-type tab secondHandHouseTypeList, while picks are still
        // kept in curDistrictData, curPriceData and curHouseTypeData by tab position.
        if (TextUtils.equals("1", LocationConfig.province)) {
            rbDistrict.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != districtClickListener) {
                        districtClickListener.onClick(v);
                    }
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "1");
                    }
                    // Clicking the tab whose panel is already open closes the menu; any other
                    // click shows this tab's panel, swapping it in if another panel is open.
                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        // The show is posted 100 ms later while the binding below runs at once, so
                        // the panel is filled before it appears.
                        showPopupDelayed(districtView, v.getId());
                        if (StringUtils2.isCollectionEmpty(priceList)) {
                            return;
                        }
                        ConditionData data = null;
                        // In new-house mode, with nothing picked, the first list entry is
                        // preselected; second-hand mode passes null and preselects nothing.
                        if (isNewHouse) {
                            data = priceList.get(0);
                        }
                        districtView.bindConditions(priceList, curDistrictData != null ? curDistrictData : data, priceTag);
                    }
                }
            });

            rbPrice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != priceClickListener) {
                        priceClickListener.onClick(v);
                    }

                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "2");
                    }

                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        showPopupDelayed(priceView, v.getId());
                        if (StringUtils2.isCollectionEmpty(houseTypeList)) {
                            return;
                        }
                        ConditionData data = null;
                        if (isNewHouse) {
                            data = houseTypeList.get(0);
                        }
                        priceView.bindConditions(houseTypeList, curPriceData != null ? curPriceData : data, houseTypeTag);
                    }
                }
            });

            rbHouseType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != houseTypeClickListener) {
                        houseTypeClickListener.onClick(v);
                    }

                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "3");
                    }

                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        showPopupDelayed(houseTypeView, v.getId());
                        if (StringUtils2.isCollectionEmpty(secondHandHouseTypeList)) {
                            return;
                        }
                        // Unlike the other tabs, the house-type panel gets no first-entry default,
                        // only the stored pick, which may be null.
                        houseTypeView.bindConditions(secondHandHouseTypeList, curHouseTypeData, areaTag);
                    }
                }
            });
        } else {
            rbDistrict.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != districtClickListener) {
                        districtClickListener.onClick(v);
                    }
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "1");
                    }
                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        showPopupDelayed(districtView, v.getId());
                        if (StringUtils2.isCollectionEmpty(districtList)) {
                            return;
                        }
                        ConditionData data = null;
                        if (isNewHouse) {
                            data = districtList.get(0);
                        }
                        districtView.bindConditions(districtList, curDistrictData != null ? curDistrictData : data, districtTag);
                    }
                }
            });

            rbPrice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != priceClickListener) {
                        priceClickListener.onClick(v);
                    }

                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "2");
                    }

                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        showPopupDelayed(priceView, v.getId());
                        if (StringUtils2.isCollectionEmpty(priceList)) {
                            return;
                        }
                        ConditionData data = null;
                        if (isNewHouse) {
                            data = priceList.get(0);
                        }
                        priceView.bindConditions(priceList, curPriceData != null ? curPriceData : data, priceTag);
                    }
                }
            });

            rbHouseType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    if (null != houseTypeClickListener) {
                        houseTypeClickListener.onClick(v);
                    }

                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, "3");
                    }

                    if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                        dismissPopup();
                    } else {
                        showPopupDelayed(houseTypeView, v.getId());
                        if (StringUtils2.isCollectionEmpty(houseTypeList)) {
                            return;
                        }
                        // Same as the mode above: only curHouseTypeData is passed as the
                        // preselection, with no first-entry default.
                        houseTypeView.bindConditions(houseTypeList, curHouseTypeData, houseTypeTag);
                    }
                }
            });
        }

        rbMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (null != moreClickListener) {
                    moreClickListener.onClick(v);
                }

                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, "4");
                }

                if (filterPopup.isShowing() && filterPopup.getSelectedIndex() == v.getId()) {
                    dismissPopup();
                } else {

                    // Shown even when moreList is empty; only the filling below depends on the
                    // list.
                    showPopupDelayed(moreView, v.getId());

                    if (StringUtils2.isCollectionEmpty(moreList)) {
                        return;
                    }

                    // The "more" view is filled on the first open after each load. After that, updates go
                    // through setMoreConditions with isReload or through the load callbacks, so
                    // the user's in-progress choices survive reopening.
                    if (!moreLoaded) {
                        moreView.setConditions(moreList, curMoreConditionDatas);
                        moreLoaded = true;
                    }
                }
            }
        });
        // Each tab is redrawn on a check change so its look follows the group's checked state,
        // which dismissPopup clears.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackCheckedChanged(group, checkedId);
                for (int i = 0; i < group.getChildCount(); i++) {
                    // 更新每个tab的点击效果
                    group.getChildAt(i).invalidate();
                }
            }
        });

        // A pick whose onlyName is "onlyname" is stored and reported while the popup stays open;
        // any other pick is stored and also closes the popup. In both cases the scroll callback
        // gets true.
        districtView.setOnConditionChangedListener(new ConditionChangedListener() {

            @Override
            public void onConditionChanged(ConditionData data) {
                conditionChanged = false;
                if (data.getOnlyName() != null && data.getOnlyName().equals("onlyname")) {
                    setDistrictCondition(data, false, true);
                    scrollCallback.onScrollChanged(true);
                } else {
                    setDistrictCondition(data, true, true);
                    scrollCallback.onScrollChanged(true);
                }
            }
        });

        priceView.setOnConditionChangedListener(new ConditionChangedListener() {

            @Override
            public void onConditionChanged(ConditionData data) {
                conditionChanged = false;
                if (data.getOnlyName() != null && data.getOnlyName().equals("onlyname")) {
                    setPriceCondition(data, false, true);
                    scrollCallback.onScrollChanged(true);
                } else {
                    setPriceCondition(data, true, true);
                    scrollCallback.onScrollChanged(true);
                }
            }
        });

        houseTypeView.setOnConditionChangedListener(new ConditionChangedListener() {

            @Override
            public void onConditionChanged(ConditionData data) {
                conditionChanged = false;
                if (data.getOnlyName() != null && data.getOnlyName().equals("onlyname")) {
                    setHouseTypeCondition(data, false, true);
                    scrollCallback.onScrollChanged(true);
                } else {
                    setHouseTypeCondition(data, true, true);
                    scrollCallback.onScrollChanged(true);
                }
            }
        });

        // Picks in the more panel are stored at once without reloading the panel and without
        // notifying moreChangeListener; the confirm button below is what closes the menu.
        moreView.setOnConditionMoreChangedListener(new ConditionMoreView.ConditionMoreChangedListener() {

            @Override
            public void onMoreChanged(List<ConditionData> datas) {
                setMoreConditions(datas, false, false);
                scrollCallback.onScrollChanged(true);
            }
        });

        // Reset clears only the more keys from the map and the more tab's label;
        // curMoreConditionDatas is not cleared here.
        moreView.setOnConditionResetListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                resetMoreConditions(v);
            }
        });

        moreView.setOnConditionConfirmListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                dismissPopup();

                if (null != moreConfirmListener) {
                    moreConfirmListener.onClick(v);
                }
            }
        });

        // The more panel reports a summary name of its picks, which becomes the more tab's label.
        moreView.setOnConditionDisplayNameChangedListener(new ConditionMoreView.ConditionDisplayNameListener() {

            @Override
            public void onDisplayNameChanged(String displayName) {
                setMoreDisplayName(displayName);
            }
        });
    }

    /**
     * Cleared on each setDistrictCondition call and then filled from the diff_district entry of
     * SearchHouseResultActivity's params, if there is one.
     */
    public String diffDistrict;

    /**
     * Sets the district tab's label and highlight from a pick, stores it, then optionally closes
     * the popup and notifies. A transfer value with a comma, like "3,7", shows "多选"; with a
     * diff_district param, the label is taken from the child whose transfer value equals it;
     * otherwise prior display name wins over display name. If both names are empty, the method
     * returns right after setting the default label, so nothing is stored, dismissed or notified.
     */
    private void setDistrictCondition(ConditionData data, boolean isDismiss, boolean isNeedNotify) {
        diffDistrict = "";
        // A display name of "不限" counts as no filter; getDisplayName must be non-null since equals
        // is called on it.
        rbDistrict.setHighlighted(!data.getDisplayName().equals("不限"));
        if (rbDistrict.isHighlighted()) {
            if (data.getTransferValue().contains(",")) {
                rbDistrict.setText("多选");
            } else {
                HashMap<String, String> map = SearchHouseResultActivity.Companion.getParams();
                if (map != null && map.size() > 0) {
                    Set<Map.Entry<String, String>> entries = map.entrySet();
                    Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        if (next.getKey().equals("diff_district")) {
                            diffDistrict = next.getValue();
                        }
                    }
                }
                if (!TextUtils.isEmpty(diffDistrict)) {
                    // Only the pick's own children are searched; if none matches diffDistrict, the
                    // label stays as it was.
                    for (int i = 0; i < data.getConditionDatas().size(); i++) {
                        if (diffDistrict.equals(data.getConditionDatas().get(i).getTransferValue())) {
                            rbDistrict.setText(StringUtils2.isNotBlank(data.getConditionDatas().get(i).getPriorDisplayName()) ? data.getConditionDatas().get(i).getPriorDisplayName() : data.getConditionDatas().get(i).getDisplayName());
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(data.getPriorDisplayName()) && TextUtils.isEmpty(data.getDisplayName())) {
                        rbDistrict.setText(titles.get(0));
                        return;
                    }
                    rbDistrict.setText(StringUtils2.isNotBlank(data.getPriorDisplayName()) ? data.getPriorDisplayName() : data.getDisplayName());
                }
            }
        } else {
            rbDistrict.setText(titles.get(0));
        }

        // In new-house mode all district-family keys are removed first, so only one of subway,
        // district, distance and diff_district stays in the map; for example, picking a district
        // after a subway line drops the subway entry. Second-hand mode only overwrites the same
        // key.
        if (isNewHouse) {
            commonTransferValuesMap.remove("subway");
            commonTransferValuesMap.remove("district");
            commonTransferValuesMap.remove("distance");
            commonTransferValuesMap.remove("diff_district");
        }
        // The stored entry is keyed by the pick's transfer key, so a later pick with the same key
        // replaces it.
        commonTransferValuesMap.put(data.getTransferKey(), data);
        curDistrictData = data;

        if (isDismiss) {
            dismissPopup();
        }

        if (isNeedNotify) {
            if (null != districtChangeListener) {
                districtChangeListener.onConditionChanged(data);
            }
        }
    }

    /**
     * Same label and highlight rules as the price tab: "不限" means no filter and a comma in the
     * value shows "多选". No other keys are removed first, so only an entry with the same transfer
     * key is replaced.
     */
    private void setHouseTypeCondition(ConditionData data, boolean isDismiss, boolean isNeedNotify) {
        rbHouseType.setHighlighted(!data.getDisplayName().equals("不限"));
        if (rbHouseType.isHighlighted()) {
            if (data.getTransferValue().contains(",")) {//多选
                rbHouseType.setText("多选");
            } else
                rbHouseType.setText(rbHouseType.isHighlighted() ? data.getDisplayName() : titles.get(2));
        } else {
            rbHouseType.setText(titles.get(2));
        }

        commonTransferValuesMap.put(data.getTransferKey(), data);
        curHouseTypeData = data;
        if (isDismiss) {
            dismissPopup();
        }

        if (isNeedNotify) {
            if (null != houseTypeChangeListener) {
                houseTypeChangeListener.onConditionChanged(data);
            }
        }
    }

    /**
     * First removes every more-family key for the current mode, then puts each pick under its
     * transfer key. For example, with new-house picks salestate and service, a previous mianji
     * entry disappears and only those two remain. The given list itself is kept as
     * curMoreConditionDatas; isReload pushes it back into the panel and isNeedNotify reports it.
     */
    private void setMoreConditions(List<ConditionData> datas, boolean isReload, boolean isNeedNotify) {
        if (isNewHouse) {
            commonTransferValuesMap.remove("salestate");
            commonTransferValuesMap.remove("circlelocation");
            commonTransferValuesMap.remove("mianji");
            commonTransferValuesMap.remove("hometype");
            commonTransferValuesMap.remove("tags_id");
            commonTransferValuesMap.remove("service");
            commonTransferValuesMap.remove("project_ext_status");
        } else {
            commonTransferValuesMap.remove("area");
            commonTransferValuesMap.remove("pptype");
            commonTransferValuesMap.remove("direct");
            commonTransferValuesMap.remove("totalfloor");
            commonTransferValuesMap.remove("fitment");
            commonTransferValuesMap.remove("completedate");
        }
        if (StringUtils2.isCollectionNotEmpty(datas)) {
            for (ConditionData cd : datas) {
                commonTransferValuesMap.put(cd.getTransferKey(), cd);
            }
        }

        curMoreConditionDatas = datas;

        if (isReload) {
            moreView.setConditions(moreList, datas);
        }

        if (isNeedNotify) {
            if (null != moreChangeListener) {
                moreChangeListener.onMoreChanged(datas);
            }
        }
    }

    /**
     * A blank name clears the highlight and restores the default more label.
     */
    private void setMoreDisplayName(String name) {
        rbMore.setHighlighted(StringUtils2.isNotBlank(name));
        rbMore.setText(rbMore.isHighlighted() ? name : appContext.getString(R.string.filter_more));
    }

    /**
     * Applies a price pick the same way as the other tabs: "不限" clears the highlight and a value
     * with a comma shows "多选"; the pick is stored under its transfer key and may close the popup
     * and notify.
     */
    private void setPriceCondition(ConditionData data, boolean isDismiss, boolean isNeedNotify) {
        rbPrice.setHighlighted(!data.getDisplayName().equals("不限"));
        if (rbPrice.isHighlighted()) {
            if (data.getTransferValue().contains(",")) {
                rbPrice.setText("多选");
            } else {
                rbPrice.setText(rbPrice.isHighlighted() ? data.getDisplayName() : titles.get(1));
            }
        } else {
            rbPrice.setText(titles.get(1));
        }

        // Only in new-house mode outside province "1" are pricerange and totalrange cleared
        // together, so the map holds at most one of them; in province "1" mode this tab carries
        // house types instead.
        if (isNewHouse && !TextUtils.equals("1", LocationConfig.province)) {
            commonTransferValuesMap.remove("pricerange");
            commonTransferValuesMap.remove("totalrange");
        }
        commonTransferValuesMap.put(data.getTransferKey(), data);
        curPriceData = data;

        if (isDismiss) {
            dismissPopup();
        }

        if (isNeedNotify) {
            if (null != priceChangeListener) {
                priceChangeListener.onConditionChanged(data);
            }
        }
    }

    /**
     * Public flag that the dismiss path, the cover tap and each normal panel pick set to false.
     */
    public boolean conditionChanged;

    /**
     * Does nothing unless the popup is showing; clearing the radio group afterwards leaves no tab
     * looking selected.
     */
    public void dismissPopup() {
        if (null != filterPopup && filterPopup.isShowing()) {
            conditionChanged = false;
            scrollCallback.onScrollChanged(true);
            filterPopup.dismiss();
            radioGroup.clearCheck();
        }
    }

    /** Closes the menu and drops the condition requests still running (the result screen, when it goes). */
    public void release() {
        dismissPopup();
        compositeDisposable.clear();
    }

    /** Whether a condition menu is open (the map search screen's back key closes it first). */
    public boolean isMenuOpen() {
        return null != filterPopup && filterPopup.isShowing();
    }

    /**
     * Screen height minus the status bar and twice the title bar height; for example, 2000 - 60 -
     * 2 × 150 gives 1640 px.
     */
    private int getConditionWindowHeight() {
        return ViewUtil.getScreenHeight(appContext) - ViewUtil.getDimen(activity, R.dimen.title_bar_height)
                - ViewUtil.getStatusBarHeight(activity) - ViewUtil.getDimen(activity, R.dimen.title_bar_height);//减去状态栏高度
    }

    /**
     * Enables or disables all four tabs together.
     */
    public void setTabsEnabled(boolean enabled) {
        if (enabled) {
            rbDistrict.setEnabled(true);
            rbPrice.setEnabled(true);
            rbHouseType.setEnabled(true);
            rbMore.setEnabled(true);
        } else {
            rbDistrict.setEnabled(false);
            rbPrice.setEnabled(false);
            rbHouseType.setEnabled(false);
            rbMore.setEnabled(false);
        }
    }

    /**
     * Records which tab opened the popup, shows only the target panel, and opens the popup if it
     * is closed; an open popup just has its panel swapped. The context must be a BaseActivity for
     * getVirtualHeight. On N and above the height is the screen height minus the virtual keys and
     * the tab bar's bottom edge, e.g. 2340 - 120 - 400 = 1820 px, and the popup is pinned to the
     * bottom.
     */
    private void showPopup(int id, View target) {
        filterPopup.setSelectedIndex(id);
        ViewGroup popupView = (ViewGroup) filterPopup.getContentView();
        for (int i = 0; i < popupView.getChildCount(); i++) {
            if (popupView.getChildAt(i).equals(target)) {
                target.setVisibility(VISIBLE);
            } else {
                popupView.getChildAt(i).setVisibility(GONE);
            }
        }
        int virtualHeight = ((BaseActivity) getContext()).getVirtualHeight();
        if (!filterPopup.isShowing()) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                filterPopup.showAsDropDown(radioGroup);
            } else {
                Rect r = new Rect();
                radioGroup.getGlobalVisibleRect(r);
                // 屏幕高度减去虚拟键高度和筛选栏底部位置
                int height = StatusBarHelper.getScreenHeight(getContext()) - virtualHeight - (r.bottom);
                filterPopup.setHeight(height);
                filterPopup.showAtLocation(radioGroup, Gravity.BOTTOM, 0, 0);// 显示悬浮的筛选菜单
            }
        }
    }

    /**
     * Reset to false by each successful load so that the next open of the more tab fills the panel
     * with the fresh list.
     */
    private boolean moreLoaded; // 更多的菜单是否已加载过，只加载一次
    /**
     * 重置更多条件
     *
     * @param view
     */
    private void resetMoreConditions(View view) {
        rbMore.setHighlighted(false);
        rbMore.setText(R.string.filter_more);
        if (isNewHouse) {
            commonTransferValuesMap.remove("salestate");
            commonTransferValuesMap.remove("circlelocation");
            commonTransferValuesMap.remove("mianji");
            commonTransferValuesMap.remove("hometype");
            commonTransferValuesMap.remove("tags_id");
            commonTransferValuesMap.remove("service");
            commonTransferValuesMap.remove("project_ext_status");
        } else {
            commonTransferValuesMap.remove("area");
            commonTransferValuesMap.remove("pptype");
            commonTransferValuesMap.remove("direct");
            commonTransferValuesMap.remove("totalfloor");
            commonTransferValuesMap.remove("fitment");
            commonTransferValuesMap.remove("completedate");
        }
        if (null != moreResetListener) {
            moreResetListener.onClick(view);
        }
    }

    /**
     * Clears every pick: empties the map, resets ConditionBuilder's static initialized flag and
     * default text, drops the three per-tab picks, rebinds the three normal panels with the lists
     * for the current mode and no selection, resets the more panel, and restores all tab labels.
     * curMoreConditionDatas is not cleared here.
     */
    public void resetConditions() {
        commonTransferValuesMap.clear();
        ConditionBuilder.initialized = false;
        ConditionBuilder.defaultText = "";
        curDistrictData = null;
        curPriceData = null;
        curHouseTypeData = null;
        if (TextUtils.equals("1", LocationConfig.province)) {
            districtView.bindAndReset(priceList, null);
            priceView.bindAndReset(houseTypeList, null);
            houseTypeView.bindAndReset(secondHandHouseTypeList, null);
        } else {
            districtView.bindAndReset(districtList, null);
            priceView.bindAndReset(priceList, null);
            houseTypeView.bindAndReset(houseTypeList, null);
        }
        moreView.reset();

        rbDistrict.setHighlighted(false);
        rbDistrict.setText(titles.get(0));
        rbPrice.setHighlighted(false);
        rbPrice.setText(titles.get(1));
        rbHouseType.setHighlighted(false);
        rbHouseType.setText(titles.get(2));
        rbMore.setHighlighted(false);
        rbMore.setText(R.string.filter_more);
        districtView.clearAll();
        priceView.clearAll();
        houseTypeView.clearAll();
    }

    /**
     * A new Handler is made for each call on the calling thread, which is the main thread for tab
     * clicks; the posted runnable is not cancelled by dismissPopup or release.
     */
    private void showPopupDelayed(final View target, final int id) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPopup(id, target);
            }
        }, 100);
    }

    /**
     * Picks the request by mode; a call made while another request is pending is ignored.
     */
    public void loadConditions(String cityCode) {
        if (isNewHouse) {
            requestNewHouseConditions(cityCode);
        } else {
            requestSecondHandConditions(cityCode);
        }
    }

    /**
     * 请求新房条件的网络请求
     *
     * @param cityCode
     */
    private void requestNewHouseConditions(String cityCode) {
        // Only one condition request runs at a time; the flag is cleared only by the success or
        // error callbacks. On an early return in a success callback for a finishing activity
        // the flag stays set, and later loads are ignored.
        if (requesting) {
            return;
        }
        requesting = true;
        // The previous subscription has already finished at this point, since requesting was
        // false, so removing it only keeps the composite from growing.
        if (null != newHouseRequest) {
            compositeDisposable.remove(newHouseRequest);
        }
        // Only the city is sent by default; province "1" mode adds city_en_v, is_virtual and
        // under_district taken from LocationConfig.
        Map<String, String> params = new HashMap<>();
        params.put("city", cityCode);
        if (TextUtils.equals("1", LocationConfig.province)) {
            params.put("city_en_v", LocationConfig.street);
            params.put("is_virtual", LocationConfig.province);
            params.put("under_district", LocationConfig.district);
        }
        // The response is unwrapped by ResponseTransformer, passed through the shared scheduler
        // transformer, turned into a JSONObject by buildFilterJson, and then delivered to the
        // success or error callback.
        newHouseRequest = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                .getConditions(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .flatMap(filter -> buildFilterJson(filter))
                .subscribe(this::onNewHouseConditionsLoaded, this::onNewHouseConditionsError);

        compositeDisposable.add(newHouseRequest);
    }

    /**
     * 获取筛选字段的json字符串
     *
     * @param data
     * @return
     * @throws Exception
     */
    private ObservableSource<JSONObject> buildFilterJson(MapFilterData data) throws Exception {
        // Hands the raw response to mCallback, then serializes data.data with Gson and parses it
        // back into a JSONObject for ConditionBuilder. If that fails, json stays null, and
        // Observable.just rejects a null item, so the stream ends in onNewHouseConditionsError.
        JSONObject json = null;
        try {
            mCallback.onBuildFilter(data);
            Gson gson = new GsonBuilder().create();
            json = new JSONObject(gson.toJson(data.data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Observable.just(json);
    }

    /**
     * Parses the four lists for the current mode, then matches each stored pick against them by
     * transfer value (and key) and re-applies the match with no dismiss and no notify, so the
     * labels and map hold the fresh objects. An open popup is then rebound. The flag is cleared
     * only at the end.
     */
    private void onNewHouseConditionsLoaded(JSONObject jsonObject) throws Exception {
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.equals("1", LocationConfig.province)) {
            priceList = ConditionBuilder.getPriceRangeConditions(jsonObject);
            houseTypeList = ConditionBuilder.getHouseTypeConditions(jsonObject);
            secondHandHouseTypeList = ConditionBuilder.getAreaConditions(jsonObject);
            moreList = ConditionBuilder.getSaleStateConditions(jsonObject);
        } else {
            districtList = ConditionBuilder.getMapConditions(jsonObject);
            priceList = ConditionBuilder.getPriceRangeConditions(jsonObject);
            houseTypeList = ConditionBuilder.getHouseTypeConditions(jsonObject);
            moreList = ConditionBuilder.getNewHouseConditions(jsonObject);
        }
        moreLoaded = false;
        // District picks are searched in each group's children. For diff_city and diff_district
        // keys only the value has to match; other keys need value and key. The break leaves only
        // the inner loop, so later groups are still searched and the last match is the one kept.
        if (null != curDistrictData && StringUtils2.isCollectionNotEmpty(districtList)) {
            for (ConditionData te : districtList) {
                if (te != null && !StringUtils2.isCollectionEmpty(te.getConditionDatas())) {
                    if (curDistrictData.getTransferKey().equals("diff_city") || curDistrictData.getTransferKey().equals("diff_district")) {
                        for (ConditionData te1 : te.getConditionDatas()) {
                            if (!TextUtils.isEmpty(curDistrictData.getTransferValue()) && curDistrictData.getTransferValue().equals(te1.getTransferValue())) {
                                if (!TextUtils.isEmpty(curDistrictData.getTransferKey())) {
                                    setDistrictCondition(te1, false, false);
                                    break;
                                }
                            }
                        }
                    } else {
                        for (ConditionData te1 : te.getConditionDatas()) {
                            if (!TextUtils.isEmpty(curDistrictData.getTransferValue()) && curDistrictData.getTransferValue().equals(te1.getTransferValue())) {
                                if (!TextUtils.isEmpty(curDistrictData.getTransferKey()) && curDistrictData.getTransferKey().equals(te1.getTransferKey())) {
                                    setDistrictCondition(te1, false, false);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The labeled break stops at the first match among all groups' children.
        if (null != curPriceData && StringUtils2.isCollectionNotEmpty(priceList)) {
            boolean findPrice = false;
            out:
            for (ConditionData te : priceList) {
                if (te != null && !StringUtils2.isCollectionEmpty(te.getConditionDatas())) {
                    for (ConditionData te1 : te.getConditionDatas()) {
                        if (!TextUtils.isEmpty(curPriceData.getTransferValue()) && curPriceData.getTransferValue().equals(te1.getTransferValue())) {
                            if (!TextUtils.isEmpty(curPriceData.getTransferKey())) {
                                if (curPriceData.getTransferKey().equals(te1.getTransferKey())) {
                                    setPriceCondition(te1, false, false);
                                    findPrice = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (findPrice) {
                    break out;
                }
            }
        }
        // House types are matched against the list's own entries, not their children, and need
        // value and key to match.
        if (null != curHouseTypeData && StringUtils2.isCollectionNotEmpty(houseTypeList)) {
            boolean findHouseType = false;
            out:
            for (ConditionData te1 : houseTypeList) {
                if (te1 != null) {
                    if (!TextUtils.isEmpty(curHouseTypeData.getTransferValue()) && curHouseTypeData.getTransferValue().equals(te1.getTransferValue())) {
                        if (!TextUtils.isEmpty(curHouseTypeData.getTransferKey()) && curHouseTypeData.getTransferKey().equals(te1.getTransferKey())) {
                            setHouseTypeCondition(te1, false, false);
                            findHouseType = true;
                            break;
                        }
                    }

                    if (findHouseType) {
                        break out;
                    }
                }

            }
        }
        // Each group's children are searched for every stored more pick and matches are collected
        // until their count equals the stored count. For example, stored salestate and tags_id
        // find one match in the salestate group (1 of 2) and one in the tags group (2 of 2), and
        // the search stops. Picks with no match are dropped when setMoreConditions replaces the
        // stored list and reloads the panel.
        if (StringUtils2.isCollectionNotEmpty(curMoreConditionDatas) && StringUtils2.isCollectionNotEmpty(moreList)) {
            List<ConditionData> reloadMoreDatas = new ArrayList<>();
            boolean reloaded = false;
            out:
            for (ConditionData cd : moreList) {
                if (cd != null && !StringUtils2.isCollectionEmpty(cd.getConditionDatas())) {
                    for (ConditionData curMoreCd : curMoreConditionDatas) {
                        for (ConditionData cd1 : cd.getConditionDatas()) {
                            if (!TextUtils.isEmpty(curMoreCd.getTransferValue()) && curMoreCd.getTransferValue().equals(cd1.getTransferValue())) {
                                if (!TextUtils.isEmpty(curMoreCd.getTransferKey())) {
                                    if (curMoreCd.getTransferKey().equals(cd1.getTransferKey())) {
                                        reloadMoreDatas.add(cd1);
                                        reloaded = reloadMoreDatas.size() == curMoreConditionDatas.size();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (reloaded) {
                    break out;
                }
            }
            setMoreConditions(reloadMoreDatas, true, false);
        }
        // With the popup open, every panel is rebound; the first list entry is used as the default
        // only when no pick is stored, and the house-type panel gets none.
        if (null != filterPopup && filterPopup.isShowing()) {
            ConditionData district = null;
            if (StringUtils2.isCollectionNotEmpty(districtList)) {
                district = districtList.get(0);
            }
            ConditionData price = null;
            if (StringUtils2.isCollectionNotEmpty(priceList)) {
                price = priceList.get(0);
            }
            if (TextUtils.equals("1", LocationConfig.province)) {
                ConditionData houseType = null;
                if (StringUtils2.isCollectionNotEmpty(houseTypeList)) {
                    houseType = houseTypeList.get(0);
                }
                districtView.bindConditions(priceList, curDistrictData != null ? curDistrictData : price, priceTag);
                priceView.bindConditions(houseTypeList, curPriceData != null ? curPriceData : houseType, houseTypeTag);
                houseTypeView.bindConditions(secondHandHouseTypeList, curHouseTypeData, areaTag);
            } else {
                districtView.bindConditions(districtList, curDistrictData != null ? curDistrictData : district, districtTag);
                priceView.bindConditions(priceList, curPriceData != null ? curPriceData : price, priceTag);
                houseTypeView.bindConditions(houseTypeList, curHouseTypeData, houseTypeTag);
            }
            moreView.setConditions(moreList, curMoreConditionDatas);
        }
        requesting = false;
    }

    /**
     * Only the flag is cleared; the lists keep the values from the last successful load.
     */
    private void onNewHouseConditionsError(Throwable throwable) throws Exception {
        requesting = false;
    }

    /**
     * 请求二手房筛选信息的网络请求
     *
     * @param cityCode
     */
    private void requestSecondHandConditions(String cityCode) {
        // 防止多次请求
        if (requesting) {
            return;
        }
        requesting = true;
        if (null != secondHandRequest) {
            compositeDisposable.remove(secondHandRequest);
        }
        secondHandRequest = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                .getSecondHandConditions(cityCode)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .flatMap(data -> {
                    JSONObject json = null;
                    try {
                        Gson gson = new GsonBuilder().create();
                        json = new JSONObject(gson.toJson(data.entry));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Observable.just(json);
                })
                .subscribe(this::onSecondHandConditionsLoaded, this::onSecondHandConditionsError);

        compositeDisposable.add(secondHandRequest);
    }

    /**
     * An empty JSON object clears the flag and keeps the old lists. Unlike the new-house path,
     * stored picks are not matched again here, and an open popup is rebound with no selections.
     */
    private void onSecondHandConditionsLoaded(JSONObject jsonObject) throws Exception {
        if (activity.isFinishing()) {
            return;
        }
        if (StringUtils2.isJsonObjectEmpty(jsonObject)) {
            requesting = false;
            return;
        }
        districtList = ConditionBuilder.getDistrictConditions(jsonObject);
        priceList = ConditionBuilder.getPriceConditions(jsonObject);
        houseTypeList = ConditionBuilder.getRoomConditions(jsonObject);
        moreList = ConditionBuilder.getSecondHandConditions(jsonObject);
        moreLoaded = false;

        if (null != filterPopup && filterPopup.isShowing()) {
            districtView.bindConditions(districtList, null, districtTag);
            priceView.bindConditions(priceList, null, priceTag);
            houseTypeView.bindConditions(houseTypeList, null, houseTypeTag);
            moreView.setConditions(moreList, null);
        }
        requesting = false;
    }

    private void onSecondHandConditionsError(Throwable throwable) throws Exception {
        requesting = false;
    }

    public TitleTabView getRbDistrict() {
        return rbDistrict;
    }

    public TitleTabView getRbHouseType() {
        return rbHouseType;
    }

    public TitleTabView getRbMore() {
        return rbMore;
    }

    public TitleTabView getRbPrice() {
        return rbPrice;
    }

    /**
     * Returns the live map, so changes made by callers are seen here.
     */
    public Map<String, ConditionData> getCommonTransferValuesMap() {
        return commonTransferValuesMap;
    }

    /**
     * Swaps in the caller's map object; later picks write into it.
     */
    public void setmCommonTransferValuesMap(Map<String, ConditionData> mCommonTransferValuesMap) {
        this.commonTransferValuesMap = mCommonTransferValuesMap;
    }

    public ConditionData getCurDistrictConditionData() {
        return curDistrictData;
    }

    /**
     * Stores the pick, then, if the lists are loaded, looks for a child with the same transfer
     * value (the key only has to be non-empty) and applies it without dismiss or notify, which
     * also replaces curDistrictData with the list's item. Before the first load only the raw pick
     * is kept, and the load callback matches it later.
     */
    public void setCurDistrictData(ConditionData curDistrictData) {
        this.curDistrictData = curDistrictData;
        if (null != curDistrictData && StringUtils2.isCollectionNotEmpty(districtList)) {
            for (ConditionData te : districtList) {
                if (te != null && !StringUtils2.isCollectionEmpty(te.getConditionDatas())) {
                    for (ConditionData te1 : te.getConditionDatas()) {
                        if (!TextUtils.isEmpty(this.curDistrictData.getTransferValue()) && this.curDistrictData.getTransferValue().equals(te1.getTransferValue())) {
                            if (!TextUtils.isEmpty(this.curDistrictData.getTransferKey())) {
                                setDistrictCondition(te1, false, false);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public ConditionData getCurHouseTypeConditionData() {
        return curHouseTypeData;
    }

    /**
     * Matches against the list's own entries by value and key and applies the first match without
     * dismiss or notify; an unmatched pick stays stored as given.
     */
    public void setCurHouseTypeData(ConditionData curHouseTypeData) {
        this.curHouseTypeData = curHouseTypeData;
        if (null != curHouseTypeData && StringUtils2.isCollectionNotEmpty(houseTypeList)) {
            boolean findHouseType = false;
            out:
            for (ConditionData te : houseTypeList) {
                if (te != null && !TextUtils.isEmpty(curHouseTypeData.getTransferValue()) && curHouseTypeData.getTransferValue().equals(te.getTransferValue())) {
                    if (!TextUtils.isEmpty(curHouseTypeData.getTransferKey()) && curHouseTypeData.getTransferKey().equals(te.getTransferKey())) {
                        setHouseTypeCondition(te, false, false);
                        findHouseType = true;
                    }
                }
                if (findHouseType) {
                    break out;
                }
            }
        }
    }

    public List<ConditionData> getCurMoreConditionDatas() {
        return curMoreConditionDatas;
    }

    public void setCurMoreData(final List<ConditionData> curMoreData) {
        // This replaces the existing selections with the given ones.
        curMoreConditionDatas = new ArrayList<>(curMoreData);
        // Matching works the same way as in the new-house load callback; if moreList is not loaded
        // yet, the copy is kept and matched when the load succeeds.
        if (StringUtils2.isCollectionNotEmpty(curMoreConditionDatas) && StringUtils2.isCollectionNotEmpty(moreList)) {
            List<ConditionData> reloadMoreDatas = new ArrayList<>();
            final boolean[] reloaded = {false};
            out:
            for (ConditionData cd : moreList) {
                if (cd != null && !StringUtils2.isCollectionEmpty(cd.getConditionDatas())) {
                    for (ConditionData curMoreCd : curMoreConditionDatas) {
                        for (ConditionData cd1 : cd.getConditionDatas()) {
                            if (!TextUtils.isEmpty(curMoreCd.getTransferValue()) && curMoreCd.getTransferValue().equals(cd1.getTransferValue())) {
                                if (!TextUtils.isEmpty(curMoreCd.getTransferKey())) {
                                    if (curMoreCd.getTransferKey().equals(cd1.getTransferKey())) {
                                        reloadMoreDatas.add(cd1);
                                        reloaded[0] = reloadMoreDatas.size() == curMoreConditionDatas.size();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (reloaded[0]) {
                    break out;
                }
            }
            setMoreConditions(reloadMoreDatas, true, false);
        }
    }

    public ConditionData getCurPriceConditionData() {
        return curPriceData;
    }

    /**
     * 根据传过来的identifiers获取筛选条件
     *
     * @param identifiers
     */
    public void setCurrentSelectedData(Map<String, String> identifiers) {
        Map<String, ConditionData> currentSelectedData = new HashMap<>();
        ConditionData tempData;
        Set<Map.Entry<String, String>> entries = identifiers.entrySet();
        List<ConditionData> curMoreData = new ArrayList<>();
        for (Map.Entry<String, String> m : entries) {
            if (m != null && !TextUtils.isEmpty(m.getKey())) {
                tempData = new ConditionData();
                tempData.setTransferKey(m.getKey());
                tempData.setTransferValue(m.getValue());
                currentSelectedData.put(m.getKey(), tempData);
                switch (m.getKey()) {
                    case "subway": //区域筛选条件-地铁
                    case "district": //区域筛选条件-区域
                    case "distance":
                    case "diff_city":
                        setCurDistrictData(tempData);
                        break;
                    case "pricerange": //价格筛选条件
                    case "totalrange": //价格筛选条件
                        if (TextUtils.equals("1", LocationConfig.province)) {
                            curDistrictData = tempData;
                        } else {
                            setCurPriceData(tempData);
                        }
                        break;
                    case "housetype": //户型
                        setCurHouseTypeData(tempData);
                        break;
                    default: //更多筛选条件
                        if (!tempData.getTransferKey().equals("diff_district")) {
                            curMoreData.add(tempData);
                        }
                        break;
                }
            }

        }
        // With no more keys in the input, the earlier curMoreConditionDatas is left as it was.
        if (curMoreData.size() > 0) {
            setCurMoreData(curMoreData);
        }
        // Replaces whatever the set* calls above put into the map with the bare key and value
        // items, including diff_district.
        this.commonTransferValuesMap = currentSelectedData;
    }

    /**
     * Stores the pick, then applies the first child, across all price groups, that matches both
     * value and key, without dismiss or notify; with no match or no list, the raw pick stays
     * stored.
     */
    public void setCurPriceData(ConditionData curPriceData) {
        this.curPriceData = curPriceData;
        if (null != curPriceData && StringUtils2.isCollectionNotEmpty(priceList)) {
            boolean findPrice = false;
            out:
            for (ConditionData te : priceList) {
                if (te != null && !StringUtils2.isCollectionEmpty(te.getConditionDatas())) {
                    for (ConditionData te1 : te.getConditionDatas()) {
                        if (!TextUtils.isEmpty(curPriceData.getTransferValue()) && curPriceData.getTransferValue().equals(te1.getTransferValue())) {
                            if (!TextUtils.isEmpty(curPriceData.getTransferKey())) {
                                if (curPriceData.getTransferKey().equals(te1.getTransferKey())) {
                                    setPriceCondition(te1, false, false);
                                    findPrice = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (findPrice) {
                    break out;
                }
            }
        }
    }
}
