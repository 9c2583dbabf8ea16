package com.ralsanex.platform.searchhouse.contract

import com.ralsanex.platform.searchhouse.bean.Entry

/**
 * 搜索结果页顾问卡片的点击回调：主页、电话、在线聊天
 */
interface SearchActionListener {
    /**
     * 点击顾问头像或名字，打开顾问主页
     */
    fun onHomepageClick(homepage: String)

    /**
     * 点击给顾问打电话
     */
    fun onCallClick(
        phoneNumber: String,
        hid: String?,
        city: String?,
        consultantId: String?
    )

    /**
     * 点击与顾问在线聊天
     */
    fun onChatClick(entry: Entry)
}
