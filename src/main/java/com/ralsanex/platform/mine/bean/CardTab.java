package com.ralsanex.platform.mine.bean;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.ui.CardHolderTabFragment;
import com.ralsanex.platform.mine.ui.CardTabSubListFragment;
import com.ralsanex.platform.mine.ui.CardTabSubViewPagerFragment;

/**
 * The card holder's four tabs, in page order (tabIndex, as CardIndex numbers them): unused, used
 * and overdue cards are split into sub-categories (a pager of lists), expired ones are one list.
 * type is the state sent to the server, api the list path the card list reads the state from,
 * layoutId the tab's content and clazz the tab fragment.
 */
public enum CardTab {
    UNTAPPED(CardIndex.UNTAPPED, "1", "user/get_card_by_class.json", R.layout.fragment_card_layout,
            CardTabSubViewPagerFragment.class),
    BEENUSED(CardIndex.BEENUSED, "2", "user/get_card_by_class.json", R.layout.fragment_card_layout,
            CardTabSubViewPagerFragment.class),
    OVERDUE(CardIndex.OVERDUE, "3", "user/get_card_by_class.json", R.layout.fragment_card_layout,
            CardTabSubViewPagerFragment.class),
    EXPIRED(CardIndex.EXPIRED, "4", "user/user_package.json", R.layout.fragment_card_tab_list,
            CardTabSubListFragment.class);

    public final int tabIndex;
    public final String type;
    public final String api;
    public final int layoutId;
    public final Class<? extends CardHolderTabFragment> clazz;

    CardTab(int tabIndex, String type, String api, int layoutId, Class<? extends CardHolderTabFragment> clazz) {
        this.tabIndex = tabIndex;
        this.type = type;
        this.api = api;
        this.layoutId = layoutId;
        this.clazz = clazz;
    }
}
