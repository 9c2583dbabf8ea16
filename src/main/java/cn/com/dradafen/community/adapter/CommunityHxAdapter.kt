/*
 * Lays out community floor-plan images in a list whose first and last items get wider outer
 * margins. Each image opens the full URL list in PhotoShowActivity at the tapped position.
 */
package cn.com.dradafen.community.adapter

import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.house.activity.PhotoShowActivity
import cn.com.dradafen.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent

import java.io.Serializable

class CommunityHxAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.esf_item_community_hx, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val image = helper.getView<ImageView>(R.id.image)
        AsyncImageLoader.getInstance(mContext).displayImage(item, image)
        val params = helper.convertView.layoutParams as RecyclerView.LayoutParams
        // Both margins are assigned on every bind because row views are recycled. With three
        // images the (left, right) margins in dp are 20/0, 15/0 and 15/20, and a single image gets
        // 20/20.
        params.leftMargin = if (helper.layoutPosition == 0) Utils.dp2px(mContext, 20) else Utils.dp2px(mContext, 15)
        params.rightMargin = if (helper.layoutPosition == data.size - 1) Utils.dp2px(mContext, 20) else 0
        // Needed so the changed margins take effect on a view that may already be laid out.
        helper.convertView.requestLayout()
        helper.convertView.setOnClickListener { v ->
            AnalyticsAgent.trackViewOnClick(v)
            val intent = Intent(mContext, PhotoShowActivity::class.java)
            intent.putExtra("showUrlList", data as Serializable)
            intent.putExtra("isUrlList", true)
            intent.putExtra("index", helper.layoutPosition)
            mContext.startActivity(intent)
        }
    }
}
