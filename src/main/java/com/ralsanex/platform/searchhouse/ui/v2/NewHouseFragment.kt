/*
 * Runs a new-house search screen with a search box, live keyword suggestions, a search history
 * stored in Realm, hot-house and "find" tag lists, and a recommendation widget. onActivityCreated
 * wires the views and opens Realm, reads the arguments, then asks MapSearchRepository for default
 * data. Its success callback stores entry, which then drives the hot tags, the find tags, the
 * widget, the prefilled keyword and the enter-key web jump. History goes from Realm into
 * searchHistory (at most 8, newest first) and then into historyTags, whose ids index back into
 * searchHistory. A tap on any item opens a building detail screen, a result list or a web page.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.mapsearch.repo.MapSearchRepository
import com.ralsanex.platform.realm.config.RealmConfigHolder
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.condition.HotHouseNameStore
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.ralsanex.platform.searchhouse.bean.HotHouseBean
import com.ralsanex.platform.searchhouse.bean.KeyWordBean
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData
import com.ralsanex.platform.searchhouse.bean.TagBean
import com.ralsanex.platform.searchhouse.ui.widget.DeleteTagListView
import com.ralsanex.platform.searchhouse.ui.widget.SearchRecommendWidget
import com.ralsanex.platform.searchhouse.view.TagListView
import com.ralsanex.platform.searchhouse.view.TagView
import com.ralsanex.platform.searchhouse.view.WordsListView
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.DensityUtils
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.ralsanex.platform.lib.util.ViewUtil
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.ArrayList
import java.util.HashMap

/**
 * Registers itself as the click handler for the back, cancel, clear and delete buttons, as the
 * show listener for the suggestion list and as the tag listener for the history list, all from
 * initView.
 */
class NewHouseFragment : Fragment(), View.OnClickListener,
    WordsListView.OnShowListener, DeleteTagListView.OnTagClickListener {

    /**
     * Becomes the box hint only when both search_type and search_hint arrive; isTextEqualHint
     * compares the box against it.
     */
    private var searchHint: String? = null  // 输入框hint
    /**
     * Together with searchValue, this forms the single type-to-value map sent to the result screen
     * when enter is pressed and the box still matches the hint.
     */
    private var searchType: String? = null// 标签 区域 类型
    private var searchValue: String? = null// 标签 或区域的hid
    private var searchFrom: String? = null
    /**
     * Prefills the box when no type or hint is given. A suggestion whose name equals it causes
     * exposeLink to be reported.
     */
    private var searchKeyword: String? = null
    private var exposeLink: String? = null

    /**
     * When non-empty, it overrides the hint and is copied into a blank box when enter is pressed.
     */
    private var adHouse: String? = null

    lateinit var mRootView: View
    /**
     * Null until the default data loads. Every reader checks it or uses safe calls, so the screen
     * still works before data arrives or after a failed load.
     */
    private var entry: MapSearchDefData.Entry? = null
    /**
     * Assigned in initView. Each history method uses it, so none of them may run before initView.
     */
    private lateinit var realm: Realm

    /**
     * Switches between two panels as the text changes. Non-blank text shows the suggestion list
     * for the trimmed query. Blank text shows history and rebinds the hot tags from entry.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (StringUtils2.isNotBlank(s.toString())) {
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                requireView().findViewById<WordsListView>(R.id.activity_search_filter_wordslist).clear()
                // The trim drops every char up to a space, including control chars, so "  abc "
                // queries "abc".
                requireView().findViewById<WordsListView>(R.id.activity_search_filter_wordslist).updateSearch(s.toString().trim { it <= ' ' }, "new_house")
                requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll_word).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll_history).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll_word).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll_history).visibility = View.VISIBLE
                // Before the default data arrives the hot list is left as it was. An empty
                // hot_house list also leaves the old tags in place.
                if (entry != null) {
                    val bean_hots = entry!!.hot_house
                    if (bean_hots != null && bean_hots.size > 0) {
                        if (hotHouseList.size > 0) hotHouseList.clear()
                        hotHouseList.addAll(bean_hots)
                        bindHotTags(hotHouseList)
                    }
                }
                // The outer history section reappears only if searchHistory has records. The inner
                // section's visibility is set by bindHistoryTags and loadSearchHistory.
                requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll).visibility = if (searchHistory.size == 0) View.GONE else View.VISIBLE
            }

        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Handles taps on suggestions. Only a suggestion with both city and hid set is recorded and
     * opened, so other suggestions do nothing.
     */
    private val wordsCallback = object : WordsListView.ItemClickCallback {
        override fun onItemSelected(bean: KeyWordBean, from: String?) {
            val i = Intent()
            if (bean.city != null && !bean.city.isNullOrEmpty() && bean.hid != null && !bean.hid.isNullOrEmpty()) {
                recordSearch(bean)
                i.putExtra("city", bean.city)
                i.putExtra("hid", bean.hid)
                // A province value of "1" adds the same three location extras here, in onTagClick,
                // on hot-tag taps and in the request parameters.
                if (TextUtils.equals("1", LocationConfig.province)) {
                    i.putExtra("is_virtual", LocationConfig.province)
                    i.putExtra("city_en_v", LocationConfig.street)
                    i.putExtra("under_district", LocationConfig.district)
                }
                if (activity != null) {
                    BuildingInformationActivity.launch(activity!!, i)
                }
                EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_skeylist_Click", HashMap<String, String>().apply { put("houseid", bean.hid) })

                // The exposure link is reported only when the tapped suggestion's name exactly
                // equals the keyword passed in through the arguments.
                if (searchKeyword != null && searchKeyword == bean.name)
                // 点击按钮，如果符合热词意味着匹配到了
                    ImpressionTracker.report(exposeLink, null)
            }
        }

        // This rebuilds tags from the in-memory searchHistory and does not re-query Realm. A newly
        // saved record therefore appears only after loadSearchHistory runs again, for example in
        // onResume.
        override fun onHistorySaved() {
            bindHistoryTags()
        }
    }

    /**
     * Each entry's id is its index in searchHistory, which onTagClick relies on to find the
     * record.
     */
    private val historyTags = ArrayList<TagBean>()// 历史标签
    /**
     * Holds at most 8 Realm records, newest first, as filled by loadSearchHistory.
     */
    private val searchHistory = ArrayList<HotHouseBean>()// 历史记录保存
    private val hotTags = ArrayList<TagBean>()// 热门搜索 标签
    /**
     * Only bindFindTags adds to it, titling each tag with tagsId.type and storing tagsId.value as
     * its hid.
     */
    private val findTags = ArrayList<TagBean>()// 或许你会找 标签
    /**
     * Copy of entry.hot_house. The hot tags store their index here, so it must not change between
     * binding and a tap.
     */
    private val hotHouseList = ArrayList<HotHouseBean>()// 热门楼盘
    /**
     * Forwarded to the result screen and the suggestion list. It stays false unless the arguments
     * set it.
     */
    private var showTab: Boolean? = false

    /**
     * The order matters. initView sets realm and the listeners before readArguments fills the box,
     * whose setText fires textWatcher, and both happen before the network request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoadLayout()
        initView()
        readArguments()

        loadSearchDefData()
    }

    override fun onClick(v: View?) {
        AnalyticsAgent.trackViewClick(v)
        val id = v?.id
        // Hides the keyboard first, then finishes the activity 300 ms later on a posted task.
        if (id == R.id.btn_back || id == R.id.tv_cancel) {
            KeyboardUtil.hideKeyboard(requireView().findViewById<View>(R.id.et_search_house))
            ViewUtil.postDelayed( { activity?.finish() }, 300L)
            EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchcancel_Click", HashMap())
        } else if (id == R.id.iv_delete) {
            // Clearing the text runs textWatcher's blank branch, which restores the history and
            // hot panels.
            requireView().findViewById<EditText>(R.id.et_search_house).setText("")
            KeyboardUtil.hideKeyboard(requireView().findViewById<View>(R.id.et_search_house))
        } else if (id == R.id.mComplete_text) {
            // When ClickThrottle.isIntervalElapsed() returns true the click is dropped, and
            // nothing is opened or tracked.
            if (ClickThrottle.isIntervalElapsed()) {
                return
            }
            // The mini program opens only when entry has a house_card with a non-empty appid. The
            // click is tracked either way.
            if (entry != null) {
                val houseBanner = entry!!.house_card
                if (houseBanner != null) {
                    val appid = houseBanner.appid
                    if (!appid.isNullOrEmpty()) {
                        UrlRouter.openWeChatMiniProgram(appid, houseBanner.link)
                    }
                }
            }
            EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_bnzf_Click", HashMap())

        } else if (id == R.id.activity_search_filter_ll_clear) {
            // Asks for confirmation. Only the positive button deletes the history.
            AlertDialogBuilder(activity).setMessage("是否全部删除").setNegativeButton(cn.com.dradafen.R.string.cancel) { dialog, which ->
                AnalyticsAgent.trackDialogClick(dialog, which)
                dialog.dismiss()
            }.setPositiveButton("删除") { dialog, which ->
                AnalyticsAgent.trackDialogClick(dialog, which)
                val result = queryHistoryBeans()
                if (result.size != 0) {
                    // Calls deleteFirstFromRealm once per record. For example, 3 records give i =
                    // 0..2, which is three calls.
                    realm.executeTransaction { _ ->
                        val delCount = result.size - 1
                        for (i in 0..delCount) {
                            result.deleteFirstFromRealm()
                        }
                    }
                    // Only the in-memory tags and the view are cleared here. searchHistory is
                    // refilled from Realm on the next onResume.
                    historyTags.clear()
                    requireView().findViewById<DeleteTagListView>(R.id.tl_history_list).clearTags()
                    requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
                    dialog.dismiss()
                    EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchdel_Click", HashMap())
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    override fun onCountChanged(count: Int) {}

    /**
     * A long press on a history tag updates the checked states of every history tag.
     */
    override fun onTagLongClick(view: TagView?, bean: TagBean?) {
        updateHistoryChecked(bean)
    }

    override fun onTagRemoved(view: TagView?, bean: TagBean?) {
        // A null bean or a blank hid removes nothing.
        if (bean != null) removeHistoryByHid(bean.hid)// 从历史数据库中删除临街界面数据
    }

    override fun onTagsEmpty() {
        requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
    }

    /**
     * tag.id is an index into searchHistory, so the tags must have been built from the current
     * list. Touching the record gives it a fresh timestamp so it sorts first next time.
     */
    override fun onTagClick(tagView: TagView, tag: TagBean) {
        val i = Intent()
        val searchHistoryBean = searchHistory[tag.id]

        touchHistoryBean(searchHistoryBean)
        // A district record opens the result screen with its stored type as key and value as
        // value.
        if (searchHistoryBean.isIs_district_type) {
            val params = HashMap<String, String>()
            val tags: String = searchHistoryBean.type
            val hid: String = searchHistoryBean.value
            params[tags] = hid
            SearchHouseResultActivity.startWithShowTab(activity!!, showTab, params)
        } else if (searchHistoryBean.city == "tag_non_house_or_district") { // 楼盘名字
            i.putExtra("show_tab", showTab)
            i.setClass(requireContext(), SearchHouseResultActivity::class.java) // 跳转到新房列表
            i.putExtra("tab_index", "tab_xf")
            i.putExtra("keyword", searchHistoryBean.name)
            startActivity(i)
        } else {
            val hid = searchHistoryBean.hid ?: ""
            val city = searchHistoryBean.city ?: ""
            // A record without a hid or a city opens nothing, but the click is still tracked
            // below.
            if (!TextUtils.isEmpty(hid) && !TextUtils.isEmpty(city)) {
                i.putExtra("hid", hid)
                i.putExtra("city", city)
                if (TextUtils.equals("1", LocationConfig.province)) {
                    i.putExtra("is_virtual", LocationConfig.province)
                    i.putExtra("city_en_v", LocationConfig.street)
                    i.putExtra("under_district", LocationConfig.district)
                }
                if (activity != null) {
                    BuildingInformationActivity.launch(activity!!, i)
                }
            }
        }
        // Reads the record again by the same index to log what was tapped.
        EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchrecent_Click", HashMap<String, String>().apply { put("input", searchHistory[tag.id].name) })

    }

    // 读取参数
    private fun readArguments() {

        // Missing strings become "", so later isEmpty checks treat absent and empty the same way.
        // A missing show_tab reads as false.
        val arguments = arguments
        if (arguments != null) {
            searchType = arguments.getString("search_type") ?: ""
            searchValue = arguments.getString("search_value") ?: ""
            searchFrom = arguments.getString("search_from") ?: ""
            searchKeyword = arguments.getString("search_keyword") ?: ""
            searchHint = arguments.getString("search_hint") ?: ""
            exposeLink = arguments.getString("search_expose_link") ?: ""
            adHouse = arguments.getString("ad_house") ?: ""
            showTab = arguments.getBoolean("show_tab")
        }
        val wordsListView = requireView().findViewById<WordsListView>(R.id.activity_search_filter_wordslist)
        if (wordsListView != null && showTab != null) {
            wordsListView.setHasTabs(showTab!!)
        }
        val et_input = requireView().findViewById<EditText>(R.id.et_search_house)
        // When either the type or the hint is missing, the keyword is written into the box with
        // the cursor at its end. Otherwise the hint is shown and the box stays empty.
        if (TextUtils.isEmpty(searchType) || TextUtils.isEmpty(searchHint)) {
            if (!searchKeyword.isNullOrEmpty()) {
                // setText fires textWatcher, so a prefilled keyword immediately loads suggestions.
                et_input.setText(searchKeyword)
                if (searchKeyword != null) et_input.setSelection(searchKeyword!!.length)
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            }
        } else {
            et_input.hint = searchHint
            et_input.setSelection(0)
        }
        if (!adHouse.isNullOrEmpty()) et_input.hint = adHouse
    }

    /**
     * Reloads history every time the screen returns, so records added or touched elsewhere show up
     * in their new order.
     */
    override fun onResume() {
        AnalyticsAgent.onFragmentResume(this)
        super.onResume()
        loadSearchHistory()
        bindHistoryTags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(2131493009, container, false)
        return mRootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * When the stored hot-house name equals the bean name, a hid that isChineseText accepts is not
     * saved at all, and any other hid has its old record removed before saving. Every other bean
     * is saved directly.
     */
    private fun recordSearch(bean: KeyWordBean) {

        val storeTitle = HotHouseNameStore.getHotHouseNames()
        val isImageBug = HotHouseNameStore.isChineseText(bean.hid)
        if (storeTitle.equals(bean.name)) {
            if (isImageBug) return else removeHistoryByHid(bean.hid)
        }
        saveHistoryRecord(bean)
    }

    /**
     * Stamps the current time and upserts the bean, which moves it to the front of the
     * newest-first query. Any exception is ignored.
     */
    private fun touchHistoryBean(bean: HotHouseBean?) {
        if (bean == null) return
        try {
            realm.beginTransaction()
            bean.timeStamp = System.currentTimeMillis()
            realm.copyToRealmOrUpdate(bean)
            realm.commitTransaction()
        } catch (ignore: Exception) {

        }
    }

    /**
     * 删除历史浏览记录
     *
     * @param hid
     */
    private fun removeHistoryByHid(hid: String?) {

        // A null or empty hid is a no-op. An empty database only hides the history section.
        if (hid.isNullOrEmpty()) return
        val result = queryHistoryBeans()
        if (result.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
            return
        }
        // Deletes matching Realm records by index inside one transaction. Exceptions are logged
        // and not rethrown.
        realm.executeTransaction { _ ->
            try {
                val delCount = result.size - 1
                for (i in 0..delCount) {
                    if (result[i]?.hid == hid) result.deleteFromRealm(i)// 根据hid删除历史浏览记录
                }
            } catch (e: Exception) {
                Logger2.logWithTag("peter", "realm exception ==$e")
            }

        }
        // Only the in-memory tag list is changed here. No view is rebound.
        try {
            val delCount = historyTags.size - 1
            for (i in 0..delCount) {
                if (historyTags[i].hid == hid) historyTags.removeAt(i)// 根据hid删除布局上的便签
            }
        } catch (e: Exception) {
            Logger2.logWithTag("peter", "delete tag exception ==$e")
        }

    }

    private fun saveHistoryRecord(bean: KeyWordBean) {
        try {
            // A suggestion without a hid is never stored. Only city, hid, name and the current
            // time are copied into the record.
            if (TextUtils.isEmpty(bean.hid)) return
            val bean_history = HotHouseBean()
            bean_history.timeStamp = System.currentTimeMillis()
            bean_history.city = bean.city
            bean_history.hid = bean.hid
            bean_history.name = bean.name
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(bean_history)
            realm.commitTransaction()
        } catch (e: Exception) {

            Logger2.log("exception is $e")
        }

    }

    /**
     * Every history read goes through this query, sorted by timeStamp from newest to oldest.
     */
    private fun queryHistoryBeans(): RealmResults<HotHouseBean> {
        return realm.where(HotHouseBean::class.java).findAll().sort("timeStamp", Sort.DESCENDING)
    }


    // 判断搜索条件是否合理
    private fun isTextEqualHint(et_search: EditText?): Boolean {
        return if (TextUtils.isEmpty(StringUtils2.getTrimmedText(et_search))) {
            TextUtils.equals(et_search!!.hint, searchHint)
        } else {
            StringUtils2.getTrimmedText(et_search) == searchHint
        }
    }

    // 加载历史浏览记录 并刷新
    private fun loadSearchHistory() {
        // Caps the list at 8. For example, 12 records give the 8 newest and 3 records give 3.
        val mHistoryCount = 8
        val result = queryHistoryBeans()
        val count = if (result.size > mHistoryCount) mHistoryCount else result.size

        // The list is always cleared, and refilled only when the query returns at least one record.
        searchHistory.clear()
        if (count > 0) (0 until count).forEach { searchHistory.add(result[it]!!)}
        // Hides the history section when nothing was loaded and shows it otherwise.
        requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = if (StringUtils2.isCollectionEmpty(searchHistory)) View.GONE else View.VISIBLE
    }

    /**
     * 键盘弹出时自动调整margin
     */
    private fun adjustCompleteMargin(padding: Float) {
        // Called from the global-layout listener. The early return skips reassigning identical
        // params, which would otherwise request another layout on every pass.
        val margin = DensityUtils.dp2px(activity, padding)
        val current = requireView().findViewById<TextView>(R.id.tv_search_filter_complete).layoutParams as? LinearLayout.LayoutParams
        if (current != null && current.bottomMargin == margin && current.height == LinearLayout.LayoutParams.MATCH_PARENT) return
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        params.bottomMargin = margin
        requireView().findViewById<TextView>(R.id.tv_search_filter_complete).layoutParams = params
    }

    /**
     * 绑定历史搜索的数据到本地bean中
     */
    private fun bindHistoryTags() {
        // An empty searchHistory returns early, leaving the previous tags and visibility as they
        // were.
        if (searchHistory.size == 0) return
        historyTags.clear()
        try {
            searchHistory.forEachIndexed { index, hotHouseBean ->
                val tagBean = TagBean()
                // The index becomes the tag id, which onTagClick uses to find the record in
                // searchHistory.
                tagBean.id = index
                tagBean.isDistrictType = hotHouseBean.isIs_district_type
                tagBean.isChecked = false
                tagBean.hid = hotHouseBean.hid
                tagBean.title = hotHouseBean.name
                tagBean.type = hotHouseBean.type
                tagBean.value = hotHouseBean.value
                tagBean.type1 = hotHouseBean.type1
                tagBean.value1 = hotHouseBean.value1
                historyTags.add(tagBean)
            }
        } catch (e: Exception) {
            Logger2.logWithTag("peter,", "exception==== " + e.message + " ")
        }

        // Both history containers are shown or hidden together, based on how many tags were built.
        if (0 == historyTags.size) {
            requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE // 第一层隐藏
            requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.activity_search_filter_ll).visibility = View.VISIBLE
        }
        requireView().findViewById<DeleteTagListView>(R.id.tl_history_list).setTags(historyTags)
    }

    /**
     * 绑定热门数据到本地bean中
     */
    private fun bindHotTags(hotHouses: List<HotHouseBean>) {
        // An empty list leaves the previous hot tags in place.
        if (hotHouses.isEmpty()) return
        hotTags.clear()
        for (i in hotHouses.indices) {
            val tagBean = TagBean()
            // The index into hotHouses becomes the id that the hot-tag click handler uses to look
            // up hotHouseList.
            tagBean.id = i
            tagBean.isChecked = false
            tagBean.hid = hotHouses[i].hid
            tagBean.title = hotHouses[i].name
            hotTags.add(tagBean)
        }
        requireView().findViewById<TagListView>(R.id.tl_hot_list).setTags(hotTags)
    }

    /**
     * 绑定或许你会找数据到本地bean中
     */
    private fun bindFindTags(find_list: List<MapSearchDefData.Entry.TagsId>?) {
        find_list?.forEachIndexed { index, tagsId ->
            val tagBean = TagBean()
            tagBean.id = index
            tagBean.isChecked = false
            tagBean.title = tagsId.type
            // The tag value is stored as hid, and SearchTagClickListener sends it as tags_id.
            tagBean.hid = tagsId.value
            findTags.add(tagBean)
        }
        requireView().findViewById<TagListView>(R.id.tl_find_list).setTags(findTags)
    }

    /**
     * 长按事件
     *
     * @param bean
     */
    private fun updateHistoryChecked(bean: TagBean?) {
        // The tag whose hid matches takes the bean's checked state, and every other tag is
        // unchecked before the list is redrawn.
        if (historyTags.size == 0) return
        for (i in 0 until historyTags.size) {
            if (historyTags[i].hid == bean?.hid) {
                historyTags[i].isChecked = bean!!.isChecked
            } else {
                historyTags[i].isChecked = false
            }
        }
        requireView().findViewById<DeleteTagListView>(R.id.tl_history_list).setTagsWithCheck(historyTags)
    }

    private fun initLoadLayout() {
        // The error view retries the request only when the network is up. Otherwise it shows a
        // toast.
        requireView().findViewById<LoadLayout>(R.id.load_layout).setErrorClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            if (NetworkUtils.isNetworkConnected()) {
                loadSearchDefData()
            } else Toast.makeText(activity, "网络异常，请检查您的网络~", Toast.LENGTH_LONG).show()

        }
    }

    /**
     * 搜索页默认数据调用
     */
    private fun loadSearchDefData() {

        // Offline, the error view is shown straight away. Online, the loading view is shown first.
        val isConnected = NetworkUtils.isNetworkConnected()
        if (isConnected) {
            requireView().findViewById<LoadLayout>(R.id.load_layout).showLoading()
            // Province "1" adds the street, flag and district to the city and device parameters.
            val build = if  (TextUtils.equals("1", LocationConfig.province)) {
                mapOf(
                        "city" to LocationConfig.currentCityCode,
                        "device" to LejuApplication.deviceId,
                        "city_en_v" to LocationConfig.street,
                        "is_virtual" to LocationConfig.province,
                        "under_district" to LocationConfig.district)
            } else {
                mapOf(
                        "city" to LocationConfig.currentCityCode,
                        "device" to LejuApplication.deviceId)
            }

            val repo = MapSearchRepository
            // A failed request replaces the loading state with the error view, whose click retries.
            repo.loadSearchDefault(build, ::onSearchDataLoaded, { _: Throwable -> view?.findViewById<LoadLayout>(R.id.load_layout)?.showError() })

        } else requireView().findViewById<LoadLayout>(R.id.load_layout).showError()
    }

    fun onSearchDataLoaded(bean: MapSearchDefData?) {

        // A result arriving while the activity is finishing is dropped.
        if (activity != null && activity!!.isFinishing) return

        val loadLayout = requireView().findViewById<LoadLayout>(R.id.load_layout)
        loadLayout.hideAllAndShow(requireView().findViewById<View>(R.id.activity_search_filter_ll_main))
        // A null bean or null data leaves entry null, and initData then returns at once.
        entry = bean?.data
        // History tags are rebuilt from searchHistory before the sections that depend on entry are
        // filled.
        historyTags.clear()
        bindHistoryTags()
        initData()
    }

    /**
     * 设置修正评测打榜 与 会写你会找
     */
    private fun initData() {

        // Shows or hides the hot and find sections and builds the widget list in a fixed order:
        // review card, then rank items, then themes.
        if (entry == null) return
        // 初始化热门搜索 还有初始化 热搜楼盘
        val bean_hots = entry!!.hot_house
        if (bean_hots != null && bean_hots.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.hot_search).visibility = View.VISIBLE
            if (hotHouseList.size > 0) {
                hotHouseList.clear()
            }
            hotHouseList.addAll(bean_hots)
            bindHotTags(hotHouseList)
        } else {
            requireView().findViewById<LinearLayout>(R.id.hot_search).visibility = View.GONE
        }
        // 设置或许你会找

        val tags_id = entry!!.tags_id
        if (tags_id != null && tags_id.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.search_find).visibility = View.VISIBLE
            bindFindTags(tags_id)
        } else {
            requireView().findViewById<LinearLayout>(R.id.search_find).visibility = View.GONE
        }


        // 修正评测
        val review_card = entry!!.review_card
        val dianping = entry!!.house_rank
        val theme = entry!!.theme

        val entrys = ArrayList<EvalutaionRankTheme>()
        if (review_card != null) {
            val review_list = review_card.review_list
            // The review card is added only when its list has items. For example, 1 valid review
            // card, 3 rank items and 1 theme give 5 widget entries.
            if (review_list != null && !review_list.isEmpty()) {// 判断数据的合理性
                review_card.type = "house_evaluation"
                entrys.add(review_card)

            }
        }
        // 打榜
        if (dianping != null && !dianping.isEmpty()) {
            entrys.addAll(dianping)
        }
        // 主题
        if (theme != null && !theme.isEmpty()) {
            // Each theme is tagged house_theme and the review card house_evaluation. Rank items
            // keep the type they arrive with.
            theme.forEach { it.type = "house_theme" }
            entrys.addAll(theme)
        }
        requireView().findViewById<SearchRecommendWidget>(R.id.mRecommendWidget).addData(entrys)
        // 设置内部热词 文字
        val ae_search = entry!!.ae_search
        if (ae_search != null && ae_search.keyword != null && entry != null) {
            val recommendAeSearch = entry!!.ae_search
            if (recommendAeSearch != null && recommendAeSearch.keyword != null) {
                val recommendAeSearch_query = recommendAeSearch.keyword
                // Putting the keyword in the box fires textWatcher and moves the cursor to the
                // end. The enter key compares against this same keyword.
                requireView().findViewById<EditText>(R.id.et_search_house).setText(recommendAeSearch_query)
                requireView().findViewById<EditText>(R.id.et_search_house).setSelection(recommendAeSearch_query.length)
            }
        }

    }

    private fun initView() {

        // Realm must be obtained first, since loadSearchHistory below queries it.
        realm = RealmConfigHolder.getRealm()
        // On API 23 and later, scrolling past 100 px hides the keyboard if the input method is
        // active for the box.
        if (Build.VERSION.SDK_INT >= 23) {
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.sv_container)
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (activity == null || activity!!.isFinishing) return@OnScrollChangeListener
                if (scrollY > 100) {
                    val et = requireView().findViewById<EditText>(R.id.et_search_house)
                    val showing = (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isActive(et)
                    if (showing) KeyboardUtil.hideKeyboard(et)
                }
            })
        }
        // In the province "1" case the entry is hidden, but its click listener is still set below.
        if (TextUtils.equals("1", LocationConfig.province)) {
            requireView().findViewById<LinearLayout>(R.id.mComplete_text).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.mComplete_text).setOnClickListener(this)

        val wordsListView = requireView().findViewById<WordsListView>(R.id.activity_search_filter_wordslist)
        if (wordsListView != null) {
            wordsListView.setItemClickCallBack(wordsCallback)
            wordsListView.setOnShowListenner(this)
        }
        // Shows the keyboard and focuses the box 300 ms after setup.
        ViewUtil.postDelayed({

            KeyboardUtil.showKeyboard(requireView().findViewById(R.id.et_search_house))
            requireView().findViewById<EditText>(R.id.et_search_house).requestFocus()
            requireView().findViewById<EditText>(R.id.et_search_house).requestFocusFromTouch()
        }, 300L)
        val tl_hot = requireView().findViewById<TagListView>(R.id.tl_hot_list)

        tl_hot.isDeleteMode = false
        tl_hot.setTagViewTextColorRes(2131099783)
        tl_hot.setTagViewBackgroundRes(2131233681)
        tl_hot.setCanLongClick(false)
        tl_hot.setOnTagClickListener(object : TagListView.OnTagClickListener {
            // tag.id indexes hotHouseList. A "habo" item with a url opens a web page, and every
            // other item opens building detail.
            override fun onTagClick(tagView: TagView, tag: TagBean) {

                val position = tag.id
                val hotHouseBean = hotHouseList[position]
                hotHouseBean.timeStamp = System.currentTimeMillis()
                if ("habo" == hotHouseBean.type && !TextUtils.isEmpty(hotHouseBean.url)) {
                    if (activity != null) {
                        val intent = Intent()
                        intent.putExtra("url", hotHouseBean.url)
                        val infoIntent = Intent(activity, WebViewActivity::class.java)
                        infoIntent.putExtras(intent)
                        activity!!.startActivity(infoIntent)
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("city", hotHouseBean.city)
                    intent.putExtra("hid", hotHouseBean.hid)
                    if (TextUtils.equals("1", LocationConfig.province)) {
                        intent.putExtra("is_virtual", LocationConfig.province)
                        intent.putExtra("city_en_v", LocationConfig.street)
                        intent.putExtra("under_district", LocationConfig.district)
                    }
                    if (activity != null) {
                        BuildingInformationActivity.launch(activity!!, intent)
                    }
                }
                // The tapped hot house is upserted with a fresh timestamp, so it also enters the
                // search history.
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(hotHouseBean)
                realm.commitTransaction()
                // Only "habo" items log the ad click event. Both impression urls and the hot-click
                // event are sent for every tap.
                if (!TextUtils.isEmpty(hotHouseBean.type) && "habo" == hotHouseBean.type) {
                    EventTracker.trackEvent(SearchFilterActivityK::class.java, BaseEvent.CLICK_AD_ZHITOU, HashMap<String, String>().apply {
                        put("position", "热门楼盘搜索")
                        put("page", "搜索页")

                    })
                }
                ImpressionTracker.report(hotHouseBean.imp_url, null)
                ImpressionTracker.report(hotHouseBean.imp_url_leju, null)
                EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchhot_Click", HashMap<String, String>().apply {
                    put("houseid", hotHouseBean.hid)
                    put("name", hotHouseBean.name)
                })
            }

            // Returning true consumes long presses.
            override fun onTagLongClick(view: TagView, bean: TagBean): Boolean {
                return true
            }
        })


        val tl_find = requireView().findViewById<TagListView>(R.id.tl_find_list)

        tl_find.isDeleteMode = false
        tl_find.setTagViewTextColorRes(2131099783)
        tl_find.setTagViewBackgroundRes(2131233681)
        tl_find.setCanLongClick(false)
        tl_find.setOnTagClickListener(SearchTagClickListener(tl_find))

        val tl_find2 = requireView().findViewById<DeleteTagListView>(R.id.tl_history_list)
        tl_find2.setTagViewTextColorRes(2131099783)
        tl_find2.setTagViewBackgroundRes(2131233681)
        requireView().findViewById<DeleteTagListView>(R.id.tl_history_list).setOnTagClickListener(this)
        // Loads the history once here, and onResume loads it again.
        loadSearchHistory()
        bindHistoryTags()

        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.activity_search_filter_ll_clear).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.activity_search_filter_text_complete).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
        // A height gap larger than 200 dp between the root view and the fragment view is treated
        // as an open keyboard, which gets a 6 dp bottom margin instead of 30 dp.
        mRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff = mRootView.rootView.height - mRootView.height
            if (activity != null) {
                if (heightDiff > DensityUtils.dp2px(activity, 200f)) { // if more than 200  it's probably
                    // a keyboard...
                    adjustCompleteMargin(6f)
                } else {
                    adjustCompleteMargin(30f)
                }
            }
        }

        val et_search = requireView().findViewById<EditText>(R.id.et_search_house)
        et_search.addTextChangedListener(textWatcher)
        // The box capitalizes characters and turns off suggestions.
        et_search.inputType = (InputType.TYPE_CLASS_TEXT
                or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Acts only on the release of the enter key. It has three routes: a type-value search when
        // the box matches the hint, a web page when the text equals ae_search's keyword and its
        // type is not "text", and a keyword search otherwise.
        et_search.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                if (StringUtils2.isTextViewBlank(et_search) && StringUtils2.isNotBlank(adHouse)) {
                    et_search.setText(adHouse)
                }
                KeyboardUtil.hideKeyboard(et_search)
                val i = Intent()
                if (!TextUtils.isEmpty(searchType) && !TextUtils.isEmpty(searchValue) && isTextEqualHint(et_search)) {
                    val map = hashMapOf(
                            searchType!! to searchValue!!
                    )

                    if (activity != null) {
                        SearchHouseResultActivity.startWithShowTab(activity!!, showTab, map)
                    }
                } else {
                    // 直接搜索入口
                    if (entry?.ae_search?.type != "text" && et_search.text.toString() == entry?.ae_search?.keyword) {
                        // 跳转到web网页
                        i.setClass(requireContext(), WebViewActivity::class.java)
                        i.putExtra("url", entry?.ae_search?.url)
                        startActivity(i)
                    } else {
                        // Clears the parameters held by SearchHouseResultActivity before starting
                        // a keyword search.
                        SearchHouseResultActivity.getParams().clear()

                        i.putExtra("show_tab", showTab)
                        i.setClass(requireContext(), SearchHouseResultActivity::class.java) // 跳转到新房列表
                        i.putExtra("tab_index", "tab_xf")
                        i.putExtra("keyword", StringUtils2.getTrimmedText(et_search))

                        // The trimmed text is stored as history so it can be replayed later
                        // through onTagClick.
                        recordTextSearch(StringUtils2.getTrimmedText(et_search))
                        startActivity(i)

                    }
                }

                // After an enter press, the box's click listener is replaced with one that logs
                // the searchbtn event with the current text, in place of the one set below.
                et_search.setOnClickListener { view ->
                    val data = HashMap<String, String>()
                    data["input"] = et_search.text.toString()
                    EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchbtn_Click", data)

                }
            }
            // Returning false leaves the key event unconsumed.
            false
        }

        et_search.setOnClickListener({ v ->
            AnalyticsAgent.trackViewClick(v)
            val data = HashMap<String, String>()
            data["page"] = "搜索条件页"
            EventTracker.trackEvent(SearchFilterActivityK::class.java, "app_mf_searchbox_Click", data)
        })
    }

    private fun recordTextSearch(textSearch: String?) {
        // Empty text is not recorded. Otherwise the text serves as both hid and name, with the
        // marker city that onTagClick checks for.
        if (TextUtils.isEmpty(textSearch)) return
        val bean = KeyWordBean()
        bean.hid = textSearch
        bean.name = textSearch
        bean.city = "tag_non_house_or_district"// 非楼盘或者版块
        recordSearch(bean)
    }

    /**
     * Opens the result screen with showTab false and tags_id set to the tag's hid, or "" when the
     * bean is null. Long presses are consumed.
     */
    class SearchTagClickListener internal constructor(private val tagList: TagListView) : TagListView.OnTagClickListener {

        override fun onTagClick(view: TagView?, bean: TagBean?) {

            SearchHouseResultActivity.startWithShowTab(tagList.context, false, HashMap<String, String>().apply { put("tags_id", bean?.hid ?: "") })
        }

        override fun onTagLongClick(view: TagView?, bean: TagBean?): Boolean {
            return true
        }
    }

}
