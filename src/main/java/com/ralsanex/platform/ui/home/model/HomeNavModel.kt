package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

/**
 * Menu
 */
data class HomeNavModel(
    val data: List<HomeNavItemBean>?
) : ApiErrorInfo()
