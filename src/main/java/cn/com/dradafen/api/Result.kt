/*
 * Pairs a Meta status with a payload of covariant type T.
 */
package cn.com.dradafen.api

data class Result <out T>(val meta: Meta, val data: T)
