package com.ralsanex.platform.buildinginfo.beans

/**
 * 楼盘侧栏的项目新闻条目
 */
class ProjNews
