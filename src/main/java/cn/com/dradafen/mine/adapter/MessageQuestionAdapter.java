/*
 * Fills a reply list row from a MessageQuestionBean: the answerer's avatar and name, the date, the
 * answer text and the question that was answered. The status field decides whether the question
 * part is shown, with a tap that opens QuestionDetailActivity for its id, or replaced by a fixed
 * message saying the question was deleted. The visibility of the content block and of the
 * deleted-message text is set in both branches, so a recycled row does not keep the other branch's
 * state.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.MessageQuestionBean;
import cn.com.dradafen.question.activity.QuestionDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class MessageQuestionAdapter extends BaseQuickAdapter<MessageQuestionBean, MessageQuestionAdapter.ViewHolder> {
    /**
     * Used for image loading and for starting the detail activity.
     */
    private final Context context;

    public MessageQuestionAdapter(Context context, List<MessageQuestionBean> data) {
        super(R.layout.esf_item_mine_reply, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, final MessageQuestionBean item) {
        // Without answerer info, the avatar and name are cleared so the recycled row shows
        // nothing from an earlier item.
        if (item.getAnsweruserinfo() != null) {
            AsyncImageLoader.getInstance(context).displayImage(item.getAnsweruserinfo().getHeaderurl(), helper.iv_head);
            helper.tv_name.setText(item.getAnsweruserinfo().getUsername() );
        } else {
            helper.iv_head.setImageDrawable(null);
            helper.tv_name.setText("");
        }
        helper.tv_time.setText(item.getCdate());
        helper.tv_reply.setText(item.getAnswer());
        // The reply view is hidden when the answer is null or empty.
        helper.tv_reply.setVisibility(TextUtils.isEmpty(item.getAnswer()) ? View.GONE : View.VISIBLE);
        // Only status "1" shows the question; any other value, including null, shows the deleted
        // message. In the status "1" branch, getUserinfo() must not be null.
        if ("1".equals(item.getStatus())) {
            // The cover is hidden when the asker has no header URL, so no image is requested.
            if (TextUtils.isEmpty(item.getUserinfo().getHeaderurl())) {
                helper.iv_cover.setVisibility(View.GONE);
            } else {
                helper.iv_cover.setVisibility(View.VISIBLE);
                AsyncImageLoader.getInstance(context).displayImage(item.getUserinfo().getHeaderurl(), helper.iv_cover);
            }

            helper.tv_content.setText(item.getTitle());
            helper.tv_empty_content.setVisibility(View.GONE);
            helper.layout_content.setVisibility(View.VISIBLE);
            helper.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    // The question id is passed to QuestionDetailActivity under the key id.
                    intent.putExtra("id", item.getQuestionid());
                    context.startActivity(intent);
                }
            });

        } else {
            helper.tv_empty_content.setVisibility(View.VISIBLE);
            helper.tv_empty_content.setText("抱歉，此问题已被删除。");
            // No click listener is set in this branch; hiding layout_content keeps any listener
            // from an earlier bind out of reach.
            helper.layout_content.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_empty_content)
        TextView tv_empty_content;
        @BindView(R.id.layout_content)
        View layout_content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
