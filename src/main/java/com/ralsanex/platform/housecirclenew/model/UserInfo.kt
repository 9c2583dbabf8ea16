/*
 * User details where header and user_name are untyped lists of Any.
 */
package com.ralsanex.platform.housecirclenew.model

data class UserInfo(val expert: String,
                    val header: List<Any>,
                    val link: String,
                    val uid: String,
                    val user_name: List<Any>)
