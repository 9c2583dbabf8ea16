/*
 * A text view showing a praise icon and count that toggles the praise state on the server when
 * tapped. bind must run first: it stores the target's city, id, source type and user id, parses
 * the count, and refreshes the icon and text. performClick asks DetailApi.updatePraise for the
 * opposite state. Only a reply whose message contains "成功" flips the local state, moves the count
 * by one and redraws; otherwise a toast appears and the state stays as it was.
 */
package com.ralsanex.platform.question.ui.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.bean.CommenApiBean
import com.ralsanex.platform.question.ui.detail.request.DetailApi
import com.platform.lib.util.ToastUtils

/**
 * 点赞View
 */
class QuePraiseView : AppCompatTextView {

    private var city: String? = null
    private var id: String? = null
    /**
     * 99 serves as the not-bound marker: performClick sends nothing while sourceType holds it, and
     * bind maps a null source to 99.
     */
    private var sourceType: Int = 99
    private var uid: String? = null
    private var isPraised: Boolean = false
    private var praiseCount: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Passing a null listener still goes through View.setOnClickListener, which marks the view
     * clickable so that taps reach performClick.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) { setOnClickListener(null) }

    private fun updateIcon() {
        val icon_praised = context.resources.getDrawable(2131232125)
        val icon_not_praised = context.resources.getDrawable(2131232124)
        if (isPraised) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon_praised,
                null,
                null,
                null
            )
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon_not_praised,
                null,
                null,
                null
            )
        }
    }

    private fun updateText() {
        // A count of zero or less is clamped to 0 and the label reads "点赞" instead of a number.
        // For example, un-praising at a count of 1 gives 0 and shows the label.
        if (praiseCount <= 0) {
            praiseCount = 0
            text = "点赞"
        } else {
            text = praiseCount.toString()
        }
    }

    fun bind(
        city: String?,
        contentId: String?,
        contentSource: Int?,
        uid: String?,
        praiseState: String?,
        praiseCountStr: String?
    ) {
        this.city = city?:""
        this.id = contentId?:""
        this.sourceType = contentSource?:99
        this.uid = uid?:""
        this.isPraised = "1" == praiseState
        try {
            // "12" parses to 12, and a null string gives 0. An unparsable string such as "abc"
            // throws, and the catch also sets 0.
            this.praiseCount = if (praiseCountStr == null) 0 else praiseCountStr.toInt()
        } catch (e: Exception) {
            this.praiseCount = 0
            e.printStackTrace()
        }
        updateIcon()
        updateText()
    }

    override fun performClick(): Boolean {
        // Before bind the id fields are null and sourceType is 99, so a tap only logs and falls
        // through to normal click handling without a request.
        if (city == null || id == null || uid == null || sourceType == 99) {
            Log.e("QuePraiseView", "点赞数据未初始化~")
            return super.performClick()
        }
        DetailApi.updatePraise(
            city!!,
            id!!,
            sourceType,
            uid!!,
            if (isPraised) 0 else 1,
            object : BaseObserver<BaseResponse<CommenApiBean>>() {
                override fun success(response: BaseResponse<CommenApiBean>?) {
                    if (response != null) {
                        if (!TextUtils.isEmpty(response.data.data.msg) &&
                            response.data.data.msg.contains("成功")
                        ) {
                            // Example: praised with a count of 5, a tap requests 0. On success
                            // isPraised becomes false and the count drops to 4.
                            isPraised = !isPraised
                            praiseCount += (if (isPraised) 1 else -1)
                            updateIcon()
                            updateText()
                        } else if (!TextUtils.isEmpty(response.error)) {
                            ToastUtils.getInstance().showText(context, response.error)
                        }
                    }
                }

                override fun error(e: Throwable) {
                    ToastUtils.getInstance().showText(context, "操作失败~")
                }
            })
        return super.performClick()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
    }

    companion object
}
