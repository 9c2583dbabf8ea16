/*
 * Shows a modal dialog, 70% of the screen wide, with confirm and cancel buttons and, when a person
 * is given in zygw, a profile card with an avatar, a name and medal icons. Callers may chain
 * setConfirmText before calling showEvaluation. showEvaluation wires the buttons, fills in the
 * message and the card, and shows the dialog. Both buttons record the click, pass the clicked view
 * to the same listener and dismiss the dialog, so the listener tells them apart by the view.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.com.dradafen.R
import com.bumptech.glide.Glide
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.platform.lib.glide.ImageLoader
import com.ralsanex.platform.lib.util.ViewUtil

class EvaluationDialog(context: Activity, themeResId: Int = R.style.AlertViewDialog)  : Dialog(context, themeResId) {
    /**
     * Inflated once; each showEvaluation call rewires and refills these same views.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.evaluation_dialog, null)

    init {
        contentView.findViewById<ImageView>(R.id.building_info_cancel_pop_window).setOnClickListener { onCloseClick( it)}
        setContentView(contentView)
        // Tapping outside does not close the dialog; it closes through the close icon or either
        // button.
        setCanceledOnTouchOutside(false)
        // Example: on a screen 1080 px wide the dialog is 756 px wide and as tall as its content.
        window!!.setLayout((ViewUtil.getScreenWidth(context) * 0.7f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.trackViewClick(view)
        dismiss()
    }

    fun setConfirmText(confirm : String) : EvaluationDialog{
        // Hides cancel so only the relabelled confirm button remains; returns this so the call can
        // be chained before showEvaluation.
        contentView.findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
        contentView.findViewById<Button>(R.id.building_info_subscribe).text = confirm
        return this
    }

    fun showEvaluation(zygw: EvaluationInfo.Zygw?,listener: View.OnClickListener?,msg: String = "",buildName: String = "",gravity: Int = Gravity.CENTER) {
        contentView.findViewById<Button>(R.id.building_info_subscribe).setOnClickListener { onConfirmClick(listener,it) }
        contentView.findViewById<Button>(R.id.btn_cancel).setOnClickListener { onCancelClick(listener,it) }
        val tvMsg  = contentView.findViewById<TextView>(R.id.tv_msg)
        tvMsg.gravity = gravity
        // An empty msg keeps the layout's text; when zygw is non-null, the message is overwritten
        // later with a sentence that includes buildName.
        if(!TextUtils.isEmpty(msg)) tvMsg.text = msg
        val group = contentView.findViewById<Group>(R.id.building_info_evaluation_group)
        zygw?.let {
            val bgView = contentView.findViewById<ImageView>(R.id.building_info_evaluation_bg)
            group.visibility = View.VISIBLE
            ImageLoader.getInstance().loadCenterCrop(context, bgView, it.logo)
            contentView.findViewById<TextView>(R.id.tv_name).text = it.username ?: ""
            // Searches the dialog's content view; a value of "1" shows the medal, and any other
            // value, including null, hides it.
            findViewById<ImageView>(R.id.iv_medal_gold)
                .visibility = if ("1" == it.`is_svip`) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.iv_medal_svip)
                .visibility = if ("1" == it.level_ident) View.VISIBLE else View.GONE
            // icon_word is preferred over icon; if both are empty, the if-chain yields null, and a
            // null smile_actinfo also reaches the elvis, so the level icon is hidden in both
            // cases.
            it.smile_actinfo?.let{
                if(!TextUtils.isEmpty(it.icon_word)){
                    findViewById<ImageView>(R.id.iv_act_level).visibility = View.VISIBLE
                    Glide.with(context)
                        .load(it.icon_word)
                        .into(findViewById<ImageView>(R.id.iv_act_level))
                }else if(!TextUtils.isEmpty(it.icon)){
                    findViewById<ImageView>(R.id.iv_act_level).visibility = View.VISIBLE
                    Glide.with(context)
                        .load(it.icon)
                        .into(findViewById<ImageView>(R.id.iv_act_level))
                } else null
            }?:findViewById<ImageView>(R.id.iv_act_level).setVisibility(View.GONE)
            tvMsg.text = "我是" + buildName + "楼盘置业顾问是否让我在案场为您提供1对1服务"
        }
        // Runs after the block above, so the card is hidden when zygw is null or isJsonEmpty() is
        // true for it, even though the block set the group visible.
        if (zygw ==null || zygw.isJsonEmpty()) group.visibility = View.GONE
        show()
    }

    /**
     * The listener runs before the dialog is dismissed.
     */
    private fun onConfirmClick(listener: View.OnClickListener?,view: View){
        AnalyticsAgent.trackViewClick(view)
        listener?.onClick(view)
        dismiss()
    }
    /**
     * Same steps as confirm; the listener receives the cancel button as the view.
     */
    private fun onCancelClick(listener: View.OnClickListener?,view: View){
        AnalyticsAgent.trackViewClick(view)
        listener?.onClick(view)
        dismiss()
    }
}
