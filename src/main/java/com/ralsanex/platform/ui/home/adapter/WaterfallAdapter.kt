/*
 * Binds a mixed feed of Waterfall items for the home screen. The init block maps each item type to
 * a layout, and convert picks a branch by itemType, fills that layout's views and, for several
 * types, builds a nested RecyclerView with one of the inner adapters and a layout manager from
 * this package. Clicks go to private companion handlers, which record the click with
 * AnalyticsAgent and then open a screen, start a search, call the ClickListener in listener, or
 * send a praise request. The nested adapters take data through setters that never notify, so
 * convert calls notifyDataSetChanged after each one.
 */
package com.ralsanex.platform.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.openLink
import com.ralsanex.platform.priceSpan
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.api.ExploreHouseApi
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.adapter.ReviewAdapter
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.ui.home.model.MayLike
import com.ralsanex.platform.ui.home.model.WaterfallModel.Choice
import com.ralsanex.platform.ui.home.model.HouseData
import com.ralsanex.platform.ui.home.model.Preferred
import com.ralsanex.platform.ui.home.model.WaterfallModel.RankHouse
import com.ralsanex.platform.ui.home.model.WaterfallModel.Waterfall
import com.ralsanex.platform.ui.home.widget.SearchKeywordStore
import com.ralsanex.platform.ui.home.widget.WaterfallsFlowWidget
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.ScaledTextSpan
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils

/**
 * The ClickListener passed in here, or set later through setEvent, receives two kinds of
 * callbacks: house-card clicks, with a one-based feed position, and comment-header clicks, with
 * position 0 and a null item. mContext and mData come from the base quick adapter, and the
 * companion handlers read both through the adapter reference they receive.
 */
class WaterfallAdapter(list: MutableList<Waterfall>?, private var listener: ClickListener<Waterfall?>?) : BaseMultiItemQuickAdapter<Waterfall, BaseViewHolder>(list) {

    /**
     * Inner, not nested, so that it can load images with the outer mContext and hand the outer
     * adapter to onHouseClick, whose navigation needs that context.
     */
    inner class RankHouseAdapter : RecyclerView.Adapter<RankHouseAdapter.RankHouseViewHolder>() {
        private var houses = emptyList<RankHouse?>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHouseAdapter.RankHouseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_house, parent, false)

            return RankHouseViewHolder(view)
        }

        override fun onBindViewHolder(holder: RankHouseAdapter.RankHouseViewHolder, position: Int) {
            // A null entry returns before anything is bound or any click listener is set.
            val rankHouse = houses[position] ?: return

            val loader = ImageLoader.getInstance()

            loader.loadCenterCrop(mContext, holder.coverImage, rankHouse.cover)

            holder.nameView.text = rankHouse.name

            holder.sortView.text = rankHouse.sort

            // A typeface is built from the bundled font asset on each bind and applied to the rank
            // number.
            holder.sortView.typeface = Typeface.createFromAsset(mContext.resources.assets, "fonts/DINCondensed.ttf")
            // INVISIBLE, not GONE, keeps the rank slot's space, so rows with and without a number
            // stay aligned; the special label below uses GONE instead and collapses.
            holder.sortView.visibility = if (rankHouse.sort.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // A non-empty range gets a fixed text prefix, so "90-120" becomes that prefix followed
            // by "90-120". A null or empty range leaves the view with empty text.
            val area = if (rankHouse.area_range.isNullOrEmpty()) "" else "建面" + rankHouse.area_range
            holder.areaView.text = area

            holder.priceView.text = rankHouse.price_display.orEmpty()

            holder.specialView.text = rankHouse.special.orEmpty()

            holder.specialView.visibility = if (rankHouse.special.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The outer adapter is passed so the handler can start the building screen from
            // mContext; the handler opens nothing unless city and hid are both non-empty.
            holder.itemView.setOnClickListener { onHouseClick(rankHouse, this@WaterfallAdapter, it) }
        }

        override fun getItemCount() = houses.size

        /**
         * Replaces the list without notifying; convert calls notifyDataSetChanged right after
         * this.
         */
        fun setHouses(houses: List<RankHouse?>) {
            this.houses = houses
        }

        inner class RankHouseViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val coverImage: ImageView = mView.findViewById(R.id.rank_cover)
            val sortView: TextView = mView.findViewById(R.id.sort_view)
            val nameView: TextView = mView.findViewById(R.id.name_text)
            val areaView: TextView = mView.findViewById(R.id.area_view)
            val priceView: TextView = mView.findViewById(R.id.price_view)
            val specialView: TextView = mView.findViewById(R.id.special_view)
        }
    }

    /**
     * Each row shows one Choice name. A click starts a house search that uses searchKey as the
     * parameter name and the row's value as the parameter value. searchKey starts empty, and
     * onKeywordClick does nothing while it stays empty.
     */
    inner class KeywordAdapter : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {
        private var items = emptyList<Choice>()
        private var searchKey = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordAdapter.KeywordViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice, parent, false)
            return KeywordViewHolder(view)
        }

        override fun onBindViewHolder(holder: KeywordAdapter.KeywordViewHolder, position: Int) {
            // Items are non-null here, unlike the rank and preferred lists, so no early return is
            // needed.
            val choice = items[position]

            holder.titleView.text = choice.name

            // The adapter is passed so the click can read searchKey when it happens, not when the
            // row was bound.
            holder.itemView.setOnClickListener {
                onKeywordClick(
                        this,
                        choice,
                        this@WaterfallAdapter,
                        it
                )
            }
        }

        override fun getItemCount() = items.size

        /**
         * Replaces the list without notifying; the caller must call notifyDataSetChanged.
         */
        fun setItems(items: List<Choice>) {
            this.items = items
        }

        /**
         * Set once per bind from the item's search_key; an empty value turns every row click into
         * a no-op.
         */
        fun setSearchKey(searchKey: String) {
            this.searchKey = searchKey
        }

        fun getSearchKey() = searchKey

        inner class KeywordViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val titleView: TextView = mView.findViewById(R.id.choice_name)
        }
    }

    /**
     * appId and link are fixed for each instance. Every row in one instance opens the same target,
     * because the click handler reads only these two values and never looks at the row's choice.
     */
    inner class ChoiceAdapter(val appId: String?, val link: String?) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {
        private var choices = emptyList<Choice>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceAdapter.ChoiceViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice, parent, false)

            return ChoiceViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChoiceAdapter.ChoiceViewHolder, position: Int) {
            val choice = choices[position]

            holder.titleView.text = choice.name

            // Only the adapter is passed; onChoiceClick returns early when appId is null or empty.
            holder.itemView.setOnClickListener { onChoiceClick(this, it) }
        }

        override fun getItemCount() = choices.size

        /**
         * Replaces the list without notifying; convert calls notifyDataSetChanged after this.
         */
        fun setChoices(choices: List<Choice>) {
            this.choices = choices
        }

        inner class ChoiceViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val titleView: TextView = mView.findViewById(R.id.choice_name)
        }
    }

    /**
     * A nested class, so it has no outer mContext. It captures the parent's context in
     * onCreateViewHolder instead. ctx is lateinit, and reading it in onBindViewHolder depends on
     * RecyclerView creating a holder before it binds one.
     */
    class PreferredAdapter : RecyclerView.Adapter<PreferredAdapter.PreferredViewHolder>() {
        private var preferreds = emptyList<Preferred?>()
        lateinit var ctx: Context

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredAdapter.PreferredViewHolder {
            // Refreshed on every holder creation; binds use the context of the most recent parent.
            ctx = parent.context
            val view = LayoutInflater.from(ctx).inflate(R.layout.item_preferred, parent, false)

            return PreferredViewHolder(view)
        }

        override fun onBindViewHolder(holder: PreferredAdapter.PreferredViewHolder, position: Int) {
            // A null entry returns before any view is touched.
            val preferred = preferreds[position] ?: return

            // An absent coupon collapses its label with GONE. An absent name, further down, uses
            // INVISIBLE and keeps its space.
            holder.couponView.visibility = if (preferred.coupon_name.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.couponView.text = preferred.coupon_name.orEmpty()

            val loader = ImageLoader.getInstance()
            // The cover URL is passed through StringUtils2.buildSizedImageUrl with fixed size
            // arguments, and a rectangular placeholder is used while the image loads.
            loader.loadRoundedImage(
                    ctx,
                    holder.coverView,
                    StringUtils2.buildSizedImageUrl(preferred.cover, "219", "165"),
                    R.drawable.bg_placeholder_house_rect
            )
            holder.nameView.visibility = if (preferred.name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.nameView.text = preferred.name.orEmpty()
        }

        override fun getItemCount() = preferreds.size

        /**
         * Replaces the list without notifying; convert calls notifyDataSetChanged right after.
         */
        fun setPreferreds(preferreds: List<Preferred?>) {
            this.preferreds = preferreds
        }

        class PreferredViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val coverView: ImageView = mView.findViewById(R.id.pic_view)
            val couponView: TextView = mView.findViewById(R.id.tag_text)
            val nameView: TextView = mView.findViewById(R.id.name_label)
        }
    }

    /**
     * Same pattern as PreferredAdapter: a nested class that takes its context in
     * onCreateViewHolder and binds a list that may hold nulls.
     */
    class MayLikeAdapter : RecyclerView.Adapter<MayLikeAdapter.MayLikeViewHolder>() {
        private var mayLikes = emptyList<MayLike?>()
        lateinit var ctx: Context

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MayLikeAdapter.MayLikeViewHolder {
            ctx = parent.context
            val view = LayoutInflater.from(ctx).inflate(R.layout.item_may_like, parent, false)

            return MayLikeViewHolder(view)
        }

        override fun onBindViewHolder(holder: MayLikeAdapter.MayLikeViewHolder, position: Int) {
            // A null entry returns before anything is bound.
            val mayLike = mayLikes[position] ?: return

            // INVISIBLE keeps the tag row's height, so cards with and without tags line up in the
            // two-column grid.
            holder.tagsView.visibility = if (mayLike.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.tagsView.text = mayLike.tags.orEmpty()

            holder.nameView.text = mayLike.name.orEmpty()

            val loader = ImageLoader.getInstance()
            loader.loadRoundedImage(
                    ctx,
                    holder.picView,
                    StringUtils2.buildSizedImageUrl(mayLike.pic, "219", "165"),
                    R.drawable.bg_placeholder_house_rect
            )
        }

        override fun getItemCount() = mayLikes.size

        /**
         * Replaces the list without notifying; convert calls notifyDataSetChanged after it.
         */
        fun setMayLikes(mayLikes: List<MayLike?>) {
            this.mayLikes = mayLikes
        }

        class MayLikeViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val tagsView: TextView = mView.findViewById(R.id.tag_text)
            val picView: ImageView = mView.findViewById(R.id.pic_view)
            val nameView: TextView = mView.findViewById(R.id.title_text)
        }
    }

    /**
     * Each addItemType call links an itemType value to the layout that the base adapter inflates
     * for it; the order of the calls does not matter. Types 10 and 11 share one layout but are
     * bound by different branches and adapters. Type -1 gets the error layout, and convert binds
     * nothing for it.
     */
    init {
        addItemType(0, R.layout.item_waterfall_house)
        addItemType(1, R.layout.item_waterfall_topic)
        addItemType(2, R.layout.item_waterfall_preferred)
        addItemType(4, R.layout.item_waterfall_may_like)
        addItemType(3, R.layout.item_waterfall_comment_header)
        addItemType(5, R.layout.item_waterfall_dynamic)
        addItemType(6, R.layout.item_waterfall_live)
        addItemType(7, R.layout.item_waterfall_housetype)
        addItemType(8, R.layout.item_waterfall_picture)
        addItemType(9, R.layout.item_waterfall_rank_houses)
        addItemType(10, R.layout.item_waterfall_choice)
        addItemType(11, R.layout.item_waterfall_choice)
        addItemType(12, R.layout.item_waterfall_review_list)
        addItemType(-1, R.layout.item_waterfall_error)
    }

    /**
     * A branch is taken only when waterfall is non-null, since a null item gives a null itemType
     * that matches no case and falls to the empty else. Every branch sets its click listeners
     * again on each bind, because holders are recycled between items.
     */
    override fun convert(helper: BaseViewHolder, waterfall: Waterfall?) {
        when (waterfall?.itemType) {
            2 -> {
                // Preferred grid. A tap inside the nested grid goes through a GestureDetector to
                // WaterfallGestureListener. A tap elsewhere on the card goes to
                // onPreferredListClick. Both search with type_name as the parameter name and value
                // as its value, but only the grid tap also records the tracking event.
                val preferredView = helper.getView<RecyclerView>(R.id.preferred_view)
                preferredView.layoutManager = PreferredLayoutManager(mContext)
                // A new detector and a new touch listener are created and added on each bind of
                // this item.
                val detector = GestureDetector(mContext, WaterfallGestureListener(waterfall, this))
                preferredView.addOnItemTouchListener(LoggingTouchListener(detector))
                // An adapter left on a recycled view is reused only when it is already a
                // PreferredAdapter; otherwise a new one is made.
                val adapter = preferredView.adapter as? PreferredAdapter ?: PreferredAdapter()
                // orEmpty turns a null list into an empty grid, so a stale list is never left
                // showing.
                adapter.setPreferreds(waterfall.list.orEmpty())
                adapter.notifyDataSetChanged()
                preferredView.adapter = adapter

                helper.itemView.setOnClickListener { onPreferredListClick(waterfall, this, it) }
            }
            4 -> {
                // May-like grid. The nested grid and the card both open search results filtered by
                // SearchKeywordStore's house ids, or a plain search when there are none. Only the
                // grid tap records the tracking event.
                val view = helper.getView<RecyclerView>(R.id.may_like_view)
                view.layoutManager = MayLikeLayoutManager(mContext)
                val adapter = view.adapter as? MayLikeAdapter ?: MayLikeAdapter()
                adapter.setMayLikes(waterfall.may_Like.orEmpty())
                adapter.notifyDataSetChanged()
                view.adapter = adapter

                // Only onSingleTapUp returns true. The detector reports a gesture as handled only
                // on the tap's up event, so the list claims a tap and lets scrolls and flings pass
                // through.
                val detector = GestureDetector(mContext, object : GestureDetector.OnGestureListener {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // A non-zero length means some house ids are stored; their string form is
                        // passed on as the filter.
                        if (SearchKeywordStore.getHouseIds().length > 0) {
                            Logger2.log(SearchKeywordStore.getHouseIds().toString())
                            SearchHouseResultActivity.startWithHid(mContext, SearchKeywordStore.getHouseIds().toString(), hashMapOf())
                        } else {
                            mContext.startActivity(Intent(mContext, SearchHouseResultActivity::class.java))
                        }

                        // The event is recorded after navigation on both paths, with the stored
                        // ids as its one attribute.
                        EventTracker.trackEvent(WaterfallsFlowWidget::class.java, "app_mf_cnxhhouse_Click", hashMapOf("houseid" to SearchKeywordStore.getHouseIds()))

                        return true
                    }

                    override fun onShowPress(e: MotionEvent?) {

                    }

                    override fun onDown(e: MotionEvent?): Boolean {
                        return false
                    }

                    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                        return false
                    }

                    override fun onLongPress(e: MotionEvent?) {

                    }

                    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                        return false
                    }
                })
                view.addOnItemTouchListener(GestureTouchListener(detector))

                // The card-level click takes the same navigation path but records no event.
                helper.itemView.setOnClickListener { onSearchClick(this, it) }
            }
            1 -> {
                // Topic card: a title, a discussion count and up to three participant avatars.
                val titleView = helper.getView<TextView>(R.id.topic_title)
                val header0 = helper.getView<ImageView>(R.id.header_image0)
                val header1 = helper.getView<ImageView>(R.id.header_image1)
                val header2 = helper.getView<ImageView>(R.id.header_image2)
                val countView = helper.getView<TextView>(R.id.content_view)
                // The click is recorded; after that the handler ends when account_type is not
                // "wx".
                helper.getView<TextView>(R.id.wechat_view).setOnClickListener { onWechatClick(waterfall, it) }
                titleView.text = waterfall.title ?: ""
                // An empty or null number puts "0" into the same template, so the count line is
                // never blank. For example, "25" gives the template filled with "25".
                val count = if (TextUtils.isEmpty(waterfall.number)) {
                    String.format("%s人正在讨论", "0")
                } else {
                    String.format("%s人正在讨论", waterfall.number)
                }
                countView.text = count
                // All three headers are reset, so a recycled item shows only the slots it fills.
                header0.visibility = View.GONE
                header1.visibility = View.GONE
                header2.visibility = View.GONE
                // Each index shows its own slot. Index 2 is skipped, and header2 is filled only
                // from index 3.
                waterfall.header?.forEachIndexed { index, url ->
                    when (index) {
                        0 -> {
                            header0.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadRoundedImage(mContext, header0, url, R.drawable.ic_header_placeholder)
                        }
                        1 -> {
                            header1.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadRoundedImage(mContext, header1, url, R.drawable.ic_header_placeholder)
                        }
                        3 -> {
                            header2.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadRoundedImage(mContext, header2, url, R.drawable.ic_header_placeholder_more)
                        }
                    }
                }
            }
            3 -> {
                // Comment header card. The reply text and its indicator are shown together; an
                // empty reply hides the indicator.
                val reviewTitle = helper.getView<TextView>(R.id.title_text)
                val commentTitle = helper.getView<TextView>(R.id.comment_title)
                val comment = helper.getView<TextView>(R.id.comment_view)
                val indicatorLayout = helper.getView<ConstraintLayout>(R.id.indicator_layout)
                // The visible branch already rules out null, so this check is always true here.
                if (waterfall != null) {
                    reviewTitle.text = waterfall.type_name.orEmpty()
                    commentTitle.text = waterfall.title.orEmpty()
                    comment.text = waterfall.reply ?: ""
                    indicatorLayout.visibility = if (waterfall.reply.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // The listener gets this layout's id with position 0 and a null item; the item's
                // fields are not passed on.
                helper.itemView.setOnClickListener { onCommentHeaderClick(this, it) }
            }
            7 -> {
                // House-type card: a cover, a play icon, a name, room and area info, and up to two
                // tags.
                val coverImage = helper.getView<ImageView>(R.id.cover_image)
                val playImage = helper.getView<ImageView>(R.id.play_image)
                val tagView = helper.getView<TextView>(R.id.tag_text)
                val nameView = helper.getView<TextView>(R.id.name_text)
                val infoLayout = helper.getView<ConstraintLayout>(R.id.info_layout)
                val roomView = helper.getView<TextView>(R.id.room_view)
                val areaView = helper.getView<TextView>(R.id.area_view)
                val areaLayout = helper.getView<View>(R.id.area_layout)
                val tagsLayout = helper.getView<TableLayout>(R.id.tags_layout)
                val tag1View = helper.getView<TextView>(R.id.tag1_view)
                val tag2View = helper.getView<TextView>(R.id.tag2_view)

                val loader = ImageLoader.getInstance()
                loader.loadCenterCrop(mContext, coverImage, waterfall.cover.orEmpty())

                // The play icon is shown and given its drawable. If that resource is an
                // AnimationDrawable, it is set to loop and started.
                playImage.isVisible = true
                playImage.setImageResource(R.drawable.ic_waterfall_play)

                val drawable = playImage.drawable
                if (drawable is AnimationDrawable) {
                    drawable.isOneShot = false
                    drawable.start()
                }

                // The tag shows only when is_main_housetype is exactly "1"; any other value keeps
                // it INVISIBLE so the layout does not shift.
                tagView.visibility = if (waterfall.is_main_housetype == "1") View.VISIBLE else View.INVISIBLE

                nameView.text = waterfall.name.orEmpty()
                infoLayout.isVisible = !waterfall.name.isNullOrEmpty()
                roomView.text = waterfall.room_parlor_toilet_desc.orEmpty()
                areaView.text = waterfall.area_value
                roomView.isVisible = !waterfall.room_parlor_toilet_desc.isNullOrEmpty()
                areaView.isVisible = !waterfall.area_value.isNullOrEmpty()
                // The area container shows only when both the room text and the area text are
                // present. For example, room "3-2-2" with no area hides the container but keeps
                // the room text visible.
                areaLayout.isVisible = areaView.isVisible && roomView.isVisible

                // At most the first two tags are shown, and a single tag hides the second slot.
                val tags = waterfall.tags
                if (tags != null) {
                    if (tags.isEmpty()) {
                        tagsLayout.isVisible = false
                    } else {
                        tagsLayout.isVisible = true
                        if (tags.size == 1) {
                            tag1View.text = tags[0]
                            tag2View.isVisible = false
                        } else if (tags.size >= 2) {
                            tag1View.text = tags[0]
                            tag2View.text = tags[1]
                        }
                    }
                }

                // The click opens the house-type screen only when city, seq and hid are all
                // non-empty.
                helper.itemView.setOnClickListener { onHouseTypeClick(waterfall, this, it) }
            }
            6 -> {
                // Live card. video_status picks the badge style, and the house strip links to a
                // building when house_data has a name.
                val videoView = helper.getView<TextView>(R.id.video_view)
                val liveLayout = helper.getView<ConstraintLayout>(R.id.live_layout)
                val liveStatusView = helper.getView<TextView>(R.id.live_status_view)
                val liveStatusLayout = helper.getView<ConstraintLayout>(R.id.live_status_layout)
                val videoIndicator = helper.getView<ImageView>(R.id.video_indicator)
                val coverImage = helper.getView<ImageView>(R.id.photo_image)
                val descView = helper.getView<TextView>(R.id.content_view)
                val compereHeader = helper.getView<ImageView>(R.id.user_header)
                val compereNameView = helper.getView<TextView>(R.id.name_label)
                val houseLayout = helper.getView<TableLayout>(R.id.house_data_layout)
                val houseNameView = helper.getView<TextView>(R.id.house_name_view)

                val loader = ImageLoader.getInstance()
                loader.loadCenterCrop(mContext, coverImage, waterfall.cover_pic.orEmpty())

                videoView.text = waterfall.video_status_display.orEmpty()
                videoView.isVisible = !waterfall.video_status_display.isNullOrEmpty()
                // The whole status area shows only when video_status is non-empty. A value other
                // than "1", "2" or "3" leaves the views in the branches below unchanged.
                liveLayout.isVisible = !waterfall.video_status.isNullOrEmpty()

                when (waterfall.video_status) {
                    "3" -> {
                        // For "3", 4dp is converted to pixels with the screen's display metrics
                        // and used as left padding. The viewer count shows only when click_count
                        // is non-empty and not "0", so "120" is shown with the suffix and "0" is
                        // hidden.
                        videoIndicator.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, mContext.resources.displayMetrics).toInt(), 0, 0, 0)
                        liveStatusView.isVisible = !waterfall.click_count.isNullOrEmpty() && "0" != waterfall.click_count
                        liveStatusView.text = waterfall.click_count + "观看"

                        liveStatusLayout.background = ContextCompat.getDrawable(mContext, R.drawable.bg_live_waiting)
                        videoIndicator.isVisible = true
                        videoIndicator.setImageResource(R.drawable.ic_waterfall_term_waiting)
                    }

                    "1" -> {
                        // For "1", the start time takes the place of the viewer count, and the
                        // indicator icon is hidden.
                        liveStatusView.text = waterfall.start_time.orEmpty()
                        liveStatusLayout.background = ContextCompat.getDrawable(mContext, R.drawable.bg_live_when)
                        videoIndicator.isVisible = false
                    }

                    "2" -> {
                        // For "2", the same viewer-count rule applies, and the indicator's
                        // drawable is looped and started when it is an AnimationDrawable.
                        liveStatusView.isVisible = !waterfall.click_count.isNullOrEmpty() && "0" != waterfall.click_count
                        liveStatusView.text = waterfall.click_count + "观看"

                        liveStatusLayout.background = ContextCompat.getDrawable(mContext, R.drawable.bg_live_living)
                        videoIndicator.isVisible = true
                        videoIndicator.setImageResource(R.drawable.ic_waterfall_term_living)

                        val json = videoIndicator.drawable
                        if (json is AnimationDrawable) {
                            json.isOneShot = false
                            json.start()
                        }
                    }
                }

                // When is_pay is "1", the title goes through priceSpan; otherwise the plain title
                // is shown.
                descView.text = if ("1" == waterfall.is_pay)
                    priceSpan(mContext, waterfall.title)
                else
                    waterfall.title

                ImageLoader.getInstance().loadCenterCrop(mContext, compereHeader, waterfall.compere_header)
                compereNameView.text = waterfall.compere_name.orEmpty()

                val houseData = waterfall.house_data
                // With house data present, the strip shows only when it has a name, and a tap
                // opens the building screen when site and hid are both non-empty. The next check
                // hides the strip when house data is absent.
                if (houseData != null) {
                    houseLayout.isVisible = !houseData.name.isNullOrEmpty()
                    houseNameView.text = houseData.name.orEmpty()
                    houseLayout.setOnClickListener { onHouseDataClick(houseData, this, it) }
                }
                if (waterfall.house_data == null) {
                    houseLayout.isVisible = false
                }

                // The card click hands live_id, room_id, video_status, vertical, url and is_pay to
                // openLink.
                helper.itemView.setOnClickListener { onLiveClick(this, waterfall, it) }
            }
            5 -> {
                // Dynamic card: post text, author row and badges, a praise counter, the first
                // photo, and a linked house.
                val contentView = helper.getView<TextView>(R.id.content_view)
                val userLayout = helper.getView<ConstraintLayout>(R.id.user_layout)
                val userHeader = helper.getView<ImageView>(R.id.user_header)
                val usernameView = helper.getView<TextView>(R.id.name_label)
                val levelView = helper.getView<ImageView>(R.id.level_view)
                val vipView = helper.getView<ImageView>(R.id.vip_view)
                val actView = helper.getView<ImageView>(R.id.act_view)
                val likeView = helper.getView<TextView>(R.id.like_view)
                val coverImage = helper.getView<ImageView>(R.id.photo_image)
                val houseLayout = helper.getView<FrameLayout>(R.id.house_layout)
                val houseNameView = helper.getView<TextView>(R.id.house_name_view)

                contentView.text = waterfall?.content.orEmpty()

                // The author row is hidden when there is no user object or isJsonEmpty reports it
                // as empty. The next block hides it again when the username is empty and shows it
                // otherwise.
                if (waterfall.user == null || isJsonEmpty(waterfall.user)) {
                    userLayout.visibility = View.GONE
                }
                waterfall.user?.let { user ->
                    if (TextUtils.isEmpty(user.username)) {
                        userLayout.visibility = View.GONE
                    } else {
                        userLayout.visibility = View.VISIBLE
                        usernameView.text = user.username.orEmpty()
                        val loader = ImageLoader.getInstance()
                        loader.loadRoundedImage(mContext, userHeader, user.header, R.drawable.item_user_header_default)
                    }
                }

                // All three badges are reset first, so a recycled holder never keeps the previous
                // author's badges when this item has no user.
                levelView.visibility = View.GONE
                vipView.visibility = View.GONE
                actView.visibility = View.GONE

                waterfall.user?.let { user ->
                    levelView.visibility = if (user.level_ident == "1") View.VISIBLE else View.GONE
                    vipView.visibility = if (user.is_svip == "1") View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(user.act_level)) {
                        actView.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadCenterCrop(mContext, actView, user.act_level)
                    }
                }

                // A null praise count shows as "0"; the selected state marks a post that the user
                // has already praised.
                likeView.text = waterfall.praise_count ?: "0"
                likeView.isSelected = "1" == waterfall.praised
                // The same item is passed in both Waterfall slots. onPraiseClick checks the id on
                // one of them and reads and updates the praise fields on the other.
                likeView.setOnClickListener { onPraiseClick(this, likeView, waterfall, waterfall, it) }

                // Only the first photo is loaded, and only when it is non-null.
                val photos = waterfall.photo_manage.orEmpty()
                if (photos.isNotEmpty()) {
                    photos[0]?.let {
                        val loader = ImageLoader.getInstance()
                        loader.loadCenterCrop(mContext, coverImage, it.src)
                    }
                }

                val house = waterfall.house
                // The house strip shows only when the house has a name. A tap opens the building
                // screen when site and hid are both non-empty, and the next check hides the strip
                // when there is no house.
                if (house != null) {
                    houseLayout.isVisible = !house.name.isNullOrEmpty()
                    houseNameView.text = house.name.orEmpty()
                    houseLayout.setOnClickListener { onDynamicHouseClick(house, this, it) }
                }
                if (waterfall.house == null) {
                    houseLayout.isVisible = false
                }

                // Tapping the card opens the short-video screen, unless ClickThrottle reports that
                // the tap came too soon.
                helper.itemView.setOnClickListener { onVideoClick(waterfall, this, it) }
            }
            8 -> {
                // Picture card. The play icon is kept INVISIBLE, and the click searches with
                // search_key as the parameter name and value as its value.
                val coverImage = helper.getView<ImageView>(R.id.cover_image)
                val playImage = helper.getView<ImageView>(R.id.play_image)

                ImageLoader.getInstance().loadCenterCrop(mContext, coverImage, waterfall.pic.orEmpty())
                playImage.visibility = View.INVISIBLE
                playImage.setImageResource(R.drawable.ic_waterfall_play)
                val drawable = playImage.drawable
                if (drawable is AnimationDrawable) {
                    drawable.isOneShot = false
                    drawable.start()
                }

                helper.itemView.setOnClickListener { onSearchKeyClick(waterfall, this, it) }
            }
            9 -> {
                // Rank card. Only the title opens the rank list detail; each house row opens its
                // own building screen.
                val titleView = helper.getView<TextView>(R.id.rank_title)
                val rankHousesView = helper.getView<RecyclerView>(R.id.rank_houses_view)
                titleView.text = waterfall?.title.orEmpty()
                // Nested scrolling is turned off so the inner list does not take part in nested
                // scrolling with its parent.
                rankHousesView.isNestedScrollingEnabled = false
                rankHousesView.layoutManager = RankHouseLayoutManager(mContext)
                // A new RankHouseAdapter is built on each bind. When house_list is null it stays
                // empty, so no stale rows are shown.
                val adapter = RankHouseAdapter()
                waterfall.house_list?.let { adapter.setHouses(it) }
                adapter.notifyDataSetChanged()
                rankHousesView.adapter = adapter

                titleView.setOnClickListener { onRankClick(waterfall, this, it) }
            }
            11 -> {
                // Choice card. Each bind builds a new ChoiceAdapter bound to this item's appid and
                // link, so every row opens the same mini program.
                val titleView = helper.getView<TextView>(R.id.title_view)
                val choicesView = helper.getView<RecyclerView>(R.id.choices_view)
                titleView.text = waterfall?.title.orEmpty()

                choicesView.layoutManager = ChoiceLayoutManager(mContext)
                val adapter = ChoiceAdapter(waterfall?.appid, link = waterfall?.link)
                adapter.setChoices(waterfall?.let { it.choice }.orEmpty())
                adapter.notifyDataSetChanged()
                choicesView.adapter = adapter
            }
            10 -> {
                // Keyword card. Each bind builds a new KeywordAdapter, and search_key becomes the
                // parameter name for every row's search.
                val titleView = helper.getView<TextView>(R.id.title_view)
                val titles = helper.getView<RecyclerView>(R.id.choices_view)
                titleView.text = waterfall?.title.orEmpty()

                titles.layoutManager = KeywordLayoutManager(mContext)
                val adapter = KeywordAdapter()
                adapter.setSearchKey(waterfall?.search_key.orEmpty())
                adapter.setItems(waterfall?.let { it.choice }.orEmpty())
                adapter.notifyDataSetChanged()
                titles.adapter = adapter
            }
            12 -> {
                // Review list card. Each bind builds a new ReviewAdapter filled with review_list,
                // or with an empty list when that field is null.
                val titleView = helper.getView<TextView>(R.id.review_title)
                val reviewListView = helper.getView<RecyclerView>(R.id.review_list)
                titleView.text = waterfall?.title.orEmpty()

                val adapter = ReviewAdapter()
                adapter.setHouseItems(waterfall?.review_list ?: emptyList())
                adapter.notifyDataSetChanged()
                reviewListView.adapter = adapter
            }
            0 -> {
                // House card, the main feed item: a badge, a cover, a promotion tag, location and
                // area, sale state, a first tag, price, opening info and a media indicator.
                val houseNameTextView = helper.getView<TextView>(R.id.house_name)
                val houseCoverImageView = helper.getView<ImageView>(R.id.cover_image)
                val playIndicator = helper.getView<ImageView>(R.id.play_image)
                val houseTagTextView0 = helper.getView<TextView>(R.id.house_tag0)
                val advanceTicketTextView = helper.getView<TextView>(R.id.name_text)
                val distanceLayout = helper.getView<FrameLayout>(R.id.distance_layout)
                val houseDistanceView = helper.getView<TextView>(R.id.house_distance)
                val estateInfoTextView = helper.getView<TextView>(R.id.estate_info)
                val houseSaleStatusTextView = helper.getView<TextView>(R.id.house_sale_state)
                val houseTagTextView1 = helper.getView<TextView>(R.id.house_tag1)
                val priceTextView = helper.getView<TextView>(R.id.house_price)
                val houseBottomLayout = helper.getView<FrameLayout>(R.id.bottom_layout)
                val openStatusTextView = helper.getView<TextView>(R.id.open_status)
                val openTimeTextView = helper.getView<TextView>(R.id.open_time)
                val advanceTicketTagView = helper.getView<ImageView>(R.id.advance_ticket_tag)

                // The badge is reset first. has_ticket "1" wins. If there is no etc data, no
                // coupon, and is_cjms is not "1", the liked badge shows only when has_review is
                // "1", and the badge otherwise stays hidden. In every other case some promotion is
                // present and the on-sale badge shows. For example, has_ticket "0" with a
                // coupon_name gives the on-sale badge.
                advanceTicketTagView.visibility = View.INVISIBLE
                if (TextUtils.equals("1", waterfall.has_ticket)) {
                    advanceTicketTagView.visibility = View.VISIBLE
                    advanceTicketTagView.setImageResource(R.drawable.advance_ticket_tag)
                } else if (ExploreTextHelper.isEmptyData(waterfall.etc)
                        && TextUtils.isEmpty(waterfall.coupon_name)
                        && !TextUtils.equals("1", waterfall.is_cjms)) {
                    if (TextUtils.equals("1", waterfall.has_review)) {
                        advanceTicketTagView.setImageResource(R.drawable.item_home_recommed_liked)
                        advanceTicketTagView.visibility = View.VISIBLE
                    }
                } else {
                    advanceTicketTagView.setImageResource(R.drawable.advance_ticket_onsale)
                    advanceTicketTagView.visibility = View.VISIBLE
                }

                val houseCoverImageLoader = ImageLoader.getInstance()
                // The cover URL is sized through StringUtils2.buildSizedImageUrl with fixed
                // arguments and loaded with rounded corners and a placeholder.
                val coverStr = StringUtils2.buildSizedImageUrl(waterfall.cover, "504", "465")
                houseCoverImageLoader.loadRoundedImage(mContext, houseCoverImageView, coverStr
                        , R.drawable.bg_placeholder_house_rect)

                // The first tag takes one source in priority order: etc coupon title, coupon_name,
                // activity_rank, then special. Each source sets its own background color. When
                // none is present, the text is cleared and the tag is hidden.
                if (!ExploreTextHelper.isEmptyData(waterfall.etc)) {
                    houseTagTextView0.visibility = View.VISIBLE
                    houseTagTextView0.setTextColor(Color.parseColor("#FFFFFF"))
                    houseTagTextView0.text = waterfall.etc?.etc_coupon_feed_title ?: ""
                    houseTagTextView0.setBackgroundColor(Color.parseColor("#FC1717"))
                } else if (!TextUtils.isEmpty(waterfall.coupon_name)) {
                    houseTagTextView0.visibility = View.VISIBLE
                    houseTagTextView0.setTextColor(Color.parseColor("#FFFFFF"))
                    houseTagTextView0.text = waterfall.coupon_name
                    houseTagTextView0.setBackgroundColor(Color.parseColor("#FC1717"))
                } else if (!TextUtils.isEmpty(waterfall.activity_rank)) {
                    houseTagTextView0.text = waterfall.activity_rank
                    houseTagTextView0.visibility = View.VISIBLE
                    houseTagTextView0.setTextColor(Color.parseColor("#FFFFFF"))
                    houseTagTextView0.setBackgroundColor(Color.parseColor("#ECA779"))
                } else if (!TextUtils.isEmpty(waterfall.special)) {
                    houseTagTextView0.visibility = View.VISIBLE
                    houseTagTextView0.text = waterfall.special
                    houseTagTextView0.setTextColor(Color.parseColor("#FFFFFF"))
                    houseTagTextView0.setBackgroundColor(Color.parseColor("#E5C18F"))
                } else {
                    houseTagTextView0.text = ""
                    houseTagTextView0.visibility = View.INVISIBLE
                }


                // name goes into the view called advanceTicketTextView; the distance strip
                // collapses with GONE when there is no distance.
                advanceTicketTextView.text = waterfall.name ?: ""
                houseDistanceView.text = waterfall.distance ?: ""
                distanceLayout.visibility = if (!TextUtils.isEmpty(waterfall.distance)) View.VISIBLE else View.GONE
                // ss holds the index of the "|" separator in the location text; 0 means no
                // separator was added, so no span is applied.
                var ss = 0

                val buffer = StringBuilder()

                // The city name is shown only when the item's city differs from LocationConfig's
                // current city code and city_cn is non-empty. In that case a "-" joins it to the
                // district.
                if (LocationConfig.currentCityCode != waterfall.city && !TextUtils.isEmpty(waterfall.city_cn)) {
                    buffer.append(waterfall.city_cn)
                }
                if (buffer.isNotEmpty()) {
                    buffer.append("-")
                }
                buffer.append(waterfall.district_name)
                // Area is appended only when something precedes it. For example, district "D" with
                // mianji "90" in the current city gives "D | " plus a fixed prefix and "90", so ss
                // = 2.
                if (buffer.isNotEmpty() && !TextUtils.isEmpty(waterfall.mianji)) {
                    buffer.append(" | ")
                    ss = buffer.lastIndexOf("|")
                    buffer.append("建面" + waterfall.mianji)
                }
                val ds = buffer.toString()
                // The span runs from ss - 1 to ss + 1, which covers the space before the bar and
                // the bar itself: indices 1 and 2 in the "D | ..." example. Both are shrunk
                // through ScaledTextSpan and recolored.
                if (ss > 0 && !TextUtils.isEmpty(ds)) {
                    val ssb = SpannableString(ds)
                    ssb.setSpan(ScaledTextSpan(mContext, 7f), ss - 1, ss + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#7D8084FF")), ss - 1, ss + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    estateInfoTextView.text = ssb
                } else {
                    estateInfoTextView.text = ds
                }
                estateInfoTextView.visibility = if (ds.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                houseSaleStatusTextView.visibility = if (!TextUtils.isEmpty(waterfall.salestate_name)) View.VISIBLE else View.INVISIBLE
                houseSaleStatusTextView.text = waterfall.salestate_name.orEmpty()
                // Only the first tag is shown; the view is reset to INVISIBLE first, so an item
                // without tags leaves none behind.
                houseTagTextView1.visibility = View.INVISIBLE
                val tags = waterfall.tags
                if (tags != null) {
                    if (!tags.isEmpty()) {
                        houseTagTextView1.text = tags[0]
                        houseTagTextView1.visibility = View.VISIBLE
                    }
                }
                val price = waterfall.price
                if (price != null) {
                    // With no unit, price_display is shown plain. With a unit and a non-null
                    // number, the number's first match inside price_display is enlarged to 16dp
                    // and made bold. For example, "from 12000/m2" with price "12000" gives start 5
                    // and end 10.
                    if (TextUtils.isEmpty(price.unit)) {
                        priceTextView.text = price.price_display.orEmpty()
                    } else if (price.price != null) {
                        priceTextView.visibility = if (!TextUtils.isEmpty(price.price_display)) View.VISIBLE else View.GONE
                        val start: Int = price.price_display?.indexOf(price.price) ?: 0
                        val end: Int = start + price.price.length
                        val s = SpannableString(price.price_display)
                        val textSizeSpan = AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, mContext.getResources().getDisplayMetrics()).toInt())
                        s.setSpan(textSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        s.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        priceTextView.text = s
                    }
                }

                // The bottom strip is shown when there is a status name or a start date; otherwise
                // it collapses.
                houseBottomLayout.visibility = if (TextUtils.isEmpty(waterfall.status_name) && TextUtils.isEmpty(waterfall.project_start_date)) View.GONE else View.VISIBLE
                openStatusTextView.visibility = if (!TextUtils.isEmpty(waterfall.status_name)) View.VISIBLE else View.GONE
                openStatusTextView.text = waterfall.status_name ?: ""
                // The opening period is joined as "start-end" when both dates exist, for example
                // "A-B"; otherwise it is just the one date that exists. The view collapses when
                // neither exists.
                val openTimeBuffer = StringBuffer()
                if (!TextUtils.isEmpty(waterfall.project_start_date)) {
                    openTimeBuffer.append(waterfall.project_start_date)
                }
                if (!TextUtils.isEmpty(waterfall.project_end_date)) {
                    if (!TextUtils.isEmpty(waterfall.project_start_date)) {
                        openTimeBuffer.append("-")
                    }
                    openTimeBuffer.append(waterfall.project_end_date)
                }
                openTimeTextView.text = openTimeBuffer.toString()
                openTimeTextView.visibility = if (TextUtils.isEmpty(openTimeBuffer.toString())) View.GONE else View.VISIBLE

                // The media indicator follows this priority: is_vr, then is_live, then
                // is_shortvideo, each matched against "1". Only the VR icon may loop as an
                // animation. With none of the three, the indicator collapses.
                if ("1" == waterfall.is_vr) {
                    playIndicator.visibility = View.VISIBLE
                    playIndicator.setImageResource(R.drawable.ic_waterfall_play)
                    val drawable: Drawable? = playIndicator.drawable
                    if (drawable is AnimationDrawable) {
                        drawable.isOneShot = false
                        drawable.start()
                    }
                } else if ("1" == waterfall.is_live) {
                    playIndicator.visibility = View.VISIBLE
                    playIndicator.setImageResource(R.drawable.explore_item_live)
                } else if ("1" == waterfall.is_shortvideo) {
                    playIndicator.visibility = View.VISIBLE
                    playIndicator.setImageResource(R.drawable.ic_look_dynamic_video)
                } else {
                    playIndicator.visibility = View.GONE
                }

                // The click reports the item's one-based position to the listener and then opens
                // an ad page or the building screen.
                helper.itemView.setOnClickListener { onItemClick(this, waterfall, it) }
            }
            -1 -> {}
            else -> {
            }
        }
    }

    /**
     * Replaces the listener that the companion handlers read when a click happens, so a new
     * listener also takes effect for rows that are already bound.
     */
    fun setEvent(l: ClickListener<Waterfall?>?) {
        listener = l
    }

    fun getListener() = listener

    companion object {

        /**
         * Gives WaterfallGestureListener, which lies outside this class, the adapter's mContext
         * for starting activities.
         */
        fun contextOf(adapter: WaterfallAdapter): Context {
            return adapter.mContext
        }

        /**
         * indexOf finds the first item equal to waterfall, so the third item gives index 2 and the
         * listener gets position 3. An item that is not found, or is marked is_may_like, does not
         * reach the listener. A "habo" item records the ad event and opens its url in
         * WebViewActivity when it has one, then returns before the building screen. Otherwise the
         * flow falls through, and the building screen opens only when hid and city are both
         * non-empty.
         */
        private fun onItemClick(adapter: WaterfallAdapter, waterfall: Waterfall, v: View) {
            AnalyticsAgent.trackViewClick(v)
            val position = adapter.mData.indexOf(waterfall)
            if (position in 0 until adapter.mData.size && !waterfall.is_may_like) {
                adapter.listener?.onClick(R.layout.item_waterfall_feed, position + 1, waterfall)
            }
            if ("habo" == waterfall.type) {
                EventTracker.trackEvent(
                    HomeFragment::class.java,
                    BaseEvent.CLICK_AD_ZHITOU,
                    hashMapOf(
                        "position" to "楼盘列表（精选）",
                        "page" to "首页",
                        "city" to (waterfall.city ?: ""),
                        "hid" to (waterfall.hid ?: "")
                    )
                )

                if (!TextUtils.isEmpty(waterfall.url)) {
                    // Extras are collected on a throwaway Intent and copied onto the launch Intent
                    // with putExtras; the same pattern appears in the other handlers.
                    val intent = Intent()
                    intent.putExtra("url", waterfall.url)
                    adapter.mContext.startActivity(
                        Intent(adapter.mContext, WebViewActivity::class.java).putExtras(intent)
                    )
                    return
                }
            }
            if (!TextUtils.isEmpty(waterfall.hid) && !TextUtils.isEmpty(waterfall.city)) {
                val intent = Intent()
                intent.putExtra("hid", waterfall.hid)
                intent.putExtra("city", waterfall.city)
                adapter.mContext.startActivity(
                    Intent(
                        adapter.mContext,
                        BuildingInformationActivity::class.java
                    ).putExtras(intent)
                )
            }
        }

        /**
         * A single search_key-to-value pair is passed. Unlike onKeywordClick, nothing checks for
         * emptiness here, so an absent key or value becomes an empty string in the map.
         */
        private fun onSearchKeyClick(w: Waterfall?, adapter: WaterfallAdapter, view: View) {
            AnalyticsAgent.trackViewClick(view)
            val parmas = hashMapOf<String, String>(
                w?.search_key.orEmpty() to w?.value.orEmpty()
            )
            SearchHouseResultActivity.startDefault(adapter.mContext, parmas)
        }

        /**
         * Opens the house-type screen only when city, seq and hid are all non-empty, and passes
         * all three as extras.
         */
        private fun onHouseTypeClick(w: Waterfall, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (!TextUtils.isEmpty(w.city) && !TextUtils.isEmpty(w.seq) && !TextUtils.isEmpty(w.hid)) {
                val intent = Intent()
                intent.putExtra("city", w.city)
                intent.putExtra("hid", w.hid)
                intent.putExtra("seq", w.seq)
                adapter.mContext.startActivity(Intent(adapter.mContext, HouseTypeInformationActivity::class.java).putExtras(intent))
            }
        }

        /**
         * The house data's site field is sent as the "city" extra to the building screen.
         */
        private fun onHouseDataClick(data: HouseData, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (!TextUtils.isEmpty(data.site) && !TextUtils.isEmpty(data.hid)) {
                val intent = Intent()
                intent.putExtra("city", data.site)
                intent.putExtra("hid", data.hid)
                adapter.mContext.startActivity(Intent(adapter.mContext, BuildingInformationActivity::class.java).putExtras(intent))
            }
        }

        /**
         * Passes the click on to openLink with the item's live fields; openLink decides what to
         * open.
         */
        private fun onLiveClick(adapter: WaterfallAdapter, waterfall: Waterfall, v: View) {
            AnalyticsAgent.trackViewClick(v)
            openLink(adapter.mContext, waterfall.live_id, waterfall.room_id, waterfall.video_status, waterfall.vertical, waterfall.url, waterfall.is_pay)
        }

        /**
         * The click is recorded before the throttle check, so a throttled tap is still tracked.
         * The item is copied into an ExploreItemBean and sent to ShortVideoActivity with its id
         * and city. putExtra accepts that object only because it is Parcelable or Serializable.
         */
        private fun onVideoClick(w: Waterfall?, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (ClickThrottle.isWithinInterval()) {
                return
            }
            if (w != null) {
                val dynamicData = ExploreItemBean(
                    w.id,
                    w.city,
                    w.topcolumn,
                    w.create_date,
                    w.company,
                    w.company_link,
                    w.header_list,
                    w.praise_count,
                    comment_count = w.comment_count,
                    focused = w.focused,
                    praised = w.praised,
                    user = w.user,
                    lat = w.lat,
                    lon = w.lon,
                    position = w.position,
                    photo_manage = w.photo_manage,
                    video_url = w.video_url,
                    house = w.house,
                    platform = w.platform,
                    share = w.share,
                    content = w.content,
                    live_id = w.live_id,
                    publisher = w.publisher,
                    title = w.title,
                    exploreItemType = w.exploreItemType,
                    topics = w.topics,
                    data = w.data,
                    coupon = w.coupon
                )
                val intent = Intent()
                intent.putExtra("dynamic_data", dynamicData)
                intent.putExtra("dynamic_id", w.id)
                intent.putExtra("city", w.city)
                adapter.mContext.startActivity(Intent(adapter.mContext, ShortVideoActivity::class.java).putExtras(intent))
            }
        }

        /**
         * Same gate as onHouseDataClick: site and hid must both be non-empty, and site is sent as
         * "city".
         */
        private fun onDynamicHouseClick(house: ExploreItemBean.House, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (!TextUtils.isEmpty(house.site) && !TextUtils.isEmpty(house.hid)) {
                val intent = Intent()
                intent.putExtra("city", house.site)
                intent.putExtra("hid", house.hid)
                adapter.mContext.startActivity(Intent(adapter.mContext, BuildingInformationActivity::class.java).putExtras(intent))
            }
        }

        /**
         * Needs both city and hid from the ranked house; otherwise the click is only recorded.
         */
        private fun onHouseClick(house: RankHouse, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (!TextUtils.isEmpty(house.city) && !TextUtils.isEmpty(house.hid)) {
                val intent = Intent()
                intent.putExtra("city", house.city)
                intent.putExtra("hid", house.hid)
                adapter.mContext.startActivity(Intent(adapter.mContext, BuildingInformationActivity::class.java).putExtras(intent))
            }
        }

        /**
         * Searches only when the adapter's search key and the choice's value are both non-empty.
         * The key comes from the adapter, so every row in one keyword card uses the same parameter
         * name.
         */
        private fun onKeywordClick(keywordAdapter: KeywordAdapter, choice: Choice, adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (!TextUtils.isEmpty(keywordAdapter.getSearchKey()) && !TextUtils.isEmpty(choice.value)) {
                val parmas = hashMapOf<String, String>(
                    keywordAdapter.getSearchKey() to choice.value.orEmpty()
                )
                SearchHouseResultActivity.startDefault(adapter.mContext, parmas)
            }
        }

        /**
         * The checks run in this order: throttle, login, id, then already praised. A logged-out
         * tap starts one-key login, which needs mContext to be an Activity or the cast throws, and
         * it deselects the view. The view is disabled during the request so a repeat tap cannot
         * send a second one, and success or error enables it again.
         */
        private fun onPraiseClick(c: WaterfallAdapter, a: TextView, waterfall: Waterfall, b: Waterfall, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (ClickThrottle.isWithinInterval()) {
                return
            }
            if (!LoginManager.getInstance().isLoggedIn) {
                OneKeyLogin.initOneKeyLogin(4, c.mContext as Activity)
                a.isSelected = false
                return
            }

            if (TextUtils.isEmpty(waterfall.id)) {
                return
            }

            if ("1" == b.praised) {
                return
            }

            a.isEnabled = false
            ExploreHouseApi.requestHouseDetail(b.id ?: "", object : BaseObserver<BaseResponse<ExploreHouseBean>>() {
                override fun success(t: BaseResponse<ExploreHouseBean>) {
                    a.isEnabled = true
                    a.isSelected = true
                    b.praised = "1"

                    // An unparsable count reads as -1 and is left unchanged. "12" becomes "13".
                    // "999" becomes "1000" because the cap checks the old value. "1500" becomes
                    // "999+".
                    val count: Int = StringUtils2.parseIntOr(b.praise_count, -1)
                    if (count in 0..9999) {
                        b.praise_count = (count + 1).toString()
                    }
                    if (count > 999) {
                        b.praise_count = "999+"
                    }
                    a.text = b.praise_count
                }

                override fun error(e: Throwable?) {
                    a.isEnabled = true
                    // On failure the view is enabled again and the error message is shown as a
                    // toast; the praised state and the count do not change.
                    ToastUtils.getInstance().showText(contextOf(c), e?.message)
                }
            })
        }

        /**
         * Opens search results filtered by the stored house ids, or a plain search when none are
         * stored; no tracking event is recorded here.
         */
        private fun onSearchClick(adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            if (SearchKeywordStore.getHouseIds().length > 0) {
                SearchHouseResultActivity.startWithHid(adapter.mContext, SearchKeywordStore.getHouseIds().toString(), hashMapOf())
            } else {
                adapter.mContext.startActivity(Intent(adapter.mContext, SearchHouseResultActivity::class.java))
            }
        }

        /**
         * Reports the comment-header layout id to the listener with position 0 and a null item;
         * the listener decides what follows.
         */
        private fun onCommentHeaderClick(adapter: WaterfallAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            adapter.listener?.onClick(R.layout.item_waterfall_comment_header, 0, null)
        }

        private fun onWechatClick(w: Waterfall?, view: View) {
            AnalyticsAgent.trackViewClick(view)
            if ("wx" != w?.account_type) {
                return
            }
        }

        /**
         * Needs a non-empty id, which RanlListDetailActivity receives under "parameter_key".
         */
        private fun onRankClick(w: Waterfall?, adapter: WaterfallAdapter, view: View) {
            AnalyticsAgent.trackViewClick(view)
            if (TextUtils.isEmpty(w?.id)) {
                return
            }
            val intent = Intent()
                    .putExtra("parameter_key", w?.id)
            adapter.mContext.startActivity(
                    Intent(adapter.mContext, RanlListDetailActivity::class.java).putExtras(intent)
            )
        }


        /**
         * Searches with type_name as the parameter name and value as its value when both are
         * non-empty; otherwise it opens a plain search screen.
         */
        private fun onPreferredListClick(w: Waterfall?, adapter: WaterfallAdapter, view: View) {
            AnalyticsAgent.trackViewClick(view)
            if (!TextUtils.isEmpty(w?.type_name) && !TextUtils.isEmpty(w?.value)) {
                val parmas = hashMapOf<String, String>(
                    w?.type_name.orEmpty() to w?.value.orEmpty()
                )
                SearchHouseResultActivity.startDefault(adapter.mContext, parmas)
            } else {
                adapter.mContext.startActivity(Intent(adapter.mContext, SearchHouseResultActivity::class.java))
            }
        }

        private fun onChoiceClick(a: ChoiceAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            // Nothing opens without an appId; link is passed on as is, even when it is null.
            if (a.appId.isNullOrEmpty()) return
            UrlRouter.openWeChatMiniProgram(a.appId, a.link)
        }
    }
}
