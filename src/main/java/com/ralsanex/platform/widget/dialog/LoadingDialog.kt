package com.ralsanex.platform.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ralsanex.platform.R

class LoadingDialog (
    context: Context,
    private val message: String? = null
) : Dialog(context, 2131886927) {

    init {
        setContentView(2131493211)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The message is fixed at construction, so the text is set once when the dialog is first
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null and empty both hide the text view, leaving only the loading indicator. As the
        // dialog of a DialogFragment its content is the fragment's view, which has no such text.
        if (TextUtils.isEmpty(message)) {
            findViewById<TextView>(R.id.progress_loading_text)?.visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.progress_loading_text)?.apply {
            visibility = View.VISIBLE
            text = message
        }
    }
}
