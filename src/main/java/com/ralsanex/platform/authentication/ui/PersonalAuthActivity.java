/*
 * Collects a person's name, phone number, city, ID card number and an uploaded ID card photo, then
 * checks the ID number with the server before opening PlatformSettingActivity with the gathered
 * data. The phone field is filled from UserBean and locked. The city and photo come back through
 * onActivityResult from other screens, and the uploaded photo URL is kept as a tag on the image
 * view. canSubmit decides whether the Next button is enabled, and it is rerun after each change it
 * depends on: text edits, a chosen city and a finished upload. Request codes 1000 and 1001 bring a
 * photo from the camera or the album, 1002 brings a city and 1003 brings the result of the next
 * screen.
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
import com.ralsanex.platform.authentication.bean.PersonalAuthData;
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
import com.ralsanex.platform.wallet.view.sheet.AlertSheetBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalAuthActivity extends BaseActivity {
    @BindView(R.id.et_user_name)
    protected EditText mEtUserName;
    @BindView(R.id.et_phone_number)
    protected EditText mEtPhoneNumber;
    @BindView(R.id.tv_choice_city)
    protected TextView mTvChoiceCity;
    @BindView(R.id.et_id_card_number)
    protected EditText mEtIdCardNumber;
    @BindView(R.id.ll_id_card_picture)
    protected LinearLayout mLlIdCardPicture;
    @BindView(R.id.iv_id_card_picture)
    protected ImageView mIvIdCardPicture;
    @BindView(R.id.pb_loading)
    protected ProgressBar mPbLoading;
    @BindView(R.id.btn_next_step)
    protected Button mBtnNextStep;
    @BindView(R.id.tv_input_user_name)
    protected TextView mTvInputUserName;
    @BindView(R.id.tv_input_id_card_number)
    protected TextView mTvInputIdCardNumber;
    @BindView(R.id.ll_choice_city)
    protected LinearLayout mLlChoiceCity;
    /**
     * Both are set in onCreate before the base class runs, and they are the contexts used for
     * toasts, requests, intents and view binding.
     */
    private Context applicationContext;
    private Activity activity;
    /**
     * Fixed target file for camera shots; the camera intent writes into it and result code 1000
     * decodes from it.
     */
    private File photoFile = ImageUtil.createPhotoFile();
    /**
     * Created empty in init and passed to PlatformSettingActivity. submitIdCard overwrites its
     * form fields, while fields set by the next screen are kept because result 1003 replaces this
     * object with the returned one.
     */
    private PersonalAuthData authData;
    /**
     * Kept only so onDestroy can cancel a request that is still running after the screen closes.
     */
    private okhttp3.Call checkExistsCall;
    private okhttp3.Call uploadCall;

    private void initAuthData() {
        authData = new PersonalAuthData();
    }

    /**
     * True only when the name, phone and ID number are non-empty, the city tag (the English city
     * name from result 1002) is non-empty, and an upload has stored a URL tag on the image view.
     * If any one is missing, such as a picture that was chosen but not yet uploaded, Next stays
     * disabled.
     */
    private boolean canSubmit() {
        return StringUtils.isInputNotEmpty(mEtUserName) && StringUtils.isInputNotEmpty(mEtPhoneNumber) &&
                StringUtils.isNotEmpty((String) mTvChoiceCity.getTag()) && StringUtils.isInputNotEmpty(mEtIdCardNumber) &&
                mIvIdCardPicture.getTag(R.id.tag_idcard_url) != null;
    }

    private void submitIdCard() {
        // Exactly 18 characters are required before any request is made: an input of 17 or 19
        // shows a toast and sends nothing. Only the length is checked here.
        if (StringUtils.getText(mEtIdCardNumber).length() != 18) {
            ToastUtil.getInstance().show(applicationContext,
                    R.string.tip_input_valid_idcard_number);
            return;
        }

        // The dialog is closed in onComplete, which runs for success and failure alike, as long as
        // the activity is not finishing.
        showLoadDialog();

        HttpRequest request = new HttpRequest(applicationContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Guards against touching views or starting activities after the screen has begun
                // to finish while the request was in flight.
                if (!isFinishing()) {
                    String status = getEntryStringFromResponse(response);
                    if ("1".equals(status)) {// 1：已存在
                        ToastUtil.getInstance().show(applicationContext,
                                getString(R.string.id_card_has_existed));
                    } else {// 不存在
                        // Copies the current form into authData only when the server reports the
                        // ID as new, so a rejected ID leaves the previous data untouched.
                        authData.setRealName(StringUtils.getText(mEtUserName));
                        authData.setPhoneNum(StringUtils.getText(mEtPhoneNumber));
                        authData.setChoiceCityEn((String) mTvChoiceCity.getTag());
                        authData.setChoiceCityCn(StringUtils.getText(mTvChoiceCity));
                        authData.setIdcardNum(StringUtils.getText(mEtIdCardNumber));
                        authData.setIdcardUrl((String) mIvIdCardPicture.
                                getTag(R.id.tag_idcard_url));
                        authData.setIdcardAlbumUri((String) mIvIdCardPicture.
                                getTag(R.id.tag_idcard_album_uri));
                        // The result comes back as request code 1003, which either asks this
                        // screen to finish or returns an updated PersonalAuthData.
                        startActivityForResult(new Intent(activity, PlatformSettingActivity.class)
                                .putExtra("request_data", authData), 1003);
                    }
                }
            }

            @Override
            public boolean onFailure(String errorCode, String errorMessage) {
                return isFinishing();
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    closeLoadDialog();
                }
            }
        });
        request.addParam("idcard",
                StringUtils.getText(mEtIdCardNumber));
        checkExistsCall = request.send("lejuaccount/check_exists.json");
    }

    private void uploadIdCardPicture(final Bitmap bitmap, final Uri uri) {
        // The bar's visibility doubles as a busy flag. onClick opens the picture sheet only while
        // the bar is GONE, so a second upload cannot start until onComplete hides it.
        mPbLoading.setVisibility(View.VISIBLE);
        // The full bitmap is sent as an encoded string; the image shown on screen is decoded
        // separately afterwards.
        String encoded = ImageUtil.encodeBitmap(bitmap);
        uploadCall = AuthApi.uploadImage(applicationContext, encoded, new HttpCallback() {

            @Override
            public boolean onFailure(String errorCode, String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = getEntryObjectFromResponse(response);
                // If the response has no data object, nothing is stored and the Next button keeps
                // its current state.
                if (!StringUtils.isEmpty(data)) {
                    String picUrl = data.optString("furl");

                    // This URL tag is what canSubmit checks and what submitIdCard copies into
                    // authData.
                    mIvIdCardPicture.setTag(R.id.tag_idcard_url, picUrl);
                    // The upload-sized bitmap is released and replaced on screen by a smaller
                    // copy, decoded again from the source Uri within 200 by 200 bounds.
                    bitmap.recycle();
                    Bitmap thumbnail = ImageUtil.decodeBitmap(
                            applicationContext, uri, 200, 200, 1024);
                    mIvIdCardPicture.setImageBitmap(thumbnail);
                    // The source Uri is kept as a string so it can travel in authData.
                    mIvIdCardPicture.setTag(R.id.tag_idcard_album_uri, uri.toString());

                    mBtnNextStep.setEnabled(canSubmit());
                }
            }

            @Override
            public void onComplete() {
                // Runs on both success and failure, so the picture row becomes clickable again
                // either way.
                mPbLoading.setVisibility(View.GONE);
            }
        });
    }

    private void showPictureSourceSheet() {
        List<AlertSheetData> items = new ArrayList<>();
        items.add(new AlertSheetData(getString(R.string.take_a_picture),
                new IAlertSheetData.AlertAction() {
                    @Override
                    public void action() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Removes any earlier shot so the file holds only the picture from this
                        // capture.
                        if (photoFile.exists()) {
                            photoFile.delete();
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        // If no installed app can handle the intent, tapping the item simply does
                        // nothing.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 1000);
                        }
                    }
                }));
        items.add(new AlertSheetData(getString(R.string.choose_from_album),
                new IAlertSheetData.AlertAction() {
                    @Override
                    public void action() {
                        // Picks from the shared image collection; the chosen item comes back as a
                        // content Uri under request code 1001.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 1001);
                        }
                    }
                }));

        AlertSheetBuilder builder = new AlertSheetBuilder(
                activity);
        builder.setAdapter(new AlertSheetAdapter(applicationContext, items));
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Binds the annotated view fields. Every other method here reads those fields, so this
        // must run first.
        ButterKnife.bind(activity);

        _baseTitle.setText(R.string.personal_auth);

        // The phone number comes from the signed-in user and cannot be edited, so canSubmit passes
        // only if that stored number is non-empty.
        mEtPhoneNumber.setText(UserBean.getInstance().getMobile());
        mEtPhoneNumber.setEnabled(false);
    }

    private void initListeners() {
        // Shared by the name and ID fields only. The phone cannot change, and the city and picture
        // update Next from onActivityResult.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNextStep.setEnabled(canSubmit());

                // Each empty field shows its own prompt text; typing a character hides it again.
                boolean isUserNameEmpty = StringUtils.isInputEmpty(mEtUserName);
                mTvInputUserName.setVisibility(isUserNameEmpty ?
                        View.VISIBLE : View.GONE);
                boolean isIdNumberEmpty = StringUtils.isInputEmpty(mEtIdCardNumber);
                mTvInputIdCardNumber.setVisibility(isIdNumberEmpty ?
                        View.VISIBLE : View.GONE);
            }
        };
        mEtUserName.addTextChangedListener(textWatcher);
        mEtIdCardNumber.addTextChangedListener(textWatcher);

        // All three clicks land in onClick below, which dispatches on the view id.
        mBtnNextStep.setOnClickListener(this);
        mLlChoiceCity.setOnClickListener(this);
        mLlIdCardPicture.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Views must be bound before listeners are attached to them; authData is created last.
        initView();
        initListeners();
        initAuthData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so earlier selections
        // stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The camera wrote to photoFile through EXTRA_OUTPUT, so the returned intent's
                    // data is not needed here.
                    Uri imageUri = Uri.fromFile(photoFile);

                    Bitmap photo = ImageUtil.decodeBitmap(applicationContext,
                            imageUri, 1024,
                            1024, 1024);
                    // A null decode, for example when the camera left the file empty, skips the
                    // upload silently.
                    if (photo != null) {
                        Logger.error("image info width:" + photo.getWidth() + " \nheight:"
                                + photo.getHeight() + " \nsize:" + photo.getRowBytes() + "B");

                        uploadIdCardPicture(photo, imageUri);
                    }
                    break;
                case 1001:
                    // The picked content Uri is turned into a file path and then a file Uri, so
                    // both picture sources hand uploadIdCardPicture the same kind of Uri.
                    String albumPath = ViewUtil.getPathFromUri(data.getData(),
                            applicationContext);
                    if (albumPath != null) {
                        Uri albumUri = Uri.fromFile(new File(albumPath));
                        Bitmap photo2 = ImageUtil.decodeBitmap(
                                applicationContext, albumUri, 1024, 1024, 1024);
                        if (photo2 != null) {
                            Logger.error("image info width:" + photo2.getWidth() + " \nheight:"
                                    + photo2.getHeight() + " \nsize:" + photo2.getRowBytes() + "B");

                            uploadIdCardPicture(photo2, albumUri);
                        }
                    }
                    break;
                case 1002:
                    CityBean city = (CityBean) data.getSerializableExtra("result_data");
                    if (city != null) {
                        // The Chinese name is shown, while the English name goes into the tag that
                        // canSubmit and submitIdCard read.
                        mTvChoiceCity.setText(city.city_cn);
                        mTvChoiceCity.setTag(city.city_en);

                        mBtnNextStep.setEnabled(canSubmit());
                    }
                    break;
                case 1003:
                    // When the next screen asks to clear activities, this screen passes the same
                    // flag back to its own caller and closes, so the whole flow unwinds.
                    boolean clearData = data.getBooleanExtra("clear_activities", false);
                    if (clearData) {
                        setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                        finish();
                    } else {
                        PersonalAuthData auth = (PersonalAuthData)
                                data.getSerializableExtra("result_data");
                        if (auth != null) {
                            // Keeps edits made on the next screen, so they are sent along again on
                            // the next submit.
                            authData = auth;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_next_step:
                submitIdCard();
                break;
            case R.id.ll_choice_city:
                startActivityForResult(new Intent(activity,
                        ChoiceCityActivity.class), 1002);
                ViewUtil.applyEnterTransition(activity);
                break;
            case R.id.ll_id_card_picture:
                // Ignores taps while an upload is in progress.
                if (mPbLoading.getVisibility() == View.GONE)
                    showPictureSourceSheet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they are already set if the base class builds the view
        // or calls init during its own onCreate.
        applicationContext = getApplicationContext();
        activity = this;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUMengTagName() {
        return getString(R.string.personal_auth);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity,
                R.layout.activity_personal_auth, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any ID check or upload that is still running when the screen is destroyed.
        RequestManager.cancel(checkExistsCall);
        RequestManager.cancel(uploadCall);
    }
}
