/*
 * Holds one advertisement: a picture, a link and a username.
 */
package com.ralsanex.platform.ranklist.model

data class AdBean(val pic: String, val link:String, val username: String)
