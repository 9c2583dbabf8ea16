/*
 * Supplies a group's child items, indexed by child position in ExpandableItemAdapter.
 */
package com.platform.lib.adapter;

import java.util.List;

public interface SectionProvider<T>{
    List<T> getSectionDatas();
}
