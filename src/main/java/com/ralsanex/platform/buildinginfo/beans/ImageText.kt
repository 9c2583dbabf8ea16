package com.ralsanex.platform.buildinginfo.beans

/**
 * 测评自定义描述中的一段图文
 */
class ImageText
