/*
 * Renders a comment and its replies as list rows. The row at layout position 0 is styled as the
 * main comment and every later row as a reply. Each row shows the avatar, name, time, content and
 * a praise counter. Tapping the avatar opens the author's shop unless the host is already a
 * PersonalShopActivity. Tapping the counter passes through the host's login check, then sends a
 * praise or unpraise request chosen from the item's current state. On success, the state is
 * flipped locally and the whole list is redrawn.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.PersonalShopActivity;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.TopicCommentBean;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//帖子评论详情回复
public class ArticleCommentDetailAdapter extends BaseQuickAdapter<TopicCommentBean.ListBean, BaseViewHolder> {

    /**
     * The praise tap casts this to TitleActivity, so the adapter expects to be hosted by one.
     */
    private final Context context;

    public ArticleCommentDetailAdapter(Context context, List<TopicCommentBean.ListBean> data) {
        super(R.layout.esf_item_article_comment_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCommentBean.ListBean item) {
        RelativeLayout rl_container = helper.getView(R.id.rl_container);
        RoundedImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_reply = helper.getView(R.id.iv_reply);
        TextView thumbTv = helper.getView(R.id.comment_thumb_tv);
        ImageView shortLine = helper.getView(R.id.iv_short_bottom_line);
        ImageView longLine = helper.getView(R.id.iv_long_bottom_line);
        //判断是否是主评论
        if (helper.getLayoutPosition() == 0) {
            rl_container.setBackgroundColor(Color.parseColor("#ffffff"));
            iv_reply.setVisibility(View.VISIBLE);
            shortLine.setVisibility(View.GONE);
            longLine.setVisibility(View.VISIBLE);
        } else {
            rl_container.setBackgroundColor(Color.parseColor("#f6f6f6"));
            iv_reply.setVisibility(View.GONE);
            shortLine.setVisibility(View.VISIBLE);
            longLine.setVisibility(View.GONE);
        }
        AsyncImageLoader.getInstance(context).displayImage(item.getPuidheader(), iv_img);
        tv_time.setText(item.getCtime_text());
        tv_title.setText(item.getPuidname());
        tv_content.setText(item.getContent());
        // The praise count is shown whenever the comment has any praise; otherwise the text is
        // left empty.
        thumbTv.setText(item.getPraise() > 0 ? String.valueOf(item.getPraise()) : "");
        // The text colour and the thumb icon both follow getIs_praise: red and the selected icon
        // when the user has praised, gray and the plain icon otherwise.
        thumbTv.setTextColor(ContextCompat.getColor(context, item.getIs_praise() ? R.color.title_red : R.color.text_gray_dark));
        thumbTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, item.getIs_praise() ? R.mipmap.esf_icon_thumb_selected : R.mipmap.esf_icon_thumb), null, null, null);

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                // Shop navigation is skipped when the rows are already shown inside a
                // PersonalShopActivity.
                if (!(context instanceof PersonalShopActivity))
                    Utils.gotoShop(context, item.getRid(), item.getTpl(), item.getRole());
            }
        });

        thumbTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                ((TitleActivity) context).checkLogin(() -> {
                            EsfService api = ApiRequest.provideEsfService(context);
                            // If the item is already praised, an unpraise request is sent for its
                            // cid; otherwise a praise request is sent.
                            ApiRequest.doAsyncRequest(context, item.getIs_praise() ? api.topicCommentUnPraise(item.getCid()) : api.topicCommentPraise(item.getCid()), new ApiRequest.RequestCallBack<String>() {
                                @Override
                                public void requestFailure(String err_msg, String err_code) {
                                    // On failure the server message is shown as a toast, and the
                                    // item keeps its old count and flag.
                                    if (context instanceof TitleActivity)
                                        ((TitleActivity) context).showToast(err_msg);
                                }

                                @Override
                                public void requestSuccess(String data) {
                                    // The count must be updated before the flag flips, because
                                    // both steps read the old flag. For example, praised with 5
                                    // becomes 4 with flag "0", and unpraised with 0 becomes 1 with
                                    // flag "1".
                                    item.setPraise(String.valueOf(item.getPraise() + (item.getIs_praise() ? -1 : 1)));
                                    item.setIs_praise(item.getIs_praise() ? "0" : "1");
                                    // Every row is rebound, so convert runs again and the
                                    // counter's text, colour and icon show the new values.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                );
            }
        });
    }
}
