/*
 * Shows second-hand house listings on a map and lists one neighborhood's houses in a bottom popup.
 * onCreateView builds the views, wires listeners and starts the map. From then on the
 * FragmentMapManager callbacks for map load, location fixes, camera moves and marker taps decide
 * where the camera goes and when requestMapData runs. requestMapData fetches district, block or
 * neighborhood markers for the visible bounds, with the marker type chosen by the current zoom.
 * Tapping a neighborhood marker sets selectedMarker and selectedSinaId and opens the popup. The
 * popup pages through houses via requestHouseList, which shares page, loading and noMoreData with
 * the load-more handlers.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.searchhouse.adapter.SecondHandHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;
import com.ralsanex.platform.searchhouse.bean.SecondHouseDistrictData;
import com.ralsanex.platform.searchhouse.bean.SecondHouseNeighborhoodData;
import com.ralsanex.platform.searchhouse.view.MapTabView;
import com.ralsanex.platform.util.map.AMapSecondHouseManager;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @item 搜房 二手房地图 Fragment
 */

public class SecondHandHouseMapFragment extends FirstVisibleFragment implements LookForHouseMapActivity.ConditionChangeListener {

    /**
     * Inflated only on the first onCreateView call and returned again on later calls, so views,
     * listeners and map state survive the fragment's view being recreated.
     */
    private View rootView;
    private TextureMapView mapView;
    /**
     * Taken by casting getActivity(). It supplies the second-house filter conditions, receives
     * onMapMoved notices and registers this fragment as a condition listener.
     */
    private LookForHouseMapActivity hostActivity;
    private Context appContext;
    /**
     * Always a FragmentMapManager, whose overrides route location, camera, marker and POI events
     * back into this fragment.
     */
    private AMapSecondHouseManager mapManager;
    private CheckBox supportingCheck;
    private HorizontalScrollView supportingScroll;
    private ImageView switchButton;
    private RadioGroup tabGroup;
    /**
     * Each tab's view tag is set in initSupportingViews to a marker drawable resource id;
     * onPoiSearched decodes that drawable as the icon for the tab's POI results.
     */
    private MapTabView
            busTab, subwayTab, houseTab,
            hospitalTab, bankTab, schoolTab,
            shopTab, foodTab;
    /**
     * Transient message line that showTip fills and clears again after three seconds.
     */
    private TextView mapTipView;
    /**
     * Created lazily by the first showNeighborhoodPopup call. A null or non-showing popup makes
     * the list callbacks ignore responses.
     */
    private PopupWindow infoPopup;
    private View popupView;
    private TextView popupNameView;
    private ListView popupListView;
    private TextView popupNeighborhoodView;
    private RadioGroup houseTypeGroup;
    private SecondHandHouseListAdapter listAdapter;
    private ListFooterHelper loadMoreHelper;
    private LoadLayout popupLoadLayout;
    private LoadLayout mapLoadLayout;
    /**
     * Kept so each new list request cancels the previous one; onDestroy cancels it as well.
     */
    private Call listRequest;
    /**
     * Kept so a newer map request cancels an older one, letting only the latest viewport's markers
     * arrive.
     */
    private Call mapRequest;
    /**
     * Last popup page whose rows were actually added. It is set to 1 before a fresh load and
     * otherwise only advanced inside onSuccess, so a failed load-more asks for the same page + 1
     * again.
     */
    private int page;
    /**
     * Stays true until a location fix arrives inside the selected city; until then
     * onLocationChanged recenters on a fallback point and onMapLoaded still moves the camera.
     */
    private boolean firstLocate = true;
    /**
     * Set when filter conditions change while the fragment is hidden; onVisible consumes it with
     * one requestMapData call.
     */
    private boolean needRefresh;
    /**
     * Makes the global-layout listeners in initMap act once, because such listeners fire on every
     * layout pass and are never removed here.
     */
    private boolean cameraInitialized;
    /**
     * True while a popup list request is in flight. It blocks loadMoreIfNeeded from starting a
     * second page request and is cleared in onComplete.
     */
    private boolean loading;
    /**
     * Set when a response returns fewer rows than the page size, or none. loadMoreIfNeeded then
     * stops requesting further pages.
     */
    private boolean noMoreData;
    /**
     * Neighborhood marker currently drawn in its selected style; its data object's isSelect flag
     * decides which icon createNeighborhoodIcon draws.
     */
    private Marker selectedMarker;
    /**
     * sinaid of the selected neighborhood, sent by requestHouseList to scope the popup list.
     */
    private String selectedSinaId;
    /**
     * Ensures the found-houses count tip appears at most once for this fragment instance.
     */
    private boolean resultToastShown;

    /**
     * Prepares the popup for one neighborhood and starts its first page load. The request is sent
     * before the popup is shown, but its callbacks act only when the popup is showing at response
     * time.
     */
    private void showNeighborhoodPopup(final SecondHouseNeighborhoodData neighborhood) {
        if (infoPopup == null) {
            // Both dimensions are MATCH_PARENT, so the popup window spans the content area. The
            // body's empty click listener in initPopupViews absorbs taps, leaving pop_top_layout
            // as the tap-to-close area.
            infoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            infoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            infoPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            infoPopup.setAnimationStyle(R.style.PopupWindowBottomAnimation);
            infoPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupNameView.setText(neighborhood.communityname);
        // Replaced on every call so that the detail link always opens the neighborhood most
        // recently selected, not the one captured first.
        popupNeighborhoodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostActivity, WebViewActivity.class).putExtra("url", neighborhood.sinaid_detail));
            }
        });
        // Starts again from page 1 each time a neighborhood is chosen; earlier rows are replaced
        // because more is false.
        page = 1;
        requestHouseList(false, page);
        if (!infoPopup.isShowing()) {
            // Anchored to the activity's content view at the bottom, only when not already shown,
            // so selecting another neighborhood reuses the open popup.
            infoPopup.showAtLocation((View) hostActivity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows the text, then schedules one clear-and-hide after 3000 ms. Each call schedules its own
     * clear, independent of later calls.
     */
    private void showTip(String tip) {
        mapTipView.setVisibility(View.VISIBLE);
        mapTipView.setText(tip);
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapTipView.setText("");
                mapTipView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Loads one page of houses for selectedSinaId into the popup list. With more false it resets
     * the list UI to a loading state and replaces the adapter data. With more true it appends and
     * leaves the current rows visible.
     */
    private void requestHouseList(final boolean more, final int page) {
        if (!more) {
            popupLoadLayout.showLoading();
            // A fresh load reopens paging: noMoreData is cleared and loading is set, so scroll and
            // footer triggers cannot add a second request.
            noMoreData = false;
            loading = true;
            loadMoreHelper.hide();
            // Scrolls back to the top so a new neighborhood or house type starts at its first row.
            popupListView.setSelection(0);
        }
        // Cancels any earlier list request, including a pending load-more, so an old page cannot
        // be appended after a reset.
        RequestManager.cancel(listRequest);
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            // Per-request flag written in onSuccess and read in onComplete to choose between the
            // content and error footers.
            private boolean succeeded;

            @Override
            public void onSuccess(JSONObject root) {
                // Responses arriving after the fragment is destroyed or the popup is dismissed are
                // dropped, and the adapter is left untouched.
                if (!ViewUtil.isDestroyed(SecondHandHouseMapFragment.this) && infoPopup != null && infoPopup.isShowing()) {
                    succeeded = true;
                    JSONObject data = getEntryObjectFromResponse(root);
                    if (!StringUtils.isEmpty(data)) {
                        JSONArray houses = data.optJSONArray("rooms");
                        // A missing or empty rooms array ends paging. Only a first-page load
                        // switches the popup to its empty state; a load-more keeps the rows
                        // already shown.
                        if (StringUtils.isEmpty(houses)) {
                            noMoreData = true;
                            if (!more) {
                                listAdapter.setData(null);
                                loadMoreHelper.hide();
                                popupLoadLayout.showEmpty();
                            }
                        } else {
                            // Parses the rows with Gson through JsonUtil; an empty parse result is
                            // handled exactly like an empty array.
                            List<SecondHandHouseListData> list = JsonUtil.parseArray(houses, new TypeToken<List<SecondHandHouseListData>>() {
                            });
                            if (StringUtils.isEmpty(list)) {
                                noMoreData = true;
                                if (!more) {
                                    listAdapter.setData(null);
                                    loadMoreHelper.hide();
                                    popupLoadLayout.showEmpty();
                                }
                                // Returns before the page field is updated, so an empty page is
                                // never counted as loaded.
                                return;
                            }
                            if (more) {
                                listAdapter.addData(list);
                            } else {
                                listAdapter.setData(list);
                                popupLoadLayout.showContent();
                            }
                            // Page size is 10, matching pcount. For example, 7 rows means this was
                            // the last page and noMoreData becomes true. Exactly 10 rows allows
                            // one more request, which ends paging if it comes back empty.
                            noMoreData = list.size() < Integer.valueOf("10");
                            loadMoreHelper.show();
                            // Qualified because the parameter shadows the field; page advances
                            // only after rows were added.
                            SecondHandHouseMapFragment.this.page = page;

                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Sets the footer once the request ends. With rows present, the footer reads "no
                // more" or "loading" depending on noMoreData; an empty adapter leaves the footer
                // as onSuccess set it.
                if (!ViewUtil.isDestroyed(SecondHandHouseMapFragment.this) && infoPopup != null && infoPopup.isShowing()) {
                    if (succeeded) {
                        if (listAdapter.getCount() != 0) {
                            if (noMoreData) {
                                loadMoreHelper.showNoMore();
                            } else {
                                loadMoreHelper.showLoading();
                            }
                        }
                    } else {
                        // Without a successful response the popup shows its error layout, whose
                        // click handler restarts at page 1. A failed load-more also puts the
                        // footer into its error state.
                        popupLoadLayout.showError();
                        if (more) {
                            loadMoreHelper.showError();
                        }
                    }
                    // Clearing loading here, not in onSuccess, reopens load-more even when the
                    // request failed.
                    loading = false;
                }
            }

            @Override
            public boolean onFailure(String code, String message) {
                // Returns true whether or not the popup is still showing; inside the guard it also
                // marks the request as failed.
                if (!ViewUtil.isDestroyed(SecondHandHouseMapFragment.this) && infoPopup != null && infoPopup.isShowing()) {
                    succeeded = false;
                    return true;
                }
                return true;
            }
        });
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.addParam("sinaid", selectedSinaId);
        // The list is always requested at zoom 16, independent of the current camera.
        httpRequest.addParam("zoom", 16);
        // Sends the tag of the checked house-type button as q, so houseTypeGroup is expected to
        // have a checked button whenever a list is requested.
        httpRequest.addParam("q", ((RadioButton) houseTypeGroup.findViewById(houseTypeGroup.getCheckedRadioButtonId())).getTag());
        httpRequest.addParam("partner", "your_partner_id");
        httpRequest.addParam("page", page);
        httpRequest.addParam("pcount", "10");
        // Same endpoint as requestMapData. This call is distinguished by sinaid plus paging, while
        // the map call sends bounds and zoom.
        listRequest = httpRequest.execute("esf/get_esf_map_lists.json");
    }

    /**
     * Creates the map manager and, on the first layout pass, moves the camera to zoom 10. In a
     * supported city it centers on the device location if known, else the city center, then starts
     * locating and reveals the map. In an unsupported city it centers on the city center, hides
     * the switch and facility controls, and shows a not-supported tip.
     */
    private void initMap() {
        mapManager = new FragmentMapManager(appContext, mapView.getMap());
        if (isCitySupported()) {
            mapLoadLayout.showLoading();
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!cameraInitialized) {
                        double latitude = LocationConfig.latitude;
                        double longitude = LocationConfig.longitude;
                        // Falls back to the selected city's center; cityY serves as latitude and
                        // cityX as longitude here and throughout the fragment.
                        if (!hasLocation()) {
                            latitude = AppContext.cityY;
                            longitude = AppContext.cityX;
                        }
                        mapManager.animateToLocation(latitude, longitude, 10, new AMapSecondHouseManager.OnAnimationFinishListener() {
                            @Override
                            public void onAnimationFinished() {
                                // Location is requested only after the camera has arrived, so the
                                // first onLocationChanged animates from this position.
                                mapManager.requestLocation();
                                mapLoadLayout.showContent();
                            }
                        });
                        cameraInitialized = true;
                    }
                }
            });
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!cameraInitialized) {
                        mapManager.animateToLocation(AppContext.cityY, AppContext.cityX, 10, new AMapSecondHouseManager.OnAnimationFinishListener() {
                            @Override
                            public void onAnimationFinished() {
                            }
                        });
                        switchButton.setVisibility(View.GONE);
                        supportingCheck.setVisibility(View.GONE);
                        showTip(getString(R.string.current_city_not_support_second_house_map, LocationConfig.cityName));
                        cameraInitialized = true;
                    }
                }
            });
        }
    }

    /**
     * Reads the app-wide flag for whether the selected city offers the second-house map;
     * unsupported cities never issue map requests from onCenterChanged.
     */
    private boolean isCitySupported() {
        return AppContext.isSupportSecondHouse;
    }

    /**
     * Treats a coordinate as known only when both values are strictly positive; 0.0 means no fix.
     */
    private boolean hasLocation() {
        return LocationConfig.longitude > 0 && LocationConfig.latitude > 0;
    }

    /**
     * Enters the coarse view: the switch icon and tag point to district-to-house, the facility
     * toggle and strip are hidden, the tab selection is cleared, and facility and location markers
     * are removed.
     */
    private void showDistrictMode() {
        switchButton.setImageResource(R.mipmap.ic_switch_district_to_house);
        switchButton.setTag(R.mipmap.ic_switch_district_to_house);
        // INVISIBLE rather than GONE keeps the toggle's space in the layout, so surrounding
        // controls do not shift when modes change.
        supportingCheck.setVisibility(View.INVISIBLE);
        tabGroup.clearCheck();
        supportingScroll.setVisibility(View.INVISIBLE);
        mapManager.clearSupportMarkers();
        mapManager.clearLocationMarker();
    }

    /**
     * Chooses the switch icon for the neighborhood view. The icon and the tag are always set
     * together because the click handler reads the tag to tell which state the button is in.
     */
    private void updateSwitchIcon() {
        supportingCheck.setVisibility(View.VISIBLE);
        if (isSameCity() && !isMarkerVisible()) {
            switchButton.setImageResource(R.mipmap.ic_switch_district_to_house);
            switchButton.setTag(R.mipmap.ic_switch_district_to_house);
        } else {
            switchButton.setImageResource(R.mipmap.ic_switch_house_to_district);
            switchButton.setTag(R.mipmap.ic_switch_house_to_district);
        }
    }

    /**
     * Registers for condition changes and wires the switch button, facility tabs, facility toggle
     * and back key.
     */
    private void bindListeners() {
        hostActivity.addSecondHouseListener(this);
        switchButton.setTag(R.mipmap.ic_switch_district_to_house);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("ename", "ljmf_map_house");
                map.put("c_module", "定位");
                StatisticsUtil.onEvent(appContext, map);
                // House-to-district icon: in the same city with the location marker off screen,
                // re-locate. Otherwise zoom out to the location or city center at 10, refetch and
                // switch to district mode. District-to-house icon: re-locate, unless the location
                // was marked unusable.
                if ((Integer) switchButton.getTag() == R.mipmap.ic_switch_house_to_district) {
                    if (isSameCity() && !isMarkerVisible()) {
                        mapManager.requestLocation();
                        updateSwitchIcon();
                    } else {
                        double latitude = AppContext.cityY;
                        double longitude = AppContext.cityX;
                        // The device location is used only when it lies in the selected city;
                        // otherwise the city center is the zoom-out target.
                        if (isSameCity() && hasLocation()) {
                            latitude = LocationConfig.latitude;
                            longitude = LocationConfig.longitude;
                        }
                        mapManager.animateToLocation(latitude, longitude, 10, new AMapSecondHouseManager.OnAnimationFinishListener() {
                            @Override
                            public void onAnimationFinished() {
                                requestMapData();
                            }
                        });
                        showDistrictMode();
                    }
                } else {
                    // onLocationChanged stores tag_location_unable when the device is outside the
                    // selected city, and clears it once a fix is in the city. While it is set,
                    // this branch shows a switch-city tip instead of locating.
                    Object tag = switchButton.getTag(R.id.tag_location_unable);
                    if (tag != null && (int) tag == R.id.tag_location_unable) {
                        showTip(getString(R.string.please_switch_city, LocationConfig.cityName, LocationConfig.locationCity));
                    } else {
                        mapManager.requestLocation();
                        updateSwitchIcon();
                    }
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Invalidates every tab so the custom tab views redraw their checked or unchecked
                // look.
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).invalidate();
                }
                // Existing facility markers are removed on every change. checkedId is -1 after
                // clearCheck, which leaves the map without facility markers.
                mapManager.clearSupportMarkers();
                if (checkedId != -1) {
                    MapTabView maptab = (MapTabView) ViewUtil.findView(tabGroup, checkedId);
                    // The tab's text is the POI search keyword; onPoiSearched later matches
                    // results against it.
                    mapManager.searchPoi(maptab.getTabText());
                }
            }
        });

        supportingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, String> map = new HashMap<>();
                map.put("ename", "ljmf_map_house");
                map.put("c_module", "配套");
                StatisticsUtil.onEvent(appContext, map);
                // Animates the facility strip's width between 0 and its measured width over 300
                // ms.
                final int targetWidth = supportingScroll.getMeasuredWidth();
                ValueAnimator animator = ValueAnimator.ofInt(0, targetWidth);
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) supportingScroll.getLayoutParams();
                if (isChecked) {
                    supportingScroll.setVisibility(View.VISIBLE);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int progress = (Integer) animation.getAnimatedValue();
                            params.width = progress;
                            supportingScroll.setLayoutParams(params);
                        }
                    });
                } else {
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int progress = (Integer) animation.getAnimatedValue();
                            // Collapsing runs the same 0-to-target value backwards. For a 600 px
                            // strip, a progress of 150 gives a width of 450.
                            params.width = targetWidth - progress;
                            supportingScroll.setLayoutParams(params);

                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After collapsing, the full width is restored while the strip is
                            // INVISIBLE, so the next toggle measures the real width again instead
                            // of 0.
                            params.width = targetWidth;
                            supportingScroll.setLayoutParams(params);
                            supportingScroll.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(300);
                animator.setTarget(supportingScroll);
                animator.start();
            }
        });
        // The Back key closes the open popup and consumes the event; otherwise the key passes on.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && infoPopup != null && infoPopup.isShowing()) {
                    dismissPopup();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Binds all views. The popup views come from a separate inflated layout, and the remaining
     * views come from rootView.
     */
    private void initViews() {
        initSupportingViews();
        initPopupViews();
        mapTipView = ViewUtil.findView(rootView, R.id.tv_map_tip);
        switchButton = ViewUtil.findView(rootView, R.id.iv_switch_area_or_house);
        mapLoadLayout = ViewUtil.findView(rootView, R.id.load_layout);
    }

    private void initSupportingViews() {
        supportingCheck = ViewUtil.findView(rootView, R.id.cb_supporting_facilities);
        supportingScroll = ViewUtil.findView(rootView, R.id.sv_supporting_facilities_layout);
        tabGroup = ViewUtil.findView(rootView, R.id.rg_supporting_facilities);
        busTab = ViewUtil.findView(rootView, R.id.tab_bus);
        // Each tag is the drawable resource for that category's POI markers, read back as an int
        // in onPoiSearched.
        busTab.setTag(R.mipmap.poi_bus_marker);
        subwayTab = ViewUtil.findView(rootView, R.id.tab_subway);
        subwayTab.setTag(R.mipmap.poi_subway_marker);
        schoolTab = ViewUtil.findView(rootView, R.id.tab_school);
        schoolTab.setTag(R.mipmap.poi_school_marker);
        shopTab = ViewUtil.findView(rootView, R.id.tab_shop);
        shopTab.setTag(R.mipmap.poi_shop_marker);
        foodTab = ViewUtil.findView(rootView, R.id.tab_food);
        foodTab.setTag(R.mipmap.dp_food_marker);
        houseTab = ViewUtil.findView(rootView, R.id.tab_house);
        houseTab.setTag(R.mipmap.poi_house_marker);
        hospitalTab = ViewUtil.findView(rootView, R.id.tab_hospital);
        hospitalTab.setTag(R.mipmap.poi_hospital_marker);
        bankTab = ViewUtil.findView(rootView, R.id.tab_bank);
        bankTab.setTag(R.mipmap.poi_bank_marker);
    }

    private void initPopupViews() {
        // Inflated without a parent because it becomes the PopupWindow's content rather than part
        // of rootView.
        popupView = LayoutInflater.from(appContext).inflate(R.layout.popup_second_house_info_map, null);
        popupListView = ViewUtil.findView(popupView, R.id.lv_pop_second_house);
        popupLoadLayout = ViewUtil.findView(popupView, R.id.pop_load_layout);
        houseTypeGroup = ViewUtil.findView(popupView, R.id.rg_new_or_second_house);
        popupNameView = ViewUtil.findView(popupView, R.id.tv_pop_house_name);
        popupNeighborhoodView = ViewUtil.findView(popupView, R.id.tv_pop_view_neighborhood);
        // The footer helper must exist before the adapter and listeners below, because
        // requestHouseList and loadMoreIfNeeded drive it.
        loadMoreHelper = new ListFooterHelper(popupListView);
        // Starts with no data. Tapping a house's contact action opens a call dialog for its
        // link_phone and logs a phone-call statistics event.
        listAdapter = new SecondHandHouseListAdapter(appContext, null, new SecondHandHouseListAdapter.OnHouseClickListener() {
            @Override
            public void onHouseClick(SecondHandHouseListData data) {
                CallDialogHelper.showCallDialog(hostActivity, data.link_phone);
                Map<String, String> map = new HashMap<>();
                map.put("ename", "ljmf_phone_call");
                map.put("c_module", "二手房");
                StatisticsUtil.onEvent(appContext, map);
            }
        });
        popupListView.setAdapter(listAdapter);
        // Empty listener that consumes taps on the popup body so they neither close it nor reach
        // anything beneath.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        popupView.findViewById(R.id.pop_top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // Retry shows loading at once and reloads page 1 after 300 ms.
        popupLoadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLoadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        requestHouseList(false, page);
                    }
                }, 300);
            }
        });
        // Tapping the footer loads the next page; the footer shows loading only if a request was
        // really started.
        loadMoreHelper.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreIfNeeded()) {
                    loadMoreHelper.showLoading();
                }
            }
        });
        // Changing the house type reloads page 1, because the type is sent as q in
        // requestHouseList.
        houseTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                page = 1;
                requestHouseList(false, page);
            }
        });
        popupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atBottom;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && atBottom) {
                    if (loadMoreIfNeeded()) {
                        loadMoreHelper.showLoading();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list counts as at the bottom when the last visible row is at or past the
                // second-last item. For example, 12 items with first 3 and 8 visible gives 11 >=
                // 11, so it is true. Loading is triggered on the next idle scroll state.
                atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's house_detail URL opens in WebViewActivity.
                SecondHandHouseListData item = (SecondHandHouseListData) parent.getAdapter().getItem(position);
                startActivity(new Intent(hostActivity, WebViewActivity.class).putExtra("url", item.house_detail));
            }
        });
    }

    /**
     * Starts the next page if possible and returns true only when a request was sent. Offline, it
     * flashes the footer loading state and switches it to error after 300 ms. While a request is
     * running or after the last page, it does nothing.
     */
    private boolean loadMoreIfNeeded() {
        if (!AppUtils.NetworkUtil.isConnected(appContext)) {
            loadMoreHelper.showLoading();
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreHelper.showError();
                }
            }, 300);
        } else if (!loading && !noMoreData) {
            // Set here because requestHouseList sets loading only for fresh loads, not for
            // load-more.
            loading = true;
            requestHouseList(true, page + 1);
            return true;
        }
        return false;
    }

    /**
     * Resets the previously selected neighborhood marker to its normal icon if it is still on the
     * map, then always forgets it.
     */
    private void clearSelectedMarker() {
        if (selectedMarker != null && selectedMarker.isVisible()) {
            SecondHouseNeighborhoodData data = (SecondHouseNeighborhoodData) selectedMarker.getObject();
            data.isSelect = false;
            selectedMarker.setIcon(mapManager.createNeighborhoodIcon(data, selectedMarker));
        }
        selectedMarker = null;
    }

    /**
     * Closing the popup also un-highlights its marker, so the next tap on the same neighborhood
     * opens it again.
     */
    private void dismissPopup() {
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
            clearSelectedMarker();
        }
    }

    /**
     * Used by onInvisible when the fragment is hidden; it delegates to dismissPopup.
     */
    private void dismissPopupSafely() {
        dismissPopup();
    }

    /**
     * Map-event adapter that forwards the manager's callbacks into this fragment's fields and
     * requests.
     */
    private class FragmentMapManager extends AMapSecondHouseManager {
        public FragmentMapManager(Context context, AMap aMap) {
            super(context, aMap);
        }

        /**
         * First fix outside the selected city: mark location unusable, center on the stored
         * location or the city center at zoom 10, refetch, and stay in firstLocate. A fix inside
         * the city clears the mark, ends firstLocate, shows the location marker and zooms to 16 on
         * it before refetching.
         */
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (firstLocate) {
                if (!isSameCity()) {
                    switchButton.setTag(R.id.tag_location_unable, R.id.tag_location_unable);
                    double latitude = LocationConfig.latitude;
                    double longitude = LocationConfig.longitude;
                    if (!hasLocation()) {
                        latitude = AppContext.cityY;
                        longitude = AppContext.cityX;
                    }
                    mapManager.animateToLocation(latitude, longitude, 10, new AMapSecondHouseManager.OnAnimationFinishListener() {
                        @Override
                        public void onAnimationFinished() {
                            requestMapData();
                        }
                    });
                    // Returning here keeps firstLocate true, so each later out-of-city fix
                    // recenters the same way.
                    return;
                } else {
                    switchButton.setTag(R.id.tag_location_unable, null);
                    firstLocate = false;
                }
            }
            mapManager.showLocationMarker(location.getLatitude(), location.getLongitude());
            mapManager.animateToLocation(location.getLatitude(), location.getLongitude(), 16, new AMapSecondHouseManager.OnAnimationFinishListener() {
                @Override
                public void onAnimationFinished() {
                    requestMapData();
                }
            });
        }

        /**
         * Runs after the camera settles. Unsupported cities only get a tip. Otherwise the host is
         * told the map moved, the active facility search reruns for the new area, the controls
         * follow the zoom-derived mode, and markers are refetched for the new bounds.
         */
        @Override
        public void onCenterChanged(LatLng target) {
            super.onCenterChanged(target);
            if (!isCitySupported()) {
                showTip(getString(R.string.current_city_not_support_second_house_map, LocationConfig.cityName));
                return;
            }
            hostActivity.onMapMoved();
            if (tabGroup.getVisibility() == View.VISIBLE && tabGroup.getCheckedRadioButtonId() != View.NO_ID) {
                MapTabView maptab = (MapTabView) ViewUtil.findView(tabGroup, tabGroup.getCheckedRadioButtonId());
                mapManager.searchPoi(maptab.getTabText());
            }
            // Marker granularity is derived from the zoom by the manager. The switch handles
            // DISTRICT and NEIGHBORHOOD; any other type leaves the controls unchanged.
            SecondMarkerType type = mapManager.getMarkerTypeForZoom(mapView.getMap().getCameraPosition().zoom);
            switch (type) {
                case DISTRICT:
                    showDistrictMode();
                    break;
                case NEIGHBORHOOD:
                    updateSwitchIcon();
                    break;
            }
            requestMapData();
        }

        @Override
        protected void onMarkerSelected(final Marker marker) {
            // Marker titles hold a SecondMarkerType constant name; Enum.valueOf throws for any
            // other title.
            SecondMarkerType type = SecondMarkerType.valueOf(marker.getTitle());
            switch (type) {
                case DISTRICT:
                    // District markers zoom in to 14 and block markers to 16, then refetch,
                    // drilling down one level per tap.
                    mapManager.animateToLocation(marker.getPosition().latitude, marker.getPosition().longitude, 14, new AMapSecondHouseManager.OnAnimationFinishListener() {
                        @Override
                        public void onAnimationFinished() {
                            requestMapData();
                        }
                    });
                    break;
                case NEIGHBORHOOD:
                    // The snippet identifies a neighborhood marker. Tapping the already selected
                    // one does nothing, while tapping another one moves the highlight and opens
                    // its house list.
                    if (selectedMarker == null
                            || selectedMarker.getSnippet() == null
                            || !selectedMarker.getSnippet().equals(marker.getSnippet())) {
                        clearSelectedMarker();
                        selectedMarker = marker;
                        SecondHouseNeighborhoodData data = (SecondHouseNeighborhoodData) marker.getObject();
                        data.isSelect = true;
                        selectedMarker.setIcon(mapManager.createNeighborhoodIcon(data, marker));
                        selectedSinaId = data.sinaid;
                        showNeighborhoodPopup(data);
                    }
                    break;
                case BLOCK:
                    mapManager.animateToLocation(marker.getPosition().latitude, marker.getPosition().longitude, 16, new AMapSecondHouseManager.OnAnimationFinishListener() {
                        @Override
                        public void onAnimationFinished() {
                            requestMapData();
                        }
                    });
                    break;
                // Facility markers toggle their info window, whose body comes from
                // getInfoContents.
                case SUPPORTING:
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                    break;
            }
        }

        /**
         * Until the first in-city fix, centers on the stored location or the city center at zoom
         * 10 and fetches markers only for supported cities.
         */
        @Override
        public void onMapLoaded() {
            if (firstLocate) {
                double latitude = LocationConfig.latitude;
                double longitude = LocationConfig.longitude;
                if (!hasLocation()) {
                    latitude = AppContext.cityY;
                    longitude = AppContext.cityX;
                }
                mapManager.animateToLocation(latitude, longitude, 10, new AMapSecondHouseManager.OnAnimationFinishListener() {
                    @Override
                    public void onAnimationFinished() {
                        if (isCitySupported()) {
                            requestMapData();
                        }
                    }
                });
            }
        }

        /**
         * Builds a body only for SUPPORTING markers that carry a PoiItem, showing its title; every
         * other marker gets null.
         */
        @Override
        public View getInfoContents(Marker marker) {
            View infoWindow = null;
            if (marker.getObject() != null) {
                SecondMarkerType type = SecondMarkerType.valueOf(marker.getTitle());
                switch (type) {
                    case SUPPORTING:
                        infoWindow = LayoutInflater.from(appContext).inflate(R.layout.layout_supporting_facilities_window, null);
                        PoiItem poiItem = (PoiItem) marker.getObject();
                        TextView title = (TextView) infoWindow.findViewById(R.id.tv_supporting_name);
                        title.setText(poiItem.getTitle());
                        break;
                }
            }
            return infoWindow;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null leaves the window frame to the map SDK, with getInfoContents
            // providing the inside.
            return null;
        }

        /**
         * Tapping empty map closes the house popup and clears the neighborhood highlight.
         */
        @Override
        public void onMapClick(LatLng latLng) {
            super.onMapClick(latLng);
            dismissPopup();
        }

        @Override
        public void onInfoWindowClick(Marker marker) {
        }

        /**
         * Always clears facility markers first. Results are drawn only when the search succeeded,
         * a tab is still checked, and the query string equals that tab's text, so a late answer
         * for an earlier tab is dropped.
         */
        @Override
        public void onPoiSearched(PoiResult poiResult, int resultCode) {
            clearSupportMarkers();
            if (AMapException.CODE_AMAP_SUCCESS == resultCode && tabGroup.getCheckedRadioButtonId() != View.NO_ID) {
                MapTabView maptab = (MapTabView) ViewUtil.findView(tabGroup, tabGroup.getCheckedRadioButtonId());
                if (poiResult.getQuery().getQueryString().equals(maptab.getTabText())) {
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), (int) maptab.getTag()));
                    addSupportMarkers(poiResult.getPois(), icon);
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        }
    }

    /**
     * Returns null when the response has no facet object. Otherwise the district array is parsed
     * into district markers; parseBlocks and parseNeighborhoods do the same for block and sinaid.
     */
    public List<SecondHouseDistrictData> parseDistricts(JSONObject root) {
        JSONObject facet = root.optJSONObject("facet");
        return StringUtils.isEmpty(facet) ? null : JsonUtil.parseArray(facet.optJSONArray("district"),
                new TypeToken<List<SecondHouseDistrictData>>() {
                });
    }

    public List<SecondHouseDistrictData> parseBlocks(JSONObject root) {
        JSONObject facet = root.optJSONObject("facet");
        return StringUtils.isEmpty(facet) ? null : JsonUtil.parseArray(facet.optJSONArray("block"),
                new TypeToken<List<SecondHouseDistrictData>>() {
                });
    }

    public List<SecondHouseNeighborhoodData> parseNeighborhoods(JSONObject root) {
        JSONObject facet = root.optJSONObject("facet");
        return StringUtils.isEmpty(facet) ? null : JsonUtil.parseArray(facet.optJSONArray("sinaid"),
                new TypeToken<List<SecondHouseNeighborhoodData>>() {
                });
    }

    /**
     * Fetches markers for the visible area. The request carries the filter conditions as q, the
     * zoom, the city, page 1 of 15, and the view bounds. On success, the zoom at response time
     * selects which facet to parse and which marker type to draw.
     */
    private void requestMapData() {
        RequestManager.cancel(mapRequest);
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject root) {
                JSONObject data = getEntryObjectFromResponse(root);
                if (!StringUtils.isEmpty(data)) {
                    // Zoom is read again when the response arrives, so markers follow the camera's
                    // current level even if it changed since the request.
                    float zoom = mapView.getMap().getCameraPosition().zoom;
                    AMapSecondHouseManager.SecondMarkerType type = mapManager.getMarkerTypeForZoom(zoom);
                    List<SecondHouseDistrictData> districtDatas;
                    switch (type) {
                        case DISTRICT:
                            districtDatas = parseDistricts(data);
                            if (StringUtils.isNotEmpty(districtDatas)) {
                                mapManager.addMarkers(districtDatas, AMapSecondHouseManager.SecondMarkerType.DISTRICT);
                                districtDatas.clear();
                            } else {
                                // An empty district or block result removes the neighborhood
                                // markers so stale neighborhoods do not stay on a coarse map.
                                mapManager.clearNeighborhoodMarkers();
                            }
                            showDistrictMode();
                            break;
                        case NEIGHBORHOOD:
                            List<SecondHouseNeighborhoodData> neighborhoodDatas = parseNeighborhoods(data);
                            if (StringUtils.isNotEmpty(neighborhoodDatas)) {
                                mapManager.addMarkers(neighborhoodDatas, AMapSecondHouseManager.SecondMarkerType.NEIGHBORHOOD);
                                // The count tip shows the size of the first non-empty neighborhood
                                // result only. An empty neighborhood result shows a no-result tip
                                // every time.
                                if (!resultToastShown) {
                                    showTip(appContext.getString(R.string.find_house_number, neighborhoodDatas.size() + ""));
                                    resultToastShown = true;
                                }
                                neighborhoodDatas.clear();
                            } else {
                                mapManager.clearNeighborhoodMarkers();
                                showTip(appContext.getString(R.string.second_house_map_no_result));
                            }
                            updateSwitchIcon();
                            break;
                        case BLOCK:
                            districtDatas = parseBlocks(data);
                            if (StringUtils.isNotEmpty(districtDatas)) {
                                mapManager.addMarkers(districtDatas, AMapSecondHouseManager.SecondMarkerType.BLOCK);
                                districtDatas.clear();
                            } else {
                                mapManager.clearNeighborhoodMarkers();
                            }
                            showDistrictMode();
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String code, String message) {
                return true;
            }
        });
        float zoom = mapView.getMap().getCameraPosition().zoom;
        // Joins every non-empty condition transfer value with hyphens. For example, values a1,
        // empty and b2 become a1-b2; the trailing hyphen added by the loop is removed below.
        if (StringUtils.isNotEmpty(hostActivity.getSecondHouseConditionValues())) {
            Collection<ConditionData> datas = hostActivity.getSecondHouseConditionValues().values();
            StringBuilder builder = new StringBuilder();
            for (ConditionData conditionData : datas) {
                if (StringUtils.isNotEmpty(conditionData.getTransferValue())) {
                    builder.append(conditionData.getTransferValue()).append("-");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            httpRequest.addParam("q", builder.toString());
        }
        httpRequest.addParam("zoom", zoom);
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.addParam("partner", "your_partner_id");
        // Map requests always ask for page 1 with 15 items per page.
        httpRequest.addParam("page", 1);
        httpRequest.addParam("pcount", 15);
        LatLng bottomLeft = getBottomLeft();
        LatLng topRight = getTopRight();
        // Bounds are sent as four space-separated numbers: south-west longitude, south-west
        // latitude, north-east longitude, north-east latitude.
        httpRequest.addParam("bounds", bottomLeft.longitude + " " + bottomLeft.latitude + " "
                + topRight.longitude + " " + topRight.latitude);
        mapRequest = httpRequest.execute("esf/get_esf_map_lists.json");
    }

    /**
     * Same city only when both names are non-empty and equal; a missing name on either side counts
     * as different.
     */
    private boolean isSameCity() {
        return StringUtils.isNotEmpty(LocationConfig.cityName) && StringUtils.isNotEmpty(LocationConfig.locationCity) && LocationConfig.cityName.equals(LocationConfig.locationCity);
    }

    /**
     * Projects the location marker to screen pixels and tests it against the map view's size,
     * edges included; with no location marker it is false.
     */
    private boolean isMarkerVisible() {
        if (mapManager.getLocationMarker() != null) {
            Projection projection = mapView.getMap().getProjection();
            Point point = projection.toScreenLocation(mapManager.getLocationMarker().getOptions().getPosition());
            return point.x >= 0 && point.x <= mapView.getWidth() && point.y >= 0 && point.y <= mapView.getHeight();
        }
        return false;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    /**
     * Keeps the map view's lifecycle tied to this fragment's visibility, and performs at most one
     * deferred refresh.
     */
    @Override
    public void onVisible() {
        mapView.onResume();
        if (needRefresh) {
            requestMapData();
            needRefresh = false;
        }
    }

    /**
     * Pauses the map and closes the house popup when the fragment is hidden.
     */
    @Override
    public void onInvisible() {
        mapView.onPause();
        dismissPopupSafely();
    }

    /**
     * Hidden: defer with needRefresh. Unsupported city: tip only. Otherwise a district condition
     * with positive coordinates zooms there at 16 before refetching, and any other change
     * refetches at once. Existing markers are cleared right after the request starts.
     */
    @Override
    public void onConditionChanged(ConditionData data) {
        if (isHidden()) {
            needRefresh = true;
        } else {
            if (!isCitySupported()) {
                showTip(getString(R.string.current_city_not_support_second_house_map, LocationConfig.cityName));
            } else {
                needRefresh = false;
                if (data != null && "district".equals(data.getTransferKey()) && StringUtils.parseDouble(data.getLatitude(), 0.0) > 0
                        && StringUtils.parseDouble(data.getLongitude(), 0.0) > 0) {
                    mapManager.animateToLocation(StringUtils.parseDouble(data.getLatitude(), 0.0), StringUtils.parseDouble(data.getLongitude(), 0.0), 16, new AMapSecondHouseManager.OnAnimationFinishListener() {
                        @Override
                        public void onAnimationFinished() {
                            requestMapData();
                        }
                    });
                } else {
                    requestMapData();
                }
                mapManager.clearAll();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Built once; a later call returns the same rootView with its listeners and map
            // intact.
            rootView = inflater.inflate(R.layout.fragment_second_hand_house_map, null);
            mapView = ViewUtil.findView(rootView, R.id.mp_second_house);
            // Forwards the saved state so the texture map view restores itself.
            mapView.onCreate(savedInstanceState);
            hostActivity = (LookForHouseMapActivity) getActivity();
            // The application context is used for requests, inflation and statistics, so they do
            // not hold the activity.
            appContext = hostActivity.getApplicationContext();
            initViews();
            bindListeners();
            initMap();
        }
        return rootView;
    }

    /**
     * Converts the map view's bottom-left corner, from its X and Y plus its bottom, into a LatLng
     * for the bounds parameter; getTopRight does the same for the top-right corner.
     */
    public LatLng getBottomLeft() {
        return mapView.getMap().getProjection().fromScreenLocation(new Point((int) mapView.getX(), (int) (mapView.getY() + mapView.getBottom())));
    }

    public LatLng getTopRight() {
        return mapView.getMap().getProjection().fromScreenLocation(new Point((int) (mapView.getX() + mapView.getRight()), (int) mapView.getY()));
    }

    /**
     * Cancels both pending requests before clearing and destroying the map, so callbacks cannot
     * target a destroyed map, then unregisters from the host's condition updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(mapRequest);
        RequestManager.cancel(listRequest);
        mapView.getMap().clear();
        mapView.onDestroy();
        hostActivity.removeSecondHouseListener(this);
    }
}
