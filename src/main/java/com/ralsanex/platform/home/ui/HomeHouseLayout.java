/*
 * Shows hot new houses and hot second-hand houses for one city behind two radio tabs, and hides
 * itself while neither list has items. setCity or reloadAll start a chain: the new-house request
 * first clears both lists, and the second-hand request is started from its success handler, whose
 * result or failure then calls refreshVisibility. refreshVisibility decides which tab buttons
 * show, fills the adapters and selects a tab, while the setupTabs listener swaps list visibility
 * and logs a click for the chosen tab. Fields bound by ButterKnife must be bound in init before
 * initViews touches them.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.HomeNewHouseAdapter;
import com.ralsanex.platform.home.adapter.HomeSecondHouseAdapter;
import com.ralsanex.platform.home.bean.HomeSecondHouseEntry;
import com.ralsanex.platform.home.view.FullyLinearLayoutManager;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.adapter.NewHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeHouseLayout extends LinearLayout {

    /**
     * The two buttons are the new-house and second-hand tabs; refreshVisibility hides whichever
     * button's list is empty.
     */
    @BindView(R.id.radio_group_layout)
    RadioGroup radio_group_layout;
    @BindView(R.id.radio_btn01)
    RadioButton radio_btn01;
    @BindView(R.id.radio_btn02)
    RadioButton radio_btn02;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView recycler_view2;

    @BindView(android.R.id.list)
    ListView new_house_listview;


    HomeNewHouseAdapter newHouseAdapter;
    HomeSecondHouseAdapter secondHouseAdapter;

    private NewHouseListAdapter newHouseListAdapter;

    private Context context;

    /**
     * Page counter for the second-hand request: reloadAll resets it to 0 and each successful
     * new-house load pre-increments it, so a reload sends page 0 for new houses and then page 1
     * for second-hand houses.
     */
    private int pageIndex = 0;

    /**
     * 1 for the new-house tab and 2 for the second-hand tab; written by the tab listener and reset
     * by reloadAll.
     */
    private int tabType = 1;
    /**
     * Latest parsed results; null means not loaded or cleared, and refreshVisibility treats null
     * and empty alike.
     */
    private List<NewHouseInfo> newHouseList = null;
    private List<HomeSecondHouseEntry.SecondHouseBean> secondHouseList = null;
    /**
     * Handles to the requests last sent, kept so a new load can cancel the previous ones before
     * sending.
     */
    okhttp3.Call hotHouseCall;
    okhttp3.Call secondHouseCall;


    public HomeHouseLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeHouseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHouseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * ButterKnife binds against the inflated view, so it has to run after inflation and before
     * initViews, which dereferences the bound fields.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_house_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * Field initializers run before the constructor body, so city already holds
     * LocationConfig.currentCityCode when init runs; setCity replaces it and reloads.
     */
    private String city = LocationConfig.currentCityCode;


    /**
     * setupTabs runs before the adapters exist and ends in refreshVisibility, which with both
     * lists null hides the section; the adapter null checks in setNewHouseData and
     * setSecondHouseData keep that first call from touching missing adapters.
     */
    private void initViews() {
        setupTabs();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupRecyclerViews();
        newHouseAdapter = new HomeNewHouseAdapter(getContext());
        recyclerView.setAdapter(newHouseAdapter);
        secondHouseAdapter = new HomeSecondHouseAdapter(getContext());
        recycler_view2.setAdapter(secondHouseAdapter);
        secondHouseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                HomeSecondHouseEntry.SecondHouseBean secondHouseBean = secondHouseAdapter.getItems().get(position);
                // Internal detail links open with the extra true argument, others with the
                // two-argument overload, and the tap is logged afterwards.
                if (UrlOpenUtil.isInternalUrl(getContext(), secondHouseBean.getSinaid_detail())) {
                    UrlOpenUtil.openUrl(getContext(), secondHouseBean.getSinaid_detail(),true);
                } else {
                    UrlOpenUtil.openUrl(getContext(), secondHouseBean.getSinaid_detail());
                }

                StatisticsUtil.onEvent(context, "ljmf_home_click", "热门二手房", "", "");
            }
        });

        newHouseListAdapter = new NewHouseListAdapter(getContext(), null);
        newHouseListAdapter.setShowFooterDivider(false);
        new_house_listview.setAdapter(newHouseListAdapter);
        new_house_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens HousesDetailActivity for the tapped item, passing its city and hid under
                // fixed extra keys along with a fixed jump-source tag, then logs the hid.
                NewHouseInfo newHouseDetailInfo = newHouseListAdapter.getItem(position);
                Intent intent = new Intent(getContext(), HousesDetailActivity.class);
                intent.putExtra("city_intent_housesdetailactivity_tag", newHouseDetailInfo.city);
                intent.putExtra("hid_intent_housesdetailactivity_tag", newHouseDetailInfo.hid);
                intent.putExtra("jumpsource_intent_housesdetailactivity_tag", "tag_source_login_housesdetail");
                getContext().startActivity(intent);
                StatisticsUtil.onEvent(context, "ljmf_home_click", "热门新房", "", newHouseDetailInfo.hid);
            }
        });

    }

    /**
     * Each list gets its own manager instance, because a layout manager can be attached to only
     * one RecyclerView; nested scrolling is off for both.
     */
    private void setupRecyclerViews() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
        recycler_view2.setHasFixedSize(false);
        recycler_view2.setNestedScrollingEnabled(false);
        recycler_view2.setLayoutManager(manager);
    }


    public void setupTabs() {
        // The new-house tab shows the list view and hides the second-hand list; the second-hand
        // tab does the reverse and also hides recyclerView, and each switch stores the active tab
        // in tabType and logs a click.
        radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01:
                        new_house_listview.setVisibility(VISIBLE);
                        recycler_view2.setVisibility(View.GONE);
                        tabType = 1;
                        StatisticsUtil.onEvent(context, "ljmf_home_click", "热门新房", "", "");
                        break;
                    case R.id.radio_btn02:
                        recycler_view2.setVisibility(VISIBLE);
                        if (secondHouseList == null) {
                            new_house_listview.setVisibility(GONE);
                            recyclerView.setVisibility(GONE);
                        } else {
                            new_house_listview.setVisibility(GONE);
                            recyclerView.setVisibility(GONE);
                        }
                        tabType = 2;
                        StatisticsUtil.onEvent(context, "ljmf_home_click", "热门二手房", "", "");

                        break;
                    default:
                        break;
                }


            }
        });

        // The listener is registered before this check, so if the button was not already selected
        // the listener runs and applies the new-house visibility.
        radio_group_layout.check(R.id.radio_btn01);

        refreshVisibility();
    }


    /**
     * Replaces the city used by both requests and restarts loading from page 0.
     */
    public void setCity(String city) {
        this.city = city;
        reloadAll();
    }

    public void loadNewHouses(boolean isLoadMore, int page) {
        // Clearing first nulls both lists and hides the section, so if this request fails or
        // returns no response the section stays hidden and no second-hand request is made.
        clearData();

        HttpRequest request = new HttpRequest(getContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String statusCode, String message) {
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONArray entry = response.optJSONArray("entry");
                    newHouseList = JsonUtil.parseArray(entry, new TypeToken<List<NewHouseInfo>>() {
                    });
                    // Starts the second-hand request only after new houses arrived, incrementing
                    // pageIndex first; refreshVisibility runs once that request finishes.
                    loadSecondHouses(true, ++pageIndex);
                }
            }
        });
        // Cancels any earlier new-house and second-hand calls that were already started, before
        // this request is sent.
        if (hotHouseCall != null && hotHouseCall.isExecuted()) {
            hotHouseCall.cancel();
        }
        if (secondHouseCall != null && secondHouseCall.isExecuted()) {
            secondHouseCall.cancel();
        }

        request.addParam("city", city);
        request.addParam("page", page + "");
        // Both requests ask for ten items per page.
        request.addParam("pcount", "10");
        hotHouseCall = request.send("house/hot.json");
    }

    /**
     * tabType is set to 1 before the switch, so a reload always starts with the new-house request.
     */
    public void reloadAll() {
        pageIndex = 0;
        tabType = 1;
        switch (tabType) {
            case 1:
                loadNewHouses(false, pageIndex);
                break;
            default:
                break;
        }
    }

    public void loadSecondHouses(boolean isLoadMore, int page) {
        HttpRequest request = new HttpRequest(getContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String statusCode, String message) {
                // On failure the lists keep their current values, which after a reload means at
                // most newHouseList, so the section shows only the new-house tab or stays hidden.
                refreshVisibility();
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONArray entry = response.optJSONArray("entry");
                    // An empty result ends up displayed like a failure, since refreshVisibility
                    // treats an empty list like null.
                    secondHouseList = JsonUtil.parseArray(entry, new TypeToken<List<HomeSecondHouseEntry.SecondHouseBean>>() {
                    });
                    refreshVisibility();
                }
            }
        });
        // hotHouseCall only holds the new-house call, so this check only affects that call. This
        // request's own call is stored in secondHouseCall, and a previous one is cancelled.
        if (hotHouseCall != null && hotHouseCall.isExecuted()) {
            hotHouseCall.cancel();
        }
        if (secondHouseCall != null && secondHouseCall.isExecuted()) {
            secondHouseCall.cancel();
        }

        request.addParam("city", city);
        request.addParam("page", page + "");
        request.addParam("pcount", "10");
        secondHouseCall = request.send(StringConstants.esfListUrl);
    }


    /**
     * Both lists are nulled before refreshVisibility, so it takes its last branch and hides the
     * section.
     */
    public void clearData() {
        secondHouseList = null;
        newHouseList = null;
        refreshVisibility();
    }

    /**
     * Hides first, then picks one of four cases by which lists have items. For example
     * newHouseList with 5 items and secondHouseList null takes the second branch: the section
     * shows, the second-hand button is hidden and the new-house tab is selected.
     */
    public void refreshVisibility() {
        setVisibility(GONE);
        if (newHouseList != null && newHouseList.size() > 0 && secondHouseList != null && secondHouseList.size() > 0) {
            setVisibility(VISIBLE);
            setNewHouseData(newHouseList);
            setSecondHouseData(secondHouseList);
            radio_btn01.setVisibility(View.VISIBLE);
            radio_btn02.setVisibility(View.VISIBLE);
            // Selecting a button that is not already checked runs the tab listener, which swaps
            // list visibility, sets tabType and logs a click event.
            radio_group_layout.check(R.id.radio_btn01);
        } else if (newHouseList != null && newHouseList.size() > 0 && (secondHouseList == null || secondHouseList.size() < 1)) {
            setVisibility(VISIBLE);
            setNewHouseData(newHouseList);
            setSecondHouseData(null);
            radio_btn01.setVisibility(View.VISIBLE);
            radio_btn02.setVisibility(View.GONE);
            radio_group_layout.check(R.id.radio_btn01);
        } else if (secondHouseList != null && secondHouseList.size() > 0 && (newHouseList == null || newHouseList.size() < 1)) {
            setVisibility(VISIBLE);
            setNewHouseData(null);
            setSecondHouseData(secondHouseList);
            radio_btn01.setVisibility(View.GONE);
            radio_btn02.setVisibility(View.VISIBLE);
            radio_group_layout.check(R.id.radio_btn02);
        } else {
            // Passing null also nulls the fields, so a later refreshVisibility sees no data until
            // the next load.
            setNewHouseData(null);
            setSecondHouseData(null);
            setVisibility(GONE);
        }
    }

    /**
     * Any non-null list, even an empty one, goes to the adapter; null clears the adapter and
     * newHouseList, and does neither while the adapter does not yet exist during construction.
     */
    public void setNewHouseData(List<NewHouseInfo> list) {
        if (list != null) {
            newHouseListAdapter.setData(list);
        } else {
            if (newHouseListAdapter != null) {
                newHouseListAdapter.setData(null);
                newHouseList = null;
            }
        }
    }

    /**
     * Unlike setNewHouseData, an empty list is treated like null here: the adapter is cleared and
     * secondHouseList is reset.
     */
    public void setSecondHouseData(List<HomeSecondHouseEntry.SecondHouseBean> list) {
        if (list != null && list.size() > 0) {
            secondHouseAdapter.setItems(list);
        } else {
            if (secondHouseAdapter != null) {
                secondHouseAdapter.clear();
                secondHouseList = null;
            }
        }
    }

}
