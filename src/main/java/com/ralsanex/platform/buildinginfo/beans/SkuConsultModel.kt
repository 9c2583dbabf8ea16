/*
 * Extends ApiErrorInfo and carries a nullable SkuConsult as its data.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.network2.ApiErrorInfo

data class SkuConsultModel(val data: SkuConsult?) : ApiErrorInfo() {
}
