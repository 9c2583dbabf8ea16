package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.SecondHandHouseReportBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手房房屋报告: the assessed price of one second-hand room. Started by
 * SecondHandBuildingReportActivity (extras "id": the room id, "isNew" false), by
 * PhoneVerifyActivity after the phone check (the same extras and "address") and by the
 * assessment records ("id", "city"). It asks cricesf/room.json (the second-hand counterpart of
 * NewHouseReportActivity's cricxf/room.json) and shows SecondHandHouseReportBean.
 */
public class SecondHandHouseReportActivity extends AssessmentBaseActivity implements View.OnClickListener {

	private SecondHandHouseReportBean mReport;

	private void fillData() {
		if (mReport != null) {
			bindTextView(R.id.name, mReport.name);
			bindTextView(R.id.address, mReport.address_detail);
			bindTextView(R.id.property, mReport.property);
			bindTextView(R.id.area, mReport.area);
			bindTextView(R.id.total_price, mReport.eva_price);
			bindTextView(R.id.range_price, mReport.eva_price_ext);
			bindTextView(R.id.price, mReport.unit_price);
			bindTextView(R.id.unit_price_ext, mReport.unit_price_ext);
			bindTextView(R.id.rent_price, mReport.rent);
			bindTextView(R.id.time, "评估日期：" + mReport.eva_time);
			bindTextView(R.id.rater, mReport.rater);
		}
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_secondhandhouse_report);
		setTitle("房屋报告");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		bindTextView(R.id.address, getIntent().getStringExtra("address"));

		putCity();
		put("id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricesf/room.json");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onRequestSuccess(JSONObject json) {
		if (json != null) {
			try {
				mReport = new Gson().fromJson(json.getString("entry"), SecondHandHouseReportBean.class);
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
