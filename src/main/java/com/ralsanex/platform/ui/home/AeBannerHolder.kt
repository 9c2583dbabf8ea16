/*
 * Works like AeAltBannerHolder but inflates item_view_ae. createView stores the ImageView, and
 * onBind later fills it with the item's pic, center-cropped.
 */
package com.ralsanex.platform.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.home.model.AeModel
import com.platform.lib.glide.ImageLoader
import com.zhouwei.mzbanner.holder.MZViewHolder

class AeBannerHolder : MZViewHolder<AeModel> {
    lateinit var image: ImageView
    override fun createView(context: Context?): View {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container here.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_ae, null)
        image = view.findViewById(R.id.img)
        return view
    }

    override fun onBind(context: Context?, position: Int, data: AeModel?) {
        ImageLoader.getInstance().loadCenterCrop(context, image, data?.pic)
    }
}
