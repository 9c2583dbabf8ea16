/*
 * Runs the map search screen's filter bar and forwards its changes to a nested new-house fragment.
 * On view creation it builds the listener list, adds or reuses that child fragment and registers
 * it as a ConditionChangeListener. It then wires the back, search and condition callbacks and
 * loads the conditions for the current city. House type, district, price, confirm and reset events
 * all end in dispatchConditionChange, which calls each registered listener; confirm and reset pass
 * null. City changes reset and reload the filter bar while the view exists.
 */
package com.ralsanex.platform.mapsearch.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.searchhouse.bean.ConditionData
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK
import com.ralsanex.platform.searchhouse.view.HouseConditionView
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.StringUtils2

class MapSearchHouseFragment : Fragment(), CityChangeNotifier.CityChangeListener {

    /**
     * Holds the nested new-house fragment, which is reused by tag when the fragment manager
     * already has one.
     */
    private var newHouseFragment: Fragment? = null
    /**
     * Set in onAttach and read by onActivityCreated for status bar fitting.
     */
    private var mActivity: Activity? = null

    private fun updateConditionView() {
        // Skips loading when the fragment has no view or the layout lacks the bar, since
        // requireView would throw without a view.
        if (view?.findViewById<View>(R.id.ll_map_search_condition_view) != null) {
            requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).loadConditions(LocationConfig.currentCityCode)
        }
    }

    interface ConditionChangeListener {
        fun onConditionChanged(conditionData: ConditionData?)
    }

    /**
     * Receivers of condition changes, called in the order they were added. The list stays null
     * until initView runs and is emptied in onDestroy.
     */
    private var conditionListeners: MutableList<ConditionChangeListener>? = null

    private fun initListener() {
        // This registration lasts while the view exists; onDestroyView removes it.
        CityChangeNotifier.getInstance().addListener(this)
        requireView().findViewById<ImageView>(R.id.img_back_map_search).setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            val activity: Activity? = this.activity
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tv_map_search_house).setOnClickListener {
            AnalyticsAgent.onViewClick(it)
            activity?.let {
                val intent = Intent()
                intent.putExtra("show_tab",false)
                intent.setClass(it, SearchFilterActivityK::class.java)
                it.startActivity(intent)
            }
        }

        // 设置条件变化的监听
        setConditionListeners()
    }

    private fun setConditionListeners() {
        // Every condition view callback except the more-options change ends in
        // dispatchConditionChange.
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnHouseTypeChangeListener { conditionData -> onHouseTypeChanged(conditionData) }
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnDistrictChangeListener { conditionData: ConditionData? -> onDistrictChanged(conditionData) }
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnPriceChangeListener { conditionData: ConditionData? -> onPriceChanged(conditionData) }
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnMoreChangeListener { conditionData: MutableList<ConditionData>? -> onMoreChanged(conditionData) }
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnMoreConfirmListener { view -> onMoreConfirmed(view) }
        requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).setOnMoreResetChangeListener { view -> onMoreReset(view) }

    }

    // 处理各种条件变化的方法
    private fun onHouseTypeChanged(conditionData: ConditionData?) {
        // 处理房源类型变化
        dispatchConditionChange(conditionData)
    }

    private fun onDistrictChanged(conditionData: ConditionData?) {
        // 处理区域变化
        dispatchConditionChange(conditionData)
    }

    private fun onPriceChanged(conditionData: ConditionData?) {
        // 处理价格变化
        dispatchConditionChange(conditionData)
    }

    private fun onMoreChanged(conditionDataList: MutableList<ConditionData>?) {
        // 处理更多筛选变化
        val stringBuilder = StringBuilder()
        if (StringUtils2.isCollectionNotEmpty(conditionDataList)) {
            for (data in conditionDataList!!) {
                stringBuilder.append(data.displayName).append("_")
            }
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
    }

    private fun onMoreConfirmed(view: View?) {
        AnalyticsAgent.onViewClick(view)
        dispatchConditionChange(null)
    }

    /**
     * Reset sends null, the same signal as confirm, after logging the click.
     */
    private fun onMoreReset(view: View?) {
        AnalyticsAgent.onViewClick(view)
        dispatchConditionChange(null)
    }

    // 统一调度条件变化给子Fragment
    private fun dispatchConditionChange(conditionData: ConditionData?) {
        // Nothing happens when initView has not run yet or when no listener is registered.
        if (conditionListeners.isNullOrEmpty()) return
        conditionListeners?.forEach {
            it.onConditionChanged(conditionData)
        }
    }

    private fun initView() {
        // A fresh list on each view creation keeps a recreated view from registering the child
        // fragment twice.
        conditionListeners = mutableListOf()
        // 初始化条件监听列表

        // 添加代理Fragment
        newHouseFragment = activity?.supportFragmentManager?.findFragmentByTag(MapSearchNewHouseFragment::class.java.canonicalName)
            ?: MapSearchNewHouseFragment()
        // 新房
        if (newHouseFragment?.isAdded != true) activity?.supportFragmentManager?.beginTransaction()?.apply {
            // Adds the child only if it is not already added, with its class name as the tag, so a
            // later findFragmentByTag returns the same instance.
            add(R.id.fragment_map_search_new_house,
                newHouseFragment!!,
                MapSearchNewHouseFragment::class.java.canonicalName
            )
            // The add is put on the back stack, so a Back press pops it before leaving the screen.
            addToBackStack(null)
            commitAllowingStateLoss()
        }
        (newHouseFragment as MapSearchNewHouseFragment).let {
            // The cast requires the child to be a MapSearchNewHouseFragment; it then receives
            // every dispatched condition.
            conditionListeners?.add(it)
        }
    }

    fun getConditionValues(): MutableMap<String, ConditionData> {
        // requireView throws when the view does not exist, so callers may use this only between
        // onViewCreated and onDestroyView.
        return requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).commonTransferValuesMap
    }

    override fun cityChange(city: CityBean.City?) {
        // Clears the old city's selections before loading conditions for
        // LocationConfig.currentCityCode.
        if (view?.findViewById<View?>(R.id.ll_map_search_condition_view) != null) {
            requireView().findViewById<HouseConditionView>(R.id.ll_map_search_condition_view).resetConditions()
        }
        updateConditionView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fits the status bar against csl_explore_root, using the activity captured in onAttach.
        StatusBarHelper.fitStatusBar(mActivity, view?.findViewById<View>(R.id.csl_explore_root))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mActivity = getActivity()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_map_search_house, null)
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so later city changes do not reach a destroyed
        // view.
        CityChangeNotifier.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references to the listeners, including the child fragment.
        conditionListeners?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so that the listener list and the child fragment exist before the
        // callbacks are wired; conditions load last, after the listeners are set.
        initView()
        initListener()
        updateConditionView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

}
