/*
 * Hosts the rank-list screen from activity_ranklist, with no presenter. It makes the status bar
 * transparent, pads the back button below it, records a click and closes the screen when back is
 * tapped.
 */
package com.ralsanex.platform.ranklist

import android.os.Bundle
import android.widget.ImageView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.platform.lib.util.StatusBarHelper

/**
 * 榜单
 *
 */
class RanklistActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparentStatusBar(this)
        // The padding keeps the back button clear of the now-transparent status bar.
        StatusBarHelper.setStatusBarPadding(this, findViewById<ImageView>(R.id.ranklist_back_btn))

        findViewById<ImageView>(R.id.ranklist_back_btn).setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            finish()
        }
    }

    override fun getRootLayoutId(): Int = R.layout.activity_ranklist

    /**
     * Returning null means no presenter is created for this screen.
     */
    override fun initPresenter(): Nothing? = null
}
