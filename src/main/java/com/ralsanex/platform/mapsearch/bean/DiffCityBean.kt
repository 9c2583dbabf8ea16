/*
 * Holds one district entry as a nullable value and type pair.
 */
package com.ralsanex.platform.mapsearch.bean

import java.io.Serializable

data class DiffCityBean(val value: String?, val type: String?) : Serializable
