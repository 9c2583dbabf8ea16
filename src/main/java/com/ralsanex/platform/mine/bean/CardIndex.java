/*
 * Integer state codes for a card, from -1 for invalid up to 3.
 */
package com.ralsanex.platform.mine.bean;

public interface CardIndex {

	int INVALID = -1;
	int UNTAPPED = 0;
	int BEENUSED = 1;
	int OVERDUE = 2;
	int EXPIRED = 3;

}
