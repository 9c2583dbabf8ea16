/*
 * Binds album cells. Each cell gets an optional title, a rounded cover image, and an overlay on
 * R.id.vr_start chosen by the bean's outerType. Type 1 shows a static video mark. Type 2 starts a
 * frame animation from vr_click. Any other value hides the overlay and loads pic_m instead of
 * pic_url.
 */
package com.ralsanex.platform.recommend.ui.house_banner.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.platform.lib.glide.ImageLoader

class HouseAlbumItemAdapter : BaseQuickAdapter<AlbumInnerBean, BaseViewHolder> {
    /**
     * Holds the outerType of the cell most recently bound. Every convert call overwrites it, and
     * it is read only within that same call.
     */
    private var outerType = 0

    constructor(
            layoutResId: Int,
            data: List<AlbumInnerBean>
    ) : super(layoutResId, data)

    override fun convert(
            helper: BaseViewHolder,
            bean: AlbumInnerBean?
    ) {
        val coverImageView = helper.getView<ImageView>(R.id.image_device_touxiang)
        var tv_item_title: TextView
        // The title is cleared when room_parlor_toilet_desc is null or empty, so a reused cell
        // does not keep its old title.
        if (bean != null) {
            tv_item_title = helper.getView<TextView>(R.id.tv_item_title)
            tv_item_title.visibility = View.VISIBLE
            if (TextUtils.isEmpty(bean.room_parlor_toilet_desc)) {
                tv_item_title.text = ""
            } else {
                tv_item_title.text = bean.room_parlor_toilet_desc
            }
        }
        val vrImageView = helper.getView<ImageView>(R.id.vr_start)
        // This one value picks both the overlay and which picture field is loaded.
        outerType = bean?.outerType!!
        when (outerType) {
            1 -> {
                if (vrImageView != null) {
                    vrImageView.visibility = View.VISIBLE
                }
                // Types 1 and 2 load pic_url, and only the else branch uses pic_m.
                ImageLoader.getInstance().loadRoundedImage(mContext, coverImageView, bean.pic_url, 4)
                helper.setImageResource(R.id.vr_start, R.mipmap.video_house)
            }
            2 -> {
                if (vrImageView != null) {
                    vrImageView.visibility = View.VISIBLE
                }
                ImageLoader.getInstance().loadRoundedImage(mContext, coverImageView, bean.pic_url, 4)
                helper.setImageResource(R.id.vr_start, R.drawable.vr_click)
                val vr_start = helper.getView<ImageView>(R.id.vr_start)
                // The vr_click resource is read back as an AnimationDrawable and started, so the
                // type 2 mark animates while the cell is bound.
                val drawable = vr_start?.drawable as AnimationDrawable
                drawable.start()
            }
            else -> {
                if (vrImageView != null) {
                    // The else branch hides the overlay, so a recycled holder that last showed
                    // type 1 or 2 does not keep its mark.
                    vrImageView.visibility = View.GONE
                }
                ImageLoader.getInstance().loadRoundedImage(mContext, coverImageView, bean.pic_m, 4)
                val vr_start = helper.getView<ImageView>(R.id.vr_start)
                vr_start?.visibility = View.GONE
            }
        }
    }
}
