/*
 * Collects a feedback message and a phone number and posts them, together with the OS release and
 * device model, to the other/feedback endpoint. Two text watchers keep feedLength and mobileLength
 * current and change the send button's background once the message has at least 5 characters and
 * the phone exactly 11. That styling does not block taps. On each tap isSatisfyNum runs the real
 * checks, and only input that passes reaches sendFeedBack. Its callback brackets the request with
 * a loading dialog, reports a failure by toast and finishes the activity on success.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.Logger;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 *
 *@info 意见反馈
 */

public class FeedBackActivity extends TitleActivity {
    private EditText content_editText, phone_editText;
    private TextView send_tv;
    /**
     * Each watcher updates its own length and reads the other, so either field can be the one that
     * completes the condition for the active background.
     */
    private int feedLength = 0;//反馈内容输入字数
    private int mobileLength = 0;//手机号输入字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(View.inflate(this, R.layout.esf_feedback_layout, null));
        setTitle("意见反馈");
        initViews();
        setListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        content_editText = (EditText) findViewById(R.id.content_editText);
        // Clearing focus keeps the content field from claiming input focus when the screen opens.
        content_editText.clearFocus();
        phone_editText = (EditText) findViewById(R.id.phone_editText);
        send_tv = (TextView) findViewById(R.id.send_tv);
    }

    /**
     * 设置点击事件
     */
    private void setListeners() {
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                MobclickAgent.onEvent(FeedBackActivity.this, "Feedbackdetail_send_tap");
                // The button's background is only a hint, so validation runs here on every tap.
                if (isSatisfyNum()) {
                    sendFeedBack();
                }
            }
        });
        content_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // hint_view is hidden as soon as the content has any text and shown again when it
                // is emptied.
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById(R.id.hint_view).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.hint_view).setVisibility(View.VISIBLE);
                }
                feedLength = s.toString().length();
                // Example: with 12 characters of content and a 10-digit phone the faded background
                // stays. Typing the 11th digit fires the phone watcher, which switches to
                // esf_feed_back_bg.
                if (feedLength >= 5 && mobileLength == 11) {
                    send_tv.setBackgroundResource(R.drawable.esf_feed_back_bg);
                } else {
                    send_tv.setBackgroundResource(R.drawable.esf_home_special_alpha);
                }
            }
        });
        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length counts here. A 11-character value that is not a valid number
                // still gets the active background and is rejected in isSatisfyNum.
                mobileLength = s.toString().length();

                if (mobileLength == 11 && feedLength >= 5) {
                    send_tv.setBackgroundResource(R.drawable.esf_feed_back_bg);
                } else {
                    send_tv.setBackgroundResource(R.drawable.esf_home_special_alpha);
                }
            }
        });
    }

    /**
     * 校验输入数据
     */
    protected boolean isSatisfyNum() {
        // Empty content returns false with no toast, so tapping send on a blank message does
        // nothing visible.
        if (TextUtils.isEmpty(content_editText.getText().toString())) {
            return false;
        }
        String content = content_editText.getText().toString();
        String mobile = phone_editText.getText().toString();

        // Content must be 5 to 500 characters inclusive. A 4- or 501-character message fails here
        // before the phone is looked at.
        if (content.length() > 500 || content.length() < 5) {
            showToast("请输入5-500个字");
            return false;
        } else if (!mobile.matches("[1]\\d{10}")) {
            //校验手机号
            showToast("请输入正确手机号");
            // Reached when the phone does not match a leading 1 followed by ten digits. A 10-digit
            // value, a 12-digit value or one starting with 2 all end here.
            return false;
        }
        return true;
    }

    /**
     * 发送反馈
     */
    protected void sendFeedBack() {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        params.put("content", content_editText.getText().toString());
        params.put("contact", phone_editText.getText().toString());
        // Taken from android.os.Build, so each report carries the system release string and the
        // device model along with the user's input.
        params.put("osversion", android.os.Build.VERSION.RELEASE);
        params.put("eqtype", android.os.Build.MODEL);
        // requestStart shows the loading dialog and requestEnd closes it. A failure only logs and
        // toasts, leaving the typed text in place for another tap.
        httpRequestUtil.doAsyncRequestPost(HttpConstant.getUrl("other/feedback"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestEnd() {
                closeLoadDialog();
            }

            @Override
            public void requestFailure(int status, String info) {
                Logger.e("发送反馈失败=" + info);
                showToast("反馈失败" + info);
            }

            @Override
            public void requestStart() {
                showLoadDialog();
            }

            @Override
            public void requestSuccess(String response) {
                Logger.d(response);
                showToast("发送反馈成功");
                // The screen closes only after a successful send.
                finish();
            }
        });
    }
}
