/*
 * Shows a target address on an AMap map with a 500-meter circle and a labelled center marker, lets
 * the user browse nearby places through eight category tabs, and plans a bus route or hands
 * navigation to an external map app. Tabs 3 and 4 (shopping, food) page through a shop API into a
 * draggable bottom list and matching markers; the other tabs run an asynchronous AMap POI keyword
 * search within 10 km of the center. For routing, a location fix arrives in onLocated, which
 * launches an external app, calculates a bus route directly, or first posts the coordinates to a
 * city lookup that either starts routing or opens a city-mismatch dialog. onCreate must run init
 * before initMap and initViews, because init reads the target coordinates and creates poiMarkers
 * and the location helper. Fields such as categoryIndex, pageIndex, selectedCategory, routeReady,
 * locateForRoute and the external-app flags carry state from click handlers into these
 * asynchronous callbacks.
 */
package com.ralsanex.platform.util.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.amap.api.location.AMapLocation;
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
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.ShopApiRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.news.fragment.LoadMoreHelper;
import com.ralsanex.platform.searchhouse.adapter.CategoryAdapter;
import com.ralsanex.platform.searchhouse.adapter.ShopListAdapter;
import com.ralsanex.platform.searchhouse.bean.DPShopCategoryEntry;
import com.ralsanex.platform.searchhouse.bean.DPShopCategoryEntry.CategorysBean;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry.ShopInfoBean;
import com.ralsanex.platform.searchhouse.view.MarkerIconFactory;
import com.ralsanex.platform.util.CityPreferences;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.RawResourceReader;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.FlexibleListLayout;
import com.ralsanex.platform.WebViewActivity;
import com.yinglan.scrolllayout.ScrollLayout;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONObject;

public class MapNearSearchActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, LocationSource, PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener, LocationHelper.LocationListener {

    private String TAG = "MapNearSearchActivity";
    private MapView mapView;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate once initMap registers this activity as the map's
     * location source.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    private PoiSearch poiSearch;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private RouteSearch routeSearch;
    private BusRouteResult busRouteResult;// 公交模式查询结果
    private RouteSearch.BusRouteQuery busRouteQuery;// 公交模式查询条件
    private TextView busBtn;
    private TextView subwayBtn;
    private TextView schoolBtn;
    private TextView shopBtn;
    private TextView foodBtn;
    private TextView houseBtn;
    private TextView hospitalBtn;
    private TextView bankBtn;
    // 公交路线规划模式
    private int busMode = 0;
    /**
     * Index order here is shared by categoryTabs, normalIcons, pressedIcons and markerIcons, so a
     * tab index picks the same entry in each; the name doubles as the POI search keyword and the
     * tracking label.
     */
    private String[] categoryNames = {"公交", "地铁", "学校", "购物", "餐饮", "楼盘", "医院", "银行"};
    /**
     * Currently selected tab; values 3 and 4 route searches and marker clicks to the shop API
     * path, every other value to the POI search path, and it also indexes markerIcons.
     */
    private int categoryIndex;
    private String address;
    private String name;
    private String circleLocation;
    private boolean isNav;
    /**
     * From the intent extras: -1 opens the navigation flow shortly after start, 0 does nothing,
     * and any other value n auto-selects tab n - 1.
     */
    private int searchFlag;
    private String city;
    private boolean cityMismatch;
    private String localCity;

    /**
     * Target coordinates read from the extras y and x; they seed centerLatLng and toPoint, are
     * sent as lat/lng with every shop-list request, and are passed as the destination to the
     * external map apps.
     */
    private double userLng;
    private double userLat;
    /**
     * Map center and route target; every bounds built by buildBounds is stretched to include it,
     * and the center marker and circle are drawn here.
     */
    private LatLng centerLatLng;
    /**
     * Position from the latest successful location fix, used only as the start point for the route
     * distance text.
     */
    private LatLng userLatLng;
    /**
     * fromPoint is filled by onLocated before calculateBusRoute can run; toPoint is fixed to the
     * target in initMap.
     */
    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;
    private Marker centerMarker;
    private Circle centerCircle;
    private ViewGroup rootLayout;
    private ScrollLayout bottomScrollLayout;
    private TextView totalText;
    private View footView;
    private View shopInfoItemLayout;
    /**
     * Kept current by listScrollListener so that the idle scroll state can tell whether to request
     * the next page.
     */
    private boolean isAtBottom = false;
    /**
     * Becomes true after a bus route is found; later navigation requests then only reveal the
     * route panel instead of locating again.
     */
    private boolean routeReady = false;
    /**
     * Chooses what onLocated does with a fix when no external app is pending: true goes straight
     * to calculateBusRoute, false first posts the coordinates to the city lookup.
     */
    private boolean locateForRoute = false;
    /**
     * One-shot flags set by the map chooser and reset in onLocated, which then launches the
     * matching external app with the fix as start point.
     */
    private boolean useBaiduMap = false;
    private boolean useAmapMap = false;


    /**
     * Zero-based page of the shop list; callers reset it to 0 before a fresh load and
     * loadMoreShops increments it before requesting the next page.
     */
    private int pageIndex = 0;
    /**
     * A page with fewer rows than this ends paging; loadShopList sends the literal 25 as
     * page_size, so the two must stay equal.
     */
    private int pageSize = 25;
    private ShopListAdapter shopAdapter;
    private ListView shopListView;

    /**
     * Markers added by showPoiMarkers; removing them one by one keeps the center marker and
     * circle, which aMap.clear() would also remove.
     */
    private List<Marker> poiMarkers; // 已添加到地图上的Marker
    private Dialog cityMismatchDialog;
    private Dialog locateFailDialog;

    private LocationHelper locationHelper;
    private FlexibleListLayout categoryListLayout;
    private View navListLayout;

    public TextView regionText;
    /**
     * Filled by initMarkerIcons in categoryNames order and indexed by categoryIndex when POI
     * markers are drawn.
     */
    private BitmapDescriptor[] markerIcons; // 标记点集合
    public BitmapDescriptor busMarkerIcon; // 公交
    public BitmapDescriptor subwayMarkerIcon; // 地铁
    public BitmapDescriptor schoolMarkerIcon; // 学校
    public BitmapDescriptor shopMarkerIcon; // 购物
    public BitmapDescriptor foodMarkerIcon; // 餐饮
    public BitmapDescriptor houseMarkerIcon; // 楼盘
    public BitmapDescriptor hospitalMarkerIcon; // 医院
    public BitmapDescriptor bankMarkerIcon; // 银行

    // 商户信息
    public TextView shopNameText; // 商户名
    public TextView avgPriceText; // 平均价格
    public TextView shopDistanceText; // 距离

    public TextView categoryText; // 分类

    public ImageView shopImage; // 商户图片
    public ImageView adShopImage; // 标签图片
    public RatingBar ratingBar;
    private LayoutInflater layoutInflater;

    private RelativeLayout routeLayout;
    private TextView myPositionText;
    private TextView routeDistanceText;
    private ImageView routeNavBtn;
    private Button detailBtn; // 线路详情按钮
    private LoadMoreHelper loadMoreHelper;
    private DPShopInfoEntry shopEntry;
    private DPShopCategoryEntry categoryEntry;
    private DPShopCategoryEntry.CategorysBean selectedCategory;
    private int selectedTab;
    /**
     * Parallel to routeDetailFlags: each bus step appends a line here and "1" there, each walking
     * step a line and "0"; both lists go to RouteDetailActivity.
     */
    private ArrayList<String> routeDetails; // 路线详情行
    private ArrayList<String> routeDetailFlags;
    private String routeDistance;
    /**
     * Both icon arrays follow categoryNames order; selectTab and resetCategoryColors walk
     * normalIcons.length, so all four tab arrays must keep eight entries.
     */
    private int[] normalIcons = {R.mipmap.poi_bus_normal,
            R.mipmap.poi_subway_normal, R.mipmap.poi_school_normal,
            R.mipmap.poi_shop_normal, R.mipmap.dp_food_normal,
            R.mipmap.poi_house_normal, R.mipmap.poi_hospital_normal,
            R.mipmap.poi_bank_normal,};
    private int[] pressedIcons = {R.mipmap.poi_bus_pressed,
            R.mipmap.poi_subway_pressed, R.mipmap.poi_school_pressed,
            R.mipmap.poi_shop_pressed, R.mipmap.dp_food_pressed,
            R.mipmap.poi_house_pressed, R.mipmap.poi_hospital_pressed,
            R.mipmap.poi_bank_pressed,};

    /**
     * Filled by initMarkerArray; selectTab and resetCategoryColors dereference every slot, so
     * initViews must run before either is called.
     */
    private TextView[] categoryTabs = new TextView[8];

    /**
     * Handles a tap on a sub-category chip: marks only the tapped item selected, refreshes the
     * chips, remembers it for paging, reloads page 0 without forcing the list open, and tracks
     * shop types "10" and "20" under the food and shopping labels.
     */
    private FlexibleListLayout.ItemClickListener itemClickListener = new FlexibleListLayout.ItemClickListener() {
        @Override
        public void onItemClick(FlexibleListLayout layout, View view, int position) {
            BaseAdapter adapter = layout.getAdapter();
            if (adapter instanceof CategoryAdapter) {
                CategoryAdapter listAdapter = (CategoryAdapter) adapter;
                DPShopCategoryEntry.CategorysBean clickedCategory = listAdapter.getItem(position);
                for (CategorysBean item : listAdapter.getCategories()) {
                    if (item.equals(clickedCategory)) {
                        clickedCategory.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
                selectedCategory = clickedCategory;
                pageIndex = 0;
                loadShopList(clickedCategory.getShoptype(), clickedCategory.getId(), pageIndex, false);
                if ("10".equals(clickedCategory.getShoptype())) {
                    EventTracker.trackSubCategoryClick(getApplicationContext(), city, "美食",
                            clickedCategory.getName());
                } else if ("20".equals(clickedCategory.getShoptype())) {
                    EventTracker.trackSubCategoryClick(getApplicationContext(), city,
                            "购物", clickedCategory
                                    .getName());
                }
            }
        }
    };
    /**
     * Handles a tap on a shop row: opens its landing page in WebViewActivity without sharing,
     * tracks the click with a one-based position, then fires the shop's click-feedback URL.
     */
    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View clickView, int position, long id) {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof DPShopInfoEntry.ShopInfoBean) {
                final ShopInfoBean clickShop = (ShopInfoBean) item;
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", clickShop.getLanding_url());
                intent.putExtra("share", false);
                intent.putExtra("title", clickShop.getShopname());
                startActivity(intent);
                EventTracker.trackShopListClick(getApplicationContext(), city,
                        clickShop.getShopname(), clickShop.getShop_id(), (position + 1) + "", name);

                if (clickShop != null) {
                    sendClickFeedback(clickShop);
                }
            }
        }
    };

    /**
     * Fades the bottom sheet's background as it is dragged: alpha is 255 minus 255 times the
     * progress, clamped to 0..255, so progress 0.4 gives 255 - 102 = 153 and progress 1 or more
     * gives 0; negative progress leaves the alpha unchanged.
     */
    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float percent) {
            if (percent >= 0) {
                float result = (255 * percent) ;
                if (result > 255) {
                    result = 255;
                } else if (result < 0) {
                    result = 0;
                }
                bottomScrollLayout.getBackground().setAlpha(255 - (int) result);
            }
        }

        @Override
        public void onChildScroll(int top) {
            Logger.error("onChildScroll , top = " + top);
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
            // EXIT and OPENED show the footer and hide the sub-category row; CLOSED does the
            // reverse, so the chips appear only while the sheet is closed.
            if (status.equals(ScrollLayout.Status.EXIT)) {
                footView.setVisibility(View.VISIBLE);
                navListLayout.setVisibility(View.GONE);
            } else if (status.equals(ScrollLayout.Status.CLOSED)) {
                footView.setVisibility(View.GONE);
                navListLayout.setVisibility(View.VISIBLE);
            } else if (status.equals(ScrollLayout.Status.OPENED)) {
                footView.setVisibility(View.VISIBLE);
                navListLayout.setVisibility(View.GONE);
            }
            Logger.error("onChildScroll , currentStatus = " + status.name());

        }
    };
    private AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last visible row is within one row of the end, counting footers: 25
            // items with first visible 20 and 4 visible gives 24 >= 24, so the next idle state
            // loads more.
            isAtBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loading waits for the list to stop scrolling, so a fling past the end triggers only
            // one request.
            if (scrollState == SCROLL_STATE_IDLE && isAtBottom) {
                loadMoreShops();
            }
        }
    };
    private boolean hasMore = true;


    /**
     * Reads the MAC address of the current Wi-Fi connection; loadShopList sends it with each shop
     * request as the mac parameter.
     */
    public static String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }


    private String calculateDistanceText(LatLng lat1, LatLng latLng2) {
        // Straight-line distance in meters; under 1000 it is shown in meters, otherwise in
        // kilometers, both with two decimals: 850.5 gives "850.50米" and 2340 gives "2.34公里". The
        // "#.00" pattern drops a leading zero, so 0.5 meters shows as ".50米".
        float distance = AMapUtils.calculateLineDistance(lat1, latLng2);
        DecimalFormat df = new DecimalFormat("#.00");
        if (distance < 1000) {
            return df.format(distance) + "米";
        } else {
            return df.format(distance / 1000) + "公里";
        }
    }

    // 提交定位的数据，请求该地址
    private void requestNearbyShops(double lat, double lng) {
        // Posts the fix to the city lookup URL; on a result with an entry it saves the city data,
        // then either clears POI markers, resets the tabs and calculates the bus route when the
        // current and located cities match, or runs checkCityMatch. A result without an entry
        // shows its error text if present.
        HttpRequest request = new HttpRequest(this, new HttpCallback() {

            @Override
            public boolean onFailure(String code, String msg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (!StringUtils.isEmptyString(result.toString())) {
                    JSONObject object = null;
                    try {
                        // The response is copied into a new JSONObject; if parsing fails the
                        // object stays null and the empty-JSON check below returns early.
                        object = new JSONObject(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (StringUtils.isEmptyJson(object)) {
                        return;
                    }
                    JSONObject entryJson = object.optJSONObject("entry");
                    if (StringUtils.isNotEmptyJson(entryJson)) {
                        CityPreferences.saveFromJson(entryJson);
                        // Compared after saveFromJson so that the city data just saved from this
                        // response is what decides between routing and the mismatch dialog.
                        if(LejuApplication.currentCity.equals(LejuApplication.locatedCity)){
                            // 计算路线
                            showToast("正在进行导航，请稍候！");
                            // POI markers are removed one by one so the center marker survives
                            // until the route overlay clears the map.
                            if (poiMarkers.size() > 0) {
                                for (Marker marker : poiMarkers) {
                                    marker.remove();
                                }
                                poiMarkers.clear();
                            }
                            resetCategoryColors();
                            calculateBusRoute();
                        } else {
                            // 校验城市
                            checkCityMatch();
                        }
                    } else {
                        String errorMsg = object.optString("error");
                        if (StringUtils.isNotEmptyString(errorMsg)) {
                            showToast(errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Request parameters are the app key and the raw coordinates as strings.
        request.addParam("appkey", "YOUR_APP_KEY");
        request.addParam("lat", lat + "");
        request.addParam("lng", lng + "");
        request.request(StringConstants.geoCityUrl);
    }


    private void navigateByBaiduMap(double slat, double slng, double dlat, double dlng, String sname, String dname) {
        // Builds an intent URI for an external map app with the fix as origin and the target as
        // destination, and starts it only when that app's package is installed; otherwise it only
        // logs. Intent.getIntent can throw on a malformed URI, which the catch below absorbs.
        try {
            // The destination is written as dlng,dlat; onLocated passes the target as longitude
            // then latitude, so the two swaps cancel and the URI carries latitude first, and
            // changing one side alone would misplace the destination.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + slat + "," + slng + "|name:" + "我的位置" + "&destination=latlng:" + dlng + "," + dlat + "|name:" + "终点" + "&mode=driving&src=SampleApp&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap")) {
                startActivity(intent);
                Logger.error("SampleApp", "百度地图客户端已经安装");
            } else {
                Logger.error("SampleApp", "没有安装百度地图客户端");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShopMarkers(DPShopInfoEntry shopEntry) {
        // Replaces everything on the map with one marker per shop that has both coordinates, then
        // redraws the center marker and circle that aMap.clear() removed. Each marker's title is
        // the shop's list index and its object is the shop bean, which onMarkerClick reads back to
        // show the shop card.
        if (shopEntry != null) {
            aMap.clear();
            List<ShopInfoBean> shopList = shopEntry.getShop_info();
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < shopList.size(); i++) {
                if (!TextUtils.isEmpty(shopList.get(i).getLat())
                        && !TextUtils.isEmpty(shopList.get(i).getLng())) {
                    // Double.valueOf throws NumberFormatException for a non-numeric coordinate,
                    // and no catch here stops it.
                    double lat = Double.valueOf(shopList.get(i).getLat());
                    double lng = Double.valueOf(shopList.get(i).getLng());
                    LatLng latLng = new LatLng(lat, lng);
                    latLngs.add(latLng);
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dp_food_marker));
                    // The food marker is the default icon; only the shopping tab (index 3)
                    // switches to the shop icon.
                    if (categoryIndex == 3) {
                        markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.poi_shop_marker));
                    }
                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(i + "").icon(markerIcon).draggable(true));
                    marker.setObject(shopList.get(i));
                }
            }
            addCenterMarker();
            // The camera is fitted only when the page has more than one shop: first to the bounds
            // with 100 pixels of padding, then re-centered on the target while keeping that zoom.
            if (shopList.size() > 1) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngs), 100));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
            }
        }
    }

    private void showShopList(DPShopInfoEntry shopEntry, boolean showList) {
        // Fills the bottom list from one page of shops; a null entry or null shop list leaves the
        // UI unchanged.
        if (shopEntry != null && shopEntry.getShop_info() != null) {
            bottomScrollLayout.setVisibility(View.VISIBLE);
            shopInfoItemLayout.setVisibility(View.GONE);
            // The sheet is forced open only for the first page of a load that asked for it, so
            // appending pages never jumps the sheet.
            if (showList && pageIndex == 0) {
                bottomScrollLayout.setToOpen();
            }
            List<ShopInfoBean> shopList = shopEntry.getShop_info();
            // Page 0 replaces the adapter and redraws the markers, so markers always reflect the
            // first page only; later pages are appended to the list without new markers.
            if (shopAdapter == null || pageIndex == 0) {
                shopAdapter = new ShopListAdapter(getApplicationContext(), shopList);
                shopListView.setAdapter(shopAdapter);
                showShopMarkers(shopEntry);
                this.shopEntry = shopEntry;
            } else {
                shopAdapter.addShops(shopList);
            }
            // The total counts rows held by the adapter across all loaded pages.
            totalText.setText("共搜索到" + shopAdapter.getShops().size() + "家商户");
            if (shopList != null) {
                // Every shop in every loaded page sends its impression-feedback URL once.
                for (ShopInfoBean temImp : shopList) {
                    sendImpressionFeedback(temImp);
                }
            }
        }
    }

    private void showCategories(List<CategorysBean> categories) {
        // A null list leaves whatever chips are already showing; initViews relies on this when it
        // passes null.
        if (categories != null) {
            CategoryAdapter adapter = new CategoryAdapter(this, categories);
            categoryListLayout.setAdapter(adapter);
        }
    }

    private boolean isAppInstalled(Context context, String packagename) {
        // Scans all installed packages for an exact package-name match; callers repeat this scan
        // for each app they check.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                packageNames.add(installedPackages.get(i).packageName);
            }
        }
        return packageNames.contains(packagename);
    }

    private void navigateByAmap(double slat, double slng, double dlat, double dlng, String sname, String dname) {
        // Same flow as the other external-app launcher but with this app's route URI, the same
        // cancelling swap of destination coordinates, and driving parameters in the query string.
        try {
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=SampleApp&slat=" + slat + "&slon=" + slng + "&dlat=" + dlng + "&dlon=" + dlat + "&sname=" + "当前位置" + "&dname=" + "终点" + "&dev=0&m=2&t=2");
            if (isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
                startActivity(intent);
                Logger.error("SampleApp", "高德地图客户端已经安装");
            } else {
                Logger.error("SampleApp", "没有安装高德地图客户端");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showPoiMarkers(List<PoiItem> poiList) {
        // Adds one marker per POI using the current tab's icon and the place title, which the info
        // windows display, then redraws the center marker and fits the camera to all points plus
        // the center with 100 pixels of padding before re-centering. onPoiSearched calls this only
        // with a non-empty list.
        List<LatLng> latLngs = new ArrayList<>();
        for (PoiItem poiItem : poiList) {
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            latLngs.add(latLng);
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(markerIcons[categoryIndex]).draggable(true).title(poiItem.getTitle()));
            poiMarkers.add(marker);
        }
        addCenterMarker();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngs), 100));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
    }

    private void selectCategory(int index) {
        // Clears old results and hides the route panel before the new tab is highlighted and
        // searched.
        clearMapAndShowSearching();
        routeLayout.setVisibility(View.GONE);
        selectTab(index);
        categoryIndex = index;
        // Shopping and food load the first sub-category of the locally bundled category data,
        // marking it alone as selected and restarting at page 0; without that data, or with an
        // empty sub-category list, these tabs only clear the map.
        if (index == 3) {
            if (categoryEntry != null) {
                List<CategorysBean> shopCategories = categoryEntry.getShops_categorys();
                if (shopCategories.size() > 0) {
                    categoryEntry.cancelSelected(shopCategories);
                    selectedCategory = shopCategories.get(0);
                    selectedCategory.setSelected(true);
                    pageIndex = 0;
                    loadShopList(selectedCategory.getShoptype(), selectedCategory.getId(), pageIndex, true);
                }
            }
        } else if (index == 4) {
            if (categoryEntry != null) {
                List<CategorysBean> foodCategories = categoryEntry.getFood_categorys();
                if (foodCategories.size() > 0) {
                    categoryEntry.cancelSelected(foodCategories);
                    selectedCategory = foodCategories.get(0);
                    selectedCategory.setSelected(true);
                    pageIndex = 0;
                    loadShopList(selectedCategory.getShoptype(), selectedCategory.getId(), pageIndex, true);
                }
            }
        } else {
            searchPoi();
        }
        // categoryNames[index] throws for an index outside 0..7, which a searchFlag above 8 would
        // produce.
        EventTracker.trackCategoryClick(MapNearSearchActivity.this, city, categoryNames[index]);
    }

    private LatLngBounds buildBounds(List<LatLng> latLngList) {
        // Computes the smallest box holding all points and the center. With two or more points the
        // box is seeded from the first point; with one it is seeded from the target coordinates;
        // with none the seed stays at 0,0, so the box stretches from 0,0 to the center. For points
        // (31.2,121.4) and (31.3,121.5) around a center at (31.25,121.45) the result is southwest
        // (31.2,121.4) and northeast (31.3,121.5).
        double maxLat = 0;
        double minLat = 0;
        double maxLng = 0;
        double minLng = 0;
        if (latLngList.size() > 1) {
            minLat = Double.valueOf(latLngList.get(0).latitude);
            maxLat = Double.valueOf(latLngList.get(0).latitude);
            minLng = Double.valueOf(latLngList.get(0).longitude);
            maxLng = Double.valueOf(latLngList.get(0).longitude);
        } else if (latLngList.size() == 1) {
            minLat = Double.valueOf(userLat);
            maxLat = Double.valueOf(userLat);
            minLng = Double.valueOf(userLng);
            maxLng = Double.valueOf(userLng);
        }
        for (LatLng latLng : latLngList) {
            if (Double.valueOf(latLng.latitude) < minLat) {
                minLat = Double.valueOf(latLng.latitude);
            }
            if (Double.valueOf(latLng.latitude) > maxLat) {
                maxLat = Double.valueOf(latLng.latitude);
            }
            if (Double.valueOf(latLng.longitude) < minLng) {
                minLng = Double.valueOf(latLng.longitude);
            }
            if (Double.valueOf(latLng.longitude) > maxLng) {
                maxLng = Double.valueOf(latLng.longitude);
            }
        }
        // 包含中心点
        if (Double.valueOf(centerLatLng.latitude) < minLat) {
            minLat = Double.valueOf(centerLatLng.latitude);
        }
        if (Double.valueOf(centerLatLng.latitude) > maxLat) {
            maxLat = Double.valueOf(centerLatLng.latitude);
        }
        if (Double.valueOf(centerLatLng.longitude) < minLng) {
            minLng = Double.valueOf(centerLatLng.longitude);
        }
        if (Double.valueOf(centerLatLng.longitude) > maxLng) {
            maxLng = Double.valueOf(centerLatLng.longitude);
        }

        LatLng southwestLatLng = new LatLng(minLat, minLng);
        LatLng northeastLatLng = new LatLng(maxLat, maxLng);
        LatLngBounds bounds = null;
        // If the bounds constructor throws, the exception is printed and null is returned to the
        // camera call.
        try {
            bounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bounds;
    }

    private List<Integer> getServiceIconIds(ShopInfoBean shopInfo) {
        // Collects icons for the shop's service flags in a fixed priority order, group buying
        // first and booking last; each flag equal to "1" takes an icon counted from the end of
        // serviceIconIds. A shop with only group buying and booking yields the last and first
        // icons, and showShopItem displays at most the first four.
        List<Integer> idList = new ArrayList<>();
        if ("1".equals(shopInfo.getHas_group())) {
            // 有团购
            idList.add(serviceIconIds[serviceIconIds.length - 1]);
        }
        if ("1".equals(shopInfo.getHas_takeaway())) {
            // 有外卖
            idList.add(serviceIconIds[serviceIconIds.length - 2]);
        }
        if ("1".equals(shopInfo.getHas_pay_setting())) {
            // 买单
            idList.add(serviceIconIds[serviceIconIds.length - 3]);
        }
        if ("1".equals(shopInfo.getIs_queueable())) {
            // 排
            idList.add(serviceIconIds[serviceIconIds.length - 4]);
        }
        if ("1".equals(shopInfo.getHas_member_card())) {
            // 会员卡
            idList.add(serviceIconIds[serviceIconIds.length - 5]);
        }
        if ("1".equals(shopInfo.getIs_orderdish())) {
            // 点菜
            idList.add(serviceIconIds[serviceIconIds.length - 6]);
        }
        if ("1".equals(shopInfo.getHas_short_deals())) {
            idList.add(serviceIconIds[serviceIconIds.length - 7]);
        }
        if ("1".equals(shopInfo.getHas_book_setting())) {
            // 订
            idList.add(serviceIconIds[serviceIconIds.length - 8]);
        }
        return idList;
    }

    private void initViews() {
        // Looks up the views, configures the bottom sheet and click handlers, and fills the tab
        // and marker-icon arrays; it needs aMap and the intent fields from init and initMap.
        rootLayout = (ViewGroup) findViewById(R.id.rootView_Layout);
        _baseRight.setVisibility(View.INVISIBLE);
        routeLayout = (RelativeLayout) findViewById(R.id.route_layout);
        busBtn = (TextView) findViewById(R.id.poi_bus_btn);
        subwayBtn = (TextView) findViewById(R.id.poi_subway_btn);
        schoolBtn = (TextView) findViewById(R.id.poi_school_btn);
        houseBtn = (TextView) findViewById(R.id.poi_house_btn);
        hospitalBtn = (TextView) findViewById(R.id.poi_hospital_btn);
        bankBtn = (TextView) findViewById(R.id.poi_bank_btn);
        shopBtn = (TextView) findViewById(R.id.poi_shop_btn);
        foodBtn = (TextView) findViewById(R.id.dp_food_btn);
        myPositionText = (TextView) findViewById(R.id.route_myPosition);
        routeDistanceText = (TextView) findViewById(R.id.route_distance);
        routeNavBtn = (ImageView) findViewById(R.id.route_nava_btn);
        detailBtn = (Button) findViewById(R.id.routeDetailBtn);
        navListLayout = findViewById(R.id.nav_list_layout);
        categoryListLayout = (FlexibleListLayout) findViewById(R.id.nav_list_text_layout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        categoryListLayout.setLayoutParams(params);
        categoryListLayout.setOnItemClickListener(itemClickListener);

        // With a null list nothing is set, so the chip row stays empty until the first shop
        // response supplies sub-categories.
        showCategories(null);
        loadMoreHelper = new LoadMoreHelper(getApplicationContext());

        bottomScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        totalText = (TextView) findViewById(R.id.activity_look_house_team_tv_total);
        footView = findViewById(R.id.activity_near_search_foot);
        shopListView = (ListView) findViewById(R.id.drag_bottom_listview);
        shopListView.setOnItemClickListener(itemClickListener2);
        shopListView.setOnScrollListener(listScrollListener);
        // Offsets are converted from dp to pixels, so at density 3.0 the 150dp exit offset is 450
        // px and the 300dp value is 900 px.
        int exit_offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, getResources().getDisplayMetrics());
        int minOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, getResources().getDisplayMetrics());
        int maxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getResources().getDisplayMetrics());
        // The sheet spans from fully open at offset 0 to 300dp from the top, may exit at 150dp,
        // starts opened, and begins with a fully transparent background that scrollListener later
        // adjusts.
        bottomScrollLayout.setMinOffset(0);
        bottomScrollLayout.setMaxOffset(minOffset);
        bottomScrollLayout.setExitOffset(exit_offset);
        bottomScrollLayout.setToOpen();
        bottomScrollLayout.setIsSupportExit(true);
        bottomScrollLayout.setAllowHorizontalScroll(true);
        bottomScrollLayout.setOnScrollChangedListener(scrollListener);
        bottomScrollLayout.getBackground().setAlpha(0);



        // Tapping the page behind the sheet sends the sheet to its exit position, and tapping the
        // footer brings it back open.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomScrollLayout.scrollToExit();
            }
        });
        footView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomScrollLayout.setToOpen();
            }
        });
        // bindViews fills the shop-card views and serviceIcons before any marker click can call
        // showShopItem.
        bindViews();
        busBtn.setOnClickListener(this);
        subwayBtn.setOnClickListener(this);
        schoolBtn.setOnClickListener(this);
        houseBtn.setOnClickListener(this);
        hospitalBtn.setOnClickListener(this);
        bankBtn.setOnClickListener(this);
        shopBtn.setOnClickListener(this);
        foodBtn.setOnClickListener(this);
        routeNavBtn.setOnClickListener(this);
        detailBtn.setOnClickListener(this);
        routeLayout.setVisibility(View.GONE);
        myPositionText.setText("我的位置->" + address);
        // Must follow the tab lookups above, because it copies those button references into
        // categoryTabs.
        initMarkerArray();
    }

    private void loadCategories() {
        // Parses the bundled category JSON with Gson and builds its lookup map; any failure is
        // only printed, leaving categoryEntry null so the shopping and food tabs load nothing.
        try {
            String categoriesJson = RawResourceReader.readRaw(this, R.raw.default_dianping_data);
            categoryEntry = new Gson().fromJson(categoriesJson, new TypeToken<DPShopCategoryEntry>() {
            }.getType());
            categoryEntry.updateDataMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkNavigationOnStart() {
        // With -1 the navigation flow starts 200 ms after creation on the main thread: the chooser
        // if either external map app is installed, otherwise the built-in route flow. A positive
        // flag n selects tab n - 1, so 5 opens the food tab (index 4).
        if (searchFlag == -1) {
            // 计算路线之前检查是否已安装导航应用
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap") || isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
                        showMapChooser();
                    } else {
                        startNavigation();
                    }
                }
            }, 200);
        } else if (searchFlag != 0) {
            selectCategory(searchFlag - 1);
        }
    }

    private void initMarkerIcons() {


        busMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_bus_marker));
        subwayMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_subway_marker));
        schoolMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_school_marker));
        shopMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_shop_marker));
        foodMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.dp_food_marker));
        houseMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_house_marker));
        hospitalMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_hospital_marker));
        bankMarkerIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.poi_bank_marker));
        markerIcons = new BitmapDescriptor[]{busMarkerIcon, subwayMarkerIcon,
                schoolMarkerIcon, shopMarkerIcon, foodMarkerIcon,
                houseMarkerIcon, hospitalMarkerIcon, bankMarkerIcon};
    }

    private void initMarkerArray() {
        // The slot order here must match categoryNames, since selectTab and resetCategoryColors
        // style categoryTabs by that index.
        categoryTabs[0] = busBtn;
        categoryTabs[1] = subwayBtn;
        categoryTabs[2] = schoolBtn;
        categoryTabs[3] = shopBtn;
        categoryTabs[4] = foodBtn;
        categoryTabs[5] = houseBtn;
        categoryTabs[6] = hospitalBtn;
        categoryTabs[7] = bankBtn;
        initMarkerIcons();
    }

    private void initMap() {
        // Route results come back to onBusRouteSearched through this listener.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        aMap = mapView.getMap();
        // The camera starts at zoom 16 on the target, and toPoint fixes the target as the route
        // destination.
        centerLatLng = new LatLng(userLat, userLng);
        toPoint = new LatLonPoint(userLat, userLng);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
        // Registering this activity as the location source makes the map call activate and
        // deactivate, and enabling the location layer depends on that source.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);  // 设置默认缩放按钮不显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerClickListener(this); // 导航
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this); // 导航
        addCenterMarker();
    }

    /**
     * 在中心点添加标记
     */
    private void addCenterMarker() {
        // Removes the previous circle and marker before drawing new ones, so repeated calls never
        // stack them. The circle has a 500-meter radius with a faint gray fill, and the marker
        // bitmap is built from the name and the circle-location text.
        if (centerCircle != null) {
            centerCircle.remove();
        }
        if (centerMarker != null) {
            centerMarker.remove();
        }
        centerCircle = aMap.addCircle(new CircleOptions().center(centerLatLng).radius(500).fillColor(Color.argb(40, 170, 179, 190)).strokeColor(Color.argb(40, 170, 179, 190)).strokeWidth(0));
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(new MarkerIconFactory(this).createMarkerBitmap(name, circleLocation));
        centerMarker = aMap.addMarker(new MarkerOptions().position(centerLatLng).icon(markerIcon).draggable(true));
    }


    private void clearMapAndShowSearching() {
        // When POI markers exist only they are removed, keeping the center marker; otherwise the
        // whole map is cleared, including any shop markers, route overlay and center marker, which
        // the next result redraws.
        showToast("正在进行搜索，请稍候！");
        if (poiMarkers.size() > 0) {
            for (Marker marker : poiMarkers) {
                marker.remove();
            }
            poiMarkers.clear();
        } else {
            aMap.clear();
        }

        // The camera is reset to zoom 16 on the target so each new search starts from the same
        // view.
        aMap.setOnMapClickListener(null);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
    }

    private void searchPoi() {
        // Hides the shop sheet because POI results appear only as markers.
        if (bottomScrollLayout.getVisibility() == View.VISIBLE) {
            bottomScrollLayout.setVisibility(View.GONE);
        }
        // One query of up to 30 results on page 0, keyed by the tab name and limited to a
        // 10,000-meter radius around the target; onPoiSearched drops any result whose query is not
        // this object, so only the latest search is shown.
        poiQuery = new PoiSearch.Query(categoryNames[categoryIndex], "", null);
        poiQuery.setPageNum(0);// 设置查询页码
        poiQuery.setPageSize(30);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude),
                10000, true));
        poiSearch.searchPOIAsyn();
    }

    private void calculateBusRoute() {
        // Both callers run after onLocated has set fromPoint from a fix; the route is requested in
        // the current city with busMode and answers in onBusRouteSearched.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, busMode, LejuApplication.currentCity, 0);
        routeSearch.calculateBusRouteAsyn(busRouteQuery);
    }

    private boolean checkCityMatch() {
        // Shows the mismatch dialog and returns false when the current city differs from
        // localCity, otherwise returns true. The dialog object is created once and reused, but
        // each call inflates a fresh view and re-sets it as content so the text names the latest
        // located city.
        if (!LejuApplication.currentCity.equals(localCity)) {
            cityMismatch = true;
            View view = View.inflate(this, R.layout.route_city_dialog, null);
            TextView cancelBtn = (TextView) view.findViewById(R.id.dialog_cancel_btn);
            final TextView contentText = (TextView) view
                    .findViewById(R.id.dialog_content);
            // The cancel listener captures the field rather than a local, so it dismisses
            // whichever dialog instance is current.
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cityMismatchDialog.dismiss();
                }
            });
            if (cityMismatchDialog == null) {
                cityMismatchDialog = new Dialog(this, R.style.dialog);
                cityMismatchDialog.setCancelable(false);
                cityMismatchDialog.setContentView(view);
                contentText.setText("非常抱歉，检测到您的当前位置是“" + LejuApplication.locatedCity
                        + "”，本应用暂不支持跨市导航。");
                cityMismatchDialog.setCanceledOnTouchOutside(true);
            } else {
                cityMismatchDialog.setContentView(view);
                contentText.setText("非常抱歉，检测到您的当前位置是“" + LejuApplication.locatedCity
                        + "”，本应用暂不支持跨市导航。");
            }
            cityMismatchDialog.show();
            return false;
        }
        return true;
    }

    private void startNavigation() {
        // With no current city, or when the current and located cities match, it locates and
        // continues; with no located city it offers a retry; otherwise it shows the city-mismatch
        // dialog.
        if (TextUtils.isEmpty(LejuApplication.currentCity)) {
            locateAndSearch();
        } else if (TextUtils.isEmpty(LejuApplication.locatedCity)) {
            // 显示定位失败dialog
            showLocateFailedDialog();
        } else {
            // 开始定位和校验城市
            if (LejuApplication.currentCity.equals(LejuApplication.locatedCity)) {
                locateAndSearch();

            } else {
                checkCityMatch();
            }
        }
    }

    private void showLocateFailedDialog() {
        // The dialog's only button retries: it dismisses, clears locateForRoute and starts
        // location, so the next fix goes through the city lookup before routing.
        View view = View.inflate(this, R.layout.route_city_dialog, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.dialog_cancel_btn);
        TextView contentText = (TextView) view.findViewById(R.id.dialog_content);
        contentText.setText("定位失败，请再给一次机会");
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                locateFailDialog.dismiss();
                showToast("正在进行定位，请稍候！");
                locateForRoute = false;
                locationHelper.startLocation(MapNearSearchActivity.this);
            }
        });
        // Created once and reused; each call still replaces the listener on a new view, but only
        // the first view becomes the dialog content.
        if (locateFailDialog == null) {
            locateFailDialog = new Dialog(this, R.style.dialog);
            locateFailDialog.setCancelable(false);
            locateFailDialog.setContentView(view);
            locateFailDialog.setCanceledOnTouchOutside(true);
        }
        locateFailDialog.show();
    }

    private void locateAndSearch() {
        // Before a route exists it removes POI markers, resets the tabs and starts location,
        // leaving locateForRoute as it was so onLocated keeps the previous routing choice; after a
        // route exists it only shows the route panel.
        if (!routeReady) {
            showToast("正在进行定位和搜索，请稍候！");
            if (poiMarkers.size() > 0) {
                for (Marker marker : poiMarkers) {
                    marker.remove();
                }
                poiMarkers.clear();
            }
            resetCategoryColors();
            // 首先进行定位
            locationHelper.startLocation(MapNearSearchActivity.this);
        } else {
            routeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showMapChooser() {
        // Builds a full-screen bottom popup offering the built-in route and any installed external
        // map apps; each external button is made visible only when its package is installed.
        View containerView = findViewById(R.id.rootView_Layout);
        View view = View.inflate(this, R.layout.map_select_bottom_select, null);
        Button localMapBtn = (Button) view.findViewById(R.id.btn_local_map);
        Button baiduMapBtn = (Button) view.findViewById(R.id.btn_baidu_map);
        Button gaodeMapBtn = (Button) view.findViewById(R.id.btn_gaode_map);
        Button popCancelBtn = (Button) view.findViewById(R.id.btn_pop_cancel);
        final LinearLayout mapLayout = (LinearLayout) view.findViewById(R.id.map_layout);

        if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap")) {
            baiduMapBtn.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
            gaodeMapBtn.setVisibility(View.VISIBLE);
        }

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Each choice sets the external-app flags and starts the navigation flow, so the next fix
        // in onLocated launches the chosen app or builds the route; cancel and a tap on the dimmed
        // area fall through the switch and only dismiss.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_local_map:
                        useBaiduMap = false;
                        useAmapMap = false;
                        startNavigation();
                        break;
                    case R.id.btn_baidu_map:
                        useAmapMap = false;
                        useBaiduMap = true;
                        startNavigation();
                        break;
                    case R.id.btn_gaode_map:
                        useBaiduMap = false;
                        useAmapMap = true;
                        startNavigation();
                        break;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };

        localMapBtn.setOnClickListener(clickListener);
        baiduMapBtn.setOnClickListener(clickListener);
        gaodeMapBtn.setOnClickListener(clickListener);
        popCancelBtn.setOnClickListener(clickListener);
        mapLayout.setOnClickListener(clickListener);

        // The popup background is semi-transparent black, which dims the page around the choices.
        ColorDrawable cd = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(containerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }


    private void showNoResult() {
        // Acts only for the first page: it empties the list, tells the user nothing was found and
        // stops paging; an empty later page leaves the current list and hasMore untouched.
        if (pageIndex == 0) {
            if (shopAdapter != null) {
                shopAdapter.clearShops();
            }
            showToast("很遗憾，附近没有搜索结果！");
            hasMore = false;
            loadMoreHelper.showNoMore(shopListView);
        }
    }

    public void setWindowAlpha(float alpha) {
        // Applies the alpha to the whole activity window; the chooser's dismiss listener uses it
        // to restore full opacity.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        getWindow().setAttributes(wl);
    }

    public void selectTab(int index) {
        // Records the tab and paints it with its pressed icon and blue text while every other tab
        // gets its normal icon and gray text.
        selectedTab = index;
        for (int i = 0; i < normalIcons.length; i++) {
            if (i == index) {
                Drawable dr = getResources().getDrawable(
                        pressedIcons[index]);
                categoryTabs[index].setCompoundDrawablesWithIntrinsicBounds(
                        null, dr, null, null);
                categoryTabs[index].setTextColor(Color
                        .parseColor("#819ddf"));
            } else {
                Drawable dr = getResources().getDrawable(
                        normalIcons[i]);
                categoryTabs[i].setCompoundDrawablesWithIntrinsicBounds(
                        null, dr, null, null);
                categoryTabs[i].setTextColor(Color
                        .parseColor("#BBBBBB"));
            }
        }
    }

    @Override
    public void onLocated(AMapLocation location) {
        // A fix with a non-zero error code is ignored, so the flow just stops until location is
        // started again.
        if (location.getErrorCode() == 0) {
            final Double slat = location.getLatitude();
            final Double slng = location.getLongitude();
            fromPoint = new LatLonPoint(slat, slng);
            userLatLng = new LatLng(slat, slng);
            // External-app requests take priority and are consumed here, so a later fix falls back
            // to routing or the city lookup.
            if (useBaiduMap) {
                useBaiduMap = false;
                // Passing the target as longitude then latitude is deliberate, because the
                // launchers swap the destination back when building their URIs.
                navigateByBaiduMap(slat, slng, userLng, userLat, null, "导航");
            } else if (useAmapMap) {
                useAmapMap = false;
                navigateByAmap(slat, slng, userLng, userLat, null, "导航");
            } else {
                if (locateForRoute) {
                    calculateBusRoute();
                } else {
                    requestNearbyShops(location.getLatitude(), location.getLongitude());
                }
            }
        }
    }

    /**
     * 显示marker信息
     */
    public void showMarkerInfo(Marker marker, View info) {
        // Fills the info-window contents with the marker's title and snippet; a null title shows
        // as "null" because it is concatenated to a string.
        String shopName = marker.getTitle();
        TextView textView = ((TextView) info.findViewById(R.id.view_map_near_tv_name));
        textView.setText("" + shopName);
        String avgPrice = marker.getSnippet();
        TextView textView1 = (TextView) info.findViewById(R.id.view_map_near_tv_info);
        textView1.setText(avgPrice);
    }

    protected void showShopItem(ShopInfoBean shopInfo) {
        // Shows the single-shop card for a tapped shop marker; tapping the card opens the landing
        // page, tracks the click and sends click feedback, like a list-row tap.
        if (shopInfo != null) {
            shopInfoItemLayout.setVisibility(View.VISIBLE);
            shopInfoItemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", shopInfo.getLanding_url());
                    intent.putExtra("share", false);
                    intent.putExtra("title", shopInfo.getShopname());
                    startActivity(intent);
                    EventTracker.trackShopClick(getApplicationContext(), city,
                            shopInfo.getShopname(), shopInfo.getShop_id(), name);
                    if (shopInfo != null) {
                        sendClickFeedback(shopInfo);
                    }
                }
            });
            shopNameText.setText(shopInfo.getShopname());
            // An empty average price hides its label instead of showing an empty price.
            if (TextUtils.isEmpty(shopInfo.getAvg_price())) {
                avgPriceText.setVisibility(View.GONE);
            } else {
                avgPriceText.setVisibility(View.VISIBLE);
                avgPriceText.setText("人均￥" + shopInfo.getAvg_price());
            }
            shopDistanceText.setText(shopInfo.getDistance());
            regionText.setText(shopInfo.getRegion_name());
            categoryText.setText(shopInfo.getCategory_name());
            ImageLoader2.display(shopImage, shopInfo.getImg_url());
            if ("1".equals(shopInfo.getIs_adshop())) {
                adShopImage.setVisibility(View.VISIBLE);
            } else {
                adShopImage.setVisibility(View.GONE);
            }
            // Ratings use a 0..100 scale; a missing shop power defaults to "50", a mid-scale
            // value, while a non-numeric value makes Integer.valueOf throw.
            ratingBar.setMax(100);
            String shoppower = shopInfo.getShop_power();
            if (TextUtils.isEmpty(shoppower)) {
                shoppower = "50";
            }
            Integer shopPowerInt = Integer.valueOf(shoppower);
            ratingBar.setProgress(shopPowerInt);
            // All four service slots are hidden first, then filled from the right: the first icon
            // goes into the last slot, so two icons occupy slots 3 and 2, and i <= 3 caps the
            // count at four.
            int length = serviceIcons.length;
            for (int i = 0; i < length; i++) {
                serviceIcons[i].setVisibility(View.GONE);
            }
            List<Integer> ids = getServiceIconIds(shopInfo);
            for (int i = 0; i < ids.size() && i <= 3; i++) {
                serviceIcons[length - i - 1].setImageResource(ids.get(i));
                serviceIcons[length - i - 1].setVisibility(View.VISIBLE);
            }
        }
    }

    protected void loadShopList(String shopType, String mainSubCategory, int pageIndex, boolean showList) {
        // Requests one page of nearby shops sorted by distance. A successful response with a
        // status field is parsed with Gson; a null entry or shop list, or any exception while
        // handling it, goes to showNoResult; otherwise paging state is updated, the page is shown
        // and the chips are refreshed for this shop type.
        ShopApiRequest shopApiRequest = new ShopApiRequest(
                MapNearSearchActivity.this, new HttpCallback() {

            @Override
            public boolean onFailure(String code, String msg) {
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response != null && response.has("status")) {
                        DPShopInfoEntry entry = new Gson().fromJson(response.toString(), new TypeToken<DPShopInfoEntry>() {
                        }.getType());
                        if (entry == null || entry.getShop_info() == null) {
                            showNoResult();
                        } else {
                            hasMore = true;
                            loadMoreHelper.showNormal(shopListView);
                            // A full page of 25 keeps paging enabled, while a shorter page such as
                            // 12 rows shows the no-more footer and stops further loads.
                            if (entry.getShop_info().size() < pageSize) {
                                hasMore = false;
                                loadMoreHelper.showNoMore(shopListView);
                            }
                            // showShopList reads the pageIndex field, not this method's parameter
                            // of the same name, so callers must set the field before calling, as
                            // every caller here does.
                            showShopList(entry, showList);
                            showCategories(categoryEntry.getDatasFromType(shopType));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoResult();
                }
            }

            @Override
            public void onComplete() {

            }

        });
        shopApiRequest.beginParams();
        // Each request carries device identifiers (IMEI, Wi-Fi MAC, local IP), the slot and
        // sub-media ids, and the target coordinates as lat/lng.
        shopApiRequest.putParam("os", 0);
        shopApiRequest.putParam("imei", LejuApplication.imei);
        shopApiRequest.putParam("mac", getMacAddress2(getApplicationContext()));
        shopApiRequest.putParam("slotId", "YOUR_SLOT_ID");
        shopApiRequest.putParam("sub_media", "YOUR_SUB_MEDIA");
        shopApiRequest.putParam("clientIp", getLocalIpAddress(MapNearSearchActivity.this));
        shopApiRequest.putParam("lng", userLng);
        shopApiRequest.putParam("lat", userLat);
        if (!TextUtils.isEmpty(shopType)) {
            shopApiRequest.putParam("shoptype", shopType);
        }
        // The sub-category filter is sent only when present and not "-999"; the shop type is sent
        // only when present.
        if (!TextUtils.isEmpty(mainSubCategory) && !"-999".equals(mainSubCategory)) {
            shopApiRequest.putParam("mainsecordcategory", mainSubCategory);
        }
        shopApiRequest.putParam("sortname", "dppoidistance");
        shopApiRequest.putParam("page_index", pageIndex);
        shopApiRequest.putParam("page_size", 25);
        shopApiRequest.endParams();
        shopApiRequest.requestPath("wisecity/get_shop_list");
        // The loading footer is shown only for follow-up pages; the first page relies on the
        // search toast.
        if (pageIndex > 0) {
            loadMoreHelper.showLoading(shopListView);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        Logger.error("activate");
        onLocationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        Logger.error("deactivate");
        onLocationChangedListener = null;
    }


    @Override
    public void onLocationStopped() {
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.view_map_near_window, null);
        showMarkerInfo(marker, view);
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.view_map_near_window2, null);
        String shopName = marker.getTitle();
        TextView textView = ((TextView) view.findViewById(R.id.view_map_near_tv_name));
        textView.setText("" + shopName);
        return view;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MAPNEARSEARCH.tag;
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        userLat = bundle.getDouble("y");
        userLng = bundle.getDouble("x");
        int from = bundle.getInt("index");
        isNav = bundle.getBoolean("is_nav");
        address = bundle.getString("address");
        name = bundle.getString("name");
        circleLocation = bundle.getString("circlelocation");
        searchFlag = bundle.getInt("searchFlag");
        String lejuCity = bundle.getString("city");
        if (TextUtils.isEmpty(lejuCity)) {
            city = LejuApplication.defaultCity;
        } else {
            city = lejuCity;
        }
        if (from == 0) {
            // 二手房
            setTitle("二手房-地址");

        } else if (from == 1) {
            // 租房
            setTitle("租房-地址");

        } else if (from == 2) {
            // 新房
            setTitle("新房楼盘-地址");
        }
        routeDetails = new ArrayList<String>();
        routeDetailFlags = new ArrayList<String>();
        poiMarkers = new ArrayList<Marker>();
        locationHelper = LocationHelper.getInstance(this);
        loadCategories();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                routeLayout.setVisibility(View.VISIBLE);
                routeReady = true;

                // The displayed distance is the straight line from the fix to the target, not the
                // length of the bus path.
                routeDistance = calculateDistanceText(userLatLng, centerLatLng);
                busRouteResult = result;
                // The taxi cost is rounded to one decimal, half up, so 23.46 shows as 23.5.
                routeDistanceText.setText(routeDistance + "/打车约"
                        + new BigDecimal(busRouteResult.getTaxiCost()).setScale(1, BigDecimal.ROUND_HALF_UP) + "元");
                // Only the first suggested path is used for the detail lines and the overlay.
                BusPath busPath = busRouteResult.getPaths().get(0);
                Logger.error(busPath.getSteps().size() + "  "
                        + busPath.getWalkDistance() + "  ");
                for (BusStep busStep : busPath.getSteps()) {
                    RouteBusLineItem busLine = busStep.getBusLine();
                    String routeDetailItem;
                    if (busLine != null) {
                        BusStationItem start = busLine.getDepartureBusStation();
                        BusStationItem end = busLine.getArrivalBusStation();
                        // A bus line's text is everything up to and including the first "(" of its
                        // string form, followed by departure and arrival stations and the pass
                        // count plus one; with no "(" the prefix is empty. Three passed stations
                        // read as 4 stops.
                        routeDetailItem = busLine.toString().substring(
                                0,
                                busLine.toString().indexOf("(") + 1)
                                + start.getBusStationName()
                                + "->"
                                + end.getBusStationName()
                                + ")经过"
                                + (busLine.getPassStationNum() + 1)
                                + "站";
                        routeDetailFlags.add("1");
                    } else {
                        RouteBusWalkItem walk = busStep
                                .getWalk();
                        List<WalkStep> stepList = walk
                                .getSteps();
                        // A walking step is described by its first sub-step's road and the walk
                        // distance; a walking step with no sub-steps makes get(0) throw.
                        WalkStep firstStep = stepList.get(0);
                        routeDetailItem = firstStep.getRoad()
                                + " " + "步行"
                                + walk.getDistance() + "米";
                        routeDetailFlags.add("0");
                    }
                    Logger.error(routeDetailItem);
                    routeDetails.add(routeDetailItem);
                }
                // The map is cleared of POI and shop markers before the route overlay is drawn and
                // the camera zooms to its extent.
                aMap.clear();
                RouteOverlay routeOverlay = new RouteOverlay(this, aMap, busPath, busRouteResult.getStartPos(),
                        busRouteResult.getTargetPos());
                routeOverlay.removeFromMap();
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
                routeOverlay.setNodeIconVisible(true);
            } else {
                showToast("很遗憾，附近没有搜索结果！");
            }
        } else if (rCode == 27) {
            showToast("搜索失败,请检查网络连接！");
        } else if (rCode == 32) {
            showToast("key验证无效！");
        } else {
            showToast("未知错误，请稍候重试!错误码为" + rCode);
        }
    }

    @Override
    public void onClick(View v) {
        TextView clickBtn = null;
        if (v instanceof TextView) {
            clickBtn = (TextView) v;
        }
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            case R.id.routeDetailBtn:
                // Route details open only after a route has produced at least one line, and the
                // details screen receives the target address and distance text.
                if (routeDetails != null && routeDetails.size() > 0) {
                    Intent intent = new Intent(this, RouteDetailActivity.class);
                    intent.putStringArrayListExtra("detail", routeDetails);
                    intent.putStringArrayListExtra("detailFlag", routeDetailFlags);
                    intent.putExtra("start", "我的位置");
                    intent.putExtra("end", address);
                    intent.putExtra("distance", routeDistance);
                    startActivity(intent);
                }
                break;
            case R.id.poi_bus_btn:
                selectCategory(0);
                break;
            case R.id.poi_subway_btn:
                selectCategory(1);
                break;
            case R.id.poi_school_btn:
                selectCategory(2);
                break;
            case R.id.poi_shop_btn:
                selectCategory(3);
                break;
            case R.id.dp_food_btn:
                selectCategory(4);
                break;
            case R.id.poi_house_btn:
                selectCategory(5);
                break;
            case R.id.poi_hospital_btn:
                selectCategory(6);
                break;
            case R.id.poi_bank_btn:
                selectCategory(7);
                break;
            // Unlike the chooser path, this button sets locateForRoute so the fix goes straight to
            // calculateBusRoute without the city lookup.
            case R.id.route_nava_btn:
                if (!routeReady) {
                    showToast("正在进行定位和搜索，请稍候！");
                    if (poiMarkers.size() > 0) {
                        for (Marker marker : poiMarkers) {
                            marker.remove();
                        }
                        poiMarkers.clear();
                    }
                    resetCategoryColors();
                    locateForRoute = true;
                    // 首先进行定位
                    locationHelper.startLocation(MapNearSearchActivity.this);
                } else {
                    routeLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        // The MapView must receive onCreate before initMap calls getMap, and init must run before
        // initMap because it supplies the target coordinates and the marker list.
        super.onCreate(bundle);
        setContentViewRes(R.layout.activity_map_near_search_layout);

        layoutInflater = LayoutInflater.from(this);
        mapView = (MapView) findViewById(R.id.activity_rent_hourse_map);
        mapView.onCreate(bundle);
        setTitleMsg("位置及周边");
        init();
        initMap();
        initViews();
        checkNavigationOnStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view's lifecycle methods are forwarded from the activity's matching callbacks,
        // as AMap's MapView requires.
        mapView.onDestroy();
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Acts only for markers whose title equals the empty string; POI markers carry place
        // titles and shop markers their list index, so their info windows ignore taps.
        if ("".equals(marker.getTitle())) {
            if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap") || isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
                showMapChooser();
            } else {
                startNavigation();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping the target hides the shop card and list, then offers the map chooser when an
        // external map app is installed or starts the built-in route flow. Every branch returns
        // true.
        if (marker.equals(centerMarker)) {
            shopInfoItemLayout.setVisibility(View.GONE);
            bottomScrollLayout.setVisibility(View.GONE);
            if (isAppInstalled(MapNearSearchActivity.this, "com.baidu.BaiduMap") || isAppInstalled(MapNearSearchActivity.this, "com.autonavi.minimap")) {
                showMapChooser();
            } else {
                startNavigation();
            }
            return true;
        }
        // On the shopping and food tabs only markers holding a shop bean open the shop card; other
        // markers there, such as the route overlay's, do nothing.
        if (categoryIndex == 4 || categoryIndex == 3) {
            if (marker.getObject() instanceof DPShopInfoEntry.ShopInfoBean) {
                bottomScrollLayout.setVisibility(View.GONE);
                final ShopInfoBean clickShop = (DPShopInfoEntry.ShopInfoBean) marker.getObject();
                showShopItem(clickShop);
                EventTracker.trackShopClick(getApplicationContext(), city, clickShop.getShopname(), clickShop.getShop_id(), name);
            }
            return true;
        }
        // Elsewhere a tap toggles the marker's info window.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // rcode 1000 is treated as success; results for any query other than the latest poiQuery
        // are dropped, so a slow earlier search cannot overwrite a newer tab.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    // 取得搜索到的poiitems有多少页
                    int totalPoiNumber = poiResult.getPageCount();
                    // 取得第page页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    // Markers are drawn only for a non-empty page; suggestion cities and empty
                    // results both show the same no-result message.
                    if (poiItems != null && poiItems.size() > 0) {
                        showPoiMarkers(poiItems);
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showToast("很遗憾，附近没有搜索结果！");
                    } else {
                        showToast("很遗憾，附近没有搜索结果！");
                    }
                }
            } else {
                showToast("很遗憾，附近没有搜索结果！");
            }
        } else {
            showToast("对不起，请稍候重试!");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * 解析IP地址
     *
     * @param paramInt 要解析的int ip地址
     * @return 标准的IP地址
     */
    public static String intToIp(int paramInt) {
        // Formats a packed IPv4 address whose lowest byte is the first octet: 0x0101A8C0 gives
        // 192.168.1.1.
        return (paramInt & 0xFF) + "." + ((paramInt >> 8) & 0xFF) + "."
                + ((paramInt >> 16) & 0xFF) + "."
                + (paramInt >> 24 & 0xFF);
    }

    /**
     * 获取本地IP
     */
    public static String getLocalIpAddress(Context context) {
        // On a mobile connection it returns the first non-loopback IPv4 address found on any
        // interface; on Wi-Fi it formats the connection's packed address with intToIp; with no
        // connected network or another network type it returns null.
        String ip = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                ip = inetAddress.getHostAddress();
                                return ip;
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                ip = intToIp(ipAddress);
                return ip;
            }
        }
        return null;
    }

    protected void bindViews() {
        // Finds the shop-card views; the four service-icon slots must all be filled here because
        // showShopItem touches each one.
        shopInfoItemLayout = findViewById(R.id.shop_info_item_layout);
        shopNameText = (TextView) findViewById(R.id.dp_shop_name);
        avgPriceText = (TextView) findViewById(R.id.avg_price_text);
        shopDistanceText = (TextView) findViewById(R.id.shop_distance_text);
        regionText = (TextView) findViewById(R.id.shop_region_name_text);
        categoryText = (TextView) findViewById(R.id.shop_category_name_text);
        shopImage = (ImageView) findViewById(R.id.shop_img);
        adShopImage = (ImageView) findViewById(R.id.adshop_img);
        ratingBar = (RatingBar) findViewById(R.id.near_search_ratingbar);
        serviceIcons[0] = (ImageView) findViewById(R.id.item_icon01);
        serviceIcons[1] = (ImageView) findViewById(R.id.item_icon02);
        serviceIcons[2] = (ImageView) findViewById(R.id.item_icon03);
        serviceIcons[3] = (ImageView) findViewById(R.id.item_icon04);

    }


    public void loadMoreShops() {
        // Paging stops once hasMore is false; selectedCategory is set by a tab or chip selection
        // before any shop list can be scrolled, so it is non-null here.
        if (hasMore) {
            pageIndex++;
            loadShopList(selectedCategory.getShoptype(), selectedCategory.getId(), pageIndex, false);
        }
    }


    /**
     * 重置所有分类Icon颜色
     */
    public void resetCategoryColors() {
        // Paints every tab in its normal style without changing selectedTab, used when the map
        // switches to routing.
        for (int i = 0; i < normalIcons.length; i++) {
            Drawable dr = getResources().getDrawable(
                    normalIcons[i]);
            categoryTabs[i].setCompoundDrawablesWithIntrinsicBounds(
                    null, dr, null, null);
            categoryTabs[i].setTextColor(Color
                    .parseColor("#BBBBBB"));
        }
    }

    /**
     * Four on-screen service slots, filled right to left by showShopItem.
     */
    public ImageView[] serviceIcons = new ImageView[4];
    /**
     * getServiceIconIds reads this array by distance from its end (group buying is the last entry,
     * booking the first), so reordering it changes which flag shows which icon.
     */
    private int[] serviceIconIds = new int[]{
            R.mipmap.near_search_bottom_item_book_setting_icon,
            R.mipmap.near_search_bottom_item_cu_icon,
            R.mipmap.near_search_bottom_item_orderdish_icon,
            R.mipmap.near_search_bottom_item_member_card_icon,
            R.mipmap.near_search_queueable_icon,
            R.mipmap.near_search_bottom_item_pay_icon,
            R.mipmap.near_search_bottom_item_wai_icon,
            R.mipmap.near_search_bottom_item_tuan_icon,
    };

    protected void sendClickFeedback(ShopInfoBean clickShop) {
        // Fires the shop's click-feedback URL when one is present; the response is ignored.
        ShopApiRequest shopApiRequest = new ShopApiRequest(
                MapNearSearchActivity.this, new HttpCallback() {

            @Override
            public boolean onFailure(String code, String msg) {
                return true;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(JSONObject response) {

            }

        });
        if (clickShop != null && !TextUtils.isEmpty(clickShop.getFeedback_click())) {
            shopApiRequest.setUrl(clickShop.getFeedback_click());
            shopApiRequest.requestUrl();
        }
    }

    protected void sendImpressionFeedback(ShopInfoBean tempShop) {
        // Fires the shop's impression-feedback URL when one is present; showShopList calls this
        // for each shop on every loaded page and ignores the response.
        ShopApiRequest shopApiRequest = new ShopApiRequest(
                MapNearSearchActivity.this, new HttpCallback() {

            @Override
            public boolean onFailure(String code, String msg) {
                return true;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(JSONObject response) {

            }

        });
        if (tempShop != null && !TextUtils.isEmpty(tempShop.getFeedback_imp())) {
            shopApiRequest.setUrl(tempShop.getFeedback_imp());
            shopApiRequest.requestUrl();
        }
    }
}
