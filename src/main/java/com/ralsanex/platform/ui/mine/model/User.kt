/*
 * Read-only user fields plus a mutable cookies map that copy() shares.
 */
package com.ralsanex.platform.ui.mine.model

data class User(val uid: String, val token: String, val username: String, val mobile: String, val headurl:String, val is_pwd: String,val cookies:MutableMap<String,String>)
