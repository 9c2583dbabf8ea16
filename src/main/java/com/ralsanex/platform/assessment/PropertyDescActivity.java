/*
 * Shows a property description fetched by id: initViews installs the layout, adds the intent's
 * "id" extra as a parameter and sends a GET to cricesf/wuye.json. onRequestSuccess parses the
 * reply's "entry" string with Gson into PropertyDescBean, and fillData copies each bean field into
 * its TextView. A failed parse leaves mBean null and shows a retry toast.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.PropertyDescBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyDescActivity extends AssessmentBaseActivity implements
		View.OnClickListener {

	/**
	 * Null until a reply parses; fillData does nothing while it is null.
	 */
	private PropertyDescBean mBean;

	private void fillData() {
		if (mBean != null) {
			bindTextView(R.id.name, mBean.name);
			bindTextView(R.id.address, mBean.address);
			bindTextView(R.id.build_area, mBean.build_area);
			bindTextView(R.id.build_time, mBean.build_time);
			bindTextView(R.id.p_roomtype, mBean.p_roomtype);
			bindTextView(R.id.p_block, mBean.p_block);
			bindTextView(R.id.p_room, mBean.p_room);
			bindTextView(R.id.p_layer, mBean.p_layer);
			bindTextView(R.id.unit_factor, mBean.unit_factor);
			bindTextView(R.id.unit_jingguan, mBean.unit_jingguan);
			bindTextView(R.id.unit_louceng, mBean.unit_louceng);
			bindTextView(R.id.unit_chaoxiang, mBean.unit_chaoxiang);
			bindTextView(R.id.unit_huxing, mBean.unit_huxing);
			bindTextView(R.id.market_factor, mBean.market_factor);
			bindTextView(R.id.market_list_price, mBean.market_list_price);
			bindTextView(R.id.market_sale_compare, mBean.market_sale_compare);
			bindTextView(R.id.market_income_ratio, mBean.market_income_ratio);
			bindTextView(R.id.market_rant_compare, mBean.market_rant_compare);
			bindTextView(R.id.project_factor, mBean.project_factor);
			bindTextView(R.id.project_feature, mBean.project_feature);
			bindTextView(R.id.project_ershoufang_compare,
					mBean.project_ershoufang_compare);
			bindTextView(R.id.project_rant_up_compare,
					mBean.project_rant_up_compare);
			bindTextView(R.id.project_price_compare,
					mBean.project_price_compare);
			bindTextView(R.id.district_factor, mBean.district_factor);
			bindTextView(R.id.district_location, mBean.district_location);
			bindTextView(R.id.district_ershoufang_quhualv,
					mBean.district_ershoufang_quhualv);
			bindTextView(R.id.district_rant_compare, mBean.district_rant_compare);
			bindTextView(R.id.company_factor, mBean.company_factor);
			bindTextView(R.id.company_zhsl, mBean.company_zhsl);
		}
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_property_desc);
		setTitle("物业描述");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		putCity();
		put("id", getIntent().getStringExtra("id"));

		// The request is sent from onCreate, so each new instance of the screen fetches the data
		// again.
		doAsyncRequestGet("cricesf/wuye.json");
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id falls through with no effect.
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

	}

	@Override
	protected void onRequestSuccess(JSONObject result) {

		// A null reply is ignored without any message to the user.
		if (null != result) {

			try {
				// getString throws JSONException if "entry" is absent and Gson throws
				// JsonSyntaxException on malformed text; both are only logged.
				mBean = new Gson().fromJson(result.getString("entry"),
						PropertyDescBean.class);
				fillData();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Either exception leaves mBean unassigned, so on the first reply this null check is
			// what reports the failure.
			if (mBean == null) {
				showToast("解析数据失败，请重试!");
			}
		}
	}
}
