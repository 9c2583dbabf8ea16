/*
 * Opens consulting dialogs for activity sign-up, registration and coupon requests, each built from
 * a request map that holds the logged-in uid and fixed type and service_type codes. The sign-up
 * and coupon dialogs attach a commit listener that rebroadcasts the result through ChangeNotifier
 * under one shared key, so other screens can refresh their follow state.
 */
package com.ralsanex.platform.coupon

import android.content.Context
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.platform.lib.util.StringUtils2

/**
 * 活动报名、领取优惠等咨询弹窗
 */
object PromotionDialogs {

    fun showActivitySignUp(
        context: Context,
        city: String?,
        hid: String?,
        activityId: String?,
        lineId: String?,
        position: String?
    ) {
        // Null arguments become empty strings; type 3 marks sign-up while the other two methods
        // send type 4, and all three send service_type 36.
        val params = HashMap<String, String>()
        params["city"] = city ?: ""
        params["hid"] = hid ?: ""
        params["type"] = "3"
        params["uid"] = LoginManager.getInstance().uid
        params["activity_id"] = activityId ?: ""
        params["line_id"] = lineId ?: ""
        params["service_type"] = "36"
        params["position"] = position ?: ""
        ConsultingDialog.Builder(context)
            .setTitle("活动报名")
            .setSubtitle("请您填写信息，如有活动及时通知您")
            .setSubmitText("确认")
            .setNormalParams(params)
            .isActivityWithNumber(true)
            .setmCommitApiListener(SignUpCommitListener())
            .create().show()
    }

    /**
     * City and hid go in as given, possibly null, because this map allows null values; the same
     * map is passed to setNormalParams and to registInfo, and no dialog is created here.
     */
    fun showRegistInfo(context: Context, city: String?, hid: String?, position: String?) {
        val normalParams = HashMap<String, String?>()
        normalParams["city"] = city
        normalParams["hid"] = hid
        normalParams["type"] = "4"
        normalParams["uid"] = LoginManager.getInstance().uid
        normalParams["service_type"] = "36"
        normalParams["position"] = position ?: ""
        ConsultingDialog.Builder(context).setNormalParams(normalParams).registInfo(normalParams, null)
    }

    fun showCouponDialog(context: Context, city: String?, hid: String?, couponType: String?, position: String?) {
        val params = HashMap<String, String?>()
        // equals is called on a nullable string, so a null couponType takes the else branch and
        // does not throw.
        if (couponType.equals("coupon_other")) {
            params["city"] = city
            params["hid"] = hid
            params["type"] = "4"
            params["uid"] = LoginManager.getInstance().uid
            params["service_type"] = "36"
            params["position"] = position ?: ""
        } else {
            params["city"] = city
            params["hid"] = hid
            params["type"] = "4"
            params["uid"] = LoginManager.getInstance().uid
            params["service_type"] = "36"
            params["position"] = position ?: ""
        }
        val builder = ConsultingDialog.Builder(context)
        builder.setTitle("获取优惠").setSubtitle(context.getString(R.string.coupon_message))
            .setSubmitText("立即获取")
            .setNormalParams(params)
            .setmCommitApiListener(CouponCommitListener())
            .create().show()
    }

    private class SignUpCommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(bean: RegistInfoBean?) {
            // A broadcast happens only when the response carries a non-null guanzhu_status.
            if (bean != null && bean.data != null && bean.data!!.guanzhu_status != null) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", bean.data!!.guanzhu_status)
            }
        }

        /**
         * Sign-up failures are not broadcast.
         */
        override fun onFailure(msg: String) {
        }

    }

    private class CouponCommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(bean: RegistInfoBean?) {
            if (bean != null && bean.data != null && bean.data!!.guanzhu_status != null) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", bean.data!!.guanzhu_status)
            }
        }

        /**
         * Unlike SignUpCommitListener, this sends a non-blank failure message on the same key, so
         * observers may receive either a status or an error text.
         */
        override fun onFailure(msg: String) {
            if (StringUtils2.isNotBlank(msg)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
            }
        }

    }
}
