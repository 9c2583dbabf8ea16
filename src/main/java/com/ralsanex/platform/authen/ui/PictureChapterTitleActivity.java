/*
 * Lets the user write a title and a rich-text HTML body for a picture-and-text chapter, optionally
 * prefilled from a work passed in the launching intent, then hands both to
 * PictureChapterSendActivity. Images are picked through PicSelectorActivity, then decoded,
 * compressed to JPEG, Base64-encoded and uploaded, and the URL the server returns is inserted into
 * the editor. Request code 2 (picker) and 44 (send screen) route both started activities back into
 * onActivityResult. Any focus change on the title field hides the add-image bar, and any focus
 * change on the editor shows it again.
 */
package com.ralsanex.platform.authen.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.UpPicBean;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.BitmapLoader;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Description:图文章节标题和内容页面
 */

public class PictureChapterTitleActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;
    private TextView mTvTitleNum;
    private EditText mEtTitle;
    private LinearLayout mAddImageLayout;
    private RichEditor mRichEditor;
    private LoadLayout mLoadLayout;
    private String mTitle;
    private String mContent;
    /**
     * Existing work passed in as "request_data"; when non-null it prefills both fields and is
     * forwarded to the send screen.
     */
    private MyWorksData.MyWorksListData mRequestData;

    /**
     * Replaced by the picker's returned list on every pick; only its first entry is used.
     */
    private ArrayList<String> mSelectResult = new ArrayList<>();

    /**
     * Account passed in as "account_info" and forwarded unchanged to the send screen.
     */
    private PlatformAccountInfo mAccountInfo;
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pic_cha_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Either extra may be absent; a null mRequestData means a new chapter that starts with
        // empty fields.
        mRequestData = (MyWorksData.MyWorksListData) getIntent().getSerializableExtra("request_data");
        mAccountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        initView();
    }

    @Override
    protected String getUMengTagName() {
        return "编辑图文";
    }

    private void initView() {
        mLoadLayout = (LoadLayout) findViewById(R.id.load_layout);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mAddImageLayout = (LinearLayout) findViewById(R.id.pic_cha_add_image_layout);
        mEtTitle = (EditText) findViewById(R.id.pic_cha_title_ed);
        mTvTitleNum = (TextView) findViewById(R.id.pic_cha_title_num);
        mRichEditor = (RichEditor) findViewById(R.id.pic_cha_ed);
        mRichEditor.setFontSize(14);
        mRichEditor.setPlaceholder("请输入正文");
        mTvRight.setText("下一步");
        mTvLeft.setText("取消");
        mTvTitle.setText("发布图文");
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mAddImageLayout.setOnClickListener(this);
        mEtTitle.addTextChangedListener(new TitleTextWatcher());

        mEtTitle.setLongClickable(false);
        mEtTitle.setOnClickListener(this);
        // Prefill from the existing work; a null title or content leaves that field at its
        // default.
        if (mRequestData != null) {
            String title = mRequestData.title;
            String content = mRequestData.content;
            if (title != null) {
                mEtTitle.setText(title);
            }
            if (content != null) {
                mRichEditor.setHtml(content);
            }
        }

        // Both focus listeners ignore hasFocus, so the bar's visibility follows whichever view
        // last gained or lost focus.
        mEtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mAddImageLayout.setVisibility(View.GONE);
            }
        });
        mRichEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mAddImageLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Cancel closes at once only when the trimmed title is empty and getHtml returns
                // null; in every other case the user must confirm losing the edits.
                mTitle = mEtTitle.getText().toString().trim();
                mContent = mRichEditor.getHtml();
                if (mTitle.length() == 0 && mContent == null) {
                    finish();
                } else {
                    showCancelDialog();
                }
                break;
            case R.id.tv_right:
                // Checks run in order: empty title, then a title under five characters after
                // trimming (for example "  abcd " trims to 4 and is rejected), then empty content;
                // the first failure shows a toast and stops.
                mTitle = mEtTitle.getText().toString().trim();
                mContent = mRichEditor.getHtml();
                if (mTitle.isEmpty()) {
                    ToastUtil.getInstance().show(this, "请输入标题");
                    return;
                }
                if (mTitle.length() < 5) {
                    ToastUtil.getInstance().show(this, "标题不能少于五个字");
                    return;
                }
                if (mContent == null || mContent.isEmpty()) {
                    ToastUtil.getInstance().show(this, "请输入内容");
                    return;
                }

                // Started with request code 44 so the send screen can tell this screen to close
                // once publishing is done.
                Intent intent = new Intent(this, PictureChapterSendActivity.class);
                if (mRequestData != null) {
                    intent.putExtra("request_data", mRequestData);
                }
                intent.putExtra("content_str", mContent);
                intent.putExtra("title_str", mTitle);
                intent.putExtra("account_info", mAccountInfo);
                startActivityForResult(intent, 44);
                break;
            case R.id.pic_cha_add_image_layout:
                openPicSelector("从本地选择");
                break;
        }
    }

    /**
     * Confirm dismisses the dialog and finishes, dropping the edits; the negative button only
     * dismisses it.
     */
    private void showCancelDialog() {
        new AlertDialogBuilder(this).setMessage(getString(R.string.send_work_cancle_string)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * Opens the picker for a single item with the camera enabled; the result comes back with
     * request code 2.
     */
    private void openPicSelector(String title) {
        Intent intent = new Intent(this, PicSelectorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Cancelled or empty results are ignored.
            if (resultCode == RESULT_OK && data != null) {
                mSelectResult = data.getStringArrayListExtra("select_result");
                if (mSelectResult != null && mSelectResult.size() > 0) {
                    String s = mSelectResult.get(0);
                    Uri uri = Uri.parse(s);
                    if (StringUtils.isNotEmpty(s)) {
                        String substring = s.substring(s.lastIndexOf(".") + 1);
                        if (substring != null) {
                            if (substring.equals("mp4")) {
                                ToastUtil.getInstance().show(this, "请选择图片");
                                return;
                            }
                        }
                        // The decoded bitmap is compressed to JPEG at quality 85 and recycled
                        // straight after, since only the bytes are uploaded; Base64.DEFAULT output
                        // includes line breaks.
                        Bitmap lollipopBitmap = BitmapLoader.decodeBitmap(mContext, uri, 1024, 1024, 1024);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        lollipopBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                        lollipopBitmap.recycle();
                        byte[] bytes = byteArrayOutputStream.toByteArray();
                        String string = Base64.encodeToString(bytes, Base64.DEFAULT);
                        uploadPicture(string);
                    }
                }
            }
        }
        // The send screen's result code is not checked; this screen closes only when the returned
        // intent carries clear_activities set to true.
        if (requestCode == 44) {
            if (data != null) {
                boolean clear_activities = data.getBooleanExtra("clear_activities", false);
                if (clear_activities) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading layer, uploads the Base64 JPEG, and hides the layer on both success and
     * failure before checking isFinishing. On success the returned furl is inserted into the
     * editor, and a missing entry or URL is dropped without notice; on failure a toast is shown.
     */
    private void uploadPicture(String bitmap) {
        mLoadLayout.showLoading();
        ApiClient.getInstance().create(UserCenterRequest.class)
                .upLoadPics(bitmap, "jpeg", "1")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(upPicBean -> {
                    mLoadLayout.hide();
                    if (isFinishing()) return;
                    UpPicBean.EntryBean entry = upPicBean.getEntry();
                    if (entry != null) {
                        String furl = entry.getFurl();
                        if (furl != null) {
                            mRichEditor.insertImage(furl, "/n/n");
                        }
                    }
                }, throwable -> {
                    mLoadLayout.hide();
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtil.getInstance().show(this, "图片上传失败");
                });
    }

    /**
     * Rewrites the counter after every edit as the current length over 30, so 12 characters show
     * "12/30"; the watcher itself does not limit the length.
     */
    class TitleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            mTvTitleNum.setText(length + "/30");
        }
    }
}
