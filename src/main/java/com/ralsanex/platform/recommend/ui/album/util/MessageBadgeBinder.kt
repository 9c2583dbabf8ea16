/*
 * Shows or hides a badge based on the unread conversation count of the current EIMSPData user.
 */
package com.ralsanex.platform.recommend.ui.album.util

import android.view.View
import com.ralratra.chat.utils.EIMSPData
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.view.BadgeStringView

/**
 * 消息角标刷新工具。
 */
object MessageBadgeBinder {

    /**
     * 按 ConversationManager 当前未读数刷新消息角标：
     * 未读数 > 0 时显示（>99 显示 99+，否则显示数字），否则隐藏。
     */
    fun bindMessageBadge(mTvMessageNumber: BadgeStringView) {
        val unReadCount =
            ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
        // Zero or a negative count hides the badge. Counts above 99 are capped in the text, so 150
        // shows "99+" and 7 shows "7".
        if (unReadCount > 0) {
            mTvMessageNumber.visibility = View.VISIBLE
            if (unReadCount > 99) {
                mTvMessageNumber.setBadgeString("99+")
            } else {
                mTvMessageNumber.setBadgeString("$unReadCount")
            }
        } else {
            mTvMessageNumber.visibility = View.GONE
        }
    }
}
