/*
 * Holds the single flag string returned for a city check.
 */
package com.ralsanex.platform.housecirclenew.model

data class KnowCheckCity(val flag: String)
