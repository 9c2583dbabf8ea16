/*
 * A tappable voice message bar that plays audio from a stored address. The init block inflates the
 * layout into this view and attaches the click handler. setVoiceUrl later stores the parsed Uri
 * and the length text. A tap hands both to MediaPlayerUtil2.play, or shows a toast while no
 * address has been set.
 */
package com.ralsanex.platform.question.ui.detail.widget

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.util.MediaPlayerUtil2
import com.platform.lib.util.ToastUtils

/**
 * 语音播放View
 */
class VoiceView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var rootView: View

    private fun bindClickListener() {
        rootView.findViewById<TextView>(R.id.voice_view_bg).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            if (uri != null) {
                // Each tap assigns the shared listener on MediaPlayerUtil2, replacing any earlier
                // one; only errors are acted on, by showing their message.
                MediaPlayerUtil2.listener = (object : MediaPlayerUtil2.MediaPlayerListener {
                    override fun onStart() {}

                    override fun onStop() {}

                    override fun onError(msg: String) {
                        ToastUtils.getInstance().showText(context, msg)
                    }

                    override fun onMessage(length: String) {}
                })
                MediaPlayerUtil2.play(context, uri!!, textFormat)
            } else {
                ToastUtils.getInstance().showText(context, "语音播放地址有误")
            }
        }
    }

    fun setVoiceUrl(url: String?,format: String?) {
        // A null or empty address is ignored, keeping any earlier Uri and label.
        if (TextUtils.isEmpty(url)) {
            return
        }
        uri = Uri.parse(url)
        textFormat = format?:""
        // The length is followed by the unit; a null format becomes "", so only the unit shows.
        rootView.findViewById<TextView>(R.id.voice_view_text).text = textFormat + context.resources.getString(2131821513)
    }

    fun setVoiceStyle(style: Int) {
        // Only styles 1 and 2 change the background; any other value leaves it as it was.
        when (style) {
            1 -> {
                findViewById<TextView>(R.id.voice_view_bg).setBackgroundResource(2131234317)
            }
            2 -> {
                findViewById<TextView>(R.id.voice_view_bg).setBackgroundResource(2131234318)
            }
        }
    }

    private var uri: Uri? = null
    private var textFormat:String = "0"

    companion object {}


    /**
     * This block runs after the uri and textFormat initializers above it, since property
     * initializers and init blocks execute in declaration order.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(2131494167, this, true)
        bindClickListener()
    }
}
