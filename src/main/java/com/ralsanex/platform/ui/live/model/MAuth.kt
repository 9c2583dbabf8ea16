/*
 * Holds userSig and zbToken, plus a nested MAuth under data.
 */
package com.ralsanex.platform.ui.live.model

import com.ralsanex.platform.network2.ApiErrorInfo

class MAuth(
        val data: MAuth?,
        val userSig: String?,
        val zbToken: String?
) : ApiErrorInfo()
