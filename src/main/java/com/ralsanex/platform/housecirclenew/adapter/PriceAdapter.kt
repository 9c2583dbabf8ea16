/*
 * Feeds a looping pager with building price cards, one page per chunk of prices. At construction
 * the prices are split into chunks stored by page position, and one layout id is registered per
 * chunk. bindView later reads the chunk for its position and fills the card. The card shows either
 * a display text with an optional district or reference sub-price, or the display text with the
 * numeric price emphasized. It can also show an expiry description that opens a tip dialog and a
 * tips view that opens a WeChat mini program. Main house type fields are hidden when empty.
 */
package com.ralsanex.platform.housecirclenew.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoTipDialog
import com.ralsanex.platform.chunked
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.ralsanex.platform.util.UrlRouter

class PriceAdapter(private val context: Context?, prices: List<BuildingInfoBasic.Price>?) : LoopPagerAdapter(context) {

    /**
     * Maps each page position to its chunk of prices; it is filled once in init and then only read
     * by bindView.
     */
    private val pricesByPosition = HashMap<Int, List<BuildingInfoBasic.Price>>()

    /**
     * Number of prices per page; with 1, prices [a, b, c] become positions 0, 1 and 2 holding [a],
     * [b] and [c].
     */
    private val spanCount = 1

    init {
        // A null list registers no layouts and leaves the map empty.
        if (prices != null) {
            // 将集合按照每spanCount个元素分割
            val chunks = prices.chunked(spanCount)
            for ((position, chunk) in chunks.withIndex()) {
                pricesByPosition[position] = chunk
                // Registering one layout per chunk keeps the layout list in step with the
                // positions stored in the map.
                addLayoutId(R.layout.building_info_item_price)
            }
        }
    }

    /**
     * The click is always tracked, but the dialog needs an Activity, so with any other context
     * nothing is shown.
     */
    private fun onExpireDateClick(price: BuildingInfoBasic.Price, view: View) {
        AnalyticsAgent.trackViewOnClick(view)

        var activity: Activity? = null
        if (context is Activity) {
            activity = context
        }

        if (activity != null) {
            BuildingInfoTipDialog(activity).showMessage(price.price_expire_date_desc)
        }
    }

    /**
     * Uses only the first entries of the two resource arrays; nothing opens when the app id array
     * is missing or empty or its first id is empty, and an empty path array gives an empty path.
     */
    private fun onPriceClick(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        val appIds = context?.resources?.getStringArray(R.array.price_wx_app_id)
        val paths = context?.resources?.getStringArray(R.array.price_path)
        if (appIds != null && appIds.isNotEmpty()) {
            if (!TextUtils.isEmpty(appIds[0])) {
                val path = if (paths?.isNotEmpty()!!) paths!![0] else ""
                UrlRouter.openWeChatMiniProgram(appIds[0], path)
            }
        }
    }

    /**
     * The branch depends on price.price: when empty, the card shows the display text plus an
     * optional sub-price; otherwise it shows the display text with the numeric price highlighted
     * when it is found.
     */
    override fun bindView(view: View, position: Int) {
        // 均价
        val tvPriceUnit = view.findViewById<TextView>(R.id.tv_price_unit)
        // 有效期
        val tvPriceExpireDateDesc = view.findViewById<TextView>(R.id.tv_price_expire_date_desc)

        // 次价
        val tvSubPrice = view.findViewById<TextView>(R.id.tv_sub_price)
        // 价格提示
        val tvPriceTips = view.findViewById<TextView>(R.id.tv_price_tips)

        // 户型布局
        val tvMainHouseTypeTitle = view.findViewById<TextView>(R.id.tv_main_housetype_title)
        val tvHomeTypeCnTitle = view.findViewById<TextView>(R.id.tv_hometype_cn_title)
        val cslMainHousetype = view.findViewById<ConstraintLayout>(R.id.csl_main_housetype)
        val cslHometypeCn = view.findViewById<ConstraintLayout>(R.id.csl_hometype_cn)

        val pricesTemp = pricesByPosition[position]
        if (pricesTemp != null) {
            // Each chunk holds spanCount entries, which is 1 here, so index 0 is the page's only
            // price.
            val price = pricesTemp[0]
            if (price != null) {
                // True only when unit is non-empty; it gates the highlight below.
                val isExpireAvailable = !TextUtils.isEmpty(price.unit)
                val priceTemp = price.price
                if (priceTemp == null || priceTemp.isEmpty()) {
                    // 显示或者隐藏均价字段
                    if (TextUtils.isEmpty(price.price_display)) {
                        tvPriceUnit.visibility = View.GONE
                        // The expiry section below decides this view's final visibility from
                        // price_expire_date_desc.
                        tvPriceExpireDateDesc.visibility = View.GONE
                    } else {
                        tvPriceUnit.visibility = View.VISIBLE
                        tvPriceExpireDateDesc.visibility = View.VISIBLE
                    }
                    // Null display text becomes an empty string rather than the text "null".
                    tvPriceUnit.text = if (price.price_display == null) "" else price.price_display
                    // 显示次价（区域价格优先，参考价格其次）
                    if ("1" == price.is_show_district_price) {
                        // When both flags are "1" the district price wins; when neither is "1",
                        // the sub-price view keeps its previous state.
                        tvSubPrice.visibility = View.VISIBLE
                        tvSubPrice.text = "区域价格 " + price.district_price
                        // Whatever is set here, the tips view ends GONE on this path because of
                        // the assignment after the branch.
                        tvPriceTips.visibility = View.INVISIBLE
                    } else if ("1" == price.is_show_reference_price) {
                        tvSubPrice.visibility = View.VISIBLE
                        tvSubPrice.text = "参考价格 " + price.reference_price
                        tvPriceTips.visibility = View.INVISIBLE
                    }
                    // 关闭提示显示
                    tvPriceTips.visibility = View.GONE

                } else {
                    // With a null display text nothing in this branch runs, so the unit, sub-price
                    // and tips views keep their previous state.
                    if (price.price_display != null) {
                        tvPriceTips.visibility = View.VISIBLE
                        if (context != null) {
                            val tipsIcon = ContextCompat.getDrawable(context, R.drawable.building_info_price_tips_icon)
                            // The icon is sized to 12dp in pixels, because setCompoundDrawables
                            // uses the bounds set on the drawable.
                            val newSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
                            if (tipsIcon != null) {
                                tipsIcon.setBounds(0, 0, newSize, newSize)
                                tvPriceTips.setCompoundDrawables(tipsIcon, null, null, null)
                            }
                        }
                        val priceDisplay = SpannableString(price.price_display)
                        /* 修改文字 */
                        if (isExpireAvailable && price.price_display!!.contains(priceTemp, false)) {
                            // E.g. for the display text "avg 35000/m2" and price "35000", start is
                            // 4 and end is 9, so only the first occurrence of the digits gets the
                            // spans.
                            val start = price.price_display!!.indexOf(priceTemp, 0, false)
                            val end = start + priceTemp.length
                            // 修改字号
                            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context?.resources?.displayMetrics).toInt()
                            // The matched digits are enlarged to 20dp in pixels and made bold.
                            priceDisplay.setSpan(AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // 修改加粗
                            priceDisplay.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // Android P及以上使用assets中的DIN字体
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // The TypefaceSpan constructor that takes a Typeface exists only
                                // from API 28, hence the version check; older devices keep the
                                // default font with the size and bold spans.
                                val type = Typeface.createFromAsset(context?.resources?.assets, "fonts/DINCondensed.ttf")
                                priceDisplay.setSpan(TypefaceSpan(type), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }


                            tvPriceUnit.text = priceDisplay

                            // The highlighted form hides the sub-price and leaves the tips view
                            // visible.
                            tvSubPrice.visibility = View.GONE
                        } else {
                            // Reached when the unit is empty or the price is not found in the
                            // display text: plain text, with the same sub-price choice as the
                            // empty-price branch, but here the tips view stays visible unless a
                            // sub-price is shown.
                            tvPriceUnit.text = price.price_display
                            // 显示次价（区域价格优先，参考价格其次）
                            if ("1" == price.is_show_district_price) {
                                tvSubPrice.visibility = View.VISIBLE
                                tvSubPrice.text = "区域价格 " + price.district_price
                                tvPriceTips.visibility = View.INVISIBLE
                            } else if ("1" == price.is_show_reference_price) {
                                tvSubPrice.visibility = View.VISIBLE
                                tvSubPrice.text = "参考价格 " + price.reference_price
                                tvPriceTips.visibility = View.INVISIBLE
                            }

                        }
                    }
                }

                // 处理有效期描述
                if (TextUtils.isEmpty(price.price_expire_date_desc)) {
                    tvPriceExpireDateDesc.visibility = View.GONE
                } else {
                    tvPriceExpireDateDesc.visibility = View.VISIBLE
                    // The listener is attached only when there is a description for the dialog to
                    // show.
                    tvPriceExpireDateDesc.setOnClickListener { v -> onExpireDateClick(price, v) }
                }

                // 处理提示点击，跳转小程序
                tvPriceTips.setOnClickListener { v -> onPriceClick(v) }


                // 主力户型，值为空时隐藏相关界面
                if (TextUtils.isEmpty(price.main_housetype)) {
                    tvMainHouseTypeTitle.text = ""
                    // An empty main house type hides its whole container, not only the title.
                    cslMainHousetype.visibility = View.GONE
                } else {
                    tvMainHouseTypeTitle.text = price.main_housetype
                }
                // 值为空时隐藏相关界面
                if (TextUtils.isEmpty(price.hometype_cn)) {
                    tvHomeTypeCnTitle.text = ""
                    // An empty hometype_cn likewise hides its whole container.
                    cslHometypeCn.visibility = View.GONE
                } else {
                    tvHomeTypeCnTitle.text = price.hometype_cn
                }
            }
        }
    }
}
