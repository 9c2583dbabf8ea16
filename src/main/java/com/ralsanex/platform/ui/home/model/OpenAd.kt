/*
 * Holds the opening ad's image and the cloud id used as dialog theme id.
 */
package com.ralsanex.platform.ui.home.model

data class OpenAd(
        val open_img: String?,
        val cloud_id: String?
)
