/*
 * Base fragment that inflates a ViewBinding from the subclass's generic type argument and forwards
 * view, resume, hidden and visibility-hint events to AnalyticsAgent. Once the view exists, it runs
 * initViewModel and then init. onResumeCommon is the single hook for becoming shown: it fires on a
 * resume while visible and on an unhide.
 */
package com.ralsanex.platform.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.ralsanex.analytics.sdk.AnalyticsAgent
import java.lang.reflect.ParameterizedType

open class BaseBindingFragment<T : ViewBinding> : Fragment() {
    lateinit var binding: T
    lateinit var mContext: Context
    val fragmentActivity: FragmentActivity? by lazy { activity }

    protected fun getUMengTagName(): String {
        return BaseBindingFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Follows the same reflection rule as the activity base, so the direct superclass must
        // carry the concrete binding type. inflate is called with attachToParent false, and the
        // fragment manager then adds the returned root.
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        binding = method.invoke(null, layoutInflater, container, false) as T
        fragmentActivity?.hasWindowFocus()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResumeCommon()
        }
    }

    override fun onResume() {
        AnalyticsAgent.onFragmentResume(this)
        super.onResume()
        // isVisible is false for a hidden fragment, so a resume while hidden skips onResumeCommon
        // until onHiddenChanged reports the fragment shown.
        if (isVisible) {
            onResumeCommon()
        }
    }



    open fun init() {

    }

    protected open fun onResumeCommon() {

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    open fun initViewModel() {

    }


}
