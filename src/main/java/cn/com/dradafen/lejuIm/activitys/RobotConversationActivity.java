/*
 * Runs a chat screen with a question-answering robot. initView reads a conversation id, sina_id
 * and sina_name from the launching Intent and embeds the IM library's conversation fragment.
 * initData fetches the robot's greeting and categories, posts the greeting into the conversation
 * and fills a horizontal tag list; picking a tag fetches that category's questions and posts them
 * as one message. Typed text goes out as a private message with sina_id in its extras. onCreate
 * fixes the call order, since the fetch and the send button read fields that initView fills.
 */
package cn.com.dradafen.lejuIm.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.lejuIm.adapter.RobotTagAdapter;
import cn.com.dradafen.lejuIm.bean.ImRobotBean;
import cn.com.dradafen.lejuIm.bean.ImRobotQuListBean;
import cn.com.dradafen.lejuIm.message.RobotQuMessage;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.message.TextMessage;
import com.ralsanex.imkit.ui.ConversationFragment;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.message.SilenceMessage;

import java.util.List;

public class RobotConversationActivity extends TitleActivity {

    private EditText editText;
    /**
     * targetId is the conversation id and is passed as both ids to DataManager.sendMessage;
     * sina_id goes into every request and every outgoing message.
     */
    private String   targetId, sina_id, sina_name;

    protected void initData() {
        DataManager.removeConversationIfEmpty(targetId);
        RequestParams requestParams = new RequestParams();
        requestParams.put("sina_id", sina_id);

        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("im/robot"), requestParams, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String result) {
                ImRobotBean bean = JSON.parseObject(result, ImRobotBean.class);
                if (bean == null) return;
                // An empty or null greeting is skipped, and a null bean has already ended the
                // callback.
                if (!TextUtils.isEmpty(bean.getGreetings())) {
                    DataManager.sendMessage(targetId, targetId, new TextMessage(bean.getGreetings()));
                }
                bean.getEvaluate();

                // Without categories the tag list stays empty, though the greeting may already
                // have been sent.
                if (bean.getCategory() == null) return;
                RecyclerView recyclerView = findViewById(R.id.robot_im_qu_rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(RobotConversationActivity.this, LinearLayoutManager.HORIZONTAL, false));
                BaseQuickAdapter adapter = new RobotTagAdapter(bean.getCategory());
                recyclerView.setAdapter(adapter);

                // The tapped position indexes bean.getCategory(), the same list the adapter shows,
                // so the id sent as category_id matches the tapped tag.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    RequestParams requestParams1 = new RequestParams();
                    requestParams1.put("sina_id", sina_id);
                    requestParams1.put("category_id", bean.getCategory().get(position).getId());
                    HttpRequestUtil httpRequestUtil1 = new HttpRequestUtil(RobotConversationActivity.this);
                    httpRequestUtil1.doAsyncRequestGet(HttpConstant.getUrl("im/robotqa"), requestParams1, new HttpRequestUtil.RequestCallBack() {
                        @Override
                        public void requestSuccess(String result) {
                            // The reply is parsed only to check that it holds a question;
                            // RobotQuMessage gets the raw JSON string, so a null or empty list
                            // posts nothing.
                            List<ImRobotQuListBean> list = JSON.parseArray(result, ImRobotQuListBean.class);
                            if (list != null && list.size() > 0) {
                                DataManager.sendMessage(targetId, targetId, new RobotQuMessage(result, sina_id));
                            }
                        }

                        @Override
                        public void requestFailure(int statusCode, String errorMsg) {

                        }
                    });
                });

                // Load the questions of the first category right away
                if (bean.getCategory() != null && bean.getCategory().size() > 0) {
                    // Calling the stored listener with position 0 runs the same request as a tap
                    // on the first tag; the RecyclerView fills the view argument, which the
                    // listener does not read.
                    adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, 0);
                }

            }

            @Override
            public void requestFailure(int statusCode, String errorMsg) {

            }
        });

    }

    protected void initListener() {
        findViewById(R.id.robot_send_tv).setOnClickListener(v-> {AnalyticsAgent.trackViewClick(v);
            // Blank input is rejected after trimming, but the untrimmed text is what gets sent.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) return;
            SilenceMessage silenceMessage = new SilenceMessage();
            silenceMessage.setContent(editText.getText().toString());
            // The resulting extras look like {sinaid: sina_id, meifang: {username: targetId}}.
            JSONObject meifang = new JSONObject();
            meifang.put("username", targetId);
            silenceMessage.getExtra().put("sinaid", sina_id);
            silenceMessage.getExtra().put("meifang", meifang);
            // The text box is cleared only after the send call; empty text is not sent.
            IMClient.sendPrivateMessage(targetId, silenceMessage);
            editText.setText("");
        });
    }

    /**
     * Runs before initData and initListener, which read the fields set here.
     */
    protected void initView() {
        setTitle("智能小区专家");

        editText = findViewById(R.id.robot_edit_text);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND);
        targetId = getIntent().getStringExtra("conversation_id");
        sina_id = getIntent().getStringExtra("sina_id");
        sina_name = getIntent().getStringExtra("sina_name");

        ((TextView) findViewById(R.id.robot_community_name_tv)).setText(sina_name);

        // History loading is off and the extension panel is hidden; commitAllowingStateLoss lets
        // the swap go through even after state has been saved.
        ConversationFragment fragment = ConversationFragment.newInstance(targetId);
        fragment.setLoadHistory(false);//是否加载历史消息
        fragment.setExtensionVisible(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.robot_im_layout, fragment)
            .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_robot_conversation);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the check from the start of initData on exit, so an untouched conversation is
        // not kept.
        DataManager.removeConversationIfEmpty(targetId);
    }
}
