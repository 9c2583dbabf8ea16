/*
 * Shows a screen whose body is one house-list fragment under a title bar. The layout comes from
 * getRootLayoutId, and init adds the fragment, then sets the title and back handler.
 */
package com.ralsanex.platform.discount

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.discount.fragment.DiscountHouseFragmentNew

class PurchaseActivity : BaseActivityMVC() {

    override fun getRootLayoutId(): Int {
        return R.layout.activity_house_purchase
    }

    /**
     * The back click is reported to the analytics agent before finish(), so the event is logged
     * even though the screen closes.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_title).text = "楼盘优惠"
        findViewById<ImageView>(R.id.backButton).setOnClickListener { ele ->
            AnalyticsAgent.trackClick(ele)
            this.finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        loadHouseFragment(savedInstanceState)
        initListener()
    }

    private fun loadHouseFragment(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start; on recreation the restored fragment is kept, and
        // adding again would duplicate it.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val houseFragment = DiscountHouseFragmentNew.newInstance()
            fragmentTransaction.add(R.id.fl_house_list_fragment, houseFragment)
            fragmentTransaction.commit()
        }
    }
}
