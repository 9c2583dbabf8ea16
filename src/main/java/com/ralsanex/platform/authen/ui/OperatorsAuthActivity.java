/*
 * Collects an identity form (real name, phone number, city, an ID number and an uploaded ID
 * photo), seeded from a CommonAuthData passed in under "request_data" and handed back under
 * "result_data" when leaving. A photo is taken with the camera or picked from the album,
 * downsampled, Base64-encoded and uploaded. The returned URL and the local URI are kept as tags on
 * the image view, and those tags are the form's record of the photo. The next-step button is
 * re-evaluated through isFormComplete after text edits, a city choice, an upload and on start.
 * Pressing it runs a server-side ID check; unless the server answers "1", the form is copied into
 * mAuthData and PlatformSettingActivity opens. Request codes 1000 to 1003 route results in
 * onActivityResult, and every network subscription goes into mDisposables, which onDestroy
 * disposes.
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
import com.ralsanex.platform.authentication.bean.CommonAuthData;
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
import com.ralsanex.platform.util.ImageUtils2;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OperatorsAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both are assigned in onCreate before super.onCreate runs; mContext holds the application
     * context, not the activity.
     */
    private Context mContext;
    private Activity mActivity;

    @BindView(R.id.et_user_name) protected EditText mEtUserName;
    @BindView(R.id.tv_input_user_name) protected TextView mTvInputUserName;
    @BindView(R.id.tv_input_id_card_number) protected TextView mTvInputIdCardNumber;
    @BindView(R.id.et_phone_number) protected EditText mEtPhoneNumber;
    @BindView(R.id.et_id_card_number) protected EditText mEtIdCardNumber;
    @BindView(R.id.ll_choice_city) protected LinearLayout mLlChoiceCity;
    @BindView(R.id.tv_choice_city) protected TextView mTvChoiceCity;
    @BindView(R.id.ll_id_card_picture) protected LinearLayout mLlIdCardPicture;
    @BindView(R.id.iv_id_card_picture) protected ImageView mIvIdCardPicture;
    @BindView(R.id.pb_loading) protected ProgressBar mPbLoading;
    @BindView(R.id.btn_next_step) protected Button mBtnNextStep;

    /**
     * Read from the launching intent in initData and possibly replaced by the result of request
     * 1003; the form values are copied into it before moving forward or going back.
     */
    private CommonAuthData mAuthData;
    private io.reactivex.disposables.CompositeDisposable mDisposables;
    private Disposable mUploadDisposable;
    private Disposable mCheckDisposable;
    /**
     * Created once when the activity is constructed; the camera intent writes into this file and
     * case 1000 reads the same file back.
     */
    private File mPhotoFile = ImageUtils2.createImageFile();

    /**
     * 处理图片上传后的数据
     * @param uploadBitmap 上传的图片
     * @param uploadFileUri 上传图片uri
     */
    private void handleUploadResult(Bitmap uploadBitmap, Uri uploadFileUri, UpPicBean result) throws Exception {
        // The bar is hidden before the finishing check so it always clears; since onClick only
        // opens the photo chooser while the bar is GONE, this also unlocks the next pick.
        mPbLoading.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        UpPicBean.EntryBean entry = result.getEntry();
        if (entry != null) {
            String furl = entry.getFurl();
            if (furl != null) {
                // Only a non-null furl changes the form; without it the tags, preview and button
                // state stay as they were. The net URL tag is what isFormComplete counts as "photo
                // present".
                mIvIdCardPicture.setTag(R.id.id_card_net_uri, furl);
                // The large bitmap decoded for upload is released, and a smaller preview is
                // decoded again from the same URI with 200 by 200 bounds.
                uploadBitmap.recycle();
                Bitmap showBitmap = ImageUtils2.decodeSampledBitmap(mContext, uploadFileUri, 200, 200, 1024);
                mIvIdCardPicture.setImageBitmap(showBitmap);
                // The local URI is kept so initData can rebuild the preview when the form is
                // reopened with saved data.
                mIvIdCardPicture.setTag(R.id.id_card_album_uri,uploadFileUri.toString());
                mBtnNextStep.setEnabled(isFormComplete());
            }
        }
    }

    private void handleUploadError(Throwable error) throws Exception {
        mPbLoading.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        ToastUtils.getInstance().showText(mContext, error.getMessage());
    }

    private void handleCheckResult(StringEntry result) throws Exception {
        if (isFinishing()) {
            return;
        }
        String data = result.data;
        // A data value of exactly "1" blocks the step with a toast and leaves the form as is; any
        // other value, including null or empty, lets the flow continue.
        if (StringUtils.isNotEmpty(data) && "1".equals(data)) {
            ToastUtils.getInstance().showText(mContext, getString(R.string.all_input_idcard_error));
            return;
        }
        // The same seven copies appear in onBackPressed and the iv_back case, so a field added to
        // the form needs adding in all three places.
        mAuthData.setRealName(StringUtils.getText(mEtUserName));
        mAuthData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
        // The city's English name lives in the TextView tag, the Chinese name in its visible text.
        mAuthData.setChoiceCityEn((String) mTvChoiceCity.getTag());
        mAuthData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
        mAuthData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
        mAuthData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.id_card_net_uri));
        mAuthData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.id_card_album_uri));

        Intent intent = new Intent(mActivity, PlatformSettingActivity.class);
        // The outcome comes back to onActivityResult as request 1003.
        startActivityForResult(intent.putExtra("request_data", mAuthData), 1003);
    }

    private void handleCheckError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        ToastUtils.getInstance().showText(mContext, throwable.getMessage());
    }

    private void uploadPicture(Bitmap bitmap, Uri pictureFileUri) {
        mPbLoading.setVisibility(View.VISIBLE);
        // The whole bitmap is sent inline as a Base64 string, alongside the "jpeg" and "1"
        // arguments.
        String imageString = ImageUtils2.encodeToBase64(bitmap);
        mUploadDisposable = NetworkManager.getInstance()
                .createEncryptedService(UserCenterRequest.class)
                .upLoadPics(imageString, "jpeg", "1")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(result -> handleUploadResult(bitmap, pictureFileUri, result), this::handleUploadError);
        // Added to the composite so onDestroy cancels an upload still in flight.
        mDisposables.add(mUploadDisposable);
    }

    private void checkIdCard() {
        // Locally only the length is checked: exactly 18 characters passes, so 17 or 19 show a
        // toast and no request is sent. Content is judged by the server.
        if (StringUtils.getText(mEtIdCardNumber).length() != 18) {
            ToastUtils.getInstance().showResource(mContext, R.string.idcard_length_error);
            return;
        }
        mCheckDisposable = NetworkManager.getInstance()
                .createEncryptedService(LJAutherRequest.class)
                .lejuCheckCard(LoginManager.getInstance().getUid(),
                        LoginManager.getInstance().getUser().username,
                        StringUtils.getText(mEtIdCardNumber))
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::handleCheckResult, this::handleCheckError);
        mDisposables.add(mCheckDisposable);
    }

    private void showPhotoChooser() {
        List<ActionSheetItem> itemList = new ArrayList<>();
        ActionSheetItem takePhotoItem = new ActionSheetItem(getString(R.string.all_from_camera), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // An old capture is deleted so the camera writes into a fresh file at the same
                // path.
                if (mPhotoFile.exists()) {
                    mPhotoFile.delete();
                }
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                // Nothing starts when no installed app handles the capture intent, so the tap
                // silently does nothing.
                if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePhotoIntent, 1000);
                }
            }
        });
        itemList.add(takePhotoItem);
        ActionSheetItem chooseAlbumItem = new ActionSheetItem(getString(R.string.all_from_album), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
                // Picks any image type from external storage; the result arrives as request 1001.
                choosePicIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (choosePicIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(choosePicIntent, 1001);
                }
            }
        });
        itemList.add(chooseAlbumItem);
        new ActionSheetBuilder.Builder(mActivity)
                .setAdapter(new ActionSheetAdapter<ActionSheetItem>(mContext, itemList))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only records the click for analytics; no state changes.
                        AnalyticsAgent.trackViewClick(v);
                    }
                })
                .create()
                .show();
    }

    private void initData() {
        // The activity expects this extra to be present; every field below is filled from it.
        mAuthData = (CommonAuthData) getIntent().getSerializableExtra("request_data");
        mEtUserName.setText(mAuthData.getRealName());
        // Runs after initView, so this replaces the logged-in user's mobile number set there.
        mEtPhoneNumber.setText(mAuthData.getPhoneNum());
        mTvChoiceCity.setText(mAuthData.getChoiceCityCn());
        mTvChoiceCity.setTag(mAuthData.getChoiceCityEn());
        mEtIdCardNumber.setText(mAuthData.getIdcardNum());
        // The photo is restored only when a net URL was saved. If decoding the saved local URI
        // fails, the preview is set to null but both tags are still set, so the form can still
        // count as complete.
        if (StringUtils.isNotEmpty(mAuthData.getIdcardUrl())) {
            mIvIdCardPicture.setTag(R.id.id_card_net_uri,mAuthData.getIdcardUrl());
            Uri uri = Uri.parse(mAuthData.getIdcardAlbumUri());
            Bitmap cardBit = null;
            try {
                cardBit = ImageUtils2.decodeSampledBitmap(mContext, uri, 200, 200, 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mIvIdCardPicture.setImageBitmap(cardBit);
            mIvIdCardPicture.setTag(R.id.id_card_album_uri,uri.toString());
        }
        // Sets the initial button state once the saved values are in place.
        mBtnNextStep.setEnabled(isFormComplete());
    }

    private void initView() {
        // Binding must happen before any view field is touched, which is why init calls initView
        // first.
        ButterKnife.bind(mActivity);
        mEtPhoneNumber.setText(LoginManager.getInstance().getUser().getMobile());
        // The phone field cannot be edited, so it gets no text watcher.
        mEtPhoneNumber.setEnabled(false);
    }

    private void setupListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the name and ID fields trigger this watcher; the city and photo paths
                // re-check the button in their own handlers. Each hint label is visible exactly
                // while its field is empty.
                mBtnNextStep.setEnabled(isFormComplete());
                mTvInputUserName.setVisibility(StringUtils.isTextEmpty(mEtUserName) ? View.VISIBLE : View.GONE);
                mTvInputIdCardNumber.setVisibility(StringUtils.isTextEmpty(mEtIdCardNumber) ? View.VISIBLE : View.GONE);
            }
        };

        mEtUserName.addTextChangedListener(textWatcher);
        mEtIdCardNumber.addTextChangedListener(textWatcher);
        mBtnNextStep.setOnClickListener(this);
        mLlChoiceCity.setOnClickListener(this);
        mLlIdCardPicture.setOnClickListener(this);
    }

    /**
     * All five must hold. The photo counts by its uploaded URL tag, not by whether a bitmap is
     * shown.
     */
    private boolean isFormComplete() {
        return StringUtils.hasText(mEtUserName)
                && StringUtils.hasText(mEtPhoneNumber)
                && StringUtils.isNotEmpty((String) mTvChoiceCity.getTag())
                && StringUtils.hasText(mEtIdCardNumber)
                && mIvIdCardPicture.getTag(R.id.id_card_net_uri) != null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_operators_auth;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle state) {
        // Created before initView, setupListeners and initData, so any request started from here
        // on can be added to it.
        mDisposables = new io.reactivex.disposables.CompositeDisposable();
        initView();
        setupListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before init ran.
        if (mDisposables != null) {
            mDisposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle state) {
        mContext = getApplicationContext();
        mActivity = this;
        super.onCreate(state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored for
        // every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                // The camera wrote into mPhotoFile, so the file URI is rebuilt from it and decoded
                // with 1024 by 1024 bounds; a failed decode skips the upload.
                Uri pictureFileUri = Uri.fromFile(mPhotoFile);
                Bitmap pictureBitmap = ImageUtils2.decodeSampledBitmap(mContext,pictureFileUri,1024,1024,1024);
                if (pictureBitmap != null) {
                    uploadPicture(pictureBitmap, pictureFileUri);
                }
                break;
            case 1001:
                // The picker returns a content URI, which is turned into a file path first; a null
                // path ends the case with no change.
                String imagePath = ViewUtil.getPathFromUri(data.getData(), mContext);
                if (imagePath != null) {
                    Uri fileUri = Uri.fromFile(new File(imagePath));
                    Bitmap bitmap = ImageUtils2.decodeSampledBitmap(mContext, fileUri, 1024, 1024, 1024);
                    if (bitmap != null) {
                        uploadPicture(bitmap, fileUri);
                    }
                }
                break;
            case 1002:
                // The chosen city arrives under "result_data"; its two names go to the text and
                // the tag, matching how isFormComplete and the data copy read them.
                CityBean.City choiceCity = (CityBean.City) data.getSerializableExtra("result_data");
                if (choiceCity != null) {
                    mTvChoiceCity.setText(choiceCity.city_cn);
                    mTvChoiceCity.setTag(choiceCity.city_en);
                    mBtnNextStep.setEnabled(isFormComplete());
                }
                break;
            case 1003:
                // When the next screen asks to clear the flow, the flag is passed back to this
                // screen's caller and this screen closes without touching its own data.
                boolean clearActivitiesFlag = data.getBooleanExtra("clear_activities", false);
                if (clearActivitiesFlag) {
                    // 将清除页面的标记回传给上一页并关闭当前页
                    setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                    finish();
                    return;
                }
                // Otherwise the returned data replaces mAuthData if present. The form's own values
                // are written over it again before it is next sent on.
                CommonAuthData resultAuthData = (CommonAuthData) data.getSerializableExtra("result_data");
                if (resultAuthData != null) {
                    mAuthData = resultAuthData;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Going back still returns RESULT_OK with the current form values, so the caller keeps the
        // edits.
        mAuthData.setRealName(StringUtils.getText(mEtUserName));
        mAuthData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
        mAuthData.setChoiceCityEn((String) mTvChoiceCity.getTag());
        mAuthData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
        mAuthData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
        mAuthData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.id_card_net_uri));
        mAuthData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.id_card_album_uri));

        setResult(RESULT_OK, getIntent().putExtra("result_data", mAuthData));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.ll_choice_city:
                Intent intent = new Intent(mActivity, ChooseCityActivity.class);
                startActivityForResult(intent, 1002);
                ViewUtil.applyEnterTransition(mActivity);
                break;
            case R.id.ll_id_card_picture:
                // A visible progress bar means an upload is running, and taps on the photo area
                // are ignored until it ends.
                if (mPbLoading.getVisibility() == View.GONE) {
                    showPhotoChooser();
                }
                break;
            case R.id.btn_next_step:
                checkIdCard();
                break;
            case R.id.iv_back:
                // Same save-and-return as onBackPressed, ending with finish() instead of the
                // default back handling.
                mAuthData.setRealName(StringUtils.getText(mEtUserName));
                mAuthData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
                mAuthData.setChoiceCityEn((String) mTvChoiceCity.getTag());
                mAuthData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
                mAuthData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
                mAuthData.setIdcardUrl((String) mIvIdCardPicture.getTag(R.id.id_card_net_uri));
                mAuthData.setIdcardAlbumUri((String) mIvIdCardPicture.getTag(R.id.id_card_album_uri));

                setResult(RESULT_OK, getIntent().putExtra("result_data", mAuthData));
                finish();
                break;
            default:
                break;
        }
    }
}
