/*
 * Shows the about page. init sets the title text, shows the bar and divider, and fills the version
 * line. The root layout and the presenter come from the overrides below, and showError hands
 * messages to ErrorDisplay.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.widget.TextView

import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.ui.mine.AbouttUsReactor.AboutUsPrecentor
import com.ralsanex.platform.ui.mine.AbouttUsReactor.AboutUsView

class AboutUsActivity : BaseActivity<AboutUsView, AboutUsPrecentor>(), AboutUsView {
    override fun init(savedInstanceState: Bundle?) {
        val titleLayout = titleLayout
        titleLayout.setDividerVisible(true)
        titleLayout.findViewById<TextView>(R.id._title).text = "关于我们"
        titleLayout.setBarVisible(true)
        val versionView = findViewById<TextView>(R.id.tv_version)
        // The version shown is "v" plus LejuApplication.appChannel, so a channel value of 12 ends
        // the line in v12.
        versionView.text = String.format("版本号：%s", "v${LejuApplication.appChannel}")
    }

    override fun initPresenter(): AboutUsPrecentor {
        return AboutUsPrecentorImpl()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }
}
