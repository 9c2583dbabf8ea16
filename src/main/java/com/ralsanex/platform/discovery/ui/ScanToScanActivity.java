/*
 * Hosts three scanning tabs on one screen: decoding QR codes from the camera or a picked image,
 * finding the single nearest house, and a radar that plots nearby houses within an adjustable
 * range. Nothing is built until the camera permission succeeds. initAll then inflates the layout,
 * prepares the animations and wires the views, and checking the first tab starts the code scanner.
 * Both house searches run a location fix, then a city lookup from the coordinates, then a sweep
 * request whose results are either drawn into buildView and circleImage or bound into an info
 * panel. Orientation sensor events rotate the radar while its tab is visible, and radarSearchId
 * drops replies from superseded radar searches.
 */
package com.ralsanex.platform.discovery.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ZXingView;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.bean.Poi;
import com.ralsanex.platform.discovery.bean.ScanHouseInfoBean;
import com.ralsanex.platform.discovery.view.BuildView;
import com.ralsanex.platform.discovery.view.CircleImageView;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.WebViewActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for sensor readings, clicks, tab changes, scanner callbacks,
 * buildView selections and permission results, so each interface method below is reached from the
 * matching widget or library.
 */
public class ScanToScanActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, QRCodeView.Delegate, BuildView.CenterUpdateListener,
        com.yanzhenjie.permission.PermissionListener {

    /**
     * Views of the nearest-house tab: houseInfoLayout shows the house that was found and
     * houseNoResultLayout shows the empty result.
     */
    private LinearLayout houseInfoLayout;
    private LinearLayout houseNoResultLayout;
    private TextView avgPriceText;
    private TextView distanceText;
    private TextView totalCountText;
    private TextView houseNameText;
    private TextView priceRateText;
    /**
     * One of the three tab containers, with codeContent and houseContent below. The show methods
     * make one of them visible, and updateScanState and the sensor registration both check their
     * visibility.
     */
    FrameLayout radarContent;
    private TextView titleText;
    private TextView rightText;
    private Button backButton;
    private RadioGroup tabGroup;
    private LocationHelper locationHelper;
    FrameLayout codeContent;
    RelativeLayout houseContent;

    /**
     * Holds the latest sweep request; each new sweep replaces it.
     */
    private HttpRequest requestTask;
    private TextView resultText;
    private ZXingView scanView;
    private BuildView buildView;
    private SensorManager sensorManager;
    private ProgressBar progressBar;
    // 圆圈的布局
    private RelativeLayout circleLayout;
    // 圆圈图片
    private CircleImageView circleImage;
    // 缩小和放大btn
    private ImageButton reduceButton, plusButton;
    // 圆圈半径值
    private TextView rangeText;
    /**
     * Spinner and four arrows that animate while the nearest-house search runs; houseListener
     * clears their animations on both success and failure.
     */
    private ImageView centerProgressImage, leftArrow, rightArrow, topArrow, bottomArrow;
    private ImageView locationCenterImage;
    private RelativeLayout locationContent;
    private ImageView locationCenterAnimal;
    /**
     * Ripple effect started in showRadarSearch and stopped by poiListener once a reply or a
     * failure arrives.
     */
    private RadarRippleLayout rippleLayout;
    private TextView nearResultText;
    private LinearLayout nearResultLayout;
    /**
     * Panel for the radar point chosen in onPointSelected, filled by showPoiInfo.
     */
    private LinearLayout scanRadarHouseLayout;
    private TextView scanRadarAvgPrice;
    private TextView scanRadarDistance;
    private TextView scanRadarTotalCount;
    private TextView scanRadarHouseName, scanRadarPriceRate;

    /**
     * Radar range in metres. It starts at 500 and the reduce and plus buttons move it in steps of
     * 500 between 500 and 2000; requestHouses sends it to the server in kilometres.
     */
    public int currentDistance = 500, minDistance = 500, maxDistance = 2000;
    /**
     * centerRotateAnim spins the nearest-house spinner once every 1.2 s and rippleRotateAnim spins
     * the radar center once every 2 s; the four arrow animations slide each arrow back and forth
     * along its axis.
     */
    RotateAnimation centerRotateAnim;
    RotateAnimation rippleRotateAnim;
    TranslateAnimation leftArrowAnim;
    TranslateAnimation rightArrowAnim;
    TranslateAnimation topArrowAnim;
    TranslateAnimation bottomArrowAnim;

    /**
     * Application context taken in initAll; it stays null until the camera permission has been
     * granted.
     */
    private Context appContext;
    /**
     * Last location fix. Both values stay 0 until a locate callback succeeds, and poiListener and
     * bindHouse measure their distances from here.
     */
    private double latitude = 0, longitude = 0;
    /**
     * City code returned by the city lookup; it is sent with each sweep and passed to the house
     * detail screen.
     */
    private String cityEn = null;
    /**
     * Shown while a picked image is decoded; the handler dismisses it when the result message
     * arrives.
     */
    ProgressDialog progressDialog;
    String photoPath;
    /**
     * Set only in initAll, so that onResume and the return from the settings screen can tell
     * whether the layout exists yet.
     */
    private boolean permissionGranted = false;
    /**
     * Generation counter for radar searches. showRadarSearch increments it and requestHouses
     * captures it, so replies that belong to an older search are dropped.
     */
    private int radarSearchId = 0;

    /**
     * Code 100 marks the camera request: onSucceed builds the screen for it and onFailed shows a
     * toast.
     */
    private void requestCameraPermission() {
        request(100, Manifest.permission.CAMERA);
    }

    /**
     * Code 101 marks the location request; when it is granted, a radar location fix starts.
     */
    private void requestLocationPermission() {
        request(101, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Sends a runtime permission request through AndPermission with this activity as the callback.
     * When the system asks for a rationale, the library's rationale dialog is shown before the
     * request is made again.
     */
    private void request(int requestCode, String... permissions) {
        com.yanzhenjie.permission.AndPermission
                .with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        com.yanzhenjie.permission.AndPermission
                                .rationaleDialog(ScanToScanActivity.this, rationale)
                                .show();
                    }
                })
                .send();
    }

    /**
     * Dispatches grants by request code. A location grant leads to locateForRadar and a camera
     * grant leads to initAll, which must run before any view field is used.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        switch (requestCode) {
            case 101:
                locateForRadar();
                break;
            case 100:
                initAll();
                break;
        }
    }

    /**
     * Shows a toast naming the refused permission. If the user chose never to be asked again, the
     * library's settings dialog opens with result code 300, and onActivityResult uses that code to
     * retry the camera request.
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        if (requestCode == 101) {
            ToastUtil.getInstance().show(appContext, "获取定位权限失败!");
        } else if (requestCode == 100) {
            ToastUtil.getInstance().show(appContext, "获取相机权限失败!");
        }
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Empty hook from BaseActivity; the real setup waits in initAll until the camera permission is
     * granted.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
    }

    /**
     * Receives the decode results that the image-decoding thread in onActivityResult posts, so the
     * UI work runs on the thread that built the activity. Message 1 carries the decoded text and
     * message 2 marks a failed decode.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String result = (String) msg.obj;
                    // Reuses the camera success path, so a decoded image opens the same target and
                    // then finishes the activity.
                    onScanQRCodeSuccess(result);
                    break;
                // 二维码解析失败
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Shows the failure popup centered over the code tab.
                    showScanPopup(codeContent);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Returns a compass-style bearing in degrees, measured clockwise from north, from point 1 to
     * point 2, treating the degree differences as flat x and y offsets. beta is the acute angle
     * from the north axis and the quadrant sets the final value: longitude and latitude deltas of
     * 1 and 1 give 45, 1 and -1 give 135, -1 and -1 give 225, and -1 and 1 give 315.
     */
    public static double bearingBetween(double longitude1, double latitude1, double longitude2, double latitude2) {
        double jiaDuCha = longitude2 - longitude1;
        double weiDuCha = latitude2 - latitude1;
        double beta = Math.abs(Math.atan(jiaDuCha / weiDuCha) * 180 / Math.PI);
        double angle = 0;
        if (jiaDuCha >= 0 && weiDuCha >= 0) {
            angle = beta;
        } else if (jiaDuCha >= 0 && weiDuCha < 0) {
            angle = 180 - beta;
        } else if (jiaDuCha < 0 && weiDuCha <= 0) {
            angle = 180 + beta;
        } else if (jiaDuCha < 0 && weiDuCha > 0) {
            angle = (2 * 180) - beta;
        }
        return angle;
    }

    /**
     * Converts degrees to radians, so 180 degrees gives π.
     */
    private static double toRadians(double degrees) {
        return (degrees * Math.PI) / (double) 180.0f;
    }

    // 根据经纬度算出之间的距离(大圆距离)，return 单位是 m
    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        // Haversine distance on a sphere of radius 6378137 m. Latitude comes before longitude
        // here, and the longitude difference is converted to radians inline. Two points 0.001
        // degree of latitude apart come out at about 111.32 m before rounding.
        double R = 6378137.0;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double distance = 2 * R * Math.asin(Math.sqrt((Math.pow(Math.sin((radLat1 - radLat2) / 2), 2) + Math
                .cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((lon1 - lon2) * Math.PI / 180 / 2), 2))));
        // 单位是 m
        distance = Math.round(distance * 10000) / 10000;
        // Math.round returns a long, so dividing it by the int 10000 is integer division and the
        // returned value is whole metres; the example above gives 111.0.
        return distance;
    }

    /**
     * Handles sweep replies for the radar, reached only through the radarCallback wrapper in
     * requestHouses and only for the current search. On both success and failure it stops the
     * progress bar, the ripple and the center animation.
     */
    HttpCallback poiListener = new HttpCallback() {

        @Override
        public void onSuccess(JSONObject json) {
            progressBar.setVisibility(View.GONE);
            // The ripple is stopped only when it is running, since the same shutdown runs for
            // every reply.
            if (rippleLayout.isStarted()) {
                rippleLayout.stop();
            }
            locationCenterAnimal.clearAnimation();
            locationCenterAnimal.setVisibility(View.GONE);
            if (json != null) {
                try {

                    // The reply's "entry" value holds a JSON array of houses. A missing key throws
                    // JSONException and malformed JSON throws JsonSyntaxException; both are only
                    // printed, and the radar stays empty.
                    ScanHouseInfoBean[] info = new Gson().fromJson(json.getString("entry"),
                            ScanHouseInfoBean[].class);
                    if (info != null && info.length > 0) {
                        // Tells circleImage which range the points are scaled against, matching
                        // the distance sent with this request.
                        circleImage.setUnitDistance(currentDistance);
                        Poi point = null;
                        for (int i = 0; i < info.length; i++) {
                            point = new Poi();

                            point.hid = info[i].hid;
                            point.name = info[i].name;
                            point.price_rate = info[i].price_rate;
                            point.price_trend = info[i].price_trend;
                            point.price_display = info[i].price_display;
                            point.coordy2 = info[i].coordy2;
                            point.coordx2 = info[i].coordx2;
                            // Server coordinates are strings; the argument order shows coordy2
                            // used as latitude and coordx2 as longitude. Distance and bearing are
                            // both measured from the last fix.
                            point.distance = distanceBetween(latitude, longitude, Double.valueOf(point.coordy2),
                                    Double.valueOf(point.coordx2));
                            point.plan_user_count = info[i].plan_user_count;
                            // bearingBetween takes longitude before latitude, unlike
                            // distanceBetween.
                            point.angle = bearingBetween(longitude, latitude, Double.valueOf(point.coordx2),
                                    Double.valueOf(point.coordy2));
                            // Each point goes to both views; circleImage redraws once, after the
                            // loop, through refresh.
                            buildView.addPoint(point);
                            circleImage.addPoint(point);
                        }
                        circleImage.refresh();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onComplete() {
        }

        @Override
        public boolean onFailure(String message, String description) {
            progressBar.setVisibility(View.GONE);
            if (rippleLayout.isStarted()) {
                rippleLayout.stop();
            }
            locationCenterAnimal.clearAnimation();
            locationCenterAnimal.setVisibility(View.GONE);
            return false;
        }
    };

    /**
     * Starts a new radar search: it hides the previous selection, starts the spinning center and
     * the ripple, and clears both point views. radarSearchId is incremented before the request so
     * that any reply still pending for an earlier search is ignored.
     */
    public void showRadarSearch(double longitude, double latitude) {
        nearResultLayout.setVisibility(View.GONE);
        scanRadarHouseLayout.setVisibility(View.INVISIBLE);
        locationCenterAnimal.setVisibility(View.VISIBLE);
        locationCenterAnimal.startAnimation(rippleRotateAnim);
        if (!rippleLayout.isStarted()) {
            rippleLayout.start();
        }
        progressBar.setVisibility(View.VISIBLE);
        radarSearchId++;
        circleImage.clearPoints();
        buildView.clearPoints();
        requestHouses(longitude, latitude, 2);
    }

    /**
     * Fills the radar info panel from a point. The rate gets "+" for the rising-trend label and
     * "-" for the falling one, and is hidden for any other trend or an empty rate; rate "2%" with
     * the rising label shows "+2%". The distance is cut to whole metres, and a unit count that is
     * empty or "0" is hidden.
     */
    public void showPoiInfo(Poi poi) {
        if (poi != null) {
            scanRadarAvgPrice.setText(poi.price_display);
            scanRadarHouseName.setText(poi.name);
            if (TextUtils.isEmpty(poi.price_rate)) {
                scanRadarPriceRate.setVisibility(View.GONE);
            } else {
                if ("上涨".equals(poi.price_trend)) {
                    scanRadarPriceRate.setVisibility(View.VISIBLE);
                    scanRadarPriceRate.setText("+" + poi.price_rate);
                } else if ("下跌".equals(poi.price_trend)) {
                    scanRadarPriceRate.setVisibility(View.VISIBLE);
                    scanRadarPriceRate.setText("-" + poi.price_rate);
                } else {
                    scanRadarPriceRate.setVisibility(View.GONE);
                }
            }
            scanRadarDistance.setText(String.valueOf((int) poi.distance) + "m");
            if (TextUtils.isEmpty(poi.plan_user_count) || "0".equals(poi.plan_user_count)) {
                scanRadarTotalCount.setVisibility(View.GONE);
            } else {
                scanRadarTotalCount.setVisibility(View.VISIBLE);
                scanRadarTotalCount.setText(poi.plan_user_count + "套");
            }
            nearResultText.setText(String.valueOf((int) poi.distance) + "m");
        }
    }

    /**
     * Called by buildView, which has this activity registered as its listener in initRadarViews.
     * When exactly one point is selected, its panel appears and links to the house detail screen
     * using the city from the last lookup; any other count hides the panel.
     */
    @Override
    public void onPointSelected(final Poi poi, int count) {
        if (count == 1) {
            showPoiInfo(poi);
            nearResultLayout.setVisibility(View.VISIBLE);
            scanRadarHouseLayout.setVisibility(View.VISIBLE);
            scanRadarHouseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (poi != null) {
                        Intent goWebDetail = new Intent(ScanToScanActivity.this, HousesDetailActivity.class);
                        goWebDetail.putExtra("city_intent_housesdetailactivity_tag", cityEn);
                        goWebDetail.putExtra("hid_intent_housesdetailactivity_tag", poi.hid);
                        goWebDetail
                                .putExtra("jumpsource_intent_housesdetailactivity_tag",
                                        "雷达扫房");
                        startActivity(goWebDetail);
                    }
                }
            });
        } else {
            nearResultLayout.setVisibility(View.GONE);
            scanRadarHouseLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * values[0] is the orientation azimuth in degrees. Rotating by 360 minus that value turns the
     * radar against the device, so an azimuth of 90 gives a rotation of 270.
     */
    public void rotateRadar(float[] values) {
        circleImage.setRotation(360 - values[0]);
    }

    /**
     * permissionGranted keeps this away from views that are still null before initAll. Resuming
     * restarts the code scanner if its tab is visible, and rejoins the orientation sensor when the
     * radar tab shows, because onPause unregisters it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (permissionGranted) {
            updateScanState();
            if (radarContent.getVisibility() == View.VISIBLE) {
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that happens before initAll has fetched the sensor
        // manager.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Builds the whole screen once the camera permission is granted. The order matters: the title
     * bar views are looked up before initScanViews, because checking the code tab there fires
     * onCheckedChanged, which sets the title and shows the code tab.
     */
    protected void initAll() {
        setContentView(R.layout.activity_scan_tab_layout);
        permissionGranted = true;
        ViewUtil.setStatusBar(this, false);
        ViewUtil.setStatusBarColor(this, 0xff000000);
        appContext = getApplicationContext();
        // sensorManager must exist before initScanViews, since showScanCode unregisters the sensor
        // listener.
        sensorManager = (SensorManager) appContext.getSystemService(SENSOR_SERVICE);
        locationHelper = LocationHelper.getInstance(appContext);

        rippleRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rippleRotateAnim.setDuration(2000);
        rippleRotateAnim.setRepeatCount(Animation.INFINITE);

        centerRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        centerRotateAnim.setDuration(1200);
        centerRotateAnim.setRepeatCount(Animation.INFINITE);

        // 10 dp converted to pixels for the screen density; each arrow slides this far to either
        // side of its rest position, over 1 s, and reverses endlessly.
        int translateDis = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                appContext.getResources().getDisplayMetrics());
        leftArrowAnim = new TranslateAnimation(translateDis, -translateDis, 0, 0);
        leftArrowAnim.setDuration(1000);
        leftArrowAnim.setRepeatCount(Animation.INFINITE);
        leftArrowAnim.setRepeatMode(Animation.REVERSE);

        rightArrowAnim = new TranslateAnimation(-translateDis, translateDis, 0, 0);
        rightArrowAnim.setDuration(1000);
        rightArrowAnim.setRepeatCount(Animation.INFINITE);
        rightArrowAnim.setRepeatMode(Animation.REVERSE);

        topArrowAnim = new TranslateAnimation(0, 0, -translateDis, translateDis);
        topArrowAnim.setDuration(1000);
        topArrowAnim.setRepeatCount(Animation.INFINITE);
        topArrowAnim.setRepeatMode(Animation.REVERSE);

        bottomArrowAnim = new TranslateAnimation(0, 0, translateDis, -translateDis);
        bottomArrowAnim.setDuration(1000);
        bottomArrowAnim.setRepeatCount(Animation.INFINITE);
        bottomArrowAnim.setRepeatMode(Animation.REVERSE);

        backButton = findViewById(R.id._back);
        titleText = findViewById(R.id._title);
        rightText = findViewById(R.id._baseRight_text);
        titleText.setText("二维码");

        initScanViews();
        initHouseViews();
        initRadarViews();
        bindClickListeners();
        // The code tab is visible at this point, so this call starts the scanner's spotting.
        updateScanState();

        // Registers for orientation updates if the radar tab is already visible, in the same way
        // onResume does.
        if (radarContent.getVisibility() == View.VISIBLE) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }

    }

    /**
     * Handles the sweep reply for the nearest-house tab. requestHouses uses it directly, without
     * the radarSearchId check that radar replies go through.
     */
    HttpCallback houseListener = new HttpCallback() {

        // Binds a house into the info panel with the same trend and count rules as showPoiInfo.
        // The distance is taken from the last fix, cut to whole metres, and shown both in the
        // panel and in resultText.
        public void bindHouse(ScanHouseInfoBean info) {
            if (info != null) {
                avgPriceText.setText(info.price_display);
                if (TextUtils.isEmpty(info.price_rate)) {
                    priceRateText.setVisibility(View.GONE);
                } else {
                    if ("上涨".equals(info.price_trend)) {
                        priceRateText.setVisibility(View.VISIBLE);
                        priceRateText.setText("+" + info.price_rate);
                    } else if ("下跌".equals(info.price_trend)) {
                        priceRateText.setVisibility(View.VISIBLE);
                        priceRateText.setText("-" + info.price_rate);
                    } else {
                        priceRateText.setVisibility(View.GONE);
                    }
                }
                houseNameText.setText(info.name);
                int distance = (int) ScanToScanActivity.distanceBetween(latitude, longitude,
                        Double.valueOf(info.coordy2),
                        Double.valueOf(info.coordx2));
                distanceText.setText(String.valueOf(distance) + "m");
                if (TextUtils.isEmpty(info.plan_user_count) || "0".equals(info.plan_user_count)) {
                    totalCountText.setVisibility(View.GONE);
                } else {
                    totalCountText.setVisibility(View.VISIBLE);
                    totalCountText.setText(info.plan_user_count + "套");
                }
                resultText.setText(String.valueOf(distance) + "m");
            }
        }

        @Override
        public void onSuccess(JSONObject json) {
            // Stops the spinner and the arrows whatever the reply holds, since the search is over.
            centerProgressImage.clearAnimation();
            centerProgressImage.setVisibility(View.GONE);
            leftArrow.clearAnimation();
            rightArrow.clearAnimation();
            topArrow.clearAnimation();
            bottomArrow.clearAnimation();
            if (json != null) {

                try {
                    final ScanHouseInfoBean[] houses = new Gson().fromJson(
                            json.getString("entry"), ScanHouseInfoBean[].class);
                    // Only the first entry is shown, because the sweep for this tab asks for one
                    // house.
                    if (houses != null && houses.length > 0) {
                        bindHouse(houses[0]);
                        houseInfoLayout.setVisibility(View.VISIBLE);
                        houseInfoLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(ScanToScanActivity.this,
                                        HousesDetailActivity.class);
                                it.putExtra("city_intent_housesdetailactivity_tag", cityEn);
                                it.putExtra("hid_intent_housesdetailactivity_tag",
                                        houses[0].hid);
                                it.putExtra("jumpsource_intent_housesdetailactivity_tag",
                                        "雷达扫房");
                                startActivity(it);

                            }
                        });

                    } else {
                        // An empty array sets the status text to the end label and shows the
                        // no-result layout.
                        resultText.setText("结束");
                        houseNoResultLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onComplete() {
        }

        @Override
        public boolean onFailure(String message, String description) {
            centerProgressImage.clearAnimation();
            centerProgressImage.setVisibility(View.GONE);
            leftArrow.clearAnimation();
            rightArrow.clearAnimation();
            topArrow.clearAnimation();
            bottomArrow.clearAnimation();
            return false;
        }
    };

    /**
     * Starts the spinner and arrow animations, then requests the single nearest house with
     * fromType 1.
     */
    public void showHouseSearchAnim(double longitude, double latitude) {
        centerProgressImage.setVisibility(View.VISIBLE);
        centerProgressImage.startAnimation(centerRotateAnim);
        leftArrow.setAnimation(leftArrowAnim);
        leftArrowAnim.start();
        rightArrow.setAnimation(rightArrowAnim);
        rightArrowAnim.start();
        topArrow.setAnimation(topArrowAnim);
        topArrowAnim.start();
        bottomArrow.setAnimation(bottomArrowAnim);
        bottomArrowAnim.start();
        requestHouses(longitude, latitude, 1);
    }

    /**
     * Runs in two steps. First it resolves the city from the coordinates. Then it sends
     * find/sweep.json with that city. fromType 1 with a known city asks for 1 house within
     * distance 2. Any other fromType asks for up to 100 houses within currentDistance given in
     * kilometres, for example 1500 becomes "1.5".
     */
    private void requestHouses(final double longitude1, final double latitude1, final int fromType) {
        // Captures the generation at request time. showRadarSearch increments radarSearchId before
        // calling here, so the values match until the next search starts.
        final int searchId = radarSearchId;
        // Wraps poiListener so that replies for a superseded radar search are dropped. For a stale
        // search, onFailure returns true without calling poiListener; onComplete is forwarded for
        // every search.
        final HttpCallback radarCallback = new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (searchId == radarSearchId) {
                    poiListener.onSuccess(json);
                }
            }

            @Override
            public boolean onFailure(String message, String description) {
                return searchId != radarSearchId || poiListener.onFailure(message, description);
            }

            @Override
            public void onComplete() {
                poiListener.onComplete();
            }
        };
        // Chooses which listener hears about a failed city lookup: houseListener for the house
        // tab, and the guarded radar wrapper otherwise.
        final HttpCallback target = fromType == 1 ? houseListener : radarCallback;
        // First stage: the city lookup reply carries an "entry" object whose "city_en" value is
        // stored in cityEn before the sweep is sent.
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    if (!StringUtils.isEmpty(json)) {
                        JSONObject dataObject = json.optJSONObject("entry");
                        if (!StringUtils.isEmpty(dataObject)) {
                            // optString returns an empty string when the key is missing, and the
                            // house branch below treats that as no result.
                            cityEn = dataObject.optString("city_en");
                            // When fromType is 1 but no city came back, the house search ends
                            // with no result.
                            if (fromType == 1 && TextUtils.isEmpty(cityEn)) {
                                // Calls houseListener.onFailure to stop the spinner and the arrows
                                // before it shows the end state.
                                houseListener.onFailure(null, null);
                                resultText.setText("结束");
                                houseNoResultLayout.setVisibility(View.VISIBLE);
                            } else if (fromType == 1) {
                                requestTask = new HttpRequest(appContext, houseListener);
                                requestTask.addParam("coordx", String.valueOf(longitude1));
                                requestTask.addParam("coordy", String.valueOf(latitude1));
                                requestTask.addParam("distance", String.valueOf(2));
                                requestTask.addParam("pcount", String.valueOf(1));
                                requestTask.addParam("city", cityEn);
                                requestTask.send("find/sweep.json");
                            } else {
                                // The radar sweep goes through radarCallback, so the search id
                                // check applies to its reply.
                                requestTask = new HttpRequest(appContext, radarCallback);
                                requestTask.addParam("coordx", String.valueOf(longitude1));
                                requestTask.addParam("coordy", String.valueOf(latitude1));
                                requestTask.addParam("distance",
                                        String.valueOf((Math.round(currentDistance) / 1000.0)));
                                requestTask.addParam("pcount", String.valueOf(100));
                                requestTask.addParam("city", cityEn);
                                requestTask.send("find/sweep.json");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this stage is reported to the chosen target as a failure
                    // with no message, which stops that tab's animations.
                    e.printStackTrace();
                    target.onFailure(null, null);
                }

            }

            @Override
            public boolean onFailure(String res, String resDescribe) {
                // Network or server failures of the city lookup go straight to the chosen target.
                return target.onFailure(res, resDescribe);
            }

            @Override
            public void onComplete() {

            }
        });
        // 获取省市信息
        request.addParam("lat", "" + latitude1);
        request.addParam("lng", "" + longitude1);
        // The city lookup is sent to the configured geo URL with the raw coordinates; the sweep
        // starts only from its reply.
        request.send(StringConstants.geoCityUrl);
    }

    /**
     * Finds the three tab containers and the scanner. The code tab is checked last because that
     * check fires onCheckedChanged, which needs the containers already found.
     */
    protected void initScanViews() {
        codeContent = findViewById(R.id.codecontent);
        houseContent = findViewById(R.id.housecontent);
        radarContent = findViewById(R.id.radarcontent);
        scanView = findViewById(R.id.activity_scan_code_viewfinder_view);
        scanView.setDelegate(this);
        tabGroup = findViewById(R.id.tabs);
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.scan_code_btn);

    }

    /**
     * Looks up the nearest-house tab views that houseListener and showHouseSearch use.
     */
    protected void initHouseViews() {
        centerProgressImage = findViewById(R.id.scan_house_center_pro);
        leftArrow = findViewById(R.id.left_arrow);
        topArrow = findViewById(R.id.top_arrow);
        rightArrow = findViewById(R.id.right_arrow);
        bottomArrow = findViewById(R.id.bottom_arrow);
        resultText = findViewById(R.id.resultText);
        houseInfoLayout = findViewById(R.id.houseInfoLayout);
        houseNoResultLayout = findViewById(R.id.houseNoRsultLayout);
        avgPriceText = findViewById(R.id.scanhouseAvgPrice);
        distanceText = findViewById(R.id.scanhouseDistance);
        totalCountText = findViewById(R.id.scanhouseTotleCount);
        priceRateText = findViewById(R.id.price_rate);
        houseNameText = findViewById(R.id.scanhouseNme);
    }

    /**
     * Looks up the radar views and registers this activity as buildView's listener, so
     * onPointSelected receives selections.
     */
    protected void initRadarViews() {
        buildView = findViewById(R.id.live_action_buiddview);
        buildView.setmUpdateScanRaderCenterListener(this);
        progressBar = findViewById(R.id.progressBar);
        circleLayout = findViewById(R.id.circle_layout);
        circleImage = findViewById(R.id.live_action_circle);

        // 距离减小和放大btn
        reduceButton = findViewById(R.id.reduceBtn);
        plusButton = findViewById(R.id.plusBtn);
        rangeText = findViewById(R.id.distance_textView);
        // 中心图片
        locationCenterImage = findViewById(R.id.location_center);
        locationCenterAnimal = findViewById(R.id.location_center_animal);
        locationContent = findViewById(R.id.location_content);
        rippleLayout = findViewById(R.id.ripple_layout);
        nearResultLayout = findViewById(R.id.nearResultLayout);
        nearResultText = findViewById(R.id.nearResultText);
        scanRadarHouseLayout = findViewById(R.id.scanRadarHouseLayout);
        scanRadarAvgPrice = findViewById(R.id.scanRadarAvgPrice);
        scanRadarHouseName = findViewById(R.id.scanRadarHouseNme);
        scanRadarDistance = findViewById(R.id.scanRadarDistance);
        scanRadarTotalCount = findViewById(R.id.scanRadarTotleCount);
        scanRadarPriceRate = findViewById(R.id.scanRadarPriceRate);
    }

    /**
     * Sends clicks from the range buttons, the back button, the image-picker text and the circle
     * layout to onClick.
     */
    public void bindClickListeners() {
        circleLayout.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the image picker, 101 is location, and 300 is the code passed to
        // AndPermission.defaultSettingDialog(this, 300) in onFailed. Settings returns no result, so 300
        // counts while the screen is not built yet; other results that are not RESULT_OK are ignored.
        if (resultCode == RESULT_OK || (requestCode == 300 && !permissionGranted)) {
            switch (requestCode) {
                case 1:
                    try {
                        // A Uri with an authority is resolved to a file path through the media
                        // store DATA column; otherwise its own path is used directly.
                        Uri u = data.getData();
                        Logger.info("Uri========================" + u);
                        if (!TextUtils.isEmpty(u.getAuthority())) {
                            Cursor cursor = getContentResolver().query(u,
                                    new String[]{MediaStore.Images.ImageColumns.DATA},
                                    null, null, null);
                            // A null cursor ends handling here with a toast, before any decoding
                            // starts.
                            if (null == cursor) {
                                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                // The first row holds the picked image's path.
                                cursor.moveToFirst();
                                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            } finally {
                                cursor.close();
                            }
                        } else {
                            photoPath = data.getData().getPath();
                        }
                        // The dialog cannot be cancelled, so input stays blocked until the handler
                        // dismisses it on either message.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("正在扫描...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Decoding runs off the main thread. Its outcome is posted to the handler
                        // as message 1 with the text, or as message 2 on failure.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.info("photo_path========================" + photoPath);
                                String result = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(photoPath);
                                Logger.info("result========================" + result);
                                if (result != null) {
                                    Message m = handler.obtainMessage();
                                    m.what = 1;
                                    m.obj = result;
                                    handler.sendMessage(m);
                                } else {
                                    Message m = handler.obtainMessage();
                                    m.what = 2;
                                    m.obj = "Scan failed!";
                                    handler.sendMessage(m);
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        // Any exception while resolving the image is reported as a failed decode,
                        // so the failure popup appears.
                        Message m = handler.obtainMessage();
                        m.what = 2;
                        m.obj = "Scan failed!";
                        handler.sendMessage(m);
                    }
                    break;
                case 101:
                    locateForRadar();
                    break;
                // Back from the settings screen: the camera is requested again so that initAll can
                // run once it is granted.
                case 300:
                    requestCameraPermission();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On a tab switch, sets the title and whether the image-picker text shows, shows the matching
     * container, and reports the tab name to PageTracker. An unknown id leaves tabName empty, so
     * nothing is tracked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tabName = "";
        switch (checkedId) {
            case R.id.scan_code_btn:
                titleText.setText("二维码");
                rightText.setVisibility(View.VISIBLE);
                showScanCode();
                tabName = "二维码";
                break;
            case R.id.scan_house_btn:
                rightText.setVisibility(View.GONE);
                titleText.setText("扫一扫");
                showHouseSearch();
                tabName = "扫楼盘";
                break;
            case R.id.scan_radar_btn:
                rightText.setVisibility(View.GONE);
                titleText.setText("扫一扫");
                showRadarMode();
                tabName = "雷达找房";
                break;
        }
        if(!TextUtils.isEmpty(tabName)){
            PageTracker.track(appContext, "ljmf_scan_click", tabName);
        }
    }

    /**
     * Passes orientation readings to buildView and to the radar rotation; the listener is
     * registered only while the radar tab is visible.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            buildView.setSensorData(event.values);
            rotateRadar(event.values);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            // Steps the range down by 500 but never below minDistance. From 1000 it drops to 500
            // and disables the reduce button; the plus button is enabled again whenever the range
            // is below 2000.
            case R.id.reduceBtn:
                if (currentDistance > minDistance) {
                    currentDistance -= 500;
                }
                if (currentDistance <= minDistance) {
                    reduceButton.setEnabled(false);
                }
                if (currentDistance < maxDistance) {
                    plusButton.setEnabled(true);
                }
                rangeText.setText(currentDistance + "m");
                // refreshRadar asks for the location permission again; when it is granted, the
                // device is located again and a new radar search starts with the new range.
                refreshRadar();
                break;
            // Steps the range up by 500 up to maxDistance. From 1500 it reaches 2000 and disables
            // the plus button, while reduce is enabled again above 500.
            case R.id.plusBtn:
                if (currentDistance < maxDistance) {
                    currentDistance += 500;
                }
                if (currentDistance >= maxDistance) {
                    plusButton.setEnabled(false);
                }
                if (currentDistance > minDistance) {
                    reduceButton.setEnabled(true);
                }
                rangeText.setText(currentDistance + "m");
                refreshRadar();
                break;
            case R.id._baseRight_text:
                pickImage();
                break;
        }
    }

    /**
     * Opens a chooser for any image; the result comes back to onActivityResult with request code 1
     * for decoding.
     */
    public void pickImage() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, 1);
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.DISCOVERY_SCAN.tagName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only asks for the camera here; the layout is built in onSucceed through initAll, so a
        // denied request leaves the activity with no content.
        requestCameraPermission();
    }

    /**
     * Shows the code tab, restarts spotting for it, and stops the orientation updates that only
     * the radar uses.
     */
    public void showScanCode() {
        codeContent.setVisibility(View.VISIBLE);
        houseContent.setVisibility(View.GONE);
        radarContent.setVisibility(View.GONE);
        updateScanState();
        sensorManager.unregisterListener(this);
    }

    /**
     * Shows the nearest-house tab in its searching state with both result panels hidden, then
     * starts a location fix that leads to showHouseSearchAnim.
     */
    public void showHouseSearch() {
        codeContent.setVisibility(View.GONE);
        radarContent.setVisibility(View.GONE);
        sensorManager.unregisterListener(this);
        houseContent.setVisibility(View.VISIBLE);
        houseInfoLayout.setVisibility(View.GONE);
        houseNoResultLayout.setVisibility(View.GONE);
        resultText.setText("搜索中");
        updateScanState();
        locateForHouse();
    }

    /**
     * Shows the radar tab. The post waits until locationContent has been laid out so that its
     * vertical center is known; buildView gets that center, and then refreshRadar starts the first
     * search.
     */
    public void showRadarMode() {
        updateScanState();
        codeContent.setVisibility(View.GONE);
        houseContent.setVisibility(View.GONE);
        radarContent.setVisibility(View.VISIBLE);
        locationContent.post(new Runnable() {
            @Override
            public void run() {
                // Example: a top of 200 and a height of 600 give a center of 500 px in the parent.
                int centerY = locationContent.getTop() + locationContent.getHeight() / 2;
                buildView.setActivity(ScanToScanActivity.this, centerY);
                buildView.updateCenter();
                refreshRadar();
            }
        });
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Every radar refresh passes through the permission request; the grant for code 101 in
     * onSucceed calls locateForRadar.
     */
    public void refreshRadar() {
        requestLocationPermission();
    }

    /**
     * Registers a callback with LocationHelper. A fix at exactly 0,0 counts as no fix and starts
     * nothing, while a fix with only one zero coordinate still starts a search.
     */
    public void locateForRadar() {
        locationHelper.addListener(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationFailure() {
                Toast.makeText(appContext, "定位失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                Logger.info("onAmapLocationListener", " latitude  " + latitude + " longitude " + longitude);
                if (latitude != 0 || longitude != 0) {
                    showRadarSearch(longitude, latitude);
                }
            }
        });
    }

    /**
     * Spotting runs only while the code tab is visible and is stopped otherwise, so the scanner is
     * not decoding behind the other tabs.
     */
    public void updateScanState() {
        if (codeContent.getVisibility() == View.VISIBLE) {
            if (scanView != null) {
                scanView.startSpotAndShowRect();
            }
        } else {
            if (scanView != null) {
                scanView.stopSpotAndHiddenRect();
            }
        }

    }

    /**
     * Works like locateForRadar, but a fix leads to the nearest-house search.
     */
    public void locateForHouse() {
        locationHelper.addListener(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationFailure() {
                Toast.makeText(appContext, "定位失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                Logger.info("TT", " latitude  " + latitude + " longitude " + longitude);
                if (latitude != 0 || longitude != 0) {
                    showHouseSearchAnim(longitude, latitude);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // scanView is null until initAll, so the camera does not start here before the permission
        // is granted; after that, each start reopens the camera and onStop releases it.
        if (scanView != null) {
            scanView.startCamera();
        }
    }

    @Override
    protected void onStop() {
        if (scanView != null) {
            scanView.stopSpotAndHiddenRect();
            scanView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner release its resources before the activity is destroyed.
        if (scanView != null) {
            scanView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Without a camera the screen cannot scan, so it closes.
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.info("resultString=========================" + result);
        if (result.equals("")) {
            Toast.makeText(this, "未扫描出结果!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (isUrl(result)) {
                if (result.startsWith("lejuplatform")) {
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(result);
                    intent.setData(content_url);
                } else if (isWebUrl(result)) {
                    intent.setClass(this, WebViewActivity.class);
                    bundle.putString("url", result);
                } else {
                    intent.setClass(this, SacnCodeWebViewActivity.class);
                    intent.putExtra("content", result);
                }
            } else {
                intent.setClass(this, SacnCodeWebViewActivity.class);
                intent.putExtra("content", result);
            }
            // The bundle stays empty except in the web link case, where it carries the url.
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        finish();
    }

    private boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && text.contains("://");
    }

    private boolean isWebUrl(String text) {
        String scheme = Uri.parse(text.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Shows the decode-failure popup centered over parent. It is focusable and closes from its
     * confirm button or from a touch outside it.
     */
    private void showScanPopup(View parent) {

        final View scanView = View.inflate(appContext, R.layout.activity_scan_code_popwindow, null);
        final PopupWindow popup = new PopupWindow(scanView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside can dismiss the popup.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        scanView.findViewById(R.id.confim).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popup && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
    }

}
