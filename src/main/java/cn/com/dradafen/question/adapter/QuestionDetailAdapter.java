/*
 * Renders a question detail list with three row kinds, chosen by each bean's item type. The
 * question row stores its answer count in a field, and later answer rows use it to label the other
 * answers, so the label depends on a question row having been bound first. Answer rows wire call,
 * chat and avatar taps to helpers and log each tap; related rows open another detail screen. Tag
 * chips and visibility flags are set on every bind, so recycled rows drop earlier content.
 */
package cn.com.dradafen.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.question.activity.QuestionDetailActivity;
import cn.com.dradafen.question.bean.QuestionDetailBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class QuestionDetailAdapter extends BaseMultiItemQuickAdapter<QuestionDetailBean, BaseViewHolder> {

    /**
     * Chip height in pixels, converted once from 18dp.
     */
    private final int tagHeight;
    /**
     * Chip padding and spacing in pixels, converted once from 8dp.
     */
    private final int padding;

    private final Context mContext;
    /**
     * Whether the answers include a best answer, which is left out of the other-answers count.
     */
    private final boolean haveBest;
    /**
     * Answer count copied from the last bound question row and read by answer rows.
     */
    private int answercount;

    public QuestionDetailAdapter(Context context, List<QuestionDetailBean> data, boolean haveBest) {
        super(data);
        // 1: question, 2: answer, 3: relevant question
        addItemType(1, R.layout.esf_item_question);
        addItemType(2, R.layout.esf_item_answer);
        addItemType(3, R.layout.esf_item_relevant_question);
        mContext = context;
        this.haveBest = haveBest;
        tagHeight = Utils.dp2px(context, 18);
        padding = Utils.dp2px(context, 8);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionDetailBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                answercount = item.getAnswercount();
                // setGone(id, true) makes a view visible, so the questioner block shows and the
                // count view is hidden.
                helper.setGone(R.id.layout_questioner, true);
                helper.setGone(R.id.tv_answer_count, false);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_name, item.getUser());
                helper.setText(R.id.tv_time, item.getDate() + " 发布");

                helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent())).
                        setText(R.id.tv_content, item.getContent());

                LinearLayout linear_tags = helper.getView(R.id.linear_tags);
                // Old chips are removed first because the holder may be reused.
                linear_tags.removeAllViews();
                if(item.getTag() != null && item.getTag().size()>0) {
                    for(int i=0;i<item.getTag().size();i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHeight);
                        // Only chips after the first get a left margin, so three tags get spacing
                        // before the second and third.
                        if(i>0)
                            params.setMargins(padding,0,0,0);
                        textView.setLayoutParams(params);
                        textView.setBackgroundResource(R.drawable.esf_shape_gray_bg_3);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(padding, 0, padding, 0);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textView.setText(item.getTag().get(i));
                        linear_tags.addView(textView);
                    }
                }
                break;

            case 2:
                // The best-answer header shows on rows flagged best and the other-answers header
                // on rows flagged first; the gap view appears above either.
                helper.setGone(R.id.tv_best_answer, item.isBest());
                helper.setGone(R.id.tv_other_answer, item.isFirst());
                helper.setGone(R.id.view_gap, item.isBest() || item.isFirst());
                // Each badge shows only when its field equals the string "1"; null or any other
                // value hides it.
                helper.setGone(R.id.iv_kaopu, "1".equals(item.getIs_reliable()));
                helper.setGone(R.id.iv_zhuanjia, "1".equals(item.getIs_official()));
                helper.setGone(R.id.iv_wanzhong, "1".equals(item.getHas_bosscomment()));

                ImageView iv_head = helper.getView(R.id.iv_head);
                AsyncImageLoader.getInstance(mContext).displayImage(item.getHeaderurl(), iv_head);
                // With 5 answers and a best answer the label counts 4; without a best answer it
                // counts 5.
                helper.setText(R.id.tv_other_answer, "其他" + (answercount - (haveBest ? 1 : 0)) + "个回答");
                helper.setText(R.id.tv_name, item.getUsername());
                // An empty mark clears the score text rather than hiding the view.
                helper.setText(R.id.tv_score, !TextUtils.isEmpty(item.getMark()) ? "评分: " + item.getMark() : "");
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getDate() + " 回答");

                helper.getView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        MobclickAgent.onEvent(mContext, "KPqadetails_call_tap");
                        Utils.callPhone(mContext, item.getPhone());
                    }
                });
                // The helper decides whether the message icon shows, based on the IM id.
                EsfImHelper.setImViewVisible(helper.getView(R.id.iv_message), item.getImid());
                helper.getView(R.id.iv_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        MobclickAgent.onEvent(mContext, "KPqadetails_mess_tap");
                        EsfImHelper.openAgentConversation(mContext, item.getImid(), item.getUsername(), item.getHeaderurl());
                    }
                });
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        MobclickAgent.onEvent(mContext, "KPqadetails_ico_tap");
                        Utils.gotoShop(mContext, item.getRid(), item.getTpl(), item.getRole());
                    }
                });
                break;

            case 3:
                // The related-questions header and gap appear only on the row flagged first.
                helper.setGone(R.id.tv_relevant, item.isFirst());
                helper.setGone(R.id.view_gap, item.isFirst());
                helper.setText(R.id.tv_title, item.getTitle());
                // Concatenating with "" turns the int count into text, so setText gets a string
                // instead of a resource id.
                helper.setText(R.id.tv_answer_count, "" + item.getAnswercount());
                helper.setText(R.id.tv_time, item.getCdate() + " 发布");

                // Each related row opens a new detail screen for its own id.
                helper.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
