/*
 * Shows a Baidu map of property search results and keeps its markers in step with the area in
 * view. When the map finishes loading it moves to the device or city location. Each finished move
 * waits 500 ms, then either runs a callback stored under the rounded target coordinates or
 * requests data for the visible bounds at a zoom tier of 12, 14, 16 or 18. Responses are compared
 * with markerList by tier-prefixed keys, and marker icons are rendered from inflated layouts on a
 * background task before they are added. The centre's address comes from the community list, a
 * nearby POI search or reverse geocoding, and is reported to the status listener.
 */
package cn.com.dradafen.map.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.home.activity.EsfMainActivity;
import cn.com.dradafen.map.MapDataEnum;
import cn.com.dradafen.map.MapType;
import cn.com.dradafen.map.bean.DistrictBusinessBean;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.BitmapWorkerTask;
import cn.com.dradafen.utils.LocationServer;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 搜索地图界面,所有地图界面的父界面
 */
@SuppressLint("ValidFragment")
public class MapSearchFragment extends BaseFragment {

    /**
     * One-shot flag, set when an agent marker is selected by hand or from agentId.
     * doForMapStatusChange resets it and skips the search for the move that follows.
     */
    private boolean stopOnceMoveCallBack = false;

    //出现城区内容图时，不处理地图状态改变
    private boolean showingDistrict;
    private final boolean stopOnceMoveClear = false;

    public void setBottomEmptyPercent(double bottomEmptyPercent) {
        this.bottomEmptyPercent = bottomEmptyPercent;
    }

    public void setHeaderEmptyPercent(double headerEmptyPercent) {
        this.headerEmptyPercent = headerEmptyPercent;
    }

    //页面参数
    private boolean showTip;
    /**
     * Becomes true in onMapLoaded; before that, setSearchType, setLocationBtnPosition and
     * updateFromParams only store their arguments.
     */
    private boolean isLoadFinish = false;

    /**
     * 设置是否显示定位按钮
     */
    private boolean showLocationBtn = true;

    /**
     * 设置是否显示定位当前center在地图上的小红点
     */
    private boolean showMyLocation = true;


    /**
     * 最后一次请求的标识，头像加载返回时判断是否仍是最后一次请求
     */
    private String lastRequestId = "";

    /**
     * 搜索类型（出售，出租）
     */
    private MapType searchType = MapType.SELL;

    /**
     * 定位按钮左边距
     */
    private int locationBtnLeft = -1;

    /**
     * 定位按钮下边距
     */
    private int locationBtnBottom = -1;

    /**
     * 是否是首次搜索
     */
    private boolean isFirstSearch = true;


    // 地图状态监听
    private OnMapStatusChangedListener onMapStatusChangedListener;
    //上次滑动的时间
    private long lastTouchTime;

    /**
     * Chooses the request endpoint (agents or houses), the default first zoom (17 for HOUSE, 18
     * otherwise), and whether crossing zoom 17 also counts as a tier change in compareZoom.
     */
    private MapDataEnum dataEnum = MapDataEnum.HOUSE;

    /**
     * 最后一次搜索的缩放层级
     */
    private int last_search_zoom;

    /**
     * 第一次進入默認縮放層級
     */
    private float defZoom = 0;
    //当前缩放层级
    private float cur_zoom = 12;
    //上次移动前的缩放层级
    private float prev_zoom = 12;

    /**
     * Centre of the last request, stored by getDataAsyncTask and returned by getLatLng.
     */
    private LatLng latlng;


    // 搜索实例
    private PoiSearch mPoiSearch;

    /**
     * Shared by moveToCity and the reverse-geocode fallback in poiSearchAddress. Each sets its own
     * result listener, so whichever registered last receives the next result.
     */
    private GeoCoder geoCoder;

    // 百度地图对象
    private BaiduMap mBaiduMap;
    //搜索区域实例
    private DistrictSearch mDistrictSearch;

    //菜单周边的坐标位置
    private LatLng menuSearchLocation;

    //城市中心坐标位置
    private LatLng cityCenterLocation;

    /**
     * 屏幕宽度像素点
     */
    private int screen_w;

    /**
     * 屏幕长度像素点
     */
    private int screen_h;

    /**
     * Map status of the last search started by doForMapStatusChange. onMapStatusChangeFinish
     * compares each new status with it (30 m, zoom) to decide whether to search again; null forces
     * a search.
     */
    private MapStatus lastSearchStatus;

    /**
     * One request helper serves map searches; the start of any move cancels its pending request,
     * so a stale response is not drawn.
     */
    private HttpRequestUtil httpRequestUtil;

    /**
     * Caller's load callback, run from the internal onMapLoaded after location data is set and
     * before the initial move.
     */
    private BaiduMap.OnMapLoadedCallback onMapLoadedCallback;

    private OnTouchMapListener onTouchMapListener;

    /**
     * Receives every parsed search response together with the request parameters that produced it.
     */
    private OnMapDataChangedListener onMapDataChangedListener;
    //首次的地图状态
    private MapStatus cityMapStatus;

    /**
     * Notified when doForMapStatusChange drops the menu search location along with its district or
     * block filter.
     */
    private OnClearDistrictBlockListener onClearDistrictBlockListener;

    private double headerEmptyPercent;//搜索框头部空出来的视图占整个屏幕高度的比例
    private double bottomEmptyPercent;//搜索框底部空出来的视图的比例

    /**
     * Defaults to house data in sell mode.
     */
    public MapSearchFragment() {
        this(MapDataEnum.HOUSE);
    }

    /**
     * 设置二手房/租房
     */
    public void setSearchType(MapType searchType) {
        // Before the map has loaded, only the type is stored and the first search picks it up.
        // Afterwards all markers are cleared and a search runs at cur_zoom.
        this.searchType = searchType;
        if (isLoadFinish) {
            clearMap();
            getDataAsyncTask();
        }
    }

    /**
     * 获取二手房/租房
     */
    public MapType getSearchType() {
        return searchType;
    }

    /**
     * 设置marker点击事件接口
     */
    public void setOnTouchMapListener(OnTouchMapListener onTouchMapListener) {
        this.onTouchMapListener = onTouchMapListener;
    }

    /**
     * 地图数据改变监听事件
     */
    public void setOnMapDataChangedListener(OnMapDataChangedListener onMapDataChangedListener) {
        this.onMapDataChangedListener = onMapDataChangedListener;
    }

    /**
     * 地图加载完成回调
     */
    public void setOnMapLoadedCallback(BaiduMap.OnMapLoadedCallback onMapLoadedCallback) {
        this.onMapLoadedCallback = onMapLoadedCallback;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Layout attributes override the flags, and the current field values act as defaults, so a
        // missing attribute leaves both location flags true.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MapSearchFragment, 0, 0);
        showTip = a.getBoolean(R.styleable.MapSearchFragment_showTip, showTip);
        showLocationBtn = a.getBoolean(R.styleable.MapSearchFragment_showLocationBtn, showLocationBtn);
        showMyLocation = a.getBoolean(R.styleable.MapSearchFragment_showMyLocation, showMyLocation);
        a.recycle();
    }

    public MapSearchFragment(MapDataEnum dataEnum) {
        this(dataEnum, MapType.SELL);
    }

    /**
     * 设置地图上各种参数
     *
     * @param showTip          是否显示地图放大后的marker标签
     * @param showLocationBtn  是否显示定位按钮
     * @param showMyLocation   是否显示屏幕中心点坐标
     * @param defaultZoomLevel 地图缩放级别
     */
    public void setInitParams(boolean showTip, boolean showLocationBtn,
                              boolean showMyLocation, float defaultZoomLevel) {
        this.showTip = showTip;
        this.showLocationBtn = showLocationBtn;
        this.showMyLocation = showMyLocation;
        // 0 means unset; onMapLoaded replaces it with the data type's default.
        defZoom = defaultZoomLevel;
    }

    public MapSearchFragment(MapDataEnum dataEnum, MapType searchType) {
        this.dataEnum = dataEnum;
        this.searchType = searchType;
    }


    private View locationBtn;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // initData creates httpRequestUtil and fills searchParams from the intent, and both
        // initBaidu's listeners and the first search depend on these. ButterKnife.bind also wires
        // the locate button's click.
        initData();//放在initView前
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_map_search, null, false);
        ButterKnife.bind(this, v);//使用ButterKnife的时候记得加上
        initView(v);
        initBaidu();
        return v;
    }

    private void initData() {
        httpRequestUtil = new HttpRequestUtil(getActivity());
        if (getActivity() != null) {
            // The "q" extra is decoded into searchParams, so the first search carries the filters
            // the caller passed.
            String urlQ = getActivity().getIntent().getStringExtra("q");
            if (!TextUtils.isEmpty(urlQ)) {
                searchParams.decode(urlQ);
            }

            String agentId = getActivity().getIntent().getStringExtra("agentId");
            if (!TextUtils.isEmpty(agentId)) {
                // Agent ids are stored with a "mi" prefix, e.g. "123" becomes "mi123". The first
                // response then selects the agent marker whose uid is contained in the stored
                // value.
                if (!agentId.contains("mi")) {
                    agentId = "mi" + agentId;
                }
                searchParams.agentId.setValue(agentId);
            }
        }
    }

    private MapView mapView;
    private boolean isHome = false;

    private void initView(View v) {
        mapView = (MapView) v.findViewById(R.id.mapView);
        locationBtn = v.findViewById(R.id.img_map_locate);
        // When hosted on the home screen, requests add ishome=1, and agent data takes its markers
        // from the response's list.
        isHome = getActivity() instanceof EsfMainActivity;
        setShowLocationBtn(showLocationBtn);
        setLocationBtnPosition(locationBtnLeft, locationBtnBottom);
    }

    private void setShowLocationBtn(boolean showLocationBtn) {
        this.showLocationBtn = showLocationBtn;
        locationBtn.setVisibility(showLocationBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置定位位置
     *
     * @param left   left
     * @param bottom bottom
     */
    public void setLocationBtnPosition(int left, int bottom) {
        // -1 marks an unset coordinate; if either is unset the button is left as it is.
        if (left == -1 || bottom == -1) {
            return;
        }
        setShowLocationBtn(true);

        locationBtnLeft = left;
        locationBtnBottom = bottom;
        // Margins are applied only after the map has loaded. onMapLoaded calls this again with the
        // stored values, so an earlier call still takes effect. The button's layout params must be
        // FrameLayout ones.
        if (isLoadFinish) {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (locationBtn.getLayoutParams());
            params.setMargins(locationBtnLeft, 0, 0, locationBtnBottom);
            locationBtn.setLayoutParams(params);
        }
    }

    /**
     * 提供view隐藏或者显示
     *
     * @param visibility View的值
     */
    public void setLocationVisible(int visibility) {
        locationBtn.setVisibility(visibility);
    }

    /**
     * 设置比例尺位置
     *
     * @param point 比例尺位置
     */
    public void setScaleControlPosition(Point point) {
        mapView.setScaleControlPosition(point);
    }

    /**
     * 设置是否显示缩放按钮
     *
     * @param hasZoom 是否显示缩放按钮
     * @param point   位置
     */
    public void setZoomControls(boolean hasZoom, Point point) {
        mapView.showZoomControls(hasZoom);
        if (point != null) {
            mapView.setZoomControlsPosition(point);
        }
    }

    /**
     * 在当前缩放级别上增减缩放级别
     *
     * @param zoomLevel 缩放级别变化量
     */
    public void setZoomChange(int zoomLevel) {
        // Changes zoom relative to the current level around the same centre, e.g. zoom 15 with +2
        // animates to 17; the finished move then goes through the usual search path.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(mBaiduMap.getMapStatus().target)
                .zoom(mBaiduMap.getMapStatus().zoom + zoomLevel)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }


    /**
     * 加载百度地图的一些附属参数
     */
    private void initBaidu() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(false);
        mBaiduMap.getUiSettings().setCompassEnabled(false);//不需要指南针
        // Zoom is limited to 12..21, and searches bucket any level into tier 12, 14, 16 or 18.
        mBaiduMap.setMaxAndMinZoomLevel(21, 12);
        mBaiduMap.setMyLocationEnabled(true);
        // 初始化搜索模块
        mPoiSearch = PoiSearch.newInstance();
        geoCoder = GeoCoder.newInstance();

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // When a move starts, the info window is hidden, the touch time checked by the
                // delayed search is recorded, the touch listener is told, and the in-flight
                // request is cancelled.
                mBaiduMap.hideInfoWindow();
                lastTouchTime = System.currentTimeMillis();
                if (onTouchMapListener != null) {
                    onTouchMapListener.onTouchMap(onMarkerChangedMove);
                }
                httpRequestUtil.cancelRequest();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeFinish(final MapStatus mapStatus) {

                // prev_zoom keeps the zoom from before this move; doForMapStatusChange uses it to
                // detect zooming out past 18 or 14.
                float last_zoom = cur_zoom;
                prev_zoom = last_zoom;
                cur_zoom = mapStatus.zoom;
                if (mBaiduMap == null) {
                    return;
                }

                //清空关键词，避免影响其他搜索
                if (!searchParams.keyWords.isEmpty()) {
                    searchParams.keyWords.clear();
                }

                //逆地址编码只处理没有搜索后的移动
                //正在移动并等待搜索结果时不请求逆地址编码
                if (markerList.isEmpty() && !moveAndSearchEndCallBackList.containsKey(locationToKey(mapStatus.target))) {
                    poiSearchAddress(mapStatus.target);
                }

                //若是小于17则不显示住宅marker
                if (mapStatus.zoom < 17f) {
                    for (MapSearchBean.HomeBean homeBean : communityList) {
                        Marker marker = markerList.remove(getKey(homeBean));
                        if (marker != null) {
                            marker.remove();
                        }
                    }
                }
                final MapSearchBean.HomeBean homeBean = getHomeByPosition(mapStatus.target);
                //中心点移动超过30米、层级变化或中心点在小区上时延时执行搜索
                if (lastSearchStatus == null || homeBean != null ||
                        DistanceUtil.getDistance(mapStatus.target, lastSearchStatus.target) >= 30
                        || last_search_zoom != mapStatus.zoom) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBaiduMap == null) {
                                return;
                            }
                            // If another move started less than 500 ms ago, this run is dropped
                            // and the later move's run does the work. For example: finish at t,
                            // touch at t+300, this run at t+500 sees 200 ms and returns. Before
                            // the first search the threshold is 0.
                            if (System.currentTimeMillis() - lastTouchTime < (isFirstSearch ? 0 : 500)) {
                                return;
                            }
                            // When moveToNearbyHome snaps to a home it has already reported the
                            // address, and a waiting move-and-search callback also suppresses the
                            // report. Otherwise the home at the centre, or a POI lookup, supplies
                            // the address.
                            if (!moveToNearbyHome(mapStatus)) {
                                if (!moveAndSearchEndCallBackList.containsKey(locationToKey(mapStatus.target))) {
                                    if (homeBean != null) {
                                        if (onMapStatusChangedListener != null) {
                                            onMapStatusChangedListener.onAddressChange(homeBean.getCommunityname(),
                                                    homeBean.getCommunityaddress(), new LatLng(homeBean.getBaidu_y(), homeBean.getBaidu_x()), homeBean);
                                        }
                                    } else {
                                        poiSearchAddress(mapStatus.target);
                                    }
                                    if (onMapStatusChangedListener != null) {
                                        onMapStatusChangedListener.onMapStatusChangeFinish(mapStatus);
                                    }
                                }
                            }
                            // Runs whether or not a snap happened; a snap animation ends in
                            // another finish event of its own.
                            doForMapStatusChange(mapStatus);
                        }
                    }, isFirstSearch ? 0 : 500);
                } else {
                    // No new search is needed: at tier 18, home markers removed by an earlier
                    // zoom-out are re-added for entries missing from markerList.
                    if (last_search_zoom >= 17) {
                        //补充添加还未显示的小区marker
                        for (MapSearchBean.HomeBean home : communityList) {
                            if (!markerList.containsKey(getKey(home))) {
                                addMarker(home);
                            }
                        }
                    }
                    // Agent and home markers are rebuilt when Utils.rangeInDefined holds for 17,
                    // the new zoom and the previous one, because getMarkerBitMap picks the agent
                    // layout by comparing cur_zoom with 17.
                    if (Utils.rangeInDefined(17, mapStatus.zoom, last_zoom)) {
                        refreshAgentMarkerView();
                    }

                }
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectMarker(marker);
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // A plain map tap only hides the info window and tells the touch listener whether
                // the last move followed a marker.
                mBaiduMap.hideInfoWindow();
                if (onTouchMapListener != null) {
                    onTouchMapListener.onTouchMap(onMarkerChangedMove);
                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public void onMapPoiClick(MapPoi poi) {

            }
        });

        /*地图加载完成后移动到初始位置*/
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                isLoadFinish = true;
                setLocationBtnPosition(locationBtnLeft, locationBtnBottom);
                // With defZoom unset, HOUSE starts at 17 and AGENT at 18; a value set through
                // setInitParams is kept.
                defZoom = defZoom == 0 ? dataEnum == MapDataEnum.HOUSE ? 17f : 18f : defZoom;
                // The start zoom is then taken from searchParams.getZoomFormParams given defZoom.
                cur_zoom = searchParams.getZoomFormParams(defZoom);
                if (mBaiduMap == null) {
                    return;
                }
                // Stored coordinates drive both the location dot and the start point. The map goes
                // to the stored device position when the located city is contained in the current
                // city name. Otherwise it uses the stored city centre, then a fresh GPS fix inside
                // the city, and finally geocodes the city name. A 0.0 in either coordinate counts
                // as no stored position.
                double lontitude = AppDataManager.getLontitude(getActivity());
                double latitude = AppDataManager.getLatitude(getActivity());
                if ((latitude != 0.0 && lontitude != 0.0) && showMyLocation) {
                    MyLocationData locationData = new MyLocationData.Builder()
                            .latitude(latitude)
                            .longitude(lontitude)
                            .build();
                    mBaiduMap.setMyLocationData(locationData);
                }
                if (onMapLoadedCallback != null) {
                    onMapLoadedCallback.onMapLoaded();
                }
                if (menuSearchLocation != null) {
                    //已有菜单搜索位置时不再移动
                    return;
                }
                //判断定位城市是否为当前城市
                if (!TextUtils.isEmpty(AppDataManager.getLocCity(getActivity())) &&
                        AppDataManager.getCityName(getActivity()).contains(AppDataManager.getLocCity(getActivity()))
                        && (latitude != 0.0 && lontitude != 0.0)) {
                    //region 移动到经纬度坐标
                    mapMove(latitude, lontitude, cur_zoom);
                    //endregion
                } else {
                    //region 使用城市坐标中心点
                    if (AppDataManager.getCityLontitude(getActivity()) != 0.0 &&
                            AppDataManager.getCityLatitude(getActivity()) != 0.0) {
                        mapMove(AppDataManager.getCityLatitude(getActivity()),
                                AppDataManager.getCityLontitude(getActivity()), cur_zoom);
                    } else {
                        //GPS定位在当前城市时移动到定位点，否则移动到城市
                        LocationServer.getGps(MapSearchFragment.this, new LocationServer.LocationResultListener() {
                            @Override
                            public void locationSuccess(BDLocation location) {
                                if (location.getCity().contains(AppDataManager.getCityName(getActivity()))) {
                                    mapMove(location.getLatitude(), location.getLongitude(), cur_zoom);
                                } else {
                                    moveToCity(AppDataManager.getCityName(getActivity()), cur_zoom);
                                }
                            }

                            @Override
                            public void locationFailure(String info) {
                                moveToCity(AppDataManager.getCityName(getActivity()), cur_zoom);
                            }
                        });
                    }
                    //endregion
                }


            }
        });
        // Screen size sets the one-third-of-screen threshold that doForMapStatusChange uses to
        // drop the menu search location.
        screen_w = getResources().getDisplayMetrics().widthPixels;
        screen_h = getResources().getDisplayMetrics().heightPixels;
        //获取城区边界搜索
        mDistrictSearch = DistrictSearch.newInstance();

    }


    /**
     * ===============================================    请求接口的参数==========================
     */
    //搜索参数
    private SearchParams searchParams = new SearchParams();

    /**
     * 设置搜索参数
     *
     * @param searchParams 参数
     */
    public void updateFromParams(SearchParams searchParams, boolean isMove) {
        updateFromParams(searchParams, isMove, false);
    }

    /**
     * 设置搜索参数
     *
     * @param searchParams     参数
     * @param isMove           搜索结束后是否移动地图
     * @param moveToCityCenter 是否先回到城市中心再搜索
     */
    public void updateFromParams(final SearchParams searchParams, final boolean isMove, boolean moveToCityCenter) {
        // searchParams is replaced even before the map loads, so the first search uses it.
        this.searchParams = searchParams;
        if (!isLoadFinish) {
            return;
        }
        if (!moveToCityCenter) {
            // Without moveToCityCenter, the search runs at once with the zoom taken from the
            // params; isMove lets a single result re-centre the map.
            getDataAsyncTask(searchParams.getZoomFormParams(cur_zoom), isMove);
        } else if (cityCenterLocation != null) {
            // Being at zoom 12 within 500 m of the city centre counts as already there, so the
            // search runs at once instead of waiting for a move that may never fire.
            if (mBaiduMap.getMapStatus().zoom == 12f
                    && DistanceUtil.getDistance(mBaiduMap.getMapStatus().target, cityCenterLocation) < 500) {
                getDataAsyncTask(searchParams.getZoomFormParams(cur_zoom), isMove);
            } else {
                // Otherwise the search waits in a move-end callback at the city centre's rounded
                // key, which re-enters without moveToCityCenter. If cityCenterLocation is null
                // (only a successful moveToCity sets it), nothing happens.
                moveEndCallBackList.put(locationToKey(cityCenterLocation), new Runnable() {
                    @Override
                    public void run() {
                        updateFromParams(searchParams, isMove, false);
                    }
                });
                mapMove(cityCenterLocation, 12f);
            }
        }
    }

    //等待头像加载完成的代理人marker配置
    private final HashMap<String, MarkerOptions> waitLoadImageOptions = new HashMap<>();
    //地图移动结束后的回调
    private final HashMap<String, Runnable> moveEndCallBackList = new HashMap<>();
    //地图移动并搜索结束后的回调
    private final HashMap<String, Runnable> moveAndSearchEndCallBackList = new HashMap<>();
    //所有的覆盖物
    private final HashMap<String, Marker> markerList = new HashMap<>();
    //保存当前选中的Marker
    private Marker cur_marker;
    //小区Marker列表
    private final List<MapSearchBean.HomeBean> communityList = new ArrayList<>();

    /**
     * 根据指定坐标移动到附近小区（10米内），没有小区时搜索附近地址
     */
    public void moveToNearbyHome(double x, double y) {
        // x is latitude and y is longitude here. Among homes within 10 m, the last one in list
        // order wins. The map animates to it, and the listener gets the passed coordinates, not
        // the home's. If there is none, the address is looked up.
        MapSearchBean.HomeBean nearbyHome = null;
        for (MapSearchBean.HomeBean bean : communityList) {
            LatLng latLng = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
            int dis = (int) DistanceUtil.getDistance(new LatLng(x, y), latLng);
            int nearDis = 10;//移动到附近小区距离
            if (dis < nearDis) {
                nearbyHome = bean;
            }
        }
        if (nearbyHome != null) {
            MapStatus mapStatus = new MapStatus
                    .Builder()
                    .target(new LatLng(nearbyHome.getBaidu_y(), nearbyHome.getBaidu_x()))
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            if (onMapStatusChangedListener != null) {
                onMapStatusChangedListener.onAddressChange(nearbyHome.getCommunityname(), nearbyHome.getCommunityaddress(),
                        new LatLng(x, y), nearbyHome);
            }
        } else {
            poiSearchAddress(new LatLng(x, y));
        }
    }

    /**
     * 根据坐标位置判断是否移动到当前小区
     */
    private boolean moveToNearbyHome(MapStatus mapStatus) {
        // Keeps the nearest home under 80 m, because nearDis shrinks with each closer match; homes
        // at 50 m then 20 m leave the 20 m one.
        int nearDis = 80;
        MapSearchBean.HomeBean nearbyHome = null;
        for (MapSearchBean.HomeBean bean : communityList) {
            LatLng latLng = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
            int dis = (int) DistanceUtil.getDistance(mapStatus.target, latLng);
            if (dis < nearDis) {
                nearbyHome = bean;
                nearDis = dis;
            }
        }

        // A home less than 1 m away truncates to 0 and fails nearDis > 0, so a centre already on a
        // home returns false and is not snapped again. Below zoom 17 nothing animates, but the
        // address is still reported and true is returned.
        if (nearDis > 0 && nearbyHome != null) {
            if (mapStatus.zoom >= 17f) {
                MapStatus mapStatusRun = new MapStatus
                        .Builder()
                        .target(new LatLng(nearbyHome.getBaidu_y(), nearbyHome.getBaidu_x()))
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusRun);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
            if (onMapStatusChangedListener != null) {
                onMapStatusChangedListener.onAddressChange(nearbyHome.getCommunityname(), nearbyHome.getCommunityaddress(),
                        new LatLng(nearbyHome.getBaidu_y(), nearbyHome.getBaidu_x()), nearbyHome);
            }
            return true;
        }
        return false;
    }

    /**
     * 搜索坐标附近的小区作为地址，没有结果时使用逆地址编码
     */
    private void poiSearchAddress(final LatLng latLng) {
        // Without a status listener there is nobody to report to, so no search is made.
        if (onMapStatusChangedListener == null) {
            return;
        }
        // The shared PoiSearch listener is replaced on every call, so results arrive through the
        // most recently set one, together with its latLng.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Results that arrive after the activity finished are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The first hit, which is the nearest within 300 m (see the options below), is
                // reported as a nearby address.
                if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null
                        && result.getAllPoi().size() > 0) {
                    PoiInfo poiInfo = result.getAllPoi().get(0);
                    onMapStatusChangedListener.onAddressChange(poiInfo.name + "(附近)", poiInfo.address, latLng, null);
                    return;
                }
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                option.location(latLng);
                geoCoder.reverseGeoCode(option);
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseResult) {
                        if (reverseResult != null && reverseResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            // For reverse geocoding, the title starts as the business circle and
                            // the address as the full address; the first POI replaces both when
                            // there is one. An empty title falls back to the address, and a failed
                            // lookup reports "暂无" for both.
                            String title = reverseResult.getBusinessCircle();
                            String address = reverseResult.getAddress();
                            if (reverseResult.getPoiList() != null && !reverseResult.getPoiList().isEmpty()) {
                                PoiInfo poiInfo = reverseResult.getPoiList().get(0);
                                title = poiInfo.name;
                                address = poiInfo.address;
                            }
                            String name = TextUtils.isEmpty(title) ? address : title;
                            onMapStatusChangedListener.onAddressChange(name + "(附近)", address, latLng, null);
                        } else {
                            onMapStatusChangedListener.onAddressChange("暂无", "暂无", latLng, null);
                        }
                    }

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
        // Nearby query for the keyword "小区" within 300 m of the point, sorted nearest first.
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword("小区");
        option.location(latLng);
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.radius(300);
        mPoiSearch.searchNearby(option);
    }


    /**
     * Stores a callback that runs after the next search whose map target rounds, via
     * locationToKey, to this point; a second call for the same point replaces the first.
     */
    public void addMoveAndSearchEndAction(double lat, double lng, Runnable onMoveEnd) {
        moveAndSearchEndCallBackList.put(locationToKey(new LatLng(lat, lng)), onMoveEnd);
    }

    /**
     * 规则：放大时候唯一标识创建需要加上当前放大层级
     * 如果加上放大层级标标识需要根据当前层级小层级的控制都不相同
     * ==============下面判断地图层级改变
     */
    private void doForMapStatusChange(MapStatus mapStatus) {
        if (showingDistrict) return;//如果正在搜索片区，不执行
        // The first call records its status as cityMapStatus and takes the first-search branch
        // below.
        boolean first = false;
        onMarkerChangedMove = false;
        if (cityMapStatus == null) {
            first = true;
            cityMapStatus = mapStatus;
        }

        // The one-shot skip returns before move-end callbacks run, so a callback registered for
        // this target stays in moveEndCallBackList.
        if (stopOnceMoveCallBack) {
            stopOnceMoveCallBack = false;
            return;
        }
        // The menu search location is dropped when the centre moves a third of the screen on
        // either axis (e.g. 360 px on a 1080 px-wide screen), when zooming out across 18 or 14, or
        // when a distance filter is set and the centre has moved more than 10 m.
        if (menuSearchLocation != null) {
            boolean clearSearchLocation = false;
            //超出附近范围
            Point mapPoint = mBaiduMap.getProjection().toScreenLocation(mapStatus.target);
            Point searchPoint = mBaiduMap.getProjection().toScreenLocation(menuSearchLocation);
            if (Math.abs(mapPoint.y - searchPoint.y) >= screen_h / 3 ||
                    Math.abs(mapPoint.x - searchPoint.x) >= screen_w / 3) {
                clearSearchLocation = true;
            }

            //缩小层级
            if ((prev_zoom >= 18f && mapStatus.zoom < 18f) || (prev_zoom >= 14f && mapStatus.zoom < 14f)) {
                clearSearchLocation = true;
            }


            if ((menuSearchLocation != null && DistanceUtil
                    .getDistance(mapStatus.target, menuSearchLocation) > 10)
                    && !searchParams.distance.isEmpty()) {
                clearSearchLocation = true;
            }

            // Dropping it also nulls lastSearchStatus, so the next finish searches regardless of
            // distance. It also clears the district/block filter in searchParams before the
            // listener is notified.
            if (clearSearchLocation) {
                menuSearchLocation = null;
                lastSearchStatus = null;
                searchParams.clearDistrictBlock();
                if (onClearDistrictBlockListener != null) {
                    onClearDistrictBlockListener.clearDistrictBlock();
                }
            }
        }


        // Callbacks are found by rounded target, and a found one replaces the default search. This
        // is how mapMove, selectMarker and updateFromParams attach their own follow-up step.
        Runnable onMoveEnd = moveEndCallBackList.remove(locationToKey(mapStatus.target));

        /*如果有移动结束回调*/
        if (onMoveEnd != null) {
            onMoveEnd.run();
        } else {
            //与上次搜索层级相同
            if (lastSearchStatus != null && lastSearchStatus.zoom == mapStatus.zoom) {
                getDataAsyncTask(mapStatus.zoom);
            } else if (searchParams == null || !first) {
                getDataAsyncTask(mapStatus.zoom);
            } else {
                getDataAsyncTask(searchParams.getZoomFormParams(cur_zoom), mapStatus, true);
            }
            // lastSearchStatus changes only when the default search ran.
            lastSearchStatus = mapStatus;
        }
    }


    /**
     * 根据选中marker 拉取数据展示
     *
     * @param curMarker curMarker
     */
    private void selectMarker(final Marker curMarker) {
        mBaiduMap.hideInfoWindow();
        curMarker.setToTop();
        // Every marker carries its bean and tier zoom in its extra info (see getMarkerOptions); a
        // marker without a bean only becomes cur_marker.
        final MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) curMarker.getExtraInfo().getSerializable("bean");
        if (bean != null) {
            /*用于算法根据当前地图移动到合适的缩放分步（根据切换缩放分布显示合适的mapStatus拦截的等级*/
            float nextZoom = curMarker.getExtraInfo().getInt("zoomLevel");
            if ((bean instanceof MapSearchBean.AgentBean)) {
                // Agent: the flags make the next move-finish skip its search and report the move
                // as marker-driven; the map itself is not moved here.
                onMarkerChangedMove = true;
                stopOnceMoveCallBack = true;
                if (onTouchMapListener != null) {
                    onTouchMapListener.onClickAgent((MapSearchBean.AgentBean) bean);
                }
            } else {
                if (bean instanceof MapSearchBean.SinaidBean) {
                    onMarkerChangedMove = true;
                    //region 小区聚合点单独处理
                    getMarkerBitMap(bean, null, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                        @Override
                        public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                            curMarker.setIcon(descriptor);
                        }
                    }, "cur_select");
                    //更新上次选中的小区聚合点view
                    if (curMarker != cur_marker && cur_marker != null) {
                        final Marker didMaker = cur_marker;
                        MapSearchBean.SearchBaseBean prebean = (MapSearchBean.SearchBaseBean) didMaker.getExtraInfo().getSerializable("bean");
                        if (prebean != null && prebean instanceof MapSearchBean.SinaidBean) {
                            getMarkerBitMap(prebean, null, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                                @Override
                                public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                                    didMaker.setIcon(descriptor);
                                }
                            }, "did_select");
                        }
                    }
                    // The map centres 0.008 degrees south of the marker at the marker's stored
                    // zoom, e.g. a marker at latitude 30.000 centres on 29.992, which leaves the
                    // marker above the centre.
                    mapMove(curMarker.getPosition().latitude - 0.008, curMarker.getPosition().longitude, nextZoom);
                    //endregion
                    if (onTouchMapListener != null) {
                        onTouchMapListener.onClickSina((MapSearchBean.SinaidBean) bean, curMarker);
                    }
                } else {
                    boolean isDistrict = bean instanceof MapSearchBean.DistrictBean;
                    if (isDistrict || (bean instanceof MapSearchBean.BlockBean)) {
                        // District and block: this move-end callback at the bean's rounded
                        // position replaces mapMove's default one, because mapMove only adds a
                        // callback when the key is free. It sets the menu location and, for a
                        // block, the block_all filter, then searches.
                        moveEndCallBackList.put(locationToKey(new LatLng(bean.getBaidu_y(), bean.getBaidu_x())), new Runnable() {
                            @Override
                            public void run() {
                                menuSearchLocation = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
                                if (bean instanceof MapSearchBean.BlockBean) {
                                    searchParams.block_all.setValue(((MapSearchBean.BlockBean) bean).getId());
                                }
                                getDataAsyncTask();
                            }
                        });
                    }


                    // Target zoom comes from the stored tier: district 12+2+0.5 = 14.5, block
                    // 14+2+1 = 17; homes keep cur_zoom.
                    nextZoom += 2;
                    if (isDistrict) {
                        nextZoom += 0.5;
                    } else if (bean instanceof MapSearchBean.BlockBean) {
                        nextZoom += 1;
                    }
                    if (bean instanceof MapSearchBean.HomeBean) {
                        nextZoom = cur_zoom;
                    }
                    mapMove(bean.getBaidu_y(), bean.getBaidu_x(), nextZoom);
                }
            }
        }
        // Stored for every clicked marker, so addMarkers can keep it on top and spare it from
        // removal.
        cur_marker = curMarker;
    }

    /**
     * Used to re-add home markers; "-1" is passed on as the request id.
     */
    private void addMarker(MapSearchBean.SearchBaseBean bean) {
        String key = getKey(bean);
        int zoom = getMapBeanZoom(bean);
        MarkerOptions markerOptions = getMarkerOptions(zoom, bean);
        addMarker(key, markerOptions, "-1", null);
    }

    /**
     * 创建marker
     */
    private void addMarker(final MapSearchBean.SearchBaseBean bean, final OnAddOverlayListener onAddOverlayListener) {
        addMarker(getKey(bean), getMarkerOptions(getMapBeanZoom(bean), bean), "-1", onAddOverlayListener);
    }

    /**
     * 创建marker
     */
    private void addMarker(final String key, final MarkerOptions options, final String selectState, final OnAddOverlayListener onAddOverlayListener) {
        // Options without a bean in their extra info add nothing. The new marker goes into
        // markerList under key, replacing any entry there; removing the replaced marker is left to
        // onAddOverlayListener.
        final Bundle bundle = options.getExtraInfo();
        if (bundle != null) {
            MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) bundle.getSerializable("bean");
            if (bean != null) {
                getMarkerBitMap(bean, options, selectState, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                    @Override
                    public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                        options.icon(descriptor);
                        Overlay overlay = mBaiduMap.addOverlay(options);
                        /*在地图上添加覆盖物*/
                        markerList.put(key, (Marker) overlay);
                        if (onAddOverlayListener != null) {
                            onAddOverlayListener.onAddOverlay(key, (Marker) overlay);
                        }
                    }
                });
            }
        }
    }

    /**
     * 重新创建代理人及小区marker，新marker添加后删除旧marker
     */
    public void refreshAgentMarkerView() {
        // Each agent and home marker gets a new icon for the current zoom and tip setting. The old
        // marker is removed only after its replacement is on the map, so the marker never
        // disappears in between.
        for (Map.Entry<String, Marker> entry : markerList.entrySet()) {
            final Marker oldMarker = entry.getValue();
            MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) oldMarker.getExtraInfo().getSerializable("bean");
            if (bean != null && (bean instanceof MapSearchBean.AgentBean
                    || bean instanceof MapSearchBean.HomeBean)) {
                addMarker(bean, new OnAddOverlayListener() {
                    @Override
                    public void onAddOverlay(String key, Marker marker) {
                        oldMarker.remove();
                    }
                });
            }
        }
    }

    /**
     * The tier comes from the first bean and is used for all of them. An empty list returns before
     * anything changes, so the previous markers stay.
     */
    private void addMarkers(final List<MapSearchBean.SearchBaseBean> beans, final boolean checkInMap) {
        final ArrayList<MarkerInfo> markerInfos = new ArrayList<>();
        int zoom = -1;
        for (int i = 0; i < beans.size(); i++) {
            MapSearchBean.SearchBaseBean bean = beans.get(i);
            if (zoom == -1) {
                zoom = getMapBeanZoom(bean);
            }
            //再添加
            markerInfos.add(new MarkerInfo(getMarkerOptions(zoom, bean), bean));
        }
        if (markerInfos.size() == 0 || zoom == -1) return;


        // A fresh id makes avatar loads started for older responses ignore their result.
        // last_search_zoom records the tier for compareZoom and the move-finish checks.
        lastRequestId = UUID.randomUUID().toString();
        last_search_zoom = zoom;
        //需要删除的
        List<String> removeKeys = new ArrayList<>();
        HashMap<String, MarkerInfo> addOverLays = new HashMap<>();
        HashMap<String, MarkerOptions> modifyOverLays = new HashMap<>();

        // The selected marker's key is exempt from the removal below.
        String curSearchKey = cur_marker != null ? getKey((MapSearchBean.SearchBaseBean) cur_marker.getExtraInfo().getSerializable("bean")) : "";

        //将需要新增添加的marker找出来
        for (MarkerInfo markerInfo : markerInfos) {
            String key = getKey(markerInfo.bean);

            // Keys combine tier with coordinates (or agent uid), so the same spot at a new tier
            // counts as a new marker.
            if (!markerList.containsKey(key)) {//不包含的都是需要新增的marker
                addOverLays.put(key, markerInfo);
            } else {
                if (cur_marker != null && (zoom == 18 || zoom == 16)) {
                    //如果有选中的小区聚合点或商圈聚合点，则地图中心点附近有marker，停止刷新数据
                    MapSearchBean.SearchBaseBean cur_bean = (MapSearchBean.SearchBaseBean) cur_marker.getExtraInfo().getSerializable("bean");
                    // Returning here abandons the whole update, adds and removals alike, after
                    // lastRequestId and last_search_zoom have already changed.
                    if (cur_bean != null && markerInfo.bean.getBaidu_x() == cur_bean.getBaidu_x()
                            && markerInfo.bean.getBaidu_y() == cur_bean.getBaidu_y()) {
                        return;
                    }
                }

                // Only district and block markers are refreshed in place, and only when
                // search_count differs (e.g. "120" then "118"); other kinds under an existing key
                // are left as they are.
                if (markerInfo.bean instanceof MapSearchBean.DistrictBean || markerInfo.bean instanceof MapSearchBean.BlockBean) {
                    //房源数量变化的城区、片区marker需要更新
                    String cutKey = key;

                    MapSearchBean.SearchBaseBean oldBean = (MapSearchBean.SearchBaseBean) markerList.get(key).getExtraInfo().getSerializable("bean");
                    if (markerInfo.bean instanceof MapSearchBean.DistrictBean
                            && oldBean instanceof MapSearchBean.DistrictBean) {
                        if (!markerInfo.bean.getSearch_count().equals(oldBean.getSearch_count())) {
                            modifyOverLays.put(cutKey, markerInfo.options);
                        }
                    } else if (markerInfo.bean instanceof MapSearchBean.BlockBean
                            && oldBean instanceof MapSearchBean.BlockBean) {
                        if (!markerInfo.bean.getSearch_count().equals(oldBean.getSearch_count())) {
                            modifyOverLays.put(cutKey, markerInfo.options);
                        }
                    }
                }
            }
        }

        //查询出哪些marker点不需要显示的添加到需要删除的列表中
        for (Map.Entry<String, Marker> overlay : markerList.entrySet()) {

            // A marker is stale when its key is neither the selected one nor present in the
            // response.
            Object key = overlay.getKey();
            boolean isOldMarker = true;
            if (!key.toString().equals(curSearchKey)) {
                for (MarkerInfo t : markerInfos) {
                    String k = getKey(t.bean);
                    if (key.toString().equals(k)) {
                        isOldMarker = false;//判断是否是存在的marker
                        break;
                    }
                }
            } else {
                isOldMarker = false;
            }
            if (isOldMarker) {
                //region 需要删除老的标记点
                boolean remove;
                // With unchanged search params (checkInMap), stale markers still on screen are
                // kept and only off-screen ones are removed; with changed params, every stale
                // marker goes.
                if (checkInMap) {
                    remove = !checkLatInMap(overlay.getValue().getPosition());//点不在屏幕内 删除
                } else {
                    remove = true;
                }
                if (remove) {
                    removeKeys.add(key.toString());
                }
                //endregion
            }

        }
        //异步获取bitmap后添加
        List<MarkerItem> markers = new ArrayList<>();
        for (Map.Entry<String, MarkerInfo> options : addOverLays.entrySet()) {
            final String key = options.getKey().toString();
            MarkerInfo info = options.getValue();
            // A lone new marker without a position (its coordinates failed in getMarkerOptions)
            // shows a toast and stops the update before anything is added, updated or removed.
            if (addOverLays.size() == 1) {
                if (info.options.getPosition() == null) {
                    showToast("未在地图上找到相关房源信息");
                    return;
                }
            }

            markers.add(new MarkerItem(key, info.options));
        }
        // New markers are added as one batch once all their icons exist; see addMarkers(List,
        // String).
        addMarkers(markers, lastRequestId);


        //更新
        for (Map.Entry<String, MarkerOptions> option : modifyOverLays.entrySet()) {
            final String key = option.getKey();
            final Marker oldMarker = markerList.get(key);
            // Markers whose count changed are swapped new-before-old; the selected marker is never
            // swapped.
            if (oldMarker != null && oldMarker != cur_marker) {
                addMarker(key, option.getValue(), lastRequestId, new OnAddOverlayListener() {
                    @Override
                    public void onAddOverlay(String key, Marker marker) {
                        oldMarker.remove();//新marker添加后再删除旧marker
                    }
                });

            }
        }


        //删除
        for (String key : removeKeys) {
            // Stale markers are removed now, synchronously, while new ones appear only when their
            // icons finish rendering.
            Marker marker = markerList.remove(key);
            if (marker != null) marker.remove();
        }
        if (cur_marker != null) {
            cur_marker.setToTop();
        }


    }


    /**
     * True only when the position lies within both the longitude and the latitude range of the
     * current visible bounds, as judged by StringUtils.isBetween.
     */
    private boolean checkLatInMap(LatLng position) {
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        if (StringUtils.isBetween(mapStatus.bound.southwest.longitude, mapStatus.bound.northeast.longitude, position.longitude)) {
            if (StringUtils.isBetween(mapStatus.bound.southwest.latitude, mapStatus.bound.northeast.latitude, position.latitude)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 地图范围向四周各扩大20%后的边界
     */
    private String getMapStatusBounds(MapStatus mapStatus) {
        // Each side grows by 20% of the span, e.g. a longitude span of 0.10 adds 0.02 to the west
        // and to the east. The result reads "swLng-swLat-neLng-neLat".
        double lngOffset = Math.abs(mapStatus.bound.southwest.longitude - mapStatus.bound.northeast.longitude) * 0.2;
        double latOffset = Math.abs(mapStatus.bound.southwest.latitude - mapStatus.bound.northeast.latitude) * 0.2;
        return mapStatus.bound.southwest.longitude - lngOffset + "-" + (mapStatus.bound.southwest.latitude - latOffset) + "-"
                + (mapStatus.bound.northeast.longitude + lngOffset) + "-" + (mapStatus.bound.northeast.latitude + latOffset);
    }


    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    /**
     * 获取marker图片，代理人marker需要先加载头像
     *
     * @param requestId 发起请求时的标识，头像加载完成时不是最后一次请求则不处理
     */
    private void getMarkerBitMap(final MapSearchBean.SearchBaseBean bean, MarkerOptions options, final String requestId,
                                 final BitmapWorkerTask.OnGetMarkerBitMapListener onGetMarkerBitMapListener) {
        // Non-agent beans render at once, without a bitmap.
        if (!(bean instanceof MapSearchBean.AgentBean)) {
            getMarkerBitMap(bean, null, onGetMarkerBitMapListener);
            return;
        }
        final String picUrl = ((MapSearchBean.AgentBean) bean).getPicurl();
        Bitmap cacheImage = null;
        if (!TextUtils.isEmpty(picUrl)) {
            cacheImage = AsyncImageLoader.getInstance(getActivity()).getCacheImage(picUrl);
        }
        // A cached avatar, or an agent with no picture URL, renders at once.
        if (cacheImage != null || TextUtils.isEmpty(picUrl)) {
            getMarkerBitMap(bean, cacheImage, onGetMarkerBitMapListener);
            return;
        }
        // The pending entry, keyed by picture URL, marks an avatar that is still loading; removing
        // it on load cancels the fallback below.
        waitLoadImageOptions.put(picUrl, options);
        final Marker[] defaultMarker = {null};
        //1秒后头像仍未加载完成时先用默认头像添加marker
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the avatar is still loading after 1 s, a default-face marker goes straight
                // onto the map (not into markerList) so the agent is visible in the meantime.
                if (waitLoadImageOptions.containsKey(picUrl)) {
                    getMarkerBitMap(bean, null, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                        @Override
                        public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                            MarkerOptions waitOptions = waitLoadImageOptions.remove(picUrl);
                            if (waitOptions != null) {
                                waitOptions.icon(descriptor);
                                defaultMarker[0] = (Marker) mBaiduMap.addOverlay(waitOptions);
                            }
                        }
                    });
                }
            }
        }, 1000);
        AsyncImageLoader.getInstance(getActivity()).loadImage(picUrl, new AsyncImageLoader.ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                waitLoadImageOptions.remove(picUrl);
                // The loaded avatar is used only while the activity exists, the last tier is 18
                // and requestId is still the latest; then the fallback marker is removed and the
                // caller's listener gets the avatar icon. Otherwise the listener is never called.
                if (getActivity() != null && last_search_zoom >= 18) {
                    if (!requestId.equals(lastRequestId)) {
                        return;
                    }
                    if (defaultMarker[0] != null) {
                        defaultMarker[0].remove();
                    }
                    getMarkerBitMap(bean, loadedImage, onGetMarkerBitMapListener);
                }
            }
        });
    }

    /**
     * Renders without a selection background.
     */
    private void getMarkerBitMap(MapSearchBean.SearchBaseBean bean, Bitmap bm, BitmapWorkerTask.OnGetMarkerBitMapListener onGetMarkerBitMapListener) {
        getMarkerBitMap(bean, bm, onGetMarkerBitMapListener, null);
    }

    public void getMarkerBitMap(MapSearchBean.SearchBaseBean bean, Bitmap bm, BitmapWorkerTask.OnGetMarkerBitMapListener onGetMarkerBitMapListener, String selectState) {

        // v stays null for a bean of none of these types, and is still handed to BitmapWorkerTask.
        View v = null;
        // Districts and blocks share the name-and-count layout.
        if (bean instanceof MapSearchBean.DistrictBean) {
            v = View.inflate(getActivity(), R.layout.esf_layout_maker, null);
            BlockViewHolder blockViewHolder = new BlockViewHolder(v);
            blockViewHolder.tvName.setText(((MapSearchBean.DistrictBean) bean).getName());
            blockViewHolder.tvCount.setText(bean.getSearch_count());
        } else if (bean instanceof MapSearchBean.BlockBean) {
            v = View.inflate(getActivity(), R.layout.esf_layout_maker, null);
            BlockViewHolder blockViewHolder = new BlockViewHolder(v);
            blockViewHolder.tvName.setText(((MapSearchBean.BlockBean) bean).getName());
            blockViewHolder.tvCount.setText(bean.getSearch_count());
        } else if (bean instanceof MapSearchBean.AgentBean) {
            // Chooses between the small avatar-only layout and the full one with name and rating;
            // cur_zoom below 17 always gives the small one.
            if ((showTip && "".isEmpty()) || cur_zoom < 17f) {
                v = View.inflate(getActivity(), R.layout.esf_layout_marker_agent_small, null);
                ImageView imageView = (ImageView) v.findViewById(R.id.marker_agent_riv);
                if (bm != null)
                    imageView.setImageBitmap(bm);
                else
                    imageView.setImageResource(R.mipmap.esf_default_user_face);
            } else {
                v = View.inflate(getActivity(), R.layout.esf_layout_marker_agent, null);
                AgentViewHolder agentViewHolder = new AgentViewHolder(v);

                if (showTip) {
                    agentViewHolder.tvName.setText("");
                } else {
                    agentViewHolder.tvName.setText(((MapSearchBean.AgentBean) bean).getName());
                }
                // The star count is the mark truncated, e.g. 4.6 shows 4 stars.
                agentViewHolder.ratingBar.setNumStars((int) ((MapSearchBean.AgentBean) bean).getMark());
                if (bm != null)
                    agentViewHolder.ivAgent.setImageBitmap(bm);
                else
                    agentViewHolder.ivAgent.setImageResource(R.mipmap.esf_default_user_face);
            }


        } else if (bean instanceof MapSearchBean.HomeBean || bean instanceof DistrictBusinessBean) {
            v = View.inflate(getActivity(), R.layout.esf_layout_marker_home, null);
            // Homes and business areas share the home layout and differ only in which getter
            // supplies the label.
            String name = bean instanceof MapSearchBean.HomeBean ? ((MapSearchBean.HomeBean) bean).getCommunityname() : ((DistrictBusinessBean) bean).getName();
            ((TextView) v.findViewById(R.id.marker_home_tv)).setText(name);
        } else if (bean instanceof MapSearchBean.SinaidBean) {
            v = View.inflate(getActivity(), R.layout.esf_layout_marker_sina, null);
            // "cur_select" and "did_select" set the background for the selected and the previously
            // selected cluster; any other state keeps the layout's own background.
            if ("cur_select".equals(selectState)) {
                v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.esf_map_select_marker));
            } else if ("did_select".equals(selectState)) {
                v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.esf_map_didselect_marker));
            }
            TextView tvName = (TextView) v.findViewById(R.id.marker_sina_tv);
            MapSearchBean.SinaidBean sinaidBean = (MapSearchBean.SinaidBean) bean;
            tvName.setText(sinaidBean.getCommunityname());
            // The price shows with the 万 suffix only when present; the count always shows as
            // "(n套)".
            if (!TextUtils.isEmpty(sinaidBean.getAvgprice_w())) {
                ((TextView) v.findViewById(R.id.marker_price_tv)).setText(sinaidBean.getAvgprice_w() + "万");
            }
            ((TextView) v.findViewById(R.id.marker_count_tv)).setText("(" + sinaidBean.getHousecount() + "套)");
        }
        // The view becomes a BitmapDescriptor on the shared thread pool and is delivered to the
        // listener, so callers get their icon later, never inside this call.
        new BitmapWorkerTask(getActivity(), onGetMarkerBitMapListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, v);
    }

    /**
     * Holder for district and block marker views, filled through the generated binding.
     */
    static class BlockViewHolder {
        @BindView(R.id.marker_name)
        TextView tvName;
        @BindView(R.id.marker_count)
        TextView tvCount;

        BlockViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the full agent marker layout.
     */
    static class AgentViewHolder {
        @BindView(R.id.marker_agent_riv)
        RoundedImageView ivAgent;
        @BindView(R.id.marker_agent_tv)
        TextView tvName;
        @BindView(R.id.marker_start_rb)
        RatingBar ratingBar;

        AgentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The bundle carries the bean and the tier zoom that selectMarker reads back; addMarkers(List,
     * String) adds "key" later.
     */
    private MarkerOptions getMarkerOptions(int zoomLevel, MapSearchBean.SearchBaseBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("zoomLevel", zoomLevel);
        MarkerOptions options;
        // If building the LatLng from the bean throws, the options get no position, and addMarkers
        // checks for that.
        try {
            LatLng position = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
            options = new MarkerOptions()
                    .position(position)
                    .zIndex(5)
                    .extraInfo(bundle);
        } catch (Exception e) {
            //坐标异常时不设置位置
            options = new MarkerOptions()
                    .zIndex(5)
                    .extraInfo(bundle);
        }
        // Home and business markers anchor near their bottom-left corner so that point sits on the
        // coordinate; other markers use the default anchor.
        if (bean instanceof MapSearchBean.HomeBean || bean instanceof DistrictBusinessBean) {
            options.anchor(0.05f, 1f);
        }
        return options;
    }

    private boolean compareZoom(float last_zoom, float zoom) {
        // Equal tiers never clear. Otherwise a clear is due when 12, 14 or 18 (and 17 for agent
        // data) falls between the two values, as StringUtils.isBetween judges; the response
        // handler then calls clearMap before adding markers.
        if (last_zoom == zoom) {
            return false;
        }
        //当处于缩放层级临界值时候需要更新数据
        return StringUtils.isBetween(last_zoom, zoom, 12)
                || StringUtils.isBetween(last_zoom, zoom, 14)
                || StringUtils.isBetween(last_zoom, zoom, 18)
                || (dataEnum == MapDataEnum.AGENT && StringUtils.isBetween(last_zoom, zoom, 17));
    }

    /**
     * marker唯一标识：层级+坐标，代理人为层级+uid
     */
    private String getKey(MapSearchBean.SearchBaseBean bean) {
        // An agent bean gives "18|" plus its uid, and a block bean gives "14|" plus its x and then
        // y coordinate. The tier in the key keeps the same spot at different tiers apart.
        String zoom = String.valueOf(getMapBeanZoom(bean));
        if (bean instanceof MapSearchBean.AgentBean) {
            return zoom + "|" + ((MapSearchBean.AgentBean) bean).getUid();
        }
        return zoom + "|" + bean.getBaidu_x() + "|" + bean.getBaidu_y();
    }

    private int getMapBeanZoom(MapSearchBean.SearchBaseBean bean) {
        /*用于算法根据当前地图移动到合适的缩放分步（根据切换缩放分布显示合适的mapStatus拦截的等级*/
        int zoom = 12;
        if (bean instanceof MapSearchBean.DistrictBean) {
            zoom = 12;
        } else if ((bean instanceof MapSearchBean.BlockBean)) {
            zoom = 14;
        } else if (bean instanceof MapSearchBean.AgentBean || bean instanceof MapSearchBean.HomeBean) {
            zoom = 18;
        } else if (bean instanceof MapSearchBean.SinaidBean) {
            zoom = 16;
        }
        return zoom;
    }


    //地图是否在底部移动（true表示marker移动，false表示地图移动）
    private boolean onMarkerChangedMove = false;


    public void getDataAsyncTask() {
        // Searches at cur_zoom without moving afterwards.
        getDataAsyncTask(cur_zoom);
    }

    private void getDataAsyncTask(float initZoom) {
        getDataAsyncTask(initZoom, null, false);
    }

    /**
     * isMove lets a single-result response re-centre the map.
     */
    public void getDataAsyncTask(float initZoom, boolean isMove) {
        getDataAsyncTask(initZoom, null, isMove);
    }

    /**
     * @param parseInitZoom 首次搜索地图等级
     * @param statusIn      地图状态
     * @param isMove        是否需要地图在搜索结束后移动 true：移动  false：不移动
     */
    private void getDataAsyncTask(float parseInitZoom, MapStatus statusIn, final boolean isMove) {

        // Nothing runs once the activity is finishing or the view has been destroyed (mBaiduMap
        // null).
        if (getActivity() == null || getActivity().isFinishing() || mBaiduMap == null) {
            return;
        }
        // After the first request, every move-finish waits the full 500 ms.
        isFirstSearch = false;


        final MapStatus mapStatus = statusIn == null ? mBaiduMap.getMapStatus() : statusIn;
        //双击、滑动、双指缩放、获取城区范围、获取租房/二手房数据

        final float initZoom;
        // Zoom is bucketed into a tier, e.g. 17.4 gives 16, 13.9 gives 12 and 21 gives 18.
        if (parseInitZoom >= 18) {
            initZoom = 18;
        } else if ((parseInitZoom >= 16)) {
            initZoom = 16;
        } else if ((parseInitZoom >= 14)) {
            initZoom = 14;
        } else {
            initZoom = 12;
        }


        RequestParams params = new RequestParams();
        latlng = mapStatus.target; //用于分析页面传值
        // The trade type is written into searchParams before they are serialised as "q".
        searchParams.tradetype.setValue(searchType.getCode());

        // The visible bounds are sent unexpanded as "swLng-swLat-neLng-neLat", and the centre as
        // "lng,lat".
        params.put("bounds", mapStatus.bound.southwest.longitude + "-" + mapStatus.bound.southwest.latitude +
                "-" + mapStatus.bound.northeast.longitude + "-" + mapStatus.bound.northeast.latitude);
        params.put("position", mapStatus.target.longitude + "," + mapStatus.target.latitude);
        if (isHome) {
            params.put("ishome", "1");
        }
        params.put("q", searchParams.toString());
        params.put("zoom", String.valueOf(initZoom));
        // Agent data and house data use different endpoints.
        String url = dataEnum == MapDataEnum.AGENT ? "appnew_map/userquery" : "appnew_map/xquery";
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl(url), params, new HttpRequestUtil.RequestCallBack()  {
            @Override
            public void requestSuccess(String response) {
                if (mBaiduMap == null) {
                    return;
                }
                // A null parse result leaves everything unchanged, lastSearchParams included.
                MapSearchBean mapInfo = JSON.parseObject(response, MapSearchBean.class);
                if (mapInfo != null) {
                    final List<MapSearchBean.SearchBaseBean> requestListTemp = new ArrayList<>();
                    // Marker sources in order of priority: the agent list on the home screen; else
                    // the first non-null facet among district, block and cluster; else the store
                    // list; else nothing.
                    if (isHome && dataEnum == MapDataEnum.AGENT && mapInfo.getList() != null) {//经济人列表数据
                        requestListTemp.addAll(mapInfo.getList());
                    } else {
                        if (mapInfo.getFacet() != null) {
                            /*为mapSearchInfo facet 赋值*/
                            requestListTemp.addAll(mapInfo.getFacet().getDistrict() != null ? mapInfo.getFacet().getDistrict()
                                    : mapInfo.getFacet().getBlock() != null ? mapInfo.getFacet().getBlock() :
                                    mapInfo.getFacet().getSinaid() != null ? mapInfo.getFacet().getSinaid() : new ArrayList<MapSearchBean.SearchBaseBean>());

                        } else {
                            requestListTemp.addAll(mapInfo.getStorelist() != null && mapInfo.getStorelist().getList() != null ?
                                    mapInfo.getStorelist().getList() : new ArrayList<MapSearchBean.SearchBaseBean>());
                        }
                    }
                    //region 地图中房源
                    boolean firstLoad = communityList.isEmpty();//判断第一次进入执行判断进入附近

                    communityList.clear();
                    //层级不小于17时小区数据加入marker列表
                    if (mapInfo.getHomelist() != null) {
                        // Homes always replace communityList, but they are drawn only when the
                        // actual zoom is 17 or more.
                        if (mapStatus.zoom >= 17f) {
                            requestListTemp.addAll(mapInfo.getHomelist());
                        }
                        communityList.addAll(mapInfo.getHomelist());
                    }
                    // On the first load at zoom 17 or more, the map snaps to a nearby home;
                    // otherwise the address comes from the home at the centre or from a POI
                    // lookup.
                    if (firstLoad && mapStatus.zoom >= 17f) {
                        moveToNearbyHome(mapStatus);
                    } else {
                        MapSearchBean.HomeBean homeBean = getHomeByPosition(mapStatus.target);
                        if (homeBean != null) {
                            if (onMapStatusChangedListener != null) {
                                onMapStatusChangedListener.onAddressChange(homeBean.getCommunityname(), homeBean.getCommunityaddress(),
                                        new LatLng(homeBean.getBaidu_y(), homeBean.getBaidu_x()), homeBean);
                            }
                        } else {
                            poiSearchAddress(mapStatus.target);
                        }
                    }
                    //endregion
                    //region 跨越缩放层级临界值时清空地图所有标记
                    if (compareZoom(last_search_zoom, initZoom)) {
                        clearMap();
                    }
                    // If params are unchanged since the last response, only off-screen stale
                    // markers are removed.
                    addMarkers(requestListTemp, searchParams.toString().equals(lastSearchParams));
                    //endregion
                    //region 地图首次加载选中代理人
                    //如果从其他地方跳过来的有代理人id 自动选中该代理人marker
                    if (!searchParams.agentId.isEmpty()) {
                        for (Map.Entry<String, Marker> entry : markerList.entrySet()) {
                            Marker marker = entry.getValue();
                            MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) marker.getExtraInfo().getSerializable("bean");
                            if (bean instanceof MapSearchBean.AgentBean &&
                                    searchParams.agentId.getValue().contains(((MapSearchBean.AgentBean) bean).getUid())) {
                                stopOnceMoveCallBack = true;
                                selectMarker(marker);
                                break;
                            }
                        }
                        searchParams.agentId.clear();
                    }
                    //endregion
                    //region 查询只有一个结果自动移动到结果上
                    if (isMove && requestListTemp.size() == 1) {
                        //只有一个移动到当前位置的
                        float nextZoom = 18;
                        // A single result re-centres at zoom 14 for a district and 18 otherwise,
                        // and becomes the menu search location.
                        if (requestListTemp.get(0) instanceof MapSearchBean.DistrictBean) {
                            nextZoom = 14;
                        } else if (requestListTemp.get(0) instanceof MapSearchBean.BlockBean) {
                            nextZoom = 18;
                        }

                        mapMove(requestListTemp.get(0).getBaidu_y(),
                                requestListTemp.get(0).getBaidu_x(), nextZoom);//重新标志为当前点位移动
                        menuSearchLocation = new LatLng(requestListTemp.get(0).getBaidu_y(),
                                requestListTemp.get(0).getBaidu_x());
                    }
                    //endregion
                    //region 片区搜索时调整地图视野
                    if (!searchParams.block_all.isEmpty() && requestListTemp.size() > 0) {
                        //区域marker，点击后放大所有区域，显示
                        if (mapStatus.zoom == 18) {
                            // With a block filter and the map at exactly zoom 18, the view is
                            // fitted to the results and the filter is cleared.
                            zoomToSpan(requestListTemp, mapStatus);
                            searchParams.block_all.clear();
                        }
                    }
                    //endregion
                    //region 执行数据变化事件
                    if (onMapDataChangedListener != null) {
                        onMapDataChangedListener.onMapDataChanged(mapInfo, params);
                    }
                    //endregion

                    //region 执行数据结束后地图移动方法
                    Runnable onMoveEnd = moveAndSearchEndCallBackList.remove(locationToKey(mapStatus.target));
                    if (onMoveEnd != null) {
                        onMoveEnd.run();
                    }
                    //endregion
                    lastSearchParams = searchParams.toString();
                }
            }

            // Failures are ignored and the map keeps its current markers.
            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Serialised params of the last handled response, compared with the current ones to set
     * addMarkers' checkInMap.
     */
    private String lastSearchParams;


    private void zoomToSpan(List<MapSearchBean.SearchBaseBean> searchBeans, MapStatus mapStatus) {
        //region 屏幕内已包含结果点时不移动
        for (MapSearchBean.SearchBaseBean searchBean : searchBeans) {
            // If any result is already inside the visible bounds, the view is left alone.
            LatLng temp = new LatLng(searchBean.getBaidu_y(),
                    searchBean.getBaidu_x());
            if (mBaiduMap.getMapStatus().bound.contains(temp)) {
                return;
            }
        }
        //endregion

        LatLng maxLatLng = null;
        LatLng minLatLng = null;
        // Despite the names, maxLatLng collects the smallest latitude and longitude (south-west
        // corner) and minLatLng the largest (north-east). For example, points (30.1,120.3) and
        // (30.2,120.1) give (30.1,120.1) and (30.2,120.3).
        for (MapSearchBean.SearchBaseBean bean : searchBeans) {
            if (bean.getBaidu_y() != 0 && bean.getBaidu_y() != 0) {
                LatLng bound_item = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
                if (maxLatLng == null) {
                    maxLatLng = bound_item;
                    minLatLng = bound_item;
                }
                if (bound_item.latitude < maxLatLng.latitude) {
                    maxLatLng = new LatLng(bound_item.latitude, maxLatLng.longitude);
                }
                if (bound_item.longitude < maxLatLng.longitude) {
                    maxLatLng = new LatLng(maxLatLng.latitude, bound_item.longitude);
                }
                if (bound_item.latitude > minLatLng.latitude) {
                    minLatLng = new LatLng(bound_item.latitude, minLatLng.longitude);
                }
                if (bound_item.longitude > minLatLng.longitude) {
                    minLatLng = new LatLng(minLatLng.latitude, bound_item.longitude);
                }
            }
        }
        if (maxLatLng != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(maxLatLng);
            builder.include(minLatLng);
            LatLngBounds bounds = builder.build();
            double mapDistance = DistanceUtil.getDistance(bounds.getCenter(), mapStatus.target);
            // The view is fitted only when the box centre lies within 1000 m of the searched
            // centre.
            if (mapDistance < 1000) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }


    public void setOnClearDistrictBlockListener(OnClearDistrictBlockListener onClearDistrictBlockListener) {
        this.onClearDistrictBlockListener = onClearDistrictBlockListener;
    }

    public interface OnClearDistrictBlockListener {
        void clearDistrictBlock();
    }

    //分析页面跳转  根据分析页面传参需要使用
    public LatLng getLatLng() {
        return latlng;
    }

    /**
     * 地图状态改变监听
     */
    public void setOnMapStatusChangedListener(
            OnMapStatusChangedListener onMapStatusChangedListener) {
        this.onMapStatusChangedListener = onMapStatusChangedListener;
    }

    /**
     * 地图状态改变及中心点地址改变的回调
     */
    public interface OnMapStatusChangedListener {
        /**
         * marker地址改变监听
         *
         * @param addressTitle addressTitle
         * @param addressName  addressName
         * @param latLng       定位的坐标点
         * @param homeBean     选中的小区的数据对象，为null则代表没有选中小区点
         */
        void onAddressChange(String addressTitle, String addressName, LatLng latLng, MapSearchBean.HomeBean homeBean);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }


    /**
     * 清空当前地图
     */
    public void clearMap() {
        // Removes every overlay, district outlines included, and empties markerList; cur_marker
        // still refers to the removed marker until clearCurMarker is called.
        mBaiduMap.clear();
        markerList.clear();
    }

    /**
     * marker移动监听
     */
    public interface OnTouchMapListener {
        /**
         * 地图移动监听
         *
         * @param isMarkerChangedMove true-地图中心点位置有marker，而且此时marker跟踪屏幕中心点移动
         *                            false-地图移动，屏幕中心点没有marker
         */
        void onTouchMap(boolean isMarkerChangedMove);


        /**
         * 点击代理人marker方法
         */
        void onClickAgent(MapSearchBean.AgentBean bean);

        /**
         * 点击小区聚合marker方法
         */
        void onClickSina(MapSearchBean.SinaidBean bean, Marker marker);
    }


    /**
     * 地图数据改变监听
     */
    public interface OnMapDataChangedListener {
        /**
         * 地图数据改变监听
         */
        void onMapDataChanged(MapSearchBean mapSearchInfo, RequestParams params);
    }

    /**
     * @param cityName 城市名称
     * @desc 移动到指定城市
     */
    public void moveToCity(String cityName, final float zoom) {

        // An empty name does nothing.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }

        // 设置查询结果监听者
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                /**
                 * 更新原有中心坐标
                 */
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
                    return;
                }
                // The geocoded centre becomes cityCenterLocation, which updateFromParams needs for
                // moveToCityCenter; failed lookups are ignored.
                cityCenterLocation = result.getLocation();
                mapMove(result.getLocation(), zoom);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });

        // 发起地理编码请求
        geoCoder.geocode(new GeoCodeOption().city(cityName)
                .address(cityName));
    }

    /**
     * 地图移动到某个坐标位置；缩放级别不变
     */
    public void mapMove(double lat, double lng) {
        // Keeps cur_zoom.
        mapMove(lat, lng, cur_zoom);
    }

    /**
     * 地图移动到某个坐标位置
     *
     * @param zoom 缩放级别
     */
    public void mapMove(double lat, double lng, float zoom) {
        mapMove(new LatLng(lat, lng), zoom);
    }

    /**
     * @param callback 地图移动并搜索完成后的回调
     */
    public void mapMove(double lat, double lng, float zoom, Runnable callback) {
        // The callback runs after the search that follows this move, keyed by the rounded target.
        addMoveAndSearchEndAction(lat, lng, callback);
        mapMove(new LatLng(lat, lng), zoom);
    }

    /**
     * 地图移动点
     *
     * @param latLng latLng
     * @param zoom   zoom
     */
    public void mapMove(LatLng latLng, float zoom) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final String key = locationToKey(latLng);
        final LatLng latLnguse = latLng;
        // The default follow-up (report a home at the target, then search) is added only when no
        // callback waits under this key, so callers that registered first keep theirs. The map's
        // final target must round to the same key for any callback to run.
        if (!moveEndCallBackList.containsKey(key)) {
            moveEndCallBackList.put(key, new Runnable() {
                @Override
                public void run() {
                    MapSearchBean.HomeBean bean = getHomeByPosition(latLnguse);
                    if (bean != null && onMapStatusChangedListener != null) {
                        onMapStatusChangedListener.onAddressChange(bean.getCommunityname(),
                                bean.getCommunityaddress(), new LatLng(bean.getBaidu_y(), bean.getBaidu_x()), bean);
                    }
                    getDataAsyncTask();
                }
            });
        }

        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private MapSearchBean.HomeBean getHomeByPosition(LatLng latLng) {
        for (MapSearchBean.HomeBean bean : communityList) {
            // Returns the first home in list order within 10 m, which is not necessarily the
            // nearest.
            if (DistanceUtil.getDistance(latLng, new LatLng(bean.getBaidu_y(), bean.getBaidu_x())) < 10) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 地图移点
     *
     * @param zoom       zoom
     * @param onMapMoved 地图移动结束后的方法
     */
    public void mapMoveForMenu(MapStatus zoom, Runnable onMapMoved) {
        // The MapStatus parameter supplies target and zoom. onMapMoved replaces any callback at
        // that key, so it runs instead of the default search.
        LatLng target = zoom.target;
        menuSearchLocation = target;
        moveEndCallBackList.put(locationToKey(target), onMapMoved);
        mapMove(zoom.target, zoom.zoom);
    }


    /**
     * 凑整 转换成key
     */
    private String locationToKey(LatLng latLng) {
        // Rounded half-up to six decimals, e.g. (30.12345678, 120.9999996) gives
        // "30.123457,121.0"; targets that differ only after the sixth decimal share a key.
        BigDecimal b_lat = new BigDecimal(latLng.latitude);
        BigDecimal b_lng = new BigDecimal(latLng.longitude);
        return b_lat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue() + "," +
                b_lng.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (mapView != null) {
            // The MapView follows the fragment's resume and pause.
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @OnClick(R.id.img_map_locate)
    public void onClick(View view) {
        AnalyticsAgent.trackViewClick(view);
        if (view.getId() == R.id.img_map_locate) {

            LocationServer.getGps(this, new LocationServer.LocationResultListener() {
                @Override
                public void locationSuccess(BDLocation location) {
                    // cur_zoom == 18 ? cur_zoom : 18f always evaluates to 18, so a located fix is
                    // always shown at zoom 18.
                    mapMove(location.getLatitude(), location.getLongitude(), cur_zoom == 18 ? cur_zoom : 18f);
                }

                @Override
                public void locationFailure(String info) {
                    showToast("定位失败");
                }
            });
        }
    }

    private interface OnAddOverlayListener {
        void onAddOverlay(String key, Marker marker);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Teardown exceptions are swallowed so the nulling below still happens. With mBaiduMap
            // null, delayed runnables and responses that check it return early.
            mBaiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
            mPoiSearch.destroy();
            geoCoder.destroy();
            mDistrictSearch.destroy();
        } catch (Exception ignored) {
        }
        mBaiduMap = null;
        mapView = null;
    }

    /**
     * 搜索片区
     */
    public void searchDistrict(final String districtName, final OnSearchDistrictListener onSearchDistrictListener) {
        mDistrictSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            @Override
            public void onGetDistrictResult(DistrictResult result) {
                // A failed district search returns without telling the listener.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // showingDistrict makes doForMapStatusChange ignore moves until quitSearchDistrict
                // runs; the map is cleared even if no polylines follow.
                showingDistrict = true;
                clearMap();
                List<List<LatLng>> polyLines = result.getPolylines();
                if (polyLines == null) {
                    return;
                }
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (List<LatLng> polyline : polyLines) {
                    // Each boundary ring is drawn as a dotted outline plus a tinted fill, and all
                    // its points feed the bounds the camera jumps to without animation.
                    mBaiduMap.addOverlay(new PolylineOptions()
                            .points(polyline)
                            .dottedLine(true)
                            .color(ContextCompat.getColor(getActivity(), R.color.title_blue)));

                    mBaiduMap.addOverlay(new PolygonOptions()
                            .points(polyline)
                            .fillColor(ContextCompat.getColor(getActivity(), R.color.tran_bg_blue)));
                    for (LatLng latLng : polyline) {
                        builder.include(latLng);
                    }
                }

                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                mBaiduMap.setMapStatus(mapStatusUpdate);

                //再根据片区获取该片区商圈的信息
                RequestParams params = new RequestParams();
                params.put("name", districtName);
                new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("search/searchblock"), params, new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestSuccess(String response) {
                        // The listener gets the parsed list, possibly null, before any markers are
                        // added; on failure it gets null.
                        List<DistrictBusinessBean> businessBeans = JSON.parseArray(response, DistrictBusinessBean.class);
                        if (onSearchDistrictListener != null) {
                            onSearchDistrictListener.searchDistrictFinish(businessBeans);
                        }
                        if (businessBeans != null) {
                            for (final DistrictBusinessBean districtBean : businessBeans) {
                                AsyncImageLoader.getInstance(getActivity()).loadImage("", new AsyncImageLoader.ImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                                        // Business-area markers use the home layout at tier 12 and
                                        // go into markerList, so clearMap or quitSearchDistrict
                                        // removes them.
                                        getMarkerBitMap(districtBean, loadedImage, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                                            @Override
                                            public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                                                MarkerOptions options = getMarkerOptions(12, districtBean);/*商圈数据 多的时候也只显示12的*/
                                                options.icon(descriptor);
                                                Marker overlay = (Marker) mBaiduMap.addOverlay(options);
                                                markerList.put(getKey(districtBean), overlay);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void requestFailure(int code, String msg) {
                        if (onSearchDistrictListener != null) {
                            onSearchDistrictListener.searchDistrictFinish(null);
                        }
                    }
                });

            }
        });
        // 发起查询
        mDistrictSearch.searchDistrict(new DistrictSearchOption()
                .cityName(AppDataManager.getCityName(getActivity()))
                .districtName(districtName));
    }


    public void quitSearchDistrict(boolean search) {
        // Does nothing unless a district is shown; otherwise it clears the map and, when asked,
        // searches again.
        if (showingDistrict) {
            showingDistrict = false;
        } else {
            return;
        }
        clearMap();
        if (search) {
            getDataAsyncTask();
        }
    }

    public interface OnSearchDistrictListener {
        void searchDistrictFinish(List<DistrictBusinessBean> businessBeans);
    }


    public float getCur_zoom() {
        return cur_zoom;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    /**
     * Lets the host forget the selection, e.g. after clearMap, so addMarkers no longer spares or
     * raises it.
     */
    public void clearCurMarker() {
        cur_marker = null;
    }

    public boolean isShowingDistrict() {
        return showingDistrict;
    }

    /**
     * MarkerOption 及业务信息包装类
     *
     */
    private class MarkerInfo {
        public MarkerOptions options;
        public MapSearchBean.SearchBaseBean bean;

        public MarkerInfo(MarkerOptions options, MapSearchBean.SearchBaseBean bean) {
            this.options = options;
            this.bean = bean;
        }
    }

    /**
     * Key plus options for one marker in a batch add.
     */
    private class MarkerItem {
        public String key;
        public MarkerOptions options;

        MarkerItem(String key, MarkerOptions options) {
            this.key = key;
            this.options = options;
        }
    }

    private void addMarkers(List<MarkerItem> markers, final String selectState) {
        // Shared by all item callbacks: false until the batch is on the map.
        final boolean[] added = {false};
        for (final MarkerItem item : markers) {
            final Bundle bundle = item.options.getExtraInfo();
            if (bundle != null) {
                MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) bundle.getSerializable("bean");
                if (bean != null) {
                    getMarkerBitMap(bean, item.options, selectState, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                        @Override
                        public void onGetMarkerBitMap(BitmapDescriptor descriptor) {
                            item.options.icon(descriptor);
                            // The key travels in the extra info so overlays returned by
                            // addOverlays can be mapped back to it.
                            item.options.getExtraInfo().putString("key", item.key);
                            // Once the batch is in, any later icon for an item is added on its
                            // own, replacing and removing the marker under the same key.
                            if (added[0]) {
                                Marker old = markerList.put(item.key, (Marker) mBaiduMap.addOverlay(item.options));
                                if (old != null) old.remove();
                                return;
                            }

                            //全部图片生成后再一次性添加
                            for (MarkerItem i : markers) {
                                // Every callback checks all items, and only the one completing the
                                // last icon adds the batch. If an icon never arrives, such as an
                                // agent avatar finishing for an outdated request, none of the
                                // batch is added.
                                if (i.options.getIcon() == null) return;
                            }

                            // Keying by key collapses items that share a key into one overlay.
                            HashMap<String, MarkerOptions> options = new HashMap<>();
                            for (MarkerItem i : markers) {
                                options.put(i.key, i.options);
                            }
                            added[0] = true;
                            List<Overlay> overlays = mBaiduMap.addOverlays(new ArrayList<>(options.values()));
                            for (Overlay overlay : overlays) {
                                String key = overlay.getExtraInfo().getString("key");
                                markerList.put(key, (Marker) overlay);
                            }
                        }
                    });
                }
            }
        }
    }

}
