/*
 * Shows the home opening ad. TicketDialogBuilder collects the picture address, theme id, city and
 * close listener. build() hands the builder itself to the private constructor, which wires the
 * views from it. Both buttons log the click and end in dismiss(), and dismiss() reaches the close
 * listener through the dismiss listener.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.car.ui.TicketAggregationActivity

/**
 * The home page's opening ad: the theme's ticket picture, which opens the theme's ticket page, and
 * a close button. The close listener is called whenever the dialog goes away.
 */
class TicketDialog private constructor(context: Context, private val builder: TicketDialogBuilder)
    : Dialog(context, R.style.AlertViewDialog) {

    /**
     * Inflated without a parent, so the layout root's own layout_ attributes are not applied.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.home_ticket_dialog, null)

    init {
        setContentView(contentView)

        val ticketImgView = contentView.findViewById<ImageView>(R.id.ticketImgView)
        Glide.with(context).load(builder.imageUrl).into(ticketImgView)
        ticketImgView.setOnClickListener { onTicketClicked(it) }
        contentView.findViewById<ImageView>(R.id.closeImgView).setOnClickListener { onCloseClicked(it) }

        // A touch outside does not close it; only the two buttons or the back key do.
        setCanceledOnTouchOutside(false)
        // This is set on the dialog rather than in each click handler, so it also runs when the
        // back key closes the dialog. A null listener is skipped.
        setOnDismissListener { builder.closeListener?.onDialogClosed() }
    }

    private fun onTicketClicked(v: View) {
        AnalyticsAgent.trackViewClick(v)
        // Without a theme id a click only closes the dialog. The city extra is added only when it
        // is non-empty.
        if (!TextUtils.isEmpty(builder.themeId)) {
            val intent = Intent(context, TicketAggregationActivity::class.java)
            intent.putExtra("theme_id", builder.themeId)
            if (!TextUtils.isEmpty(builder.city)) {
                intent.putExtra("theme_city", builder.city)
            }
            context.startActivity(intent)
        }
        dismiss()
    }

    private fun onCloseClicked(v: View) {
        AnalyticsAgent.trackViewClick(v)
        dismiss()
    }

    class TicketDialogBuilder(private val context: Context) {

        interface OnDialogClosedListener {
            fun onDialogClosed()
        }

        var imageUrl: String? = null
            private set
        var themeId: String? = null
            private set
        var city: String? = null
            private set
        var closeListener: OnDialogClosedListener? = null
            private set

        /**
         * Each setter returns the builder through apply, so calls chain. The properties have
         * private setters, so values change only through these calls.
         */
        fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }

        fun setThemeId(themeId: String?) = apply { this.themeId = themeId }

        fun setCity(city: String?) = apply { this.city = city }

        fun setCloseListener(listener: OnDialogClosedListener?) = apply { this.closeListener = listener }

        /**
         * Each build makes a new dialog that keeps this builder. Setter calls made after build()
         * change what that dialog reads at click or dismiss time.
         */
        fun build(): TicketDialog = TicketDialog(context, this)
    }
}
