/*
 * Shows a like bar for one dynamic item: like, comment and share buttons, a count text and a
 * reversed horizontal row of liker avatars. bindViews wires the like and comment taps once after
 * inflation. bind must then be called with each item's data, since it sets dynamicId, likeCount
 * and likeStatus, which the like tap reads. A like tap sends a request, and on success
 * markLikedLocally and updateLikeStyle move the widget to the liked state. The praise listener is
 * then told the new count when it is at most 10000. isPostClicked is shared between the tap
 * handler and the request callbacks.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.ui.activity.DynamicInfoActivity
import com.ralsanex.platform.explorehouse.ui.adapter.LikeMemberHeaderAdapter
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.util.ShareHelper
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils

/**
 * 详情页频道 -点赞组件
 *
 */
class LikeWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int? = 0
) : ConstraintLayout(context, attributeSet) {

    /**
     * Set by bind and used both as the dynamic_id extra and for the like request; it stays empty
     * until bind gets a non-empty id.
     */
    private var dynamicId: String = ""

    /**
     * Parsed from praise_number_int in bind and raised by one after a successful like.
     */
    private var likeCount = 0

    //点赞头像列表
    private var likeMemberAdapter: LikeMemberHeaderAdapter? = null

    //是否已经点过赞
    private var likeStatus: String? = "0"

    /**
     * Taken from the context in bindViews and used only to start one-key login when the user is
     * logged out.
     */
    private var activity: Activity? = null

    private var praiseListener: OnPraiseListener? = null

    /**
     * When set, this replaces the default comment tap, which opens DynamicInfoActivity for
     * dynamicId.
     */
    interface OnCommitClickListener {
        fun onCommit()
    }

    private var commitListener: OnCommitClickListener? = null

    /**
     * Receives the dynamic id and the raised count after a like succeeds, but only while that
     * count is at most 10000.
     */
    interface OnPraiseListener {
        fun onPraise(
            dynamic_id: String,
            praise_number: Int
        )
    }

    /** 防重点击标志 **/
    private var isPostClicked = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.sub_like_widget, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }


    fun setCommitClickListener(listener: OnCommitClickListener) {
        commitListener = listener
    }

    fun setPraiseListener(listener: OnPraiseListener) {
        praiseListener = listener
    }

    private fun bindViews() {
        // The context must be a BaseActivity, since any other context makes this cast throw.
        activity = context as BaseActivity<*, *>
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // A reversed horizontal layout puts the adapter's first avatar at the end of the row.
        linearLayoutManager.reverseLayout = true
        val rv: RecyclerView =
            findViewById(R.id.rv_like_header)
        rv.layoutManager = linearLayoutManager
        val iv_message = findViewById<ImageView>(R.id.iv_message)
        iv_message.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val listener = commitListener
            // Without a commit listener, the tap opens DynamicInfoActivity with the current
            // dynamicId as the dynamic_id extra.
            if (listener == null) {
                val context = context
                val intent = Intent()
                intent.setClass(context, DynamicInfoActivity::class.java)
                intent.putExtra("dynamic_id", dynamicId)
                context.startActivity(intent)
            } else {
                listener.onCommit()
            }
        }


        val iv_like = findViewById<ImageView>(R.id.iv_like)
        iv_like.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            if (LoginManager.getInstance().isLoggedIn()) {
                // Taps that ClickThrottle reports as within its interval are dropped, and
                // likeStatus values other than "0", null included, only show the already-liked
                // toast.
                if (!ClickThrottle.isWithinInterval()) {
                    if (likeStatus == "0") { //未点过赞

                        // This flag is set once a like request is sent and cleared when its answer
                        // arrives, so a tap while a request is out sends no second one.
                        if (!isPostClicked) {
                            this.sendLikeRequest()
                            isPostClicked = true
                        }

                    } else {
                        ToastUtils.getInstance().showText(context, "您已点赞过啦")
                    }
                }

            } else {
                val currentActivity = activity
                // Logged-out taps start one-key login only when an activity is known and
                // ClickThrottle reports that its interval has elapsed.
                if (currentActivity != null && ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, currentActivity)

                }

            }
        }


    }


    fun bind(
        like_status: String?,
        dynamic_id: String?,
        member_header: ArrayList<String>,
        praise_number: String?,
        praise_number_int: String?,
        entity: ShareEntity?
    ) {
        // An empty or null id returns before anything changes, so the widget keeps the data of its
        // last bind.
        if (dynamic_id.isNullOrEmpty()) {
            return
        }

        // The count text is hidden only when praise_number_int is exactly "0"; null and every
        // other value keep it visible.
        findViewById<TextView>(R.id.tv_like_number).visibility =
            if (praise_number_int == "0") {
                View.GONE
            } else {
                View.VISIBLE
            }

        this.dynamicId = dynamic_id

        // an unparsable count falls back to 1
        likeCount = try {
            // A null count also falls back to 1.
            praise_number_int?.toInt() ?: 1
        } catch (e: NumberFormatException) {
            Logger2.log("devuser", "点赞人数类型转换异常")
            1
        }


        // Below 10000 the parsed count is shown, and exactly 10000 goes through formatCount to
        // give "1.0万". Above 10000 the caller's praise_number string is shown as given.
        findViewById<TextView>(R.id.tv_like_number).text = if (likeCount < 10000) {
            "${likeCount}人已赞"
        } else if (likeCount == 10000) {
            "${formatCount(likeCount)}人已赞"
        } else {
            "${praise_number}人已赞"
        }


        // A new adapter is built on each bind, so avatars added by markLikedLocally last only
        // until the next bind.
        likeMemberAdapter =
            LikeMemberHeaderAdapter(context, member_header)
        val rv: androidx.recyclerview.widget.RecyclerView =
            findViewById(R.id.rv_like_header)
        rv.adapter = likeMemberAdapter


        val iv_share = findViewById<ImageView>(R.id.iv_share)
        // The listener is replaced on each bind and captures this call's entity; with a null
        // entity, a tap is only tracked.
        iv_share.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            if (null != entity) {
                ShareHelper(context).showShareMenu(Share.Builder().setTitle(entity.title).setUrl(entity.shareUrl).setWebpageUrl(entity.shareUrl).setPicUrl(entity.pictureUrl).setTransferPictureUrl(entity.transferPictureUrl).setPath(entity.sharePath).setSummary(entity.shareSummary).build())
            }
        }

        likeStatus = like_status

        updateLikeStyle(like_status)


    }


    private fun sendLikeRequest() {
        //点赞

        ExploreHouseApi.requestHouseDetail(
            dynamicId,
            object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                // On failure likeStatus and likeCount stay unchanged, so a later tap can send
                // another request.
                override fun error(e: Throwable?) {
                    isPostClicked = false
                    ToastUtils.getInstance().showText(context, "点赞失败！")
                }

                override fun success(response: BaseResponse<ExploreHouseBean>?) {
                    isPostClicked = false
                    markLikedLocally()
                    updateLikeStyle("1")

                    // The check runs after markLikedLocally has raised the count, so a count of
                    // 10000 before the like becomes 10001 and is not reported.
                    if (likeCount <= 10000) {
                        praiseListener?.onPraise(dynamicId, likeCount)
                    }

                    ToastUtils.getInstance().showText(
                        context, response?.data?.data?.msg
                    )


                }

            })
    }


    /**
     * Updates state without a request: it raises likeCount, marks the status liked and adds the
     * logged-in user's avatar url to the current adapter. The count text stays as bind set it.
     */
    private fun markLikedLocally() {
        likeCount++
        likeStatus = "1"
        likeMemberAdapter?.addHeader(
            LoginManager.getInstance().user.headurl
        )
    }

    /**
     * 万数量数字格式化，保留小数后一位，eg:12345
     * 1.2万
     */
    private fun formatCount(count: Int): String {
        // For example, 12345 / 10000 = 1.2345, which is formatted with one decimal as 1.2.
        val str = String.format("%.1f", count.toFloat() / 10000)
        return str + "万"
    }

    /**
     * 更新点赞样式
     * @param status
     */
    private fun updateLikeStyle(status: String?) {
        // Only "1" shows the liked icon; null, "0" and every other value show the not-liked icon.
        if (status == "1") {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_dynamic_liked)
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_dynamic_notliked)
        }
    }


}
