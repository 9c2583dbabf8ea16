/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: a listener. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
