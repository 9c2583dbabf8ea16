/*
 * Carries a price, its display form, its type and its unit as four non-null strings, so each must
 * be supplied on construction.
 */
package com.ralsanex.platform.buildinginfo.beans

data class ProjectDisplayPrice(val price: String,
                               val price_display: String,
                               val price_type: String,
                               val unit: String)
