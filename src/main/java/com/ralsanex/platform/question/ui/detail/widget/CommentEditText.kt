/*
 * Comment input box that submits its own text when the keyboard's done action fires. The
 * constructor registers the view as its own editor-action listener. onEditorAction hands the text
 * to sendComment, which packs it with the stored question and reply fields into a form map for
 * DetailApi.submitComment. An anonymous observer then shows toasts and, when a SendCallback has
 * been assigned, notifies it.
 */
package com.ralsanex.platform.question.ui.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.bean.CommenApiBean
import com.ralsanex.platform.question.ui.detail.request.DetailApi
import com.platform.lib.util.ToastUtils
import java.util.HashMap

/**
 * 评论框
 */
class CommentEditText : AppCompatEditText,
    TextView.OnEditorActionListener {

    /**
     * Has no value until assigned; each use checks isInitialized first, so an unset callback is
     * skipped instead of throwing.
     */
    private lateinit var sendCommentCallback: SendCallback

    private var city: String = ""
    private var questionId: String = ""
    private var answerId: String = ""
    private var uid: String = ""
    private var anonymous: String = "0"
    private var replyId: String = ""
    private var replyUid: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnEditorActionListener(this)
    }

    /**
     * Builds the comment request from the stored fields and the typed text s.
     */
    private fun sendComment(s: CharSequence?) {
        val params: MutableMap<String, String> = HashMap()
        // A null text is sent as an empty content field.
        params["content"] = s?.toString() ?: ""
        params["city"] = city
        params["questionid"] = questionId
        params["answerid"] = answerId
        params["uid"] = uid
        params["anonymous"] = anonymous
        params["replyid"] = replyId
        params["replyuid"] = replyUid
        DetailApi.submitComment(
            params,
            object :
                BaseObserver<BaseResponse<CommenApiBean>>() {
                override fun error(e: Throwable) {
                    ToastUtils.getInstance().showText(context, "操作失败")
                    if (this@CommentEditText::sendCommentCallback.isInitialized) {
                        sendCommentCallback.success()
                    }
                }

                override fun success(
                    response: BaseResponse<CommenApiBean>?
                ) {
                    if (response != null) {
                        // A non-empty error_code shows the server's error message and returns
                        // before the callback is reached.
                        if (!response.error_code.isNullOrEmpty()) {
                            ToastUtils.getInstance().showText(
                                context,
                                response.error
                            )
                            return
                        }
                        val commenApiBean =
                            response.data
                        // Success requires entry to equal the literal "成功". A null data or any
                        // other entry shows the failure toast, and a null response is ignored
                        // altogether.
                        if ("成功" == commenApiBean?.entry) {
                            if (this@CommentEditText::sendCommentCallback.isInitialized) {
                                sendCommentCallback.success()
                            }
                        } else {
                            ToastUtils.getInstance().showText(context, "操作失败")
                        }
                    }
                }
            })
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action submits. Returning false there leaves the action unconsumed so
        // default handling still runs, while every other action returns true and counts as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ToastUtils.getInstance().showText(context, "完成")
            sendComment(v?.text)
            return false
        }
        return true
    }

    interface SendCallback {
        fun success()
    }
}
