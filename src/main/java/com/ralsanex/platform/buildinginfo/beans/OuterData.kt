package com.ralsanex.platform.buildinginfo.beans

import java.util.ArrayList

/**
 * target: 顾问列表的Bean
 */

data class OuterData(
    val list: ArrayList<ConsultantItem>
)
