/*
 * Supplies pages to the MZBanner library: createView inflates one page and keeps its image view,
 * and onBind then center-crops each AeModel's pic into that same view.
 */
package com.ralsanex.platform.ui.home.widget.feed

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
        // With a null parent, the layout root's layout_ attributes are not applied.
        val item = LayoutInflater.from(context).inflate(R.layout.item_ae_banner, null)
        image = item.findViewById(R.id.img)
        return item
    }

    override fun onBind(context: Context?, position: Int, data: AeModel?) {
        ImageLoader.getInstance().loadCenterCrop(context, image, data?.pic)
    }
}
