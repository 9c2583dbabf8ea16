/*
 * Actions a title-bar menu entry can report to its click listener.
 */
package com.ralsanex.platform.message.title;

public enum MenuItemType {
	BLOCK, REPORT, CLEAR_MESSGE, CANCELBLOCK, CONSULT
}
