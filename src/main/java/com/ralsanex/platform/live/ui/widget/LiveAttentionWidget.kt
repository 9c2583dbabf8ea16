/*
 * Shows a follow button that switches between a followed and an unfollowed look. On click it
 * follows or unfollows either a user (uid and focusUid, set by bindAttentionData) or a house
 * listing (city and hid), chosen by userAttentionStatus. A click with no one signed in goes to
 * one-key login instead, and unfollowing asks for confirmation in a dialog while following is sent
 * at once. Server replies return through the two nested observers into applyAttentionStatus, which
 * picks a state rule by action code, repaints the view, updates attentionStatus and then notifies
 * the AttentionStatusListener. The companion object only forwards calls to private instance
 * members.
 */
package com.ralsanex.platform.live.ui.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.explorehouse.ui.widget.CenteredImageSpan
import com.ralsanex.platform.explorehouse.ui.widget.DrawableCenterText
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

/**
 * The AttributeSet is non-null and the layout is inflated only in onFinishInflate, so the widget
 * must come from XML, and attentionText is uninitialized until inflation finishes.
 */
class LiveAttentionWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, style: Int = 0) :
	LinearLayout(context, attributeSet, style), View.OnClickListener
{

	// Receives the new attentionStatus after a server reply; calls made without an action, such as
	// binding or the initial paint, don't fire it.
	interface AttentionStatusListener
	{
		fun onStatusChanged(status: String)
	}

	private var uid: String? = null
	private var focusUid: String? = null
	// Current follow state as a string; "1" renders as followed and anything else as not followed.
	// onClick also uses it to decide between unfollowing with confirmation and following at once.
	private var attentionStatus: String? = null
	// Read from styled attribute index 0; picks the icon-and-label look over the
	// rounded-background look.
	private var compactStyle = false
	private lateinit var attentionText: DrawableCenterText
	private var attentionContainer: LinearLayout? = null
	// city and hid feed the house-follow path; onClick refuses that path while either one is null.
	private var city: String? = null
	private var hid: String? = null
	// true selects the user-follow path in onClick and false the house-follow path; it starts from
	// styled attribute index 1 (default false) and bindAttentionData forces it to true.
	var userAttentionStatus: Boolean = true
	private var attentionListener: AttentionStatusListener? = null

	// Registered with OneKeyLogin on each logged-out click; after login it stores the new uid and,
	// if focusUid is set, requests a follow ("1") right away.
	private val userInfoCallback: OneKeyLogin.SuccessListener

	// Handles house-follow replies, where action is "xadd" or "xdel". That action matches neither
	// "1" nor "2", so applyAttentionStatus copies the server status as is and then notifies the
	// listener. The success toast appears only for an xadd that returns status "1".
	class AttentionActionCallback(private val action: String,
	                              private val widget: LiveAttentionWidget) : BaseObserver<BaseResponse<ExploreGuanZhuEntity>>()
	{

		override fun success(response: BaseResponse<ExploreGuanZhuEntity>)
		{
			if (response != null)
			{
				val data = response.data
				if (data != null)
				{
					val s = action
					if (data.data.status == "1")
					{
						if (s == "xadd")
						{
							ToastUtils.getInstance().showText(widget.context, "您已成功关注本楼盘")
						}
					}

					applyAttentionResult(widget, data.data.status, s)
				}
			}
		}

		override fun error(e: Throwable)
		{
			Toast.makeText(widget.context, "操作失败", Toast.LENGTH_SHORT).show()
		}

	}

	// Handles user-follow replies, where action is the status that was sent: "1" to follow, "2" to
	// unfollow. An empty error_msg counts as success and the widget gets status "1". With action
	// "1", applyFollowedState shows followed. With action "2", applyToggledState turns "1" into
	// "0" and shows unfollowed. A non-empty error_msg is shown as a toast and the view stays
	// unchanged.
	class AttentionToggleCallback(private val action: String,
	                              private val widget: LiveAttentionWidget) : BaseObserver<BaseResponse<ExploreGuanZhuEntity>>()
	{

		override fun success(response: BaseResponse<ExploreGuanZhuEntity>)
		{
			if (response != null)
			{
				val data = response.data
				if (data != null)
				{
					val s = action
					val error_msg = data.error_msg
					if (error_msg == null || error_msg.length == 0)
					{
						if ("1" == s)
						{
							ToastUtils.getInstance().showText(widget.context, "您已关注成功！")
						}
						else
						{
							ToastUtils.getInstance().showText(widget.context, "您已取消关注！")
						}
						applyAttentionResult(widget, "1", s)
					}
					else
					{
						ToastUtils.getInstance().showText(widget.context, data.error_msg)
					}
				}
			}
		}

		override fun error(e: Throwable)
		{
			Toast.makeText(widget.context, "操作失败", Toast.LENGTH_SHORT).show()
		}
	}

	init
	{
		// Attributes are read by raw indexes 0 and 1 into the styleable array, so the attribute
		// order in that array decides which flag is which.
		val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LiveAttentionWidget)
		compactStyle = typedArray.getBoolean(0, false)
		userAttentionStatus = typedArray.getBoolean(1, false)
		typedArray.recycle()
		userInfoCallback = object : OneKeyLogin.SuccessListener
		{
			override fun onLoginSuccess(bean: UserBean?)
			{
				setUid(this@LiveAttentionWidget, bean?.uid)
				focusUid?.let {
					requestFollowFor(this@LiveAttentionWidget, getUid(this@LiveAttentionWidget).toString(), it, "1")
				}
			}
		}

	}

	// Static forwarders that let the callbacks, the login listener and the dialog lambdas reach
	// private instance state.
	companion object
	{
		private fun setUid(widget: LiveAttentionWidget, uid: String?)
		{
			widget.uid = uid
		}

		// Positive button of the user-unfollow dialog; it sends status "2". onClick checked both
		// ids as non-blank before the dialog opened.
		private fun onCancelAttentionConfirmed(widget: LiveAttentionWidget, uid: String?, focusUid: String?, dialog: DialogInterface?,
		                                       which: Int)
		{
			AnalyticsAgent.trackDialogClick(dialog, which)
			requestFollowFor(widget, uid!!, focusUid!!, "2")
		}


		private fun onCancelAttentionClicked(dialog: DialogInterface?, which: Int)
		{
			AnalyticsAgent.trackDialogClick(dialog, which)
			dialog?.dismiss()
		}

		// Positive button of the house-unfollow dialog; type 2 becomes "xdel" in sendFollowAction.
		private fun onCancelFollowConfirmed(widget: LiveAttentionWidget, city: String?, hid: String?, dialog: DialogInterface?, which: Int)
		{
			AnalyticsAgent.trackDialogClick(dialog, which)
			widget.sendFollowAction(city!!, hid!!, 2)
		}

		private fun onCancelFollowClicked(dialog: DialogInterface?, which: Int)
		{
			AnalyticsAgent.trackDialogClick(dialog, which)
			dialog?.dismiss()
		}

		private fun applyAttentionResult(widget: LiveAttentionWidget, status: String?, action: String?)
		{
			widget.applyAttentionStatus(status, action)
		}

		private fun getUid(widget: LiveAttentionWidget): String?
		{
			return widget.uid
		}

		private fun requestFollowFor(widget: LiveAttentionWidget, uid: String, focusUid: String, status: String)
		{
			widget.sendFollowRequest(uid, focusUid, status)
		}
	}


	override fun onFinishInflate()
	{
		super.onFinishInflate()
		initViews(context)
	}

	private fun initViews(context: Context)
	{
		// attachToRoot is true, so the layout root is added under this LinearLayout and the
		// lookups below search inside this widget.
		val view = LayoutInflater.from(context).inflate(R.layout.widget_live_attention, this, true)
		attentionContainer = view.findViewById(R.id.ll_attention)
		attentionContainer?.setOnClickListener(this)
		attentionText = view.findViewById(R.id.tv_attention)
		// Paints the unfollowed look with no action, so the listener is not called.
		applyAttentionStatus("0", null)
	}

	fun setAttentionStatusListener(listener: AttentionStatusListener)
	{
		attentionListener = listener
	}

	// Switches to the user-follow path and paints status with no action. A null status is stored,
	// but the view keeps its previous look.
	fun bindAttentionData(uid: String?, focusUid: String?, status: String?)
	{
		this.userAttentionStatus = true
		this.uid = uid
		this.focusUid = focusUid
		this.attentionStatus = status
		applyAttentionStatus(status, null)
	}

	// Action "2" marks the reply to an unfollow and "1" the reply to a follow; any other value
	// (null, "xadd", "xdel") takes the status literally. Example: status "1" with action "2" shows
	// unfollowed and stores "0", while status "1" with action "1" shows followed and stores "1".
	private fun applyAttentionStatus(status: String?, action: String?)
	{
		if (status == null)
		{
			return
		}
		if (action == "2")
		{
			applyToggledState(status)
		}
		else if (action == "1")
		{
			applyFollowedState(status)
		}
		else
		{
			applyPlainState(status)
		}
		// Only server replies carry an action, so local binds and the initial paint skip the
		// listener. attentionStatus is non-null here because every branch above assigned it.
		if (TextUtils.isEmpty(action))
		{
			return
		}

		attentionListener?.onStatusChanged(attentionStatus!!)
	}

	// Inverts the reported status: "1" gives the unfollowed view and "0", any other value gives
	// the followed view and "1".
	private fun applyToggledState(status: String)
	{
		attentionStatus = if ("1" == status)
		{
			showUnfollowedView()
			"0"
		}
		else
		{
			showFollowedView()
			"1"
		}
	}

	private fun applyFollowedState(status: String)
	{
		if ("1" == status)
		{
			attentionStatus = "1"
			showFollowedView()
		}
		else
		{
			showUnfollowedView()
			attentionStatus = "0"
		}
	}

	// Any value other than "1" shows the unfollowed view but is stored unchanged, so "0" or "2"
	// stays as given.
	private fun applyPlainState(status: String)
	{
		if ("1" == status)
		{
			showFollowedView()
		}
		else
		{
			showUnfollowedView()
		}
		attentionStatus = status
	}

	private fun showFollowedView()
	{
		// Compact mode shows an icon and a primary-coloured label; the other mode uses the rounded
		// followed background and clears any icon.
		if (compactStyle)
		{
			// The compact button fills its parent in both directions.
			attentionContainer?.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
			attentionText.text = "已关注"
			attentionText.setCompoundDrawablesWithIntrinsicBounds(attentionText.resources.getDrawable(R.drawable.collect_icon), null, null, null)
			attentionText.setTextColor(attentionText.resources.getColor(R.color.colorPrimary))
		}
		else
		{
			attentionContainer?.setBackgroundResource(R.drawable.shape_round_45_followed)
			attentionText.text = "已关注"
			attentionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
			attentionText.setTextColor(attentionText.resources.getColor(R.color.colorPrimary))
		}
		attentionContainer?.setGravity(Gravity.CENTER)
	}

	private fun showUnfollowedView()
	{
		if (compactStyle)
		{
			attentionContainer?.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
			attentionText.setTextColor(attentionText.resources.getColor(R.color.color_FFFFFF))
			attentionText.setCompoundDrawablesWithIntrinsicBounds(attentionText.resources.getDrawable(R.drawable.icon_follow), null, null, null)
			attentionText.text = "关注"
		}
		else
		{
			attentionContainer?.setBackgroundResource(R.drawable.shape_round_45_323)
			attentionText.setTextColor(resources.getColor(R.color.color_BBBBBB))
			// The span covers only the first character (0 to 1), so the add icon is drawn in that
			// character's place. If the drawable can't be loaded, the label keeps its previous
			// text.
			val spannableString = SpannableString("未关注")
			val drawable = context.getDrawable(R.drawable.icon_attention_add)
			// An image span needs bounds to measure its drawable; intrinsic size keeps the icon
			// unscaled.
			drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
			if (drawable != null)
			{
				spannableString.setSpan(CenteredImageSpan(drawable), 0, 1, 1)
				attentionText.text = spannableString
			}
		}
		attentionContainer?.setGravity(Gravity.CENTER)
	}

	private fun sendFollowRequest(uid: String, focusUid: String, status: String)
	{
		ExploreHouseApi.requestUserFollow(
			uid, focusUid, status, AttentionToggleCallback(status, this)
		)
	}

	private fun sendFollowAction(city: String, hid: String, type: Int)
	{
		// type 1 maps to "xadd"; any other value, such as 2 from the unfollow dialog, maps to
		// "xdel".
		val action = if (type == 1) "xadd" else "xdel"
		val deviceId = LejuApplication.DEVICE_ID
		ExploreHouseApi.requestHouseFollow(
			deviceId, action, city, hid, AttentionActionCallback(action, this)
		)
	}

	override fun onClick(view: View?)
	{
		AnalyticsAgent.trackViewClick(view)
		// Logged-out clicks never reach the follow logic. ClickThrottle limits how often login is
		// launched, the success listener is set again on every click, and the follow itself
		// happens in userInfoCallback. The cast requires the widget to sit in an Activity.
		if (!LoginManager.getInstance().isLoggedIn())
		{
			if (ClickThrottle.isIntervalElapsed())
			{
				OneKeyLogin.initOneKeyLogin(4, context as Activity)
			}
			OneKeyLogin.setLoginSuccessListener(userInfoCallback)
			return
		}
		if (userAttentionStatus == true)
		{
			val userId = uid
			val focusUserId = focusUid
			val followStatus = attentionStatus
			// All three values must be non-blank; if any is null or blank, a failure toast appears
			// and no request is sent.
			if (!userId.isNullOrBlank() && !focusUserId.isNullOrBlank() && !followStatus.isNullOrBlank())
			{
				// Following yourself is rejected locally before any dialog or request.
				if (userId==focusUserId)
				{
					ToastUtils.getInstance().showText(context, "不能关注自己哦！")
					return
				}
				confirmAndCancelAttention(userId, focusUserId, followStatus)
			}
			else
			{
				Logger2.logDebugTag("tester", "缺少关注用户数据")
				ToastUtils.getInstance().showText(context, "关注失败！")
			}
		}
		else
		{
			val city = city
			val hid = hid
			val status = attentionStatus
			if (city == null || hid == null || status == null)
			{
				Logger2.logDebugTag("tester", "缺少关注数据")
				ToastUtils.getInstance().showText(context, "关注失败！")
			}
			else
			{
				confirmAndCancelFollow(city, hid, status)
			}
		}
	}

	private fun confirmAndCancelFollow(city: String, hid: String, status: String)
	{
		// Only a followed state ("1") unfollows, and only after confirmation. The dialog appears
		// only when the context is an Activity; otherwise the click does nothing. Any other status
		// follows immediately.
		if ("1" == status)
		{
			if (context is Activity)
			{
				AlertDialogBuilder(this.context)
					.setMessage("您确定取消关注？")
					.setPositiveButton("确定") { dialog, which -> onCancelFollowConfirmed(this, city, hid, dialog, which) }
					.setNegativeButton("取消") { dialog, which -> onCancelFollowClicked(dialog, which) }
					.create().show()
			}
		}
		else
		{
			sendFollowAction(city, hid, 1)
		}
	}

	private fun confirmAndCancelAttention(userId: String, focusUserId: String, followStatus: String)
	{
		// Same rule as the house path: "1" needs confirmation in an Activity context, and any
		// other status sends a follow ("1") at once.
		if ("1" == followStatus)
		{
			if (context is Activity)
			{
				AlertDialogBuilder(this.context)
					.setMessage("您确定取消关注？")
					.setPositiveButton("确定") { dialog, which -> onCancelAttentionConfirmed(this, userId, focusUserId, dialog, which) }
					.setNegativeButton("取消") { dialog, which -> onCancelAttentionClicked(dialog, which) }
					.create().show()
			}
		}
		else
		{
			requestFollowFor(this, userId, focusUserId, "1")
		}
	}
}
