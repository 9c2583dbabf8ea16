/*
 * Hosts the home tab and chooses which page fills its container: the search page or the regular
 * home page. onActivityCreated registers for city changes and makes the first choice from
 * LocationConfig, and onDestroy unregisters. Each cityChange compares the incoming city with the
 * cached one. Only when they differ does it reset ConditionBuilder, apply the city, refresh the
 * main tabs and swap the child fragment kept under "tag_container". The other lifecycle overrides
 * only log or forward events to analytics.
 */
package com.ralsanex.platform.ui.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.analytics.sdk.AnalyticsConfig
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.MainActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.condition.ConditionBuilder
import com.ralsanex.platform.ui.home.fragment.HomeSearchFragment
import com.ralsanex.platform.util.CityCacheUtil
import com.platform.lib.util.Logger2

class HomeContainerFragment : Fragment(), CityChangeNotifier.CityChangeListener {

    override fun cityChange(city: CityBean.City?) {
        val cachedCity = CityCacheUtil.getCachedCity()
        // A city counts as new when nothing is cached or when city_en or city_en_v differs. For
        // example, cached city_en "bj" against incoming "sh" takes this branch, while equal values
        // only re-cache.
        if (cachedCity == null || cachedCity.city_en != city?.city_en || cachedCity.city_en_v != city?.city_en_v) {
            ConditionBuilder.initialized = false
            ConditionBuilder.defaultText = ""
            // A null city still gets the reset above and the fragment swap below, but skips
            // caching, analytics and the tab refresh.
            if (city != null) {
                CityCacheUtil.applyCity(city)
                AnalyticsConfig.getInstance().setCity(city.city_en)
                val activity = requireActivity()
                if (activity is MainActivity) {
                    activity.refreshTabs()
                }
            }
            // is_cover or is_virtual equal to "1" picks the search page and turns on the circle
            // tab. Any other value, including a null city, picks HomeFragment and leaves the
            // circle tab alone.
            if ("1" == city?.is_cover || TextUtils.equals("1", city?.is_virtual)) {
                childFragmentManager.beginTransaction().apply {
                    // While attached, any fragment under the tag is removed and the new page
                    // replaces the container content; otherwise the new page is added.
                    if (isAdded) {
                        childFragmentManager.findFragmentByTag("tag_container")?.apply {
                            remove(this)
                        }
                        replace(R.id.home_container, HomeSearchFragment(), "tag_container")
                    } else {
                        add(R.id.home_container, HomeSearchFragment(), "tag_container")
                    }
                    // Allows the swap to commit even after the host state is saved, where commit
                    // would throw; the change may then be lost on restore.
                    commitAllowingStateLoss()
                }
                BottomTabLayoutManager.getInstance().toggleCircleTab(true)
            } else {
                childFragmentManager.beginTransaction().apply {
                    if (isAdded) {
                        childFragmentManager.findFragmentByTag("tag_container")?.apply {
                            remove(this)
                        }
                        replace(R.id.home_container, HomeFragment(), "tag_container")
                    } else {
                        add(R.id.home_container, HomeFragment(), "tag_container")
                    }
                    commitAllowingStateLoss()
                }
            }
        } else {
            // Same city: only the incoming object is stored, and the page is not swapped.
            CityCacheUtil.cacheCity(city)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with removeListener in onDestroy, so city changes can arrive at any point between
        // the two.
        CityChangeNotifier.getInstance().addListener(this)

        // defaultSource "1" or province "1" picks the search page, and defaultSource "0" picks
        // HomeFragment. Any other combination leaves the container empty until a cityChange
        // arrives.
        if ("1" == LocationConfig.defaultSource || TextUtils.equals("1",
                LocationConfig.province)
        ) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.home_container, HomeSearchFragment(), "tag_container")
                commitAllowingStateLoss()
            }
            BottomTabLayoutManager.getInstance().toggleCircleTab(true)
        } else if ("0" == LocationConfig.defaultSource) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.home_container, HomeFragment(), "tag_container")
                commitAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger2.log("on---  Attach HomeContainerFragment")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("on--- Destory HomeContainerFragment")
        CityChangeNotifier.getInstance().removeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        Logger2.log("on--- Detach HomeContainerFragment")
    }

    override fun onStop() {
        super.onStop()
        Logger2.log("on--- Stop HomeContainerFragment")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

}
