/*
 * Top-level helpers used by AroundAdapter: one fills a row's area views, and the others run the
 * consult flow. requestConsult submits the registration at once for a logged-in user. Otherwise it
 * starts one-key login and registers two listeners. The success listener submits the same
 * registration. The fallback listener, when the fallback code is still 200, opens the discount
 * dialog. Both paths build the same parameter map for ConsultingDialog.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.util.StringUtils2

/**
 * The wrapper uses the holder as receiver so that the private fillAreaViews extension can be
 * reached from the adapter.
 */
internal fun bindAreaInfo(holder: AroundViewHolder, district: String?, areaName: String?, buildingArea: String?) {
    holder.apply {
        fillAreaViews(district, areaName, buildingArea)
    }
}

private fun AroundViewHolder.fillAreaViews(district: String?, areaName: String?, buildingArea: String?) {
    // district and areaName are joined with no separator, so "A" and "B" give "AB". The discount
    // layout shows only when both the address and buildingArea are non-empty. etcTipText is
    // overwritten only for a non-empty buildingArea.
    val sb = StringBuilder()
    if (!district.isNullOrEmpty()) {
        sb.append(district)
    }

    if (!areaName.isNullOrEmpty()) {
        sb.append(areaName)
    }

    val temp = sb.toString()
    addressText.visibility = if (TextUtils.isEmpty(temp)) View.GONE else View.VISIBLE
    addressText.text = temp

    discountLayout.visibility = if (TextUtils.isEmpty(temp) || TextUtils.isEmpty(buildingArea)) View.GONE else View.VISIBLE
    if (!buildingArea.isNullOrEmpty()) {
        etcTipText.text = "建面$buildingArea"
    }
}

/**
 * When login has to start, context must be an Activity, because of the cast below.
 */
internal fun requestConsult(city: String?, hid: String?, position: String?, context: Context) {
    if (LoginManager.getInstance().isLoggedIn) {
        submitConsult(city, hid, position, context)
        return
    }
    // Login is started only when the throttle interval has elapsed. The listeners below are
    // registered on every call regardless.
    if (ClickThrottle.isIntervalElapsed()) {
        OneKeyLogin.initOneKeyLogin(4, context as Activity)
    }
    // The code is set to 200 here, and the fallback listener opens the dialog only if
    // getFallbackCode still returns 200 when it fires.
    OneKeyLogin.setFallbackCodeValue(200)
    OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
        override fun onFallback() {
            if (OneKeyLogin.getFallbackCode() == 200) {
                showDiscountDialogNow(city, hid, position, context)
            }
        }
    }, 200)
    OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(bean: UserBean?) {
            submitConsult(city, hid, position, context)
        }
    })
}

/**
 * 提交咨询
 */
internal fun submitConsult(city: String?, hid: String?, position: String?, context: Context) {
    submitRegistInfo(city, hid, position, context)
}

/**
 * The same map is passed both as normal params and to registInfo. No dialog is created or shown on
 * this path.
 */
private fun submitRegistInfo(city: String?, hid: String?, position: String?, context: Context) {
    val mApiParam = HashMap<String, String?>()
    mApiParam["city"] = city
    mApiParam["hid"] = hid
    mApiParam["type"] = "4"
    mApiParam["uid"] = LoginManager.getInstance().uid
    mApiParam["service_type"] = "36"
    mApiParam["position"] = position

    ConsultingDialog.Builder(context)
            .setNormalParams(mApiParam)
            .registInfo(mApiParam, null)

}


/**
 * 展示优惠弹窗
 */

private fun showDiscountDialogNow(city: String?, hid: String?, position: String?, context: Context) {
    // The map holds the same six entries as submitRegistInfo, but its key type is nullable.
    val mApiParam = HashMap<String?, String?>()
    mApiParam["city"] = city
    mApiParam["hid"] = hid
    mApiParam["type"] = "4"
    mApiParam["uid"] = LoginManager.getInstance().uid
    mApiParam["service_type"] = "36"
    mApiParam["position"] = position

    val selectPriceDialog = ConsultingDialog.Builder(context)

        .setTitle("获取优惠")
        .setSubtitle(context.getString(R.string.xiangouguangai_service_tips_sell_office))
        .setSubmitText("立即获取")
        .setNormalParams(mApiParam)
        .setmCommitApiListener(object : ConsultingDialog.CommitApiListener {
            // A blank failure message posts nothing. Otherwise the message goes to ChangeNotifier
            // under the same key the success path uses.
            override fun onFailure(msg: String) {
                if (StringUtils2.isNotBlank(msg)) {
                    ChangeNotifier.getInstance().notifyChanged(
                            "关注楼盘",
                            msg
                    )
                }
            }

            // A notification is posted only when both data and guanzhu_status are non-null.
            override fun onSuccess(bean: RegistInfoBean?) {
                if (bean?.data != null && bean.data.guanzhu_status != null) {
                    ChangeNotifier.getInstance().notifyChanged(
                            "关注楼盘",
                            bean.data.guanzhu_status
                    )
                }
            }
        })
        .create()
    // The dialog is always created, but it is shown only for an Activity context that is not
    // finishing.
    val activity = context as? Activity
    if (activity != null && !activity.isFinishing) selectPriceDialog.show()
}
