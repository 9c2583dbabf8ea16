package com.ralsanex.indexlib.suspension;

/**
 * An item of a list with sticky section titles: whether it takes part in them, and its title.
 */
public interface SuspensionItem {
    boolean isShowSuspension();

    String getSuspensionTag();
}
