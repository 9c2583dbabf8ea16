/*
 * Shows a map screen that lists people near the map centre in a draggable bottom sheet, with a
 * second pager tab for homes. A MapSearchFragment reports finished map moves, addresses and fresh
 * results back through listeners. Those listeners fill the sheet header (address and picture) and
 * call processingGetData, which fills agentList for AgentCallAdapter. getData fetches further
 * pages from the current map bounds, centre, zoom, sell/rent type and menu filter code; it runs
 * when the sheet scrolls to its end or a menu changes. setSearchType keeps the radio group, the
 * deal menu and both fragments on one MapType, and a district mode shows a popup of business areas
 * plus a bubble marker that back presses leave first.
 */
package cn.com.dradafen.map.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleOrderMenu;
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.house.bean.OptionListBean;
import cn.com.dradafen.map.MapDataEnum;
import cn.com.dradafen.map.MapType;
import cn.com.dradafen.map.adapter.AgentCallAdapter;
import cn.com.dradafen.map.adapter.DistrictBusinessAdapter;
import cn.com.dradafen.map.bean.AgentDetailBean;
import cn.com.dradafen.map.bean.DistrictBusinessBean;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.map.behavior.BottomSheetBehaviorGoogleMapsLike;
import cn.com.dradafen.map.behavior.MergedAppBarLayoutBehavior;
import cn.com.dradafen.map.fragment.MapSearchFragment;
import cn.com.dradafen.map.fragment.MapSearchHouseFragment;
import cn.com.dradafen.search.activity.SearchActivity;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.BitmapWorkerTask;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.ClearEditText;
import cn.com.dradafen.views.RecycleViewDivider;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapSearchActivity extends TitleActivity {
    @BindView(R.id.map_search_lay_head)
    LinearLayout lay_head;
    @BindView(R.id.map_search_tl)
    TabLayout mapSearchTl;
    @BindView(R.id.map_search_vp)
    ViewPager mapSearchVp;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.map_search_rg_tab)
    RadioGroup map_rg_tab;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.agent_empty)
    RelativeLayout agentEmpty;
    @BindView(R.id.view_loadmore_fat)
    View loadMoreView;
    @BindView(R.id.map_zoom_in_iv)
    ImageView mapZoomInIv;
    @BindView(R.id.map_zoom_out_iv)
    ImageView mapZoomOutIv;
    @BindView(R.id.menu_bar)
    DropDownMenuBar menuBar;
    @BindView(R.id.menu_bar_lay)
    LinearLayout menuBarLay;
    @BindView(R.id.menu_lay)
    FrameLayout menu_lay;
    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;
    @BindView(R.id.merged_appbarlayout)
    AppBarLayout mergedAppBarLayout;
    @BindView(R.id.ns_empty_view)
    View nsEmptyView;
    @BindView(R.id.headSearchLay)
    RelativeLayout headSearchLay;
    @BindView(R.id.map_search_et)
    ClearEditText searchEt;
    @BindView(R.id.map_search_address_tv)
    TextView addressTv;
    @BindView(R.id.map_search_address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.map_search_desc_tv)
    TextView addressDescTv;
    @BindView(R.id.buttonLay)
    RelativeLayout buttonLay;
    @BindView(R.id.marker_point_footer)
    ImageView pointFooter;
    @BindView(R.id.marker_point_header)
    ImageView pointHeader;
    @BindView(R.id.map_header_iv)
    ImageView iv_search_bg;
    @BindView(R.id.rb_rent_map_house_list)
    RadioButton rentRb;
    @BindView(R.id.rb_sell_map_house_list)
    RadioButton sellRb;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.cooLay)
    CoordinatorLayout cooLay;
    /**
     * Created anew for each finished district search and kept afterwards, so a non-null value
     * alone does not mean district mode is active.
     */
    private PopupWindow districtPop;
    /*地址检索类*/
    private GeoCoder geoCoder = null;
    /**
     * First menu in the bar; its item order (sell at index 0, rent at index 1) is what
     * setSearchType indexes into.
     */
    private SingleSelectMenu dealMenu;
    /**
     * Filter code taken from the menu bar title and decoded into SearchParams by getData; empty
     * means no menu filter.
     */
    private String menuCode = "";
    /*分页变量*/
    private int page = 1, agentCount;
    private AgentCallAdapter adapter;
    private List<AgentDetailBean> agentList;
    private HttpRequestUtil requestUtil;
    /**
     * Community under the map centre as last reported by onAddressChange; null when none was
     * found.
     */
    private MapSearchBean.HomeBean nowHomeBean;
    /**
     * True while a finger is on the bottom sheet; checkStateChangeBg defers header picture swaps
     * while it holds.
     */
    private boolean nsIsTouching;
    /**
     * Keeps the scroll listener from starting a second page load; getData's early return and both
     * request callbacks clear it.
     */
    private boolean loadingMore;
    /**
     * Deferred header updates keyed by the time they were queued; the LinkedHashMap keeps
     * insertion order, so they replay oldest first and the newest bitmap ends up shown.
     */
    private final HashMap<Long, Runnable> onTouchEndRunnable = new LinkedHashMap<>();
    /**
     * Bubble marker of the last clicked district; buildDistPopMarker removes it before adding a
     * new one, so at most one is on the map.
     */
    private Marker distPopMarker;
    /**
     * Id of the most recently clicked district; finished marker renders for any other id are
     * discarded.
     */
    private String lastSelectDistrict;
    /**
     * Current trade type; starts as SELL, which matches the deal menu's first item.
     */
    private MapType mapType=MapType.SELL;

    public MapType getMapType() {
        return mapType;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        geoCoder.destroy();
        super.onDestroy();
    }

    /*搜索数据*/
    private void getData() {
        // With no map centre yet there is nothing to query; loadingMore is cleared so a later
        // scroll can try again. onMapStatusChangeFinish sets lastLocation.
        if (lastLocation == null) {
            loadingMore = false;
            return;
        }

        RequestParams params = new RequestParams();
        SearchParams searchParams = new SearchParams();
        // The trade type is set first and menuCode is then decoded into the same SearchParams,
        // whose string form is sent as the q parameter.
        searchParams.tradetype.setValue(getMapType().getCode());
        searchParams.decode(menuCode);
        params.put("q", searchParams.toString());
        // page is 1 after a map or menu change and is increased by the scroll listener; the page
        // size of 20 is also the threshold processingGetData uses to decide whether more pages may
        // exist.
        params.put("currentpage", page);
        params.put("pagesize", 20);
        MapStatus mapStatus = mapSearchFragment.getBaiduMap().getMapStatus();
        // bounds joins southwest longitude, southwest latitude, northeast longitude and northeast
        // latitude with dashes; position is centre longitude,latitude. Example: SW (116.30, 39.90)
        // and NE (116.40, 39.98) give 116.3-39.9-116.4-39.98.
        params.put("bounds", mapStatus.bound.southwest.longitude + "-" + mapStatus.bound.southwest.latitude + "-" +
                mapStatus.bound.northeast.longitude + "-" + mapStatus.bound.northeast.latitude);
        params.put("position", mapStatus.target.longitude + "," + mapStatus.target.latitude);
        params.put("zoom", mapStatus.zoom);

        // Created on first use and kept, so every query goes through the same instance that the
        // following cancelRequest call targets.
        if (requestUtil == null) {
            requestUtil = new HttpRequestUtil(this);
        }
        requestUtil.cancelRequest();
        requestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_map/userquery"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String result) {
                loadingMore = false;
                // The body is parsed with fastjson into MapSearchBean; processingGetData then
                // merges it using whatever page value is current when the response arrives.
                MapSearchBean searchBean = JSON.parseObject(result, MapSearchBean.class);
                processingGetData(searchBean);
            }

            @Override
            public void requestFailure(int resultCode, String msg) {
                loadingMore = false;
                // Only the helper's message is shown; agentList and the sheet are left as they
                // were.
                showToast(msg);
            }
        });
    }

    private MapSearchFragment mapSearchFragment;
    private MapSearchHouseFragment mapSearchHouseFragment;
    private BottomSheetBehaviorGoogleMapsLike behavior;
    /**
     * Map centre from the last finished map move; null until the first one, which keeps getData
     * idle.
     */
    private LatLng lastLocation;
    private MergedAppBarLayoutBehavior mergedAppBarLayoutBehavior;
    /**
     * Street-view image size in pixels, set in initView from the screen width; the static-map
     * fallback uses half of each side.
     */
    private int streetImgW, streetImgH;

    /**
     * Builds the agent map fragment and wires its callbacks into this activity. It runs inside
     * initView after the pager adapter is set, and the field it assigns is the instance
     * MapPagerAdapter.getItem later returns for page 0.
     */
    private void initMap() {
        /*地址检索模块，初始化*/
        geoCoder = GeoCoder.newInstance();

        mapSearchFragment = new MapSearchFragment(MapDataEnum.AGENT);

        // The map is told which fraction of the screen is covered at top and bottom. Example: a
        // 150px header plus 55dp (165px at density 3) over a 1920px display gives 315/1920, about
        // 0.164; the 45dp bottom gives 135/1920, about 0.07.
        int headerHeight = lay_head.getHeight() + Utils.dp2px(this, 55);
        int bottomHeight = Utils.dp2px(this, 45);
        int displayHeight = Utils.getDisplayHeight(this);

        /*防遮罩事件*/
        mapSearchFragment.setHeaderEmptyPercent((float) headerHeight / displayHeight);
        mapSearchFragment.setBottomEmptyPercent((float) bottomHeight / displayHeight);
        mapSearchFragment.setOnTouchMapListener(new MapSearchFragment.OnTouchMapListener() {
            @Override
            public void onClickAgent(MapSearchBean.AgentBean agentBean) {
                MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_pic_tap");
                Utils.gotoShop(MapSearchActivity.this, agentBean.getRid(), agentBean.getTpl(), agentBean.getRole());
            }

            @Override
            public void onClickSina(MapSearchBean.SinaidBean sinaidBean, Marker marker) {

            }

            @Override
            public void onTouchMap(boolean isTouch) {

            }
        });


        mapSearchFragment.setOnMapDataChangedListener(new MapSearchFragment.OnMapDataChangedListener() {
            @Override
            public void onMapDataChanged(MapSearchBean mapSearchBean, RequestParams params) {
                // Fresh results from the fragment replace the list: the header line shows either
                // the empty-area message or the person and store counts. page goes back to 1 so
                // processingGetData clears agentList, and the list scrolls to its top.
                addressDescTv.setText(mapSearchBean.getTotalnum() == 0 ? "附近没有活跃的经纪人，换个地方试试" : (mapSearchBean.getTotalnum() + "名靠谱的人，分布在" + mapSearchBean.getStoreCount() + "家门店"));
                page = 1;
                rvAgent.scrollToPosition(0);
                processingGetData(mapSearchBean);
            }
        });
        /*地图加载完成*/
        mapSearchFragment.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                /*设置底部空出距离*/
                int scaleControlY = Utils.getDisplayHeight(MapSearchActivity.this) - getTopViewHeight();

                /*设置标尺*/
                mapSearchFragment.setScaleControlPosition(new Point(Utils.dp2px(MapSearchActivity.this, 50), scaleControlY));
                /*设置定位按钮位置*/
                mapSearchFragment.setLocationBtnPosition(Utils.dp2px(MapSearchActivity.this, 10), Utils.dp2px(MapSearchActivity.this, 152));
                /*设置地图类型*/
                int type = getIntent().getIntExtra("house_type", -1);
                // house_type 2 checks the rent button, whose radio group listener then switches
                // the search type to RENT; any other value leaves SELL in place.
                if (type == 2) {
                    rentRb.setChecked(true);
                }
                // Run 100ms later: when selectHouse is "1" the pager jumps to the homes page
                // without animation, and tabChanged applies that page's visibility.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(getIntent().getStringExtra("selectHouse"))) {
                            mapSearchVp.setCurrentItem(1, false);
                            tabChanged(1);
                        }
                    }
                }, 100);
            }
        });

        mapSearchFragment.setOnMapStatusChangedListener(new MapSearchFragment.OnMapStatusChangedListener() {
            @Override
            public void onAddressChange(String address, String detail, LatLng latLng, MapSearchBean.HomeBean homeItemBean) {
                // Updates the sheet header for the new centre. The header picture opens
                // CommunityDetailActivity only when a community was found; otherwise its click
                // listener is cleared.
                addressTv.setText(address);
                addressDetailTv.setText(detail);

                iv_search_bg.setOnClickListener(homeItemBean == null ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewOnClick(v);
                        Intent intent = new Intent(MapSearchActivity.this, CommunityDetailActivity.class);
                        intent.putExtra("sina_id", homeItemBean.getSinaid());
                        startActivity(intent);
                    }
                });


                // Without a community picture the lookup uses the map centre. With one it uses the
                // picture URL and the community's own coordinates, which also feed the fallbacks
                // in loadLocationImage.
                if (homeItemBean == null || TextUtils.isEmpty(homeItemBean.getPicurl())) {
                    loadLocationImage(null, latLng.longitude, latLng.latitude);
                } else {
                    loadLocationImage(homeItemBean.getPicurl(), homeItemBean.getBaidu_x(), homeItemBean.getBaidu_y());
                }

                mergedAppBarLayoutBehavior.setToolbarTitle(address, "", null);
                nowHomeBean = homeItemBean;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Recording the centre here is what lets getData run; the pin animation and the
                // zoom buttons are refreshed after every finished move.
                lastLocation = mapStatus.target;
                /*启动定位标志动画*/
                startPointAnimation();
                /*更新缩放按钮*/
                updateZoomBtn(mapStatus.zoom);
                // At zoom 16 or closer, district mode is left with inMap true.
                if (mapStatus.zoom >= 16) {
                    checkAndQuitDistrictMode(true);
                }
            }
        });

        menuBar.setOnMenuOpenCloseListener(new DropDownMenuBar.OnMenuOpenCloseListener() {
            @Override
            public void menuOpen(DropDownMenuBase menu) {
                // Only the single-select deal menu forces the sheet into state 3 and scrolls the
                // menu bar up under the title bar; the order menus leave the sheet as it is.
                if (menu instanceof SingleSelectMenu) {
                    if (behavior.getState() != 3) {
                        behavior.setState(3);
                    }
                    smoothScrollToTop();
                }
            }

            @Override
            public void menuClose(DropDownMenuBase menu) {

            }
        });
    }

    /*启动 mark 动画*/
    private void startPointAnimation() {
        // After 300ms, chains three jumps: pin head, then pin foot with -10 and 200, then head
        // again with 10 and 400. Each next jump is passed as the completion Runnable of the one
        // before.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.jumpAnimation(pointHeader, null, new Runnable() {
                    @Override
                    public void run() {
                        Utils.jumpAnimation(pointFooter, null, new Runnable() {
                            @Override
                            public void run() {
                                Utils.jumpAnimation(pointHeader, null, null, 10, 400, 0);
                            }
                        }, -10, 200, 0);
                    }
                });
            }
        }, 300);
    }

    /**
     * Re-binds both zoom buttons around the given zoom, which the click handlers capture. A click
     * first re-binds with zoom plus or minus one, so repeated taps step on before the map reports
     * back, then asks the fragment for a one-level change unless the limit is reached. Example: at
     * 20, plus re-binds for 21 (grey icon) and zooms in; another plus re-binds for 22 and returns
     * without zooming.
     */
    public void updateZoomBtn(final float zoom) {
        mapZoomInIv.setImageResource(zoom >= 21 ? R.mipmap.esf_icon_add_gray : R.mipmap.esf_icon_add);
        mapZoomInIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                updateZoomBtn(zoom + 1);
                if (zoom >= 21) {
                    return;
                }
                mapSearchFragment.setZoomChange(1);

            }
        });

        // Zoom-out mirrors zoom-in with 12 as the lower limit: at 12 or below the icon is grey and
        // clicks leave the map as it is.
        mapZoomOutIv.setImageResource(zoom <= 12 ? R.mipmap.esf_icon_reduce_gray : R.mipmap.esf_icon_reduce);
        mapZoomOutIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                updateZoomBtn(zoom - 1);
                if (zoom <= 12) {
                    return;
                }
                mapSearchFragment.setZoomChange(-1);
            }
        });
    }

    /*加载位置标签图*/
    private void loadLocationImage(String url1, double baiduX, double baiduY) {
        // Loads the sheet header picture with fallbacks, all located by "longitude,latitude": the
        // given picture URL, a streetImgW x streetImgH panorama, and a half-size static map at
        // zoom 16. With a picture URL the order is picture, panorama, static map. Without one it
        // is panorama then static map, and the third try is skipped because the second already was
        // the static map.
        final String in = baiduX + "," + baiduY;

        String url2 = "http://api.map.baidu.com/panorama/v2?ak=YOUR_BAIDU_AK&width=" + streetImgW + "&height=" + streetImgH + "&location=" + in + "&fov=120";
        String url3 = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&center=" + in + "&width=" + streetImgW / 2 + "&height=" + streetImgH / 2 + "&zoom=16";


        final String url = TextUtils.isEmpty(url1) ? url2 : url1;

        final String myUrl2 = url2;
        final String myUrl3 = url3;


        AsyncImageLoader.getInstance(this).loadImage(url, new AsyncImageLoader.ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                // A null bitmap or a finishing activity ends the chain without touching the view;
                // only a load failure moves on to the next URL.
                if (loadedImage == null) return;
                if (isFinishing()) {
                    return;
                }
                checkStateChangeBg(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // Chooses the next candidate: the static map if the first try was the panorama,
                // otherwise the panorama.
                final String url2 = url.equals(myUrl2) ? myUrl3 : myUrl2;
                AsyncImageLoader.getInstance(MapSearchActivity.this).loadImage(url2, new AsyncImageLoader.ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        /*刷新背景*/
                        if (loadedImage == null) return;
                        if (isFinishing()) {
                            return;
                        }
                        checkStateChangeBg(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, String failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        // Reached only when the second try was the panorama, meaning a picture URL
                        // was tried first; this last attempt has no failure handler.
                        if (!url2.equals(myUrl3)) {
                            AsyncImageLoader.getInstance(MapSearchActivity.this).loadImage(myUrl3, new AsyncImageLoader.ImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                    if (loadedImage == null) return;
                                    if (isFinishing()) {
                                        return;
                                    }
                                    checkStateChangeBg(loadedImage);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * While the sheet is being dragged, the picture swap is queued in onTouchEndRunnable and
     * replayed by the touch listener 200ms after the finger lifts; otherwise the bitmap is shown
     * at once.
     */
    public void checkStateChangeBg(final Bitmap bitmap) {
        if (nsIsTouching) {
            onTouchEndRunnable.put(System.currentTimeMillis(), new Runnable() {
                @Override
                public void run() {
                    iv_search_bg.setImageBitmap(bitmap);
                }
            });
        } else {
            iv_search_bg.setImageBitmap(bitmap);
        }
    }

    /**
     * Merges one result page into agentList and refreshes the sheet: page 1 replaces the list and
     * later pages append. A null bean shows a data error toast, and any exception during the merge
     * or the layout work is caught and shown as a parse error toast.
     */
    protected void processingGetData(MapSearchBean mapSearchBean) {
        try {
            if (mapSearchBean != null) {
                int oldSize = agentList.size();
                agentCount = mapSearchBean.getTotalnum();
                if (page == 1) {
                    agentList.clear();
                }
                if (mapSearchBean.getList() != null) {
                    agentList.addAll(mapSearchBean.getList());
                }

                // More pages may exist only when this page was full (20, the requested size) and
                // the list is still below the reported total. Example: total 45 with pages of 20
                // and 20 keeps the footer; the third page of 5 reaches 45 and hides it.
                if (mapSearchBean.getList() != null && agentList.size() < agentCount && mapSearchBean.getList().size() >= 20) {
                    loadMoreView.setVisibility(View.VISIBLE);
                } else {
                    /*隐藏底部加载更多*/
                    loadMoreView.setVisibility(View.GONE);
                }

                /*控制隐藏显示*/
                agentEmpty.setVisibility(agentList.size() > 0 ? View.GONE : View.VISIBLE);
                /*刷新界面*/

                adapter.notifyDataSetChanged();

                /*动态调整数据产生后底部留白*/
                if (agentList.size() != oldSize) {
                    /*更新底部空白*/
                    if (nsEmptyH == Utils.dp2px(this, 70) && agentList.size() > 10) {
                        return;
                    }
                    // The spacer is resized only when the list length changed, and not when it
                    // already sits at 70dp with more than 10 entries listed. An empty list counts
                    // as 400dp of content, so the spacer still leaves room below the empty view.
                    int contentHeight = agentList.size() == 0 ? Utils.dp2px(this, 400) : adapter.getAllHeight();

                    int screenHeight = Utils.getDisplayHeight(this);
                    int headerHeight = getTitleBarHeight();
                    int menuHeight = getMenuBarHeight();

                    int min = Utils.dp2px(this, 70);
                    // The spacer fills what the content leaves of the screen below the title and
                    // menu bars, plus 70dp, and is never below 70dp. Example: screen 1920, title
                    // 150, menu 120, content 800 and 70dp = 210 give 1920-150-120-800+210 =
                    // 1060px.
                    int h = Math.max(min, (screenHeight - headerHeight - menuHeight) - contentHeight + Utils.dp2px(this, 70));


                    // Layout params are replaced only on a real change, and nsEmptyH keeps the
                    // applied value for the next comparison.
                    if (h != nsEmptyH) {
                        nsEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                        nsEmptyH = h;
                    }

                }

            } else {
                showToast("数据出错");
            }

        } catch (Exception e) {
            showToast("数据解析出错");
        }

    }

    private int topViewH;

    /**
     * Cached after the first call; the added 50dp makes the value non-zero, so later calls return
     * that first result even if top_view is measured again.
     */
    private int getTopViewHeight() {
        if (topViewH == 0) {
            topViewH = top_view.getMeasuredHeight() + Utils.dp2px(this, 50);
        }
        return topViewH;
    }

    private int menuBarH;

    /**
     * Cached on the first non-zero measurement; while the bar still measures 0 it is queried again
     * on every call.
     */
    private int getMenuBarHeight() {
        if (menuBarH == 0) {
            menuBarH = menuBar.getMeasuredHeight();
        }
        return menuBarH;
    }

    private int titleBarH;

    /**
     * Same caching as getMenuBarHeight: 0 means not measured yet, so an unmeasured app bar is
     * asked again next time.
     */
    private int getTitleBarHeight() {
        if (titleBarH == 0) {
            titleBarH = mergedAppBarLayout.getMeasuredHeight();
        }
        return titleBarH;
    }

    /**
     * Height last applied to the spacer below the list; 0 until processingGetData first sets it.
     */
    private int nsEmptyH;

    /*平滑滚动到头部*/
    private void smoothScrollToTop() {
        // Target scroll offset is the top view height minus the menu bar height, which brings the
        // menu bar to the top. The work is posted so it runs after pending layout, and the menu
        // bar container is pinned at the title bar height, the same clamp the scroll listener
        // applies.
        final int bottomViewH = getTopViewHeight() - getMenuBarHeight();
        if (bottomSheet.getScrollY() != bottomViewH) {
            bottomSheet.post(new Runnable() {
                @Override
                public void run() {
                    int ty = getTitleBarHeight();
                    bottomSheet.scrollTo(0, bottomViewH);

                    float menuLayY = menuBarLay.getY();
                    if (menuLayY != ty) {
                        menuBarLay.setY(ty);
                    }
                }
            });
        }
    }

    /*初始化 menu 菜单*/
    private void initMenuBar() {
        /*处理初始数据*/
        List<DropDownMenuBase> menuResultResults = new ArrayList<>();
        // Builds three menus: the deal menu with codes sell and rent, then two order menus. The
        // listener below turns any change into either a type switch or a fresh first-page query.
        List<SimpleMenuItem> dealItems = new ArrayList<>();
        dealItems.add(new SimpleMenuItem("买卖专家", "sell"));
        dealItems.add(new SimpleMenuItem("租赁专家", "rent"));
        dealMenu = new SingleSelectMenu(dealItems.get(0).getName(), "deal", dealItems);

        menuResultResults.add(dealMenu);
        menuResultResults.add(new SimpleOrderMenu("关注", "k0", "order", "l0", "l1"));
        menuResultResults.add(new SimpleOrderMenu("咨询", "k1", "order", "l0", "l1"));


        /*设置menu*/
        menuBar.setDropDownMenu(menuResultResults, menu_lay);

        /*menu 更改后回调数据*/
        menuBar.setOnMenusChangedListener(new OnMenusChangedListener() {
            @Override
            public void onMenusChanged(List<SelectResult> rk, SelectResult result, String title) {
                // Any change restarts from page 1 at the top of the list; a change with no
                // selections also clears menuCode.
                menuCode = "";
                page = 1;
                rvAgent.scrollToPosition(0);
                // The bar's combined title string becomes menuCode whenever at least one selection
                // exists; getData decodes it into SearchParams.
                if (rk.size() > 0) {
                    menuCode = title;
                }
                // A deal selection of rent or sell switches the map type and returns before
                // getData, so a type change issues no query from here; any other change queries
                // page 1.
                for (SelectItem si : result.getResult()) {
                    if ("deal".equals(si.getKey())) {
                        if ("rent".equals(si.getValue())) {
                            setSearchType(MapType.RENT);
                            return;
                        } else if ("sell".equals(si.getValue())) {
                            setSearchType(MapType.SELL);
                            return;
                        }
                    }
                }
                getData();
            }
        });
    }

    /*初始化视图*/
    private void initView() {
        // Sets up the two-page pager and its tabs, the bottom sheet behaviour, the agent list and
        // the collapsing title, then calls initMap and initMenuBar. agentList and adapter are
        // created first because those methods' listeners feed processingGetData.
        hideHeader();
        mapSearchVp.setOffscreenPageLimit(1);
        mapSearchVp.setAdapter(new MapPagerAdapter(getSupportFragmentManager()));
        mapSearchTl.setupWithViewPager(mapSearchVp);

        /*商家列表底部滑动控制器*/
        behavior = BottomSheetBehaviorGoogleMapsLike.from(bottomSheet);
        agentList = new ArrayList<>();
        adapter = new AgentCallAdapter(this, agentList, "map");
        /*商家列表*/
        rvAgent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAgent.addItemDecoration(new RecycleViewDivider(MapSearchActivity.this, LinearLayoutManager.VERTICAL));
        rvAgent.setAdapter(adapter);
        /*禁止 recycleView 滑动*/
        rvAgent.setNestedScrollingEnabled(false);

        /*折叠标题栏*/
        mergedAppBarLayoutBehavior = MergedAppBarLayoutBehavior.from(mergedAppBarLayout);

        // The street-view picture keeps the header's proportions: height fixed at 500px, width
        // scaled by screen width over 200dp. Example: 1080px wide at density 3 gives 1080/600 =
        // 1.8, a 900x500 panorama and a 450x250 static map.
        double ratio = ((double) Utils.getDisplayWidth(this)) / Utils.dp2px(this, 200);
        streetImgH = 500;
        streetImgW = (int) (streetImgH * ratio);

        initMap();

        initMenuBar();
    }

    /*设置监听*/
    private void setListener() {

        // 搜索框
        searchEt.setOnClickListener(new View.OnClickListener() {
            // Opens SearchActivity with request code 100, passing 1 for sell or 2 for rent and any
            // text already typed; onActivityResult handles the answer.
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_serch_tap");
                Intent intent = new Intent(MapSearchActivity.this, SearchActivity.class);
                intent.putExtra("house_type", sellRb.isChecked() ? 1 : 2);
                intent.putExtra("from", "house_map");
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    intent.putExtra("keyword", searchEt.getText().toString());
                }
                startActivityForResult(intent, 100);
            }
        });
        // 买租类型切换
        map_rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackRadioGroup(group, checkedId);
                // Every checked change, including those made by setSearchType itself, routes back
                // into setSearchType; its own state checks end the round trip.
                MapType type = checkedId == sellRb.getId() ? MapType.SELL : MapType.RENT;
                setSearchType(type);
            }
        });
        /*控制列表布局折叠*/
        behavior.addBottomSheetCallback(new BottomSheetBehaviorGoogleMapsLike.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The floating buttons show only while the sheet is in state 5.
                buttonLay.setVisibility(newState != 5 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        /*滚动加载更多*/
        bottomSheet.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /*加载更多*/
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && agentList.size() < agentCount && !loadingMore) {
                    loadingMore = true;
                    page++;
                    getData();
                }

                // While the sheet sits at the title bar's height, the menu bar follows the content
                // and sticks under the title. Example: top view 900, title 150, menu 120: scrollY
                // 300 puts it at 630, and scrollY 800 gives -20, clamped to 150.
                if (v.getY() == getTitleBarHeight()) {
                    int targetViewY = getTopViewHeight() + getTitleBarHeight() - getMenuBarHeight();
                    int h = targetViewY - scrollY;
                    if (h <= getTitleBarHeight()) {
                        h = getTitleBarHeight();
                    }
                    menuBarLay.setY(h);
                }
            }
        });

        /*topView 上面透明背景点击事件*/
        top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                // Tapping the clear area above the sheet puts the sheet into state 4.
                if (behavior.getState() != 4) {
                    behavior.setState(4);
                }
            }
        });

        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // Every action except ACTION_UP and ACTION_CANCEL counts as still touching.
                nsIsTouching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
                // Once the finger lifts, queued header updates run 200ms later if no new touch
                // began in between, oldest first, each removed after it runs. Returning false
                // leaves the touch itself to the scroll view.
                if (!nsIsTouching) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!nsIsTouching) {
                                final Iterator<Map.Entry<Long, Runnable>> iterator = onTouchEndRunnable.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().getValue().run();
                                    iterator.remove();
                                }
                            }
                        }
                    }, 200);
                }
                return false;
            }
        });

        /*买卖和休租标签*/
        mapSearchTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsAgent.trackTabLayoutSelected(this, tab);
                if (tab.getPosition() == 0) {
                    MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_kpfs_tap");
                } else if (tab.getPosition() == 1) {
                    MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_house_tap");
                }
                // Tab 0 is the agent map and tab 1 the homes page; tabChanged applies the matching
                // visibility.
                tabChanged(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_back_tap");
                finish();
            }
        });
        sellRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_buy_tap");
            }
        });
        rentRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                MobclickAgent.onEvent(MapSearchActivity.this, "Kpmap_lease_tap");
            }
        });
    }

    /**
     * Two fixed pages: the agent map at 0 and the homes fragment at 1. getItem returns the
     * activity's fragment fields and creates one only while a field is still null, so page 0 is
     * the instance initMap configured.
     */
    private class MapPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = new String[]{"找靠谱的人", "找房子"};

        public MapPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (mapSearchFragment == null) {
                    mapSearchFragment = new MapSearchFragment(MapDataEnum.AGENT);
                }
                return mapSearchFragment;
            } else {
                if (mapSearchHouseFragment == null) {
                    mapSearchHouseFragment = new MapSearchHouseFragment();
                }
                return mapSearchHouseFragment;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount limits position to 0 or 1, matching the two titles.
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Page 0 shows every child of the coordinator plus the search bar and the floating buttons.
     * Any other page keeps only the header and the buy/rent radio group visible.
     */
    private void tabChanged(int id) {
        for (int i = 0; i < cooLay.getChildCount(); i++) {
            View child = cooLay.getChildAt(i);
            child.setVisibility((id == 0 || (child.getId() == lay_head.getId()) || (child.getId() == map_rg_tab.getId())) ? View.VISIBLE : View.GONE);
        }
        headSearchLay.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        buttonLay.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the bubble for a clicked district: marks it as the latest selection, inflates the
     * bubble layout and loads a 159x159 panorama of the point. The marker is built whether the
     * image loads or fails; LatLng takes baidu_y as latitude and baidu_x as longitude.
     */
    protected void buildDistPopMarker( final DistrictBusinessBean bean) {
        lastSelectDistrict = bean.getId();
        final View markerView = View.inflate(this, R.layout.esf_view_map_bubble, null);
        final LatLng latLng = new LatLng(bean.getBaidu_y(), bean.getBaidu_x());
        AsyncImageLoader.getInstance(this).loadImage("http://api.map.baidu.com/panorama/v2?ak=YOUR_BAIDU_AK&width=159&height=159&location="
                + latLng.longitude + "," + latLng.latitude + "&fov=120", new AsyncImageLoader.ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ((RoundedImageView) markerView.findViewById(R.id.map_bubble_iv)).setImageBitmap(loadedImage);
                buildDistPopMarker(bean.getId(), markerView, latLng);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                buildDistPopMarker(bean.getId(), markerView, latLng);
            }
        });
    }

    protected void searchDistrict(final String sname, String jsonString) {
        // Enters district mode once the fragment finishes its district search: the pin and radio
        // group hide, the search box shows the name, and a full-width 200dp popup lists the
        // business areas in two columns. Dismissing the popup restores the pin and the radio group
        // and clears the search text.
        mapSearchFragment.searchDistrict(sname, new MapSearchFragment.OnSearchDistrictListener() {
            @Override
            public void searchDistrictFinish(final List<DistrictBusinessBean> businessBeans) {
                setPointVisible(View.GONE);
                map_rg_tab.setVisibility(View.GONE);
                searchEt.setText(sname);
                final View view = LayoutInflater.from(MapSearchActivity.this).inflate(R.layout.esf_dialog_map_district, null, false);
                districtPop = new PopupWindow(view, Utils.getDisplayWidth(MapSearchActivity.this), Utils.dp2px(MapSearchActivity.this, 200), true);
                districtPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                districtPop.setOutsideTouchable(false);
                districtPop.setFocusable(false);
                ((TextView) view.findViewById(R.id.map_district_tv)).setText(sname);
                RecyclerView districtRv = view.findViewById(R.id.map_district_rv);
                districtRv.setLayoutManager(new GridLayoutManager(MapSearchActivity.this, 2));
                List<DistrictBusinessBean> businessBeenList = new ArrayList<>();
                // A null result still opens the popup, just with an empty list.
                if (businessBeans != null) {
                    businessBeenList.addAll(businessBeans);
                }
                DistrictBusinessAdapter adapter = new DistrictBusinessAdapter(businessBeenList, new DistrictBusinessAdapter.OnChoiceDistrictListener() {
                    @Override
                    public void onChoiceDistrict(DistrictBusinessBean bussinessBean) {
                        checkAndQuitDistrictMode(false);
                        mapSearchFragment.mapMove(bussinessBean.getBaidu_y(), bussinessBean.getBaidu_x(), 16f);
                    }
                    @Override
                    public void onClickDistrict(final DistrictBusinessBean businessBean) {
                        buildDistPopMarker( businessBean);
                        mapSearchFragment.mapMove(businessBean.getBaidu_y(), businessBean.getBaidu_x());
                    }
                });
                districtPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setPointVisible(View.VISIBLE);
                        map_rg_tab.setVisibility(View.VISIBLE);
                        searchEt.setText("");
                    }
                });
                districtRv.setAdapter(adapter);
                districtPop.setAnimationStyle(R.style.dialogAnim);//设置弹出动画
                // Below KitKat the popup is built but never shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    districtPop.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void setPointVisible(int visible) {
        pointHeader.setVisibility(visible);
        pointFooter.setVisibility(visible);
    }

    /**
     * Returns true only when district mode was actually left, which lets onBackPressed consume the
     * press. The popup may already be hidden while the fragment still reports district mode, so
     * both are checked; before any district search districtPop is null and nothing happens.
     */
    public boolean checkAndQuitDistrictMode(boolean inMap) {
        if (districtPop != null && (districtPop.isShowing() || mapSearchFragment.isShowingDistrict())) {
            districtPop.dismiss();
            mapSearchFragment.quitSearchDistrict(inMap);
            return true;
        }
        return false;
    }

    /**
     * Renders the bubble view to a bitmap on the thread pool. version is the district id the
     * render started for; if another district was clicked meanwhile, the result is dropped.
     * Otherwise the previous bubble is removed and the new one placed with its bottom centre on
     * the point at zIndex 100.
     */
    protected void buildDistPopMarker(final String version, View view, LatLng latLng) {
        //render layout to bitmap
        new BitmapWorkerTask(this, new BitmapWorkerTask.OnGetMarkerBitMapListener() {
            @Override
            public void onGetMarkerBitMap(BitmapDescriptor bitmap) {
                if (!version.equals(lastSelectDistrict)) {
                    return;
                }
                if (distPopMarker != null) {
                    distPopMarker.remove();
                }

                MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap).anchor(0.5f, 1).zIndex(100);
                distPopMarker = (Marker) mapSearchFragment.getBaiduMap().addOverlay(options);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view);
    }

    /*设置买租类型*/
    public void setSearchType(MapType type) {
        // Pushes one type to every holder, each only when it differs, because the deal menu and
        // the radio group call back into setSearchType. The homes fragment is updated only once
        // its base map fragment exists. Index 0 of the deal menu is sell and 1 is rent, as built
        // in initMenuBar.
        mapType = type;
        if (mapSearchFragment != null && mapSearchFragment.getSearchType() != type) {
            mapSearchFragment.setSearchType(type);
        }

        if (mapSearchHouseFragment != null && mapSearchHouseFragment.getBaseMapFragment() != null && mapSearchHouseFragment.getSearchType() != type) {
            mapSearchHouseFragment.setSearchType(type);
        }

        if (dealMenu != null) {
            int type2 = getMapType() == MapType.SELL ? 0 : 1;
            if (!dealMenu.getItemList().get(type2).isSelect()) {
                dealMenu.selectAndComplete(dealMenu.getItemList().get(type2).getCode());
            }
        }

        if (type == MapType.SELL && sellRb != null) {
            if (!sellRb.isChecked()) {
                sellRb.setChecked(true);
            }
        } else if (type == MapType.RENT && rentRb != null) {
            if (!rentRb.isChecked()) {
                rentRb.setChecked(true);
            }
        }

    }

    /**
     * ButterKnife.bind must come before initView, and initView before setListener, which attaches
     * callbacks to the behaviour and adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_map_search);
        ButterKnife.bind(this);
        initView();
        setListener();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Missing or unparsable coordinates become 0, and 0 on either axis is treated as no
        // position.
        if (resultCode == RESULT_OK && data != null) {
            double mapX = StringUtils.tryParseDouble(data.getStringExtra("baidu_x"), 0);
            double mapY = StringUtils.tryParseDouble(data.getStringExtra("baidu_y"), 0);
            // Request 100 is the search screen: keywords and the q filter are merged into the map
            // fragment's own SearchParams before the map moves.
            if (requestCode == 100) {
                /*切换地图类型*/
                String q = data.getStringExtra("q");
                String SearchKeyWords = data.getStringExtra("SearchKeyWords");
                SearchParams searchParams = mapSearchFragment.getSearchParams();
                if (!TextUtils.isEmpty(SearchKeyWords)) {
                    searchParams.keyWords.setValue(SearchKeyWords);
                    searchEt.setText(SearchKeyWords);
                }
                if (!TextUtils.isEmpty(q)) {
                    searchParams.decode(q);
                }
                float mapZoom = (float) StringUtils.tryParseDouble(data.getStringExtra("baidu_zoom"), 0);
                // Without coordinates the position is derived from the filter and the app's house
                // options, and if none can be derived the fragment only re-applies the params.
                // With coordinates, a zoom of 0 falls back to the fragment's current zoom.
                if (mapX == 0 || mapY == 0) {
                    AppDataManager.getOptionInfo(this, new AppDataManager.OnOptionInfoListener() {
                        @Override
                        public void onOptionInfo(OptionListBean info) {
                            MapStatus mapStatus = searchParams.getLocationByParams(info.getHouse_option());
                            if (mapStatus != null) {
                                mapMoveForMenu(mapStatus, searchParams);
                            } else {
                                mapSearchFragment.updateFromParams(searchParams, true);
                            }
                        }
                    });
                } else {
                    if (mapZoom == 0) {
                        mapZoom = mapSearchFragment.getCur_zoom();
                    }
                    MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(mapY, mapX))
                            .zoom(mapZoom).build();
                    mapMoveForMenu(mapStatus, searchParams);
                }
            } else if (requestCode == 200) {
                /*跳转到附近*/
                if (mapX != 0 && mapY != 0) {
                    // Request 200 puts the sheet into state 5 and moves the map to the returned
                    // point; nothing happens without coordinates.
                    if (behavior.getState() != 5) {
                        behavior.setState(5);
                    }

                    mapSearchFragment.mapMove(mapY, mapX);
                }
            }
        }
    }

    /**
     * Posts to this thread's looper so the move runs after the current callback returns. The
     * fragment then moves and runs the Runnable, which re-applies the params with false, where the
     * no-position path passes true.
     */
    private void mapMoveForMenu(final MapStatus mapStatus, final SearchParams searchParams) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mapSearchFragment.updateFromParams(searchParams, false);
                    }
                };
                mapSearchFragment.mapMoveForMenu(mapStatus, runnable);
            }
        });
    }


    public void topTabAnim(final boolean show, final AnimatorListenerAdapter listener) {
        // Slides the header by its height plus the status bar height, down when show is true and
        // up otherwise, over the platform's short animation time. Example: at y 0 with height 150
        // and a 63px status bar, it animates to 213 or to -213. Positions are cut to int before
        // animating.
        ValueAnimator va = ValueAnimator.ofFloat((int) lay_head.getY(), show ? (int) lay_head.getY() + lay_head.getHeight() + DisplayUtils.getStatusBarHeight(MapSearchActivity.this) : ((int) lay_head.getY() - lay_head.getHeight() - DisplayUtils.getStatusBarHeight(MapSearchActivity.this)));
        //设置动画持续时间
        va.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        // 设置运动轨迹监听器
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                lay_head.setY(value);
            }
        });
        va.addListener(listener);
        //开始执行动画
        va.start();
    }

    @Override
    public void onBackPressed() {
        // On the agent tab, back first leaves district mode, and the activity closes only when
        // there was none.
        if (mapSearchTl.getSelectedTabPosition() == 0) {
            if (checkAndQuitDistrictMode(true)) {
                return;
            }
        }
        super.onBackPressed();
    }
}
