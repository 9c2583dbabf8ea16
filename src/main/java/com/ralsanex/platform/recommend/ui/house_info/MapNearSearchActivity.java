/*
 * Shows a map centred on a location passed in the launching intent, marked with a 500 m circle and
 * a custom marker, and lets the user explore the area around it. Category tabs run AMap keyword
 * searches within 10 km and plot the hits. A category list fetches paged shop data from a remote
 * endpoint into a sliding list that has its own markers. Tapping the centre marker offers external
 * navigation apps or a transit route from the device's location, gated by a city check. The
 * pending-navigation flags and needSearch decide what each location fix does, and pageIndex with
 * hasMore drives paging.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.common.util.Md5Util;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.searchhouse.adapter.ShopCategoryAdapter;
import com.ralsanex.platform.searchhouse.adapter.ShopInfoAdapter;
import com.ralsanex.platform.searchhouse.bean.DPShopCategoryEntry;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;
import com.ralsanex.platform.searchhouse.view.MarkerIconFactory;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.renthouse.RouteDetailActivity;
import com.ralsanex.platform.util.map.BusRouteOverlay;
import com.ralsanex.platform.view.FlexibleListLayout;
import com.ralsanex.platform.loadmore.LoadMoreFooter;
import com.platform.lib.util.Logger2;
import com.yinglan.scrolllayout.ScrollLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边搜索
 */
public class MapNearSearchActivity extends BaseActivity implements View.OnClickListener, LocationSource,
        PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener, AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, LocationHelper.LocationCallback {

    private final String TAG = "MapNearSearchActivity";

    private MapView mapView;
    private AMap aMap;
    private LatLng centerLatLng;
    private ViewGroup mapContainer;
    private RelativeLayout bottomInfoLayout;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    private RouteSearch routeSearch;
    private RouteSearch.BusRouteQuery busRouteQuery;
    /**
     * Bus query mode, passed unchanged into RouteSearch.BusRouteQuery by searchBusRoute; 0 is the
     * only value set here.
     */
    private int routeMode = 0;
    public BitmapDescriptor busIcon, subwayIcon, schoolIcon, shoppingIcon, diningIcon,
            buildingIcon, hospitalIcon, bankIcon;
    /**
     * Marker icons kept in the same order as categoryNames, so markerIcons[categoryIndex] gives
     * the icon for the current POI search; filled by loadMarkerIcons.
     */
    private BitmapDescriptor[] markerIcons;
    /**
     * Holds POI result markers only, so they can be removed one by one while the centre marker,
     * the circle and any shop markers stay on the map.
     */
    private List<Marker> resultMarkers;
    // 周边分类标签
    private TextView busTab, subwayTab, schoolTab, shoppingTab, diningTab, buildingTab,
            hospitalTab, bankTab;

    /**
     * Tab icons in category index order (0 bus through 7 bank). selectedTabIcons must keep the
     * same length and order, because both tab loops index them with the same i.
     */
    private int[] unselectedTabIcons = new int[]{
            R.mipmap.amap_category_bus_1, R.mipmap.amap_category_subway_1, R.mipmap.amap_category_school_1,
            R.mipmap.amap_category_shopping_1, R.mipmap.amap_category_dining_1, R.mipmap.amap_category_building_1,
            R.mipmap.amap_category_hospital_1, R.mipmap.amap_category_bank_1};
    private int[] selectedTabIcons = new int[]{
            R.mipmap.amap_category_bus_2, R.mipmap.amap_category_subway_2, R.mipmap.amap_category_school_2,
            R.mipmap.amap_category_shopping_2, R.mipmap.amap_category_dining_2, R.mipmap.amap_category_building_2,
            R.mipmap.amap_category_hospital_2, R.mipmap.amap_category_bank_2};

    /**
     * Built while the tab fields are still null, so every entry starts null. initTabViews writes
     * the real views in after findViewById, and resetTabColors or highlightTab must not run before
     * that.
     */
    private TextView[] tabViews = new TextView[]{
            busTab, subwayTab, schoolTab, shoppingTab, diningTab, buildingTab, hospitalTab, bankTab};

    private int[] tabNameIds = new int[]{
            2131233315, 2131233316, 2131233319, 2131233318,
            2131233325, 2131233320, 2131233322, 2131233321};

    /**
     * POI search keywords, one per category index. searchPoi uses categoryNames[categoryIndex] as
     * the query text, so the order must match the icon arrays and the indices passed to selectTab.
     */
    private String[] categoryNames = new String[]{"公交", "地铁", "学校", "购物", "餐饮", "楼盘", "医院", "银行"};
    private String city;
    private String currentCity;
    /**
     * Index of the category last chosen through selectTab. It also picks the shop marker icon in
     * addShopMarkers, where 3 switches to the shopping icon.
     */
    private int categoryIndex;
    /**
     * Fallback centre used when the intent lacks coordinates; initIntentData uses the same pair as
     * its defaults.
     */
    private double latitude = 39.761;
    private double longitude = 116.434;
    private String address;
    /**
     * Set true once a bus route has been found. After that, locate and the location button only
     * reveal the route panel instead of locating again.
     */
    private boolean isLocated = false;
    /**
     * When true, the next location fix starts a bus route search directly instead of first asking
     * the server for the city.
     */
    private boolean needSearch = false;
    private Marker centerMarker;
    private Circle centerCircle;

    private boolean crossCityShown;
    /**
     * Set from the intent's "index" extra to choose the title, then overwritten by highlightTab
     * with the chosen category index.
     */
    private int tabIndex;
    private boolean isNavigate;

    private OnLocationChangedListener locationListener;
    private LayoutInflater layoutInflater;
    private TextView myLocationText;
    private TextView taxiCostText;
    private View expandButton;
    private Dialog crossCityDialog;
    private Dialog locateFailDialog;

    /**
     * 规划线路的起点坐标
     */
    private LatLonPoint myPoint;
    /**
     * 规划线路的终点坐标
     */
    private LatLonPoint centerPoint;
    /**
     * Second text drawn into the centre marker bitmap, alongside shopName.
     */
    private String circleLocation;

    private ImageView locateButton;
    private String shopName;
    /**
     * Launch flag read from the intent. -1 opens the navigation choice after a delay, a positive
     * value n selects category n-1, and 0 does nothing.
     */
    private int searchFlag;
    private ImageView backButton;
    private TextView titleText;
    private View centerInfoLayout;
    public TextView shopNameText;
    public TextView shopAddressText;
    public TextView shopPhoneText;
    public TextView shopHoursText;
    public TextView shopDistanceText;
    public ImageView shopPhotoImage;
    public RatingBar shopRatingBar;
    /**
     * Four star views, bound in initChildViews.
     */
    public ImageView[] starImages = new ImageView[4];
    public ImageView shopCallImage;
    private Button routeButton;
    private String distanceText;
    private PoiResult poiResult;
    private LatLng myLatLng;
    private BusRouteResult busRouteResult;
    /**
     * Readable steps of the first bus path. stepTypes holds a parallel code per step, "1" for a
     * bus leg and "0" for a walking leg, and both lists go to RouteDetailActivity.
     */
    private ArrayList<String> routeSteps;
    private ArrayList<String> stepTypes;
    private ScrollLayout scrollLayout;
    private ShopInfoAdapter shopAdapter;
    private ListView shopListView;
    private DPShopInfoEntry shopInfoEntry;
    private DPShopCategoryEntry categoryEntry;
    /**
     * Category whose shops are loaded. loadNextPage reuses its shop type and id for later pages,
     * so a category click must set it before paging starts.
     */
    private DPShopCategoryEntry.CategorysBean selectedCategory;
    private TextView resultCountText;
    private View categoryLayout;
    private FlexibleListLayout categoryListLayout;
    /**
     * Manages the list footer: a loading indicator while a later page loads, and an end marker
     * once no more pages remain.
     */
    private LoadMoreFooter loadMoreHelper;
    private LocationHelper locationHelper;
    /**
     * Pending-navigation flags set in the navigation popup. onLocationSuccess launches the
     * matching app with the fix as start point and then clears the flag; baiduNavPending is
     * checked first.
     */
    private boolean baiduNavPending = false;
    private boolean amapNavPending = false;

    /**
     * Shows the retry dialog used when a city is chosen but no located city is known. The cancel
     * button dismisses it, clears needSearch and registers for location again, so the next fix
     * goes through the server city lookup rather than straight to a route.
     */
    private void showLocateFailDialog() {
        View view = View.inflate(this, R.layout.dialog_layout, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("定位失败，请再给一次机会");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                locateFailDialog.dismiss();
                Toast.makeText(MapNearSearchActivity.this, "正在进行定位，请稍候！",
                        Toast.LENGTH_SHORT).show();
                needSearch = false;
                locationHelper.addListener(MapNearSearchActivity.this);
            }
        });
        if (locateFailDialog == null) {
            locateFailDialog = new Dialog(this, R.style.MyDialog);
            locateFailDialog.setCancelable(false);
            locateFailDialog.setContentView(view);
            locateFailDialog.setCanceledOnTouchOutside(true);
        }
        locateFailDialog.show();
    }

    /**
     * Decides what happens before any route or navigation. With no chosen city it locates at once;
     * with a chosen city but no located city it offers a retry. With equal cities it locates;
     * otherwise it shows the cross-city dialog through isSameCity.
     */
    private void checkLocationCity() {
        if (TextUtils.isEmpty(LocationConfig.cityName)) {
            locate();
        } else {
            if (TextUtils.isEmpty(LocationConfig.locationCity)) {
                showLocateFailDialog();
            } else {
                if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
                    locate();
                } else {
                    isSameCity();
                }
            }

        }
    }

    /**
     * Called by RouteSearch after searchBusRoute. Only code 1000 with at least one path is used:
     * the first path becomes both the text steps and the drawn overlay, and isLocated turns true.
     * Codes 27 and 32, and every other code, only show a toast.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        if (errorCode == 1000) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    bottomInfoLayout.setVisibility(View.VISIBLE);
                    isLocated = true;
                    distanceText = formatDistance(myLatLng, centerLatLng);
                    this.busRouteResult = busRouteResult;
                    // Taxi cost rounded half-up to one decimal: 12.34 shows as 12.3 and 8.96 as
                    // 9.0. The label then reads, for example, "1.50公里/打车约9.0元".
                    BigDecimal taxiPrice = new BigDecimal(this.busRouteResult.getTaxiCost());
                    taxiPrice = taxiPrice.setScale(1, BigDecimal.ROUND_HALF_UP);
                    taxiCostText.setText(distanceText + "/" + "打车约" + taxiPrice + "元");
                    BusPath busPath = this.busRouteResult.getPaths().get(0);
                    Logger2.log(busPath.getSteps().size() + "  " + busPath.getWalkDistance() + "  ");
                    // Both lists are cleared together so their positions stay paired, step for
                    // step.
                    routeSteps.clear();
                    stepTypes.clear();
                    for (BusStep step : busPath.getSteps()) {
                        RouteBusLineItem line = step.getBusLine();
                        String text = null;
                        if (line != null) {
                            BusStationItem start = line.getDepartureBusStation();
                            BusStationItem end = line.getArrivalBusStation();
                            // Keeps the line's text up to and including its first '(' and appends
                            // the boarding and alighting stop names. It then adds a stop count one
                            // higher than getPassStationNum, so 3 passed stations give ")经过4站". If
                            // the text has no '(', the kept prefix is empty.
                            text = line.toString().substring(0, line.toString().indexOf("(") + 1)
                                    + start.getBusStationName() + "->" + end.getBusStationName() + ")经过"
                                    + (line.getPassStationNum() + 1) + "站";
                            stepTypes.add("1");
                        } else {
                            // A step without a bus line is treated as a walk. Its label uses the
                            // road of the first walk step and the walk's total distance in metres.
                            RouteBusWalkItem walk = step.getWalk();
                            List<WalkStep> walkSteps = walk.getSteps();
                            WalkStep walkStep = walkSteps.get(0);
                            text = walkStep.getRoad() + " 步行" + walk.getDistance() + "米";
                            stepTypes.add("0");
                        }
                        Logger2.log(text);
                        routeSteps.add(text);
                    }
                    aMap.clear();// 清理地图上的所有覆盖物
                    BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap, busPath, this.busRouteResult.getStartPos(),
                            this.busRouteResult.getTargetPos());
                    routeOverlay.drawRoute();
                    routeOverlay.zoomToSpan();
                    routeOverlay.addStartAndEndMarker();
                    routeOverlay.setNodeIconVisible(true);
                } else {
                    Toast.makeText(this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();
            }
        } else if (errorCode == 27) {
            Toast.makeText(this, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
        } else if (errorCode == 32) {
            Toast.makeText(this, "key验证无效！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "未知错误，请稍候重试!错误码为" + errorCode, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a page of shop results in the sliding list. On page 0, or when there is no adapter
     * yet, it replaces the adapter, redraws the shop markers and keeps the entry; later pages only
     * append rows, so the markers stay those of page 0. The count shown is the adapter's running
     * total, for example 25 after page 0 and 37 after a 12-row page 1. Each row of the new page is
     * reported as shown.
     */
    private void showShopList(DPShopInfoEntry shopInfoEntry, boolean needExpand) {
        if (shopInfoEntry != null && shopInfoEntry.getShop_info() != null) {
            scrollLayout.setVisibility(View.VISIBLE);
            centerInfoLayout.setVisibility(View.GONE);
            // The sheet is opened only for a first page, and only when the caller asks for it;
            // later pages leave the sheet where the user put it.
            if (needExpand && pageIndex == 0) {
                scrollLayout.scrollToOpen();
            }
            List<DPShopInfoEntry.ShopInfoBean> shopInfoList = shopInfoEntry.getShop_info();
            if (shopAdapter != null && pageIndex != 0) {
                shopAdapter.appendItems(shopInfoList);
            } else {
                shopAdapter = new ShopInfoAdapter(getApplicationContext(), shopInfoList);
                shopListView.setAdapter(shopAdapter);
                addShopMarkers(shopInfoEntry);
                this.shopInfoEntry = shopInfoEntry;
            }
            resultCountText.setText("共搜索到" + shopAdapter.getItems().size() + "家商户");

            if (shopInfoList != null) {
                for (DPShopInfoEntry.ShopInfoBean shopInfoBean : shopInfoList) {
                    reportShowLink(shopInfoBean);
                }
            }
        }
    }

    /**
     * A null list is ignored, leaving whatever adapter the layout already has.
     */
    private void showCategories(List<DPShopCategoryEntry.CategorysBean> categoryList) {
        if (categoryList != null) {
            ShopCategoryAdapter categoryAdapter = new ShopCategoryAdapter(this, categoryList);
            categoryListLayout.setAdapter(categoryAdapter);
        }
    }

    /**
     * Straight-line distance formatted with "#.00". Under 1000 it stays in metres, so 850.5 gives
     * "850.50米"; otherwise it is shown in kilometres, so 1500 gives "1.50公里". Below one metre the
     * pattern drops the leading zero, so 0.4 gives ".40米".
     */
    private String formatDistance(LatLng from, LatLng to) {
        float resultDistance = AMapUtils.calculateLineDistance(from, to);
        DecimalFormat df = new DecimalFormat("#.00");
        String resultDistanceString;
        if (resultDistance < 1000) {
            resultDistanceString = df.format(resultDistance) + "米";
        } else {
            resultDistanceString = df.format(resultDistance / 1000) + "公里";
        }
        return resultDistanceString;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem result, int errorCode) {

    }

    /**
     * Clears search results before a new category search. If POI markers are tracked, only those
     * are removed; otherwise every overlay is cleared, centre marker and circle included. The
     * camera then returns to zoom 16 over the centre.
     */
    private void resetMap() {
        Toast.makeText(this, "正在进行搜索，请稍候！", Toast.LENGTH_SHORT).show();
        if (resultMarkers.size() > 0) {
            for (Marker marker : resultMarkers) {
                marker.remove();
            }
            resultMarkers.clear();
        } else {
            aMap.clear();
        }

        aMap.setOnMapClickListener(null);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
    }

    /**
     * Acts on searchFlag once the map is set up. For -1 it waits 200 ms on the main thread, then
     * offers navigation apps if either is installed, or else goes to the city check. Any other
     * non-zero value n selects tab n-1, so 3 selects index 2, the school category; 0 does nothing.
     */
    private void handleSearchFlag() {
        if (searchFlag == -1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap") ||
                            isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
                        showNavigationPopup();
                    } else {
                        checkLocationCity();
                    }

                }
            }, 200);

        } else if (searchFlag != 0) {
            int tabIndex = searchFlag - 1;
            selectTab(tabIndex);
        }
    }

    /**
     * Builds bounds that cover the given points and the centre. With two or more points, the first
     * point seeds the extremes; with one, the stored centre coordinates do, and the loop then
     * widens them. Example: points (39.70,116.40) and (39.80,116.50) with centre (39.76,116.43)
     * give south-west (39.70,116.40) and north-east (39.80,116.50). If the LatLngBounds
     * constructor throws, null is returned.
     */
    private LatLngBounds computeBounds(List<LatLng> pathPoints) {
        Double minLat = 0.00, maxLat = 0.00, minLon = 0.00, maxLon = 0.00;
        int size = pathPoints.size();
        if (size > 1) {
            minLat = pathPoints.get(0).latitude;
            maxLat = pathPoints.get(0).latitude;
            minLon = pathPoints.get(0).longitude;
            maxLon = pathPoints.get(0).longitude;

        } else if (pathPoints.size() == 1) {
            minLat = latitude;
            maxLat = latitude;
            minLon = longitude;
            maxLon = longitude;
        }
        for (LatLng latLng : pathPoints) {
            if (latLng.latitude < minLat) {
                minLat = latLng.latitude;
            }
            if (latLng.latitude > maxLat) {
                maxLat = latLng.latitude;
            }
            if (latLng.longitude < minLon) {
                minLon = latLng.longitude;
            }
            if (latLng.longitude > maxLon) {
                maxLon = latLng.longitude;
            }
        }
        // 加上中心点，保证中心点在区域内
        if (centerLatLng.latitude < minLat) {
            minLat = centerLatLng.latitude;
        }
        if (centerLatLng.latitude > maxLat) {
            maxLat = centerLatLng.latitude;
        }
        if (centerLatLng.longitude < minLon) {
            minLon = centerLatLng.longitude;
        }
        if (centerLatLng.longitude > maxLon) {
            maxLon = centerLatLng.longitude;
        }
        LatLng sw = new LatLng(minLat, minLon),
                ne = new LatLng(maxLat, maxLon);
        LatLngBounds latLngBounds = null;
        try {
            latLngBounds = new LatLngBounds(sw, ne);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLngBounds;
    }

    /**
     * Decodes the eight category marker bitmaps once and stores them in markerIcons, in the same
     * order as categoryNames.
     */
    private void loadMarkerIcons() {
        busIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_bus_1));
        subwayIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_subway));
        schoolIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_school));
        shoppingIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_shopping));
        diningIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_dining));
        buildingIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_building));
        hospitalIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_hospital));
        bankIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_bank));

        markerIcons = new BitmapDescriptor[]{
                busIcon, subwayIcon, schoolIcon, shoppingIcon,
                diningIcon, buildingIcon, hospitalIcon, bankIcon};
    }

    /**
     * Fills tabViews now that the tab fields hold views, then loads the marker icons; initViews
     * calls this last, after every findViewById call.
     */
    private void initTabViews() {
        tabViews[0] = busTab;
        tabViews[1] = subwayTab;
        tabViews[2] = schoolTab;
        tabViews[3] = shoppingTab;
        tabViews[4] = diningTab;
        tabViews[5] = buildingTab;
        tabViews[6] = hospitalTab;
        tabViews[7] = bankTab;

        loadMarkerIcons();
    }

    /**
     * Opens a tapped shop's landing URL in WebViewActivity, with sharing off and the shop name as
     * title, then reports the click. Items that are not ShopInfoBean objects are ignored.
     */
    private ListView.OnItemClickListener shopItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AnalyticsAgent.onItemClick(parent, view, position);
            Object itemObject = parent.getAdapter().getItem(position);
            if (itemObject instanceof DPShopInfoEntry.ShopInfoBean) {
                DPShopInfoEntry.ShopInfoBean shopInfo = (DPShopInfoEntry.ShopInfoBean) itemObject;
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", shopInfo.getLanding_url());
                intent.putExtra("share", false);
                intent.putExtra("title", shopInfo.getShopname());
                startActivity(intent);
                reportClickLink(shopInfo);
            }
        }
    };

    /**
     * Finds and wires the screen's views. mapView.onCreate must receive the saved state before
     * initMap uses the map. The tab fields are assigned here, and tabViews is only filled by the
     * initTabViews call at the end.
     */
    private void initViews(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                MapNearSearchActivity.this.finish();
            }
        });
        titleText = findViewById(R.id.tv_general_title);
        titleText.setText("楼盘位置及周边");


        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapContainer = findViewById(R.id.rl_map_container);
        bottomInfoLayout = findViewById(R.id.layout_bottom_info);
        busTab = findViewById(R.id.tab_view_0);
        subwayTab = findViewById(R.id.tab_view_1);
        schoolTab = findViewById(R.id.tab_view_4);
        buildingTab = findViewById(R.id.tab_view_5);
        hospitalTab = findViewById(R.id.tab_view_7);
        bankTab = findViewById(R.id.tab_view_6);
        shoppingTab = findViewById(R.id.tab_view_3);
        diningTab = findViewById(R.id.tab_view_10);
        myLocationText = findViewById(R.id.text_current_location);
        taxiCostText = findViewById(R.id.text_taxi_price);
        locateButton = findViewById(R.id.iv_location);
        routeButton = findViewById(R.id.btn_search_route);
        categoryLayout = findViewById(R.id.layout_category);
        categoryListLayout = findViewById(R.id.category_list);
        categoryListLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Marks only the tapped category as selected, resets paging to page 0 and loads that
        // category's shops without forcing the sheet open.
        categoryListLayout.setOnItemClickListener(new FlexibleListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(FlexibleListLayout parent, View view, int position) {
                BaseAdapter adapter = parent.getAdapter();
                if (adapter instanceof ShopCategoryAdapter) {
                    ShopCategoryAdapter categoryAdapter = (ShopCategoryAdapter) adapter;
                    DPShopCategoryEntry.CategorysBean category = categoryAdapter.getItem(position);
                    List<DPShopCategoryEntry.CategorysBean> categoryList = categoryAdapter.getItems();
                    for (DPShopCategoryEntry.CategorysBean categoryBean : categoryList) {
                        if (categoryBean.equals(category)) {
                            category.setSelected(true);
                        } else {
                            categoryBean.setSelected(false);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    selectedCategory = category;
                    pageIndex = 0;
                    loadShops(category.getShoptype(), category.getId(), pageIndex, false);
                }
            }
        });
        // Called with null, this does nothing; the category row is filled later by
        // handleShopResponse.
        showCategories(null);
        loadMoreHelper = new LoadMoreFooter(getApplicationContext());
        scrollLayout = findViewById(R.id.scroll_container);
        resultCountText = findViewById(R.id.tv_nearby_title);
        expandButton = findViewById(R.id.tv_title_right);
        shopListView = findViewById(R.id.list_result_shops);
        shopListView.setOnItemClickListener(shopItemClickListener);
        shopListView.setOnScrollListener(listScrollListener);
        // Converts the offsets from dp to pixels. At density 2, the 150 dp exit offset is 300 px
        // and the 300 dp maximum is 600 px.
        int exitOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, getResources().getDisplayMetrics());
        int maxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                300, getResources().getDisplayMetrics());
        int minOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, getResources().getDisplayMetrics());
        // The sheet starts open, can be dragged out to the exit position, and its background
        // starts fully transparent; scrollChangedListener changes that alpha as the sheet moves.
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset(maxOffset);
        scrollLayout.setExitOffset(exitOffset);
        scrollLayout.scrollToOpen();
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setOnScrollChangedListener(scrollChangedListener);
        scrollLayout.getBackground().setAlpha(0);

        // Tapping the map container slides the sheet out; the expand button brings it back open.
        mapContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                scrollLayout.scrollToExit();
            }
        });
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                scrollLayout.scrollToOpen();
            }
        });
        initChildViews();
        // All tabs, the locate button and the route button share this activity's onClick, which
        // dispatches on the view id.
        busTab.setOnClickListener(this);
        subwayTab.setOnClickListener(this);
        schoolTab.setOnClickListener(this);
        buildingTab.setOnClickListener(this);
        hospitalTab.setOnClickListener(this);
        bankTab.setOnClickListener(this);
        shoppingTab.setOnClickListener(this);
        diningTab.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        routeButton.setOnClickListener(this);
        // The route panel stays hidden until a bus route succeeds, or until the locate button is
        // pressed after one has.
        bottomInfoLayout.setVisibility(View.GONE);
        myLocationText.setText("我的位置->" + address);

        initTabViews();
    }

    /**
     * Sets the sheet background alpha from the scroll progress and toggles controls by final
     * state. Progress 0.4 gives 102, so the alpha is set to 153; progress 1 gives alpha 0.
     * Negative progress is ignored.
     */
    private ScrollLayout.OnScrollChangedListener scrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float precent) {
            if (precent >= 0) {
                float alpha = 255 * precent;
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                scrollLayout.getBackground().setAlpha(255 - (int) alpha);
            }
        }

        @Override
        public void onChildScroll(int scroll) {
            Logger2.log("onChildScroll , top = " + scroll);
        }

        // When the sheet ends exited or opened, the expand button shows and the category row
        // hides; when it ends closed, the reverse happens.
        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                expandButton.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.GONE);
            } else if (currentStatus.equals(ScrollLayout.Status.CLOSED)) {
                expandButton.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.VISIBLE);
            } else if (currentStatus
                    .equals(ScrollLayout.Status.OPENED)) {
                expandButton.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.GONE);
            }
            Logger2.log("onChildScroll , currentStatus = " + currentStatus.name());
        }
    };

    /**
     * Scans every installed package name and returns true only for an exact match.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> mPackageInfo = packageManager.getInstalledPackages(0);
        List<String> mPackageName = new ArrayList<>();
        if (mPackageInfo != null) {
            for (int index = 0; index < mPackageInfo.size(); index++) {
                mPackageName.add(mPackageInfo.get(index).packageName);
            }
        }
        return mPackageName.contains(packagename);
    }

    /**
     * Binds the centre info card views; initViews calls this before wiring the tabs.
     */
    protected void initChildViews() {
        centerInfoLayout = findViewById(R.id.layout_center_info);
        shopNameText = findViewById(R.id.item_shop_namedp);
        shopAddressText = findViewById(R.id.item_shop_address);
        shopPhoneText = findViewById(R.id.item_shop_phone);
        shopHoursText = findViewById(R.id.item_shop_time);
        shopDistanceText = findViewById(R.id.item_shop_distence);
        shopPhotoImage = findViewById(R.id.item_shop_pic);
        shopCallImage = findViewById(R.id.iv_item_shop_call);
        shopRatingBar = findViewById(R.id.rb_item_shop_rb);
        starImages[0] = findViewById(R.id.item_shop_star1);
        starImages[1] = findViewById(R.id.item_shop_star2);
        starImages[2] = findViewById(R.id.item_shop_star3);
        starImages[3] = findViewById(R.id.item_shop_star4);
    }

    /**
     * Set by the scroll listener when the last rows are in view, and checked when scrolling stops.
     */
    private boolean isListBottom = false;
    /**
     * Becomes false after an empty or short page or a failed response; loadNextPage does nothing
     * while it is false.
     */
    private boolean hasMore = true;

    private void showNoResult() {
        // A failure or an empty page after page 0 keeps the rows already shown. Only an empty
        // first page clears the list; either way paging stops.
        if (pageIndex == 0) {
            if (shopAdapter != null) {
                shopAdapter.clear();
            }
            Toast.makeText(MapNearSearchActivity.this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();
        }
        hasMore = false;
        loadMoreHelper.attachEndFooter(shopListView);
    }

    /**
     * Status 0 with at least one shop counts as success. A full page of pageSize rows keeps
     * hasMore true; a shorter one, for example 12 of 25, ends paging and shows the end footer. The
     * category row is then refreshed with the local table's categories for the same shop type. Any
     * other status shows a toast and behaves like an empty result.
     */
    private void handleShopResponse(DPShopInfoEntry shopInfoEntry, boolean needExpand, String shopType) {
        if (shopInfoEntry.getStatus() == 0) {
            if (shopInfoEntry.getShop_info() != null && shopInfoEntry.getShop_info().size() > 0) {
                hasMore = true;
                loadMoreHelper.removeFooter(shopListView);
                if (shopInfoEntry.getShop_info().size() < pageSize) {
                    hasMore = false;
                    loadMoreHelper.attachEndFooter(shopListView);
                }
                showShopList(shopInfoEntry, needExpand);
                showCategories(categoryEntry.getDatasFromType(shopType));
            } else {
                showNoResult();
            }
        } else {
            Toast.makeText(MapNearSearchActivity.this, "获取点评数据错误~", Toast.LENGTH_SHORT).show();
            showNoResult();
        }
    }

    private int pageSize = 25;
    /**
     * Zero-based page of the shop list now shown. A category click resets it to 0, loadNextPage
     * raises it, and a failed later page lowers it again.
     */
    private int pageIndex = 0;
    /**
     * Detects the near-bottom of the list. With 25 items, 20 first visible and 4 visible, 24
     * reaches 25 - 1, so the bottom counts as reached, and the next page loads once scrolling goes
     * idle.
     */
    private AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            isListBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && isListBottom) {
                loadNextPage();
            }
        }
    };

    /**
     * Reads launch extras before any views are built. Missing coordinates fall back to the same
     * defaults as the fields, and a missing or empty city falls back to
     * LocationConfig.currentCityCode. The step lists, the marker list and the location helper are
     * created here, so later steps depend on this running first.
     */
    protected void initIntentData() {
        Bundle extras = getIntent().getExtras();
        String startCity = "";
        if (extras != null) {
            latitude = extras.getDouble("latitude", 39.761);
            longitude = extras.getDouble("longitude", 116.434);
            tabIndex = extras.getInt("index");
            isNavigate = extras.getBoolean("is_nav");
            address = extras.getString("address");
            shopName = extras.getString("name");
            circleLocation = extras.getString("circlelocation");
            searchFlag = extras.getInt("searchFlag");
            startCity = extras.getString("city");
        }
        if (TextUtils.isEmpty(startCity)) {
            city = LocationConfig.currentCityCode;
        } else {
            // 使用传递过来的城市
            city = startCity;
        }
        // Picks the title by source tab: 0, 1 and 2 give distinct titles, and other values leave
        // the default.
        if (tabIndex == 0) {
            setTitle("二手房-地址");
        } else if (tabIndex == 1) {
            setTitle("租房-地址");
        } else if (tabIndex == 2) {
            setTitle("新房楼盘-地址");
        }
        routeSteps = new ArrayList<>();
        stepTypes = new ArrayList<>();
        resultMarkers = new ArrayList<>();
        locationHelper = LocationHelper.getInstance(MapNearSearchActivity.this);
        loadCategoryData();
    }

    /**
     * Handles each fix from LocationHelper, using only error code 0. The fix becomes the route
     * start; then the first pending navigation flag wins, then needSearch, and otherwise the
     * server is asked for the fix's city. The navigate calls pass longitude before latitude for
     * the destination because that is the parameter order of both navigate methods.
     */
    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            myPoint = new LatLonPoint(geoLat, geoLng);
            myLatLng = new LatLng(geoLat, geoLng);
            if (baiduNavPending) {
                navigateByBaiduMap(geoLat, geoLng, longitude, latitude, null, "导航");
                baiduNavPending = false;
            } else if (amapNavPending) {
                navigateByAmap(geoLat, geoLng, longitude, latitude, null, "导航");
                amapNavPending = false;
            } else if (needSearch) {
                searchBusRoute();
            } else {
                requestCityByLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
    }

    @Override
    public void onLocationFailure() {
    }

    /**
     * Puts one value into the JSON object, logging instead of throwing if the put fails.
     */
    public void putParam(JSONObject paramsJson, String name, Object obj) {
        try {
            paramsJson.put(name, obj);
        } catch (JSONException e) {
            Log.e(TAG, "生成点评paramsJson参数 异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Adds the signing headers: media, ts as Unix seconds in text, and token_md5. token_md5 is the
     * upper-cased MD5 of a fixed string followed by ts, and is added only when the helper returns
     * non-empty text. A clock of 12,345,678 ms gives ts "12345".
     */
    public void putCommonHeaders(JSONObject headersJson) {
        try {
            headersJson.put("media", 35);
            String ts = "" + System.currentTimeMillis() / 1000;
            headersJson.put("ts", ts);
            String secret = "YOUR_TOKEN_SECRET";
            String token = Md5Util.md5(secret + ts);
            if (!TextUtils.isEmpty(token)) {
                headersJson.put("token_md5", token.toUpperCase());
            }
        } catch (JSONException e) {
            Log.e(TAG, "生成点评headersJson参数 异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of shops near the centre coordinates, sorted by distance. A category id of
     * "-999", or an empty one, sends no category filter. If a later page fails, pageIndex is
     * rolled back only when no newer page has been requested since, so the same page can be
     * retried on the next scroll. A null response or null data is ignored.
     */
    protected void loadShops(String shopType, String categoryId, int currentPage, final boolean showList) {
        JSONObject headersJson = new JSONObject();
        putCommonHeaders(headersJson);
        JSONObject paramsJson = new JSONObject();
        putParam(paramsJson, "os", 0);
        putParam(paramsJson, "imei", LejuApplication.deviceId);
        putParam(paramsJson, "mac", "");
        putParam(paramsJson, "slotId", "31204");
        putParam(paramsJson, "sub_media", "examplehomes");
        putParam(paramsJson, "clientIp", "");
        putParam(paramsJson, "lng", longitude);
        putParam(paramsJson, "lat", latitude);
        if (!TextUtils.isEmpty(shopType)) {
            putParam(paramsJson, "shoptype", shopType);
        }
        if (!TextUtils.isEmpty(categoryId) && !"-999".equals(categoryId)) {
            putParam(paramsJson, "mainsecordcategory", categoryId);
        }
        putParam(paramsJson, "sortname", "dppoidistance");
        putParam(paramsJson, "page_index", currentPage);
        // Sent as 25, the same value as pageSize, which handleShopResponse compares against to
        // detect the last page.
        putParam(paramsJson, "page_size", 25);
        // Only later pages show a loading footer; page 0 does not.
        if (currentPage > 0) {
            loadMoreHelper.showLoading(shopListView);
        }
        HouseInfoModel.getInstance().requestShopList(headersJson, paramsJson, new BaseObserver<BaseResponse<DPShopInfoEntry>>() {
            @Override
            public void error(Throwable e) {
                Log.e(TAG, "点评接口请求失败 Failed---------------------------" + e.getMessage());
                e.printStackTrace();
                if (currentPage > 0 && pageIndex == currentPage) {
                    pageIndex--;
                    loadMoreHelper.removeFooter(shopListView);
                }
            }

            @Override
            public void success(BaseResponse<DPShopInfoEntry> response) {
                Log.e(TAG, "点评接口请求成功 Success++++++++++++++++++++++");
                if (response == null) {
                    return;
                }
                DPShopInfoEntry data = response.getData();
                if (data != null) {
                    handleShopResponse(data, showList, shopType);
                }
            }
        });
    }

    /**
     * Parses the shop category table from a bundled raw JSON resource with Gson; any failure is
     * printed and leaves categoryEntry unset.
     */
    private void loadCategoryData() {
        try {
            String categoryJson = ResourceUtils.readRawResource(this, (R.raw.category));
            Gson gson = new Gson();
            categoryEntry = gson.fromJson(categoryJson, new TypeToken<DPShopCategoryEntry>() {
            }.getType());
            categoryEntry.updateDataMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-increments pageIndex so the request and the rollback in loadShops agree on the page
     * number; 0 becomes 1 for the first extra page.
     */
    public void loadNextPage() {
        if (hasMore) {
            loadShops(selectedCategory.getShoptype(), selectedCategory.getId(), ++pageIndex, false);
        }
    }

    /**
     * AMap uses this view only when getInfoWindow returns null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.baidu_custom_black_infowindow, null);
        fillInfoContents(marker, view);
        String title = marker.getTitle();
        TextView titleText = view.findViewById(R.id.marker_name);
        titleText.setText("" + title);
        String snippet = marker.getSnippet();
        TextView addressText = view.findViewById(R.id.marker_content);
        addressText.setText(snippet);
        return view;
    }

    /**
     * Writes the marker title and snippet into the view; the title is joined to "", so a null
     * title prints as "null".
     */
    public void fillInfoContents(Marker marker, View view) {
        // 标题
        String title = marker.getTitle();
        TextView titleText = view.findViewById(R.id.marker_name);
        titleText.setText("" + title);
        //内容
        String snippet = marker.getSnippet();
        TextView addressText = view.findViewById(R.id.marker_content);
        addressText.setText(snippet);
    }

    /**
     * Always returns a view holding only the marker title. Shop markers therefore show their list
     * index as text, and POI markers show their place title.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.baidu_custom_white_infowindow, null);
        String title = marker.getTitle();
        TextView titleText = view.findViewById(R.id.marker_name);
        titleText.setText("" + title);
        return view;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_near_search;
    }

    /**
     * The order matters. Intent data sets the coordinates and lists, views must exist before
     * initMap places markers, and handleSearchFlag may select a tab, which needs the map and views
     * ready.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        layoutInflater = LayoutInflater.from(this);
        initIntentData();
        initViews(savedInstanceState);
        initMap();
        handleSearchFlag();
    }

    /**
     * Offers navigation choices in a full-screen popup anchored at the bottom of the map
     * container, showing each app button only if that app is installed. The report button clears
     * both pending flags and starts the city check for a transit route. Each app button first sets
     * its own flag. Cancel, or a tap on the container, matches no case and only dismisses the
     * popup.
     */
    private void showNavigationPopup() {
        View parent = findViewById(R.id.rl_map_container);
        View view = View.inflate(this, R.layout.popup_layout, null);
        Button reportBtn = (Button) view.findViewById(R.id.ll_shop_report);
        Button baiduNavBtn = (Button) view.findViewById(R.id.ll_baidu_route);
        Button amapNavBtn = (Button) view.findViewById(R.id.ll_amap_route);
        Button cancelBtn = (Button) view.findViewById(R.id.button_item_shop_cancle);
        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.layout_container);
        if (isAppInstalled(this, "com.baidu.BaiduMap")) {
            baiduNavBtn.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled(this, "com.autonavi.minimap")) {
            amapNavBtn.setVisibility(View.VISIBLE);
        }
        // The popup is focusable and touchable outside, so taps outside dismiss it; on dismiss the
        // window alpha goes back to 1.
        final PopupWindow popup = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.dialog_push_anim_style);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                switch (v.getId()) {
                    case R.id.ll_shop_report:
                        baiduNavPending = false;
                        amapNavPending = false;
                        checkLocationCity();
                        break;
                    case R.id.ll_amap_route:
                        baiduNavPending = false;
                        amapNavPending = true;
                        checkLocationCity();
                        break;
                    case R.id.ll_baidu_route:
                        amapNavPending = false;
                        baiduNavPending = true;
                        checkLocationCity();

                        break;

                }
                if (popup != null) {
                    popup.dismiss();
                }

            }
        };

        reportBtn.setOnClickListener(clickListener);
        baiduNavBtn.setOnClickListener(clickListener);
        amapNavBtn.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
        containerLayout.setOnClickListener(clickListener);

        // Semi-transparent black backdrop behind the buttons.
        popup.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Changes the opacity of the whole activity window; 1.0 is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = alpha;
        this.getWindow().setAttributes(params);
    }

    /**
     * Builds an intent URI for a driving route from the given start to the given end, and starts
     * it only if the app checked by package name is installed. Parsing and launch failures are
     * printed, not thrown.
     */
    private void navigateByBaiduMap(double startLatitude, double startLongitude,
                                    double endLongitude, double endLatitude, String mode, String endName) {

        try {
            String uriString = "intent://map/direction?" + "origin=latlng:" + startLatitude + "," + startLongitude +
                    "|name:我的位置" + "&" + "destination=latlng:" + endLatitude + "," + endLongitude +
                    "|name:终点" + "&" + "mode=driving&" + "src=LJMF&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

            // Intent.getIntent parses the whole intent: URI, including its scheme and package
            // parts, and throws on a malformed string, which the catch handles.
            Intent intent = Intent.getIntent(uriString);
            if (isAppInstalled(this, "com.baidu.BaiduMap")) {
                startActivity(intent);
                Logger2.d("LJMF", "百度地图客户端已经安装");
            } else {
                Logger2.d("LJMF", "没有安装百度地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the other navigation app: its own route URI carries the start and end
     * coordinates, and it is launched only when that package is installed.
     */
    private void navigateByAmap(double startLatitude, double startLongitude,
                                double endLongitude, double endLatitude, String mode, String endName) {
        try {
            String uri = "androidamap://route?sourceApplication=LJMF&slat=" + startLatitude
                    + "&slon=" + startLongitude
                    + "&dlat=" + endLatitude
                    + "&dlon=" + endLongitude + "&sname=当前位置" + "&dname=终点"
                    + "&dev=0&m=2&t=2";
            Intent intent = Intent.getIntent(uri);
            if (isAppInstalled(this, "com.autonavi.minimap")) {
                startActivity(intent);
                Logger2.d("LJMF", "高德地图客户端已经安装");
            } else {
                Logger2.d("LJMF", "没有安装高德地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在地图上添加marker，就是正在搜索的位置点
    private void addCenterMarker() {
        // Removing the previous marker and circle first keeps at most one of each on the map,
        // since this runs after every redraw.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        if (centerCircle != null) {
            centerCircle.remove();
        }
        // A 500 m circle around the centre, with a faint grey fill and zero stroke width.
        centerCircle = aMap.addCircle(new CircleOptions()
                .center(centerLatLng)
                .radius(500)
                .fillColor(Color.argb(40, 170, 179, 190))
                .strokeColor(Color.argb(40, 170, 179, 190))
                .strokeWidth(0));

        // The marker bitmap is drawn from shopName and circleLocation. The "center_marker" tag set
        // below is how onMarkerClick recognises this marker.
        MarkerIconFactory mMarkerIconFactoryEntity = new MarkerIconFactory(this);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(mMarkerIconFactoryEntity.createMarkerBitmap(shopName, circleLocation));
        centerMarker = aMap.addMarker(new MarkerOptions().position(centerLatLng).icon(bitmapDescriptor).draggable(true));
        centerMarker.setObject("center_marker");

    }

    /**
     * Returns true for every marker, so the map's default click handling is skipped. The centre
     * marker hides both panels and offers navigation apps if either is installed, or else goes to
     * the city check. Other markers toggle their info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if ("center_marker".equals(marker.getObject())) {
            centerInfoLayout.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.GONE);
            if (isAppInstalled(this, "com.baidu.BaiduMap") ||
                    isAppInstalled(this, "com.autonavi.minimap")) {
                showNavigationPopup();
            } else {
                checkLocationCity();
            }
            return true;
        }

        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * Replaces all overlays with one marker per shop that has both coordinates; each marker
     * carries its ShopInfoBean and its list index as title. The centre marker is then restored.
     * The camera is fitted only when the page lists more than one shop.
     */
    private void addShopMarkers(DPShopInfoEntry shopInfoEntry) {
        if (shopInfoEntry != null) {
            aMap.clear();
            List<DPShopInfoEntry.ShopInfoBean> shopInfoList = shopInfoEntry.getShop_info();
            List<LatLng> pathPoints = new ArrayList<>();
            for (int i = 0; i < shopInfoList.size(); i++) {
                if (!TextUtils.isEmpty(shopInfoList.get(i).getLat()) && !TextUtils.isEmpty(shopInfoList.get(i).getLng())) {
                    LatLng latLng = new LatLng(Double.valueOf(shopInfoList.get(i).getLat()), Double.valueOf(shopInfoList.get(i).getLng()));
                    // 用于计算显示范围
                    pathPoints.add(latLng);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_dining));

                    // Only category index 3 changes the icon; every other index uses the dining
                    // icon.
                    if (categoryIndex == 3) {
                        // 购物分类使用购物图标
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.mipmap.amap_marker_shopping));
                    }
                    MarkerOptions markerOption = new MarkerOptions()
                            .position(latLng)
                            .title("" + i)
                            .icon(bitmapDescriptor)
                            .draggable(true);
                    Marker nearSearchMarker = aMap.addMarker(markerOption);
                    nearSearchMarker.setObject(shopInfoList.get(i));

                }
            }

            addCenterMarker();
            if (shopInfoList.size() > 1) {
                // Fits the bounds with 100 px padding, then recentres on the centre without
                // changing the zoom, so the centre stays in the middle even when the shops lie to
                // one side.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(computeBounds(pathPoints), 100));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
            }
        }

    }

    /**
     * Adds one tracked marker per POI, with the current category icon and the POI title, then fits
     * the camera as addShopMarkers does. Unlike shop markers, these go into resultMarkers.
     */
    private void addPoiMarkers(List<PoiItem> poiItemList) {
        List<LatLng> pathPoints = new ArrayList<>();
        for (PoiItem poiItem : poiItemList) {

            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            // 用于计算显示范围
            pathPoints.add(latLng);
            Marker poiMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(markerIcons[categoryIndex])
                    .draggable(true)
                    .title(poiItem.getTitle()));
            poiMarker.setObject("result_marker");
            resultMarkers.add(poiMarker);
        }

        // The centre marker is added again after the POI markers, replacing the one already on the
        // map.
        addCenterMarker();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(computeBounds(pathPoints), 100));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
    }

    /**
     * Handles tab, route and locate clicks. The route button opens the step list only after a bus
     * route has filled routeSteps; a null or empty list does nothing.
     */
    @Override
    public void onClick(View v) {
        AnalyticsAgent.onViewClick(v);
        TextView text = null;
        if (v instanceof TextView) {
            text = (TextView) v;
        }
        switch (v.getId()) {
            case R.id.tv_general_back:
                finish();
                break;
            // Layout ids do not follow the index order. tab_view_4 selects index 2 (school),
            // tab_view_7 index 6 (hospital), tab_view_6 index 7 (bank), and tab_view_10 index 4 (dining).
            case R.id.tab_view_0:
                selectTab(0);
                break;
            case R.id.tab_view_1:
                selectTab(1);
                break;
            case R.id.tab_view_4:
                selectTab(2);
                break;
            case R.id.tab_view_5:
                selectTab(5);
                break;
            case R.id.tab_view_7:
                selectTab(6);
                break;
            case R.id.tab_view_6:
                selectTab(7);
                break;
            case R.id.tab_view_3:
                selectTab(3);
                break;
            case R.id.tab_view_10:
                selectTab(4);
                break;
            case R.id.btn_search_route:
                if (routeSteps == null) {
                    return;
                }
                if (routeSteps.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(this, RouteDetailActivity.class);
                intent.putStringArrayListExtra("detail", routeSteps);
                intent.putStringArrayListExtra("detailFlag", stepTypes);
                intent.putExtra("start", "我的位置");
                intent.putExtra("end", address);
                // the route screen reads the distance in kilometres and adds 公里 itself
                intent.putExtra("distance", new DecimalFormat("0.00").format(AMapUtils.calculateLineDistance(myLatLng, centerLatLng) / 1000));
                startActivity(intent);
                break;
            // Before a route exists, this clears POI markers and the tab highlight, sets
            // needSearch so the next fix runs the bus search at once, and registers for location.
            // Afterwards it only shows the route panel. Unlike locate, it skips the city check.
            case R.id.iv_location:
                if (!isLocated) {
                    Toast.makeText(this, "正在进行定位和搜索，请稍候！", Toast.LENGTH_SHORT).show();
                    if (resultMarkers.size() > 0) {
                        for (Marker marker : resultMarkers) {
                            marker.remove();
                        }
                        resultMarkers.clear();
                    }
                    resetTabColors();

                    needSearch = true;
                    locationHelper.addListener(MapNearSearchActivity.this);
                } else {
                    bottomInfoLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Clears results, hides the route panel, highlights the tab and starts a POI search;
     * categoryIndex must be set before searchPoi reads it.
     */
    private void selectTab(int index) {
        resetMap();
        bottomInfoLayout.setVisibility(View.GONE);
        highlightTab(index);
        categoryIndex = index;
        searchPoi();
    }

    /**
     * Privacy consent is set before the RouteSearch is created. The map starts at zoom 16 over the
     * intent's centre. Both centre forms come from the same coordinates: one for drawing, one for
     * route queries. This activity acts as location source, marker click handler and info window
     * adapter.
     */
    private void initMap() {
        // 设置用户同意隐私政策
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        routeSearch.setRouteSearchListener(this);
        aMap = mapView.getMap();

        centerLatLng = new LatLng(latitude, longitude);
        centerPoint = new LatLonPoint(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 显示定位层
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
        addCenterMarker();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates through the helper, along with the map view.
        super.onDestroy();
        mapView.onDestroy();
        locationHelper.stopLocation();
    }

    /**
     * Hides the shop sheet and starts an asynchronous AMap search for the category keyword: first
     * page, 30 results, within 10,000 m of the centre. Each call replaces poiQuery with a new
     * Query, which onPoiSearched uses to drop results from older searches. If the search object
     * cannot be created, nothing is searched.
     */
    private void searchPoi() {
        if (scrollLayout.getVisibility() == View.VISIBLE) {
            scrollLayout.setVisibility(View.GONE);
        }
        poiQuery = new PoiSearch.Query(categoryNames[categoryIndex], "", null);// 第一个参数表示查询关键字
        poiQuery.setPageNum(0);// 设置查询页码
        poiQuery.setPageSize(30);// 设置每页查询的数据个数
        try {
            poiSearch = new PoiSearch(this, poiQuery);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 10000, true));// 设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * The map's location listener is stored here and cleared in deactivate.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        Logger2.log("activate");
        locationListener = listener;
    }

    @Override
    public void deactivate() {
        Logger2.log("deactivate");
        locationListener = null;
    }

    /**
     * Resets every tab to its unselected icon and grey text; tabViews must already be filled.
     */
    public void resetTabColors() {
        for (int i = 0; i < unselectedTabIcons.length; i++) {
            Drawable drawable = getResources().getDrawable(unselectedTabIcons[i]);
            tabViews[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tabViews[i].setTextColor(Color.parseColor("#BBBBBB"));
        }
    }

    /**
     * Shows the chosen tab with its selected icon and blue text, sets every other tab to
     * unselected, and records the index in tabIndex.
     */
    public void highlightTab(int index) {
        tabIndex = index;
        for (int i = 0; i < unselectedTabIcons.length; i++) {
            if (i == index) {
                Drawable drawable = getResources().getDrawable(selectedTabIcons[index]);
                tabViews[index].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                tabViews[index].setTextColor(Color.parseColor("#819ddf"));
            } else {
                Drawable drawable = getResources().getDrawable(unselectedTabIcons[i]);
                tabViews[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                tabViews[i].setTextColor(Color.parseColor("#BBBBBB"));
            }
        }
    }

    /**
     * The map view follows the activity lifecycle so it resumes and pauses along with the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Saves the map view state so that the mapView.onCreate call in initViews can restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }


    /**
     * POI搜索回调函数
     */
    @Override
    public void onPoiSearched(PoiResult result, int returnCode) {
        // Only code 1000 is handled as success, and a result whose query is not the current
        // poiQuery is dropped. If there are POIs, they are plotted. If not, the centre marker is
        // redrawn, the camera goes to zoom 12 and a no-result toast shows, whether or not
        // suggestion cities came back.
        if (returnCode == 1000) {
            LatLngBounds.Builder b = LatLngBounds.builder();
            b.include(new LatLng(latitude, longitude));
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    // 取得搜索到的poiItems有多少页
                    int pageCount = poiResult.getPageCount();
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> searchSuggestionCitys = poiResult
                            .getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        addPoiMarkers(poiItems);
                    } else if (searchSuggestionCitys != null && searchSuggestionCitys.size() > 0) {
                        Toast.makeText(this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();

                        addCenterMarker();
                        // 地图位置
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 12));
                    } else {
                        addCenterMarker();
                        // 地图位置
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 12));
                        Toast.makeText(this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                addCenterMarker();
                // 地图位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 12));

                Toast.makeText(this, "很遗憾，附近没有搜索结果！", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "对不起，请稍候重试!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    /**
     * Searches a bus route from the device fix (myPoint) to the centre (centerPoint) in
     * LocationConfig.cityName. It needs a successful fix first, because only onLocationSuccess
     * sets myPoint; the answer arrives in onBusRouteSearched.
     */
    private void searchBusRoute() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                myPoint, centerPoint);

        busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, routeMode, LocationConfig.cityName, 0);// 起终点、公交查询模式、城市、不计算夜班车
        routeSearch.calculateBusRouteAsyn(busRouteQuery);// 异步路径规划公交模式查询
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if ("".equals(marker.getTitle())) {
            if (isAppInstalled(this, "com.baidu.BaiduMap") ||
                    isAppInstalled(this, "com.autonavi.minimap")) {
                showNavigationPopup();
            } else {
                checkLocationCity();
            }
        }
    }

    /**
     * 点评-展示时上报链接
     */
    protected void reportShowLink(DPShopInfoEntry.ShopInfoBean shopInfoEntry) {
        // Sends the shop's feedback_click value, when present, through the same model call that
        // reportClickLink uses; a missing value is only logged.
        String dpShopAdcode = "";
        if (shopInfoEntry != null && !TextUtils.isEmpty(shopInfoEntry.getFeedback_click())) {
            dpShopAdcode = shopInfoEntry.getFeedback_click();
        }
        if (!TextUtils.isEmpty(dpShopAdcode)) {
            HouseInfoModel.getInstance().reportDianPingClick(dpShopAdcode);
        } else {
            Log.e(TAG, "点评商铺返回上报链接为空~");
        }
    }

    /**
     * 点评-点击时上报链接
     */
    protected void reportClickLink(DPShopInfoEntry.ShopInfoBean shopInfoEntry) {
        // Same steps as reportShowLink with its own log text, called after a shop row is tapped.
        String dpShopAdcode = "";
        if (shopInfoEntry != null && !TextUtils.isEmpty(shopInfoEntry.getFeedback_click())) {
            dpShopAdcode = shopInfoEntry.getFeedback_click();
        }
        if (!TextUtils.isEmpty(dpShopAdcode)) {
            HouseInfoModel.getInstance().reportDianPingClick(dpShopAdcode);
        } else {
            Log.e(TAG, "点评商铺点击上报链接为空~");
        }
    }

    /**
     * Asks the server for the city at the fix, caches it, then compares the chosen city with the
     * located one. If they match, POI markers and tab highlights are cleared and the bus search
     * starts; otherwise the cross-city dialog shows. Errors are only logged, and empty responses
     * are ignored.
     */
    private void requestCityByLocation(final double lat, final double lng) {
        HouseInfoModel.getInstance().requestLocationCity(String.valueOf(lat), String.valueOf(lng),
                new BaseObserver<BaseResponse<CityBean.LocationCity>>() {
                    @Override
                    public void error(Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "定位接口异常:" + e.getMessage());
                    }

                    @Override
                    public void success(BaseResponse<CityBean.LocationCity> response) {
                        if (response == null || response.getData() == null ||
                                response.getData().data == null) {
                            return;
                        }
                        CityCacheUtil.cacheCity(response.getData().data);
                        if (LocationConfig.cityName.equals(LocationConfig.locationCity)) {
                            Toast.makeText(MapNearSearchActivity.this, "正在进行导航，请稍候！",
                                    Toast.LENGTH_SHORT).show();
                            if (resultMarkers.size() > 0) {
                                for (Marker marker : resultMarkers) {
                                    marker.remove();
                                }
                                resultMarkers.clear();

                            }
                            resetTabColors();
                            searchBusRoute();
                        } else {
                            isSameCity();
                        }
                    }
                });
    }

    /**
     * Returns false and shows the cross-city dialog, naming LocationConfig.locationCity, when
     * LocationConfig.cityName differs from currentCity; otherwise it returns true. The dialog
     * object is reused but gets a freshly inflated view each time, so the cancel listener and text
     * belong to that view. Callers in this class ignore the result.
     */
    private boolean isSameCity() {
        if (!LocationConfig.cityName.equals(currentCity)) {
            crossCityShown = true;
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_layout, null);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.onViewClick(v);
                    crossCityDialog.dismiss();
                }
            });
            if (crossCityDialog == null) {
                crossCityDialog = new Dialog(this, R.style.MyDialog);
                crossCityDialog.setCancelable(false);
                crossCityDialog.setContentView(view);
                tvContent.setText("非常抱歉，检测到您的当前位置是“" + LocationConfig.locationCity + "”，" +
                        "本应用暂不支持跨市导航。");
                crossCityDialog.setCanceledOnTouchOutside(true);
            } else {
                crossCityDialog.setContentView(view);
                tvContent.setText("非常抱歉，检测到您的当前位置是“" + LocationConfig.locationCity + "”，" +
                        "本应用暂不支持跨市导航。");
            }
            crossCityDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Starts locating only before a route has been found. It clears POI markers and tab highlights
     * and registers with LocationHelper, leaving needSearch as it is, so the fix follows the flags
     * in onLocationSuccess. Once isLocated is true, it only shows the route panel.
     */
    private void locate() {
        if (!isLocated) {
            Toast.makeText(this, "正在进行定位和搜索，请稍候！", Toast.LENGTH_SHORT).show();
            if (resultMarkers.size() > 0) {
                for (Marker marker : resultMarkers) {
                    marker.remove();
                }
                resultMarkers.clear();
            }
            resetTabColors();
            locationHelper.addListener(MapNearSearchActivity.this);
        } else {
            bottomInfoLayout.setVisibility(View.VISIBLE);
        }
    }

}
