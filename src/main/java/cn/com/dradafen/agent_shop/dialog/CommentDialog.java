/*
 * Modal dialog that collects a star rating, optional tags, comment text and an anonymity flag,
 * then posts them asynchronously. The constructor fills the views from a CommentInitBean in init
 * and then sets the window size in setProperty. The rating chooses which tags are shown: getTags
 * finds the entry whose mark equals the rating, and initTags rebuilds the tag checkboxes and drops
 * earlier selections. On submit, postData checks the text and sends the request. A success
 * broadcasts AgentCommentChangeEvent and dismisses the dialog, and every dismissal logs a close
 * event.
 */
package cn.com.dradafen.agent_shop.dialog;

import am.widget.wraplayout.WrapLayout;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.event.AgentCommentChangeEvent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价弹层
 */

public class CommentDialog extends Dialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private final Context mContext;
    /**
     * Holds the values of the checked tags in the order they were checked. The checkbox listeners
     * and getTagValues both use it, and initTags clears it on every rebuild.
     */
    private final List<String> tagValues = new ArrayList<>();

    private TextView tv_tag;
    private WrapLayout wrap_tag;
    private RatingBar ratingBar;
    private EditText edittext;
    private CheckBox checkbox;

    private CommentInitBean mInitBean;
    private String mRid, mAgentid;

    /**
     * initBean and its comment tag list must be non-null, because init reads both immediately;
     * that is why the fields are assigned before init runs.
     */
    public CommentDialog(Context context, CommentInitBean initBean, String rid, String agentid) {
        super(context, R.style.Translucent_NoTitle);
        mContext = context;
        mInitBean = initBean;
        mRid = rid;
        mAgentid = agentid;
        init();
        setProperty();
    }

    /**
     * 获取标签值
     */
    private String getTagValues() {
        // Prefixes each value with "|" and then deletes the first character, so ["a","b"] becomes
        // "|a|b" and then "a|b". With nothing checked the result is "" and the deletion is
        // skipped.
        StringBuilder builder = new StringBuilder();
        for (String value : tagValues) {
            builder.append("|");
            builder.append(value);
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * 获取标签列表
     */
    private List<CommentInitBean.Tag> getTags(float mark) {
        List<CommentInitBean.CommentTag> tagList = mInitBean.getCommenttaglist();
        // Returns the tags of the first entry whose mark equals the rating exactly, so 3.0 matches
        // a mark of 3. When nothing matches it returns null, which makes initTags hide the tag
        // area.
        for (CommentInitBean.CommentTag commentTag : tagList) {
            if (commentTag.getMark() == mark)
                return commentTag.getTags();
        }
        return null;
    }

    /**
     * 初始化
     */
    private void init() {
        setContentView(R.layout.esf_dialog_comment);

        tv_tag = (TextView) findViewById(R.id.tv_tag);
        wrap_tag = (WrapLayout) findViewById(R.id.wrap_tag);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        edittext = (EditText) findViewById(R.id.edittext);
        checkbox = (CheckBox) findViewById(R.id.checkbox);

        // The default rating is set before the listener is registered below, so it does not
        // trigger onRatingChanged; the next line builds its tags explicitly.
        ratingBar.setRating(mInitBean.getDefaultmark());
        initTags(getTags(mInitBean.getDefaultmark()));
        checkbox.setChecked("1".equals(mInitBean.getDefaultanyone()));
        edittext.setMaxEms(mInitBean.getCommentleng());
        // setMaxEms only affects width. The LengthFilter is what caps the input, so with a
        // commentleng of 200, typing stops at 200 characters.
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInitBean.getCommentleng())});

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);
        // Fires on every dismissal, including after a successful submit.
        setOnDismissListener(dialog -> MobclickAgent.onEvent(mContext, "KPAgent_comclose_tap"));
    }

    /**
     * 初始化标签显示
     */
    private void initTags(List<CommentInitBean.Tag> tagList) {
        // Clears selections together with the old checkboxes; otherwise tag values from the
        // previous rating would still be submitted.
        tagValues.clear();
        wrap_tag.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
            tv_tag.setVisibility(View.VISIBLE);
            wrap_tag.setVisibility(View.VISIBLE);
            for (CommentInitBean.Tag tag : tagList) {
                View view = View.inflate(mContext, R.layout.esf_item_comment_tag, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.setText(tag.getName());
                checkBox.setOnCheckedChangeListener((view1, isChecked) -> {
                    AnalyticsAgent.trackView(view1);
                    if (isChecked) {
                        tagValues.add(tag.getValue());
                    } else {
                        tagValues.remove(tag.getValue());
                    }
                });
                wrap_tag.addView(view);
            }
        } else {
            tv_tag.setVisibility(View.GONE);
            wrap_tag.setVisibility(View.GONE);
        }
    }

    /**
     * 提交评价数据
     */
    private void postData() {
        // Only an empty field is rejected; text of only spaces passes.
        if (TextUtils.isEmpty(edittext.getText().toString())) {
            Toast.makeText(mContext, "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("puid", mRid);
        params.put("uid", mAgentid);
        // The rating is truncated to an int, so 4.5 is sent as "4".
        params.put("mark", "" + (int) ratingBar.getRating());
        params.put("anonymous", checkbox.isChecked() ? "1" : "0");
        params.put("comment", edittext.getText().toString());
        params.put("tags", getTagValues());

        new HttpRequestUtil(mContext).doAsyncRequestPost(HttpConstant.getUrl("appnew_agent/addcomment"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorId, String meg) {
                // The dialog stays open with its input after a failure, so the user can submit
                // again.
                Toast.makeText(mContext, meg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String Json) {
                EventBus.getDefault().post(new AgentCommentChangeEvent());
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }, true);
    }

    /**
     * 设置为宽屏
     */
    private void setProperty() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        Display display = win.getWindowManager().getDefaultDisplay();
        params.dimAmount = 0.5f;
        // Width is 90% of the display width; on a 1080-pixel display, 1080 * 9 / 10 gives 972.
        params.width = display.getWidth() * 9 / 10;
        win.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackView(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                MobclickAgent.onEvent(mContext, "KPAgent_comsub_tap");
                postData();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        AnalyticsAgent.trackView(ratingBar);
        // Ratings below one star are raised to 1, and the local value is updated too, so the tag
        // lookup uses the raised rating.
        if (rating < 1) {
            ratingBar.setRating(1);
            rating = 1;
        }
        initTags(getTags(rating));
    }
}
