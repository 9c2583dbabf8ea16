/*
 * Static hooks for registering, unregistering and binding tag click listeners to tag views; each
 * method takes its arguments and does nothing with them.
 */
package com.ralsanex.platform.searchhouse.view;

import com.ralsanex.platform.searchhouse.bean.TagBean;

public final class TagListCallbacks {

    public static void registerCallback(final TagListView.OnTagClickListener callback) {
        //noop
    }

    public static void unregisterCallback(final TagListView.OnTagClickListener callback) {
        //noop
    }

    public static void bindTag(final TagListView.OnTagClickListener callback,
                               final TagView tagView,
                               final TagBean bean) {
        //noop
    }

}
