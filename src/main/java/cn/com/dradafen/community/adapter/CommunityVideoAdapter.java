/*
 * Shows home-page videos as rows, each with cover image, author and company line, title, vote
 * count and view count. BaseQuickAdapter inflates the video item layout and calls convert for each
 * row. The nested ViewHolder gets its views from Butter Knife when it is created. A tap on the
 * cover is first reported to analytics, then passed on with the row's position if a listener was
 * set through setOnVideoStartListener.
 */
package cn.com.dradafen.community.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.listener.OnVideoStartListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 小区首页视频播放Adapter
 */
public class CommunityVideoAdapter extends BaseQuickAdapter<CommunityBean.HomeVideoList, CommunityVideoAdapter.ViewHolder> {

    /**
     * Optional callback; while it is null, a cover tap is only tracked and starts nothing.
     */
    private OnVideoStartListener onVideoStartListener;

    public void setOnVideoStartListener(OnVideoStartListener onVideoStartListener) {
        this.onVideoStartListener = onVideoStartListener;
    }

    public CommunityVideoAdapter(List<CommunityBean.HomeVideoList> data) {
        super(R.layout.esf_item_community_video, data);
    }

    @Override
    protected void convert(ViewHolder holder, CommunityBean.HomeVideoList item) {
        ((RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams()).leftMargin = holder.getLayoutPosition() == 0 ? Utils.dp2px(mContext, 15) : 0;
        // The margin above is written straight into the layout params, which by itself starts no
        // layout pass, so this call makes it apply. Rows are recycled, so every row resets it:
        // position 0 gets 15 dp, all others 0.
        holder.getConvertView().requestLayout();
        AsyncImageLoader.getInstance(mContext).displayImage(item.getImg_url(), holder.ivVideoCover);
        // The separator is used only when both parts are present: username "u" and company "c"
        // give "u|c", while an empty company gives just "u".
        String split = "";
        if (!TextUtils.isEmpty(item.getUsername())
                && !TextUtils.isEmpty(item.getCompanyname())) {
            split = "|";
        }
        // Html.fromHtml renders the separator and company name in the grey font tag, and the
        // username in the view's own color.
        holder.tvName.setText(Html.fromHtml(item.getUsername() + "<Font color='#666666'>" + split + item.getCompanyname() + "</Font>"));
        holder.tvVideoTitle.setText(item.getTitle());
        holder.tvVoteVolume.setText(String.valueOf(item.getVote_count()));
        holder.tvViewingVolume.setText(String.valueOf(item.getViews()));
        // The position is read when the tap happens, not when the row is bound, so it matches the
        // row's current place in the layout.
        holder.ivVideoCover.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            if (onVideoStartListener != null) {
                onVideoStartListener.videoStartListener(holder.getLayoutPosition());
            }
        });
    }

    /**
     * The annotated fields are filled by the generated binding class during ButterKnife.bind in
     * the constructor.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_video_cover)
        RoundedImageView ivVideoCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_vote_volume)
        TextView tvVoteVolume;
        @BindView(R.id.tv_viewing_volume)
        TextView tvViewingVolume;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
