/*
 * Fills each row of an agent list with the agent's photo, name, company line and listing counts,
 * and wires the row's phone, message and whole-row taps. The constructor takes the agent list plus
 * a sina_id string and a JSONObject. Both are held unchanged and handed to the phone-call and
 * IM-event helpers on each tap. BaseQuickAdapter inflates the row layout and calls convert once
 * for each bound item, and the nested ViewHolder binds its view fields through ButterKnife when it
 * is created.
 */
package cn.com.dradafen.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.AgentCommonHeaderBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.json.JSONObject;

public class CommunityAgentAdapter extends BaseQuickAdapter<AgentCommonHeaderBean.AgentinfoList, CommunityAgentAdapter.ViewHolder> {

    private String sina_id;
    private JSONObject jsonObject;

    public CommunityAgentAdapter(List<AgentCommonHeaderBean.AgentinfoList> data, String sina_id, JSONObject jsonObject) {
        super(R.layout.esf_item_house_agent, data);
        this.sina_id = sina_id;
        this.jsonObject = jsonObject;
    }

    @Override
    protected void convert(ViewHolder helper, AgentCommonHeaderBean.AgentinfoList item) {
        Glide.with(mContext).load(item.getPicurl()).into(helper.ivAgentHead);
        helper.tvAgentName.setText(item.getUsername());
        // Each optional segment begins with its own separator, so it can be appended directly. For
        // example, work "5" with an empty mark gives companyshort + " | 从业5年" and no trailing
        // separator.
        String work = TextUtils.isEmpty(item.getWork()) ? "" : " | " + "从业" + item.getWork() + "年";
        String mark = TextUtils.isEmpty(item.getMark()) ? "" : " | " + "评分" + item.getMark();
        helper.tvAgentCompany.setText(item.getCompanyshort() + work + mark);

        // Only the exact string "0" hides a count. With sale "3" and rent "0" the text is "在售3套".
        // With sale "3" and rent "2" it is "在售3套 | 出租2套", because the separator is added only when
        // both parts are non-empty.
        String salcount = "0".equals(item.getSalecount()) ? "" : "在售" + item.getSalecount() + "套";
        String rentcount = "0".equals(item.getRentcount()) ? "" : "出租" + item.getRentcount() + "套";
        salcount = salcount + (!TextUtils.isEmpty(salcount) && !TextUtils.isEmpty(rentcount) ? " | " : "") + rentcount;
        helper.tvHouseCount.setText(salcount);
        // The count line stays visible even when both counts are "0" and its text is empty.
        helper.tvHouseCount.setVisibility(View.VISIBLE);
        EsfImHelper.setImViewVisible(helper.ivAgentMessage, item.getImid());
        // Listeners are reassigned on every bind, so each lambda captures the item now shown in
        // this recycled row.
        helper.ivAgentPhone.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            // getLayoutPosition is read at tap time and made 1-based, so a tap on the third row
            // logs Xqdetail_kpfsphone3_tap.
            MobclickAgent.onEvent(mContext, "Xqdetail_kpfsphone" + (helper.getLayoutPosition() + 1) + "_tap");
            ApiUtils.callPhone(mContext, jsonObject, item.getUid(), "", sina_id, "113");
        });
        helper.ivAgentMessage.setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            MobclickAgent.onEvent(mContext, "Xqdetail_kpfsim" + (helper.getLayoutPosition() + 1) + "_tap");
            EsfImHelper.openAgentConversation(mContext, item.getImid(), item.getUsername(), item.getPicurl());
            Utils.imEvent(mContext, jsonObject, item.getUid(), item.getPuid(), "");
        });
        helper.getConvertView().setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            MobclickAgent.onEvent(mContext, "Xqdetail_kpfsagent" + (helper.getLayoutPosition() + 1) + "_tap");
            Utils.gotoShop(mContext, item.getUid(), item.getTpl(), item.getRole());
        });
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor. The
     * same fields are cleared by the matching binding's unbind.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_agent_head)
        RoundedImageView ivAgentHead;
        @BindView(R.id.iv_agent_rz)
        ImageView ivAgentRz;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_agent_company)
        TextView tvAgentCompany;
        @BindView(R.id.tv_house_count)
        TextView tvHouseCount;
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
