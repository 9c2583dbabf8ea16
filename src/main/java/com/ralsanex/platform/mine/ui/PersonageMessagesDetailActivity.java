/*
 * Shows one message passed in by the message list. init reads the PersonageMessage from the intent
 * extra parameter_key, binds the views, and then fills the title, content and formatted time.
 * initView depends on both earlier steps, since it reads message and the bound text views.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.PersonageMessage;
import com.ralsanex.platform.util.DateUtils;

public class PersonageMessagesDetailActivity extends BaseActivity{

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.content_text)
    TextView content_text;
    @BindView(R.id.time_text)
    TextView time_text;

    @BindView(R.id.back_btn)
    View back_btn;

    PersonageMessage message;

    Context context;

    private void initView(){
        back_btn.setOnClickListener(backClickListener);

        title_text.setText(message.title);
        content_text.setText(message.content);
        // ctime is formatted by DateUtils with a dotted year.month.day pattern followed by a
        // 24-hour hour:minute.
        time_text.setText(DateUtils.formatTimestampString(message.ctime, "yyyy.MM.dd HH:mm"));
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsAgent.trackViewClick(v);
            int id = v.getId();
            // Only a click on back_btn closes the screen, after the analytics agent has recorded
            // it.
            if (id == R.id.back_btn) {
                finish();
            }
        }
    };

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_messags_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        context = this;
        // The key must match the one PersonageMessagesActivity uses when it starts this screen.
        message = (PersonageMessage) getIntent().getSerializableExtra("parameter_key");
        ButterKnife.bind(this);
        initView();
    }

}
