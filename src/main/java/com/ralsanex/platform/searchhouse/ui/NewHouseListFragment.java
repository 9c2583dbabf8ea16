/*
 * Shows a paged, pull-to-refresh list of new-house listings for one city. onActivityCreated runs
 * initView, then initData, then updateSearchMode. initView binds the views and builds the adapter.
 * initData reads the city, keyword and entry flag from the hosting activity's intent, creates the
 * HttpRequest whose callbacks feed onDataLoaded and onDataError, and loads the first page.
 * loadData builds request parameters from the shared fields city, keyword and page; onDataLoaded
 * advances page and either replaces or appends adapter rows. Pull-down, a city switch from
 * SwitchCityObserverManager, and pull-up (only while fewer rows are shown than the server total)
 * all go through loadData.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.HttpRequstListener;
import com.ralsanex.platform.util.NetworkUtils2.ConnectivityChecker;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager.SwitchCityListener;
import com.ralsanex.platform.searchhouse.adapter.NewHouseInfoAdapter;
import com.ralsanex.platform.searchhouse.adapter.NewHouseInfoAdapter.ICarBack;
import com.ralsanex.platform.searchhouse.adapter.NewHouseInfoAdapter.IImBack;
import com.ralsanex.platform.searchhouse.adapter.NewHouseInfoAdapter.IPhoneBack;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.RegionItem;
import com.ralsanex.platform.searchhouse.task.HouseFilterTask;
import com.ralsanex.platform.searchhouse.task.HouseType;
import com.ralsanex.platform.searchhouse.task.SearchCallBack;
import com.ralsanex.platform.searchhouse.view.MapAreaPopup;
import com.ralsanex.platform.searchhouse.view.OnMapMarkerClickListener;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.socket.bean.CareBean;
import com.ralsanex.socket.bean.CareBean.ExtEntity;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.model.SubscribeHouseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新房列表
 */
public class NewHouseListFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private static int pageSize = 5;
    PullToRefreshListView listView;
    NewHouseInfoAdapter adapter;
    View rootView;
    /**
     * Number of responses loaded so far; 0 means nothing loaded yet. loadData requests page+1, so
     * page 0 asks for page "1", and the reply raises page to 1.
     */
    int page = 0;
    /**
     * Total reported by the server in the last response; it is reset to 0 on every reply and
     * limits how far pull-up paging goes.
     */
    private int totalCount = 0;
    /**
     * Taken from the "into_flag" extra. "search", "hot" and "hot_search" change the back button,
     * "hot" switches the endpoint, and "search" also drops top-placed houses from results.
     */
    String intoFlag;
    /**
     * City code sent as the "city" parameter: the intent extra, else
     * LocationConfig.currentCityCode, later replaced by city_en on a city switch.
     */
    String city = null;
    private String cityName = null;
    private TextView totalText = null;
    private LinearLayout emptyView = null;
    private ImageView backButton = null, changeButton = null,
            speechButton = null;
    HttpRequest httpRequest = null;
    private String houseType = null;
    MapAreaPopup mapAreaPopup = null;
    HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Compared with HouseSource.HOME_HOUSE.label to pick the filter search source and the
     * promotion label prefix, and forwarded to the detail page.
     */
    public String jumpSource;// 跳转来源

    private String cityCode;
    String keyword;

    OnMapMarkerClickListener mapMarkerClickListener = new OnMapMarkerClickListener() {

        @Override
        public void onMarkerClick(RegionItem regionItem) {
        }
    };

    private LinearLayout topLayout;
    private LinearLayout filterLayout;
    /**
     * Holds the last intent built for the speech or filter screens.
     */
    Intent pendingIntent;

    /**
     * Calls initListener, which uses views found in initView, so initView must already have run;
     * onActivityCreated keeps that order. Ends by resetting page to 0 and loading with the loading
     * overlay.
     */
    @Override
    protected void initData() {
        houseType = "new_house";

        Intent intent = getActivity().getIntent();

        // A missing extra keeps city null and an empty one keeps it "", and either case falls back
        // to the located city code below; cityName follows the same rule.
        if (intent.getStringExtra("city") != null) {
            city = intent.getStringExtra("city");
        }
        if (TextUtils.isEmpty(city)) {
            city = LocationConfig.currentCityCode;
        }

        if (intent.getStringExtra("cityCN") != null) {
            cityName = intent.getStringExtra("cityCN");
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = LocationConfig.cityName;
        }

        intoFlag = intent.getStringExtra("into_flag");
        keyword = intent.getStringExtra("keyword");

        // Always the located city, independent of the city taken from the intent.
        cityCode = LocationConfig.currentCityCode;

        mapAreaPopup = new MapAreaPopup(context);
        mapAreaPopup.setOnMapMarkerClickListener(mapMarkerClickListener);

        initListener();

        // Success hands the object to onDataLoaded, which expects a JSONObject; failure reports
        // code "-1" to onDataError.
        httpRequest = new HttpRequest(context, new HttpRequstListener() {

            @Override
            public void onSucess(Object object, int type) {
                onDataLoaded(object);
            }

            @Override
            public void onFail(String strMsg) {
                onDataError("-1", strMsg);
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 0;
        loadData(true);
    }

    /**
     * 列表数据加载完成
     */
    public void onDataLoaded(Object object) {
        // Stops the loading overlay and the pull indicator first, so both end even if the parsing
        // below throws.
        hideLoading();
        listView.onRefreshComplete();
        JSONObject json = (JSONObject) object;

        // Incremented before the page check below, so the first page's response (page 1) replaces
        // the rows and shows the empty view when it has none; later pages go through addData.
        page++;

        String result = null;
        // If "entry" is missing, getString throws, result stays null and the rows are left as they
        // were, although page has already advanced. totalCount is zeroed first, so a reply without
        // "total" leaves it 0 and stops pull-up paging, while the total label keeps its old text.
        try {
            result = json.getString("entry");
            totalCount = 0;
            if (!json.isNull("total")) {
                totalCount = Integer.valueOf(json.getInt("total"));
                totalText.setText("共" + String.valueOf(totalCount) + "个楼盘");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            try {
                Gson gson = new Gson();
                // Gson reads the "entry" string as a JSON array of NewHouseInfo.
                Type type = new TypeToken<List<NewHouseInfo>>() {
                }.getType();
                List<NewHouseInfo> list = gson
                        .fromJson(result, type);

                // 排除搜索置顶楼盘
                if ("search".equals(intoFlag)) {
                    // For an empty or null list this yields null, which on the first page clears
                    // the adapter and shows the empty view.
                    list = filterTopHouses(list);
                }

                // True only for the reply to a request made with page 0, such as the initial load,
                // a pull-down or a city switch.
                if (page == 1) {
                    adapter.setData(list);
                    boolean hasData = StringUtils.isNotEmptyList(list);
                    emptyView.setVisibility(hasData ? View.GONE
                            : View.VISIBLE);
                    listView.setVisibility(hasData ? View.VISIBLE
                            : View.GONE);
                } else {
                    adapter.addData(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 排除搜索置顶楼盘
     * @param list 待处理的楼盘列表
     * @return 非置顶楼盘列表，原列表为空时返回 null
     */
    private List<NewHouseInfo> filterTopHouses(List<NewHouseInfo> list) {
        // Keeps every item whose is_top is not "1". For example [A(is_top "1"), B(is_top null)]
        // gives [B].
        List<NewHouseInfo> newList = null;
        if (!StringUtils.isListEmpty(list)) {
            newList = new ArrayList<NewHouseInfo>();
            for (NewHouseInfo newHouseInfo : list) {
                if (!"1".equals(newHouseInfo.is_top)) {
                    newList.add(newHouseInfo);
                }
            }
        }
        return newList;
    }

    /**
     * 列表数据加载失败
     */
    public void onDataError(String errorCode, String msg) {
        // Any failure, including one while loading a later page, hides the list and shows the
        // empty view.
        hideLoading();
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        listView.onRefreshComplete();
    }

    /**
     * Views come from rootView, which onCreateView inflates once; both pull directions are enabled
     * with Mode.BOTH.
     */
    @Override
    protected void initView() {
        backButton = (ImageView) rootView.findViewById(R.id.back_button);
        changeButton = (ImageView) rootView.findViewById(R.id.change_button);
        speechButton = (ImageView) rootView.findViewById(R.id.house_list_speech_search);
        totalText = (TextView) rootView.findViewById(R.id.size_text);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_data_layout);
        filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_layout);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list);

        listView.setMode(Mode.BOTH);
        // The adapter starts without callbacks; the phone, IM and cart listeners are attached
        // right after construction.
        adapter = new NewHouseInfoAdapter(context,
                null, null, null,null);
        adapter.setPhoneListener(new IPhoneBack() {

            @Override
            public void call(NewHouseInfo nInfo) {
            }
        });
        adapter.setImListener(new IImBack() {

			@Override
			public void connectImByBean(NewHouseInfo nInfo) {
                if (nInfo != null) {
                    // Subscribes only when no local conversation exists for this hid, so once a
                    // conversation is stored, repeated taps do not subscribe again.
                    if (!hasConversation(nInfo.hid)) {
                        subscribeHouse(nInfo);
                    }
                }
			}
		});
        adapter.setCarListener(new ICarBack() {
			
			@Override
			public void putInBuyCar(NewHouseInfo nInfo) {
			}
		});

        ListView actualListView = listView.getRefreshableView();
        listView.setAdapter(adapter);

        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        // filterButton is declared further down in the class but must be found here, before
        // initListener registers it.
        filterButton = (TextView) rootView.findViewById(R.id.filter);

    }

    @Override
    protected void initListener() {
        // Each call adds switchCityListener to the shared manager, and initData calls this once
        // per onActivityCreated.
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        speechButton.setOnClickListener(this);

        SwitchCityObserverManager.getInstance().addListener(
                switchCityListener);
    }

    @Override
    protected void updateView() {

    }

    @Override
    protected String getPageName() {
        return "楼盘列表";
    }

    /**
     * Fallback used by loadData when city is empty.
     */
    protected void addDefaultCityParam() {
        httpRequest.addParam("city", LocationConfig.currentCityCode);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isRefresh) {
        // Clearing on page 0 makes a refresh or a city switch start from an empty list before the
        // reply arrives.
        if (page == 0) {
            adapter.setData((List) null);
        }

        if (!TextUtils.isEmpty(city)) {
            httpRequest.addParam("city", city);
        } else {
            addDefaultCityParam();
        }

        // httpRequest keeps parameters between calls, so an empty keyword must be removed
        // explicitly or a previous one would still be sent.
        if (!TextUtils.isEmpty(keyword)) {
            httpRequest.addParam("keyword", keyword);
        } else {
            httpRequest.removeParam("keyword");
        }

        // The server page is one-based: page 2 sends "3". The page size sent is fixed at "10".
        httpRequest.addParam("page", String.valueOf(page + 1));
        httpRequest.addParam("count", "10");
        // Only initial loads and city switches show the overlay; pull gestures pass false and rely
        // on the pull indicator.
        if (isRefresh) {
            showLoading();
        }
        // "hot" entries query the hot endpoint; every other flag uses the general list endpoint.
        if ("hot".equals(intoFlag)) {
            httpRequest.sendRequest(3, "house/hot.json");
        } else {
            httpRequest.sendRequest(3, "house/lists.json");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must precede initData, because initData calls initListener, and
        // updateSearchMode needs both the views and the intent values.
        initView();
        initData();
        updateSearchMode();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Replaces only the city used for requests and reloads from the first page; cityName and
     * cityCode keep their earlier values.
     */
    SwitchCityListener switchCityListener = new SwitchCityListener() {

        @Override
        public void switchCity(CityBean city) {
            NewHouseListFragment.this.city = city.city_en;
            page = 0;

            loadData(true);
        }

        public void changeCityFrom(String beforeCity, String afterCity) {
        }
    };

    private TextView filterButton;

    @Override
    public void onClick(View v) {
        SearchHouseFragment searchFragment = new SearchHouseFragment();
        switch (v.getId()) {
            case R.id.back_button:
                // When the screen was opened from search or a hot list, back closes the activity;
                // otherwise it broadcasts "find_change", the same broadcast the map-switch button
                // sends.
                if ("search".equals(intoFlag) || "hot".equals(intoFlag) || "hot_search".equals(intoFlag)) {
                    getActivity().finish();
                } else {
                    context.sendBroadcast(new Intent("find_change"));
                }
                break;
            case R.id.change_button:
                // 切换地图
                context.sendBroadcast(new Intent("find_change"));
                break;
            case R.id.house_list_speech_search:
                pendingIntent = new Intent(getActivity(), SpeechSearchActivity.class);
                pendingIntent.putExtra("insert", 102);
                context.startActivity(pendingIntent);
                break;
            case R.id.filter:
                // Coming from search, the filter button closes the activity; otherwise it opens
                // SearchFilterActivity with a source chosen from jumpSource.
                if ("search".equals(intoFlag)) {
                    getActivity().finish();
                } else {
                    pendingIntent = new Intent(getActivity(),SearchFilterActivity.class);
                    String searchFrom = NewHouseDetailInfoActivity.HouseSource.HOME_HOUSE.label.equals(jumpSource) ?
                            SearchFilterActivity.SearchSource.HOT_HOUSE_LIST.source : SearchFilterActivity.SearchSource.HOUSE_LIST.source;//若是热盘页面跳转来的，则搜索来源为热盘列表
                    pendingIntent.putExtra("search_from",searchFrom);
                    startActivity(pendingIntent);
                }
                break;
            case R.id.filter_layout:
                // Shows the loading overlay, then starts a HouseFilterTask for the located city
                // with 0 as its second argument.
                showLoading();
                new HouseFilterTask(context,LocationConfig.currentCityCode, 0,
                        new SearchCallBack() {
                            @Override
                            public void choosedHouseType(HouseType type) {

                            }
                        }).start();
                break;
            default:
                break;
        }
    }

    /**
     * 从搜索或热盘进入时调整顶部栏
     */
    private void updateSearchMode() {
        // Only "search" and "hot" hide the map toggle; "hot_search" keeps it, and a non-empty
        // keyword replaces the filter button text.
        if ("search".equals(intoFlag) || "hot".equals(intoFlag)) {
            changeButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(keyword)) {
                filterButton.setText(keyword);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeping rootView across view recreation means initView finds the same view objects each
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouse_list_view, null);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared request that loadData reuses.
        httpRequest.cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position,
                            long arg3) {
        // The item is read through the AdapterView's own adapter, which the position passed here
        // indexes directly.
        NewHouseInfo nh = (NewHouseInfo) adapter.getAdapter()
                .getItem(position);

        // Logged as type "楼盘", with the house name as content and the hid as link.
        trackClick("楼盘", nh.name, nh.hid);

        Intent pendingIntent = new Intent(getActivity(),
                NewHouseDetailInfoActivity.class);
        pendingIntent.putExtra("hid", nh.hid);
        // Falls back to the HOUSE_LIST label when no jump source was given.
        pendingIntent.putExtra("jump_source",
                StringUtils.isNotEmpty(jumpSource) ? jumpSource : NewHouseDetailInfoActivity.HouseSource.HOUSE_LIST.label);
        getActivity().startActivity(pendingIntent);

        // A promoted house records a promotion click labelled "热盘列表页推广" when jumpSource is the
        // HOME_HOUSE label, otherwise "楼盘列表页推广".
        if ("1".equals(nh.is_top)) {// 是推广楼盘
            Map<String, String> btn_map = new HashMap<String, String>();
            String prefix = NewHouseDetailInfoActivity.HouseSource.HOME_HOUSE.label.equals(jumpSource)?"热盘":"楼盘";
            String houseListPageTuiGuangType = prefix + "列表页推广";
            StatisticsUtil.onPromotionClick(context, nh.name, houseListPageTuiGuangType, nh.hid);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With a network, page 0 makes loadData clear the rows and request page "1". Without one,
        // no request will end the pull, so the indicator is completed 50 ms later.
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            page = 0;
            loadPage(page);
        } else {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 50L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            // Loads more only while shown rows are below the total. With a total of 23 and 20 rows
            // after two pages, it requests page "3"; once all 23 rows are shown, the next pull
            // just ends the indicator.
            if (adapter.getList().size() < totalCount) {
                loadPage(page);
            } else {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 50L);
            }
        } else {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 50L);
        }
    }

    @Override
    protected void loadPage(int pos) {
        loadData(false);
    }

    final boolean hasConversation(String hid) {
        // True when a local conversation record exists for this house id.
        return IMConversation.getConversationByHid(hid) != null;
    }

    /**
     * Subscribe House
     */
    private void subscribeHouse(NewHouseInfo nInfo) {
        CareBean careBean = new CareBean();
        // The subscription key is hid followed by the located city code, so hid "123" with city
        // "bj" gives "123bj". Concatenating with "" turns a null name, hid or tel400 into the text
        // "null".
        careBean.sn = nInfo.hid + LocationConfig.currentCityCode;
        careBean.groupName = "" + nInfo.name;
        careBean.logo = nInfo.pic_s;
        careBean.uid = nInfo.leim;
        careBean.clientId = nInfo.leim + "@group/newhouse";

        ExtEntity extEntity = new ExtEntity();
        extEntity.city = LocationConfig.currentCityCode;
        extEntity.hid = "" + nInfo.hid;
        extEntity.phone = "" + nInfo.tel400;
        extEntity.housetype = "newhouse";

        careBean.ext = extEntity;

        IMMessageModel.subscribeHouse(getActivity().getApplicationContext(), careBean, new SubscribeHouseCallback() {
            @Override
            public void onResult(boolean result, String data) {
            }
        });
    }

    /**
     * Sends table as "type", content as "content" and name as "link", with a fixed "table" value
     * of "index_recommend".
     */
    private void trackClick(String table, String content, String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("table", "index_recommend");
        // x and y are blank when the value and string fields of LocationConfig are equal, and
        // otherwise carry the string field.
        params.put("x", LocationConfig.longitudeValue.equals(LocationConfig.longitudeString) ? "" : LocationConfig.longitudeString);
        params.put("y", LocationConfig.latitudeValue.equals(LocationConfig.latitudeString) ? "" : LocationConfig.latitudeString);
        params.put("city", LocationConfig.cityName);
        params.put("type", table);
        params.put("content", content);
        params.put("link", name);
        params.put("model", android.os.Build.MODEL);
        PageTracker.track(context, params);
    }

    /**
     * From source
     */
    public enum ChooseFromSource {

        HOUSE_LIST("楼盘列表页"),
        MAP_FIND_HOUSE("地图找房页"),
        HOT_LIST("热盘列表");

        String label;

        ChooseFromSource(String label) {
            this.label = label;
        }
    }

}
