/*
 * Holds the mutable list of news flush items inside a response payload.
 */
package com.ralsanex.platform.housecirclenew.model

data class NewsFlushBean(val list: MutableList<NewsFlushItem>)
