/*
 * Lets the user type a comment on a topic and post it. The send button switches between a red and
 * a gray style depending on whether the input holds text. Tapping the button and pressing the
 * keyboard's send action both run sendReply, which does nothing when the input is empty. sendReply
 * posts the launching intent's "tid" extra and the typed text through topicAddComment. On success
 * it calls BaseDataAdapterHelper.syncItemReply with that tid and 1, then closes the screen.
 */
package cn.com.dradafen.circle.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import cn.com.dradafen.R
import cn.com.dradafen.api.ApiRequest
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.circle.baseData.BaseDataAdapterHelper
import kotlinx.android.synthetic.main.esf_activity_topic_reply.*

class TopicReplyActivity : TitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addView(R.layout.esf_activity_topic_reply)
        hideHeader()
        setTitle("评论动态")
        setListener()
    }

    private fun setListener() {
        topic_reply_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than s, so the red style with white text shows
                // whenever at least one character is present, and the gray style shows otherwise.
                send_reply_tv.background = ContextCompat.getDrawable(this@TopicReplyActivity, if (topic_reply_et.text.isNotEmpty()) R.drawable.esf_shape_red_bg_big else R.drawable.esf_shape_gray_border_big)
                send_reply_tv.setTextColor(ContextCompat.getColor(this@TopicReplyActivity, if (topic_reply_et.text.isNotEmpty()) R.color.text_white else R.color.text_gray_dark))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        send_reply_tv.setOnClickListener {
            sendReply()
        }
        topic_reply_et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendReply()
                true
            } else false
        }
        back_iv.setOnClickListener {
            finish()
        }
    }

    private fun sendReply() {
        if (topic_reply_et.text.isNotEmpty()) {
            // The same tid goes into the request map and the success sync, so both refer to one
            // topic.
            val tid = intent.getStringExtra("tid").toString()
            val service = ApiRequest.provideEsfService(this@TopicReplyActivity)
            val map = mutableMapOf<String, String>()
            map["tid"] = tid
            map["content"] = topic_reply_et.text.toString()
            ApiRequest.doAsyncRequest(this@TopicReplyActivity, service.topicAddComment(map), object : ApiRequest.RequestCallBack<String>() {
                override fun requestSuccess(data: String) {
                    showToast("评论成功")
                    BaseDataAdapterHelper.syncItemReply(tid, 1)
                    finish()
                }

                override fun requestFailure(msg: String, code: String) {
                    // On failure the screen stays open with the typed text kept, so sending can be
                    // retried.
                    showToast(msg)
                }

            })
        }
    }

}
