/*
 * Drives the home search screen. It puts a SearchResultNewHouseFragment child in
 * frame_search_result, then wires up the city selector, the search box and the message icon around
 * it. When the activity is created, the status bar is set up first and the child is added before
 * any listener can use it. Typed text is copied into searchKeyword by a watcher, and the Enter key
 * passes that keyword to the child's search. When LocationConfig.province equals "1", the box
 * cannot be focused and a tap opens SearchFilterActivityK instead. Every tap that leaves the
 * screen calls clearConditions on the child first.
 */
package com.ralsanex.platform.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.citychoose.ui.CityChooseActivity
import com.ralsanex.platform.recommend.ui.album.util.MessageBadgeBinder
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK
import com.ralsanex.platform.searchhouse.ui.v2.SearchResultNewHouseFragment
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.util.CityCacheUtil
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.StringUtils2
import kotlinx.android.synthetic.main.fragment_home_search.*

class HomeSearchFragment : Fragment() {

    // Passed to the result fragment as its "hid" argument.
    private var houseId: String? = null
    private var resultFragment: SearchResultNewHouseFragment? = null
    private var searchKeyword = ""
    private var selectedCity: CityBean.City? = null

    // Replaces whatever is in frame_search_result, so calling this again swaps in a new child.
    // commitAllowingStateLoss still commits after state is saved, at the cost of the transaction
    // possibly being lost on restore.
    private fun addResultFragment() {
        resultFragment = SearchResultNewHouseFragment().apply {
            arguments = Bundle().apply {
                putString("hid", houseId)
            }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_search_result, resultFragment!!)
            .commitAllowingStateLoss()
    }

    private fun initView() {
        addResultFragment()
        bindCitySelector()
        setupSearchBox()
        bindMessageIcon()
    }

    /**
     * 绑定城市选择器：展示当前已选城市，点击跳去城市选择页。
     */
    private fun bindCitySelector() {
        // With no cached city, selectedCity stays null and the label keeps its layout text. A
        // cached city with no city_cn falls back to LocationConfig.cityName.
        val cached = CityCacheUtil.getCachedCity()
        selectedCity = cached
        cached?.let {
            tv_home_search_selected_city.text = it.city_cn ?: LocationConfig.cityName
        }

        tv_home_search_selected_city.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            resultFragment?.clearConditions()
            // Starts the activity without asking for a result, so nothing comes back through this
            // fragment.
            activity?.let { act ->
                act.startActivity(
                    Intent(act, CityChooseActivity::class.java)
                )
            }
        }
    }

    private fun bindMessageIcon() {
        tv_home_search_message.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            resultFragment?.clearConditions()
            // The keyboard is closed before MessageActivity starts, so it is not left open over
            // the new screen.
            hideKeyboard()
            startActivity(Intent().setClass(requireContext(), MessageActivity::class.java))
        }
    }

    private fun setupStatusBar() {
        StatusBarHelper.setTranslucent(activity)
        StatusBarHelper.setDarkStatusText(activity)
        // The window is made translucent, so the root gets top padding to stay below the status
        // bar.
        StatusBarHelper.fitStatusBarPadding(activity, lin_home_search_root)
    }


    private fun performSearch(keyword: String) {
        // Does nothing when the child fragment has not been created.
        resultFragment?.search(keyword)
    }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(et_search_house)
    }

    private fun bindEnterKey(editSearch: EditText) {
        editSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                hideKeyboard()
                performSearch(searchKeyword)
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles Enter
            // itself.
            false
        }
    }

    private fun setupSearchBox() {
        et_search_house?.apply {
            background = null
            hint = "请输入楼盘名或区域名"
            setHintTextColor(resources.getColor(R.color.E2E2E2))
            // This runs before addKeywordWatcher attaches its watcher, so restoring the text does
            // not fire onTextChanged.
            setText(searchKeyword)
            setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                // clearConditions runs on every tap; the steps below only open the filter screen
                // when province equals "1".
                resultFragment?.clearConditions()
                if (LocationConfig.province.equals("1")) {
                    activity?.let {
                        it.startActivity(
                            Intent().putExtra("show_tab", false).let { intent ->
                                Intent(it, SearchFilterActivityK::class.java).apply {
                                    intent?.let { extras ->
                                        putExtras(
                                            extras
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
            // In province "1" the field cannot take focus, so typing and Enter are switched off
            // and the click listener is the only way in; elsewhere, Enter handling and the watcher
            // are attached.
            if (LocationConfig.province.equals("1")) {
                setOnKeyListener(null);
                isFocusable = false
                isFocusableInTouchMode = false
            } else {
                bindEnterKey(this)
                addKeywordWatcher(this)
            }
        }
        iv_delete.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // With the watcher attached, clearing the text hides iv_delete and resets
            // searchKeyword to an empty string; in province "1" it only clears the text.
            et_search_house.setText("")
        }
    }

    private fun addKeywordWatcher(editSearch: EditText) {
        editSearch.addTextChangedListener(object : TextWatcher {
            // Starts empty to match the field's initial empty text, and lets repeated calls with
            // unchanged text be skipped.
            private var lastText = ""

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == lastText) return

                lastText = s.toString()

                // The delete icon shows only while the text is not blank, as StringUtils2.isBlank
                // reports it.
                if (StringUtils2.isBlank(s.toString())) {
                    iv_delete.visibility = View.GONE
                } else {
                    iv_delete.visibility = View.VISIBLE
                }

                // The raw text is stored, whitespace included; Enter searches with this value, not
                // by reading the field.
                searchKeyword = lastText
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here, after onCreateView, so the synthetic view references are already bound when
        // the status bar and views are set up.
        setupStatusBar()
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_search, container, false)
    }

    override fun onResume() {
        // The resume is tracked before the superclass call.
        AnalyticsAgent.trackFragmentResume(this)
        super.onResume()
        // 切回前台刷新消息角标
        activity?.runOnUiThread {
            tv_home_message_number?.let { MessageBadgeBinder.bindMessageBadge(it) }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.trackFragmentHiddenChanged(this, hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.trackFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.trackFragmentUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
    }
}
