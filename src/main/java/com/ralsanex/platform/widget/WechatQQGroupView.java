/*
 * ConstraintLayout card that shows a group title, name and ID, with an icon that copies the ID to
 * the clipboard. The constructors inflate the layout into this view and bind its four child views
 * through ButterKnife, which also sends their clicks to onViewClicked. setGroupID fills in the ID,
 * and hides the whole card when there is none.
 */
package com.ralsanex.platform.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * 微信QQ群组
 */
public class WechatQQGroupView extends ConstraintLayout implements View.OnClickListener {
    /**
     * These fields are package-private because the binding class assigns them directly. They are
     * null until bindViews runs, and again after unbind.
     */
    @BindView(R.id.layout_wechat_qq_group_title)
    TextView layoutWechatQqGroupTitle;
    @BindView(R.id.layout_wechat_qq_group_name_text)
    TextView layoutWechatQqGroupNameText;
    @BindView(R.id.layout_wechat_qq_group_id)
    TextView layoutWechatQqGroupId;
    @BindView(R.id.layout_wechat_qq_group_copy)
    ImageView layoutWechatQqGroupCopy;

    private Context context;

    public WechatQQGroupView(Context context) {
        this(context,null);
    }

    public WechatQQGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WechatQQGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        // attachToRoot is true, so the inflated views become children of this view, and the
        // returned root is this view.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_wechat_qq_group, this, true));
    }

    /**
     * Copies the text view's current text. Empty text shows a toast and copies nothing, and so
     * does a missing clipboard service. On success the clip is labelled "text" and a toast shows
     * the copied value.
     */
    public void copyText(TextView textView) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "群号为空，不能复制~", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            Toast.makeText(context, "复制出错", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipData mClipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "复制成功：" + text, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.layout_wechat_qq_group_title, R.id.layout_wechat_qq_group_name_text,
            R.id.layout_wechat_qq_group_id, R.id.layout_wechat_qq_group_copy})
    public void onViewClicked(View v) {
        // All four bound views arrive here, but only the copy icon acts; taps on the others do
        // nothing.
        switch (v.getId()) {
            case R.id.layout_wechat_qq_group_copy:
                copyText(layoutWechatQqGroupId);
                break;
        }
    }

    /**
     * 手动加数据
     */
    public void setGroupID(String id){
        // Null or empty hides the card and leaves any earlier ID text in place.
        if (TextUtils.isEmpty(id)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            layoutWechatQqGroupId.setText(id);
        }
    }

    @Override
    public void onClick(View v) {
        // Only records the click with the analytics agent.
        AnalyticsAgent.trackViewClick(v);
    }
}
