/*
 * Shows live detail rows either as HTML text reduced to plain text or as a center-cropped picture,
 * with the layout chosen by the item type registered in init.
 */
package com.ralsanex.platform.live.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.live.model.LiveDetailBean
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader
import org.jsoup.Jsoup

class LiveDetailAdapter(dataList: List<LiveDetailBean>) :
    BaseMultiItemQuickAdapter<LiveDetailBean, BaseViewHolder>(dataList) {

    /**
     * Each bean's item type must be one of these values for its row to be laid out and bound.
     */
    companion object {
        const val TEXT = 2 //文字
        const val PICTURE = 1 //图片
    }

    init {
        addItemType(TEXT, R.layout.live_detail_item)
        addItemType(PICTURE, R.layout.live_detail_picture_item)
    }

    override fun convert(helper: BaseViewHolder, bean: LiveDetailBean?) {
        when (helper.itemViewType) {
            TEXT -> {
                val contentView = helper.getView<TextView>(R.id.tv_desc)
                bean?.let {
                    val html = bean.content
                    // With empty content the text view is cleared, so a recycled row does not show
                    // the previous item's text.
                    if (html != null && !TextUtils.isEmpty(html)) {
                        // Jsoup parses the stored HTML, and text() keeps only the readable text
                        // with tags removed, so markup is never shown raw.
                        val doc = Jsoup.parse(html)
                        val text = doc.text()
                        contentView.text = text
                    } else {
                        contentView.text = ""
                    }
                }
            }

            PICTURE -> {
                val cover_pic = helper.getView<BezelImageView>(R.id.iv_cover)
                // The url is passed even when bean is null, so ImageLoader receives a null source
                // in that case.
                ImageLoader.getInstance().loadCenterCrop(mContext, cover_pic, bean?.url)
            }
        }
    }
}
