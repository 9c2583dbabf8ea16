/*
 * Binds each ConsultantItem row in a bottom popup list, filling in the name, avatar, online state,
 * badges, service years and an optional smile icon. Tapping the call icon records an analytics
 * click, passes the item to the listener set through setOnConsultantClickListener if one is set,
 * then dismisses the popup. The divider is hidden only on the row at the last index of the list
 * given at construction.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.ConsultantItem
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

class BottomConsultantAdapter(
        layout: Int,
        list: List<ConsultantItem>,
        private val popup: BottomConsultantPopup,
) : BaseQuickAdapter<ConsultantItem, BaseViewHolder>(layout, list) {


    private var clickListener: OnConsultantClickListener? = null
    /**
     * Held so convert can compare a row's position against the list's last index.
     */
    private val infoList = list;

    override fun convert(helper: BaseViewHolder, item: ConsultantItem?) {

        val call: ImageView = helper.getView(R.id.iv_call);
        val header: BezelImageView = helper.getView(R.id.iv_head);
        val online: ImageView = helper.getView(R.id.iv_online);
        val onLineLayout: ViewGroup = helper.getView<ConstraintLayout>(R.id.online_layout);
        val name: TextView = helper.getView(R.id.tv_name);

        val level: TextView = helper.getView(R.id.tv_level);
        val svip: TextView = helper.getView(R.id.tv_svip);
        val smile: ImageView = helper.getView(R.id.iv_smile);

        val tvFrom: TextView = helper.getView(R.id.tv_from);
        val divider: TextView = helper.getView(R.id.divider);
        // A null item leaves the bound views as a recycled holder last set them; only the divider
        // below is still updated.
        if (item != null) {
            name.text = item.username;
            ImageLoader.getInstance().loadCenterCrop(mContext,header,item.logo);
            // Flags arrive as strings, and only the exact value "1" shows the view, so "0", null
            // or any other text hides it with GONE and frees its space.
            online.visibility = if ("1" == item.online)  View.VISIBLE else View.GONE;
            onLineLayout.visibility = if ("1" == item.online)  View.VISIBLE else View.GONE;

            level.visibility = if ("1" == item.level_ident)  View.VISIBLE else View.GONE;
            svip.visibility = if ("1" == item.is_svip)  View.VISIBLE else View.GONE;
            // For years "5" the text is "5" followed by the Chinese suffix for years of service
            // experience; empty or null years clears the text so a reused row shows nothing stale.
            tvFrom.text = if (TextUtils.isEmpty(item.years)) "" else item.years+"年服务经验"

            if (TextUtils.isEmpty(item.smile_icon)) {
                smile.visibility = View.GONE;
            } else  {
                smile.visibility = View.VISIBLE;
                Glide.with(mContext).load(item.smile_icon)
                        .placeholder(R.drawable.mdrp_loading_icon)
                        .into(smile);
            }

            call.setOnClickListener {
                AnalyticsAgent.trackViewClick(it);
                if (clickListener != null) {
                    clickListener!!.onConsultantClick(item)
                }
                // Runs after the listener, so the listener receives the item while the popup is
                // still open.
                popup.dismissPopup();
            }
        }


        // With three items, positions 0 and 1 show the divider and position 2 hides it; both
        // branches set visibility because holders are reused.
        if (helper.adapterPosition == infoList.size -1) {
            divider.visibility = View.GONE;
        } else {
            divider.visibility = View.VISIBLE
        }
    }

    fun setOnConsultantClickListener(listener: OnConsultantClickListener) {
        clickListener = listener
    }

    public interface OnConsultantClickListener{
        fun onConsultantClick(info: ConsultantItem)
    }
}
