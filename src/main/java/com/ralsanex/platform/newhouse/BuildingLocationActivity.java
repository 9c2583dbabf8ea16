/*
 * Shows a new-house building's location page: on creation it sizes the map area, then requests
 * location details for the "city" and "hid" extras of the launching Intent. On success the JSON
 * "entry" object is mapped into a BuildingLocation, whose fields fill the text views and thumbnail
 * and whose coordinates drive a map drawn into a WebView. Tapping the map overlay opens the route
 * activity with those coordinates and the address. The WebView is destroyed in onDestroy only if
 * the map was set up.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;

import org.json.JSONObject;

/**
 * 楼盘位置页面
 *
 */
public class BuildingLocationActivity extends NewHouseBaseActivity implements
        View.OnClickListener {

    /**
     * Gson target for the "entry" object; Gson matches JSON keys to these field names, so renaming
     * a field stops it from being filled. Every value is kept as a String, including coordinates
     * and counts, and coordinates are parsed only when the map is built.
     */
    class BuildingLocation {
        public String address;

        public String bmap_coordx2;

        public String bmap_coordy2;

        public String clicks;

        public String hid;

        public String name;

        public String opentime2;

        public String pic_thumb;

        public String price_avg;

        public String traffic;

        public String getAddress() {
            return address;
        }

        public String getBmap_coordx2() {
            return bmap_coordx2;
        }

        public String getBmap_coordy2() {
            return bmap_coordy2;
        }

        public String getClicks() {
            return clicks;
        }

        public String getHid() {
            return hid;
        }

        public String getName() {
            return name;
        }

        public String getOpentime2() {
            return opentime2;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public String getPrice_avg() {
            return price_avg;
        }

        public String getTraffic() {
            return traffic;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBmap_coordx2(String bmap_coordx2) {
            this.bmap_coordx2 = bmap_coordx2;
        }

        public void setBmap_coordy2(String bmap_coordy2) {
            this.bmap_coordy2 = bmap_coordy2;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpentime2(String opentime2) {
            this.opentime2 = opentime2;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

        public void setPrice_avg(String price_avg) {
            this.price_avg = price_avg;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

    }

    private WebView mMapView;

    /**
     * Map size in pixels, set in initViews before the request is sent and read again in
     * initMapView.
     */
    private int mapWidth = 0;

    private int mapHeight = 0;

    /**
     * The "city" and "hid" extras are copied unchanged into the request parameters, so a missing
     * extra is sent as null.
     */
    private void doRequestLocation() {
        showLoadDialog();
        put("module", "location");
        put("city", getIntent().getStringExtra("city"));
        put("hid", getIntent().getStringExtra("hid"));
        doAsyncRequestGet("xf/detail.json");
    }

    /**
     * The coordinates and loc are final because the click listener below captures them and uses
     * them later, when the user taps.
     */
    private void initMapView(final double x, final double y,
            final BuildingLocation loc) {
        mMapView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.webview_flow).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                BuildingLocationActivity.this,
                                RentHouseLookRoutAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("x", x);
                        bundle.putDouble("y", y);
                        bundle.putInt("index", 2);
                        bundle.putString("address", loc.address);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        // Pixel sizes are divided by screen density before being passed on; for example, 1080 by
        // 720 pixels at density 3 gives 360 by 240.
        Utils.MapUitls.getMapImageView((int) (mapWidth / AppContext.density),
                (int) (mapHeight / AppContext.density), x, y, mMapView);
    }

    private void initViews() {
        addDataLayout(R.layout.newhouse_activity_building_location);
        setTitle("楼盘位置");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        mapWidth = AppContext.screenWidth;
        // Integer division runs before the multiply, so a 1000-pixel width gives 1000 / 3 = 333,
        // then 666, not 667.
        mapHeight = mapWidth / 3 * 2;
        View mapLayout = findViewById(R.id.webview_layout);
        ViewGroup.LayoutParams params = mapLayout.getLayoutParams();
        params.width = mapWidth;
        params.height = mapHeight;
        // Sent last, so mapWidth and mapHeight already hold their values when a response leads to
        // initMapView.
        doRequestLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // mMapView is assigned only in initMapView, which is skipped when the coordinates fail to
        // parse, so it can still be null here.
        if (null != mMapView) {
            mMapView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRequestSuccess(JSONObject jsonObj) {
        BuildingLocation loc = null;
        try {
            // getJSONObject throws when "entry" is missing; the catch below then logs the error
            // and shows a retry message.
            loc = new Gson().fromJson(jsonObj.getJSONObject("entry")
                    .toString(), BuildingLocation.class);
            if (null == loc) {
                return;
            }
            // The thumbnail is loaded only when a URL is present, with the default drawable given
            // as the fallback image.
            if (!TextUtils.isEmpty(loc.pic_thumb)) {
                new ImageViewAsyncLoadingTask().execute(
                        ((ImageView) findViewById(R.id.image)), loc.pic_thumb,
                        R.drawable.newhouse_image_thumb_default);
            }
            bindTextView(R.id.name, loc.name);
            bindTextView(R.id.price, loc.price_avg);
            bindTextView(R.id.focus, loc.clicks + "人关注");
            bindTextView(R.id.sale_time, loc.opentime2);
            bindTextView(R.id.location, loc.address);
            bindTextView(R.id.traffic, loc.name + "周边交通：");
            bindTextView(R.id.traffic_info, loc.traffic);
        } catch (Exception e) {
            Utils.log("解析失败：" + e.getMessage());
            Utils.showMsg(BuildingLocationActivity.this, "加载失败，请重试!");
            return;
        }
        try {
            // Kept apart from the parsing try block, so a coordinate failure shows no error
            // message and the text fields bound above stay filled; Double.valueOf throws on a null
            // or non-numeric value.
            initMapView(Double.valueOf(loc.bmap_coordx2),
                    Double.valueOf(loc.bmap_coordy2), loc);
        } catch (Exception e) {
            // missing or malformed coordinates: the map is left out
        }
    }
}
