/*
 * Publishes a work from a title alone: init sets the heading from pageTitle and finds the title
 * field, the send button runs publish, and publish checks the text, shows a loading dialog and
 * posts uid, column and title. pageTitle and column are the two hooks a subclass overrides to
 * publish under another heading to another column; the rest of the flow is shared. The request's
 * subscription is kept so onDestroy can dispose it.
 */
package com.ralsanex.platform.authentication.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The title step of a video work (视频). Its caller, SendWorkActivity, opens it with the
 * account ("account_info") and closes. The screen takes a title, and publishing posts the work
 * (column 2, 视频) to the works API.
 */
public class MovieTitleActivity extends BaseActivity {

    private EditText titleView;
    private Disposable disposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_work_send_plain;
    }

    @Override
    protected void init() {
        _baseTitle.setText(pageTitle());
        titleView = findViewById(R.id.work_send_title);
    }

    /** The title bar's text; the picture-list screen publishes the same way under its own. */
    protected String pageTitle() {
        return "发布视频";
    }

    /** The works column the work is posted to (2, 视频). */
    protected String column() {
        // Sent as "topcolumn"; overriding it moves every post from this screen to that column.
        return "2";
    }

    @Override
    protected void setListener() {
        _baseBack.setOnClickListener(this);
        findViewById(R.id.work_send_btn).setOnClickListener(this);
    }

    @Override
    protected void doClickAction(int btnId) {
        if (btnId == R.id.work_send_btn) {
            publish();
        } else {
            super.doClickAction(btnId);
        }
    }

    private void publish() {
        // Trimming makes a title of spaces count as empty: "  " becomes "", so a toast asks for a
        // title and no request or dialog starts.
        String title = titleView.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtil.getInstance().show(this, "请输入标题");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("topcolumn", column());
        params.put("title", title);
        showLoadDialog();
        // The answer passes ResponseTransformer.handleResult and then the shared scheduler
        // transformer before reaching the handlers below.
        disposable = NetworkManager.getInstance().createService(LJAutherRequest.class)
                .postArticle(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::onPublished, this::onPublishFailed);
    }

    private void onPublished(StringEntry entry) {
        closeLoadDialog();
        if (entry != null && !TextUtils.isEmpty(entry.data)) {
            ToastUtil.getInstance().show(this, entry.data);
        }
        // No result is set, so the caller sees only the screen closing.
        finish();
    }

    private void onPublishFailed(Throwable error) {
        closeLoadDialog();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.getInstance().show(this, error.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Null when publish never ran; disposing keeps a late answer from reaching this destroyed
        // screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
