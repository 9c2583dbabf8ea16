package com.ralsanex.platform.buildinginfo.beans

/**
 * 楼盘侧栏的促销标签
 */
class SaleProLabel
