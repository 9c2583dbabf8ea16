/*
 * Shows the current city's house-viewing tours as markers on a full-screen AMap map, under a
 * sliding-up panel with district filter items, tour lines and hot lines. Loading starts the first
 * time the fragment is both visible and has built its views. initLoadingView builds the marker
 * overlay, and initArgs requests the team entry. A successful reply is parsed into teamEntry and
 * rendered, and only then are hot lines requested. teamEntry is shared by the district filter,
 * marker clicks and the enrollment button. Lifecycle calls go to the main MapView and to each
 * MapView the line adapter reports.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.adapter.HotLineAdapter;
import com.ralsanex.platform.searchhouse.adapter.LineOfHousesAdapter;
import com.ralsanex.platform.searchhouse.adapter.NavAdapter;
import com.ralsanex.platform.searchhouse.bean.LookHouseNavBean;
import com.ralsanex.platform.searchhouse.bean.LookHouseTeamHotLine;
import com.ralsanex.platform.searchhouse.bean.LookHoustTeamEntry;
import com.ralsanex.platform.searchhouse.view.MarkerInfoAdapter;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.map.BaseMarkerOverlay;
import com.ralsanex.platform.view.FlexibleListLayout;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.lookhousecar.LookFindHouseActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class LookHouseMapFragment extends BaseFragment implements View.OnClickListener {

    private MapView mapView;
    private View rootView;
    /**
     * Built in initLoadingView rather than initViews, so it exists only once loading has begun.
     * renderTeamEntry dereferences it.
     */
    private HouseMarkerOverlay markerOverlay;
    /**
     * The host activity, set in onActivityCreated. It is used to inflate the footer and to start
     * other screens.
     */
    private Context hostActivity;

    private int defaultCount = 10;

    private TextView totalTextView;
    private LinearLayout emptyLayout;
    private ListView bottomListView;
    private ListView hotLineListView;
    private View footerView;
    private LineOfHousesAdapter lineAdapter;
    private HotLineAdapter hotLineAdapter;

    private SlidingUpPanelLayout slidingLayout;

    private View navListLayout;
    private ObjectAnimator navSlideUpAnimator;
    private ObjectAnimator navSlideDownAnimator;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    private FlexibleListLayout navListTextLayout;
    private NavAdapter navAdapter;
    /**
     * Backing list for the filter items. renderTeamEntry clears and refills this same list object,
     * so the adapter built over it sees the new contents.
     */
    private List<LookHouseNavBean> navItems = new ArrayList<>();

    private View requestLayout;
    private View requestButton;
    private View carJumpButton;

    private ViewGroup frameContainer;

    /**
     * Parsed reply of the team-entry request. It stays null until the first successful response.
     */
    private LookHoustTeamEntry teamEntry;
    private LookHouseTeamHotLine hotLineData;

    private LoadLayout loadLayout;
    /**
     * Message codes for handler, one per LoadLayout state.
     */
    private final int loadingState = 0;
    private final int contentState = 1;
    private final int emptyState = 2;
    private final int errorState = 3;
    /**
     * Filled in onActivityCreated and handed to mapView.onCreate in initViews, so it must be
     * assigned before initViews runs.
     */
    private Bundle savedState;

    /**
     * Set by initArgs so the load started from setUserVisibleHint or onActivityCreated runs once.
     * The error-view retry calls initArgs directly and bypasses this check.
     */
    private boolean dataRequested = false;
    /**
     * State changes are queued as messages and applied later from the handler's queue, not inside
     * the HTTP callback. Only contentState shows the sliding panel; the other three hide it behind
     * the LoadLayout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case loadingState:
                    loadLayout.showLoadingAndHide(slidingLayout);
                    break;
                case contentState:
                    loadLayout.showContentAndShow(slidingLayout);
                    break;
                case emptyState:
                    loadLayout.setEmptyText("此城市暂无进行中的看房团");
                    loadLayout.showEmptyAndHide(slidingLayout);
                    break;
                case errorState:
                    loadLayout.showErrorAndHide(slidingLayout);
                    break;
            }
        }
    };

    /**
     * Last value passed to setUserVisibleHint. It lets onActivityCreated start the load when the
     * visible hint arrived before the views existed.
     */
    private boolean visibleToUser = false;

    public LookHouseMapFragment() {
    }

    @Override
    protected void initArgs(int pos) {
        // Marked before the request, so a later visibility change or activity re-creation does not
        // issue it again.
        dataRequested = true;
        requestTeamEntry();
    }

    /**
     * Needs mapView from initViews. It centres the overlay on the stored location at the default
     * zoom. The 40 dp padding is converted to pixels, for example 40 × 3 = 120 px at density 3.
     */
    private void initLoadingView() {
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_map_marker_bg);
        markerOverlay = new HouseMarkerOverlay(getContext(), mapView, drawable);
        markerOverlay.setZoom(markerOverlay.getDefaultZoom());
        markerOverlay.centerAt(LocationConfig.latitude, LocationConfig.longitude);
        int paddingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics());
        markerOverlay.setPadding(paddingSize);
    }

    @Override
    protected void initViews() {
        loadLayout = (LoadLayout) rootView.findViewById(R.id.load_layout);
        // Retrying from the error view reruns only the request; the overlay built earlier is kept.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initArgs(0);
            }
        });

        navListLayout = rootView.findViewById(R.id.nav_list_layout);
        navListTextLayout = (FlexibleListLayout) rootView.findViewById(R.id.nav_list_text_layout);
        navSlideUpAnimator = ObjectAnimator.ofFloat(navListLayout, "y", -1, 0);
        navSlideUpAnimator.setDuration(500);
        navSlideDownAnimator = ObjectAnimator.ofFloat(navListLayout, "y", 0, -1);
        navSlideDownAnimator.setDuration(500);
        // Both animations move the filter list by its own height over 100 ms. Slide-in runs from
        // one height above its place (-1) down to it (0), and slide-out runs the reverse.
        slideInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1,
                TranslateAnimation.RELATIVE_TO_SELF,
                0);
        slideInAnimation.setDuration(100);
        slideOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(100);

        frameContainer = (ViewGroup) rootView.findViewById(R.id.framelayout_container);
        mapView = (MapView) rootView.findViewById(R.id.full_screen_map);
        // The map view needs its lifecycle forwarded. This onCreate pairs with the onResume,
        // onPause, onSaveInstanceState and onDestroy calls below.
        mapView.onCreate(savedState);

        slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The filter list hides when a drag ends collapsed or starts from expanded, and
                // shows when a drag ends expanded or starts from collapsed. The visibility checks
                // stop an animation replaying on a list already in that state. Other transitions
                // leave the list as it is.
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING
                        && newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (navListLayout.getVisibility() != View.GONE) {
                        navListLayout.startAnimation(slideOutAnimation);
                        navListLayout.setVisibility(View.GONE);
                    }
                } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING
                        && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    if (navListLayout.getVisibility() != View.VISIBLE) {
                        navListLayout.startAnimation(slideInAnimation);
                        navListLayout.setVisibility(View.VISIBLE);
                    }
                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED
                        && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (navListLayout.getVisibility() != View.GONE) {
                        navListLayout.startAnimation(slideOutAnimation);
                        navListLayout.setVisibility(View.GONE);
                    }
                } else if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED
                        && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (navListLayout.getVisibility() != View.VISIBLE) {
                        navListLayout.startAnimation(slideInAnimation);
                        navListLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the faded area collapses the panel.
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.view_empty_layout);
        totalTextView = (TextView) rootView.findViewById(R.id.activity_look_house_team_tv_total);

        bottomListView = (ListView) rootView.findViewById(R.id.look_house_bottom_listview);
        // The footer is added here, before any adapter is set, since older ListView versions
        // reject footers added after setAdapter.
        footerView = LayoutInflater.from(hostActivity).inflate(R.layout.look_house_bottom_footer_layout, null);
        bottomListView.addFooterView(footerView);
        hotLineListView = (ListView) rootView.findViewById(R.id.look_house_hot_line_list);

        hotLineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemAtPostion = parent.getAdapter().getItem(position);
                // Only InfoBean items open the line detail; any other item is ignored.
                if (itemAtPostion instanceof LookHouseTeamHotLine.InfoBean) {
                    LookHouseTeamHotLine.InfoBean bean = (LookHouseTeamHotLine.InfoBean) itemAtPostion;
                    Intent intent = new Intent(getContext(), LookHouseTeamMapDetailActivity.class);
                    // Prefixing with "" makes each value a String, so a null field is sent as the
                    // text "null".
                    intent.putExtra("title", "" + bean.getTitle());
                    intent.putExtra("id", "" + bean.getLine_id());
                    hostActivity.startActivity(intent);
                }
            }
        });

        carJumpButton = rootView.findViewById(R.id.look_house_car_jump_to_car);
        carJumpButton.setOnClickListener(this);
        requestButton = rootView.findViewById(R.id.edit_look_house_request_btn);
        requestButton.setOnClickListener(this);

        requestLayout = rootView.findViewById(R.id.edit_look_house_request_layout);
        // Stays hidden until renderTeamEntry finds a long activity to enroll in.
        requestLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A tapped filter item is marked selected, and the bottom list is refilled with the lines
        // that match it.
        navListTextLayout.setOnItemClickListener(new FlexibleListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(FlexibleListLayout parent, View view, int position) {
                Object itemAtPosition = parent.getAdapter().getItem(position);
                if (itemAtPosition instanceof LookHouseNavBean) {
                    selectNavItem((LookHouseNavBean) itemAtPosition);
                    List<LookHoustTeamEntry.LineOfHousesBean> lineList = filterLinesByNav((LookHouseNavBean) itemAtPosition);
                    setLineOfHousesAdapter(lineList);
                }
            }
        });
    }

    /**
     * Exactly the items equal to target are marked selected and all others are cleared. The filter
     * view is then refreshed.
     */
    private void selectNavItem(LookHouseNavBean target) {
        for (LookHouseNavBean item : navItems) {
            if (item.equals(target)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        navAdapter.notifyDataSetChanged();
    }

    /**
     * The first call creates and binds the adapter; later calls swap its data in place. In both
     * cases the list scrolls back to its first item after any header.
     */
    private void setLineOfHousesAdapter(List<LookHoustTeamEntry.LineOfHousesBean> lineList) {
        if (lineAdapter == null) {
            lineAdapter = new LineOfHousesAdapter(getContext(), lineList);
            bottomListView.setAdapter(lineAdapter);
            bottomListView.setSelectionAfterHeaderView();
        } else {
            lineAdapter.setData(lineList);
            lineAdapter.notifyDataSetChanged();
            bottomListView.setSelectionAfterHeaderView();
        }
    }

    /**
     * Returns null when the entry has no lines. The "全部" item returns every line in order. Any
     * other title keeps each line whose included districts contain it, adding the line once per
     * matching district entry. Example: with line A [X, Y] and line B [Y], choosing Y gives [A, B]
     * and choosing X gives [A].
     */
    private List<LookHoustTeamEntry.LineOfHousesBean> filterLinesByNav(LookHouseNavBean target) {
        List<LookHoustTeamEntry.LineOfHousesBean> filterResult = null;
        if (teamEntry.getLine_of_houses() != null
                && teamEntry.getLine_of_houses().size() > 0) {
            List<LookHoustTeamEntry.LineOfHousesBean> lineList = teamEntry.getLine_of_houses();
            filterResult = new ArrayList<>();

            if ("全部".equals(target.getTitle())) {
                filterResult.addAll(lineList);
            } else {
                Iterator<LookHoustTeamEntry.LineOfHousesBean> itr = lineList.iterator();
                while (itr.hasNext()) {
                    LookHoustTeamEntry.LineOfHousesBean temp = itr.next();
                    // Each line must carry a line detail, its introduction and a district list,
                    // since they are read without null checks.
                    List<String> districtsInLine = temp.getLine_detail().getLine_introduction().getLine_include_districts();
                    Iterator<String> districtItr = districtsInLine.iterator();
                    while (districtItr.hasNext()) {
                        String districtTemp = districtItr.next();
                        if (target.getTitle().equals(districtTemp)) {
                            filterResult.add(temp);
                        }
                    }
                }
            }
        }
        return filterResult;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the fragment's view is re-created, so the
        // views found in initViews stay bound to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_look_house_team_layout, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        hostActivity = getActivity();
        // A null loadLayout marks that initViews has not yet run for the cached root view.
        if (loadLayout == null) {
            initViews();
            initListeners();
        }
        // Covers the case where setUserVisibleHint(true) arrived before the views existed.
        if (visibleToUser && !dataRequested) {
            initLoadingView();
            initArgs(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Every MapView in the adapter's set gets the same call, and null entries are skipped. The
        // three lifecycle methods below do the same.
        if (lineAdapter != null) {
            Set<MapView> mapSet = lineAdapter.getMapViews();
            if (mapSet != null) {
                Iterator<MapView> mapItr = mapSet.iterator();
                while (mapItr.hasNext()) {
                    MapView temp = mapItr.next();
                    if (temp != null) {
                        temp.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (lineAdapter != null) {
            Set<MapView> mapSet = lineAdapter.getMapViews();
            if (mapSet != null) {
                Iterator<MapView> mapItr = mapSet.iterator();
                while (mapItr.hasNext()) {
                    MapView temp = mapItr.next();
                    if (temp != null) {
                        temp.onResume();
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        if (lineAdapter != null) {
            Set<MapView> mapSet = lineAdapter.getMapViews();
            if (mapSet != null) {
                Iterator<MapView> mapItr = mapSet.iterator();
                while (mapItr.hasNext()) {
                    MapView temp = mapItr.next();
                    if (temp != null) {
                        temp.onSaveInstanceState(outState);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (lineAdapter != null) {
            Set<MapView> mapSet = lineAdapter.getMapViews();
            if (mapSet != null) {
                Iterator<MapView> mapItr = mapSet.iterator();
                while (mapItr.hasNext()) {
                    MapView temp = mapItr.next();
                    if (temp != null) {
                        temp.onDestroy();
                    }
                }
                // The set is cleared after its maps are destroyed, so later passes over it no
                // longer reach them.
                mapSet.clear();
            }
        }
    }

    /**
     * Rebuilds the filter items with a selected "全部" first, then one item per district; with no
     * districts the filter strip is hidden. Each info entry copies its coordinates into x and y
     * and gets its list index as a string id, so the third entry gets "2". All entries then go to
     * the overlay.
     */
    private void renderTeamEntry() {
        if (teamEntry != null) {
            List<String> districts = teamEntry.getAll_districts();
            if (districts != null && districts.size() > 0) {
                navItems.clear();

                LookHouseNavBean allTemp = new LookHouseNavBean();
                allTemp.setSelected(true);
                allTemp.setTitle("全部");
                navItems.add(allTemp);

                Iterator<String> itr = districts.iterator();
                while (itr.hasNext()) {
                    LookHouseNavBean temp = new LookHouseNavBean();
                    temp.setTitle(itr.next());
                    navItems.add(temp);
                }
                if (navAdapter == null) {
                    // The adapter is created once over navItems. Later renders reuse it, because
                    // navItems is refilled in place.
                    navAdapter = new NavAdapter(context, navItems);
                }
                navListTextLayout.setAdapter(navAdapter);
            } else {
                navListLayout.setVisibility(View.GONE);
            }

            // The info list is iterated without a null check, so the reply must include it.
            for (LookHoustTeamEntry.KFTInfoBean temp : teamEntry.getInfo()) {
                temp.setY(temp.getCoordy());
                temp.setX(temp.getCoordx());
                temp.setUniqueId("" + teamEntry.getInfo().indexOf(temp));
            }
            markerOverlay.setInfoAdapter(new MarkerInfoAdapter(getActivity()));
            markerOverlay.setData(teamEntry.getInfo(), true);
            totalTextView.setText("该城市共" + teamEntry.getTotal() + "条看房线路");
            // A reply with no lines leaves any earlier bottom-list content in place.
            if (teamEntry.getLine_of_houses() != null && teamEntry.getLine_of_houses().size() > 0) {
                setLineOfHousesAdapter(teamEntry.getLine_of_houses());
            }

            // The enrollment button needs the long activity, so its layout is shown only when the
            // reply has one.
            if (teamEntry.getLong_activity() != null) {
                requestLayout.setVisibility(View.VISIBLE);
            } else {
                requestLayout.setVisibility(View.GONE);
            }
        }
    }

    private void renderHotLines() {
        // Replies without info are ignored. The adapter is created and bound once, and later
        // replies update its data.
        if (hotLineData != null && hotLineData.getInfo() != null) {
            if (hotLineAdapter == null) {
                hotLineAdapter = new HotLineAdapter(getContext(), hotLineData);
                hotLineListView.setAdapter(hotLineAdapter);
            } else {
                hotLineAdapter.setData(hotLineData);
                hotLineAdapter.notifyDataSetChanged();
            }
        }
    }

    private void requestTeamEntry() {
        // The loading state is queued before the request starts.
        handler.sendEmptyMessage(loadingState);
        HttpRequest httpRequest = new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Rendering and the hot-line request sit inside the try, so an exception in them
                // ends in the empty state just as a parse error does. A null or empty reply, or
                // one without "entry", also shows the empty state.
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    try {
                        if (result.has("entry")) {
                            String entry = result.optString("entry");
                            teamEntry = new Gson().fromJson(entry, new TypeToken<LookHoustTeamEntry>() {
                            }.getType());
                            handler.sendEmptyMessage(contentState);
                            renderTeamEntry();
                            // Hot lines are requested only after the team entry succeeds.
                            requestHotLines();
                        } else {
                            handler.sendEmptyMessage(emptyState);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        handler.sendEmptyMessage(emptyState);
                    }
                } else {
                    handler.sendEmptyMessage(emptyState);
                }
            }

            @Override
            public boolean onFailure(String msg, String code) {
                // A failed request shows the error view, whose click handler retries through
                // initArgs.
                handler.sendEmptyMessage(errorState);
                return true;
            }

            @Override
            public void onComplete() {

            }
        });
        // Both requests send the city code held in LocationConfig.
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.doRequest(StringConstants.lookHouseMapListUrl);
    }

    private void requestHotLines() {
        // Failures here change nothing on screen. A missing entry, a parse error or a failed
        // request leaves the hot-line list as it was.
        HttpRequest httpRequest = new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    try {
                        if (result.has("entry")) {
                            String entry = result.optString("entry");
                            hotLineData = new Gson().fromJson(entry, new TypeToken<LookHouseTeamHotLine>() {
                            }.getType());
                            renderHotLines();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(String msg, String code) {
                return true;
            }

            @Override
            public void onComplete() {

            }
        });
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.doRequest(StringConstants.lookHouseHotLineUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                getActivity().finish();
                break;
            case R.id.edit_look_house_request_btn:
                // Enrollment opens only when a long activity is loaded, passing its id, title and
                // deadline as strings.
                if (teamEntry != null) {
                    if (teamEntry.getLong_activity() != null) {
                        LookHoustTeamEntry.LongActivityBean bean = teamEntry.getLong_activity();
                        Intent intent = new Intent(hostActivity, EnrollLookHouseActivity.class);
                        intent.putExtra("a_id", "" + bean.getSign_up_activity_id());
                        intent.putExtra("title", "" + bean.getSign_up_title());
                        intent.putExtra("time", "" + bean.getSign_up_deadline());
                        hostActivity.startActivity(intent);
                    }
                }
                break;
            case R.id.look_house_car_jump_to_car:
                // The jump to the first tab happens only when the host is LookFindHouseActivity;
                // other hosts ignore the tap.
                if (getActivity() instanceof LookFindHouseActivity) {
                    ((LookFindHouseActivity) getActivity()).selectTab(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may deliver this hint before the views exist. Checking rootView covers that
        // early case, and onActivityCreated picks up the load when the hint came first.
        visibleToUser = isVisibleToUser;
        if (visibleToUser && !dataRequested && rootView != null) {
            initLoadingView();
            initArgs(0);
        }
    }

    /**
     * Marker overlay for the tour entries. Of its callbacks, only marker clicks do work here: they
     * open the line detail for the tapped entry. Camera changes and map clicks are passed to
     * BaseMarkerOverlay. The constructor inflates a map item view and keeps its child views.
     */
    class HouseMarkerOverlay extends BaseMarkerOverlay {

        private View itemView;
        private ImageView imageView;
        private TextView unitNameView;
        private TextView priceView;
        private TextView countView;

        public HouseMarkerOverlay(Context context, MapView mMapView, Drawable markerDrawable) {
            super(context, mMapView, markerDrawable);
            itemView = View.inflate(context, R.layout.rent_house_map_item, null);
            imageView = (ImageView) itemView.findViewById(R.id.rent_house_map_image);
            unitNameView = (TextView) itemView.findViewById(R.id.rent_house_map_unit_name);
            priceView = (TextView) itemView.findViewById(R.id.rent_house_map_price);
            countView = (TextView) itemView.findViewById(R.id.rent_house_map_count);
        }

        @Override
        protected View getInfoContents(Marker marker) {
            Integer.valueOf(marker.getTitle());
            return null;
        }

        @Override
        public void onLocationStart() {
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

        }

        @Override
        public void onCameraChange(LatLng position, boolean animate) {
            super.onCameraChange(position, animate);
        }

        @Override
        protected void onMarkerSelect(Marker marker) {
        }

        // The marker title holds the index of its entry in the info list.
        @Override
        protected void onMarkerClick(Marker marker) {
            Intent intent = new Intent(getContext(), LookHouseTeamMapDetailActivity.class);
            // A title that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException, and an index past the end of the list throws
            // IndexOutOfBoundsException.
            intent.putExtra("title", "" + teamEntry.getInfo().get(Integer.valueOf(marker.getTitle())).getTopic());
            intent.putExtra("id", "" + teamEntry.getInfo().get(Integer.valueOf(marker.getTitle())).getLine_id());
            startActivity(intent);
        }

        @Override
        public void onMapReady() {

        }

        @Override
        public void onMapClick(LatLng latLng) {
            super.onMapClick(latLng);
        }

    }

}
