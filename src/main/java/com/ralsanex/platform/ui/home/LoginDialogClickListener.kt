/*
 * Shows the home fragment's mDialog when the click id is loginLifo; other ids, positions and
 * payloads are ignored.
 */
package com.ralsanex.platform.ui.home

import androidx.fragment.app.DialogFragment
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener

/**
 * 点击登录项时弹出首页对话框
 */
internal class LoginDialogClickListener(private val homeFragment: HomeFragment) :
    ClickListener<Any> {
    override fun onClick(what: Int, position: Int, `object`: Any?) {
        if (R.id.loginLifo == what) {
            val mDialog: DialogFragment = homeFragment.mDialog
            // The !! throws if the fragment is no longer attached to an activity.
            mDialog.show(homeFragment.activity?.supportFragmentManager!!, "sub_dialog_tag")
        }
    }
}
