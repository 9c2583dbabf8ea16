/*
 * Two-tab page that swaps a SessionFragment (message tab) or a NoticeFragment (notice tab) into
 * target_fragment_container, restyles the tab headers and logs each click. onViewCreated calls
 * initContent, which either adds a new SessionFragment or, after a state restore, looks up the
 * child already in the container; either way currentFragment is set, and the clear button and
 * onHiddenChanged depend on it. A host activity may call showBackButton to reveal a back arrow
 * that finishes that activity.
 */
package com.ralsanex.platform.ui.message

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.message.MessageReactor.MessagePresenter
import com.ralsanex.platform.ui.message.MessageReactor.MessageView
import com.platform.lib.util.StatusBarHelper
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * @description 消息/通知 tab 小页
 * @type Fragment
 */
class MessageFragment : BaseFragment<MessageView, MessagePresenter>(), MessageView {

    companion object {}

    /**
     * Set by replaceFragment or by the restore path in initContent; reading it before either
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentFragment: RxFragment

    private fun <F : RxFragment> replaceFragment(fragment: F) {
        // Empties message_fragment_container of child views; the new fragment itself goes into
        // target_fragment_container.
        view?.findViewById<FrameLayout>(R.id.message_fragment_container)!!.removeAllViews()
        val fragmentManager = activity?.supportFragmentManager
        // If the fragment has no activity, nothing is replaced and currentFragment keeps its old
        // value.
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            // Assigned before commit, which runs later, so currentFragment already names the new
            // child while the transaction is pending.
            currentFragment = fragment
            val fragmentTransaction = transaction.replace(R.id.target_fragment_container, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Ids other than the two tabs change nothing. Only the message tab shows tv_right.
     */
    private fun updateTabSelection(id: Int) {
        when (id) {
            R.id.tab_message -> {
                // The chosen tab gets bold text and a visible indicator; the other gets the
                // default typeface and an INVISIBLE indicator, so its space is kept.
                view?.findViewById<TextView>(R.id.tab_message)!!.typeface = Typeface.DEFAULT_BOLD
                view?.findViewById<TextView>(R.id.tab_notice)!!.typeface = Typeface.DEFAULT
                view?.findViewById<View>(R.id.message_indicator)!!.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.notice_indicator)!!.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.tv_right)!!.visibility = View.VISIBLE
            }
            R.id.tab_notice -> {
                view?.findViewById<TextView>(R.id.tab_notice)!!.typeface = Typeface.DEFAULT_BOLD
                view?.findViewById<TextView>(R.id.tab_message)!!.typeface = Typeface.DEFAULT
                view?.findViewById<View>(R.id.message_indicator)!!.visibility = View.INVISIBLE
                view?.findViewById<View>(R.id.notice_indicator)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_right)!!.visibility = View.INVISIBLE
            }
        }
    }

    private fun initContent(savedInstanceState: Bundle?) {
        // A null bundle means a first start, so the message tab's SessionFragment is shown. On
        // restore the FragmentManager has already re-added the old child, so it is only looked up;
        // the cast throws if the container is empty.
        if (savedInstanceState == null) {
            replaceFragment(SessionFragment())
        } else {
            currentFragment = activity?.supportFragmentManager?.findFragmentById(R.id.target_fragment_container) as RxFragment
        }
        view?.findViewById<TextView>(R.id.tab_message)!!.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            updateTabSelection(it.id)
            // Each click builds a new child fragment, even when that tab is already selected.
            replaceFragment(SessionFragment())
            // Both tabs log the same event name and differ only in the tab value.
            EventTracker.trackEvent(MessageFragment::class.java, "app_mf_msgtab_Click",
                hashMapOf("tab" to "消息"))
        }
        view?.findViewById<TextView>(R.id.tab_notice)!!.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            updateTabSelection(it.id)
            replaceFragment(NoticeFragment())
            EventTracker.trackEvent(MessageFragment::class.java, "app_mf_msgtab_Click",
                hashMapOf("tab" to "通知"))
        }

        //清空会话
        view?.findViewById<TextView>(R.id.tv_right)!!.setOnClickListener {
            // Clearing only happens when a SessionFragment is current; on the notice tab the as?
            // cast gives null and only the analytics call runs.
            AnalyticsAgent.trackViewClick(it)
            (currentFragment as? SessionFragment)?.showClearDialog()
        }

    }

    fun showBackButton() {
        // Both lookups use !!, so this must be called after the view is created.
        view?.findViewById<ImageView>(R.id.iv_back)!!.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            activity?.finish()
        }
    }

    override fun init() {
        StatusBarHelper.setLightStatusBar(activity, false)
        StatusBarHelper.setTopPadding(mActivity, view?.findViewById(R.id.cl_top))

    }

    override fun initPresenter(): MessagePresenter {

        return MessagePresenterImpl()
    }

    override fun getRootLayoutId(): Int {

        return R.layout.fragment_message
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the hidden state on to the current child; throws if it arrives before
        // currentFragment is set.
        currentFragment.onHiddenChanged(hidden)
    }

    override fun showError(message: String?) {

        ErrorDisplay.showError(this, message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initContent runs only once the view exists, because every lookup in it dereferences view
        // with !!.
        initContent(savedInstanceState)
    }
}
