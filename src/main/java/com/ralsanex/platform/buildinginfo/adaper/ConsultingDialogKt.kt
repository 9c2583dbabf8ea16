/*
 * Top-level helpers for hot-house list rows: one fills a row's address and building-area views,
 * and the rest start a consulting or discount request for a building. requireLoginThenConsult
 * branches on login state. A logged-in user goes straight to submitConsultingInfo. Otherwise it
 * starts one-key login and registers a fallback listener that opens the discount dialog and a
 * success listener that submits the consult. Both request paths build the same parameter map
 * (city, hid, fixed type and service_type, current uid, position) and pass it to
 * ConsultingDialog.Builder. Only the discount path creates a Dialog and shows it, and only for a
 * live Activity.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils

import androidx.core.view.isVisible

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.util.StringUtils2

import java.util.HashMap

/**
 * Public wrapper around the private fillAreaInfo, so the adapter can reuse the row-filling logic.
 */
fun bindAreaInfo(
    holder: AroundItemViewHolder,
    district: String?,
    areaName: String?,
    buildingArea: String?
) {
    fillAreaInfo(holder, district, areaName, buildingArea)
}

fun showConsultingDialog(city: String?, hid: String?, position: String?, context: Context) {
    submitConsultingInfo(city, hid, position, context)
}

fun showDiscountDialog(city: String?, hid: String?, position: String?, context: Context) {
    buildDiscountDialog(city, hid, position, context)
}

/**
 * When the user is logged out and the throttle interval has elapsed, context is cast to Activity,
 * so a non-Activity context throws ClassCastException there.
 */
fun requireLoginThenConsult(city: String?, hid: String?, position: String?, context: Context) {
    if (LoginManager.getInstance().isLoggedIn) {
        submitConsultingInfo(city, hid, position, context)
    } else {
        // The throttle gates only the login start; the fallback value and both listeners below are
        // registered on every logged-out call.
        if (ClickThrottle.isIntervalElapsed()) {
            OneKeyLogin.initOneKeyLogin(4, context as Activity)
        }
        OneKeyLogin.setFallbackCodeValue(200)
        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
            override fun onFallback() {
                // The fallback code is set to 200 just above, and the discount dialog opens only
                // if getFallbackCode still returns that value when the fallback fires.
                if (OneKeyLogin.getFallbackCode() == 200) {
                    showDiscountDialog(city, hid, position, context)
                }
            }
        }, 200)
        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
            override fun onLoginSuccess(bean: UserBean?) {
                // Runs with the city, hid, position and context captured from this call.
                showConsultingDialog(city, hid, position, context)
            }
        })
    }
}

/**
 * The address is district followed by areaName with no separator: "A" and "B" give "AB", and both
 * empty give "", which hides addressText.
 */
private fun fillAreaInfo(holder: AroundItemViewHolder, district: String?, areaName: String?, buildingArea: String?) {
    val address = StringBuilder()
    if (!district.isNullOrEmpty()) {
        address.append(district)
    }
    if (!areaName.isNullOrEmpty()) {
        address.append(areaName)
    }
    val addressText = address.toString()
    holder.addressText.isVisible = !TextUtils.isEmpty(addressText)
    holder.addressText.text = addressText
    // The discount layout needs both a non-empty address and a non-empty buildingArea.
    holder.discountLayout.isVisible = !TextUtils.isEmpty(addressText) && !TextUtils.isEmpty(buildingArea)
    // With no buildingArea, etcTipText is not cleared, so a recycled row keeps its earlier text.
    if (!buildingArea.isNullOrEmpty()) {
        holder.etcTipText.text = "建面$buildingArea"
    }
}

private fun submitConsultingInfo(city: String?, hid: String?, position: String?, context: Context) {
    val map = HashMap<String, String?>()
    map["city"] = city
    map["hid"] = hid
    map["type"] = "4"
    map["uid"] = LoginManager.getInstance().uid
    map["service_type"] = "36"
    map["position"] = position
    ConsultingDialog.Builder(context).setNormalParams(map)
        .registInfo(map, null)
}

private fun buildDiscountDialog(city: String?, hid: String?, position: String?, context: Context) {
    val map = HashMap<String?, String?>()
    map["city"] = city
    map["hid"] = hid
    map["type"] = "4"
    map["uid"] = LoginManager.getInstance().uid
    map["service_type"] = "36"
    map["position"] = position
    // On success, a non-null guanzhu_status is broadcast through ChangeNotifier. On failure, a
    // non-blank message is broadcast under the same key.
    val dialog: Dialog = ConsultingDialog.Builder(context)
        .setTitle("获取优惠")
        .setSubtitle(context.getString(com.platform.lib.R.string.commit_success))
        .setSubmitText("立即获取")
        .setNormalParams(map)
        .setmCommitApiListener(object : ConsultingDialog.CommitApiListener {
            override fun onSuccess(registInfoBean: RegistInfoBean?) {
                if (registInfoBean?.data?.guanzhu_status != null) {
                    registInfoBean.data?.guanzhu_status?.let {
                        ChangeNotifier.getInstance().notifyChanged("关注楼盘", it)
                    }
                }
            }

            override fun onFailure(
                msg: String
            ) {
                if (StringUtils2.isNotBlank(msg)) {
                    ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
                }
            }
        })
        .create()
    // With a non-Activity context or a finishing Activity, the dialog is created but never shown.
    val activity = context as? Activity
    if (activity != null && !activity.isFinishing) {
        dialog.show()
    }
}
