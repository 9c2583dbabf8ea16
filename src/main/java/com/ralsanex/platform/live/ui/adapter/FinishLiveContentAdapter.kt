/*
 * Binds rows of live rooms that are either live now (video_status "2") or ended ("3"), showing a
 * looping live animation or an ended container plus a watch count. convert picks the branch by
 * status and passes the matching count text view to bindClickCount, which shares one background
 * layout between both states. The cover and title are bound for every non-null item.
 */
package com.ralsanex.platform.live.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.live.model.HotLive
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

/**
 *   1. 3  直播已结束
 *   2. 2  正在直播中
 */
class FinishLiveContentAdapter(layoutResId: Int, dataList: List<HotLive>) :
    BaseQuickAdapter<HotLive, BaseViewHolder>(layoutResId, dataList) {

    /**
     * 绑定观看数量
     */
    private fun bindClickCount(live: HotLive, layout: LinearLayout, view: TextView) {
        // Null, empty and "0" counts hide the text and clear the background; for example "15"
        // shows "15观看" over the play_number_background drawable.
        if (live.click_count.isNullOrEmpty() || "0" == live.click_count) {
            layout.background = null
            view.visibility = View.GONE
        } else {
            layout.background = mContext.resources.getDrawable(R.drawable.play_number_background, null)
            view.visibility = View.VISIBLE
            view.text = live.click_count + "观看"
        }
    }

    override fun convert(helper: BaseViewHolder, live: HotLive?) {
        val coverView = helper.getView<BezelImageView>(R.id.iv_cover)
        val titleView = helper.getView<TextView>(R.id.live_pic_item_title)
        //播放次数背景
        val playCountLayout = helper.getView<LinearLayout>(R.id.ll_play_count)
        //正在直播容器
        val livingLayout = helper.getView<LinearLayout>(R.id.ll_living)
        //正在直播动画
        val livingGifView = helper.getView<ImageView>(R.id.play_status_imag)
        //正在直播观看人数
        val livingCountView = helper.getView<TextView>(R.id.tv_play_count)
        //  直播已结束容器
        val ll_finished = helper.getView<LinearLayout>(R.id.ll_finished)
        //  直播已结束人数
        val fiish_play_count = helper.getView<TextView>(R.id.fiish_play_count)

        // A null item leaves every view as the recycled holder last had it.
        live?.let {
            if ("2" == live.video_status) {
                livingLayout.visibility = View.VISIBLE
                ll_finished.visibility = View.GONE

                livingGifView.setImageResource(R.drawable.living_gif)
                val drawable = livingGifView.drawable
                // Looping is forced before start, so the living animation repeats instead of
                // stopping after one pass.
                if (drawable is AnimationDrawable) {
                    drawable.isOneShot = false
                    drawable.start()
                }
                bindClickCount(live, playCountLayout, livingCountView)
            } else if ("3" == live.video_status) {
                livingLayout.visibility = View.GONE
                ll_finished.visibility = View.VISIBLE
                bindClickCount(live, playCountLayout, fiish_play_count)
            }

            val cover = live.cover_pic
            ImageLoader.getInstance().loadCenterCrop(mContext, coverView, cover)

            titleView.text = live.title
        }
    }
}
