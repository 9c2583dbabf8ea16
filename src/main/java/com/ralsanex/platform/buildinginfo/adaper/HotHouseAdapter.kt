/*
 * Binds BuildingInfoSide.HotHouse items into AroundItemViewHolder rows: image, badge icons, price,
 * sale-state tag, address, title, consult button and click handling. onBindViewHolder reads the
 * mutable hotHouses list and the showEtc flag on each bind. It also reads the context that
 * onCreateViewHolder takes from the parent, so creation must come first. The constructor's
 * module_loc value "ticket" switches the image field and the detail-page extras, and isVitural "1"
 * adds virtual-district extras. Consult clicks go through requireLoginThenConsult. Card clicks
 * either open a link for "habo" items or open BuildingInformationActivity; each of the consult and
 * detail clicks fires an EventTracker event.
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

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.HouseListWidget
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.EventReporter
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2

import org.json.JSONObject

class HotHouseAdapter(
    val entrySource: String?,
    private val showButton: Boolean?,
    val isVitural: String,
    val underDistrict: String,
    val cityEnV: String,
    val mPageSource: String,
    val mPositionSource: String,
    val module_loc: String
) :
    RecyclerView.Adapter<AroundItemViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent. Binding and the click handlers read it, so
     * reading it before any view holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var hotHouses: List<BuildingInfoSide.HotHouse> = emptyList()
    /**
     * When false, etcTagLayout is hidden on every row, whatever item.etc holds.
     */
    var showEtc = true

    override fun getItemCount(): Int = hotHouses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AroundItemViewHolder {
        context = parent.context
        val root = LayoutInflater.from(context)
            .inflate(R.layout.bi_hot_house_item, parent, false)
        return AroundItemViewHolder(root)
    }

    override fun onBindViewHolder(holder: AroundItemViewHolder, position: Int) {
        val item = hotHouses[position]
        // "ticket" rows load cover, and other rows load pic_s320; both use the same placeholder
        // drawable.
        if (TextUtils.equals("ticket", module_loc)) {
            ImageLoader.getInstance().loadImageWithTransform(context, holder.picture, item.cover, R.drawable.wfang_ic_list_img_def)
        } else {
            ImageLoader.getInstance().loadImageWithTransform(context, holder.picture, item.pic_s320, R.drawable.wfang_ic_list_img_def)
        }
        holder.vrIcon.isVisible = "1" == item.is_vr
        holder.videoIcon.isVisible = "1" == item.is_shipin
        // The icon is reset to hidden so a recycled row does not keep an old badge. The when then
        // takes only the first matching case, in this order: has_ticket, etc or is_cjms,
        // coupon_name, has_review. For example, has_ticket "1" with a coupon_name set shows only
        // the red icon.
        holder.ticketIcon.isVisible = false
        when {
            TextUtils.equals("1", item.has_ticket) -> {
                holder.ticketIcon.isVisible = true
                holder.ticketIcon.setImageResource(R.drawable.wf_hb_red_icon)
            }

            !ExploreTextHelper.isEmptyData(item.etc) || TextUtils.equals(
                "1",
                item.is_cjms
            ) -> {
                holder.ticketIcon.isVisible = true
                holder.ticketIcon.setImageResource(R.drawable.wfang_ic_yh)
            }

            !TextUtils.isEmpty(item.coupon_name) -> {
                holder.ticketIcon.isVisible = true
                holder.ticketIcon.setImageResource(R.drawable.wfang_ic_yh)
            }

            TextUtils.equals(item.has_review, "1") -> {
                holder.ticketIcon.isVisible = true
                holder.ticketIcon.setImageResource(R.drawable.wx_hb_pingce)
            }
        }
        // The tag shows only when showEtc is true, etc is not empty per ExploreTextHelper, and
        // etc_coupon_title is non-null.
        if (showEtc) {
            if (!ExploreTextHelper.isEmptyData(item.etc)) {
                val etcDisplay = item.etc?.etc_coupon_title
                // If etc has data but no coupon title, the layout is hidden.
                if (etcDisplay != null) {
                    holder.etcTagLayout.visibility = View.VISIBLE
                    holder.etcCouponText.text = etcDisplay
                } else {
                    holder.etcTagLayout.visibility = View.GONE
                }
            } else {
                holder.etcTagLayout.visibility = View.GONE
            }
        } else {
            holder.etcTagLayout.visibility = View.GONE
        }
        //楼盘名称
        holder.nameText.text = item.name ?: ""

        //楼盘价格
        item.price?.let {
            // With a price object: an empty price shows item.price_display as plain text. If
            // it.price_display contains it.price (case-sensitive) and unit is set, that price
            // substring is enlarged to size 20. Otherwise, plain item.price_display is shown.
            when {

                TextUtils.isEmpty(it.price) -> {
                    holder.priceText.text = item.price_display ?: ""
                }

                !TextUtils.isEmpty(it.price_display)
                        && (it.price_display?.contains(
                    it.price ?: "",
                    false
                ) == true)
                        && !TextUtils.isEmpty(it.unit) -> {
                    holder.priceText.text = it.price_display.highlightSizeAndFont(
                        context,
                        it.price ?: "",
                        20
                    )
                }

                else -> {
                    holder.priceText.text = item.price_display ?: ""
                }
            }
        } ?: run {
            if (!TextUtils.isEmpty(item.price_display)) {
                val priceContent = SpannableString(item.price_display)
                val matcher = StringUtils2.numberMatcher(item.price_display)
                while (matcher.find()) {
                    val group = matcher.group()
                    if (!TextUtils.isEmpty(group)) {
                        priceContent.highlightSizeAndFont(context, group, 20, matcher.start())
                    }
                }
                holder.priceText.text = priceContent
            } else {
                holder.priceText.text = ""
            }
        }
        // sale_state takes priority, and salestate_name is used only when sale_state is empty.
        val tags = StringBuilder()
        if (!TextUtils.isEmpty(item.sale_state)) {
            tags.append(item.sale_state)
        }
        if (tags.isEmpty()) {
            if (!TextUtils.isEmpty(item.salestate_name)) {
                tags.append(item.salestate_name)
            }
        }

        // INVISIBLE rather than GONE, so the tag's space stays in the layout when there is no
        // text.
        item.run { holder.saleStateText.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.INVISIBLE }
        holder.saleStateText.text = tags.toString()
        // Salestate "4" replaces the tag text with the sold-out label, and both "4" and "11"
        // switch to gray. Other states get the layout's own color and no background back, so a
        // recycled row keeps no gray style.
        if ("4" == item.salestate) { // 售罄
            holder.saleStateText.text = "售罄"
            holder.saleStateText.setTextColor(Color.parseColor("#7D8084"))
            holder.saleStateText.setBackgroundResource(R.drawable.bi_hot_house_tag_bg_gray)
        } else if ("11" == item.salestate) {
            holder.saleStateText.setTextColor(Color.parseColor("#7D8084"))
            holder.saleStateText.setBackgroundResource(R.drawable.bi_hot_house_tag_bg_gray)
        } else {
            holder.saleStateText.setTextColor(Color.parseColor("#333333"))
            holder.saleStateText.background = null
        }
        // Shared helper, so the address, discount layout and area text follow the same rules as
        // elsewhere.
        bindAreaInfo(holder, item.district, item.area_name, item.building_area)
        //标签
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
        // A null showButton counts as false and hides the button.
        holder.consultButton.visibility = if (showButton == true) View.VISIBLE else View.GONE
        holder.consultButton.setOnClickListener {
            // The consult call falls back to site when city is empty. The event below falls back
            // only when city is null, so an empty city is reported as "".
            requireLoginThenConsult(
                if (TextUtils.isEmpty(item.city)) item.site else item.city,
                item.hid,
                entrySource,
                context
            )
            EventTracker.trackEvent(
                HouseListWidget::class.java,
                BaseEvent.LIUZI_DISCOUNT_CLICK,
                hashMapOf<String, String>().apply {
                    put("page", mPageSource)
                    put("position", "hothouse")
                    put("city", item.city ?: item.site ?: "")
                    put("hid", item.hid ?: "")
                }
            )
        }
        holder.itemView.setOnClickListener {
            // A "habo" item with a url goes to UrlRouter and reports ZhitouClickEvent instead of
            // CARD_HOUSE_CLICK. A "habo" item with an empty url falls through to the detail page.
            if ("habo" == item.type && !TextUtils.isEmpty(item.url)) {
                UrlRouter.openLink(context, item.url)
                EventReporter.instance.trackEvent(ZhitouClickEvent())
            } else {
                // "ticket" rows pass city as is. Other rows prefer site over city and add the
                // virtual extras only when isVitural is "1".
                if (TextUtils.equals("ticket", module_loc)) {
                    Intent(context, BuildingInformationActivity::class.java).apply {
                        putExtra("city", item.city)
                        putExtra("hid", item.hid)
                        context.startActivity(this)
                    }
                } else {
                    Intent(context, BuildingInformationActivity::class.java).apply {
                        putExtra(
                            "city",
                            if (!TextUtils.isEmpty(item.site)) item.site else item.city
                        )
                        putExtra("hid", item.hid)
                        if (TextUtils.equals("1", isVitural)) {
                            putExtra("is_virtual", isVitural)
                            putExtra("under_district", underDistrict)
                            putExtra("city_en_v", cityEnV)
                        }
                        context.startActivity(this)
                    }
                }
                EventTracker.trackEvent(
                    HouseListWidget::class.java,
                    BaseEvent.CARD_HOUSE_CLICK,
                    hashMapOf<String, String>().apply {
                        put("page", mPageSource)
                        put("position", mPositionSource)
                        put("city", item.city ?: item.site ?: "")
                        put("hid", item.hid ?: "")
                    }
                )
            }
        }
    }

    /**
     * Inner, so it reads this adapter's mPositionSource and mPageSource when the event is built.
     */
    inner class ZhitouClickEvent : BaseEvent() {
        override fun getEventName(): String {
            return CLICK_AD_ZHITOU
        }

        /**
         * 事件详细数据
         */
        override fun getExpandJson(): String {
            // The payload carries only the adapter's position and page sources as a JSON string.
            val json = JSONObject()

            json.put("position", mPositionSource)
            json.put("page", mPageSource)

            return json.toString()
        }
    }
}
