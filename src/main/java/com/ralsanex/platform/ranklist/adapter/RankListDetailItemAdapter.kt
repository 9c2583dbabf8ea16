/*
 * Binds a list of ranking categories, where each row shows a date, class name, subtitle and up to
 * three house slots with cover, name and rank. convert resets all nine slot views to INVISIBLE,
 * then fills as many slots as the house list has entries for sizes 1 to 3. Image slots without a
 * house stay visible with the default background drawable. An empty or null house list shows the
 * top line instead. Only the row whose position equals the last data index shows the bottom line.
 */
package com.ralsanex.platform.ranklist.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.loadImage
import com.ralsanex.platform.ranklist.model.RankListItem

/**
 * 详情页适配器
 */

class RankListDetailItemAdapter(data: List<RankListItem>?) :
    BaseQuickAdapter<RankListItem, BaseViewHolder>(R.layout.item_rank_list_detail, data) {

    override fun convert(helper: BaseViewHolder, item: RankListItem?) {
        if (item != null) {
            // The top line is hidden here and shown only when the house list is null or empty.
            val topLineView = helper.getView<View>(R.id.top_line)
            topLineView.setBackgroundResource(R.drawable.shape_rank_detail_top_line_bg)
            topLineView.visibility = View.GONE
            // The two image views are reset to the default background on every bind, so a recycled
            // row does not show the previous item's pictures.
            helper.getView<ImageView>(R.id.rank_head_one_image_iv).setImageResource(R.drawable.shape_rank_list_default_bg)
            helper.getView<ImageView>(R.id.rank_head_two_image_iv).setImageResource(R.drawable.shape_rank_list_default_bg)
            helper.getView<TextView>(R.id.rank_list_detail_rank_num).text = item.date
            helper.getView<TextView>(R.id.rank_list_list_name).text = item.class_name
            helper.getView<TextView>(R.id.rank_list_list_desc).text = item.sub_title
            val oneImageTagIv = helper.getView<ImageView>(R.id.rank_one_image_tag)
            val twoImageTagIv = helper.getView<ImageView>(R.id.rank_two_image_tag)
            val threeImageTagIv = helper.getView<ImageView>(R.id.rank_three_image_tag)
            val oneTv = helper.getView<TextView>(R.id.rank_one_project_name)
            val twoTv = helper.getView<TextView>(R.id.rank_two_project_name)
            val threeTv = helper.getView<TextView>(R.id.rank_three_project_name)
            val oneTipsTv = helper.getView<TextView>(R.id.rank_one_project_rank)
            val twoTipsTv = helper.getView<TextView>(R.id.rank_two_project_rank)
            val threeTipsTv = helper.getView<TextView>(R.id.rank_three_project_rank)
            // Each slot's image, name and rank start INVISIBLE, keeping their space, so the
            // branches below only need to turn on what they fill.
            oneImageTagIv.visibility = View.INVISIBLE
            twoImageTagIv.visibility = View.INVISIBLE
            threeImageTagIv.visibility = View.INVISIBLE
            oneTv.visibility = View.INVISIBLE
            twoTv.visibility = View.INVISIBLE
            threeTv.visibility = View.INVISIBLE
            oneTipsTv.visibility = View.INVISIBLE
            twoTipsTv.visibility = View.INVISIBLE
            threeTipsTv.visibility = View.INVISIBLE

            if (!item.house.isNullOrEmpty()) {
                // Sizes 1, 2 and 3 each have a branch; any other size matches none, and all slots
                // keep the INVISIBLE state set above.
                when (item.house.size) {
                    1 -> {
                        oneImageTagIv.visibility = View.VISIBLE
                        oneTv.visibility = View.VISIBLE
                        oneTipsTv.visibility = View.VISIBLE
                        oneImageTagIv.loadImage(item.house[0].cover, R.drawable.shape_rank_list_default_bg)
                        oneTv.text = item.house[0].name
                        oneTipsTv.text = item.house[0].rank
                        // An empty or null rank hides only the rank text, while the name and cover
                        // stay visible.
                        if (TextUtils.isEmpty(item.house[0].rank)) {
                            oneTipsTv.visibility = View.INVISIBLE
                        }
                        // Slots two and three keep their image frames visible with the default
                        // background drawable as fallback, while their names and ranks stay
                        // hidden.
                        twoImageTagIv.visibility = View.VISIBLE
                        twoImageTagIv.loadImage("", R.drawable.shape_rank_list_default_bg)
                        threeImageTagIv.visibility = View.VISIBLE
                        threeImageTagIv.loadImage("", R.drawable.shape_rank_list_default_bg)
                    }
                    2 -> {
                        oneImageTagIv.visibility = View.VISIBLE
                        oneTv.visibility = View.VISIBLE
                        oneTipsTv.visibility = View.VISIBLE
                        oneImageTagIv.loadImage(item.house[0].cover, R.drawable.shape_rank_list_default_bg)
                        oneTv.text = item.house[0].name
                        oneTipsTv.text = item.house[0].rank
                        if (TextUtils.isEmpty(item.house[0].rank)) {
                            oneTipsTv.visibility = View.INVISIBLE
                        }
                        twoImageTagIv.visibility = View.VISIBLE
                        twoImageTagIv.loadImage(item.house[1].cover, R.drawable.shape_rank_list_default_bg)
                        twoTv.text = item.house[1].name
                        twoTv.visibility = View.VISIBLE
                        twoTipsTv.visibility = View.VISIBLE
                        twoTipsTv.text = item.house[1].rank
                        if (TextUtils.isEmpty(item.house[1].rank)) {
                            twoTipsTv.visibility = View.INVISIBLE
                        }
                        // With two houses, only the third frame is left as a blank placeholder.
                        threeImageTagIv.visibility = View.VISIBLE
                        threeImageTagIv.loadImage("", R.drawable.shape_rank_list_default_bg)
                    }
                    3 -> {
                        oneImageTagIv.visibility = View.VISIBLE
                        oneTv.visibility = View.VISIBLE
                        oneTipsTv.visibility = View.VISIBLE
                        oneImageTagIv.loadImage(item.house[0].cover, R.drawable.shape_rank_list_default_bg)
                        oneTv.text = item.house[0].name
                        oneTipsTv.text = item.house[0].rank
                        if (TextUtils.isEmpty(item.house[0].rank)) {
                            oneTipsTv.visibility = View.INVISIBLE
                        }
                        twoImageTagIv.visibility = View.VISIBLE
                        twoImageTagIv.loadImage(item.house[1].cover, R.drawable.shape_rank_list_default_bg)
                        twoTv.text = item.house[1].name
                        twoTv.visibility = View.VISIBLE
                        twoTipsTv.visibility = View.VISIBLE
                        twoTipsTv.text = item.house[1].rank
                        if (TextUtils.isEmpty(item.house[1].rank)) {
                            twoTipsTv.visibility = View.INVISIBLE
                        }
                        threeImageTagIv.visibility = View.VISIBLE
                        threeTv.text = item.house[2].name
                        threeTv.visibility = View.VISIBLE
                        threeTipsTv.visibility = View.VISIBLE
                        threeTipsTv.text = item.house[2].rank
                        if (TextUtils.isEmpty(item.house[2].rank)) {
                            threeTipsTv.visibility = View.INVISIBLE
                        }
                        // The third cover loads last in this branch, after its name and rank are
                        // set.
                        threeImageTagIv.loadImage(item.house[2].cover, R.drawable.shape_rank_list_default_bg)
                    }
                }
            } else {
                topLineView.visibility = View.VISIBLE
            }

            // 底部样式
            val bottomLine = helper.getView<View>(R.id.bottom_line)
            // The bottom line shows only on the row whose layout position equals the last index of
            // data. For example, with 5 items only position 4 shows it.
            bottomLine.visibility = View.GONE
            if (helper.layoutPosition == data.size - 1) {
                bottomLine.visibility = View.VISIBLE
            }
        }
    }

}
