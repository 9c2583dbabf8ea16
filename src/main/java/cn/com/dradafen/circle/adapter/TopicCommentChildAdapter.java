/*
 * Renders each reply under a comment as one styled line: the replier's name in blue, then
 * optionally " 回复 " and the target's name in blue, then a colon and the reply text. The parent
 * comment's author id decides whether the target part is shown.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.bean.TopicCommentBean.ListBean.CommentReplyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicCommentChildAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    private final Context context;
    /**
     * Author id of the parent comment; replies aimed at this user omit the target name.
     */
    private final String parentPuid;

    public TopicCommentChildAdapter(Context context, List<CommentReplyBean> datas, String parentPuid) {
        super(R.layout.esf_item_topic_comment_child, datas);
        this.context = context;
        this.parentPuid = parentPuid;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentReplyBean item) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(item.getPuidname());
        // The span covers only the name; the exclusive flags stop text appended later from taking
        // the colour.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_text)), 0, item.getPuidname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needs a target name, and the target must not be the parent author, so a reply to the
        // author reads as plain name and text.
        if (!TextUtils.isEmpty(item.getTpuidname()) && !parentPuid.equals(item.getTpuid())) {
            content.append(" 回复 ");
            // With a 3-character replier name plus the 4-character separator, start is 7; a
            // 4-character target name gives end 11.
            int start = content.length();
            int end = start + item.getTpuidname().length();
            content.append(item.getTpuidname());
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colon and text follow either form without a span, so they keep the layout's default
        // colour.
        content.append(":").append(item.getContent());
        holder.setText(R.id.comment_child_tv, content);
    }

}
