/*
 * Screen that fetches agents when the user shakes the phone and shows them in a sliding drawer.
 * The accelerometer listener, registered in onResume and removed in onPause, posts SENSOR_SHAKE to
 * handler, which shows a loading dialog and calls pullData. jsonHander parses the reply, appends
 * the agents to bean and gives that list to RealtorsAdapter. The isLoading flag, set by a shake
 * and cleared by every response callback, keeps one request in flight at a time. Tapping a row
 * opens AgentHousesListActivity for that agent.
 */
package com.ralsanex.platform.shake;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.BaseBean;
import com.ralsanex.platform.impl.BasicActivity;
import com.ralsanex.platform.network.LejuLib;
import com.ralsanex.platform.network.Parse;
import com.ralsanex.platform.secondhandhouse.AgentHousesListActivity;
import com.ralsanex.platform.secondhandhouse.bean.Agent;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ShakeAct extends BasicActivity implements View.OnClickListener, SlidingDrawer.OnDrawerOpenListener,
		AdapterView.OnItemClickListener, SlidingDrawer.OnDrawerScrollListener {
	protected LejuLib lib;
	private SlidingDrawer sliding;
	private ListView list;
	private Parse parse;
	private Button title_btn_left;
	private Button imIKnow;
	private LinearLayout lvTiShi;
	private RelativeLayout rvTop;
	private RealtorsAdapter realtorsAdapter;
	/**
	 * Accumulates agents across all shakes; its entry list is the same list the adapter shows,
	 * which onItemClick relies on for positions.
	 */
	private BaseBean<Agent> bean;
	private static final int SENSOR_SHAKE = 10;
	private SensorManager mSensorManager = null;
	private Vibrator mVibrator = null;
	private ImageView ivTop;
	private Animation animation;
	/**
	 * True from a detected shake until a response or failure callback runs; shakes in between are
	 * ignored.
	 */
	private boolean isLoading = false;

	private void init() {
		rvTop = (RelativeLayout) findViewById(R.id.rvTop);
		imIKnow = (Button) findViewById(R.id.imIKnow);
		lvTiShi = (LinearLayout) findViewById(R.id.lvTiShi);
		sliding = (SlidingDrawer) findViewById(R.id.sliding);
		title_btn_left = (Button) findViewById(R.id.title_btn_left);
		list = (ListView) findViewById(R.id.list);
		ivTop = (ImageView) findViewById(R.id.ivTop);

		imIKnow.setOnClickListener(this);
		list.setOnItemClickListener(this);
		sliding.setOnDrawerOpenListener(this);
		sliding.setOnDrawerScrollListener(this);
		title_btn_left.setOnClickListener(this);
	}

	private void isShow() {
		// On the first visit no flag is stored, so the tip panel shows and the flag is written;
		// later visits hide it at once. While the panel is visible, shakes are ignored.
		String isShake = SharedPrefUtil.get("leju_pref_field_shake", "");
		if (Utils.StringUitls.isNotBlank(isShake)) {
			lvTiShi.setVisibility(View.GONE);
		} else {
			lvTiShi.setVisibility(View.VISIBLE);
			SharedPrefUtil.put("leju_pref_field_shake", "true");
		}
	}

	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] values = event.values;
			float x = values[0];
			float y = values[1];
			float z = values[2];

			// Any axis above 14 m/s² counts as a shake; gravity alone is about 9.8, so a phone at
			// rest never triggers. Setting isLoading here at once keeps the stream of events from
			// one shake from sending several requests.
			if (!isLoading && lvTiShi.getVisibility() == View.GONE && (Math.abs(x) > 14 || Math.abs(y) > 14 || Math.abs(z) > 14)) {
				isLoading = true;
				mVibrator.vibrate(200);
				handler.sendEmptyMessage(SENSOR_SHAKE);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SENSOR_SHAKE:
				ShakeAct.this.showLoadDialog();
				pullData();
				break;
			default:
				break;
			}

		}
	};

	private void pullData() {
		String url = AppContext.URL + "v2/esf/shake.json?";
		RequestParams params = AppContext.creatBasicRequestParams();
		params.put("city", AppContext.cityEN);

		// The parameters are already in the query string, after the trailing "?", so null is
		// passed as the params argument.
		HttpUtils.get(url + params.toString(), null, jsonHander);
		
		Logger.e("摇一摇："+url+params.toString());
	}

	private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {

		@Override
		protected void handleFailureMessage(Throwable error, String response) {
			isLoading = false;
			ShakeAct.this.closeLoadDialog();
			super.handleFailureMessage(error, response);
			ShakeAct.this.showToast(getString(R.string.network_fails));
		}

		@Override
		public void onFailure(Throwable error, JSONObject response) {
			isLoading = false;
			ShakeAct.this.closeLoadDialog();
			super.onFailure(error, response);
			ShakeAct.this.showToast(getString(R.string.network_fails));
		}

		@Override
		public void onSuccess(JSONObject response) {
			isLoading = false;
			if (response != null) {
				BaseBean<Agent> bean = new BaseBean<Agent>();
				try {
					if (parse == null) parse = new Parse();
					bean = parse.parseRealtors(response.toString());
					if (bean.getEntry() != null) {
						// The first batch becomes the list and later batches are appended, so each
						// shake adds to what is shown rather than replacing it.
						if (ShakeAct.this.bean.getEntry() == null) {
							ShakeAct.this.bean.setEntry(bean.getEntry());
						} else {
							ShakeAct.this.bean.getEntry().addAll(bean.getEntry());
						}
						realtorsAdapter.setData(ShakeAct.this.bean.getEntry());
						// Reopens the drawer if the user has closed it.
						if (!sliding.isOpened()) sliding.animateOpen();
					}
				} catch (Exception e) {
				}

				ShakeAct.this.closeLoadDialog();
			}

			super.onSuccess(response);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hiding the tip panel is what lets shakes be detected.
		case R.id.imIKnow:
			imIKnow.setVisibility(View.GONE);
			lvTiShi.setVisibility(View.GONE);
			break;
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shake);
		init();

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		animation = new TranslateAnimation(0, 0, -100, 0);// 动画由上往下移动。
		animation.setDuration(300);

		realtorsAdapter = new RealtorsAdapter(getApplicationContext());
		list.setAdapter(realtorsAdapter);
		bean = new BaseBean<Agent>();

		isShow();
	}

	@Override
	public void onDrawerOpened() {
		// Opening swaps the top bar for the image header, which slides 100 px down into place over
		// 300 ms.
		ivTop.setVisibility(View.VISIBLE);
		rvTop.setVisibility(View.INVISIBLE);
		ivTop.startAnimation(animation);

	}

	@Override
	public void onScrollEnded() {

	}

	@Override
	public void onScrollStarted() {
		// When the user starts dragging an open drawer, the top bar comes back with the same slide
		// and the image header hides.
		if (sliding.isOpened()) {
			rvTop.setVisibility(View.VISIBLE);
			rvTop.startAnimation(animation);
			ivTop.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.list:
			Intent intent = new Intent(this, AgentHousesListActivity.class);
			// The agent is read from bean by position, which matches the adapter row because both
			// share one list; the city fields are filled in before it is passed on.
			Agent agent = bean.getEntry().get(position);
			agent.cityCn = AppContext.cityCN;
			agent.cityEn = AppContext.cityEN;
			intent.putExtra("agent", bean.getEntry().get(position));
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onPause() {
		// The listener exists only while the screen is in front, so no shake is handled in the
		// background.
		if (mSensorManager != null) mSensorManager.unregisterListener(sensorEventListener);
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mSensorManager != null) {
			mSensorManager.registerListener(sensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

}
