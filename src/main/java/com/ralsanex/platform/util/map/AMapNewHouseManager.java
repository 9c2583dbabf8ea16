/*
 * Draws and maintains new-house markers on an AMap map view: either district markers or single
 * house markers, plus nearby-facility markers from a POI search and one location marker. The
 * constructor turns off map controls and rotation and registers this object as the map's marker,
 * camera, info-window and click listener and as the POI search listener. showHouses replaces the
 * house markers and can fit the camera around them. Camera moves started here are kept out of
 * onCenterChanged by the cameraIdle flag. Each marker's title holds a NewHouseMarkerType name and
 * its object holds its data, and clicked markers reach the subclass through onMarkerSelected.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.LocationHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房地图
 */
public abstract class AMapNewHouseManager implements
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener,
        LocationHelper.LocationListener {

    private AMap map;
    private Context context;
    private TextureMapView mapView;
    private Marker locationMarker;
    private LocationHelper locationHelper;
    /**地图上的楼盘marker*/
    private List<Marker> houseMarkers;

    /** 周边配套list of markers.*/
    private List<Marker> supportMarkers;
    private PoiSearch poiSearch;

    /**
     * Set on each showHouses call; it decides which icon and type name new markers get and which
     * padding frames them.
     */
    private boolean districtMode;
    /**
     * Pixel padding read from dimension resources and used when fitting the camera around district
     * markers; housePadding does the same for house markers and is also returned by
     * getHousePadding.
     */
    private int districtPadding;
    private int housePadding;
    /**
     * True while no animation from animateCamera is running; onCameraChangeFinish reports the new
     * centre only while it is true.
     */
    private boolean cameraIdle = true;

    public AMapNewHouseManager(Context context, TextureMapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.map = mapView.getMap();
        this.map.getUiSettings().setGestureScaleByMapCenter(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        this.map.getUiSettings().setZoomControlsEnabled(false);// 去掉缩放按钮
        this.map.getUiSettings().setRotateGesturesEnabled(false);// 禁用旋转手势
        this.map.setMyLocationEnabled(false);// 不显示定位小点
        // Because this object receives every callback, subclasses get marker clicks through
        // onMarkerSelected and camera stops through onCenterChanged.
        this.map.setOnMarkerClickListener(this);
        this.map.setOnCameraChangeListener(this);
        this.map.setOnInfoWindowClickListener(this);
        this.map.setInfoWindowAdapter(this);
        this.map.setOnMapClickListener(this);

        districtPadding = ViewUtil.getDimenPx(context, R.dimen.district_padding);
        housePadding = ViewUtil.getDimenPx(context, R.dimen.house_padding);

        locationHelper = LocationHelper.getInstance(context);


        houseMarkers = new ArrayList<>();
        supportMarkers = new ArrayList<>();
        // The search has no query yet; searchPoi sets the query and bound before each run, and
        // results come back through onPoiSearched.
        poiSearch = new PoiSearch(this.context, null);
        poiSearch.setOnPoiSearchListener(this);
    }

    /**
     * cameraIdle stays false while a camera move started here is running, so onCameraChangeFinish
     * does not report it as a user move through onCenterChanged. The flag is set back to true
     * before the listener runs, so a move the listener starts keeps it false.
     */
    private void animateCamera(CameraUpdate update, final OnAnimationFinishListener listener) {
        cameraIdle = false;
        map.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                cameraIdle = true;
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onCancel() {
                cameraIdle = true;
            }
        });
    }


    /**
     * Adds one marker per item without removing old ones; showHouses clears the list before
     * calling it. Y is parsed as latitude and X as longitude, and a value that fails to parse
     * becomes 0.0. In district mode each item must be a MapAreaBean, otherwise a NewHouseInfo, or
     * the cast fails.
     */
    private void addHouseMarkers(List<? extends MapMarkerData> list, boolean moveCamera) {
        if (!StringUtils.isEmpty(list)) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < list.size(); i++) {
                LatLng latLng = new LatLng(StringUtils.toDouble(list.get(i).getY(), 0.0), StringUtils.toDouble(list.get(i).getX(), 0.0));
                builder.include(latLng);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .draggable(true);
                // The marker is created before its icon so createHouseIcon can hold it and swap
                // the icon once the picture finishes loading.
                final Marker marker = map.addMarker(markerOptions);
                marker.setIcon(isDistrictMode()
                        ? createAreaIcon((MapAreaBean) list.get(i))
                        : createHouseIcon((NewHouseInfo) list.get(i), marker, null));
                marker.setObject(list.get(i));
                marker.setTitle(isDistrictMode()
                        ? NewHouseMarkerType.AREA.name()
                        : NewHouseMarkerType.HOUSE.name());
                marker.setInfoWindowEnable(false);
                houseMarkers.add(marker);
            }

            // The camera moves only when at least two markers exist, since bounds around one point
            // have no extent; houseMarkers was just cleared, so its size equals the number of
            // items added.
            if (houseMarkers.size() > 1 && moveCamera) {
                animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), districtMode ? districtPadding : housePadding), new OnAnimationFinishListener() {
                    @Override
                    public void onAnimationFinished() {
                        // After fitting, house mode keeps the view from being too far out: if the
                        // fit lands at zoom 10.5, the camera then animates to zoom 13 on the same
                        // centre. District mode keeps whatever zoom the bounds produced.
                        if (!isDistrictMode() && getZoom() < 12) {
                            animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target,13 ), null);
                        }
                    }
                });
            }
        }
    }



    /**
     * 加载区域marker图片
     */
    public BitmapDescriptor createAreaIcon(MapAreaBean bean) {
        // Inflated without a parent and snapshotted by fromView, so the icon is a static image of
        // the name and count at this moment.
        View areaView = LayoutInflater.from(context).inflate(R.layout.layout_new_house_district_marker, null);
        TextView tv_area_name = (TextView) ViewUtil.findView(areaView, R.id.tv_area_name);
        TextView tv_area_houses_num = (TextView) ViewUtil.findView(areaView, R.id.tv_area_houses_num);
        tv_area_name.setText("" + bean.getName());
        tv_area_houses_num.setText("" + bean.getCount());
        return BitmapDescriptorFactory.fromView(areaView);
    }

    /**
     * 加载楼盘marker图片
     */
    public BitmapDescriptor createHouseIcon(NewHouseInfo bean, Marker marker, Bitmap bitmap) {
        // The returned descriptor is a snapshot of the view, so an image that arrives later does
        // not show on the marker by itself; the loading callbacks rebuild the icon instead.
        // isSelect picks the selected background with white text, otherwise the normal background
        // and colours.
        View areaView = LayoutInflater.from(context).inflate(R.layout.layout_new_house_list_marker, null);
        LinearLayout ll_house_layout = (LinearLayout) ViewUtil.findView(areaView, R.id.ll_house_layout);
        TextView tv_house_name = (TextView) ViewUtil.findView(areaView, R.id.tv_house_name);
        ImageView iv_house_icon = (ImageView) ViewUtil.findView(areaView, R.id.iv_house_icon);
        int bgHouseId = bean.isSelect ? R.drawable.bg_new_house_in_map_s : R.drawable.bg_new_house_in_map_n;
        int textColorId = bean.isSelect ? R.color.white : R.color.tv_new_house_name_normal_color;
        int textPriceColorId = !bean.isSelect ? R.color.tv_new_house_price_normal_color : R.color.white;
        TextView tv_house_price = (TextView) ViewUtil.findView(areaView, R.id.tv_house_price);
        tv_house_price.setTextColor(ContextCompat.getColor(context, textPriceColorId));
        tv_house_name.setTextColor(ContextCompat.getColor(context, textColorId));
        // With no bitmap passed in, the image loader's memory cache is checked under the pic_s
        // key, so a picture loaded earlier is drawn at once without a new request.
        if (bitmap == null) {
            bitmap = ImageLoader.getInstance().getMemoryCache().get(bean.pic_s);
        }

        if (bitmap != null) {
            iv_house_icon.setImageBitmap(bitmap);
        } else {
            // Otherwise the view shows the default house image and a load starts; the snapshot
            // taken below holds that default image.
            ImageLoader2.displayImage(iv_house_icon, bean.pic_s, R.mipmap.ic_default_house_map, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Logger.error("onLoadingStarted");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Logger.error("onLoadingFailed");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Logger.error("onLoadingComplete");
                    // Rebuilds the icon with the loaded bitmap; because a bitmap is passed in,
                    // that call starts no further load. The old descriptor is detached from the
                    // marker before it is recycled.
                    if (marker != null && marker.isVisible()) {
                        BitmapDescriptor icon = marker.getOptions().getIcon();
                        marker.setIcon(null);
                        if (icon != null) { icon.recycle(); }
                        marker.setIcon(createHouseIcon(bean, marker, loadedImage));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Logger.error("onLoadingCancelled");
                    // The snippet works as a one-time mark: the first cancel stores the URI and
                    // rebuilds with the default image, and since that rebuild starts another load,
                    // a second cancel finds the snippet set and stops there.
                    if (marker != null && marker.getSnippet() == null && marker.isVisible()) {
                        marker.setSnippet(imageUri);
                        BitmapDescriptor icon = marker.getOptions().getIcon();
                        marker.setIcon(null);
                        if (icon != null) { icon.recycle(); }
                        marker.setIcon(createHouseIcon(bean, marker, null));
                    }
                }
            });
        }
        ll_house_layout.setBackgroundResource(bgHouseId);

        tv_house_name.setText("" + bean.name);
        tv_house_price.setText("" + bean.price_avg);
        return BitmapDescriptorFactory.fromView(areaView);
    }

    /**
     * 定位标记点
     */
    public void showLocationMarker(double lat, double lon) {
        // Only one location marker exists at a time; the old one is destroyed before the new one
        // is added.
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        locationMarker = map.addMarker(
                new MarkerOptions().position(new LatLng(lat, lon))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.activity_map_near_marker))
                        .draggable(true));
        // Kept above the house markers, and its title lets click handling tell it apart from them.
        locationMarker.setToTop();
        locationMarker.setInfoWindowEnable(false);
        locationMarker.setTitle(NewHouseMarkerType.LOCATION.name());
    }


    public void animateToLocation(double lat, double lon, float zoom, OnAnimationFinishListener listener) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom);
        animateCamera(cameraUpdate, listener);
    }

    /**
     * Empty hook; subclasses can override it to react when the camera stops after a move not
     * started through animateCamera.
     */
    public void onCenterChanged(LatLng latLng) {

    }

    public enum NewHouseMarkerType {
        AREA,
        HOUSE,
        LOCATION,
        SUPPORTING
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onMarkerSelected(marker);
        // Returning true consumes the click, so the map's default marker click behaviour does not
        // run.
        return true;
    }

    protected abstract void onMarkerSelected(Marker marker);

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {}

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Finished moves started through animateCamera are skipped here; only other moves, such as
        // user gestures, reach onCenterChanged.
        if (cameraIdle) {
            Logger.debug("onCameraChangeFinish-CameraPosition:" + cameraPosition);
            onCenterChanged(cameraPosition.target);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {}

    /**
     * Searches for the keyword poiType with no category or city, first page of 30 results, within
     * 10000 metres of the current camera centre. The search runs asynchronously and results arrive
     * in onPoiSearched.
     */
    public void searchPoi(String poiType) {
        PoiSearch.Query query = new PoiSearch.Query(poiType, "", null);// 第一个参数表示搜索字符串，第二个参数搜索项目，第三个开政区编码
        query.setPageNum(0);// 第几页
        query.setPageSize(30);// 每页多少条
        poiSearch.setQuery(query);
        LatLng pos = map.getCameraPosition().target;
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(pos.latitude, pos.longitude), 10000));// 设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * An empty or null list returns at once and keeps the current support markers; a non-empty one
     * replaces them all. Every marker shares the given descriptor, and unlike house markers these
     * show an info window drawn through this adapter.
     */
    public void addSupportMarkers(List<PoiItem> items, BitmapDescriptor bitmapDescriptor) {
        if (!StringUtils.isEmpty(items)) {
            clearSupportMarkers();

            for (PoiItem poiItem : items) {
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                final Marker marker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptor)
                        .draggable(true));
                marker.setObject(poiItem);
                marker.setTitle(NewHouseMarkerType.SUPPORTING.name());
                marker.setInfoWindowEnable(true);
                supportMarkers.add(marker);
            }
        }
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    public int getHousePadding() {
        return housePadding;
    }

    public boolean isDistrictMode() { return districtMode; }

    /**
     * The mode is stored before clearing and adding, because addHouseMarkers reads it to choose
     * icons, type names and padding.
     */
    public void showHouses(List<? extends MapMarkerData> list, boolean moveCamera, boolean districtMode) {
        this.districtMode = districtMode;
        clearHouseMarkers();
        addHouseMarkers(list, moveCamera);
    }

    /**
     * 销毁地图上的楼盘marker
     */
    protected void clearHouseMarkers() {
        // Each marker loses its data, snippet and title and has its icon descriptor recycled
        // before it is destroyed. The list is emptied even when it was already empty.
        if (StringUtils.isNotEmpty(houseMarkers)) {
            for (Marker marker : houseMarkers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) { marker.getOptions().getIcon().recycle(); }
                marker.destroy();
            }
            System.gc();
        }
        houseMarkers.clear();
    }

    public void clearSupportMarkers() {
        if (StringUtils.isNotEmpty(supportMarkers)) {
            for (Marker marker : supportMarkers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) { marker.getOptions().getIcon().recycle(); }
                marker.destroy();
            }
        }
        supportMarkers.clear();
    }

    public void clearAll() {
        clearHouseMarkers();
        clearSupportMarkers();
        clearLocationMarker();
        // Once the tracked markers are destroyed, map.clear removes anything else still drawn on
        // the map.
        map.clear();
    }

    public void clearLocationMarker() {
        if (locationMarker != null) {
            locationMarker.destroy();
            locationMarker = null;
        }
    }

    public void requestLocation() {
        locationHelper.requestLocation(this);
    }

    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    public interface OnAnimationFinishListener {
        void onAnimationFinished();
    }
}
