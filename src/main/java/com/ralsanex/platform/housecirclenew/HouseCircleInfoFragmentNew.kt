/*
 * Shows a tabbed pager whose tabs come from a TabNavViewModel scoped to the host activity. init
 * obtains the view model before initView, which builds the pager adapter and observes the tab and
 * load-state LiveData. Tab requests from the activity are stored and applied again whenever new
 * tab data arrives. A city change resets the target tab and reloads. lazyLoad starts the first
 * load.
 */
package com.ralsanex.platform.housecirclenew

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.housecirclenew.view.slidingtablayout.TabNavPagerAdapter
import com.platform.lib.util.StatusBarHelper
import kotlinx.android.synthetic.main.fragment_house_circle_new.*

class HouseCircleInfoFragmentNew : BaseFragment<BaseView, Nothing>(), BaseView {
    private lateinit var viewModel: TabNavViewModel
    private var pagerAdapter: TabNavPagerAdapter? = null
    // Set by setJumpToBuyQuestion and cleared once a tab update that contains the buy-question
    // title has jumped to it.
    private var buyQuestionPending = false
    // A logical tab index that findTabPosition maps to a pager position.
    private var targetTab = 0
    companion object {
        fun newInstance(): HouseCircleInfoFragmentNew = HouseCircleInfoFragmentNew()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_house_circle_new

    override fun initPresenter(): Nothing? = null

    // A null city is ignored. Otherwise the target resets to 0, so the reloaded tabs open on the
    // first one.
    private val cityListener = CityChangeNotifier.CityChangeListener { city ->
        city?.let {
            targetTab = 0
            viewModel.cityCode = it.city_en
            viewModel.loadCheckCity()
        }
    }

    override fun init() {
        // Scoped to the activity, so any other user of the same activity scope gets this same
        // instance.
        viewModel = ViewModelProviders.of(activity as FragmentActivity)[TabNavViewModel::class.java]
        initView()

        CityChangeNotifier.getInstance().addListener(cityListener)
    }

    // The index is stored so later tab updates can reselect it; selecting now does nothing if the
    // pager is still too short.
    fun selectTargetTab(targetTab: Int) {
        this.targetTab = targetTab
        selectTab(targetTab)
    }

    fun setJumpToBuyQuestion() {
        buyQuestionPending = true
    }

    fun initView() {
        StatusBarHelper.setLightStatusBar(mActivity,true)
        StatusBarHelper.fitStatusBarView(mActivity,house_circle_title)
        pagerAdapter = childFragmentManager?.let { fm ->
            TabNavPagerAdapter(viewModel.tabNavLiveData.value, fm)
        }
        with(viewModel) {
            tabNavLiveData.observe(this@HouseCircleInfoFragmentNew) { tabNav ->
                with(tabNav) {
                    pagerAdapter?.setNavData(this)
                    house_circle_tabLayout.notifyDataSetChanged()
                    if (titles.contains("买房问答") && buyQuestionPending) {
                        buyQuestionPending = false
                        // The buy-question tab is taken to be the last one: with 5 titles this
                        // selects index 4.
                        selectTab(titles.size - 1)
                    } else if (targetTab > 0 && targetTab < TabNavViewModel.getTabIndexMap().size) {
                        selectTab(targetTab)
                    } else {
                        selectTab(0)
                    }
                }
            }
            loadStateLiveData.observe(this@HouseCircleInfoFragmentNew) { state ->
                when (state) {
                    LoadState.FIRSTLOAD -> load_view.showLoadingAndHide(content_layout)
                    LoadState.FIRST_LOAD_COMPLETE -> load_view.hideAllAndShow(content_layout)
                    // On error the empty view is shown, and tapping it retries loadCheckCity.
                    LoadState.ERROR -> load_view.showEmptyAndHide(content_layout)
                    else -> {}
                }
            }
        }
        load_view.setEmptyClickListener {
            AnalyticsAgent.onViewClick(it)
            viewModel.loadCheckCity()
        }
        house_circle_viewPager.adapter = pagerAdapter
        house_circle_tabLayout.setViewPager(house_circle_viewPager)
        // Applies any target already set by the activity once the pager is wired.
        selectTab(targetTab)

    }
    private fun selectTab(index: Int) {
        pagerAdapter?.let { adapter ->
            val position = viewModel.findTabPosition(index)
            // A position at or beyond the adapter's page count is ignored rather than selected.
            if (adapter.count > position) {
                house_circle_tabLayout.currentTab = position
            }
        }
    }
    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        viewModel.loadCheckCity()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that init registered with the notifier.
        CityChangeNotifier.getInstance().removeListener(cityListener)
    }

}
