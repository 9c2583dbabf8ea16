/*
 * Runs the screen for writing a post: a title, body text, up to nine pictures, optional tags and
 * an optional community, which is then published or kept as a draft. All edits go into one
 * PublishEntity. It comes from the "recover" extra or is created new, and the text watchers, tag
 * adapter, picture picker and drag helper all write into it and set isEdited. Publishing first
 * walks the picture list one index at a time, uploading each picture that has no server path, and
 * then calls publish(false) to send the form. Drafts are kept as one serialized list per user and
 * matched by publishId.
 */
package cn.com.dradafen.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.FileUtils;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.circle.MediaEntity;
import cn.com.dradafen.circle.PublishEntity;
import cn.com.dradafen.circle.adapter.PublishImgAdapter;
import cn.com.dradafen.circle.adapter.PublishTagAdapter;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.bean.TopicConfigBean;
import cn.com.dradafen.search.bean.SearchRecordBean;
import cn.com.dradafen.utils.ImageUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.views.MultiRowDialog;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends TitleActivity {
    /**
     * Read from the "gid" extra; it is sent with the post, passed to the community picker and
     * stored on saved drafts.
     */
    private String gid;
    /**
     * Shared editing state for every handler on this screen; initView makes sure it is non-null
     * before anything else reads it.
     */
    private PublishEntity entity;
    /**
     * Limit defaults, used until the topic config request replaces them. maxTitle and maxTxt also
     * become the input length filters.
     */
    private int maxTitle = 35;
    private int minTitle = 0;
    private int maxTxt = 200;
    private int minTxt = 0;
    /**
     * Id of the chosen community, taken from a recovered draft or from the picker result; it is
     * sent only when non-empty.
     */
    private String sinaid;
    private PublishTagAdapter tagAdapter;
    private PublishImgAdapter imgAdapter;
    /**
     * Decides whether leaving the screen offers to save a draft.
     */
    private boolean isEdited;
    @BindView(R.id.et_publish)
    EditText etPublish;//发布内容输入框
    @BindView(R.id.et_publish_title)
    EditText etPublishTitle;
    @BindView(R.id.text_length_tv)
    TextView length_tv;
    @BindView(R.id.rv_publish_img)
    RecyclerView rv_img;
    @BindView(R.id.add_photo_tv)
    TextView tvAddPhoto;
    @BindView(R.id.sv_publish)
    ScrollView svPublish;//点击空白处将光标移动至编辑框
    @BindView(R.id.lay_add_media)
    LinearLayout layAddMedia;
    @BindView(R.id.rv_publish_tag)
    RecyclerView rvTag;
    @BindView(R.id.publish_community_tv)
    TextView communityTv;
    @BindView(R.id.publish_community_lay)
    LinearLayout communityLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_publish_feed);
        ButterKnife.bind(this);
        setTitle("发动态");
        gid = getIntent().getStringExtra("gid");
        // Order matters. initView creates entity, which loadDefData reads. The watchers are
        // attached only afterwards, so filling the fields from the draft does not count as an
        // edit.
        initView();
        loadDefData();
        setListener();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only after the draft prompt is answered, or at once when
        // there is nothing to save.
        checkAndSaveDraft(new Runnable() {
            @Override
            public void run() {

                PublishActivity.super.onBackPressed();

            }
        });
    }

    private void loadDefData() {
        etPublish.setText(entity.content);
        // Places the cursor after any recovered text.
        etPublish.setSelection(entity.content.length());
        // Shows the bare count without "/max" because no watcher is attached yet; the first edit
        // switches to the watcher's format.
        length_tv.setText(String.valueOf(entity.content.length()));
        etPublishTitle.setText(entity.title);
        updateState();
        if (entity.communityBean != null) {
            sinaid = entity.communityBean.getSinaid();
            communityTv.setText(entity.communityBean.getCommunityname());
        }
        //获取标签
        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).getTopicConfig(), new ApiRequest.RequestCallBack<TopicConfigBean>() {
            @Override
            public void requestSuccess(TopicConfigBean result) {
                // With no config or no tags, no tag grid is shown and the default limits stay in
                // force.
                if (result == null || result.getTag() == null) {
                    return;
                }
                // The adapter starts with the draft's selected tags and pushes every new selection
                // back into entity.tagData.
                tagAdapter = new PublishTagAdapter(PublishActivity.this, result.getTag(), entity.tagData, new PublishTagAdapter.OnSelectTagChangedListener() {
                    @Override
                    public void onSelectTagChanged(List<TopicConfigBean.TagBean> tags) {
                        entity.tagData = tags;
                        isEdited = true;
                    }
                });
                rvTag.setLayoutManager(new GridLayoutManager(PublishActivity.this, 4));
                rvTag.setAdapter(tagAdapter);

                // Each limit is parsed from the config, with the current value passed as the
                // fallback.
                maxTitle = StringUtils.tryParseInt(result.getTitle_max(), maxTitle);
                minTitle = StringUtils.tryParseInt(result.getTitle_min(), minTitle);
                maxTxt = StringUtils.tryParseInt(result.getTxt_max(), maxTxt);
                minTxt = StringUtils.tryParseInt(result.getTxt_min(), minTxt);
                // These filters replace any earlier ones and stop typing past the limit. Text that
                // was already there is not cut, which is why the watcher can still show an
                // over-limit count.
                etPublish.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTxt)});
                etPublishTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTitle)});
            }

            @Override
            public void requestFailure(String message, String code) {
            }
        });

        // Runs right after the request is queued, not when it answers, so only this method's own
        // setup is cleared.
        isEdited = false;
    }

    private void initView() {
        // A draft chosen elsewhere arrives as a serialized entity; without one, editing starts
        // from an empty entity.
        entity = (PublishEntity) getIntent().getSerializableExtra("recover");
        if (entity == null) {
            entity = new PublishEntity();
        }
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same list object that entity holds, so in-place changes to
        // entity.listImg show after a notify. The cap is nine pictures.
        imgAdapter = new PublishImgAdapter(this, entity.listImg, 9);
        rv_img.setAdapter(imgAdapter);//填充
        rv_img.setItemAnimator(new DefaultItemAnimator());
    }

    private void setListener() {
        etPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit, only the count turns red. For example, 210 characters against a
                // max of 200 shows a red 210 followed by "/200".
                if (s.length() > maxTxt) {
                    length_tv.setText(Html.fromHtml("<Font color='#fe5252'>" + s.length() + "</Font>" + "/" + maxTxt));
                } else {
                    length_tv.setText(s.length() + "/" + maxTxt);
                }
                // The counter is hidden while the body is empty.
                length_tv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                entity.content = s.toString();
                isEdited = true;
            }
        });

        etPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                entity.title = s.toString();
                isEdited = true;
            }
        });

        // The publish button validates first, then hides the keyboard and starts the
        // upload-then-send path.
        setTitleRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                MobclickAgent.onEvent(getApplication(), "KPrelease_rel_tap", "点击发动态发布");
                if (isSatisfyNum()) {
                    Utils.hideInputMethod(etPublishTitle);
                    publish(true);
                }
            }
        });
        // The title-bar back button takes the same draft prompt as the system back key.
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                MobclickAgent.onEvent(getApplication(), "KPrelease_back_tap", "点击发动态返回");
                checkAndSaveDraft(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }
        });

        // Tapping the blank scroll area moves the cursor to the end of the body text.
        svPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                etPublish.setSelection(etPublish.getText().toString().length());
            }
        });

        communityLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                Intent intent = new Intent(PublishActivity.this, SelectCommunityActivity.class);
                intent.putExtra("gid", gid);
                // Request code 400 is the one onActivityResult handles.
                startActivityForResult(intent, 400);
            }
        });

        // Only onChanged is handled, so updateState runs after notifyDataSetChanged but not after
        // notifyItemMoved or notifyItemRemoved. The drag helper ends with a full refresh for this
        // reason.
        imgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Shows the picture grid when there are pictures and the add-media area when there
                // are none.
                updateState();
            }

        });
        tvAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // The current pictures are passed in as the preselection. The result replaces the
                // list's contents in place, keeping the object the adapter holds.
                ImageUtils.showMediaSelector(PublishActivity.this, entity.listImg, 9, true, true, new ImageUtils.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<MediaEntity> list) {
                        entity.listImg.clear();
                        entity.listImg.addAll(list);
                        imgAdapter.notifyDataSetChanged();
                        isEdited = true;
                    }
                });

            }
        });
        // Long-press drag reorders pictures. Swiping is turned off.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Adapter positions at or past the picture count get no movement flags, so only
                // picture cells can be picked up.
                if (viewHolder.getAdapterPosition() < entity.listImg.size()) {
                    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                } else {
                    return 0;
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() < entity.listImg.size()) {
                    int from = viewHolder.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    // Remove then insert shifts the other items. For example, [A,B,C] moving from
                    // 0 to 2 becomes [B,C] and then [B,C,A].
                    entity.listImg.add(to, entity.listImg.remove(from));
                    imgAdapter.notifyItemMoved(from, to);
                } else {
                    return true;
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                entity.listImg.remove(viewHolder.getAdapterPosition());
                imgAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                // Picture cells cannot be dropped onto positions past the last picture.
                if (target.getAdapterPosition() < entity.listImg.size()) {
                    return super.canDropOver(recyclerView, current, target);
                }
                return false;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // The full refresh after a drag also fires the observer above, so updateState
                // runs.
                imgAdapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(rv_img);

    }

    private void updateState() {
        rv_img.setVisibility(entity.listImg.isEmpty() ? View.GONE : View.VISIBLE);
        layAddMedia.setVisibility(entity.listImg.isEmpty() ? View.VISIBLE : View.GONE);
        // Because updateState sets this flag, any full refresh of the picture list counts as an
        // edit.
        isEdited = true;
    }

    private String getCacheKey() {
        // Each logged-in username gets its own draft list.
        return "publishDraft" + EsfHelper.getLoginInfo().getUsername();
    }

    private void saveDraft(boolean complete) {
        // Loads the stored list of drafts. A missing list starts empty.
        ArrayList<PublishEntity> publishDrafts = (ArrayList<PublishEntity>) SharedPreferenceUtil.getSerializable(this, getCacheKey());
        if (publishDrafts == null) {
            publishDrafts = new ArrayList<>();
        }

        for (PublishEntity draft : publishDrafts) {
            // An existing draft for the same publishId is replaced, never duplicated.
            if (draft.publishId.equals(entity.publishId)) {
                publishDrafts.remove(draft);
                // The break ends the for-each right after the removal; continuing to iterate would
                // throw ConcurrentModificationException.
                break;
            }
        }

        // complete=true only deletes the draft, which happens after a successful publish.
        // Otherwise the current entity is appended at the end.
        if (!complete) {
            publishDrafts.add(entity);
        }

        SharedPreferenceUtil.saveSerializable(this, getCacheKey(), publishDrafts);
    }

    /**
     * Writes an uploaded picture's server URL into every stored draft that has a picture with the
     * same local path and no URL yet, so reopening that draft can skip the upload.
     */
    private void saveImgUploadCache(String mediaPath, String serverPath) {
        ArrayList<PublishEntity> publishDrafts = (ArrayList<PublishEntity>) SharedPreferenceUtil.getSerializable(this, getCacheKey());
        if (publishDrafts != null) {
            // This local flag is separate from the field of the same name; it only records whether
            // any draft changed and needs rewriting.
            boolean isEdited = false;
            for (PublishEntity draft : publishDrafts) {
                for (MediaEntity str : draft.listImg) {
                    if (mediaPath.equals(str.getLocalMedia().getPath())) {
                        if (TextUtils.isEmpty(str.getServerPath())) {
                            str.setServerPath(serverPath);
                            isEdited = true;
                        }

                    }

                }
            }

            if (isEdited) {
                SharedPreferenceUtil.saveSerializable(this, getCacheKey(), publishDrafts);
            }
        }
    }

    /**
     * Reports once for the whole upload chain, not once per picture.
     */
    private interface OnUploadListener {
        void onFail(String msg);

        void onSuccess();
    }

    /**
     * Works through entity.listImg recursively from the given index, so the caller must pass 0
     * with a non-empty list. For example, with three pictures where the second already has a
     * server path, 0 uploads, its success calls 1, 1 skips to 2, and 2 uploads and reports
     * success.
     */
    private void compressAndUploadImages(final int index, final OnUploadListener listener) {
        showLoadDialog("正在压缩第 " + (index + 1) + "/" + entity.listImg.size() + " 个图");
        if (TextUtils.isEmpty(entity.listImg.get(index).getServerPath())) {
            // A missing local file stops the chain at once, and the later pictures are not tried.
            if (FileUtils.isFileExist(entity.listImg.get(index).getMediaPath())) {
                //文件存在
                ImageUtils.compressImage(entity.listImg.get(index).getMediaPath(), new ImageUtils.OnCompressImageListener() {
                    @Override
                    public void onCompressSuccess(File compressedFile) {
                        uploadImage(compressedFile.getPath(), index, listener);
                    }

                    @Override
                    public void onCompressFail() {
                        // If compression fails, the original file is passed on instead.
                        uploadImage(entity.listImg.get(index).getMediaPath(), index, listener);
                    }
                });
            } else {
                listener.onFail("图片" + (index + 1) + "文件不存在");
                closeLoadDialog();
            }
        } else {
            if (index < entity.listImg.size() - 1) {
                compressAndUploadImages(index + 1, listener);
            } else {
                listener.onSuccess();
                closeLoadDialog();
            }
        }
    }

    private void uploadImage(String path, final int index, final OnUploadListener listener) {
        // Runs a second, blocking compression whose result is the file sent. A null result ends
        // the chain with a failure.
        File file = ImageUtils.compressImage(path);

        if (file != null) {
            showLoadDialog("正在上传第 " + (index + 1) + "/" + entity.listImg.size() + " 个图");
            HttpRequestUtil util = new HttpRequestUtil(PublishActivity.this);

            // The file is sent under the form field "Filedata".
            util.doAsyncUploadFile(HttpConstant.getUrl(HttpConstant.USER_UPLOADPIC), "Filedata", file, new HttpRequestUtil.RequestCallBack() {
                @Override
                public void requestFailure(int statusCode, String message) {
                    listener.onFail(message);
                    closeLoadDialog();
                }

                @Override
                public void requestSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optString returns an empty string when "picurl" is missing, so the
                        // picture is still treated as not uploaded.
                        String serverPath = object.optString("picurl");
                        MediaEntity mediaEntity = entity.listImg.get(index);
                        mediaEntity.setServerPath(serverPath);
                        // Recording the URL in stored drafts lets a later retry from a draft skip
                        // this picture.
                        saveImgUploadCache(mediaEntity.getMediaPath(), serverPath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFail(e.getMessage());
                        closeLoadDialog();
                        return;
                    }

                    // The next index starts only after this upload succeeds, so pictures upload
                    // one at a time and in order.
                    if (index < entity.listImg.size() - 1) {
                        compressAndUploadImages(index + 1, listener);
                    } else {
                        listener.onSuccess();
                        closeLoadDialog();
                    }
                }
            }, false);
        } else {
            listener.onFail("图片压缩失败");
            closeLoadDialog();
        }
    }

    /**
     * 发布
     */
    private void publish(boolean isUploadImg) {
        // Two phases: with pictures present, upload them first and call back into this method with
        // false; otherwise send the form at once.
        if (isUploadImg && !entity.listImg.isEmpty()) {

            compressAndUploadImages(0, new OnUploadListener() {
                @Override
                public void onFail(String msg) {
                    // On failure the form is not sent. Pictures uploaded so far keep their server
                    // paths, so a retry continues with the rest.
                    alertUtils.showDialog("图片上传失败:" + msg);
                }

                @Override
                public void onSuccess() {
                    publish(false);
                }
            });

            return;

        }

        Map<String, String> map = new HashMap<>();
        map.put("gid", gid);
        // The title is always sent, since isSatisfyNum rejects an empty one. The other fields are
        // added only when set.
        map.put("type", "1");
        map.put("title", entity.title);
        if (!TextUtils.isEmpty(entity.content)) {
            map.put("txt", entity.content);
        }

        if (!entity.listImg.isEmpty()) {
            map.put("pic", entity.getImgParams());
        }
        if (!TextUtils.isEmpty(sinaid)) {
            map.put("sinaid", sinaid);
        }
        if (!entity.tagData.isEmpty()) {
            map.put("tag", entity.getTagParams());
        }

        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).addTopic(map), new ApiRequest.RequestCallBack<String>() {
            @Override
            public void requestFailure(String message, String code) {
                ViewUtils.showImgToast(PublishActivity.this, "发布失败\n" + message, R.mipmap.esf_icon_question);
            }

            @Override
            public void requestSuccess(String result) {
                ViewUtils.showImgToast(PublishActivity.this, "发布成功", R.mipmap.esf_icon_exclamation);
                // A published draft is removed from storage.
                saveDraft(true);

                List<BaseDataBean> list = BaseDataUtils.getInstance().jsonToList(result);
                Intent intent = new Intent();
                if (list != null && list.size() > 0) {
                    // The first parsed item, if any, goes back to the caller under the "bean"
                    // extra.
                    intent.putExtra("bean", list.get(0));
                }

                PublishActivity.this.setResult(RESULT_OK, intent);
                PublishActivity.this.finish();
            }
        });
    }

    protected void checkAndSaveDraft(final Runnable onFinish) {
        // No prompt appears when nothing was edited or when both title and body are empty, even if
        // pictures were added.
        if (!isEdited || (TextUtils.isEmpty(etPublish.getText()) && TextUtils.isEmpty(etPublishTitle.getText()))) {
            onFinish.run();
        } else {
            MultiRowDialog dialog = new MultiRowDialog(this);
            dialog.addItem("保存草稿", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    // Stamps the draft with month, day and time, and with the gid it belongs to.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    entity.date = format.format(new Date());
                    entity.gid = gid;
                    saveDraft(false);
                    // A saved draft still returns RESULT_CANCELED, because nothing was published.
                    PublishActivity.this.setResult(RESULT_CANCELED);
                    onFinish.run();
                }
            });
            dialog.addItem("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    onFinish.run();
                }
            });
            dialog.show();
        }
    }

    private boolean isSatisfyNum() {
        // The title is required.
        if (TextUtils.isEmpty(etPublishTitle.getText().toString())) {
            showToast("请填写标题");
            return false;
        }
        // The body is optional, but a non-empty body must reach minTxt. For example, with minTxt
        // 5, "abc" is rejected and an empty body passes.
        if (!TextUtils.isEmpty(etPublish.getText())) {
            if (etPublish.getText().length() < minTxt) {
                showToast("内容不得少于" + minTxt + "个字");
                return false;
            }
        }
        // Maximum lengths are not checked here; the input filters already cap typing.
        if (etPublishTitle.getText().length() < minTitle) {
            showToast("标题不得少于" + minTitle + "个字");
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Hides the keyboard of whichever view has focus before the screen goes to the background.
        if (getCurrentFocus() != null) {
            InputMethodManager imm =
                    (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the community picker is handled. It is expected to carry a
        // "SearchRecordBean" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400:
                    SearchRecordBean searchRecordBean = (SearchRecordBean) data.getSerializableExtra("SearchRecordBean");
                    sinaid = searchRecordBean.getSina_id();
                    communityTv.setText(searchRecordBean.getRecordName());
                    // The choice is kept in entity too, so a saved draft reopens with it.
                    entity.communityBean = new CommunityBean();
                    entity.communityBean.setSinaid(sinaid);
                    entity.communityBean.setCommunityname(searchRecordBean.getRecordName());
                    isEdited = true;
                    break;
            }
        }
    }

}
