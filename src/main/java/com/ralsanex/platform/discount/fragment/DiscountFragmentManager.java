package com.ralsanex.platform.discount.fragment;

/**
 * The tab that the discount page (DiscountFragment) is to show: the new-house home tab's "more"
 * button of its hot actions selects the discount page's second tab through it.
 */
public class DiscountFragmentManager {
    private static final DiscountFragmentManager INSTANCE = new DiscountFragmentManager();

    private int selectedTab = -1;

    public static DiscountFragmentManager getInstance() {
        return INSTANCE;
    }

    public void selectTab(int tab) {
        selectedTab = tab;
    }
}
