/*
 * Checks login form input before it is submitted. Each function shows a toast describing the first
 * problem it finds and returns false, or returns true when the input passes. For the messages read
 * from resources, a null context skips the toast but does not change the result.
 */
package com.ralsanex.platform.ui.mine

import android.content.Context
import android.text.TextUtils
import android.widget.CheckBox

import cn.com.dradafen.R

import com.ralsanex.platform.isNotPhoneNumber
import com.ralsanex.platform.showToast

fun validateCode(context: Context?, code: String): Boolean {
    if (TextUtils.isEmpty(code)) {
        context?.resources?.getString(R.string.toast_input_code)?.run {
            this.showToast(context)
        }
        return false
    }
    return true
}

fun validatePhone(context: Context?, phone: String): Boolean {
    if (TextUtils.isEmpty(phone)) {
        context?.resources?.getString(R.string.toast_input_phone)?.run {
            this.showToast(context)
        }
        return false
    } else if (phone.isNotPhoneNumber()) {
        context?.resources?.getString(R.string.toast_input_wrong_phone)?.run {
            this.showToast(context)

        }
        return false
    }
    return true
}
fun checkAgreement(context: Context?, cb: CheckBox):Boolean{
    if (!cb.isChecked) {
        "同意下方协议才可继续登录哦".showToast(context)
        return false
    }
    return true
}
fun validatePassword(context: Context?, pwd: String): Boolean {
    if (TextUtils.isEmpty(pwd)) {
        context?.resources?.getString(R.string.toast_input_psw)?.run {
            this.showToast(context)
        }
        return false
    }
    return true
}
