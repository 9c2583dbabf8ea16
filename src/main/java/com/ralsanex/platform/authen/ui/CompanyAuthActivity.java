/*
 * Collects a company's name, address and 15-character licence number plus two uploaded images,
 * then hands them to the next authentication step. Tapping an image asks for camera and storage
 * permission and offers a take-photo or pick-from-album sheet. The returned image is decoded,
 * Base64-encoded and uploaded; on success the server URL and the local URI are stored as view tags
 * on that ImageView. isFormValid reads the three text fields and the two URL tags, and the
 * next-step button is recomputed after every text change and every successful upload. The data
 * then goes to OperatorsAuthActivity with request code 1004, whose clear_activities result is
 * passed back up the chain.
 */
package com.ralsanex.platform.authen.ui;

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

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authentication.bean.CompanyAuthData;
import com.ralsanex.platform.authentication.bean.UpPicBean;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.ralsanex.platform.util.ImageUtils2;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.view.PhoneCaller;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.tbruyelle.rxpermissions3.Permission;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ---- 企业/机构信息认证页
 */
public class CompanyAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned by CompanyAuthActivity_ViewBinding through
     * findRequiredViewAsType and are nulled again by its unbind.
     */
    @BindView(R.id.et_business_name)
    protected EditText mEtCompanyName;
    @BindView(R.id.iv_business_scanning)
    protected ImageView mIvBusinessScanning;
    @BindView(R.id.iv_authorization_scanning)
    protected ImageView mIvAuthorizationScanning;
    @BindView(R.id.tv_business_license)
    protected EditText mEtBusinessLicense;
    @BindView(R.id.tv_contacts_us)
    protected TextView mTvContactsUs;
    @BindView(R.id.btn_next_step)
    protected Button mBtnNextStep;
    @BindView(R.id.tv_input_company_name)
    protected TextView mTvInputCompanyName;
    @BindView(R.id.tv_input_business_license)
    protected TextView mTvInputBusinessLicense;
    @BindView(R.id.et_company_address)
    protected TextView mEtCompanyAddress;
    @BindView(R.id.pb_loading_business)
    protected ProgressBar mPbLoadingBusiness;
    @BindView(R.id.pb_loading_auth)
    protected ProgressBar mPbLoadingAuth;
    @BindView(R.id.tv_platform_authorization)
    protected TextView mTvPlatformAuthorization;

    private Context appContext;
    private Activity activity;
    /**
     * Created in init; every upload is added to it, and onDestroy disposes it so pending uploads
     * stop calling back into a destroyed page.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Created in initData, filled on the next-step click, and replaced by any result_data that
     * OperatorsAuthActivity returns.
     */
    private CompanyAuthData authData;

    /**
     * Each scan type has its own camera output file, so a business photo and an authorisation
     * photo never overwrite each other.
     */
    private File businessPhotoFile = ImageUtils2.createImageFile();
    private File authPhotoFile = ImageUtils2.createImageFile();
    private Disposable uploadDisposable;

    /**
     * Chooses which ImageView, progress bar, output file, request codes and tag keys a pick or
     * upload uses.
     */
    private enum ScanType {
        BUSINESS,
        AUTHORIZATION,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_company_auth;
    }

    /**
     * An image counts only once its URL tag (PD1 for the business image, PD3 for the authorisation
     * image) is set. That happens only in onUploadSucceeded when the server returned a non-null
     * URL.
     */
    private boolean isFormValid() {
        return StringUtils2.isTextViewNotBlank(mEtCompanyName)
                && StringUtils2.isTextViewNotBlank(mEtCompanyAddress)
                && StringUtils2.isTextViewNotBlank(mEtBusinessLicense)
                && StringUtils2.isNotBlank((String) mIvBusinessScanning.getTag(R.id.PD1))
                && StringUtils2.isNotBlank((String) mIvAuthorizationScanning.getTag(R.id.PD3));
    }

    /**
     * PD1 is the tag key for the server URL and PD2 the key for the local URI. It returns early
     * while the page is finishing so a closing page's views are not touched. If the entry or the
     * URL is null, the spinner is hidden but the tags stay unset, so the form stays invalid for
     * that image.
     */
    private void onUploadSucceeded(ProgressBar pb, ImageView iv, int PD1,
                                   Bitmap bitmap, Uri uri, int PD2, UpPicBean result) throws Exception {
        if (isFinishing()) {
            return;
        }
        UpPicBean.EntryBean picInfo = result.getEntry();
        pb.setVisibility(View.GONE);
        if (picInfo != null) {
            String picUrl = picInfo.getFurl();
            if (picUrl != null) {
                iv.setTag(PD1, picUrl);
                // The large upload bitmap is recycled and replaced by a thumbnail decoded again
                // from the same URI with 200 by 200 bounds, so the view does not keep the large
                // one.
                bitmap.recycle();
                //本地生成新的照片缩略图
                bitmap = ImageUtils2.decodeSampledBitmap(appContext, uri, 200, 200, 1024);
                iv.setImageBitmap(bitmap);
                // The local URI tag is later copied into authData as the album URI for this image.
                iv.setTag(PD2, uri.toString());
                //上传完图片，设置按钮能否点击
                mBtnNextStep.setEnabled(isFormValid());
            }
        }
    }


    /**
     * Hiding the spinner matters even on failure, because showImagePicker refuses to open while it
     * is visible; this is what lets the user retry.
     */
    private void onUploadFailed(ProgressBar pb, Throwable error) throws Exception {
        pb.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.iv_business_scanning:
                requestStoragePermission(ScanType.BUSINESS);
                break;
            case R.id.iv_authorization_scanning:
                requestStoragePermission(ScanType.AUTHORIZATION);
                break;
            case R.id.btn_next_step: {
                // The trimmed licence must be exactly 15 characters. For example, "
                // 123456789012345 " trims to 15 and passes, while 14 characters shows the toast
                // and stops here.
                String businessLicense = StringUtils2.getTrimmedText(mEtBusinessLicense);
                if (businessLicense.length() != 15) {
                    ToastUtils.getInstance().showResource(appContext, R.string.lj_auth_error_toast_business_license_invalid);
                    return;
                }else if(StringUtils2.getTrimmedText(mEtBusinessLicense).length()!=15){
                    ToastUtils.getInstance().showResource(appContext, R.string.lj_auth_error_toast_business_license_invalid);
                    return;
                }
                // Text fields and view tags are copied into authData: PD1 and PD3 hold the server
                // URLs, PD2 and PD4 the local URIs.
                authData.setCompanyName(StringUtils2.getTrimmedText(mEtCompanyName));
                authData.setCompanyAddress(StringUtils2.getTrimmedText(mEtCompanyAddress));
                authData.setBusinessLicense(StringUtils2.getTrimmedText(mEtBusinessLicense));
                authData.setBusinessScanUrl((String) mIvBusinessScanning.getTag(R.id.PD1));
                authData.setBusinessScanAlbumUri((String) mIvBusinessScanning.getTag(R.id.PD2));
                authData.setAuthScanUrl((String) mIvAuthorizationScanning.getTag(R.id.PD3));
                authData.setAuthScanAlbumUri((String) mIvAuthorizationScanning.getTag(R.id.PD4));
                // Request code 1004 is matched in onActivityResult to relay clear_activities or to
                // take back edited data.
                startActivityForResult(new Intent(activity, OperatorsAuthActivity.class)
                        .putExtra("request_data", authData), 1004);
                break;
            }
            case R.id.tv_contacts_us:
                // Offers to dial the number from the phone_number string resource.
                PhoneCaller.showDialDialog(activity, getString(R.string.phone_number));
                break;
            case R.id.tv_platform_authorization: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://media.src.example/imp/imp/deal/e2/4d/7/0a4f743178dccac6e33c4616e19_p24_mk24.pdf");
                intent.setData(uri);
                // The viewer is started only if some app resolves the intent; otherwise the tap
                // does nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * 显示图片选取弹出框
     */
    private void showImagePicker(final ScanType scanType) {
        //正在上传时不显示
        if ((ScanType.BUSINESS.equals(scanType) ? mPbLoadingBusiness : mPbLoadingAuth).getVisibility() != View.GONE) {
            // While that type's spinner is visible, an upload is in progress and no second picker
            // opens.
            return;
        }
        // Business uses request codes 1000 (camera) and 1001 (album); authorisation uses 1002 and
        // 1003. onActivityResult maps them back to the type.
        boolean isBusiness = ScanType.BUSINESS.equals(scanType);
        final File outputFile = isBusiness ? businessPhotoFile : authPhotoFile;
        final int captureCode = isBusiness ? 1000 : 1002;
        final int pickCode = isBusiness ? 1001 : 1003;

        List<ActionSheetItem> item = new ArrayList<>();
        item.add(new ActionSheetItem(getString(R.string.take_photo), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                //调起相机,获取返回的的图片
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Any earlier photo is removed first so that a file from a previous capture is not
                // left in place.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // The camera writes the full image to this file URI, and onActivityResult reads
                // the same file instead of the returned intent.
                Uri uri = Uri.fromFile(outputFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The request is sent only if a camera app resolves the intent.
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(captureIntent, captureCode);
                }
            }
        }));

        item.add(new ActionSheetItem(getString(R.string.select_from_album), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                // The album result comes back as a URI in the returned intent's data.
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (pickIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickIntent, pickCode);
                }
            }
        }));

        ActionSheetBuilder.Builder builder = new ActionSheetBuilder.Builder(activity);
        builder.setAdapter(new ActionSheetAdapter<ActionSheetItem>(this.appContext, item));
        // Cancelling the sheet is only tracked; nothing else happens.
        builder.setCancelListener(AnalyticsAgent::trackViewClick);
        ActionSheetBuilder actionSheetBuilder = builder.create();
        actionSheetBuilder.show();
    }

    /**
     * 将上传的图片放到指定View并更新tag
     *
     * @param scanType 哪一张图片
     */
    private void uploadScanImage(final ScanType scanType, final Bitmap bitmap, final Uri uri) {
        // Picks the spinner, the ImageView and the pair of tag keys for the type, shows the
        // spinner, Base64-encodes the bitmap and uploads it. The result passes through
        // ResponseTransformer and the scheduler transformer before onUploadSucceeded or
        // onUploadFailed runs.
        boolean isBusiness = ScanType.BUSINESS.equals(scanType);
        final ProgressBar pb = isBusiness ? mPbLoadingBusiness : mPbLoadingAuth;
        final ImageView iv = isBusiness ? mIvBusinessScanning : mIvAuthorizationScanning;
        // The URL tag key is PD1 or PD3 and the local URI tag key is PD2 or PD4, by type.
        int PD1 = isBusiness ? R.id.PD1 : R.id.PD3;
        final int finalPD = PD1;
        final int uriPD = isBusiness ? R.id.PD2 : R.id.PD4;

        // The visible spinner also serves as the in-progress flag that showImagePicker checks.
        pb.setVisibility(View.VISIBLE);
        String base64 = ImageUtils2.encodeToBase64(bitmap);
        uploadDisposable = NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .upLoadPics(base64, "jpeg", "1")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.<UpPicBean>getInstance().transformer())
                .subscribe(
                        result ->
                                onUploadSucceeded(pb, iv, finalPD, bitmap, uri, uriPD, result),
                        error -> onUploadFailed(pb, error)
                );
        // Adding the upload to the composite lets onDestroy cancel it.
        compositeDisposable.add(uploadDisposable);
    }

    /**
     * Only the granted callback acts; rationale, denial and completion do nothing, so a refusal
     * leaves the page unchanged.
     */
    private void requestStoragePermission(final ScanType scanType) {
        PermissionHelper.Companion.requestPermissions(this,
                new PermissionDescriptor.CameraStoragePermission(),
                new PermissionCallback() {
                    @Override
                    public void granted(Permission granted) {
                        //申请权限成功
                        showImagePicker(scanType);
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {

                    }

                    @Override
                    public void denied(Permission denied) {

                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    private void initData() {
        authData = new CompanyAuthData();
    }

    private void initListeners() {
        mBtnNextStep.setOnClickListener(this);
        mIvBusinessScanning.setOnClickListener(this);
        mIvAuthorizationScanning.setOnClickListener(this);
        mTvContactsUs.setOnClickListener(this);
        mTvPlatformAuthorization.setOnClickListener(this);
        // 监听输入，更新提示和提交按钮状态
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvInputCompanyName.setVisibility(StringUtils2.isTextViewBlank(mEtCompanyName) ? View.VISIBLE : View.GONE);
                mTvInputBusinessLicense.setVisibility(StringUtils2.isTextViewBlank(mEtBusinessLicense) ? View.VISIBLE : View.GONE);
                mBtnNextStep.setEnabled(isFormValid());
            }
        };
        mEtCompanyName.addTextChangedListener(watcher);
        mEtCompanyAddress.addTextChangedListener(watcher);
        mEtBusinessLicense.addTextChangedListener(watcher);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before anything else in init so that later uploads always have a container to
        // join.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setDividerVisible(true);
        titleLayout.setTitleText("企业/机构认证");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });

        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the composite is created only in init.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // A cancelled camera or album leaves the current image and tags as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri fileUri;
        Bitmap largeBitmap;
        switch (requestCode) {
            // Camera result for the business image: the file is decoded with 1024 bounds, and a
            // null bitmap means nothing is uploaded.
            case 1000:
                fileUri = Uri.fromFile(businessPhotoFile);
                largeBitmap = ImageUtils2.decodeSampledBitmap(appContext, fileUri, 1024, 1024, 1024);
                //上传图片
                if (largeBitmap != null) {
                    uploadScanImage(ScanType.BUSINESS, largeBitmap, fileUri);
                }
                break;
            case 1002:
                fileUri = Uri.fromFile(authPhotoFile);
                largeBitmap = ImageUtils2.decodeSampledBitmap(appContext, fileUri, 1024, 1024, 1024);
                if (largeBitmap != null) {
                    uploadScanImage(ScanType.AUTHORIZATION, largeBitmap, fileUri);
                }
                break;
            // Album result for the business image: the returned URI is turned into a file path,
            // and a null path is skipped.
            case 1001: {
                String imagePath = ViewUtil.getPathFromUri(returnedIntent.getData(), appContext);
                if (imagePath != null) {
                    fileUri = Uri.fromFile(new File(imagePath));
                    largeBitmap = ImageUtils2.decodeSampledBitmap(appContext, fileUri, 1024, 1024, 1024);
                    if (largeBitmap != null) {
                        uploadScanImage(ScanType.BUSINESS, largeBitmap, fileUri);
                    }
                }
                break;
            }
            case 1003: {
                String imagePath = ViewUtil.getPathFromUri(returnedIntent.getData(), appContext);
                if (imagePath != null) {
                    fileUri = Uri.fromFile(new File(imagePath));
                    largeBitmap = ImageUtils2.decodeSampledBitmap(appContext, fileUri, 1024, 1024, 1024);
                    if (largeBitmap != null) {
                        uploadScanImage(ScanType.AUTHORIZATION, largeBitmap, fileUri);
                    }
                }
                break;
            }
            // From OperatorsAuthActivity. clear_activities is passed up to this page's caller
            // before finishing. Otherwise the returned data replaces authData, so edits made on
            // the next page are kept.
            case 1004: {
                boolean isClearActivity = returnedIntent.getBooleanExtra("clear_activities", false);
                if (isClearActivity) {
                    setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                    finish();
                } else {
                    CompanyAuthData data = (CompanyAuthData) returnedIntent.getSerializableExtra("result_data");
                    if (data != null) {
                        authData = data;
                    }
                }
                break;
            }
        }
    }
}
