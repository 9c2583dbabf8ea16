/*
 * Builds a phone verification form with a phone field, a locally generated four-character picture
 * code, an SMS code field and a button that requests a code and then counts down. Three text
 * watchers copy trimmed input into mPhone, mGraphCode and mCode, report each change to the one
 * SelectionListener, and recompute whether tv_code is enabled. A tap on tv_code validates the
 * phone and picture code, disables the button and sends the request; onCodeSuccess starts the
 * 60-second timer. The shared counting flag keeps the watchers from re-enabling the button during
 * the countdown, and detaching cancels the request and timer and restores the idle button.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.ralsanex.platform.lib.util.StringUtils
import com.platform.lib.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.layout_company_dialog.view.*

class VerifyWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defSytle: Int = 0) :
    ConstraintLayout(context, attrs, defSytle) {

    // Trimmed copies of the three inputs, kept in step by the watchers; they start empty, so the
    // button stays disabled until both the phone and the picture code are typed.
    var mPhone: String? = ""
    var mGraphCode: String? = ""
    var mCode: String? = ""

    // Only one listener is held, and addWatcher overwrites any earlier one; it receives the view
    // id of the edited field and that field's trimmed text.
    var onTextChange: SelectionListener? = null

    // Assigned at the end of init, so it exists before any click or detach can reach it.
    lateinit var timer: CountDownTimer

    // True from a successful send until the timer finishes or the view detaches; while it is true,
    // neither watcher enables tv_code.
    private var counting = false

    // Holds the pending code request so onDetachedFromWindow can drop it and no callback touches
    // the views afterwards.
    private val disposables = CompositeDisposable()

    fun addWatcher(onChange: SelectionListener) {
        this.onTextChange = onChange
    }

    init {
        // Attributes are read by index from the SkuConsult styleable, and the typed array is
        // recycled before inflation because it must not be read after recycle.
        val resArray =
            context.obtainStyledAttributes(attrs, R.styleable.SkuConsult, defSytle, 0)
        val confirmTitle = resArray.getString(5)
        val cancleTitle = resArray.getString(0)
        // By default the confirm button shows and the cancel button is hidden.
        val hasCancel = resArray.getBoolean(2, false)
        val color = resArray.getColor(
            1,
            Color.parseColor("#7D8084")
        )
        val hasConfirm = resArray.getBoolean(3, true)
        val hideLine = resArray.getBoolean(4, false)

        resArray.recycle()
        // Inflating with attach set to true makes this ConstraintLayout the parent, so the
        // synthetic view references below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.layout_company_dialog, this@VerifyWidget, true)
        ////////////////////定义默认值///////////////////////////////////////////
        //取消按钮设置且按钮颜色
        btn_confirm.visibility = if (hasConfirm) View.VISIBLE else View.GONE
        btn_cancel.visibility = if (hasCancel) View.VISIBLE else View.GONE
        btn_cancel.setTextColor(color)
        btn_cancel.isSelected = false
        // With hideLine set, the constraints of mContainer are cloned, the confirm button's
        // horizontal bias becomes 0.98 and the set is applied back, which pushes the button almost
        // to the end edge.
        if (hideLine) {
            val params = ConstraintSet()
            params.clone(mContainer)
            params.setHorizontalBias(btn_confirm.id, 0.98f)
            params.applyTo(mContainer)
        }
        //////////////////设置文案///////////////////////////////////////////////
        confirmTitle?.let {
            // A missing or empty title keeps the text from the layout.
            if (it.isNotEmpty()) {
                btn_confirm.text = it
            }
        }
        cancleTitle?.let {
            if (it.isNotEmpty()) {
                btn_cancel.text = it
            }

        }
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit re-derives the SMS button state, so it enables only while no countdown
                // runs, the phone is exactly 11 characters and the graphic code is non-empty; after
                // trimming, spaces do not count toward the 11.
                mPhone = s.toString().trim()
                tv_code.isEnabled =
                    !counting && !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mGraphCode) && mPhone?.length == 11
                onTextChange?.onSelectionChanged(R.id.et_mobile, mPhone)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        et_graph_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mGraphCode = s.toString().trim()
                // Same rule as the phone watcher, so editing either field can enable or disable
                // the button; for example, an 11-character phone with an empty picture code leaves
                // it disabled.
                tv_code.isEnabled =
                    !counting && !TextUtils.isEmpty(mGraphCode) && !TextUtils.isEmpty(mPhone) && mPhone?.length == 11
                onTextChange?.onSelectionChanged(R.id.et_graph_code, mGraphCode)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The SMS code never affects tv_code; it is only stored for checkCode and
                // reported.
                mCode = s.toString().trim()
                onTextChange?.onSelectionChanged(R.id.et_code, mCode)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        tv_code.setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            // Each check toasts its first failing rule and stops; on success the button is
            // disabled before the request, so repeated taps cannot send again while it is in
            // flight.
            if (checkPhone(this@VerifyWidget) && checkGraphCode()) {
                tv_code.isEnabled = false
                val disposable = NetworkManager.getInstance()
                    .createEncryptedService(ApiService::class.java)
                    .getImageCode(mPhone.orEmpty(), 0)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().transformer())
                    .subscribe({ model ->
                        onCodeSuccess(context, model)
                    }, { t ->
                        onCodeError(context, t)
                    })
                // The subscription is held here and cleared when the view is detached.
                disposables.add(disposable)
            }
        }
        // The picture code is generated on the device, and checkGraphCode compares the input
        // against it locally.
        graphVerfyCode.setVerifyCode(StringUtils.randomString(4))
        graphVerfyCode.refresh()
        graphVerfyCode.setOnClickListener {v-> refreshGraphCode(v)}

        // Counts 60 seconds in one-second ticks, and each tick shows the whole seconds left padded
        // to width two; for example, 9400 ms gives 9 and the label " 9S".
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                counting = false
                // Finishing enables the button without rechecking the fields; the watchers apply
                // their rule again on the next edit.
                tv_code.isEnabled = true
                tv_code.text = resources.getString(R.string.line_0_text_5)
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_code.text = String.format("%2sS", millisUntilFinished / 1000)
            }

        }

    }


    override fun onDetachedFromWindow() {
        // The pending request is dropped, the timer is stopped and then the idle button is
        // restored, so a reattached view starts fresh.
        disposables.clear()
        timer.cancel()
        counting = false
        tv_code.isEnabled = true
        tv_code.text = resources.getString(R.string.line_0_text_5)
        super.onDetachedFromWindow()
    }

    private fun refreshGraphCode(v: View) {
        AnalyticsAgent.trackClick(v)
        graphVerfyCode.setVerifyCode(StringUtils.randomString(4))
        graphVerfyCode.refresh()
    }

    // Acts only when the context is an Activity that is not finishing; otherwise the result is
    // dropped and the button stays as the click left it.
    private fun onCodeSuccess(context: Context, model: ResultModel?) {
        val activity = if (context is Activity) context else null
        activity?.let {
            if (it.isFinishing) return
            model?.let { mo ->
                mo.error_code?.let {
                    // Only error_code "0" starts the countdown, any other code re-enables the
                    // button, and a null code changes nothing; the server's msg is toasted
                    // whenever it is present.
                    if (it == "0") {
                        //验证码发送成功
                        counting = true
                        timer.start()
                    } else {
                        tv_code.isEnabled = true
                    }
                }

                mo.data?.msg?.let {
                    it.showToast(context)
                }
            }
        }

    }

    // Failures from the network or the transformer re-enable the button and toast the throwable's
    // message, under the same Activity check as onCodeSuccess.
    private fun onCodeError(context: Context, error: Throwable) {
        val activity = if (context is Activity) context else null
        activity?.let {
            if (it.isFinishing) return
            tv_code.isEnabled = true
            error.message?.let { msg ->
                msg.showToast(context)
            }
        }
    }

    // Shows a toast and returns false when the trimmed SMS code is null or empty; nothing in this
    // class calls it.
    fun checkCode(): Boolean {
        return when {
            TextUtils.isEmpty(mCode) -> {
                showToast("验证码不能为空")
                false
            }
            else -> true
        }
    }

    fun checkGraphCode(): Boolean {
        return when {
            TextUtils.isEmpty(mGraphCode) -> {
                showToast("图形验证码不能为空")
                false
            }
            // The comparison ignores case, so the input "ab3k" matches a generated "AB3K".
            !graphVerfyCode.getVerifyCode()
                .equals(mGraphCode, ignoreCase = true) -> {
                showToast("图形验证码错误")
                false
            }
            else -> true
        }
    }


    companion object Validator {

        /**
         * Takes the widget explicitly because it lives in the companion. isEmpty covers null, so
         * the !! below is reached only with a non-null phone, and only the length is checked, so
         * any 11 characters pass.
         */
        fun checkPhone(widget: VerifyWidget): Boolean {
            return when {
                TextUtils.isEmpty(widget.mPhone) -> {
                    ToastUtils.getInstance().showToast("手机号码不能为空")
                    false
                }
                widget.mPhone!!.length != 11 -> {
                    ToastUtils.getInstance().showToast("您输入的手机号码不正确")
                    false
                }
                else -> true
            }
        }

    }

    // Wraps the shared ToastUtils instance for the checks above.
    fun showToast(msg: String) {
        ToastUtils.getInstance().showToast(msg)
    }

}
