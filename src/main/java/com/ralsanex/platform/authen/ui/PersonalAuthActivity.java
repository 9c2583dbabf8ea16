/*
 * Runs a personal real-name verification form where the user enters a name and an ID number, picks
 * a city through ChooseCityActivity, and supplies an ID-card photo from the camera or the album.
 * The photo is Base64-encoded and uploaded. The returned URL is kept as a tag on the picture view,
 * and isFormValid reads it together with the text fields and the city tag to enable the next-step
 * button. Pressing next checks the ID length and calls a card-check service, then either shows a
 * hint or copies the form into PersonalAuthData and opens PlatformSettingActivity. Results come
 * back through request codes 1000 to 1003, and init must create compositeDisposable before any
 * upload or check subscribes.
 */
package com.ralsanex.platform.authen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authentication.bean.PersonalAuthData;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.authentication.bean.UpPicBean;
import com.ralsanex.platform.authentication.ui.PlatformSettingActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.ui.ChooseCityActivity;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.ImageUtils2;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.ActionSheetItem;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the city row, the picture row and the next-step button;
 * bindListeners registers it on all three.
 */
public class PersonalAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context, assigned in onCreate and used for toasts, image decoding and the action
     * sheet adapter.
     */
    private Context context;
    /**
     * The activity itself, assigned in onCreate and used for view binding, the action sheet
     * builder and hiding the keyboard.
     */
    private Activity activity;
    @BindView(R.id.btn_next_step)
    protected Button mBtnNextStep;
    @BindView(R.id.et_input_user_name)
    protected EditText mEtUserName;
    @BindView(R.id.tv_hint_input_user_name)
    protected TextView mTvInputUserName;
    @BindView(R.id.tv_hint_input_id_card_number)
    protected TextView mTvInputIdCardNumber;
    @BindView(R.id.et_phone_number)
    protected EditText mEtPhoneNumber;
    @BindView(R.id.et_input_id_card_number)
    protected EditText mEtIdCardNumber;
    @BindView(R.id.ll_choice_city)
    protected LinearLayout mLlChoiceCity;
    @BindView(R.id.tv_input_choice_city)
    protected TextView mTvChoiceCity;
    @BindView(R.id.ll_id_card_picture)
    protected LinearLayout mLlIdCardPicture;
    @BindView(R.id.iv_id_card_picture)
    protected ImageView mIvIdCardPicture;
    @BindView(R.id.pb_loading)
    protected ProgressBar mPbLoading;

    /**
     * Created in init; it collects the upload and check subscriptions so that onDestroy can
     * dispose of them.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private Disposable uploadDisposable;
    private Disposable checkDisposable;
    /**
     * Created when the activity object is constructed; camera results are written here by
     * saveBitmapToFile and read back for upload.
     */
    private File photoFile = ImageUtils2.createImageFile();
    /**
     * Created empty in initData and filled just before PlatformSettingActivity opens; it is
     * replaced by the object that activity returns under result_data.
     */
    private PersonalAuthData authData;

    /**
     * The picker dialog opens only from granted; the denied, rationale and complete callbacks take
     * no action.
     */
    private void requestPermissions() {
        PermissionHelper.Companion.requestPermission(this, new PermissionDescriptor.CameraStoragePermission(), new PermissionCallback() {
            @Override
            public void granted(com.tbruyelle.rxpermissions3.Permission p) {
                showImagePickerDialog();
            }

            @Override
            public void denied(com.tbruyelle.rxpermissions3.Permission p) {
            }

            @Override
            public void shouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions3.Permission p) {
            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * All five checks must pass: the name, phone and ID fields are not blank, a city's English
     * name is stored as the city view's tag, and an upload URL is stored under the picture view's
     * keyed tag. The two tags are set only by the city result and by onUploadSuccess, so typing
     * alone cannot enable the button.
     */
    private boolean isFormValid() {
        if (StringUtils2.isTextViewNotBlank(mEtUserName)
                && StringUtils2.isTextViewNotBlank(mEtPhoneNumber)
                && StringUtils2.isNotBlank((String) mTvChoiceCity.getTag())
                && StringUtils2.isTextViewNotBlank(mEtIdCardNumber)
                && mIvIdCardPicture.getTag(2131300921) != null) {
            return true;
        }
        return false;
    }

    /**
     * 上传图片成功
     *
     * @param bitmapSource 原图
     */
    private void onUploadSuccess(Bitmap bitmapSource, Uri uri, UpPicBean throwable) throws Exception {
        // The spinner is hidden before the finishing check, so it is cleared even when the result
        // is dropped; showImagePickerDialog needs it GONE before it allows another pick.
        mPbLoading.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        // The UpPicBean argument is the upload response; a missing entry or furl leaves the form
        // unchanged, with the spinner already hidden.
        UpPicBean.EntryBean entry = throwable.getEntry();
        if (null != entry) {
            String furl = entry.getFurl();
            if (null != furl) {
                // This keyed tag is what isFormValid checks and what onCheckCardSuccess copies
                // into authData as the ID-card URL.
                mIvIdCardPicture.setTag(2131300921, furl);
                //拿到图片了关闭原图
                bitmapSource.recycle();
                //获取用于显示的压缩后的图片bitmap
                Bitmap bitmapScaled = ImageUtils2.decodeSampledBitmap(context, uri, 200, 200, 1024);
                mIvIdCardPicture.setImageBitmap(bitmapScaled);
                // The local file URI is kept under a second tag, so it can be passed on as the
                // album URI in authData.
                mIvIdCardPicture.setTag(R.id.iv_id_card_picture_album_uri, uri.toString());
                // Re-evaluated here because an upload finishing is not a text change, so the
                // watcher never sees it.
                mBtnNextStep.setEnabled(isFormValid());
            }
        }
    }

    /**
     * 上传图片失败
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mPbLoading.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        ToastUtils.getInstance().showText(context, "图片上传失败，请重试");
    }

    /**
     * 个人认证请求成功
     *
     * @param throwable 身份证校验接口的返回数据
     */
    private void onCheckCardSuccess(StringEntry throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        String data = throwable.data;
        // When data is exactly "1", only the hint toast is shown and the user stays on this
        // screen; any other value, blank or null included, moves on to the next step.
        if (StringUtils2.isNotBlank(data) && data.equals("1")) {
            ToastUtils.getInstance().showText(context, getString(R.string.toast_hint_finish_attachment_auth_data));
        } else {
            // Values are read from the views when the response arrives, not when the button was
            // pressed.
            authData.setRealName(StringUtils2.getTrimmedText(mEtUserName));
            authData.setPhoneNum(StringUtils2.getTrimmedText(mEtPhoneNumber));
            authData.setChoiceCityEn((String) mTvChoiceCity.getTag());
            authData.setChoiceCityCn(StringUtils2.getTrimmedText(mTvChoiceCity));
            authData.setIdcardNum(StringUtils2.getTrimmedText(mEtIdCardNumber));
            authData.setIdcardUrl((String) mIvIdCardPicture.getTag(2131300921));
            authData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.iv_id_card_picture_album_uri));
            // Request code 1003 brings the outcome back to onActivityResult, which either closes
            // this screen or takes an updated authData.
            startActivityForResult(new Intent(this, PlatformSettingActivity.class).putExtra("request_data", authData), 1003);
        }
    }

    /**
     * 个人认证请求失败
     */
    private void onCheckCardError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        ToastUtils.getInstance().showText(context, "认证请求失败，请重试");
    }

    /**
     * 上传图片到服务器
     */
    private void uploadPicture(Bitmap bitmap, Uri uri) {
        // While the spinner is visible the picker dialog refuses to open, until onUploadSuccess or
        // onUploadError hides it again.
        mPbLoading.setVisibility(View.VISIBLE);
        // The whole bitmap is sent as one Base64 string, together with the fixed arguments "jpeg"
        // and "1".
        String s = ImageUtils2.encodeToBase64(bitmap);
        // Both handlers check isFinishing before touching the form, because the response can
        // arrive after the user has left the screen.
        uploadDisposable = NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .upLoadPics(s,"jpeg","1")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(bean -> {
                    onUploadSuccess(bitmap, uri, bean);
                }, throwable -> {
                    onUploadError(throwable);
                });
        compositeDisposable.add(uploadDisposable);
    }

    /**
     * 提交身份认证
     */
    private void submitIdCardCheck() {
        // Only the trimmed length is checked: 17 characters shows the error toast and sends
        // nothing, while any 18 characters pass.
        if (StringUtils2.getTrimmedText(mEtIdCardNumber).length() != 18) {
            ToastUtils.getInstance().showResource(context, R.string.toast_hint_input_idcard_number_error);
            return;
        }
        // Sends the uid and username from LoginManager along with the ID number; onClick only
        // calls this method after isLoggedIn returns true.
        checkDisposable = NetworkManager.getInstance()
                .createEncryptedService(LJAutherRequest.class)
                .lejuCheckCard(LoginManager.getInstance().getUid(),
                        LoginManager.getInstance().getUser().username,
                        StringUtils2.getTrimmedText(mEtIdCardNumber))
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> {
                    onCheckCardSuccess(entry);
                }, throwable -> {
                    onCheckCardError(throwable);
                });
        compositeDisposable.add(checkDisposable);
    }

    /**
     * 弹出图片上传方式对话框
     */
    private void showImagePickerDialog() {
        // Returns while an upload is in progress, so a second picture cannot be chosen until the
        // first one finishes.
        if (mPbLoading.getVisibility() != View.GONE) {
            return;
        }
        List<ActionSheetItem> items = new ArrayList<>();
        items.add(new ActionSheetItem(getString(R.string.hint_take_photo),
                new ActionSheetActions.ActionCallback() {
                    @Override
                    public void action() {
                        // Request code 1000 sends the capture result to the camera case in
                        // onActivityResult, which reads the photo from the "data" extra.
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT < 24) {
                            startActivityForResult(takePictureIntent, 1000);
                        } else {
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                            startActivityForResult(takePictureIntent, 1000);
                        }
                    }
                }));
        items.add(new ActionSheetItem(getString(R.string.hint_choice_from_album),
                new ActionSheetActions.ActionCallback() {
                    @Override
                    public void action() {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The pick is started only if some app can handle the intent; otherwise
                        // tapping the item has no effect.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 1001);
                        }
                    }
                }));
        // The cancel listener only records the click for analytics; the item callbacks do the
        // actual work.
        new ActionSheetBuilder.Builder(activity)
                .setAdapter(new ActionSheetAdapter<>(context, items))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                    }
                })
                .create()
                .show();
    }

    /**
     * 初始化本地数据
     */
    private void initData() {
        authData = new PersonalAuthData();

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Views are bound here, so init must call initView before bindListeners touches any view.
        ButterKnife.bind(activity);
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("\u4e2a\u4eba\u5b9e\u540d\u8ba4\u8bc1");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        // The phone comes from the login state and the field is locked, so when no one is logged
        // in it stays empty and isFormValid stays false.
        if (LoginManager.getInstance().isLoggedIn()) {
            mEtPhoneNumber.setText(LoginManager.getInstance().getMobile());
        }
        mEtPhoneNumber.setEnabled(false);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // One watcher serves both editable fields; after each edit it recomputes the button state
        // and shows each hint only while its field is blank.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNextStep.setEnabled(isFormValid());
                mTvInputUserName.setVisibility(StringUtils2.isTextViewBlank(mEtUserName) ? View.VISIBLE : View.GONE);
                mTvInputIdCardNumber.setVisibility(StringUtils2.isTextViewBlank(mEtIdCardNumber) ? View.VISIBLE : View.GONE);
            }
        };
        mEtUserName.addTextChangedListener(textWatcher);
        mEtIdCardNumber.addTextChangedListener(textWatcher);
        mBtnNextStep.setOnClickListener(this);
        mLlChoiceCity.setOnClickListener(this);
        mLlIdCardPicture.setOnClickListener(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personal_auth;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the form logic and network calls all live in this activity.
        return null;
    }

    /**
     * 保存图片
     */
    public void saveBitmapToFile(Bitmap bm) {
        // Any earlier file is deleted first, so the file holds only the latest capture.
        if (photoFile.exists()) {
            photoFile.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            try {
                // Written as JPEG at quality 100; if writing fails, the IOException is only
                // printed and the caller is not told.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init(Bundle savedInstanceState) {
        // The composite must exist before any upload or check subscribes, and the views must be
        // bound before listeners are attached, hence this order.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no Intent, are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1000: {
                // The thumbnail from the "data" extra is saved to photoFile, and photoFile is then
                // decoded for upload; without a thumbnail, nothing is uploaded.
                Bitmap photo = data.getParcelableExtra("data");
                Uri uri = data.getData();
                if (photo != null) {
                    saveBitmapToFile(photo);
                }
                Uri fromFile = Uri.fromFile(photoFile);
                Bitmap bitmap = ImageUtils2.decodeSampledBitmap(context, fromFile, 1024, 1024, 1024);
                if (photo != null) {
                    uploadPicture(bitmap, fromFile);
                }
                break;
            }
            case 1001: {
                Uri uri = data.getData();
                // The content URI is turned into a file path; a null path or a failed decode ends
                // this case without an upload.
                String filePath = ViewUtil.getRealPath(uri, context);
                if (filePath != null) {
                    Uri fromFile = Uri.fromFile(new File(filePath));
                    Bitmap bitmap = ImageUtils2.decodeSampledBitmap(context, fromFile, 1024, 1024, 1024);
                    if (bitmap != null) {
                        uploadPicture(bitmap, fromFile);
                    }
                }
                break;
            }
            case 1002:
                // The Chinese name is shown as the text and the English name is stored as the tag;
                // isFormValid checks only the tag.
                CityBean.City city = (CityBean.City) data.getSerializableExtra("result_data");
                if (city != null) {
                    mTvChoiceCity.setText(city.city_cn);
                    mTvChoiceCity.setTag(city.city_en);
                    mBtnNextStep.setEnabled(isFormValid());
                }
                break;
            case 1003:
                // If PlatformSettingActivity asks to clear activities, the flag is passed on to
                // this screen's caller and this screen closes; otherwise the returned data
                // replaces authData, keeping any values that activity added.
                boolean extra = data.getBooleanExtra("clear_activities", false);
                if (extra) {
                    // The launching intent is reused as the result, with the flag added to it.
                    setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                    finish();
                } else {
                    PersonalAuthData personalAuthData = (PersonalAuthData) data.getSerializableExtra("result_data");
                    if (personalAuthData != null) {
                        authData = personalAuthData;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded for analytics before it is dispatched by view id.
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.ll_id_card_picture:
                requestPermissions();
                break;
            case R.id.ll_choice_city:
                Intent choice = new Intent(this, ChooseCityActivity.class);
                choice.putExtra("result_type", 1);
                startActivityForResult(choice, 1002);
                // The keyboard is hidden after the city picker has been started.
                ViewUtil.hideKeyboard(activity);
                break;
            case R.id.btn_next_step:
                // When no one is logged in, LoginActivity opens instead, and the user must press
                // next again after logging in.
                if(LoginManager.getInstance().isLoggedIn()) {
                    submitIdCardCheck();
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, so they are already set if the base class calls init
        // while it runs.
        context = getApplicationContext();
        activity = this;
        super.onCreate(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two tracked subscriptions are removed from the composite, and any others still in
        // it are cleared.
        if (compositeDisposable != null) {
            // In RxJava, remove disposes whatever it removes and clear disposes everything left,
            // so pending upload or check callbacks are cancelled.
            if (checkDisposable != null) {
                compositeDisposable.remove(checkDisposable);
            }
            if (uploadDisposable != null) {
                compositeDisposable.remove(uploadDisposable);
            }
            compositeDisposable.clear();
        }
    }
}
