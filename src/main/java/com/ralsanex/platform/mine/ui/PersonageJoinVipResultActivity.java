/*
 * Shows a fixed result layout and has no presenter or data of its own. init binds the annotated
 * views through ButterKnife and then attaches the back handler. The binding must come first,
 * because back_btn stays null until ButterKnife.bind fills it.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

public class PersonageJoinVipResultActivity extends BaseActivity{

    Context context;

    @BindView(R.id.back_btn)
    View back_btn;

    private void initView(){
        back_btn.setOnClickListener(backClickListener);
    }

    /**
     * Records the click with the analytics agent before acting, and only a click whose id is
     * back_btn finishes the activity.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsAgent.trackViewClick(v);
            int id = v.getId();
            if (id == R.id.back_btn) {
                finish();
            }
        }
    };

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_join_vip_result;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        context = this;
        ButterKnife.bind(this);
        initView();
    }

}
