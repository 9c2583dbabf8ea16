/*
 * Shows a list of housing entries under a title taken from the launching intent's "title" extra,
 * with a footer row, all built in initViews from onCreate; the back button finishes the screen.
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

public class CommunityHouseRecommendActivity extends AssessmentBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mListView;
    
    private void initViews() {
        addView(getLayoutInflater().inflate(R.layout.assessment_activity_community_house_recommend, null));
        // A missing "title" extra yields null, which is passed to setTitle unchanged.
        setTitle(getIntent().getStringExtra("title"));
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        hideButton(btnRight2);
        hideButton(btnRight1);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);
        View footerView = getLayoutInflater().inflate(R.layout.assessment_list_footer, null);
        ((TextView) footerView.findViewById(R.id.label)).setText("查看更多楼盘");
        // The footer takes the position after the last adapter item, so with three items a click
        // at position 3 is the footer row.
        mListView.addFooterView(footerView);
        // Each row inflates the item layout and writes its string into that layout's R.id.label
        // TextView.
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.assessment_activity_community_house_recommend_item, R.id.label, Arrays.asList("4号楼502室","4号楼502室","4号楼502室")));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }

    @Override
    public void onClick(View v) {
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

}
