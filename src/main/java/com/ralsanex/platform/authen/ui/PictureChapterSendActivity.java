/*
 * Publishes a picture-and-text work whose title and HTML were written on an earlier screen. init
 * reads them and an optional existing work from the intent and shows the title locked; the send
 * button runs publish, which posts them with the user's uid and keeps the subscription so
 * onDestroy can dispose it. A successful answer returns RESULT_OK to the caller and finishes,
 * while a failure only shows its message and leaves the screen open for another try.
 */
package com.ralsanex.platform.authen.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The send step of a picture-and-text work (图文). Its caller, PictureChapterTitleActivity, opens
 * it with the checked title and HTML ("title_str", "content_str"), the account ("account_info")
 * and, when an existing work is edited, that work ("request_data"), and closes too when this
 * screen answers "clear_activities". Publishing posts the work (column 1, 图文) to the works API.
 */
public class PictureChapterSendActivity extends BaseActivity {

    private String title;
    private String content;
    /**
     * Null for a new work; when set, its id is sent so the request names that existing work.
     */
    private MyWorksData.MyWorksListData requestData;
    private Disposable disposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_work_send_plain;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title_str");
        content = getIntent().getStringExtra("content_str");
        requestData = (MyWorksData.MyWorksListData) getIntent().getSerializableExtra("request_data");
        _baseTitle.setText("发布图文");
        EditText titleView = findViewById(R.id.work_send_title);
        titleView.setText(title);
        // Disabled because the title is fixed on the earlier step and only shown here; publish
        // sends the intent's value, not the field's text.
        titleView.setEnabled(false);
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
        Map<String, String> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("topcolumn", "1");
        params.put("title", title);
        params.put("content", content);
        if (requestData != null) {
            params.put("id", requestData.id);
        }
        showLoadDialog();
        // The answer passes ResponseTransformer.handleResult and then the shared scheduler
        // transformer before reaching onPublished or onPublishFailed.
        disposable = NetworkManager.getInstance().createService(LJAutherRequest.class)
                .postArticle(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::onPublished, this::onPublishFailed);
    }

    private void onPublished(StringEntry entry) {
        closeLoadDialog();
        // A toast appears only for a non-empty server message; success does not depend on the
        // entry's content.
        if (entry != null && !TextUtils.isEmpty(entry.data)) {
            ToastUtil.getInstance().show(this, entry.data);
        }
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, new Intent().putExtra("clear_activities", true));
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
        // Null when publish never ran; disposing stops a late answer from reaching this destroyed
        // screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
