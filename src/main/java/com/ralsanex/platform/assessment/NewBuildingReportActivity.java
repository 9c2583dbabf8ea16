/*
 * Shows a new-building report fetched from "cricxf/unit.json" for the unit id in the intent extra
 * "id", and leads from it to the analysis screens, a room picker and the room assessment screen.
 * onCreate calls initViews, which wires the click listeners and starts the request.
 * onRequestSuccess parses the response's "entry" with Gson into mReport and calls fillData to bind
 * it. The room picker, started with request code 100, returns names and ids through
 * onActivityResult. These are kept in mRoomId, mBlockId and mRoomAddress, and the start button
 * forwards them to NewHouseReportActivity.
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
import com.ralsanex.platform.assessment.bean.NewBuildingReportBean;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBuildingReportActivity extends WeiboShareActivity implements View.OnClickListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener{
	private View mBtnOpenClose;
	private SlidingDrawer mSlidingDrawer;
	private TextView mBuilding;// 弄
	private TextView mRoad;// 路
	private TextView mRoom;// 房间
	private TextView mBidingPriceLabel;
	private NewBuildingReportBean mReport;
	private String mRoomId;
	private String mBlockId;
	private String mRoomAddress;
	/**
	 * Sends a "loupan_report_call" statistics event with the current city. The building name and
	 * unit id are added only when the report has loaded. It runs on every tap of the call button.
	 */
	private void colleationData() {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("table", "loupan_report_call");
		dataMap.put("city", AssessmentActivity.mCityEN);
		dataMap.put("city_name", AssessmentActivity.mCityCN);
		if (mReport != null) {
			dataMap.put("loupan_name", mReport.name);
			dataMap.put("Loupan_id", mReport.unit_id);
		}
		DataCollectionUtil.sendLejuData(this, dataMap);
	}
	
	/**
	 * Does nothing until a report has been parsed, so it is safe to reach only through
	 * onRequestSuccess.
	 */
	private void fillData() {
		if (mReport != null) {
			// An is_open of "1", matched case-insensitively, labels the price as the actual
			// selling price. Any other value, including null, labels it as an estimated quote.
			if("1".equalsIgnoreCase(mReport.is_open)){
				mBidingPriceLabel.setText("实际售价：");
			}else{
				mBidingPriceLabel.setText("预估报价：");
			}
			bindTextView(R.id.name, mReport.name);
			bindTextView(R.id.address, mReport.address);
			bindTextView(R.id.developer, mReport.developer);
			bindTextView(R.id.plan_count, mReport.plan_count);
			bindTextView(R.id.price, mReport.price);
			bindTextView(R.id.biding_price, mReport.biding_price);
			bindTextView(R.id.ejscore, mReport.ejscore);
			bindTextView(R.id.ejdescription, mReport.ejdescription);
			bindTextView(R.id.remark, mReport.remark);
			bindTextView(R.id.open_time, mReport.open_time);
			bindTextView(R.id.deliver_time, mReport.deliver_time);
			bindTextView(R.id.neibu, mReport.neibu);
			bindTextView(R.id.waibu, mReport.waibu);
			bindTextView(R.id.yingxiao, mReport.yingxiao);
			// The call button is made visible only inside initBtnCallListener, so it stays hidden
			// when the report has no phone number.
			if(!TextUtils.isEmpty(mReport.phone)){
				initBtnCallListener(mReport.phone);
			}
			
			// The room-selection drawer is shown and opened only when is_data is exactly "1".
			// Otherwise it stays GONE as set in initViews, and the region_analyse row gets a
			// bottom margin equal to its top margin.
			if("1".equals(mReport.is_data)){//有房源才显示房源
				mSlidingDrawer.setVisibility(View.VISIBLE);
				mSlidingDrawer.open();
			}else{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.region_analyse).getLayoutParams(); 
				lp.bottomMargin = lp.topMargin;
			}
		}
	}
	/**
	 * The dialog is given the raw number for dialing and a display form in which each comma
	 * becomes " 转 ". For example, "4001234,567" is shown as "4001234 转 567". The statistics event
	 * is sent on each tap.
	 */
	private void initBtnCallListener(final String phone) {
		findViewById(R.id.btn_tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String showPhone = phone;
				if(phone.indexOf(",")!=-1){
					showPhone = phone.replace(",", " 转 ");
				}
				AlertDialogPhone phoneDialog = new AlertDialogPhone(NewBuildingReportActivity.this, phone, showPhone);
				phoneDialog.show();
				colleationData();
			}
		});
		findViewById(R.id.btn_tel).setVisibility(View.VISIBLE);
	}
	private void initViews() {
		addDataLayout(R.layout.assessment_activity_newbuilding_report);
		setTitle("楼盘报告");

		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.assessment_activity_btn_share_selector);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		
		findViewById(R.id.slider_btn_demo).setOnClickListener(this);
		findViewById(R.id.slider_btn_start).setOnClickListener(this);
		
		findViewById(R.id.housetype_analyse).setOnClickListener(this);
		findViewById(R.id.building_analyse).setOnClickListener(this);
		findViewById(R.id.region_analyse).setOnClickListener(this);
		findViewById(R.id.building_recommend).setOnClickListener(this);
		findViewById(R.id.house_purchasing_advise).setOnClickListener(this);
		
		findViewById(R.id.info_layout).setOnClickListener(this);
		
		mBidingPriceLabel = (TextView) findViewById(R.id.biding_price_label);
		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		mSlidingDrawer = (SlidingDrawer) this.findViewById(R.id.slidingdrawer);
		// Kept hidden until fillData sees a report with is_data "1".
		mSlidingDrawer.setVisibility(View.GONE);
		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		//展开收起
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
		// The unit id comes from the launching intent's "id" extra and is sent as the request's
		// "unit_id" parameter.
		put("unit_id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricxf/unit.json");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the room picker's request code 100 is handled, and resultCode is not checked, so
		// any returned data is used. A text view keeps its old text when the matching extra is
		// empty. The bracketed address is built from all three extras: road "A路", building "5号"
		// and room "301" give "《A路5号301》".
		if(requestCode == 100 && data!=null){
			StringBuffer sb = new StringBuffer("《");
			String road = data.getStringExtra("road");
			if(!TextUtils.isEmpty(road)){
				mRoad.setText(road);
			}
			sb.append(road);
			String building =  data.getStringExtra("building");
			if(!TextUtils.isEmpty(building)){
				mBuilding.setText(building);
			}
			sb.append(building);
			String room = data.getStringExtra("room");
			if(!TextUtils.isEmpty(room)){
				mRoom.setText(room);
			}
			sb.append(room).append("》");
			String room_id = data.getStringExtra("room_id");
			if(!TextUtils.isEmpty(room_id)){
				// Ids are overwritten only by non-empty values, so an earlier selection survives a
				// result that lacks them.
				mRoomId = room_id;
			}
			String building_id = data.getStringExtra("building_id");
			if(!TextUtils.isEmpty(building_id)){
				mBlockId = building_id;
			}
			
			mRoomAddress = sb.toString();
		}
	}

	/**
	 * One handler serves all wired views. Cases that open a plain screen set intent, which is
	 * started once at the end. The picker case and the message-only branches leave intent null.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
			case R.id.title_btn_right1:
				if(mReport!=null){
					showShareList(getString(R.string.share_to_weibo_content, mReport.name + " 楼盘", mReport.ejscore), getString(R.string.share_to_weixin_content));
				}
				break;
		case R.id.house_purchasing_advise:
			intent = new Intent(this, HousePurchasingAdviseActivity.class);
			break;
		case R.id.housetype_analyse:
			if (mReport != null) {
				intent = new Intent(this, HouseTypeAnalyseActivity.class);
				intent.putExtra("id", mReport.unit_id);
			}
			break;
		case R.id.building_analyse:
			if (mReport != null) {
				intent = new Intent(this, BuildingAnalyseActivity.class);
				intent.putExtra("id", mReport.unit_id);
			}
			break;
		case R.id.region_analyse:
			intent = new Intent(this, HousePriceAnalyseActivity.class);
			intent.putExtra("city", AssessmentActivity.mCityEN);
			break;
		case R.id.building_recommend:
			intent = new Intent(this, AroundBuildingRecommendActivity.class);
			break;
		// All three drawer fields open the same picker. Its request code 100 must match the check
		// in onActivityResult.
		case R.id.slider_road:
		case R.id.slider_building:
		case R.id.slider_room:
			if(mReport!=null && !TextUtils.isEmpty(mReport.unit_id)){
				Intent selectIntent = new Intent(this, BuildingRoomSelectActivity.class);
				selectIntent.putExtra("id", mReport.unit_id); 
				this.startActivityForResult(selectIntent, 100);
			} else {
				Utils.showMsg(this, "没有获取到小区信息！");
			}
			break;
		case R.id.slider_btn_demo:
			intent = new Intent(this, HouseEvaluationReportDemoActivity.class);
			intent.putExtra("new", true);
			break;
		// A room must have been picked first. Without a verified mobile number stored in shared
		// preferences, the user is sent to PhoneVerifyActivity instead. The same room extras are
		// attached to whichever screen is chosen, but the "evaluate_click" event is sent only when
		// a number exists.
		case R.id.slider_btn_start:
			if(!TextUtils.isEmpty(mRoomId)){
				String mobile = SharedPrefUtil.get("leju_pref_field_verify_mobile", null);
				if(mobile == null){
					intent = new Intent(this, PhoneVerifyActivity.class);
					Utils.showMsg(this, "请先绑定手机");
				}else{
					intent = new Intent(this, NewHouseReportActivity.class);	
					//客户端统计
					Map<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("table", "evaluate_click");
					dataMap.put("gj_rz_xqaddress", mRoad.getText().toString());
					dataMap.put("gj_rz_storey", mBuilding.getText().toString());
					dataMap.put("gj_rz_room", mRoom.getText().toString());
					DataCollectionUtil.sendLejuData(this, dataMap);
				}
				intent.putExtra("isNew", true);
				intent.putExtra("unit_id", mReport.unit_id);
				intent.putExtra("block_id", mBlockId);
				intent.putExtra("room_id", mRoomId);
				intent.putExtra("address", mRoomAddress);
			}else{
				Utils.showMsg(this, "请选择房间号！");
			}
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

	/**
	 * Swaps the handle icon to match the drawer state. onDrawerOpened below does the reverse.
	 */
	@Override
	public void onDrawerClosed() {
		mBtnOpenClose.setBackgroundResource(R.drawable.assessment_slider_btn_open);
	}

	@Override
	public void onDrawerOpened() {
		mBtnOpenClose.setBackgroundResource(R.drawable.assessment_slider_btn_close);
	}

	/**
	 * Parse failures are only logged. The toast appears only when mReport is still null
	 * afterwards, which also covers an "entry" that Gson maps to null.
	 */
	@Override
	protected void onRequestSuccess(JSONObject json) {
		if (json != null) {
			try {
				mReport = new Gson().fromJson(json.getString("entry"), NewBuildingReportBean.class);
				fillData();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mReport == null) {
				showToast("解析数据失败，请重试!");
			}
		}
	}
}
