/*
 * Shows a row of menu entries and turns a tap into a clipboard copy, a mini-program launch, a link
 * open or a toast, depending on the menu's type, account_type and name. The caller assigns menus
 * and may change bgColor. The context captured in onCreateViewHolder is reused by binding, click
 * handling and copyGroupNumber. Every tap is reported before dispatch through AnalyticsAgent and
 * after it through EventTracker.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.model.Menu
import com.ralsanex.platform.util.UrlRouter
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.ToastUtils

class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    var menus : List<Menu> = emptyList()
    /**
     * lateinit, so calling copyGroupNumber before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Used as the title text color, and only rows bound after a change pick it up.
     */
    var bgColor: Int = Color.parseColor("#44484C")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        context = parent.context
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_hometop_tool, parent, false)
        return MenuViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        if (menus.isEmpty()) {
            return
        }
        val menu = menus[position]
        holder.titleView.text = menu.name ?: ""
        holder.titleView.setTextColor(bgColor)
        // Empty pic skips loading and clears the icon left by a recycled holder.
        if (!TextUtils.isEmpty(menu.pic)) {
            ImageLoader.getInstance().loadCenterCrop(context, holder.iconView, menu.pic)
        } else {
            holder.iconView.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener { onMenuClick(menu, v = it) }
    }

    private fun onMenuClick(menu: Menu, v: View) {
        AnalyticsAgent.trackViewClick(v)
        var type = menu.type
        // Type is checked first, so a "social" or "wxapp" menu never reaches the name checks.
        // Social entries whose account_type is neither "wx" nor "qq" do nothing.
        if ("social" == type) {
            val account_type = menu.account_type
            if ("wx" == account_type) {
                copyGroupNumber(menu.account, "微信")
            } else if ("qq" == account_type) {
                copyGroupNumber(menu.account, "QQ")
            }
        } else if ("wxapp" == type) {
            UrlRouter.openWeChatMiniProgram(menu.appid, menu.link)
        } else if ("二手房" == menu.name || "租房" == menu.name || "公盘" == menu.name) {
            if ("1" == LocationConfig.cityType) {
                UrlRouter.openLinkWithShare(context, menu.link, false)
            } else {
                ToastUtils.getInstance().showText(context, "暂未开通")
            }
        } else {
            UrlRouter.openLinkWithShare(context, menu.link, false)
        }
        // Runs after every branch, including the toast and no-op paths, and sends a null name as
        // "".
        EventTracker.trackEvent(
            HomeTopWidget::class.java,
            "icon_app_index_click",
            mapOf("name" to (menu.name ?: ""))
        )
    }

    /**
     * The type label only appears in the toast texts. A null or empty number leaves the clipboard
     * unchanged; otherwise the number is copied under the label "text" and echoed in the toast.
     */
    fun copyGroupNumber(number: String?, type: String) {
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "${type}群号为空，不能复制~", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("text", number)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, "${type}群号复制成功：${number}", Toast.LENGTH_SHORT).show()
    }
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val iconView = view.findViewById<ImageView>(R.id.iconImage)
        val titleView = view.findViewById<TextView>(R.id.titleText)
    }
}
