/*
 * Binds a home-screen theme row to one of four fixed tile layouts, chosen by the layoutType passed
 * to the constructor rather than by anything in the item. convert reads data.data.top_cloud as a
 * list of theme entries and fills 1, 2, 3 or 4 tiles, each showing an entry's title, subtitle and
 * one or two covers taken from that entry's house list. Every tile click first reports the view to
 * AnalyticsAgent and then hands that tile's entry to openTicketAggregation, which starts
 * TicketAggregationActivity with the theme id and, when present, the first house's site. The view
 * ids each branch looks up must exist in the layout given as layoutId.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.searchhouse.bean.MapNewhouseInfoData
import com.ralsanex.platform.searchhouse.bean.TopCloudBean
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

/**
 * 首页顶部主题
 */
class TopThemeAdapter(layoutId: Int, val layoutType: Int) : BaseQuickAdapter<MapNewhouseInfoData, BaseViewHolder>(layoutId) {
    /**
     * When data or data.data is null, item is null, so every text is set to null, images are
     * requested with a null cover and clicks do nothing. The safe calls only cover a null list: a
     * non-null list shorter than the branch needs (for example 2 entries under layoutType 3) makes
     * get(2) throw.
     */
    override fun convert(holder: BaseViewHolder, data: MapNewhouseInfoData?) {
        var item = data?.data?.top_cloud
        // layoutType is fixed for the adapter's lifetime, so every row this adapter binds takes
        // the same branch; a value outside 1 to 4 matches no branch and leaves the row's views as
        // they were.
        when (layoutType) {
            //一个横排一个
            1 -> {

                // Single tile: the whole RelativeLayout is the click target and shows entry 0 with
                // only its first house cover.
                var oneOneLayout = holder.getView<RelativeLayout>(R.id.rl_cloud_theme_frist)
                var img = holder.getView<BezelImageView>(R.id.iv_theme_single)
                var title = holder.getView<TextView>(R.id.tv_frist_main_title)
                var subTitle = holder.getView<TextView>(R.id.tv_frist_subtitle_title)
                // setOnClickListener replaces any earlier listener, so a recycled holder opens the
                // entry from its latest bind rather than a stale one.
                oneOneLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(0))
                }
                // house must hold at least one element when non-null, since get(0) on an empty
                // list throws.
                ImageLoader.getInstance().loadCenterCrop(mContext, img, item?.get(0)?.house?.get(0)?.cover)

                title.text = item?.get(0)?.title
                subTitle.text = item?.get(0)?.subtitle
            }

            //2个横向
            2 -> {

                // Two side-by-side tiles: the left one shows entry 0 and the right one shows entry
                // 1, and each tile shows two covers.
                var oneTwoLeftImg1 = holder.getView<ImageView>(R.id.img_left_one)
                var oneTwoLeftImg2 = holder.getView<ImageView>(R.id.img_left_two)
                var oneTwoLefttitle = holder.getView<TextView>(R.id.tv_main_titletitle_left)
                var oneTwoLeftContent = holder.getView<TextView>(R.id.tv_subtitle_titletitle_left)
                var oneTwoLeftLayout = holder.getView<LinearLayout>(R.id.ll_left)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneTwoLeftImg1, item?.get(0)?.house?.get(0)?.cover)

                // The second image of a tile comes from house[1], so each entry's house list needs
                // at least two elements here. For example, entry 0 with houses [h0, h1] puts
                // h0.cover in img_left_one and h1.cover in img_left_two.
                ImageLoader.getInstance().loadCenterCrop(mContext, oneTwoLeftImg2, item?.get(0)?.house?.get(1)?.cover)
                oneTwoLefttitle.text = item?.get(0)?.title
                oneTwoLeftContent.text = item?.get(0)?.subtitle

                oneTwoLeftLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(0))
                }
                // The right tile repeats the left-tile steps with entry index 1 and the _right
                // view ids.
                var oneTwoRightImg1 = holder.getView<ImageView>(R.id.img_right_one)
                var oneTwoRightImg2 = holder.getView<ImageView>(R.id.img_right_two)
                var oneTwoTitleRight = holder.getView<TextView>(R.id.tv_main_titletitle_right)
                var oneTwoContentRight = holder.getView<TextView>(R.id.tv_subtitle_titletitle_right)
                var oneTwoLayoutRight = holder.getView<LinearLayout>(R.id.ll_right)
                ImageLoader.getInstance().loadCenterCrop(mContext, oneTwoRightImg1, item?.get(1)?.house?.get(0)?.cover)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneTwoRightImg2, item?.get(1)?.house?.get(1)?.cover)
                oneTwoTitleRight.text = item?.get(1)?.title
                oneTwoContentRight.text = item?.get(1)?.subtitle
                oneTwoLayoutRight.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(1))
                }

            }

            //3个
            3 -> {
                // Three tiles: one on the left for entry 0 and two stacked on the right for
                // entries 1 and 2, each with a single cover from house[0].
                var oneThreeLeftImg1 = holder.getView<ImageView>(R.id.iv_left_third)
                var oneThreeTitle1 = holder.getView<TextView>(R.id.tv_left_one)
                var oneThreeContent1 = holder.getView<TextView>(R.id.tv_left_two)
                var oneThreeLayout1 = holder.getView<RelativeLayout>(R.id.rl_left)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneThreeLeftImg1, item?.get(0)?.house?.get(0)?.cover)

                oneThreeTitle1.text = item?.get(0)?.title
                oneThreeContent1.text = item?.get(0)?.subtitle
                oneThreeLayout1.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(0))
                }
                var oneThreeRightImg1 = holder.getView<ImageView>(R.id.img_right_top)
                var oneThreeTitle2 = holder.getView<TextView>(R.id.tv_main_title_right_top)
                var oneThreeContent2 = holder.getView<TextView>(R.id.tv_subtitle_right_top)
                var oneThreeLayout2 = holder.getView<RelativeLayout>(R.id.rl_right_top)
                ImageLoader.getInstance().loadCenterCrop(mContext, oneThreeRightImg1, item?.get(1)?.house?.get(0)?.cover)
                oneThreeTitle2.text = item?.get(1)?.title
                oneThreeContent2.text = item?.get(1)?.subtitle
                oneThreeLayout2.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(1))
                }


                // The bottom-right tile uses entry 2, so this branch needs at least three entries
                // in the list.
                var oneThreeRightImg2 = holder.getView<ImageView>(R.id.img_right_bottom)
                var oneThreeTitle3 = holder.getView<TextView>(R.id.tv_main_title_right_bottom)
                var oneThreeContent3 = holder.getView<TextView>(R.id.tv_subtitle_right_bottom)
                var oneThreeLayout3 = holder.getView<RelativeLayout>(R.id.rl_right_bottom)
                ImageLoader.getInstance().loadCenterCrop(mContext, oneThreeRightImg2, item?.get(2)?.house?.get(0)?.cover)
                oneThreeTitle3.text = item?.get(2)?.title
                oneThreeContent3.text = item?.get(2)?.subtitle
                oneThreeLayout3.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(2))
                }


            }

            //4
            4 -> {
                // Four tiles in two rows: the top row uses the topleft/topright ids for entries 0
                // and 1, and each tile shows two covers from house[0] and house[1].
                var oneFourLeftImgOne = holder.getView<ImageView>(R.id.img_topleft_one)
                var oneFourLeftImgTwo = holder.getView<ImageView>(R.id.img_topleft_two)
                var oneFourLeftTitle = holder.getView<TextView>(R.id.tv_main_titletitle_topleft)
                var oneFourLeftContent = holder.getView<TextView>(R.id.tv_subtitle_titletitle_topleft)
                var oneFourLeftLayout = holder.getView<LinearLayout>(R.id.ll_topleft)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourLeftImgOne, item?.get(0)?.house?.get(0)?.cover)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourLeftImgTwo, item?.get(0)?.house?.get(1)?.cover)
                oneFourLeftTitle.text = item?.get(0)?.title
                oneFourLeftContent.text = item?.get(0)?.subtitle
                oneFourLeftLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(0))
                }

                var oneFourRightImgOne = holder.getView<ImageView>(R.id.img_topright_one)
                var oneFourRightImgTwo = holder.getView<ImageView>(R.id.img_topright_two)
                var oneFourRightTitle = holder.getView<TextView>(R.id.tv_main_titletitle_topright)
                var oneFourRightContent = holder.getView<TextView>(R.id.tv_subtitle_titletitle_topright)
                var oneFourRightLayout = holder.getView<LinearLayout>(R.id.ll_topright)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourRightImgOne, item?.get(1)?.house?.get(0)?.cover)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourRightImgTwo, item?.get(1)?.house?.get(1)?.cover)
                oneFourRightTitle.text = item?.get(1)?.title
                oneFourRightContent.text = item?.get(1)?.subtitle
                oneFourRightLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(1))
                }

                // The bottom row reuses the view ids of the two-tile layout (img_left_one, ll_left
                // and so on) for entry 2, so the four-tile layout must define those ids as well.
                var oneFourLeftOneImgOne = holder.getView<ImageView>(R.id.img_left_one)
                var oneFourLeftOneImgTwo = holder.getView<ImageView>(R.id.img_left_two)
                var oneFourLeftOneTitle = holder.getView<TextView>(R.id.tv_main_titletitle_left)
                var oneFourLeftOneContent = holder.getView<TextView>(R.id.tv_subtitle_titletitle_left)
                var oneFourLeftOneLayout = holder.getView<LinearLayout>(R.id.ll_left)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourLeftOneImgOne, item?.get(2)?.house?.get(0)?.cover)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourLeftOneImgTwo, item?.get(2)?.house?.get(1)?.cover)
                oneFourLeftOneTitle.text = item?.get(2)?.title
                oneFourLeftOneContent.text = item?.get(2)?.subtitle
                oneFourLeftOneLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(2))
                }

                // Bottom-right tile for entry 3; the list must therefore hold at least four
                // entries in this branch.
                var oneFourRightOneImgOne = holder.getView<ImageView>(R.id.img_right_one)
                var oneFourRightOneImgTwo = holder.getView<ImageView>(R.id.img_right_two)
                var oneFourRightOneTitle = holder.getView<TextView>(R.id.tv_main_titletitle_right)
                var oneFourRightOneContent = holder.getView<TextView>(R.id.tv_subtitle_titletitle_right)
                var oneFourRightOneLayout = holder.getView<LinearLayout>(R.id.ll_right)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourRightOneImgOne, item?.get(3)?.house?.get(0)?.cover)

                ImageLoader.getInstance().loadCenterCrop(mContext, oneFourRightOneImgTwo, item?.get(3)?.house?.get(1)?.cover)
                oneFourRightOneTitle.text = item?.get(3)?.title
                oneFourRightOneContent.text = item?.get(3)?.subtitle
                oneFourRightOneLayout.setOnClickListener {
                    AnalyticsAgent.trackViewOnClick(it)
                    openTicketAggregation(item?.get(3))
                }
            }
        }
    }

    /**
     * A null bean does nothing, so tiles bound without data are clickable but inert. Otherwise
     * theme_id is always sent, and theme_city is sent only when the first house has a non-empty
     * site. For example, houses [{site "A"}] give the extras theme_id and theme_city "A", while an
     * empty or null house list gives only theme_id.
     */
    private fun openTicketAggregation(bean: TopCloudBean?) {
        bean?.let {
            // theme_city starts empty so that the TextUtils.isEmpty check below drops the extra
            // when no house exists.
            var theme_city = ""
            // The emptiness check guards the house[0] access below, which would throw on an empty
            // list.
            if (bean.house != null && !bean.house.isNullOrEmpty()) {
                theme_city = bean.house[0].site
            }
            val intent = Intent()
            intent.setClass(mContext, TicketAggregationActivity::class.java)
            intent.putExtra("theme_id", bean.id)
            // TextUtils.isEmpty is true for both null and "", so an absent or blank site leaves
            // theme_city out rather than sending it.
            if (!TextUtils.isEmpty(theme_city)) {
                intent.putExtra("theme_city", theme_city)
            }
            // The activity is started from the adapter's mContext, the same context used for the
            // image loads in convert.
            mContext.startActivity(intent)
        }
    }
}
