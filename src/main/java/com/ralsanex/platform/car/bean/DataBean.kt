/*
 * Holds a single nullable message string and carries nothing else.
 */
package com.ralsanex.platform.car.bean

data class DataBean(val msg:String?)
