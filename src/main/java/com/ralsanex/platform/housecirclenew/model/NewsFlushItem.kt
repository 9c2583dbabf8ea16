/*
 * One news flush entry, Serializable, and a MultiItemEntity whose item type lets a multi-type list
 * adapter choose its layout.
 */
package com.ralsanex.platform.housecirclenew.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.common.bean.PhotoBean
import java.io.Serializable

data class NewsFlushItem(
    val title: String,
    val content: String,
    val photo: MutableList<PhotoBean?>,
    val url: String,
    val pics: String,
    val date: String,
    val thumb: String,
    val source_url: String) : Serializable ,MultiItemEntity
{
    companion object {
        val DEFAULT_TYPE = 1
    }

    // Every item returns the same DEFAULT_TYPE, so all entries share one layout.
    override fun getItemType(): Int {
        return DEFAULT_TYPE
    }

}
