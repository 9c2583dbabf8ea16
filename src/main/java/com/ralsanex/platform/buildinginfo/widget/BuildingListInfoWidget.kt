/*
 * Shows one project's listing details inside a ConstraintLayout: a house-source table, a rule link
 * button, a subscription button label, a price-list link and a styled price line. The caller sets
 * cityEn and then calls setData, which shows or hides each section. setData passes the
 * house-source data to bindHouseSourceData, which fills one of two table layouts and hides any row
 * or column with no data. The commercialVersion flag is read once from XML attributes and can hide
 * the whole widget when no average price is given.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.PDFViewActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseSourceData
import com.ralsanex.platform.buildinginfo.beans.NewProject
import com.ralsanex.platform.util.UrlRouter

import java.util.ArrayList

class BuildingListInfoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read only in init from XML. When true, an empty average price passed to bindHouseSourceData
     * hides the whole widget.
     */
    private var commercialVersion = false
    /**
     * Read by bindHouseSourceData at bind time, so it must be set before setData to choose the
     * right table. Only the exact value "hangzhou" selects the second layout, and init resets it
     * to "".
     */
    var cityEn: String? = ""
    init {
        // widget layout resource
        LayoutInflater.from(context).inflate(2131493107, this, true)
        // With attrs null, obtainStyledAttributes still returns an array, and getBoolean falls
        // back to the default false.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion, defStyleAttr, 0)
        // Index 0 is the first entry of the CommercialVersion styleable array. The array is
        // recycled straight after this read, so it is not used again.
        commercialVersion = typedArray.getBoolean(0, false)
        typedArray.recycle()
        cityEn = ""
    }

    /**
     * Click handler used when introduce_text is present. It logs the click, then opens the
     * mini-program page named by register_rule_page, using the project's appid.
     */
    private fun openRegisterRulePage(project: NewProject, view: View) {
        AnalyticsAgent.trackViewClick(view)
        UrlRouter.openWeChatMiniProgram(project.appid, project.register_rule_page)
    }

    /**
     * Click handler used when only register_rule is present. It starts PDFViewActivity with the
     * rule URL under "url" and sharing turned off, using the widget's own context.
     */
    private fun openRegisterRulePdf(widget: BuildingListInfoWidget, project: NewProject, view: View) {
        AnalyticsAgent.trackViewClick(view)
        val intent = Intent(widget.context, PDFViewActivity::class.java)
        intent.putExtra("url", project.register_rule)
        intent.putExtra("share", false)
        intent.putExtra("", false)
        widget.context.startActivity(intent)
    }

    /**
     * Click handler for the "more" link. It logs the click, then opens one_house_one_price_page in
     * the mini-program, using the project's appid.
     */
    private fun openOneHouseOnePricePage(project: NewProject, view: View) {
        AnalyticsAgent.trackViewClick(view)
        UrlRouter.openWeChatMiniProgram(project.appid, project.one_house_one_price_page)
    }

    /**
     * Fills the house-source table. It writes a "-" into any empty cell, hides a row when all of
     * its cells are empty, and hides a column (tab plus its three cells) when that column is empty
     * in every row. It hides infos_layout when every column is hidden.
     */
    private fun bindHouseSourceData(data: HouseSourceData, avg: String?) {
        // setData has already made the widget visible, so this early return leaves it GONE for the
        // current call. Example: commercial version with avg null, so the widget, the info table,
        // the check-in block and the top divider all disappear.
        if (commercialVersion && TextUtils.isEmpty(avg)) {
            visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.infos_layout).visibility = View.GONE
            findViewById<View>(R.id.cl_check_in).visibility = View.GONE
            findViewById<View>(R.id.top_divide).visibility = View.GONE
            return
        }

        // Picks the layout: infos2 has two columns (all, penggai) built from flat fields, and
        // infos1 has four columns built from nested count objects. Exactly one of the two is made
        // visible.
        var isHZ = "hangzhou" == cityEn
        if (isHZ) {
            findViewById<ConstraintLayout>(R.id.infos1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.infos2).visibility = View.VISIBLE
            // A row stays visible if either of its two cells has data. The value "-" counts as
            // data here, because only emptiness is tested.
            if (TextUtils.isEmpty(data.fyts) && TextUtils.isEmpty(data.bzwfjtts)) {
                findViewById<ConstraintLayout>(R.id.house_count_layout2).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.house_count_layout2).visibility = View.VISIBLE
            }
            // A value of "-" is shown as is, and any other value gets the "套" suffix. Example:
            // fyts "12" gives "12套", while fyts "-" gives "-".
            if (TextUtils.isEmpty(data.fyts) || data.fyts.equals("-")) {
                findViewById<TextView>(R.id.house_count_all2).text = "-"
            } else {
                findViewById<TextView>(R.id.house_count_all2).text = data.fyts + "套"
            }
            if (TextUtils.isEmpty(data.bzwfjtts) || data.bzwfjtts.equals("-")) {
                findViewById<TextView>(R.id.house_count_penggai2).text = "-"
            } else {
                findViewById<TextView>(R.id.house_count_penggai2).text = data.bzwfjtts + "套"
            }
            // Registration and draw cells below are shown as raw strings, with no suffix, unlike
            // the house counts above.
            if (TextUtils.isEmpty(data.sgjtdjs) && TextUtils.isEmpty(data.sbwfjtzs)) {
                findViewById<ConstraintLayout>(R.id.register_count_layout2).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.register_count_layout2).visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(data.sgjtdjs)) {
                findViewById<TextView>(R.id.register_count_all2).text = "-"
            } else {
                findViewById<TextView>(R.id.register_count_all2).text = data.sgjtdjs
            }
            if (TextUtils.isEmpty(data.sbwfjtzs)) {
                findViewById<TextView>(R.id.register_count_penggai2).text = "-"
            } else {
                findViewById<TextView>(R.id.register_count_penggai2).text = data.sbwfjtzs
            }
            if (TextUtils.isEmpty(data.ztzql) && TextUtils.isEmpty(data.wfjtzql)) {
                findViewById<ConstraintLayout>(R.id.lottery_draw_layout2).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.lottery_draw_layout2).visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(data.ztzql)) {
                findViewById<TextView>(R.id.lottery_draw_all2).text = "-"
            } else {
                findViewById<TextView>(R.id.lottery_draw_all2).text = data.ztzql
            }
            if (TextUtils.isEmpty(data.wfjtzql)) {
                findViewById<TextView>(R.id.lottery_draw_penggai2).text = "-"
            } else {
                findViewById<TextView>(R.id.lottery_draw_penggai2).text = data.wfjtzql
            }
            // When fylx is present, only the text is set, so the row's visibility is left as the
            // layout declares it.
            if (TextUtils.isEmpty(data.fylx)) {
                findViewById<ConstraintLayout>(R.id.house_type_layout2).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.house_type_all2).text = data.fylx
            }
            // Column checks use only emptiness. So fyts "-" keeps the "all" column visible and
            // shows "-" in it.
            var allHide = TextUtils.isEmpty(data.fyts) && TextUtils.isEmpty(data.sgjtdjs) && TextUtils.isEmpty(data.ztzql)
            if (allHide) {
                findViewById<RadioButton>(R.id.tab_all2).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_all2).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_all2).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_all2).visibility = View.GONE
            }
            var penggaiHide = TextUtils.isEmpty(data.bzwfjtts) && TextUtils.isEmpty(data.sbwfjtzs) && TextUtils.isEmpty(data.wfjtzql)
            if (penggaiHide) {
                findViewById<RadioButton>(R.id.tab_penggai2).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_penggai2).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_penggai2).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_penggai2).visibility = View.GONE
            }
            // setData made infos_layout visible just before calling this method, so hiding it here
            // overrides that for this bind.
            if (allHide && penggaiHide) {
                findViewById<ConstraintLayout>(R.id.infos_layout).visibility = View.GONE
            }
        } else {
            // Non-"hangzhou" path. Each of the three rows comes from a nullable object with all,
            // penggai, gangxu and putong fields.
            findViewById<ConstraintLayout>(R.id.infos2).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.infos1).visibility = View.VISIBLE
            // A null group hides its whole row. A non-null group whose four fields are all empty
            // also hides the row, but its cells are still filled with "-".
            if (data.house_count != null) {
                if (TextUtils.isEmpty(data.house_count?.all) && TextUtils.isEmpty(data.house_count?.penggai) && TextUtils.isEmpty(data.house_count?.gangxu) && TextUtils.isEmpty(data.house_count?.putong)) {
                    findViewById<ConstraintLayout>(R.id.house_count_layout1).visibility = View.GONE
                }
                if (TextUtils.isEmpty(data.house_count?.all)) {
                    findViewById<TextView>(R.id.house_count_all1).text = "-"
                } else {
                    findViewById<TextView>(R.id.house_count_all1).text = data.house_count?.all
                    // The suffix is added only when the value has no dash. Example: "120" gives
                    // "120套", while "100-120" is shown unchanged.
                    if (!findViewById<TextView>(R.id.house_count_all1).text.contains("-")) {
                        findViewById<TextView>(R.id.house_count_all1).text = data.house_count?.all + "套"
                    }

                }
                // For penggai, gangxu and putong, a value of exactly "-" is shown bare, and
                // anything else gets "套" appended. This is so even if the value contains a dash
                // elsewhere.
                if (TextUtils.isEmpty(data.house_count?.penggai) || data.house_count?.penggai.equals("-")) {
                    findViewById<TextView>(R.id.house_count_penggai1).text = "-"
                } else {
                    findViewById<TextView>(R.id.house_count_penggai1).text = data.house_count?.penggai + "套"
                }
                if (TextUtils.isEmpty(data.house_count?.gangxu) || data.house_count?.gangxu.equals("-")) {
                    findViewById<TextView>(R.id.house_count_gangxu1).text = "-"
                } else {
                    findViewById<TextView>(R.id.house_count_gangxu1).text = data.house_count?.gangxu + "套"
                }
                if (TextUtils.isEmpty(data.house_count?.putong) || data.house_count?.putong.equals("-")) {
                    findViewById<TextView>(R.id.house_count_putong1).text = "-"
                } else {
                    findViewById<TextView>(R.id.house_count_putong1).text = data.house_count?.putong + "套"
                }
            } else {
                findViewById<ConstraintLayout>(R.id.house_count_layout1).visibility = View.GONE
            }
            // Register and lottery rows follow the same null and empty rules as the house-count
            // row, but show their values with no suffix.
            if (data.register_count != null) {
                if (TextUtils.isEmpty(data.register_count?.all) && TextUtils.isEmpty(data.register_count?.penggai) && TextUtils.isEmpty(data.register_count?.gangxu) && TextUtils.isEmpty(data.register_count?.putong)) {
                    findViewById<ConstraintLayout>(R.id.register_count_layout1).visibility = View.GONE
                }
                if (TextUtils.isEmpty(data.register_count?.all)) {
                    findViewById<TextView>(R.id.register_count_all1).text = "-"
                } else {
                    findViewById<TextView>(R.id.register_count_all1).text = data.register_count?.all
                }
                if (TextUtils.isEmpty(data.register_count?.penggai)) {
                    findViewById<TextView>(R.id.register_count_penggai1).text = "-"
                } else {
                    findViewById<TextView>(R.id.register_count_penggai1).text = data.register_count?.penggai
                }
                if (TextUtils.isEmpty(data.register_count?.gangxu)) {
                    findViewById<TextView>(R.id.register_count_gangxu1).text = "-"
                } else {
                    findViewById<TextView>(R.id.register_count_gangxu1).text = data.register_count?.gangxu
                }
                if (TextUtils.isEmpty(data.register_count?.putong)) {
                    findViewById<TextView>(R.id.register_count_putong1).text = "-"
                } else {
                    findViewById<TextView>(R.id.register_count_putong1).text = data.register_count?.putong
                }
            } else {
                findViewById<ConstraintLayout>(R.id.register_count_layout1).visibility = View.GONE
            }
            if (data.lottery_draw != null) {
                if (TextUtils.isEmpty(data.lottery_draw?.all) && TextUtils.isEmpty(data.lottery_draw?.penggai) && TextUtils.isEmpty(data.lottery_draw?.gangxu) && TextUtils.isEmpty(data.lottery_draw?.putong)) {
                    findViewById<ConstraintLayout>(R.id.lottery_draw_layout1).visibility = View.GONE
                }
                if (TextUtils.isEmpty(data.lottery_draw?.all)) {
                    findViewById<TextView>(R.id.lottery_draw_all1).text = "-"
                } else {
                    findViewById<TextView>(R.id.lottery_draw_all1).text = data.lottery_draw?.all
                }
                if (TextUtils.isEmpty(data.lottery_draw?.penggai)) {
                    findViewById<TextView>(R.id.lottery_draw_penggai1).text = "-"
                } else {
                    findViewById<TextView>(R.id.lottery_draw_penggai1).text = data.lottery_draw?.penggai
                }
                if (TextUtils.isEmpty(data.lottery_draw?.gangxu) ) {
                    findViewById<TextView>(R.id.lottery_draw_gangxu1).text = "-"
                } else {
                    findViewById<TextView>(R.id.lottery_draw_gangxu1).text = data.lottery_draw?.gangxu
                }
                if (TextUtils.isEmpty(data.lottery_draw?.putong)) {
                    findViewById<TextView>(R.id.lottery_draw_putong1).text = "-"
                } else {
                    findViewById<TextView>(R.id.lottery_draw_putong1).text = data.lottery_draw?.putong
                }
            } else {
                findViewById<ConstraintLayout>(R.id.lottery_draw_layout1).visibility = View.GONE
            }
            // The safe calls make a null group count as empty. So a project with only
            // lottery_draw.all set keeps the "all" column, and the other rows show "-" in it.
            val allHideForHZ = TextUtils.isEmpty(data.house_count?.all) && TextUtils.isEmpty(data.register_count?.all) && TextUtils.isEmpty(data.lottery_draw?.all)
            if (allHideForHZ) {
                findViewById<RadioButton>(R.id.tab_all1).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_all1).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_all1).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_all1).visibility = View.GONE
            }
            val penggaiHide = TextUtils.isEmpty(data.house_count?.penggai) && TextUtils.isEmpty(data.register_count?.penggai) && TextUtils.isEmpty(data.lottery_draw?.penggai)
            if (penggaiHide) {
                findViewById<RadioButton>(R.id.tab_penggai1).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_penggai1).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_penggai1).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_penggai1).visibility = View.GONE
            }
            // Same column test, applied to gangxu. Note that the gangxu tab id is tabs_gangxu1,
            // unlike the other tab ids.
            val gangxuHide = TextUtils.isEmpty(data.house_count?.gangxu) && TextUtils.isEmpty(data.register_count?.gangxu) && TextUtils.isEmpty(data.lottery_draw?.gangxu)
            if (gangxuHide) {
                findViewById<RadioButton>(R.id.tabs_gangxu1).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_gangxu1).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_gangxu1).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_gangxu1).visibility = View.GONE
            }
            val putongHide = TextUtils.isEmpty(data.house_count?.putong) && TextUtils.isEmpty(data.register_count?.putong) && TextUtils.isEmpty(data.lottery_draw?.putong)
            if (putongHide) {
                findViewById<RadioButton>(R.id.tab_putong1).visibility = View.GONE
                findViewById<TextView>(R.id.house_count_putong1).visibility = View.GONE
                findViewById<TextView>(R.id.register_count_putong1).visibility = View.GONE
                findViewById<TextView>(R.id.lottery_draw_putong1).visibility = View.GONE
            }
            // Only when all four columns are empty is the whole table hidden. This mirrors the
            // two-column check in the other layout.
            if (allHideForHZ && penggaiHide && gangxuHide && putongHide) {
                findViewById<ConstraintLayout>(R.id.infos_layout).visibility = View.GONE
            }
        }

    }

    /**
     * Binds a project to the widget, or hides the widget when the project is null. Sections are
     * handled in order: house-source table, rule button, result-button label, price-list section
     * and "more" link, then the display price.
     */
    fun setData(project: NewProject?) {
        if (project == null) {
            visibility = View.GONE
            return
        }
        // Shown before binding, because bindHouseSourceData and the price logic may hide parts
        // again. In the commercial case they may hide the whole widget.
        visibility = View.VISIBLE
        val runnables: List<Runnable> = ArrayList()
        val sourceData = project.house_source_data
        // An is_show of "0" hides the table even when data is present. Any other value, including
        // null, lets the data be bound.
        if (sourceData == null || "0" == project.house_source_data?.is_show) {
            findViewById<ConstraintLayout>(R.id.infos_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.infos_layout).visibility = View.VISIBLE
            bindHouseSourceData(sourceData, project.house_source_avg_price)
        }
        // Link priority: introduce_text opens the mini-program rule page. Otherwise register_rule
        // opens the PDF. With neither, the button loses its listener and is hidden. The button is
        // made visible first, so only this last branch leaves it hidden.
        findViewById<TextView>(R.id.register_rule_btn).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(project.introduce_text)) {
            findViewById<TextView>(R.id.register_rule_btn).setOnClickListener { view -> openRegisterRulePage(project, view) }
        } else {
            if (!TextUtils.isEmpty(project.register_rule)) {
                findViewById<TextView>(R.id.register_rule_btn).setOnClickListener { view -> openRegisterRulePdf(this@BuildingListInfoWidget, project, view) }
            } else {
                findViewById<TextView>(R.id.register_rule_btn).setOnClickListener(null)
                findViewById<TextView>(R.id.register_rule_btn).visibility = View.GONE
            }
        }
        // The label depends only on whether subscribe_list has at least one entry. Null and empty
        // lists both give "降价通知".
        if (project.subscribe_list != null && project.subscribe_list!!.size > 0) {
            findViewById<TextView>(R.id.register_result_btn).text = "摇号结果订阅"
        } else {
            findViewById<TextView>(R.id.register_result_btn).text = "降价通知"
        }
        // The price-list section is shown only when an average price exists. This is the same
        // value that the commercial check in bindHouseSourceData tests.
        if (TextUtils.isEmpty(project.house_source_avg_price)) {
            findViewById<ConstraintLayout>(R.id.one_house_one_price_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.one_house_one_price_layout).visibility = View.VISIBLE
        }
        // The listener is attached whatever the average price, so the section's visibility set
        // above decides whether it can be reached.
        findViewById<TextView>(R.id.tv_building_infos_more).setOnClickListener { view -> openOneHouseOnePricePage(project, view) }
        // Without project_display_price, setData ends here and the price view keeps whatever text
        // and visibility it had before.
        val ppp = project.project_display_price ?: return
        val hasUnit = !TextUtils.isEmpty(ppp.unit)
        // An empty or missing numeric price hides the price line, even when price_display has
        // text.
        if (ppp.price == null || ppp.price.isEmpty()) {
            findViewById<TextView>(R.id.tv_building_info_price).text = ppp.price_display ?: ""
            findViewById<TextView>(R.id.tv_building_info_price).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_building_info_price).visibility = View.VISIBLE
            val priceDisplay: String? = ppp.price_display
            // A null price_display leaves the view's earlier text in place while making it
            // visible.
            if (priceDisplay != null) {
                val sspan = SpannableString(priceDisplay)
                // Emphasis needs both a non-empty unit and the price appearing inside
                // price_display. Otherwise the plain display text is shown at the end.
                if (hasUnit && priceDisplay.contains(ppp.price)) {
                    // Only the first occurrence is styled. Example: price_display "from 32000 per
                    // m2" with price "32000" gives start 5 and end 10.
                    val priceUseStart = priceDisplay.indexOf(ppp.price, 0)
                    val priceUseEnd = priceUseStart + ppp.price.length
                    // Converts 20dp to pixels and drops any fraction. Example: at density 3.0 this
                    // gives 60 pixels.
                    val pSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                    //设置字体大小
                    sspan.setSpan(AbsoluteSizeSpan(pSize), priceUseStart, priceUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Bold is applied over the same range as the size span, and
                    // EXCLUSIVE_EXCLUSIVE keeps both spans from spreading to text inserted at
                    // their edges.
                    sspan.setSpan(StyleSpan(Typeface.BOLD), priceUseStart, priceUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_building_info_price).text = sspan
                } else {
                    // Fallback when there is no unit or the price is not found in the display
                    // string. The text is shown unstyled.
                    findViewById<TextView>(R.id.tv_building_info_price).text = ppp.price_display
                }

            }
        }
    }
}
