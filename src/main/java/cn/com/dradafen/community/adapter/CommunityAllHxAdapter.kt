/*
 * Shows each floor-plan image URL as a picture in a list row. A tap opens PhotoShowActivity with
 * the adapter's full URL list, a flag marking the extras as URLs, and the tapped row's position as
 * the starting index.
 */
package cn.com.dradafen.community.adapter

import android.content.Intent
import android.widget.ImageView

import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.house.activity.PhotoShowActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent

import java.io.Serializable

/**
 * @Description 全部户型
 */
class CommunityAllHxAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.esf_item_community_all_hx, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val image = helper.getView<ImageView>(R.id.image)
        AsyncImageLoader.getInstance(mContext).displayImage(item, image)
        image.setOnClickListener { v ->
            AnalyticsAgent.trackViewOnClick(v)
            val intent = Intent(mContext, PhotoShowActivity::class.java)
            intent.putExtra("showUrlList", data as Serializable)
            intent.putExtra("isUrlList", true)
            // The position is read when the tap happens, not when the row was bound, so it matches
            // the row's current place.
            intent.putExtra("index", helper.layoutPosition)
            mContext.startActivity(intent)
        }
    }
}
