/*
 * Shows nearby communities over a camera view, placed according to the device's orientation. A
 * shared location client reports each fix, which is saved and used to request ten communities
 * around it. Each returned entry becomes a Poi with a distance and a bearing and is added to the
 * BuildView, which is then sized to the camera's horizontal view angle and built. Orientation
 * readings feed the BuildView from onResume until onStop, and tapping a tagged view opens that
 * community's detail page.
 */
package com.ralsanex.platform.augmentedreality;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.BasicActivity;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.loaction.LocationUtil;
import com.ralsanex.platform.secondhandhouse.CommunityDetail;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增强现实
 */
public class AugmentedReality extends BasicActivity  implements SensorEventListener {
	/**
	 * Static, so other classes can reach this label; onDestroy sets it back to null so the field
	 * does not keep the finished activity's view alive.
	 */
	public static TextView mTextView = null;
	LejuLocationClient lejuLocationClient=null;
	LejuLocationClient.AllLocationDataCallBack allLocationDataCallBack=null;
	CameraView mCameraView=null;
	BuildView mBuildView=null;
	private SensorManager mSensorManager;
	/**
	 * Sent as the distance query parameter of every community search.
	 */
	public static final int DISTANCE=1000;
	/**
	 * Last position from onGeoPoint, used by the search, by the retry in OnLoadFailed and for each
	 * Poi's distance and bearing; both stay 0.0 until the first fix arrives.
	 */
	private double latValue,lonValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.augmentedreality);
		mTextView = (TextView) findViewById(R.id.augmentedreality_textview);
		mCameraView=(CameraView) findViewById(R.id.augmentedreality_cameraview);
		mBuildView=(BuildView) findViewById(R.id.augmentedreality_buiddview);
		mBuildView.setActivity(this);
		//传感器服务
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		Button button= (Button)this.findViewById(R.id.augmentedreality_back);
		button.setBackgroundResource(R.drawable.augmentedreally_back);
		button.setOnClickListener(onClickListener);
		init();
	}
	/**
	 * Shared by the back button and the BuildView: the back button closes the activity, and any
	 * other view is treated as a community marker whose tag holds its Poi.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.augmentedreality_back) {
				finish();
			} else {
				Poi poi=(Poi) v.getTag();
				// A view without a tag is ignored; a tagged one opens CommunityDetail with the Poi
				// passed as the community extra.
				if(poi!=null){
					Intent intent = new Intent(getApplicationContext(), CommunityDetail.class);
					intent.putExtra("community", poi);
					startActivity(intent);
				}
			}
		}
	};

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only orientation events are forwarded, and BuildView receives the whole values array of
		// azimuth, pitch and roll.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			mBuildView.setSensorData(event.values);
		}
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	@Override
	protected void onResume() { // 注册传感器监听
		super.onResume();
		// Asks for the fastest delivery rate; the listener is registered on each resume and
		// removed in onStop.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
	}
	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this); // 取消注册
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		mTextView = null;
		lejuLocationClient.removeListenner(onLocationListener);
		lejuLocationClient.removeListenner(allLocationDataCallBack);
		super.onDestroy();
	}
	/**
	 * Location listeners are added to a shared client obtained with getInstance, so they are not
	 * removed automatically when this activity ends; onDestroy removes them.
	 */
	private void init(){
		lejuLocationClient=LejuLocationClient.getInstance(getApplicationContext());
		lejuLocationClient.addListenner(onLocationListener);
		lejuLocationClient.addListenner(allLocationDataCallBack=new LejuLocationClient.AllLocationDataCallBack() {
			@Override
			public void allLocationDataCallBack(BDLocation location) {
			}
		});

	}
	/**
	 * Builds the query by appending params.toString() to the base URL and passes null params to
	 * HttpUtils.get, so everything travels in the URL. Latitude is sent as y and longitude as x,
	 * matching how onSuccess reads them back, and the results arrive in jsonHander.
	 */
	private void getCommunities(double lat, double lon) {
		String url = AppContext.URL + this.getString(R.string.second_map_search);
		RequestParams params = new RequestParams();
		params.put("count", "10");
		params.put("city", "1");
		params.put("appkey", "YOUR_APP_KEY");
		params.put("y", String.valueOf(lat));
		params.put("x", String.valueOf(lon));
		params.put("distance", String.valueOf(DISTANCE));
		HttpUtils.get(url + params.toString(), null, jsonHander);
		// The load tip is hidden as soon as the request is sent, before any response arrives.
		findViewById(R.id.load_tip).setVisibility(View.GONE);
	}
	JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler(){
		@Override
		public void onFailure(Throwable error, JSONObject errorResponse) {
			error.printStackTrace();
			closeLoadDialog();
			showLoadFailDialog();
			super.onFailure(error, errorResponse);
		};

		@Override
		public void onStart() {
			super.onStart();
		}
		// Each entry becomes a Poi. Distance and bearing are measured from the last stored
		// location, with x as longitude and y as latitude; note the two helpers take their
		// arguments in different orders. A missing key throws JSONException, which skips only
		// that entry; later entries are still added and initView still runs.
		@Override
		public void onSuccess(JSONObject obj) {
			try {
				// The BuildView itself gets the shared click listener, so taps on it go through
				// the tag branch.
				mBuildView.setOnClickListener(onClickListener);
				// A missing entry array throws to the outer catch, so nothing is added and the
				// failure dialog is shown instead.
				JSONArray communities=obj.getJSONArray("entry");
				for (int i = 0; i < communities.length(); i++) {
					try {
					JSONObject poiObject=communities.getJSONObject(i);
					Poi poi=new Poi();
					poi.city_cn=AppContext.CURRENT_LOCATION_CITY_CN;
					poi.city_en=AppContext.CURRENT_LOCATION_CITY_EN;
					poi.id=poiObject.getInt("id");
					poi.pic=poiObject.getString("pic");
					poi.title=poiObject.getString("title");
					poi.district=poiObject.getString("block");
					poi.hcount=poiObject.getInt("hcount");
					poi.rentcount=poiObject.getInt("rentcount");
					poi.subway=poiObject.getInt("subway");
					poi.school=poiObject.getInt("school");
					poi.block=poiObject.getString("block");
					poi.price=poiObject.getString("price");
					poi.rate=poiObject.getString("rate");
					poi.percent=poiObject.getString("percent");
					poi.x=poiObject.getDouble("x");
					poi.y=poiObject.getDouble("y");
					poi.distance=LocationUtil.gps2m(latValue, lonValue, poi.y, poi.x);
					poi.angle=LocationUtil.angleBetweenCoordinates(lonValue, latValue, poi.x, poi.y);
					mBuildView.AddPoi(poi);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs after all entries are added, so the view is built once, with the full list
				// and with the camera's horizontal view angle as its visible width.
				mBuildView.setVisualWidth(mCameraView.getHorizontalViewAngle());
				mBuildView.initView();
			} catch (JSONException e) {
				e.printStackTrace();
				closeLoadDialog();
				showLoadFailDialog();
			}
			super.onSuccess(obj);
		}

	};
	LejuLocationClient.OnLocationListener onLocationListener = new LejuLocationClient.OnLocationListener() {
		@Override
		public void onGeoPoint(final GeoPoint p, double latValue, double lonValue) {
			try {
				AugmentedReality.this.latValue=latValue;
				AugmentedReality.this.lonValue=lonValue;
				getCommunities(latValue,lonValue);
			} catch (Exception e) {
				showToast("加载数据时出现错误");
				e.printStackTrace();
			}
		}
	};
	@Override
	public void OnLoadFailed() {
		// Retries the search with the last stored position, then passes control to the base
		// implementation.
		getCommunities(latValue,lonValue);
		super.OnLoadFailed();
	}
}
