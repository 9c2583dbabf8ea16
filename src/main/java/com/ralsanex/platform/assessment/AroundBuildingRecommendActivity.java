/*
 * Shows a titled screen with a back button and two hidden right buttons. Below them is a list of
 * ten identical fixed names with a footer row labelled to see more buildings. Item clicks do
 * nothing, and the back button finishes the activity.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.Arrays;

/**
 * 周边楼盘推荐
 *
 */
public class AroundBuildingRecommendActivity extends AssessmentBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mListView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		View dataLayout = (View) getLayoutInflater().inflate(R.layout.assessment_activity_around_building_recommend, null);
		addView(dataLayout);
		
		setTitle("周边楼盘推荐");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		
		hideButton(btnRight2);
		hideButton(btnRight1);

		// The activity can find listView1 only because the inflated layout was attached through
		// addView just above.
		mListView = (ListView) findViewById(R.id.listView1);
		mListView.setOnItemClickListener(this);
		
		View footer = (View) getLayoutInflater().inflate(R.layout.assessment_list_footer, null);
		TextView label = (TextView) footer.findViewById(R.id.label);
		label.setText("查看更多楼盘");
		// The footer is added before setAdapter because older platform versions reject
		// addFooterView once an adapter is set.
		mListView.addFooterView(footer);
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_list_item, R.id.name, 
				Arrays.asList("紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线")));
	}
	
}
