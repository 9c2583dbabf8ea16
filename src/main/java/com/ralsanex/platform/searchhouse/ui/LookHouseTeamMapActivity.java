/*
 * Shows 看房团 results on an AMap 2D map with paged navigation. onCreate sets the layout, hands the
 * saved state to the MapView, builds an overlay centred on AppConfig2's coordinates and the
 * HttpRequest with MapKftCallback, looks up the views, and then refresh requests page 0 of
 * KFT_MAP_URL for the current city. The prev and next buttons change pageIndex and request again.
 * The MapView lifecycle is forwarded in onCreate, onResume and onDestroy.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity.PageTag;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.bean.MapKftBean;
import com.ralsanex.platform.util.LocationCallback;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.map.MapMarkerStyle;

public class LookHouseTeamMapActivity extends BaseActivity implements View.OnClickListener, LocationCallback {

    private MapView mapView;
    private HttpRequest httpClient = null;
    private ImageView locateButton;
    TextView titleText;
    ImageView prevButton;
    ImageView nextButton;
    TextView pageText;
    TextView countText;
    /**
     * Zero-based page number sent as the "page" parameter of each request.
     */
    int pageIndex = 0;
    LinearLayout listLayout;
    /**
     * Starts as an empty MapKftBean from setupMap; next_page reads its info and maxpage.
     */
    MapKftBean mapData;
    private Handler handler = new MessageHandler(this);
    private TextView loadingView;

    MapKftOverlay mapOverlay;

    @Override
    protected String getUMengTagName() {
        return PageTag.SEARCHHOUSE_MAP.tagName;
    }

    @Override
    protected void init() {
        setTitleMsg("看房团");
    }

    @Override
    protected void initView() {
        listLayout = (LinearLayout) findViewById(R.id.kft_bottom);
        loadingView = (TextView) findViewById(R.id.loading_tip);
        titleText = (TextView) findViewById(R.id.kft_item_title);
        pageText = (TextView) findViewById(R.id.kft_item_page);
        countText = (TextView) findViewById(R.id.kft_item_total);
        prevButton = (ImageView) findViewById(R.id.prev_page);
        nextButton = (ImageView) findViewById(R.id.next_page);
        locateButton = (ImageView) findViewById(R.id.locate_btn);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ui_base_back:
            finish();
            break;
        case R.id.prev_page:
            // Only steps back while a previous page exists, so pageIndex stays at 0 or above.
            if (pageIndex > 0) {
                pageIndex--;
                requestPage();
            }
            break;
        case R.id.next_page:
            // Moving forward needs a full current page of 10 entries and a next index below
            // maxpage: with maxpage 3 only pages 0, 1 and 2 are reachable, and a null info blocks
            // it.
            if (mapData.info != null && mapData.info.size() == 10) {
                if (pageIndex + 1 < mapData.maxpage) {
                    pageIndex++;
                    requestPage();
                }
            }
            break;
        default:
            break;
        }
    }

    private void setupMap() {
        mapData = new MapKftBean();
        Drawable icon = getResources().getDrawable(R.drawable.ic_map_marker_navi_origin);
        // The overlay is built with this activity and the MapView, so mapView must already be
        // looked up when setupMap runs.
        mapOverlay = new MapKftOverlay(this, this, mapView, icon);
        mapOverlay.setMarkerStyle(MapMarkerStyle.KFT);
        mapOverlay.setCenter(AppConfig2.latitude, AppConfig2.longitude);
        httpClient = new HttpRequest(LookHouseTeamMapActivity.this, new MapKftCallback(LookHouseTeamMapActivity.this));
    }

    private void initData() {
    }

    /**
     * Sends the current city and pageIndex to KFT_MAP_URL and shows loading_tip, which is hidden
     * only through hideLoading.
     */
    private void requestPage() {
        httpClient.addParam("city", AppConfig2.currentCity);
        httpClient.addParam("page", "" + pageIndex);
        httpClient.sendRequest(1, StringConstants.KFT_MAP_URL);
        showLoading();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewRes(R.layout.activity_look_house_map);
        mapView = (MapView) findViewById(R.id.kft_map);
        // The MapView receives the saved state before anything else touches the map.
        mapView.onCreate(savedInstanceState);
        // setupMap comes before refresh because requestPage uses the httpClient it creates.
        setupMap();
        initView();
        refresh();
    }

    @Override
    public void onLocated(AMapLocation location) {
    }

    @Override
    public void onLocateFailed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Called after the map is destroyed, so requests still pending on httpClient are cancelled
        // along with the screen.
        httpClient.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Sends the request again for the current pageIndex.
     */
    public void refresh() {
        initData();
        requestPage();
    }
}
