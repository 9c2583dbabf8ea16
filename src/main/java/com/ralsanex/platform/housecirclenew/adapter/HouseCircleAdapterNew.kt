/*
 * Binds a mixed feed of house-circle rows into a RecyclerView through BaseMultiItemQuickAdapter:
 * the init block maps each numeric itemType to a layout, and convert uses the same number to pick
 * one bind method, then fires the row's impression URLs. The bind methods fill titles, times,
 * tags, authors and cover images. They then set click listeners that log the click with
 * AnalyticsAgent and open a target through openUrl, openLink, UrlRouter or an explicit activity
 * Intent. Many binds set both visibility branches and clear the author listener, so a recycled
 * view does not keep an earlier row's state. The banner row stores its current page list in a view
 * tag that its page listener reads, and pauseEtcWidgets stops timers on ETC list rows that are
 * laid out.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.dradafen.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.ETCHorizontalListWidget
import com.ralsanex.platform.housecirclenew.HouseCircleNewsFragment
import com.ralsanex.platform.housecirclenew.model.DataType
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem
import com.ralsanex.platform.housecirclenew.model.HouseCircleItemDataBean
import com.ralsanex.platform.loadImage
import com.ralsanex.platform.openLink
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.live.ui.widget.RoundBackgroundSpan
import com.platform.lib.glide.ImageLoader
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

/**
 * The caller's list becomes the adapter data. Types -1 and 8 share the article layout, and types 9
 * and 12 share the VR/video layout.
 */
class HouseCircleAdapterNew(private val items: ArrayList<HouseCircleItem>) :
    BaseMultiItemQuickAdapter<HouseCircleItem, BaseViewHolder>(items) {

    /**
     * Every type that convert routes is registered here, so a new row type needs both an entry
     * here and a branch in convert.
     */
    init {
        addItemType(-1, R.layout.layout_adapter_housecircle_article)
        addItemType(8, R.layout.layout_adapter_housecircle_article)
        addItemType(9, R.layout.layout_adapter_houscircle_vrvideo)
        addItemType(10, R.layout.layout_adapter_housecircle_multimages)
        addItemType(3, R.layout.layout_adapter_material_new_live)
        addItemType(6, R.layout.layout_adapter_material_new_videoview)
        addItemType(7, R.layout.layout_adapter_housecircle_topic)
        addItemType(11, R.layout.layout_adapter_houscircle_banner)
        addItemType(12, R.layout.layout_adapter_houscircle_vrvideo)
        addItemType(13, R.layout.item_etc_horitzontal_scroll_bj)
    }

    /**
     * Binds a live-room row. The cover comes from the first photo or a default drawable, and the
     * status label follows the trimmed status code. A click passes room_id, status, vertical, url
     * and is_pay to openLink, with an empty string as its second argument.
     */
    private fun bindLiveItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val ivImage = helper.getView<ImageView>(2131300769)
        if (!TextUtils.isEmpty(item.photo_manage?.firstOrNull()?.src)) {
            ivImage.loadImage(item.photo_manage?.firstOrNull()?.src ?: "")
        } else {
            ivImage.setImageResource(R.drawable.live_default)
        }
        val visitingCountView = helper.getView<TextView>(R.id.fun_num)
        visitingCountView.visibility = View.VISIBLE
        // A missing click_count shows as 0, and the value is trimmed, so " 120 " shows as 120.
        val visitingCount = item.click_count ?: "0"
        visitingCountView.text = visitingCount.trim()

        val liveFlagView = helper.getView<ImageView>(R.id.iv_play_icon)
        val statusTextView = helper.getView<TextView>(R.id.tv_livestatus)
        // The flag and the view count are made visible before the status switch because status 2
        // hides both, and a recycled view may still be GONE.
        liveFlagView.visibility = View.VISIBLE

        // Status 1 uses the live icon and live background, 2 is a preview that hides the flag and
        // view count, and 3 uses the play icon with the review background.
        when (item.status.orEmpty().trim()) {
            "1" -> {
                liveFlagView.setImageResource(R.drawable.wonderful_video_live)
                statusTextView.text = "直播中"
                statusTextView.setBackgroundResource(R.drawable.btn_bg_zhibozhong)
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getDrawable(R.drawable.wonderful_shape_round_live_icon),
                    null, null, null
                )
            }
            "2" -> {
                liveFlagView.visibility = View.GONE
                liveFlagView.setImageResource(R.drawable.wonderful_video_live)
                statusTextView.text = "预告"
                statusTextView.setBackgroundResource(R.drawable.btn_bg_zhuijubuzou)
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getDrawable(R.drawable.icon_yugao),
                    null,
                    null,
                    null
                )
                visitingCountView.visibility = View.GONE
            }
            "3" -> {
                liveFlagView.setImageResource(R.drawable.wonderful_video_play)
                statusTextView.text = "回顾"
                statusTextView.setBackgroundResource(R.drawable.btn_bg_huigu)
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getDrawable(R.drawable.icon_yugao),
                    null, null, null
                )
            }
        }

        val titleText = helper.getView<TextView>(R.id.title)
        titleText.text = item.title.orEmpty().trim()
        helper.getView<TextView>(R.id.time).text = item.time
        val stickTagText = helper.getView<TextView>(R.id.tv_stick)
        // The paid marker shows only when is_pay is exactly "1".
        stickTagText.visibility = if ("1" == item.is_pay) View.VISIBLE else View.GONE

        val tfTag = helper.getView<TextView>(R.id.iv_type_flag)
        var tag: String? = item.type_name
        // When house_info exists, its name replaces type_name even if that name is null, and a
        // null name hides the tag. For example, type_name "news" with a house name "X" shows "X".
        if (item.house_info != null) {
            tag = item.house_info?.name
        }
        tfTag.text = tag
        if (TextUtils.isEmpty(tag)) {
            tfTag.visibility = View.GONE
        } else {
            tfTag.visibility = View.VISIBLE
        }

        val tvFrom = helper.getView<TextView>(R.id.tv_from)
        tvFrom.text = item.author
        if (TextUtils.isEmpty(item.author)) {
            tvFrom.visibility = View.GONE
        } else {
            tvFrom.visibility = View.VISIBLE
        }

        // Trimmed once, outside the listener, so a null url reaches openLink as an empty string.
        val url = item.url.orEmpty().trim()

        helper.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            openLink(
                mContext,
                "",
                item.room_id,
                item.status,
                item.vertical,
                url,
                item.is_pay
            )
        }
    }

    /**
     * Routes a non-empty url through UrlRouter, and a null or empty url returns without opening
     * anything.
     */
    private fun openUrl(url: String?, room_id: String, status: String) {
        if (url?.isEmpty() == true || url == null) {
            return
        }
        UrlRouter.openLink(mContext, url)
        if (room_id.isEmpty() && status.isNotEmpty()) {

        }
    }

    /**
     * Prefixes the title with the item's trimmed column, or a default tag text when column is
     * null, and paints only that prefix with RoundBackgroundSpan. For column "置顶" and title "abc",
     * the text has five characters and characters 0 to 2 get the rounded background.
     */
    private fun setTopColumnTitle(item: HouseCircleItem, title: String?, titleView: TextView) {
        val column = item.column?.trim() ?: "置顶"
        val text = column + title
        val spannableString = SpannableString(text)
        val textColor = Color.parseColor("#B97B5F")
        val tagColor = Color.parseColor("#B97B5F")
        // The 11 dp value is converted to pixels for the current screen, for example 33 px at
        // density 3.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, mContext.resources.displayMetrics)
        spannableString.setSpan(
            RoundBackgroundSpan(textColor, tagColor, 10, width),
            0, column.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        titleView.text = spannableString
    }

    /**
     * Binds a carousel row. The header shows the first page's title and author, a page click opens
     * a mini program or a web page, and a page change refreshes the header. Nothing is bound when
     * data is null or empty.
     */
    private fun bindBannerItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val dataList = item.data
        if (!dataList.isNullOrEmpty()) {
            val titleView = helper.getView<TextView>(R.id.text_title)
            val timeView = helper.getView<TextView>(R.id.time)
            val tagView = helper.getView<TextView>(R.id.iv_type_flag)
            val from = helper.getView<TextView>(R.id.tv_from)

            val dataItem = dataList.get(0)
            dataItem?.run {
                titleView.text = title
                from.text = author
                if (TextUtils.isEmpty(author)) {
                    from.visibility = View.GONE
                } else {
                    from.visibility = View.VISIBLE
                }
            }
            // Auto play starts only with two or more pages, so a single page stays still.
            val isAutoPlay = dataList.size > 1

            val mzBannerView = helper.getView<MZBannerView<HouseCircleItemDataBean>>(R.id.adbanner)

            mzBannerView.setIndicatorVisible(false)
            // A page with an appid opens a WeChat mini program with its path and link, and any
            // other page opens WebViewActivity with link as the url extra. This listener is set
            // again on every bind, so it reads the latest dataList.
            mzBannerView.setBannerPageClickListener { view, position ->
                dataList[position]?.let { data ->
                    if (!TextUtils.isEmpty(data.appid)) {
                        UrlRouter.openWeChatMiniProgram(data.appid, data.path, data.link)
                    } else {
                        val intent = Intent().putExtra("url", data.link)
                        mContext.startActivity(Intent(mContext, WebViewActivity::class.java).apply { putExtras(intent) })
                    }
                }
            }
            // The listener is added once per banner view and reads the pages of the latest bind
            // from the view's tag.
            val listenerAdded = mzBannerView.getTag(R.id.adbanner) != null
            // The tag is read before it is written, so only the first bind sees null and adds the
            // page listener. If the two lines were swapped, the listener would never be added.
            mzBannerView.setTag(R.id.adbanner, dataList)
            if (!listenerAdded) mzBannerView.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    ((mzBannerView.getTag(R.id.adbanner) as? List<*>)?.get(position) as? HouseCircleItemDataBean)?.run {
                        titleView.text = title
                        from.text = author
                        if (TextUtils.isEmpty(author)) {
                            from.visibility = View.GONE
                        } else {
                            from.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // setPages gets a factory, so each page view gets its own BannerHolder.
            mzBannerView.setPages(dataList) { BannerHolder() }
            if (isAutoPlay) {
                mzBannerView.start()
            }
        }
    }

    /**
     * Builds one banner page view and loads its pic center-cropped through ImageLoader. image is
     * assigned only in createView, so onBind must run after createView on the same holder.
     */
    class BannerHolder : MZViewHolder<HouseCircleItemDataBean> {
        lateinit var image: ImageView
        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_adapter_banner_item, null)
            image = view.findViewById(R.id.img)
            return view
        }

        override fun onBind(context: Context, position: Int, data: HouseCircleItemDataBean?) {
            ImageLoader.getInstance().loadCenterCrop(context, image, data?.pic)
        }
    }

    /**
     * Passes the row's etc_list to the horizontal widget and sets fixed page source and position
     * labels that the widget carries.
     */
    private fun bindEtcList(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val etcwidget = helper.getView<ETCHorizontalListWidget>(R.id.etc_horizontal_list)
        etcwidget.setEtcData(item.etc_list)
        etcwidget.pageSource = "购房券"
        etcwidget.position = "热门推荐"
    }

    /**
     * Binds a HABO row reached through bindVrItem, with the title from special and the cover from
     * pic. A click first sends the CLICK_AD_ZHITOU event and then opens url if it is present.
     * Otherwise it opens BuildingInformationActivity only when both city and hid are non-empty, so
     * a row lacking all three does nothing after tracking.
     */
    private fun bindHaboItem(helper: BaseViewHolder, item: HouseCircleItem) {
        val titleView = helper.getView<TextView>(R.id.text_title)
        titleView.text = item.special ?: ""
        val coverImageView = helper.getView<ImageView>(2131300994)
        coverImageView.loadImage(item.pic ?: "")

        val tagView = helper.getView<TextView>(R.id.iv_type_flag)
        if (TextUtils.isEmpty(item.tag_title)) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            tagView.text = item.tag_title ?: ""
        }
        val tvFrom = helper.getView<TextView>(R.id.tv_from)
        tvFrom.text = item.source_author ?: ""
        tvFrom.visibility = if (TextUtils.isEmpty(item.source_author)) View.GONE else View.VISIBLE
        // Clears any author listener that a recycled account row may have left on this view.
        tvFrom.setOnClickListener(null)
        val timeView = helper.getView<TextView>(R.id.time)
        timeView.text = item.time ?: ""
        helper.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Missing city or hid are sent as empty strings so the map values are never null.
            val statisticsData = hashMapOf("position" to "列表",
                    "page" to "买房APP-购房圈",
                    "city" to (item.city ?: ""),
                    "hid" to (item.hid ?: ""))
            EventTracker.trackEvent(HouseCircleNewsFragment::class.java, BaseEvent.CLICK_AD_ZHITOU, statisticsData)
            if (!TextUtils.isEmpty(item.url)) {
                UrlRouter.openLink(mContext, item.url)
            } else {
                if (!TextUtils.isEmpty(item.city) && !TextUtils.isEmpty(item.hid)) {
                    val intent = Intent()
                    intent.putExtra("city", item.city)
                    intent.putExtra("hid", item.hid)
                    mContext.startActivity(Intent(mContext, BuildingInformationActivity::class.java).apply { putExtras(intent) })
                }
            }
        }
    }

    /**
     * Shows type_name or a default topic label, the first photo as the cover, and the trimmed
     * title. A click opens url through openUrl.
     */
    private fun bindTopicItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item?.let {
            val theme = helper.getView<TextView>(R.id.tv_general_zhuanti)
            theme.text = item.type_name?.trim() ?: "专题"
            // coverPic is null when photo_manage is null and an empty string when the list is
            // empty. Both values go to loadImage unchanged.
            val coverPic = item.photo_manage?.let { photos ->
                if (photos.isEmpty() || photos.size < 1)
                    ""
                else
                    photos[0]?.src
            }
            val coverImageView = helper.getView<ImageView>(2131300769)
            coverImageView.loadImage(coverPic)
            val titleView = helper.getView<TextView>(R.id.title)
            titleView.text = item.title?.trim() ?: ""

            helper.itemView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                openUrl(item.url,"","")
            }
        }
    }

    /**
     * Binds a photo/video row. A null list, an empty list, or a null or empty first src shows the
     * landscape default drawable, and that drawable is also the placeholder when an image is
     * loaded.
     */
    private fun bindPhotoItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val titleView = helper.getView<TextView>(R.id.text_title)
        titleView.text = item.title?.trim() ?: ""
        val timeView = helper.getView<TextView>(R.id.time)
        timeView.text = item.time?.trim() ?: ""
        val coverImageView = helper.getView<ImageView>(2131300994)
        val coverPic = item.photo_manage?.let {
            if (it.size > 0) {
                it[0]?.src
            } else
                null
        }
        if (coverPic.isNullOrEmpty()) {
            coverImageView.setImageResource(R.drawable.timeline_banner_landscape_default)
        } else {
            ImageLoader.getInstance().loadImageWithTransform(mContext, coverImageView, coverPic, R.drawable.timeline_banner_landscape_default)
        }
        helper.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            openUrl(item.url,"","")
        }
    }

    /**
     * Binds article rows of types -1 and 8. PUBLISH items get the column prefix on the title, the
     * content view is hidden on each bind, and a row click opens url.
     */
    private fun bindArticleItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val titleView = helper.getView<TextView>(R.id.text_title)
        val title = item.title?.trim() ?: ""
        if (DataType.PUBLISH.type == item.type) {
            setTopColumnTitle(item, title, titleView)
        } else {
            titleView.text = title
        }
        val contentView = helper.getView<TextView>(R.id.content)
        contentView.visibility = View.GONE
        val timeView = helper.getView<TextView>(R.id.time)
        timeView.text = item.time
        val typeTag = helper.getView<TextView>(R.id.iv_type_flag)

        typeTag.text = item.tag_title
        if (TextUtils.isEmpty(item.tag_title)) {
            typeTag.visibility = View.GONE
        } else {
            typeTag.visibility = View.VISIBLE
        }

        val from = helper.getView<TextView>(R.id.tv_from)
        from.text = item.author

        // Only ACCOUNT items make the author clickable, and only when ljh_url is non-empty. Other
        // types clear the listener so a recycled view cannot open a stale link, as does an
        // ACCOUNT item with an empty ljh_url.
        if (DataType.ACCOUNT.type == item.type) {
            val ljhUrl = item.ljh_url?.trim() ?: ""
            if (ljhUrl.isNotEmpty()) {
                from.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    openUrl(ljhUrl,"","")
                }
            } else {
                from.setOnClickListener(null)
            }
        } else {
            from.setOnClickListener(null)
        }

        if (TextUtils.isEmpty(item.author)) {
            from.visibility = View.GONE
        } else {
            from.visibility = View.VISIBLE
        }

        helper.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            openUrl(item.url,"","")
        }
    }

    /**
     * Handles itemTypes 9 and 12. HABO items are handed entirely to bindHaboItem, which returns
     * early. Other items choose their cover and click by whether the type is VR.
     */
    private fun bindVrItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        if (DataType.HABO.type == item.type) {
            bindHaboItem(helper, item)
            return
        }
        val titleView = helper.getView<TextView>(R.id.text_title)
        val title = item.title?.trim() ?: ""
        if (DataType.PUBLISH.type == item.type) {
            setTopColumnTitle(item, title, titleView)
        } else {
            titleView.text = title
        }
        val coverImageView = helper.getView<ImageView>(2131300994)
        // A VR item loads cover_pic and opens WebViewActivity directly. Its title, type and vr_id
        // extras are added only when type equals the literal string "vr". Other items use the
        // first photo and openUrl.
        if (DataType.VR.type == item.type) {
            ImageLoader.getInstance().loadCenterCrop(mContext, coverImageView, item.cover_pic)
            helper.itemView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                // With an empty url the click is only tracked and opens nothing.
                if (TextUtils.isEmpty(item.url)) return@setOnClickListener

                val intent = Intent()
                if ("vr" == item.type) {
                    intent.putExtra("title", item.title)
                    intent.putExtra("type", item.type)
                    intent.putExtra("vr_id", item.vr_id)
                }

                intent.putExtra("url", item.url)
                mContext.startActivity(Intent(mContext, WebViewActivity::class.java).apply { putExtras(intent) })
            }
        } else {
            val coverPic = item.photo_manage?.firstOrNull()?.src ?: ""
            coverImageView.loadImage(coverPic)
            helper.itemView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                openUrl(item.url,"","")
            }
        }
        val timeView = helper.getView<TextView>(R.id.time)
        // The text is cleared before the null check, so a recycled view does not keep the previous
        // row's time.
        timeView.text = ""
        // A null or empty time shows as empty text.
        item.time?.run {
            if (isNotEmpty()) {
                timeView.text = item.time
            }
        }
        val typeTag = helper.getView<TextView>(R.id.iv_type_flag)
        typeTag.text = item.tag_title
        if (TextUtils.isEmpty(item.tag_title)) {
            typeTag.visibility = View.GONE
        } else {
            typeTag.visibility = View.VISIBLE
        }

        val from = helper.getView<TextView>(R.id.tv_from)
        from.text = item.author
        // Same author-link rule as the article row: only ACCOUNT items with a non-blank ljh_url
        // get a click, and the ljh_url is trimmed first.
        if (DataType.ACCOUNT.type == item.type) {
            val ljhUrl = item.ljh_url?.trim() ?: ""
            ljhUrl.run {
                if (length > 0) {
                    from.setOnClickListener {
                        AnalyticsAgent.trackViewClick(it)
                        openUrl(ljhUrl,"","")
                    }
                } else {
                    from.setOnClickListener(null)
                }
            }
        } else {
            from.setOnClickListener(null)
        }
        if (TextUtils.isEmpty(item.author)) {
            from.visibility = View.GONE
        } else {
            from.visibility = View.VISIBLE
        }
    }

    /**
     * Binds a multi-image row. With 2 photos or fewer, the third slot stays INVISIBLE so the row
     * keeps its spacing. With 3 or more, the first three are shown.
     */
    private fun bindMultiImageItem(helper: BaseViewHolder, item: HouseCircleItem?) {
        item ?: return
        val titleView = helper.getView<TextView>(R.id.text_title)
        val title = item.title?.trim() ?: ""
        if (DataType.PUBLISH.type == item.type) {
            setTopColumnTitle(item, title, titleView)
        } else {
            titleView.text = title
        }
        val time = helper.getView<TextView>(R.id.time)
        time.text = ""
        item.time?.run {
            if (isNotEmpty()) {
                time.text = this
            }
        }
        val tag = helper.getView<TextView>(R.id.iv_type_flag)

        tag.text = item.tag_title
        if (TextUtils.isEmpty(item.tag_title)) {
            tag.visibility = View.GONE
        } else {
            tag.visibility = View.VISIBLE
        }

        val from = helper.getView<TextView>(R.id.tv_from)

        from.text = item.author
        if (DataType.ACCOUNT.type == item.type) {
            val ljhUrl = item.ljh_url?.trim() ?: ""
            ljhUrl.run {
                if (length > 0) {
                    from.setOnClickListener {
                        openAccountLink(ljhUrl, it)
                    }
                } else {
                    from.setOnClickListener(null)
                }
            }
        } else {
            from.setOnClickListener(null)
        }

        if (TextUtils.isEmpty(item.author)) {
            from.visibility = View.GONE
        } else {
            from.visibility = View.VISIBLE
        }
        val image1 = helper.getView<ImageView>(R.id.iv_1)
        val image2 = helper.getView<ImageView>(R.id.iv_2)
        val image3 = helper.getView<ImageView>(R.id.iv_3)

        // For example, one photo loads only iv_1 and leaves iv_2 cleared, a null or empty list
        // clears both, and four photos show only the first three.
        val size = item.photo_manage?.size
        if (size == 2) {
            image3.visibility = View.INVISIBLE
            image1.loadImage(item.photo_manage?.get(0)?.src)
            image2.loadImage(item.photo_manage?.get(1)?.src)
        } else if (size != null && size >= 3) {
            image3.visibility = View.VISIBLE
            image1.loadImage(item.photo_manage?.get(0)?.src)
            image2.loadImage(item.photo_manage?.get(1)?.src)
            image3.loadImage(item.photo_manage?.get(2)?.src)
        } else {
            image3.visibility = View.INVISIBLE
            // Both slots are cleared first because this branch may load nothing, and a recycled
            // row could still hold images.
            image1.setImageDrawable(null)
            image2.setImageDrawable(null)
            item.photo_manage?.firstOrNull()?.src?.let { image1.loadImage(it) }
        }

        helper.itemView.setOnClickListener {
            openItemLink(item, it)
        }
    }

    /**
     * Shared author click: logs the click for analytics, then opens the account link through
     * openUrl.
     */
    private fun openAccountLink(ljhUrl: String, it: View) {
        AnalyticsAgent.trackViewClick(it)
        openUrl(ljhUrl,"","")
    }

    /**
     * Shared row click: logs the click, then opens the item's url through openUrl, which ignores a
     * null or empty url.
     */
    private fun openItemLink(item: HouseCircleItem, it: View) {
        AnalyticsAgent.trackViewClick(it)
        openUrl(item.url,"","")
    }

    /**
     * An itemType that is not listed gets no binding, but its impression URLs still fire. This
     * runs on every bind, so a row that scrolls back into view is tracked
     * again.
     */
    override fun convert(helper: BaseViewHolder, item: HouseCircleItem?) {
        // A null item matches no branch and also skips the impression block below.
        when (item?.itemType) {
            -1, 8 -> bindArticleItem(helper, item)
            9 -> bindVrItem(helper, item)
            10 -> bindMultiImageItem(helper, item)
            3 -> bindLiveItem(helper, item)
            6 -> bindPhotoItem(helper, item)
            7 -> bindTopicItem(helper, item)
            11 -> bindBannerItem(helper, item)
            12 -> bindVrItem(helper, item)
            13 -> bindEtcList(helper, item)
        }
        item?.apply {
            // imp_url and imp_url_leju are tracked independently, so a row with both fires two
            // impressions, and blank values are skipped.
            if (!item.imp_url.isNullOrBlank()) {
                ImpressionTracker.track(item.imp_url, null)
            }
            if (!item.imp_url_leju.isNullOrBlank()) {
                ImpressionTracker.track(item.imp_url_leju, null)
            }
        }
    }

    /**
     * Walks every adapter position, but findViewHolderForAdapterPosition returns a holder only for
     * rows that are currently laid out, so only those ETC widgets get stopTimer. When recyclerView
     * is null, nothing is stopped.
     */
    fun pauseEtcWidgets() {
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(i)
                holder?.let {
                    // Rows of other types lack this id, so the lookup yields null and the is check
                    // skips them.
                    val view = it.itemView.findViewById<ViewGroup>(R.id.etc_horizontal_list)
                    if (view is ETCHorizontalListWidget) {
                        view.stopTimer()
                    }
                }
            }
        }
    }
}
