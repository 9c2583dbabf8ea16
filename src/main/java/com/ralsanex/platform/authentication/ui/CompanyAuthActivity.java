/*
 * Collects company verification details: name, address, a 15-character business licence number,
 * and two scanned images, the business licence and the platform authorization. Each image is taken
 * by camera or picked from the album through startActivityForResult, then decoded and uploaded. On
 * success, the server URL and the local URI are stored as tags on its ImageView, and isInputValid
 * reads those tags together with the three text fields to enable the next button. Next copies
 * everything into a CompanyAuthData and hands it to OperatorsAuthActivity. That screen's result
 * either closes this one with the clear flag or replaces authData with the returned copy, and
 * onDestroy cancels pending uploads.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.api.AuthApi;
import com.ralsanex.platform.authentication.bean.CompanyAuthData;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.ImageUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.view.dialog.AlertSheetBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyAuthActivity extends BaseActivity {

    @BindView(R.id.tv_input_company_name)
    protected TextView mTvInputCompanyName;
    @BindView(R.id.tv_input_business_license)
    protected TextView mTvInputBusinessLicense;
    @BindView(R.id.pb_loading_business)
    protected ProgressBar mPbLoadingBusiness;
    @BindView(R.id.pb_loading_auth)
    protected ProgressBar mPbLoadingAuth;
    @BindView(R.id.et_company_name)
    protected EditText mEtCompanyName;
    @BindView(R.id.et_company_address)
    protected TextView mEtCompanyAddress;
    @BindView(R.id.et_business_license)
    protected EditText mEtBusinessLicense;
    @BindView(R.id.iv_business_scanning)
    protected ImageView mIvBusinessScanning;
    @BindView(R.id.iv_authorization_scanning)
    protected ImageView mIvAuthorizationScanning;
    @BindView(R.id.tv_platform_authorization)
    protected TextView mTvPlatformAuthorization;
    @BindView(R.id.btn_next_step)
    protected Button mBtnNextStep;
    @BindView(R.id.tv_contacts_us)
    protected TextView mTvContactsUs;
    private Context appContext;
    private Activity activity;
    /**
     * Fixed output files for camera captures, one per image type; they are created when the
     * activity is constructed and reused for every capture of that type.
     */
    private File businessPhotoFile = ImageUtil.createPhotoFile();
    private File authPhotoFile = ImageUtil.createPhotoFile();
    /**
     * Upload calls are kept so onDestroy can cancel them; a new upload for the same type
     * overwrites the reference.
     */
    private Call businessUploadCall;
    private Call authUploadCall;
    /**
     * Data sent to OperatorsAuthActivity. It starts empty from initAuthData and can be replaced by
     * the copy that screen returns, so fields set there, other than those rewritten on the next
     * tap, are kept.
     */
    private CompanyAuthData authData;

    @Override
    protected void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, since onCreateView and initView use activity and
        // appContext.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(bundle);
    }

    @Override
    protected String getUMengTagName() {
        return getString(R.string.company_auth);
    }

    @Override
    protected void init() {
        // initView must run first: ButterKnife.bind fills the @BindView fields that setListeners
        // dereferences.
        initView();
        setListeners();
        initAuthData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(activity);
        _baseTitle.setText(R.string.company_auth);
    }

    private void initAuthData() {
        authData = new CompanyAuthData();
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_company_auth, null);
    }

    /**
     * Builds a two-row action sheet for one image type. The type picks the capture file and a
     * request-code pair, BUSINESS → 1000 capture / 1001 album and AUTHORIZATION → 1002 / 1003,
     * which onActivityResult uses to route the result back to the right image.
     */
    private void showPhotoChooser(final PhotoType type) {
        boolean isBusiness = PhotoType.BUSINESS.equals(type);
        final File photoFile = isBusiness ? businessPhotoFile : authPhotoFile;
        final int captureRequestCode = isBusiness ? 1000 : 1002;
        final int albumRequestCode = isBusiness ? 1001 : 1003;
        List<IAlertSheetData> dataList = new ArrayList<>();
        dataList.add(new AlertSheetData(getString(R.string.take_a_picture),
                new IAlertSheetData.AlertAction() {
                    @Override
                    public void action() {
                        //调用相机功能拍照
                        Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file is deleted before each capture so the camera app writes a fresh
                        // image at the EXTRA_OUTPUT URI.
                        if (photoFile.exists()) {
                            photoFile.delete();
                        }
                        Uri imageUri = Uri.fromFile(photoFile);
                        cIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // resolveActivity returns null when no installed app handles the intent;
                        // the tap is then ignored instead of throwing ActivityNotFoundException.
                        if (cIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(cIntent, captureRequestCode);
                        }
                    }
                }));
        dataList.add(new AlertSheetData(getString(R.string.choose_from_album),
                new IAlertSheetData.AlertAction() {
                    @Override
                    public void action() {
                        //选择图片
                        Intent selectImage = new Intent(Intent.ACTION_PICK, null);
                        //设置选择类型为图片类型
                        selectImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        if (selectImage.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(selectImage, albumRequestCode);
                        }
                    }
                }));
        // Each row runs its own AlertAction; the sheet-level click listener is empty.
        new AlertSheetBuilder(activity).setAdapter(new AlertSheetAdapter(appContext, dataList))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).create().show();
    }

    /**
     * Starts uploading one image and returns the Call so it can be cancelled. The type selects the
     * progress bar, the target ImageView and the two tag ids. The bitmap is written to a file
     * through ImageUtil.saveBitmap, and that path is uploaded, while photoUri is kept for
     * redrawing the preview afterwards.
     */
    private Call uploadPhoto(PhotoType type, final Bitmap photoBmp,
            final Uri photoUri) {
        boolean isBusiness = PhotoType.BUSINESS.equals(type);
        final ProgressBar pbLoading = isBusiness ? mPbLoadingBusiness : mPbLoadingAuth;
        final ImageView targetView = isBusiness ? mIvBusinessScanning : mIvAuthorizationScanning;
        final int tagId = isBusiness ? R.id.tag_business_scan_url : R.id.tag_auth_scan_url;
        final int albumTagId = isBusiness ? R.id.tag_business_scan_album_uri : R.id.tag_auth_scan_album_uri;
        // While the bar is visible, onClick refuses to open another chooser for this image, until
        // onComplete hides the bar.
        pbLoading.setVisibility(View.VISIBLE);
        String imagePath = ImageUtil.saveBitmap(photoBmp);
        return AuthApi.uploadImage(appContext, imagePath, new HttpCallback() {

            @Override
            public boolean onFailure(String msg, final String errorCode) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject object = this.getEntryObjectFromResponse(json);
                // An empty entry object is treated like no result: no tag is stored and the
                // preview is not changed.
                if (!StringUtils.isEmptyJson(object)) {
                    String furl = object.optString("furl");
                    // This server URL is what isInputValid checks and what onClick copies into
                    // authData as the scan URL.
                    targetView.setTag(tagId, furl);
                    // The uploaded bitmap is recycled here; the preview is decoded again from
                    // photoUri with 200, 200 instead of the 1024, 1024 used for the upload.
                    photoBmp.recycle();

                    Bitmap bmp = ImageUtil
                            .decodeBitmap(appContext, photoUri, 200, 200, 1024);
                    targetView.setImageBitmap(bmp);
                    // The local URI is stored too and later copied into authData as the album URI.
                    targetView.setTag(albumTagId,
                            photoUri.toString());
                    // Re-evaluated here because a new URL tag can complete the required inputs
                    // without any text change.
                    mBtnNextStep.setEnabled(isInputValid());
                }
            }

            @Override
            public void onComplete() {
                // Hiding the bar lets onClick open the chooser for this image again.
                pbLoading.setVisibility(View.GONE);
            }
        });
    }

    private void setListeners() {
        mBtnNextStep.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves all three fields, so any edit refreshes both hint labels and
                // the next button; each hint is visible while its field is empty.
                mTvInputCompanyName.setVisibility(StringUtils.isTextEmpty(mEtCompanyName)
                        ? View.VISIBLE : View.GONE);
                mTvInputBusinessLicense.setVisibility(!StringUtils
                        .isTextEmpty(mEtBusinessLicense) ? View.GONE : View.VISIBLE);
                mBtnNextStep.setEnabled(isInputValid());
            }
        };
        mEtCompanyName.addTextChangedListener(textWatcher);
        mEtCompanyAddress.addTextChangedListener(textWatcher);
        mEtBusinessLicense.addTextChangedListener(textWatcher);
        mTvContactsUs.setOnClickListener(this);
        mTvPlatformAuthorization.setOnClickListener(this);
        mIvAuthorizationScanning.setOnClickListener(this);
        mIvBusinessScanning.setOnClickListener(this);
    }

    /**
     * True only when name, address and licence have text and both images carry a non-empty server
     * URL tag; for example, filling all text with only the licence image uploaded still leaves the
     * button disabled.
     */
    private boolean isInputValid() {
        return StringUtils.hasText(mEtCompanyName)
                && StringUtils.hasText(mEtCompanyAddress)
                && StringUtils.hasText(mEtBusinessLicense)
                && StringUtils.isNotEmpty(
                (String) mIvBusinessScanning.getTag(R.id.tag_business_scan_url))
                && StringUtils.isNotEmpty((String) mIvAuthorizationScanning.getTag(R.id.tag_auth_scan_url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the image keeps its earlier state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:// 营业执照：拍照
                    // The camera wrote to businessPhotoFile through EXTRA_OUTPUT, so the image is
                    // read from that file, not from data.
                    Uri photoUri = Uri.fromFile(businessPhotoFile);
                    Bitmap photoBmp = ImageUtil
                            .decodeBitmap(appContext, photoUri, 1024, 1024, 1024);
                    // A null decode skips the upload without any message to the user; a successful
                    // one is logged with width, height and row byte count.
                    if (photoBmp != null) {
                        Logger.error(
                                "image info width:" +
                                        photoBmp.getWidth() + " \nheight:" +
                                        photoBmp.getHeight() + " \nsize:" +
                                        photoBmp.getRowBytes() + "B");
                        businessUploadCall = uploadPhoto(
                                PhotoType.BUSINESS, photoBmp, photoUri);
                    }
                    break;
                case 1001:// 营业执照：选择图片
                    // Album picks return a content URI in data; it is converted to a file path,
                    // and a null path means nothing is uploaded.
                    String picturePath = ViewUtil
                            .getPathFromUri(data.getData(), appContext);
                    if (picturePath != null) {
                        Uri photoUri1 = Uri.fromFile(new File(picturePath));
                        Bitmap photoBmp1 = ImageUtil.decodeBitmap(appContext, photoUri1, 1024,
                                1024, 1024);
                        if (photoBmp1 != null) {
                            Logger.error(
                                    "image info width:" +
                                            photoBmp1.getWidth() +
                                            " \nheight:" +
                                            photoBmp1.getHeight() +
                                            " \nsize:" +
                                            photoBmp1.getRowBytes() +
                                            "B");
                            businessUploadCall = uploadPhoto(
                                    PhotoType.BUSINESS, photoBmp1, photoUri1);
                        }
                    }
                    break;
                case 1002:// 平台授权：拍照
                    // Same flow as 1000 but with authPhotoFile and the authorization image.
                    Uri photoUri2 = Uri.fromFile(authPhotoFile);
                    Bitmap photoBmp2 = ImageUtil.decodeBitmap(appContext, photoUri2, 1024, 1024,
                            1024);
                    if (photoBmp2 != null) {
                        Logger.error(
                                "image info width:" +
                                        photoBmp2.getWidth() +
                                        " \nheight:" +
                                        photoBmp2.getHeight() +
                                        " \nsize:" +
                                        photoBmp2.getRowBytes() +
                                        "B");
                        authUploadCall = uploadPhoto(PhotoType.AUTHORIZATION,
                                photoBmp2, photoUri2);
                    }
                    break;
                case 1003:// 平台授权：选择图片
                    // Same flow as 1001, feeding the authorization image.
                    String picturePath1 = ViewUtil.getPathFromUri(
                            data.getData(), appContext);
                    if (picturePath1 != null) {
                        Uri photoUri3 = Uri.fromFile(new File(picturePath1));
                        Bitmap photoBmp3 = ImageUtil.decodeBitmap(appContext, photoUri3, 1024,
                                1024, 1024);
                        if (photoBmp3 != null) {
                            Logger.error(
                                    "image info width:" +
                                            photoBmp3.getWidth() +
                                            " \nheight:" +
                                            photoBmp3.getHeight() +
                                            " \nsize:" +
                                            photoBmp3.getRowBytes() +
                                            "B");
                            authUploadCall = uploadPhoto(PhotoType.AUTHORIZATION,
                                    photoBmp3, photoUri3);
                        }
                    }
                    break;
                // Result of OperatorsAuthActivity: the clear flag is passed up the chain as in the
                // other screens; otherwise the returned CompanyAuthData, when present, replaces
                // authData.
                case 1004:
                    boolean isClear = data.getBooleanExtra(
                            "clear_activities", false);
                    if (isClear) {
                        setResult(RESULT_OK, getIntent().putExtra(
                                "clear_activities", true));
                        finish();
                    } else {
                        CompanyAuthData resultData = (CompanyAuthData) data
                                .getSerializableExtra("result_data");
                        if (resultData != null) {
                            this.authData = resultData;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next_step://下一步
                // The licence text must be exactly 15 characters; for example, 14 or 18 characters
                // shows the invalid-licence toast and nothing is sent.
                if (StringUtils.getText(mEtBusinessLicense).length() != 15
                        || StringUtils.getText(mEtBusinessLicense).length() != 15) {
                    ToastUtil.getInstance().show(appContext, R.string.please_input_valid_license);
                } else {
                    // Text fields are copied on every tap, overwriting any of these values that
                    // came back from OperatorsAuthActivity.
                    authData.setCompanyName(StringUtils
                            .getText(mEtCompanyName));
                    authData.setCompanyAddress(StringUtils
                            .getText(mEtCompanyAddress));
                    authData.setBusinessLicense(StringUtils
                            .getText(mEtBusinessLicense));
                    // Both the URL tag and the local URI tag of each image go into authData; a tag
                    // that was never set is read as null.
                    String businessScanAlbumUri = (String)
                            mIvBusinessScanning.getTag(R.id.tag_business_scan_url);
                    authData.setBusinessScanUrl(businessScanAlbumUri);
                    authData.setBusinessScanAlbumUri(
                            (String) mIvBusinessScanning.getTag(R.id.tag_business_scan_album_uri));
                    String authScanAlbumUri = (String) mIvAuthorizationScanning.getTag(R.id.tag_auth_scan_url);
                    authData.setAuthScanUrl(authScanAlbumUri);
                    authData.setAuthScanAlbumUri(
                            (String) mIvAuthorizationScanning.getTag(R.id.tag_auth_scan_album_uri));
                    // authData travels as a Serializable extra; request code 1004 brings the
                    // result back to onActivityResult.
                    Intent intent = new Intent(activity, OperatorsAuthActivity.class).putExtra("request_data", authData);
                    startActivityForResult(intent, 1004);
                }
                break;
            case R.id.iv_business_scanning://营业执照扫描件
                // GONE means no upload is running for this image; taps during an upload are
                // ignored.
                if (mPbLoadingBusiness.getVisibility() == View.GONE) {
                    showPhotoChooser(PhotoType.BUSINESS);
                }
                break;
            case R.id.iv_authorization_scanning://平台授权扫描件
                if (mPbLoadingAuth.getVisibility() == View.GONE) {
                    showPhotoChooser(PhotoType.AUTHORIZATION);
                }
                break;
            // Opens the authorization document in any app that handles a VIEW intent for its URL;
            // nothing happens if none is installed.
            case R.id.tv_platform_authorization://平台授权文件
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(
                        "http://media.src.platform.example/imp/imp/deal/e2/4d/7/0a4f743178dccac6e33c4616e19_p24_mk24.pdf");
                intent.setData(content_url);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
            case R.id.tv_contacts_us://联系客服
                // Shows a call dialog for the platform phone number taken from resources.
                CallDialogHelper.showCallDialog(activity, getString(R.string.platform_phone_num));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the upload calls when the screen is destroyed; a call that was never started is
        // passed as null.
        RequestManager.cancel(businessUploadCall);
        RequestManager.cancel(authUploadCall);
    }

    /**
     * Selects which image an operation targets, and from that the file, request codes, views and
     * tags used.
     */
    private enum PhotoType {
        BUSINESS, AUTHORIZATION
    }
}
