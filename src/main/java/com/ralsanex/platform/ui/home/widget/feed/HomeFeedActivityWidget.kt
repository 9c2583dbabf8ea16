/*
 * Shows the first activity item of a home feed list as a single image banner: setActivityData
 * loads the picture and sets a click that logs the tap and opens the item's link in
 * WebViewActivity.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.ui.home.model.WaterfallModel
import kotlinx.android.synthetic.main.layout_home_feed_activity.view.*

class HomeFeedActivityWidget(context: Context, attr: AttributeSet) :
        ConstraintLayout(context, attr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_feed_activity, this, true)
    }

    private fun openActivityUrl(
            list: List<WaterfallModel.ActivityItem>,
            view: View
    ) {
        AnalyticsAgent.trackViewClick(view)
        // Only the first item is used, the same one whose picture setActivityData loaded;
        // setActivityData returns before setting this click when the list is empty.
        val item = list[0]
        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
            putExtra("url", item.link)
        })
    }

    fun setActivityData(list: List<WaterfallModel.ActivityItem>?) {
        // A null or empty list returns early, leaving any earlier image and click listener in
        // place.
        if (list.isNullOrEmpty()) {
            return
        }
        Glide.with(context)
                .load(list[0].pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_home_feed_activity)
        iv_home_feed_activity.setOnClickListener { view: View ->
            openActivityUrl(list, view)
        }
    }
}
