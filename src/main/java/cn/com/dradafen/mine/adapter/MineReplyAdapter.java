/*
 * Fills each row of a list of the user's replies with the replier's avatar, name, time and reply
 * text, plus a card for the topic replied to. The topic arrives as a JSON string on the item and
 * is parsed into a BaseDataBean for each bind. A usable topic fills the card and makes it open
 * TopicDetailActivity when tapped; otherwise a placeholder text takes the card's place. Row views
 * reach convert through ViewHolder, whose fields ButterKnife fills when the holder is built.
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

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.activity.TopicDetailActivity;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.mine.bean.MineTopicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class MineReplyAdapter extends BaseQuickAdapter<MineTopicBean.TopicBean, MineReplyAdapter.ViewHolder> {
    private final Context context;
    public MineReplyAdapter(Context context, List<MineTopicBean.TopicBean> data) {
        // The base adapter inflates esf_item_mine_reply for every row and wraps it in a
        // ViewHolder.
        super(R.layout.esf_item_mine_reply, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MineTopicBean.TopicBean item) {
        AsyncImageLoader.getInstance(context).displayImage(item.getHeaderurl(), helper.iv_head);
        helper.tv_name.setText(item.getPuidname());
        helper.tv_time.setText(item.getCtime_text());
        helper.tv_reply.setText(item.getContent());
        // Topic strings of ten characters or fewer count as absent, e.g. "null" (4) or "{}" (2) go
        // straight to the placeholder branch without parsing.
        if (!TextUtils.isEmpty(item.getTopicinfo()) && item.getTopicinfo().length() > 10) {
            final BaseDataBean topicInfo = BaseDataUtils.getInstance().jsonToBean(item.getTopicinfo());
            // Without a thumbnail the cover shows the logged-in user's avatar from EsfHelper, not
            // the replier's.
            AsyncImageLoader.getInstance(context).displayImage(TextUtils.isEmpty(topicInfo.getThumbnail()) ? EsfHelper.getLoginInfo().getHeaderurl() : topicInfo.getThumbnail(), helper.iv_cover);
            helper.tv_title.setText(topicInfo.getTitle());
            helper.tv_content.setText(topicInfo.getTxt());
            // Both visibilities are set in each branch because a recycled row may last have shown
            // the other case.
            helper.tv_empty_content.setVisibility(View.GONE);
            helper.layout_content.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind and captures this item's parsed topic, so a
            // recycled row opens the current item's topic rather than an earlier one.
            helper.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewOnClick(v);
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    // The whole parsed bean travels to the detail screen under the key "topic".
                    intent.putExtra("topic", topicInfo);
                    context.startActivity(intent);
                }
            });
        } else {
            helper.tv_empty_content.setVisibility(View.VISIBLE);
            helper.layout_content.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's views; fields are package-visible so the binding class can assign them
     * directly.
     */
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
            // Must run in the constructor so every field is set before convert first reads them.
            ButterKnife.bind(this, view);
        }
    }


}
