/*
 * A banner page holder for the mzbanner library. createView inflates item_view_ae_alternative and
 * keeps its ImageView, and onBind loads the item's pic into it with center crop.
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

class AeAltBannerHolder : MZViewHolder<AeModel> {

    /**
     * Set only in createView, so onBind must run after it or the lateinit access throws.
     */
    lateinit var image: ImageView

    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_ae_alternative, null);
        image = view.findViewById(R.id.img);
        return view
    }

    override fun onBind(context: Context?, position: Int, data: AeModel?) {
        ImageLoader.getInstance().loadCenterCrop(context, image, data?.pic)
    }

}
