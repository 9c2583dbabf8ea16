/*
 * Keeps four counts as strings rather than numbers, so callers must parse them before doing
 * arithmetic.
 */
package com.ralsanex.platform.buildinginfo.beans

data class RegisterCount(val all: String,
                         val gangxu: String,
                         val penggai: String,
                         val putong: String)
