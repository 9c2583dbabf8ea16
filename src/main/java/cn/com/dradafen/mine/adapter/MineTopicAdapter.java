/*
 * Fills each row of a list of comments with the commenter's avatar, name, time, reply text, an
 * optional line quoting the comment replied to, and a card for the related topic. Every optional
 * part is shown or hidden on each bind, so recycled rows never keep an earlier item's views. The
 * topic arrives as a JSON string, is parsed into a BaseDataBean, and fills the card only when its
 * status is "1". A tap on the card then opens TopicDetailActivity with that bean. ViewHolder's
 * fields are filled by ButterKnife before convert runs.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.activity.TopicDetailActivity;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.mine.bean.MessageCommentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineTopicAdapter extends BaseQuickAdapter<MessageCommentBean, MineTopicAdapter.ViewHolder> {
    private final Context context;

    public MineTopicAdapter(Context context, List<MessageCommentBean> data) {
        // The base adapter inflates esf_item_mine_topic for each row and wraps it in this
        // ViewHolder.
        super(R.layout.esf_item_mine_topic, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MessageCommentBean item) {
        // With no user the avatar and name are cleared, so a recycled row does not keep the
        // previous item's values.
        if (item.getUser() != null) {
            AsyncImageLoader.getInstance(context).displayImage(item.getUser().getHeaderurl(), helper.mine_topic_img);
            helper.tv_topic_name.setText(item.getUser().getUsername());
        } else {
            helper.mine_topic_img.setImageDrawable(null);
            helper.tv_topic_name.setText("");
        }
        helper.tv_topic_time.setText(item.getCdate());
        // An empty or null reply hides the view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getReply())) {
            helper.tv_topic_reply.setVisibility(View.VISIBLE);
            helper.tv_topic_reply.setText(item.getReply());
        } else {
            helper.tv_topic_reply.setVisibility(View.GONE);
        }
        // The line is hidden only when both the replied-to user and the comment are missing. With
        // a user but a null comment, it still shows as just "Name:" because htmlText turns null
        // into "".
        if (item.getBeuser() == null && TextUtils.isEmpty(item.getComment())) {
            helper.tv_mine_one_reply.setVisibility(View.GONE);
        } else {
            helper.tv_mine_one_reply.setVisibility(View.VISIBLE);
            if (item.getBeuser() != null) {
                // The replied-to user's name is shown in color before a colon, e.g. "Li:" then the
                // comment text; both parts are escaped, so markup inside them shows as plain text.
                helper.tv_mine_one_reply.setText(Html.fromHtml("<font color='#5392E4'>"+htmlText(item.getBeuser().getUsername())+":</font>"+htmlText(item.getComment())));
            } else {
                // Without a replied-to user the comment is set as plain text, so it needs no
                // escaping.
                helper.tv_mine_one_reply.setText(item.getComment());
            }
        }
        final BaseDataBean topicInfo;
        // Strings of ten characters or fewer, e.g. "null" or "{}", are never parsed and leave
        // topicInfo null.
        if (!TextUtils.isEmpty(item.getTopic()) && item.getTopic().length() > 10) {
            topicInfo = BaseDataUtils.getInstance().jsonToBean(item.getTopic());
        } else {
            topicInfo = null;
        }
        // Putting "1" first means a null status simply fails the test; any status other than "1"
        // shows the placeholder, like a missing topic.
        if (topicInfo != null && "1".equals(topicInfo.getStatus())) {
            // With no thumbnail the cover falls back to the logged-in user's avatar from
            // EsfHelper.
            AsyncImageLoader.getInstance(context).displayImage(TextUtils.isEmpty(topicInfo.getThumbnail()) ? EsfHelper.getLoginInfo().getHeaderurl() : topicInfo.getThumbnail(), helper.iv_cover);
            // The card title shows the commenter's name, and the topic's own title goes into
            // tv_content below it.
            if (item.getUser() != null)
                helper.tv_title.setText(item.getUser().getUsername());
            else
                helper.tv_title.setText("");
            helper.tv_content.setText(topicInfo.getTitle());
            helper.tv_empty_content.setVisibility(View.GONE);
            helper.comment_include.setVisibility(View.VISIBLE);
            // The listener captures this bind's topicInfo, and each bind that shows the card
            // replaces it.
            helper.comment_include.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewOnClick(v);
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("topic", topicInfo);
                    context.startActivity(intent);
                }
            });
        } else {
            // The card is hidden and the placeholder shown, so the leftover listener from an
            // earlier bind cannot be tapped.
            helper.tv_empty_content.setVisibility(View.VISIBLE);
            helper.comment_include.setVisibility(View.GONE);
        }
    }

    /**
     * Turns null into "" and otherwise escapes characters such as <, > and & through htmlEncode,
     * so Html.fromHtml renders them as text rather than markup.
     */
    private static String htmlText(String s) {
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    /**
     * Package-visible fields let the binding class assign each view directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.mine_topic_img)
        RoundedImageView mine_topic_img;
        @BindView(R.id.tv_topic_name)
        TextView tv_topic_name;
        @BindView(R.id.tv_topic_time)
        TextView tv_topic_time;
        @BindView(R.id.tv_topic_reply)
        TextView tv_topic_reply;
        @BindView(R.id.tv_mine_one_reply)
        TextView tv_mine_one_reply;
        @BindView(R.id.comment_include)
        View comment_include;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_empty_content)
        TextView tv_empty_content;


        public ViewHolder(View view) {
            super(view);
            // Runs before any convert call, so every @BindView field is set when rows are filled.
            ButterKnife.bind(this, view);
        }
    }
}
