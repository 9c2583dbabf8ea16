package com.ralsanex.platform.ui.home.model

/**
 * OpenAdModel reads the ad from data.data.open_ad, one level down inside the nested data.
 */
data class OpenAdBean(
        val data: OpenAdBean,
        val open_ad: OpenAd?
)
