/*
 * Reads and writes cached strings by key through SpUtil, passing an empty string as the load
 * default.
 */
package com.ralsanex.platform.util

import com.ralsanex.platform.data.prefs.SpUtil

class CacheStore {
    companion object {
        fun create(): CacheStore = CacheStore()
    }

    fun loadCache(cacheKey: String): String = SpUtil.get(cacheKey, "")

    fun saveCache(cacheKey: String, data: String) {
        SpUtil.put(cacheKey, data)
    }
}
