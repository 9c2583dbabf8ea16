/*
 * Shows the settings screen: a notification toggle, a receive-period picker, update checking, and
 * links to the about, statement and license pages. onCreate restores the toggle state and the
 * start and end hours from SpUtil preferences, with defaults true, 7 and 22, and then wires the
 * listeners. Toggling writes the flag under two keys and recolours the period labels. The picker
 * opens only while the flag is on, and confirming it writes the hours under two key pairs. Check
 * update creates an UpdateManager whose launched screens return through onActivityResult.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.mine.view.widget.LinkagePickerPopup;
import com.ralsanex.platform.ui.mine.AboutUsActivity;
import com.ralsanex.platform.format.UpdateManager;
import com.platform.lib.download.ApkDownloader.ActivityStarter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */
public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used to start the about page.
     */
    private Context context;
    private RelativeLayout rlNotifyTime, rlCheckUpdate, rlAboutUs;
    /**
     * Current receive period in whole hours, replaced whenever the picker is confirmed.
     */
    private int startHour, endHour;
    /**
     * Created once in onCreate with timeChangeListener attached.
     */
    private LinkagePickerPopup timePickerDialog = null;
    /**
     * Hour labels filled by initData; the label at index i is for hour i, so index 7 is "7点".
     */
    protected ArrayList<String> startHourItems = new ArrayList<String>();
    protected ArrayList<String> endHourItems = new ArrayList<String>();
    private final String aboutUsTitle = "关于我们";
    private final String licenseUrl = "https://m.homeportal.example/m.homeportal.example/static_html/license.html";
    /**
     * Stores the picked hours and shows them without zero padding, so 7 becomes "7:00". The same
     * values are then written under two separate key pairs.
     */
    LinkagePickerPopup.PickListener timeChangeListener = new LinkagePickerPopup.PickListener() {
        @Override
        public void onConfirm(int startHour, int endHour) {
            MoreSettingActivity.this.startHour = startHour;
            MoreSettingActivity.this.endHour = endHour;
            tvStartTime.setText(MoreSettingActivity.this.startHour + ":00");
            tvEndTime.setText(MoreSettingActivity.this.endHour + ":00");

            SpUtil.putInt("leju_pref_field_message_setting_starttime", MoreSettingActivity.this.startHour);
            SpUtil.putInt("leju_pref_field_message_setting_endtime", MoreSettingActivity.this.endHour);

            SpUtil.putInt("com.ralsanex.platform.NOTIFY_START", startHour);
            SpUtil.putInt("com.ralsanex.platform.NOTIFY_END", endHour);

            Map<String, String> params = new HashMap<String, String>();
            params.put("service_m", "接收时段");
            params.put("time1", startHour + ":00" + "~" + endHour + ":00");
        }

        @Override
        public void onCancel() {
            // Cancelling changes neither the hours, nor the labels, nor the preferences.
            Map<String, String> params = new HashMap<String, String>();
            params.put("service_m", "接收时段");
        }
    };
    /**
     * Mirrors the checkbox and gates the picker; it is true when the preference has never been
     * saved.
     */
    private boolean receiveEnabled;
    private CheckBox cbReceiveMessage;
    private TextView tvEndTime;
    private TextView tvStartTime;
    private TextView tvReceiveLabel;
    private TextView tvUnused;
    private TextView tvVersion;
    private final String receiveTimeLabel = "接收时段";
    private final String receiveMessageLabel = "接收消息通知";

    /**
     * Writes the new state under both the NOTIFY_TRIGGER key and the message-setting open key, and
     * greys out or restores the period labels to match.
     */
    private void onReceiveToggled(CompoundButton buttonView, boolean isChecked) {
        AnalyticsAgent.trackClick(buttonView);

        receiveEnabled = isChecked;
        updateTimeColors(receiveEnabled);
        Map<String, String> params = new HashMap<String, String>();
        params.put("service_m", receiveMessageLabel);
        SpUtil.putBoolean("com.ralsanex.platform.NOTIFY_TRIGGER", receiveEnabled);
        if (isChecked) {
            params.put("receive_m", "1");
            SpUtil.putBoolean("leju_pref_field_message_setting_isopen", true);
        } else {
            params.put("receive_m", "0");
            SpUtil.putBoolean("leju_pref_field_message_setting_isopen", false);
        }
    }

    private void initData() {
        // Appends to the lists without clearing them, so it runs once from onCreate.
        for (int i = 0; i < 24; i++) {
            startHourItems.add(String.valueOf(i) + "点");
        }
        for (int i = 0; i < 24; i++) {
            endHourItems.add(String.valueOf(i) + "点");
        }
    }

    /**
     * Enabled labels use "#ff00aaff" and disabled ones "#cccccc"; all three labels always change
     * together.
     */
    public void updateTimeColors(boolean enabled) {
        if (enabled) {
            tvEndTime.setTextColor(Color.parseColor("#ff00aaff"));
            tvStartTime.setTextColor(Color.parseColor("#ff00aaff"));
            tvReceiveLabel.setTextColor(Color.parseColor("#ff00aaff"));
        } else {
            tvEndTime.setTextColor(Color.parseColor("#cccccc"));
            tvStartTime.setTextColor(Color.parseColor("#cccccc"));
            tvReceiveLabel.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        // 添加标题
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("设置");
        // The title bar's back action is tracked and then closes the screen.
        titleLayout.setBackClickListener(v -> {

            AnalyticsAgent.trackClick(v);

            finish();
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.more_setting;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MoreSettingActivity.this;

        initData();

        cbReceiveMessage = (CheckBox) findViewById(R.id.cb_receive_message);
        rlNotifyTime = (RelativeLayout) findViewById(R.id.rl_notify_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvReceiveLabel = (TextView) findViewById(R.id.tv_receive_label);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvUnused = (TextView) findViewById(R.id.tv_unused);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        rlCheckUpdate = (RelativeLayout) findViewById(R.id.rl_check_update);
        rlAboutUs = (RelativeLayout) findViewById(R.id.rl_about_us);

        // The checkbox is set here, before its listener is attached further down. Restoring the
        // saved state therefore neither tracks a click nor rewrites preferences.
        receiveEnabled = SpUtil.getBoolean("leju_pref_field_message_setting_isopen", true);
        cbReceiveMessage.setChecked(receiveEnabled);
        updateTimeColors(receiveEnabled);

        startHour = SpUtil.getInt("leju_pref_field_message_setting_starttime", 7);
        endHour = SpUtil.getInt("leju_pref_field_message_setting_endtime", 22);

        timePickerDialog = new LinkagePickerPopup(context);
        timePickerDialog.setListener(timeChangeListener);
        tvStartTime.setText(startHour + ":00");
        tvEndTime.setText(endHour + ":00");
        rlNotifyTime.setOnClickListener(MoreSettingActivity.this);

        // Shows "v" followed by the version name, so "1.2.0" becomes "v1.2.0".
        String versionCur = "v" + LejuApplication.versionName;
        String version = "" + versionCur;
        tvVersion.setText(version);

        cbReceiveMessage
                .setOnCheckedChangeListener((buttonView, isChecked) -> onReceiveToggled(buttonView, isChecked));
        rlCheckUpdate.setOnClickListener(MoreSettingActivity.this);
        rlAboutUs.setOnClickListener(MoreSettingActivity.this);

        findViewById(R.id.rl_statement).setOnClickListener(MoreSettingActivity.this);
        findViewById(R.id.rl_license).setOnClickListener(MoreSettingActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 re-runs the update check when a screen started by the update manager returns; 888 is
        // the install permission request, where anything but RESULT_OK stops the update with a
        // toast.
        // updateManager and updateListener are only set after check update is tapped, so they are
        // not used when absent, as after the screen is recreated.
        if (requestCode == 666) {
            if (updateManager != null) {
                updateManager.checkUpdate(updateListener);
            }
        } else if (requestCode == 888) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "未授予安装权限，更新失败~", Toast.LENGTH_SHORT).show();
                return;
            }
            if (updateManager != null) {
                updateManager.cancelDownload();
            }
        }
    }

    /**
     * Null until check update is tapped, and replaced with new instances on every tap.
     */
    private UpdateManager updateManager;
    private UpdateManager.UpdateCallback updateListener;

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);

        if (v.getId() == R.id.title_layout_iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_notify_time) {
            // The picker opens only while notifications are on, preselected with the current hours
            // and anchored to the decor view.
            if (receiveEnabled) {
                timePickerDialog.setData(startHourItems, startHour, endHourItems, endHour);
                timePickerDialog.showAtBottom(this, getWindow().getDecorView());
            }
        } else if (v.getId() == R.id.rl_about_us) {// 关于我们
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
            Map<String, String> params = new HashMap<String, String>();
            params.put("service_m", aboutUsTitle);
        } else if (v.getId() == R.id.rl_check_update) {
            // The ActivityStarter forwards the manager's intents with the flag as the request code
            // that onActivityResult checks. startForResultWithFlag launches only when success is
            // true, while startActivityForResult launches unconditionally.
            updateManager = new UpdateManager(getApplicationContext());
            updateManager.setDownloadListener(new ActivityStarter() {
                @Override
                public void startForResultWithFlag(boolean success, Intent intent, int flag) {
                    if (success) {
                        MoreSettingActivity.this.startActivityForResult(intent, flag);
                    }
                }

                @Override
                public void startActivityForResult(Intent intent, int flag) {
                    MoreSettingActivity.this.startActivityForResult(intent, flag);
                }
            });
            updateListener = new UpdateManager.UpdateCallback() {
                @Override
                public void onResult(int result) {
                    // Shows the update dialog with true whatever result value is passed.
                    updateManager.showUpdateDialog(MoreSettingActivity.this, true);
                }
            };
            updateManager.checkUpdate(updateListener);
        } else if (v.getId() == R.id.rl_statement) {// 免责声明
            startActivity(new Intent(context, StatementActivity.class));
        } else if (v.getId() == R.id.rl_license) {// 用户协议
            // The license page opens in WebViewActivity, which receives its address in the "url"
            // extra.
            startActivity(new Intent(context, WebViewActivity.class).putExtra("url", licenseUrl));
        }
    }
}
