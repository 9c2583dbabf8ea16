/*
 * Renders house listings, with tradetype, fixed at construction, choosing the price unit, the
 * second price line and the analytics event names. convert fills each row from a HouseBean: photo,
 * badges, a layout line, prices, tags and, for pinned listings only, an agent block with its own
 * shop, phone and message taps. A tap on the whole row opens the house detail page for every item.
 * The nested ViewHolder binds its fields through ButterKnife when created.
 */
package cn.com.dradafen.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.ImAgentBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommunityHouseAdapter extends BaseQuickAdapter<HouseBean, CommunityHouseAdapter.ViewHolder> {

    /**
     * Only 1 and 2 are tested: 1 fixes the price unit and the "1" event names, and 2 switches the
     * second price line to brokerage or pay type.
     */
    private final int tradetype;

    public CommunityHouseAdapter(List<HouseBean> data, int tradetype) {
        super(R.layout.esf_item_house_info, data);
        this.tradetype = tradetype;
    }

    @Override
    protected void convert(ViewHolder helper, HouseBean item) {
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPicurl(), helper.ivHouseImg);
        helper.ivCheck.setVisibility("1".equals(item.getCheck_code_show()) ? View.VISIBLE : View.GONE);
        // The video icon is made visible before loadHousePlayIcon, which then decides the icon for
        // this item.
        helper.ivVideo.setVisibility(View.VISIBLE);
        ViewUtils.loadHousePlayIcon(item, helper.ivVideo);
        helper.tvHouseTitle.setText(item.getHousetitle());
        //户型
        String shi = item.getPropertype() == 4 ? item.getShoptype() : item.getPropertype() == 5 ? item.getOfficelevel() : item.getRoomtypemiddle();
        helper.tvHouseArea.setText(shi + " | " + item.getBuildingarea() + "m²" + " | " + item.getDirection() + " | " + item.getCommunityname());
        //价格
        helper.tvHousePriceUnit.setText(tradetype == 1 ? "万" : item.getPriceunit());
        helper.tvHousePrice.setText(item.getPrice());
        //单价
        if (tradetype == 2) {
            if (item.getBrokerage() != null) {
                if (!TextUtils.isEmpty(item.getBrokerage())) {
                    helper.tvHouseUnitPrice.setText("佣金:" + item.getBrokerage());
                } else {
                    helper.tvHouseUnitPrice.setText(item.getPaytype());
                }
            } else {
                helper.tvHouseUnitPrice.setText(item.getPaytype());
            }
        } else {
            helper.tvHouseUnitPrice.setText(item.getUnitprice() + "元/平");
        }

        // 是否推荐
        helper.houseRecTv.setVisibility(item.getIs_rec() == 1 ? View.VISIBLE : View.GONE);
        helper.houseJxTv.setVisibility(item.isJx() ? View.VISIBLE : View.GONE);

        // 标签
        ViewUtils.addCommonTags(mContext,item.getTagnames(),helper.linearHouseTag,R.drawable.esf_shape_home_tag_border_2,R.color.text_666);
        helper.linearHouseTag.setVisibility((item.getIs_rec() == 1 && item.getTagnames() != null && item.getTagnames().size() != 0) ? View.VISIBLE : View.GONE);

        // 置顶经纪人
        helper.layoutAgent.setVisibility(item.getIstop() == 1 ? View.VISIBLE : View.GONE);

        // Agent views and listeners are set only for pinned rows. getAgentinfo is used without a
        // null check, so a pinned item must carry agent info.
        if (item.getIstop() == 1) {
            final ImAgentBean agentinfo = item.getAgentinfo();
            AsyncImageLoader.getInstance(mContext).displayImage(agentinfo.getPicurl(), helper.ivAgentHead, R.mipmap.esf_icon_house_agent);
            helper.tvAgentName.setText(agentinfo.getUsername());
            helper.tvAgentCompany.setText(agentinfo.getCompanyname());
            helper.tvAgentDesc.setText(agentinfo.getTopdesc());
            helper.ivAgentRz.setVisibility("1".equals(agentinfo.getIs_reliable()) ? View.VISIBLE : View.GONE);
            EsfImHelper.setImViewVisible(helper.ivAgentMessage, agentinfo.getIm_id());
            helper.layoutAgent.setOnClickListener(view -> {
                AnalyticsAgent.trackViewOnClick(view);
                // tradetype 1 logs the "1" event names, and any other value logs the zf names.
                MobclickAgent.onEvent(mContext, tradetype == 1 ? "Xqdetail_agent1_tap" : "Xqdetail_zfagent_tap");
                Utils.gotoShop(mContext, agentinfo.getAgentid(), agentinfo.getTpl(), agentinfo.getRole());
            });
            helper.ivAgentPhone.setOnClickListener(view -> {
                AnalyticsAgent.trackViewOnClick(view);
                MobclickAgent.onEvent(mContext, tradetype == 1 ? "Xqdetail_phone1_tap" : "Xqdetail_zfphone_tap");
                // No JSONObject is passed here. The sina id comes from the item's community info,
                // or is empty when that info is null.
                ApiUtils.callPhone(mContext, null, agentinfo.getAgentid(), item.getId(), item.getCommunityinfo() != null ? item.getCommunityinfo().getSinaid() : "", "102");
            });
            helper.ivAgentMessage.setOnClickListener(view -> {
                AnalyticsAgent.trackViewOnClick(view);
                MobclickAgent.onEvent(mContext, tradetype == 1 ? "Xqdetail_im1_tap" : "Xqdetail_zfim_tap");
                EsfImHelper.openAgentConversation(mContext, agentinfo.getIm_id(), agentinfo.getUsername(), agentinfo.getPicurl());
                Utils.imEvent(mContext, null, agentinfo.getAgentid(), agentinfo.getPuid(), "");
            });
        }
        helper.getConvertView().setOnClickListener(view -> {
            AnalyticsAgent.trackViewOnClick(view);
            Utils.gotoHouseDetail(mContext, item, "Xqdetail");
        });
    }

    /**
     * Holder for the house row. ButterKnife.bind fills every annotated field from the row view
     * when the holder is created.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_house_img)
        RoundedImageView ivHouseImg;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_house_title)
        TextView tvHouseTitle;
        @BindView(R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(R.id.tv_house_price)
        TextView tvHousePrice;
        @BindView(R.id.tv_house_price_unit)
        TextView tvHousePriceUnit;
        @BindView(R.id.tv_house_unit_price)
        TextView tvHouseUnitPrice;
        @BindView(R.id.house_rec_tv)
        TextView houseRecTv;
        @BindView(R.id.house_jx_tv)
        TextView houseJxTv;
        @BindView(R.id.linear_house_tag)
        LinearLayout linearHouseTag;
        @BindView(R.id.tv_recjs)
        TextView tvRecjs;
        @BindView(R.id.layout_agent)
        View layoutAgent;
        @BindView(R.id.iv_agent_head)
        ImageView ivAgentHead;
        @BindView(R.id.iv_agent_rz)
        ImageView ivAgentRz;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_agent_company)
        TextView tvAgentCompany;
        @BindView(R.id.tv_agent_desc)
        TextView tvAgentDesc;
        @BindView(R.id.iv_agent_phone)
        ImageView ivAgentPhone;
        @BindView(R.id.iv_agent_message)
        ImageView ivAgentMessage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
