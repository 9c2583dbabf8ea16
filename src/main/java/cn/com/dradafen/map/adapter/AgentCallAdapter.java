/*
 * Shows agents in rows laid out by esf_item_agent_call. Each holder's views are filled by
 * ButterKnife through its ViewBinding class; convert then writes the AgentDetailBean strings into
 * them and sets three click actions, each tracked by AnalyticsAgent before it acts. getAllHeight
 * estimates the space all the rows take by measuring one sample row.
 */
package cn.com.dradafen.map.adapter;

import android.content.Context;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

/**
 * 经纪人列表（地图找经纪人、经纪人列表页）：头像、评分、公司、在售出租套数，IM 和电话联系，点击进入店铺
 */
public class AgentCallAdapter extends BaseQuickAdapter<AgentDetailBean, AgentCallAdapter.ViewHolder> {
    public AgentCallAdapter(Context context, List<AgentDetailBean> list, String from) {
        super(R.layout.esf_item_agent_call, list);
        // Stored so that getAllHeight can inflate and measure with a context even before any row
        // has been created.
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, AgentDetailBean bean) {
        AsyncImageLoader.getInstance(mContext).displayImage(bean.getPicurl(), holder.ivAgentHead);
        holder.tvAgentName.setText(bean.getName());
        holder.tvAgentScore.setText(bean.getMark() + "分");
        holder.ratingScore.setRating(bean.getMark());
        holder.tvCompany.setText(bean.getComshortname() + "/ 从业" + bean.getWork() + "年");
        // The rent part is added unless rent_count is the string "0", e.g. sale 12 and rent 3 give
        // "…/ 在售12套/ 出租3套", while rent "0" gives only the sale part.
        holder.tvHouseCount.setText(bean.getDistrict() + "-" + bean.getBlock() + "/ 在售" + bean.getSale_count() + "套" +
                (!"0".equals(bean.getRent_count()) ? "/ 出租" + bean.getRent_count() + "套" : ""));
        holder.tvMainCommunity.setVisibility(View.GONE);
        // The verified badge appears only when is_reliable is exactly "1".
        holder.ivRz.setVisibility("1".equals(bean.getIs_reliable()) ? View.VISIBLE : View.GONE);
        // EsfImHelper decides from the imid whether the message icon shows.
        EsfImHelper.setImViewVisible(holder.ivAgentMessage, bean.getImid());
        holder.ivAgentMessage.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            EsfImHelper.openAgentConversation(mContext, bean.getImid(), bean.getName(), bean.getPicurl());
            Utils.imEvent(mContext, null, bean.getUid(), bean.getPuid(), "");
        });
        holder.ivAgentPhone.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            // Calls by the agent's uid; the other arguments are fixed for this list.
            ApiUtils.callPhone(mContext, null, bean.getUid(), "", "", "113");
        });
        holder.getConvertView().setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            // A tap elsewhere on the row opens the agent's shop from rid, tpl and role.
            Utils.gotoShop(mContext, bean.getRid(), bean.getTpl(), bean.getRole());
        });
    }

    /**
     * 列表全部条目的高度（按一条的测量高度乘以条数），地图页据此调整列表下方的留白
     */
    public int getAllHeight() {
        // No rows means no height, and nothing is inflated.
        if (getData().isEmpty()) {
            return 0;
        }
        View item = View.inflate(mContext, R.layout.esf_item_agent_call, null);
        // The sample row is measured at the full display width with unbounded height; e.g. a
        // measured 240 px row times 5 agents returns 1200.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Utils.getDisplayWidth(mContext), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        item.measure(widthSpec, heightSpec);
        // The sample row has no data bound, so every row is counted at its layout's default
        // height.
        return item.getMeasuredHeight() * getData().size();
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
            // Fills the @BindView fields through AgentCallAdapter$ViewHolder_ViewBinding; convert
            // relies on them being set here.
            ButterKnife.bind(this, view);
        }
    }
}
