/*
 * Renders each top-level comment of a topic as a list row with avatar, author, time, text, praise
 * count and a nested list of its replies. convert binds one ListBean per row. It fills the views
 * and toggles praise through the server, changing the bean only after success. It builds a fresh
 * child adapter over the bean's reply list and attaches handlers that open the comment detail
 * screen, the report screen, the author's shop, or a reply/report/delete menu. Praise, reply and
 * report clicks cast the context to TitleActivity for a login check, so the adapter must be given
 * such an activity.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.PersonalShopActivity;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.activity.ArticleCommentDetailActivity;
import cn.com.dradafen.circle.activity.QuestiontReportActivity;
import cn.com.dradafen.circle.bean.TopicCommentBean;
import cn.com.dradafen.circle.bean.TopicCommentBean.ListBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.MultiRowDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<ListBean, TopicCommentAdapter.ViewHolder> {

    /**
     * Optional host callback for the reply menu item; while it is unset, choosing reply does
     * nothing.
     */
    private OnClickReplyCommentListener onClickReplyCommentListener;
    /**
     * Topic id, sent to the detail screen, the report screen and the delete call.
     */
    private final String tid;
    private final Context context;

    public TopicCommentAdapter(Context context, String tid, List<ListBean> datas) {
        super(R.layout.esf_item_topic_comment, datas);
        this.context = context;
        this.tid = tid;
    }

    /**
     * Opens the detail screen with the comment id, topic id and the whole bean as intent extras.
     * Both the more-replies label and a tap on any reply lead here.
     */
    private void goCommentDetail(String cid, ListBean item) {
        Intent i = new Intent(context, ArticleCommentDetailActivity.class);
        i.putExtra("cid", cid);
        i.putExtra("tid", tid);
        i.putExtra("bean", item);
        context.startActivity(i);
    }

    public void setOnClickReplyCommentListener(OnClickReplyCommentListener onClickReplyCommentListener) {
        this.onClickReplyCommentListener = onClickReplyCommentListener;
    }

    @Override
    protected void convert(ViewHolder holder, final ListBean item) {
        // Runs for every bind, including rebinds after notifyDataSetChanged, so every listener and
        // the child adapter below are recreated each time.
        AsyncImageLoader.getInstance(context).displayImage(item.getPuidheader(), holder.commentIv);
        holder.nameTv.setText(item.getPuidname());
        holder.contentTv.setText(item.getContent());
        holder.dateTv.setText(item.getCtime_text());
        holder.thumbTv.setText(String.valueOf(item.getPraise()));
        // Text colour and icon follow the praised flag, red and selected icon when the current
        // user has praised.
        holder.thumbTv.setTextColor(ContextCompat.getColor(context, item.getIs_praise() ? R.color.title_red : R.color.text_gray_dark));
        holder.thumbTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, item.getIs_praise() ? R.mipmap.esf_icon_thumb_selected : R.mipmap.esf_icon_thumb), null, null, null);
        holder.thumbTv.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            ((TitleActivity) context).checkLogin(() -> {
                EsfService service = ApiRequest.provideEsfService(context);
                // Sends unpraise when already praised, praise otherwise, keyed by comment id; the
                // bean is untouched until the server answers.
                ApiRequest.doAsyncRequest(context, item.getIs_praise() ? service.topicCommentUnPraise(item.getCid()) : service.topicCommentPraise(item.getCid()), new ApiRequest.RequestCallBack<String>() {
                    @Override
                    public void requestFailure(String msg, String code) {
                        if (context instanceof TitleActivity) {
                            ((TitleActivity) context).showToast(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(String data) {
                        // Count moves against the old flag: praise 5 and not praised becomes 6,
                        // then the flag below flips to "1". The count must change before the flag,
                        // since both read the old flag.
                        item.setPraise(String.valueOf(item.getPraise() + (item.getIs_praise() ? -1 : 1)));
                        item.setIs_praise(item.getIs_praise() ? "0" : "1");
                        // Rebinds every row, so this row's count, colour and icon are refreshed
                        // from the updated bean.
                        notifyDataSetChanged();
                    }
                });
            });
        });
        // Storing an empty list in the bean lets the size checks below run and gives the child
        // adapter and the reply listener one shared list that new replies can be added to.
        if (item.getComment_reply() == null) {
            item.setComment_reply(new ArrayList<>());
        }
        TopicCommentChildAdapter childAdapter = new TopicCommentChildAdapter(context, item.getComment_reply(), item.getPuid());
        holder.childRv.setLayoutManager(new LinearLayoutManager(context));
        holder.childRv.setAdapter(childAdapter);
        // reply is the server's total reply count; with 7 total and 2 loaded, the label shows 5
        // more replies.
        if (item.getComment_reply().size() < item.getReply()) {
            holder.childMoreTv.setVisibility(View.VISIBLE);
            holder.childMoreTv.setText("更多 " + (item.getReply() - item.getComment_reply().size()) + " 条回复");
        } else {
            holder.childMoreTv.setVisibility(View.GONE);
        }
        // The whole reply block is hidden when no replies are loaded.
        holder.childLay.setVisibility(item.getComment_reply() != null && item.getComment_reply().size() > 0 ? View.VISIBLE : View.GONE);
        // A tap on any reply opens the parent comment's detail, not the single reply.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goCommentDetail(item.getCid(), item);
            }
        });
        // A row tap opens a menu; reply and report require login, and delete is offered only for
        // the user's own comment.
        holder.itemView.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            MultiRowDialog mrd = new MultiRowDialog(context);
            mrd.addItem("回复", view1 -> {
                AnalyticsAgent.trackViewOnClick(view1);
                ((TitleActivity) context).checkLogin(() -> {
                    if (onClickReplyCommentListener != null) {
                        // Hands the host the list and child adapter that this row displays, along
                        // with the comment id and its author.
                        onClickReplyCommentListener.onClickReplyComment(item.getCid(), item.getPuid(), item.getPuidname(), item.getComment_reply(), childAdapter);
                    }
                });
            });
            mrd.addItem("举报", view1 -> {
                AnalyticsAgent.trackViewOnClick(view1);
                ((TitleActivity) context).checkLogin(() -> {
                    Intent i = new Intent(context, QuestiontReportActivity.class);
                    // The report is tied to the topic id and carries the comment author and text
                    // for display.
                    i.putExtra("relationid", tid);
                    i.putExtra("puid", item.getPuid());
                    i.putExtra("type", "2");
                    i.putExtra("name", item.getPuidname());
                    i.putExtra("content", item.getContent());
                    context.startActivity(i);
                });
            });
            if (item.getIs_self()) {
                mrd.addItem("删除", view1 -> {
                    AnalyticsAgent.trackViewOnClick(view1);
                    // Only the server call happens here; this handler does not remove the row from
                    // the adapter's data.
                    ApiUtils.deleteComment(context, tid, item.getCid(), null);
                });
            }
            mrd.show();
        });
        holder.childMoreTv.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            goCommentDetail(item.getCid(), item);
        });
        // Even when the total exceeds the loaded count, the more-replies label stays hidden if
        // none are loaded, since the reply block is hidden too.
        if (item.getComment_reply().isEmpty()) {
            holder.childMoreTv.setVisibility(View.GONE);
        }
        holder.commentIv.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            MobclickAgent.onEvent(context, "KPText_compic_tap");
            // Avatar taps open the author's shop, except when the list already sits inside a
            // PersonalShopActivity.
            if (!(context instanceof PersonalShopActivity)) {
                Utils.gotoShop(context, item.getRid(), item.getTpl(), item.getRole());
            }
        });
    }

    /**
     * The nine fields are filled by ButterKnife.bind in the constructor, through the binding class
     * above; the ids must exist in esf_item_topic_comment.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.comment_iv)
        RoundedImageView commentIv;
        @BindView(R.id.comment_name_tv)
        TextView nameTv;
        @BindView(R.id.comment_date_tv)
        TextView dateTv;
        @BindView(R.id.comment_content_tv)
        TextView contentTv;
        @BindView(R.id.comment_thumb_tv)
        TextView thumbTv;
        @BindView(R.id.comment_child_lay)
        RelativeLayout childLay;
        @BindView(R.id.comment_child_rv)
        RecyclerView childRv;
        @BindView(R.id.comment_more_child_tv)
        TextView childMoreTv;
        @BindView(R.id.comment_go_detail_tv)
        TextView goDetailTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fired from the reply menu item after the login check.
     */
    public interface OnClickReplyCommentListener {
        void onClickReplyComment(String cid, String puid, String puidname, List<TopicCommentBean.ListBean.CommentReplyBean> replyList, TopicCommentChildAdapter adapter);
    }
}
