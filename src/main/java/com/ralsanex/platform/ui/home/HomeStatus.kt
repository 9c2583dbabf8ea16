package com.ralsanex.platform.ui.home

/**
 * State of the home page's loading: whether the first load has not finished yet (until then a
 * failure shows the full error page), and whether cached data may still be used (a pull-to-refresh
 * or a retry asks for fresh data).
 */
object HomeStatus {

    private var firstLoad = true

    private var useCache = true

    fun isFirstLoad(): Boolean = firstLoad

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun setUseCache(useCache: Boolean) {
        this.useCache = useCache
    }
}
