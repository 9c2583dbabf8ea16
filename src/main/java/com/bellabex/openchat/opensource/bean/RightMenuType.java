/*
 * Lists the two menu choices, BLOCK and REPORT, with no data or behaviour attached.
 */
package com.bellabex.openchat.opensource.bean;

public enum RightMenuType {

	BLOCK,
	REPORT;
}
