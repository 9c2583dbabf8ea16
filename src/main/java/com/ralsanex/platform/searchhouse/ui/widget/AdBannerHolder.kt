/*
 * Builds one banner page per ad for an MZBanner carousel. createView inflates the page and keeps
 * its ImageView, and onBind later loads the ad's pic into that view, center-cropped.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.com.dradafen.R

import com.ralsanex.platform.searchhouse.bean.NewHouseInfo
import com.platform.lib.glide.ImageLoader
import com.zhouwei.mzbanner.holder.MZViewHolder

class AdBannerHolder :MZViewHolder<NewHouseInfo.AdListBean>{

    private var imageView: ImageView? = null

    override fun createView(context: Context): View {
        var item = LayoutInflater.from(context).inflate(2131494009, null)
        imageView = item.findViewById(R.id.imageView)
        return item
    }

    override fun onBind(context: Context, position: Int, data: NewHouseInfo.AdListBean) {
        // Relies on createView having already set imageView for this holder.
        ImageLoader.getInstance().loadCenterCrop(context,imageView,data.pic)
    }
}
