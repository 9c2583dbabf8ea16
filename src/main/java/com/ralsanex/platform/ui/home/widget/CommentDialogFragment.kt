/*
 * Shows a paged list of comments for one dynamic item in a dialog and lets the user post a new
 * comment from the input box at the bottom. onCreateView reads the item keys from the arguments,
 * wires the views and starts the first fetch. Each load-more pull calls loadComments again with
 * the shared page counter, which only moves on after a non-empty page arrives. Posting goes
 * through sendComment, whose returned comment is handed to the same widget and bumps totalCount,
 * the count that loading also sets. Sending and typing need a login: a logged-out tap or send
 * starts the one-key login flow instead.
 */
package com.ralsanex.platform.ui.home.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.shortvideo.model.CommentModel
import com.ralsanex.platform.ui.shortvideo.model.CommentReplyModel
import com.ralsanex.platform.ui.shortvideo.api.CommentRequester
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 评论列表弹窗
 */
@SuppressLint("InflateParams")
class CommentDialogFragment : CustomDialogFragment() {
    lateinit var loadLayout: LoadLayout
    lateinit var commentInput: EditText
    lateinit var commentsWidget: CommentWidget
    lateinit var emptyView: LinearLayout
    /**
     * One-based page index sent with every fetch; it is raised only after a non-empty list
     * arrives, and its value 1 marks the first-page cases in the load callbacks.
     */
    var page = 1
    private var category = ""
    private var subCategory = ""
    var dynamicId: String? = ""
    private var sort = ""
    var zid: String? = ""
    var videoPic: String? = ""
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var totalCountView: TextView
    /**
     * Seeded from all_comment_total when loading and raised by one per posted comment, so the
     * header after a post counts both.
     */
    var totalCount = 0

    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 1000 with RESULT_OK only makes the input box focusable by
        // touch, so a later tap can bring up the keyboard.
        if (1000 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                commentInput.setFocusableInTouchMode(true)
            }
        }
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params on the layout's root are not applied; this
        // is what the InflateParams suppression covers.
        val viewWrapper = inflater.inflate(R.layout.short_video_comments_fragment, null)
        totalCountView = viewWrapper.findViewById(R.id.tv_title)

        viewWrapper.findViewById<TextView>(R.id.close_comments_view).setOnClickListener(::onCloseClick)
        loadLayout = viewWrapper.findViewById(R.id.mLoading_layer)
        emptyView = viewWrapper.findViewById(R.id.iv_empty)
        // Each key is read only when present, so an absent key keeps the empty-string default; a
        // present key may still yield null, hence the nullable fields.
        arguments?.let {
            when {
                it.containsKey("dynamic_id") -> dynamicId = it.getString("dynamic_id")
            }
            when {
                it.containsKey("zid") -> zid = it.getString("zid")
            }
            when {
                it.containsKey("video_pic") -> videoPic = it.getString("video_pic")
            }
        }
        commentsWidget = viewWrapper.findViewById(R.id.mCommentWidget)
        commentsWidget.setDynamicId(dynamicId ?: "")
        commentInput = viewWrapper.findViewById(R.id.comment_input)
        // Touch focus is enabled only for a logged-in user; for anyone else the tap reaches
        // onCommentInputClick, which starts login.
        commentInput.setFocusableInTouchMode(LoginManager.getInstance().isLoggedIn())
        commentInput.setOnClickListener(::onCommentInputClick)
        // Any scroll state change on the list hides the keyboard, if it is open for the input, and
        // drops the input's focus.
        commentsWidget.setScrollListener(object : CommentWidget.ScrollStateListener {
            override fun onScrollStateChanged2(newState: Int) {
                val imm = context
                        ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm!!.isActive(commentInput)) {
                    imm.hideSoftInputFromWindow(
                        commentInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    commentInput.clearFocus()
                }
            }
        })
        commentInput.setOnEditorActionListener(::onEditorAction)

        // Pull-down refresh is off; only the bottom load-more pull fetches, via onRefresh.
        viewWrapper.findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setEnableRefresh(false)
            setOnLoadMoreListener(::onRefresh)
            refreshLayout = this
        }


        loadLayout.setErrorClickListener(::onRetryClick)
        // The loading layer stays until a fetch succeeds (hideAll) or a first-page fetch fails
        // (showError).
        loadLayout.showLoading()
        loadComments()
        return viewWrapper
    }


    /**
     * Acts only on the IME send action and returns true for every action, so the editor never
     * applies its default handling. A logged-out user gets the login flow, blank or
     * whitespace-only text is dropped, and nothing is sent while dynamicId is null or empty.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                // Login is launched only when ClickThrottle.isIntervalElapsed() returns true; the
                // context is cast to Activity for it.
                if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(4, context as Activity)
                return true
            }
            if (TextUtils.isEmpty(v.text.trim())) return true
            if (!TextUtils.isEmpty(dynamicId)) sendComment(
                "5",
                dynamicId ?: "",
                "",
                v.text.toString().trim(),
                "0",
                "0",
                "0",
                zid ?: "",
                videoPic ?: ""
            )
        }
        return true
    }

    /**
     * 发表评论
     */
    private fun sendComment(
        category: String,
        mainId: String,
        replyId: String,
        comment: String,
        legalRights: String,
        comment_cate: String,
        anonymity: String,
        zid: String,
        image: String,
    ) {
        // The result arrives in the observer below; this method returns before the request
        // completes.
        CommentRequester.sendComment(
            category,
            mainId,
            replyId,
            comment,
            legalRights,
            comment_cate,
            anonymity,
            zid,
            image,
            object : BaseObserver<BaseResponse<CommentReplyModel>>() {
                override fun error(e: Throwable?) {
                    ToastUtils.getInstance().showText(context, e?.message)
                }

                override fun success(response: BaseResponse<CommentReplyModel>?) {
                    // An error_code of "0" clears the input and hides the keyboard; any other code
                    // shows error_msg as a toast when it is present.
                    if ("0" == response?.data?.error_code) {
                        commentInput.setText("")
                        val imm = context
                                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        if (imm!!.isActive(commentInput)) {
                            imm.hideSoftInputFromWindow(
                                commentInput.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                            commentInput.clearFocus()
                        }
                    } else {
                        response?.data?.let {
                            it.error_msg?.let { it1 -> it1.showToast(context, 0) }
                        }
                    }
                    // Runs whatever the error_code was: a returned comment with a non-empty id is
                    // added to the list. For example, with totalCount at 12 the header becomes
                    // 全部评论(13) and the empty view is hidden.
                    response?.data?.let {
                        it.data?.let { comment ->
                            if (!TextUtils.isEmpty(comment.id)) {
                                commentsWidget.addComment(comment)
                                val title = getView()?.findViewById<TextView>(R.id.tv_title)
                                ++totalCount
                                title!!.text = String.format("全部评论(%d)", totalCount)
                                emptyView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        )
    }
    /**
     * 获取评论列表
     */
    private fun loadComments() {
        CommentRequester.fetchComments(
            category,
            subCategory,
            dynamicId ?: "",
            sort,
            page.toString(),
            observer = object : BaseObserver<BaseResponse<CommentModel>>() {
                override fun error(e: Throwable?) {
                    // Nothing is touched when the activity exists and is finishing; a null
                    // activity still falls through. A first-page failure shows the error layer,
                    // whose click retries; a later page only stops the load-more spinner.
                    if (activity != null && activity!!.isFinishing) {
                    } else {
                        if (page == 1) {
                            emptyView.visibility = View.GONE
                            loadLayout.showError()
                        }
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun success(response: BaseResponse<CommentModel>?) {
                    // Unlike error(), a null activity also skips the result here.
                    if (activity == null || activity!!.isFinishing) return
                    refreshLayout.finishLoadMore()
                    loadLayout.hideAll()
                    // A missing comment list disables further load-more pulls.
                    if (response?.data == null || response.data?.data?.comment_list == null) {
                        refreshLayout.setEnableLoadMore(false)
                    }
                    response?.data?.let {
                        it.data?.let { data ->
                            if ((data.all_comment_total ?: 0) > 0) {
                                totalCount = data.all_comment_total ?: 0
                                totalCountView.text = String.format("共%d条评论", data.all_comment_total)
                                totalCountView.visibility = View.VISIBLE
                            }
                            data.comment_list?.let { it1 ->
                                commentsWidget.updateComments(page, it1)
                                if (!it1.isEmpty()) {
                                    page++
                                } else {
                                    refreshLayout.setEnableLoadMore(false)
                                }
                            }

                        }
                    }
                    // Page is still 1 here only if no non-empty list came back. Only a missing
                    // list shows the empty view; an empty but present list falls through and hides
                    // it.
                    if (page == 1) {
                        if (response?.data == null || response.data?.data == null || response.data?.data?.comment_list == null) {
                            emptyView.visibility = View.VISIBLE
                            return
                        }
                    }
                    emptyView.visibility = View.GONE
                }
            }
        )
    }

    /**
     * The refresh layout argument is ignored; the next page comes from the page field.
     */
    private fun onRefresh(it: RefreshLayout) {
        loadComments()
    }

    /**
     * Retries with the current page value, which a failure never changes.
     */
    private fun onRetryClick(view: View) {
        AnalyticsAgent.trackClick(view)
        loadComments()
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.trackClick(view)
        // Dismisses only while the fragment is attached to its host.
        if (isAdded) {
            dismiss()
        }
    }

    private fun onCommentInputClick(view: View) {
        AnalyticsAgent.trackClick(view)
        if (!LoginManager.getInstance().isLoggedIn()) {
            // The success listener is registered on every logged-out tap, even when the throttle
            // skipped the login launch; on success it enables touch focus on the input.
            if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(4, context as Activity)
            val successListener=object : OneKeyLogin.SuccessListener {
                override fun onLoginSuccess(userBean: UserBean?) {
                    commentInput.setFocusableInTouchMode(true)
                }
            }
            OneKeyLogin.setLoginSuccessListener(successListener)
        }
    }

}
