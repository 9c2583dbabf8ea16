/*
 * Shows the price trend of one housing project and of its whole city, switching between the two
 * with a pair of radio buttons. onCreate reads the project id and city from the intent, builds the
 * views, then requests the trend data. A successful response is parsed with Gson into trendBean,
 * and both tabs render from it. Until trendBean is set, switching tabs does nothing.
 */
package com.ralsanex.platform.newhouse;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.newhouse.bean.PriceTrendBean;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 价格走势页
 */
public class PriceTrendActivity extends AssessmentBaseActivity {
	private final String TAG = "PriceTrendActivity";
	private Context context;
	private RadioGroup radioGroup;
	private RadioButton rBtnLeft, rBtnRight;
	private TextView linkRelativePrice, housesPrice, describeText;
	private ImageView trendImg;
	private String hid; // 楼盘的id
	private CityBean cityBean; // 城市信息
	/**
	 * Null until a response parses; both update methods dereference it, so they run only after it
	 * is set.
	 */
	private PriceTrendBean trendBean; // 走势实体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		hid = getIntent().getStringExtra("hid");
		Serializable serializable = getIntent().getSerializableExtra("citybean");
		// An extra that is missing or is not a CityBean leaves cityBean null, which makes
		// doReuqest send nothing.
		if (serializable instanceof CityBean) {
			cityBean = (CityBean) serializable;
		}

		// initView must run before the request, because updateLeftPriceTrend writes to the views
		// it looks up once data arrives.
		initView();
		doReuqest();
	}

	@Override
	protected void onRequestSuccess(JSONObject resultObject) {
		if (resultObject != null) {
			try {
				Gson gson = new Gson();
				// getString throws when "entry" is absent; that exception, like a Gson parse
				// failure, is caught below and nothing is rendered.
				String trendEntity = resultObject.getString("entry");
				trendBean = gson.fromJson(trendEntity, PriceTrendBean.class);
				if (trendBean != null) {
					showDataLayout();
					// The first render fills the single-project view, which also sets the city
					// tab's label.
					updateLeftPriceTrend();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求数据
	 */
	private void doReuqest() {
		// Without both the city and the project id no request is made, so the page keeps no data.
		if (cityBean == null || hid == null) {
			return;
		}
		put("city", cityBean.getCity_en());
		put("hid", hid);
		doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/trendpic.json", true, "");
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		addDataLayout(R.layout.price_trend_layout);
		setTitle(context.getResources().getString(R.string.str_price_trend));
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rBtnLeft = (RadioButton) findViewById(R.id.rBtnLeft);
		rBtnRight = (RadioButton) findViewById(R.id.rBtnRight);
		linkRelativePrice = (TextView) findViewById(R.id.linkRelativePrice);
		housesPrice = (TextView) findViewById(R.id.housesPrice);
		trendImg = (ImageView) findViewById(R.id.price_iView);
		describeText = (TextView) findViewById(R.id.housesPriceDescribe);

		radioGroup = (RadioGroup) findViewById(R.id.price_rGroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Tapping a tab before the data arrives is ignored; the response handler does the
				// first render later.
				if (trendBean == null) {
					return;
				}
				switch (checkedId) {
				case R.id.rBtnLeft:
					updateLeftPriceTrend();
					break;
				case R.id.rBtnRight:
					updateRightPriceTrend();
					break;
				}
			};
		});
	}

	/**
	 * 更新单个楼盘的价格走势
	 */
	private void updateLeftPriceTrend() {
		// The city tab's label is built here from the app-wide city name plus a fixed title, so it
		// only appears once data has loaded.
		rBtnRight.setText(AppContext.cityCN + context.getResources().getString(R.string.city_price_trend_title));
		new ImageViewAsyncLoadingTask().execute(trendImg, trendBean.getHouse_price_ana(),
				R.drawable.newhouse_building_info_banner_default, true);
		linkRelativePrice.setText(trendBean.getLoupan_huanbi());
		housesPrice.setText(trendBean.getHouse_price_now());
		describeText.setText(trendBean.getPrice_ana_desc());
	}

	/**
	 * 更新全城的价格走势
	 */
	private void updateRightPriceTrend() {
		new ImageViewAsyncLoadingTask().execute(trendImg, trendBean.getCity_price_ana(),
				R.drawable.newhouse_building_info_banner_default, true);
		linkRelativePrice.setText(trendBean.getCity_huanbi());
		housesPrice.setText(trendBean.getCity_price_now());
		// Both tabs show the same description text; only the image and the two price fields
		// change.
		describeText.setText(trendBean.getPrice_ana_desc());
	}
}
