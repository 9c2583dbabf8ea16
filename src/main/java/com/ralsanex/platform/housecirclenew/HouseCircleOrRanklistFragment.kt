/*
 * Shows one of two child fragments, a HouseCircleInfoFragmentNew or a RanklistFragment, in
 * fl_houseCircle_container by hiding the shown child and showing, or first adding, the other.
 * showHouseCircle, showHouseCircleAt and showRanklist create their child on first use, store it as
 * targetFragment and switch to it. lazyLoad, and becoming visible again, switch to targetFragment
 * once more. currentFragment is the child switched to last.
 */
package com.ralsanex.platform.housecirclenew

import androidx.fragment.app.Fragment
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.ranklist.RanklistFragment
import com.platform.lib.util.StatusBarHelper

class HouseCircleOrRanklistFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    private var houseCircleInfoFragment: HouseCircleInfoFragmentNew? = null
    private var ranklistFragment: RanklistFragment? = null

    private var currentFragment: Fragment? = null
    private var targetFragment: Fragment? = null

    override fun init() {}

    override fun lazyLoad() {
        super.lazyLoad()
        switchFragment(targetFragment)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_houseciycle_ranklist
    }

    override fun initPresenter(): Nothing? {
        return null
    }

    /**
     * Does nothing for a null target or when detached from an activity. A new child is added with
     * its class's canonical name as tag, hiding currentFragment if there is one. An already added
     * child is shown in place of currentFragment, and with no currentFragment nothing is
     * committed.
     */
    private fun switchFragment(targetFragment: Fragment?) {
        if (targetFragment == null) {
            return
        }

        activity ?: return
        val fragmentManager = childFragmentManager
        // An add still pending from an earlier call (a reply's tab switch, then the tab shown)
        // runs first, so isAdded below is true for it and the child is not added twice.
        fragmentManager.executePendingTransactions()

        val fragmentTransaction = fragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            val tag = targetFragment.javaClass.canonicalName
            if (currentFragment == null) {
                fragmentTransaction
                        .add(R.id.fl_houseCircle_container, targetFragment, tag)
                        .show(targetFragment)
                        .commit()
            } else {
                fragmentTransaction.hide(currentFragment!!)
                        .add(R.id.fl_houseCircle_container, targetFragment, tag)
                        .show(targetFragment)
                        .commit()
            }
        } else {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment!!)
                        .show(targetFragment)
                        .commit()
            }
        }

        // Recorded even when no transaction was committed, so the next switch hides this child.
        currentFragment = targetFragment
    }

    fun showHouseCircle() {
        if (houseCircleInfoFragment == null) {
            houseCircleInfoFragment = HouseCircleInfoFragmentNew.newInstance()
        }
        targetFragment = houseCircleInfoFragment
        switchFragment(targetFragment)
    }

    fun showRanklist() {
        if (ranklistFragment == null) {
            ranklistFragment = RanklistFragment.newInstance()
        }
        targetFragment = ranklistFragment
        switchFragment(targetFragment)
    }

    /**
     * When shown again it re-applies targetFragment; the status bar mode is set true while visible
     * and false while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            switchFragment(targetFragment)
        }

        val activity = activity
        if (null == activity) {
            return
        }

        if (hidden) {
            StatusBarHelper.setStatusBarMode(activity, false)
        } else {
            StatusBarHelper.setStatusBarMode(activity, true)
        }
    }

    fun showHouseCircleAt(index: Int) {
        if (houseCircleInfoFragment == null) {
            houseCircleInfoFragment = HouseCircleInfoFragmentNew.newInstance()
        }
        // The tab is chosen before the switch, so a newly created child gets this call before it
        // is added.
        houseCircleInfoFragment?.selectTargetTab(index)
        targetFragment = houseCircleInfoFragment
        switchFragment(targetFragment)
    }
}
