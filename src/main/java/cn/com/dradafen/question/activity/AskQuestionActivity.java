/*
 * Screen for writing a question with a title, body, optional images, a community and a category
 * tag, then publishing it. On create it reads community and map extras from the Intent, binds the
 * views and fetches preset tags and length limits from the server. Submitting validates the text
 * against those limits. It then uploads any images one at a time in a callback chain that stores
 * each returned server path, and finally posts the question. On success it may open the push
 * screen, passing the map coordinates and the count returned by the server.
 */
package cn.com.dradafen.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.FileUtils;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.circle.PublishEntity;
import cn.com.dradafen.circle.activity.QuestionPushingActivity;
import cn.com.dradafen.circle.activity.SelectCommunityActivity;
import cn.com.dradafen.circle.adapter.PublishTagAdapter;
import cn.com.dradafen.circle.bean.TopicConfigBean;
import cn.com.dradafen.question.adapter.QuestionImageAdapter;
import cn.com.dradafen.search.bean.SearchRecordBean;
import cn.com.dradafen.utils.ImageUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionActivity extends TitleActivity {

    private TextView tv_select_community;
    private RecyclerView rv_question_image;
    private RecyclerView rv_question_tags;
    private EditText et_question_title;
    private EditText et_question;
    private PublishTagAdapter tagAdapter;
    private QuestionImageAdapter imgAdapter;
    /**
     * These four limits are defaults; getData overwrites them from the askpreset response, and
     * isSatisfyNum reads whatever values are current at submit time.
     */
    private int maxTitle = 50;//最大标题字数
    private int minTitle = 0;//最小标题字数
    private int maxTxt = 500;//最大内容字数
    private int minTxt = 0;//最小内容字数
    /**
     * Holds the draft that the text watchers, tag adapter and upload chain all write into;
     * postData builds the request from it.
     */
    private PublishEntity entity;//发布实体类

    /**
     * When non-empty, a successful post also opens QuestionPushingActivity before this screen
     * finishes; when empty, the screen only finishes.
     */
    private String from;                //页面来源

    //跳转提问推送页用到的字段
    private double baidu_x;
    private double baidu_y;
    private float zoom;
    /**
     * Filled from the "num" field of the publish response and forwarded as "agentNum"; it stays
     * null if that response fails to parse.
     */
    private String agentNum;

    //搜索选择到的小区
    private String communityName;
    /**
     * Starts as the "communityId" extra and is replaced by a community picked via request code
     * 100; it is sent as "sinaid" only when non-empty.
     */
    private String sinaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_ask_question);
        setTitle("我要提问");
        // Missing extras leave the strings null and the numbers at 0, so the push screen would get
        // coordinates 0,0.
        sinaid = getIntent().getStringExtra("communityId");
        communityName = getIntent().getStringExtra("communityName");
        zoom = getIntent().getFloatExtra("zoom", 0f);
        baidu_x = getIntent().getDoubleExtra("baidu_x", 0);
        baidu_y = getIntent().getDoubleExtra("baidu_y", 0);
        from = getIntent().getStringExtra("from");
        // initView must run first because it creates entity, which the text watchers and the tag
        // adapter built in getData write into.
        initView();
        setListener();
        getData();
        // Replaces the title bar's back action so the tap is logged before the screen closes.
        title_left.setOnClickListener(v -> {
            com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(v);
            MobclickAgent.onEvent(getApplication(), "KPask_back_tap", "点击提问返回");
            finish();
        });
    }

    private void initView() {
        entity = new PublishEntity();
        et_question_title = findViewById(R.id.et_question_title);
        et_question = findViewById(R.id.et_question);
        rv_question_image = findViewById(R.id.rv_question_image);
        rv_question_tags = findViewById(R.id.rv_question_tags);
        tv_select_community = findViewById(R.id.tv_select_community);

        rv_question_image.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given entity.listImg, the same list the upload chain and postData later
        // read.
        imgAdapter = new QuestionImageAdapter(this, entity.listImg);
        rv_question_image.setAdapter(imgAdapter);
        if (!TextUtils.isEmpty(communityName)) {
            tv_select_community.setText(communityName);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // On failure the server text is toasted and the defaults remain in force, so submission
        // still works without tags loaded, though validation will then reject it for having no
        // category.
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_ask/askpreset"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int status, String result) {
                showToast(result);
            }

            @Override
            public void requestSuccess(String result) {
                TopicConfigBean bean = JSON.parseObject(result, TopicConfigBean.class);
                if (bean != null && bean.getTag() != null) {
                    // Only when the response has a tag list are the tag grid built and the limits
                    // replaced. Each limit falls back to its current value, so a txt_max of "300"
                    // sets maxTxt to 300, while an unparseable value leaves 500.
                    tagAdapter = new PublishTagAdapter(AskQuestionActivity.this, bean.getTag(), entity.tagData, new PublishTagAdapter.OnPublishTagAdapterListener() {
                        @Override
                        public void onTagLicked(List<TopicConfigBean.TagBean> tagData) {
                            // The selection list replaces entity.tagData whole; validation needs
                            // it non-empty, and postData sends only its first entry.
                            entity.tagData = tagData;
                        }
                    });
                    rv_question_tags.setLayoutManager(new GridLayoutManager(AskQuestionActivity.this, 3));
                    rv_question_tags.setAdapter(tagAdapter);
                    maxTxt = StringUtils.tryParseInt(bean.getTxt_max(), maxTxt);
                    minTxt = StringUtils.tryParseInt(bean.getTxt_min(), minTxt);
                    maxTitle = StringUtils.tryParseInt(bean.getTitle_max(), maxTitle);
                    minTitle = StringUtils.tryParseInt(bean.getTitle_min(), minTitle);
                }
            }
        }, false);
    }

    private void setListener() {
        findViewById(R.id.ll_select_community).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_question)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content and title are mirrored into entity on every edit, so postData reads
                // entity rather than the views.
                entity.content = s.toString();
            }
        });
        et_question_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                entity.title = s.toString();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, keeping the previously shown community, sinaid and
        // coordinates.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 100 is the request code used when launching SelectCommunityActivity in onClick.
            case 100:
                if (data != null) {
                    SearchRecordBean recordBean = (SearchRecordBean) data.getSerializableExtra("SearchRecordBean");
                    if (recordBean != null) {
                        tv_select_community.setText(recordBean.getRecordName());
                        sinaid = recordBean.getSina_id();
                        // Unparseable coordinates become 0 rather than keeping the earlier values.
                        baidu_x = StringUtils.tryParseDouble(recordBean.getBaidu_x(), 0);
                        baidu_y = StringUtils.tryParseDouble(recordBean.getBaidu_y(), 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                MobclickAgent.onEvent(getApplication(), "KPask_rel_tap", "点击提问发布");
                // Publishing starts with flag true so any images are uploaded before the question
                // is posted.
                if (isSatisfyNum()) {
                    postData(true);
                }
                break;
            case R.id.ll_select_community:
                startActivityForResult(new Intent(AskQuestionActivity.this, SelectCommunityActivity.class), 100);
                break;
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns false. With the default
     * maxTitle 50, a 51-character title fails. Because the empty check comes first, the minTitle
     * check only matters when the minimum is above 1. An empty body passes while minTxt is 0.
     */
    private boolean isSatisfyNum() {

        if (TextUtils.isEmpty(et_question_title.getText().toString())) {
            showToast("请填写标题");
            return false;
        }
        if (et_question_title.getText().length() > maxTitle) {
            showToast("标题不得大于" + maxTitle + "个字");
            return false;
        }
        if (et_question_title.getText().length() < minTitle) {
            showToast("标题不得小于" + minTitle + "个字");
            return false;
        }

        if (et_question.getText().length() > maxTxt) {
            showToast("内容不得大于" + maxTxt + "个字");
            return false;
        }
        if (et_question.getText().length() < minTxt) {
            showToast("内容不得小于" + minTxt + "个字");
            return false;
        }

        if (entity.tagData == null || entity.tagData.size() == 0) {
            showToast("请选择一个分类");
            return false;
        }

        return true;
    }

    /**
     * flag true 代表需要去上传图片
     */
    private void postData(boolean flag) {
        // With images, the upload chain starts at index 0 and this call returns; the chain's
        // success re-enters with flag false, so the post is sent only once every image has a
        // server path.
        if (flag && entity.listImg.size() != 0) {
            compressAndUploadImages(0, new OnUploadListener() {
                @Override
                public void onFail(String msg) {
                    alertUtils.showDialog("图片上传失败:" + msg);
                }

                @Override
                public void onSuccess() {
                    postData(false);
                }
            });
            return;
        }
        RequestParams params = new RequestParams();
        if (entity.tagData != null && entity.tagData.size() != 0) {
            // Only the first selected tag is sent as the category id.
            params.put("category", entity.tagData.get(0).getId());
        }
        params.put("title", entity.title);
        if (!TextUtils.isEmpty(sinaid)) {
            params.put("sinaid", sinaid);
        }
        if (!TextUtils.isEmpty(entity.content)) {
            params.put("content", entity.content);
        }
        if (!entity.listImg.isEmpty()) {
            // Sends the stored image paths joined with commas, which includes paths set during the
            // upload chain.
            params.put("pic", entity.getImgParams(","));
        }
        new HttpRequestUtil(this).doAsyncRequestPost(HttpConstant.getUrl("appnew_ask/add"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int status, String result) {
                // An empty failure message falls back to a generic "publish failed" toast.
                showToast(TextUtils.isEmpty(result) ? "发布失败" : result);
            }

            @Override
            public void requestSuccess(String result) {
                showToast("审核中...");
                if (!TextUtils.isEmpty(from)) {
                    // A malformed response only skips reading "num"; the push screen still opens
                    // and this screen still finishes.
                    try {
                        JSONObject obj = new JSONObject(result);
                        agentNum = obj.optString("num");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //非直接进入
                    Intent intent = new Intent(AskQuestionActivity.this, QuestionPushingActivity.class);
                    intent.putExtra("baidu_x", baidu_x);
                    intent.putExtra("baidu_y", baidu_y);
                    intent.putExtra("zoom", zoom);
                    intent.putExtra("agentNum", agentNum);
                    startActivity(intent);
                }
                finish();

            }
        }, true);
    }

    /**
     * Handles one image per call and moves on by calling itself or uploadImage with position + 1.
     * It requires a non-empty list, since it reads index 0 directly. Images that already have a
     * server path are skipped, so a retry after a failure resumes at the first unuploaded image.
     * Example with three images where the second is already uploaded: index 0 uploads, index 1 is
     * skipped, index 2 uploads, then onSuccess runs.
     */
    private void         compressAndUploadImages(int position, OnUploadListener listener) {
        // The dialog counts from 1, so position 0 of 3 shows 1/3.
        showLoadDialog("正在压缩第 " + (position + 1) + "/" + entity.listImg.size() + " 个图");
        if (TextUtils.isEmpty(entity.listImg.get(position).getServerPath())) {
            if (FileUtils.isFileExist(entity.listImg.get(position).getMediaPath()))
                ImageUtils.compressImage(entity.listImg.get(position).getMediaPath(), new ImageUtils.OnCompressImageListener() {
                    @Override
                    public void onCompressFail() {
                        // If compression fails, the original file is uploaded instead of ending
                        // the chain.
                        uploadImage(entity.listImg.get(position).getMediaPath(), position, listener);
                    }

                    @Override
                    public void onCompressSuccess(File file) {
                        uploadImage(file.getPath(), position, listener);
                    }
                });
            else {
                // A missing local file stops the whole chain; later images are not attempted.
                listener.onFail("图片" + (position + 1) + "文件不存在");
                closeLoadDialog();
            }
        } else if (position < entity.listImg.size() - 1) {
            compressAndUploadImages(position + 1, listener);
        } else {
            listener.onSuccess();
            closeLoadDialog();
        }
    }

    private void uploadImage(String filePath, int position, OnUploadListener listener) {
        // Compresses the given path again synchronously; a null result is reported as a
        // compression failure.
        File compressedImageFile = ImageUtils.compressImage(filePath);
        if (compressedImageFile != null) {
            showLoadDialog("正在上传第 " + (position + 1) + "/" + entity.listImg.size() + " 个图");
            // The file goes up as form field "Filedata", and the response must carry the URL in
            // "picurl".
            new HttpRequestUtil(this).doAsyncUploadFile(HttpConstant.getUrl(HttpConstant.USER_UPLOADPIC), "Filedata", compressedImageFile, new HttpRequestUtil.RequestCallBack() {
                @Override
                public void requestSuccess(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String url = json.optString("picurl");
                        // The returned picurl is stored on the same list item. This is what lets a
                        // later pass skip it and what getImgParams sends as pic. A parse error
                        // ends the upload chain as a failure.
                        entity.listImg.get(position).setServerPath(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getMessage());
                        closeLoadDialog();
                        return;
                    }
                    // Continues the chain with the next index, or reports success after the last
                    // one; either way the loading dialog is closed only when the chain ends.
                    if (position < entity.listImg.size() - 1) {
                        compressAndUploadImages(position + 1, listener);
                    } else {
                        listener.onSuccess();
                        closeLoadDialog();
                    }
                }

                @Override
                public void requestFailure(int httpStatusCode, String errorMsg) {
                    // An HTTP failure ends the chain. Images uploaded before it keep their server
                    // paths.
                    listener.onFail(errorMsg);
                    closeLoadDialog();
                }
            }, false);
        } else {
            listener.onFail("图片压缩失败");
            closeLoadDialog();
        }
    }

    /**
     * Each upload chain ends with one of these callbacks: onFail shows the reason in a dialog, and
     * onSuccess triggers the actual post.
     */
    private interface OnUploadListener {
        void onFail(String msg);

        void onSuccess();
    }

}
