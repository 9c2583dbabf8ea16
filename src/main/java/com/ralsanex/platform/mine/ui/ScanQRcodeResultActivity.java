/*
 * Shows the profile behind a scanned QR code. init takes the data query parameter from the
 * launching URI, finds the views and calls loadQrInfo. That method posts the data together with
 * the current user's encrypted mobile and token to user/qrcode_info.json while a loading dialog is
 * shown. The success callback copies the entry fields into a ScanQRcodeBean and fills the avatar,
 * name, nickname, masked phone and member views; failure only closes the dialog.
 */
package com.ralsanex.platform.mine.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.mine.bean.ScanQRcodeBean;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRcodeResultActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView nicknameView;
    private TextView realPhoneView;
    private TextView memberView;
    private TextView titleView;
    private TextView rightButtonView;

    private String qrData;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_scan_qrcode_layout;
    }

    @Override
    protected void init() {
        Uri uri = getIntent().getData();
        // getBooleanQueryParameter is false when data is absent or equals false or 0, so in those
        // cases qrData stays null.
        if (uri != null && uri.getBooleanQueryParameter("data", false)) {
            qrData = uri.getQueryParameter("data");
            Log.i("TT", " data " + qrData);
        }

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatarView = (ImageView) findViewById(R.id.iv_user_icon);
        nameView = (TextView) findViewById(R.id.activity_scan_qrcode_tv_name);
        phoneView = (TextView) findViewById(R.id.activity_scan_qrcode_tv_phone);
        nicknameView = (TextView) findViewById(R.id.activity_scan_qrcode_tv_nickname);
        realPhoneView = (TextView) findViewById(R.id.activity_scan_qrcode_tv_realphone);
        memberView = (TextView) findViewById(R.id.activity_scan_qrcode_tv_member);


        titleView = (TextView) findViewById(R.id.titleName);
        titleView.setText("二维码扫描");
        rightButtonView = (TextView) findViewById(R.id.rightButton);
        rightButtonView.setVisibility(View.GONE);

        loadQrInfo();
    }

    private void loadQrInfo() {
        // Both outcome callbacks close the loading dialog opened after send.
        HttpRequest httpRequest = new HttpRequest(this, new HttpCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String reason, String jsonData) {
                closeLoadDialog();
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                closeLoadDialog();
                String jsonData = response.toString().trim();
                if (TextUtils.isEmpty(jsonData)) {
                    return;
                }

                try {
                    JSONObject jObject = new JSONObject(jsonData);
                    if (jObject != null && !jObject.isNull("entry")) {
                        ScanQRcodeBean scanQRcodeBean = new ScanQRcodeBean();
                        // Each bean field is set only when its key is present and non-null, so
                        // missing keys leave the field null.
                        JSONObject entry = jObject.optJSONObject("entry");
                        if (!entry.isNull("member_info")) {
                            scanQRcodeBean.member_info = entry.optString("member_info");
                        }
                        if (!entry.isNull("headurl")) {
                            scanQRcodeBean.headurl = entry.optString("headurl");
                        }
                        if (!entry.isNull("realname")) {
                            scanQRcodeBean.realname = entry.optString("realname");
                        }
                        if (!entry.isNull("username")) {
                            scanQRcodeBean.username = entry.optString("username");
                        }
                        if (!entry.isNull("mobile")) {
                            scanQRcodeBean.mobile = entry.optString("mobile");
                        }

                        // Without a head URL the avatar view keeps its layout default.
                        if (!TextUtils.isEmpty(scanQRcodeBean.headurl)) {
                            ImageLoader2.displayImage(avatarView, scanQRcodeBean.headurl);
                        }

                        // A missing real name leaves the view empty.
                        nameView.setText(scanQRcodeBean.realname == null ? "" : scanQRcodeBean.realname);

                        if (!TextUtils.isEmpty(scanQRcodeBean.mobile)) {
                            // Both phone views show the same StringCodec.maskSegment value; an
                            // empty mobile leaves them unchanged.
                            phoneView.setText(StringCodec.maskSegment(scanQRcodeBean.mobile));
                            realPhoneView.setText(StringCodec.maskSegment(scanQRcodeBean.mobile));
                        }

                        nicknameView.setText(scanQRcodeBean.username == null ? "" : scanQRcodeBean.username);
                        // Unlike the name fields, a missing member_info is shown through string
                        // concatenation, which turns null into the text null.
                        memberView.setText("" + scanQRcodeBean.member_info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each parameter is built by concatenation, so a null value is sent as the text null.
        httpRequest.addParam("data", "" + qrData);
        httpRequest.addParam("mobile", "" + UserBean.getInstance().getEncryptMobile());
        httpRequest.addParam("token", "" + UserBean.getInstance().getToken());
        httpRequest.send("user/qrcode_info.json");
        // The dialog is shown after the request is issued and closed in onSuccess or onFailure.
        showLoadDialog();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // Only the R.id._back id is handled here; the backButton view has its own listener set in
        // init.
        super.onClick(v);

        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            default:
                break;
        }
    }
}
