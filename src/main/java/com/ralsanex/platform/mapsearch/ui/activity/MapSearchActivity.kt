/*
 * Hosts the map search screen. It styles the status bar, places a single MapSearchHouseFragment in
 * the content root, and records the bottom system inset.
 */
package com.ralsanex.platform.mapsearch.ui.activity

import android.os.Bundle
import android.view.WindowInsets
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.mapsearch.ui.fragment.MapSearchHouseFragment
import com.platform.lib.util.StatusBarHelper

class MapSearchActivity : BaseActivityMVC() {

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.applyStatusBar(this)
        // The tag lookup skips the add when the fragment manager has already restored the fragment
        // after recreation, so only one copy exists.
        if (supportFragmentManager.findFragmentByTag(MapSearchHouseFragment::class.java.canonicalName) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_map_search_content_root,
                            MapSearchHouseFragment(),
                            MapSearchHouseFragment::class.java.canonicalName)
                    .commitAllowingStateLoss()
        }

        // Stores the bottom system window inset in mVirtualHeight and returns the insets
        // unchanged.
        window?.decorView?.setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
            mVirtualHeight = insets.systemWindowInsetBottom
            insets
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_map_search;
    }
}
