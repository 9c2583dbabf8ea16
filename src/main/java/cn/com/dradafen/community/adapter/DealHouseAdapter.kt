/*
 * Binds one traded-house record per row: cover image, area and room type, floor, orientation and
 * build year, then deal price and deal date. When the record carries agent info, an agent block
 * shows avatar, name, work years, rating and a certification mark. That block has three click
 * targets: a phone call, an instant-message conversation and the agent's shop page. Without agent
 * info the block is hidden and nothing in it is bound.
 */
package cn.com.dradafen.community.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView

import cn.com.dradafen.EsfImHelper
import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.bean.HouseBean
import cn.com.dradafen.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent

class DealHouseAdapter(data: List<HouseBean>) : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.esf_item_community_all_deal, data) {

    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        AsyncImageLoader.getInstance(mContext).displayImage(item.defpic, helper.getView<ImageView>(R.id.iv_house_img))
        helper.setText(R.id.tv_text_1, item.buildingarea + "m² | " + item.roomtypemiddle)
        helper.setText(R.id.tv_text_2, item.floor + " | " + item.direction + " | " + item.complete + "建")
        // Html.fromHtml colours only the 成交价 part red; the tradeprice text after the bar keeps the
        // view's default colour.
        helper.setText(R.id.tv_text_3, Html.fromHtml("<Font color=#FF4E44>成交价: " + item.price + "万</Font> | " + item.tradeprice))
        helper.setText(R.id.tv_text_4, "成交时间: " + item.tradedate)

        // setGone shows the view when the flag is true and sets it to GONE otherwise, so the agent
        // block is visible only when agentinfo exists.
        helper.setGone(R.id.layout_agent, item.agentinfo != null)

        if (item.agentinfo != null) {
            EsfImHelper.setImViewVisible( helper.getView<View>(R.id.iv_agent_message),item.agentinfo.im_id)

            AsyncImageLoader.getInstance(mContext).displayImage(
                item.agentinfo.picurl,
                helper.getView<ImageView>(R.id.iv_agent_head)
            )
            helper.setText(R.id.tv_agent_name, item.agentinfo.username)
            helper.setText(R.id.tv_work_year, "从业" + item.agentinfo.work + "年 / 评分" + item.agentinfo.mark)
            // is_reliable is compared as a string: "1" shows the mark, and any other value,
            // including null, hides it.
            helper.setGone(R.id.iv_agent_rz, "1" == item.agentinfo.is_reliable)

            helper.getView<View>(R.id.iv_agent_phone).setOnClickListener { v ->
                AnalyticsAgent.trackViewOnClick(v)
                Utils.callPhone(mContext, item.agentinfo.phone)
            }
            helper.getView<View>(R.id.iv_agent_message).setOnClickListener { v ->
                AnalyticsAgent.trackViewOnClick(v)
                EsfImHelper.openAgentConversation(
                    mContext,
                    item.agentinfo.im_id,
                    item.agentinfo.username,
                    item.agentinfo.picurl
                )
            }
            helper.getView<View>(R.id.layout_agent).setOnClickListener { v ->
                AnalyticsAgent.trackViewOnClick(v)
                Utils.gotoShop(mContext, item.agentinfo.agentid, item.agentinfo.tpl, item.agentinfo.role)
            }
        }
    }
}
