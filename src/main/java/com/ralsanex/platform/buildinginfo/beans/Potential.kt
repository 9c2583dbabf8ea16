/*
 * Every field has a default, so the class can be built with no arguments; only groupId and toId
 * can be reassigned after construction, while the display and sender fields stay fixed.
 */
package com.ralsanex.platform.buildinginfo.beans

data class Potential(val displayText: String = "",
                     val fromHeadImg: String = "",
                     val displayNickName: String = "",
                     val displayHeadImg: String = "",
                     var groupId: String = "",
                     var toId: String = "",
                     val hid: String = "")
