/*
 * Binds one checkbox to a boolean preference for personalised recommendations, which is off by
 * default. The stored value is read once in init, and every toggle after that writes the new state
 * straight away and records an analytics click. The presenter is an empty inner class, and no
 * network call is involved.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.data.prefs.SpUtil

class PersionaliseSetting : BaseActivity<PersionaliseReactor.PersionliseView, PersionaliseReactor.PersionlisePresenter>(), PersionaliseReactor.PersionliseView {

    override fun init(savedInstanceState: Bundle?) {
        titleLayout.findViewById<TextView>(R.id._title).text = "个性化推荐设置"
        titleLayout.setBarVisible(true)

        val perState = SpUtil.getBoolean("com.ralsanex.platform.persionalist", false)
        // The saved state is applied before the listener is attached; attached in the other order,
        // the restore would fire the listener, rewrite the same value and log a click that never
        // happened.
        findViewById<CheckBox>(R.id.cb_switch).isChecked = perState
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsAgent.trackClick(buttonView)
            SpUtil.putBoolean("com.ralsanex.platform.persionalist", isChecked)
        }
    }

    override fun initPresenter(): PersionaliseReactor.PersionlisePresenter = PersionalisePresenterImpl()

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    override fun getRootLayoutId() = R.layout.activity_persionalise_setting

    /**
     * Has no members, so the screen never does presenter work; the class exists only to satisfy
     * BaseActivity's presenter type.
     */
    inner class PersionalisePresenterImpl : PersionaliseReactor.PersionlisePresenter() {

    }

}
