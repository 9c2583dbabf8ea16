/*
 * Binds the cards of the horizontal forecast strip that LiveContentListAdapter nests in its
 * forecast row. Each card shows the start time, a rounded cover, the host avatar and name, a title
 * with an optional paid prefix and an optional linked project. Tapping the cover logs the click
 * and opens the stream through openLink, while tapping the project opens
 * BuildingInformationActivity with its city and hid.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.live.bean.HouseData
import com.ralsanex.platform.live.bean.LiveItem
import com.ralsanex.platform.openLink
import com.ralsanex.platform.styledSpan
import com.platform.lib.glide.ImageLoader

class LiveForecastAdapter(layoutResId: Int) : BaseQuickAdapter<LiveItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LiveItem?) {
        val hot_view = helper.getView<LinearLayout>(R.id.ll_forecast_hot_name)
        val hot_item_tv = helper.getView<TextView>(R.id.tv_forecast_hot_name)
        val time_tv = helper.getView<TextView>(R.id.tv_video_living_time)
        val coverView = helper.getView<ImageView>(R.id.forecast_image_view)
        //直播人头像
        val timerView = helper.getView<ImageView>(R.id.forecast_commentator_img)
        //直播人姓名
        val commentator = helper.getView<TextView>(R.id.forecast_commentator)

        val contentView2 = helper.getView<TextView>(R.id.live_title2)

        // For a null item nothing is bound or reset, so the card keeps whatever the recycled
        // holder showed.
        item?.let {

            time_tv.text = item.start_time

            // The project row is hidden when ExploreTextHelper.isEmptyData reports empty, yet its
            // name and listener are still set whenever house_data is non-null.
            hot_view.visibility = if (ExploreTextHelper.isEmptyData(item.house_data)) View.GONE else View.VISIBLE
            item.house_data?.let {
                hot_item_tv.text = item.house_data?.name
                hot_view.setOnClickListener { v -> openBuildingInfo(it, this, v) }
            }

            // Unlike the list's center-cropped covers, forecast covers go through loadRoundedImage
            // with a radius argument of 6.
            ImageLoader.getInstance()
                .loadRoundedImage(mContext, coverView, item.cover_pic, 6)
            Glide.with(mContext).load(item.compere_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.logo).into(timerView)
            commentator.text = item.compere_name
            contentView2.text = if ("1" == item.is_pay) {
                styledSpan(mContext, "付费 " + item.title, "付费")
            } else {
                item.title
            }

            // Only the cover opens the stream; no other part of the card outside the project row
            // gets a click listener here.
            coverView.setOnClickListener { v -> onForecastClick(item, this, v) }
        }
    }

    companion object {

        private fun onForecastClick(item: LiveItem, view: LiveForecastAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            openLink(
                view.mContext, item.liveid, item.room_id, item.video_status,
                item.vertical, item.url, item.is_pay
            )
        }

        /**
         * Works like the list adapter's handler: the Intent only carries the "city" and "hid"
         * extras into BuildingInformationActivity.launch.
         */
        private fun openBuildingInfo(data: HouseData, adapter: LiveForecastAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            val map = Intent()
            map.putExtra("city", data.site)
            map.putExtra("hid", data.hid)
            BuildingInformationActivity.launch(adapter.mContext, map)
        }
    }
}
