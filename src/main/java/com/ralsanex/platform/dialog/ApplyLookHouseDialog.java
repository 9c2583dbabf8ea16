/*
 * Full-screen sign-up form for a look-house line: the user enters a name and mobile number, and
 * confirming logs an analytics record, posts the form through HttpRequestUtil and dismisses. The
 * host must call disDialog and applyLookHouse after construction, because the cancel and confirm
 * buttons get their listeners only there. Replies go to the host when it is an
 * ImmediatelySignUpActivity, which also handles dismissal, while other hosts get at most a toast
 * or message. The line-info constructor also wires a phone button that logs a call and dials.
 */
package com.ralsanex.platform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;
import com.ralsanex.platform.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyLookHouseDialog extends Dialog implements DialogInterface.OnCancelListener {

    /**
     * Relative endpoint, posted to under HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX.
     */
    private String APPLY_URL = "lookhouse/apply.json";
    private ImageButton imCancel, imConfirm;
    private EditText edName, edPhone;
    private Activity mContext;
    private LookHouseSaveBean mSubBean;
    private NewLookHouseInfo.NewLookHouseParentItemInfo mInfo;
    /**
     * Created lazily by showLoadDialog and reused for later submissions.
     */
    private ProgressDialog progressDialog = null;

    private Button btn_phone;

    /**
     * Titles the dialog with subBean.activity_name and does not attach the call handler that
     * initCallBtn adds to the phone button.
     */
    public ApplyLookHouseDialog(Activity context, LookHouseSaveBean subBean) {
        super(context, R.style.dialog_menu);
        mContext = context;
        mSubBean = subBean;

        setContentView(R.layout.dialog_apply_lookhouse);
        edName = (EditText) findViewById(R.id.edName);
        imCancel = (ImageButton) findViewById(R.id.imCancel);
        imConfirm = (ImageButton) findViewById(R.id.imConfirm);
        edPhone = (EditText) findViewById(R.id.edPhone);

        TextView tv = (TextView) findViewById(R.id.line_name);
        tv.setText(mSubBean.activity_name);

        setProperty();
    }

    /**
     * Titles the dialog with info.getTitle() and, unlike the other constructor, attaches the call
     * handler to the phone button.
     */
    public ApplyLookHouseDialog(Activity context, NewLookHouseInfo.NewLookHouseParentItemInfo info) {
        super(context, R.style.dialog_menu);
        mContext = context;
        mInfo = info;
        setContentView(R.layout.dialog_apply_lookhouse);
        edName = (EditText) findViewById(R.id.edName);
        imCancel = (ImageButton) findViewById(R.id.imCancel);
        imConfirm = (ImageButton) findViewById(R.id.imConfirm);
        edPhone = (EditText) findViewById(R.id.edPhone);

        TextView tv = (TextView) findViewById(R.id.line_name);
        tv.setText(info.getTitle());

        setProperty();
        initCallBtn(info);
    }

    /**
     * The line is kept as the button's tag and read back on click, so a missing tag makes the
     * click do nothing. A click logs a call record, then dials info.phone with ACTION_CALL, which
     * places the call directly and needs the CALL_PHONE permission.
     */
    private void initCallBtn(NewLookHouseInfo.NewLookHouseParentItemInfo info) {
        findViewById(R.id.btn_phone).setTag(info);
        findViewById(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = findViewById(R.id.btn_phone).getTag();
                if (obj != null) {
                    NewLookHouseInfo.NewLookHouseParentItemInfo info = (NewLookHouseInfo.NewLookHouseParentItemInfo) obj;

                    collectionData(info);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + info.phone));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Stretches the dialog window to the full default display width and height.
     */
    private void setProperty() {
        // 设置显示属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        lp.height = (int) (d.getHeight() * 1);
        lp.width = (int) (d.getWidth() * 1);
        dialogWindow.setAttributes(lp);
    }

    //关闭该dialog有两种情况，一种是点击取消按钮，一种是点击立即报名按钮
    public void disDialog() {
        // The host must call this. Until then the cancel button has no listener, and cancelling
        // passes true to judgeDismissWay.
        imCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                judgeDismissWay(true);
            }

        });
    }

    /**
     * Wires the confirm button, which the host must call. A blank name shows name_empty. Otherwise
     * the phone must be non-blank and either exactly 11 characters or accepted by Utils.isMobile,
     * so any 11-character string passes on length alone while "12345" needs isMobile. A valid form
     * is logged, the progress dialog shown and the POST started, and the dialog is dismissed at
     * once without waiting for the reply.
     */
    public void applyLookHouse(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {

        imConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                String phone = edPhone.getText().toString();
                if (!Utils.StringUitls.isNotBlank(name)) {
                    Toast.makeText(mContext, mContext.getString(R.string.name_empty), Toast.LENGTH_LONG).show();
                } else if (!Utils.StringUitls.isNotBlank(phone) || !(phone.length() == 11 || Utils.isMobile(phone))) {
                    Toast.makeText(mContext, mContext.getString(R.string.mobile_wrong), Toast.LENGTH_LONG).show();
                } else {
                    sendData2UMeng(info, name, phone);
                    showLoadDialog("");
                    pullData(info);
                    judgeDismissWay(false);
                }
            }
        });
    }

    /**
     * Builds an analytics record under table "kft_apply" from the line's city, activity id, title
     * and source page plus the entered name and phone, untrimmed unlike the request fields, and
     * hands it to DataCollectionUtil.
     */
    private void sendData2UMeng(NewLookHouseInfo.NewLookHouseParentItemInfo info, String name, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("table", "kft_apply");//表名
        map.put("city", info.getCity_name());// 城市 (新房看房团 lj_c_city)
        map.put("kft_id", info.getActivity_id());//kft_id(新房看房团 id)
        map.put("kft_line", info.getTitle());// 房东之家看房专线（新房看房团 title）
        map.put("source_page", info.getFrom_where());//来源页 这里记住来源的class 的名字 （kft）
        map.put("name", name); //姓名 name
        map.put("phone_number", phone); //手机号,
        DataCollectionUtil.sendLejuData(mContext, map);
    }

    /**
     * Asynchronously posts the trimmed name and mobile, the activity and line ids, the device IMEI
     * from AppContext and the city. Both the success and failure handlers close the progress
     * dialog first.
     */
    private void pullData(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
        HttpRequestUtil h = new HttpRequestUtil(mContext);
        h.put("name", edName.getText().toString().trim());
        h.put("mobile", edPhone.getText().toString().trim());
        h.put("activity_id", info.getActivity_id());
        h.put("line_id", String.valueOf(info.getId()));
        h.put("machine_code", AppContext.IMEI);
        h.put("city", info.getCity_name());
        h.put("appkey", "YOUR_APP_KEY");

        h.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(JSONObject result) {
                closeLoadDialog();

                if (JSONObject.NULL.equals(result)) {
                    showFailMSG();
                    return;
                }
                // Success needs entry.status to be exactly "succ", and any other entry falls
                // through to the error handling below. On success a host that is not a sign-up
                // activity gets no feedback.
                if (result.has("entry")) {
                    JSONObject object = result.optJSONObject("entry");
                    if (object.optString("status", "").equals("succ")) {
                        if (mContext instanceof ImmediatelySignUpActivity) {
                            // A sign-up host reached from NewHouseBuildingInfoActivity is asked to
                            // reload line info, while any other source takes the direct success
                            // path. Both get the same line id and phone pair.
                            if(info.getFrom_where().equals("NewHouseBuildingInfoActivity")){
                                ((ImmediatelySignUpActivity) mContext).requestForLineInfo(createNewLookHouseSignInfo());
                            }else{
                                ((ImmediatelySignUpActivity) mContext).doSuccessAction(createNewLookHouseSignInfo());
                            }

                        }
                        return;
                    }
                }

                // The server's "error" string is shown when present and non-empty. Otherwise the
                // generic failure toast and host close apply.
                String err = null;
                if (result.has("error")) {
                    err = result.optString("error");
                }
                if (TextUtils.isEmpty(err)) {
                    showFailMSG();
                } else {
                    Utils.showMsg(ApplyLookHouseDialog.this.getContext(), err);
                }
            }

            // Shows the failure toast and then closes the host when it is the sign-up activity.
            private void showFailMSG() {
                Toast.makeText(mContext, mContext.getString(R.string.str_signup_failed), Toast.LENGTH_SHORT).show();
                if (mContext instanceof ImmediatelySignUpActivity) {
                    ((ImmediatelySignUpActivity) mContext).finishSignUpActivity();
                }
            }

            // Built when the reply arrives, so the phone is read from edPhone at that moment, and
            // the line id is info.getId() as a string.
            private NewLookHouseParentSignInfo.NewLookHouseSignInfo createNewLookHouseSignInfo() {

                NewLookHouseParentSignInfo.NewLookHouseSignInfo lineInfo = new NewLookHouseParentSignInfo.NewLookHouseSignInfo();

                lineInfo.setLine_id(String.valueOf(info.getId()));
                lineInfo.setSign_phone_no(edPhone.getText().toString().trim());

                return lineInfo;
            }

            // The error message is shown only when it is non-empty. A sign-up activity host is
            // closed in either case.
            @Override
            public void requestFailure(int returnCode, String errorMsg) {
                closeLoadDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    Utils.showMsg(mContext, errorMsg);
                }

                if (mContext instanceof ImmediatelySignUpActivity) {
                    ((ImmediatelySignUpActivity) mContext).finishSignUpActivity();
                }
            }

            @Override
            public void indexCallBack(int position) {

            }
        });
        h.doAsyncRequestPost(HttpRequestUtil.FromIndex.LOOK_HOUSE_INDEX, APPLY_URL);
    }

    /**
     * Reuses one ProgressDialog, and an empty message falls back to str_loading. Touches outside
     * are ignored, and any other cancel goes to this dialog's empty onCancel, which leaves the
     * request running.
     */
    private void showLoadDialog(String mag) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (TextUtils.isEmpty(mag)) {
            mag = mContext.getString(R.string.str_loading);
        }
        progressDialog.setMessage(mag);
        progressDialog.setOnCancelListener(this);
        progressDialog.show();
    }

    /**
     * 关闭加载提示语
     */
    private void closeLoadDialog() {
        // Checks both null and isShowing, so callbacks can call it when loading was never shown or
        // is already dismissed.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * A sign-up host decides through dismissListener and gets true from the cancel button and
     * false after a submit. Any other host just has this dialog cancelled.
     */
    private void judgeDismissWay(boolean isCloseActivity) {
        if (mContext instanceof ImmediatelySignUpActivity) {
            ((ImmediatelySignUpActivity) mContext).dismissListener(isCloseActivity);
        } else {
            this.cancel();
        }
    }

    /**
     * Logs a "kft_call" record with the current formatted time, city code, city display name and
     * line title before the dial intent starts.
     */
    private void collectionData(NewLookHouseInfo.NewLookHouseParentItemInfo info) {

        Map<String, String> map = new HashMap<>();
        map.put("table", "kft_call");//表名
        map.put("house_loupan_calltime", Utils.getCurFormatDate());
        map.put("city", info.getCity_name()); //城市(新房看房团 lj_c_city)
        map.put("city_name", info.getCity_cn());//城市中文名
        map.put("kft_line", info.getTitle());//房东之家看房专线（新房看房团 titil）
        DataCollectionUtil.sendLejuData(mContext, map);
    }
}
