/*
 * Renders adviser feed cards in two layouts and sends their taps either to screens it starts
 * itself or to a host-supplied ActionListener. The base multi-item adapter inflates a layout by
 * each FeedItem's item type, as registered in init. convert then calls bindItem to fill in adviser
 * details, photos and the house title, and bindItemClick to make the whole card open the seller
 * dynamic page. The listener is lateinit; the chat, phone and 400-phone handlers check
 * isInitialized before using it, so setActionListener may be called at any time before a tap, or
 * not at all. The click handlers receive the adapter as self along with the bound FeedItem.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.home.bean2.FeedItem
import com.ralsanex.platform.housecircle.ui.SellerDynamicActivity
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader

/**
 * 置业顾问
 */
class HomeSellerAdapter(val context: Context,
                        data: List<FeedItem>) :
        BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder>(data) {
    /**
     * These lines map each item-type key to a layout. bindItem compares itemViewType with
     * MULTI_IMAGES to decide whether the photo views exist.
     */
    init {
        addItemType(MULTI_IMAGES, R.layout.item_card_board_seller)
        addItemType(SIMPLE_DESC, R.layout.item_card_simple_seller)
    }

    /**
     * Reading callback before setActionListener throws, which is why every handler that uses it
     * checks isInitialized first.
     */
    lateinit var callback: ActionListener
    fun setActionListener(callback: ActionListener) {
        this.callback = callback
    }

    override fun convert(helper: BaseViewHolder, item: FeedItem?) {
        if (item != null) {
            bindItem(helper, item)
            bindItemClick(helper, item)
        }
    }

    /**
     * Here item is the view holder and info is the feed entry. A tap anywhere on the card that no
     * child view consumes opens the seller dynamic page.
     */
    private fun bindItemClick(item: BaseViewHolder, info: FeedItem) {
        val self = this
        item.itemView.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            self.openSellerDynamic(info)
        }
    }

    /**
     * The city and hid travel as Intent extras, and the Intent is handed to
     * BuildingInformationActivity.launch rather than started directly.
     */
    private fun openBuildingInfo(city: String, hid: String) {
        val intent = Intent()
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        BuildingInformationActivity.launch(context, intent)
    }

    /**
     * Opens the dynamic page for the item's id, using the current city rather than the house's
     * city.
     */
    private fun openSellerDynamic(item: FeedItem) {
        val intent = Intent(context, SellerDynamicActivity::class.java)
        intent.putExtra("city", LocationConfig.currentCity)
        intent.putExtra("id", item.id)
        context?.startActivity(intent)
    }

    /**
     * Every view cast before the layout check must exist in both registered layouts, because the
     * non-null casts fail on a missing view.
     */
    private fun bindItem(holder: BaseViewHolder, data: FeedItem?) {
        val svipIconView: ImageView = holder.getView(R.id.icon_svip) as ImageView
        val adviserIconView: ImageView = holder.getView(R.id.icon_adviser) as ImageView
        val adviserGoodView: ImageView = holder.getView(R.id.icon_good) as ImageView
        val headerIconView: ImageView = holder.getView(R.id.icon_header) as ImageView
        val adviserNameView: TextView = holder.getView(R.id.adviser_username) as TextView
        val adviserYearsView: TextView = holder.getView(R.id.adviser_years) as TextView
        val onlineView: ImageView = holder.getView(R.id.icon_online) as ImageView
        val phone400View: ImageView = holder.getView(R.id.icon_400_btn) as ImageView
        val contentView = holder.getView<TextView>(R.id.content)
        val houseNameView = holder.getView<TextView>(R.id.btn_title)
        if (data != null) {
            // Only is_good "1" shows the seller badge; any other value, including null, shows the
            // hand icon.
            if ("1" == data.is_good) {
                adviserGoodView.setImageResource(R.drawable.icon_seller_good)
            } else {
                adviserGoodView.setImageResource(R.drawable.icon_good_hand)
            }

            contentView.text = data.content

            if (holder.itemViewType == MULTI_IMAGES) {
                val image1: ImageView = holder.getView(R.id.pic_one) as ImageView
                val image2: ImageView = holder.getView(R.id.pic_two) as ImageView
                val image3: ImageView = holder.getView(R.id.pic_three) as ImageView
                val photos = data.photo_manage

                // A null or empty list leaves all three images as the holder last showed them.
                // From a list of five photos, the first three are loaded and the rest are ignored.
                // With two photos and a blank second src, pic_two and pic_three are hidden, but
                // the blank src is still passed to the loader.
                if (photos != null) {
                    if (photos.size >= 3) {
                        image2.visibility = if (photos[1]?.src == null || photos[1]?.src!!.isBlank()) View.INVISIBLE else View.VISIBLE
                        image3.visibility = if (photos[2]?.src == null || photos[2]?.src!!.isBlank()) View.INVISIBLE else View.VISIBLE

                        ImageLoader.getInstance().loadCenterCrop(context!!, image1, photos[0]?.src)
                        ImageLoader.getInstance().loadCenterCrop(context!!, image2, photos[1]?.src)
                        ImageLoader.getInstance().loadCenterCrop(context!!, image3, photos[2]?.src)
                    } else if (photos.size == 2) {
                        image3.visibility = View.INVISIBLE
                        image2.visibility = if (photos[1]?.src != null && !photos[1]?.src!!.isBlank()) View.VISIBLE else View.INVISIBLE

                        ImageLoader.getInstance().loadCenterCrop(context!!, image1, photos[0]?.src)
                        ImageLoader.getInstance().loadCenterCrop(context!!, image2, photos[1]?.src)
                    } else if (photos.size == 1) {
                        image3.visibility = View.INVISIBLE
                        image2.visibility = View.INVISIBLE
                        ImageLoader.getInstance().loadCenterCrop(context!!, image1, photos[0]?.src)
                    }
                }
            }

            val info = data.info
            if (info != null) {
                // The default adviser drawable is used when the header image is missing or fails
                // to load.
                ImageLoader.getInstance().loadImageWithTransform(context, headerIconView, info.header, R.drawable.icon_default_adviser)
                adviserNameView.text = if (info.username != null) info.username.trim() else ""
                adviserIconView.visibility = if ("1" == info.level_ident) View.VISIBLE else View.GONE
                svipIconView.visibility = if ("1" == info.is_svip) View.VISIBLE else View.INVISIBLE
                // The online icon is shown unless is_hidden is "1".
                onlineView.visibility = if ("1" == info.is_hidden) View.INVISIBLE else View.VISIBLE

                // R.string.service_tag is a format string that takes the years value as its
                // argument.
                if (!TextUtils.isEmpty(info.years)) {
                    adviserYearsView.visibility = View.VISIBLE
                    val years = mContext.getString(R.string.service_tag)
                    adviserYearsView.text = String.format(years, info.years)
                } else {
                    adviserYearsView.visibility = View.GONE
                }
                // A hidden adviser overrides the lines above: the online icon is hidden and the
                // years label is removed even when years is set. This block must therefore run
                // after the years block.
                if ("1" == info.is_hidden) {
                    onlineView.visibility = View.INVISIBLE
                    adviserYearsView.visibility = View.GONE
                }

                val self = this
                onlineView.setOnClickListener { this.onChatClick(self, data, it) }

                // user_type decides which views react to taps. For "funeng", the phone icon calls
                // house_tel and the header and name listeners are cleared. For "laike", the name
                // and header open the adviser link and the phone icon calls user_400. For any
                // other type, these listeners stay as the recycled holder had them. The laike
                // branch also leaves the phone icon's visibility unchanged.
                if ("funeng" == info.user_type) {
                    if (data.house != null && !TextUtils.isEmpty(data.house.house_tel)) {
                        phone400View.visibility = View.VISIBLE
                    } else {
                        phone400View.visibility = View.GONE
                    }
                    phone400View.setOnClickListener { this.onCallClick(self, data, it) }
                    headerIconView.setOnClickListener(null)
                    adviserNameView.setOnClickListener(null)
                } else if ("laike" == info.user_type) {
                    adviserNameView.setOnClickListener { this.onLinkClick(data, self, it) }
                    headerIconView.setOnClickListener { this.onAdviserLinkClick(data, self, it) }
                    phone400View.setOnClickListener { this.onPhone400Click(self, data, it) }
                }

            }

            // The title is hidden first so that an item without a house does not show the title
            // from a previous row. A hidden view takes no taps, so its old listener cannot fire.
            houseNameView.visibility = View.INVISIBLE
            val house = data.house
            if (house != null) {
                val self = this
                houseNameView.setOnClickListener { this.onHouseClick(self, data, it) }

                houseNameView.text = house.house_name
                houseNameView.visibility = if (TextUtils.isEmpty(house.house_name)) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * With no listener set, a chat tap only records the click.
     */
    private fun onChatClick(self: HomeSellerAdapter, data: FeedItem, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        if (self::callback.isInitialized) {
            self.callback.onChat(data)
        }
    }

    /**
     * The listener, info and a non-empty user_400 must all be present; otherwise a toast appears,
     * including when no listener was ever set.
     */
    private fun onPhone400Click(self: HomeSellerAdapter, data: FeedItem, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        if (self::callback.isInitialized && data.info != null && !TextUtils.isEmpty(data.info.user_400)) {
            self.callback.onCall(data.info.user_400, true)
        } else {
            Toast.makeText(self.mContext, "电话数据缺失~", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The link opens only when it is non-empty and the adviser is not hidden, yet the adviserClick
     * event is tracked in every case.
     */
    private fun onAdviserLinkClick(data: FeedItem, self: HomeSellerAdapter, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        if (!TextUtils.isEmpty(data.info.link) && "1" != data.info.is_hidden) {
            val intent = Intent(self.mContext, WebViewActivity::class.java)
                    .putExtra("url", data.info.link)
            self.mContext.startActivity(intent)
        }
        EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java) {
            override fun getEventName(): String = "adviserClick"

            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.currentCity
                expandMap["loc"] = "无法取到位置"
                // housesID and housename may be null when the item has no house.
                expandMap["housesID"] = data.house?.hid
                expandMap["housename"] = data.house?.house_name
                return ResourceUtils.toJsonStr(expandMap)
            }
        })
    }

    /**
     * Applies the same link rule as onAdviserLinkClick but records no adviserClick event.
     */
    private fun onLinkClick(data: FeedItem, self: HomeSellerAdapter, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        if (!TextUtils.isEmpty(data.info.link) && "1" != data.info.is_hidden) {
            val intent = Intent(self.mContext, WebViewActivity::class.java)
                    .putExtra("url", data.info.link)
            self.mContext.startActivity(intent)
        }
    }

    /**
     * Calls the house number with is400 false; a missing listener or number shows the same toast
     * as onPhone400Click.
     */
    private fun onCallClick(self: HomeSellerAdapter, data: FeedItem, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        if (self::callback.isInitialized && data.house != null && !TextUtils.isEmpty(data.house.house_tel)) {
            self.callback.onCall(data.house.house_tel, false)
        } else {
            Toast.makeText(self.mContext, "电话数据缺失~", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * data.house is read without a null check. bindItem attaches this handler only when house is
     * non-null, so that attachment point must keep that guard. adviserID is sent as null when info
     * is missing.
     */
    private fun onHouseClick(self: HomeSellerAdapter, data: FeedItem, it: View) {
        AnalyticsAgent.trackViewOnClick(it)
        self.openBuildingInfo(data.house.city, data.house.hid)

        EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java) {
            override fun getEventName(): String = "houseClick"

            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.currentCity
                expandMap["adviserID"] = data.info?.zid
                expandMap["housesID"] = data.house.hid
                expandMap["housename"] = data.house.house_name
                expandMap["newsource"] = "推荐-置业顾问"
                return ResourceUtils.toJsonStr(expandMap)
            }
        })
    }

    /**
     * The host implements this interface. onCall gets is400 true for the adviser's user_400 number
     * and false for the house's house_tel.
     */
    interface ActionListener {

        fun onChat(data: FeedItem)
        fun onCall(phone: String, is400: Boolean)
    }

    /**
     * These values are the item-type keys that FeedItem must report: 0 selects the simple card and
     * 1 the card with photos.
     */
    companion object {
        private const val SIMPLE_DESC = 0
        private const val MULTI_IMAGES = 1
    }
}
