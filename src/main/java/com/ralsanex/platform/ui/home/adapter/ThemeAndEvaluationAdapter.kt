/*
 * Binds a mixed home-feed list of theme cards, housing evaluation cards and a topic image through
 * the multi-item quick adapter. The init block registers a layout for each numeric view type, and
 * convert routes each holder by its view type to a bind method. That method fills the views from a
 * ThemeMixItem and attaches a click listener. Click handlers are lambdas in the companion object
 * that receive the adapter explicitly. Theme clicks go through openTicketAggregation, evaluation
 * clicks open EvaluationActivity with a house's site and hid, and topic clicks open
 * WebViewActivity with a url. pageName and position are read only when a theme click is reported,
 * so setPageName and setPosition must run before those clicks for the event to carry non-empty
 * values.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.ui.home.model.ThemeMixItem
import com.ralsanex.platform.ui.home.widget.feed.ThemeAndEvaluationWidget
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

/**
 * The type each item reports selects both the layout registered in init and the bind branch in
 * convert.
 */
class ThemeAndEvaluationAdapter(data: List<ThemeMixItem>) :
    BaseMultiItemQuickAdapter<ThemeMixItem, BaseViewHolder>(data) {

    /**
     * Numeric view types; the same value must be used for the layout registration in init and for
     * the matching branch in convert.
     */
    companion object {
        private const val TYPE_THEME_NORMAL = 1
        private const val TYPE_EVALUATION_DOUBLE = 2
        private const val TYPE_THEME_SINGLE = 3
        private const val TYPE_EVALUATION_SINGLE = 4
        private const val TYPE_EVALUATION_NORMAL_SINGLE = 5
        private const val TYPE_FULLVISION = 6
        private const val TYPE_CLOUDTHEME_FIRST = 7
        private const val TYPE_FANGTOPIC = 8

        /**
         * Kept in the companion so one lambda serves every adapter. The adapter is passed in
         * because companion code has no adapter instance, and the lambda may call the private
         * openTicketAggregation because a companion can reach its outer class's private members.
         * The analytics click is recorded before navigating.
         */
        private val handleThemeClick: (adapter: ThemeAndEvaluationAdapter, data: ThemeMixItem, View) -> Unit =
            { adapter, data, view ->

                AnalyticsAgent.trackClick(view)

                adapter.openTicketAggregation(data)
            }


        /**
         * Identical in effect to handleThemeClick; wired to the type 3 card.
         */
        private val handleThemeSingleClick: (adapter: ThemeAndEvaluationAdapter, data: ThemeMixItem, View) -> Unit =
            { adapter, data, view ->


                AnalyticsAgent.trackClick(view)

                adapter.openTicketAggregation(data)
            }


        /**
         * Opens the evaluation for the first slot of a type 2 card; when house is null only the
         * analytics click is recorded and nothing opens.
         */
        private val openFirstEvaluation: (data: ThemeMixItem, adapter: ThemeAndEvaluationAdapter, view: View) -> Unit =
            { data, adapter, view ->


                AnalyticsAgent.trackClick(view)

                data.house?.apply {
                    // Inside apply, this is the house object, so site and hid come from
                    // data.house.
                    EvaluationActivity.start(adapter.mContext, this.site, this.hid)
                }

            }
        /**
         * Counterpart for the second slot of the type 2 card, reading houseTwo instead of house.
         */
        private val openEndEvaluation: (data: ThemeMixItem, adapter: ThemeAndEvaluationAdapter, view: View) -> Unit =
            { data, adapter, view ->


                AnalyticsAgent.trackClick(view)

                data.houseTwo?.apply {
                    EvaluationActivity.start(adapter.mContext, this.site, this.hid)
                }

            }


        /**
         * Used by the type 4 card; it behaves the same as openFirstEvaluation and reads
         * data.house.
         */
        private val openSingleEvaluation: (data: ThemeMixItem, adapter: ThemeAndEvaluationAdapter, view: View) -> Unit =
            { data, adapter, view ->


                AnalyticsAgent.trackClick(view)

                data.house?.apply {
                    EvaluationActivity.start(adapter.mContext, this.site, this.hid)
                }

            }


        /**
         * Used by the type 5 card; it also reads data.house, so types 4 and 5 open the same screen
         * for the same item.
         */
        private val openNormalSingleEvaluation: (data: ThemeMixItem, adapter: ThemeAndEvaluationAdapter, view: View) -> Unit =
            { data, adapter, view ->


                AnalyticsAgent.trackClick(view)

                data.house?.apply {
                    EvaluationActivity.start(adapter.mContext, this.site, this.hid)
                }

            }


        /**
         * When fang_topic or its url is null, the "url" extra is put as null and the activity
         * still starts.
         */
        private val openFangTopicPage: (adapter: ThemeAndEvaluationAdapter, data: ThemeMixItem, view: View) -> Unit =
            { adapter, data, view ->


                AnalyticsAgent.trackClick(view)

                adapter.mContext.startActivity(Intent().apply {
                    setClass(adapter.mContext, WebViewActivity::class.java)
                    putExtra("url", data.fang_topic?.url)
                })

            }

        /**
         * Takes a nullable item to match bindCloudThemeFirst, which passes its data on without a
         * null check.
         */
        private val handleCloudThemeClick: (adapter: ThemeAndEvaluationAdapter, data: ThemeMixItem?, view: View) -> Unit =
            { adapter, data, view ->

                AnalyticsAgent.trackClick(view)
                adapter.openTicketAggregation(data!!)
            }
    }

    /**
     * Tracking context sent with each theme click; both stay empty strings until a setter receives
     * a non-null value.
     */
    private var pageName: String = ""
    private var position: String = ""

    /**
     * Only the type-to-layout pairs matter here, not the order of the calls.
     */
    init {


        addItemType(TYPE_THEME_NORMAL, R.layout.widget_theme_evaluation_first)
        addItemType(TYPE_FANGTOPIC, R.layout.widget_easy_images)
        addItemType(TYPE_EVALUATION_NORMAL_SINGLE, R.layout.widget_evaluation_single)
        addItemType(TYPE_EVALUATION_DOUBLE, R.layout.widget_evaluation_second)
        addItemType(TYPE_THEME_SINGLE, R.layout.widget_evaluation_third)
        addItemType(TYPE_EVALUATION_SINGLE, R.layout.widget_evaluation_first)
        addItemType(TYPE_FULLVISION, R.layout.widget_evaluation_full_vision)

        addItemType(TYPE_CLOUDTHEME_FIRST, R.layout.widget_evaluation_single_by_cloudtheme)

    }


    /**
     * A null argument is ignored, so the previous name or the empty default is kept rather than
     * cleared.
     */
    fun setPageName(pageName: String?) {

        if (null != pageName) {

            this.pageName = pageName
        }
    }


    /**
     * Same null handling as setPageName: null keeps the current value.
     */
    fun setPosition(position: String?) {

        if (null != position) {

            this.position = position
        }
    }


    /**
     * Called by the base adapter for each bound row. holder.itemViewType is the type registered in
     * init, so each branch only looks up view ids that exist in that layout. item may be null, and
     * each bind method handles that case itself.
     */
    override fun convert(holder: BaseViewHolder, item: ThemeMixItem?) =
        when (holder.itemViewType) {
            TYPE_FANGTOPIC ->
                bindFangTopic(holder, item)
            TYPE_THEME_SINGLE -> {
                bindThemeSingle(holder, item)
            }
            TYPE_EVALUATION_SINGLE -> {
                bindEvaluationSingle(holder, item)
            }
            TYPE_THEME_NORMAL -> {
                bindThemeNormal(holder, item)
            }
            TYPE_EVALUATION_NORMAL_SINGLE -> {
                bindEvaluationNormalSingle(holder, item)
            }
            TYPE_EVALUATION_DOUBLE -> {
                bindEvaluationDouble(holder, item)
            }
            TYPE_CLOUDTHEME_FIRST -> {
                bindCloudThemeFirst(holder, item)
            }
            else -> {
                //defaultImpl  暂时不考虑
            }
        }

    /**
     * 类型7：云主题首张卡片
     */
    private fun bindCloudThemeFirst(holder: BaseViewHolder, data: ThemeMixItem?){

        // Unlike the other bind methods, this one has no early return on null data. Every field
        // read below uses a safe call, so a null item sets both texts to null and passes a null
        // cover to the loader.
        val cl_item = holder.getView<RelativeLayout>(R.id.rl_cloud_theme_frist)
        val iv = holder.getView<BezelImageView>(R.id.iv_theme_single)
        val tv_title = holder.getView<TextView>(R.id.tv_frist_main_title)
        val tv_label = holder.getView<TextView>(R.id.tv_frist_subtitle_title)


        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        cl_item.setOnClickListener { view ->
            handleCloudThemeClick.invoke(this ,data,view)
        }




        // Only the first themeHouse cover is used; getOrNull yields null for an empty list instead
        // of throwing.
        ImageLoader.getInstance().loadCenterCrop(mContext, iv, data?.themeHouse?.getOrNull(0)?.cover)




        tv_title.text = data?.title
        tv_label.text = data?.subtitle

    }

    /**
     * 类型1：主题卡片，按 themeColorType 切换配色
     */
    private fun bindThemeNormal(holder: BaseViewHolder, data: ThemeMixItem?) {
        // With null data the method returns before touching any view.
        if (null == data) return

        val label = holder.getView<FrameLayout>(R.id.fl_cloud_theme_normal)
        val cl_theme = holder.getView<ConstraintLayout>(R.id.cl_cloud_theme_normal)
        val image = holder.getView<ImageView>(R.id.iv_theme_normal)
        val title = holder.getView<TextView>(R.id.tv_theme_normal_title)
        val iv_1 = holder.getView<ImageView>(R.id.iv_cloud_theme_first)
        val iv_2 = holder.getView<ImageView>(R.id.iv_cloud_theme_end)

        cl_theme.setOnClickListener { view ->
            handleThemeClick.invoke(this, data, view)
        }




        // themeColorType cycles through three palettes, each setting a matching image background,
        // icon and tag background; for example, 4 % 3 = 1 picks the second set. A negative value
        // gives a negative remainder, which matches no branch, so none of these drawables are set.
        when (data.themeColorType % 3) {
            0 -> {
                image.background =
                    ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_theme_one, null)
                image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.icon_theme,
                        null
                    )
                )
                label.background =
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.home_theme_tag_one,
                        null
                    )

            }
            1 -> {
                image.background =
                    ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_theme_two, null)
                image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.icon_theme_two,
                        null
                    )
                )
                label.background =
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.home_theme_tag_two,
                        null
                    )
            }
            2 -> {
                image.background =
                    ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_theme_three, null)
                image.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.icon_theme_three,
                        null
                    )
                )
                label.background =
                    ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.home_theme_tag_three,
                        null
                    )
            }
        }


        // A null title is shown as an empty string.
        title.text = data.title ?: ""
        val detail = data.themeHouse
        // With no themeHouse entries the method stops here, after the colours and title are set,
        // and neither thumbnail is loaded.
        if (detail.isNullOrEmpty()) return
        ImageLoader.getInstance().loadCenterCrop(mContext, iv_1, detail[0].cover)
        // The second thumbnail needs at least two entries; with one entry only iv_1 is loaded.
        if (detail.size > 1) {
            ImageLoader.getInstance().loadCenterCrop(mContext, iv_2, detail[1].cover)
        }

    }

    /**
     * 类型3：单个主题卡片
     */
    private fun bindThemeSingle(holder: BaseViewHolder, data: ThemeMixItem?) {
        if (null == data) return

        val cl_theme = holder.getView<ConstraintLayout>(R.id.cl_root_theme_single)
        val cl_theme1 = holder.getView<ConstraintLayout>(R.id.cl_cloud_theme_single)
        val image = holder.getView<BezelImageView>(R.id.iv_theme_single)
        val title = holder.getView<TextView>(R.id.tv_theme_single_title)
        val subtitle = holder.getView<TextView>(R.id.tv_theme_single_sub_title)

        // The listener sits on the inner cl_cloud_theme_single layout, while the root cl_theme
        // only receives the background below.
        cl_theme1.setOnClickListener { view ->
            handleThemeSingleClick.invoke(this, data, view)
        }




        // singleItemBgWhite is a nullable Boolean: only an explicit true picks the white shape,
        // and both false and null use the default shape.
        if (null != data.singleItemBgWhite && data.singleItemBgWhite == true) {
            cl_theme.background = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.shape_home_evaluationitem_white,
                null
            )
        } else {
            cl_theme.background = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.shape_home_evaluationitem,
                null
            )
        }

        // Only the first themeHouse cover is shown; a null or empty list passes null to the
        // loader.
        ImageLoader.getInstance()
            .loadCenterCrop(mContext, image, data.themeHouse?.getOrNull(0)?.cover)
        title.text = data.title
        subtitle.text = data.subtitle

    }

    /**
     * 房产专题图片 type 8
     *
     */
    private fun bindFangTopic(holder: BaseViewHolder, data: ThemeMixItem?) {
        if (null == data) return
        val cv = holder.getView<CardView>(R.id.card_fang_topic)
        val iv_pic = holder.getView<ImageView>(R.id.iv_fang_topic)

        // A null fang_topic passes a null pic to the loader, and the click listener below is still
        // attached.
        ImageLoader.getInstance().loadCenterCrop(mContext, iv_pic, data.fang_topic?.pic)

        cv.setOnClickListener { view ->
            openFangTopicPage.invoke(this, data, view)
        }

    }


    /**
     * 类型2：并排两个楼盘测评
     */
    private fun bindEvaluationDouble(holder: BaseViewHolder, data: ThemeMixItem?) {
        if (null == data) return

        val house_1 = holder.getView<ConstraintLayout>(R.id.cl_evaluation_first)
        val house_2 = holder.getView<ConstraintLayout>(R.id.cl_evaluation_end)

        val tv_title_1 = holder.getView<TextView>(R.id.tv_evaluation_title_first)
        val iv_evaluation_1 = holder.getView<BezelImageView>(R.id.iv_evaluation_first)
        val tv_score_1 = holder.getView<TextView>(R.id.tv_evaluate_score_first)

        val tv_title_2 = holder.getView<TextView>(R.id.tv_evaluation_title_end)
        val iv_evaluation_2 = holder.getView<BezelImageView>(R.id.iv_evaluation_end)
        val tv_score_2 = holder.getView<TextView>(R.id.tv_evaluate_score_end)


        // Each half of the card has its own listener: the first opens data.house and the second
        // opens data.houseTwo.
        house_1.setOnClickListener { view ->
            openFirstEvaluation.invoke(data, this, view)
        }
        house_2.setOnClickListener { view ->
            openEndEvaluation.invoke(data, this, view)
        }

        // This is a plain let, not ?.let, so a missing house still runs the block: the title
        // becomes null, a null cover is loaded and the score falls back to "9".
        data.house.let {
            tv_title_1.text = it?.name

            ImageLoader.getInstance().loadCenterCrop(mContext, iv_evaluation_1, it?.cover)
            FontUtil.applyDinFont(mContext, tv_score_1)
            tv_score_1.text = it?.score ?: "9"
        }


        // Same filling for the second slot, from houseTwo, with the same null fallbacks.
        data.houseTwo.let {
            tv_title_2.text = it?.name

            ImageLoader.getInstance().loadCenterCrop(mContext, iv_evaluation_2, it?.cover)
            FontUtil.applyDinFont(mContext, tv_score_2)
            tv_score_2.text = it?.score ?: "9"
        }

    }


    /**
     * 类型4：单个楼盘测评，背景可切换为白色
     */
    private fun bindEvaluationSingle(holder: BaseViewHolder, data: ThemeMixItem?) {
        if (null == data) return

        val cl_evaluation = holder.getView<ConstraintLayout>(R.id.cl_root_evaluation_single)
        val cl_evaluation_1 = holder.getView<ConstraintLayout>(R.id.cl_evaluation_single)
        val iv_evaluation_1 = holder.getView<BezelImageView>(R.id.iv_evaluation_single)
        val tv_title_1 = holder.getView<TextView>(R.id.tv_evaluation_single_title)
        val tv_score_1 = holder.getView<TextView>(R.id.tv_evaluate_score)


        // The listener goes on the inner cl_evaluation_single, while the root cl_evaluation gets
        // the background, the same split as in bindThemeSingle.
        cl_evaluation_1.setOnClickListener { view ->
            openSingleEvaluation.invoke(data, this, view)
        }


        // Same rule as the type 3 card: only an explicit true gives the white background.
        if (null != data.singleItemBgWhite && data.singleItemBgWhite == true) {
            cl_evaluation.background = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.shape_home_evaluationitem_white,
                null
            )
        } else {
            cl_evaluation.background = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.shape_home_evaluationitem,
                null
            )
        }

        // A plain let again, so a null house still sets a null title and cover and shows "9".
        data.house.let {
            ImageLoader.getInstance().loadCenterCrop(mContext, iv_evaluation_1, it?.cover)
            tv_title_1.text = it?.name

            FontUtil.applyDinFont(mContext, tv_score_1)
            tv_score_1.text = it?.score ?: "9"
        }

    }


    /**
     * 类型5：单个楼盘测评
     */
    private fun bindEvaluationNormalSingle(holder: BaseViewHolder, data: ThemeMixItem?) {
        if (null == data) return

        val cl_evaluation_single = holder.getView<ConstraintLayout>(R.id.cl_root_evaluation_normal_single_item)
        val iv_evaluation = holder.getView<ImageView>(R.id.iv_evaluation_end_single)
        val tv_score = holder.getView<TextView>(R.id.tv_evaluate_score_end_single)
        val title = holder.getView<TextView>(R.id.tv_evaluation_single_house_name)


        cl_evaluation_single.setOnClickListener { view ->

            openNormalSingleEvaluation.invoke(data, this, view)

        }




        // Same fields as type 4, but there is no background switch, and house is read with safe
        // calls instead of a let block.
        ImageLoader.getInstance().loadCenterCrop(
            mContext,
            iv_evaluation,
            data.house?.cover
        )
        FontUtil.applyDinFont(mContext, tv_score)

        // A missing house or score shows "9", the same fallback as types 2 and 4.
        val score = data.house?.score ?: "9"
        tv_score.text = score

        title.text = data.house?.name

    }


    /**
     * 启动票易通页面并上报点击事件
     */
    private fun openTicketAggregation(data: ThemeMixItem) {
        // Reached from theme and cloud-theme clicks. The activity is started first, and the
        // tracking event is sent afterwards.
        mContext.startActivity(Intent().apply {
            setClass(
                mContext, TicketAggregationActivity::class.java
            )
            // theme_city is added only when there is at least one themeHouse entry, and it is
            // taken from the first entry's site; theme_id is always put, even when id is null.
            if (!data.themeHouse.isNullOrEmpty()) {

                putExtra("theme_city", data.themeHouse!![0].site)
            }
            putExtra("theme_id", data.id)
        })

        // Reported under the ThemeAndEvaluationWidget class with the page and position from the
        // setters, which are empty strings if never set; a null id is sent as an empty string
        // under yztid.
        EventTracker.trackEvent(
            ThemeAndEvaluationWidget::class.java,
            BaseEvent.CARD_CLOUDTHEME_CLICK,
            mapOf(
                "page" to pageName,
                "position" to position,
                "yztid" to (data.id ?: "")
            )
        )

    }

}
