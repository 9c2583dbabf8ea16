/*
 * Is a TextView that caps its height at foldLines lines and ends cut-off text with an ellipsis.
 * setTopicText runs the text through ExploreTextHelper to highlight topic names before showing it.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper

/**
 * 折叠文本：超过 foldLines 行以省略号结尾，话题文字高亮
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The setter also updates maxLines, so changing the fold count takes effect on the view at
     * once, without another call.
     */
    var foldLines = 3
        set(value) {
            field = value
            maxLines = value
        }

    init {
        maxLines = foldLines
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setTopicText(text: CharSequence?, type: BufferType, topicItems: List<ExploreItemBean.TopicItem>?) {
        // Null text becomes an empty string, so the helper never receives null.
        val content = text?.toString() ?: ""
        if (!topicItems.isNullOrEmpty()) {
            // A link movement method is needed for clickable spans in the text to receive taps. It
            // is only set when there are topics.
            movementMethod = LinkMovementMethod.getInstance()
        }
        setText(ExploreTextHelper.highlightTopics(context, topicItems, content), type)
    }
}
