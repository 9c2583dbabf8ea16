/*
 * Displays a community report and starts the valuation of one room in it. initViews wires the
 * buttons, hides the sliding drawer and requests cricesf/community.json for the intent's "id";
 * onRequestSuccess parses "entry" into mReport and fillData binds it, showing and opening the
 * drawer only when is_data is "1". Road, building and room are chosen in
 * BuildingRoomSelectActivity, whose result sets the labels, mRoomId and mRoomAddress. Starting a
 * valuation requires mRoomId and goes to PhoneVerifyActivity when no verified mobile is stored,
 * otherwise straight to SecondHandHouseReportActivity.
 */
package com.ralsanex.platform.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.SecondHandBuildingReportBean;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandBuildingReportActivity extends WeiboShareActivity
		implements View.OnClickListener, SlidingDrawer.OnDrawerCloseListener,
		SlidingDrawer.OnDrawerOpenListener {

	private SlidingDrawer mSlidingDrawer;
	private View mBtnOpenClose;
	/**
	 * Null until the community reply parses; sharing and room selection both check it first.
	 */
	private SecondHandBuildingReportBean mReport;

	private TextView mBuilding;
	private TextView mRoom;
	private TextView mRoad;

	/**
	 * Set only from a selection result with a non-empty room_id; a valuation cannot start without
	 * it.
	 */
	private String mRoomId;
	/**
	 * Built in onActivityResult and passed to PhoneVerifyActivity as its "address" extra.
	 */
	private String mRoomAddress;

	private void fillData() {
		if (mReport != null) {
			bindTextView(R.id.name, mReport.name);
			bindTextView(R.id.bidding_price, mReport.bidding_price);
			bindTextView(R.id.compare_block, mReport.compare_block);
			bindTextView(R.id.developer_name, mReport.developer_name);
			bindTextView(R.id.sale_price, mReport.price);
			bindTextView(R.id.address, mReport.address);
			// An empty rating hides the whole rating block instead of binding empty text.
			if (!TextUtils.isEmpty(mReport.rating)) {
				bindTextView(R.id.rating, mReport.rating);
				bindTextView(R.id.rating_str, mReport.rating_str);
			} else {
				findViewById(R.id.rating_layout).setVisibility(View.GONE);
			}
			bindTextView(R.id.market_factor, mReport.market_factor);
			bindTextView(R.id.market_list_price, mReport.market_list_price);
			bindTextView(R.id.market_sale_compare, mReport.market_sale_compare);
			bindTextView(R.id.market_income_ratio, mReport.market_income_ratio);
			bindTextView(R.id.market_rant_compare, mReport.market_rant_compare);
			bindTextView(R.id.project_factor, mReport.project_factor);
			bindTextView(R.id.project_feature, mReport.project_feature);
			bindTextView(R.id.project_ershoufang_compare,
					mReport.project_ershoufang_compare);
			bindTextView(R.id.project_rant_up_compare,
					mReport.project_rant_up_compare);
			bindTextView(R.id.project_price_compare,
					mReport.project_price_compare);
			bindTextView(R.id.district_factor, mReport.district_factor);
			bindTextView(R.id.district_location, mReport.district_location);
			bindTextView(R.id.district_ershoufang_quhualv,
					mReport.district_ershoufang_quhualv);
			bindTextView(R.id.district_rant_compare,
					mReport.district_rant_compare);
			bindTextView(R.id.company_factor, mReport.company_factor);
			bindTextView(R.id.company_zhsl, mReport.company_zhsl);
			bindTextView(R.id.rent_price, mReport.rent);

			// is_data "1" shows and opens the drawer; any other value leaves the drawer hidden and
			// sets the region_analyse view's bottom margin equal to its top margin.
			if ("1".equals(mReport.is_data)) {
				mSlidingDrawer.setVisibility(View.VISIBLE);
				mSlidingDrawer.open();
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(
						R.id.region_analyse).getLayoutParams();
				layoutParams.bottomMargin = layoutParams.topMargin;
			}
		}
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_secondhandbuilding_report);
		setTitle("小区报告");
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.assessment_activity_btn_share_selector);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		findViewById(R.id.slider_btn_demo).setOnClickListener(this);
		findViewById(R.id.slider_btn_start).setOnClickListener(this);
		findViewById(R.id.region_analyse).setOnClickListener(this);
		findViewById(R.id.community_bidding_house).setOnClickListener(this);
		findViewById(R.id.around_bidding_house).setOnClickListener(this);
		findViewById(R.id.house_purchasing_advise).setOnClickListener(this);

		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		mSlidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		// Stays hidden until fillData sees is_data "1".
		mSlidingDrawer.setVisibility(View.GONE);
		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		mSlidingDrawer.setOnDrawerCloseListener(this);
		mSlidingDrawer.setOnDrawerOpenListener(this);
		mSlidingDrawer.getContent().setOnClickListener(this);
		mBuilding = (TextView) findViewById(R.id.slider_building);
		mBuilding.setOnClickListener(this);
		mRoad = (TextView) findViewById(R.id.slider_road);
		mRoad.setOnClickListener(this);
		mRoom = (TextView) findViewById(R.id.slider_room);
		mRoom.setOnClickListener(this);

		putCity();
		put("id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricesf/community.json");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the room selection with request code 100 is handled; a result without data changes
		// nothing.
		if (requestCode == 100 && data != null) {
			// Builds 《road building room》 from the three extras, e.g. road X, building 3 and room
			// 201 give 《X3201》; labels change only for non-empty values, but StringBuffer appends
			// a missing extra as the text "null".
			StringBuffer road = new StringBuffer();
			road.append("《");
			String val = data.getStringExtra("road");
			if (!TextUtils.isEmpty(val)) {
				mRoad.setText(val);
			}
			road = road.append(data.getStringExtra("road"));
			val = data.getStringExtra("building");
			if (!TextUtils.isEmpty(val)) {
				mBuilding.setText(val);
			}
			road = road.append(data.getStringExtra("building"));
			val = data.getStringExtra("room");
			if (!TextUtils.isEmpty(val)) {
				mRoom.setText(val);
			}
			road = road.append(data.getStringExtra("room")).append("》");
			// An empty room_id keeps the previous mRoomId, so an earlier choice stays in effect.
			if (!TextUtils.isEmpty(data.getStringExtra("room_id"))) {
				mRoomId = data.getStringExtra("room_id");
			}
			mRoomAddress = road.toString();

		}

	}

	@Override
	public void onClick(View v) {
		// Navigating cases only set intent, and the single startActivity at the end launches it;
		// cases that leave it null start nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			// Sharing needs the report's name and rating text, so a tap before the reply arrives
			// is ignored.
			if (mReport != null) {
				showShareList(getString(R.string.share_to_weibo_content,
						mReport.name + " 小区", mReport.rating_str),
						getString(R.string.share_to_weixin_content));
			}
			break;
		case R.id.community_bidding_house:
			intent = new Intent(this, CommunityBiddingHouseActivity.class);
			intent.putExtra("title", "本小区参考挂牌房源");
			break;
		case R.id.around_bidding_house:
			intent = new Intent(this, CommunityBiddingHouseActivity.class);
			intent.putExtra("title", "周边小区参考挂牌房源");
			break;
		case R.id.region_analyse:
			intent = new Intent(this, HousePriceAnalyseActivity.class);
			intent.putExtra("city", AssessmentActivity.mCityEN);
			break;
		case R.id.house_purchasing_advise:
			intent = new Intent(this, HousePurchasingAdviseActivity.class);
			break;
		case R.id.slider_road:
		case R.id.slider_building:
		case R.id.slider_room:
			// The selector is given the id from the parsed report, so it cannot open before the
			// community reply has arrived.
			if (mReport != null && !TextUtils.isEmpty(mReport.id)) {
				Intent selectIntent = new Intent(this, BuildingRoomSelectActivity.class);
				selectIntent.putExtra("id", mReport.id);
				selectIntent.putExtra("isNew", false);
				// Request code 100 is the value onActivityResult matches.
				startActivityForResult(selectIntent, 100);
			} else {
				Utils.showMsg(this, "没有获取到小区信息！");
			}
			break;
		case R.id.slider_btn_demo:
			intent = new Intent(this, HouseEvaluationReportDemoActivity.class);
			intent.putExtra("new", false);
			break;
		case R.id.slider_btn_start:
			if (!TextUtils.isEmpty(mRoomId)) {
				// Only the presence of a stored mobile is checked; PhoneVerifyActivity stores it
				// after a successful check.
				Object mobile = SharedPrefUtil.get(
						"leju_pref_field_verify_mobile", null);
				if (mobile == null) {
					intent = new Intent(this, PhoneVerifyActivity.class);
					intent.putExtra("address", mRoomAddress);
					Utils.showMsg(this, "请先绑定手机");
				} else {
					intent = new Intent(this, SecondHandHouseReportActivity.class);
					// 统计开始估价的点击
					Map<String, String> attr = new HashMap<String, String>();
					attr.put("table", "evaluate_click");
					attr.put("gj_rz_xqaddress", mRoad.getText().toString());
					attr.put("gj_rz_storey", mBuilding.getText().toString());
					attr.put("gj_rz_room", mRoom.getText().toString());
					DataCollectionUtil.sendLejuData(this, attr);
				}
				// Both targets get isNew false and the room id; PhoneVerifyActivity later forwards
				// these extras to SecondHandHouseReportActivity.
				intent.putExtra("isNew", false);
				intent.putExtra("id", mRoomId);
			} else {
				Utils.showMsg(this, "请选择房间号！");
			}
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

	}

	@Override
	public void onDrawerClosed() {
		// Swaps the toggle button image so that it matches the drawer state.
		mBtnOpenClose
				.setBackgroundResource(R.drawable.assessment_slider_btn_open);
	}

	@Override
	public void onDrawerOpened() {
		mBtnOpenClose
				.setBackgroundResource(R.drawable.assessment_slider_btn_close);
	}

	@Override
	protected void onRequestSuccess(JSONObject result) {
		if (null != result) {
			try {
				mReport = new Gson().fromJson(result.getString("entry"),
						SecondHandBuildingReportBean.class);
				fillData();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A thrown parse leaves mReport null on the first reply, so this check is what shows
			// the failure toast.
			if (mReport == null) {
				showToast("解析数据失败，请重试!");
			}
		}
	}
}
