/*
 * Runs the house search map screen: it embeds a MapSearchFragment in the map container, builds a
 * drop-down filter menu bar from option data fetched through AppDataManager, and turns menu
 * choices, search results and map taps into moves and reloads on that child fragment. initView
 * reads the starting type, the "from" origin and the "q" filter string from the activity intent
 * and creates the child fragment, and setListener then registers callbacks on it, so that order in
 * createView is required. Tapping a community marker opens a HouseListDialog, and dismissing it
 * restores the marker, clears the community filter and reloads. The list button and the search box
 * pass the current filter state to other activities as intent extras.
 */
package cn.com.dradafen.map.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.community.activity.CommunityListActivity;
import cn.com.dradafen.house.activity.HouseListActivity;
import cn.com.dradafen.house.bean.HouseOptionBean;
import cn.com.dradafen.house.bean.OptionListBean;
import cn.com.dradafen.house.dialog.HouseListDialog;
import cn.com.dradafen.map.MapDataEnum;
import cn.com.dradafen.map.MapType;
import cn.com.dradafen.map.activity.MapSearchActivity;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;
import cn.com.dradafen.options.menu.DistrictBlockMenu;
import cn.com.dradafen.options.menu.MoreCustomMenu;
import cn.com.dradafen.options.menu.PriceMenu;
import cn.com.dradafen.options.menu.UniversalMenu;
import cn.com.dradafen.search.activity.SearchActivity;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.BitmapWorkerTask;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.views.ClearEditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二手房搜索地图主页
 */
public class MapSearchHouseFragment extends BaseFragment {


    /**
     * Bound by ButterKnife in createView and released by the unbind in onDestroyView, so these
     * views are only usable between the two.
     */
    @BindView(R.id.house_map_lay)
    RelativeLayout houseMapLay;
    @BindView(R.id.house_map_menu_lay)
    FrameLayout houseMapMenuLay;
    @BindView(R.id.house_map_search_et)
    ClearEditText houseMapSearchEt;
    @BindView(R.id.house_map_menu_bar)
    DropDownMenuBar houseMapMenuBar;
    @BindView(R.id.house_map_list_lay)
    LinearLayout houseMapListLay;
    @BindView(R.id.rent_rb)
    RadioButton rentRb;
    @BindView(R.id.sell_rb)
    RadioButton sellRb;
    @BindView(R.id.map_rg_tab)
    RadioGroup map_rg_tab;
    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can release the bound view references.
     */
    Unbinder unbinder;
    @BindView(R.id.map_zoom_in_iv)
    ImageView mapZoomInIv;
    @BindView(R.id.map_zoom_out_iv)
    ImageView mapZoomOutIv;
    @BindView(R.id.house_map_top_bar)
    LinearLayout houseMapTopBar;

    /**
     * Created in initView; every listener, search and menu action goes through it, and
     * getSearchParams and getSearchType read their state from it, so it must exist before
     * setListener runs.
     */
    private MapSearchFragment mapSearchFragment;

    /**
     * 列表弹层
     */
    private HouseListDialog listDialog;
    /**
     * 筛选菜单地域板块菜单
     */
    private DistrictBlockMenu districtBlockMenu;
    /**
     * 筛选菜单信息
     */
    private String menuData;

    /**
     * 从哪个列表过来
     */
    private String from;

    /**
     * initView must run before setListener, because setListener registers callbacks on
     * mapSearchFragment, which initView creates.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_map_search_house, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    /**
     * Defaults to SELL when there is no host activity; otherwise the type comes from the host,
     * which this code casts to MapSearchActivity.
     */
    private void initView() {

        MapType type = MapType.SELL;

        if (getActivity() != null) {
            from = getActivity().getIntent().getStringExtra("from");
            menuData = getActivity().getIntent().getStringExtra("q");
            type = ((MapSearchActivity) getActivity()).getMapType();
        }

        rentRb.setChecked(type == MapType.RENT);

        // commitAllowingStateLoss lets the replace go ahead even after state was saved; the
        // listeners set in setListener attach to the same fragment object, so they still apply
        // once it is added.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        mapSearchFragment = new MapSearchFragment(MapDataEnum.HOUSE, type);
        fragmentTransaction.replace(R.id.house_map_lay, mapSearchFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // init true builds the menus fresh and then decodes the intent's "q" string into them.
        refreshMenu(true);

    }

    private void setListener() {
        // 地图触屏监听
        mapSearchFragment.setOnTouchMapListener(new MapSearchFragment.OnTouchMapListener() {
            @Override
            public void onClickSina(final MapSearchBean.SinaidBean sinaidBean, final Marker marker) {
                // Logs the tap, then either refreshes an open list dialog or opens a new one for
                // this community.
                MobclickAgent.onEvent(getContext(), "Kpmap_vill_tap");
                showHouseListDialog(sinaidBean, marker);
            }

            @Override
            public void onClickAgent(MapSearchBean.AgentBean agentBean) {
            }

            @Override
            public void onTouchMap(boolean touching) {
                // Lifting the finger off the map (touching false) dismisses any open list dialog.
                if (!touching) {
                    hideHouseListDialog();
                }
            }
        });
        // 地图状态改变监听
        mapSearchFragment.setOnMapStatusChangedListener(new MapSearchFragment.OnMapStatusChangedListener() {
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Guards against a status callback that arrives after this fragment is detached,
                // when its views and resources are no longer usable.
                if (isAdded())
                    updateZoomBtn(mapStatus.zoom);
            }

            @Override
            public void onAddressChange(String name, String address, LatLng latLng, MapSearchBean.HomeBean homeBean) {
            }
        });

        // 筛选菜单监听
        houseMapMenuBar.setOnMenusChangedListener(new OnMenusChangedListener() {
            @Override
            public void onMenusChanged(List<SelectResult> selectResults, SelectResult selectResult, String data) {
                // Builds a new SearchParams by decoding the value of every selected item in every
                // menu, so the result reflects the whole menu bar, not only the menu that changed.
                final SearchParams searchParams = new SearchParams();
                MapStatus mapStatus = null;
                // Only the changed result is checked for a target map position, carried in its
                // bundle under "mapStatus".
                if (selectResult.getBundle() != null && selectResult.getBundle().containsKey("mapStatus")) {
                    mapStatus = selectResult.getBundle().getParcelable("mapStatus");
                }
                for (SelectResult result : selectResults) {
                    for (SelectItem item : result.getResult()) {
                        if (item.getValue() != null) {
                            searchParams.decode(item.getValue());
                        }
                    }
                }
                boolean isMoveMap = false;
                if (mapStatus != null) {
                    isMoveMap = true;
                }
                // With a target and a known current centre, the map moves only if the target is
                // more than 20 metres away or the zoom differs by at least 0.5; e.g. a target 10 m
                // off at zoom 14.2 against a current 14.0 gives no move and an in-place reload. If
                // the current centre is unknown, it still moves.
                if (mapStatus != null) {
                    if (mapSearchFragment.getLatLng() != null) {
                        if (DistanceUtil.getDistance(mapStatus.target, mapSearchFragment.getLatLng()) > 20 || Math.abs(mapStatus.zoom - mapSearchFragment.getCur_zoom()) >= 0.5) {
                            isMoveMap = true;
                        } else {
                            isMoveMap = false;
                        }
                    }
                }
                // Moving first and loading in the callback makes the query run for the new
                // viewport; updateFromParams gets false after a move and true for an in-place
                // reload.
                if (isMoveMap) {
                    //先移动地图，再加载
                    mapSearchFragment.mapMoveForMenu(mapStatus, new Runnable() {
                        @Override
                        public void run() {
                            mapSearchFragment.updateFromParams(searchParams, false);
                        }
                    });
                    return;
                } else {
                    mapSearchFragment.updateFromParams(searchParams, true);
                    return;
                }
            }
        });

        // 地理板块被手动操作的监听
        mapSearchFragment.setOnClearDistrictBlockListener(new MapSearchFragment.OnClearDistrictBlockListener() {
            @Override
            public void clearDistrictBlock() {
                // districtBlockMenu is assigned only inside refreshMenu's option-data callback, so
                // this relies on that data having arrived.
                districtBlockMenu.clearAndComplete();
            }
        });

        // 地图加载完成的监听
        mapSearchFragment.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // On first map load, decodes the intent's "q" string and resolves a location from
                // it against the house option data; with a location the map moves and then loads,
                // otherwise it loads in place with the three-argument updateFromParams.
                final SearchParams params = new SearchParams();
                params.decode(menuData);

                AppDataManager.getOptionInfo(getActivity(), optionListBean -> {
                    MapStatus mapStatus = params.getLocationByParams(optionListBean.getHouse_option());

                    if (mapStatus != null) {
                        // 先移动地图，再加载
                        mapSearchFragment.mapMoveForMenu(mapStatus, new Runnable() {
                            @Override
                            public void run() {
                                mapSearchFragment.updateFromParams(params, false);
                            }
                        });
                    } else {
                        mapSearchFragment.updateFromParams(params, true, true);
                    }
                });
            }
        });

        // 点击列表按钮的监听
        houseMapListLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackClick(view);

                MobclickAgent.onEvent(getContext(), "Kpmap_list_tap");

                Intent intent;
                // The list screen depends on where the map was opened from: "business_estate"
                // gives HouseListActivity with type 5, "community_list" gives
                // CommunityListActivity, anything else gives HouseListActivity; the last two pass
                // 1 for SELL and 2 otherwise.
                if ("business_estate".equals(from)) {
                    intent = new Intent(getActivity(), HouseListActivity.class);
                    intent.putExtra("house_type", 5);
                } else if ("community_list".equals(from)) {
                    intent = new Intent(getActivity(), CommunityListActivity.class);
                    intent.putExtra("house_type", getSearchType() == MapType.SELL ? 1 : 2);
                } else {
                    intent = new Intent(getActivity(), HouseListActivity.class);
                    intent.putExtra("house_type", getSearchType() == MapType.SELL ? 1 : 2);
                }

                intent.putExtra("from", "house_list_map");
                final String params = getSearchParams().toString();

                // When the filter string contains "dtn" and the centre is known, the map centre is
                // prepended; e.g. centre 31.2, 121.4 and params "dtn1" give "a31.2,121.4-dtn1".
                if (mapSearchFragment.getLatLng() != null && params.contains("dtn")) {
                    String q0 = "a" + mapSearchFragment.getLatLng().latitude + "," + mapSearchFragment.getLatLng().longitude + "-" + params;
                    intent.putExtra("q", q0);
                } else {
                    intent.putExtra("q", params);
                }
                intent.putExtra("live", getActivity().getIntent().getBooleanExtra("video_check", false));
                if (!TextUtils.isEmpty(houseMapSearchEt.getText().toString())) {
                    intent.putExtra("keyword", houseMapSearchEt.getText().toString());
                }
                startActivity(intent);
                // Returns RESULT_OK and finishes, so the list replaces the map instead of stacking
                // on it; the transition slides the list in from the right.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.esf_anim_right_in, R.anim.esf_anim_left_out);
            }
        });

        // 点击搜索框的监听
        houseMapSearchEt.setOnClickListener(new ClearEditText.OnClickListener() {
            @Override
            public void onClick() {
                // Opens SearchActivity under request code 101, which onActivityResult handles;
                // type is 1 when sell is checked, else 2, and any typed keyword is carried along.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("house_type", sellRb.isChecked() ? 1 : 2);
                intent.putExtra("from", "house_map");
                if (!TextUtils.isEmpty(houseMapSearchEt.getText().toString())) {
                    intent.putExtra("keyword", houseMapSearchEt.getText().toString());
                }
                startActivityForResult(intent, 101);
            }
        });

        //租售切换
        map_rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                AnalyticsAgent.trackCheckedChanged(radioGroup, id);
                // Only reports the new type to the host activity; setSearchType below is what
                // updates the map fragment and the menus.
                if (getActivity() != null)
                    ((MapSearchActivity) getActivity()).setSearchType(sellRb.isChecked() ? MapType.SELL : MapType.RENT);
            }
        });
    }

    /**
     * Reads baidu_x as longitude and baidu_y as latitude; missing or unparsable values become 0
     * through tryParseDouble.
     */
    private void doForSearch(Intent data) {

        final String baidu_x = data.getStringExtra("baidu_x");
        final String baidu_y = data.getStringExtra("baidu_y");
        final String baidu_zoom = data.getStringExtra("baidu_zoom");
        double mBaidu_x = StringUtils.tryParseDouble(baidu_x, 0);
        double mBaidu_y = StringUtils.tryParseDouble(baidu_y, 0);
        float mBaidu_zoom = (float) StringUtils.tryParseDouble(baidu_zoom, 0);

        // Coordinates are used only if both are nonzero; e.g. x "121.47", y "31.23" and an empty
        // zoom move to (31.23, 121.47) at the current zoom. Otherwise a location is resolved from
        // the current search params, or the map reloads in place.
        if (mBaidu_x != 0 && mBaidu_y != 0) {

            if (mBaidu_zoom == 0) {
                mBaidu_zoom = mapSearchFragment.getCur_zoom();
            }
            final MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(mBaidu_y, mBaidu_x)).zoom(mBaidu_zoom).build();

            // 先移动地图，再加载
            mapMoveForMenu(mapStatus);
        } else {
            AppDataManager.getOptionInfo(getActivity(), optionListBean -> {
                MapStatus mapStatus = getSearchParams().getLocationByParams(optionListBean.getHouse_option());
                if (mapStatus != null) {
                    // 先移动地图，再加载
                    mapMoveForMenu(mapStatus);
                } else {
                    mapSearchFragment.updateFromParams(getSearchParams(), true);
                }
            });
        }
    }

    /**
     * 移动地图后按当前筛选条件加载
     */
    private void mapMoveForMenu(final MapStatus mapStatus) {
        // A Handler made without a looper uses the calling thread's looper, so the move runs after
        // the current callback returns; once moved, the map reloads with the child fragment's
        // current params.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mapSearchFragment.mapMoveForMenu(mapStatus, () -> mapSearchFragment.updateFromParams(getSearchParams(), false));
            }
        });
    }

    private SearchParams getSearchParams() {
        // Every caller here shares this one object, so changes such as community.clear() in the
        // dismiss listener carry into all later loads.
        return mapSearchFragment.getSearchParams();
    }

    /**
     * 隐藏弹层（关闭弹层）
     */
    private void hideHouseListDialog() {
        // Does nothing when no dialog exists or it is already closed.
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    /**
     * 显示小区的房源列表弹层
     */
    private void showHouseListDialog(final MapSearchBean.SinaidBean sinaidBean, final Marker marker) {
        // An open dialog is refreshed for the newly tapped community instead of stacking a second
        // one; a new dialog first hides the top bar. The key and dismiss listeners are set again
        // on each call, so they hold the latest marker.
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.RefreshData(sinaidBean, getSearchParams().toString());
        } else {
            topBarAnim(false);
            listDialog = new HouseListDialog(getActivity(), sinaidBean, getSearchParams().toString(), "house_list_map", getSearchType() == MapType.SELL ? 1 : 2);
            listDialog.show();
        }
        listDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key dismisses the dialog; returning false lets default key handling run
                // as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listDialog.dismiss();
                }
                return false;
            }
        });
        listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field makes the next tap build a new dialog; then the marker is
                // redrawn in its "did_select" state, the top bar returns, the map recentres 0.004
                // degrees north of the marker, and the community filter and current marker are
                // cleared before reloading.
                listDialog = null;
                mapSearchFragment.getMarkerBitMap((MapSearchBean.SearchBaseBean) marker.getExtraInfo().getSerializable("bean"), null, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
                    @Override
                    public void onGetMarkerBitMap(BitmapDescriptor markerBitMap) {
                        marker.setIcon(markerBitMap);
                    }
                }, "did_select");
                topBarAnim(true);
                mapSearchFragment.mapMove(marker.getPosition().latitude + 0.004, marker.getPosition().longitude);
                getSearchParams().community.clear();
                mapSearchFragment.clearCurMarker();
                mapSearchFragment.updateFromParams(getSearchParams(), false);
            }
        });
    }

    /**
     * 展示或隐藏顶部bar
     */
    private void topBarAnim(boolean show) {
        // Moves the bar by its height plus the status bar height, down to show and up to hide;
        // e.g. Y 0, height 120 and status bar 60 make hiding end at -180 and showing from -180 end
        // at 0. The ends are cast to int, so fractional positions are truncated.
        final ValueAnimator topBarAnim = ValueAnimator.ofFloat((int) houseMapTopBar.getY(),
                show ? (int) houseMapTopBar.getY() + houseMapTopBar.getHeight() + DisplayUtils.getStatusBarHeight(getActivity())
                        : (int) houseMapTopBar.getY() - houseMapTopBar.getHeight() - DisplayUtils.getStatusBarHeight(getActivity()));

        topBarAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        topBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                houseMapTopBar.setY((Float) animation.getAnimatedValue());
            }
        });

        // The bar animation starts only when the host's top tab animation starts; with any other
        // host the bar does not move.
        if (getActivity() instanceof MapSearchActivity) {
            ((MapSearchActivity) getActivity()).topTabAnim(show, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    topBarAnim.start();
                }
            });
        }
    }

    /**
     * 刷新筛选菜单
     *
     * @param init 是初始化还是刷新
     */
    private void refreshMenu(final boolean init) {

        // The "q" selection is decoded only on the init path; a refresh rebuilds the menus with no
        // selection string.
        final String menuData = init ? this.menuData : "";
        AppDataManager.getOptionInfo(getActivity(), new AppDataManager.OnGetDataListener<OptionListBean>() {
            @Override
            public void onGetData(OptionListBean optionListBean) {
                HouseOptionBean options = optionListBean.getHouse_option();

                List menuList = new ArrayList<>();

                // A new district menu is made on every build, so the clear-district listener
                // always acts on the current instance.
                districtBlockMenu = new DistrictBlockMenu();
                menuList.add(districtBlockMenu);
                // Sell uses total price in 万 and room layouts, rent uses rent price in 元 and rent
                // mode; a type that is neither gets only the district and more menus.
                if (getSearchType() == MapType.SELL) {

                    menuList.add(new PriceMenu(options.getHtml_price(), "总价", "万"));
                    menuList.add(new UniversalMenu(options.getHtml_room(), "户型", "houseType"));

                } else if (getSearchType() == MapType.RENT) {

                    menuList.add(new PriceMenu(options.getHtml_rentprice(), "租金", "元"));
                    menuList.add(new UniversalMenu(options.getHtml_renttype(), "方式", "houseType"));
                }

                List<MultiMenuOptionBean> zFiles = new ArrayList<>();
                zFiles.add(new MultiMenuOptionBean("面积", options.getHtml_area(), 4));
                zFiles.add(new MultiMenuOptionBean("标签", options.getHtml_tags(), 4));
                zFiles.add(new MultiMenuOptionBean("类型", options.getHtml_pptype(), 4));
                zFiles.add(new MultiMenuOptionBean("朝向", options.getHtml_fix(), 4));
                zFiles.add(new MultiMenuOptionBean("楼层", options.getHtml_floor(), 4));
                zFiles.add(new MultiMenuOptionBean("装修", options.getHtml_fitment(), 4));

                List<MultiMenuOptionBean> bFiles = new ArrayList<>();
                bFiles.add(new MultiMenuOptionBean("面积", options.getBieshu_area(), 4));
                bFiles.add(new MultiMenuOptionBean("标签", options.getBieshu_tags(), 4));
                bFiles.add(new MultiMenuOptionBean("卧室", options.getBieshu_room(), 4));
                bFiles.add(new MultiMenuOptionBean("楼层", options.getBieshu_totalfloor(), 4));
                bFiles.add(new MultiMenuOptionBean("装修", options.getBieshu_fitment(), 4));
                bFiles.add(new MultiMenuOptionBean("花园", options.getBieshu_garage(), 4));

                // The more menu gets two tabs, 住宅 and 别墅, as parallel lists: each tab's option
                // groups and its title.
                menuList.add(new MoreCustomMenu(new ArrayList<>(Arrays.asList(zFiles, bFiles)), Arrays.asList("住宅", "别墅")));

                // The first build installs the menus into the bar with the menu container and
                // decodes the intent's filter once they exist; later builds only swap the menu
                // list.
                if (init) {
                    houseMapMenuBar.setDropDownMenu(menuList, houseMapMenuLay);
                    houseMapMenuBar.setOnMenusCreatedListener(new DropDownMenuBar.OnMenusCreatedListener() {
                        @Override
                        public void menusCreated() {
                            houseMapMenuBar.decode(menuData);
                        }
                    });
                } else {
                    houseMapMenuBar.refreshMenu(menuList);
                }
            }
        });
    }

    public MapSearchFragment getBaseMapFragment() {
        return mapSearchFragment;
    }

    public MapType getSearchType() {
        // Taken from the child fragment, so it follows setSearchType rather than the radio
        // buttons.
        return mapSearchFragment.getSearchType();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only search results under code 101 with RESULT_OK count; a returned Sina_id is first
        // checked through the API, and a miss shows a toast instead of moving the map.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String sinaId = data.getStringExtra("Sina_id");
            if (!TextUtils.isEmpty(sinaId)) {
                ApiUtils.checkExistMapHouse(getActivity(), sinaId, new ApiUtils.OnCheckExistListener() {
                    @Override
                    public void onExist() {
                        doForSearch(data);
                    }

                    @Override
                    public void onNotExist() {
                        showToast("没有找到小区房源");
                    }
                });
            } else {
                doForSearch(data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the views are released last; the null check covers a view that was
        // never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setSearchType(MapType searchType) {
        // A button is checked only when it is not already checked, and a null button is skipped;
        // the menus are then rebuilt for the new type without restoring the intent filter.
        if (searchType == MapType.SELL && sellRb != null && !sellRb.isChecked()) {
            sellRb.setChecked(true);
        } else if (searchType == MapType.RENT && rentRb != null && !rentRb.isChecked()) {
            rentRb.setChecked(true);
        }
        mapSearchFragment.setSearchType(searchType);
        refreshMenu(false);
    }

    public void updateZoomBtn(final float zoom) {
        // Zoom-in turns gray at 21 or more and zoom-out at 12 or less; each call replaces both
        // click listeners so they hold this zoom value.
        mapZoomInIv.setImageResource(zoom >= 21 ? R.mipmap.esf_icon_add_gray : R.mipmap.esf_icon_add);
        mapZoomInIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Redraws the buttons for the expected zoom before the map reports back; e.g. at
                // 20 the click redraws for 21 (gray) and zooms in, and a click at 21 returns
                // without zooming. onMapStatusChangeFinish later redraws from the real zoom.
                updateZoomBtn(zoom + 1.0f);
                if (zoom >= 21) {
                    return;
                }
                mapSearchFragment.setZoomChange(1);
            }
        });
        mapZoomOutIv.setImageResource(zoom <= 12 ? R.mipmap.esf_icon_reduce_gray : R.mipmap.esf_icon_reduce);
        mapZoomOutIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Works like zoom-in: from 13 it redraws for 12 (gray) and zooms out, and at 12 or
                // less it returns without changing the map.
                updateZoomBtn(zoom - 1.0f);
                if (zoom <= 12) {
                    return;
                }
                mapSearchFragment.setZoomChange(-1);
            }
        });
    }
}
