/*
 * Wraps an inflated layout holding a SmartRefreshLayout and a MyScrollView, and forwards the
 * pull-to-refresh and load-more gestures to one RefreshCallback. Every constructor ends in the
 * three-argument one, which inflates the layout into this view before the listeners are wired, so
 * both lookups by id find their views. Until setRefreshCallback is called, gestures are ignored,
 * because each dispatch first checks whether the lateinit callback has been set.
 */
package com.ralsanex.platform.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.view.MyScrollView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CommonRefreshView : FrameLayout {

    lateinit var callback: RefreshCallback

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With attachToRoot set to true, the inflated layout becomes a child of this view, which
        // is why findViewById on this view finds the refresh layout and scroll view.
        LayoutInflater.from(context).inflate(2131493169, this, true)
        setupRefreshListeners()
    }

    /**
     * 配置刷新和加载更多回调。
     */
    private fun setupRefreshListeners() {
        findViewById<SmartRefreshLayout>(R.id.common_refresh_layout).setOnRefreshListener(OnRefreshListener { refreshLayout ->
            dispatchRefresh(refreshLayout)
        })
        findViewById<SmartRefreshLayout>(R.id.common_refresh_layout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
            dispatchLoadMore(refreshLayout)
        })
    }

    /**
     * 分发下拉刷新事件。
     */
    private fun dispatchRefresh(refreshLayout: RefreshLayout) {
        // Reading an unset lateinit property throws, so this check turns a gesture made before
        // setRefreshCallback into a no-op.
        if (::callback.isInitialized) callback.onRefresh()
    }

    /**
     * 分发上拉加载更多事件。
     */
    private fun dispatchLoadMore(refreshLayout: RefreshLayout) {
        if (::callback.isInitialized) callback.onLoadMore()
    }

    /**
     * 提供滚动容器视图。
     */
    val scrollView: MyScrollView
        get() = findViewById<MyScrollView>(R.id.common_scrollview)

    /**
     * Each dispatch reads the field at gesture time, so replacing the callback takes effect on the
     * next gesture.
     */
    fun setRefreshCallback(callback: RefreshCallback) {
        this.callback = callback
    }

    interface RefreshCallback {
        fun onRefresh()

        fun onLoadMore()
    }
}
