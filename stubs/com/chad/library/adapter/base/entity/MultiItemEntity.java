/* Stand-in for BRVAH 2.x (com.chad.library, BaseRecyclerViewAdapterHelper), not served: the row type of a BaseMultiItemQuickAdapter item. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
