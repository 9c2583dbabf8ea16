/*
 * Groups the home page's middle and bottom ad lists, its themes and its middle banners, and every
 * list may be null.
 */
package com.ralsanex.platform.ui.home.model

data class HomeMiddle(val ae_middle:List<AeModel>?,
                      val theme:List<Theme>?,
                      val ae_bottom:List<AeModel>?,
                      val banner_middle:List<BannerMiddle>?)
