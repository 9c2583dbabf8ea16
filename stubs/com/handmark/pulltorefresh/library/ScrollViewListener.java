/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, Chris Banes), not served, as the app used it: the app's addition, told of every scroll of a PullToRefreshScrollView's ScrollView. */
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener {
    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
