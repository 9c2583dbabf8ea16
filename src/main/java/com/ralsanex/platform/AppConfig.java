package com.ralsanex.platform;

/**
 * App-wide switches read by the sub-screens. canSwitchTab: whether a sub-screen may send the user to
 * another bottom tab of the main screen (its "去看看" button); no screen in the build turns it on.
 */
public final class AppConfig {

    public static boolean canSwitchTab;

    /** Whether the map search screen offers second-hand houses beside new houses. */
    public static boolean showSecondHouse = true;

    /** Whether the older home page's "more" menu offers the account entry (安家号); nothing turns it on. */
    public static boolean showAccountEntry;

    /** Whether the older home page keeps the main screen's bottom tabs shown. */
    public static boolean showBottomTab = true;

    private AppConfig() {
    }
}
