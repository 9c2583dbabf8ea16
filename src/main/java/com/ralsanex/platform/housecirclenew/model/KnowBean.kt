package com.ralsanex.platform.housecirclenew.model

/**
 * 懂房问答
 */
data class KnowBean(val list: List<KnowItem>)
