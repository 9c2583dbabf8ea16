/*
 * Opens a coupon's target and shows a subscription dialog with fixed texts for a building
 * activity. openTarget and showSubscribeDialog are independent and keep no state.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.UserManager
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.util.UrlRouter

object SubscribeDialogHelper {
    fun openTarget(context: Context, appid: String?, path: String?, url: String?) {
        // A non-empty appid takes priority: the mini program opens with path and url is ignored.
        // With neither appid nor url, nothing happens.
        if (!TextUtils.isEmpty(appid)) {
            UrlRouter.openWeChatMiniProgram(appid, path)
        } else {
            if (!TextUtils.isEmpty(url)) {
                // The "url" extra is copied onto the intent that starts WebViewActivity through
                // putExtras.
                val intent = Intent()
                intent.putExtra("url", url)
                val tent = Intent(context, WebViewActivity::class.java)
                tent.putExtras(intent)
                context.startActivity(tent)
            }
        }
    }

    fun showSubscribeDialog(
        context: Context,
        city: String,
        hid: String,
        activity_id: String
    ) {
        // Sends sub_type "1" and type "7" with the current user's uid; only city, hid and
        // activity_id vary between calls.
        val sub_params: HashMap<String?, String?> = HashMap<String?, String?>()
        sub_params.put("city", city)
        sub_params.put("hid", hid)
        sub_params.put("sub_type", "1")
        sub_params.put("activity_id", activity_id)
        sub_params.put("type", "7")
        val uid: String = UserManager.getInstance().getUid()
        sub_params.put("uid", uid)
        ConsultingDialog.Builder(context)
            .setTitle("消息订阅")
            .setSubtitle("填写联系方式，及时获取最新选房信息，优质好房不容错过")
            .setSubmitText("提交信息")
            .setNormalParams(sub_params)
            .setmCommitApiListener(object : ConsultingDialog.CommitApiListener {
                override fun onSuccess(data: RegistInfoBean) {}
                override fun onFailure(msg: String) {}
            })
            .create()
            .show()
    }
}
