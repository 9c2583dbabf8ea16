/*
 * Shows the signed-in user's account page and lets the user edit it. It loads the profile from the
 * user-center API, fills the avatar, name, masked phone and email rows, and sends each row tap to
 * an editing screen with a request code. onActivityResult acts on the results: codes 1 (camera)
 * and 3 (album) decode a bitmap and pass it to uploadPhoto, which then calls updateHeadUrl with
 * the returned URL; code 4 writes an edited name or phone back into userBean; codes 9 and 10
 * replace accountInfo. Each request subscription is added to compositeDisposable, which onDestroy
 * clears.
 */
package com.ralsanex.platform.mine.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.UpPicBean;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.UseInfoEntry;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.ui.mine.ModifyPwdActivity;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.BitmapLoader;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的账号
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared intent holder for onClick; each case that uses it builds a new intent before starting
     * the target screen, so no extras carry over between taps.
     */
    private Intent launchIntent;

    private RelativeLayout myCountIconLayout;

    private RelativeLayout nameLayout;

    private RelativeLayout phoneLayout;

    private RelativeLayout mailLayout;

    private RelativeLayout changeLayout;

    private RelativeLayout qrcodeLayout;

    private TextView logoutButton;

    /**
     * Subscription of the profile request, kept in a field and also added to compositeDisposable,
     * which is what actually cancels it.
     */
    private io.reactivex.disposables.Disposable useInfoDisposable;

    private io.reactivex.disposables.Disposable uploadPicDisposable;

    private io.reactivex.disposables.Disposable modifyUserInfoDisposable;

    /**
     * Collects every request subscription so onDestroy can cancel them together; it is created
     * first in init because loadUseInfo adds to it straight away.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * Asks for storage and camera access at startup; the camera capture and the saved photo file
     * below need them.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissionRequester;
    private com.ralsanex.platform.mine.MineHelper mineHelper;

    /**
     * Set to this activity in initViews and null before that call; most Intents, Glide and
     * MineHelper use it.
     */
    private Context context;

    private ImageView userIcon;

    private TextView nameText;

    private TextView phoneText;

    private TextView mailText;

    /**
     * Read once from UserManager when the activity is constructed; later edits to name, phone and
     * head URL are written into this same object and saved back through saveUser.
     */
    private UserBean userBean = UserManager.getInstance().getUser();

    /**
     * Profile returned by the server. It stays null until loadUseInfo succeeds, and while it is
     * null most rows in onClick do nothing.
     */
    private UseInfoEntry.UserInfoBean userInfo;

    /**
     * Camera output file in the external storage root, named once at construction, so every
     * capture in one activity instance overwrites the same file.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory(), createPhotoFileName());
    private LoadLayout loadLayout;
    private RelativeLayout shareLayout;
    private io.reactivex.disposables.Disposable logoutDisposable;
    private RelativeLayout platformIntroLayout;
    private RelativeLayout accountStatusLayout;
    /**
     * Taken from the "account_info" extra; when it is null the status and intro rows are hidden,
     * and results of request codes 9 and 10 replace it.
     */
    private PlatformAccountInfo accountInfo;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_mine_account_layout;
    }

    /**
     * No presenter is used; every request is made directly from this activity.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must exist before loadUseInfo runs below, since that method adds its subscription to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        permissionRequester.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // requestEach reports each permission separately; a denial for which no
                    // rationale may be shown means the system will not ask again, so the user is
                    // sent to the app settings instead.
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        startSelfSetting(context);
                    }
                });
        // Views are bound before the profile request so the response has rows to fill.
        initViews();
        if (UserManager.getInstance().isLogin()) {
            loadUseInfo();
        }

    }

    /**
     * Sends the stored mobile and token, unwraps the reply through handleResult and switches
     * threads through applySchedulers; on success it stores entry.entry as userInfo and redraws
     * the rows.
     */
    private void loadUseInfo() {
        if (UserManager.getInstance().isLogin()) {
            useInfoDisposable = ApiClient.getInstance()
                    .create(UserCenterRequest.class)
                    .getUseInfo(UserManager.getInstance().getMobile(), UserManager.getInstance().getToken())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(entry -> {
                        // The reply can arrive after the user has left the page; views of a
                        // finishing activity are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        // A null reply keeps the previous userInfo and the rows as they were.
                        if (entry == null) {
                            return;
                        }
                        userInfo = entry.entry;
                        refreshUserInfo();
                    }, error -> {
                        if (isFinishing()) {
                            return;
                        }
                    });
            compositeDisposable.add(useInfoDisposable);
        }
    }


    /**
     * Binds the title bar, rows and click listeners, reads accountInfo, and sets context, which
     * the later lines and onClick depend on.
     */
    private void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("账号信息");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        // Assigned here, so anything using context must run after this point.
        context = this;
        userIcon = (ImageView) findViewById(R.id.iv_user_icon);
        nameText = (TextView) findViewById(R.id.activity_mine_account_tv_name);
        phoneText = (TextView) findViewById(R.id.activity_mine_account_tv_phone);
        mailText = (TextView) findViewById(R.id.activity_mine_account_tv_mail);

        myCountIconLayout = (RelativeLayout) findViewById(R.id.my_count_icon);
        myCountIconLayout.setOnClickListener(this);

        loadLayout = (LoadLayout) findViewById(R.id.load_layout);

        phoneLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_rl_phone);
        phoneLayout.setOnClickListener(this);

        nameLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_rl_name);
        nameLayout.setOnClickListener(this);

        mailLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_rl_mail);
        mailLayout.setOnClickListener(this);

        changeLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_rl_change);
        changeLayout.setOnClickListener(this);

        qrcodeLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_rl_qrcode);
        qrcodeLayout.setOnClickListener(this);

        platformIntroLayout = (RelativeLayout) findViewById(R.id.activity_mine_platform_introduce);
        accountStatusLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_status);
        findViewById(R.id.activity_mine_account_rl_purchase).setOnClickListener(this);

        platformIntroLayout.setOnClickListener(this);
        accountStatusLayout.setOnClickListener(this);

        shareLayout = (RelativeLayout) findViewById(R.id.activity_mine_account_share);
        shareLayout.setOnClickListener(this);

        logoutButton = (TextView) findViewById(R.id.account_btn_logout);
        logoutButton.setOnClickListener(this);
        mineHelper = new com.ralsanex.platform.mine.MineHelper(context);

        findViewById(R.id.tv_logoff).setOnClickListener(this);
        // 没有平台账号信息时隐藏平台状态和平台介绍
        if (null == accountInfo) {
            accountStatusLayout.setVisibility(View.GONE);
            findViewById(R.id.divider_account_status).setVisibility(View.GONE);
            platformIntroLayout.setVisibility(View.GONE);
            findViewById(R.id.divider_platform_introduce).setVisibility(View.GONE);
        }

        // On this first call userInfo is still null, so nothing is drawn; the rows are filled when
        // loadUseInfo returns.
        refreshUserInfo();
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MINE_MY_ACCOUNT.tagName;
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Does nothing while userInfo is null. Glide shows mine_user_def when headurl fails to
        // load. An empty phone leaves the previous phone text, while name and email are always
        // overwritten.
        if (userInfo != null) {
            Glide.with(MyAccountActivity.this.context)
                    .load(userInfo.headurl)
                    .error(R.mipmap.mine_user_def)
                    .into(userIcon);
            nameText.setText(userInfo.username);
            if (!TextUtils.isEmpty(userInfo.phone)) {
                phoneText.setText(StringCodec.maskSegment(userInfo.phone));
            }
            mailText.setText(userInfo.email);
        }
    }

    /**
     * 弹出拍照/相册选择界面
     */
    private void showPhotoPicker() {
        // Builds a two-entry sheet: the camera entry uses request code 1 and the album entry
        // request code 3, both handled in onActivityResult.
        ArrayList<ActionSheetItem> items = new ArrayList<>();
        items.add(new ActionSheetItem(getString(R.string.take_a_picture), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Both branches start the same capture intent without an output location, so the
                // camera returns its picture inside the result intent, as case 1 expects.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    startActivityForResult(it, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    startActivityForResult(it, 1);
                }
            }
        }));
        items.add(new ActionSheetItem(getString(R.string.choose_from_album), new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Only starts the picker when some app can handle an image pick; otherwise the tap
                // does nothing instead of throwing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 3);
                }
            }
        }));

        // The sheet runs the chosen entry's callback; the cancel listener adds no behavior of its
        // own.
        new ActionSheetBuilder.Builder(MyAccountActivity.this)
                .setAdapter(new ActionSheetAdapter<>(context, items))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .create().show();
    }


    @Override
    public void onClick(View v) {
        // Request code 4 is shared by every edit screen whose result the case-4 handler reads, 9
        // by the intro screen and 10 by the status screen.
        switch (v.getId()) {
            case R.id.activity_mine_platform_introduce://平台介绍

                startActivityForResult(new Intent(context, SetPlatformIntroduceActivity.class)
                        .putExtra("account_info", accountInfo), 9);
                break;
            case R.id.my_count_icon://头像
                showPhotoPicker();
                break;
            case R.id.activity_mine_account_rl_name://昵称
                // Rows that need profile data stay inert until the profile has loaded.
                if (userInfo == null) {
                    return;
                }
                launchIntent = new Intent(context, ModifyUserInfoActivity.class);
                launchIntent.putExtra("arg_title", "昵称");
                launchIntent.putExtra("ARG_TYPE", "arg_nick");
                // The name stored in UserManager wins; the server profile name is used only when
                // the stored one is empty.
                String username = UserManager.getInstance().getUser().username;
                if (TextUtils.isEmpty(username)) {
                    username = this.userInfo.username;
                }
                launchIntent.putExtra("nick", username);
                startActivityForResult(launchIntent, 4);

                break;
            case R.id.activity_mine_account_rl_phone://手机
                if (userInfo == null) {
                    return;
                }
                // Both branches open EditActivity with code 4 and differ only in title and
                // arg_type: binding a new phone or verifying the current one.
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {//未绑定 第三方登录
                    launchIntent = new Intent(context, EditActivity.class);
                    launchIntent.putExtra("arg_title", "绑定手机号");
                    launchIntent.putExtra("arg_type", "arg_type_third_bind");
                    startActivityForResult(launchIntent, 4);
                } else {//已绑定
                    launchIntent = new Intent(context, EditActivity.class);
                    launchIntent.putExtra("arg_title", "校验原手机号");
                    launchIntent.putExtra("arg_type", "arg_type_verify_bind");
                    startActivityForResult(launchIntent, 4);
                }
                break;
            case R.id.activity_mine_account_rl_mail://邮箱
                if (userInfo == null) {
                    return;
                }
                launchIntent = new Intent(context, ModifyUserInfoActivity.class);
                launchIntent.putExtra("arg_title", "邮箱");
                launchIntent.putExtra("email", userInfo.email);
                launchIntent.putExtra("ARG_TYPE", "arg_email");
                startActivityForResult(launchIntent, 4);

                break;
            case R.id.activity_mine_account_rl_change://密码管理
                if (userInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {//未绑定手机号 第三方登录
                    launchIntent = new Intent(context, EditActivity.class);
                    launchIntent.putExtra("arg_title", "绑定手机号");
                    launchIntent.putExtra("arg_type", "arg_type_third_bind");
                    startActivityForResult(launchIntent, 4);
                } else {
                    // A value of "0" or an empty is_pwd opens the set-password screen without a
                    // result; "1" opens the change screen with code 4; any other value does
                    // nothing.
                    if ("0".equals(userInfo.is_pwd) || TextUtils.isEmpty(userInfo.is_pwd)) {//未设置密码
                        Intent intent = new Intent(context, SettingPwdActivity.class);
                        intent.putExtra("arg_source", "arg_init_pwd");
                        startActivity(intent);
                    } else if ("1".equals(userInfo.is_pwd)) {//已设置密码
                        launchIntent = new Intent(context, ModifyPwdActivity.class);
                        startActivityForResult(launchIntent, 4);
                    }

                }
                break;
            case R.id.account_btn_logout:
                // Plain logout makes no server call: it clears web cookies and the local session,
                // then closes this page.
                new AlertDialogBuilder(MyAccountActivity.this)
                        .setMessage("确认退出吗?")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WebViewActivity.clearCookies(MyAccountActivity.this);
                                UserManager.getInstance().logout();
                                finish();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.activity_mine_account_rl_qrcode://二维码
                if (userInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {//未绑定手机号 第三方登录
                    Intent intent = new Intent(context, EditActivity.class);
                    intent.putExtra("arg_title", "绑定手机号");
                    // arg_jump tells EditActivity where to go after binding; the share row below
                    // passes the same value.
                    intent.putExtra("arg_jump", "arg_type_qrcode");
                    intent.putExtra("arg_type", "arg_type_third_bind");
                    startActivityForResult(intent, 4);
                } else {
                    startActivity(new Intent(context, QRcodeActivity.class));
                }
                break;
            case R.id.activity_mine_account_share://分享赠送
                if (userInfo == null) {
                    return;
                }
                // Unlike the other rows, this one checks getBindMobile, and the shared mobile
                // comes from userBean as read at construction.
                if (TextUtils.isEmpty(UserManager.getInstance().getBindMobile())) {//未绑定手机号 第三方登录
                    Intent intent = new Intent(context, EditActivity.class);
                    intent.putExtra("arg_title", "绑定手机号");
                    intent.putExtra("arg_jump", "arg_type_qrcode");
                    intent.putExtra("arg_type", "arg_type_third_bind");
                    startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent(context, ShareGiftActivity.class);
                    intent.putExtra("mobile", userBean.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.activity_mine_account_status://平台当前状态
                // The status screen's result replaces accountInfo in case 10.
                startActivityForResult(new Intent(context, AccountStatusActivity.class)
                        .putExtra("account_info", accountInfo), 10);
                break;
            case R.id.tv_logoff://注销
                // Logoff differs from logout: it asks the server to close the account through
                // logout() and waits for the reply.
                new AlertDialogBuilder(MyAccountActivity.this)
                        .setMessage("注销账户后，您的所有数据将从示例数据库中清除，确定要注销吗？")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The loading view is hidden again when the logoff request
                                // returns, whether it succeeds or fails.
                                loadLayout.showLoading();
                                logout();

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Calls loginOut with the stored mobile and token, only when logged in. A non-empty result
     * string shows a toast, closes the page, then clears the local session and cookies; an empty
     * string only hides the loading view; an error hides it and shows the message.
     */
    private void logout() {
        if (UserManager.getInstance().isLogin()) {
            logoutDisposable = ApiClient.getInstance()
                    .create(UserCenterRequest.class)
                    .loginOut(UserManager.getInstance().getMobile(), UserManager.getInstance().getToken())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(entry -> {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hide();
                        if (entry == null) {
                            return;
                        }
                        String result = entry.entry;
                        // Only a non-empty result counts as done; with an empty one the user stays
                        // signed in on this page.
                        if (StringUtils.isNotEmpty(result)) {
                            ToastUtil.getInstance().show(this, result);
                            finish();
                            UserManager.getInstance().logout();
                            WebViewActivity.clearCookies(this);
                        }
                    }, error -> {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hide();
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            ToastUtil.getInstance().show(getApplicationContext(), error.getMessage());
                        }
                    });
            compositeDisposable.add(logoutDisposable);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into photoFile. An IOException is only printed,
     * so the caller is not told and goes on to decode the file.
     */
    public void savePhotoFile(Bitmap photoBitmap) {
        // The old file is removed first so it holds only the latest capture.
        if (photoFile.exists()) photoFile.delete();
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile))) {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            // The stream is also closed when compress or flush throws.
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For codes 1 and 3 only a null data intent stops processing; resultCode is read only in
        // case 4.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                // The camera returns its picture as the "data" extra. If that extra is null,
                // nothing is saved or uploaded.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    return;
                }
                Uri photoUri = data.getData();
                // The bitmap is saved to photoFile and decoded back from that file, with 512 for
                // each size argument, so the uploaded image comes from the saved JPEG.
                savePhotoFile(bitmap);
                Uri croppedUri = Uri.fromFile(photoFile);
                Bitmap bmap = BitmapLoader.decodeBitmap(context, croppedUri, 512, 512, 512);
                // A null bmap, meaning the saved file could not be decoded, skips the upload.
                if (bmap != null) {
                    uploadPhoto(bmap);
                }
                break;
            case 3:
                if (data != null) {
                    Uri albumUri = data.getData();
                    // Turns the picked content URI into a file path; a null path skips the upload.
                    String path = ThreadUtil.getPath(albumUri, context);
                    if (path != null) {
                        Uri albumFileUri = Uri.fromFile(new File(path));
                        Bitmap bmp = BitmapLoader.decodeBitmap(context, albumFileUri, 512,
                                512, 512);
                        if (bmp != null) {
                            uploadPhoto(bmp);
                        }
                    }
                }
                break;
            case 4:
                // The edited value comes in "arg_data"; a missing or empty value ends here. Result
                // code 5 carries a new name and 6 a new phone; any other result code, such as from
                // the password screen, is ignored.
                String s = "";
                if (data != null) {
                    if (data.hasExtra("arg_data")) {
                        s = data.getStringExtra("arg_data");
                    }
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    switch (resultCode) {
                        case 5://用户名
                            // The new name goes to the row and the saved user; userInfo keeps its
                            // old username until the next profile load.
                            userBean.username = s;
                            nameText.setText(s);
                            UserManager.getInstance().saveUser(userBean);
                            break;
                        case 6://手机号
                            phoneText.setText(StringCodec.maskSegment(s));
                            // userInfo is non-null here because every row that starts request 4
                            // returns early while it is null.
                            userInfo.phone = s;
                            userBean.setMobile(s);
                            // The saved user keeps both the plain number and the form made by
                            // StringCodec.encodeWrapped, and the row shows the
                            // StringCodec.maskSegment form.
                            userBean.encryptMobile = StringCodec.encodeWrapped(s);
                            UserManager.getInstance().saveUser(userBean);
                            break;
                    }
                }
                break;
            case 9://平台介绍
                // Only a non-null "result_data" replaces accountInfo, so a screen closed without a
                // result keeps the current value; case 10 follows the same rule.
                if (data != null && data.getSerializableExtra("result_data") != null) {
                    accountInfo = (PlatformAccountInfo) data.getSerializableExtra("result_data");
                }
                break;
            case 10://平台状态
                if (data != null && data.getSerializableExtra("result_data") != null) {
                    accountInfo = (PlatformAccountInfo) data.getSerializableExtra("result_data");
                }
                break;
        }
    }

    /**
     * 上传头像
     */
    private void uploadPhoto(Bitmap bmap) {
        // Encodes the bitmap to a string with BitmapLoader.encodeBitmap and sends it with format
        // "jpeg" and type "1". The loading view covers the page until the reply.
        final String s = BitmapLoader.encodeBitmap(bmap);
        final String fmtPicture = "jpeg";
        loadLayout.showLoading();
        uploadPicDisposable = ApiClient.getInstance()
                .create(UserCenterRequest.class)
                .upLoadPics(s, fmtPicture, "1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The loading view is hidden on both the success and the error path.
                    loadLayout.hide();
                    // Uploading is the first of two requests: on a non-null entry with a URL, the
                    // avatar is redrawn, the URL is saved into userBean, and updateHeadUrl then
                    // records it on the profile. A null entry or URL only hides the loading view.
                    UpPicBean.EntryBean result2 = entry.getEntry();
                    if (result2 != null) {
                        String furl = result2.getFurl();
                        if (furl != null) {
                            Glide.with(MyAccountActivity.this)
                                    .load(furl)
                                    .placeholder(R.mipmap.mine_user_def)
                                    .into(userIcon);
                            userBean.headurl = furl;
                            UserManager.getInstance().saveUser(userBean);
                            updateHeadUrl(furl);
                        }
                    }
                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        ToastUtil.getInstance().show(getApplicationContext(), error.getMessage());
                    }
                });
        compositeDisposable.add(uploadPicDisposable);
    }

    /**
     * 修改头像地址
     */
    private void updateHeadUrl(String url) {
        // Sends the new head URL with the stored token and mobile to modifyUserInfo. The local
        // avatar and saved userBean already hold the URL before this call; success shows the
        // trimmed reply text if non-empty, and errors are not shown.
        Map<String, String> params = new HashMap<>();
        params.put("headurl", url);
        params.put("token", UserManager.getInstance().getToken());
        params.put("mobile", UserManager.getInstance().getMobile());

        modifyUserInfoDisposable = ApiClient.getInstance()
                .create(UserCenterRequest.class)
                .modifyUserInfo(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (entry == null) {
                        return;
                    }
                    String text = entry.entry.toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtil.getInstance().show(MyAccountActivity.this, text);
                    }
                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                });

        compositeDisposable.add(modifyUserInfoDisposable);
    }

    /**
     * Builds a name from the current time, for example "IMG_" then eight date digits, an
     * underscore, six time digits and ".jpg"; the quoted IMG is literal text. It is called by the
     * photoFile initializer, so it runs during construction.
     */
    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy before init has run. clear cancels every pending request, so
        // no reply updates a destroyed page.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
