/*
 * Immutable, Serializable record whose thirteen properties are all nullable Strings, including
 * price and times, so callers must parse and null-check them.
 */
package com.ralsanex.platform.car.bean

import java.io.Serializable

/**
 * As a data class, equality and hashCode compare all thirteen properties, not only id.
 */
data class Coupon(val id:String?,
                      val title:String?,
                      val sell_price:String?,
                      val start_time:String?,
                      val end_time:String?,
                      val url:String?,
                      val content_display:String?,
                      val activity_id:String?,
                      val updatetime:String?,
                      val city:String?,
                      val hid:String?,
                      val system_type:String?,
                      val system_type_name:String?
                      ) : Serializable
