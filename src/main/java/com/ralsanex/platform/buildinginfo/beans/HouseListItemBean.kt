package com.ralsanex.platform.buildinginfo.beans

/**
 * 楼盘侧栏的在售房源条目
 */
class HouseListItemBean
