/*
 * Shows building markers on a map and opens a building's detail screen from a marker's pop-up.
 * setData stores the list; onActivityCreated hands the list current at that moment to the map
 * helper and centres on its first item. The inner MapUtils subclass then reads the list field by
 * index to fill and handle pop-ups. Map-move and location callbacks write mLat and mLon, and a
 * location fix recentres the map. Pause, resume and destroy are forwarded to the MapView.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseFragment;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseMapItemBean;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.map.utils.MapBaseBean;
import com.ralsanex.platform.map.utils.MapBaseDrawable;
import com.ralsanex.platform.map.utils.MapUtils;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class NewLookHouseMapFragment extends AssessmentBaseFragment
		implements LejuLocationClient.OnLocationListener,View.OnClickListener {
	private MapView mMapView;
	private NewLookHouseMapUtils mNewLookHouseMapUtils;
	/**
	 * -1 marks an unset coordinate; setCenter acts only when both values are positive.
	 */
	private double mLon = -1;
	private double mLat = -1;
	private List<NewLookHouseMapItemBean> listOfNewLookHouseMapBean = new ArrayList<NewLookHouseMapItemBean>();
	private View rootView;
	
	/**
	 * The pop-up is one shared view sized from dimension resources, refilled for whichever marker
	 * index is shown.
	 */
	class NewLookHouseMapUtils extends MapUtils{
		private View pop_content;
		public NewLookHouseMapUtils(Context context, BMapManager manager,
				MapView mapView, Drawable popuMarker) {
			super(context, manager, mapView, popuMarker);
			init(context);
		}

		private void init(Context context){
			pop_content = View.inflate(context, R.layout.new_lookhouse_map_pop, null);
			pop_content.setLayoutParams(new RelativeLayout.LayoutParams(NewLookHouseMapFragment.this.getResources().getDimensionPixelSize(R.dimen.new_lookhouse_map_pop_width), 
										NewLookHouseMapFragment.this.getResources().getDimensionPixelSize(R.dimen.new_lookhouse_map_pop_height)));
			setPopuView(pop_content);
			 // 自定义标注图标
			 setMapBaseDrawable(new MapBaseDrawable(){

				@Override
				public Drawable createMarker(MapBaseBean bean) {
					// Every marker uses the same drawable whatever the bean holds.
					return NewLookHouseMapFragment.this.getActivity()
							.getResources().getDrawable(R.drawable.new_lookhouse_pop_sign);
				}});			
		}
		
		/**
		 * The detail screen gets the house id as a string and the city code twice, as a plain
		 * extra and inside a CityBean with only city_en set.
		 */
		private void skip2HouseDetailActivity(NewLookHouseMapItemBean bean){
			Intent intent = new Intent();
			intent.setClass(NewLookHouseMapFragment.this.getActivity(),
					NewHouseBuildingInfoActivity.class);
			intent.putExtra("hid", String.valueOf(bean.getHouse_id()));
			intent.putExtra("city", bean.getCity_code());
			CityBean citybean = new CityBean();
			citybean.setCity_en(bean.getCity_code());
			intent.putExtra("citybean", citybean);
			NewLookHouseMapFragment.this.startActivity(intent);
		}
		
		@Override
		protected void handlePopViewOnClick(int index) {
			super.handlePopViewOnClick(index);
			if (!listOfNewLookHouseMapBean.isEmpty() 
					&& listOfNewLookHouseMapBean.size() >= index) {
				skip2HouseDetailActivity(listOfNewLookHouseMapBean.get(index));
			}
		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint geoPoint, int zoomlevel) {
			// Microdegree integers become degrees, e.g. 39915000 becomes 39.915.
			mLon = (double)(geoPoint.getLongitudeE6()) / 1E6;
			mLat = (double)(geoPoint.getLatitudeE6()) / 1E6;
		}

		@Override
		protected void setPopViewData(int index) {
			super.setPopViewData(index);
			if (!listOfNewLookHouseMapBean.isEmpty()
					&& listOfNewLookHouseMapBean.size() >= index) {				
				NewLookHouseMapItemBean newLookHouseMapItemBean = listOfNewLookHouseMapBean.get(index);
				// 设置楼盘名称
				((TextView)pop_content.findViewById(R.id.tv_house_title)).setText(newLookHouseMapItemBean.getHouse_name());
				// 设置优惠信息
				((TextView)pop_content.findViewById(R.id.tv_privilege_info)).setText(newLookHouseMapItemBean.getPrivilege_info());
				// 设置楼盘价格
				((TextView)pop_content.findViewById(R.id.tv_house_price)).setText(newLookHouseMapItemBean.getHouse_price());
				// 设置楼盘图片
				ImageViewAsyncLoadingTask ivalt = new ImageViewAsyncLoadingTask();
				// The image loads asynchronously, with the default banner drawable used for the
				// image view while loading.
				ivalt.execute((ImageView)pop_content.findViewById(R.id.iv_map), 
						newLookHouseMapItemBean.getImg_url(),
						R.drawable.newhouse_building_info_banner_default);
			}
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.new_lookhouse_map, null);
		return rootView;
	}
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);		
        mMapView = (MapView) rootView.findViewById(R.id.mapView);  
        mMapView.setBuiltInZoomControls(true);
		// 新看房地图 pop图
		mNewLookHouseMapUtils = new NewLookHouseMapUtils(getActivity(), AppContext.mBMapMan, mMapView,
				getActivity().getResources().getDrawable(R.drawable.new_lookhouse_pop_sign));
		// The helper keeps this list object; a later setData swaps only the fragment's field,
		// which the pop-up code reads.
		mNewLookHouseMapUtils.setListData(listOfNewLookHouseMapBean);
		// Reads element 0 only when the list is not empty. y is used as latitude
		// and x as longitude.
		if(!listOfNewLookHouseMapBean.isEmpty()
				&&!TextUtils.isEmpty(listOfNewLookHouseMapBean.get(0).y)
				&&!TextUtils.isEmpty(listOfNewLookHouseMapBean.get(0).x)){
			// Coordinates parse as Float and scale to microdegrees, e.g. y "30.5" gives latitude
			// 30500000; non-numeric text throws NumberFormatException.
			mNewLookHouseMapUtils.setCenterPoint(new GeoPoint((int)(Float.valueOf(listOfNewLookHouseMapBean.get(0).y)*1E6),
														(int)(Float.valueOf(listOfNewLookHouseMapBean.get(0).x)*1E6)));
		}
		// Zoom 10 applies whether or not a centre was set above.
		mNewLookHouseMapUtils.setZoom(10);
    }
	
	/**
	 * 设置新看房地图中心点
	 */
	private void setCenter() {
		// A fix at longitude 120.1 and latitude 30.2 recentres; a zero or negative value on either
		// axis leaves the map as it is.
		if (mLat > 0 && mLon > 0) {
			mNewLookHouseMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6),
					(int) (mLon * 1E6)));	
			mNewLookHouseMapUtils.setZoom(0);
		}
	}
	
	@Override  
    public void onPause() {  
        mMapView.onPause();  
        super.onPause();  
    }  
  
    @Override  
    public void onResume() {  
        mMapView.onResume();  
       super.onResume(); 
    }  
    
    /** 
     * 销毁 MapView. 
     */  
    @Override  
    public void onDestroy() {  
        // Clearing the field after destroy lets a repeat call skip the MapView.
        if (mMapView != null) {  
            mMapView.destroyDrawingCache();  
            mMapView.destroy();  
            mMapView = null;  
        }  
        super.onDestroy();  
    }
    
    public void setData(List<NewLookHouseMapItemBean> listOfNewLookHouseMapBean,
    							final NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo){
    	// The list is kept by reference, so later changes to it by the caller show up in pop-ups.
    	this.listOfNewLookHouseMapBean = listOfNewLookHouseMapBean;
    }
	
	@Override
	public void onGeoPoint(GeoPoint geoPoint, double latitude, double longitude) {
		// Overwrites any position recorded by map moves before recentring.
		mLat = latitude;
		mLon = longitude;
		setCenter();		
	}

	@Override
	public void onClick(View v) {
		
	}

}
