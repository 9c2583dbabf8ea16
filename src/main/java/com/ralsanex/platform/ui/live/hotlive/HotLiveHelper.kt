/*
 * Gives a live screen two actions: leaving, which either finishes the activity or shows a dialog
 * of the data's hot_live entries, and sharing, which fills a ShareEntity from LiveData and hands
 * it to ShareUtils2.helper.
 */
package com.ralsanex.platform.ui.live.hotlive

import android.app.Activity
import android.content.Context

import com.ralsanex.platform.live.ui.widget.FinishLiveDialog
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.ui.live.model.LiveData
import com.ralsanex.platform.util.ShareUtils2

object HotLiveHelper {
    // Offers the other hot lives when there are any, otherwise closes the screen
    fun showHotLiveOrFinish(activity: Activity, data: LiveData?) {
        if (data?.hot_live.isNullOrEmpty()) {
            activity.finish()
            return
        }

        // Execution only gets here when data and hot_live are both non-null and non-empty, because
        // isNullOrEmpty covers a null data as well.
        FinishLiveDialog(activity, data!!.hot_live!!).show()
    }

    fun shareLive(context: Context, data: LiveData) {
        val shareEntity = ShareEntity()
        shareEntity.title = data.title
        shareEntity.shareSummary = "嘉禾买房直播间，中国房地产专业直播平台，带你直击现场"
        shareEntity.shareUrl = data.source_url
        shareEntity.sharePath = ""
        shareEntity.dataType = 1
        // A null or empty header leaves pictureUrl at whatever ShareEntity starts with.
        if (data.header?.isNotEmpty() == true) {
            shareEntity.pictureUrl = data.header
        }

        ShareUtils2.helper.share(context, shareEntity)
    }
}
