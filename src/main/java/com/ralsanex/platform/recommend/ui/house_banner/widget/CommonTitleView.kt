/*
 * Builds a navigation header whose colors, button backgrounds and visible parts (divider, share
 * and message buttons, badge) come from XML attributes. The attributes are read in the constructor
 * and applied once when XML inflation finishes. Taps on back, message and share are reported to
 * AnalyticsAgent. Message and share taps then either act on the hosting activity directly or are
 * passed to a TitleButtonListener when the custom-listener attribute is set. Default sharing needs
 * setShareData to be called first, and clearBadge hands the badge view to MessageBadgeBinder.
 */
package com.ralsanex.platform.recommend.ui.house_banner.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.recommend.ui.album.util.MessageBadgeBinder
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.util.ShareUtils2
import com.ralsanex.platform.view.BadgeStringView

/**
 * desc   : 通用导航头
 */
class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Obtained in initView by casting the context; back and the default message action act on it.
     */
    private var activity: Activity? = null
    private val inflater = LayoutInflater.from(context)

    private var shareEntity: ShareEntity? = null
    /**
     * These start as 0 but are nullable; init assigns every one of them from the TypedArray before
     * initView reads them, so the let blocks there do run.
     */
    private var titleTextColor: Int? = 0
    private var backgroundColor: Int? = 0
    private var shareButtonBackground: Int? = 0
    private var messageButtonBackground: Int? = 0
    private var backButtonBackground: Int? = 0
    private var showDivider: Boolean = false
    private var showShareButton: Boolean = false
    private var showMessageButton: Boolean = false
    /**
     * When true, message and share taps go only to listener, and with no listener set they do
     * nothing.
     */
    private var useCustomListener: Boolean = false
    private var listener: TitleButtonListener? = null
    private var badgeView: BadgeStringView? = null

    init {

        //获取自定义属性
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView, defStyleAttr, 0)
        // Attribute indices here must match the declaration order of the CommonTitleView
        // styleable; reordering the attrs shifts every lookup. The background defaults to white
        // and the title text to black.
        backgroundColor =
                a.getColor(7, Color.parseColor("#FFFFFF"))
        titleTextColor =
                a.getColor(8, Color.BLACK)
        showDivider = a.getBoolean(4, false)
        shareButtonBackground = a.getResourceId(
            3,
            2131232390
        )
        messageButtonBackground = a.getResourceId(
            1,
            2131232302
        )
        backButtonBackground = a.getResourceId(
            0,
            2131232152
        )
        // Share and message buttons default to visible, while the custom listener and the divider
        // default to off.
        showShareButton = a.getBoolean(6, true)
        showMessageButton = a.getBoolean(5, true)
        useCustomListener = a.getBoolean(2, false)
        // The TypedArray must be recycled after the last read; every value has already been copied
        // into fields above.
        a.recycle()
    }

    /**
     * Child views and click handlers are created only here, after XML inflation completes, using
     * the values captured in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        // The hosting context must be a BaseActivity; any other context makes this cast throw.
        activity = context as BaseActivity<*, *>
        val titleView = inflater.inflate(2131493174, this, true)
        val titleContainer = titleView.findViewById<LinearLayout>(R.id.titleContainer)
        val backButton = titleView.findViewById<ImageView>(R.id.ivBack)
        val title = titleView.findViewById<TextView>(R.id.tvTitle)
        val divider = titleView.findViewById<View>(R.id.view_divider)
        val messageButton = titleView.findViewById<TextView>(R.id.btnMessage)
        val shareButton = titleView.findViewById<TextView>(R.id.btnShare)
        badgeView = titleView.findViewById<BadgeStringView>(R.id.rightCornerView)
        titleTextColor?.let { title.setTextColor(it) }
        if (showDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
        if (showShareButton) {
            shareButton.visibility = View.VISIBLE
            // The Space beside the share button follows its visibility, so no gap is left when
            // sharing is hidden.
            findViewById<Space>(R.id.space).visibility = View.VISIBLE
        } else {
            shareButton.visibility = View.GONE
            findViewById<Space>(R.id.space).visibility = View.GONE
        }
        if (showMessageButton) {
            messageButton.visibility = View.VISIBLE
        } else {
            messageButton.visibility = View.GONE
        }
        //消息气泡随消息按钮隐藏显示
        if (showMessageButton) {
            badgeView?.visibility = View.VISIBLE
        } else {
            badgeView?.visibility = View.GONE
        }
        backgroundColor?.let {
            titleContainer.setBackgroundColor(it)
        }

        messageButtonBackground?.let {
            messageButton.setBackgroundResource(it)
        }
        shareButtonBackground?.let {
            shareButton.setBackgroundResource(it)
        }
        backButtonBackground?.let {
            backButton.setBackgroundResource(it)
        }
        backButton.setOnClickListener { onBackClick(it) }
        messageButton.setOnClickListener { onMessageClick(it) }
        shareButton.setOnClickListener { onShareClick(it) }
    }

    private fun onBackClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        // Back always finishes the hosting activity and never consults the custom listener.
        activity?.finish()
    }

    private fun onMessageClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (useCustomListener) {
            listener?.onMessageClick()
        } else {
            // Default message action: open MessageActivity from the hosting activity.
            activity?.let { activity ->
                activity.startActivity(Intent(activity, MessageActivity::class.java))
            }
        }
    }

    private fun onShareClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        if (useCustomListener) {
            listener?.onShareClick()
        } else {
            // If setShareData has not been called, the default share tap does nothing.
            shareEntity?.let { share(it) }
        }
    }

    fun setShareData(data: ShareEntity) {
        shareEntity = data
    }

    fun setTitleButtonClickListener(listener: TitleButtonListener) {
        this.listener = listener
    }

    private fun share(entity: ShareEntity) {
        ShareUtils2.helper.share(context, entity)
    }

    fun clearBadge() {
        // Returns without binding when the badge view was not found or initView has not run yet.
        badgeView ?: return
        MessageBadgeBinder.bindMessageBadge(badgeView!!)
    }

    /**
     * Used only when useCustomListener is set through the XML attribute; the back tap is never
     * routed here.
     */
    interface TitleButtonListener {
        fun onMessageClick()
        fun onShareClick()
    }
}
