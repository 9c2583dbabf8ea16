/*
 * Shows a static about screen. The title bar's back button closes the activity, and the body text
 * comes from a string resource. A version line is built from the app name and the version name
 * returned by NetworkUtils. There is no presenter, so init only wires up the views.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.platform.lib.utils.NetworkUtils;
import com.platform.lib.utils.ThreadUtil;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

  private TextView aboutText;
  private TextView versionText;

  @Override
  protected int getRootLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initView();
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  private void initView() {
    titleLayout = getTitleLayout();
    titleLayout.setLeftBtnVisible(true);
    titleLayout.setTitle("关于我们");
    titleLayout.setLeftBtnListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    aboutText = findViewById(R.id.about_text_body);
    aboutText.setText(R.string.about_us_content);
    versionText = (TextView) ThreadUtil.findView(this, R.id.tv_version);
    // The version line is the app name, the letter v, then the version name, so an app named X at
    // version 2.1 shows "Xv2.1" with no space between them.
    versionText.setText(getString(R.string.app_name) + "v" + NetworkUtils.getVersionName
        (getApplicationContext()));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id._back:
        finish();
        break;
      default:
    }
  }
}
