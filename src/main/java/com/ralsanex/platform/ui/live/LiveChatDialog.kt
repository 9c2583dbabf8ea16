/*
 * Shows a bottom-anchored input dialog for a live room where a logged-in user sends a chat message
 * for roomId and liveId, or changes their nickname. The message field's IME action and the send
 * icon both lead to sendMessage, which throttles and posts through LiveApi.addBarrage; on success
 * it clears the field and dismisses the dialog. The nickname field and the confirm button validate
 * with checkNickname before updateNickname calls the user API. Every request goes into
 * disposables, which dismiss and a type 6 EventBus event clear, and result callbacks return early
 * while the host Activity is finishing. Logged-out users are sent to OneKeyLogin instead of any
 * request.
 */
package com.ralsanex.platform.ui.live

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.platform.lib.util.Logger2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class LiveChatDialog(ctx: Context, private val roomId: String, private val liveId: String) :
    AppCompatDialog(ctx, 2131886359) {

    /**
     * The login paths cast this to Activity and throw if ctx is not one, while result callbacks
     * just return early in that case.
     */
    val hostContext: Context = ctx
    /**
     * Holds every network subscription this dialog makes; clear() disposes them and leaves the
     * container usable for later requests.
     */
    val disposables = CompositeDisposable()
    /**
     * Kept separately so tokenInvalid can dispose the latest send request directly.
     */
    private var sendDisposable: Disposable? = null
    /**
     * Starts at construction time, so sendMessage also drops a send made within 1500 ms of
     * creating the dialog, not only one within 1500 ms of the previous accepted send.
     */
    private var lastSendTime: Long = System.currentTimeMillis()

    /**
     * Window setup: pinned to the bottom, full screen width, height from content, no decor
     * padding, and the soft keyboard requested visible when the dialog takes focus.
     */
    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setGravity(Gravity.BOTTOM)
        window?.let {
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        setCancelable(true)

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131494185)

        // Focus on the message field together with SOFT_INPUT_STATE_VISIBLE opens the keyboard
        // when the dialog shows; the !! throws if the layout lacks et_input.
        val etInput = findViewById<EditText>(R.id.et_input)!!
        etInput.requestFocus()

        // The listener returns true on every path, so no IME action on this field falls through to
        // default handling.
        findViewById<EditText>(R.id.et_input)?.setOnEditorActionListener { view, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                // A send action that comes too soon after the previous one is consumed without
                // sending.
                if (ClickThrottle.isWithinInterval()) return@setOnEditorActionListener true

                // Login is checked before the empty-text check, so a logged-out user gets the
                // login flow even with an empty field.
                if (!LoginManager.getInstance().isLoggedIn) {
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, hostContext as Activity)
                    }
                    return@setOnEditorActionListener true
                }

                if (TextUtils.isEmpty(view.text.trim())) {
                    return@setOnEditorActionListener true
                }

                // Whitespace-only input was rejected above; the trimmed text is what gets sent.
                val msg = view.text.toString().trim()
                sendMessage(
                    msg,
                    findViewById<EditText>(R.id.et_input)!!,
                    findViewById<ImageView>(R.id.iv_send)!!
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener true
        }

        // The SEND action returns false and is left to default handling; for any other action, a
        // non-empty trimmed nickname that passes checkNickname is submitted.
        findViewById<EditText>(R.id.et_nick)?.setOnEditorActionListener { view, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                return@setOnEditorActionListener false
            }

            if (TextUtils.isEmpty(view.text.trim())) {
                return@setOnEditorActionListener true
            }

            if (checkNickname(view.text.trim().toString())) {
                updateNickname(
                    view.text.trim().toString(),
                    findViewById<EditText>(R.id.et_nick)!!
                )
            }
            return@setOnEditorActionListener true
        }

        // The trimmed text is validated by checkNickname, which shows its own toast on rejection,
        // and focus is moved back to the nickname field.
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener { v: View ->
            AnalyticsAgent.trackClick(v)

            val name = findViewById<EditText>(R.id.et_nick)!!.text.trim().toString()
            findViewById<EditText>(R.id.et_nick)!!.requestFocus()
            if (checkNickname(name)) {
                val nick = findViewById<EditText>(R.id.et_nick)!!
                updateNickname(name, nick)
            }
        }


        // Toggles the nickname panel: visibility flips at once, while alpha animates to 0 over 500
        // ms when hiding or to 1 over 100 ms when showing.
        findViewById<ImageView>(R.id.iv_nick)!!.setOnClickListener { v: View ->
            AnalyticsAgent.trackClick(v)

            if (findViewById<ConstraintLayout>(R.id.cl_nick)!!.visibility == View.VISIBLE) {
                val animator = findViewById<ConstraintLayout>(R.id.cl_nick)!!.animate()
                animator.duration = 500
                animator.alpha(0f)
                findViewById<ConstraintLayout>(R.id.cl_nick)!!.visibility = View.GONE
            } else {
                val animator = findViewById<ConstraintLayout>(R.id.cl_nick)!!.animate()
                animator.duration = 100
                animator.alpha(1f)
                findViewById<ConstraintLayout>(R.id.cl_nick)!!.visibility = View.VISIBLE
            }
        }

        // This click path has no ClickThrottle check of its own; repeated taps are limited by the
        // 1500 ms gate in sendMessage and by the icon being unclickable during a request.
        findViewById<ImageView>(R.id.iv_send)!!.setOnClickListener { view ->
            AnalyticsAgent.trackClick(view)

            if (!LoginManager.getInstance().isLoggedIn) {
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, hostContext as Activity)
                }
                return@setOnClickListener
            }

            val msg = findViewById<EditText>(R.id.et_input)!!.text.toString().trim()
            if (TextUtils.isEmpty(msg)) {
                return@setOnClickListener
            }
            sendMessage(
                msg,
                findViewById<EditText>(R.id.et_input)!!,
                findViewById<ImageView>(R.id.iv_send)!!
            )
        }
    }

    /**
     * Rejects an empty name or one longer than 8 UTF-16 chars, with a toast; for example, a 9-char
     * name returns false and an 8-char name returns true.
     */
    private fun checkNickname(name: String): Boolean {
        if (TextUtils.isEmpty(name)) {
            "请输入昵称".showToast(context)

            return false
        }

        if (name.length > 8) {
            "昵称不能超过8字符".showToast(context)
            return false
        }

        return true
    }

    /**
     * Sends username, token and mobile from LoginManager to changeUserInfo through the encrypted
     * service; the subscription goes into disposables, so dismiss or a type 6 event cancels it.
     */
    private fun updateNickname(name: String, nick: EditText) {
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, hostContext as Activity)
            }
            return
        }

        val params = HashMap<String, String>()
        params["username"] = name
        params["token"] = LoginManager.getInstance().token
        params["mobile"] = LoginManager.getInstance().user.mobile

        val disposable = NetworkManager.getInstance()
            .createEncryptedService(ApiService::class.java)
            .changeUserInfo(params)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { resultModel -> onUpdateNicknameResult(nick, name, resultModel) }
            ) { throwable -> onUpdateNicknameError(throwable) }
        disposables.add(disposable)
    }

    /**
     * Ignores the result when the host is not an Activity or is finishing, or when the model or
     * its data is null. On error_code "0" the cached user gets the new name and is saved again
     * through LoginManager.login, and the field is cleared; data.msg is toasted whatever the code.
     */
    private fun onUpdateNicknameResult(nick: EditText, name: String, resultModel: ResultModel?) {
        val context = hostContext as? Activity ?: return
        if (context.isFinishing) {
            return
        }

        if (resultModel == null) {
            return
        }

        val data = resultModel.data ?: return

        if ("0" == resultModel.error_code) {
            val user = LoginManager.getInstance().user
            if (user != null) {
                user.username = name
                LoginManager.getInstance().login(user)
            }

            nick.setText("")
        }

        val msg = data.msg
        if (msg != null) {
            msg.showToast(hostContext)
        }
    }

    /**
     * Toasts the throwable's message unless the host Activity is gone or finishing; a null message
     * shows nothing.
     */
    private fun onUpdateNicknameError(throwable: Throwable) {
        val hostActivity = hostContext as? Activity ?: return
        if (hostActivity.isFinishing) {
            return
        }


        if (throwable.message != null) {
            throwable.message!!.showToast(hostContext)
        }
    }

    /**
     * 发送弹幕
     */
    private fun sendMessage(msg: String, et: EditText, ivSend: ImageView) {
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, hostContext as Activity)
            }
            return
        }
        // Time gate: with lastSendTime at 10000 ms, a call at 11000 ms returns (1000 < 1500), and
        // one at 11600 ms proceeds and becomes the new lastSendTime.
        if (System.currentTimeMillis() - lastSendTime < 1500) {
            return
        }
        lastSendTime = System.currentTimeMillis()
        Logger2.log("send TIME " + lastSendTime)

        // The timestamp is taken before this null check, so a missing user still starts a new 1500
        // ms window.
        val user = LoginManager.getInstance().user ?: return

        // The send icon stays unclickable until onSendResult sees error_code "0" or onSendError
        // runs.
        ivSend.isClickable = false
        sendDisposable = NetworkManager.getInstance().createEncryptedService(LiveApi::class.java)
            .addBarrage(roomId, liveId, msg, user.uid, user.username, user.headurl)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(
                { resultModel -> onSendResult(ivSend, et, resultModel) },
                { throwable -> onSendError(ivSend, throwable) })
        sendDisposable?.let { disposables.add(it) }
    }

    /**
     * Only error_code "0" re-enables the icon, clears the text, hides the keyboard and dismisses
     * the dialog; other codes change nothing here.
     */
    private fun onSendResult(send: ImageView, et: EditText, resultModel: ResultModel?) {
        if (resultModel == null) return
        val context = hostContext as? Activity ?: return
        if (context.isFinishing) {
            return
        }

        if ("0" == resultModel.error_code) {
            send.isClickable = true
            et.setText("")
            KeyboardUtil.hideKeyboard(et)
            dismiss()
        }
    }

    /**
     * Re-enables the send icon so the user can send again, then toasts the error message if there
     * is one.
     */
    private fun onSendError(send: ImageView, throwable: Throwable) {
        val hostActivity = hostContext as? Activity ?: return
        if (hostActivity.isFinishing) {
            return
        }

        send.isClickable = true
        if (throwable.message != null) {
            throwable.message!!.showToast(hostContext)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration makes tokenInvalid receive events on the main thread while this dialog
        // is shown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering before super.onStop pairs with the registration in onStart, so events stop
     * once the dialog is no longer started.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Tears down in order: removes the send icon's listener, disposes pending requests so no
     * callback touches the dismissed views, hides the keyboard only if the IME inset is visible,
     * then dismisses the window.
     */
    override fun dismiss() {
        findViewById<ImageView>(R.id.iv_send)!!.setOnClickListener(null)
        disposables.clear()

        window?.decorView?.let {
            val keyboardShown = androidx.core.view.ViewCompat.getRootWindowInsets(it)?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true
            if (keyboardShown) {
                KeyboardUtil.hideKeyboard(it)
            }
        }
        super.dismiss()
    }

    /**
     * Runs on the main thread for EventBusBean posts while registered; type 6 cancels the latest
     * send and every other pending request, but the dialog stays shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenInvalid(eventBusBean: EventBusBean) {
        if (eventBusBean.type == 6) {
            if (sendDisposable != null) {
                sendDisposable!!.dispose()
            }
            disposables.clear()
        }
    }

}
