/*
 * Opens targets the same way as SubscribeDialogHelper, but its dialog takes the subtitle and
 * sub_type from the caller; SortCouponAdapter calls it with sub_type "3". Both methods keep no
 * state and can be called independently.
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

object SubtitleSubscribeDialogHelper {
    fun openTarget(context: Context, appid: String?, path: String?, url: String?) {
        // appid takes priority over url; when both are empty the call does nothing.
        if (!TextUtils.isEmpty(appid)) {
            UrlRouter.openWeChatMiniProgram(appid, path)
        } else {
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent()
                intent.putExtra("url", url)
                // The "url" extra is copied onto the intent that starts WebViewActivity through
                // putExtras.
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
        subTitle: String,
        sub_type: String,
        activity_id: String
    ) {
        // type is fixed at "7" and uid comes from UserManager; city, hid, activity_id and sub_type
        // all come from the caller.
        val sub_params: HashMap<String?, String?> = HashMap<String?, String?>()
        sub_params.put("city", city)
        sub_params.put("hid", hid)
        sub_params.put("activity_id", activity_id)
        sub_params.put("sub_type", sub_type)
        sub_params.put("type", "7")
        val uid: String = UserManager.getInstance().getUid()
        sub_params.put("uid", uid)
        ConsultingDialog.Builder(context)
            .setTitle("消息订阅")
            .setSubtitle(subTitle)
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
