/*
 * Binds each BuildingInfoSide.Around entry in items to an AroundViewHolder row inflated from
 * item_around, and wires the row's two click paths. onCreateViewHolder stores the parent's
 * context. Every later bind, image load, price highlight and activity start reads that context, so
 * binding relies on a holder having been created first. Area text is filled by bindAreaInfo and
 * the consult button calls requestConsult; both are top-level helpers in this package. A row tap
 * opens either a web page, reported through AroundClickEvent, or the building detail screen.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.HouseListWidget
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.util.EventReporter
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2
import org.json.JSONObject

/**
 * Each constructor value is used once per click, not per bind. The position string goes to
 * requestConsult. showConsult set to null hides the button, the same as false. isVitural decides
 * whether the virtual-building extras are added. mPageSource feeds both tracking paths, and
 * mPositionSource is read only by AroundClickEvent.
 */
class AroundAdapter(
    val position: String?,  private val showConsult: Boolean?, val isVitural:String,
    val underDistrict:String,val cityEnV:String,val mPageSource:String,val mPositionSource:String
) :
    RecyclerView.Adapter<AroundViewHolder>() {

    /**
     * Set in onCreateViewHolder. Reading it before any holder exists throws
     * UninitializedPropertyAccessException, and it always holds the context of the most recent
     * parent.
     */
    private lateinit var context:Context

    /**
     * Assigning a new list does not refresh anything here, so whoever replaces it must notify the
     * adapter.
     */
    var items: List<BuildingInfoSide.Around> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AroundViewHolder, position: Int) {
        val item = items[position]

        ImageLoader.getInstance().loadImageWithTransform(context, holder.picture, item.pic_s320, R.drawable.default_small_holder_image)
        holder.vrIcon.visibility = if ("1" == item.is_vr) View.VISIBLE else View.GONE
        holder.videoIcon.visibility = if ("1" == item.is_shipin) View.VISIBLE else View.GONE
        // Holders are recycled, so the icon is reset to GONE before the chain below, which only
        // ever turns it on. The first match wins: has_ticket, then etc or is_cjms, then
        // coupon_name, then has_review. For example, has_ticket "0", a non-empty coupon_name and
        // has_review "1" give icon_quan.
        holder.ticketIcon.visibility = View.GONE
        if (TextUtils.equals("1", item.has_ticket)) {
            holder.ticketIcon.visibility = View.VISIBLE
            holder.ticketIcon.setImageResource(R.drawable.icon_taoquan)
        } else if (!ExploreTextHelper.isEmptyData(item.etc) || TextUtils.equals("1", item.is_cjms)) {
            holder.ticketIcon.visibility = View.VISIBLE
            holder.ticketIcon.setImageResource(R.drawable.icon_quan)
        } else if (!TextUtils.isEmpty(item.coupon_name)) {
            holder.ticketIcon.visibility = View.VISIBLE
            holder.ticketIcon.setImageResource(R.drawable.icon_quan)
        } else if (TextUtils.equals(item.has_review, "1")) {
            holder.ticketIcon.visibility = View.VISIBLE
            holder.ticketIcon.setImageResource(R.drawable.icon_yixie)
        }

        // When etc is non-empty but etc_coupon_title is null, the tag layout is hidden.
        if (!ExploreTextHelper.isEmptyData(item.etc)) {
            if (item.etc?.etc_coupon_title != null) {
                holder.etcTagLayout.visibility = View.VISIBLE
                holder.etcCouponText.text = item.etc?.etc_coupon_title

            } else {
                holder.etcTagLayout.visibility = View.GONE
            }
        } else {
            holder.etcTagLayout.visibility = View.GONE
        }

        holder.nameText.text = item.name ?: ""
        val priceInfo = item.price
        // With a price object: an empty price shows the item-level price_display. If price_display
        // contains the price and unit is non-empty, only that substring is enlarged to size 20.
        // For example, price "85" inside price_display "约85起" highlights "85". In every other case
        // price_display is shown plain.
        if (priceInfo != null) {
            if (TextUtils.isEmpty(priceInfo.price)) {
                //只展示display一行
                holder.priceText.text = item.price_display ?: ""
            } else if (!TextUtils.isEmpty(priceInfo.price_display) && priceInfo.price_display?.contains(
                    priceInfo.price!!
                )!! && !TextUtils.isEmpty(priceInfo.unit)
            ) {
                //高亮display中的价格
                holder.priceText.text = priceInfo.price_display.highlightSizeAndFont(context,priceInfo.price?:"", 20)
            } else {
                //展示display
                holder.priceText.text = item.price_display ?: ""
            }
        }

        // Without a price object, every run found by StringUtils2.numberMatcher is styled in place
        // at its own start offset. If the matcher finds two runs, both get size 20.
        if (priceInfo == null && !TextUtils.isEmpty(item.price_display)) {
            val spannableString = SpannableString(item.price_display)

            val matcher = StringUtils2.numberMatcher(item.price_display)
            while (matcher.find()) {
                val group = matcher.group()
                if (!TextUtils.isEmpty(group)) {
                    spannableString.highlightSizeAndFont(context, group, 20, matcher.start())
                }
            }
            holder.priceText.text = spannableString
        } else if (priceInfo == null) {
            holder.priceText.text = ""
        }

        // sale_state wins, and salestate_name is used only when sale_state is empty. INVISIBLE
        // rather than GONE keeps the label's space in the row. The grey styling below reads the
        // separate salestate field.
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(item.sale_state)) {
            sb.append(item.sale_state)
        }

        if (sb.isEmpty() && !TextUtils.isEmpty(item.salestate_name)) {
            sb.append(item.salestate_name)
        }

        val saleState = sb.toString()
        holder.saleStateText.visibility =
            if (!TextUtils.isEmpty(saleState)) View.VISIBLE else View.INVISIBLE
        holder.saleStateText.text = saleState

        // State "4" overrides the text with the sold-out label. Both "4" and "11" get the grey
        // style. Other states get the layout's own colour and no background back, so a recycled
        // holder keeps no grey style.
        if ("4" == item.salestate) {
            holder.saleStateText.text = "售罄"
            holder.saleStateText.setTextColor(Color.parseColor("#7D8084"))
            holder.saleStateText.setBackgroundResource(R.drawable.week_price_bg)
        } else if ("11" == item.salestate) {
            holder.saleStateText.setTextColor(Color.parseColor("#7D8084"))
            holder.saleStateText.setBackgroundResource(R.drawable.week_price_bg)
        } else {
            holder.saleStateText.setTextColor(Color.parseColor("#333333"))
            holder.saleStateText.background = null
        }

        bindAreaInfo(holder, item.district, item.area_name, item.building_area)

        // title is preferred over special. The view is hidden only when both are empty, and in
        // that case its old text is left in place but not visible.
        if (!TextUtils.isEmpty(item.title)) {
            holder.titleText.text = item.title
        } else if (!TextUtils.isEmpty(item.special)) {
            holder.titleText.text = item.special ?: ""
        }
        if (TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.special)) {
            holder.titleText.visibility = View.GONE
        } else {
            holder.titleText.visibility = View.VISIBLE
        }

        holder.consultButton.visibility = if (showConsult == true) View.VISIBLE else View.GONE
        holder.consultButton.setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            // The consult request prefers city and falls back to site, which is the reverse of the
            // row click below. Tracking uses city ?: site, so an empty city "" is sent as-is in
            // tracking but replaced by site in the request.
            val city = if (TextUtils.isEmpty(item.city)) item.site else item.city
            // this.position is the adapter's constructor string. The bind parameter position (an
            // Int) shadows that name inside this method.
            requestConsult(city, item.hid, this.position, context)
            EventTracker.trackEvent(
                HouseListWidget::class.java, BaseEvent.LIUZI_DISCOUNT_CLICK, hashMapOf(
                    "page" to mPageSource,
                    "position" to "recommend",
                    "city" to (item.city ?: item.site ?: ""),
                    "hid" to (item.hid ?: "")
                )
            )
        }

        holder.itemView.setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            // The analytics click is recorded before the throttle check, so taps that are
            // swallowed still count.
            if (ClickThrottle.isWithinInterval()) {
                return@setOnClickListener
            }
            // Only the "habo" type with a non-empty url goes to WebViewActivity. The url is put
            // into a separate Intent whose extras are then copied across. A "habo" item with no
            // url falls through to the detail screen.
            if ("habo" == item.type && !TextUtils.isEmpty(item.url)) {
                val extras = Intent()
                extras.putExtra("url", item.url)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(extras)
                context.startActivity(intent)
                EventReporter.report(AroundClickEvent())
            } else {
                val intent = Intent(context, BuildingInformationActivity::class.java)
                // 优先使用site，为空时使用city
                val city = if (!TextUtils.isEmpty(item.site)) item.site else item.city
                intent.putExtra("hid", item.hid)
                intent.putExtra("city", city)
                // The three virtual-building extras are attached only when isVitural is exactly
                // "1"; otherwise the detail screen gets just hid and city.
                if (TextUtils.equals("1", isVitural)) {
                    intent.putExtra("is_virtual", isVitural)
                    intent.putExtra("under_district", underDistrict)
                    intent.putExtra("city_en_v", cityEnV)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AroundViewHolder {
        // The context is refreshed on every creation, and the binds that follow use it.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_around, parent, false)
        return AroundViewHolder(view)
    }

    /**
     * This is an inner class so it can read the adapter's mPositionSource and mPageSource. It
     * reports under the CLICK_AD_ZHITOU name with those two values as its expand JSON.
     */
    inner class AroundClickEvent : BaseEvent() {
        override fun getEventName(): String {
            return CLICK_AD_ZHITOU
        }

        override fun getExpandJson(): String {
            val jsonObject = JSONObject()
            jsonObject.put("position", mPositionSource)
            jsonObject.put("page", mPageSource)
            return jsonObject.toString()
        }
    }

}
