/*
 * Shows a recommended-buildings screen with a back button and a list of ten identical fixed names.
 * The screen makes no request, and its rows come from a constant list placed in a simple text
 * adapter.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralsanex.platform.R;

import java.util.Arrays;

public class BuildingRecommendActivity extends AssessmentBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private ListView mListView;

	/**
	 * Builds the screen by adding the recommend layout, setting the title, showing only the back
	 * button and filling the list.
	 */
	private void initViews(){
		// 添加主要布局
				addView(getLayoutInflater().inflate(R.layout.assessment_activity_building_recommend, null));
				setTitle("楼盘推荐");
				showButton(btnLeft, R.drawable.btn_back);
				btnLeft.setOnClickListener(this);
				hideButton(btnRight2);
				hideButton(btnRight1);
				
				mListView = (ListView)findViewById(R.id.listView1);
				mListView.setOnItemClickListener(this);
				// 模拟数据
				mListView.setAdapter(new ArrayAdapter(this, R.layout.assessment_activity_list_item,
						R.id.name, Arrays.asList("紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线",
								"紫金新干线", "紫金新干线", "紫金新干线", "紫金新干线")));
	}
	
	@Override
	public void onClick(View v) {
		// Only the left title button is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.title_btn_left:
			this.finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
