/*
 * An adapter for the agent list. convert fills one row per AgentDetailBean through the bound
 * ViewHolder, building the company, listing and main-community lines from bean fields, and
 * attaches IM, phone and shop-entry click handlers. The sina_id given at construction is passed
 * along with each phone call request.
 */
package cn.com.dradafen.house.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.map.bean.AgentDetailBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 经纪人列表
 */
public class AgentListAdapter extends BaseQuickAdapter<AgentDetailBean, AgentListAdapter.ViewHolder> {
    private String sina_id;

    public AgentListAdapter(List<AgentDetailBean> list, String sina_id) {
        super(R.layout.esf_item_agent_list, list);
        this.sina_id = sina_id;
    }

    @Override
    protected void convert(ViewHolder holder, AgentDetailBean bean) {
        AsyncImageLoader.getInstance(mContext).displayImage(bean.getPicurl(), holder.ivAgentHead);
        holder.tvAgentName.setText(bean.getName());
        // The mark drives both the score text and the rating bar.
        holder.tvAgentScore.setText(bean.getMark() + "分");
        holder.ratingScore.setRating(bean.getMark());
        holder.tvCompany.setText(bean.getComshortname() + "/ 从业" + bean.getWork() + "年");
        // The rent part appears only when rent_count is not the string "0". For example, district
        // A, block B, 3 for sale and 2 for rent gives "A-B/ 在售3套/ 出租2套".
        holder.tvHouseCount.setText(bean.getDistrict() + "-" + bean.getBlock() + "/ 在售" + bean.getSale_count() + "套" +
                (!"0".equals(bean.getRent_count()) ? "/ 出租" + bean.getRent_count() + "套" : ""));

        String mainCommunityStr = getMainCommunityStr(bean.getServicehome());
        holder.tvMainCommunity.setText("主营: " + mainCommunityStr);
        // The text is always set, but the line is hidden when the joined list is empty.
        holder.tvMainCommunity.setVisibility(TextUtils.isEmpty(mainCommunityStr) ? View.GONE : View.VISIBLE);

        holder.ivRz.setVisibility("1".equals(bean.getIs_reliable()) ? View.VISIBLE : View.GONE);
        //专家IM埋入 只做IM打开支持和IM显示
        EsfImHelper.setImViewVisible(holder.ivAgentMessage, bean.getImid());
        // 联系经纪人
        holder.ivAgentMessage.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            EsfImHelper.openAgentConversation(mContext, bean.getImid(), bean.getName(), bean.getPicurl());
            Utils.imEvent(mContext, null, bean.getUid(), bean.getPuid(), "");
        });
        // 拨打电话
        holder.ivAgentPhone.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            ApiUtils.callPhone(mContext, null, bean.getUid(), "", sina_id, "113");
        });

        // 进入经纪人店铺
        holder.getConvertView().setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            Utils.gotoShop(mContext, bean.getRid(), bean.getTpl(), bean.getRole());
        });
    }

    /**
     * Joins the entries with "|" by prefixing each one and then dropping the first character, so
     * ["X","Y"] becomes "X|Y" and an empty list gives "". A null list throws in the loop.
     */
    private String getMainCommunityStr(List<String> data) {
        StringBuilder builder = new StringBuilder();
        for (String str : data) {
            builder.append("|").append(str);
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_agent_head)
        RoundedImageView ivAgentHead;
        @BindView(R.id.iv_rz)
        ImageView ivRz;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.rating_score)
        RatingBar ratingScore;
        @BindView(R.id.tv_agent_score)
        TextView tvAgentScore;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_house_count)
        TextView tvHouseCount;
        @BindView(R.id.tv_main_community)
        TextView tvMainCommunity;
        @BindView(R.id.iv_agent_message)
        ImageView ivAgentMessage;
        @BindView(R.id.iv_agent_phone)
        ImageView ivAgentPhone;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
