/*
 * Envelope that API responses decode into; its result carries meta and data.
 */
package cn.com.dradafen.api

data class BaseResponse<out T>(val result: Result<T>)
