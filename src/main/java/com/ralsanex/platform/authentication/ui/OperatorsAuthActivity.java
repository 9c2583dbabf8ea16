/*
 * Collects the data for operator authentication (real name, the user's fixed phone number, a city,
 * an ID number and an uploaded ID photo) into the CommonAuthData received under "request_data".
 * The form is filled from the intent, then updated by typing, by the city picker and by the photo
 * upload, which store their results in view tags. isFormComplete reads those views and tags to
 * enable the next-step button. The next step checks the ID number with the server and, if it is
 * free, copies the form into authData and opens PlatformSettingActivity. Backing out copies the
 * same fields into authData and returns it as "result_data".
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.api.AuthApi;
import com.ralsanex.platform.authentication.bean.CommonAuthData;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ChoiceCityActivity;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.util.ImageUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.view.dialog.AlertSheetBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 运营商认证页面
 */
public class OperatorsAuthActivity extends BaseActivity {

    @BindView(R.id.pb_loading)
    protected ProgressBar mPbLoading;
    @BindView(R.id.tv_input_user_name)
    protected TextView mTvInputUserName;
    @BindView(R.id.et_user_name)
    protected EditText mEtUserName;
    @BindView(R.id.et_phone_number)
    protected EditText mEtPhoneNumber;
    @BindView(R.id.ll_choice_city)
    protected LinearLayout mLlChoiceCity;
    @BindView(R.id.tv_choice_city)
    protected TextView mTvChoiceCity;
    @BindView(R.id.tv_input_id_card_number)
    protected TextView mTvInputIdCardNumber;
    @BindView(R.id.et_id_card_number)
    protected EditText mEtIdCardNumber;
    @BindView(R.id.iv_id_card_picture)
    protected ImageView mIvIdCardPicture;
    @BindView(R.id.ll_id_card_picture)
    protected LinearLayout mLlIdCardPicture;
    @BindView(R.id.btn_next_step)
    protected Button mBtnNextStep;

    private Context appContext;
    private Activity activity;

    /**
     * 保存拍照文件
     */
    private File cameraFile = ImageUtil.createPhotoFile();

    /**
     * Handle of the ID-number existence request, kept so onDestroy can cancel it.
     */
    private Call checkExistsCall;
    /**
     * Handle of the ID-photo upload, also cancelled in onDestroy.
     */
    private Call uploadCall;

    /**
     * 认证信息,用于传递
     */
    private CommonAuthData authData;

    @Override
    protected String getUMengTagName() {
        return getString(R.string.operators_auth);
    }

    /**
     * Order matters: initView binds the views before listeners attach and before the form is
     * filled. Because the text watcher is attached before fillFormFromIntent calls setText, the
     * prefilled values already drive the hint labels and the button state.
     */
    @Override
    protected void init() {
        initView();
        bindListeners();
        fillFormFromIntent();
    }

    @Override
    protected void initView() {
        // Binding targets the activity field, so that field must already be assigned in onCreate.
        ButterKnife.bind(activity);
        _baseTitle.setText(R.string.operators_auth);
        // The phone number comes from the logged-in user and is locked, so it has no watcher.
        // isFormComplete still requires it, so an empty mobile number keeps the next step
        // disabled.
        mEtPhoneNumber.setText(UserBean.getInstance().getMobile());
        mEtPhoneNumber.setEnabled(false);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_operators_auth, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate so they are set if the base class calls
        // onCreateView or init from there; both of those read activity.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera, picker or next screen leaves the form as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照
                case 1000: {
                    // showPictureSourceDialog passed cameraFile as EXTRA_OUTPUT, so the camera's
                    // photo is read back from that file rather than from data.
                    Uri photoUri = Uri.fromFile(cameraFile);
                    Bitmap photo = ImageUtil.decodeUri(appContext, photoUri, 1024, 1024, 1024);
                    if (photo != null) {
                        Logger.error("image info width:" + photo.getWidth() + " \n"
                                + "height:" + photo.getHeight() + " \n"
                                + "size:" + photo.getRowBytes() + "B");
                        // If decoding returns null the upload is skipped without feedback.
                        uploadIdCardPicture(photo, photoUri);
                    }
                    break;
                }
                // 选取相册
                case 1001: {
                    // The picked content URI is resolved to a file path; if it cannot be resolved
                    // the pick is ignored.
                    String photoPath = ViewUtil.getPathFromUri(data.getData(), appContext);
                    if (photoPath != null) {
                        Uri photoUri = Uri.fromFile(new File(photoPath));
                        Bitmap photo = ImageUtil.decodeUri(appContext, photoUri, 1024, 1024, 1024);
                        if (photo != null) {
                            Logger.error("image info width:" + photo.getWidth() + " \n"
                                    + "height:" + photo.getHeight() + " \n"
                                    + "size:" + photo.getRowBytes() + "B");
                            uploadIdCardPicture(photo, photoUri);
                        }
                    }
                    break;
                }
                // 选择所在城市
                case 1002: {
                    CityBean cityData = (CityBean) data.getSerializableExtra("result_data");
                    if (cityData != null) {
                        // The Chinese name is shown while the English name goes into the tag.
                        // isFormComplete and the saved authData read the tag, so a city counts as
                        // chosen only once its tag is set.
                        mTvChoiceCity.setText(cityData.city_cn);
                        mTvChoiceCity.setTag(cityData.city_en);
                        mBtnNextStep.setEnabled(isFormComplete());
                    }
                    break;
                }
                // 下一步页面返回
                case 1003: {
                    // When the next screen asks to clear the flow, this screen passes the same
                    // flag to its own caller and closes, so the chain of screens unwinds.
                    if (data.getBooleanExtra("clear_activities", false)) {
                        setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                        finish();
                    } else {
                        // Otherwise the data returned by the next screen replaces authData, so
                        // edits made there are kept if the user proceeds again; a missing extra
                        // keeps the current object.
                        CommonAuthData _authData = (CommonAuthData) data.getSerializableExtra("result_data");
                        if (_authData != null) {
                            authData = _authData;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 填充申请信息
     */
    private void fillFormFromIntent() {
        // Precondition: the launching intent carries a CommonAuthData under "request_data". Every
        // later save writes into this same object.
        authData = (CommonAuthData) getIntent().getSerializableExtra("request_data");
        mEtUserName.setText(authData.getRealName());
        mTvChoiceCity.setText(authData.getChoiceCityCn());
        mTvChoiceCity.setTag(authData.getChoiceCityEn());
        mEtIdCardNumber.setText(authData.getIdcardNum());
        // A stored upload URL means the photo was uploaded before, so both tags are restored and
        // the preview is redrawn from the saved album URI. A decode exception is printed and the
        // image is left empty (setImageBitmap(null)).
        if (StringUtils.isNotEmpty(authData.getIdcardUrl())) {
            mIvIdCardPicture.setTag(R.id.tag_idcard_url, authData.getIdcardUrl());
            Uri photoUri = Uri.parse(authData.getIdcardAlbumUri());
            Bitmap bitmap = null;
            try {
                bitmap = ImageUtil.decodeUri(appContext, photoUri, 200, 200, 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvIdCardPicture.setImageBitmap(bitmap);
            mIvIdCardPicture.setTag(R.id.tag_idcard_album_uri, photoUri.toString());
        }
        // Prefilled data can satisfy every check at once, e.g. request_data with all five fields
        // and both tags set enables the button immediately.
        mBtnNextStep.setEnabled(isFormComplete());
    }

    @Override
    public void onBackPressed() {
        // Copies the current form into authData and returns it as "result_data" with RESULT_OK, so
        // the caller gets the entered values even when the user leaves. The same seven copies run
        // for the back view in onClick and before the next screen opens.
        authData.setRealName(StringUtils.getText(mEtUserName));
        authData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
        authData.setChoiceCityEn((String) mTvChoiceCity.getTag());
        authData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
        authData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
        authData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.tag_idcard_url));
        authData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.tag_idcard_album_uri));
        setResult(RESULT_OK, getIntent().putExtra("result_data", authData));
        super.onBackPressed();
    }

    /**
     * 上传身份证照片
     */
    private void uploadIdCardPicture(final Bitmap photo, final Uri photoUri) {
        // The visible progress bar also acts as a busy flag: onClick opens the picture dialog only
        // while it is GONE, so a second upload cannot start during this one. onComplete hides it
        // again.
        mPbLoading.setVisibility(View.VISIBLE);
        String photoData = ImageUtil.encodeBitmap(photo);
        uploadCall = AuthApi.uploadImage(appContext, photoData, new HttpCallback() {
            @Override
            public boolean onFailure(String error, String msg) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject entry = getEntryObjectFromResponse(json);
                if (!StringUtils.isEmpty(entry)) {
                    // The server URL from "furl" becomes tag_idcard_url, which is the value
                    // isFormComplete checks, so the next step unlocks only after an upload
                    // succeeds.
                    String photoUrl = entry.optString("furl");
                    mIvIdCardPicture.setTag(R.id.tag_idcard_url, photoUrl);
                    // The large bitmap is recycled and the photo is decoded again with the preview
                    // arguments also used in fillFormFromIntent. The local URI string is kept so
                    // the preview can be restored later.
                    photo.recycle();
                    Bitmap bitmap = ImageUtil.decodeUri(appContext, photoUri, 200, 200, 1024);
                    mIvIdCardPicture.setImageBitmap(bitmap);
                    mIvIdCardPicture.setTag(R.id.tag_idcard_album_uri, photoUri.toString());
                    mBtnNextStep.setEnabled(isFormComplete());
                }
            }

            @Override
            public void onComplete() {
                mPbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 拍照或者从相册选取照片
     * 弹出对话框方式获取照片来源
     */
    private void showPictureSourceDialog() {
        List<AlertSheetData> alertSheetDatas = new ArrayList<>();
        alertSheetDatas.add(new AlertSheetData(getString(R.string.take_a_picture), new IAlertSheetData.AlertAction() {
            @Override
            public void action() {
                // Any earlier capture at cameraFile is deleted first, so the file read in
                // onActivityResult holds the new photo.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                // If no app can handle the intent, nothing is launched and the user sees no
                // message.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    OperatorsAuthActivity.this.startActivityForResult(intent, 1000);
                }
            }
        }));
        alertSheetDatas.add(new AlertSheetData(getString(R.string.choose_from_album), new IAlertSheetData.AlertAction() {
            @Override
            public void action() {
                // Picks from external image media; the chosen URI comes back as data.getData()
                // under request code 1001.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    OperatorsAuthActivity.this.startActivityForResult(intent, 1001);
                }
            }
        }));
        new AlertSheetBuilder(activity)
                .setAdapter(new AlertSheetAdapter(appContext, alertSheetDatas))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create()
                .show();
    }

    /**
     * 为控件添加监听器
     */
    private void bindListeners() {
        // One watcher serves both editable fields. After each change it recomputes the button
        // state and shows each field's hint label only while that field is empty.
        TextWatcher buttonStyleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNextStep.setEnabled(isFormComplete());
                mTvInputUserName.setVisibility(StringUtils.isTextEmpty(mEtUserName) ? View.VISIBLE : View.GONE);
                mTvInputIdCardNumber.setVisibility(StringUtils.isTextEmpty(mEtIdCardNumber) ? View.VISIBLE : View.GONE);
            }
        };
        mEtUserName.addTextChangedListener(buttonStyleWatcher);
        mEtIdCardNumber.addTextChangedListener(buttonStyleWatcher);
        // All three views report to onClick, which dispatches on the view id.
        mBtnNextStep.setOnClickListener(this);
        mLlChoiceCity.setOnClickListener(this);
        mLlIdCardPicture.setOnClickListener(this);
    }

    /**
     * 判断表单是否填写完整
     */
    private boolean isFormComplete() {
        // All five conditions must hold. The city is checked by its tag and the photo by its
        // uploaded-URL tag, not by what is displayed, so a shown city name with no English tag
        // still fails.
        return  StringUtils.hasText(mEtUserName)
                && StringUtils.hasText(mEtPhoneNumber)
                && StringUtils.isNotEmpty((String) mTvChoiceCity.getTag())
                && StringUtils.hasText(mEtIdCardNumber)
                && null != mIvIdCardPicture.getTag(R.id.tag_idcard_url);
    }

    /**
     * 校验身份证号是否已存在
     */
    private void checkIdCardExists() {
        // Only the length is checked locally: 17 characters shows a toast and sends nothing, while
        // any 18-character value goes to the server.
        if (StringUtils.getText(mEtIdCardNumber).length() != 18) {
            ToastUtil.getInstance().show(appContext, R.string.tip_input_valid_idcard_number);
            return;
        }

        showLoadDialog();
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public boolean onFailure(String error, String msg) {
                return isFinishing();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The callbacks do no UI work once the activity is finishing.
                if (!isFinishing()) {
                    String result = getEntryStringFromResponse(json);
                    // An entry of "1" shows the "already exists" toast; any other entry, including
                    // a missing one, proceeds.
                    if ("1".equals(result)) {
                        ToastUtil.getInstance().show(appContext, getString(R.string.id_card_has_existed));
                    } else {
                        // The form is copied into authData before PlatformSettingActivity opens
                        // with request code 1003; its result is handled in onActivityResult.
                        authData.setRealName(StringUtils.getText(mEtUserName));
                        authData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
                        authData.setChoiceCityEn((String) mTvChoiceCity.getTag());
                        authData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
                        authData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
                        authData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.tag_idcard_url));
                        authData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.tag_idcard_album_uri));
                        startActivityForResult(new Intent(activity, PlatformSettingActivity.class)
                                .putExtra("request_data", authData), 1003);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    closeLoadDialog();
                }
            }
        });
        httpRequest.addParam("idcard", StringUtils.getText(mEtIdCardNumber));
        checkExistsCall = httpRequest.send("lejuaccount/check_exists.json");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                // The back view saves the form just as onBackPressed does, but it finishes
                // directly.
                authData.setRealName(StringUtils.getText(mEtUserName));
                authData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
                authData.setChoiceCityEn((String) mTvChoiceCity.getTag());
                authData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
                authData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
                authData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.tag_idcard_url));
                authData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.tag_idcard_album_uri));
                setResult(RESULT_OK, getIntent().putExtra("result_data", authData));
                finish();
                break;
            case R.id.ll_choice_city:
                // The chosen city comes back under request code 1002.
                startActivityForResult(new Intent(activity, ChoiceCityActivity.class), 1002);
                ViewUtil.applyOpenTransition(activity);
                break;
            case R.id.ll_id_card_picture:
                // Ignored while an upload is in progress.
                if (mPbLoading.getVisibility() == View.GONE) {
                    showPictureSourceDialog();
                }
                break;
            case R.id.btn_next_step:
                // The next screen opens only from the success callback of this check.
                checkIdCardExists();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both outstanding requests are cancelled when the screen is destroyed.
        super.onDestroy();
        RequestManager.cancel(checkExistsCall);
        RequestManager.cancel(uploadCall);
    }
}
