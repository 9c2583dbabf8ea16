/*
 * Shows one viewing-tour route: it reads the route id, city and title from the launching intent
 * (or from a deep-link query), requests the tour details, then fills the header texts, a house
 * list and the map markers from the parsed bean. init builds the disposable container, map, views
 * and then starts loading, in that order, because the response handler writes into all of them.
 * The shared kftInfo field starts as an empty bean and is replaced when the response arrives; the
 * list click, enroll and phone handlers all read it. The MapView lifecycle is forwarded from the
 * activity callbacks, and the pending request is disposed in onDestroy.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.searchhouse.adapter.KFTMapAdapter;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBean;
import com.ralsanex.platform.searchhouse.bean.MapKftInfoBeanEnry;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.ralsanex.platform.searchhouse.view.MarkerInfoAdapter;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.LocationUtil;
import com.ralsanex.platform.util.map.BaseMarkerOverlay;
import com.ralsanex.platform.widget.dialog.PhoneDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * 看房团地图页面
 */

public class LookHouseTeamMapDetailActivity extends BaseActivity implements View.OnClickListener, LocationUtil.LocationListener {
    private MapView         mapView;
    private LinearLayout    callLayout;
    private TextView        numberText;
    private TextView        loadingText;
    private Button          phoneButton;
    private TextView        nameText;
    private TextView        timeText;
    private TextView        personText;
    private ListView        listView;
    private KFTMapAdapter adapter;
    /**
     * Route id sent with the info request and passed as line_id to enrollment; it comes from the
     * "id" extra but a deep-link routeid query can replace it.
     */
    private String          id;
    private String          city;
    private TeamMarkerOverlay markerOverlay;
    /**
     * Holds the parsed response; the click handlers read it, so before the response arrives they
     * see an empty bean, not the server data.
     */
    private MapKftInfoBean kftInfo;
    /**
     * Collects the request subscription so onDestroy can cancel a response that has not arrived
     * yet.
     */
    private CompositeDisposable                 compositeDisposable;
    private Disposable                 requestDisposable;
    private String              title;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_look_house_team_detail_map;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created first because loadKftInfo, called at the end of init, adds its subscription to
        // it.
        compositeDisposable = new CompositeDisposable();

        mapView = (MapView) findViewById(R.id.activity_kft_map_detail);
        // The map view must receive onCreate with the saved state before any overlay is added; the
        // other lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroy.
        mapView.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // This local holds only the extra key and shadows the field; the value read with it is
        // stored through this.city.
        String city = "city";
        this.city = getIntent().getStringExtra(city);

        adapter = new KFTMapAdapter(this, kftInfo);

        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText(title);
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty bean keeps kftInfo non-null, so the handlers' null checks pass and they read
        // empty fields until the response replaces it.
        kftInfo = new MapKftInfoBean();
        // Map and views are set up before loadData because the success handler writes to
        // markerOverlay and the text views.
        initMap();
        initViews();
        loadData();
    }

    protected void initViews() {
        loadingText = findViewById(R.id.activity_kft_map_detail_tv_loading);
        numberText = (TextView) findViewById(R.id.activity_kft_map_detail_tv_number);
        nameText = (TextView) findViewById(R.id.pop_kft_map_tv_name);
        timeText = (TextView) findViewById(R.id.pop_kft_map_tv_time);
        personText = (TextView) findViewById(R.id.pop_kft_map_tv_person);
        phoneButton = findViewById(R.id.fg_look_house_team_btn_phone);
        callLayout = (LinearLayout) findViewById(R.id.pop_kft_map_ll_call);
        listView = (ListView) findViewById(R.id.pop_kft_map_listview);
        listView.setAdapter(adapter);

        callLayout.setOnClickListener(this);
        phoneButton.setOnClickListener(this);

        // 列表高度固定为三个条目
        View itemView = adapter.getView(0, null, listView);
        // Passing 0 for both specs means UNSPECIFIED, so the row reports its natural height; a
        // 60px row gives a 180px list.
        itemView.measure(0, 0);
        int itemHeight = itemView.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 3);
        listView.setLayoutParams(params);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the house list directly, so list rows must stay in the same
                // order as kftInfo.getHouse().
                if (kftInfo != null && kftInfo.getHouse() != null && kftInfo.getHouse().size() > 0) {

                    Intent intent = new Intent(LookHouseTeamMapDetailActivity.this, BuildingInformationActivity.class);
                    MapKftInfoBean.HouseEntity houseEntity = kftInfo.getHouse().get(position);
                    // The building page is opened only when the house has both a hid and a city
                    // code; otherwise the tap does nothing.
                    if (houseEntity != null && houseEntity.getCity_code() != null && houseEntity.getHid() != null) {
                        intent.putExtra("hid", houseEntity.getHid());
                        intent.putExtra("city", houseEntity.getCity_code());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initMap() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_map_marker_bg);
        markerOverlay = new TeamMarkerOverlay(this, mapView, drawable);
        // The map starts at the default zoom, centred on AppConfig2's stored coordinates, until a
        // successful response recentres it on the first house.
        markerOverlay.setZoom(markerOverlay.getDefaultZoom());
        markerOverlay.centerAt(AppConfig2.latitude, AppConfig2.longitude);
    }

    private void loadKftInfo() {

        // The chain unwraps the server result, applies the shared schedulers, turns the entry into
        // a JSONObject and parses that into MapKftInfoBean in the success consumer.
        requestDisposable = ApiClient.getInstance()
                                  .create(UserCenterRequest.class)
                                  .getKftInfo(city, id)
                                  .compose(ResponseTransformer.handleResult())
                                  .compose(SchedulerProvider.getInstance().applySchedulers())
                                  .flatMap((Function) ((Function<MapKftInfoBeanEnry, ObservableSource>) result -> {
                                      // The entry is serialized with Gson and reparsed as
                                      // JSONObject; if that fails, an empty object is passed
                                      // downstream (RxJava 2 rejects null), and the parse below
                                      // then yields an empty bean inside the try.
                                      JSONObject jsonObject = null;
                                      try {
                                          String json = new GsonBuilder().create().toJson(result.entry);
                                          jsonObject = new JSONObject(json);
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                      return Observable.just(jsonObject != null ? jsonObject : new JSONObject());
                                  }))
                                  .subscribe((Consumer<JSONObject>) jsonObject -> {
                                      // Skips all view updates when the activity is already
                                      // closing.
                                      if (isFinishing()) {
                                          return;
                                      }
                                      hideLoading();
                                      try {
                                          // A new adapter is built and set because the adapter
                                          // receives the bean in its constructor; just replacing
                                          // kftInfo would not refresh the list.
                                          kftInfo = new Gson().fromJson(jsonObject.toString(), MapKftInfoBean.class);
                                          adapter = new KFTMapAdapter(this, kftInfo);
                                          listView.setAdapter(adapter);

                                          nameText.setText(title);
                                          // muster_time is parsed as a long timestamp; if it is
                                          // missing or not numeric the exception jumps to the
                                          // catch, so the count, markers and title below are not
                                          // updated.
                                          timeText.setText("出发日期：" + TimeFormatter.format(Long.parseLong(kftInfo.getMuster_time())));
                                          personText.setText(kftInfo.getApply_count() + "");
                                          markerOverlay.setInfoAdapter(new MarkerInfoAdapter(LookHouseTeamMapDetailActivity.this));
                                          if (kftInfo.getHouse() != null && kftInfo.getHouse().size() > 0) {
                                              // 40dp converted to pixels for the current screen
                                              // density, for example 120px at density 3.0.
                                              int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                                              markerOverlay.setPadding(padding);
                                              for (int i = 0; i < kftInfo.getHouse().size(); i++) {
                                                  // Each house gets its list position as its unique
                                                  // id, "0", "1", "2" and so on, before the list is
                                                  // handed to the overlay.
                                                  kftInfo.getHouse().get(i).setUniqueId(i + "");
                                              }
                                              markerOverlay.setData(kftInfo.getHouse(), true);
                                              // Y is passed as latitude and X as longitude,
                                              // centring the map on the first house.
                                              markerOverlay.centerAt(Double.valueOf(kftInfo.getHouse().get(0).getY()), Double.valueOf(kftInfo.getHouse().get(0)
                                                                                                                                 .getX()));
                                          }

                                          // The server's activity name replaces the title only
                                          // when it is non-empty.
                                          if (!TextUtils.isEmpty(kftInfo.getActivity_name())) {
                                              titleLayout.setTitleText(kftInfo.getActivity_name());
                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }, (Consumer<Throwable>) throwable -> {
                                      if (isFinishing()) {
                                          return;
                                      }
                                      hideLoading();
                                      Toast.makeText(LookHouseTeamMapDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                                  });
        // Registered so onDestroy can dispose it together with anything else in the container.
        compositeDisposable.add(requestDisposable);
    }


    private void loadIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // getBooleanQueryParameter returns the false default when routeid is absent and
                // false for "false" or "0", so routeid=123 replaces id while a missing routeid
                // keeps the extra.
                if (uri.getBooleanQueryParameter("routeid", false) != false)
                    id = Uri.decode(uri.getQueryParameter("routeid"));
                if (uri.getBooleanQueryParameter("city", false) != false)
                    city = Uri.decode(uri.getQueryParameter("city"));
                // Any deep link sets the fixed title, whatever the intent extras held.
                title = "看房团";
                titleLayout.setTitleText(title);
            }
        }
    }

    public void loadData() {
        // Runs first so the request uses the deep-link id and city when a link started the
        // activity.
        loadIntentParams();
        loadKftInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;

            case R.id.pop_kft_map_ll_call:
                // Users who are not logged in are sent to the login page instead of enrollment.
                if (!UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(LookHouseTeamMapDetailActivity.this, LoginActivity.class));
                } else {
                    if (kftInfo != null) {
                        String houses = "";
                        if (kftInfo.getHouse() != null) {
                            for (MapKftInfoBean.HouseEntity entity : kftInfo.getHouse()) {
                                houses += entity.getName() + "、";
                            }
                            if (!TextUtils.isEmpty(houses)) {
                                // Names are joined with "、" and the trailing separator is dropped;
                                // houses A and B give "A、B、" and then "A、B".
                                houses = houses.substring(0, houses.length() - 1);
                            }
                        }

                        Intent intent = new Intent(LookHouseTeamMapDetailActivity.this, EnrollLookHouseActivity.class);
                        // Prefixing with "" turns each value into a String extra, whatever its
                        // original type.
                        intent.putExtra("a_id", "" + kftInfo.getActivity_id());
                        intent.putExtra("line_id", "" + id);
                        intent.putExtra("title", "" + title);
                        intent.putExtra("line", "" + houses);
                        intent.putExtra("time", "" + kftInfo.getApply_end_time());
                        startActivity(intent);

                        EventTracker.trackClick(this, "立即报名", title);
                    }
                }
                break;
            case R.id.fg_look_house_team_btn_phone:
                // The dialer and call tracking run only when the response supplied a phone number.
                if (kftInfo != null && !TextUtils.isEmpty(kftInfo.getPhone())) {
                    PhoneDialog.callPhone(this, kftInfo.getPhone());

                    EventTracker.trackCall(this, "看房团", kftInfo.getPhone(), "", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 保存地图状态
     *
     * @param outState bundle保存当前的地图状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle, for mapView.onCreate to read in init.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 销毁地图，与Activity生命周期同步
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops a late response from reaching the views while the map is being
        // destroyed.
        compositeDisposable.dispose();
        mapView.onDestroy();
    }

    /**
     * Marker overlay for this page, built on BaseMarkerOverlay; loadKftInfo uses its setData,
     * centerAt, setPadding and setInfoAdapter.
     */
    class TeamMarkerOverlay extends BaseMarkerOverlay {
        private View itemView; // 用来初始化房源信息布局

        public TeamMarkerOverlay(Context context, MapView mapView, Drawable defaultMarker) {
            super(context, mapView, defaultMarker);
            // Inflates the house item layout once per overlay and keeps it in itemView.
            itemView = View.inflate(context, R.layout.rent_house_map_item, null);
        }

        @Override
        protected View getInfoContents(Marker marker) {
            String title = marker.getTitle();
            int index = Integer.valueOf(title);
            return null;
        }

        @Override
        public void moveTo(LatLng latLng, boolean hasInfoWindow) {
            super.moveTo(latLng, hasInfoWindow);
        }

        @Override
        protected void onMarkerClick(Marker marker) {

        }

        @Override
        protected void onMarkerSelect(Marker marker) {
        }

        @Override
        public void onLocationStart() {
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
        }
    }

    private Handler hideNumberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            numberText.setVisibility(View.GONE);
        }
    };

    private void hideLoading() {
        // Called from both the success and error consumers, so the loading text disappears either
        // way.
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }
}
