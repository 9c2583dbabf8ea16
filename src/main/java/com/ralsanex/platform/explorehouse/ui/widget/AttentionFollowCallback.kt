/*
 * Handles the server reply to a user follow or unfollow request by showing a toast and passing the
 * outcome back into the ExploreAttentionView that sent it, through
 * ExploreAttentionView.updateStatus.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.widget.Toast
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.platform.lib.util.ToastUtils

/**
 * 用户关注/取消关注请求回调
 */
class AttentionFollowCallback(
    private val actionName: String,
    private val attentionView: ExploreAttentionView
) : BaseObserver<BaseResponse<ExploreGuanZhuEntity>>() {
    override fun success(response: BaseResponse<ExploreGuanZhuEntity>?) {
        if (response == null) return

        val bean = response.data ?: return
        val action = actionName

        // An empty error_msg counts as success. Status "1" is passed for both actions because the
        // view inverts it to "0" for action "2" and keeps it as "1" for action "1".
        if (bean.error_msg.isNullOrEmpty()) {
            if (action == "1") {
                ToastUtils.getInstance().showText(attentionView.context, "您已关注成功！")
            }
            ExploreAttentionView.updateStatus(attentionView, "1", action)
        } else {
            ToastUtils.getInstance().showText(attentionView.context, bean.error_msg)
        }
    }

    override fun error(e: Throwable) {
        Toast.makeText(attentionView.context, "操作失败", Toast.LENGTH_SHORT).show()
    }
}
