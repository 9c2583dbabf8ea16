/*
 * Binds a mixed feed of explore items to RecyclerView rows through BaseMultiItemQuickAdapter,
 * choosing one of four registered layouts per item and filling it in convert. convert dispatches
 * on exploreItemType to a topic-list widget, a single topic card, or one of two near-identical
 * user post layouts. The user post branches share helpers for the header, call button, chat
 * launch, tag strip and share data. The constructor flags (source, tagMode, showTopColumn,
 * disableGoodMark, showBackButton, sourceType) are fixed per adapter and decide which parts are
 * shown. Clicks, praises, commits, attention changes and calls are passed to the ItemCallback set
 * through setCallback.
 */
package com.ralsanex.platform.explorehouse.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.bean.ExploreTagBean
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.explorehouse.ui.activity.DynamicInfoActivity
import com.ralsanex.platform.explorehouse.ui.widget.EndClickableTextWidget
import com.ralsanex.platform.explorehouse.ui.widget.ExploreAttentionView
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHotTopicWidget
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHousePictureWidget
import com.ralsanex.platform.explorehouse.ui.widget.LikeWidget
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.view.BezelImageView
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import com.ralsanex.platform.lib.util.StringUtils

/**
 * Every nullable flag except source is unwrapped with !! in the field initializers below, so
 * passing null for tagMode, showTopColumn, disableGoodMark, showBackButton or sourceType throws
 * NullPointerException at construction.
 */
class ExploreHouseWidgetAdapter(
        source: String?,
        tagMode: Int?,
        showTopColumn: Boolean?,
        disableGoodMark: Boolean?,
        showBackButton: Boolean?,
        list: ArrayList<ExploreItemBean>, sourceType: Int?) : BaseMultiItemQuickAdapter<ExploreItemBean, BaseViewHolder>(list) {

    /**
     * lateinit, so setCallback must run before any praise, commit, attention or call listener
     * fires. Reading it earlier throws UninitializedPropertyAccessException. Binding alone does
     * not read it.
     */
    private lateinit var callback: ItemCallback

    /**
     * Besides the back arrow's visibility, this flag decides whether bindTags adds every coupon
     * entry or only the first.
     */
    private val showBackButton: Boolean = showBackButton!!
    private val disableGoodMark: Boolean = disableGoodMark!!
    private val showTopColumn: Boolean = showTopColumn!!
    private val source: String? = source
    /**
     * When 1, bindTags adds the house name tag and the resale house tag. Any other value leaves
     * both out.
     */
    private val tagMode: Int = tagMode!!
    /**
     * 2 enables the commit listener in bindLikeWidget. 3 enables the head "good" mark. 1, 3 and 4
     * enable topics in content text through isTopicEnabled.
     */
    private val sourceType: Int = sourceType!!

    /**
     * Registers layout keys 1, 2, 7 and 8. convert handles exactly these exploreItemType values,
     * and an item with any other value gets no binding.
     */
    init {
        addItemType(1, R.layout.widget_explore_house_item)

        addItemType(2, R.layout.widget_explore_house_user_item)

        addItemType(7, R.layout.item_candy_shop_title)

        addItemType(8, R.layout.item_candy_shop_content)
    }

    /**
     * Only sourceType 2 forwards commit clicks to callback.onCommit. For other source types no
     * commit listener is set here, so a recycled widget keeps whatever listener it already had.
     */
    private fun bindLikeWidget(likeWidget: LikeWidget) {
        if (sourceType == 2) {
            likeWidget.setCommitClickListener(object : LikeWidget.OnCommitClickListener {
                override fun onCommit() {
                    callback.onCommit()
                }
            })
        }

    }

    /**
     * Fills the single topic card from the first element of item.data. When data is null or empty,
     * topic is null: both texts are hidden and the image loader gets a null picture.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTopicItem(helper: BaseViewHolder, item: ExploreItemBean) {
        val cvHouse = helper.getView<CardView>(R.id.cv_open_topic)
        val title = helper.getView<TextView>(R.id.tv_topic_title)
        val subTitle = helper.getView<TextView>(R.id.tv_topic_des)
        val ivTopic = helper.getView<ImageView>(R.id.iv_topic_pic)

        val topic = item.data?.firstOrNull()
        if (TextUtils.isEmpty(topic?.title)) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = topic?.title
        }

        ImageLoader.getInstance().loadCenterCrop(mContext, ivTopic, topic?.pic)

        if (TextUtils.isEmpty(topic?.author)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.visibility = View.VISIBLE
            // Shows the author behind a fixed prefix, and hides the line when author is empty.
            subTitle.text = "来源：${topic?.author}"
        }

        cvHouse.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            val intent = Intent()
            intent.setClass(mContext, WebViewActivity::class.java)

            // A mini program opens only when both appid and path are non-empty, and the topic link
            // is sent as an impression first. Otherwise WebViewActivity opens with url, or with
            // link when url is empty.
            if (!TextUtils.isEmpty(topic?.appid) && !TextUtils.isEmpty(topic?.path)) {
                ImpressionTracker.track(topic?.link, null)

                UrlRouter.openWeChatMiniProgram(topic?.appid, topic?.path)
            } else {
                if (!TextUtils.isEmpty(topic!!.url)) {
                    intent.putExtra("url", topic.url)
                } else {
                    intent.putExtra("url", topic.link)
                }
                mContext.startActivity(intent)
            }
        }

        // Both impression URLs are sent on every bind of this row, so scrolling the card out and
        // back in sends them again.
        if (StringUtils.isNotEmpty(topic?.imp_url)) {
            ImpressionTracker.track(topic!!.imp_url, null)
        }

        if (StringUtils.isNotEmpty(topic?.imp_url_leju)) {
            ImpressionTracker.track(topic!!.imp_url_leju, null)
        }

    }

    /**
     * The badge loads with DiskCacheStrategy.NONE, so it is fetched again rather than read from
     * the disk cache. The click listener is set even when the view is GONE, but a GONE view
     * receives no clicks.
     */
    private fun bindSmileIcon(user: ExploreItemBean.User, ivIcon: ImageView) {
        if (user.smile_icon_big.isNullOrEmpty()) {
            ivIcon.visibility = View.GONE
        } else {
            ivIcon.visibility = View.VISIBLE
            Glide.with(mContext)
                    .load(user.smile_icon_big)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivIcon)
        }

        ivIcon.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", user.smile_url)
            mContext.startActivity(intent)
        }
    }

    /**
     * Opens the post detail screen keyed only by item.id under the extra "dynamic_id".
     */
    private fun openDynamicInfo(item: ExploreItemBean) {
        val context = mContext
        val intent = Intent()
        intent.setClass(mContext, DynamicInfoActivity::class.java)
        intent.putExtra("dynamic_id", item.id)
        context.startActivity(intent)
    }

    /**
     * Builds one chat intent. For platform "new" the city is house.site and chat_type is 3. For
     * any other platform the city is esf_house.city_code, or "" when that is missing, and
     * chat_type is 6.
     */
    private fun openChat(item: ExploreItemBean) {
        val intent = Intent()
        intent.putExtra("ext_hid", item.house?.hid)
        if (item.platform == "new") {
            intent.putExtra("city", item.house?.site)
        } else {
            val city_code = item.esf_house?.city_code ?: ""
            intent.putExtra("city", city_code)
        }
        // The launch inside this block happens only when item.user is non-null. The user's IM id,
        // avatar, nickname and 400 number go into the intent.
        item.user?.let {
            intent.putExtra("to_uid", it.user_im)
            if (item.platform == "new") {
                intent.putExtra("chat_type", 3)
            } else {
                intent.putExtra("chat_type", 6)
            }
            intent.putExtra("to_avatar", it.header)
            intent.putExtra("to_nick", it.username)
            intent.putExtra("msg_group", "")
            intent.putExtra("ext_phone", it.user_400)
            intent.putExtra("bottom_tab", true)
            ChatActivity.launch(mContext, intent)
        }

        // When the user's user_im is empty but wx_im is set, wx_im is added to the same intent and
        // ChatActivity.launch is called here.
        if (item.user?.user_im.isNullOrEmpty() && !item.wx_im.isNullOrEmpty()) {
            intent.putExtra("wx_im", item.wx_im)
            ChatActivity.launch(mContext, intent)
        }
    }

    /**
     * Picks the header source in order: user first, then house, then default_user. Each gets the
     * same placeholder and full disk caching. The avatar becomes INVISIBLE rather than GONE when
     * the chosen name is empty, so the row keeps its space.
     */
    private fun bindUserHeader(item: ExploreItemBean, userName: TextView, header: BezelImageView) {
        val user = item.user
        val house = item.house
        if (user != null) {
            userName.text = user.username
            Glide.with(mContext).load(user.header)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_user_icon)
                    .into(header)
            header.visibility = if (TextUtils.isEmpty(user.username)) View.INVISIBLE else View.VISIBLE
        } else {
            if (house != null) {
                userName.text = house.name
                Glide.with(mContext).load(house.cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_user_icon)
                        .into(header)
                header.visibility = if (TextUtils.isEmpty(house.name)) View.INVISIBLE else View.VISIBLE
            } else {
                userName.text = item.default_user?.username
                Glide.with(mContext).load(item.default_user?.header)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_user_icon)
                        .into(header)
                header.visibility = if (TextUtils.isEmpty(item.default_user?.username ?: "")) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private fun onChatClicked(item: ExploreItemBean, view: View) {
        AnalyticsAgent.trackClick(view)
        openChat(item)
    }

    /**
     * Both close and back assume mContext is an Activity. With any other context the cast throws
     * ClassCastException.
     */
    private fun onCloseClicked(view: View) {
        AnalyticsAgent.trackClick(view)
        val context = mContext as Activity
        context.finish()
    }

    private fun onBackClicked(view: View) {
        AnalyticsAgent.trackClick(view)
        val context = mContext as Activity
        context.finish()
    }

    private fun onMessageClicked(item: ExploreItemBean, view: View) {
        AnalyticsAgent.trackClick(view)
        openChat(item)
    }

    /**
     * Builds the tag strip in a fixed order: house (tagMode 1), house type, community, resale
     * house (tagMode 1), coupons, company, location. The type numbers set here are what
     * ExploreTagAdapter receives.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindTags(item: ExploreItemBean, rvTag: RecyclerView) {
        val data = ArrayList<ExploreTagBean>()
        if (tagMode == 1) {  //楼盘Tag
            item.house?.let {
                data.add(ExploreTagBean(type = 3, tag = ExploreTextHelper.stripPunctuation(it.name),
                        city = it.site, hid = it.hid))
            }
        }
        //户型信息数据
        if (!ExploreTextHelper.isEmptyData(item.house_type_info)) {
            item.house_type_info?.let {
                // The house type tag needs all four of descrip, site, hid and seq. If any one is
                // null or empty, no tag is added.
                if (!it.descrip.isNullOrEmpty() && !it.site.isNullOrEmpty() && !it.hid.isNullOrEmpty() && !it.seq.isNullOrEmpty()) {
                    data.add(ExploreTagBean(type = 13, tag = it.descrip,
                            city = it.site, hid = it.hid, seq = it.seq))
                }
            }
        }

        //小区信息
        item.esf_community?.let {
            // The community tag carries sale and rent counts alongside the name. It is skipped
            // when the name is empty.
            if (!it.name.isNullOrEmpty()) {
                data.add(ExploreTagBean(type = 12,
                        tag = it.name, city = it.city_code,
                        hid = it.id,
                        saleCount = it.salecount,
                        rentCount = it.rentcount))
            }
        }
        if (tagMode == 1) {
            item.esf_house?.let {
                data.add(ExploreTagBean(type = 10,
                        city = it.city_code,
                        tag = it.housetype,
                        hid = it.id,
                        area = it.area,
                        direction = it.direction)
                )
            }
        }

        item.coupon?.let {
            // With showBackButton, every coupon entry up to the first empty title becomes a tag.
            // Otherwise only entry 0 is used. For example, e = [A, B, "", D] gives A and B here,
            // and only A in the else branch.
            if (showBackButton) {
                it.e?.run {
                    for (i in this.indices) {
                        // An empty title ends this coupon list; the later tags are still added and
                        // the tag adapter is set.
                        if (this.isEmpty() || this[i].title.isNullOrEmpty()) {
                            return@run
                        }
                        data.add(ExploreTagBean(type = 4,
                                tag = this[i].title.toString()))
                    }
                }

                it.car?.run {
                    for (i in this.indices) {
                        if (this.isEmpty() || this[i].title.isNullOrEmpty()) {
                            return@run
                        }
                        data.add(ExploreTagBean(type = 6,
                                tag = this[i].title.toString(), mode = "1",
                                url = this[i].url))
                    }

                }
            } else {
                // Only the first entry is read. The isEmpty check comes before this[0], so an
                // empty list adds nothing instead of throwing.
                it.e?.run {
                    if (this.isEmpty() || this[0].title.isNullOrEmpty()) {
                        return@run
                    }

                    data.add(ExploreTagBean(type = 4,
                            tag = this[0].title.toString(), url = this[0].url))
                }

                it.car?.run {
                    if (this.isEmpty() || this[0].title.isNullOrEmpty()) {
                        return@run
                    }

                    data.add(ExploreTagBean(type = 6, mode = "1",
                            tag = this[0].title.toString(), url = this[0].url))

                }
            }

        }
        if (!TextUtils.isEmpty(item.company)) {
            data.add(ExploreTagBean(type = 5,
                    tag = item.company, url = item.company_link))
        }

        // The location tag needs position, lat and lon all non-empty. position doubles as the
        // visible tag text.
        if (!item.position.isNullOrEmpty() && !item.lat.isNullOrEmpty() && !item.lon.isNullOrEmpty()) {
            data.add(ExploreTagBean(type = 11,
                    tag = item.position, position = item.position, lat = item.lat, lon = item.lon))
        }

        // This passes the current item's city, hid, zid and the login mobile to the helper before
        // the adapter is built. A coupon click passes them again, so the dialog uses the clicked item.
        ExploreTextHelper.configure(mContext, item.city, item.house?.hid, item.user?.zid, LoginManager.getInstance().mobile)

        // Rows are recycled, so the layout manager is rebuilt on every bind.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //可换行
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //主轴为水平方向
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START //从左至右摆放
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START //与左上对齐
        rvTag.layoutManager = flexboxLayoutManager
        val decoration = DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(mContext.resources.getDrawable(R.drawable.tag_divider))
        }
        // RecyclerView keeps its decorations across recycling. Without this check, each rebind of
        // the same row would add another divider.
        if (rvTag.itemDecorationCount == 0) {
            rvTag.addItemDecoration(decoration)
        }

        // When item.id is null the tag list is replaced by a null adapter, which also clears tags
        // left from the previously bound item.
        val adapter = if (item.id == null) null else ExploreTagAdapter(data)

        rvTag.adapter = adapter
        adapter?.setCouponListener(object : ExploreTagAdapter.OnCouponClickListener {
            override fun onCouponClick() {
                ExploreTextHelper.configure(mContext, item.city, item.house?.hid, item.user?.zid, LoginManager.getInstance().mobile)
                ExploreTextHelper.showStoredConsultingDialog()
            }
        })
    }

    /**
     * Visibility follows the same choice as the click. Without a user, the button shows only when
     * the house has tel400. With a user, it shows when user_400 or the user's tel400 is non-empty.
     */
    private fun bindCallButton(item: ExploreItemBean, callView: ImageView, extra: String?) {
        if (ExploreTextHelper.isEmptyData(item.user)) {
            val tel400 = item.house?.tel400
            callView.visibility = if (!tel400.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            val user400 = item.user?.user_400
            if (!(user400.isNullOrEmpty())) {
                callView.visibility = View.VISIBLE
            } else if (!item.user?.tel400.isNullOrEmpty()) {
                callView.visibility = View.VISIBLE
            } else {
                callView.visibility = View.GONE
            }
        }

        // Visibility and click use different checks for a user. If only user_tel is set, the
        // button stays GONE, but a click would still call that number.
        callView.setOnClickListener {
            AnalyticsAgent.trackClick(it)

            // The house call uses tel400!!. User calls prefer user_400 (flagged as LAIKE) and fall
            // back to user_tel, then to the user's tel400.
            if (ExploreTextHelper.isEmptyData(item.user)) {
                item.house?.let { house ->
                    callback.onCallPhone(house.tel400!!, PhoneCaller.CallType.HOUSE.toString(), false, house.hid,
                            house.site, extra = extra)
                }
            } else {
                item.user?.let { user ->
                    if (!user.user_400.isNullOrEmpty()) {
                        // Only the user_400 path passes isLaike = true. The other two paths report
                        // CallType.HOUSE. The user's zid is passed in all three.
                        callback.onCallPhone(user.user_400, PhoneCaller.CallType.LAIKE.toString(), true, item.house?.hid,
                                item.house?.site, user.zid, extra)
                    } else if (!user.user_tel.isNullOrEmpty()) {
                        callback.onCallPhone(user.user_tel, PhoneCaller.CallType.HOUSE.toString(), false, item.house?.hid,
                                item.house?.site, user.zid, extra)
                    } else if (!user.tel400.isNullOrEmpty()) {
                        callback.onCallPhone(user.tel400, PhoneCaller.CallType.HOUSE.toString(), false, item.house?.hid,
                                item.house?.site, user.zid, extra)
                    }
                }
            }
        }
    }

    /**
     * Copies share title, summary, link and path, and uses the first photo's src as the picture.
     * Fields with no source stay at ShareEntity's own defaults.
     */
    private fun buildShareEntity(item: ExploreItemBean): ShareEntity {
        val entity = ShareEntity()
        item.share?.let {
            entity.title = it.title
            entity.shareSummary = it.description
            entity.shareUrl = it.link
            entity.sharePath = it.path
        }

        item.photo_manage?.let {
            if (it.isNotEmpty()) {
                entity.pictureUrl = it[0].src
            }
        }

        return entity
    }

    /**
     * Must be called before the first user interaction, because the listeners read the lateinit
     * callback.
     */
    fun setCallback(callback: ItemCallback) {
        this.callback = callback
    }

    /**
     * A null item binds nothing. Each branch resets visibility explicitly, because the views may
     * still hold state from an earlier item.
     */
    override fun convert(helper: BaseViewHolder, item: ExploreItemBean?) {
        if (item == null) return
        when {
            // Topic list row: the whole data list goes to the widget unchanged.
            item.exploreItemType == 1 -> {
                val textView = helper.getView<ExploreHotTopicWidget>(R.id.hot_topic)
                textView.setTopicData(item.data)
            }
            item.exploreItemType == 8 -> {
                bindTopicItem(helper, item)
            }
            // User post with pictures. The back arrow in this branch finishes the Activity through
            // onCloseClicked.
            item.exploreItemType == 2 -> {
                val close = helper.getView<ImageView>(R.id.iv_explore_back).apply {
                    visibility = if (showBackButton) View.VISIBLE else View.GONE
                    setOnClickListener { view ->
                        onCloseClicked(view)
                    }
                }

                val avatar = helper.getView<BezelImageView>(R.id.item_head_icon)
                val user = helper.getView<TextView>(R.id.tv_adviser_name)

                val labelVip = helper.getView<TextView>(R.id.tv_gold)
                val iconVerify = helper.getView<TextView>(R.id.tv_svip)
                val iconAngel = helper.getView<ImageView>(R.id.iv_angel)

                val goodMark = helper.getView<ImageView>(R.id.iv_is_good)
                val goodHeadMark = helper.getView<ImageView>(R.id.iv_icon_chosen)
                val btAttention = helper.getView<ExploreAttentionView>(R.id.explore_attention)
                val tvSendTime = helper.getView<TextView>(R.id.tv_explore_new_house_time)

                val iv_chat = helper.getView<ImageView>(R.id.explore_message)
                val iv_call = helper.getView<ImageView>(R.id.explore_call_tel)
                val imagesView = helper.getView<ExploreHousePictureWidget>(R.id.exploreHousePictureWidget)
                imagesView.sourceType = sourceType
                val likeWidget = helper.getView<LikeWidget>(R.id.likeWidget)
                val content = helper.getView<EndClickableTextWidget>(R.id.exploreItemContent)
                val rvTag = helper.getView<RecyclerView>(R.id.rvExploreTag)

                // These labels are hidden here. When a user exists they are set again further
                // down, so either way every bind leaves them in a known state.
                if (item.user == null) {
                    labelVip.visibility = View.GONE
                    iconVerify.visibility = View.GONE
                }

                val labelLejuVise = helper.getView<ImageView>(R.id.ivExpert)

                val moreCompany = helper.getView<ConstraintLayout>(R.id.csl_second_house)
                val esfCompany = helper.getView<TextView>(R.id.tv_explore_house_brand)
                val esfSendTime = helper.getView<TextView>(R.id.tv_second_send_time)
                val esfPrefix = helper.getView<TextView>(R.id.tv_explore_divider)

                // The attention button is bound but never visible in this branch: GONE without a
                // user, INVISIBLE with one. INVISIBLE keeps its layout space.
                btAttention.setUserAttentionStatus(true)
                ExploreTextHelper.isEmptyData(item.user)
                btAttention.visibility = View.GONE
                if (item.user == null) {
                    labelVip.visibility = View.INVISIBLE
                    iconVerify.visibility = View.INVISIBLE
                    iconAngel.visibility = View.INVISIBLE
                    labelLejuVise.visibility = View.GONE
                }

                item.user?.let {
                    labelLejuVise.visibility = if (it.is_expert == "1") View.VISIBLE else View.GONE
                    labelVip.visibility = if (it.level_ident == "1") View.VISIBLE else View.GONE
                    iconVerify.visibility = if (it.is_svip == "1") View.VISIBLE else View.GONE
                    bindSmileIcon(it, iconAngel)

                    // The listener captures this item's user, so attention changes report the
                    // user's uid.
                    btAttention.setAttentionStatusChangeListener(object : ExploreAttentionView.AttentionStatusChangeListener {
                        override fun onAttentionStatusChanged(status: String) {
                            callback.onAttentionChange(it.uid, status)
                        }
                    })

                    btAttention.bindUserAttention(LoginManager.getInstance().uid,
                            it.uid, item.focused)

                    btAttention.visibility = View.INVISIBLE
                }

                // Resale posts show the company row instead of the plain time. The divider appears
                // only when both company and create_date are non-empty. For example, company "A"
                // with an empty date hides the divider.
                if (item.platform == "esf") {
                    moreCompany.visibility = View.VISIBLE
                    tvSendTime.visibility = View.GONE
                    esfCompany.text = item.user?.company
                    esfSendTime.text = item.create_date

                    val isTilteVisi = if (item.user?.company.isNullOrEmpty() || item.create_date.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    esfPrefix.visibility = isTilteVisi

                } else {
                    tvSendTime.run {
                        text = item.create_date
                        visibility = View.VISIBLE
                    }

                    moreCompany.visibility = View.GONE
                }

                // user name and head
                bindUserHeader(item, user, avatar)

                // The "good" mark shows for is_good "1" unless disableGoodMark is set. The head
                // mark ignores that flag and shows for is_good "1" only when sourceType is 3.
                goodMark.visibility = if ("1" == item.is_good && !disableGoodMark) View.VISIBLE else View.GONE
                val checkGood = "1" == item.is_good && sourceType == 3
                goodHeadMark.visibility = if (checkGood) View.VISIBLE else View.GONE
                imagesView.setPhotos(source, showTopColumn, item.topcolumn, item.photo_manage, item, disableGoodMark) // 图片

                // content
                item.content?.let {
                    // Content is trimmed before binding. A null content skips binding and leaves
                    // the widget's previous text.
                    content.bindText(it.trim(), item.topics, isTopicEnabled())
                }

                // prise and commit
                item.header_list?.let {
                    // The like widget is bound only when header_list is non-null. The praise
                    // listener below is attached either way and forwards the post id and new
                    // status.
                    likeWidget.bind(item.praised, item.id, it as ArrayList<String>, item.praise_count, item.praise_count_raw, buildShareEntity(item))
                }
                likeWidget.setPraiseListener(object : LikeWidget.OnPraiseListener {
                    override fun onPraise(dynamicId: String, status: Int) {
                        callback.onPraise(dynamicId, status)
                    }
                })

                bindLikeWidget(likeWidget)

                //call  电话
                bindCallButton(item, iv_call, item.platform) // call

                //chat 聊天
                iv_chat.run {
                    // The chat icon shows only when the user has an IM id. Its click goes through
                    // onMessageClicked, which logs the click and then calls openChat.
                    visibility = if (item.user?.user_im.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setOnClickListener {
                        onMessageClicked(item, it)
                    }
                }

                //泛信息
                bindTags(item, rvTag)


                // Tapping the trailing text of the post opens its detail screen by id.
                content.setEndTextClickListener(object : EndClickableTextWidget.EndTextClickListener {
                    override fun onEndTextClick() {
                        openDynamicInfo(item)
                    }

                })
            }
            // User post without pictures: like branch 2 but with a different content view, no
            // picture widget and no head "good" mark. Its back arrow uses onBackClicked.
            item.exploreItemType == 7 -> {
                val close = helper.getView<ImageView>(R.id.iv_explore_back).apply {
                    visibility = if (showBackButton) View.VISIBLE else View.GONE
                    setOnClickListener { view ->
                        onBackClicked(view)
                    }
                }

                val avatar = helper.getView<BezelImageView>(R.id.item_head_icon)
                val user = helper.getView<TextView>(R.id.tv_adviser_name)

                val labelVip = helper.getView<TextView>(R.id.tv_gold)
                val iconVerify = helper.getView<TextView>(R.id.tv_svip)
                val iconAngel = helper.getView<ImageView>(R.id.iv_angel)

                val goodMark = helper.getView<ImageView>(R.id.iv_is_good)
                val btAttention = helper.getView<ExploreAttentionView>(R.id.explore_attention)
                val tvSendTime = helper.getView<TextView>(R.id.tv_explore_new_house_time)

                val iv_chat = helper.getView<ImageView>(R.id.explore_message)
                val iv_call = helper.getView<ImageView>(R.id.explore_call_tel)
                val likeWidget = helper.getView<LikeWidget>(R.id.likeWidget)
                val content = helper.getView<EndClickableTextWidget>(R.id.exploreItemContentNoPicture)
                val rvTag = helper.getView<RecyclerView>(R.id.rvExploreTag)

                if (item.user == null) {
                    labelVip.visibility = View.GONE
                    iconVerify.visibility = View.GONE
                    iconAngel.visibility = View.INVISIBLE
                }

                val labelLejuVise = helper.getView<ImageView>(R.id.ivExpert)
                if (item.user == null) labelLejuVise.visibility = View.GONE

                val moreCompany = helper.getView<ConstraintLayout>(R.id.csl_second_house)
                val esfCompany = helper.getView<TextView>(R.id.tv_explore_house_brand)
                val esfSendTime = helper.getView<TextView>(R.id.tv_second_send_time)
                val esfPrefix = helper.getView<TextView>(R.id.tv_explore_divider)

                btAttention.setUserAttentionStatus(true)
                // Here the emptiness check decides the initial visibility. A user that exists also
                // sets INVISIBLE in the block below.
                if (ExploreTextHelper.isEmptyData(item.user)) {
                    btAttention.visibility = View.GONE
                } else {
                    btAttention.visibility = View.INVISIBLE
                }

                item.user?.let {
                    labelLejuVise.visibility = if (it.is_expert == "1") View.VISIBLE else View.GONE
                    labelVip.visibility = if (it.level_ident == "1") View.VISIBLE else View.GONE
                    iconVerify.visibility = if (it.is_svip == "1") View.VISIBLE else View.GONE
                    bindSmileIcon(it, iconAngel)

                    btAttention.setAttentionStatusChangeListener(object : ExploreAttentionView.AttentionStatusChangeListener {
                        override fun onAttentionStatusChanged(status: String) {
                            callback.onAttentionChange(it.uid, status)
                        }
                    })

                    btAttention.bindUserAttention(LoginManager.getInstance().uid,
                            it.uid, item.focused)

                    btAttention.visibility = View.INVISIBLE
                }

                if (item.platform == "esf") {
                    moreCompany.visibility = View.VISIBLE
                    tvSendTime.visibility = View.GONE
                    esfCompany.text = item.user?.company
                    esfSendTime.text = item.create_date

                    val isTilteVisi = if (item.user?.company.isNullOrEmpty() || item.create_date.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    esfPrefix.visibility = isTilteVisi

                } else {
                    tvSendTime.run {
                        text = item.create_date
                        visibility = View.VISIBLE
                    }

                    moreCompany.visibility = View.GONE
                }

                // user name and head
                bindUserHeader(item, user, avatar)

                // Same rule as branch 2. This layout has no head mark to update.
                goodMark.visibility = if ("1" == item.is_good && !disableGoodMark) View.VISIBLE else View.GONE

                // content
                item.content?.let {
                    content.bindText(it.trim(), item.topics, isTopicEnabled())
                }

                // prise and commit
                item.header_list?.let {
                    likeWidget.bind(item.praised, item.id, it as ArrayList<String>, item.praise_count, item.praise_count_raw, buildShareEntity(item))
                }

                likeWidget.setPraiseListener(object : LikeWidget.OnPraiseListener {
                    override fun onPraise(dynamicId: String, status: Int) {
                        callback.onPraise(dynamicId, status)
                    }
                })


                bindLikeWidget(likeWidget)

                //call  电话
                bindCallButton(item, iv_call, item.platform) // call

                //chat 聊天
                iv_chat.run {
                    // Visible only with a user IM id. Clicks go through onChatClicked, which logs
                    // and opens the same chat flow.
                    visibility = if (item.user?.user_im.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setOnClickListener {
                        onChatClicked(item, it)
                    }
                }

                btAttention.setAttentionStatusChangeListener(object : ExploreAttentionView.AttentionStatusChangeListener {
                    override fun onAttentionStatusChanged(status: String) {
                        callback.onAttentionChange(item.id, status)
                    }

                })

                //泛信息
                bindTags(item, rvTag)

                content.setEndTextClickListener(object : EndClickableTextWidget.EndTextClickListener {
                    override fun onEndTextClick() {
                        openDynamicInfo(item)
                    }

                })
            }
        }

    }

    /**
     * For example, sourceType 2 gives false, so topic markup in the content is turned off for that
     * source.
     */
    fun isTopicEnabled() = sourceType == 1 || sourceType == 3 || sourceType == 4

    /**
     * Receives every user action from the rows. setCallback must set an implementation before
     * those actions can fire.
     */
    interface ItemCallback {
        fun onPraise(dynamicId: String?, status: Int)

        fun onCommit()

        fun onAttentionChange(uid: String?, status: String?)

        /**
         * zid has a default but extra after it does not, so callers that skip zid must pass extra
         * by name, as the house call in bindCallButton does.
         */
        fun onCallPhone(phone: String?, type: String, isLaike: Boolean, hid: String?, site: String?, zid: String? = null, extra: String?)
    }
}
