/*
 * Runs the platform setup step of personal or company authentication, editing a CommonAuthData
 * received under "request_data" and returning it under "result_data". The init method binds the
 * views, attaches listeners that recompute the confirm button's enabled state, then fills the
 * fields from that data. A logo goes from a camera shot or album pick through a 200x200 crop to a
 * base64 upload. The returned URL and the cropped file's URI are stored as tags on the logo
 * ImageView, and those tags are the shared state read by canSubmit, by back navigation and by
 * submitAuth. Submitting checks lengths, posts to a personal or company registration endpoint,
 * logs a statistics event, and on success finishes with "clear_activities" set.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.api.AuthApi;
import com.ralsanex.platform.authentication.bean.CommonAuthData;
import com.ralsanex.platform.authentication.bean.CompanyAuthData;
import com.ralsanex.platform.authentication.bean.PersonalAuthData;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.util.ImageUtils2;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.ActionSheetItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PlatformSettingActivity extends BaseActivity {
    @BindView(R.id.ll_platform_logo)
    protected LinearLayout mLlPlatformLogo;
    @BindView(R.id.et_platform_name)
    protected TextView mEtPlatformName;
    @BindView(R.id.et_platform_intro)
    protected TextView mEtPlatformIntro;
    @BindView(R.id.tv_platform_protocol)
    protected TextView mTvPlatformProtocol;
    @BindView(R.id.btn_confirm)
    protected Button mBtnConfirm;
    @BindView(R.id.iv_platform_logo)
    protected ImageView mIvPlatformLogo;
    @BindView(R.id.pb_loading)
    protected ProgressBar mPbLoading;
    @BindView(R.id.tv_input_platform_name)
    protected TextView mTvInputPlatformName;
    @BindView(R.id.cb_agree_protocol)
    protected CheckBox mCbAgreeProtocol;

    /**
     * Points at this instance; assigned in onCreate before super.onCreate, so it is set for any
     * setup the base class does during that call.
     */
    private Activity activity;
    private Context appContext;
    /**
     * The camera file is created once per instance and reused for every capture, while
     * cropOutputFile is replaced by each cropImage call.
     */
    private File cameraOutputFile = ImageUtils2.createImageFile(), cropOutputFile;
    /**
     * Kept only so onDestroy can cancel whichever request is still pending.
     */
    private Call submitCall, uploadCall;
    /**
     * The object passed in by the caller; back navigation and submitAuth write the edited values
     * into it in place.
     */
    private CommonAuthData authData;

    @Override
    protected String getUMengTagName() {
        return getString(R.string.platform_setting_personal);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
        loadAuthData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(activity);
        mCbAgreeProtocol.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 1000: {
                    // The camera wrote into the file given as EXTRA_OUTPUT, so the returned intent
                    // is not read here.
                    cropImage(Uri.fromFile(cameraOutputFile));
                    break;
                }
                // image picked from the album
                case 1001: {
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImage(uri);
                    }
                    break;
                }
                // cropped image ready for upload
                case 1002: {
                    Uri uri = Uri.fromFile(cropOutputFile);
                    Bitmap bitmap = null;
                    try {
                        // A decode failure leaves bitmap null, and then nothing is uploaded.
                        bitmap = MediaStore.Images.Media.getBitmap(appContext.getContentResolver(), uri);
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                    if (bitmap != null) {
                        // The URI passed on is the cropped file's URI, and it later becomes the
                        // album-uri tag.
                        uploadLogo(bitmap, uri);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Copies the current text and both logo tags into authData and returns it, so the calling
        // screen keeps the edits even without a submit. The back button case in onClick does the
        // same and then calls finish.
        authData.setPlatformIntro(StringUtils.getText(mEtPlatformIntro));
        authData.setPlatformName(StringUtils.getText(mEtPlatformName));
        authData.setPlatformLogoUrl((String) mIvPlatformLogo.getTag(R.id.tag_platform_logo_url));
        authData.setPlatformLogoAlbumUri((String) mIvPlatformLogo.getTag(R.id.tag_platform_logo_album_uri));
        setResult(RESULT_OK, getIntent().putExtra("result_data", authData));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back: {
                authData.setPlatformIntro(StringUtils.getText(mEtPlatformIntro));
                authData.setPlatformName(StringUtils.getText(mEtPlatformName));
                authData.setPlatformLogoUrl((String) mIvPlatformLogo.getTag(R.id.tag_platform_logo_url));
                authData.setPlatformLogoAlbumUri((String) mIvPlatformLogo.getTag(R.id.tag_platform_logo_album_uri));
                setResult(RESULT_OK, getIntent().putExtra("result_data", authData));
                finish();
                break;
            }
            case R.id.ll_platform_logo: {
                // While the upload progress bar is visible, taps on the logo are ignored, so a
                // second upload cannot start on top of the first.
                if (mPbLoading.getVisibility() == View.GONE) {
                    showImageSourceSheet();
                }
                break;
            }
            case R.id.btn_confirm: {
                submitAuth();
                break;
            }
            case R.id.tv_platform_protocol: {
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://my.company.example/web/Agreement/mvpPact"));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they are available to anything the base class
        // runs during creation.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_platform_setting, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either call may still be null if that request was never sent.
        RequestManager.cancel(submitCall);
        RequestManager.cancel(uploadCall);
    }

    private void showImageSourceSheet() {
        // Offers two sources, the camera (request 1000) and an album pick (request 1001). The
        // cancel listener does nothing beyond closing the sheet.
        List<ActionSheetItem> list = new ArrayList<>();
        list.add(new ActionSheetItem(getString(R.string.take_a_picture), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Removes any earlier capture so the file holds only the new photo.
                if (cameraOutputFile.exists()) {
                    cameraOutputFile.delete();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
                // If no app can handle the intent, the tap has no effect and shows no message.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 1000);
                }
            }
        }));
        list.add(new ActionSheetItem(getString(R.string.choose_from_album), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 1001);
                }
            }
        }));
        ActionSheetAdapter<ActionSheetItem> adapter = new ActionSheetAdapter<>(appContext, list);
        new ActionSheetBuilder.Builder(activity).setAdapter(adapter).setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).create().show();
    }

    private void uploadLogo(final Bitmap bitmap, final Uri uri) {
        // The visible bar also blocks logo taps in onClick until onComplete hides it.
        mPbLoading.setVisibility(View.VISIBLE);
        String encodeBitmap = ImageUtils2.encodeToBase64(bitmap);
        uploadCall = AuthApi.uploadImage(appContext, encodeBitmap, new HttpCallback() {

            @Override
            public void onComplete() {
                mPbLoading.setVisibility(View.GONE);
            }

            @Override
            public boolean onFailure(String code, String message) {
                // Returning false leaves the failure to the default error handling.
                return false;
            }

            @Override
            public void onSuccess(JSONObject serverData) {
                JSONObject entryObj = getEntryObjectFromResponse(serverData);
                // The tags and the image change only when an entry object comes back, so a
                // response without one keeps the previous logo.
                if (!StringUtils.isEmpty(entryObj)) {
                    String url = entryObj.optString("furl");
                    // The "furl" value becomes the logo URL tag, which is the first condition
                    // checked by canSubmit.
                    mIvPlatformLogo.setTag(R.id.tag_platform_logo_url, url);
                    mIvPlatformLogo.setImageBitmap(bitmap);
                    mIvPlatformLogo.setTag(R.id.tag_platform_logo_album_uri, uri.toString());
                    mBtnConfirm.setEnabled(canSubmit());
                }
            }
        });
    }

    private void cropImage(Uri sourceUri) {
        // Each crop writes to a new file, and the crop intent asks for 200 by 200 output.
        cropOutputFile = ImageUtils2.createImageFile();
        Uri targetUri = Uri.fromFile(cropOutputFile);
        Intent intent = ViewUtil.createCropIntent(sourceUri, targetUri, 200, 200);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1002);
        }
    }

    private void loadAuthData() {
        // The extra's runtime type decides the flow: a PersonalAuthData gives the personal title,
        // and any other CommonAuthData is treated as a company, here and in submitAuth.
        authData = (CommonAuthData) getIntent().getSerializableExtra("request_data");
        boolean isPersonal = authData instanceof PersonalAuthData;
        _baseTitle.setText(isPersonal ? R.string.platform_setting_personal : R.string.platform_setting_company);
        mEtPlatformName.setText(authData.getPlatformName());
        mEtPlatformIntro.setText(authData.getPlatformIntro());
        // The logo is restored only when a URL was saved. The bitmap is decoded again from the
        // saved URI, and if that fails the image is cleared but the URL tag still counts for
        // canSubmit.
        if (StringUtils.hasText(authData.getPlatformLogoUrl())) {
            mIvPlatformLogo.setTag(R.id.tag_platform_logo_url, authData.getPlatformLogoUrl());
            Uri uri = Uri.parse(authData.getPlatformLogoAlbumUri());
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(appContext.getContentResolver(), uri);
            } catch (IOException err) {
                err.printStackTrace();
            }
            mIvPlatformLogo.setImageBitmap(bitmap);
            mIvPlatformLogo.setTag(R.id.tag_platform_logo_album_uri, uri.toString());
        }
        // Sets the starting button state after the fields are filled, because setText may already
        // have fired the watchers before bindListeners in other orders.
        mBtnConfirm.setEnabled(canSubmit());
    }

    private void bindListeners() {
        // One watcher serves both text fields. Each edit rechecks canSubmit and shows the name
        // hint while the name is blank.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnConfirm.setEnabled(canSubmit());
                mTvInputPlatformName.setVisibility(StringUtils.isBlank(mEtPlatformName) ? View.VISIBLE : View.GONE);
            }
        };
        mEtPlatformName.addTextChangedListener(textWatcher);
        mEtPlatformIntro.addTextChangedListener(textWatcher);
        // Clicks on the button, the logo row and the protocol link all go to onClick.
        mBtnConfirm.setOnClickListener(this);
        mCbAgreeProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnConfirm.setEnabled(canSubmit());
            }
        });
        mLlPlatformLogo.setOnClickListener(this);
        mTvPlatformProtocol.setOnClickListener(this);
    }

    private boolean canSubmit() {
        // All four must hold: an uploaded logo URL, some text in the name and in the intro, and
        // the protocol box checked. With the box unchecked the button stays disabled whatever the
        // other fields contain.
        return mIvPlatformLogo.getTag(R.id.tag_platform_logo_url) != null && StringUtils.hasInput(mEtPlatformName) && StringUtils.hasInput(mEtPlatformIntro) && mCbAgreeProtocol.isChecked();
    }

    private void submitAuth() {
        String platformName = StringUtils.getText(mEtPlatformName);
        // These limits are stricter than canSubmit, which only needs some text. For example, a
        // name of 1 character or an intro of 9 characters shows a toast and returns before the
        // load dialog opens.
        if (platformName.length() < 2) {
            ToastUtil.getInstance().show(appContext, R.string.tip_input_valid_platform_name);
            return;
        }
        String platformIntro = StringUtils.getText(mEtPlatformIntro);
        if (platformIntro.length() < 10) {
            ToastUtil.getInstance().show(appContext, R.string.tip_input_valid_platform_intro);
            return;
        }
        showLoadDialog();
        // Only the name, intro and logo URL are copied here. The album URI is written back only on
        // back navigation.
        authData.setPlatformName(StringUtils.getText(mEtPlatformName));
        authData.setPlatformIntro(StringUtils.getText(mEtPlatformIntro));
        authData.setPlatformLogoUrl((String) mIvPlatformLogo.getTag(R.id.tag_platform_logo_url));
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {
                closeLoadDialog();
            }

            @Override
            public boolean onFailure(String code, String message) {
                // Returning true while finishing marks it as handled; otherwise the default error
                // handling runs.
                if (isFinishing()) return true;
                return false;
            }

            @Override
            public void onSuccess(JSONObject serverData) {
                // On success the activity returns "clear_activities" as true on the original
                // intent and closes, unless it is already finishing.
                if (isFinishing()) return;
                setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                finish();
            }
        });
        boolean isPersonal = authData instanceof PersonalAuthData;
        // Every request carries the mobile number and the person, platform and city fields; the
        // five co* fields are added only for company data.
        request.addParam("mobile", UserBean.getInstance().getEncryptMobile());
        request.addParam("realname", authData.getRealName());
        request.addParam("idcard", authData.getIdcardNum());
        request.addParam("idcard_img", authData.getIdcardUrl());
        request.addParam("username", authData.getPlatformName());
        request.addParam("intro", authData.getPlatformIntro());
        request.addParam("headurl", authData.getPlatformLogoUrl());
        request.addParam("city", authData.getChoiceCityEn());
        if (!isPersonal) {
            CompanyAuthData data = (CompanyAuthData) authData;
            request.addParam("coname", data.getCompanyName());
            request.addParam("coaddress", data.getCompanyAddress());
            request.addParam("colicense", data.getBusinessLicense());
            request.addParam("colicenseimg", data.getBusinessScanUrl());
            request.addParam("coauthorize", data.getAuthScanUrl());
        }
        // Records a submit click event whose type label matches the personal or company path.
        String cType = isPersonal ? getString(R.string.collection_personal_submit) : getString(R.string.collection_company_submit);
        HashMap<String, String> params = new HashMap<>();
        params.put("ename", "ljmf_ljhao_submit_click");
        params.put("c_type", cType);
        params.put("c_module", getString(R.string.collection_submit_application));
        StatisticsUtil.onEvent(appContext, params);
        // The endpoint follows the same personal or company choice, and the call is kept so
        // onDestroy can cancel it.
        String url = isPersonal ? "lejuaccount/person_reg.json" : "lejuaccount/company_reg.json";
        submitCall = request.send(url);
    }

}
