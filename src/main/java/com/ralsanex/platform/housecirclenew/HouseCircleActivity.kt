/*
 * Hosts the house circle screen and applies an immersive status bar. It forwards the intent extras
 * to the HouseCircleInfoFragmentNew placed in the container. A true "parameter_key" asks that
 * fragment to jump to its buy-question tab; otherwise "targetTab" (default 0) picks the tab. The
 * back button closes the activity.
 */
package com.ralsanex.platform.housecirclenew

import android.os.Bundle
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.platform.lib.util.StatusBarHelper
import kotlinx.android.synthetic.main.activity_house_circle_new.*

class HouseCircleActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    override fun getRootLayoutId(): Int =R.layout.activity_house_circle_new
    override fun initPresenter(): BasePresenter<BaseView>? =null
    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.immersive(this)
        StatusBarHelper.fitStatusBarView(this,housecircle_back_btn)
        val isJumpQuestion =intent.getBooleanExtra("parameter_key", false)
        val targetTab = intent.getIntExtra("targetTab", 0)
        // The fragment comes from the layout; if it is missing or of another type, both extras are
        // ignored.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        (fragment as? HouseCircleInfoFragmentNew)?.apply {
            when {
                isJumpQuestion -> setJumpToBuyQuestion()
                else -> selectTargetTab(targetTab)
            }
        }
        housecircle_back_btn.setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            finish()
        }
    }

}
