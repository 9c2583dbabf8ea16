/*
 * Relays the result of a ConsultingDialog request to ChangeNotifier under one fixed key: on
 * failure a non-blank message, on success the returned guanzhu_status.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.platform.lib.util.StringUtils2

internal class FollowConsultingListener : ConsultingDialog.CommitApiListener {
    override fun onFailure(msg: String) {
        if (StringUtils2.isNotBlank(msg)) {
            ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
        }
    }

    override fun onSuccess(bean: RegistInfoBean?) {
        // A null bean, data or guanzhu_status sends nothing.
        bean?.let {
            if (null != it.data) {
                if (it.data.guanzhu_status != null) {
                    ChangeNotifier.getInstance().notifyChanged("关注楼盘", bean.data.guanzhu_status)
                }
            }
        }
    }
}
