/*
 * Hosts a CommunityListFragment in the container view under a white status bar with the title
 * header hidden, and lets the fragment handle back presses first.
 */
package cn.com.dradafen.community.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.com.dradafen.R
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.community.fragment.CommunityListFragment
import cn.com.dradafen.utils.ViewUtils

/**
 * 小区列表
 */

class CommunityListActivity : TitleActivity() {

    private lateinit var fragment :CommunityListFragment

    override fun onBackPressed() {
        // The activity closes only when the fragment's onBackPressed returns false.
        if (!fragment.onBackPressed())
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        setContentView(R.layout.esf_activity_community_list)
        hideHeader()
        val tran = this.supportFragmentManager.beginTransaction()
        fragment = CommunityListFragment()
        tran.replace(R.id.container, fragment)
        // The commit is allowed even after the activity's state has been saved.
        tran.commitAllowingStateLoss()
    }
}
