/*
 * Holds one ranked house: cover, ids, name, site, optional rank and VR sign.
 */
package com.ralsanex.platform.ranklist.model

data class House(val cover:String, val hid:String, val name:String, val site:String, val rank:String?,
                 val house_vr_search_sign: String?)
