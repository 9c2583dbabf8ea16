package com.ralsanex.platform.searchhouse.contract

import com.ralsanex.platform.searchhouse.bean.Entry

/**
 * 搜索事件监听器
 */
interface SearchActionListener {
    /**
     * 查询字符串发生变化
     */
    fun onQueryChanged(query: String)

    /**
     * 搜索提交成功
     */
    fun onSearchSubmitted(
        city: String,
        query: String?,
        subway: String?,
        bizcircle: String?
    )

    /**
     * 搜索词条选中事件
     */
    fun onEntrySelected(entry: Entry)
}
