/*
 * Shows housing listings on a map as markers with counts and prices, grouped by district (zoom
 * 12), block (zoom 14) or single community (zoom 16) for the visible bounds. Views, the map and
 * the filter menus are built only after option data arrives in createView. Once the map has
 * loaded, the saved or passed filter string is decoded and the camera is moved. Each finished
 * camera move either runs a one-shot action stored in moveEndCallBackList under the rounded
 * target, or fetches data for the new bounds; addMarkersP then compares the response with
 * markerList. searchParams, cur_zoom, cur_marker and the stop and move flags are shared by all
 * these paths, and onDestroy saves the filter string for the next visit.
 */
package cn.com.dradafen.house.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleOrderMenu;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.house.activity.HouseListActivity;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;
import cn.com.dradafen.house.bean.HouseOptionBean;
import cn.com.dradafen.house.bean.MapCityPositionBean;
import cn.com.dradafen.house.bean.OptionListBean;
import cn.com.dradafen.house.dialog.HouseListDialog;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.map.bean.SearchMapBean;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;
import cn.com.dradafen.options.menu.DistrictBlockMenu;
import cn.com.dradafen.options.menu.MoreCustomMenu;
import cn.com.dradafen.options.menu.PriceMenu;
import cn.com.dradafen.options.menu.UniversalMenu;
import cn.com.dradafen.search.activity.SearchActivity;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.LocationServer;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.ClearEditText;
import cn.com.dradafen.views.SearchTabsLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for the header, location, back and list buttons, and as an unread-message
 * observer. It is registered in createView and removed in onDestroy.
 */
public class HouseOnMapFragment extends BaseFragment implements View.OnClickListener, EsfImHelper.IUnReadMessageObserver {

    private MapView mapView;


    /**
     * Measured once in initView. A finished move whose centre has drifted a third of these sizes
     * from districtBlockLocation drops the district/block filter.
     */
    private int screen_w;
    private int screen_h;

    private DropDownMenuBar menuBar;
    private RelativeLayout menuLay;
    private MoreCustomMenu moreMenu;
    /**
     * Set only inside the option-data callback in createView. Menu building, convertCode and every
     * move-by-name helper read it, so none of them can run before that callback.
     */
    private OptionListBean optionListBean;
    private HttpRequestUtil httpRequestUtil;
    private ImageView iv_back, iv_map_location;
    private ClearEditText tv_search;
    /**
     * Taken from the intent. The commute paths read its name, time and coordinates without a null
     * check, so commute mode depends on it being present.
     */
    private SearchMapBean searchMapBean;

    /**
     * Read in initData with a default of 1. Values 1 and 2 set the trade type; initMenu uses 1, 2
     * and 3 to pick the price and fourth menus; goToHouseList and goToBusiness send their own
     * fixed values.
     */
    private int house_type;
    /**
     * from selects the startup path, the header layout, back navigation and the key suffix for the
     * saved filter string. menuData is the filter code decoded once the map has loaded.
     */
    private String from, menuData;
    private View layout_msg, btn_house_list;
    private TextView tv_msg_num;

    /**
     * Set by the end-of-move actions of moveToBlock and moveToDistinct. The move-finish handler
     * clears it, together with the district/block filter and menu, once the view strays far
     * enough.
     */
    private LatLng districtBlockLocation;//记录上次搜索点击的地址
    private DistrictBlockMenu districtBlockMenu;
    private SearchParams searchParams = new SearchParams();

    private SearchTabsLayout mSearchTabLayout;
    /**
     * Maps the id "baidu_x,baidu_y,zoomLevel" to the marker drawn for it. addMarkersP compares
     * each response against this map, and clearMap empties it together with the overlays.
     */
    private final HashMap<String, Marker> markerList = new HashMap<String, Marker>();

    /**
     * Keyed by roundedKey of a camera target. The move-finish handler removes and runs the
     * matching action in place of its default fetch, so each stored action runs at most once.
     */
    private final HashMap<String, Runnable> moveEndCallBackList = new HashMap<String, Runnable>();//移动地图回调列表

    /**
     * The current POI tab's icon, cast to BitmapDrawable for every POI result. It is reset to null
     * when the tabs clear.
     */
    private Drawable mPoiIcon;
    /**
     * Holds the status of the first finished move. A keyword search from a zoomed-in view animates
     * back to it, so the data fetch runs at city level.
     */
    private MapStatus cityMapStatus;//城市地图缩放
    private PoiSearch mPoiSearch = null;
    /**
     * POI markers kept apart from markerList, so the listing diff never touches them. Each result
     * set or tab clear removes the markers held here.
     */
    private final List<Marker> mPoilist = new ArrayList<Marker>();

    private BaiduMap mBaiduMap;
    /**
     * The community marker whose list is open or was last tapped. Selecting another marker
     * restyles this one as visited first; dismissing the list dialog sets it to null.
     */
    private Marker cur_marker;
    /**
     * Zoom used for the next data request. Move helpers set it before animating, and
     * getDataAsyncTask(float) overwrites it with the zoom it queries.
     */
    private float cur_zoom = 12f;
    private MyLocationData myLocationData;
    /**
     * 0 after ACTION_DOWN, 2 during ACTION_MOVE, 1 after ACTION_UP. A data response that arrives
     * while it is 2 is discarded.
     */
    private int mapTouchState = 1;
    /**
     * Longitude (X) and latitude (Y) of the commute origin. Each is 0 when the intent's value is
     * empty.
     */
    private double commuteBaiduX, commuteBaiduY;
    private boolean setMenuDefaultValueComplete = false;

    private HouseListDialog listDialog;


    /**
     * Keeps the searched status with the smallest zoom. When a response has an empty facet, the
     * request is repeated once with these wider bounds.
     */
    private MapStatus lastSearchMapStatus;//上次搜索地图状态
    /**
     * Zoom level of the marker set last drawn. A response for a different level clears the whole
     * map before drawing.
     */
    private int last_search_zoom;//上次搜索放大比例

    private LinearLayout mStatusBarLayout;
    /**
     * Both measured once. title_status_h is how far the header slides up while the house list
     * dialog is open.
     */
    private int statusBarHeight = 0;
    private int title_status_h = 0;

    /**
     * True from the moment a marker is selected until the next move finishes. While true, the
     * resulting camera move does not dismiss the list dialog that the selection just opened.
     */
    private boolean onMarkerChangedMove = false;
    /**
     * When true, the next move-finish event returns right after resetting flags. It then neither
     * runs a stored action nor fetches, which keeps the selection animation from reloading
     * markers.
     */
    private boolean stopOnceMoveCallBack = false;//停止下一次回调

    /**
     * Reused templates for unselected markers. Each icon is rendered from the view when
     * BitmapDescriptorFactory.fromView is called, so one view can be refilled for every marker.
     */
    private View marker_view_block = null;
    private View marker_view_house = null;

    /**
     * Called after the city-centre move has finished, or straight away when the city position
     * request fails.
     */
    private interface LocationCallback {
        void success();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_house_on_map, null, false);

        if (getActivity() != null) {
            from = getActivity().getIntent().getStringExtra("from");
            searchMapBean = (SearchMapBean) getActivity().getIntent().getSerializableExtra("searchMapBean");
            menuData = getActivity().getIntent().getStringExtra("q");
        }

        //本地获取筛选条件
        if (TextUtils.isEmpty(menuData)) {
            // Uses the same key that onDestroy writes, so each source screen restores its own last
            // filter string.
            String m = SharedPreferenceUtil.getString(getContext(), "houseMapMenuData" + from);
            if (TextUtils.isEmpty(m)) {
                menuData = "-n1-i1"; //默认出售
            } else {
                menuData = m;
            }
        }

        // The view is returned at once; initView, setListener, initBaidu and initData run in this
        // order inside the callback. initBaidu needs the views found by initView, and initData
        // needs mBaiduMap from initBaidu.
        AppDataManager.getOptionInfo(getActivity(), new AppDataManager.OnGetDataListener<OptionListBean>() {
            @Override
            public void onGetData(OptionListBean bean) {
                optionListBean = bean;

                initView(view);

                setListener(view);
                initBaidu();
                initData(view);
            }
        });

        EsfImHelper.addUnReadMessageCountChangedObserver(this);
        return view;
    }

    /**
     * Looks up the views and seeds the unread badge from the static count. It also measures the
     * status bar, screen and header heights once per fragment instance.
     */
    private void initView(View view) {

        mStatusBarLayout = view.findViewById(R.id.layout_map_status_bar);
        LinearLayout titleLayout = view.findViewById(R.id.layout_map_header);

        mapView = (MapView) view.findViewById(R.id.mapView);
        menuLay = (RelativeLayout) view.findViewById(R.id.menu_layout);
        menuBar = (DropDownMenuBar) view.findViewById(R.id.menuBar);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_map_location = (ImageView) view.findViewById(R.id.iv_map_location);
        tv_search = view.findViewById(R.id.tv_map_search);
        mSearchTabLayout = view.findViewById(R.id.bottom_search_tabs);
        layout_msg = view.findViewById(R.id.layout_msg);
        tv_msg_num = view.findViewById(R.id.msg_num);
        tv_msg_num.setText(String.valueOf(EsfImHelper.unreadCount));
        tv_msg_num.setVisibility(EsfImHelper.unreadCount > 0 ? View.VISIBLE : View.GONE);
        btn_house_list = view.findViewById(R.id.map_houselist_lay);

        if (statusBarHeight == 0) {
            Rect frame = new Rect();
            // The top of the window's visible display frame is taken as the status bar height.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;//通知栏高度

            screen_w = getResources().getDisplayMetrics().widthPixels;
            screen_h = getResources().getDisplayMetrics().heightPixels;

            // If this sum is still 0 when the list dialog opens, showHouseListDialog recomputes it
            // from mStatusBarLayout.
            title_status_h = titleLayout.getHeight() + statusBarHeight;
        }
    }

    /**
     * Sets the trade type from house_type and registers the map-loaded startup logic. It also
     * adjusts the header for the business and commute sources.
     */
    private void initData(View view) {
        httpRequestUtil = new HttpRequestUtil(getActivity());
        house_type = getActivity().getIntent().getIntExtra("house_type", 1);

        // Any other house_type leaves the trade type as decoded from the filter string.
        if (house_type == 1) {
            searchParams.tradetype.setValue("i1");
        } else if (house_type == 2) {
            searchParams.tradetype.setValue("i2");
        }

        // Filters are decoded and the menu bar is built only when the map is ready, and the first
        // camera move also starts from here.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mBaiduMap == null) {
                    return;
                }

                // Runs after the trade type was set in initData, so a trade-type code inside
                // menuData overrides it.
                searchParams.decode(menuData);//解析筛选条件+参数
                initMenu(true);//地图加载完成后初始化筛选条件栏

                String keyword = null;
                // For these sources the map first moves to the city centre. Only once that move
                // finishes does it move again to the decoded block (zoom 16) or district (zoom 14)
                // and fetch data at cur_zoom.
                if ("house_list".equals(from) ||
                        "business_estate".equals(from) ||
                        ("main".equals(from) && !TextUtils.isEmpty(menuData))
                ) {
                    keyword = getActivity().getIntent().getStringExtra("keyword");
                    searchParams.keyWords.setValue(keyword);
                    LocationToCity(new LocationCallback() {
                        @Override
                        public void success() {
                            //定位完成在继续滑动地图
                            if (!TextUtils.isEmpty(searchParams.block.getValue())) {
                                moveToBlock(null, searchParams.block.getValue(), searchParams.district.getValue(), 16);
                            } else if (!TextUtils.isEmpty(searchParams.district.getValue())) {
                                moveToDistinct(null, searchParams.district.getValue(), 14);
                            }
                            setMenuDefaultValueComplete = true;//第一次默认值设置完成

                            getDataAsyncTask();
                        }
                    });
                } else if ("search".equals(from)) {
                    // Results from the search screen: a keyword takes priority; otherwise the
                    // district and block names are turned into codes and the map moves there. The
                    // move's stored action then fetches the data.
                    keyword = getActivity().getIntent().getStringExtra("keyword");
                    String districtName = getActivity().getIntent().getStringExtra("districtName");
                    String blockName = getActivity().getIntent().getStringExtra("blockName");

                    if (TextUtils.isEmpty(keyword)) {
                        // convertCode with only a district name yields that district's code. With
                        // only a block name it yields "districtCode-blockCode", which decode can
                        // apply.
                        searchParams.district.setValue(convertCode(districtName, null));
                        searchParams.block.setValue(convertCode(null, blockName));

                    } else {
                        searchParams.keyWords.setValue(keyword);
                    }

                    if (!TextUtils.isEmpty(searchParams.block.getValue())) {
                        moveToBlock(null, searchParams.block.getValue(), searchParams.district.getValue(), 16);
                    } else if (!TextUtils.isEmpty(searchParams.district.getValue())) {
                        moveToDistinct(null, searchParams.district.getValue(), 14);
                    }
                } else if ("house_commute".equals(from)) {
                    // The commute camera was already animated in initBaidu, so this fetches for
                    // the current view straight away.
                    getDataAsyncTask();
                } else if (!"house_commute".equals(from)) {
                    // No callback is passed, so the data arrives through the generic move-finish
                    // fetch once the city-centre move ends.
                    LocationToCity(null);
                }

                if (!TextUtils.isEmpty(keyword)) {
                    tv_search.setText(keyword);
                }
            }
        });

        if ("business_estate".equals(from)) {
            view.findViewById(R.id.tv_map_search_title).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_map_search_title)).setText("商业地产");
            tv_search.setVisibility(View.GONE);
        } else if ("house_commute".equals(from)) {
            btn_house_list.setVisibility(View.GONE);
            layout_msg.setVisibility(View.GONE);
            tv_search.setVisibility(View.GONE);
            view.findViewById(R.id.iv_pen).setVisibility(View.VISIBLE);
            TextView tv_map_title = view.findViewById(R.id.tv_map_search_title);
            tv_map_title.setVisibility(View.VISIBLE);
            tv_map_title.setText(searchMapBean.getName());
            TextView tv_commute_time = view.findViewById(R.id.tv_commute_time);
            tv_commute_time.setVisibility(View.VISIBLE);
            tv_commute_time.setText("地铁" + searchMapBean.getTime() + "分钟");
            view.findViewById(R.id.layout_map_title).setOnClickListener(this);
        }
    }

    private void setListener(View view) {
        // Clearing the search box drops both the keyword and the community filter, then refetches
        // at cur_zoom.
        view.findViewById(R.id.layout_map_header).setOnClickListener(this);
        iv_map_location.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_search.setDeleteListener(new ClearEditText.DeleteListener() {
            @Override
            public void delete() {
                tv_search.setText("");
                searchParams.keyWords.clear();
                searchParams.community.clear();
                getDataAsyncTask();
            }


        });
        // Opens the search screen with request code 100. Its result is handled in
        // onActivityResult.
        tv_search.setOnClickListener(new ClearEditText.OnClickListener() {
            @Override
            public void onClick() {
                MobclickAgent.onEvent(getContext(), "Esflist_searchbox_tap");
                menuBar.closeMenu();

                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("house_type", house_type);
                intent.putExtra("from", "house_map");
                intent.putExtra("house_type", house_type);
                if (!TextUtils.isEmpty(tv_search.getText().toString())) {
                    intent.putExtra("keyword", tv_search.getText().toString());
                }

                HouseOnMapFragment.this.startActivityForResult(intent, 100);
            }
        });
        layout_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                EsfImHelper.openChatListPage(getActivity());
            }
        });
        btn_house_list.setOnClickListener(this);
    }

    /**
     * Creates the map and POI search. It places the commute camera or starts location, and
     * installs the camera, touch, marker, map-click and POI listeners that drive all data loading.
     */
    private void initBaidu() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); //设置为普通街道地图类型
        mapView.showZoomControls(false);//隐藏缩放控件
        mBaiduMap.setMyLocationEnabled(true);//允许开启定位图层

        mPoiSearch = PoiSearch.newInstance();

        if ("house_commute".equals(from)) {
            //通勤找房
            switch (searchMapBean.getTime()) {
                case "15":
                    cur_zoom = 16f;
                    break;
                case "30":
                    cur_zoom = 15f;
                    break;
                case "45":
                    cur_zoom = 14f;
                    break;
                case "60":
                    cur_zoom = 13f;
                    break;
            }
            commuteBaiduX = TextUtils.isEmpty(searchMapBean.getBaidux()) ? 0 : Double.parseDouble(searchMapBean.getBaidux());
            commuteBaiduY = TextUtils.isEmpty(searchMapBean.getBaiduy()) ? 0 : Double.parseDouble(searchMapBean.getBaiduy());

            // LatLng takes latitude first, so the Y coordinate goes first and X second.
            MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(commuteBaiduY, commuteBaiduX)).zoom(cur_zoom).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

            addCommuteMarker();

        } else {
            startLocation();
        }

        // Hides every direct ImageView child of the MapView.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }

        //拖动时的地图事件
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                mBaiduMap.hideInfoWindow();
                checkCloseHouseList();
                httpRequestUtil.cancelRequest();
            }


            @Override
            public void onMapStatusChange(MapStatus status) {
            }


            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (mBaiduMap == null) {
                    return;
                }

                // Reset before the stop check, so a user drag after a selection can close the
                // dialog again.
                onMarkerChangedMove = false;

                if (cityMapStatus == null) {
                    cityMapStatus = status;
                }

                if (stopOnceMoveCallBack) {
                    stopOnceMoveCallBack = false;
                    return;
                }

                // POI search tabs are shown only at zoom 15 and above; below that their selection
                // is cleared, which removes the POI markers.
                mSearchTabLayout.setVisibility(status.zoom < 15f ? View.INVISIBLE : View.VISIBLE);

                if (status.zoom < 15f) {
                    mSearchTabLayout.ClearSelected();
                } else {
                    mSearchTabLayout.ReloadSelected();
                }

                // cur_zoom still holds the zoom chosen by the last move helper. On a
                // 1920-pixel-high screen, a centre 640 px away from districtBlockLocation clears
                // the filter. So does zooming out from 16 to 15.5.
                if (districtBlockLocation != null) {//位移很多时，清除分区
                    Point tPoint = mBaiduMap.getProjection().toScreenLocation(status.target);
                    Point p = mBaiduMap.getProjection().toScreenLocation(districtBlockLocation);
                    if (Math.abs(tPoint.y - p.y) >= screen_h / 3 ||
                            Math.abs(tPoint.x - p.x) >= screen_w / 3 ||
                            (cur_zoom >= 16f && status.zoom < 16f) ||
                            (cur_zoom >= 14f && status.zoom < 14f)
                    ) {
                        districtBlockLocation = null;
                        if (districtBlockMenu != null) districtBlockMenu.clearAndComplete();
                        searchParams.clearDistrictBlockDistance();
                    }
                }

                //这里根据status判断掉的哪个点(简单以小数点后6位开始判断就可以了)
                String statusKey = roundedKey(status.target);

                // A matching action replaces the default fetch. Without one, data is fetched at
                // the finished zoom, which also becomes cur_zoom.
                Runnable callBack = moveEndCallBackList.remove(statusKey);
                if (callBack != null) {
                    callBack.run();
                } else {
                    getDataAsyncTask(status.zoom);
                }

            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {
                // Only DOWN, MOVE and UP change the state; other actions leave it as it was.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mapTouchState = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mapTouchState = 2;
                        break;
                    case MotionEvent.ACTION_UP:
                        mapTouchState = 1;
                        break;

                }
            }
        });

        //设置marker点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {
                // POI markers carry only "name" and have no "type", so this string is null for
                // them. The commute marker carries only "type" and no "bean".
                String type = marker.getExtraInfo().getString("type");
                if ("commuteMarker".equals(type)) {
                    showInfoWindow(searchMapBean.getName(), new LatLng(commuteBaiduY, commuteBaiduX));
                    return false;
                }
                mBaiduMap.hideInfoWindow();
                marker.setToTop();

                MapSearchBean.SearchBaseBean bean = (MapSearchBean.SearchBaseBean) marker.getExtraInfo().getSerializable("bean");

                if (bean != null) {
                    int zoomLevel = marker.getExtraInfo().getInt("zoomLevel");

                    // Community markers open their list. District markers (zoomLevel 12) zoom to
                    // 14 by district name, and block markers (zoomLevel 14) zoom to 16 by block
                    // name. Those moves fetch the next level when they end.
                    if (bean instanceof MapSearchBean.SinaidBean) {
                        choseMarkerAndShowList(marker, (MapSearchBean.SinaidBean) bean, zoomLevel, false);
                    } else if (bean instanceof MapSearchBean.DistrictBlockBean) {//分区 商圈
                        if (zoomLevel < 14) {
                            moveToDistinct(((MapSearchBean.DistrictBlockBean) bean).getName(), null, 14);
                        } else {
                            moveToBlock(((MapSearchBean.DistrictBlockBean) bean).getName(), null, null, 16);
                        }
                    }
                } else {//百度poi控件
                    String poiName = marker.getExtraInfo().getString("name");
                    showInfoWindow(poiName, marker.getPosition());
                }

                // Returning false leaves the SDK's default marker-click handling in place.
                cur_marker = marker;
                return false;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
                checkCloseHouseList();
            }
        });

        //POI标记设置
        mSearchTabLayout.setOnSearchTabChangeListener(new SearchTabsLayout.onSearchTabChangeListener() {
            @Override
            public void onClearData() {
                for (Marker marker : mPoilist) {
                    marker.remove();
                }
                mPoilist.clear();
                mPoiIcon = null;
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onLoadData(String[] keyWords, Drawable tabLogo) {
                mPoiIcon = tabLogo;
                for (String keyWord : keyWords) {
                    mPoiSearch.searchNearby(
                            new PoiNearbySearchOption().location(mBaiduMap.getMapStatus().target)
                                    .radius(1500).keyword(keyWord));
                }
            }
        });

        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (mBaiduMap == null) {
                    return;
                }
                // A null result or any error code leaves the current POI markers untouched.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                } else {
                    try {
                        for (Marker marker : mPoilist) {
                            marker.remove();
                        }
                        mPoilist.clear();
                        for (PoiInfo res : poiResult.getAllPoi()) {
                            MarkerOptions overlay = new MarkerOptions().position(res.location)
                                    .icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) mPoiIcon).getBitmap())).zIndex(5);
                            Marker marker = (Marker) mBaiduMap.addOverlay(overlay);
                            Bundle bundle = new Bundle();
                            // Only "name" is stored, which is how the marker-click handler tells
                            // POI markers from listing markers.
                            bundle.putString("name", res.name);
                            marker.setExtraInfo(bundle);
                            mPoilist.add(marker);
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    /**
     * Builds "lat,lng" with both values rounded half-up to six decimals. For example, 39.9151237
     * and 116.4038749 become "39.915124,116.403875".
     */
    private String roundedKey(LatLng p) {
        return new BigDecimal(p.latitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue() + ","
                + new BigDecimal(p.longitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void moveToSubWay(String code) {//地铁
        // codes[0] must equal a subway line's code and codes[1] a station code in its block list.
        // The map then moves to that station at zoom 16 and fetches when the move ends. A code
        // without "-" matches nothing.
        String[] codes = code.split("-");

        for (DistrictBlockOptionBean bean : optionListBean.getSubway_data()) {
            if (codes.length > 0 && bean.getData() != null && codes[0].equals(bean.getData().getCode())) {
                for (ChildBean childBean : bean.getData().getBlock()) {
                    if (codes.length > 1 && childBean.getCode().equals(codes[1])) {
                        final LatLng p = new LatLng(childBean.getBaidu_y(), childBean.getBaidu_x());

                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(p)
                                .zoom(16f)
                                .build();
                        cur_zoom = 16f;
                        String statusKey = roundedKey(p);
                        moveEndCallBackList.put(statusKey, new Runnable() {
                            @Override
                            public void run() {
                                getDataAsyncTask();
                            }
                        });

                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    }
                }
            }

        }

    }

    /**
     * Finds the first block matching by name, or by both block code and district code when those
     * codes are non-empty. It moves there at the given zoom and returns. When nothing matches, no
     * move or fetch happens.
     */
    private void moveToBlock(String name, String code, String districtCode, int zoom) {
        for (DistrictBlockOptionBean bean : optionListBean.getHouse_option().getDistinct_block_option()) {
            if (bean.getData() != null && bean.getData().getBlock() != null) {
                for (ChildBean childBean : bean.getData().getBlock()) {
                    // String.equals(null) is false, so a null name never matches by name and only
                    // the code branch can match.
                    if (childBean.getName().equals(name) ||
                            (!TextUtils.isEmpty(childBean.getCode()) &&
                                    !TextUtils.isEmpty(bean.getData().getCode()) &&
                                    childBean.getCode().equals(code) &&
                                    bean.getData().getCode().equals(districtCode))
                    ) {
                        final LatLng p = new LatLng(childBean.getBaidu_y(), childBean.getBaidu_x());

                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(p)
                                .zoom(zoom)
                                .build();
                        cur_zoom = zoom;
                        String statusKey = roundedKey(p);
                        moveEndCallBackList.put(statusKey, new Runnable() {
                            @Override
                            public void run() {
                                // Recording the location only once the move has ended keeps the
                                // drift check from clearing the filter this move has just set.
                                districtBlockLocation = p;
                                getDataAsyncTask();
                            }
                        });

                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                        return;//跳出两级循环
                    }
                }
            }

        }
    }

    /**
     * Same as moveToBlock but for districts. The first district matching the name or non-empty
     * code wins, and its stored action records the location and fetches.
     */
    private void moveToDistinct(String name, String code, int zoom) {
        for (DistrictBlockOptionBean bean : optionListBean.getHouse_option().getDistinct_block_option()) {
            if (bean.getName().equals(name) || (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals(code))) {
                final LatLng p = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());

                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(p)
                        .zoom(zoom)
                        .build();
                cur_zoom = zoom;

                String statusKey = roundedKey(p);
                moveEndCallBackList.put(statusKey, new Runnable() {
                    @Override
                    public void run() {
                        districtBlockLocation = p;
                        getDataAsyncTask();
                    }
                });

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

                break;
            }
        }
    }

    private String convertCode(String districtName, String blockName) {
        // Builds a filter code from a district name, a block name or both. The result is empty
        // when nothing matches, and callers use that to detect unknown names.
        StringBuilder modelCode = new StringBuilder();

        for (DistrictBlockOptionBean bean : optionListBean.getHouse_option().getDistinct_block_option()) {

            // District names match by substring in either direction, so a shorter or longer form
            // of a name still matches. With no district name, every district is scanned for the
            // block name.
            if (TextUtils.isEmpty(districtName) || bean.getName().contains(districtName)
                    || districtName.contains(bean.getName())) {
                if (!TextUtils.isEmpty(districtName)) {
                    modelCode.append(bean.getData().getCode());
                }

                if (!TextUtils.isEmpty(blockName)) {
                    if (bean.getData() != null && bean.getData().getBlock() != null) {
                        for (ChildBean childBean : bean.getData().getBlock()) {
                            if (childBean.getName().equals(blockName)) {
                                // With only a block name, the district code is prefixed, giving
                                // "districtCode-blockCode". If the same block name exists in
                                // several districts, each match is appended.
                                modelCode.append((TextUtils.isEmpty(districtName) ? bean.getData().getCode() : "") + "-" + childBean.getCode());
                                break;
                            }
                        }
                    }
                }

            }

        }

        return modelCode.toString();
    }

    /**
     * Builds the filter menus for the current house_type and source. With addSubViews it installs
     * them and their listeners; without it, as after a city change, it only refreshes the existing
     * bar.
     */
    protected void initMenu(boolean addSubViews) {
        HouseOptionBean houseOptionBean = optionListBean.getHouse_option();
        List<DropDownMenuBase> menuList = new ArrayList<DropDownMenuBase>();
        if (!"community_detail".equals(from) && !"deal_house".equals(from)) {
            menuList.add(districtBlockMenu = new DistrictBlockMenu());

            DropDownMenuBase fourMenu = null;
            // house_type 1 uses total price and room layout, 2 uses rent and rent type, and 3 uses
            // total price and completion date. The district/block menu is always first.
            switch (house_type) {
                case 1:
                    menuList.add(new PriceMenu(houseOptionBean.getHtml_price(), "总价", "万"));
                    fourMenu = new UniversalMenu(houseOptionBean.getHtml_room(), "户型", "");
                    break;
                case 2:
                    menuList.add(new PriceMenu(houseOptionBean.getHtml_rentprice(), "租金", "万"));
                    fourMenu = new UniversalMenu(houseOptionBean.getHtml_renttype(), "方式", "");
                    break;
                case 3:
                    menuList.add(new PriceMenu(houseOptionBean.getHtml_price(), "总价", "万"));
                    fourMenu = new UniversalMenu(optionListBean.getCommunity_option().getHtml_completedate(), "房龄", "");
                    break;
            }
            menuList.add(fourMenu);

            List<List<MultiMenuOptionBean>> listPage = new ArrayList<List<MultiMenuOptionBean>>();
            List<MultiMenuOptionBean> listFirst = new ArrayList<MultiMenuOptionBean>();
            listFirst.add(new MultiMenuOptionBean("面积", houseOptionBean.getHtml_area(), 4));
            listFirst.add(new MultiMenuOptionBean("类型", houseOptionBean.getHtml_pptype(), 4));
            listFirst.add(new MultiMenuOptionBean("排序", houseOptionBean.getHtml_sale_orderby(), 4));
            listFirst.add(new MultiMenuOptionBean("标签", houseOptionBean.getHtml_tags(), 4, true));
            listFirst.add(new MultiMenuOptionBean("来源", houseOptionBean.getSource_from(), 4));
            listFirst.add(new MultiMenuOptionBean("装修", houseOptionBean.getHtml_fitment(), 4));
            listFirst.add(new MultiMenuOptionBean("楼层", houseOptionBean.getHtml_floor(), 4));
            listFirst.add(new MultiMenuOptionBean("朝向", houseOptionBean.getHtml_fix(), 4));

            List<MultiMenuOptionBean> listSecond = new ArrayList<MultiMenuOptionBean>();
            listSecond.add(new MultiMenuOptionBean("面积", houseOptionBean.getBieshu_area(), 4));
            listSecond.add(new MultiMenuOptionBean("排序", houseOptionBean.getBieshu_sale_orderby(), 4));
            listSecond.add(new MultiMenuOptionBean("标签", houseOptionBean.getBieshu_tags(), 4, true));
            listSecond.add(new MultiMenuOptionBean("卧室", houseOptionBean.getBieshu_room(), 4));
            listSecond.add(new MultiMenuOptionBean("装修", houseOptionBean.getBieshu_fitment(), 4));
            listSecond.add(new MultiMenuOptionBean("层数", houseOptionBean.getBieshu_totalfloor(), 4));
            listSecond.add(new MultiMenuOptionBean("花园", houseOptionBean.getBieshu_garage(), 4));
            listSecond.add(new MultiMenuOptionBean("来源", houseOptionBean.getBieshu_from(), 4));
            listPage.add(listFirst);
            listPage.add(listSecond);

            // The more menu has two pages of multi-choice options, switched by the two tab titles
            // in the same order as listPage.
            menuList.add(moreMenu = new MoreCustomMenu(listPage, Arrays.asList("住宅", "别墅")));
        } else {
            //小区详情筛选：户型、价格排序、面积排序
            menuList.add(new UniversalMenu(houseOptionBean.getHtml_room(), "户型", ""));

            ChildBean firstBean;
            ChildBean secondBean;
            // Treated as sale unless the trade type is exactly "i2".
            boolean isSale = "i2".equals(searchParams.tradetype.getValue()) ? false : true;//是否是出售,默认出售

            // Entries 1 and 2 of each order-option list supply the two codes that a
            // SimpleOrderMenu toggles between, so those lists need at least three entries.
            firstBean = isSale ? houseOptionBean.getXq_sale_orderby().get(1) : houseOptionBean.getXq_rent_orderby().get(1);
            secondBean = isSale ? houseOptionBean.getXq_sale_orderby().get(2) : houseOptionBean.getXq_rent_orderby().get(2);
            SimpleOrderMenu priceMenu = new SimpleOrderMenu(isSale ? "总价排序" : "租金排序", "priceOrder", "areaOrder", firstBean.getCode(), secondBean.getCode());
            menuList.add(priceMenu);

            firstBean = houseOptionBean.getHtml_area_orderby().get(1);
            secondBean = houseOptionBean.getHtml_area_orderby().get(2);

            SimpleOrderMenu areaMenu = new SimpleOrderMenu("面积排序", "areaOrder", "priceOrder", firstBean.getCode(), secondBean.getCode());
            menuList.add(areaMenu);

        }

        if (addSubViews) {
            menuBar.setDropDownMenu(menuList, menuLay);
            menuBar.setOnMenusCreatedListener(new DropDownMenuBar.OnMenusCreatedListener() {
                @Override
                public void menusCreated() {
                    // The decoded selections are applied only once the menu views exist.
                    menuBar.decode(menuData);
                }
            });

            //筛选条件变化：需要时移动地图，否则重新加载数据
            menuBar.setOnMenusChangedListener(new OnMenusChangedListener() {
                @Override
                public void onMenusChanged(List<SelectResult> selectResults, SelectResult resultSelected, String menuCode) {
                    // Params are rebuilt from the full menu code. If the chosen option carries a
                    // "mapStatus" more than 20 m away or at least 0.5 zoom apart, the map animates
                    // there and the move-finish handler fetches. Otherwise the fetch happens now;
                    // for example, 10 m away with zoom 14 against 14.3 fetches at once.
                    searchParams.clearMenu();
                    searchParams.decode(menuCode);
                    MapStatus canMoveTo = resultSelected.getBundle() != null && resultSelected.getBundle().containsKey("mapStatus")
                            ? (MapStatus) resultSelected.getBundle().getParcelable("mapStatus") : null;
                    if (canMoveTo != null && mBaiduMap.getMapStatus().target != null &&
                            (DistanceUtil.getDistance(canMoveTo.target, mBaiduMap.getMapStatus().target) > 20
                                    || Math.abs(canMoveTo.zoom - mBaiduMap.getMapStatus().zoom) >= 0.5f)) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(canMoveTo));
                    } else {
                        getDataAsyncTask();
                    }
                }
            });
        } else {
            menuBar.refreshMenu(menuList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked in order: block name, district name, community id, then plain keyword. Each
        // branch clears the keyword except the last.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("BlockName"))) {
                String modelCode = convertCode(null, data.getStringExtra("BlockName"));
                // An empty code means the block name is not a district block. A "q" containing
                // both "g" and "h" is then treated as a subway station code.
                if (TextUtils.isEmpty(modelCode)) {//地铁
                    String parentCode = data.getStringExtra("q");
                    if (parentCode.contains("g") && parentCode.contains("h")) {//地铁
                        moveToSubWay(parentCode);
                    }
                }
                if (districtBlockMenu != null) districtBlockMenu.decode(modelCode, true);
                // The map move starts before the decode below, but the fetch runs only when the
                // move finishes, so it sees the decoded filter.
                moveToBlock(data.getStringExtra("BlockName"), null, null, 16);
                tv_search.setText("");
                searchParams.keyWords.clear();
                searchParams.decode(modelCode);

            } else if (!TextUtils.isEmpty(data.getStringExtra("DistrictName"))) {
                String modelCode = convertCode(data.getStringExtra("DistrictName"), null);
                if (districtBlockMenu != null) districtBlockMenu.decode(modelCode, true);
                moveToDistinct(data.getStringExtra("DistrictName"), null, 14);
                tv_search.setText("");
                searchParams.keyWords.clear();
                searchParams.decode(modelCode);

            } else if (!TextUtils.isEmpty(data.getStringExtra("Sina_id"))) {//小区
                tv_search.setText("");
                searchParams.keyWords.clear();//小区搜索以后 清除关键词搜索

                // The community filter is one-shot. The move-finish fetch sends zoom "12" while it
                // is set, addMarkersP selects the single community returned, and the response
                // handler clears it afterwards.
                searchParams.community.setValue(data.getStringExtra("Sina_id"));
                searchParams.clearDistrictBlockDistance();
                if (districtBlockMenu != null) districtBlockMenu.clearAndComplete();
                MoveToCommunityLocation(searchParams.community.getValue());

            } else {
                searchParams.keyWords.setValue(data.getStringExtra("SearchKeyWords"));
                tv_search.setText(searchParams.keyWords.getValue());
                // When zoomed in past 12, the map returns to the first recorded view and the
                // keyword fetch runs when that move finishes. Otherwise it fetches at zoom 12
                // directly.
                if (cityMapStatus != null && mBaiduMap.getMapStatus().zoom > 12f) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(cityMapStatus));
                } else {
                    getDataAsyncTask(12f);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.map_houselist_lay) {
            // The button stays disabled, because both targets finish this activity.
            btn_house_list.setEnabled(false);
            if ("business_estate".equals(from)) {
                goToBusiness();
            } else {
                goToHouseList();
            }
        } else if (id == R.id.iv_map_location) {
            startLocation();
        } else if (id == R.id.iv_back) {
            iv_back.setEnabled(false);
            if ("house_list".equals(from)) {
                goToHouseList();
            } else if ("business_estate".equals(from)) {
                goToBusiness();
            } else {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.layout_map_title) {
            getActivity().finish();
        }
    }

    private void goToHouseList() {
        // Passes the current filter string and keyword back to the list screen with house_type 1.
        // It then finishes this activity with a left-to-right slide.
        Intent intent = new Intent(getActivity(), HouseListActivity.class);
        intent.putExtra("from", "house_list_map");
        intent.putExtra("house_type", 1);
        intent.putExtra("q", searchParams.toString());
        intent.putExtra("live", getActivity().getIntent().getBooleanExtra("video_check", false));
        if (!TextUtils.isEmpty(tv_search.getText().toString())) {
            intent.putExtra("keyword", tv_search.getText().toString());
        }
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.esf_anim_left_in, R.anim.esf_anim_right_out);
    }

    private void goToBusiness() {
        // Same as goToHouseList but opens the list with house_type 5.
        Intent intent = new Intent(getActivity(), HouseListActivity.class);
        intent.putExtra("house_type", 5);
        intent.putExtra("from", "house_list_map");
        intent.putExtra("q", searchParams.toString());
        intent.putExtra("live", getActivity().getIntent().getBooleanExtra("video_check", false));
        if (!TextUtils.isEmpty(tv_search.getText().toString())) {
            intent.putExtra("keyword", tv_search.getText().toString());
        }
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.esf_anim_left_in, R.anim.esf_anim_right_out);
    }

    //获取城市中心位置并移动地图
    private void LocationToCity(final LocationCallback callBack) {
        // Fetches the city centre and zoom (default 12 when unparsable) and animates there. When a
        // callback is given, it runs when the move ends, or at once if the request fails.
        RequestParams params = new RequestParams();

        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_map/cityposition"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String responseString) {
                if (mBaiduMap == null) {
                    return;
                }
                MapCityPositionBean positionBean = JSON.parseObject(responseString, MapCityPositionBean.class);
                if (positionBean != null) {
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(new LatLng(positionBean.getBaidu_y(), positionBean.getBaidu_x()))
                            .zoom(StringUtils.tryParseInt(positionBean.getZoom(), 12))
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    if (callBack != null) {
                        // The key uses the target rounded like the finished status, so success()
                        // runs once the move ends there.
                        String statusKey = roundedKey(mMapStatus.target);
                        moveEndCallBackList.put(statusKey, new Runnable() {
                            @Override
                            public void run() {
                                callBack.success();
                            }
                        });
                    }
                }
            }

            @Override
            public void requestFailure(int statusCode, String content) {
                if (mBaiduMap != null && callBack != null) {
                    callBack.success();
                }
            }
        });
    }

    /**
     * Looks up the community's coordinates and animates to zoom 16. The generic move-finish fetch
     * then loads it with the community filter. Zero coordinates or any failure shows a toast; only
     * the zero-coordinate case clears the filter.
     */
    private void MoveToCommunityLocation(String sinaid) {
        RequestParams params = new RequestParams();
        params.put("sinaid", sinaid);
        params.put("ctoken", EsfHelper.getToken());

        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.COMMUNITY_DETAIL), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String responseString) {
                try {
                    if (mBaiduMap == null) {
                        return;
                    }
                    CommunityBean communityBean = JSON.parseObject(responseString, CommunityBean.class);
                    if (communityBean.getBaidu_x() != 0 && communityBean.getBaidu_y() != 0) {
                        MapStatus mMapStatus = new MapStatus.Builder()
                                .target(new LatLng(communityBean.getBaidu_y(), communityBean.getBaidu_x()))
                                .zoom(16f)
                                .build();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    } else {
                        showToast("未在地图上找到相关房源信息");
                        searchParams.community.clear();
                    }
                } catch (Exception e) {
                    showToast("未在地图上找到相关房源信息");
                }
            }

            @Override
            public void requestFailure(int statusCode, String content) {
                showToast("未在地图上找到相关房源信息");
            }
        });
    }

    /**
     * Requests a GPS fix. The first fix only sets the location layer and its tap window without
     * moving the map. Later fixes, from the location button, recentre at zoom 16 or first offer a
     * city switch.
     */
    private void startLocation() {

        LocationServer.getGps(HouseOnMapFragment.this, new LocationServer.LocationResultListener() {
            @Override
            public void locationSuccess(final BDLocation location) {

                if (myLocationData == null) {
                    myLocationData = new MyLocationData.Builder()
                            .accuracy(location.getRadius()) // 设置定位数据的精度信息，单位：米
                            .direction(100) // 此处设置开发者获取到的方向信息，顺时针0-360
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();

                    mBaiduMap.setMyLocationData(myLocationData);// 设置定位数据
                    mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
                        @Override
                        public boolean onMyLocationClick() {
                            showInfoWindow("当前位置", new LatLng(location.getLatitude(), location.getLongitude()));
                            return true;
                        }
                    });

                } else {
                    // The city name has "市" stripped before it is compared with the app's current
                    // city.
                    String cityName = location.getCity().replace("市", "");
                    //判断是否城市一致，不同城市弹出窗口重置
                    if (!AppDataManager.getCityName(getActivity()).equals(cityName)) {
                        LocationServer.alertChangeNowCity(getActivity(), location, new LocationServer.OnChangeNowCityListener() {
                            @Override
                            public void onChangeNowCity() {
                                tv_search.setText("");
                                // Switching city resets every filter but the trade type and rebuilds
                                // the menus before moving the map to the new location.
                                String tradeType = searchParams.tradetype.getValue();
                                searchParams = new SearchParams();
                                searchParams.tradetype.setValue(tradeType);
                                initMenu(false);//重新设置筛选菜单
                                MapStatus mMapStatus = new MapStatus.Builder()
                                        .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                        .zoom(16f)
                                        .build();
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                            }
                        });
                        // The map moves only if the user accepts the switch; declining leaves
                        // everything as it was.
                        return;
                    }

                    cur_zoom = 16f;
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))
                            .zoom(16f)
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                }
            }

            @Override
            public void locationFailure(String message) {
            }
        });
    }

    private void showInfoWindow(String txt, final LatLng location) {
        // Shows a one-line info window lifted 20 dp above the given point. Tapping the window
        // hides it.
        View mInfoWindow = View.inflate(getActivity(), R.layout.esf_map_info_show, null);

        mInfoWindow.setPadding(0, 0, 0, 12);
        TextView tv_title2 = mInfoWindow.findViewById(R.id.tv_title2);
        tv_title2.setVisibility(View.VISIBLE);
        tv_title2.setText(txt);

        //设置触摸点击事件
        mInfoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                mBaiduMap.hideInfoWindow();
            }
        });
        InfoWindow mInfoWindow2 = new InfoWindow(mInfoWindow, location, -Utils.dp2px(getActivity(), 20));
        Message message = Message.obtain();
        message.obj = mInfoWindow2;
        mBaiduMap.showInfoWindow(mInfoWindow2);
    }

    /**
     * Places the commute origin marker, tagged "commuteMarker" so clicks show its name. clearMap
     * calls this after every full clear, since clearing the map removes all overlays.
     */
    private void addCommuteMarker() {
        LatLng ll = new LatLng(commuteBaiduY, commuteBaiduX);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.esf_map_house);

        OverlayOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);

        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "commuteMarker");
        marker.setExtraInfo(bundle2);
    }

    /**
     * Pairs the options for one marker with the bean they came from, so addMarkersP can build ids
     * and compare counts without reading the options.
     */
    class MarkerInfo {
        MarkerOptions options;
        MapSearchBean.SearchBaseBean bean;

        public MarkerInfo(MarkerOptions options, MapSearchBean.SearchBaseBean bean) {
            this.options = options;
            this.bean = bean;
        }
    }

    /**
     * One response's markers. zoomLevel is 12, 14 or 16; isMatchKeyword is true only for a
     * keyword-match response.
     */
    class ListMarkerInfo {
        ArrayList<MarkerInfo> listOverlay;
        int zoomLevel;
        boolean isMatchKeyword;

        public ListMarkerInfo(ArrayList<MarkerInfo> listOverlay, int zoomLevel, boolean isMatchKeyword) {
            this.listOverlay = listOverlay;
            this.zoomLevel = zoomLevel;
            this.isMatchKeyword = isMatchKeyword;
        }
    }

    /**
     * 生成覆盖物配置
     */
    private MarkerOptions getMarkerOptions(int zoomLevel, MapSearchBean.SearchBaseBean itemBean) {
        //关键字匹配的点直接显示为选中
        View maker_view = getMarkerView(zoomLevel, itemBean, itemBean instanceof MapSearchBean.MatchKeywordBean ? "cur_select" : "un_select");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", itemBean);
        bundle.putInt("zoomLevel", zoomLevel);
        try {
            LatLng p = new LatLng(itemBean.getBaidu_y(), itemBean.getBaidu_x());
            OverlayOptions overlayOptions = new MarkerOptions().position(p)
                    .icon(BitmapDescriptorFactory.fromView(maker_view))
                    .zIndex(5).extraInfo(bundle);
            return (MarkerOptions) overlayOptions;
        } catch (Exception ex) {
            OverlayOptions overlayOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(maker_view))
                    .zIndex(5).extraInfo(bundle);
            return (MarkerOptions) overlayOptions;
        }
    }

    /**
     * Fills a marker view for the bean type. Keyword-match and community beans show count plus "套"
     * and average price plus "万", or "暂无" when the price is "0". District and block beans show
     * name and count.
     */
    private View getMarkerView(int zoomLevel, MapSearchBean.SearchBaseBean itemBean, String type) {
        View maker_view;
        String marker_house_top = "";
        String marker_house_bottom = "";


        if (itemBean instanceof MapSearchBean.MatchKeywordBean) {
            MapSearchBean.MatchKeywordBean keyword = (MapSearchBean.MatchKeywordBean) itemBean;
            marker_house_top = keyword.getSalecount() + "套";
            marker_house_bottom = !keyword.getAvgprice_w().equals("0") ? keyword.getAvgprice_w() + "万" : "暂无";
        } else if (itemBean instanceof MapSearchBean.DistrictBean || itemBean instanceof MapSearchBean.BlockBean) {
            MapSearchBean.DistrictBlockBean districtBlockBean = (MapSearchBean.DistrictBlockBean) itemBean;
            marker_house_top = districtBlockBean.getName();
            marker_house_bottom = itemBean.getSearch_count();
        } else if (itemBean instanceof MapSearchBean.SinaidBean) {
            marker_house_top = itemBean.getSearch_count() + "套";
            MapSearchBean.SinaidBean sinaidBean = (MapSearchBean.SinaidBean) itemBean;
            marker_house_bottom = !sinaidBean.getAvgprice_w().equals("0") ? sinaidBean.getAvgprice_w() + "万" : "暂无";
        }

        // Below 16 the shared district/block view is always used. At 16 only "un_select" reuses
        // the shared view; selected and visited states inflate a new one so their background does
        // not stay on the shared template.
        if (zoomLevel < 16) {//区/商圈
            if (marker_view_block == null) {
                marker_view_block = View.inflate(getActivity(), R.layout.esf_map_maker_layout_1, null);
            }

            maker_view = marker_view_block;
            ((TextView) maker_view.findViewById(R.id.marker_name_top)).setText(marker_house_top);
            ((TextView) maker_view.findViewById(R.id.marker_count_bottom)).setText(marker_house_bottom);

        } else {//小区

            if (marker_view_house == null) {
                marker_view_house = View.inflate(getActivity(), R.layout.esf_layout_marker_house, null);
            }
            maker_view = type.equals("un_select") ? marker_view_house : View.inflate(getActivity(), R.layout.esf_layout_marker_house, null);

            if (type.equals("cur_select")) {
                maker_view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.esf_map_select_marker));
            } else if (type.equals("did_select")) {
                maker_view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.esf_map_didselect_marker));
            }

            ((TextView) maker_view.findViewById(R.id.marker_left_tv)).setText(marker_house_top);
            ((TextView) maker_view.findViewById(R.id.marker_right_tv)).setText("约" + marker_house_bottom);
        }
        return maker_view;
    }

    private void addMarkers(ArrayList<MarkerInfo> listOverlay, int zoomLevel) {
        ListMarkerInfo markerInfo = new ListMarkerInfo(listOverlay, zoomLevel, false);
        addMarkers(markerInfo);
    }

    private void addMarkers(ListMarkerInfo listOverlayInfo) {
        // Gestures are blocked while overlays change and are re-enabled in finally even if the
        // update throws.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        try {
            addMarkersP(listOverlayInfo);
        } finally {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
        }
    }

    /**
     * 加载拿到的坐标
     */
    private boolean addMarkersP(ListMarkerInfo listOverlayInfo) {
        if (listOverlayInfo.zoomLevel != last_search_zoom) {
            clearMap();
        }
        last_search_zoom = listOverlayInfo.zoomLevel;
        //用于清除原本地图中增加的markers
        ArrayList<String> remove_list = new ArrayList<String>();

        HashMap<String, MarkerInfo> add_list = new HashMap<String, MarkerInfo>();

        //在原本的地图中对element进行更新
        HashMap<String, MarkerOptions> update_list = new HashMap<String, MarkerOptions>();

        for (MarkerInfo itemInfo : listOverlayInfo.listOverlay) {
            // The id includes the zoom level, so the same point at another level is a different
            // marker.
            String id = itemInfo.bean.getBaidu_x() + "," + itemInfo.bean.getBaidu_y() + "," + String.valueOf(listOverlayInfo.zoomLevel);
            //地图上还没有的点加入添加列表
            if (!markerList.containsKey(id)) {
                add_list.put(id, itemInfo);
            } else {
                // At zoom 16, if an existing point is the selected community with the same
                // coordinates and average price, the whole update stops here. No marker is added,
                // replaced or removed.
                if (cur_marker != null && listOverlayInfo.zoomLevel == 16) {
                    MapSearchBean.SearchBaseBean searchBaseBean = (MapSearchBean.SearchBaseBean) cur_marker.getExtraInfo().getSerializable("bean");

                    if (searchBaseBean != null &&
                            (searchBaseBean instanceof MapSearchBean.SinaidBean) &&
                            itemInfo.bean.getBaidu_x() == searchBaseBean.getBaidu_x() &&
                            itemInfo.bean.getBaidu_y() == searchBaseBean.getBaidu_y() &&
                            ((MapSearchBean.SinaidBean) itemInfo.bean).getAvgprice().equals(((MapSearchBean.SinaidBean) searchBaseBean).getAvgprice())) {
                        return false;
                    }
                }

                MapSearchBean.SearchBaseBean cur_bean = (MapSearchBean.SearchBaseBean) markerList.get(id).getExtraInfo().getSerializable("bean");

                if (cur_bean != null && !itemInfo.bean.getSearch_count().equals(cur_bean.getSearch_count())) {
                    update_list.put(id, itemInfo.options);//，已存在的元素，套数变化以后就进行覆盖物的更新
                }
            }
        }

        for (Map.Entry<String, Marker> entry : markerList.entrySet()) {
            int isRemove = 1;
            Object key = entry.getKey();
            for (MarkerInfo itemInfo : listOverlayInfo.listOverlay) {
                String id = itemInfo.bean.getBaidu_x() + "," + itemInfo.bean.getBaidu_y() + "," + String.valueOf(listOverlayInfo.zoomLevel);
                if (key.toString().equals(id)) {
                    isRemove = 0;
                    break;
                }
            }
            if (isRemove == 1) {
                remove_list.add(key.toString());
            }
        }

        //添加新增的元素
        for (Map.Entry<String, MarkerInfo> entry : add_list.entrySet()) {
            Object key = entry.getKey();
            MarkerInfo o = entry.getValue();
            // A single new point without a position aborts the update before any marker is added,
            // replaced or removed.
            if (add_list.size() == 1 && o.options.getPosition() == null) {
                showToast("未在地图上找到相关房源信息");
                return false;
            } else {
                Marker marker = (Marker) mBaiduMap.addOverlay(o.options);
                markerList.put(key.toString(), marker);
            }
        }

        //更新的元素进行替换
        for (Map.Entry<String, MarkerOptions> entry : update_list.entrySet()) {
            Object key = entry.getKey();
            // The replacement is added before the old marker is removed, and markerList then
            // points at the new one.
            Marker marker = (Marker) mBaiduMap.addOverlay(entry.getValue());
            markerList.get(key).remove();
            markerList.put(key.toString(), marker);
        }

        //删除元素
        for (String anRemove_list : remove_list) {
            Object key = anRemove_list;
            markerList.get(key).remove();
            markerList.remove(anRemove_list);
        }

        //上次点击的点置顶
        if (cur_marker != null) {
            cur_marker.setToTop();
        }

        // Focuses a single result. The flag below keeps the resulting camera move from fetching
        // again. A community is selected and its list opened when the keyword matched fully, a
        // community filter is set, or the point is off-screen. A single district or block result
        // is centred instead.
        if ((!TextUtils.isEmpty(searchParams.keyWords.getValue()) && listOverlayInfo.listOverlay.size() == 1) ||
                (listOverlayInfo.listOverlay.size() == 1 && listOverlayInfo.listOverlay.get(0).bean instanceof MapSearchBean.SinaidBean)) {//只剩关键字搜索或者搜索关键字+当前地图只有一个小区
            LatLng l = new LatLng(listOverlayInfo.listOverlay.get(0).bean.getBaidu_y(), listOverlayInfo.listOverlay.get(0).bean.getBaidu_x());

            stopOnceMoveCallBack = true;//动画时，即停下一次回调监听

            MapSearchBean.SearchBaseBean itemBean = listOverlayInfo.listOverlay.get(0).bean;

            if (itemBean instanceof MapSearchBean.SinaidBean) {
                String id = itemBean.getBaidu_x() + "," + itemBean.getBaidu_y() + "," + String.valueOf(listOverlayInfo.zoomLevel);

                if (listOverlayInfo.isMatchKeyword || !TextUtils.isEmpty(searchParams.community.getValue()) ||
                        !mBaiduMap.getMapStatus().bound.contains(new LatLng(itemBean.getBaidu_y(), itemBean.getBaidu_x()))
                ) {//关键字全匹配、指定小区或点不在当前视野内时选中该点
                    choseMarkerAndShowList(markerList.get(id), (MapSearchBean.SinaidBean) itemBean, 16, listOverlayInfo.isMatchKeyword);
                }

            } else {
                // A full keyword match zooms to 16; otherwise the current zoom is kept.
                MapStatus mStatus = new MapStatus.Builder().target(l).zoom(listOverlayInfo.isMatchKeyword ? 16f : cur_zoom).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mStatus));
            }
        }

        return true;
    }

    /**
     * Removes and forgets every listing marker whose position lies outside the current view
     * bounds.
     */
    public void clearMarkerCache() {
        LatLngBounds bound = mBaiduMap.getMapStatus().bound;


        Iterator<Map.Entry<String, Marker>> it = markerList.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Marker> entry = it.next();

            if (!bound.contains(entry.getValue().getPosition())) {
                entry.getValue().remove();
                it.remove();
            }
        }
    }


    /**
     * Selects a community marker. The previous selection is restyled as visited and this one as
     * current. The camera moves to zoom 16 and the list dialog opens or refreshes. cur_marker is
     * updated last so the previous marker can still be restyled.
     */
    private void choseMarkerAndShowList(final Marker cur_m, final MapSearchBean.SinaidBean marker_bean, int zoomLevel, boolean isMatchKeyword) {
        stopOnceMoveCallBack = true;//动画时，即停下一次回调监听
        onMarkerChangedMove = true;


        if (cur_marker != null && cur_marker.getExtraInfo().getSerializable("bean") != null) {
            View maker_view = getMarkerView(zoomLevel, (MapSearchBean.SearchBaseBean) cur_marker.getExtraInfo().getSerializable("bean"), "did_select");
            cur_marker.setIcon(BitmapDescriptorFactory.fromView(maker_view));
        }

        View maker_view = getMarkerView(zoomLevel, marker_bean, "cur_select");
        cur_m.setIcon(BitmapDescriptorFactory.fromView(maker_view));

        // The target is 0.008 degrees of latitude south of the marker, which places the marker
        // above the screen centre.
        LatLng target = new LatLng(cur_m.getPosition().latitude - 0.008, cur_m.getPosition().longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(target)
                .zoom(16f)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        showHouseListDialog(marker_bean, cur_m, isMatchKeyword);

        cur_marker = cur_m;
    }


    /**
     * 按当前缩放级别获取地图数据
     */
    private void getDataAsyncTask() {
        // Uses the zoom last chosen by a move helper or a previous fetch.
        getDataAsyncTask(cur_zoom);
    }

    private void getDataAsyncTask(float zoom) {
        getDataAsyncTask(zoom, null);
    }

    private void getDataAsyncTask(final float zoom, final MapStatus _status) {
        // Replaces any pending request. Bounds are sent as "swLng-swLat-neLng-neLat", taken from
        // the given status or the current map.
        httpRequestUtil.cancelRequest();
        cur_zoom = zoom;
        RequestParams params = new RequestParams();
        MapStatus status = _status == null ? mBaiduMap.getMapStatus() : _status;
        params.put("bounds", status.bound.southwest.longitude + "-" + status.bound.southwest.latitude + "-" +
                status.bound.northeast.longitude + "-" + status.bound.northeast.latitude);
        // zoom: 12(区), 14(商圈), 16(小区)
        params.put("q", searchParams.toString());

        if ("house_commute".equals(from) && searchMapBean != null) {//公交找房路线规划带subway参数
            params.put("subway_xy", searchMapBean.getBaidux() + "," + searchMapBean.getBaiduy());
            params.put("subway_times", searchMapBean.getTime());
            params.put("subway_xyname", searchMapBean.getName());
            params.put("zoom", cur_zoom + "");

        } else {
            //指定小区时为12，否则按当前缩放级别
            if (!TextUtils.isEmpty(searchParams.community.getValue()))
                params.put("zoom", "12");
            else
                params.put("zoom", cur_zoom >= 16f ? "16" : cur_zoom >= 14f ? "14" : "12");
        }

        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_map/xquery"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String responseString) {
                // After onDestroy mBaiduMap is null. A response arriving during a drag is also
                // dropped, since the drag's own finish handler issues a new fetch.
                if (mBaiduMap == null) {
                    return;
                }

                //地图处于拖拽过程中
                if (mapTouchState == 2) {
                    return;
                }

                ArrayList<MarkerInfo> markerInfo = new ArrayList<MarkerInfo>();
                try {
                    MapSearchBean searchBean = JSON.parseObject(responseString, MapSearchBean.class);

                    if (searchBean.getMatchKeyword() != null) {//关键字部分匹配
                        // A keyword match replaces everything on the map with that single point at
                        // zoom 16.
                        clearMap();

                        markerInfo.add(new MarkerInfo(getMarkerOptions(16, searchBean.getMatchKeyword()), searchBean.getMatchKeyword()));
                        addMarkers(new ListMarkerInfo(markerInfo, 16, true));

                    } else if (searchBean.getFacet() != null) {
                        //数据返回都是按大层级返回
                        if (searchBean.getFacet().getDistrict() != null) {

                            // Only the first non-null facet level is drawn, checked in the order
                            // district, block, community.
                            for (MapSearchBean.DistrictBean district : searchBean.getFacet().getDistrict()) {
                                markerInfo.add(new MarkerInfo(getMarkerOptions(12, district), district));
                            }
                            addMarkers(markerInfo, 12);
                        } else if (searchBean.getFacet().getBlock() != null) {

                            for (MapSearchBean.BlockBean block : searchBean.getFacet().getBlock()) {
                                markerInfo.add(new MarkerInfo(getMarkerOptions(14, block), block));
                            }
                            addMarkers(markerInfo, 14);
                        } else if (searchBean.getFacet().getSinaid() != null) {

                            for (MapSearchBean.SinaidBean sinaid : searchBean.getFacet().getSinaid()) {
                                markerInfo.add(new MarkerInfo(getMarkerOptions(16, sinaid), sinaid));
                            }

                            addMarkers(markerInfo, 16);

                        } else {

                            // An empty facet is retried once with the widest view searched so far.
                            // Only an empty retry clears the map and shows the toast.
                            if (_status == null) {
                                getDataAsyncTask(zoom, lastSearchMapStatus);
                            } else {
                                clearMap();
                                showToast("未在地图上找到相关房源信息");
                            }
                            if (!TextUtils.isEmpty(searchParams.community.getValue()) || mBaiduMap.getMapStatus().zoom == 12.0f) {
                                showToast("未在地图上找到相关房源信息");
                            }

                        }
                    } else {
                        showToast("未在地图上找到相关房源信息");
                        clearMap();
                    }

                    searchParams.community.clear();//全局搜索使用以后就清空

                    lastSearchMapStatus = lastSearchMapStatus == null || lastSearchMapStatus.zoom > mBaiduMap.getMapStatus().zoom ? mBaiduMap.getMapStatus() : lastSearchMapStatus;//保留缩放级别较小的搜索状态

                } catch (Exception ex) {
                    searchParams.community.clear();
                    clearMap();
                    showToast("未在地图上找到相关房源信息");
                }
            }

            @Override
            public void requestFailure(int statusCode, String content) {
                // Failures also update the widest-view record. For example, a stored zoom of 12
                // and a current zoom of 14 keep the zoom-12 status.
                lastSearchMapStatus = lastSearchMapStatus == null || lastSearchMapStatus.zoom > mBaiduMap.getMapStatus().zoom ? mBaiduMap.getMapStatus() : lastSearchMapStatus;
            }
        });
    }

    /**
     * Removes every overlay, empties markerList so the next response adds all its markers, and
     * puts the commute marker back.
     */
    private void clearMap() {
        mBaiduMap.clear();
        markerList.clear();
        addCommuteMarker();
    }

    @Override
    public void onDestroy() {
        // Saved under the same key that createView reads, so the next visit restores these
        // filters.
        SharedPreferenceUtil.saveString(getContext(), "houseMapMenuData" + from, searchParams.toString());

        EsfImHelper.removeUnReadMessageCountChangedObserver(this);
        try {
            mBaiduMap.setMyLocationEnabled(false);
            mapView.onDestroy();
            mPoiSearch.destroy();
            // Nulling these makes the pending network and map callbacks, which check mBaiduMap,
            // return early.
            mBaiduMap = null;
            mapView = null;
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onCountChanged(int count) {
        if (tv_msg_num == null) {
            return;
        }
        // Counts above 99 are shown as "99+"; zero hides the badge.
        tv_msg_num.setText(count > 99 ? "99+" : String.valueOf(count));
        tv_msg_num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void showHouseListDialog(MapSearchBean.SinaidBean marker_bean, final Marker marker, final boolean isMatchKeyword) {
        // An open dialog is refreshed with the new community and current filters. Otherwise the
        // header slides up by title_status_h over 200 ms and a new dialog opens. The key and
        // dismiss listeners are set again on every call.
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.RefreshData(marker_bean, searchParams.toString());
        } else {
            if (title_status_h == 0) {
                title_status_h = mStatusBarLayout.getHeight() + statusBarHeight;//通知栏高度
            }

            // A translation below zero means the header is already hidden, so it is not animated
            // twice.
            if (mStatusBarLayout.getTranslationY() >= 0) {
                TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, -title_status_h);
                animation1.setFillAfter(true);
                animation1.setDuration(200);
                animation1.setInterpolator(new LinearInterpolator());
                mStatusBarLayout.startAnimation(animation1);
                mStatusBarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Applying the real translation once the animation ends lets the dismiss
                        // listener tell from getTranslationY that the header is up.
                        mStatusBarLayout.setTranslationY(-title_status_h);
                    }
                }, 200);
            }

            listDialog = new HouseListDialog(getActivity(), marker_bean, searchParams.toString(), from, 1);
            listDialog.show();

        }

        listDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listDialog.dismiss();
                }
                return false;
            }
        });
        listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog clears the selection and marks the marker as visited. It
                // slides the header back and drops the community filter.
                cur_marker = null;
                listDialog = null;

                View maker_view = getMarkerView(16, (MapSearchBean.SearchBaseBean) marker.getExtraInfo().getSerializable("bean"), "did_select");
                marker.setIcon(BitmapDescriptorFactory.fromView(maker_view));
                marker.setAlpha(0.9f);

                if (mStatusBarLayout.getTranslationY() < 0) {
                    mStatusBarLayout.setTranslationY(0);
                    TranslateAnimation animation1 = new TranslateAnimation(0, 0, -title_status_h, 0);
                    animation1.setFillAfter(true);
                    animation1.setInterpolator(new LinearInterpolator());
                    animation1.setDuration(200);
                    mStatusBarLayout.startAnimation(animation1);
                }

                //将搜索栏的关键字移除
                if (!TextUtils.isEmpty(searchParams.keyWords.getValue()) && markerList.size() == 1 && isMatchKeyword) {//此时点位图全是关键字匹配的点,此时清除掉search关键字+过滤关键字
                    tv_search.setText("");
                    searchParams.keyWords.clear();
                }

                searchParams.community.clear();//小区隔离过滤条件，弹出层结束生命周期，自己手动清除
            }
        });
    }

    /**
     * Called on map taps and move starts. It keeps the dialog open while onMarkerChangedMove is
     * set.
     */
    private void checkCloseHouseList() {
        if (listDialog != null && listDialog.isShowing()) {
            if (!onMarkerChangedMove) {
                listDialog.dismiss();
            }
        }

    }

}
