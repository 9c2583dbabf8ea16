/*
 * Shows a route as a list of steps framed by a start entry and an end entry, with the destination
 * and distance in a header. onCreate sets up the title bar, inflates the layout and then fills it
 * from the intent extras, in that order because filling needs the views.
 */
package com.ralsanex.platform.renthouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;

import java.util.ArrayList;

public class RouteDetailActivity extends TitleActivity implements View.OnClickListener {
    private ListView listView;
    private ArrayList<String> list;
    private Intent intent;
    private RouteDetailAdapter adapter;
    private String startAddress,endAddress;
    private TextView mMyPositionTv,mDistanceTv;
    private String distance;
    private View layoutView;
    
    /**
     * Converts density-independent pixels to pixels with rounding; e.g. 10 at density 1.5 gives
     * 15.5, which is cut to 15.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    
    private void initIntentData() {
        intent = getIntent();
        if (intent != null) {
            // "detail" holds the step texts; the header is filled even when no steps are passed.
            list = intent.getStringArrayListExtra("detail");
            startAddress = intent.getExtras().getString("start");
            endAddress = intent.getExtras().getString("end");
            distance = intent.getExtras().getString("distance");
            mMyPositionTv.setText("我的位置->" + endAddress);
            // The distance is shown as given with "公里" appended, so the extra must already be in
            // kilometres.
            mDistanceTv.setText(distance + "公里");
            // Only a non-empty step list gets the start and end entries, so ["A","B"] becomes
            // start, A, B, end; otherwise no adapter is set.
            if (list != null && list.size() > 0) {
                list.add(0,"起点（我的位置）");
                list.add(list.size(), "终点（" + endAddress + "）");
                adapter = new RouteDetailAdapter(this, list);
                listView.setAdapter(adapter);
            }
        }
    }

    private void initTitleView() {
        // Only the back button is kept in the title bar.
        hideButton(btnRight1);
        hideButton(btnRight2);
        btnLeft.setOnClickListener(this);
        titleView.setText(R.string.str_map_route_detail);
    }
    
    private void initView() {
        layoutView = View.inflate(this, R.layout.route_detail, null);
        addView(layoutView);
        listView = (ListView)findViewById(R.id.routeDetailLv);
        listView.setDivider(null);
        mMyPositionTv = (TextView) findViewById(R.id.route_myPosition);
        mDistanceTv = (TextView) findViewById(R.id.route_distance);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleView();
        initView();
        initIntentData();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(intent != null){
            intent = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_btn_left:
            finish();
            break;
        }
    }
}
