/*
 * Holds a city value and type with a nullable, mutable list of district entries.
 */
package com.ralsanex.platform.mapsearch.bean

import java.io.Serializable
import java.util.ArrayList

data class DifferentCityBean(val value: String?, val type: String?, val diff_district: ArrayList<DiffCityBean>?) : Serializable
