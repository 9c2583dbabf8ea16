/*
 * Binds ranking-detail rows of RankListDetailHouse to one of four layouts, choosing the layout by
 * each item's itemType. convert first styles the rank badge, title and subtitle by adapter
 * position, then branches on the type. Types 1 to 3 load one, two or three pictures. Type 4 hides
 * the picture and tag area. All four of these then share setRankIcon and bindHouseInfo. Type 0 is
 * a header row that fills up to four tip texts from data and up to four column titles from header.
 * Because holders are recycled, each branch first resets visibility and then shows only the slots
 * it fills.
 */
package com.ralsanex.platform.ranklist.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout
import com.ralsanex.platform.ranklist.model.RankListDetailHouse
import com.platform.lib.glide.ImageLoader

/**
 * 排行榜详情适配器
 *
 */
class RankListDetailAdapter(data: List<RankListDetailHouse>?) : BaseMultiItemQuickAdapter<RankListDetailHouse, BaseViewHolder>(data) {

    /**
     * BaseMultiItemQuickAdapter picks the layout from item.itemType, so each type value used in
     * convert must be registered here; an unregistered type has no layout to inflate.
     */
    init {
        addItemType(0, R.layout.item_rank_list_detail_header_ten)
        addItemType(1, R.layout.item_rank_list_detail_all_info)
        addItemType(2, R.layout.item_rank_list_detail_header_two)
        addItemType(3, R.layout.item_rank_list_detail_header_three)
        // type 4 shares the single-image layout of type 1
        addItemType(4, R.layout.item_rank_list_detail_all_info)
    }

    override fun convert(helper: BaseViewHolder, item: RankListDetailHouse) {
        // Positions 0, 1 and 2 get the head badge background, head title colour and head subtitle
        // background, and every later row gets the plain set. Both branches set all three views so
        // a recycled holder never keeps the other style. These ids are looked up before the type
        // switch, so every registered layout, including the type 0 layout, must contain them.
        if (helper.layoutPosition < 3) {
            helper.getView<TextView>(R.id.rank_iv).setBackgroundResource(R.drawable.ic_rank_detail_num_head_bg)
            helper.getView<TextView>(R.id.rank_label_title_tv).setTextColor(Color.parseColor("#86000B"))
            helper.getView<TextView>(R.id.rank_label_subtitle_tv).setBackgroundResource(R.drawable.shape_rankpage_det_label_subtitle_bg)
        } else {
            helper.getView<TextView>(R.id.rank_iv).setBackgroundResource(R.drawable.ic_rank_detail_num_bg)
            helper.getView<TextView>(R.id.rank_label_title_tv).setTextColor(Color.parseColor("#7D8084"))
            helper.getView<TextView>(R.id.rank_label_subtitle_tv).setBackgroundResource(R.drawable.shape_rankpage_label_subtitle_bg)
        }
        helper.getView<TextView>(R.id.rank_label_title_tv).text = item.house_name
        val rankTv = helper.getView<TextView>(R.id.rank_iv)
        // The badge is hidden first and shown only for a non-empty rank, so a null or empty rank
        // leaves it GONE even on a holder that showed one before.
        rankTv.visibility = View.GONE
        rankTv.text = item.rank
        if (!TextUtils.isEmpty(item.rank)) {
            rankTv.visibility = View.VISIBLE
        }
        when (item.itemType) {
            1 -> {
                // The medal comes from item.num, not item.rank, so the medal and the badge text
                // can come from different fields.
                setRankIcon(helper, item.num)
                // The first picture URL is passed, or null when pics is null;
                // R.drawable.ic_house_list_error is the fallback drawable for the loader.
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_map_iv), item.pics?.get(0), R.drawable.ic_house_list_error)
                bindHouseInfo(helper, item)
            }
            2 -> {
                setRankIcon(helper, item.num)
                // The two-picture layout uses the left and middle image ids, filled from pics[0]
                // and pics[1].
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_left_iv), item.pics?.get(0), R.drawable.ic_house_list_error)
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_middle_iv), item.pics?.get(1), R.drawable.ic_house_list_error)
                bindHouseInfo(helper, item)
            }
            3 -> {
                setRankIcon(helper, item.num)
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_left_iv), item.pics?.get(0), R.drawable.ic_house_list_error)
                // The three-picture layout has its own middle id, distinct from the one in the
                // two-picture layout.
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_three_middle_iv), item.pics?.get(1), R.drawable.ic_house_list_error)
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView<ImageView>(R.id.ic_rank_head_right_iv), item.pics?.get(2), R.drawable.ic_house_list_error)
                bindHouseInfo(helper, item)
            }
            // The header row uses data as tip texts and header as column titles instead of house
            // info.
            0 -> {
                val firstTipsTv = helper.getView<TextView>(R.id.rank_head_first_tips_tv)
                val secondTipsTv = helper.getView<TextView>(R.id.rank_head_second_tips_tv)
                val thirdTipsTv = helper.getView<TextView>(R.id.rank_head_third_tips_tv)
                val fourTipsTv = helper.getView<TextView>(R.id.rank_head_four_tips_tv)

                val firstTipsL = helper.getView<ConstraintLayout>(R.id.rank_head_first_tips_l)
                val secondTipsL = helper.getView<ConstraintLayout>(R.id.rank_head_second_tips_l)

                // All four tips are hidden first, so a recycled header row with fewer tips does
                // not show old ones.
                firstTipsTv.visibility = View.GONE
                secondTipsTv.visibility = View.GONE
                thirdTipsTv.visibility = View.GONE
                fourTipsTv.visibility = View.GONE

                val data = item.data
                // When both lists are null or empty, both tip containers are hidden and convert
                // returns, skipping the column-title reset below.
                if (data.isNullOrEmpty() && item.header.isNullOrEmpty()) {
                    firstTipsL.visibility = View.GONE
                    secondTipsL.visibility = View.GONE
                    return
                }
                firstTipsL.visibility = View.VISIBLE
                secondTipsL.visibility = View.VISIBLE

                if (!data.isNullOrEmpty()) {
                    // The first matching branch wins, so the checks run from the largest count
                    // down. For example, a data list of 6 shows the first four entries and ignores
                    // the rest, and a list of 2 shows tips one and two while three and four stay
                    // GONE.
                    when {
                        data.size >= 4 -> {
                            firstTipsTv.visibility = View.VISIBLE
                            secondTipsTv.visibility = View.VISIBLE
                            thirdTipsTv.visibility = View.VISIBLE
                            fourTipsTv.visibility = View.VISIBLE
                            firstTipsTv.text = data[0]
                            secondTipsTv.text = data[1]
                            thirdTipsTv.text = data[2]
                            fourTipsTv.text = data[3]
                        }
                        data.size >= 3 -> {
                            firstTipsTv.visibility = View.VISIBLE
                            secondTipsTv.visibility = View.VISIBLE
                            thirdTipsTv.visibility = View.VISIBLE

                            firstTipsTv.text = data[0]
                            secondTipsTv.text = data[1]
                            thirdTipsTv.text = data[2]
                        }
                        data.size >= 2 -> {
                            firstTipsTv.visibility = View.VISIBLE
                            secondTipsTv.visibility = View.VISIBLE

                            firstTipsTv.text = data[0]
                            secondTipsTv.text = data[1]
                        }
                        data.isNotEmpty() -> {
                            firstTipsTv.visibility = View.VISIBLE
                            firstTipsTv.text = data[0]
                        }
                    }
                }

                // The column titles follow the same reset-then-fill pattern as the tips, driven by
                // header instead of data.
                val firstHeadTipsTv = helper.getView<TextView>(R.id.rank_head_all_ten_header_first_tv)
                val secondHeadTipsTv = helper.getView<TextView>(R.id.rank_head_all_ten_header_second_tv)
                val thirdHeadTipsTv = helper.getView<TextView>(R.id.rank_head_all_ten_header_third_tv)
                val fourHeadTipsTv = helper.getView<TextView>(R.id.rank_head_all_ten_header_four_tv)

                firstHeadTipsTv.visibility = View.GONE
                secondHeadTipsTv.visibility = View.GONE
                thirdHeadTipsTv.visibility = View.GONE
                fourHeadTipsTv.visibility = View.GONE

                val header = item.header
                if (!header.isNullOrEmpty()) {
                    when {
                        // A header list with more than four entries shows only the first four.
                        header.size >= 4 -> {
                            firstHeadTipsTv.visibility = View.VISIBLE
                            firstHeadTipsTv.text = header[0]
                            secondHeadTipsTv.visibility = View.VISIBLE
                            fourHeadTipsTv.visibility = View.VISIBLE
                            secondHeadTipsTv.text = header[1]
                            thirdHeadTipsTv.visibility = View.VISIBLE
                            thirdHeadTipsTv.text = header[2]
                            fourHeadTipsTv.text = header[3]
                        }
                        header.size >= 3 -> {
                            firstHeadTipsTv.visibility = View.VISIBLE
                            firstHeadTipsTv.text = header[0]
                            secondHeadTipsTv.visibility = View.VISIBLE
                            secondHeadTipsTv.text = header[1]
                            thirdHeadTipsTv.visibility = View.VISIBLE
                            thirdHeadTipsTv.text = header[2]
                        }
                        header.size >= 2 -> {
                            firstHeadTipsTv.visibility = View.VISIBLE
                            firstHeadTipsTv.text = header[0]
                            secondHeadTipsTv.visibility = View.VISIBLE
                            secondHeadTipsTv.text = header[1]
                        }
                        header.isNotEmpty() -> {
                            firstHeadTipsTv.visibility = View.VISIBLE
                            firstHeadTipsTv.text = header[0]
                        }
                    }
                }
            }
            // Type 4 inflates the same layout as type 1 but hides the picture and the house_tag_l
            // block, so no image is loaded.
            4 -> {
                setRankIcon(helper, item.num)
                helper.getView<ImageView>(R.id.ic_rank_head_map_iv).visibility = View.GONE
                helper.getView<ConstraintLayout>(R.id.house_tag_l).visibility = View.GONE
                bindHouseInfo(helper, item)
            }

        }

    }

    /**
     * The icon starts INVISIBLE rather than GONE, so its space stays reserved. Only the exact
     * strings "1", "2" and "3" show a medal; null or any other value, such as "4" or " 1", leaves
     * it hidden.
     */
    private fun setRankIcon(helper: BaseViewHolder, rank: String?) {
        val rankIconIv = helper.getView<ImageView>(R.id.ic_rank_iv)
        rankIconIv.visibility = View.INVISIBLE
        when (rank) {
            "1" -> {
                rankIconIv.visibility = View.VISIBLE
                rankIconIv.setImageResource(R.drawable.ic_rank_one)

            }
            "2" -> {
                rankIconIv.visibility = View.VISIBLE
                rankIconIv.setImageResource(R.drawable.ic_rank_two)
            }
            "3" -> {
                rankIconIv.visibility = View.VISIBLE
                rankIconIv.setImageResource(R.drawable.ic_rank_third)
            }
        }
    }


    /**
     * Fills the VR marker, tag chips and the up-to-three-column info table that types 1 to 4
     * share.
     */
    private fun bindHouseInfo(helper: BaseViewHolder, houseModel: RankListDetailHouse?) {
        if (houseModel == null) return
        val oneInfoContentTv = helper.getView<TextView>(R.id.rank_head_one_info_content)
        val twoInfoContentTv = helper.getView<TextView>(R.id.rank_head_two_info_content)
        val threeInfoContentTv = helper.getView<TextView>(R.id.rank_head_three_info_content)
        val oneHeaderTv = helper.getView<TextView>(R.id.rank_head_one_info_header)
        val twoHeaderTv = helper.getView<TextView>(R.id.rank_head_two_info_header)
        val threeHeaderTv = helper.getView<TextView>(R.id.rank_head_three_info_header)
        val contentHouseTagLayout = helper.getView<SingleLineFlowLayout>(R.id.content_house_tag_layout)
        val houseInfoListTl = helper.getView<TableLayout>(R.id.house_info_list_tl)
        val vrIm = helper.getView<ImageView>(R.id.ic_rank_vr_iv)
        // The VR icon shows only when the sign is exactly "1" and pics has at least one entry. A
        // null pics counts as 0, so it stays INVISIBLE.
        if ("1" == houseModel.house_vr_search_sign) {
            vrIm.visibility = if ((houseModel.pics?.size ?: 0) > 0) View.VISIBLE else View.INVISIBLE
        } else {
            vrIm.visibility = View.INVISIBLE
        }
        // The animation resource is set on every bind, even while the icon is invisible, so the
        // drawable is always the animated one before the check below.
        vrIm.setImageResource(R.drawable.vr_rank_list_detail_anim)

        val drawable = vrIm.drawable
        if (drawable is AnimationDrawable) {
            // Turning off one-shot makes the frames loop instead of stopping on the last one.
            drawable.isOneShot = false
            drawable.start()
        }

        // Null tags hide the chip row. An empty list leaves its visibility as it was, but still
        // clears the old chips.
        if (houseModel.tags == null) {
            contentHouseTagLayout.visibility = View.GONE
        }
        houseModel.tags?.let { tags ->
            if (tags.isNotEmpty()) {
                contentHouseTagLayout.visibility = View.VISIBLE
            }
            // Old chips are removed before the new ones are added; without this, a recycled holder
            // would keep adding chips on top of the previous item's chips.
            contentHouseTagLayout.removeAllViews()
            tags.forEach { tag ->
                contentHouseTagLayout.addView(createTextView(tag))
            }
        }

        val titles = houseModel.header
        val contents = houseModel.data
        // The table needs both titles and contents; if either is null or empty, it is hidden and
        // the method returns.
        if (contents.isNullOrEmpty() || titles.isNullOrEmpty()) {
            houseInfoListTl.visibility = View.GONE
            return
        } else {
            houseInfoListTl.visibility = View.VISIBLE
            // Rows two and three are hidden first, and each branch then shows only the rows it
            // fills. Row one is never hidden while the table is visible.
            twoInfoContentTv.visibility = View.GONE
            threeInfoContentTv.visibility = View.GONE
            twoHeaderTv.visibility = View.GONE
            threeHeaderTv.visibility = View.GONE
            // Text is set only for these count pairs: both 1, both 2, or both at least 3, which
            // fills the first three rows. A mismatch such as 2 titles and 3 contents matches no
            // branch, so no text is set.
            when {
                titles.size == 1 && contents.size == 1 -> {
                    oneInfoContentTv.text = contents[0]
                    oneHeaderTv.text = titles[0]
                }
                titles.size == 2 && contents.size == 2 -> {
                    twoInfoContentTv.visibility = View.VISIBLE
                    twoHeaderTv.visibility = View.VISIBLE
                    oneInfoContentTv.text = contents[0]
                    oneHeaderTv.text = titles[0]
                    twoInfoContentTv.text = contents[1]
                    twoHeaderTv.text = titles[1]
                }
                titles.size >= 3 && contents.size >= 3 -> {
                    twoInfoContentTv.visibility = View.VISIBLE
                    twoHeaderTv.visibility = View.VISIBLE
                    threeInfoContentTv.visibility = View.VISIBLE
                    threeHeaderTv.visibility = View.VISIBLE
                    oneInfoContentTv.text = contents[0]
                    oneHeaderTv.text = titles[0]
                    twoInfoContentTv.text = contents[1]
                    twoHeaderTv.text = titles[1]
                    threeInfoContentTv.text = contents[2]
                    threeHeaderTv.text = titles[2]
                }
            }
        }
    }

    private fun createTextView(text: String): TextView {
        // The view is inflated with a null parent, and the cast needs layout_tv's root element to
        // be a TextView.
        val textView = LayoutInflater.from(mContext).inflate(R.layout.layout_tv, null) as TextView
        textView.text = text
        return textView
    }
}
