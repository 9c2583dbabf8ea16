/*
 * Lets the user pick a city and returns the chosen CityBean to the caller as the "result_data"
 * extra with RESULT_OK. init runs initView, setupAdapters and bindListeners in that order, because
 * the later steps use the views and adapters set up earlier. City data comes from the cached
 * LejuApplication.cityData, a bundled raw resource during the spring and lantern festival periods,
 * or the network, whose list is also written to ContentDB in a background thread. Location runs
 * only with both location permissions: LocationHelper's fix is resolved to a supported city
 * through geoCityUrl, which fills localCity for the "local city" row. Search, the letter side bar
 * and the scroll listener all read cityAdapter and cityList.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.adapter.CityAdapter;
import com.ralsanex.platform.mine.adapter.FilterCityAdapter;
import com.ralsanex.platform.mine.view.SideBar;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.util.CityPreferences;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.RawResourceReader;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.view.LoadLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceCityActivity extends BaseActivity implements com.yanzhenjie.permission.PermissionListener {

    private Activity activity;
    private TextView localCityText;
    private ListView cityListView;
    private ListView filterListView;
    private EditText searchEdit;
    private LinearLayout localCityLayout;
    private ImageView refreshIcon;
    private LoadLayout loadLayout;
    private View contentLayout;
    private SideBar sideBar;
    private TextView hotSectionText;
    private TextView normalSectionText;
    private Button backButton;
    private CityAdapter cityAdapter;
    private FilterCityAdapter filterAdapter;
    /**
     * Handed to CityAdapter so taps inside adapter-managed rows, such as the hot-city grid, also
     * finish the activity.
     */
    private OnCitySelectedListener citySelectedListener;
    /**
     * Holds only the "entry" cities, not the hot ones; filtering and the database write read this
     * field.
     */
    private List<CityBean> cityList;
    /**
     * Stays null until a supported city is resolved, so taps on the local-city row do nothing
     * before then.
     */
    private CityBean localCity;
    /**
     * Set in startLocation and cleared on every finishing path of location and resolution, so a
     * new location run can start only after the previous one ends.
     */
    private boolean locating;

    public interface OnCitySelectedListener {
        void onCitySelected(CityBean city);
    }

    /**
     * Returns null for an empty array. Each object maps straight onto a CityBean; when "map" is
     * missing, x and y are left at their defaults.
     */
    private ArrayList<CityBean> parseCities(JSONArray array) {
        if (StringUtils.isEmpty(array)) {
            return null;
        }

        ArrayList<CityBean> cityList = new ArrayList<CityBean>();
        JSONObject json = null;
        for (int i = 0; i < array.length(); i++) {
            json = array.optJSONObject(i);
            CityBean cityBean = new CityBean();
            cityBean.setCity_cn(json.optString("city_cn"));
            cityBean.setCity_en(json.optString("city_en"));
            cityBean.setCity_pub(json.optString("city_pub"));
            cityBean.setCity_py(json.optString("city_py"));
            cityBean.setEsf(json.optString("esf"));
            cityBean.setLjd(json.optString("ljd"));
            cityBean.setmCard(json.optString("mcard"));
            JSONObject jsonMap = json.optJSONObject("map");
            if (jsonMap != null) {
                cityBean.setX(jsonMap.optString("x"));
                cityBean.setY(jsonMap.optString("y"));
            }

            cityList.add(cityBean);
        }

        return cityList;
    }

    /**
     * A city matches when its Chinese name, pinyin or English name contains the key as a
     * case-sensitive substring. Returns null while no city list is loaded, and the filter adapter
     * receives that null.
     */
    private List<CityBean> filterCities(String key) {
        if (StringUtils.isEmpty(cityList)) {
            return null;
        }

        List<CityBean> filtered = new ArrayList<CityBean>();
        for (CityBean city : cityList) {
            if (city.getCity_cn().contains(key.toString()) || city.getCity_py()
                    .contains(key.toString()) || city.getCity_en().contains(key.toString())) {
                filtered.add(city);
            }
        }
        return filtered;
    }

    private void resolveLocalCity(String cityName) {
        HttpRequest request = new HttpRequest(this, new HttpCallback() {
            @Override
            public void onSuccess(final JSONObject result) {
                // The failure text is set first so that any early return below still leaves a
                // finished state on screen; the success and unsupported branches overwrite it.
                localCityText.setText(R.string.location_fail);
                locating = false;
                if (StringUtils.isEmpty(result.toString())) {
                    return;
                }

                JSONObject json = null;
                try {
                    // On a JSONException json stays null and the failure text remains.
                    json = new JSONObject(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(json)) {
                    json = json.optJSONObject("entry");
                    if (!StringUtils.isEmpty(json)) {
                        // 判断是不是可用城市
                        if (TextUtils.isEmpty(json.optString("city_en", ""))) {
                            // An empty city_en means the located city is not supported; the
                            // server's geo_city name is shown in the message instead.
                            String geoCityName = json.optString("geo_city", "");
                            String message = getString(R.string.local_not_support, geoCityName);
                            localCityText.setText(message);
                            locating = false;
                        } else {
                            // localCity is built from the global LocationConfig and
                            // LejuApplication fields read after saveCity, not directly from the
                            // JSON entry.
                            CityPreferences.saveCity(json);
                            // 定位成功
                            localCity = new CityBean();
                            localCity.setCity_cn(LocationConfig.cityName);
                            localCity.setCity_en(LocationConfig.currentCityCode);
                            localCity.setEsf(LejuApplication.cityEsf);
                            localCity.setLjd(LejuApplication.cityLjd);
                            localCity.setmCard(LejuApplication.cityMCard);
                            localCity.setX(LejuApplication.cityX);
                            localCity.setY(LejuApplication.cityY);

                            String success = getString(R.string.local_success, localCity.getCity_cn());
                            localCityText.setText(success);
                            locating = false;
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String arg0, String arg1) {
                localCityText.setText(R.string.location_fail);
                locating = false;
                return false;
            }
        });
        request.addParam("city", cityName);
        // The request sends the city name reported by the location fix as the "city" parameter.
        request.execute(StringConstants.geoCityUrl);
    }

    /**
     * The adapter rows are one synthetic CityBean holding the hot list, if present, followed by
     * every entry city; e.g. 5 hot cities and 300 entries give 301 rows. The side bar letters are
     * taken from the adapter after setData, so the order matters.
     */
    private void applyCityData(JSONObject result) {
        List<CityBean> data = new ArrayList<CityBean>();
        ArrayList<CityBean> hotCities = parseCities(result.optJSONArray("hot_city"));
        if (StringUtils.isNotEmpty(hotCities)) {
            CityBean hotCity = new CityBean();
            hotCity.setHotList(hotCities);
            data.add(hotCity);
        }

        cityList = parseCities(result.optJSONArray("entry"));
        if (StringUtils.isNotEmpty(cityList)) {
            data.addAll(cityList);
        }
        cityAdapter.setData(data);
        sideBar.setLetterArray(cityAdapter.getSectionLetters());
    }

    private void loadCityData() {
        // In these two periods the list comes from the bundled raw resource with no network check,
        // and is also stored as LejuApplication.cityData so later opens use the cache. On a read
        // or parse error the load layout is left unchanged.
        if (TimeUtils.TimeEnum.SPRING_FESTIVAL.equals(TimeUtils.getCurrentPeriod())
                || TimeUtils.TimeEnum.LANTERN_FESTIVAL.equals(TimeUtils.getCurrentPeriod())) {
            try {
                String result = RawResourceReader.readText(activity, R.raw.bootstrap_city_data);
                applyCityData(LejuApplication.cityData = new JSONObject(result));
                loadLayout.showContentAndShow(contentLayout);
                searchEdit.setEnabled(true);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Offline goes straight to the error view, whose click listener retries this method.
            if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(activity)) {
                loadLayout.showErrorAndHide(contentLayout);
                return;
            }
            loadLayout.showLoadingAndHide(contentLayout);
            HttpRequest request = new HttpRequest(this, new HttpCallback() {
                @Override
                public void onSuccess(final JSONObject result) {
                    // An empty body returns with the loading view still shown.
                    if (StringUtils.isEmpty(result.toString())) {
                        return;
                    }

                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isEmpty(json)) {
                        LejuApplication.cityData = json;
                        applyCityData(json);
                        loadLayout.showContentAndShow(contentLayout);
                        searchEdit.setEnabled(true);
                        // The database write runs off the main thread; it deletes all saved
                        // CityBean rows first so cities missing from the fresh list do not linger,
                        // and it skips the write when the list is empty.
                        new Thread() {
                            @Override
                            public void run() {
                                if (!StringUtils.isEmpty(cityList)) {
                                    // 先清空本地
                                    ContentDB.getInstance().deleteByWhere(CityBean.class, null);
                                    for (CityBean bean : cityList) {
                                        ContentDB.getInstance().save(bean);
                                    }
                                }
                            }
                        }.start();
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public boolean onFailure(String arg0, String arg1) {
                    loadLayout.showErrorAndHide(contentLayout);
                    return false;
                }
            });
            request.execute(StringConstants.cityListUrl);
        }
    }

    /**
     * Location starts here only when both permissions are already granted; otherwise it starts
     * from onSucceed. Cached city data is applied immediately without showing the loading view.
     */
    private void setupAdapters() {
        citySelectedListener = new OnCitySelectedListener() {
            @Override
            public void onCitySelected(CityBean city) {
                finishWithCity(city);
            }
        };
        cityAdapter = CityAdapter.create(activity, null, citySelectedListener);
        filterAdapter = new FilterCityAdapter(activity, null);
        cityListView.setAdapter(cityAdapter);
        filterListView.setAdapter(filterAdapter);

        if (com.yanzhenjie.permission.AndPermission.hasPermission(ChoiceCityActivity.this, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            startLocation();
        }

        if (StringUtils.isNotEmpty(LejuApplication.cityData)) {
            applyCityData(LejuApplication.cityData);
            searchEdit.setEnabled(true);
        } else {
            loadCityData();
        }
    }

    /**
     * The keyboard is hidden before finishing because the search field may still have focus. The
     * result extra is added to the intent that started this activity.
     */
    private void finishWithCity(CityBean city) {
        ViewUtil.hideSoftInput(activity);
        setResult(RESULT_OK, getIntent().putExtra("result_data", city));
        finish();
    }

    private void startLocation() {
        // The guard stops repeated refresh taps from registering extra listeners while a run is in
        // progress.
        if (!locating) {
            localCityText.setText(R.string.location_start);
            locating = true;
            LocationHelper.getInstance(this).addListener(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation amapLocation) {
                    // The coordinates are kept as strings both in LocationConfig and in
                    // preferences before the city name is resolved.
                    LocationConfig.longitudeString = amapLocation.getLongitude() + "";
                    LocationConfig.latitudeString = amapLocation.getLatitude() + "";
                    PrefUtil.putString("cur_Longitude", amapLocation.getLongitude() + "");
                    PrefUtil.putString("cur_Latitude", amapLocation.getLatitude() + "");
                    resolveLocalCity(amapLocation.getCity());
                }

                @Override
                public void onLocationFailure() {
                    localCityText.setText(R.string.location_fail);
                    locating = false;
                }
            });
        }
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query hides the filter list and reveals the full list beneath it.
                if (StringUtils.isEmpty(s.toString())) {
                    filterListView.setVisibility(View.GONE);
                } else {
                    filterListView.setVisibility(View.VISIBLE);
                    filterAdapter.setData(filterCities(s.toString()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        localCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localCity != null) {
                    finishWithCity(localCity);
                }
            }
        });

        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });

        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoadingAndHide(contentLayout);
                // The retry shows the loading view first and reloads after 300 ms.
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCityData();
                    }
                }, 300L);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means the adapter has no section for that letter, so the list is not moved.
                if (-1 != cityAdapter.indexOfLetter(s)) {
                    cityListView.setSelection(cityAdapter.indexOfLetter(s));
                }
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean bean = (CityBean) cityAdapter.getItem(position);
                finishWithCity(bean);
            }
        });

        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean bean =  (CityBean) filterAdapter.getItem(position);
                finishWithCity(bean);
            }
        });

        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // With no rows there is no section to read for the headers.
                if (cityAdapter.getCount() == 0) {
                    return;
                }

                String s = cityAdapter.sectionNameAt(firstVisibleItem);
                // The section name "热" marks the hot-city row; that header shows the hot-city
                // string resource instead of a letter.
                if (s.equals("热")) {
                    normalSectionText.setVisibility(View.GONE);
                    hotSectionText.setVisibility(View.VISIBLE);
                    hotSectionText.setText(R.string.hot_city);
                } else {
                    normalSectionText.setVisibility(View.VISIBLE);
                    normalSectionText.setText(s);
                    hotSectionText.setVisibility(View.GONE);
                }
                // Keeps the side bar's highlighted letter in step with the first visible row.
                sideBar.setCurrentLetterValue(s);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_choice_city;
    }

    @Override
    protected void init() {
        activity = this;
        initView();
        setupAdapters();
        bindListeners();
    }

    @Override
    protected void initView() {
        localCityText = (TextView) ViewUtil.findView(activity, R.id.tv_local_city);
        cityListView = (ListView) ViewUtil.findView(activity, R.id.lv_city);
        filterListView = (ListView) ViewUtil.findView(activity, R.id.lv_filter_city);
        searchEdit = (EditText) ViewUtil.findView(activity, R.id.et_search_city);
        localCityLayout = (LinearLayout) ViewUtil.findView(activity, R.id.layout_local_city);
        refreshIcon = (ImageView) ViewUtil.findView(activity, R.id.iv_local_city_refresh);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        contentLayout = ViewUtil.findView(activity, R.id.content_layout);
        sideBar = (SideBar) ViewUtil.findView(activity, R.id.sb_letter);
        hotSectionText = (TextView) ViewUtil.findView(activity, R.id.tv_hot_city_section);
        normalSectionText = (TextView) ViewUtil.findView(activity, R.id.tv_normal_city_section);
        backButton = (Button) ViewUtil.findView(activity, R.id._back);

        // Search stays disabled until city data is applied, since filterCities needs cityList; the
        // data-loading paths enable it again.
        searchEdit.setEnabled(false);
        // The local-city row is hidden during the same two periods in which the bundled city list
        // is used.
        if (!TimeUtils.TimeEnum.LANTERN_FESTIVAL.equals(TimeUtils.getCurrentPeriod())
                && !TimeUtils.TimeEnum.SPRING_FESTIVAL.equals(TimeUtils.getCurrentPeriod())) {
            localCityLayout.setVisibility(View.VISIBLE);
        } else {
            localCityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int reqeustCode, List<String> mDenyPermissions) {
        super.onFailed(reqeustCode, mDenyPermissions);
        // When a permission is permanently denied, the system settings dialog is offered with
        // request code 300.
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, mDenyPermissions)) {
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @Override
    public void onSucceed(int reqeustCode, List<String> mAcceptPermissions) {
        super.onSucceed(reqeustCode, mAcceptPermissions);
        // Only request code 256 starts location after a grant.
        if (256 == reqeustCode) {
            startLocation();
        }
    }
}
