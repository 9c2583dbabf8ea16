/*
 * Shows the assessment report for one room of a new building, fetched from "cricxf/room.json"
 * using the city, unit_id, block_id and room_id extras sent by NewBuildingReportActivity.
 * initViews reads the extras and starts the request. onRequestSuccess parses "entry" with Gson,
 * and fillData binds the texts, builds the star lists and stores a history record through
 * AssessmentNewHouseDao. The city defaults to AssessmentActivity.mCityEN and is replaced by a
 * non-empty "city" extra. That city is sent with the request, used in the history key and passed
 * to every screen opened from onClick.
 */
package com.ralsanex.platform.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.NewHouseReportBean;
import com.ralsanex.platform.daobean.AssessmentNewHouseDao;
import com.ralsanex.platform.loan.LejuLoanActivity;
import com.ralsanex.platform.preferential.bean.AssessmentRecordNewHouseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房屋报告
 */
public class NewHouseReportActivity extends AssessmentBaseActivity implements View.OnClickListener {
	private NewHouseReportBean mReport;
	private RelativeLayout mApplyForLoan;
	private String address;
	private String city;
	private String unit_id;
	private String block_id;
	
	/**
	 * Empty assessment texts hide their views rather than leaving blank rows.
	 */
	private void fillData() {
		if (mReport != null) {
			bindTextView(R.id.name, mReport.name);
			bindTextView(R.id.time, "评估日期：" + mReport.time);
			bindTextView(R.id.total_price, mReport.total_price);
			bindTextView(R.id.price, mReport.price);
			bindTextView(R.id.score, mReport.score);
			if (!TextUtils.isEmpty(mReport.assess)) {
				bindTextView(R.id.assess, mReport.assess);
			} else {
				findViewById(R.id.assess).setVisibility(View.GONE);
			}
			setUpSupAndInf(R.id.superior_list, mReport.superior_list, R.drawable.assessment_icon_star_light);
			setUpSupAndInf(R.id.inferior_list, mReport.inferior_list, R.drawable.assessment_icon_star_grey);
			bindTextView(R.id.block_score, mReport.block_score);
			if (!TextUtils.isEmpty(mReport.block_assess)) {
				bindTextView(R.id.block_assess, mReport.block_assess);
			} else {
				findViewById(R.id.block_assess).setVisibility(View.GONE);
			}
			setUpSupAndInf(R.id.block_superior_list, mReport.block_superior_list, R.drawable.assessment_icon_star_light);
			setUpSupAndInf(R.id.block_inferior_list, mReport.block_inferior_list, R.drawable.assessment_icon_star_grey);

			// 保存历史记录，如果没有就新增，有就忽略。
			try {
				AssessmentNewHouseDao dao = new AssessmentNewHouseDao(getApplicationContext());
				if (dao.findById(mReport.room_id + city) == null) {
					AssessmentRecordNewHouseBean newHouse = new AssessmentRecordNewHouseBean();
					newHouse.city = city;
					newHouse.address = address.substring(1, address.length() - 1);
					newHouse.room_id = mReport.room_id;
					newHouse.block_id = block_id;
					newHouse.unit_id = unit_id;
					newHouse.id = mReport.room_id + city;
					newHouse.date = mReport.time;
					newHouse.name = mReport.name;
					newHouse.inserTime = System.currentTimeMillis();
					dao.insert(newHouse);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_newhouse_report);
		setTitle("房屋报告");

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		findViewById(R.id.local_house_recommend).setOnClickListener(this);
		findViewById(R.id.around_house_recommend).setOnClickListener(this);

		mApplyForLoan = (RelativeLayout) findViewById(R.id.apply_for_loan);
		// The loan entry is visible and clickable only for cities where isSupportLjd holds.
		// Elsewhere its layout default applies and no listener is set.
		if (AssessmentActivity.City.isSupportLjd()) {
			mApplyForLoan.setVisibility(View.VISIBLE);
			mApplyForLoan.setOnClickListener(this);
		}
		address = getIntent().getStringExtra("address");
		city = AssessmentActivity.mCityEN;
		if(getIntent() != null && getIntent().hasExtra("city")) {
			String tempCity = getIntent().getStringExtra("city");
			if(!TextUtils.isEmpty(tempCity)){
				city = tempCity;
			}
		}
		unit_id = getIntent().getStringExtra("unit_id");
		block_id = getIntent().getStringExtra("block_id");
		put("city", city);
		put("unit_id", getIntent().getStringExtra("unit_id"));
		put("block_id", getIntent().getStringExtra("block_id"));
		put("room_id", getIntent().getStringExtra("room_id"));
		doAsyncRequestGet("cricxf/room.json");
	}

	/**
	 * Inflates one star row per string, with the given icon, and appends it to the LinearLayout
	 * with id listId. A null or empty array hides that container instead. Rows are added and never
	 * cleared.
	 */
	private void setUpSupAndInf(int listId, String[] superiorList, int icon) {
		if (superiorList != null && superiorList.length > 0) {
			LinearLayout list = (LinearLayout) findViewById(listId);
			for (String superior : superiorList) {
				View view = getLayoutInflater().inflate(R.layout.assessment_activity_star_item, null);
				ImageView star = (ImageView) view.findViewById(R.id.star);
				star.setImageResource(icon);
				TextView text = (TextView) view.findViewById(R.id.text);
				text.setText(superior);
				list.addView(view);
			}
		} else {
			findViewById(listId).setVisibility(View.GONE);
		}
	}

	/**
	 * Every screen opened here gets the same city extra that was used for the request.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.local_house_recommend:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "本楼盘房源推荐");
			break;
		case R.id.around_house_recommend:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "周边楼盘房源推荐");
			break;
		case R.id.apply_for_loan:
			intent = new Intent(this, LejuLoanActivity.class);
			break;
		}
		
		if (intent != null) {
			intent.putExtra("city", city);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

	}

	/**
	 * Mirrors NewBuildingReportActivity: parse errors are logged, and a toast is shown only when
	 * no report could be read.
	 */
	@Override
	protected void onRequestSuccess(JSONObject json) {
		if (json != null) {
			try {
				mReport = new Gson().fromJson(json.getString("entry"), NewHouseReportBean.class);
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
