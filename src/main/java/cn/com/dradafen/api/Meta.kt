/*
 * Holds the status code and message, both as non-null strings.
 */
package cn.com.dradafen.api

data class Meta(val code: String, val message: String)
