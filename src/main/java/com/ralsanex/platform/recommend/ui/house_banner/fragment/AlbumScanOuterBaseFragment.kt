/*
 * Base fragment that calls the subclass's initView once the view has been created.
 */
package com.ralsanex.platform.recommend.ui.house_banner.fragment

import android.os.Bundle
import android.view.View

import com.ralsanex.platform.base.BaseFragmentMVC

abstract class AlbumScanOuterBaseFragment : BaseFragmentMVC()  {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the parent's setup is done before subclass view
        // setup.
        initView()
    }

    /**
     * init 视图
     */
    abstract fun initView()


}
