/*
 * Bottom-aligned dialogs whose content spans the display width. init anchors the window to the
 * bottom and records the display metrics. Each builder inflates a layout, wires its buttons to a
 * ClickListener with analytics tracking, and sets the content at displayMetrics.widthPixels wide.
 * build configures and returns a separate new dialog, while setOnItemClickListener configures and
 * returns this one.
 */
package com.ralsanex.platform.ui.mine.widget

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener

class MoreActionDialog(context: Context) : AppCompatDialog(context, R.style.Theme_AppCompat_Dialog) {

    /**
     * Filled in init; both builders read widthPixels from it as the content width.
     */
    val displayMetrics = DisplayMetrics()

    init {
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
    }

    fun build(event: ClickListener<Any?>): MoreActionDialog {
        // The returned dialog is this new instance, not the receiver, so callers must show the
        // result; the click handlers below dismiss it.
        val dialog = MoreActionDialog(context)
        val view = layoutInflater.inflate(R.layout.view_dialog_more_action, null)
        view.findViewById<TextView>(R.id.action_dial_tv).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Each action reports only its view id; item is always null here.
            event.onClick(R.id.action_dial_tv, item = null)
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.action_collect_tv).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            event.onClick(R.id.action_collect_tv, item = null)
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.action_edit_tv).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            event.onClick(R.id.action_edit_tv, item = null)
            dialog.dismiss()
        }
        val layoutParams = ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(view, layoutParams)
        return dialog
    }

    /**
     * Avatar source chooser on this dialog: the camera (pick_by_system) or the album
     * (pick_from_album) is reported by its view id, then the dialog closes; cancel only closes it.
     */
    fun setOnItemClickListener(event: ClickListener<Any>): MoreActionDialog {
        val view = layoutInflater.inflate(R.layout.dialog_select_pic, null)
        for (id in intArrayOf(R.id.pick_by_system, R.id.pick_from_album)) {
            view.findViewById<TextView>(id).setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                // The id doubles as the item, so the listener can tell camera from album by either
                // argument.
                event.onClick(id, item = id)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.pick_cancel).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            dismiss()
        }
        setContentView(view, ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT))
        return this
    }
}
