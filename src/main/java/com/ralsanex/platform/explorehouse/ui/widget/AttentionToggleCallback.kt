/*
 * Handles the server reply to a house follow or unfollow request by passing the status the server
 * reports back into the requesting ExploreAttentionView, and confirms a successful follow with a
 * toast.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.widget.Toast
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.platform.lib.util.ToastUtils

/**
 * 楼盘关注/取消关注请求回调
 */
class AttentionToggleCallback(
    private val actionName: String,
    private val attentionView: ExploreAttentionView
) : BaseObserver<BaseResponse<ExploreGuanZhuEntity>>() {
    override fun success(response: BaseResponse<ExploreGuanZhuEntity>?) {
        if (response == null) return

        val bean = response.data ?: return
        val action = actionName

        if (bean.data.status == "1" && action == "xadd") {
            ToastUtils.getInstance().showText(attentionView.context, "您已成功关注本楼盘")
        }
        // For "xdel" the view inverts this status and for "xadd" it keeps it, so a reply of "1"
        // ends as "0" after an unfollow and as "1" after a follow.
        ExploreAttentionView.updateStatus(attentionView, bean.data.status, action)
    }

    override fun error(e: Throwable) {
        Toast.makeText(attentionView.context, "操作失败", Toast.LENGTH_SHORT).show()
    }
}
