/*
 * Once the share image has loaded, builds a Share and opens the share menu. The Share uses the
 * entry's title and url, the loaded bitmap for the mini-program card, the QQ image list and a
 * poster URL derived from the fragment's city and hid.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.graphics.Bitmap
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.ShareUtils2
import com.platform.lib.glide.ImageLoader

internal class ShareImageCallback(
        private val entry: DetailShareBean.EntryBean,
        private val imageList: java.util.ArrayList<String?>,
        private val fragment: BusinessBuildingInformationFragment,
        private val shareHelper: ShareHelper) : ImageLoader.LoadCallback {
    override fun onReady(resource: Bitmap) {
        // Example: hid 123 and city bj give the mini-program path
        // /pages/detail/detail?hid=123&city_en=bj&isapp=true; the values are inserted without URL
        // encoding.
        val share = Share.Builder()
                .setTitle(entry.title)
                .setBitmap(resource)
                .setWType(Share.WXType.MINI)
                .setQQShareImages(imageList)
                .setUrl(entry.url)
                .setWebpageUrl(entry.url)
                .setTransferPictureUrl(ShareUtils2.getPosterUrl(fragment.city, fragment.hid))
                .setPath("/pages/detail/detail?hid=${fragment.hid}&city_en=${fragment.city}&isapp=true")//小程序分享
                .setUserName("MINI_PROGRAM_ID_PLACEHOLDER")
                .build()
        shareHelper.showShareMenu(share)
    }
}
