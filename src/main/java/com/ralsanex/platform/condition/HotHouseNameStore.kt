/*
 * Reads stored HotHouseBean records from the configured Realm and returns their names newest
 * first, and checks whether a string holds Chinese characters.
 */
package com.ralsanex.platform.condition

import com.ralsanex.platform.realm.config.RealmConfigHolder
import com.ralsanex.platform.searchhouse.bean.HotHouseBean
import io.realm.RealmResults
import io.realm.Sort
import java.util.regex.Pattern

object HotHouseNameStore {

    fun getHotHouseNames(): List<String> {
        val hotHouseBeans: RealmResults<HotHouseBean>? = RealmConfigHolder.getRealm()
                .where(HotHouseBean::class.java)
                .findAll()
                .sort("timeStamp", Sort.DESCENDING)
        val hotHouseNames: MutableList<String> = ArrayList()

        hotHouseBeans?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    // Each entry is asserted non-null, so a null record throws; an empty result
                    // gives an empty list.
                    hotHouseNames.add(it[i]!!.name)
                }
            }

        }
        return hotHouseNames
    }

    fun isChineseText(checked: String?): Boolean {
        if (checked == null || checked.isEmpty()) {
            return false
        }
        // Matches one character in U+4E00–U+9FA5, so "abc中" returns true and "abc" returns false.
        val pattern = Pattern.compile("[\u4E00-\u9FA5]")
        val matcher = pattern.matcher(checked)
        return if (matcher.find()) { // 用于查找CharSequence 中是否存在与正则表达式匹配的子字符串
            true
        } else false
    }
}
