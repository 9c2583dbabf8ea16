package com.ralsanex.platform.housecirclenew.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * questionid, title, content, city, city_en, uid, anonymous, role是字段
 * hid为虚拟id
 */
data class KnowItem(val anonymous: String, val answer_count: String, val category: String,
                    val category_name: String, val city: String, val city_en: String, val city_status: String,
                    val comment_count: String, val content: String, val createtime: String, val date: String,
                    val deleted: String, val extend_data: ExtendData, val hid: String, val is_praise: String,
                    val pics: List<String>, val praise: String, val questionid: String, val role: String,
                    val tag: String, val title: String, val uid: String,val user_info: UserInfo): MultiItemEntity, Serializable {
    /**
     * Maps picture count to a layout: 0 pictures gives CONTENT, 1–2 give ONE_PIC, 3 or more give
     * THREE_PIC. The null check guards a list that reflection-based parsing can leave null despite
     * the non-null type.
     */
    override fun getItemType(): Int {
       val count = pics?.size
        if((count!=null) && (count in 1..2)){
            return ONE_PIC
        }
        if((count!=null) && (count>=3)){
            return THREE_PIC
        }
        return CONTENT
    }

    /**
     * ONE_PIC, THREE_PIC and CONTENT are returned by getItemType and act as adapter view types;
     * DEFAULT is never returned here.
     */
    companion object{
        const val DEFAULT = 99 //默认
        const val CONTENT = 2  //没有图
        const val ONE_PIC = 0  //一张图
        const val THREE_PIC = 1  //三张图
    }
}
/**
answer_count
给了几个答案
anonymous
提问是否匿名
category
类型
category_name
类型，中文名称
city
城市中文名
city_en
城市英文名
comment_count
评论数量
content
提问详细内容
createtime
创建时间
date
日期
deleted
是否删除
extend_data
扩展信息
hid
虚拟id
is_praise
是否赞过
pics
问题的图片
praise
有过多少赞
questionid
问题id
role
谁提问的
tag
问题标签
title
标题
uid
提问者的 id
user_info
用户的详细信息
*/
