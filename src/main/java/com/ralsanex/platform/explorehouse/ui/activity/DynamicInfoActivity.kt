/*
 * Shows one dynamic post with its comment thread and a reply box, wired as an MVP pair. The
 * activity is the DynamicView, and the nested DynamicPresenterImpl turns each request into an API
 * call whose result comes back through a view callback. Start-up reads the post id and city from
 * the intent and requests the post. The first comment page is requested only once onDynamicLoaded
 * runs; after that, the load-more button pulls further pages. The page field is the state these
 * paths share: it is advanced in onCommentsLoaded and read by the load-more click and the failure
 * handler. The reply box is focusable only for a logged-in user, and while logged out, taps start
 * the one-key login flow instead.
 */
package com.ralsanex.platform.explorehouse.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.helper.ExploreListHelper
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.ui.activity.DynamicReactor.DynamicPresenter
import com.ralsanex.platform.explorehouse.ui.activity.DynamicReactor.DynamicView
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHouseWidget
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.shortvideo.model.CommentModel
import com.ralsanex.platform.ui.shortvideo.model.CommentReplyModel
import com.ralsanex.platform.ui.shortvideo.api.CommentRequester
import kotlinx.android.synthetic.main.activity_dynamic_info.*

class DynamicInfoActivity : BaseActivity<DynamicView, DynamicPresenter>(), DynamicView {
    // Comment page to request next. It starts at 1 and goes up by one only after a non-empty
    // batch, so page == 1 in a callback means no comment has been shown yet.
    var page = 1
    var authorUid = ""
        private set
    var authorName = ""
        private set
    var dynamicId = ""
    var city = ""
    var commentId = ""
        private set
    // zid, dynamicType and videoPic are filled from the first list item in onDynamicLoaded and
    // sent with every reply; the send handler falls back to "5" and empty strings if they are
    // null.
    var zid: String? = ""
    var dynamicType: String? = "5"
    var videoPic: String? = ""
    // Count shown in the comment header. It is taken from all_comment_total when a comment batch
    // reports a positive comment_total, and it goes up by one per successful reply.
    var commentTotal = 0

    override fun init(savedInstanceState: Bundle?) {
        val layout = titleLayout
        (layout.findViewById<View>(R.id._title) as TextView).text = "动态详情"
        layout.setBarVisible(true)
        layout.setDividerVisible(true)
        getIntentData()
        // An empty city falls back to the current location's city code, whether the intent had no
        // city or passed an empty one.
        if (TextUtils.isEmpty(city)) {
            city = LocationConfig.currentCityCode
        }
        mComment.setDynamicId(dynamicId)
        mLoadingLayer.showLoading()
        // pcount is left out here, so the contract's default of "10" is sent; the first comment
        // page is requested only from onDynamicLoaded, after this call answers.
        mPresenter.getDynamic("4", dynamicId, city, "1", LoginManager.getInstance().uid)
        tv_load_more.setOnClickListener { v: View? ->
            AnalyticsAgent.trackClick(v)
            // page already names the next batch: it is advanced only after a non-empty batch arrives.
            mPresenter.loadComments(authorUid, authorName, dynamicId, commentId, page.toString())
        }
        // Retry for a failed post load (onRequestFailed with type 0) repeats the exact start-up
        // request.
        mLoadingLayer.setErrorClickListener { v: View? ->
            AnalyticsAgent.trackClick(v)
            mPresenter.getDynamic(
                "4",
                dynamicId,
                city,
                "1",
                LoginManager.getInstance().uid
            )
        }
        exploreHouseWidget.setWidgetCommentClickListener(object : ExploreHouseWidget.CommentClickListener {
            override fun onCommentClick() {
                // Focusability is refreshed from the login state on every tap, so a user who
                // logged in elsewhere gets the keyboard on the next tap.
                et_input.isFocusableInTouchMode = LoginManager.getInstance().isLoggedIn
                if (LoginManager.getInstance().isLoggedIn) {
                    et_input.requestFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive(et_input)) {
                        imm.showSoftInput(et_input, 0)
                    }
                } else if (!LoginManager.getInstance().isLoggedIn) {
                    // Login is launched only when ClickThrottle reports its interval has elapsed,
                    // while the success listener is set on every tap so a completed login makes
                    // the input focusable.
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, this@DynamicInfoActivity)
                    }
                    OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                        override fun onLoginSuccess(bean: UserBean?) {
                            et_input.isFocusableInTouchMode = true
                        }
                    })
                }
            }
        })
        // Any scroll closes the keyboard and drops focus if the input method is active for
        // et_input, so the reply box does not stay open while reading.
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive(et_input)) {
                inputMethodManager.hideSoftInputFromWindow(
                    et_input.windowToken,
                    0x00000002
                )
                et_input.clearFocus()
            }
        })
        // While logged out, a tap cannot focus the box and is delivered to the click listener
        // below, which starts login instead.
        et_input.setFocusableInTouchMode(LoginManager.getInstance().isLoggedIn)
        et_input.setOnClickListener { v: View? ->
            AnalyticsAgent.trackClick(v)
            if (!LoginManager.getInstance().isLoggedIn) {
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, this@DynamicInfoActivity)
                }
                OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                    override fun onLoginSuccess(bean: UserBean?) {
                        et_input.isFocusableInTouchMode = true
                    }
                })
                return@setOnClickListener
            }
            et_input.isFocusableInTouchMode = true
        }
        // The send key posts a reply. The handler returns true on every path, so the action is
        // consumed for other action ids, logged-out users and blank text too.
        et_input.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                if (!LoginManager.getInstance().isLoggedIn) {
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, this@DynamicInfoActivity)
                    }
                    return@setOnEditorActionListener true
                }
                // Blank or whitespace-only text is dropped without any feedback.
                if (TextUtils.isEmpty(v.text.trim())) {
                    return@setOnEditorActionListener true
                }
                // The reply goes out with an empty title and "0" for all three parent fields,
                // carrying the zid and videoPic taken from the loaded post.
                mPresenter.submitReply(
                    dynamicType ?: "5",
                    dynamicId,
                    "",
                    v.text.toString().trim(),
                    "0",
                    "0",
                    "0",
                    zid ?: "",
                    videoPic ?: ""
                )
            }
            true
        }
    }

    private fun getIntentData() {
        // intent is a platform getter and can be null; the fields then keep their defaults and
        // city falls back to LocationConfig.currentCityCode.
        if (intent == null) {
            return
        }
        if (intent.hasExtra("city")) {
            // getStringExtra gives null for an extra that is not a string, and toString() then
            // stores the text "null" rather than keeping the default.
            city = intent.getStringExtra("city").toString()
        }
        if (intent.hasExtra("dynamic_id")) {
            dynamicId = intent.getStringExtra("dynamic_id").toString()
        }
    }

    override fun initPresenter(): DynamicPresenter {
        return DynamicPresenterImpl()
    }

    override fun getRootLayoutId(): Int {
        return 2131492917
    }

    // Each method forwards one request to its API and routes the outcome to mvpView; if mvpView is
    // null, the result is dropped. Failure type 0 marks the post request and type 1 marks the
    // comment requests.
    class DynamicPresenterImpl : DynamicPresenter() {
        override fun getDynamic(
            type: String,
            id: String,
            city: String,
            page: String,
            uid: String,
            pcount: String
        ) {
            ExploreHouseApi.requestHouseList(
                city,
                page,
                uid,
                pcount,
                null,
                null,
                null,
                id,
                type,
                null,
                null,
                null,
                object : BaseObserver<BaseResponse<ExploreHouseBean>?>() {
                    override fun success(response: BaseResponse<ExploreHouseBean>?) {
                        // A null response passes a null bean on, which onDynamicLoaded still
                        // handles as a load and uses to start the comment request.
                        mvpView?.onDynamicLoaded(response?.data)
                    }

                    override fun error(e: Throwable?) {
                        mvpView?.onRequestFailed(e?.message, 0)
                    }
                })
        }

        override fun loadComments(
            authorUid: String,
            authorName: String,
            id: String,
            commentId: String,
            page: String
        ) {
            CommentRequester.fetchComments(
                authorUid,
                authorName,
                id,
                commentId,
                page,
                null,
                null,
                null,
                object : BaseObserver<BaseResponse<CommentModel>?>() {
                    override fun success(response: BaseResponse<CommentModel>?) {
                        mvpView?.onCommentsLoaded(response?.data)
                    }

                    override fun error(e: Throwable?) {
                        // Comment-list failures and reply failures share type 1, so both show the
                        // empty state while page is 1 and both toast the message.
                        mvpView?.onRequestFailed(e?.message, 1)
                    }
                })
        }

        override fun submitReply(
            dynamicType: String,
            id: String,
            title: String,
            content: String,
            parentId: String,
            parentUid: String,
            parentCid: String,
            zid: String,
            videoPic: String
        ) {
            CommentRequester.replyComment(
                dynamicType,
                id,
                title,
                content,
                parentId,
                parentUid,
                parentCid,
                zid,
                videoPic,
                object : BaseObserver<BaseResponse<CommentReplyModel>?>() {
                    override fun success(response: BaseResponse<CommentReplyModel>?) {
                        mvpView?.onCommentReplied(response?.data)
                    }

                    override fun error(e: Throwable?) {
                        mvpView?.onRequestFailed(e?.message, 1)
                    }
                })
        }
    }

    // Runs for every post response, even one with no data: it requests the current comment page,
    // reveals the comment area and clears the loading layer before it inspects the bean.
    override fun onDynamicLoaded(bean: ExploreHouseBean?) {
        // A response that arrives after the activity began finishing is ignored, so no view is
        // touched.
        if (isFinishing) {
            return
        }
        // page 0 starts over: the comment list is cleared with page 0, then page becomes 1 so the
        // request below asks for the first page.
        if (page == 0) {
            mComment.updateComments(0, null)
            page++
        }
        mPresenter.loadComments(authorUid, authorName, dynamicId, commentId, page.toString())
        cl_comment_layer.visibility = View.VISIBLE
        mLoadingLayer.hideAll()
        if (bean?.data?.list == null) {
            return
        }
        if (bean != null) {
            if (bean.data?.list != null && bean.data?.list?.isNotEmpty() == true) {
                // Only the first list entry supplies reply metadata: its topcolumn becomes
                // dynamicType, its first photo's src becomes videoPic, and its user's zid is
                // stored and handed to the comment view.
                val data = bean.data?.list?.get(0)
                if (data != null) {
                    dynamicType = data.topcolumn
                    val photoList = data.photo_manage
                    if (photoList != null && photoList.isNotEmpty()) {
                        val photo = photoList[0]
                        if (photo != null) {
                            videoPic = photo.src
                        }
                    }
                    val user = data.user
                    if (user != null) {
                        zid = user.zid
                        mComment.setZid(zid)
                    }
                    mAssociatedHouse.bindData(data)
                }
            }
            // The list is non-null here because of the return above, so in effect the widget is
            // bound only when the list has items.
            if (bean.data?.list == null || bean.data?.list?.isNotEmpty() == true) {
                ExploreListHelper.markItemTypes(bean)
                exploreHouseWidget.bindData(null, this@DynamicInfoActivity, bean.data?.list)
            }
        }
    }

    // A null payload or an empty batch ends paging by hiding load more, and it shows the empty
    // state only when this was the first page (page still 1).
    override fun onCommentsLoaded(model: CommentModel?) {
        if (model?.data == null) {
            tv_load_more.visibility = View.GONE
            if (page == 1) {
                mEmpty_group.visibility = View.VISIBLE
            }
            return
        }
        val commentList: List<CommentModel.Comment?>? = model?.data?.comment_list
        if (commentList == null || commentList.isEmpty()) {
            tv_load_more.visibility = View.GONE
            if (page == 1) {
                mEmpty_group.visibility = View.VISIBLE
            }
            return
        }
        val data = model?.data
        // The header changes only when the batch reports a positive comment_total, and it then
        // shows all_comment_total; for example, comment_total 3 and all_comment_total 12 display
        // 12.
        if ((data?.comment_total ?: 0) > 0) {
            commentTotal = data?.all_comment_total ?: 0
            tv_title.text = String.format("全部评论(%d)", data?.all_comment_total ?: 0)
        }
        val size = commentList.size
        if (model?.data?.all_comment_total == size) {
            tv_load_more.visibility = View.GONE
        }
        // A full batch of 10 keeps load more visible and a shorter one hides it. Because page is
        // raised first, a first batch of 10 makes page 2, updateComments receives 2, and the next
        // tap asks for page 2.
        if (commentList.isNotEmpty()) {
            page++
            if (commentList.size == 10) {
                tv_load_more.visibility = View.VISIBLE
            } else {
                tv_load_more.visibility = View.GONE
            }
        } else {
            tv_load_more.visibility = View.GONE
        }
        mComment.updateComments(page, model?.data?.comment_list)
    }

    // Only error_code "0" counts as success: the comment is added, the input cleared, the count
    // raised, the keyboard closed and the empty state hidden. Any other code toasts error_msg if
    // present, and a null model does nothing.
    override fun onCommentReplied(data: CommentReplyModel?) {
        if (data != null) {
            if ("0" == data.error_code) {
                mComment.addComment(data.data)
                et_input.setText("")
                val title = tv_title
                // This is a local count, so after a batch reporting 12 the header reads 13 here
                // without asking the server.
                commentTotal++
                title.text = String.format("全部评论(%d)", commentTotal)
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputMethodManager.isActive(et_input)) {
                    inputMethodManager.hideSoftInputFromWindow(
                        et_input.windowToken,
                        0x00000002
                    )
                    et_input.clearFocus()
                }
                mEmpty_group.visibility = View.GONE
            } else {
                val errorMsg = data.error_msg
                if (errorMsg != null) {
                    errorMsg.showToast(this, 0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 with RESULT_OK makes the input focusable, the same effect as the login
        // success listener.
        if (requestCode == 1000 && RESULT_OK == resultCode) {
            et_input.setFocusableInTouchMode(true)
        }
    }

    // Type 0 (post request) swaps the loading layer for its error view, whose click retries. Type
    // 1 (comments or reply) shows the empty state only on page 1 and toasts any message. Other
    // types only hide the loading layer.
    override fun onRequestFailed(errMsg: String?, type: Int) {
        if (isFinishing) {
            return
        }
        mLoadingLayer.hideAll()
        if (type == 0) {
            mLoadingLayer.showError()
        } else if (type == 1) {
            if (page == 1) {
                mEmpty_group.visibility = View.VISIBLE
            }
            if (errMsg != null) {
                errMsg.showToast(this, 0)
            }
        }
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    companion object {
    }
}
