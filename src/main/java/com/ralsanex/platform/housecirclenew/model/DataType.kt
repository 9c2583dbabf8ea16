/*
 * Pairs each content kind with a numeric index and a type string; ANY uses -1, and AEAD and HABO
 * share index 8, so only the type string tells them apart.
 */
package com.ralsanex.platform.housecirclenew.model

enum class DataType constructor(val index: Int, val type:String){
    ANY(-1, "any"),
    PUBLISH(1, "publish"),
    HOUSE_INFORMATION(2, "house_information"),
    FMT_VIDEO(3, "fmt_video"),
    ACCOUNT(4, "account"),
    NEW_NEWS(5, "new_news"),
    NEW_TOPIC_EARLY(6, "new_topic_early"),
    NEW_TOPIC(7, "new_topic"),
    AEAD(8, "aead"),
    HABO(8, "habo"),
    VR(9, "vr"),
    ETC_TYPE(10, "etc")
}
