/*
 * Runs an application form: the user enters an organization name and a title, attaches a proof
 * image taken with the camera or picked from the gallery, and submits everything as one network
 * request. validateForm runs after every text change and every image change, recoloring the submit
 * button gray or blue. The submit click uses its result to show a prompt or send the request.
 * Image selection goes through a permission request, an action sheet and onActivityResult, ending
 * in setSelectedImage, which keeps imageSelected and selectedBitmap in step. Each request is held
 * in a CompositeDisposable that onDestroy disposes.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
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
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonageJoinVipActivity extends BaseActivity {

    Activity activity;

    /**
     * back
     */
    @BindView(R.id.back_btn)
    View back_btn;
    @BindView(R.id.content_layout)
    View content_layout;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    @BindView(R.id.organizations_name)
    EditText organizations_name;
    @BindView(R.id.employee_name)
    EditText employee_name;
    @BindView(R.id.submit_btn)
    TextView submit_btn;

    @BindView(R.id.join_vip_btn)
    View join_vip_btn;
    @BindView(R.id.join_vip_img)
    ImageView join_vip_img;
    @BindView(R.id.join_vip_cancel_btn)
    View join_vip_cancel_btn;
    @BindView(R.id.join_vip_success_layout)
    View join_vip_success_layout;

    /**
     * Changed together only in setSelectedImage. validateForm reads the flag and submitJoinRequest
     * encodes the bitmap.
     */
    boolean imageSelected = false ;
    Bitmap selectedBitmap = null ;
    /**
     * Created once per activity instance through ImageUtils2.createImageFile.
     */
    private File photoFile = ImageUtils2.createImageFile();

    /**
     * Created in init and disposed in onDestroy; every submit adds its request here.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    private Disposable requestDisposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_join_vip_apply;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        activity = PersonageJoinVipActivity.this ;
        ButterKnife.bind(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        initView();
    }

    /**
     * Result of validateForm: either the first missing item, checked in the order organization,
     * employee, image, or complete.
     */
    enum ValidationResult {
        organizations_name_empty ,
        employee_name_empty ,
        unselected_img ,
        none ,
        complete,
    }

    /**
     * Sets the button gray first and switches it to blue only when all three checks pass, so any
     * early return leaves it gray. Text is trimmed, so a field of only spaces counts as empty.
     * Example: organization filled and employee empty gives employee_name_empty, a gray button,
     * and the image is not checked.
     */
    private ValidationResult validateForm() {
        submit_btn.setBackgroundResource(R.drawable.shape_stroke_gray_solid) ;
        if (TextUtils.isEmpty(organizations_name.getText().toString().trim())) {
            return ValidationResult.organizations_name_empty;
        } else if (TextUtils.isEmpty(employee_name.getText().toString().trim())) {
            return ValidationResult.employee_name_empty ;
        } else if (imageSelected == false) {
            return ValidationResult.unselected_img ;
        }
        submit_btn.setBackgroundResource(R.drawable.shape_stroke_blue_solid) ;
        return ValidationResult.complete ;
    }

    /**
     * One listener for the four clickable views registered in initView; each click is reported to
     * AnalyticsAgent first.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsAgent.trackClick(view);
            switch (view.getId()) {
                case R.id.submit_btn :
                    // A failed check shows a toast naming the missing item and sends nothing; only
                    // complete reaches submitJoinRequest.
                    ValidationResult result = validateForm() ;
                    switch (result) {
                        case organizations_name_empty:
                            Toast.makeText(getApplicationContext(), "请填写您的单位或组织名称", Toast.LENGTH_SHORT).show();
                            break;
                        case employee_name_empty:
                            Toast.makeText(getApplicationContext(), "请填写您的职位或称号", Toast.LENGTH_SHORT).show();
                            break;
                        case unselected_img:
                            Toast.makeText(getApplicationContext(), "请上传您的证明资料", Toast.LENGTH_SHORT).show();
                            break;
                        case complete :
                            submitJoinRequest();
                            break;
                        default:break;
                    }
                    break;
                case R.id.join_vip_btn:
                    // Image selection starts with the camera and storage permission request; the
                    // source sheet opens only from the granted callback.
                    requestImagePermissions();
                    break;
                case R.id.back_btn :
                    finish();
                    break;
                case R.id.join_vip_cancel_btn:
                    // Passing null clears the image and re-validates, which turns the button gray.
                    setSelectedImage(null);
                    break;
                default:break;
            }
        }
    };

    /**
     * Only the granted callback acts, by opening the image source sheet; the other callbacks leave
     * the form unchanged.
     */
    private void requestImagePermissions() {
        PermissionHelper.Companion.request(this, new PermissionDescriptor.CameraStoragePermission(),
                new PermissionCallback() {
                    @Override
                    public void shouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions3.Permission permission) {}
                    @Override
                    public void granted(com.tbruyelle.rxpermissions3.Permission permission) {
                        showImageSourceDialog();
                    }
                    @Override
                    public void complete() {}
                    @Override
                    public void denied(com.tbruyelle.rxpermissions3.Permission permission) {
                    }
                });
    }

    /**
     * Returns without effect if the activity is finishing or the response is null. Otherwise it
     * toasts success, swaps the form for the success layout, and sets RESULT_OK 300 ms later
     * through a Handler.
     */
    private void onSubmitSuccess(StringEntry response) throws Exception {
        if (isFinishing()) {
            return ;
        }
        if (response == null) {
            return;
        }
        ToastUtils.getInstance().showText(this, "申请成功");

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setResult(RESULT_OK);
            }
        }, 300);
        join_vip_success_layout.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.GONE);
    }

    /**
     * Hides the loading overlay shown by submitJoinRequest and toasts the error's message, unless
     * the activity is finishing.
     */
    private void onSubmitError(final Throwable error) throws Exception {
        if (isFinishing()) {
            return ;
        }
        load_layout.hideAll();
        ToastUtils.getInstance().showText(this, error.getMessage());
    }

    /**
     * A non-null bitmap shows the preview and the cancel button; null hides both and clears the
     * flag. It ends with validateForm so the button color follows the image state.
     */
    private void setSelectedImage(Bitmap bitmap) {
        if (bitmap != null) {
            selectedBitmap = bitmap ;
            imageSelected = true ;
            join_vip_img.setVisibility(View.VISIBLE);
            join_vip_img.setImageBitmap(bitmap);
            join_vip_cancel_btn.setVisibility(View.VISIBLE);
        } else {
            selectedBitmap = null;
            imageSelected = false ;
            join_vip_img.setVisibility(View.GONE);
            join_vip_cancel_btn.setVisibility(View.GONE);
        }
        validateForm();
    }

    /**
     * Builds a two-item action sheet. The camera item starts with request code 1000 and the
     * gallery item with 1001; onActivityResult tells the two apart by these codes.
     */
    private void showImageSourceDialog() {
        List<ActionSheetItem> itemList = new ArrayList<>();
        itemList.add(new ActionSheetItem(getString(R.string.take_photo), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT < 24) {
                    startActivityForResult(cameraIntent, 1000);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    startActivityForResult(cameraIntent, 1000);
                }
            }
        }));

        itemList.add(new ActionSheetItem(getString(R.string.select_from_file), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
                photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The pick intent starts only if some activity can handle it; otherwise the tap
                // does nothing.
                if (photoIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(photoIntent, 1001);
                }
            }
        }));
       new ActionSheetBuilder.Builder(activity)
                .setAdapter(new ActionSheetAdapter<>(mContext, itemList))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v) ;
                    }
                }).create().show();

    }

    private void submitJoinRequest() {
        // Shows the loading overlay, then sends the uid, the raw text of both fields and the
        // selected bitmap as Base64 through the encrypted service.
        // ResponseTransformer.handleResult and the RxSchedulers transformer are applied in that
        // order. The subscription routes to onSubmitSuccess or onSubmitError.
        load_layout.showLoading();
        requestDisposable = NetworkManager.getInstance().createEncryptedService(LJAutherRequest.class)
                .lejuAddV(LoginManager.getInstance().getUid(),
                        organizations_name.getText().toString(),
                        employee_name.getText().toString(),
                        ImageUtils2.encodeToBase64(selectedBitmap))
                .compose(ResponseTransformer.<StringEntry>handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(response -> onSubmitSuccess(response),e -> onSubmitError(e));

        // Adding the request here lets onDestroy cancel it if it is still pending.
        disposables.add(requestDisposable);
    }

    /**
     * Shared by both name fields; it re-validates after every edit so the button color tracks the
     * form.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {
            validateForm();
        }
    };

    protected void initView() {
        organizations_name.addTextChangedListener(textWatcher);
        employee_name.addTextChangedListener(textWatcher);

        // Starts with the preview hidden, and through validateForm sets the initial gray button.
        setSelectedImage(null);

        submit_btn.setOnClickListener(clickListener);
        join_vip_btn.setOnClickListener(clickListener);
        back_btn.setOnClickListener(clickListener);
        join_vip_cancel_btn.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled capture or pick, are ignored.
        if (resultCode != RESULT_OK) { return; }

        if (requestCode == 1000) {
            // Reads the camera's Bitmap from the "data" extra; if that extra is null,
            // setSelectedImage clears the selection.
            Bitmap bitmap = (Bitmap)data.getParcelableExtra("data");
            setSelectedImage(bitmap);
        } else if (requestCode == 1001) {
            Uri uri = data.getData();
            // The picked URI is resolved to a file path and decoded with
            // ImageUtils2.decodeSampledBitmap. A null path or a failed decode leaves the current
            // image unchanged.
            String srcPath = ViewUtil.getPathFromUri(uri, mContext);
            if (srcPath != null) {
                File file = new File(srcPath);
                Uri fileUri = Uri.fromFile(file);
                Bitmap bitmap = ImageUtils2.decodeSampledBitmap(mContext, fileUri, 1024, 1024, 1024);
                if (bitmap != null) {
                    setSelectedImage(bitmap);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending submit so its callbacks do not run after destruction. The
        // null check covers the case where init never ran.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
