/*
 * Hosts the rental list and map fragments in one container and switches between them from the
 * title bar. The list fragment comes from the layout, while the map fragment is created only on
 * the first switch to the map. Search conditions arrive through the launching intent or a new
 * intent. handleGetIntent keeps them for the map fragment and puts a copy in a static field of
 * RentHouseFragmentList. onNewIntent then marks both fragments for reload and refetches the one
 * that is visible.
 */
package com.ralsanex.platform.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.Factory.SearchConditionFactory;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;

public class RentHouseListActivity extends TitleActivity implements View.OnClickListener {
    
    public String unitId;
    /**
     * Fallback map center in microdegrees, used by the map fragment when the app city has no
     * coordinates.
     */
    public static int X;
    public static int Y;
    public boolean isFromSearchAct = false;
    
    public static HashMap<String, String> renttypeMap;
    public static HashMap<String, String> districtMap;
    public static HashMap<String, String> subwayMap;
    public static HashMap<String, String> priceMap;
    public static HashMap<String, String> roomMap;
    public static HashMap<String, String> pptypeMap;
    public static HashMap<String, String> fitmentMap;
    public static HashMap<String, String> orderMap;

    
    public final static int FROM_UNIT_INDEX = 1;
    /**
     * Conditions from the search screen, read by the map fragment; the list fragment gets its own
     * clone.
     */
    public HashMap<String, SearchConditionBean> rentHouseSearchMap;
    
    private RelativeLayout container;
    private FragmentManager mFragmentMagr;
    private RentHouseFragmentList mFragmentList;
    private RentHouseFragmentMapView mFragmentMapView;
    /**
     * True while the list is shown; it drives the toggle icon, the analytics event names and which
     * fragment onNewIntent reloads.
     */
    private boolean isListView;

    /**
     * 接收搜索界面传递过来的数据
     * @param intent
     */
    private void handleGetIntent(Intent intent) {
        // The condition map and the unit id may both be absent. The clone is made only when a map
        // arrives, and an empty keyword leaves the previous keyword in place.
        rentHouseSearchMap = (HashMap<String, SearchConditionBean>) intent.getSerializableExtra("map");
        unitId = intent.getStringExtra("unitid");
        String keyword =  intent.getStringExtra("keyword"); //获取关键字
        if (rentHouseSearchMap != null ) {
            RentHouseFragmentList.rentHouseSearchMap = SearchConditionFactory.getCloneConditonMap(rentHouseSearchMap);
        } 
        if(!TextUtils.isEmpty(keyword)){
            RentHouseFragmentList.keyword = keyword;
        }
        
        // Either a condition map or a non-blank unit id counts as coming from search.
        if (rentHouseSearchMap != null || Utils.StringUitls.isNotBlank(unitId)) {
            isFromSearchAct = true;
        }
    }

    private void setListener() {
        btnLeft.setOnClickListener(this);
        btnRight2.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
    }

    /**
     * Reached only once the map fragment exists: the toggle branch runs after the map has been
     * shown, and goToListFragment is called from the map's popup.
     */
    private void showListFragment() {
        btnRight2.setBackgroundResource(R.drawable.rent_house_map);
        isListView = true;
        mFragmentMagr.beginTransaction().hide(mFragmentMapView).commit();
        mFragmentMagr.beginTransaction().show(mFragmentList).commit();
    }
    
    /**
     * 地图详情页面跳转到搜索结果的列表页面
     * @param unitid
     */
    public void goToListFragment(String unitid){
        // The list is told which unit to filter by before it is shown.
        mFragmentList.setIndex(FROM_UNIT_INDEX, unitid);
        showListFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
            
        case R.id.title_btn_right1: // 搜索
            String enventId = isListView ? "zf_list_search" : "zf_map_search";
            String eventName = isListView ? "租房列表页搜索" : "租房地图页搜索";
            DataCollectionUtil.sendUMengData(this, enventId, eventName);
            
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            intent.putExtra("entrance", "rent_house");
            startActivity(intent);
            break;
            
        case R.id.title_btn_right2:
            String eventName2;
            if (isListView) { // 点击切换地图
                eventName2 = "列表切换地图";
                btnRight2.setBackgroundResource(R.drawable.btn_category);
                isListView = false;
                // The map fragment is added on first use; later switches only show and hide it, so
                // it keeps its pins and state.
                if (mFragmentMapView == null) {
                    mFragmentMapView = new RentHouseFragmentMapView();
                    mFragmentMagr.beginTransaction().add(R.id.rent_house_list_frame_container, mFragmentMapView).commit();
                }
                mFragmentMagr.beginTransaction().show(mFragmentMapView).commit();
                mFragmentMagr.beginTransaction().hide(mFragmentList).commit();
            } else {
                eventName2 = "地图切换列表";
                showListFragment();
            }
            DataCollectionUtil.sendUMengData(this, "zf_mode_change", eventName2);
            break;
            
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are cleared before the intent is read, so conditions left in the static
        // field by an earlier screen are not reused.
        rentHouseSearchMap = null;
        RentHouseFragmentList.rentHouseSearchMap = null;
        handleGetIntent(getIntent());
        mFragmentMagr = getSupportFragmentManager();
        btnRight1.setBackgroundResource(R.drawable.rent_house_search); // 搜索
        btnRight2.setBackgroundResource(R.drawable.rent_house_map); // 切换到地图
        // Names longer than three characters get the plain title; a two-character city name is
        // shown as that name followed by "-租房".
        if (AppContext.cityCN.length() > 3) {
            setTitle("租房");
        } else {
            setTitle(AppContext.cityCN + "-租房");
        }
        container = (RelativeLayout) View.inflate(this, R.layout.rent_house_main, null);
        addView(container);
        mFragmentList = (RentHouseFragmentList) mFragmentMagr.findFragmentById(R.id.rent_house_list);
        isListView = true;
        // Reset after handleGetIntent, so the flag is false after onCreate even when the launching
        // intent carried conditions.
        isFromSearchAct = false;
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleGetIntent(intent);
        // Only intents with new conditions trigger reloads; the hidden fragment has its flag set
        // and reloads later when it is shown.
        if (rentHouseSearchMap != null || Utils.StringUitls.isNotBlank(unitId)) {
            if (mFragmentList != null) {
                mFragmentList.setIsReload(true);
            }
            if (mFragmentMapView != null) {
                mFragmentMapView.setIsReload(true);
            }
            if (isListView) {
                if (mFragmentList != null) {
                    mFragmentList.loadSearchOption();
                }
            } else {
                // 地图
                if (mFragmentMapView != null) {
                    mFragmentMapView.loadData();
                }
            }
        }
    }
    @Override
    protected void onResume() {
        // Runs before super.onResume; the map fragment exists only after the first switch to the
        // map.
        if (mFragmentMapView != null) {
            mFragmentMapView.refresh();
        }
        if (mFragmentList != null) {
            mFragmentList.notifyAdapter();
        }
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    
}
