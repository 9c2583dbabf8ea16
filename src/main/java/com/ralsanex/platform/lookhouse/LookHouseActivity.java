/*
 * Shows one house-viewing activity: a header with its details, a list of the houses on its route,
 * and a footer with call and apply buttons. onCreate reads id, house_name and cityCode from the
 * intent, inflates the three views, calls init to bind them, and attaches the header and footer to
 * the list. It then shows a loading dialog and calls pullData. The JSON handler parses the reply
 * into bean, fills the header and the adapter, and closes the dialog. The click handlers then read
 * bean's entry to dial, to record an application and send tracking data, or to show the full
 * description.
 */
package com.ralsanex.platform.lookhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.BaseOtherBean;
import com.ralsanex.platform.bean.LookHouseAlongBean;
import com.ralsanex.platform.bean.LookHouseAlongSubBean;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.daobean.LookHouseDao;
import com.ralsanex.platform.dialog.ApplyLookHouseDialog;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.lookhouse.adapter.LookHouseAlongAdapter;
import com.ralsanex.platform.network.Parse;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 看房活动
 */
public class LookHouseActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listAlong;
    private Button btnPhone;
    private Button btnApply;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvEndTime;
    private TextView tvActivityTime;
    private TextView tvApplyCount;
    private TextView tvContent;
    private LinearLayout tvLinearLayout;
    private PhoneDialog phoneDialog;
    private ApplyLookHouseDialog applyLookHouseDialog;
    /**
     * Created empty in onCreate so handlers can test getEntry() for null before any reply arrives;
     * a successful parse with a non-null entry replaces that entry.
     */
    private BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> bean;
    private String id;
    private String house_name;
    /**
     * May be missing or hold the text "null"; pullData falls back to AppContext.cityEN in both
     * cases.
     */
    private String cityCode;
    private LookHouseAlongAdapter alongAdapter;
    private Parse parse;

    /**
     * Three separately inflated layouts: view is the page body passed to addView, while headerView
     * and footView become the list header and footer, so init must run only after all three exist.
     */
    private View view = null;
    private View headerView = null;
    private View footView = null;

    private void init() {
        titleView.setText("看房活动");
        hideButton(btnRight1);
        hideButton(btnRight2);
        setBackgroudColor(getResources().getColor(R.color.white));
        listAlong = (ListView) view.findViewById(R.id.listAlong);
        tvCount = (TextView) headerView.findViewById(R.id.tvCount);
        tvName = (TextView) headerView.findViewById(R.id.tvName);
        tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);
        tvActivityTime = (TextView) headerView.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) headerView.findViewById(R.id.tvEndTime);
        tvApplyCount = (TextView) headerView.findViewById(R.id.tvApplyCount);
        tvContent = (TextView) headerView.findViewById(R.id.tvContent);
        tvLinearLayout = (LinearLayout) headerView.findViewById(R.id.activity_description_linear);
        btnPhone = (Button) footView.findViewById(R.id.btnPhone);
        btnApply = (Button) footView.findViewById(R.id.btnApply);
        btnLeft.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        tvLinearLayout.setOnClickListener(this);
        listAlong.setOnItemClickListener(this);
    }

    private void pullData() {
        // Sends a GET with the activity id, city and app key; the reply reaches jsonHander
        // asynchronously, and jsonHander closes the loading dialog opened in onCreate.
        RequestParams params = new RequestParams();
        params.put("id", id);

        Log.i("zzz", "cityCode = " + cityCode);

        // An empty value and the literal text "null" are both treated as no city.
        if (TextUtils.isEmpty(cityCode) || cityCode.equals("null")) {
            params.put("city", AppContext.cityEN);
        } else {
            params.put("city", cityCode);
        }
        params.put("appkey", "YOUR_APP_KEY");
        HttpUtils.get("http://m.househub.example/api/v1_lookhouse/line.json", params, jsonHander);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.btnPhone:
                if (bean != null) {
                    // The dialog is built once with the phone number seen on the first tap and
                    // reused afterwards; if the entry is still null the tap returns early, so no
                    // dialog opens and no tracking record is sent.
                    if (phoneDialog == null) {
                        if (bean.getEntry() == null)
                            return;
                        phoneDialog = new PhoneDialog(this, bean.getEntry().getPhone());
                    }
                    phoneDialog.disDialog();
                    phoneDialog.callPhone();
                    phoneDialog.show();

                    // This record is sent on every tap after the dialog is shown, so repeated taps
                    // send repeated call records stamped with the current formatted time.
                    Map<String, String> map = new HashMap<>();
                    map.put("table", "kft_call");
                    map.put("city", AppContext.cityEN);
                    map.put("kftid_call", bean.getEntry().getActivity_id());
                    Log.i("zzz", "id1 = " + bean.getEntry().getActivity_id());
                    map.put("kft_call_time", Utils.getCurFormatDate());
                    DataCollectionUtil.sendLejuData(getApplicationContext(), map);
                }
                break;
            case R.id.btnApply:
                if (bean != null) {
                    // 本地建立表格管理对象
                    LookHouseDao dao = new LookHouseDao(this);
                    if (bean.getEntry() != null) {
                        // 如果本地有此数据
                        if (dao.findById(bean.getEntry().getId()) != null) {
                            // A record found under the entry id means this route was already
                            // applied for on this device, so only a toast is shown and nothing is
                            // sent.
                            showToast("该看房团您已报名成功");
                        } else {
                            // The kft_apply tracking record goes out as soon as the apply dialog
                            // is opened, before the dialog's own outcome is known.
                            Map<String, String> map = new HashMap<>();
                            map.put("table", "kft_apply");
                            map.put("kftid_apply", bean.getEntry().getActivity_id());
                            map.put("city", AppContext.cityEN);
                            DataCollectionUtil.sendLejuData(getApplicationContext(), map);

                            // The save bean copies the entry's ids, names, title and description,
                            // but takes house_name from the intent and the city from
                            // AppContext.cityEN rather than from cityCode.
                            LookHouseSaveBean saveBean = new LookHouseSaveBean();
                            saveBean.activity_id = bean.getEntry().getActivity_id();
                            saveBean.activity_name = bean.getEntry().getActivity_name();
                            saveBean.id = bean.getEntry().getId();
                            saveBean.line_title = bean.getEntry().getTitle();
                            saveBean.line_dese = bean.getEntry().getDesc();
                            saveBean.line_name = house_name;
                            saveBean.city_code = AppContext.cityEN;
                            // As with phoneDialog, the apply dialog is created once with the first
                            // saveBean and then reused.
                            if (applyLookHouseDialog == null) {
                                applyLookHouseDialog = new ApplyLookHouseDialog(this, saveBean);
                            }
                            applyLookHouseDialog.disDialog();
                        }
                    }
                }
                break;

            case R.id.activity_description_linear:
                if (bean != null && bean.getEntry() != null) {
                    // Tapping the description area shows the full content in an alert whose OK
                    // button only dismisses it.
                    new AlertDialog.Builder(LookHouseActivity.this).setTitle(R.string.look_house_activity_info_tip)
                            .setMessage(bean.getEntry().getContent())
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.act_lookhouseactivity, null);
        headerView = getLayoutInflater().inflate(R.layout.view_lookhouse_top, null);
        footView = getLayoutInflater().inflate(R.layout.view_lookhouse_bottom, null);
        addView(view);

        id = getIntent().getStringExtra("id");
        house_name = getIntent().getStringExtra("house_name");
        cityCode = getIntent().getStringExtra("cityCode");
        init();
        alongAdapter = new LookHouseAlongAdapter(this);
        // Header and footer are added before setAdapter, because ListView on older platform
        // versions rejects addHeaderView once an adapter is set.
        listAlong.addHeaderView(headerView);
        listAlong.addFooterView(footView);
        listAlong.setAdapter(alongAdapter);

        bean = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
        showLoadDialog();
        pullData();
    }

    /**
     * Both failure hooks close the loading dialog and show the same network error toast.
     */
    private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {
        @Override
        protected void handleFailureMessage(Throwable e, String responseBody) {
            super.handleFailureMessage(e, responseBody);
            closeLoadDialog();
            showToast(getString(R.string.network_fails));
        }

        @Override
        public void onFailure(Throwable e, JSONObject errorResponse) {
            closeLoadDialog();
            super.onFailure(e, errorResponse);
            showToast(getString(R.string.network_fails));
        }

        @Override
        public void onSuccess(JSONObject response) {
            Log.i("zzz", "json = " +  response.toString());
            if (response != null) {
                BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> entrys = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
                try {
                    if (parse == null)
                        parse = new Parse();
                    // If the parse throws, the network error toast is shown; if the parsed entry
                    // is null, nothing on screen changes. In both cases the loading dialog is
                    // still closed afterwards.
                    entrys = parse.parseLookHouseAlong(response.toString());
                    if (entrys.getEntry() != null) {
                        if (bean.getEntry() == null) {
                            bean.setEntry(entrys.getEntry());
                        } else {
                            bean.setEntry(entrys.getEntry());
                        }
                        // Counts are wrapped for display, e.g. apply_count 12 shows 12位 and count
                        // 3 shows (3个), while the call button shows the phone number itself.
                        tvContent.setText(bean.getEntry().getContent());
                        tvApplyCount.setText(bean.getEntry().getApply_count() + "位");
                        tvEndTime.setText(bean.getEntry().getApply_end_time());
                        tvActivityTime.setText(bean.getEntry().getActivity_time());
                        tvName.setText(bean.getEntry().getActivity_name());
                        tvTitle.setText("(" + bean.getEntry().getTitle() + ")");
                        tvCount.setText("(" + bean.getEntry().getCount() + "个)");
                        btnPhone.setText(bean.getEntry().getPhone());
                        alongAdapter.setData(bean.getEntry().getHouse());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.network_fails));
                }
                closeLoadDialog();
            }
            super.onSuccess(response);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.listAlong:
                // Position 0 is the header, so positions map to house index position - 1; tapping
                // position 2 opens house 1. The size check keeps the footer row at position size +
                // 1 from opening anything.
                if (position != 0 && bean.getEntry() != null && bean.getEntry().getHouse() != null
                        && position - 1 < bean.getEntry().getHouse().size()) {
                    Intent intent = new Intent(this, NewHouseBuildingInfoActivity.class);
                    intent.putExtra("city", bean.getEntry().getHouse().get(position - 1).getCity_code());
                    intent.putExtra("hid", bean.getEntry().getHouse().get(position - 1).getHid());
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }
}
