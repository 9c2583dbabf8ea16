/*
 * Shows the detailed information page for one property. init reads the city and hid extras,
 * prepares the info list and the map, and then loadData asks the presenter for data with those two
 * values. Results arrive through the IView methods: showEmpty, or showDetail, which fills the
 * list, name, price, tags, introduction, related properties and the map marker. The detail stored
 * by showDetail is what taps on the map, on a nearby item or on the more text send to
 * MapNearSearchActivity. The map view's lifecycle is forwarded from the activity's own callbacks.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.InfoBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view.OtherHouseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.ralsanex.platform.recommend.ui.house_info.widget.MapContainer;
import com.ralsanex.platform.recommend.ui.house_info.widget.PoiListAdapter;
import com.ralsanex.platform.recommend.ui.house_info.widget.PoiView;
import com.ralsanex.platform.view.MyFullRecyclerView;
import com.ralsanex.platform.view.LoadLayout;

import java.util.List;

/**
 * 楼盘详情页面
 * {@link HouseInfoAdapter} 基础信息展示
 */
public class HouseInfoActivity extends BaseActivity implements HouseInfoContract.IView {

    @BindView(R.id.info_back)
    ImageView infoBack;
    @BindView(R.id.info_title)
    TextView infoTitle;
    @BindView(R.id.info_loadView)
    LoadLayout infoLoadView;
    @BindView(R.id.info_house_recyclerView)
    MyFullRecyclerView infoHouseRecyclerView;
    @BindView(R.id.info_house_tagView)
    TagView infoHouseTagView;
    @BindView(R.id.info_house_bottom_bar)
    HouseRequireView houseInfoBottomBar;
    @BindView(R.id.info_house_name)
    TextView infoHouseName;
    @BindView(R.id.info_house_price)
    TextView infoHousePrice;
    @BindView(R.id.info_house_desc)
    TextView infoHouseDesc;
    @BindView(R.id.info_house_textRound)
    TextView infoHouseTextRound;
    @BindView(R.id.info_house_poiView)
    PoiView infoHousePoiView;
    @BindView(R.id.info_house_text_more)
    TextView infoHouseTextMore;
    @BindView(R.id.info_house_textDesc)
    TextView infoHouseTextDesc;
    @BindView(R.id.info_house_otherView)
    OtherHouseView infoHouseOtherView;
    @BindView(R.id.info_house_detail_scrollView)
    ScrollView houseInfoScrollView;
    @BindView(R.id.info_house_mapView)
    MapView infoHouseMapView;
    @BindView(R.id.info_footer_divider)
    View infoFootDivider;
    @BindView(R.id.info_house_map_rl)
    MapContainer infoHouseMapRl;

    private HouseInfoAdapter adapter;
    /**
     * These start out empty, but readIntentExtras replaces them with null when an extra is absent,
     * since getStringExtra returns null for a missing key.
     */
    private String city = "";
    private String houseId = "";
    private AMap map;
    /**
     * Set by showLocation before moveCameraToHouse and addHouseMarker read it.
     */
    private LatLng position;
    private Marker marker;
    private MarkerOptions markerOptions;
    /**
     * Null until showDetail receives a non-null info; openNearbySearch refuses to run without it.
     */
    private InfoBean.EntryBean.DetailBean detail;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected HouseInfoContract.IPresenter createPresenter() {
        return new HouseInfoPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the extras must be read before loadData sends city and houseId, and
        // initViews must create the adapter and map that later results are written into.
        readIntentExtras();
        initViews(savedInstanceState);
        loadData();
        initErrorListener();
    }

    private void initErrorListener() {
        // Tapping the error state repeats the whole load, including the loading state and the
        // bottom bar update.
        infoLoadView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * get Intent Extras
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        city = getIntent().getStringExtra("city");
        houseId = getIntent().getStringExtra("hid");
    }

    private void initViews(Bundle savedInstanceState) {
        infoTitle.setText("详细信息");
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // list moves with the page's ScrollView instead of scrolling by itself.
        infoHouseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new HouseInfoAdapter(mContext);
        infoHouseRecyclerView.setAdapter(adapter);
        infoHouseRecyclerView.setNestedScrollingEnabled(false);
        infoHouseMapRl.setScrollView(houseInfoScrollView);
        initMap(savedInstanceState);
    }

    private void loadData() {
        // The loading state is shown first, and it stays until showDetail or showEmpty replaces
        // it.
        infoLoadView.showLoading();
        ((HouseInfoContract.IPresenter) getPresenter()).loadHouseInfo(city, houseId);
        // The bottom bar gets the same city and id on every load, including retries and taps on
        // the name.
        houseInfoBottomBar.setHouseInfo(city, houseId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate must receive the saved state before getMap is called.
        infoHouseMapView.onCreate(savedInstanceState);
        // The map == null guard keeps the click listener and UI settings from being applied a
        // second time.
        if (map == null) {
            map = infoHouseMapView.getMap();
            // Any tap on the map opens the nearby search, subject to the same detail check as the
            // other entry points.
            map.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    openNearbySearch();
                }
            });
            if (map.getUiSettings() != null) {
                //不显示缩放按钮
                map.getUiSettings().setZoomControlsEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This and the lifecycle overrides below forward to the map view, which relies on them to
        // resume, pause, save its state and release its resources.
        if (infoHouseMapView != null) {
            infoHouseMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (infoHouseMapView != null) {
            infoHouseMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (infoHouseMapView != null) {
            infoHouseMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infoHouseMapView != null) {
            infoHouseMapView.onDestroy();
        }
    }

    @OnClick({R.id.backButton, R.id.info_house_text_more, R.id.info_house_name})
    public void onViewClicked(View view) {
        // Back closes the page, tapping the name reloads the data, and the more text opens the
        // nearby search.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.info_house_name:
                loadData();
                break;
            case R.id.info_house_text_more:
                openNearbySearch();
                break;
            default:
                break;
        }
    }

    private void openNearbySearch() {
        // Without a loaded detail there is no position to search around, so a short toast is shown
        // instead.
        if (detail == null) {
            Toast.makeText(mContext, "部分内容缺失~", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // coordy2 is passed as the latitude and coordx2 as the longitude, matching the LatLng
        // built in showLocation.
        bundle.putDouble("latitude", detail.coordy2);
        bundle.putDouble("longitude", detail.coordx2);
        bundle.putInt("index", 2);
        bundle.putString("address", detail.address);
        bundle.putString("name", detail.name);
        // The address is sent under both address and circlelocation, and the city comes from site.
        bundle.putString("circlelocation", detail.address);
        bundle.putString("city", detail.site);
        bundle.putInt("searchFlag", 1);
        Intent intent = new Intent(mContext, MapNearSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    //////////////////////////////// MVP View //////////////////////////////////

    @Override
    public void showLoading() {
        infoLoadView.showLoading();
    }

    @Override
    public void showEmpty() {
        infoLoadView.setEmptyText("详细信息为空~");
        infoLoadView.showEmpty();
    }

    @Override
    public void showError(String lastRequestMessage) {
    }

    @Override
    public void showDetail(InfoBean infoBean) {
        // A missing bean, data or info shows the empty state and leaves any earlier detail, list
        // and map as they were.
        if (infoBean == null || infoBean.data == null || infoBean.data.info == null) {
            showEmpty();
            return;
        }
        infoLoadView.showContent();
        InfoBean.EntryBean.DetailBean detail = infoBean.data.info;
        // Related properties are shown from data.ad before detail is stored.
        showAroundHouses(infoBean.data.ad);
        if (detail == null) {
            return;
        }
        // Storing detail here is what lets openNearbySearch run from now on.
        this.detail = detail;
        adapter.setDetail(detail);
        showBasicInfo(detail);
        showLocation(detail);
    }


    private void showLocation(InfoBean.EntryBean.DetailBean detail) {
        // The same point goes to the map and to the POI view, whose item taps also open the nearby
        // search.
        position = new LatLng(detail.coordy2, detail.coordx2);
        infoHousePoiView.setLatLonPoint(new LatLonPoint(detail.coordy2, detail.coordx2));
        infoHousePoiView.setCallback(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                openNearbySearch();
            }
        });
        // The camera move has to come first, because it clears the map and would otherwise remove
        // the new marker.
        moveCameraToHouse();
        addHouseMarker();
    }

    private void showAroundHouses(List<DetailBottomBean.EntryBean.AroundBean> list) {
        // The title is fixed, and the list from data.ad is passed on as received.
        infoHouseOtherView.setTitle("热门楼盘");
        infoHouseOtherView.setData(list);
    }

    private void showBasicInfo(InfoBean.EntryBean.DetailBean detail) {
        infoHouseName.setText(detail.name);
        infoHousePrice.setText(detail.price_display);
        infoHouseTagView.setTags(detail.tags_name, 2);
        infoHouseDesc.setText(detail.introduce);
    }


    private void moveCameraToHouse() {
        // The camera centres on position at zoom 18, with a tilt of 30 degrees and a bearing of 30
        // degrees.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(position,
                18.0F, 30.0F, 30.0F));
        map.moveCamera(cameraUpdate);
        // Clearing removes every marker and overlay drawn earlier, including the marker from a
        // previous showDetail.
        map.clear();
    }

    private void addHouseMarker() {
        // A default-style marker is placed at position and can be dragged; both the marker and its
        // options are kept in fields.
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .defaultMarker())
                .position(position)
                .draggable(true);
        marker = map.addMarker(markerOptions);
    }
}
