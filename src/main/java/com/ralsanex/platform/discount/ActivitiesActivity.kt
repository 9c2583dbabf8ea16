/*
 * Shows a screen whose body is one promotion fragment under a title bar. The layout comes from
 * getRootLayoutId, and init adds the fragment before setting the title and the back-button
 * handler.
 */
package com.ralsanex.platform.discount

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.discount.fragment.DiscountPromotionFragment

class ActivitiesActivity : BaseActivityMVC() {

    override fun getRootLayoutId(): Int {
        return R.layout.activity_activity_activiryt
    }

    /**
     * The back button logs the tapped view with the analytics agent first, then finishes, so each
     * exit through it is counted.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_title).setText("楼盘活动")
        findViewById<ImageView>(R.id.backButton).setOnClickListener { ele ->
            AnalyticsAgent.trackClick(ele)
            this.finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        loadPromotionFragment(savedInstanceState)
        initListener()
    }

    private fun loadPromotionFragment(savedInstanceState: Bundle?) {
        // Adds the fragment only on a first start, because after recreation the fragment manager
        // restores the old one and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val discountFragment = DiscountPromotionFragment.newInstance()
            fragmentTransaction.add(R.id.act_activity_fragment_frames, discountFragment)
            fragmentTransaction.commit()
        }
    }
}
