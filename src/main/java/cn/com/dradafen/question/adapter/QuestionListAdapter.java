/*
 * Renders each question row with its title, answer count, a preview of the answer and a row of tag
 * chips. The preview puts the answerer's name in blue before the answer text, or shows a
 * placeholder when there is no answer.
 */
package cn.com.dradafen.question.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.question.bean.QuestionListBean;
import cn.com.dradafen.utils.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionListBean, BaseViewHolder> {
    private final Context mContext;

    public QuestionListAdapter(Context context, List<QuestionListBean> data) {
        super(R.layout.esf_item_question, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_answer_count, item.getAnswercount());
        // For answerer "A" and content "ok" this builds "<font color='#64A5FD'>A</font>: ok",
        // which Html.fromHtml turns into colored text.
        String wizard = "<font color='#64A5FD'>" + item.getAnswer() + "</font>: " + item.getAnswercontent();
        // The markup is built on every bind, but an empty answerer name shows the plain
        // placeholder instead.
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getAnswer()) ? "暂无回答" : Html.fromHtml(wizard));

        //标签
        LinearLayout linearTags = helper.getView(R.id.linear_tags);
        // Tag chips are added to linear_tags on each bind by ViewUtils.addTags from item.getTag().
        ViewUtils.addTags(mContext, item.getTag(), linearTags, R.drawable.esf_shape_gray_bg_3, 18, 8, R.color.text_gray, 11, 8);
    }
}
