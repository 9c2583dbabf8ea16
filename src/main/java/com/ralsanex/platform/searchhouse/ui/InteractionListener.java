package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.searchhouse.bean.NewHouseInteractionDetailInfoBean;

/** Told by the new-house detail tab when the house's interaction data (forum, comments, nearby) arrived. */
public interface InteractionListener {
    void onInteractionLoaded(NewHouseInteractionDetailInfoBean interaction);
}
