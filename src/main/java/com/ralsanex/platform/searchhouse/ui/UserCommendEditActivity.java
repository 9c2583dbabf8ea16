/*
 * Lets the user write a comment on a house, optionally with up to 9 photos, and posts it. The
 * intent extras read in init supply the city, house id, comment type, parent review id and the
 * mode; only the mode allow_image shows the photo grid. imagePaths is shared with the grid adapter
 * and holds the picked paths followed by an "empty" placeholder cell; tapping that cell opens
 * MultiImageSelectorActivity, and onActivityResult merges the picks back. On commit the text
 * length is checked, a CommentSubmitTask compresses and base64-encodes the photos, and postComment
 * sends everything, closing with result code 10 on success.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.task.CommentSubmitTask;
import com.ralsanex.platform.searchhouse.adapter.ImageGridAdapter;
import com.ralsanex.platform.searchhouse.bean.UpImageBean;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UserCommendEditActivity extends BaseActivity {

    /**
     * Key of the extra that finishWithResult puts in the result intent, with the value yes.
     */
    public static String ALLOW_REQUEST = "allow_request";

    private EditText editText;

    private LinearLayout emptyLayout;
    private LinearLayout cancelLayout;
    private LinearLayout commitLayout;

    private LoadLayout loadLayout;
    private View contentLayout;
    private GridView gridView;  //nine图片选择

    private ImageGridAdapter imageAdapter;
    //记录选中的图片的个数
    private int selectedCount = 0;

    /**
     * Picked local paths plus the string empty as the placeholder for the add cell; the grid
     * adapter is built on this list, and the placeholder is removed and appended again around each
     * merge so it stays last.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private String cityName;
    private String uniqueId;
    private String commentType;
    private String parentId;
    /**
     * Parent review id from the intent; when the mode is not allow_image, a comment is posted only
     * if this is non-null.
     */
    private String imageParentId;
    /**
     * Written in the task's runInBackground and read by its onFinished to decide what to post.
     */
    private String uploadedImages = "";
    private String requestMode = "";

    private ArrayList<String> selectResult = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel a post still in flight.
     */
    private Call requestCall;

    /**
     * Produces a Gson JSON array with one UpImageBean per readable image, each of type jpeg with
     * base64 JPEG data; null or empty input gives the empty string, and images that fail to
     * compress are skipped.
     */
    private String encodeImages(ArrayList<String> images) {
        //最后将需要发送图片转换成base64，然后传入
        String imagesResult = "";

        if (images != null && images.size() > 0) {
            // Works on a copy so the caller's list, which the grid uses, keeps its placeholder.
            ArrayList<String> temp = (ArrayList<String>) images.clone();
            if (temp.contains("empty")) {
                temp.remove("empty");
            }

            List<UpImageBean> upImageBeans = new ArrayList<>();

            for (String image : temp) {
                if (StringUtils.isNotEmpty(image) && !image.equals("empty")) {

                    Bitmap imageBitmap = compressImage(image, this);
                    if (imageBitmap == null) {
                        continue;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bitmap from compressImage, at most 360 by 360, is re-encoded as JPEG at
                    // quality 85 and recycled once its bytes are captured.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    imageBitmap.recycle();
                    String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                    UpImageBean imageBean = new UpImageBean();
                    imageBean.setType("jpeg");
                    imageBean.setData(base64);
                    upImageBeans.add(imageBean);
                }
            }

            Gson gson = new Gson();
            imagesResult = gson.toJson(upImageBeans);

        }


        return imagesResult;
    }

    private void submitComment() {
        String comment = editText.getText().toString().trim();
        // Length is counted on the trimmed text, so 8 to 200 characters inclusive pass; 7
        // characters padded with spaces still fail.
        if (comment.length() < 8) {
            ToastUtil.getInstance().show(this, "评论不能少于8个字");
            return;
        }

        if (comment.length() > 200) {
            ToastUtil.getInstance().show(this, "评论不能大于200个字");
            return;
        }

        // Read before the task starts; encodeImages clones it before dropping the placeholder.
        final ArrayList<String> images = imageAdapter.getImages();

        loadLayout.showLoading();

        new CommentSubmitTask() {

            @Override
            public void runInBackground() {
                uploadedImages = encodeImages(images);
            }

            @Override
            public void onFinished() {
                // In allow_image mode no parent id is sent, and the encoded photos are attached
                // when there are any.
                if ("allow_image".equals(requestMode)) {
                    if (StringUtils.isNotEmpty(uploadedImages)) {
                        postComment("",comment, uploadedImages);
                    } else {
                        postComment("",comment, "");
                    }
                } else {
                    // A null mode, when the extra is missing, is handled as any other mode.
                    if (imageParentId != null) {
                        postComment(imageParentId,comment, "");
                    }
                }
            }
        }.start();
    }

    private void openImageSelector(String title) {
        // Counts real picks by discounting the placeholder, e.g. three photos plus empty give 3.
        selectedCount = imagePaths.size() - (imagePaths.contains("empty") ? 1 : 0);

        Intent intent = new Intent(UserCommendEditActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("show_camera", true);
        // The picker gets the current grid size as already selected. That size excludes the
        // "empty" placeholder.
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        intent.putExtra("has_select_image_num", selectedCount);
        // Request code 2 is what onActivityResult checks before merging the returned paths.
        startActivityForResult(intent, 2);
    }



    /**
     * Both parameters shadow the fields of the same names, so the values passed by submitComment
     * are what get sent.
     */
    private void postComment(String imageParentId , String comment,  String uploadedImages) {
        loadLayout.showLoading();

        HttpRequest req = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing()) {
                    return;
                }

                loadLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);

                finishWithResult();
            }

            @Override
            public void onComplete() {
                loadLayout.showContent();
            }

            @Override
            public boolean onFailure(String networkErrMessage, String internalErrMessage) {
                return false;
            }
        });

        // Uses the city from the intent, falling back to LocationConfig.currentCityCode when it is
        // missing or empty.
        if (TextUtils.isEmpty(cityName)) {
            req.addParam("city", LocationConfig.currentCityCode);
        } else {
            req.addParam("city", cityName);
        }
        req.addParam("unique_id", uniqueId);

        req.addParam("uid", UserBean.getInstance().getUid());

        if (StringUtils.isNotEmpty(imageParentId)) {
            req.addParam("parent_id", imageParentId);
        }
        req.addParam("content", comment);
        // The comment text is sent as both content and title.
        req.addParam("title", comment);
        req.addParam("type", commentType);

        if (StringUtils.isNotEmpty(uploadedImages))
            req.addParam("image", uploadedImages);

        requestCall = req.send(StringConstants.addHouseCommentUrl);
    }

    /**
     * 检查权限
     */
    private boolean checkPermissions(String[] permissions) {
        // Stops at the first permission not granted, shows a toast and returns false; returns true
        // only when every listed permission is granted.
        boolean result = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                //未授权
                Toast.makeText(this, "检查权限", Toast.LENGTH_LONG).show();
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * 申请权限
     */
    private void requestStoragePermissions() {
        // The three permissions are requested together, with request code 100, only when at least
        // one of them is missing.
        if (!checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // 审请权限
            ActivityCompat.requestPermissions(UserCommendEditActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    @Override
    protected void init() {
        cityName = getIntent().getStringExtra(UserCommentListActivity.EXTRA_CITY);
        uniqueId = getIntent().getStringExtra(UserCommentListActivity.EXTRA_HOUSE_ID);
        commentType = getIntent().getStringExtra(UserCommentListActivity.EXTRA_TYPE);
        parentId = getIntent().getStringExtra(UserCommentListActivity.EXTRA_SINA_ID);
        imageParentId = getIntent().getStringExtra(UserCommentListActivity.EXTRA_REVIEW_ID);
        // initView reads requestMode to decide whether the photo grid is shown.
        requestMode = getIntent().getStringExtra(UserCommentListActivity.EXTRA_COMMENT_TYPE);
    }


    @Override
    protected void initView() {
        contentLayout = findViewById(R.id.content_layout);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);

        emptyLayout = (LinearLayout) findViewById(R.id.pop_comment_empty);
        cancelLayout = (LinearLayout) findViewById(R.id.pop_comment_cancel);
        commitLayout = (LinearLayout) findViewById(R.id.pop_comment_commit);
        editText = (EditText) findViewById(R.id.pop_comment_edit);

        emptyLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        commitLayout.setOnClickListener(this);

        gridView = findViewById(R.id.pop_comment_grid);

        // The grid starts with only the placeholder cell, which opens the picker.
        imagePaths.add("empty");
        imageAdapter = new ImageGridAdapter(this, imagePaths);


        //显示图片选择布局
        if (requestMode == null) {
            // Only allow_image shows and binds the grid; null and every other mode leave it
            // hidden.
            gridView.setVisibility(View.GONE);
        } else if (requestMode != null && requestMode.equals("allow_image")) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(imageAdapter);
        } else {
            gridView.setVisibility(View.GONE);
        }


        //获取图片，然后压缩，然后编码，然后传递

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String select = imagePaths.get(i);
                // Only the placeholder cell reacts; taps on picked photos do nothing here.
                if (select != null && select.equals("empty")) {
                    openImageSelector("从本地选择");
                }
            }
        });
    }

    /**
     * Uses Compressor to scale the file to fit 360 by 360 as WEBP at quality 75 and returns the
     * bitmap, or null when reading the file throws IOException.
     */
    public Bitmap compressImage(String fileName, Context context) {
        Bitmap photoBitmap = null;
        try {
            File actualImage = new File(fileName);

            photoBitmap = new Compressor(context)
                    .setMaxHeight(360)
                    .setMaxWidth(360)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToBitmap(actualImage);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return photoBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {

            // The placeholder is taken out first, so the size checks below count only real photos.
            imagePaths.remove("empty");
            selectResult = data.getStringArrayListExtra("select_result");
            if (selectResult != null && selectResult.size() > 0) {
                gridView.setVisibility(View.VISIBLE);

                //计算当前九宫格空余可以放的图片的个数,如果最后个大于9则提示
                if (selectResult.size() + imagePaths.size() > 9) {
                    //有多余的没法放进去
                    ToastUtil.getInstance().show(UserCommendEditActivity.this, "最多上传9张图片");
                    // On overflow, paths are added in order until 9 real photos are held; e.g.
                    // with 5 held and 6 picked, the first 4 are added and the rest dropped. Empty
                    // strings are skipped and don't count.
                    for (int i = 0; i < selectResult.size(); i++) {
                        if (imagePaths.size() + 1 <= 9) {
                            if (!TextUtils.isEmpty(selectResult.get(i))) {
                                imagePaths.add(selectResult.get(i));
                            }
                        }
                    }
                } else {
                    //都可以放进去
                    imagePaths.addAll(selectResult);
                }

                // The placeholder goes back at the end, and the adapter is refreshed with the
                // merged list.
                imagePaths.add("empty");
                imageAdapter.setImages(imagePaths);
                selectResult.clear();
            }
        }
        // openImageSelector recomputes this without the placeholder before sending it, so this
        // value is not what the picker receives.
        selectedCount = imagePaths.size();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(ALLOW_REQUEST, "yes");
        // The caller receives result code 10 with allow_request set to yes only after a successful
        // post; the other closing paths leave the result unset.
        setResult(10, intent);

        finish();
        overridePendingTransition(0, R.anim.activity_down_up_close);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pop_comment_empty:
                // A tap on the empty area is ignored while the load layout shows loading, so it
                // cannot close the screen mid-post; cancel closes regardless.
                if (!loadLayout.isLoading()) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_down_up_close);
                }
                break;
            case R.id.pop_comment_cancel:
                finish();
                overridePendingTransition(0, R.anim.activity_down_up_close);
                break;
            case R.id.pop_comment_commit:
                KeyboardUtil.hideKeyboard(this, editText);
                submitComment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested before the layout is set and the views are bound.
        requestStoragePermissions(); //动态获取权限

        setContentView(R.layout.pop_comment_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the comment post if one was sent; requestCall is set only in postComment.
        RequestManager.cancel(requestCall);
    }
}
