/*
 * Shows rental listings as count pins on a Baidu map inside RentHouseListActivity and refetches
 * them whenever the map settles at a new center. onActivityCreated centers the map and sends the
 * first request through loadData, which sends the center plus the filters read by handleIntent.
 * onRequestSuccess stores the parsed list and hands it to RentHouseMapUtils, whose popup callbacks
 * read that same list by index. The locate button runs a one-shot fix and recenters when the
 * located city matches the app city. The isReload flag, set by the host activity and cleared on
 * each successful response, decides whether showing the fragment again refetches.
 */
package com.ralsanex.platform.renthouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseFragment;
import com.ralsanex.platform.bean.RentHouseMapDataBean;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.map.utils.MapBaseBean;
import com.ralsanex.platform.map.utils.MapUtils;
import com.ralsanex.platform.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.platform.util.StringConstants;

import java.util.ArrayList;

import org.json.JSONObject;

public class RentHouseFragmentMapView extends AssessmentBaseFragment implements View.OnClickListener {
    /**
     * Filter values that loadData sends only when not blank; handleIntent fills district, pptype
     * and subway from the activity's condition map.
     */
    public String district;
    public String price;
    public String pptype;
    public String subway;
    
    // ---百度地图相关类
    private MapView mMapView;
    /**
     * Wraps mMapView; it is created in onActivityCreated, so it is null before that.
     */
    RentHouseMapUtils mapUtils;

    
    private RentHouseListActivity mContext;
    private View view;
    /**
     * Map center in microdegrees (degrees times 1E6). loadData reads it for the x and y
     * parameters, and it is replaced on every recenter or finished pan.
     */
    private GeoPoint lastCenter;
    /**
     * True when the next showing of the fragment must refetch; onRequestSuccess clears it and
     * setIsReload sets it.
     */
    private boolean isReload;
    private Button locationBtn;
    /**
     * Items from the last successful response; popup callbacks index into it, so it must stay in
     * the same order as the pins passed to setListData.
     */
    private ArrayList<MapBaseBean> list;
    private int lastDistance = 10000;
    private final int MAX_DISTANCE = 1000;
    private LinearLayout spinnerContainer;
    private int curX;
    private int curY;
    
    private AlertDialog tip_dialog;// 用户城市与当前定位城市的用户提示
    

    /**
     * Copies the selected key of each filter from the host activity's condition map. If an entry
     * is missing, the call throws inside the try and the stack trace is printed; filters already
     * read keep their values and the later ones stay unset.
     */
    private void handleIntent() {
        if (mContext.rentHouseSearchMap != null) {
            try {
                mContext.rentHouseSearchMap.get("district").getIndex();
                district = mContext.rentHouseSearchMap.get("district").getSelectedKey();
                
                mContext.rentHouseSearchMap.get("pptype").getIndex();
                pptype = mContext.rentHouseSearchMap.get("pptype").getSelectedKey();
                
                mContext.rentHouseSearchMap.get("subway").getIndex();
                subway = mContext.rentHouseSearchMap.get("subway").getSelectedKey();
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when a pan or zoom settles; the new center replaces lastCenter before loadData, so
     * every settled move sends a fresh request for that point.
     */
    private void isUpdate(GeoPoint currentCenter, int zoom) {
        DistanceUtil.getDistance(currentCenter, lastCenter);
        lastCenter = currentCenter;
        loadData(); // 获取地图数据
    }

    /**
     * When the app city equals the last located city, recenters on the stored CURRENT coordinates
     * without a new fix; otherwise asks for a fresh fix through startLocation.
     */
    private void location() {
        if (AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN)) {
            // CURRENT_Y is the latitude and CURRENT_X the longitude; e.g. "31.2" becomes 31200000
            // microdegrees.
            lastCenter = new GeoPoint((int) (Float.parseFloat(AppContext.CURRENT_Y) * 1E6), (int) (Float.parseFloat(AppContext.CURRENT_X) * 1E6));
            mapUtils.setCenterPoint(lastCenter);
            loadData();// 获取地图数据
        } else {
            startLocation();
        }
    }
    
    /**
     * 提示用户当前定位城市与用户选择的城市不匹配
     */
    private void showCityNotMatchTip(String cityCN) {
        if(getActivity() != null){
            // The dialog is built once and reused, so its message keeps the city name passed on
            // the first call.
            if(tip_dialog == null){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("非常抱歉，检测到您的当前位置是\"" + cityCN + "\"，与应用城市不统一，请返回首页切换城市");
                builder.setPositiveButton("   我  知  道  了      ", new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tip_dialog.dismiss();
                    }
                });
                tip_dialog = builder.create();
            }
            if(!tip_dialog.isShowing()){
                tip_dialog.show();
            }
        }
    }
    
    /**
     * 单次定位
     */
    private void startLocation() {
        // Skipped when the fragment is detached or hidden, so no spinner or callback is started
        // for a map that cannot be seen.
        if(getActivity() != null && !isHidden()){
            showLoading(getString(R.string.str_reloading));
            ReverseLookupLoacation.getInstance(getActivity()).addCallBack(new ReverseLookupLoacation.LocationCallBack() {

                @Override
                public void onCallBack(int type) {
                    hideLoading();
                    boolean loadFailed = false;
                    // Type 2 is handled as a finished fix; any other type, or a fix without
                    // coordinates, ends in the failure message below.
                    if (type == 2 && !isHidden()) {
                        // 定位完毕
                        if(AppContext.CURRENT_LOCATION_CITY_EN.equals(AppContext.cityEN)){ //判断定位城市与用户选择的城市是不是同一个
                            //获取位置发生变化时，更新筛选条件
                            if (TextUtils.isEmpty(AppContext.CURRENT_X) || TextUtils.isEmpty(AppContext.CURRENT_Y)) {
                                loadFailed = true;
                            }else {
                                lastCenter = new GeoPoint((int) (Float.parseFloat(AppContext.CURRENT_Y) * 1E6), (int) (Float.parseFloat(AppContext.CURRENT_X) * 1E6));
                                mapUtils.setCenterPoint(lastCenter);
                                loadData();// 获取地图数据
                            }
                        }else {
                            //提示用户当前定位城市与用户选择的城市不匹配
                            showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
                        }
                    } else {
                        loadFailed = true;
                    }
                    
                    // The message is shown only while the fragment is still attached and visible,
                    // because the callback can arrive later.
                    if(loadFailed && getActivity() != null && !isHidden()){
                        Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
                    }
                }
            }, true);
        }
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Exceptions while building or sending the request are printed, not reported to the user.
        try {
            showLoading();
            // Parameters are cleared first, so a filter left blank this time is not carried over
            // from the previous request.
            resetRequestParam();
            put("city", "1");
            // Microdegrees back to degrees, e.g. 121473700 becomes "121.4737".
            put("x", "" + (lastCenter.getLongitudeE6() / 1e6));
            put("y", "" + (lastCenter.getLatitudeE6() / 1e6));
            // The rest of the request is fixed: a distance of 5000, the first page of 20 items,
            // and filter "rentcount".
            put("distance", "5000");
            put("page", "1");
            put("count", "20");
            put("filter", "rentcount");
            if (Utils.StringUitls.isNotBlank(district)) {
                put("district", district); // 行政区域
            }
            if (Utils.StringUitls.isNotBlank(price)) {
                put("price", price); // 租金
            }
            if (Utils.StringUitls.isNotBlank(pptype)) {
                put("pptype", pptype); // 物业类型
            }
            if (Utils.StringUitls.isNotBlank(subway)) {
                put("subway", subway); // 地铁
            }
            
            doAsyncRequestGet(StringConstants.RENT_HOUSE_MAP_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        Logger.d("onActivityCreated");
        
        
        // The host must be RentHouseListActivity or this cast fails; handleIntent and the popup
        // click both depend on it.
        mContext = (RentHouseListActivity) getActivity();
        // view comes from onCreateView, which runs before this method.
        mMapView = (MapView) view.findViewById(R.id.rent_house_mapview1);
        
        locationBtn = (Button) view.findViewById(R.id.rent_house_location_btn);
        
        locationBtn.setOnClickListener(this);
        
        
        
        Drawable marker = mContext.getResources().getDrawable(R.drawable.rent_house_map_marker);
        mapUtils = new RentHouseMapUtils(mContext, AppContext.mBMapMan, mMapView,marker);
        
        // Uses the app city's coordinates in degrees when both are non-zero; otherwise it uses the
        // activity's static X and Y, which are already in microdegrees.
        if (AppContext.cityX != 0 && AppContext.cityY != 0) {
            lastCenter = new GeoPoint((int) (AppContext.cityY * 1E6), (int) (AppContext.cityX * 1E6));
        } else {
            lastCenter = new GeoPoint(RentHouseListActivity.Y, RentHouseListActivity.X);
        }
        mapUtils.setCenterPoint(lastCenter);
        mapUtils.setZoom(13);
        
        // Set before the first load and kept until a response arrives, so showing the fragment
        // again before then also refetches.
        isReload = true;
        
        handleIntent();
        
        loadData();
        
    }
    

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rent_house_location_btn:
            startLocation();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("[RentHouseFragmentMapView]==onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("onCreateView");
        view = inflater.inflate(R.layout.rent_house_mapview, null);
        
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the map view; mMapView is assigned in onActivityCreated.
        mMapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible with isReload set refetches; a plain re-show after
        // a successful load keeps the current pins.
        if (!hidden) {
            // 当前显示的地图，刷新数据
            Logger.d("[map]onHiddenChanged  hidden=" + hidden);
            if (isReload) {
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        // Pause and resume are passed to the map view so that it follows the fragment lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    
    @Override
    protected void onRequestFailure(int code, String error) {
        // Shows the request's error text and hides the spinner that loadData started.
        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
        hideLoading();
    }

    
    /**
     * 分析并显示列表数据
     */
    @Override
    protected void onRequestSuccess(JSONObject response) {
        super.onRequestSuccess(response);
        // Cleared before parsing, so even an empty result counts as loaded for onHiddenChanged.
        isReload = false;
        hideLoading();
        if (response != null) {
            Logger.d("content====" + response.toString()); 
            // The parser returns a map whose "list" entry holds the items. The field is replaced
            // even when the result is empty, so popup indexes follow the current pins.
            list = (ArrayList<MapBaseBean>) RentHouseParseUtil.parseRentHouseMapData(response.toString()).get("list");
            
            if (list != null && list.size() > 0) {
                mapUtils.setListData(list);
            } else {
                // With no items, the old pins are removed so that earlier results do not stay on
                // the map.
                mapUtils.clearOverLay();
                Toast.makeText(mContext, "没有搜索到数据！！！", Toast.LENGTH_LONG).show();
            }
            // Adds the user's own marker after the pins; skipped while the current coordinates are
            // empty, and throws if they are not numeric.
            if (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
                mapUtils.addMyLocation(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
            }
        } else {
            Toast.makeText(mContext, "没有搜索到数据！！！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Redraws the map overlays; the activity calls this from its onResume.
     */
    public void refresh() {
        mapUtils.refresh();
    }

    /**
     * 设置是否需要重新加载数据
     * 
     * @param isReload
     */
    public void setIsReload(boolean isReload) {
        this.isReload = isReload;
    }
    
    /**
     * Adapts the shared map helper to rentals. One inflated popup view is refilled for each tapped
     * pin, pins are drawn by RentHouseMarker, and finished moves feed back into isUpdate.
     */
    class RentHouseMapUtils extends MapUtils {
        
        private View popView;
        private ImageView imageView;
        private TextView unitName;
        private TextView price;
        private TextView count;
        
        public RentHouseMapUtils(Context context, BMapManager mBMapMan, MapView mapView, Drawable drawable) {
            super(context, mBMapMan, mapView, drawable);
            
            popView = View.inflate(context, R.layout.rent_house_map_item, null);
            imageView = (ImageView) popView.findViewById(R.id.rent_house_map_image);
            unitName = (TextView) popView.findViewById(R.id.rent_house_map_unit_name);
            price = (TextView) popView.findViewById(R.id.rent_house_map_price);
            // The price row is hidden, although setPopViewData still fills it.
            price.setVisibility(View.GONE);
            count = (TextView) popView.findViewById(R.id.rent_house_map_count);
            setPopuView(popView);
            
            setMapBaseDrawable(new RentHouseMarker(RentHouseFragmentMapView.this.mContext, context.getResources().getDrawable(R.drawable.rent_house_map_marker)));
                   
        }
        
        /**
         * 点击popupwindow里的view会回调该方法
         */
        @Override
        protected void handlePopViewOnClick(int index) {
            // Switches the activity to its list view, filtered by the tapped item's id.
            RentHouseFragmentMapView.this.mContext.goToListFragment(((RentHouseMapDataBean) RentHouseFragmentMapView.this.list.get(index)).getId());
        }

        
        /**
         * 地图移动完毕回调该方法
         */
        @Override
        protected void mapMoveFinishCallBack(GeoPoint geoPoint, int level) {
            isUpdate(geoPoint, level);
        }

        /**
         * 给popupWindow上的view加载数据
         */
        @Override
        protected void setPopViewData(int index) {
            unitName.setText(((RentHouseMapDataBean)RentHouseFragmentMapView.this.list.get(index)).getTitle());
            price.setText("均价" + ((RentHouseMapDataBean)RentHouseFragmentMapView.this.list.get(index)).getPrice());
            // Coloring starts at index 2, just past the two-character "均价" prefix.
            Utils.StringUitls.setTextIntervalColor(2, price.length() - 3, RentHouseFragmentMapView.this.mContext.getResources().getColor(R.color.dark_red), price);
            count.setText(((RentHouseMapDataBean)RentHouseFragmentMapView.this.list.get(index)).getRentcount() + "套租房");
            // The default image is set first so the reused popup does not show the previous item's
            // picture while the new one loads.
            imageView.setImageResource(R.drawable.secondhandcommunity_default);
            new ImageViewAsyncLoadingTask().execute(imageView, ((RentHouseMapDataBean)RentHouseFragmentMapView.this.list.get(index)).getPic(), R.drawable.secondhandcommunity_default);
        }
        
    }
}
