/*
 * Screen that shows the activity_map_route_detail layout. It uses no presenter, and init does no
 * setup.
 */
package com.ralsanex.platform.util.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class RouteDetailActivity extends BaseActivity implements View.OnClickListener {

    private Intent routeIntent;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the analytics agent before the switch on the view id.
        AnalyticsAgent.onViewClick(v);
        switch (v.getId()) {//监听的id
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_map_route_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the routeIntent reference when the activity is destroyed.
        if(routeIntent != null){
            routeIntent = null;
        }
    }

}
