/*
 * A phone-number input that is inflated after XML inflation and prefilled with the logged-in
 * mobile number from LoginManager. A TextWatcher copies the field's text into phoneNumber after
 * every change. getPhoneNumber returns that copy, or an empty string if the text has not changed
 * yet.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.com.dradafen.R
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.view.ClearableEditText

class SearchSubscribeWidget : LinearLayout{
    constructor(context: Context, attr: AttributeSet) : this(context, attr,0)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)
    /**
     * Holds the last text reported by the watcher and stays null until the first change.
     */
    private var phoneNumber: String? = null
    private lateinit var mPhoneNumber: ClearableEditText
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_search_house_result_subscribe, this, true)
        mPhoneNumber = rootView.findViewById(R.id.et_widget_subscirbe_phone_number)

        // The watcher is registered before the setText below, so the prefilled number is captured
        // too. In the reverse order, phoneNumber would stay null until the user edits the field.
        mPhoneNumber.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                phoneNumber = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mPhoneNumber.setText(LoginManager.getInstance().mobile)
    }

    fun getPhoneNumber(): String {
        return phoneNumber ?: ""
    }
}
