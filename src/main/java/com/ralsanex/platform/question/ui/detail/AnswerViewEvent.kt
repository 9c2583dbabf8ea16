/*
 * Defines the analytics event that QuestionDetailActivity tracks on init: a fixed event name, and
 * the base event's expand map sent as JSON.
 */
package com.ralsanex.platform.question.ui.detail

import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent

internal class AnswerViewEvent(pageClass: Class<QuestionDetailActivity>) : BaseEvent(pageClass) {

    override fun getEventName(): String {
        return "answerview"
    }

    override fun getExpandJson(): String {
        return ResourceUtils.toJsonStr(getExpandMap())
    }

}
