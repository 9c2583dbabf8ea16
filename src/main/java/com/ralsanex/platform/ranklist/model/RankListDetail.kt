/*
 * Holds the full detail of one ranking list: city, date, editor fields, header strings, the ranked
 * entries as RankListDetailHouse values, introduce text, ids, titles and type. Only template may
 * be null, so a value for every other field is required to construct it.
 */
package com.ralsanex.platform.ranklist.model

data class RankListDetail(val city:String,
                          val date:String,
                          val editor_face:String,
                          val editor_id:String,
                          val editor_name:String,
                          val editor_position:String,
                          val header:List<String>,
                          val house:List<RankListDetailHouse>,
                          val introduce:String,
                          val pid:String,
                          val project_id:String,
                          val sub_title:String,
                          val title:String,
                          val type:String,
                          val template:String?)
