/*
 * Callbacks for the start of a refresh and for its completion.
 */
package com.ralsanex.platform.buildinginfo.widget.refresh;

public interface RefreshListener {
    void onRefresh();
    void onRefreshComplete();
}
