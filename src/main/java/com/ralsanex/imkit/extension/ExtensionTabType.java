/*
 * Passed to onTabSwitched together with a height to say which of the three panels is now shown.
 */
package com.ralsanex.imkit.extension;

/**
 * 输入扩展栏展开的面板
 */
public enum ExtensionTabType {
    VOICE,
    EMOTICON,
    PLUGIN
}
