/*
 * Binds each ranking entry to a list row that shows up to three houses in three fixed slots, named
 * b, l and r in the view ids. convert first hides every slot view. A branch on the house count
 * then reveals and fills the slots in the order b, l, r from list indexes 0, 1, 2, and slots with
 * no house still show a placeholder image. An absent or empty house list shows the vs_empty view
 * instead, and only the final row shows view_line.
 */
package com.ralsanex.platform.ranklist.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.loadImage
import com.ralsanex.platform.ranklist.model.House
import com.ralsanex.platform.ranklist.model.RankListItem

/**
 * BaseQuickAdapter inflates adapter_rank_list_item for each row; the initial list may be null.
 */
class RankListItemAdapter(list: List<RankListItem>?) : BaseQuickAdapter<RankListItem, BaseViewHolder>(R.layout.adapter_rank_list_item, list) {
    /**
     * A null item leaves the row untouched. Because rows are recycled, every view touched below is
     * first reset to a known state, so a previous item's values do not leak into this one.
     */
    override fun convert(helper: BaseViewHolder, item: RankListItem?) {
        item?.run {
            // vs_empty starts hidden and is shown only when the house list is null or empty.
            val bottom_line = helper.getView<View>(R.id.vs_empty)
            bottom_line.visibility = View.GONE
            val tv_date = helper.getView<TextView>(R.id.tv_date)
            tv_date.text = date

            val tv_class_name = helper.getView<TextView>(R.id.tv_class_name)
            tv_class_name.text = class_name
            // The class name text is set, but the view is kept GONE, so it never appears in this
            // row.
            tv_class_name.visibility = View.GONE
            val tvSubTitle = helper.getView<TextView>(R.id.tv_sub_title)
            // A null subtitle becomes an empty string, so a recycled row does not keep the
            // previous item's text.
            tvSubTitle.text = sub_title ?: ""
            var iv_b_iamge = helper.getView<ImageView>(R.id.iv_b_iamge)
            var iv_l_iamge = helper.getView(R.id.iv_l_iamge) as ImageView
            var iv_r_iamge = helper.getView(R.id.iv_r_iamge) as ImageView
            var tv_b_name = helper.getView(R.id.tv_b_name) as TextView
            var tv_l_name = helper.getView(R.id.tv_l_name) as TextView
            var tv_r_name = helper.getView(R.id.tv_r_name) as TextView
            var tv_b_rank = helper.getView(R.id.tv_b_rank) as TextView
            var tv_l_rank = helper.getView(R.id.tv_l_rank) as TextView
            var tv_r_rank = helper.getView(R.id.tv_r_rank) as TextView
            val iv_b_r = helper.getView<ImageView>(R.id.iv_b_r)
            val iv_l_r = helper.getView<ImageView>(R.id.iv_l_r)
            val iv_r_r = helper.getView<ImageView>(R.id.iv_r_r)
            // All twelve slot views are reset to INVISIBLE rather than GONE, so they keep their
            // space in the layout while hidden.
            iv_b_iamge.visibility = View.INVISIBLE
            iv_l_iamge.visibility = View.INVISIBLE
            iv_r_iamge.visibility = View.INVISIBLE
            tv_b_name.visibility = View.INVISIBLE
            tv_l_name.visibility = View.INVISIBLE
            tv_r_name.visibility = View.INVISIBLE
            tv_b_rank.visibility = View.INVISIBLE
            tv_l_rank.visibility = View.INVISIBLE
            tv_r_rank.visibility = View.INVISIBLE
            iv_b_r.visibility = View.INVISIBLE
            iv_l_r.visibility = View.INVISIBLE
            iv_r_r.visibility = View.INVISIBLE
            // The count picks how many slots are filled: 1 fills b, 2 fills b and l, 3 fills b, l
            // and r. Any larger count matches no branch, so every slot stays invisible.
            if (house != null && house!!.isNotEmpty()) {
                when (house!!.size) {
                    1 -> {
                        iv_b_iamge.visibility = View.VISIBLE
                        tv_b_name.visibility = View.VISIBLE
                        tv_b_rank.visibility = View.VISIBLE
                        iv_b_iamge.loadImage(house!![0].cover, R.drawable.default_img)
                        tv_b_name.text = house!![0].name
                        tv_b_rank.text = house!![0].rank

                        // TextUtils.isEmpty treats null and "" alike. For example, a rank of null
                        // is assigned as the text, but the label is hidden again here.
                        if (TextUtils.isEmpty(house!![0].rank)) {
                            tv_b_rank.visibility = View.INVISIBLE
                        }

                        // The VR marker is shown only when the sign is exactly the string "1";
                        // null, "0" or any other value keeps it hidden.
                        if ("1"==house!![0]?.house_vr_search_sign){
                            iv_b_r.visibility = View.VISIBLE
                        }
                        // The animated image is set and started even when the marker stays
                        // invisible. The as? cast yields null for a drawable that is not an
                        // AnimationDrawable, which skips the start. Setting isOneShot to false
                        // makes the animation loop.
                        iv_b_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable = iv_b_r.drawable as? AnimationDrawable
                        animationDrawable?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        // With one house, slots l and r still show their image views, loaded with
                        // an empty address and the default image. Their names and ranks stay
                        // hidden.
                        iv_l_iamge.visibility = View.VISIBLE
                        iv_l_iamge.loadImage("", R.drawable.default_img)
                        iv_r_iamge.visibility = View.VISIBLE
                        iv_r_iamge.loadImage("", R.drawable.default_img)
                    }
                    // With two houses, index 0 goes to slot b and index 1 goes to slot l, while
                    // slot r gets only the placeholder image.
                    2 -> {
                        iv_b_iamge.visibility = View.VISIBLE
                        tv_b_name.visibility = View.VISIBLE
                        tv_b_rank.visibility = View.VISIBLE

                        if ("1"==house!![0]?.house_vr_search_sign){
                            iv_b_r.visibility = View.VISIBLE
                        }
                        iv_b_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable = iv_b_r.drawable as? AnimationDrawable
                        animationDrawable?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        iv_b_iamge.loadImage(house!![0].cover, R.drawable.default_img)
                        tv_b_name.text = house!![0].name
                        tv_b_rank.text = house!![0].rank

                        iv_l_iamge.visibility = View.VISIBLE
                        iv_l_iamge.loadImage(house!![1].cover, R.drawable.default_img)
                        tv_l_name.visibility = View.VISIBLE
                        tv_l_rank.visibility = View.VISIBLE

                        if ("1"==house!![1]?.house_vr_search_sign){
                            iv_l_r.visibility = View.VISIBLE
                        }
                        iv_l_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable2 = iv_l_r.drawable as? AnimationDrawable
                        animationDrawable2?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        tv_l_name.text = house!![1].name
                        tv_l_rank.text = house!![1].rank
                        // The rank checks run after the texts are assigned, so an empty rank hides
                        // a label that was made visible above.
                        if (TextUtils.isEmpty(house!![0].rank)) {
                            tv_b_rank.visibility = View.INVISIBLE
                        }
                        if (TextUtils.isEmpty(house!![1].rank)) {
                            tv_l_rank.visibility = View.INVISIBLE
                        }
                        iv_r_iamge.visibility = View.VISIBLE
                        iv_r_iamge.loadImage("", R.drawable.default_img)
                    }
                    // With three houses, each index fills its own slot: 0 fills b, 1 fills l and 2
                    // fills r, each with its own VR marker and rank check.
                    3 -> {
                        iv_b_iamge.visibility = View.VISIBLE
                        tv_b_name.visibility = View.VISIBLE
                        tv_b_rank.visibility = View.VISIBLE
                        iv_b_iamge.loadImage(house!![0].cover, R.drawable.default_img)
                        tv_b_name.text = house!![0].name
                        tv_b_rank.text = house!![0].rank

                        if ("1"==house!![0]?.house_vr_search_sign){
                            iv_b_r.visibility = View.VISIBLE
                        }
                        iv_b_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable = iv_b_r.drawable as? AnimationDrawable
                        animationDrawable?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        iv_l_iamge.visibility = View.VISIBLE
                        iv_l_iamge.loadImage(house!![1].cover, R.drawable.default_img)
                        tv_l_name.visibility = View.VISIBLE
                        tv_l_rank.visibility = View.VISIBLE


                        if ("1"==house!![1]?.house_vr_search_sign){
                            iv_l_r.visibility = View.VISIBLE
                        }
                        iv_l_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable2 = iv_l_r.drawable as? AnimationDrawable
                        animationDrawable2?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        tv_l_name.text = house!![1].name
                        tv_l_rank.text = house!![1].rank
                        iv_r_iamge.visibility = View.VISIBLE
                        iv_r_iamge.loadImage(house!![2].cover, R.drawable.default_img)
                        tv_r_name.visibility = View.VISIBLE
                        tv_r_rank.visibility = View.VISIBLE
                        tv_r_name.text = house!![2].name
                        tv_r_rank.text = house!![2].rank

                        if ("1"==house!![2]?.house_vr_search_sign){
                            iv_r_r.visibility = View.VISIBLE
                        }
                        iv_r_r.setImageResource(R.drawable.icon_vr_print)
                        val animationDrawable1 = iv_r_r.drawable as? AnimationDrawable
                        animationDrawable1?.let {
                            it.isOneShot = false
                            it.start()
                        }

                        if (TextUtils.isEmpty(house!![0].rank)) {
                            tv_b_rank.visibility = View.INVISIBLE
                        }
                        if (TextUtils.isEmpty(house!![1].rank)) {
                            tv_l_rank.visibility = View.INVISIBLE
                        }
                        if (TextUtils.isEmpty(house!![2].rank)) {
                            tv_r_rank.visibility = View.INVISIBLE
                        }
                    }
                }
            } else {
                // No houses: only vs_empty is shown, and all slot views keep the invisible state
                // set above.
                bottom_line.visibility = View.VISIBLE
            }
            // The separator is hidden by default and shown only on the row whose layout position
            // equals data.size - 1. For example, with 5 items only position 4 shows it.
            val viewLine = helper.getView<View>(R.id.view_line)
            viewLine.visibility = View.GONE
            if (helper.layoutPosition == data.size - 1) {
                viewLine.visibility = View.VISIBLE
            }
        }
    }
}
