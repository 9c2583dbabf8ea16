/*
 * Holds a topic's title, picture and link, and each of them may be null.
 */
package com.ralsanex.platform.ui.home.model

data class FangTopicBean( val title: String?, val pic: String?, val url: String?){}
