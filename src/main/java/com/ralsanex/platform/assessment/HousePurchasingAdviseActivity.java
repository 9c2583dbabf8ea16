package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.R;

/**
 * 购房建议: opened from the building reports (NewBuildingReportActivity,
 * SecondHandBuildingReportActivity) without extras; shows the purchasing advice text.
 */
public class HousePurchasingAdviseActivity extends AssessmentBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_house_purchasing_advise, true);
		setTitle("购房建议");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left) {
			finish();
		}
	}
}
