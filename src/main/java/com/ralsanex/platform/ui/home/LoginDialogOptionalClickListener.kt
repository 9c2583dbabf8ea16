/*
 * Works like LoginDialogClickListener, but when the home fragment has no activity the click does
 * nothing instead of throwing.
 */
package com.ralsanex.platform.ui.home

import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener

/**
 * 点击登录项时弹出首页对话框，页面已脱离时不弹出
 */
internal class LoginDialogOptionalClickListener(private val homeFragment: HomeFragment) : ClickListener<Any> {
    override fun onClick(what: Int, position: Int, `object`: Any?) {
        if (R.id.loginLifo == what) {
            val supportFragmentManager = homeFragment.activity?.supportFragmentManager
            // Null when the fragment is detached, in which case the dialog is skipped.
            if (supportFragmentManager != null) {
                homeFragment.mDialog.show(supportFragmentManager,
                    "sub_dialog_tag")
            }
        }
    }
}
