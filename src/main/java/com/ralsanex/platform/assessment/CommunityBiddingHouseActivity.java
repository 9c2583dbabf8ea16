/*
 * Shows a list titled from the "title" extra, filled with three fixed price strings through an
 * ArrayAdapter and followed by a footer row; no network request is made.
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

public class CommunityBiddingHouseActivity extends AssessmentBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mListView;

    private void initViews() {
        addView(getLayoutInflater().inflate(
                R.layout.assessment_activity_community_bidding_house, null));

        setTitle(getIntent().getStringExtra("title"));
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        // Both right-hand title buttons are hidden, leaving only Back.
        hideButton(btnRight2);
        hideButton(btnRight1);

        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);
        View footer = getLayoutInflater().inflate(
                R.layout.assessment_list_footer, null);
        TextView label = (TextView) footer.findViewById(R.id.label);
        label.setText("查看更多挂牌房源");
        // Adding the footer before setAdapter keeps it working on older Android versions, where a
        // footer cannot be added once an adapter is set.
        mListView.addFooterView(footer);
        // ArrayAdapter places each string into R.id.label of the item layout.
        mListView.setAdapter(new ArrayAdapter<String>(this,
                R.layout.assessment_activity_community_bidding_house_item,
                R.id.label, Arrays.asList("单价：52000元/㎡", "单价：52000元/㎡",
                        "单价：52000元/㎡")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
