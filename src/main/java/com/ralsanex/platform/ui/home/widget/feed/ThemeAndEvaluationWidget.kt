/*
 * Shows a horizontal list that mixes theme and review entries, built from a CloudThemeModel that
 * loadCloudThemes fetches or setOriginData receives. Both paths clear the shared items list and
 * let buildItems append sections in a fixed order: topic header, themes, a lone first review, then
 * reviews plus themes. They then attach a fresh ThemeAndEvaluationAdapter over that list. The
 * styled attributes read in init control footer items, the topic header and the sources passed to
 * the adapter. Only the load path updates hasResponded and visible, which getShownStatus combines.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.home.adapter.ThemeAndEvaluationAdapter
import com.ralsanex.platform.ui.home.model.CloudThemeModel
import com.ralsanex.platform.ui.home.model.ThemeAndEvaluationModel
import com.ralsanex.platform.ui.home.model.ThemeMixItem
import java.util.LinkedHashMap

/**
 * 首页频道房信专题和测评 合并后的组件
 */
class ThemeAndEvaluationWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet) {

    private var themeModel: CloudThemeModel? = null
    /**
     * Every adapter from bindAdapter is built over this same list, and each rebuild clears and
     * refills it in place.
     */
    private val items: MutableList<ThemeMixItem> = ArrayList()

    /**
     * Used only by the single-theme and single-review items, so setIsSingleItemBgWhite takes
     * effect at the next rebuild.
     */
    private var singleItemBgWhite = true

    // 是否在列表中添加 footer 项
    private var showFooter = true

    // 为 0 时添加 fang_topic 项
    private var headerMode = 0

    // 传给列表适配器的页面来源和位置来源
    var mPageSource: String? = ""
    var mPositionSource: String? = ""

    // 是否已收到接口响应，是否处于显示状态
    private var hasResponded = false
    private var visible = false

    // 是否已添加 fang_topic 项
    private var hasHeader = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_theme_and_evaluation, this, true)

        // Absent attributes give white single items, footers on and header mode 0. The two source
        // strings become null, not the "" they were initialised with.
        val tArray = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeAndEvaluationWidget)
        singleItemBgWhite = tArray.getBoolean(R.styleable.ThemeAndEvaluationWidget_single_item_bg_white, true)
        showFooter = tArray.getBoolean(R.styleable.ThemeAndEvaluationWidget_show_footer, true)
        headerMode = tArray.getInteger(R.styleable.ThemeAndEvaluationWidget_header_mode, 0)
        mPageSource = tArray.getString(R.styleable.ThemeAndEvaluationWidget_page_source)
        mPositionSource = tArray.getString(R.styleable.ThemeAndEvaluationWidget_position_source)
        tArray.recycle()

        findViewById<RecyclerView>(R.id.rv_theme_and_evaluation).layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The count check stops a second divider from being added when the list already has one.
        if (findViewById<RecyclerView>(R.id.rv_theme_and_evaluation).itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
            itemDecoration.setDrawable(context.resources.getDrawable(R.drawable.rv_divider_vertical, null))
            findViewById<RecyclerView>(R.id.rv_theme_and_evaluation).addItemDecoration(itemDecoration)
        }
    }

    /**
     * 判断是否可见
     */
    fun getShownStatus(): Boolean {
        // True only when a response or error has arrived and the last outcome was show.
        // setOriginData changes neither flag.
        return hasResponded && visible
    }

    fun setIsSingleItemBgWhite(singleItemBgWhite: Boolean) {
        this.singleItemBgWhite = singleItemBgWhite
    }

    /**
     * 也可直接传 data 字段，不单独送服务器接口
     * @param themeModel CloudThemeModel 实例
     */
    fun setOriginData(themeModel: CloudThemeModel?) {
        // Visibility is set before the null check, so a null model still shows the widget with the
        // items from earlier.
        visibility = View.VISIBLE
        this.themeModel = themeModel
        if (themeModel == null) {
            return
        }
        items.clear()
        // Unlike show, the model goes to buildItems without unwrapping its data field. When
        // nothing is shown, items is already cleared but no new adapter is bound.
        if (buildItems(themeModel)) {
            return
        }
        bindAdapter()
    }

    fun loadCloudThemes(
        cityName: String?,
        position: String?,
        mListener: LoadCallback,
        map: Map<String, String>? = null
    ) {
        // Blank input returns without a request and without calling mListener.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(position)) {
            return
        }
        val data: MutableMap<String, String> = LinkedHashMap()
        data["city"] = cityName ?: ""
        data["position"] = position ?: ""
        // Extra entries are added after city and position, so equal keys overwrite them.
        if (null != map && map.isNotEmpty()) {
            data.putAll(map)
        }
        ThemeAndEvaluationModel.getCloudThemeList(data, object : BaseObserver<BaseResponse<CloudThemeModel>>() {
            override fun error(throwable: Throwable?) {
                mListener.onResult(false)
                hasResponded = true
                hide()
            }

            override fun success(response: BaseResponse<CloudThemeModel>?) {
                hasResponded = true
                // A non-empty error_msg reports failure to the listener and hides the widget.
                if (response?.error.isNullOrEmpty().not()) {
                    mListener.onResult(false)
                    hide()
                    return
                }
                // show runs before the listener, so getShownStatus already returns true inside
                // onResult(true).
                if (null != response && null != response.data) {
                    show(response.data)
                    mListener.onResult(true)
                } else {
                    mListener.onResult(false)
                    hide()
                }
            }
        })
    }

    private fun hide() {
        visible = false
        visibility = View.GONE
    }

    private fun show(cloudThemeModel: CloudThemeModel) {
        visible = true
        visibility = View.VISIBLE
        // applyData reads cloudThemeModel.data, so the lists sit one level down, while themeModel
        // keeps the outer object.
        applyData(cloudThemeModel)
        themeModel = cloudThemeModel
    }

    /**
     * 清空列表项后按 data 字段重新生成，需要时绑定适配器
     */
    private fun applyData(cloudThemeModel: CloudThemeModel?) {
        if (null == cloudThemeModel) {
            return
        }
        items.clear()
        val themeModel = cloudThemeModel.data
        // Null inner data binds an adapter over the empty list. When buildItems finds nothing, no
        // adapter is rebound and the widget stays visible.
        if (null == themeModel || buildItems(themeModel).not()) {
            bindAdapter()
        }
    }

    private fun bindAdapter() {
        val adapter = ThemeAndEvaluationAdapter(items)
        adapter.setPageName(mPageSource)
        adapter.setPosition(mPositionSource)
        findViewById<RecyclerView>(R.id.rv_theme_and_evaluation).adapter = adapter
    }

    private fun buildItems(themeModel: CloudThemeModel): Boolean {
        // Returns true only if both lists are empty and fang_topic is empty. With a topic alone
        // and headerMode not 0, it returns false and an empty list is bound.
        if (themeModel.review_list.isNullOrEmpty() && themeModel.theme_list.isNullOrEmpty()) {
            if (ExploreTextHelper.isEmptyData(themeModel.fang_topic)) {
                return true
            }
        }
        hasHeader = false
        if (0 == headerMode) {
            addTopicHeader(themeModel)
        }
        // Example with headerMode 0, a topic, no reviews, three themes and footers on: footer,
        // topic, theme 0, theme 1, theme 2, footer. Without the topic, addFooterIfNoHeader
        // supplies the leading footer instead.
        addThemeItems(themeModel)
        addFirstReviewItem(themeModel)
        addReviewItems(themeModel)
        return false
    }

    private fun addTopicHeader(cloudTheme: CloudThemeModel) {
        if (ExploreTextHelper.isEmptyData(cloudTheme.fang_topic)) {
            return
        }
        // The footer goes before the topic, and hasHeader is set even when showFooter is off, so
        // later sections skip their leading footer.
        addFooter(items)
        hasHeader = true

        items.add(
            ThemeMixItem(null, null, null, null, null, null,
                null, null, 8, 0, null, cloudTheme.fang_topic)
        )
    }

    private fun addFirstReviewItem(themeModel: CloudThemeModel) {
        // Fires only when there are reviews but no themes, and shows just the first review.
        if (!themeModel.review_list.isNullOrEmpty() && themeModel.theme_list.isNullOrEmpty()) {
            items.add(
                ThemeMixItem(null, null, null, null, null, themeModel.review_list[0].house, null,
                    null, 4, 0, singleItemBgWhite, null)
            )
        }
    }

    private fun addThemeItems(themeModel: CloudThemeModel) {
        if (themeModel.review_list.isNullOrEmpty() && themeModel.theme_list.isNullOrEmpty()) {
            return
        }
        if (themeModel.review_list.isNullOrEmpty()) {
            // =============================== 只有 热门专题
            if (themeModel.theme_list!!.size == 1) {
                val data = themeModel.theme_list!![0]
                items.add(
                    ThemeMixItem(
                        data.id, null, data.title, data.subtitle, data.show_type, null,
                        null, data.house, 3, 0, singleItemBgWhite, null
                    )
                )
            } else {
                // 多于 1 项
                addFooterIfNoHeader()
                for (index in themeModel.theme_list!!.indices) {
                    val data = themeModel.theme_list!![index]
                    items.add(
                        ThemeMixItem(
                            data.id, null, data.title, data.subtitle, data.show_type, null,
                            null, data.house, 1, index, null, null
                        )
                    )
                }
                addFooter(items)
            }
        }
    }

    private fun addReviewItems(themeModel: CloudThemeModel) {
        // Handles the remaining case where both lists are non-empty.
        if (themeModel.review_list.isNullOrEmpty() || themeModel.theme_list.isNullOrEmpty()) {
            return
        }

        // 添加热门评测
        addFooterIfNoHeader()
        if (themeModel.review_list.size == 1) {
            val data = themeModel.review_list[0]
            items.add(
                ThemeMixItem(
                    null, null, null, null, null,
                    data.house, null, null, 5, 0, null, null
                )
            )
        } else {
            // 大于等于2项，两项放到一个 item 中
            items.add(
                ThemeMixItem(
                    themeModel.review_list[0].id,
                    themeModel.review_list[1].id,
                    null, null, null,
                    themeModel.review_list[0].house,
                    themeModel.review_list[1].house,
                    null, 2, 0, null, null
                )
            )
        }

        // 添加专题
        for (i in themeModel.theme_list.indices) {
            val data = themeModel.theme_list[i]
            items.add(
                ThemeMixItem(
                    data.id, null, data.title, data.subtitle, data.show_type,
                    null, null, data.house, 1, i, null, null
                )
            )
        }
        addFooter(items)
    }

    private fun addFooter(list: MutableList<ThemeMixItem>) {
        // With showFooter off, every footer call, leading or trailing, adds nothing.
        if (showFooter) {
            list.add(
                ThemeMixItem(null, null, null, null, null,
                    null, null, null, 6, 0, null, null))
        }
    }

    /**
     * hasHeader is reset on each rebuild, so only a header added in the current build skips these
     * leading footers.
     */
    private fun addFooterIfNoHeader() {
        if (!hasHeader) {
            addFooter(items)
        }
    }

    /**
     * Gets true only after data is shown, and false on error, on a non-empty error field or on
     * missing data.
     */
    interface LoadCallback {
        fun onResult(result: Boolean)
    }
}
