/*
 * Renders a follow button for a single house and sends follow or unfollow requests when it is
 * tapped. bind stores the city, house id and current status and draws the matching state without
 * notifying anyone. A click checks that bind has run and that the user is logged in. If the house
 * is already followed, the user must confirm before anything is sent. ExploreHouseApi then sends
 * the request, and AttentionCallback feeds the returned status back through updateStatus, which
 * redraws the button and reports the new status to the listener. The fullWidth attribute chooses
 * between two visual styles for both states.
 */
package com.ralsanex.platform.mapsearch.ui.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

class MapHouseAttentionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), View.OnClickListener {
    private lateinit var tvExploreAttention: TextView
    private var attentionLayout: LinearLayout? = null
    private var city: String? = null
    private var houseId: String? = null
    /**
     * "1" means followed and any other value is drawn as not followed. It stays null until bind.
     */
    private var attentionStatus: String? = null
    private var fullWidth = false
    private var backgroundResId = 0
    /**
     * This must be set before any request completes, because updateStatus reads it whenever an
     * action is present.
     */
    private lateinit var mAttentionStatusChangeListener: AttentionStatusListener
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView(context)
    }

    interface AttentionStatusListener {
        fun onAttentionStatusChanged(status: String)
    }

    fun setAttentionStatusChangeListener(listener: AttentionStatusListener) {
        this.mAttentionStatusChangeListener = listener
    }

    private fun initView(context: Context) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.item_map_house_attention, this, true)
        attentionLayout = contentView.findViewById(R.id.ll_attention)
        tvExploreAttention = contentView.findViewById(R.id.tv_explore_attention)
        attentionLayout?.setOnClickListener(this)
    }

    /**
     * @param action 动作，xdel,xadd,空
     */
    private fun updateStatus(status: String?, action: String? = null) {
        if (status == null) {
            return
        }
        // Under "xdel" the mapping is the reverse of "xadd": a returned "1" leaves the button
        // unfollowed with "0" stored, and any other value restores the followed state with "1"
        // stored.
        if (action.equals("xdel")) {
            if ("1" == status) {
                showUnfollowed()
                attentionStatus = "0"
            } else {
                showFollowed()
                attentionStatus = "1"
            }
        } else if (action.equals("xadd")) {
            if ("1" == status) {
                attentionStatus = "1"
                showFollowed()
            } else {
                showUnfollowed()
                attentionStatus = "0"
            }
        } else {
            applyStatus(status)
        }
        // bind passes no action, so the initial render never calls the listener. Only request
        // responses do.
        if (TextUtils.isEmpty(action)) {
            return
        }
        // Every branch above assigns attentionStatus, so the non-null assertion holds here.
        mAttentionStatusChangeListener.onAttentionStatusChanged(attentionStatus!!)
    }

    private fun showFollowed() {
        // Full-width mode stretches the layout to fill its parent and keeps a leading icon. The
        // other mode swaps the background and clears the icon. Each branch sets text, icon and
        // color, so a state change overwrites whatever showUnfollowed applied.
        if (fullWidth) {
            attentionLayout?.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            tvExploreAttention.text = " 已关注"
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.explore_followed_wider_new),
                null,
                null,
                null
            )
            tvExploreAttention.setTextColor(resources.getColor(R.color.explore_color_232426_new))
        } else {
            attentionLayout?.setBackgroundResource(R.drawable.cell_bg_eef2f8_radius_6)
            tvExploreAttention.text = "已关注"
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvExploreAttention.setTextColor(resources.getColor(R.color.explore_color_5B6576))
        }
        attentionLayout?.gravity = Gravity.CENTER
    }

    private fun showUnfollowed() {
        // This mirrors showFollowed. In full-width mode the background is never set, only the
        // layout params, color, icon and text.
        if (fullWidth) {
            attentionLayout?.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            tvExploreAttention.setTextColor(resources.getColor(R.color.white))
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.icon_like_img02),
                null,
                null,
                null
            )
            tvExploreAttention.text = " 关注"
        } else {
            attentionLayout?.setBackgroundResource(R.drawable.cell_bg_gradient_6_new)
            tvExploreAttention.setTextColor(resources.getColor(R.color.explore_color_232426_new))
            tvExploreAttention.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.icon_user_like_new_item),
                null, null, null
            )
            tvExploreAttention.text = "关注"
        }
        attentionLayout?.gravity = Gravity.CENTER
    }

    /**
     * The stored city, hid and status are what onClick needs. Until this is called, clicks are
     * ignored.
     */
    fun bind(city: String, hid: String, is_attention: String) {
        this.city = city
        this.houseId = hid
        attentionStatus = is_attention
        updateStatus(is_attention)
    }

    private fun requestAttention(city: String, houseId: String, action: Int) {
        // 1 maps to "xadd" and any other value maps to "xdel". The same string goes to the
        // callback so the response is read with the matching rule in updateStatus.
        val guanzhuAction = if (action == 1) "xadd" else "xdel"
        ExploreHouseApi.requestHouseFollow(LejuApplication.DEVICE_ID,
            guanzhuAction, city, houseId, AttentionCallback(guanzhuAction, this))
    }

    class AttentionCallback(private val action: String, private val view: MapHouseAttentionView) :
        BaseObserver<BaseResponse<ExploreGuanZhuEntity>?>() {
        /**
         * A failed request only shows a toast. The drawn state and attentionStatus stay as they
         * were.
         */
        override fun error(e: Throwable?) {
            Toast.makeText(view.context, "操作失败", Toast.LENGTH_SHORT).show()
        }

        override fun success(response: BaseResponse<ExploreGuanZhuEntity>?) {
            // If the response or its data is null, nothing is updated and the listener is not
            // called.
            val data = response?.data ?: return
            // The success toast appears only when an add request returns "1". Removals redraw
            // silently.
            if (data.data.status == "1" && "xadd" == action) {
                ToastUtils.getInstance().showText(view.context, "您已成功关注本楼盘")
            }
            view.updateStatus(data.data.status, action)
        }
    }

    override fun onClick(v: View?) {
        AnalyticsAgent.trackViewClick(v)
        // All three fields are null until bind, so an early click is only logged.
        if (city == null || houseId == null || attentionStatus == null) {
            Logger2.log("jdoe", "缺少关注数据")
            return
        }
        toggleAttention(city!!, houseId!!, attentionStatus!!)
    }

    private fun toggleAttention(city: String, hid: String, isAttention: String?) {
        // A user who is not logged in is sent to one-key login instead, and the click does not
        // toggle. ClickThrottle keeps repeated taps from starting login again inside its interval.
        // The cast assumes the context is an Activity.
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, context as Activity)
            }
            return
        }
        if ("1" == isAttention) {
            // Unfollowing needs confirmation, and the dialog is only built when the context is an
            // Activity. Otherwise the click does nothing. Following is sent straight away with no
            // prompt.
            if (context is Activity) {
                AlertDialogBuilder(context)
                    .setMessage("您确定取消关注？")
                    .setPositiveButton("确定") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        requestAttention(city, hid, 2)
                    }.setNegativeButton("取消") { dialog, which ->
                        AnalyticsAgent.trackDialogClick(dialog, which)
                        dialog.dismiss()
                    }
                    .create().show()
            }
        } else {
            requestAttention(city, hid, 1)
        }
    }

    /**
     * The raw status is stored as given. A value such as "0" or "" is drawn unfollowed, so the
     * next click sends an add request.
     */
    private fun applyStatus(status: String?) {
        if ("1" == status) {
            showFollowed()
            attentionStatus = status
        } else {
            showUnfollowed()
            attentionStatus = status
        }
    }

    /**
     * This block comes after the property initializers, so the values it reads are not reset by
     * them. It runs at construction, so fullWidth is known before any state is drawn.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExploreAttentionView)
        fullWidth = typedArray.getBoolean(3, false)
        backgroundResId =
            typedArray.getResourceId(1, R.drawable.icon_like_img02)
        typedArray.recycle()
    }
}
