/*
 * Shows a disclaimer screen with the base title bar and the app name. The title bar's left button
 * and onClick both track the click and close the activity; onClick reacts to a single view id and
 * ignores all others.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.lib.util.ViewUtil;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
    private TextView appNameText;

    @Override
    protected void init(Bundle savedInstanceState) {
        // titleLayout is inherited from BaseActivity and filled here from getTitleLayout.
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setSubtitle("免责声明");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        // The app name comes from the string resource, so the text changes with the build's
        // resources.
        appNameText = (TextView) ViewUtil.findView(this, R.id.text_app_name);
        appNameText.setText(R.string.app_name);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // Tracking runs before the switch, so clicks that match no case are recorded as well.
        switch (v.getId()) {
            case 2131296294:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
