/*
 * Carries jump parameters, where car_ticket is an optional integer.
 */
package com.ralsanex.platform.car.bean

data class JumpParam(
    val car_ticket: Int?
)
