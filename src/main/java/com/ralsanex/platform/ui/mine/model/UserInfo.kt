/*
 * Profile fields, all nullable except headurl, which must always hold a String; is_pwd is an Int?
 * here, while User stores is_pwd as a String.
 */
package com.ralsanex.platform.ui.mine.model

data class UserInfo(val uid: String?,
                    val realname: String?,
                    val email: String?,
                    val phone: String?,
                    val gender: String?,
                    val headurl: String,
                    val is_pwd: Int?,
                    val username: String?,
                    val attention_total: Int?,
                    val guanzhu_url:String?,
                    val userSig:String?,
                    val zbToken:String?,
                    val person_url:String?,
                    val birthday:String?)
