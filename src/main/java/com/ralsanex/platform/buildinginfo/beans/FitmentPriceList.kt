/*
 * Immutable pair of display text and a url, both non-null.
 */
package com.ralsanex.platform.buildinginfo.beans

data class FitmentPriceList(val text: String, val url: String)
