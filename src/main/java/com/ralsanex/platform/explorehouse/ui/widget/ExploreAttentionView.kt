/*
 * A follow button that works in one of two modes: following a user or following a house. A click
 * checks login and the stored ids, asks for confirmation before an unfollow, and sends the request
 * through ExploreHouseApi with a callback that later calls updateStatus. handleAttentionResult
 * then restyles the button, stores the new attentionStatus and, only for replies that carry an
 * action, tells the listener. Attributes read in init set the mode, the size, the icon and whether
 * the styles stretch the container to fill its parent.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.util.DensityUtils
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

class ExploreAttentionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    interface AttentionStatusChangeListener {
        fun onAttentionStatusChanged(status: String)
    }

    private var attentionContainer: LinearLayout? = null
    private lateinit var tvExploreAttention: DrawableCenterText
    private var cityName: String? = null
    private var houseId: String? = null
    private var userId: String? = null
    private var focusUid: String? = null
    /**
     * "1" means followed. The toggle and follow handlers store only "0" or "1", while
     * setAttentionStatus keeps whatever value it is given.
     */
    private var attentionStatus: String? = null
    private val defaultWidthDp = 48
    private val defaultHeightDp = 20

    /**
     * Read without a check whenever a reply carries an action, so it has to be set before any
     * request returns.
     */
    private lateinit var mAttentionStatusChangeListener: AttentionStatusChangeListener

    private var matchParent = false
    /**
     * True selects user mode, which decides both the checks done on a click and which action names
     * handleAttentionResult recognizes.
     */
    private var userAttentionStatus = false

    private var iconResId = 0
    private var widthDp: Int? = null
    private var heightDp: Int? = null

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ExploreAttentionView)
        matchParent = ta.getBoolean(3, false)
        userAttentionStatus = ta.getBoolean(4, false)
        iconResId = ta.getResourceId(
            1,
            2131232733
        )
        // These are pixel sizes, used as is by applyLayoutSize; 0 means unset and falls back to
        // the 48x20 default.
        widthDp = ta.getDimensionPixelSize(2, 0)
        heightDp = ta.getDimensionPixelSize(0, 0)
        ta.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView(context)
    }

    private fun initView(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(
            2131494091,
            this,
            true
        )
        attentionContainer = contentView.findViewById(R.id.explore_attention_area)
        tvExploreAttention = contentView.findViewById(R.id.tv_explore_attention)
        attentionContainer?.setOnClickListener(this)
        applyLayoutSize()
        // Starts in the unfollowed style with status "0". The null action skips the listener,
        // which may not be set yet.
        handleAttentionResult("0", null)
    }

    override fun onClick(v: View?) {
        AnalyticsAgent.trackViewClick(v)
        // A logged-out user gets the one-key login instead, at most once per ClickThrottle
        // interval, and the click ends here either way.
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, context as Activity)
            }
            return
        }

        if (userAttentionStatus) {
            val uid = userId
            val focus = focusUid
            val status = attentionStatus
            // A blank id or status stops the click here with a failure toast.
            if (uid.isNullOrBlank() || focus.isNullOrBlank() || status.isNullOrBlank()) {
                Logger2.warn("dev", "缺少关注用户数据")
                ToastUtils.getInstance().showText(context, "关注失败！")
                return
            }
            // A user cannot follow themselves; this is refused before any dialog or request.
            if (uid == focus) {
                ToastUtils.getInstance().showText(context, "不能关注自己哦！")
                return
            }
            showUserCancelDialog(uid, focus, status)
        } else {
            val city = cityName
            val hid = houseId
            val status = attentionStatus
            // House mode only checks for null, so an empty city or house id still reaches the
            // request.
            if (city == null || hid == null || status == null) {
                Logger2.warn("dev", "缺少关注数据")
                ToastUtils.getInstance().showText(context, "关注失败！")
                return
            }
            showCityCancelDialog(city, hid, status)
        }
    }

    fun setAttentionStatusChangeListener(listener: AttentionStatusChangeListener) {
        mAttentionStatusChangeListener = listener
    }

    fun setUserAttentionStatus(userAttentionStatus: Boolean) {
        this.userAttentionStatus = userAttentionStatus
    }

    /**
     * Puts the view into user mode. The null action applies the status directly without notifying
     * the listener.
     */
    fun bindUserAttention(uid: String?, focus: String?, status: String?) {
        userAttentionStatus = true
        userId = uid
        focusUid = focus
        attentionStatus = status
        handleAttentionResult(status, null)
    }

    /**
     * A size of zero from the attributes becomes 48 dp or 20 dp converted to pixels. Any non-zero
     * size is used as given.
     */
    private fun applyLayoutSize() {
        if (widthDp == 0) widthDp = DensityUtils.dp2px(context, defaultWidthDp.toFloat())
        if (heightDp == 0) heightDp = DensityUtils.dp2px(context, defaultHeightDp.toFloat())
        val params = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.width = widthDp!!
        params.height = heightDp!!
        attentionContainer?.setLayoutParams(params)
    }

    // auth 为请求动作：用户关注为 "1"/"2"，楼盘关注为 "xadd"/"xdel"
    private fun handleAttentionResult(status: String?, auth: String?) {
        // A null status leaves the view unchanged and notifies no one.
        if (status == null) return
        // The action decides how the status is read. Unfollow actions ("2", "xdel") invert it.
        // Follow actions ("1", "xadd") treat "1" as followed and any other value as not followed.
        // A missing or unknown action stores the status as given. Example: in user mode, status
        // "1" with auth "2" gives the unfollowed style and attentionStatus "0".
        if (userAttentionStatus) {
            if (auth.equals("2")) {
                toggleAttentionStatus(status)
            } else if (auth.equals("1")) {
                applyFollowStatus(status)
            } else {
                setAttentionStatus(status)
            }
        } else {
            if (auth.equals("xdel")) {
                toggleAttentionStatus(status)
            } else if (auth.equals("xadd")) {
                applyFollowStatus(status)
            } else {
                setAttentionStatus(status)
            }
        }
        // Only replies that carry an action reach the listener; setup and bindUserAttention pass
        // null and stop here.
        if (TextUtils.isEmpty(auth)) return
        mAttentionStatusChangeListener.onAttentionStatusChanged(attentionStatus!!)
    }

    /**
     * Inverts the status: "1" becomes "0", and any other value becomes "1".
     */
    private fun toggleAttentionStatus(status: String?) {
        if ("1" == status) {
            showUnattendedStyle()
            attentionStatus = "0"
        } else {
            showAttendedStyle()
            attentionStatus = "1"
        }
    }

    /**
     * Normalizes the status: "1" stays "1", and any other value becomes "0".
     */
    private fun applyFollowStatus(status: String?) {
        if ("1" == status) {
            showAttendedStyle()
            attentionStatus = "1"
        } else {
            showUnattendedStyle()
            attentionStatus = "0"
        }
    }

    /**
     * Styles the view like applyFollowStatus, but stores the status unchanged.
     */
    private fun setAttentionStatus(status: String?) {
        if ("1" == status) {
            showAttendedStyle()
        } else {
            showUnattendedStyle()
        }
        attentionStatus = status
    }

    /**
     * A current status of "1" means the user is already followed, so the click is an unfollow: it
     * asks for confirmation and then sends action "2". Otherwise it follows at once with action
     * "1". If the context is not an Activity, an unfollow click does nothing.
     */
    private fun showUserCancelDialog(uid: String, focus: String, current: String) {
        if ("1" == current) {
            if (context is Activity) {
                AlertDialogBuilder(context)
                    .setMessage("您确定取消关注？")
                    .setPositiveButton("确定") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        requestUserAttention(uid, focus, "2")
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        dialog.dismiss()
                    }
                    .create().show()
            }
        } else {
            requestUserAttention(uid, focus, "1")
        }
    }

    private fun requestUserAttention(uid: String, focus: String, action: String) {
        ExploreHouseApi.requestUserFollow(
            uid,
            focus,
            action,
            AttentionFollowCallback(action, this)
        )
    }

    /**
     * Same flow as showUserCancelDialog, but for a house: action 2 unfollows and action 1 follows.
     */
    private fun showCityCancelDialog(city: String, hid: String, current: String) {
        if ("1" == current) {
            if (context is Activity) {
                AlertDialogBuilder(context)
                    .setMessage("您确定取消关注？")
                    .setPositiveButton("确定") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        requestAttention(city, hid, 2)
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        dialog.dismiss()
                    }
                    .create().show()
            }
        } else {
            requestAttention(city, hid, 1)
        }
    }

    private fun requestAttention(city: String, hid: String, action: Int) {
        // Any action other than 1 is sent as "xdel". The same name goes to the callback, so the
        // reply is read with the matching rule.
        val actionName = if (action == 1) "xadd" else "xdel"
        val deviceId = LejuApplication.DEVICE_ID
        ExploreHouseApi.requestHouseFollow(
            deviceId,
            actionName,
            city,
            hid,
            AttentionToggleCallback(actionName, this)
        )
    }

    /**
     * In fill mode the container is stretched to the parent, replacing the size set by
     * applyLayoutSize, and the text gets a leading icon. Otherwise only the background and the
     * text change, and any icon is removed.
     */
    private fun showAttendedStyle() {
        if (matchParent) {
            attentionContainer?.setLayoutParams(
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            tvExploreAttention.setText("已关注")
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(2131231150),
                null,
                null,
                null
            )
            tvExploreAttention.setTextColor(resources.getColor(2131099815))
        } else {
            attentionContainer?.setBackgroundResource(2131233824)
            tvExploreAttention.setText("已关注")
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvExploreAttention.setTextColor(resources.getColor(2131099815))
        }
        attentionContainer?.setGravity(Gravity.CENTER)
    }

    companion object {
        /**
         * Gives the request callbacks access to the private handleAttentionResult.
         */
        fun updateStatus(v: ExploreAttentionView, status: String?, auth: String?) {
            v.handleAttentionResult(status, auth)
        }
    }

    private fun showUnattendedStyle() {
        if (matchParent) {
            attentionContainer?.setLayoutParams(
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            tvExploreAttention.setTextColor(resources.getColor(2131099765))
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(2131232733),
                null,
                null,
                null
            )
            tvExploreAttention.setText("关注")
        } else {
            attentionContainer?.setBackgroundResource(2131233716)
            tvExploreAttention.setTextColor(resources.getColor(2131099870))
            // The image span is placed over the first character of this text.
            val ss = SpannableString("未关注")
            // The default icon id from init picks one drawable and any other id picks a second.
            // Bounds are set to the drawable's intrinsic size so that the span has a size to draw.
            val drawable = when (iconResId) {
                2131232733 -> context.getDrawable(
                    2131230853
                )?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }

                else -> context.getDrawable(2131230854)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            }
            // If no drawable loads, the text stays as it was before.
            drawable?.let {
                ss.setSpan(CenteredImageSpan(it), 0, 1, 1)
                tvExploreAttention.setText(ss)
            }
        }
        attentionContainer?.setGravity(Gravity.CENTER)
    }
}
