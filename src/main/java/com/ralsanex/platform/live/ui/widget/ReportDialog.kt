/*
 * A dialog where the user types a report; submit checks it locally and posts it with the logged-in
 * user's mobile number and the type "live", then toasts the server's message. The request closes
 * the dialog whether it succeeds or fails. dismiss is overridden to hide the soft keyboard first
 * and close the window 20 ms later. The click handlers are attached in onCreate, so they exist
 * only once the dialog has been shown.
 */
package com.ralsanex.platform.live.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.live.model.LiveModel
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.showToast
import com.platform.lib.util.ToastUtils

class ReportDialog(context: Context) : AppCompatDialog(context)
{
	private val ownerContext: Context = context

	init
	{
		setContentView(R.layout.dialog_live_report)
		// Opens with the keyboard up so the user can type at once.
		window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
	}

	companion object
	{
		private fun getOwnerContext(dialog: ReportDialog): Context {
			return dialog.ownerContext
		}

		private fun dismissSuper(dialog: ReportDialog)
		{
			dialog.superDismiss()
		}

		private fun onCancelClicked(dialog: ReportDialog, view: View)
		{
			AnalyticsAgent.trackViewClick(view)
			dialog.dismiss()
		}

		private fun onSubmitClicked(dialog: ReportDialog, view: View)
		{
			AnalyticsAgent.trackViewClick(view)
			val editText: EditText = dialog.findViewById<EditText>(R.id.et_content)!!
			val rawContent = editText.text.toString().trim()
			// The text is trimmed first, so input of only whitespace counts as empty.
			if (rawContent.isEmpty())
			{
				ToastUtils.getInstance().showText(getOwnerContext(dialog), "请输入您要举报的内容")
			}
			else if (dialog.validateContent(rawContent))
			{
				dialog.submitReport(rawContent)
			}
		}
	}

	/**
	 * Both bounds are inclusive: 10 and 500 characters pass, while 9 or 501 show a toast and
	 * return false.
	 */
	private fun validateContent(reportContent: String): Boolean
	{
		return when
		{
			reportContent.length < 10 ->
			{
				"输入内容不能少于10个字".showToast(ownerContext)
				false
			}
			reportContent.length > 500 ->
			{
				"输入内容不能多于500个字".showToast(ownerContext)
				false
			}
			else -> true
		}
	}

	private fun submitReport(content: String)
	{
		LiveModel.reportLive(
			LoginManager.getInstance().mobile, content, "live",
			object : BaseObserver<BaseResponse<ExploreGuanZhuEntity>>()
			{
				override fun error(e: Throwable)
				{
					Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show()
					dismiss()
				}

				override fun success(response: BaseResponse<ExploreGuanZhuEntity>)
				{
					// The toast appears only when response.data.data is non-null; dismiss runs
					// either way.
					response?.data?.data?.let {
						ToastUtils.getInstance().showText(getOwnerContext(this@ReportDialog), it.msg)
					}
					dismiss()
				}
			}
		)
	}

	private fun hideKeyboard()
	{
		val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		if (inputMethodManager.isActive)
		{
			val cancelText: TextView = findViewById<TextView>(R.id.tv_cancel)!!
			// The cancel button's window token is used because hideSoftInputFromWindow needs a
			// token from this dialog's window.
			inputMethodManager.hideSoftInputFromWindow(cancelText.windowToken, 0)
		}
	}

	private fun superDismiss()
	{
		super.dismiss()
	}

	override fun dismiss()
	{
		hideKeyboard()
		// The real dismiss is posted 20 ms after the hide request on this thread's Looper. It goes
		// through dismissSuper to reach AppCompatDialog.dismiss without re-entering this override.
		Handler().postDelayed({ dismissSuper(this) }, 20)
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { view -> onCancelClicked(this, view) }
		findViewById<TextView>(R.id.tv_submit)!!.setOnClickListener { view -> onSubmitClicked(this, view) }
	}

}
